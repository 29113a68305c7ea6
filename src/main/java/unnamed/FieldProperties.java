/*
 * The private constructor means instances come only from create, which wraps the given map
 * read-only.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

/** The annotations that describe one encoded field, by annotation type. */
public final class FieldProperties {
    public final Map<Class<?>, Annotation> properties;

    private FieldProperties(Map<Class<?>, Annotation> properties) {
        this.properties = properties;
    }

    public static FieldProperties create(Map<Class<?>, Annotation> properties) {
        // unmodifiableMap is a view: later changes to the caller's map still show through
        // properties.
        return new FieldProperties(Collections.unmodifiableMap(properties));
    }
}
