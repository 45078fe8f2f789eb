package app.login;

import app.settings.OrderedItem;

import java.util.Comparator;

/**
 * Sorts OrderedItem entries by dateText, ignoring case; both arguments must be OrderedItem.
 */
class NameComparator implements Comparator {
    public int compareNames(OrderedItem area1, OrderedItem area2) {
        // Throws if either dateText is null.
        return area1.dateText.compareToIgnoreCase(area2.dateText);
    }

    @Override
    public int compare(Object a, Object b) {
        return this.compareNames((OrderedItem) a, (OrderedItem) b);
    }
}
