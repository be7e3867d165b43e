/*
 * Turns each weblog editor request into one pass through a fresh WebLogEditorController: set the
 * editor template, expose WebLogUtil's constants to Velocity, build the controller for the
 * logged-in user's name, run at most one change (add, edit or delete), reselect messages, then
 * call putAll. Maximized, configure and normal views all go through doWeblog_editor, so they
 * render the same template and context.
 */
package com.calrenia.portlet.weblog.modules.actions.portlets;

import com.calrenia.portlet.weblog.controller.WebLogEditorController;
import com.calrenia.portlet.weblog.util.WebLogUtil;

import org.apache.jetspeed.modules.actions.portlets.VelocityPortletAction;
import org.apache.jetspeed.om.security.JetspeedUser;
import org.apache.jetspeed.portal.portlets.VelocityPortlet;
import org.apache.turbine.util.RunData;
import org.apache.velocity.app.FieldMethodizer;
import org.apache.velocity.context.Context;

public class WebLogEditorPortletAction extends VelocityPortletAction
{
    static String CLASS_NAME = "WebLogEditorPortletAction";

    /**
     * Maximized mode has no layout of its own; it renders exactly as the normal view.
     */
    protected void buildMaximizedContext(VelocityPortlet portlet,
                                         Context context,
                                         RunData rundata) {
        buildNormalContext(portlet,context,rundata);
    }

    protected void buildConfigureContext(VelocityPortlet portlet,
                                         Context context,
                                         RunData rundata) {
        buildNormalContext(portlet,context,rundata);
    }

    protected void buildNormalContext(VelocityPortlet portlet,
                                      Context context,
                                      RunData rundata) {
        // With no action parameter the view only selects and shows messages, changing nothing.
        doWeblog_editor(rundata,context);
    } 

    public void doWeblog_editor(RunData rundata, Context context) {
        WebLogEditorController editor = this.setup(context, rundata,
                                         WebLogUtil.EDITOR_TEMPLATE);
        editor.selectWeblogMessage();
        editor.putAll();
    }

    public void doWeblog_editor_add_weblogmessage(RunData rundata,
                                                  Context context) {
        WebLogEditorController editor = this.setup(context, rundata, 
                                         WebLogUtil.EDITOR_TEMPLATE);
        // The change runs before selectWeblogMessage, so the selection is made after the add; the
        // edit and delete handlers keep the same order, with putAll last.
        editor.addWeblogMessage();
        editor.selectWeblogMessage();
        editor.putAll();
    }

    public void doWeblog_editor_edit_weblogmessage(RunData rundata,
                                                   Context context) {
        WebLogEditorController editor = this.setup(context, rundata,
                                         WebLogUtil.EDITOR_TEMPLATE);
        editor.editWeblogMessage();
        editor.selectWeblogMessage();
        editor.putAll();
    }

    public void doWeblog_editor_delete_weblogmessage(RunData rundata,
                                                     Context context) {
        WebLogEditorController editor = this.setup(context, rundata,
                                         WebLogUtil.EDITOR_TEMPLATE);
        editor.deleteWeblogMessage();
        editor.selectWeblogMessage();
        editor.putAll();
    }

    private WebLogEditorController setup(Context context, 
                               RunData rundata,
                               String template) {
        // The template is set before anything else, so every handler renders the editor template
        // whichever action ran.
        this.setTemplate(rundata,template);

        // FieldMethodizer lets Velocity templates read WebLogUtil's public static fields by name
        // through the WEBLOGUTIL key.
        context.put(WebLogUtil.WEBLOGUTIL,new FieldMethodizer(new WebLogUtil()));

        // The cast requires the session user to be a JetspeedUser; any other User type throws
        // ClassCastException here, before a controller exists.
        return new WebLogEditorController(context,
                             rundata,
                             ((JetspeedUser)rundata.getUser()).getUserName());
    }
}
