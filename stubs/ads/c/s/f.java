/*
 * Stand-in for the AdColony SDK (an ad service, served by no registry here): the library's state.
 * Only what MainActivity calls; nothing is fetched or shown.
 */
package c.s;

import android.content.Context;

import d.a.a.h;
import d.a.a.n;
import d.a.a.s0;

public class f {
    /** Set by the app just before it configures. */
    public static boolean c;
    /** The one controller, made on first use. */
    public static s0 controller;

    /** True once configure has run. */
    public static boolean o0() {
        return controller != null && controller.o() != null;
    }

    public static s0 h0() {
        if(controller == null) {
            controller = new s0();
        }
        return controller;
    }

    /** Configures: keeps the options and the app's files folder, and adds a zone per zone id. */
    public static void y(Context context, h options, boolean unused) {
        h0();
        controller.options = options;
        controller.folder = context.getFilesDir().getPath();
        for(String id : options.b) {
            if(id != null && !id.isEmpty() && !controller.s.containsKey(id)) {
                controller.s.put(id, new n());
            }
        }
    }
}
