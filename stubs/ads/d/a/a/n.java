/* Stand-in for the AdColony SDK (an ad service): a zone. */
package d.a.a;

public class n {
    public int playInterval = 1;
    /** Shows still to skip. */
    public int d_4;
    /** Rewarded. */
    public boolean e;

    public int a() {
        return playInterval;
    }
}
