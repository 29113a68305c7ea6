package unnamed;

/** A path that a RouteNode stores, read one codepoint at a time. */
public interface CodepointEntry {
  int codepointAt(int index);
}
