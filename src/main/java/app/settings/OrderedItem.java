/*
 * Record of label, color, state, slot and details that sorts ascending by its integer order.
 * compareTo casts its argument to OrderedItem, so comparing with another type throws
 * ClassCastException.
 */
package app.settings;

public class OrderedItem implements Comparable{
    public String label;
    public int order;

    public ChannelRecord details;

    public String color;
    public String name;
    public int state;
    public int slot;
    public String inputIds;


    public int compareByOrder(OrderedItem otherData) {
        return Integer.valueOf(this.order).compareTo(otherData.order);
    }


    @Override
    public int compareTo(Object o) {
        return compareByOrder((OrderedItem)o);
    }
}
