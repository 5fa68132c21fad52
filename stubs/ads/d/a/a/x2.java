/* Stand-in for the AdColony SDK (an ad service): a message to the library. */
package d.a.a;

import org.json.JSONObject;

import c.s.f;

public class x2 {
    public final String type;
    public final JSONObject json;

    public x2(String type, int module, JSONObject json) {
        this.type = type;
        this.json = json;
    }

    /** Sends it. A launch marks its ad shown; the stand-in has no ad unit to open. */
    public void b() {
        l ad = f.h0().ads.get(json.optString("id"));
        if("AdSession.launch_ad_unit".equals(type) && ad != null) {
            ad.j = true;
        }
    }
}
