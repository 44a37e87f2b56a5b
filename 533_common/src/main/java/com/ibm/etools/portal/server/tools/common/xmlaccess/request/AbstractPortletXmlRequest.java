/*
 * Base for XML requests about portlet projects: it passes the request type, the oid flag and the
 * schema version on to the superclass, and adds portlet-specific helpers. The parsed portlet.xml
 * root is cached in the instance on the first successful parse, and every later call returns it,
 * whichever component is passed. createAccessControl adds role mappings based on two boolean
 * request attributes. The page unique name and context root are derived from the web component.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.Logger;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest;

import java.io.InputStream;
import java.net.URL;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IResource;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Abstract class for XML request support classes that involve portlet projects
 *
 */
public abstract class AbstractPortletXmlRequest extends AbstractXmlRequest {
	
    /**
     * Stays null until a parse succeeds. Failed attempts are not cached, so the next call tries
     * again.
     */
    private Element portletXML = null;
    public static final String ATTR_ANONYMOUS_ACCESS = "anonymousAccess";
    public static final String ATTR_ALL_AUTHENTICATED_USERS = "allAuthenticatedUsers";
    
	/**
	 * ctor
	 * @param type - request type
	 * @param createOids - whether object ids are created
	 * @param schemaVersion - schema version of the request
	 */
	public AbstractPortletXmlRequest(String type, boolean createOids, String schemaVersion){
		super(type,createOids,schemaVersion); 
	}    
	
    /**
     * Return the web app uid of the given component
     * 
     * @param virtualComponent
     * @return
     */
    protected String getWebAppUid(IVirtualComponent virtualComponent) {
        return WPSDebugUtil.getWebAppUid(virtualComponent);
    }
    
    
    /**
     * Return the Context Root of the portlet web module project
     * 
     * @return
     */
    protected String getContextRoot(IVirtualComponent virtualComponent) {
        
        WebArtifactEdit webAE = null;
        try {
            webAE = WebArtifactEdit.getWebArtifactEditForRead(virtualComponent);
            String context = webAE.getServerContextRoot();
            // Adds a leading slash when it is missing, so "myapp" becomes "/myapp" while "/myapp"
            // is left as is.
            if (!context.startsWith("/")) {
                context = "/"+context;
            }
            return context;
        } finally {
            // The finally block releases the read-only artifact edit on both the normal path and
            // the exception path.
            webAE.dispose();
        }
    }
    
    /**
     * Return root element of portlet.xml for a specific project
     * 
     * @param portlet
     * @return
     */
    public Element getPortletXML(IVirtualComponent portlet) {
        
        // Once the cache is set, the argument is ignored and the same element is returned.
        if(portletXML == null){
            IResource curPortletXml = WPSDebugUtil.getPortletXml(portlet);

            if (curPortletXml == null) {
                if (Logger.isLog()) {
                    Logger.println(1, this, "getRootElement()", "curPortletXml = null");
                }
                return null;
            }

            DOMParser dom = null;
            try {
            	dom = new DOMParser();
            	// External DTD loading and external entity resolution are turned off, so only the
            	// file's own content is parsed.
            	dom.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            	dom.setFeature("http://xml.org/sax/features/external-general-entities", false);
            	dom.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            	StringBuffer urlStr = new StringBuffer();
                // The file URL is built from the resource's file-system location.
                urlStr.append("file:").append( curPortletXml.getLocation().toOSString() );
                if (Logger.isLog()) {
                    Logger.println(1, this, "getRootElement()", urlStr.toString() );
                }
                URL url = new URL(urlStr.toString());
                InputStream inStream = url.openStream();
                InputSource input = new InputSource(inStream);
                dom.parse(input);
            } catch (Exception e) {
                if (Logger.isLog()) {
                    Logger.println(4, this, "getRootElement()", e.toString());
                }
                // On any parse or I/O exception the error is logged at level 4 and null is
                // returned without touching the cache.
                return null;
            }
            Document curDoc = dom.getDocument();
            // Only the document's root element is kept.
            portletXML = curDoc.getDocumentElement();
        }
        return portletXML;
    }
    
    /**
     * Creates access control Xml for a portlet and adds it to the parent element
     * 
     * @param parent
     */
    protected void createAccessControl(Element parent) {
        
        Element accessControl = null;
        // allAuthenticatedUsers defaults to true and anonymousAccess to false, so with neither
        // attribute set a single Privileged User role is written.
        if (getBooleanAttributeValue(ATTR_ALL_AUTHENTICATED_USERS, true)) {
            
            // The access-control element is created only for the first role that is needed, and
            // both roles share it. When neither flag is set, nothing is added to parent.
            if (accessControl==null) {
                
                accessControl = createElement(parent, "access-control");
            }
            
            Element role = createElement(accessControl, "role");
            role.setAttribute("actionset", "Privileged User");
            role.setAttribute("update", "set");
            Element mapping = createElement(role, "mapping");
            mapping.setAttribute("subjectid", "all authenticated portal users");
            mapping.setAttribute("subjecttype", "user_group");
            mapping.setAttribute("update", "set");
        }
        
        if (getBooleanAttributeValue(ATTR_ANONYMOUS_ACCESS, false)) {
            
            if (accessControl==null) {
                
                accessControl = createElement(parent, "access-control");
            }
            
            Element role = createElement(accessControl, "role");
            role.setAttribute("actionset", "User");
            role.setAttribute("update", "set");
            Element mapping = createElement(role, "mapping");
            mapping.setAttribute("subjectid", "anonymous portal user");
            mapping.setAttribute("subjecttype", "user");
            mapping.setAttribute("update", "set");
        }
    }
    
    /**
     * Generates the unique name for a portlet page
     * 
     * @param webAppUid
     * @return
     */
	protected String generatePortletPageUniqueName(String webAppUid) {
		// The web app uid is appended to a fixed prefix, so uid "abc" gives
		// "ibm.portal.rational.portlets.abc".
		return "ibm.portal.rational.portlets." + webAppUid;
	}
	
	
    /**
     * Looks up the component's web app uid and builds the page name from it.
     */
    protected String generatePortletPageUniqueName(IVirtualComponent virtualComponent) {
    	return generatePortletPageUniqueName(getWebAppUid(virtualComponent));
	}
    
	/**
	 * By default nothing to do after execution
	 */
	public void postExecution(){
	    
	}
}
