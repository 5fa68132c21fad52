/* Stand-in for the AdColony SDK (an ad service): an interstitial. */
package d.a.a;

public class l {
    /** Zone id and ad id. */
    public String h, f;
    public d_2 c;
    /** Expired and shown. */
    public boolean i, j;
}
