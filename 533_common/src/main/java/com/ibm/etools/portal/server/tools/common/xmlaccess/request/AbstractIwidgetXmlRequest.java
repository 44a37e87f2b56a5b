/*
 * Base for XML access requests on iWidgets, adding a helper that subclasses call to append an
 * access-control block to an element they build.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest;

import org.w3c.dom.Element;

public abstract class AbstractIwidgetXmlRequest extends AbstractXmlRequest {

    private Element iwidgetXML = null;
    
    public static final String ATTR_ANONYMOUS_ACCESS = "anonymousAccess";
    public static final String ATTR_ALL_AUTHENTICATED_USERS = "allAuthenticatedUsers";

    public AbstractIwidgetXmlRequest(String type, boolean createOids, String schemaVersion) {
    	super(type,createOids,schemaVersion);
    }
    
    /**
     * Appends access-control, then role, then mapping under parent, giving the Privileged User
     * action set to the all authenticated portal users group; role and mapping both carry update
     * set.
     */
    protected void createAccessControl(Element parent) {
        Element accessControl = null;
        accessControl = createElement(parent, "access-control");
        	
        Element role = createElement(accessControl, "role");
        role.setAttribute("actionset", "Privileged User");
        role.setAttribute("update", "set");
        Element mapping = createElement(role, "mapping");
        mapping.setAttribute("subjectid", "all authenticated portal users");
        mapping.setAttribute("subjecttype","user_group");
        mapping.setAttribute("update", "set");
    }
}
