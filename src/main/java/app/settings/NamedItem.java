/*
 * Item sorted by name, ignoring case; compareTo casts its argument to NamedItem, so comparing with
 * another type throws ClassCastException.
 */
package app.settings;

public class NamedItem implements Comparable{
    public  String  name        = "";
    public  int     rank        = -1;


    public int compareByName(NamedItem otherData) {
        return this.name.compareToIgnoreCase(otherData.name);
    }


    @Override
    public int compareTo(Object o) {
        return compareByName((NamedItem)o);
    }
}
