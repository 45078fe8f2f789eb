/*
 * Sortable time-profile row ordered by sortKey and, when keys tie, by label, both ignoring case.
 * compareTo casts its argument, so comparing with another type throws ClassCastException.
 */
package app.settings;

public class TimeProfileItem implements Comparable{

    public String  description = "";
    public int     index = -1;
    public  String  label       = "";
    public  int     rank        = -1;
    public  String  sortKey     = "";


    public int compareByKey(TimeProfileItem otherData) {
        int comp = this.sortKey.compareToIgnoreCase(otherData.sortKey);

        if(comp == 0) {
            return this.label.compareToIgnoreCase(otherData.label);
        }

        return comp;
    }


    @Override
    public int compareTo(Object o) {
        return compareByKey((TimeProfileItem)o);
    }
}
