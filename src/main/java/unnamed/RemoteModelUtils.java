/*
 * Holds one shared TaggedLogger, created with a name and an empty second string.
 */
package unnamed;

public abstract class RemoteModelUtils {
  public static final TaggedLogger LOGGER = new TaggedLogger("RemoteModelUtils","");
}
