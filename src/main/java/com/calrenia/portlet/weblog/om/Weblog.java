package com.calrenia.portlet.weblog.om;

import java.util.List;

import org.apache.torque.TorqueException;
import org.apache.torque.om.Persistent;
import org.apache.torque.util.Criteria;
import org.apache.turbine.util.Log;

public class Weblog extends BaseWeblog implements Persistent
{
    private static String CLASS_NAME = "Weblog";
    /**
     * Stays null until a setCachedWeblogMessages call succeeds, and becomes null again after a
     * failed load, so readers must check for null.
     */
    private List cachedWeblogMessages = null;

    /**
     * Returns the cached List of WeblogMessage objects, or null if
     * nothing has been cached yet or loading them failed.
     */
    public List getCachedWeblogMessages()
    {
        return cachedWeblogMessages;
    }
    /**
     * Caches the WeblogMessage objects of this weblog using an empty Criteria.
     */
    public void setCachedWeblogMessages()
    {
        // The empty Criteria adds no conditions of its own.
        setCachedWeblogMessages(new Criteria());
    }


    /**
     * Criteria argument version of setCachedWeblogMessages(). Call this
     * method directly when you want to add conditions to the
     * query for the cached WeblogMessage objects.
     */
    public void setCachedWeblogMessages(Criteria crit)
    {
        try
        {
            cachedWeblogMessages = this.getWeblogMessages(crit);
        }
        catch (TorqueException e)
        {
            Log.warn(CLASS_NAME + ": " + e.toString());
            // A failed reload drops any earlier list rather than keeping stale messages.
            cachedWeblogMessages = null;
        }
    }
}
