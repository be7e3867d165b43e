/*
 * Stand-in for Apache Jetspeed 1, which no registry serves: a portlet whose
 * action fills a Velocity context and whose template renders it.
 */
package org.apache.jetspeed.portal.portlets;

import java.io.StringWriter;

import org.apache.jetspeed.modules.actions.portlets.VelocityPortletAction;
import org.apache.jetspeed.util.Config;
import org.apache.turbine.util.RunData;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.context.Context;

public class VelocityPortlet extends AbstractPortlet {

	private String actionName;

	public VelocityPortlet(String actionName, Config portletConfig) {
		super(portletConfig);
		this.actionName = actionName;
	}

	/**
	 * Runs the portlet for one request: the event that the request names, or
	 * else doPerform, then the template that the action set.
	 */
	public String getContent(RunData rundata) throws Exception {
		Context context = new VelocityContext();
		context.put("portlet", this);
		context.put("data", rundata);
		VelocityPortletAction action = (VelocityPortletAction) Class.forName(actionName).newInstance();
		try {
			action.executeEvents(rundata, context);
		} catch (NoSuchMethodException e) {
			action.doPerform(rundata, context);
		}
		StringWriter html = new StringWriter();
		Velocity.mergeTemplate(rundata.getTemplateInfo().getScreenTemplate() + ".vm", context, html);
		return html.toString();
	}

}
