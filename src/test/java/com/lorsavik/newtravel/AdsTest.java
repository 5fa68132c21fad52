/*
 * Drives MainActivity under Robolectric to check when the AdColony, Unity and AppLovin ads appear
 * and how AdColony gets configured. Every test starts from MainActivityTest.resetAds and builds
 * the activity, sometimes with a zoneId set beforehand. It then raises the shared AdCounter by
 * feeding the home URL to the activity's WebViewClient until a target count is reached. Outcomes
 * are read from the current ad's j field, from log lines under MainActivity.TAG, and from the
 * controller that f.h0() returns.
 */
package com.lorsavik.newtravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebViewClient;

import app.ads.listeners.AdCounter;
import c.s.f;
import d.a.a.h;
import d.a.a.l;
import d.a.a.n;
import d.a.a.r2;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The ad cadence and the AdColony configure block, through the ad stand-ins in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String ZONE = "YOUR_ADCOLONY_ZONE_ID";
    private MainActivity activity;

    @Before
    public void reset() {
        MainActivityTest.resetAds();
    }

    private void start(String zoneId) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Set before setup() runs the lifecycle, so the value is in place when the activity
        // configures its zones.
        controller.get().zoneId = zoneId;
        activity = controller.setup().get();
    }

    private void start() {
        start(ZONE);
    }

    private static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps links until the count reaches tap. */
    private void tapUntil(int tap) {
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // Each call counts one tap; looping on the count lets a test skip ahead by assigning
        // AdCounter.count first.
        while(AdCounter.count < tap) {
            client.shouldOverrideUrlLoading(activity.webView, activity.homeUrl);
        }
    }

    private List<String> logged() {
        return ShadowLog.getLogsForTag(MainActivity.TAG).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void cadenceShowsAdColonyUnityAndAppLovin() {
        start();
        l first = activity.currentAd;
        // Cadence traced: tap 5 shows the AdColony ad filled at start, tap 8 plays the Unity
        // video, tap 10 shows a newly filled AdColony ad and tap 11 shows the AppLovin ad.
        tapUntil(4);
        assertFalse(first.j);
        tapUntil(5);
        assertTrue(first.j);
        assertFalse(logged().contains("Unity ad finished: video"));
        tapUntil(8);
        assertTrue(logged().contains("Unity ad finished: video"));
        tapUntil(10);
        assertNotSame(first, activity.currentAd);
        assertTrue(activity.currentAd.j);
        assertFalse(logged().contains("AppLovin reward verified"));
        tapUntil(11);
        assertTrue(logged().contains("AppLovin reward verified"));
        // The load comes last because hiding the AppLovin ad preloads the next one.
        assertEquals("AppLovin ad loaded", logged().get(logged().size() - 1));

        // Clearing the log keeps tap 8's Unity line from satisfying the check at the end.
        ShadowLog.clear();
        // Tap 40 is a multiple of both 5 and 8, yet only a new AdColony ad shows and no Unity
        // video plays.
        AdCounter.count = 39;
        l shown = activity.currentAd;
        tapUntil(40);
        assertNotSame(shown, activity.currentAd);
        assertTrue(activity.currentAd.j);
        assertFalse(logged().contains("Unity ad finished: video"));
    }

    @Test
    public void aMissingZoneNeverShowsAndPlayIntervalThreeShowsSkipsSkipsShows() {
        start();
        n zone = f.h0().s.remove(ZONE);
        tapUntil(5);
        assertFalse(activity.currentAd.j);

        // With playInterval 3, taps 10, 15, 20 and 25 go show, skip, skip, show.
        zone.playInterval = 3;
        f.h0().s.put(ZONE, zone);
        boolean[] shown = new boolean[4];
        for(int i = 0; i < 4; i++) {
            tapUntil(10 + 5 * i);
            shown[i] = activity.currentAd.j;
        }
        assertTrue(shown[0]);
        assertFalse(shown[1]);
        assertFalse(shown[2]);
        assertTrue(shown[3]);
    }

    @Test
    public void privacyStringsFromSharedPreferencesReachTheOptions() {
        // commit writes synchronously, so the values are stored before the activity starts and
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("IABUSPrivacy_String", "1YNN").putString("IABTCF_TCString", "CPtcf").putInt("IABTCF_gdprApplies", 0).commit();
        start();
        // The keys map across as follows: IABUSPrivacy_String becomes ccpa_consent_string,
        // IABTCF_TCString becomes gdpr_consent_string, and IABTCF_gdprApplies 0 gives
        // gdpr_required false.
        JSONObject options = f.h0().o().d_4;
        assertEquals("1YNN", options.optString("ccpa_consent_string"));
        assertEquals("CPtcf", options.optString("gdpr_consent_string"));
        assertFalse(options.optBoolean("gdpr_required"));
    }

    @Test
    public void aNonIntGdprAppliesCountsAsUnset() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("IABTCF_gdprApplies", "0").commit();
        start();
        // A gdprApplies stored as the string "0" is not taken as 0, so gdpr_required stays true.
        // With no US privacy string, no ccpa key is added.
        assertTrue(f.h0().o().d_4.optBoolean("gdpr_required"));
        assertFalse(f.h0().o().d_4.has("ccpa_consent_string"));
    }

    private static String writeAppInfo(String appId, String zones) throws Exception {
        String path = RuntimeEnvironment.getApplication().getFilesDir() + "/adc3/AppInfo";
        r2.l(new JSONObject().put("appId", appId).put("zoneIds", new JSONArray(zones)), path);
        return path;
    }

    @Test
    public void appInfoMergesZonesForTheSameAppAndReplacesThemForAnother() throws Exception {
        String path = writeAppInfo("YOUR_ADCOLONY_APP_ID", "[\"z1\"]");
        start();
        // With the same appId, the stored z1 stays and the configured zone is appended after it.
        assertEquals("[\"z1\",\"" + ZONE + "\"]", r2.j(path).getJSONArray("zoneIds").toString());

        reset();
        writeAppInfo("another app", "[\"z1\"]");
        start();
        // With another appId, the stored zones are dropped and the app's own id is written.
        assertEquals("[\"" + ZONE + "\"]", r2.j(path).getJSONArray("zoneIds").toString());
        assertEquals("YOUR_ADCOLONY_APP_ID", r2.j(path).getString("appId"));
    }

    @Test
    public void reconfigureNeedsNewZonesAndFiveSecondsBetweenAttempts() {
        start();
        h first = f.h0().o();
        // Six seconds on, the same zone again keeps the first options object, since there is
        // nothing new to configure.
        waitSeconds(6);
        start();
        assertSame(first, f.h0().o());
        waitSeconds(6);
        // A new zone after another six seconds reconfigures and adds z2 to the controller's zones.
        start("z2");
        assertNotSame(first, f.h0().o());
        assertTrue(f.h0().s.containsKey("z2"));

        h second = f.h0().o();
        // Another new zone straight away is ignored, since under five seconds have passed since
        // the last attempt.
        start("z3");
        assertSame(second, f.h0().o());
    }
}
