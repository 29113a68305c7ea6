package unnamed;

import android.os.Parcelable;

/** A parcelable written as a header with numbered fields (see ParcelWriter). */
public abstract class ParcelableBase implements Parcelable {
  @Override
  public int describeContents() {
    return 0;
  }
}
