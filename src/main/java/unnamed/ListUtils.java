package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class ListUtils {
    /** A read-only copy of the list. */
    public static GrowableList freeze(GrowableList list) {
        return new GrowableList(Collections.unmodifiableList(new ArrayList<>(list.items)));
    }
}
