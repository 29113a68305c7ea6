/*
 * Comparator that orders sizes by area. Width and height are multiplied as long so large sizes
 * cannot overflow, and descending flips the sign to put larger areas first.
 */
package unnamed;

import android.util.Size;

import java.util.Comparator;

public final class SizeAreaComparator implements Comparator<Size> {
  public final boolean descending;

  public SizeAreaComparator(boolean descending) {
    this.descending = descending;
  }

  @Override
  public int compare(Size a, Size b) {
    int comparison = Long.signum((long) a.getWidth() * a.getHeight() - (long) b.getWidth() * b.getHeight());
    return descending ? comparison * -1 : comparison;
  }
}
