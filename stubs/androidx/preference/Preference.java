// Stand-in for androidx.preference.Preference (unreachable repository): holds the context as V.
package androidx.preference;

import android.content.Context;

public class Preference {
    public final Context V;

    public Preference(Context context) {
        V = context;
    }
}
