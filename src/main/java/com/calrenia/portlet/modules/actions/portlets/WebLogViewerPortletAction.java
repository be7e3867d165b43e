/*
 * Handles the weblog viewer portlet: every render mode builds a viewer controller, runs a paged,
 * date-filtered weblog query and publishes the results and request state to the Velocity context.
 * Setup selects the viewer template and exposes the utility's constants before the query runs.
 */
package com.calrenia.portlet.modules.actions.portlets;

import com.calrenia.portlet.weblog.controller.WebLogViewerController;
import com.calrenia.portlet.weblog.util.WebLogUtil;

import org.apache.jetspeed.modules.actions.portlets.VelocityPortletAction;
import org.apache.jetspeed.portal.portlets.VelocityPortlet;
import org.apache.turbine.util.RunData;
import org.apache.velocity.app.FieldMethodizer;
import org.apache.velocity.context.Context;

public class WebLogViewerPortletAction extends VelocityPortletAction {
	static String CLASS_NAME = "WebLogViewerPortletAction";

	// --------------------------------------------------------- Public Methods --

	protected void buildMaximizedContext(VelocityPortlet portlet, Context context, RunData rundata) {
		// Maximized and configure modes show the same listing as normal mode.
		buildNormalContext(portlet, context, rundata);
	}

	protected void buildConfigureContext(VelocityPortlet portlet, Context context, RunData rundata) {
		this.buildNormalContext(portlet, context, rundata);
	}

	protected void buildNormalContext(VelocityPortlet portlet, Context context, RunData rundata) {
		doWeblog_viewer(rundata, context);
	}

	public void doWeblog_viewer(RunData rundata, Context context) {
		WebLogViewerController viewer = setup(context, rundata, WebLogUtil.VIEWER_TEMPLATE);
		viewer.selectMessageByDate();
		viewer.putAll();
	}

	/******************************************
	 * PRIVATE METHOD
	 ******************************************/

	private WebLogViewerController setup(Context context, RunData rundata, String template) {
		this.setTemplate(rundata, template);
		context.put(WebLogUtil.WEBLOGUTIL, new FieldMethodizer(new WebLogUtil()));
		// The owner comes from the portlet's init parameter, defaulting to null; the controller
		// treats null as no configured owner and falls back to the request or the logged-in user.
		VelocityPortlet portlet = (VelocityPortlet)context.get("portlet");
		return new WebLogViewerController(context, rundata, portlet.getPortletConfig().getInitParameter(WebLogUtil.USER_NAME, null));
	}

}
