/*
 * Stand-in for Apache Jetspeed 1, which no registry serves: the base of the
 * portal's portlets, holding the portlet's configuration.
 */
package org.apache.jetspeed.portal.portlets;

import org.apache.jetspeed.util.Config;

public abstract class AbstractPortlet {

	private Config portletConfig;

	protected AbstractPortlet(Config portletConfig) {
		this.portletConfig = portletConfig;
	}

	public Config getPortletConfig() {
		return this.portletConfig;
	}

}
