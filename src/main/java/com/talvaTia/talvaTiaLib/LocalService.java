/*
 * Handles the C2DM intents that reach it as service starts, one short-lived command per intent. A
 * REGISTRATION intent updates the registration id kept in the default shared preferences, and a
 * RECEIVE intent turns its message extra into a notification that opens the app. Only the stored
 * preference and the posted notifications outlast a command.
 */
package com.talvaTia.talvaTiaLib;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Does the work of C2DM's intents that C2DMReceiver hands on: keeps the registration id and shows messages.
 */

public class LocalService extends Service
{
    private static final String REGISTRATION_ID = "registration_id";
    private static final String TAG = "LocalService";

    @Override
    public IBinder onBind(Intent intent)
    {
        // The service is only started, never bound, so null tells the system that binding is not
        // offered.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // An action other than these two falls through to stopSelf and does nothing else.
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction()))
        {
            handleRegistration(intent);
        }
        else if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction()))
        {
            showMessage(intent.getStringExtra("message"));
        }
        // stopSelf(startId) stops the service only if no later start has arrived, so intents that
        // overlap are each handled before it stops.
        stopSelf(startId);
        // The system does not restart the service for these one-off commands if the process is
        // killed.
        return START_NOT_STICKY;
    }

    private void handleRegistration(Intent intent)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The checks run in this order, so an intent that carries an error never touches the
        // stored id; for example, error=SERVICE_NOT_AVAILABLE only logs.
        if (intent.getStringExtra("error") != null)
        {
            Log.e(TAG, "C2DM registration failed: " + intent.getStringExtra("error"));
        }
        else if (intent.getStringExtra("unregistered") != null)
        {
            // apply() writes to disk in the background but updates the in-memory preferences at
            // once, so a later read in the same process sees the removal.
            preferences.edit().remove(REGISTRATION_ID).apply();
        }
        else
        {
            // If none of the three extras is present, the stored value is null, which the editor
            // treats as removing the key.
            preferences.edit().putString(REGISTRATION_ID, intent.getStringExtra(REGISTRATION_ID)).apply();
        }
    }

    /**
     * Posts with the message text as tag and id 0. Two pushes of "Hello" give one notification,
     * the second replacing the first, while "Hello" then "Good news" give two.
     */
    private void showMessage(String message)
    {
        // This is the package's launcher intent, so tapping the notification opens the app as the
        // launcher would.
        Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
        Notification notification = new Notification.Builder(this)
            .setSmallIcon(R.drawable.ic_talvatia_status)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(message)
            .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)
            .build();
        // Tagged with its message, so that each message has its own notification
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(message, 0, notification);
    }
}
