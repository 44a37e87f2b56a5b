/*
 * Prints a site map. The level and image attributes go to SiteMapTagProxy. doEndTag passes it the
 * real path of the site file named by SiteManager, the servlet path and the context path, then
 * prints the HTML it returns.
 */
package com.ibm.etools.siteedit.sitelib.handler;

import com.ibm.etools.siteedit.site.model.SiteManager;
import com.ibm.etools.siteedit.sitelib.core.SiteMapTagProxy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class SiteMapTag extends TagSupport {
    private final boolean DEBUG = false;
    private SiteMapTagProxy proxy;
    
    public SiteMapTag() {
        super();
        proxy = new SiteMapTagProxy();
    }

    public void setLevel(String s) {
        proxy.setLevel(s);
    }

    public void setImage(String s) {
        proxy.setImage(s);
    }

    public int doEndTag() throws JspException {
        // The servlet path keeps its leading slash here and is passed on unchanged.
        String path = ((HttpServletRequest)super.pageContext.getRequest()).getServletPath();
        String site = SiteManager.getSiteFile(); 
        // Maps the site file named by SiteManager to a filesystem path through the servlet
        // context.
        String sitePath = super.pageContext.getServletContext().getRealPath(site);
        String contextRoot = ((HttpServletRequest)super.pageContext.getRequest()).getContextPath();

        try {
            String htmlout = proxy.doEndTag(sitePath,path,contextRoot);
            super.pageContext.getOut().println(htmlout);
        } catch (Exception e) {
            // Any failure from the proxy or the write becomes a JspException carrying its message.
            throw new JspException(e.getMessage());
        }
        return EVAL_PAGE;
    }

}
