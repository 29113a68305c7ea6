/*
 * Value object around a list of display features. equals and hashCode both delegate to the list,
 * so two instances with equal lists are equal. toString joins the features with commas between a
 * fixed prefix and suffix.
 */
package unnamed;

import java.util.List;

public final class WindowLayoutInfo {

  public final List displayFeatures;

  public WindowLayoutInfo(List displayFeatures) {
    this.displayFeatures = displayFeatures;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || !WindowLayoutInfo.class.equals(o.getClass())) {
      return false;
    }
    WindowLayoutInfo other = (WindowLayoutInfo) o;
    return this.displayFeatures.equals(other.displayFeatures);
  }

  @Override
  public int hashCode() {
    return this.displayFeatures.hashCode();
  }

  @Override
  public String toString() {
    return TextJoining.join(
        displayFeatures, ", ",
        "WindowLayoutInfo{ DisplayFeatures[",
        "] }",
        null,
        56);
  }
}
