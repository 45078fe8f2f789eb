package app.settings;

/**
 * Row of the card code list: the card code item and its code as shown; rows sort by code,
 * ignoring case.
 */
public class CardCodeItem implements Comparable
{
	public CardCode item;
	public String code = "";

	@Override
	public int compareTo(Object other)
	{
		return this.code.compareToIgnoreCase(((CardCodeItem) other).code);
	}
}
