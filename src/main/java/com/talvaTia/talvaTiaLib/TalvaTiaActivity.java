/*
 * Builds the app's one screen: a JavaScript-enabled TalvaTiaWebView, then the modules named by
 * class name in R.array.modules, then a C2DM registration request, then a load of the bundled
 * start page. Each module gets setup during onCreate, before any page loads. Each module gets
 * initialize after every finished page load, in array order, because the WebViewClient walks the
 * same list.
 */
package com.talvaTia.talvaTiaLib;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the web app in a TalvaTiaWebView and sets going the modules named in R.array.modules.
 */

public class TalvaTiaActivity extends Activity
{
    private static final String START_PAGE = "file:///android_asset/index.html";

    private final List<TalvaTiaModule> modules = new ArrayList<TalvaTiaModule>();
    private TalvaTiaWebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        webview = new TalvaTiaWebView(this);
        webview.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl, so the first page's finish is not missed. It also
        // fires on later loads, so initialize can run more than once.
        webview.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                for (TalvaTiaModule module : modules)
                {
                    module.initialize(TalvaTiaActivity.this, webview);
                }
            }
        });
        setContentView(webview);

        // A class that cannot be found or has no accessible no-argument constructor aborts
        // onCreate with a RuntimeException. A class that is not a TalvaTiaModule throws
        // ClassCastException.
        for (String name : getResources().getStringArray(R.array.modules))
        {
            try
            {
                TalvaTiaModule module = (TalvaTiaModule) Class.forName(name).getDeclaredConstructor().newInstance();
                module.setup(this, webview);
                modules.add(module);
            }
            catch (ReflectiveOperationException e)
            {
                throw new RuntimeException("Cannot create module " + name, e);
            }
        }

        // The registration answer comes back later through C2DMReceiver and does not depend on the
        // page.
        registerC2DM();
        webview.loadUrl(START_PAGE);
    }

    // Asks C2DM to register the app; its answer comes to the app's C2DMReceiver
    private void registerC2DM()
    {
        Intent register = new Intent("com.google.android.c2dm.intent.REGISTER");
        register.setPackage("com.google.android.gsf");
        // The PendingIntent in the app extra lets C2DM tell which package is asking.
        register.putExtra("app", PendingIntent.getBroadcast(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        register.putExtra("sender", getString(R.string.c2dm_sender));
        startService(register);
    }
}
