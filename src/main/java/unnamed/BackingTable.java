/*
 * A growable int array. add appends and doubles the capacity when the array is full, contains
 * scans linearly, and normalize sorts the filled prefix.
 */
package unnamed;

import java.util.Arrays;

/** The ints of an IntHashSet; normalize sorts them. */
public final class BackingTable {
    int[] values;
    public int size;

    BackingTable(int capacity) {
        // Keeps at least one slot, since doubling a zero-length array in add would still leave no
        // room.
        values = new int[Math.max(capacity, 1)];
    }

    void add(int value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public void normalize() {
        // Only the first size entries are sorted.
        Arrays.sort(values, 0, size);
    }

    public boolean contains(int value) {
        for (int i = 0; i < size; i++) {
            if (values[i] == value) return true;
        }
        return false;
    }
}
