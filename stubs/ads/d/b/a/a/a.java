/* Stand-in for the AdColony SDK (an ad service): its log. */
package d.b.a.a;

import android.util.Log;

public class a {
    public static void e(int type, int level, String message, boolean unused) {
        Log.w("AdColony", message);
    }

    public static String j(String message) {
        return message;
    }
}
