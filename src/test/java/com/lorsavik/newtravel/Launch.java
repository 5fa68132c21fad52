/*
 * Starts MainActivity as a user would, adding the deeplink action and burl extra only when the
 * burl system property is set. It then prints the app name, the URL the WebView loaded last, the
 * data of any activity started outside, and whether the error panel is visible. Nothing is
 * asserted, so the test fails only if starting the activity throws.
 */
package com.lorsavik.newtravel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: starts MainActivity under Robolectric as a user starts the app, with the deeplink
 * intent when -Dburl=... is given, and prints what the screen holds. Run by name only (README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if(System.getProperty("burl") != null) {
            intent.setAction("deeplink").putExtra("burl", System.getProperty("burl"));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Null when nothing was launched outside the app, which is printed as "nothing".
        Intent outside = shadowOf(activity).getNextStartedActivity();
        System.out.println("app: " + activity.appName);
        System.out.println("loaded: " + shadowOf(activity.webView).getLastLoadedUrl());
        System.out.println("opened outside: " + (outside == null ? "nothing" : outside.getData()));
        System.out.println("error panel shown: " + (activity.errorLayout.getVisibility() == View.VISIBLE));
    }
}
