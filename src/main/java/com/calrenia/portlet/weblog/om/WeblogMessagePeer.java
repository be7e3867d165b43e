/*
 * Subclass of the generated WeblogMessage peer that passes joined selects with Weblog on to the
 * base class.
 */
package com.calrenia.portlet.weblog.om;

import java.util.List;

import org.apache.torque.TorqueException;
import org.apache.torque.util.Criteria;

public class WeblogMessagePeer extends BaseWeblogMessagePeer
{
    public static List doSelectJoinWeblog(Criteria c) throws TorqueException
    {
        return BaseWeblogMessagePeer.doSelectJoinWeblog(c);
    }
}
