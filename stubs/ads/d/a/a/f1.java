/* Stand-in for the AdColony SDK (an ad service): the default shared preferences. */
package d.a.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class f1 {
    public static SharedPreferences k(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The String under key, or null when absent. */
    public static String l(Context context, String key) {
        return k(context).getString(key, null);
    }
}
