package com.calrenia.portlet.weblog.om;

import com.calrenia.portlet.weblog.util.WebLogUtil;

import java.text.DateFormat;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.torque.om.Persistent;

public class WeblogMessage extends BaseWeblogMessage implements Persistent
{
    /**
     * Formats the posted date as a friendly looking string
     *
     * @param lc Locale
     * @return String posted date
     */
    public String getFormattedPostedDate(Locale lc)
    {
        // A new DateFormat is built on each call because DateFormat instances are not thread-safe.
        DateFormat df =
                DateFormat.getDateTimeInstance(DateFormat.LONG,
                        DateFormat.LONG, lc);
        return df.format(this.getPostedDate());
    }

    /**
     * Formats the title, if necessary escaping HTML as needed
     *
     * @return String formatted message
     */
    public String getFormattedTitle()
    {
        // Only the exact string "html" passes markup through unchanged. Any other format type,
        // including "plain", is escaped.
        if (this.getMessageFormatType().equals(WebLogUtil.HTML))
        {
            return this.getTitle();
        }
        else
        {
            String title = this.getTitle();
            // Only angle brackets are replaced, so stored text cannot open a tag. Ampersands and
            // quotes stay as typed.
            title = StringUtils.replace(title, "<", "&lt;");
            title = StringUtils.replace(title, ">", "&gt;");
            return (title);
        }
    }

    /**
     * Format the message, handling HTML and whitespace as needed.
     * Displays HTML as it is, and converts newlines to HTML line
     * breaks for all other messages
     *
     * @return String formatted message
     */
    public String getFormattedMessage()
    {
        if (this.getMessageFormatType().equals(WebLogUtil.HTML))
        {
            return this.getMessage();
        }
        else
        {
            String msg = this.getMessage();
            msg = StringUtils.replace(msg, "<", "&lt;");
            msg = StringUtils.replace(msg, ">", "&gt;");
            // Newlines become tags only after the brackets are escaped. Reversing the order would
            // turn each break into "&lt;br /&gt;". For example, "a<b\nc" becomes "a&lt;b<br />c".
            msg = StringUtils.replace(msg, "\n", "<br />");
            return (msg);
        }
    }//end getFormattedMessage
}
