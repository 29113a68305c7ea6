/*
 * A ListIterator over Objects, the type GrowableList.listIterator hands out.
 */
package unnamed;

import java.util.ListIterator;

public interface ListCursor extends ListIterator<Object> {}
