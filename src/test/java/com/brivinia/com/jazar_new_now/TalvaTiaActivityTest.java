/*
 * Checks the activity's sequence of page loads and module calls. It checks what is loaded at
 * start, what the modules do to the webview once AppHost reports the page finished, and that a
 * second finished load keeps the same Cordova wrapper.
 */
package com.brivinia.com.jazar_new_now;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import com.talvaTia.talvaTiaLib.TalvaTiaWebView;

import org.apache.cordova.CordovaWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalvaTiaActivityTest
{
    @Test
    public void startShowsTheStartPageAndInitializesModulesOnceItHasLoaded() throws Exception
    {
        TalvaTiaWebView webview = AppHost.webview(AppHost.start());
        assertEquals("file:///android_asset/index.html", shadowOf(webview).getLastLoadedUrl());
        // The wrapper is still null here, so setup during onCreate does not create it.
        assertNull(webview.cordovaWebView);

        AppHost.pageFinished(webview);
        // The page-finished callback, not start, is what sets the wrapper.
        assertNotNull(webview.cordovaWebView);
    }

    @Test
    public void cordovaModuleGivesTheWebviewItsWrapperAndCallsCordovaLoaded() throws Exception
    {
        TalvaTiaWebView webview = AppHost.webview(AppHost.start());
        AppHost.pageFinished(webview);

        CordovaWebView cordova = webview.cordovaWebView;
        // The App entry is read from the app's config.xml by the plugin manager.
        assertEquals("org.apache.cordova.App", cordova.pluginManager.entries.get("App"));
        // The same plugin manager object is registered as _cordovaNative on the webview that is
        // shown.
        assertSame(cordova.pluginManager, shadowOf(webview).getJavascriptInterface("_cordovaNative"));
        // The last load is the CordovaLoaded call, made after the page finished.
        assertEquals("javascript:CordovaLoaded();", shadowOf(webview).getLastLoadedUrl());
    }

    @Test
    public void aSecondPageLoadKeepsTheOneWrapper() throws Exception
    {
        TalvaTiaWebView webview = AppHost.webview(AppHost.start());
        AppHost.pageFinished(webview);
        CordovaWebView cordova = webview.cordovaWebView;
        // A second load, followed by its finish, runs initialize again on every module.
        webview.loadUrl("file:///android_asset/index.html");

        AppHost.pageFinished(webview);
        // The second initialize reuses the existing wrapper instead of building a new one, yet
        // still calls CordovaLoaded again.
        assertSame(cordova, webview.cordovaWebView);
        assertEquals("javascript:CordovaLoaded();", shadowOf(webview).getLastLoadedUrl());
    }
}
