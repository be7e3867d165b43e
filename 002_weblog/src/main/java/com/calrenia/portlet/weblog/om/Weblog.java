package com.calrenia.portlet.weblog.om;

import org.apache.torque.om.Persistent;

/** Weblog object model
 */
public class Weblog extends BaseWeblog implements Persistent
{
}
