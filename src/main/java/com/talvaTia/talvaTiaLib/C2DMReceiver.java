package com.talvaTia.talvaTiaLib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives C2DM's intents and hands each to the app's LocalService, MainService in the app's package.
 */

public class C2DMReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Intent service = new Intent(intent);
        service.setClassName(context, context.getPackageName() + ".MainService");
        context.startService(service);
    }
}
