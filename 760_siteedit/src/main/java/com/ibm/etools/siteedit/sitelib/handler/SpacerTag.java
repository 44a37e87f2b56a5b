/*
 * Defines a JSP tag that lets its body through unchanged and prints a non-breaking space entity
 * after it.
 */
package com.ibm.etools.siteedit.sitelib.handler;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class SpacerTag extends TagSupport {

    public SpacerTag() {
        super();
    }

    public int doStartTag() {
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        try {
            pageContext.getOut().println("&nbsp;");
        } catch (Exception e) {
            throw new JspException(e.getMessage());
        }
        return EVAL_PAGE;
    }

}
