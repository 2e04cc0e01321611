/*
 * Attaches a Cordova web view to a TalvaTia module. On the UI thread, initialization creates the
 * wrapper once per webview, runs the base module setup, and then calls the page's CordovaLoaded
 * function. The wrapper stores JavaScript bindings in a map and copies them to the TalvaTia
 * webview.
 */
package com.talvaTia.talvaTiaLib;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CordovaWebView;

public class CordovaModule extends TalvaTiaModule
{
    @Override
    public void setup(TalvaTiaActivity activity, TalvaTiaWebView webview)
    {
        super.setup(activity, webview);
    }

    @Override
    public void initialize(final TalvaTiaActivity activity, final TalvaTiaWebView webview)
    {
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                // A second initialize call reuses the existing wrapper instead of replacing it.
                if (webview.cordovaWebView == null)
                {
                    webview.cordovaWebView = new CordovaWebViewWrapper(activity, webview);
                }
                CordovaModule.super.initialize(activity, webview);
                // The page callback is issued only after the base initialization has returned.
                CordovaModule.this.webview.loadUrl("javascript:CordovaLoaded();");
            }
        });
    }

    private class CordovaWebViewWrapper extends CordovaWebView
    {
        private TalvaTiaWebView appmobiwebview;
        /**
         * This field has no initializer, so a map created by addJavascriptInterface while the
         * super constructor runs is not reset to null afterwards.
         */
        private HashMap<String, Object> tempBindMap;

        public CordovaWebViewWrapper(Context context, TalvaTiaWebView webview)
        {
            super(context);
            pluginManager.init();
            appmobiwebview = webview;
            // Forward the bindings collected during construction to the TalvaTia webview
            if (tempBindMap != null)
            {
                for (Map.Entry<String, Object> entry : tempBindMap.entrySet())
                {
                    appmobiwebview.addJavascriptInterface(entry.getValue(), entry.getKey());
                }
            }
        }
        
        // Bindings are only collected here; the constructor passes them on
        @Override
		public void addJavascriptInterface(Object object, String name) {
			// The map is created lazily because this method can run from the super constructor,
			// before the constructor body.
			if (tempBindMap == null) {
				tempBindMap = new HashMap<String, Object>();
			}
			tempBindMap.put(name, object);
		}
        

    }
}
