/*
 * Builds a ProtoTag annotation instance at run time from a tag number and an encoding. Each
 * accessor returns its stored field, and annotationType reports ProtoTag, so the object answers as
 * that annotation type.
 */
package unnamed;

import java.lang.annotation.Annotation;

/** A ProtoTag made at run time. */
public final class ProtoTagValue implements ProtoTag {
    private final int tag;
    private final NumberEncoding intEncoding;

    public ProtoTagValue(int tag, NumberEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public NumberEncoding intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoTag.class;
    }
}
