package app.settings;

/**
 * Abstract Comparable base with no members, so each subclass supplies compareTo itself.
 */
public abstract class SortableItem implements Comparable
{
}
