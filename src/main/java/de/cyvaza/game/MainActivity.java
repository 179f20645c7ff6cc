/*
 * Opens the game page from the app's assets in a full-screen WebView with JavaScript turned on. It
 * registers the native bridge under its script name before loading the page, so the page's script
 * finds it on that load.
 */
package de.cyvaza.game;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Startet das Spiel: ein WebView mit der Spielseite aus den Assets und der nativen Brücke.
 */
public class MainActivity extends Activity {

    /** The game page, shipped in the app's assets. */
    static final String GAME_URL = "file:///android_asset/index.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setBackgroundColor(getColor(R.color.game_background));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new NxMonetBridge(this, webView), NxMonetBridge.JS_NAME);
        webView.loadUrl(GAME_URL);
        setContentView(webView);
    }
}
