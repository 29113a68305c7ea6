package unnamed;

import java.util.Iterator;
import java.util.function.Function;

public final class TextJoining {
  private TextJoining() {}

  /** Joins the elements between prefix and postfix; mask flags the arguments left at their defaults. */
  public static String join(
      Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
      Function<Object, CharSequence> transform, int mask) {
    StringBuilder builder = new StringBuilder(prefix);
    Iterator<?> iterator = items.iterator();
    while (iterator.hasNext()) {
      Object item = iterator.next();
      builder.append(transform == null ? String.valueOf(item) : transform.apply(item));
      if (iterator.hasNext()) {
        builder.append(separator);
      }
    }
    return builder.append(postfix).toString();
  }
}
