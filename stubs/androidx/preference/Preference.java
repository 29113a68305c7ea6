// Stand-in for androidx.preference.Preference: the published class is served, but lacks the app's
// shrunk member name V (its context) that VariantFactory.getSummary reads.
package androidx.preference;

import android.content.Context;

public class Preference {
    public final Context V;

    public Preference(Context context) {
        V = context;
    }
}
