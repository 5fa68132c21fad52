/*
 * Checks MainActivity's visible behaviour under Robolectric: the buttons, the exit dialog, link
 * and deeplink routing, the error panel, pull-to-refresh, progress display, file upload,
 * fullscreen video and downloads. Before each test, resetAds clears the static ad state and a
 * fresh activity is built from an empty intent. Some tests then rebuild the activity with a
 * deeplink or pass new intents through the same controller. Assertions read the WebView's shadow
 * (last URL, goBack and reload counts, clients), the next started intent, and fields the activity
 * exposes such as errorLayout, swipeRefresh and photoPath.
 */
package com.lorsavik.newtravel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.listeners.AdCounter;
import c.s.f;
import d.a.a.m0;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String HOME = "https://www.travelocity.com/";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ShadowWebView web;

    /** A fresh process: the ad libraries' state and the tap count start empty. */
    static void resetAds() {
        // AdsTest calls this too, since static fields outlive each test in one JVM.
        f.controller = null;
        m0.lastAttempt = -1;
        AdCounter.count = 0;
    }

    @Before
    public void start() {
        resetAds();
        start(new Intent());
    }

    private void start(Intent intent) {
        // setup() runs create through resume and visible, so the first load and the ad setup are
        // done by the time it returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        web = shadowOf(activity.webView);
    }

    private static Intent deeplink(String burl) {
        // The activity acts on the action "deeplink" together with a burl extra that names the
        // target.
        return new Intent("deeplink").putExtra("burl", burl);
    }

    private Uri nextStartedUri() {
        // getNextStartedActivity removes what it returns, so repeated calls read successive
        // launches.
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    private WebChromeClient chrome() {
        return web.getWebChromeClient();
    }

    @Test
    public void startLoadsHomeWithAdsSetUp() {
        assertEquals(HOME, web.getLastLoadedUrl());
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        // o0() is true only once configure has stored options, and currentAd was filled during
        // start.
        assertTrue(f.o0());
        assertNotNull(activity.currentAd);
    }

    @Test
    public void backGoesBackThroughHistoryThenAsksToExit() {
        // With history, back steps back in the WebView; only without history does it open the exit
        // dialog.
        web.setCanGoBack(true);
        activity.findViewById(R.id.backbutt).performClick();
        assertEquals(1, web.getGoBackInvocations());

        web.setCanGoBack(false);
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Keluar dari New Travel", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Yakin mau keluar?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button dismisses the dialog and keeps the activity running; the positive
        // one below finishes it.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the work the click posted to the main looper before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeButtonLoadsHomeUrl() {
        // Loading another page first shows that the button really loads HOME rather than leaving
        // the URL as it was.
        activity.webView.loadUrl(HOME + "hotels");
        activity.findViewById(R.id.homebutt).performClick();
        assertEquals(HOME, web.getLastLoadedUrl());
    }

    @Test
    public void shareButtonOffersTheStoreLink() {
        // menubutt opens a share chooser wrapping a plain-text ACTION_SEND, not a menu.
        activity.findViewById(R.id.menubutt).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("New Travel", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.lorsavik.newtravel"));
    }

    @Test
    public void linksOfTheHomeHostStayOthersOpenOutside() {
        WebViewClient client = web.getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, HOME + "flights"));
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "www.travelocity.com/cars"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Any other host, even m.travelocity.com, returns true, starts ACTION_VIEW and shows a
        // toast with the link.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://m.travelocity.com/"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).peekNextStartedActivity().getAction());
        assertEquals(Uri.parse("https://m.travelocity.com/"), nextStartedUri());
        assertEquals("opening external link:https://m.travelocity.com/", ShadowToast.getTextOfLatestToast());
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "example.com/page"));
        assertEquals(Uri.parse("https://example.com/page"), nextStartedUri());
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "mailto:someone@example.com"));
        assertEquals(Uri.parse("mailto:someone@example.com"), nextStartedUri());
        // checkActivities(true) makes starting an unresolvable intent throw, yet the whatsapp link
        // still returns true without the exception escaping.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "whatsapp://send?text=hi"));
    }

    @Test
    public void deepLinksLoadHomeHostTargetsAndOpenOthersOutside() {
        start(deeplink("www.travelocity.com/deals"));
        assertEquals(HOME + "deals", web.getLastLoadedUrl());

        // A foreign deeplink at start opens outside, and the WebView still loads HOME.
        start(deeplink("example.com"));
        assertEquals(Uri.parse("https://example.com"), nextStartedUri());
        assertEquals(HOME, web.getLastLoadedUrl());

        activity.webView.loadUrl(HOME + "cruises");
        // Through onNewIntent, a foreign link opens outside without touching the page shown,
        // cruises here.
        controller.newIntent(deeplink("example.org"));
        assertEquals(Uri.parse("https://example.org"), nextStartedUri());
        assertEquals(HOME + "cruises", web.getLastLoadedUrl());
        controller.newIntent(deeplink(HOME + "hotels"));
        assertEquals(HOME + "hotels", web.getLastLoadedUrl());
        // A new intent without the deeplink action loads HOME again.
        controller.newIntent(new Intent());
        assertEquals(HOME, web.getLastLoadedUrl());
        // With no app to open it, a whatsapp deeplink crashes neither onNewIntent nor a fresh
        // start, and start still loads HOME.
        shadowOf(activity.getApplication()).checkActivities(true);
        controller.newIntent(deeplink("whatsapp://send"));
        start(deeplink("whatsapp://send"));
        assertEquals(HOME, web.getLastLoadedUrl());
    }

    @Test
    public void errorPanelShowsUntilALoadFinishesCleanly() {
        WebViewClient client = web.getWebViewClient();
        // The error arrives between start and finish. onPageFinished then shows the panel with the
        // text "error " + code + ". " + description.
        client.onPageStarted(activity.webView, HOME, null);
        client.onReceivedError(activity.webView, -2, "net::ERR_NAME_NOT_RESOLVED", HOME);
        client.onPageFinished(activity.webView, HOME);
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        assertEquals("error -2. net::ERR_NAME_NOT_RESOLVED", activity.errorText.getText().toString());

        // A click on the panel reloads; afterwards, a start and finish with no error hide the
        // panel again.
        activity.errorLayout.performClick();
        assertEquals(1, web.getReloadInvocations());
        client.onPageStarted(activity.webView, HOME, null);
        client.onPageFinished(activity.webView, HOME);
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
    }

    /** Scrolls the page and tells the scroll listeners, as a drawn frame would. */
    private void scrollTo(int y) {
        activity.webView.setScrollY(y);
        // dispatchOnScrollChanged is not public API, hence the reflection call.
        ReflectionHelpers.callInstanceMethod(activity.swipeRefresh.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    @Test
    public void pullingReloadsAndIsOnlyEnabledAtTheTop() {
        // mListener is SwipeRefreshLayout's private listener field; calling onRefresh directly
        // skips the pull gesture.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(activity.swipeRefresh, "mListener");
        listener.onRefresh();
        assertEquals(1, web.getReloadInvocations());

        // Starting disabled proves that the scroll listener re-enables refresh: it is enabled at
        // scrollY 0 and 5, and disabled at 20.
        activity.swipeRefresh.setEnabled(false);
        scrollTo(0);
        assertTrue(activity.swipeRefresh.isEnabled());
        scrollTo(5);
        assertTrue(activity.swipeRefresh.isEnabled());
        scrollTo(20);
        assertFalse(activity.swipeRefresh.isEnabled());

        // After pause and stop, the listener no longer acts, so scrolling back to 0 leaves refresh
        // disabled.
        controller.pause().stop();
        scrollTo(0);
        assertFalse(activity.swipeRefresh.isEnabled());
    }

    @Test
    public void progressDrivesTheBarAndButtons() {
        ProgressBar bar = activity.findViewById(R.id.progressBar2);
        // At progress 40 the bar shows 40 and any refresh spinner stops. With no back history, the
        // back button is dimmed to 0.5 and unclickable, and home is tinted accentColor.
        activity.swipeRefresh.setRefreshing(true);
        chrome().onProgressChanged(activity.webView, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        assertFalse(activity.swipeRefresh.isRefreshing());
        assertEquals(0.5f, activity.backButton.getAlpha(), 0f);
        assertFalse(activity.backButton.isClickable());
        assertEquals(new PorterDuffColorFilter(activity.accentColor, PorterDuff.Mode.SRC_ATOP), activity.homeButton.getColorFilter());

        // At 100 the bar hides. With history, the back button returns to full alpha and is
        // clickable, and on HOME + flights the home tint is whiteColor.
        activity.webView.loadUrl(HOME + "flights");
        web.setCanGoBack(true);
        chrome().onProgressChanged(activity.webView, 100);
        assertEquals(View.INVISIBLE, bar.getVisibility());
        assertEquals(1f, activity.backButton.getAlpha(), 0f);
        assertTrue(activity.backButton.isClickable());
        assertEquals(new PorterDuffColorFilter(activity.whiteColor, PorterDuff.Mode.SRC_ATOP), activity.homeButton.getColorFilter());
    }

    @Test
    public void fileUploadAsksForPermissionsFirst() {
        // Without CAMERA and WRITE_EXTERNAL_STORAGE granted, both permissions are requested and
        // false is returned.
        assertFalse(chrome().onShowFileChooser(activity.webView, value -> { }, null));
        List<String> asked = List.of(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.CAMERA));
        assertTrue(asked.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void fileUploadHandsThePickOrPhotoOrNullToThePage() {
        // Granted permissions, a camera activity for IMAGE_CAPTURE and an existing pictures folder
        // let the chooser add one camera intent.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"), camera);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        List<Uri[]> answers = new ArrayList<>();
        // A result arriving with no pending page callback is accepted without throwing.
        activity.onActivityResult(1, 0, null);

        assertTrue(chrome().onShowFileChooser(activity.webView, answers::add, null));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // EXTRA_INITIAL_INTENTS carries exactly the one camera intent.
        assertEquals(1, ((Intent[]) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)).length);
        Uri picked = Uri.parse("content://media/picked.jpg");
        // RESULT_OK (-1) with data hands the picked URI to the page.
        shadowOf(activity).receiveResult(chooser, -1, new Intent().setData(picked));
        assertEquals(picked, answers.get(0)[0]);

        chrome().onShowFileChooser(activity.webView, answers::add, null);
        // RESULT_OK without data is read as a camera shot, so the page gets photoPath, a file:
        // URI.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, -1, null);
        assertEquals(Uri.parse(activity.photoPath), answers.get(1)[0]);
        assertTrue(activity.photoPath.startsWith("file:"));

        chrome().onShowFileChooser(activity.webView, answers::add, null);
        // A cancel (0) still answers, with null, so the callback is not left pending.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 0, null);
        assertNull(answers.get(2));
    }

    @Test
    public void fullscreenVideoFillsTheWindowInLandscapeUntilHidden() {
        // The decor view's system UI flags are saved here to check that hiding the video restores
        // them.
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        int[] hidden = {0};
        View video = new View(activity);
        assertNull(chrome().getDefaultVideoPoster());
        // Showing puts the video straight into the decor view, forces sensor landscape and makes a
        // default poster available.
        chrome().onShowCustomView(video, () -> hidden[0]++);
        assertSame(decor, video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertNotNull(chrome().getDefaultVideoPoster());

        // A second show while one is up ends the first: the first view is removed, its callback
        // runs once, orientation returns to unspecified and the saved flags come back.
        chrome().onShowCustomView(new View(activity), () -> { });
        assertNull(video.getParent());
        assertEquals(1, hidden[0]);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertEquals(flags, decor.getSystemUiVisibility());
    }

    @Test
    public void downloadsOpenOutside() {
        // The download URL is handed to an outside activity as its data.
        web.getDownloadListener().onDownloadStart(HOME + "guide.pdf", "agent", "attachment", "application/pdf", 10);
        assertEquals(Uri.parse(HOME + "guide.pdf"), nextStartedUri());
        // With no app for a magnet link, nothing starts and no exception escapes.
        shadowOf(activity.getApplication()).checkActivities(true);
        web.getDownloadListener().onDownloadStart("magnet:?xt=urn:btih:abc", "agent", "attachment", "application/x-bittorrent", 10);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
