package app.settings;

public class OrderedItem implements Comparable{
    public String label;
    public int order;

    public ChannelRecord details;

    public String iconName;
    public String dateText;
    public int dayIndex;
    public int slot;
    public String summary;


    /**
     * Ascending by order; equal orders compare as 0.
     */
    public int compareByOrder(OrderedItem otherData) {
        return Integer.valueOf(this.order).compareTo(otherData.order);
    }


    @Override
    public int compareTo(Object o) {
        return compareByOrder((OrderedItem)o);
    }
}
