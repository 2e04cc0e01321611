package com.brivinia.com.jazar_new_now;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.ViewGroup;

import com.talvaTia.talvaTiaLib.TalvaTiaWebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the host's part for the tests and the run: starts the app as the launcher does, reports the
 * page loaded as the WebView engine does, and delivers C2DM's broadcasts as C2DM does.
 */
class AppHost
{
    static Application application()
    {
        return RuntimeEnvironment.getApplication();
    }

    static Activity start() throws Exception
    {
        Intent launch = application().getPackageManager().getLaunchIntentForPackage(application().getPackageName());
        Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, launch).setup().get();
    }

    static TalvaTiaWebView webview(Activity activity)
    {
        return (TalvaTiaWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static void pageFinished(TalvaTiaWebView webview)
    {
        shadowOf(webview).getWebViewClient().onPageFinished(webview, shadowOf(webview).getLastLoadedUrl());
    }

    // Sends C2DM's broadcast, which only apps holding their C2D_MESSAGE permission receive, then runs
    // the service that the app's receiver starts
    static void c2dm(String action, String extra, String value) throws Exception
    {
        Intent intent = new Intent(action).addCategory(application().getPackageName()).putExtra(extra, value);
        application().sendBroadcast(intent, Manifest.permission.C2D_MESSAGE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(application()).getNextStartedService();
        Class<? extends Service> service = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
        Robolectric.buildService(service, started).create().startCommand(0, 1);
    }
}
