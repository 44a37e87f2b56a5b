/*
 * Defines a JSP tag that wraps its body in a div whose class is the type attribute. doStartTag
 * prints the opening div, the body is written straight through, and doEndTag prints the closing
 * div.
 */
package com.ibm.etools.siteedit.sitelib.handler;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class FillerTag extends BodyTagSupport {
    
    /**
     * Defaults to empty, giving class="" when no type is set.
     */
    private String type = "";
    
    public FillerTag() {
        super();
    }

    public String getType() {
        return type;
    }

    public void setType(String string) {
        type = string;
    }
    
    public int doStartTag() throws JspException {
        try { 
            pageContext.getOut().println("<div class=\""+type+"\">");
        } catch (Exception e) {
            throw new JspException(e.getMessage());
        }
        // The body goes straight to the page between the two div tags.
        return EVAL_BODY_INCLUDE;
    }


    public int doEndTag() throws JspException {
        try {
            pageContext.getOut().println("</div>");
        } catch (Exception e) {
            throw new JspException(e.getMessage());
        }
        return EVAL_PAGE;
    }

}
