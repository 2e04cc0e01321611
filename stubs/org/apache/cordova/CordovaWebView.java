/*
 * Stand-in for Apache Cordova's Android CordovaWebView, in the form that CordovaModule uses: no registry
 * serves it. Its (Context) constructor sets Cordova up: it creates the plugin manager and binds Cordova's
 * JavaScript bridge with addJavascriptInterface.
 */
package org.apache.cordova;

import android.content.Context;
import android.webkit.WebView;

public class CordovaWebView extends WebView
{
    public PluginManager pluginManager;

    public CordovaWebView(Context context)
    {
        super(context);
        pluginManager = new PluginManager(context);
        addJavascriptInterface(pluginManager, "_cordovaNative");
    }
}
