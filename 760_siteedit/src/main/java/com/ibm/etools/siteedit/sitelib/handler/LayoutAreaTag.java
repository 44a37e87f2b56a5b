/*
 * Captures the body of an area tag and, at its end, stores it in the nearest enclosing LayoutTag
 * under this tag's id. The body is buffered by the container and kept through setBodyContent, and
 * this tag prints nothing itself. Without an enclosing LayoutTag the body is dropped.
 */
package com.ibm.etools.siteedit.sitelib.handler;

import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Hands its body content to the enclosing layout tag.
 */
public class LayoutAreaTag extends BodyTagSupport {
    
    private boolean DEBUG = false;
    private String id;
    private BodyContent bodyContent;

    /**
     * Looked up by name on the first doEndTag and cached for later calls.
     */
    static Class layoutTagClass;

    public LayoutAreaTag() {
        super();
    }
        
    public void setId(String id) {
        this.id = id;
    }
    
    public void setBodyContent(BodyContent bodyContent) {
        this.bodyContent = bodyContent;
    }

    public int doEndTag() {
        Tag ancestor = 
            TagSupport.findAncestorWithClass(this, 
                layoutTagClass == null 
                    ? (layoutTagClass = loadClass("com.ibm.etools.siteedit.sitelib.handler.LayoutTag")) 
                    : layoutTagClass);
        
        // Outside a LayoutTag nothing is stored, so the captured body never appears on the page.
        if (ancestor != null) {
            ((LayoutTag) ancestor).putAreaContent(id, bodyContent);
            if(DEBUG) System.out.println(id+" ["+bodyContent.toString()+"]");
        }
        return EVAL_PAGE;
    }
    
    /**
     * Turns a missing class into a NoClassDefFoundError so the lookup in doEndTag needs no checked
     * exception.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
