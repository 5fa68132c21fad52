/* Stand-in for the AdColony SDK (an ad service): the forced-controller flag. */
package d.a.a;

public class v1 {
    public static boolean P;
}
