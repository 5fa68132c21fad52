/*
 * Wraps a single website in a full-screen WebView with back, home and share buttons,
 * pull-to-refresh, an error panel, file upload with camera capture and full-screen video, and
 * shows ads from three SDKs set up in onCreate. Every link the WebView is about to follow passes
 * through AdUrlClient, installed as PageClient, which bumps the static AdCounter.count and, on
 * some counts, tries an AdColony, Unity or AppLovin ad before deciding where the link opens. Links
 * whose scheme is http or https and whose host is homeHost stay in the WebView, while others go to
 * an outside app. Deep links carrying a burl extra follow the same rule both at launch and in
 * onNewIntent. The file chooser stores fileCallback and photoPath for onActivityResult to answer,
 * and errorCount is shared with PageClient to decide when the error panel hides.
 */
package com.lorsavik.newtravel;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import c.s.f;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.unity3d.ads.UnityAds;

import d.a.a.d_2;
import d.a.a.f1;
import d.a.a.l;
import d.a.a.m;
import d.a.a.m0;
import d.a.a.n;
import d.a.a.r2;
import d.a.a.s0;
import d.a.a.v1;
import d.a.a.x2;

import app.ads.listeners.AdClickListener;
import app.ads.listeners.AdCounter;
import app.ads.listeners.AdDisplayListener;
import app.ads.listeners.AdPlaybackListener;
import app.ads.listeners.AdPreloadListener;
import app.ads.listeners.AdRewardListener;
import app.ads.listeners.InterstitialListener;
import app.ads.listeners.VideoAdListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * appId and zoneId feed both the inline configuration in onCreate and every interstitial
     * request; configuration only logs and stops when appId is empty or no zone id is non-empty.
     */
    public String appId = "YOUR_ADCOLONY_APP_ID";
    public String zoneId = "YOUR_ADCOLONY_ZONE_ID";

    /**
     * errorCount is zeroed by PageClient when a page starts and raised for each reported error,
     * and the error panel is hidden at page finish only while it is still zero. accentColor tints
     * the home button while the exact home root is shown, and whiteColor tints it otherwise.
     */
    public int errorCount = 0; public String appName; public RelativeLayout errorLayout; public TextView errorText; public int accentColor, whiteColor; public ImageButton homeButton, backButton; public WebView webView; public SwipeRefreshLayout swipeRefresh;
    /**
     * adOptions and adListener are reused for every interstitial request; AdUrlClient asks for a
     * new ad whenever currentAd is null or has its i or j flag set.
     */
    public d_2 adOptions; public m adListener; public l currentAd; public  static final String TAG = MainActivity.class.getSimpleName();
    public AppLovinIncentivizedInterstitial interstitialAd;
    /**
     * Holds "file:" plus the absolute path of the last camera target file; onActivityResult falls
     * back to it when the picker returns no data URI.
     */
    public String photoPath;
    /**
     * homeHost is the only host kept inside the WebView, matched ignoring case; homeUrl is loaded
     * at startup, by the home button and after most deep links that leave the app.
     */
    public String homeHost="www.travelocity.com";
    public String homeUrl ="https://www.travelocity.com/";
    /**
     * The WebView's pending upload callback, set by onShowFileChooser and cleared once answered in
     * onActivityResult; a new chooser answers an older pending one with null first, so at most one
     * is ever pending.
     */
    public ValueCallback<Uri[]> fileCallback;
    /**
     * Kept so onStop can remove the exact listener instance that onStart added.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener;

    private boolean isHomeUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme)) && homeHost.equalsIgnoreCase(uri.getHost());
    }

    /**
     * Creates an empty file named img_ plus a yyyyMMdd_HHmmss timestamp, an underscore, a part
     * generated by createTempFile and .jpg, inside the shared Pictures directory. The generated
     * part keeps two calls in the same second from colliding. Any IOException reaches the caller,
     * which then drops the camera option.
     */
    public static File createImageFile(MainActivity activity) throws IOException {
        String timeStamp =  new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName,  /* prefix */".jpg",   /* suffix */storageDir      /* directory */);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Handles the three toolbar buttons by view id. Back goes through onBackPressed, so it gets
     * the same history and exit-dialog handling as the system key. Home loads homeUrl, and menu
     * opens a share sheet whose text carries the Play Store link for this package name.
     */
    public void navclick(View v) {
        switch (v.getId()) {
            case R.id.backbutt:
                onBackPressed();
                break;
            case R.id.homebutt:
                webView.loadUrl(homeUrl);
                break;
            case R.id.menubutt:
                Intent shareintent = null;
                try {
                    shareintent = new Intent(Intent.ACTION_SEND);
                    shareintent.setType("text/plain");
                    shareintent.putExtra("android.intent.extra.SUBJECT", appName);
                    String shareMessage = "\nHi, I am using the application" + appName +" very good. Just try downloading it.\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName() + " \n\n";
                    shareintent.putExtra("android.intent.extra.TEXT", shareMessage);
                    // Any exception while building or starting the share chooser is swallowed, so
                    // a failure leaves the screen as it was.
                    startActivity(Intent.createChooser(shareintent, "choose one"));
                } catch (Exception ignored) {
                }
                break;
        }
    }


    /**
     * Builds the upload answer only for request code 1 with RESULT_OK. A result without a data URI
     * is treated as a camera capture into photoPath, and otherwise the returned data string is
     * used. Any other code, a cancel or a missing photoPath leaves results null. For example, a
     * camera capture that returns null data makes results the single Uri parsed from the file:
     * path.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri[] results = null;
        if(resultCode == RESULT_OK) {
            if(requestCode == 1) {
                if(fileCallback == null) {
                    return;
                }
                if(data == null || data.getData() == null) {
                    if(photoPath != null) {
                        results = new Uri[]{Uri.parse(photoPath)};
                    }
                } else {
                    String dataString = data.getDataString();
                    if(dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
        }
        // Passing null reports a cancelled pick to the WebView. Clearing the field means the
        // callback is answered once and a new chooser can be opened. With no chooser open
        // there is nothing to answer.
        if(fileCallback != null) {
            fileCallback.onReceiveValue(results);
            fileCallback = null;
        }
    }


    /**
     * With web history, back goes one page back in the WebView. On the first page it asks for
     * confirmation in a dialog, where only the positive button leaves and the negative button just
     * lets the dialog close.
     */
    @Override public void onBackPressed() {
        if(webView.canGoBack()) {
            webView.goBack();
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Keluar dari " + appName);
            builder.setMessage("Yakin mau keluar?");
            builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Goes through the dispatcher instead of calling this override again, which
                    // would only reopen the same dialog.
                    getOnBackPressedDispatcher().onBackPressed();
                }
            });
            builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }
    }


    /**
     * setContentView must run before any findViewById. After that, the ad SDKs and the
     * configuration block run before the first interstitial request that uses the same app and
     * zone ids. The WebView gets its settings and clients before its first loadUrl.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        int osVersion = Build.VERSION.SDK_INT;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        interstitialAd = AppLovinIncentivizedInterstitial.create( getApplicationContext() );
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID");

        appName = getResources().getString(R.string.app_name);
        errorLayout = findViewById(R.id.errorlayout);
        errorText = findViewById(R.id.errortext);
        // The two-argument getColor with a null theme is used from API 23 up, where the
        // one-argument form is deprecated; older releases keep the one-argument form.
        if(osVersion < Build.VERSION_CODES.M) {
            accentColor = getResources().getColor(R.color.colorAccent); whiteColor = getResources().getColor(R.color.white);
        } else {
            accentColor = getResources().getColor(R.color.colorAccent, null); whiteColor = getResources().getColor(R.color.white, null);
        }
         backButton = findViewById(R.id.backbutt); homeButton = findViewById(R.id.homebutt);
        swipeRefresh = findViewById(R.id.swiperefreshlayout);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        // The AppLovin preload is started only here; AdUrlClient only calls show, on link counts
        // divisible by 11 but not by 5 or 8.
        interstitialAd.preload(new AdPreloadListener(this));
        // AdColony configuration
        String newestConsent = "1";
        d.a.a.h options = new d.a.a.h();
        r2.d(options.d_4, "consent_string", newestConsent);
        r2.h(options.d_4, "keep_screen_on", true);
        r2.h(options.d_4, "gdpr_required", true);
        String[] zoneIds = {zoneId};
        // Every rejection below either leaves this labelled block with break configure or only
        // logs in an else branch, so the interstitial request after the block still runs when
        // configuration is skipped.
        configure: {
            // When m0.a(0, null) is true, nothing is configured and only the five-second message
            // is logged.
            if(m0.a(0, null)) {
                d.b.a.a.a.e(0, 1, "Cannot configure AdColony; configuration mechanism requires 5 seconds between attempts.", false);
            } else {
                // Looper.prepare throws if the thread already has a looper, so it runs only when
                // there is none; on the main thread, where onCreate runs, one always exists.
                if(Looper.myLooper() == null) {
                    Looper.prepare();
                }
                // When f.o0() is true and the stored options do not have reconfigurable set, a
                // differing app id or the same zone ids end the block. Any other combination falls
                // through to a fresh configuration.
                if(f.o0() && !f.h0().o().d_4.optBoolean("reconfigurable")) {
                    s0 controller = f.h0();
                    if(!controller.o().a.equals(appId)) {
                        d.b.a.a.a.e(0, 1, "Ignoring call to AdColony.configure() as the app id does not match what was used during the initial configuration.", false);
                        break configure;
                    }
                    String[] previousZoneIds = controller.o().b;
                    boolean sameZoneIds;
                    // The comparison ignores order because both arrays are sorted in place first,
                    // so {"b","a"} matches {"a","b"}; a missing previous array or a different
                    // length counts as different.
                    if(previousZoneIds != null && zoneIds.length == previousZoneIds.length) {
                        Arrays.sort(zoneIds);
                        Arrays.sort(previousZoneIds);
                        sameZoneIds = Arrays.equals(zoneIds, previousZoneIds);
                    } else {
                        sameZoneIds = false;
                    }
                    if(sameZoneIds) {
                        d.b.a.a.a.e(0, 1, "Ignoring call to AdColony.configure() as the same zone ids were used during the previous configuration.", false);
                        break configure;
                    }
                }
                options.a(appId);
                options.b(zoneIds);
                f.h0().i();
                r2.d(options.d_4, "bundle_id",  getPackageName());
                if(r2.b(options.d_4, "use_forced_controller")) {
                    v1.P = options.d_4.optBoolean("use_forced_controller");
                }
                if(r2.b(options.d_4, "use_staging_launch_server") && options.d_4.optBoolean("use_staging_launch_server")) {
                    s0.O = "https://adc3-launch-staging.adcolony.com/v4/launch";
                }
                // The US privacy and TCF strings are copied into the options only when stored.
                // IABTCF_gdprApplies defaults to -1 when absent or not an int, and only 0 or 1
                // override gdpr_required. For example, a stored 0 turns gdpr_required false, while
                // -1 leaves the true set at the start.
                String ccpaString = f1.l(this, "IABUSPrivacy_String");
                String tcstring = f1.l(this, "IABTCF_TCString");
                SharedPreferences tcfPreferences = f1.k(this);
                int gdprApplies = -1;
                try {
                    gdprApplies = tcfPreferences.getInt("IABTCF_gdprApplies", -1);
                } catch (ClassCastException ignored){
                    d.b.a.a.a.e(0, 1, "Key IABTCF_gdprApplies in SharedPreferences does not have an int value.", true);
                }
                if(ccpaString != null) {
                    r2.d(options.d_4, "ccpa_consent_string", ccpaString);
                }
                if(tcstring != null) {
                    r2.d(options.d_4, "gdpr_consent_string", tcstring);
                }
                if(gdprApplies == 0 || gdprApplies == 1) {
                    r2.h(options.d_4, "gdpr_required", gdprApplies == 1);
                }
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss:SSS", Locale.US);
                formatter.format(new Date(System.currentTimeMillis()));
                // allZoneIdsEmpty stays true unless some id is both non-null and non-empty, so
                // {null, ""} counts as empty and leads to the logged error instead of configuring.
                boolean allZoneIdsEmpty = true;
                for(String id : zoneIds) {
                    if(id != null && !id.equals("")) {
                        allZoneIdsEmpty = false;
                    }
                }
                if(!appId.equals("") && !allZoneIdsEmpty) {
                    f.c = true;
                    f.y(this, options, false);
                    // The AppInfo record merges zone ids per app id. When the stored appId
                    // matches, each current id not already listed is appended, so stored ["z1"]
                    // with current {"z1","z2"} gives ["z1","z2"]; otherwise the list is replaced
                    // by the current ids. With no file, latest_app_info stays empty and its appId
                    // reads as "", so the replace branch runs, since appId is non-empty here.
                    String appInfoPath = f.h0().q().b() + "/adc3/AppInfo";
                    JSONObject latest_app_info = new JSONObject();
                    File appinfo = new File(appInfoPath);
                    if(appinfo.exists()) {
                        latest_app_info = r2.j(appInfoPath);
                    }
                    JSONObject app_info = new JSONObject();
                    if(latest_app_info.optString("appId").equals(appId)) {
                        JSONArray zones = latest_app_info.optJSONArray("zoneIds");
                        if(zones == null) {
                            zones = new JSONArray();
                        }
                        for(String id : zoneIds) {
                            boolean found = false;
                            for(int i = 0; i < zones.length(); i++) {
                                if(zones.optString(i).equals(id)) {
                                    found = true;
                                    break;
                                }
                            }
                            if(!found) {
                                zones.put(id);
                            }
                        }
                        r2.e(app_info, "zoneIds", zones);
                        r2.d(app_info, "appId", appId);
                    }else {
                        JSONArray zones2 = new JSONArray();
                        for(String str : zoneIds) {
                            zones2.put(str);
                        }
                        r2.e(app_info, "zoneIds", zones2);
                        r2.d(app_info, "appId", appId);
                    }
                    // app_info is handed to r2.l with the same path it was read from.
                    r2.l(app_info, appInfoPath);
                }else {
                    d.b.a.a.a.e(0, 0, d.b.a.a.a.j("AdColony.configure() called with an empty app or zone id String."), false);
                }
            }
        }
        // Fields a and b are what AdUrlClient copies into pre_popup and post_popup when an ad
        // carries options in c; both are false here.
        adOptions = new d_2();
        adOptions.a = false;
        r2.h(adOptions.c, "confirmation_enabled", true);
        adOptions.b = false;
        r2.h(adOptions.c, "results_enabled", true);
        adListener = new InterstitialListener(this);
        // Requests the first interstitial right away, with the same zone, listener and options
        // that AdUrlClient reuses when it asks again.
        d.a.a.a.e(zoneId, adListener, adOptions);
        UnityAds.setListener(new VideoAdListener(this));

        webView = findViewById(R.id.browserview);
        WebSettings webSettings = webView.getSettings();
        // Pinch zoom works while the on-screen zoom buttons stay hidden, and the wide viewport
        // lets pages use their viewport meta width.
        webSettings.setSupportZoom(true); webSettings.setBuiltInZoomControls(true); webSettings.setDisplayZoomControls(false); webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Content and file access let the WebView open content: and file: URIs alongside web
        // pages.
        webSettings.setAllowContentAccess(true);
        webSettings.enableSmoothTransition();
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);

        // Favicons are kept in the app's private icons directory.
        WebIconDatabase.getInstance().open(getDir("icons", MODE_PRIVATE).getPath());
        ProgressBar progressBar = findViewById(R.id.progressBar2);
        // One chrome client instance keeps the full-screen video state in its own fields, pairing
        // each onShowCustomView with the onHideCustomView that undoes it.
        webView.setWebChromeClient(new WebChromeClient() {
            public View customView;
            public CustomViewCallback customViewCallback;
            public int savedOrientation;
            public int savedUiVisibility;

            // Undoes onShowCustomView in reverse. It removes the video view from the decor and
            // restores the saved system UI flags and orientation. Then it tells the WebView
            // through its callback that the view is gone.
            public void onHideCustomView() {
                ((FrameLayout) MainActivity.this.getWindow().getDecorView()).removeView(this.customView);
                this.customView = null;
                MainActivity.this.getWindow().getDecorView().setSystemUiVisibility(this.savedUiVisibility);
                MainActivity.this.setRequestedOrientation(this.savedOrientation);
                this.customViewCallback.onCustomViewHidden();
                this.customViewCallback = null;
            }

            // Each progress step shows the bar below 100 and hides it at 100, updates the back
            // button from the view's history, and stops the refresh spinner.
            public void onProgressChanged(WebView view, int progress) {
                if(progress < 100) {
                    progressBar.setVisibility( View.VISIBLE);
                } else {
                    progressBar.setVisibility( View.INVISIBLE);
                }
                progressBar.setProgress(progress);
                // Without history the back button is dimmed to half opacity and made unclickable;
                // with history it is fully opaque and clickable again.
                if(!view.canGoBack()) {
                    backButton.setAlpha(0.5f);
                    backButton.setClickable(false);
                } else {
                    backButton.setAlpha(1.0f);
                    backButton.setClickable(true);
                }
                try {
                    // Only the exact https home root, compared ignoring case, tints the home
                    // button with the accent; any path or query gives white. A null getUrl throws
                    // inside the try and leaves the tint unchanged.
                    if(view.getUrl().equalsIgnoreCase("https://" + homeHost +"/")) {
                        homeButton.setColorFilter(accentColor);
                    } else {
                        homeButton.setColorFilter(whiteColor);
                    }
                } catch (Exception ignored) {

                }
                swipeRefresh.setRefreshing( false);
            }

            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            // A poster bitmap is returned only while a full-screen view is showing; otherwise null
            // leaves the WebView's default poster.
            public Bitmap getDefaultVideoPoster() {
                if(this.customView == null) {
                    return null;
                }
                return BitmapFactory.decodeResource(MainActivity.this.getApplicationContext().getResources(), R.drawable.video_poster);
            }

            // A second show request while a view is up only hides the current one and returns, so
            // the new view is not shown and its callback is not stored.
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if(this.customView != null) {
                    onHideCustomView();
                    return;
                }
                this.customView = view;
                this.savedUiVisibility = MainActivity.this.getWindow().getDecorView().getSystemUiVisibility();
                this.savedOrientation = MainActivity.this.getRequestedOrientation();
                // The orientation and UI flags saved just above are restored by onHideCustomView,
                // while the video runs in landscape following the sensor.
                MainActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                this.customViewCallback = callback;
                this.customView.setBackgroundColor(Color.parseColor("#000000"));
                ((FrameLayout) MainActivity.this.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                MainActivity.this.getWindow().getDecorView().setSystemUiVisibility(3846);
            }

            @SuppressLint("InlinedApi")
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                boolean permissionsGranted = true;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 1);
                    permissionsGranted = false;
                }
                if(!permissionsGranted) {
                    return false;
                }
                if(ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 1);
                } else if(ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
                } else if(ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{"android.permission.CAMERA"}, 1);
                }
                // Answering the old callback with null first keeps the WebView from waiting on a
                // chooser that has been replaced.
                if(MainActivity.this.fileCallback != null) {
                    MainActivity.this.fileCallback.onReceiveValue(null);
                }
                MainActivity.this.fileCallback = filePathCallback;
                Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                if(takePictureIntent.resolveActivity(MainActivity.this.getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile(MainActivity.this);
                    } catch (IOException ex) {
                        Log.e(TAG, "Image file creation failed", ex);
                    }
                    // The "output" extra matches MediaStore.EXTRA_OUTPUT, so the camera writes the
                    // full image to photoFile and onActivityResult reads it back through
                    // photoPath. When the file could not be made, the camera entry is dropped.
                    if (photoFile != null) {
                        MainActivity.this.photoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra("PhotoPath", MainActivity.this.photoPath);
                        takePictureIntent.putExtra("output", Uri.fromFile(photoFile));
                    } else {
                        takePictureIntent = null;
                    }
                }
                Intent contentSelectionIntent = new Intent("android.intent.action.GET_CONTENT");
                contentSelectionIntent.addCategory("android.intent.category.OPENABLE");
                contentSelectionIntent.setType("*/*");
                Intent[] intentArray;
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }
                Intent chooserIntent = new Intent("android.intent.action.CHOOSER");
                chooserIntent.putExtra("android.intent.extra.INTENT", contentSelectionIntent);
                chooserIntent.putExtra("android.intent.extra.TITLE", "File Chooser");
                chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", intentArray);
                MainActivity.this.startActivityForResult(chooserIntent, 1);
                return true;
            }
        });
        // PageClient extends AdUrlClient, so every link the WebView is about to follow goes
        // through the ad counter and the host check, while page start, finish and error also drive
        // the error panel.
        webView.setWebViewClient(new PageClient(this));
        // Downloads are not saved by the app: each URL is handed to an outside viewer, and when
        // none exists the failure is only logged.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Log.e(TAG, "No app can view " + url, ex);
                }
            }
        });
        if("deeplink".equals(getIntent().getAction()) && getIntent().getStringExtra("burl") != null) {
            String burl = getIntent().getStringExtra("burl");
            String target = burl.contains(":") ? burl : "https://" + burl;
            if(isHomeUrl(target)) {
                webView.loadUrl(target);
            } else if(!burl.contains(":")) {
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse("https://" + burl));
                startActivity(intent2);
                webView.loadUrl(homeUrl);
            } else {
                Intent intent3 = new Intent("android.intent.action.VIEW");
                intent3.setData(Uri.parse(burl));
                try {
                    startActivity(intent3);
                } catch (ActivityNotFoundException ex) {
                    Log.e(TAG, "No app can view " + burl, ex);
                }
                webView.loadUrl(homeUrl);
            }
        } else {
            webView.loadUrl(homeUrl);
        }

    }

    /**
     * Counts every link the WebView is about to follow in the static AdCounter.count and tries at
     * most one ad per link, checking 5, then 8, then 11. Because of that order, a count divisible
     * by 5 always takes the AdColony branch. For example, 40 tries AdColony, 16 and 88 try Unity,
     * 33 tries AppLovin, and 7 tries nothing.
     */
    public class AdUrlClient extends WebViewClient{
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            int clickCount = ++AdCounter.count;
            if (clickCount % 5 == 0){
                // A missing ad, or one with i or j set, triggers a new request with the shared
                // zone, listener and options.
                if((currentAd == null || (currentAd.i || currentAd.j)) ) {
                    d.a.a.a.e(zoneId, adListener, adOptions);
                }
                l ad = currentAd;
                if(ad != null && f.o0()) {
                    s0 controller = f.h0();
                    // Per their log messages, j marks an ad already shown and i an expired one.
                    // Both only log, and the link handling below still runs.
                    if(ad.j) {
                        d.b.a.a.a.e(0, 1, "This ad object has already been shown. Please request a new ad via AdColony.requestInterstitial.", false);
                    } else if(ad.i) {
                        d.b.a.a.a.e(0, 1, "This ad object has expired. Please request a new ad via AdColony.requestInterstitial.", false);
                    } else {
                        // While controller.z is set, the show is refused and only logged, per its
                        // message about an active interstitial.
                        if(controller.z) {
                            d.b.a.a.a.e(0, 1, d.b.a.a.a.j("Can not show ad while an interstitial is already active."), false);
                        } else {
                            // Zone n for ad.h gates the show. No entry means skip, and when z.a()
                            // is above 1, z.d_4 counts down the calls to skip. With z.a() at 3,
                            // d_4 at 0 shows and resets to 2; the next two calls decrement it to 1
                            // and then 0 and skip, and the fourth shows again, so one in three
                            // eligible calls launches.
                            boolean skip_ad = false;
                            n z = controller.s.get(ad.h);
                            if(z != null) {
                                if(z.a() > 1) {
                                    int count = z.d_4;
                                    if(count != 0) {
                                        z.d_4--;
                                        skip_ad = true;
                                    } else {
                                        z.d_4 = z.a() - 1;
                                    }
                                }
                            } else {
                                skip_ad = true;
                            }
                            if(!skip_ad) {
                                // The show request carries the zone, type 0, the ad's f as id and,
                                // when ad.c is set, its a and b as pre_popup and post_popup; it is
                                // passed to x2 under the name AdSession.launch_ad_unit.
                                JSONObject showRequest = new JSONObject();
                                r2.d(showRequest, "zone_id", ad.h);
                                r2.g(showRequest, "type", 0);
                                r2.d(showRequest, "id", ad.f);
                                d_2 popupOptions = ad.c;
                                if(popupOptions != null) {
                                    r2.h(showRequest, "pre_popup", popupOptions.a);
                                    r2.h(showRequest, "post_popup", ad.c.b);
                                }
                                n currentZone = controller.s.get(ad.h);
                                // A zone with e set only logs the missing-reward-listener message,
                                // and the launch still goes ahead.
                                if(currentZone != null && currentZone.e) {
                                    d.b.a.a.a.e(0, 1, d.b.a.a.a.j("Rewarded ad: show() called with no reward listener set."), false);
                                }
                                new x2("AdSession.launch_ad_unit", 1, showRequest).b();
                            }
                        }
                    }
                }
            } else if (clickCount % 8 == 0){
                // Unity is shown only when isReady reports true at this moment; otherwise this
                // link passes without an ad.
                UnityAds.load("video");
                if (UnityAds.isReady("video")) {
                    UnityAds.show(MainActivity.this, "video");
                }
            } else if (clickCount % 11 == 0){
                interstitialAd.show( MainActivity.this, new AdRewardListener( MainActivity.this ), new AdPlaybackListener( MainActivity.this ), new AdDisplayListener( MainActivity.this ),new AdClickListener( MainActivity.this ) );
            }
            if (!url.contains(":")) {
                url = "https://" + url;
            }
            if(!isHomeUrl(url)) {
                Toast.makeText(getBaseContext(), "opening external link:" + url, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Log.e(TAG, "No app can view " + url, ex);
                }
                return true;
            }
            return false;
        }
        public AdUrlClient(RefreshListener refreshListener) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unlike onCreate, an outside deep link here leaves the current page in place instead of
     * loading homeUrl. Any intent without the deeplink action and a burl sends the WebView back to
     * homeUrl. getIntent still returns the launch intent, since setIntent is not called.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if("deeplink".equals(intent.getAction()) && intent.getStringExtra("burl") != null) {
            String burl = intent.getStringExtra("burl");
            String target = burl.contains(":") ? burl : "https://" + burl;
            if(isHomeUrl(target)) {
                webView.loadUrl(target);
            } else {
                if (!burl.contains(":")) {
                    burl = "https://" + burl;
                }
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(burl));
                try {
                    startActivity(intent2);
                } catch (ActivityNotFoundException ex) {
                    Log.e(TAG, "No app can view " + burl, ex);
                }
            }
        } else {
            webView.loadUrl(homeUrl);
        }
        super.onNewIntent(intent);
    }

    @Override
    public void onStart() {
        // pull-to-refresh is only enabled while the page is scrolled to the top
        swipeRefresh.getViewTreeObserver().addOnScrollChangedListener(scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // During a refresh the enabled state is left alone. Between 1 and 10 pixels
                // neither branch applies, so the previous state holds: a page scrolled to 5 after
                // sitting at the top still allows a pull.
                if(!swipeRefresh.isRefreshing()) {
                    if(webView.getScrollY() == 0) {
                        swipeRefresh.setEnabled(true);
                    } else if(webView.getScrollY() > 10) {
                        swipeRefresh.setEnabled(false);
                    }
                }
            }
        });
        super.onStart();
    }

    /**
     * Each onStart adds a new listener and overwrites scrollListener, so removing it here keeps
     * one listener per start and stop cycle.
     */
    @Override
    public void onStop() {
        swipeRefresh.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onStop();
    }


    /**
     * Reloads the current page; PageClient zeroes errorCount when it starts and hides the error
     * panel at finish if no new error arrived.
     */
    public void tryagain(View v) {
        webView.reload();
    }
}
