/*
 * Stand-in for Apache Jetspeed 1, which no registry serves: the action of a
 * VelocityPortlet. Turbine's VelocityAction gives setTemplate and the
 * eventSubmit_ dispatch; doPerform hands the request to the action's hook.
 */
package org.apache.jetspeed.modules.actions.portlets;

import org.apache.jetspeed.portal.portlets.VelocityPortlet;
import org.apache.turbine.modules.actions.VelocityAction;
import org.apache.turbine.util.RunData;
import org.apache.velocity.context.Context;

public abstract class VelocityPortletAction extends VelocityAction {

	protected abstract void buildNormalContext(VelocityPortlet portlet, Context context, RunData rundata);

	public void doPerform(RunData rundata, Context context) {
		buildNormalContext((VelocityPortlet) context.get("portlet"), context, rundata);
	}

}
