/*
 * Sorts by name ignoring case; order, rank, label and extra are ignored, so items with equal names
 * compare as 0.
 */
package app.settings;

public class SpecialDayItem implements Comparable {

	public int order = -1;
	public int rank = -1;
	public String name = "";
	public String label = "";
	public String extra = "";
	
	public SpecialDayItem()
	{
		
	}
	
	public int compareName(SpecialDayItem item)
	{
		return this.name.compareToIgnoreCase(item.name);
	}
	
	@Override
	public int compareTo(Object item) {
		return this.compareName((SpecialDayItem) item); 
	}

}
