/*
 * Drives the whole app once as a single test and prints each step instead of asserting. It starts
 * the app, sends the REGISTER request, reports a page finish, answers the registration, then sends
 * one message broadcast per entry. The registration_id and messages system properties replace the
 * defaults, so the run can be repeated with other inputs.
 */
package com.brivinia.com.jazar_new_now;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.talvaTia.talvaTiaLib.TalvaTiaWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app under Robolectric, its host (see README.md): starts it, plays the WebView engine's and
 * C2DM's parts, and prints what the app did.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp
{
    @Test
    public void run() throws Exception
    {
        TalvaTiaWebView webview = AppHost.webview(AppHost.start());
        System.out.println("loaded: " + shadowOf(webview).getLastLoadedUrl());
        Intent register = shadowOf(AppHost.application()).getNextStartedService();
        System.out.println("asked C2DM: " + register.getAction() + " sender=" + register.getStringExtra("sender"));

        AppHost.pageFinished(webview);
        // Printed again because module initialization can load a new URL after the page finishes.
        System.out.println("page finished, then loaded: " + shadowOf(webview).getLastLoadedUrl());
        // Reads a field of the webview's shadow by reflection to list the JavaScript bindings
        // added so far.
        System.out.println("bindings: " + ReflectionHelpers.getField(shadowOf(webview), "javascriptInterfaces"));

        // Passing -Dregistration_id=... replaces the default id.
        AppHost.c2dm("com.google.android.c2dm.intent.REGISTRATION", "registration_id", System.getProperty("registration_id", "run-registration-id"));
        System.out.println("registration id kept: " + PreferenceManager.getDefaultSharedPreferences(AppHost.application()).getString("registration_id", null));

        // The pipe is escaped because split takes a regex. The default gives "Hello" and "Good
        // news", which make two notifications because their tags differ.
        for (String message : System.getProperty("messages", "Hello|Good news").split("\\|"))
        {
            AppHost.c2dm("com.google.android.c2dm.intent.RECEIVE", "message", message);
        }
        NotificationManager manager = AppHost.application().getSystemService(NotificationManager.class);
        // Prints each posted notification with its title, its text and the activity it opens.
        for (Notification notification : shadowOf(manager).getAllNotifications())
        {
            System.out.println("notification: " + notification.extras.getString(Notification.EXTRA_TITLE) + ": "
                + notification.extras.getString(Notification.EXTRA_TEXT) + ", opens "
                + shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }
}
