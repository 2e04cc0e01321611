/*
 * Checks the C2DM path end to end under Robolectric. It covers the REGISTER request made at start
 * and how REGISTRATION and RECEIVE broadcasts sent through AppHost.c2dm change the stored
 * preferences, the log and the notifications. Each test relies on a fresh application, which is
 * why unregisteredClearsTheId stores its own id first.
 */
package com.brivinia.com.jazar_new_now;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.talvaTia.talvaTiaLib.TalvaTiaActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainReceiverTest
{
    private static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";

    private SharedPreferences preferences()
    {
        // These are the same default preferences that LocalService writes, reached through the
        // same Application.
        return PreferenceManager.getDefaultSharedPreferences(AppHost.application());
    }

    @Test
    public void startRegistersWithC2DMAndItsAnswerKeepsTheRegistrationId() throws Exception
    {
        AppHost.start();
        // The first started service is the REGISTER request, because start() runs onCreate and
        // onCreate calls registerC2DM.
        Intent register = shadowOf(AppHost.application()).getNextStartedService();
        assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
        // This is the value of the app's c2dm_sender string resource.
        assertEquals("sender@example.com", register.getStringExtra("sender"));
        assertNotNull(register.getParcelableExtra("app"));

        // With only registration_id=id-1 present, handleRegistration reaches its last branch and
        // stores id-1.
        AppHost.c2dm(REGISTRATION, "registration_id", "id-1");
        assertEquals("id-1", preferences().getString("registration_id", null));
    }

    @Test
    public void unregisteredClearsTheId() throws Exception
    {
        // An id is stored first so that the removal has something to clear.
        AppHost.c2dm(REGISTRATION, "registration_id", "id-1");
        // Only the presence of the unregistered extra matters; its value is never read.
        AppHost.c2dm(REGISTRATION, "unregistered", "com.brivinia.com.jazar_new_now");
        assertFalse(preferences().contains("registration_id"));
    }

    @Test
    public void anErrorKeepsNoIdAndIsLogged() throws Exception
    {
        AppHost.c2dm(REGISTRATION, "error", "SERVICE_NOT_AVAILABLE");
        assertFalse(preferences().contains("registration_id"));
        // get(0) expects the failure to be the first entry logged under this tag.
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("LocalService").get(0);
        assertEquals(Log.ERROR, logged.type);
        assertTrue(logged.msg.contains("SERVICE_NOT_AVAILABLE"));
    }

    @Test
    public void aMessageEndsInANotificationThatOpensTheApp() throws Exception
    {
        AppHost.c2dm("com.google.android.c2dm.intent.RECEIVE", "message", "Hello");

        NotificationManager manager = AppHost.application().getSystemService(NotificationManager.class);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        // Exactly one notification is expected, because the single message gives a single tag.
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        // The title is the app_name string resource.
        assertEquals("Jazar New Now", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_talvatia_status, notification.getSmallIcon().getResId());
        // The saved intent is the package's launch intent, so tapping the notification opens the
        // launcher activity.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TalvaTiaActivity.class.getName(), open.getComponent().getClassName());
    }
}
