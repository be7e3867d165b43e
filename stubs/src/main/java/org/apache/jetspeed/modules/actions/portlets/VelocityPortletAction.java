/*
 * Stand-in for Apache Jetspeed 1, which no registry serves: the action of a
 * VelocityPortlet. Turbine's VelocityAction gives setTemplate and the
 * eventSubmit_ dispatch; doPerform hands the request to the hook of the
 * portlet's window state, given as the request parameter "mode".
 */
package org.apache.jetspeed.modules.actions.portlets;

import org.apache.jetspeed.portal.portlets.VelocityPortlet;
import org.apache.turbine.modules.actions.VelocityAction;
import org.apache.turbine.util.RunData;
import org.apache.velocity.context.Context;

public abstract class VelocityPortletAction extends VelocityAction {

	protected abstract void buildMaximizedContext(VelocityPortlet portlet, Context context, RunData rundata);

	protected abstract void buildConfigureContext(VelocityPortlet portlet, Context context, RunData rundata);

	protected abstract void buildNormalContext(VelocityPortlet portlet, Context context, RunData rundata);

	public void doPerform(RunData rundata, Context context) {
		VelocityPortlet portlet = (VelocityPortlet) context.get("portlet");
		String mode = rundata.getParameters().getString("mode", "");
		if (mode.equals("maximized")) {
			buildMaximizedContext(portlet, context, rundata);
		} else if (mode.equals("configure")) {
			buildConfigureContext(portlet, context, rundata);
		} else {
			buildNormalContext(portlet, context, rundata);
		}
	}

}
