/*
 * Natural order is by name, ignoring case; order, rank and label play no part in comparisons.
 */
package app.settings;

public class SortItem implements Comparable {

	public int order = -1;
	public int rank = -1;
	public String name = "";
	public String label = "";
	
	public SortItem()
	{
		
	}
	
	public int compareName(SortItem item)
	{
		return this.name.compareToIgnoreCase(item.name);
	}
	
	@Override
	public int compareTo(Object item) {
		return this.compareName((SortItem) item); 
	}

}
