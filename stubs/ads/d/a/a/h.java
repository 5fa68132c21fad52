/* Stand-in for the AdColony SDK (an ad service): the app options. */
package d.a.a;

import org.json.JSONObject;

public class h {
    public JSONObject d_4 = new JSONObject();
    /** The app id. */
    public String a;
    /** The zone ids. */
    public String[] b;

    public h a(String appId) {
        a = appId;
        return this;
    }

    public h b(String[] zoneIds) {
        b = zoneIds;
        return this;
    }
}
