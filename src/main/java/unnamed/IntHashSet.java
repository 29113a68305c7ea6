package unnamed;

/** A set of ints kept in its backing table. */
public final class IntHashSet {
    public static final IntHashSet EMPTY = new IntHashSet(0);

    public final BackingTable backing;

    public IntHashSet(int capacity) {
        backing = new BackingTable(capacity);
    }

    public void add(int value) {
        if (!backing.contains(value)) {
            backing.add(value);
        }
    }
}
