/*
 * Holds one alarm entry's text fields and count, and orders entries by sortKey so lists of them
 * sort through Comparable.
 */
package app.settings;

public class AlarmEvent extends IconRenderer implements Comparable
{
	public String sortKey;
	public String tagA;
	public String alias;
	public String label;
	public String tagB;
	public String phone;
	public String email;
	public String owner;
	public String address;

	public int count;

	//------------------------------------------------------------------------------
	public int compareBySortKey(AlarmEvent obj)
	{
		return this.sortKey.compareTo(obj.sortKey);
	}

	//------------------------------------------------------------------------------
	@Override
	public int compareTo(Object o)
	{
		return this.compareBySortKey((AlarmEvent)o);
	}

//------------------------------------------------------------------------------
}
