// Stand-in for androidx.preference.ListPreference: the published class is served, but builds on the
// published Preference, which lacks the app's shrunk member name V that the code reads. The entry
// shown for the selected value is set directly.
package androidx.preference;

import android.content.Context;

public class ListPreference extends Preference {
    private CharSequence entry;

    public ListPreference(Context context) {
        super(context);
    }

    public CharSequence getEntry() {
        return entry;
    }

    public void setEntry(CharSequence entry) {
        this.entry = entry;
    }
}
