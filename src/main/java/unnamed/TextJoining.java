package unnamed;

import java.util.function.Function;

public final class TextJoining {
  private TextJoining() {}

  /** Joins the elements between prefix and postfix; mask flags the arguments left at their defaults. */
  public static String join(
      Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
      Function<Object, CharSequence> transform, int mask) {
    return CollectionJoining.join(items, separator, prefix, postfix, transform == null ? null : transform::apply, mask);
  }
}
