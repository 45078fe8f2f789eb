/*
 * List item with an index, title, name, selection flag, optional schedule and start and end
 * positions. It sorts case-insensitively by name.
 */
package app.settings;

public class NamedEntry implements Comparable
{
	public int index;
	public String title;
	public String name;
	public boolean isSelected;
	public TimeRange schedule;
	public int startPosition;
	public int endPosition;
	
	public NamedEntry()
	{
		// -1 marks positions that have not been set.
		startPosition = -1;
		endPosition = -1;
		title = "";
		name = "";
	}
	
	public int compareByName(NamedEntry other)
	{
		return this.name.compareToIgnoreCase(other.name);
	}
	
	@Override
	public int compareTo(Object other)
	{
		// Comparing with anything but a NamedEntry throws ClassCastException, and both names must
		// be non-null.
		return compareByName((NamedEntry) other);
	}
}
