/*
 * Runs the app under Robolectric as the launcher does, then checks the WebView setup, the
 * manifest's resources and how the bridge answers the page's script. Bridge replies go to the page
 * as evaluated JavaScript. The tests read them back through the shadow WebView's last evaluated
 * script and parse them as JSON. Every test calls launch first, because it fills the activity,
 * view and shadow fields that the helpers read.
 */
package de.cyvaza.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Prefix that every bridge reply script must begin with; the arguments follow it and the
     * script ends with a closing parenthesis.
     */
    private static final String EVENT = "window.NxMonet&&window.NxMonet._onNative(";

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private WebView webView;
    private ShadowWebView page;

    /** Starts the app as the launcher does; returns the bridge that the page's script sees. */
    private NxMonetBridge launch() {
        // Checks that the manifest's launcher entry points at MainActivity, so the test starts the
        // same activity a user would.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The content frame's first child is the WebView that onCreate passed to setContentView.
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        page = shadowOf(webView);
        return (NxMonetBridge) page.getJavascriptInterface(NxMonetBridge.JS_NAME);
    }

    /** The payload of the last event sent to the page, which must be on this channel. */
    private String lastPayload(String channel) throws Exception {
        String script = page.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith(EVENT) && script.endsWith(")"));
        // Wraps the call's argument list in brackets so it parses as one JSON array. For example,
        // _onNative("restore","[]") gives ["restore","[]"], with the channel at index 0 and a
        // payload string at index 1.
        JSONArray event = new JSONArray("[" + script.substring(EVENT.length(), script.length() - 1) + "]");
        assertEquals(channel, event.getString(0));
        return event.getString(1);
    }

    @Test
    public void startShowsGamePageWithBridge() throws Exception {
        NxMonetBridge bridge = launch();
        assertEquals("file:///android_asset/index.html", page.getLastLoadedUrl());
        // Reading one byte proves that index.html is present in the assets and not empty.
        assertTrue(activity.getAssets().open("index.html").read() != -1);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(activity.getColor(R.color.game_background), page.getBackgroundColor());
        assertEquals("aus", bridge.mode());
    }

    @Test
    public void manifestNamesAppResources() {
        ApplicationInfo info = app.getApplicationInfo();
        assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
        assertEquals(R.mipmap.ic_launcher, info.icon);
        assertTrue(app.getDrawable(R.mipmap.ic_launcher) instanceof AdaptiveIconDrawable);
        assertEquals(R.style.Theme_Cyvaza, info.theme);
        // The fixed ARGB value expected for the game background, opaque in the top byte.
        assertEquals(0xFF102A43, app.getColor(R.color.game_background));
        assertEquals("ic_launcher_monochrome",
                app.getResources().getResourceEntryName(R.drawable.ic_launcher_monochrome));
    }

    @Test
    public void languageFollowsFirstSystemLocale() {
        // A German locale with any region should give "de", while any other language falls back to
        // "en". Each launch builds a new activity, so it picks up the changed qualifiers.
        RuntimeEnvironment.setQualifiers("de-rAT");
        assertEquals("de", launch().language());
        RuntimeEnvironment.setQualifiers("fr-rFR");
        assertEquals("en", launch().language());
    }

    @Test
    public void buySendsRefusedPurchase() throws Exception {
        NxMonetBridge bridge = launch();
        // The empty id checks that even a blank product is echoed back and refused, not dropped.
        for (String id : new String[] {"sk_d120", ""}) {
            bridge.buy(id);
            JSONObject purchase = new JSONObject(lastPayload("purchase"));
            // Exactly three keys: id, ok and reason.
            assertEquals(3, purchase.length());
            assertEquals(id, purchase.getString("id"));
            assertFalse(purchase.getBoolean("ok"));
            assertEquals("K\u00e4ufe sind in dieser Version ausgeschaltet.", purchase.getString("reason"));
        }
    }

    @Test
    public void restoreSendsNoOwnedProducts() throws Exception {
        launch().restore();
        assertEquals("[]", lastPayload("restore"));
    }

    @Test
    public void adsAreNeverReadyAndReportFailed() throws Exception {
        NxMonetBridge bridge = launch();
        assertFalse(bridge.isRewardedReady());
        bridge.showRewarded();
        assertEquals("failed", lastPayload("rewarded"));
        bridge.showInterstitial();
        assertEquals("failed", lastPayload("interstitial"));
    }

    @Test
    public void consentAndPrivacySendNothing() {
        NxMonetBridge bridge = launch();
        bridge.start();
        bridge.continueConsent();
        assertFalse(bridge.isPrivacyOptionsRequired());
        bridge.openPrivacyOptions();
        // Null means none of these calls evaluated any script on the page since launch.
        assertNull(page.getLastEvaluatedJavascript());
    }
}
