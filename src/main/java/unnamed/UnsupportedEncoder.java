/*
 * A ValueEncoder singleton whose encode always ends by throwing the error
 * GeneralUtils.encoderNotFound builds for the given object.
 */
package unnamed;

public final class UnsupportedEncoder implements ValueEncoder {
    public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

    @Override
    public final void encode(Object obj, Object obj2) {
        throw GeneralUtils.encoderNotFound(obj);
    }

    static {
        // Builds two FieldProperties from ProtoTag annotations numbered 1 and 2 when the class is
        // initialized; the results are not kept.
        FieldProperties.create(GeneralUtils.withAnnotation(ProtoTag.class, new ProtoTagValue(1, NumberEncoding.DEFAULT)));
        FieldProperties.create(GeneralUtils.withAnnotation(ProtoTag.class, new ProtoTagValue(2, NumberEncoding.DEFAULT)));
    }
}
