/* Stand-in for the AdColony SDK (an ad service): the configure rate limit. */
package d.a.a;

import android.os.SystemClock;

public class m0 {
    /** When the previous configure attempt was made; -1 for none. */
    public static long lastAttempt = -1;

    /** Records a configure attempt: true when the previous one was under 5 seconds ago. */
    public static boolean a(int type, Object unused) {
        long now = SystemClock.elapsedRealtime();
        boolean tooSoon = lastAttempt >= 0 && now - lastAttempt < 5000;
        lastAttempt = now;
        return tooSoon;
    }
}
