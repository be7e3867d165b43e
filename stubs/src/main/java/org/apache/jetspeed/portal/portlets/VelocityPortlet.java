/*
 * Stand-in for Apache Jetspeed 1, which no registry serves: a portlet whose
 * action fills a Velocity context and whose template renders it.
 */
package org.apache.jetspeed.portal.portlets;

import org.apache.jetspeed.util.Config;

public class VelocityPortlet extends AbstractPortlet {

	public VelocityPortlet(Config portletConfig) {
		super(portletConfig);
	}

}
