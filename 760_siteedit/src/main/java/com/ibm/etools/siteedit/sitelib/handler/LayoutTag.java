/*
 * Renders the current page from its site layout. While the body runs, nested area tags hand their
 * content to putAreaContent. doEndTag then resolves the layout file for the current servlet path
 * through LayoutTagProxy, gets an HTMLOutput and writes it. An HTMLInclude entry triggers a
 * servlet include of the named resource, an HTMLBodyContent entry prints buffered area text, and
 * any other entry is printed through its string form.
 */
package com.ibm.etools.siteedit.sitelib.handler;

import com.ibm.etools.siteedit.sitelib.core.HTMLBodyContent;
import com.ibm.etools.siteedit.sitelib.core.HTMLInclude;
import com.ibm.etools.siteedit.sitelib.core.HTMLOutput;
import com.ibm.etools.siteedit.sitelib.core.LayoutTagProxy;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.TagSupport;

public class LayoutTag extends TagSupport {
    private final boolean DEBUG = false;
    
    /**
     * Holds the site attribute and the area contents collected during the body; each tag instance
     * gets its own proxy.
     */
    private LayoutTagProxy proxy;
    
    public LayoutTag() {
        super();
        proxy = new LayoutTagProxy();
    }

    public void setSite(String site) {
        proxy.setSite(site);
    }

    /**
     * The body runs directly so nested area tags can register their content before doEndTag builds
     * the page.
     */
    public int doStartTag() {        
        //Don't print anything when you start. Do the work in doEndtag()
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        String site = proxy.getSite();
        // Turns the site attribute into a filesystem path through the servlet context.
        String sitePath = getRealPath(site);
        String path = ((HttpServletRequest)super.pageContext.getRequest()).getServletPath();
        // Drops the leading slash, so "/docs/page.jsp" becomes "docs/page.jsp" before the layout
        // lookup.
        path = removeSlash(path);
        
        HTMLOutput output = null;
        try {
            String layout = proxy.getLayout(sitePath,path);
            // The layout name from the site is mapped to a real path before it is parsed.
            layout = getRealPath(layout);
    
            output = proxy.getHTML(layout);
        } catch (Exception e) {
            throw new JspException(e.getMessage());
        }

        //Now process the output and include any content from jsp
        for (Iterator iter = output.iterator(); iter.hasNext();) {
            Object elem = iter.next();
            try {
                if (elem instanceof HTMLInclude) {
                    HTMLInclude ic = (HTMLInclude) elem;
                    // Flushing first keeps earlier text ahead of the included resource's output.
                    super.pageContext.getOut().flush(); // flush output before include
                    super.pageContext.include(ic.getName());
                } else if (elem instanceof HTMLBodyContent) {
                    HTMLBodyContent htmlBody = (HTMLBodyContent) elem;
                    // The wrapped object must be a BodyContent; getString returns the text it
                    // buffered.
                    BodyContent body = (BodyContent)htmlBody.getBodyContent();
                    pageContext.getOut().println(body.getString());
                 //Just print whatever you see....
                } else {
                    pageContext.getOut().println(elem);
                }
            } catch (Exception e) {
                throw new JspException(e.getMessage());
            }
        }

        return EVAL_PAGE;      
    }
    
    private String removeSlash(String path){
        // An empty servlet path makes substring(1) throw.
        return path.substring(1);
    }

    public void putAreaContent(String id, BodyContent content) {
        proxy.putAreaContent(id, content);
    }

    public BodyContent getAreaContent(String id) {
        return (BodyContent) proxy.getAreaContent(id);
    }

    /**
     * get real full path based on the absolute path.
     * @param absoluteFile
     * @return String
     */
    private String getRealPath (String absoluteFile) {
        // ServletContext.getRealPath returns null when the container cannot map the path to a
        // file.
        return super.pageContext.getServletContext().getRealPath(absoluteFile);
    }
    
}
