/*
 * Parcelable that holds contact-style data (name, organization, title, phones, emails, URLs and
 * addresses) and writes it to a Parcel as numbered fields inside one header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BarcodeParcelable extends ParcelableBase {
  /**
   * Android finds the factory that rebuilds instances through this static CREATOR field.
   */
  public static final Parcelable.Creator<BarcodeParcelable> CREATOR = new ParcelCreator((byte) 26);
  public final PersonName name;
  public final String organization;
  public final String title;
  public final PhoneEntry[] phones;
  public final EmailEntry[] emails;
  public final String[] urls;
  public final AddressEntry[] addresses;

  public BarcodeParcelable(PersonName name, String organization, String title, PhoneEntry[] phones, EmailEntry[] emails, String[] urls, AddressEntry[] addresses) {
    this.name = name;
    this.organization = organization;
    this.title = title;
    this.phones = phones;
    this.emails = emails;
    this.urls = urls;
    this.addresses = addresses;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The start position returned here is passed to finishHeader, so every field write must stay
    // between the two calls.
    int startPos = ParcelWriter.beginHeader(20293, parcel);
    ParcelWriter.putParcelable(parcel, 1, this.name, flags);
    ParcelWriter.putString(parcel, 2, this.organization);
    ParcelWriter.putString(parcel, 3, this.title);
    // Arrays of entries are written as typed arrays, with the caller's flags passed through.
    ParcelWriter.putTypedArray(parcel, 4, this.phones, flags);
    ParcelWriter.putTypedArray(parcel, 5, this.emails, flags);
    ParcelWriter.putStringArray(parcel, 6, this.urls);
    ParcelWriter.putTypedArray(parcel, 7, this.addresses, flags);
    ParcelWriter.finishHeader(startPos, parcel);
  }
}
