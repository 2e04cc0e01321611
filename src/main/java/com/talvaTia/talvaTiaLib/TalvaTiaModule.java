package com.talvaTia.talvaTiaLib;

/**
 * Base class of the modules that TalvaTiaActivity sets going, named in R.array.modules.
 */

public class TalvaTiaModule
{
    protected TalvaTiaActivity activity;
    protected TalvaTiaWebView webview;

    // Called when the activity creates its webview
    public void setup(TalvaTiaActivity activity, TalvaTiaWebView webview)
    {
        this.activity = activity;
        this.webview = webview;
    }

    // Called each time the webview's page has finished loading
    public void initialize(TalvaTiaActivity activity, TalvaTiaWebView webview)
    {
    }
}
