/*
 * Wraps a backing List. The public constructor gives it a resizable ArrayList, and
 * ListUtils.freeze uses the package-private constructor around an unmodifiable copy. listIterator
 * forwards every ListCursor call to the backing list's own iterator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/** A list that grows as items are added; ListUtils.freeze makes a read-only copy. */
public class GrowableList {
    final List<Object> items;

    public GrowableList(int capacity) {
        this(new ArrayList<>(capacity));
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to it show through.
     */
    GrowableList(List<Object> items) {
        this.items = items;
    }

    public void add(Object item) {
        items.add(item);
    }

    public int count() {
        return items.size();
    }

    /**
     * index runs from 0 to count(); the backing list rejects any other value with
     * IndexOutOfBoundsException.
     */
    public ListCursor listIterator(int index) {
        ListIterator<Object> it = items.listIterator(index);
        return new ListCursor() {
            public boolean hasNext() { return it.hasNext(); }
            public Object next() { return it.next(); }
            public boolean hasPrevious() { return it.hasPrevious(); }
            public Object previous() { return it.previous(); }
            public int nextIndex() { return it.nextIndex(); }
            public int previousIndex() { return it.previousIndex(); }
            // On a frozen list, remove, set and add throw UnsupportedOperationException.
            public void remove() { it.remove(); }
            public void set(Object o) { it.set(o); }
            public void add(Object o) { it.add(o); }
        };
    }
}
