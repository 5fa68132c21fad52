/* Stand-in for the AdColony SDK (an ad service): the ad options. */
package d.a.a;

import org.json.JSONObject;

public class d_2 {
    /** Pre- and post-popup. */
    public boolean a, b;
    public JSONObject c = new JSONObject();
}
