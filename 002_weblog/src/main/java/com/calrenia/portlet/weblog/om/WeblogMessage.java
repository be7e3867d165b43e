package com.calrenia.portlet.weblog.om;

import com.calrenia.portlet.weblog.util.WebLogUtil;

import java.text.DateFormat;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.torque.om.Persistent;

/** Weblog message object model
 */
public class WeblogMessage extends BaseWeblogMessage implements Persistent
{
    public String getFormattedPostedDate(Locale lc){
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG,lc);
        return df.format(getPostedDate());
    }

    public String getFormattedTitle() {
        if ( getMessageFormatType().equals(WebLogUtil.HTML) ) {
            String title = getTitle();
            return title;
        } else {
            String title = getTitle();
            title =  StringUtils.replace(title,"&", "&amp;");
            title =  StringUtils.replace(title,"<", "&lt;");       
            title =  StringUtils.replace(title,">", "&gt;");
            return title;
         }
     }

    public String getFormattedMessage() {
        if (getMessageFormatType().equals(WebLogUtil.HTML)) {
            String msg = getMessage();
            return msg;
        } else {
            String msg = getMessage();
            msg =  StringUtils.replace(msg,"&", "&amp;");
            msg =  StringUtils.replace(msg,"<", "&lt;");       
            msg =  StringUtils.replace(msg,">", "&gt;");       
            msg =  StringUtils.replace(msg,"\n", "<br />");   
            return msg;
        }
     }

}
