/*
 * Exposes the ad and billing objects chosen by NxMonetFactory to script in the WebView, through
 * methods marked with @JavascriptInterface. Query methods return their value at once. Action
 * methods hand the request to ads or billing and send each later result back through emit. emit
 * calls window.NxMonet._onNative(channel, payload) on the UI thread. The payload is always a
 * string: an ad status, a JSON object for a purchase, or a JSON array of product ids for restore.
 */
package de.cyvaza.game;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Die native Werbe-/Kauf-Oberfläche für das Script im WebView.
 * <p>
 * Ergebnisse werden über {@code window.NxMonet._onNative} zurückgemeldet.
 */
public final class NxMonetBridge {

    /** Der Name, unter dem das Script dieses Objekt findet. */
    public static final String JS_NAME = "NxMonetNative";

    private final Activity activity;
    private final WebView webView;
    private final NxAds ads;
    private final NxBilling billing;

    public NxMonetBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        this.ads = NxMonetFactory.ads(activity);
        this.billing = NxMonetFactory.billing(activity);
    }

    @JavascriptInterface
    public String mode() {
        return BuildConfig.NX_MONET_MODE;
    }

    /** Liefert {@code "de"} bei deutscher Systemsprache, sonst {@code "en"}. */
    @JavascriptInterface
    public String language() {
        // Only the first locale of the current configuration is used, and only its language part,
        // so de-AT gives "de" and fr-FR gives "en".
        String code = activity.getResources().getConfiguration()
                .getLocales().get(0).getLanguage();
        return "de".equals(code) ? "de" : "en";
    }

    @JavascriptInterface
    public void start() {
        // Once consent is resolved, script gets a "consentNotice" event with an empty payload.
        ads.start(() -> emit("consentNotice", ""));
    }

    @JavascriptInterface
    public void continueConsent() {
        ads.continueConsent();
    }

    @JavascriptInterface
    public boolean isPrivacyOptionsRequired() {
        return ads.isPrivacyOptionsRequired();
    }

    @JavascriptInterface
    public void openPrivacyOptions() {
        ads.openPrivacyOptions();
    }

    @JavascriptInterface
    public boolean isRewardedReady() {
        return ads.isRewardedReady();
    }

    @JavascriptInterface
    public void showRewarded() {
        ads.showRewarded(status -> emit("rewarded", status));
    }

    @JavascriptInterface
    public void showInterstitial() {
        ads.showInterstitial(status -> emit("interstitial", status));
    }

    @JavascriptInterface
    public void buy(final String id) {
        // id is captured so the purchase payload can echo it, which lets script match a result to
        // its request.
        billing.buy(id, (ok, reason) -> {
            try {
                emit("purchase", new JSONObject()
                        .put("id", id).put("ok", ok).put("reason", reason).toString());
            } catch (Exception never) {
                // If the JSON cannot be built, script still receives a purchase event, but the
                // empty object does not say which id it belongs to.
                emit("purchase", "{}");
            }
        });
    }

    @JavascriptInterface
    public void restore() {
        billing.restore(owned -> emit("restore", toJson(owned)));
    }

    /**
     * Both strings are quoted as JavaScript string literals, so a JSON payload reaches _onNative
     * as text and must be parsed there.
     */
    private void emit(String channel, String payload) {
        // Fehlt window.NxMonet, passiert nichts.
        final String script = "window.NxMonet&&window.NxMonet._onNative("
                + JSONObject.quote(channel) + "," + JSONObject.quote(payload) + ")";
        // Bridge methods and their callbacks may run off the UI thread, but evaluateJavascript
        // must be called on it, so the call is posted there.
        activity.runOnUiThread(() -> webView.evaluateJavascript(script, null));
    }

    /**
     * An empty collection gives "[]", so restore always sends a valid array.
     */
    private static String toJson(Collection<String> ids) {
        JSONArray array = new JSONArray();
        for (String id : ids) {
            array.put(id);
        }
        return array.toString();
    }
}
