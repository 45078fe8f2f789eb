package app.login;

import app.settings.OrderedItem;

import java.util.Comparator;

/**
 * Sorts OrderedItem entries by name, ignoring case; both arguments must be OrderedItem.
 */
class NameComparator implements Comparator {
    public int compareNames(OrderedItem area1, OrderedItem area2) {
        // Throws if either name is null.
        return area1.name.compareToIgnoreCase(area2.name);
    }

    @Override
    public int compare(Object a, Object b) {
        return this.compareNames((OrderedItem) a, (OrderedItem) b);
    }
}
