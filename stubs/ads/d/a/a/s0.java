/* Stand-in for the AdColony SDK (an ad service): the controller, with its options, zones and ads. */
package d.a.a;

import java.util.HashMap;
import java.util.Map;

public class s0 {
    /** The launch server; nothing here contacts it. */
    public static String O;
    /** Zones by id. */
    public final Map<String, n> s = new HashMap<>();
    /** Requested ads by ad id. */
    public final Map<String, l> ads = new HashMap<>();
    /** True while an interstitial is showing. */
    public boolean z;
    public h options;
    public String folder;

    public h o() {
        return options;
    }

    /** Prepares a (re)configure; the stand-in has nothing to prepare. */
    public void i() {
    }

    public Storage q() {
        return new Storage();
    }

    public class Storage {
        /** The folder the library keeps its files under. */
        public String b() {
            return folder;
        }
    }
}
