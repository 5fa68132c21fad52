/* Stand-in for the AdColony SDK (an ad service): interstitial requests, filled at once with no network. */
package d.a.a;

import java.util.UUID;

import c.s.f;

public class a {
    /** For a zone the controller knows, a new interstitial is filled to the listener. */
    public static void e(String zoneId, m listener, d_2 options) {
        s0 controller = f.h0();
        if(!controller.s.containsKey(zoneId)) {
            d.b.a.a.a.e(0, 1, "Zone " + zoneId + " is not configured; no ad requested.", false);
            return;
        }
        l ad = new l();
        ad.h = zoneId;
        ad.f = UUID.randomUUID().toString();
        ad.c = options;
        controller.ads.put(ad.f, ad);
        listener.filled(ad);
    }
}
