/*
 * Prints navigation links for the current page. Each attribute setter forwards its value to
 * NavigationTagProxy, which holds all the settings. doEndTag sets the context root, calls init
 * with the servlet path and the real site path, then reads the proxy's style path, maps it to a
 * real path and sets it back. Finally it prints the string returned by the proxy's doEndTag. The
 * style path is read only after init and set before rendering, and that order of calls is kept
 * here.
 */
package com.ibm.etools.siteedit.sitelib.handler;

import com.ibm.etools.siteedit.sitelib.core.NavigationTagProxy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class NavigationTag extends TagSupport {

    private final boolean DEBUG = false;
    /**
     * Holds every attribute value and does the rendering; each tag instance gets its own proxy.
     */
    private NavigationTagProxy proxy;

    public NavigationTag() {
        super();
        this.proxy = new NavigationTagProxy();
    }

    public void setSite(String value){
        proxy.setSite(value);
    }

    public void setDirection(String value){
        proxy.setDirection(value);
    }

    public void setHomelink(String value){
        proxy.setHomelink(value);
    }
    
    public void setParentlink(String value){
        proxy.setParentlink(value);
    }
    
    public void setAncestorlink(String value){
        proxy.setAncestorlink(value);
    }
    
    public void setSelflink(String value){
        proxy.setSelflink(value);
    }
    
    public void setChildrenlink(String value){
        proxy.setChildrenlink(value);
    }
    
    public void setFirstchildlink(String value){
        proxy.setFirstChildlink(value);
    }
    
    public void setTopchildrenlink(String value){
        proxy.setTopChildrenlink(value);
    }
    
    public void setSiblinglink(String value){
        proxy.setSiblinglink(value);
    }
    
    public void setNextlink(String value){
        proxy.setNextlink(value);
    }
    
    public void setPreviouslink(String value){
        proxy.setPreviouslink(value);
    }
    
    public void setType(String value){
        proxy.setType(value);
    }

    public int doEndTag() throws JspException {

        // The servlet path keeps its leading slash here and is passed to init as it is.
        String jsp = ((HttpServletRequest) super.pageContext.getRequest())
                .getServletPath();
        
        // Maps the site attribute to a filesystem path through the servlet context.
        String sitemap = super.pageContext.getServletContext().getRealPath(
                proxy.getSite());
        
        String contextRoot = ((HttpServletRequest) super.pageContext
                .getRequest()).getContextPath();
        
        // Set before init, so the proxy has the context root from the start of its work.
        proxy.setContextRoot(contextRoot);
        
        try {
            proxy.init(jsp, sitemap);
            // The proxy gives a web path, which is mapped to a filesystem path and handed back
            // before rendering.
            String stylePath = getRealPath(proxy.getStylePath());
            proxy.setRealStylePath(stylePath);
            super.pageContext.getOut().println(proxy.doEndTag());
        } catch (Exception e) {
            // Any failure from init or rendering becomes a JspException carrying its message.
            throw new JspException(e.getMessage());
        }
        return EVAL_PAGE;
    }

    /**
     * get real full path based on the absolute path.
     * 
     * @param absoluteFile
     * @return String
     */
    public String getRealPath(String absoluteFile) {
        return super.pageContext.getServletContext().getRealPath(absoluteFile);
    }

}
