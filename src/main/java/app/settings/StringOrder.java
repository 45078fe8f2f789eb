/*
 * Orders String values by String.compareTo, which is case-sensitive; the held packet is never
 * consulted when comparing.
 */
package app.settings;

import java.util.Comparator;

class StringOrder implements Comparator {

	final ZoneListPacket packet;
	
	StringOrder(ZoneListPacket packet)
	{
		this.packet = packet;
	}

	public int compareStrings(String str, String str2)
	{
		return str.compareTo(str2);
	}
	
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareStrings((String)lhs, (String)rhs);
	}

	
}
