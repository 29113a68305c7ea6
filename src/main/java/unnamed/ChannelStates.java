/*
 * Holds two shared marker tokens with distinct names, both built with byte 3.
 */
package unnamed;

public abstract class ChannelStates {
  public static final MarkerToken REMOVED_TASK = new MarkerToken("REMOVED_TASK",(byte) 3);
  public static final MarkerToken CLOSED_EMPTY = new MarkerToken("CLOSED_EMPTY",(byte) 3);
}
