/*
 * Defines a JSP body tag that, at its end, passes its buffered body text through
 * ColorTableTagProxy.augment and prints the result to the page.
 */
package com.ibm.etools.siteedit.sitelib.handler;

import com.ibm.etools.siteedit.sitelib.core.ColorTableTagProxy;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class ColorTableTag extends BodyTagSupport {

    public ColorTableTag() {
        super();
    }

    public int doEndTag() throws JspException {
        ColorTableTagProxy proxy = new ColorTableTagProxy();
        try { 
            // The body is buffered by BodyTagSupport's default start, so only the augmented text
            // reaches the page.
            pageContext.getOut().println(proxy.augment(getBodyContent().getString()));
        } catch (Exception e) {
            // Any failure is rethrown as a JspException carrying its message.
            throw new JspException(e.getMessage());
        }
        return EVAL_PAGE;
    }
    
}
