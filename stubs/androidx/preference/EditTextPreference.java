// Stand-in for androidx.preference.EditTextPreference: the published class is served, but builds on
// the published Preference, which lacks the app's shrunk member name V that the code reads.
package androidx.preference;

import android.content.Context;

public class EditTextPreference extends Preference {
    private String text;

    public EditTextPreference(Context context) {
        super(context);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
