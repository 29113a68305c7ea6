/*
 * Trie node keyed by code point. insert takes the child for the code point at index, creating one
 * with capacity 1 if none exists, and recurses with index + 1 while index is below length. The
 * entry is stored once index reaches length, so length is the last index consumed, inclusive.
 */
package unnamed;

import android.util.SparseArray;

public final class RouteNode {
  public final SparseArray<RouteNode> children;
  public CodepointEntry value;

  public RouteNode(int capacity) {
    children = new SparseArray<>(capacity);
  }

  public final void insert(CodepointEntry path, int index, int length) {
    int routeChar = path.codepointAt(index);
    SparseArray<RouteNode> currentChildren = children;
    RouteNode nextNode = currentChildren.get(routeChar);
    if (nextNode == null) {
      nextNode = new RouteNode(1);
      currentChildren.put(path.codepointAt(index), nextNode);
    }
    if (length > index) {
      nextNode.insert(path, index + 1, length);
    } else {
      nextNode.value = path;
    }
  }
}
