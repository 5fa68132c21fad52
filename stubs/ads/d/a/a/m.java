/* Stand-in for the AdColony SDK (an ad service): the interstitial listener type. */
package d.a.a;

public abstract class m {
    /** A requested interstitial was filled. */
    public abstract void filled(l ad);
}
