/*
 * Stand-in for Apache Cordova's Android PluginManager: init() loads the plugin entries (name and class)
 * of the app's res/xml/config.xml.
 */
package org.apache.cordova;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class PluginManager
{
    public final Map<String, String> entries = new HashMap<String, String>();
    private final Context context;

    public PluginManager(Context context)
    {
        this.context = context;
    }

    public void init()
    {
        int id = context.getResources().getIdentifier("config", "xml", context.getPackageName());
        XmlResourceParser xml = context.getResources().getXml(id);
        try
        {
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next())
            {
                if (event == XmlPullParser.START_TAG && "plugin".equals(xml.getName()))
                {
                    entries.put(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
                }
            }
        }
        catch (Exception e)
        {
            throw new RuntimeException("Cannot read config.xml", e);
        }
        finally
        {
            xml.close();
        }
    }
}
