package com.talvaTia.talvaTiaLib;

import android.content.Context;
import android.webkit.WebView;

import org.apache.cordova.CordovaWebView;

/**
 * The webview that shows the web app.
 */

public class TalvaTiaWebView extends WebView
{
    public CordovaWebView cordovaWebView;

    public TalvaTiaWebView(Context context)
    {
        super(context);
    }
}
