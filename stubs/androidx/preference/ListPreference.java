// Stand-in for androidx.preference.ListPreference: the published class is served, but builds on the
// published Preference, which lacks the app's shrunk member name V that the code reads.
package androidx.preference;

import android.content.Context;

public class ListPreference extends Preference {
    public ListPreference(Context context) {
        super(context);
    }
}
