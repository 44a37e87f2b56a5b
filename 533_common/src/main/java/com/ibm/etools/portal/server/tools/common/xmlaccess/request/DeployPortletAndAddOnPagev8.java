/*
 * Builds an XML access update request that deploys a portlet web app and places it on a page under
 * the portal home page, validated against the 8.0.0 schema. createDocument appends everything
 * under one locate portal element: first the web app, then the page, then the URL mapping. The
 * page step is overridden here. It first locates the home node to get a local object id, then
 * updates a child page that holds markup, a localized title, a resource aggregation profile,
 * access control and a nested container, control and portlet instance tree.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * Deploys a portlet and creates/updates a page with the given portlet on it.
 */
public class DeployPortletAndAddOnPagev8 extends DeployPortletAndAddOnPage {

	
	/**
	 * Constructor which creates an update request for the given portlet app.
	 */
	public DeployPortletAndAddOnPagev8(String id, String url, boolean deleteApp) {
		// The portletId, delete and url fields are inherited, so they can only be assigned after
		// the super constructor has set up the request.
		super("update", true, "PortalConfig_8.0.0.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
		this.portletId = id;
		this.delete = deleteApp;
		this.url = url;
	}

	@Override
	protected void createDocument() {
		// All three steps below append children to this same portal element, so the web app comes
		// first and the URL mapping comes last in the request.
		Element portal = createPortalActionElement(root, "locate"); //$NON-NLS-1$
		createWebApp(portal);
		createAddToPage(portal);	
		createUrlMapping(portal);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void createAddToPage(Element portal) {
		String componentPrefix = "siteDesigning.portlets.";
		// The markup set passed to createMarkups holds only "html".
		Set toInsert = new HashSet();
		toInsert.add("html");
		// This node only locates the home page and tags it with objectid MyPortalParentPage. The
		// page node below points to that tag through content-parentref, so this node must come
		// first in the request.
		Element vcn = createElement(portal, "content-node");
		vcn.setAttribute("action", "locate");
		vcn.setAttribute("uniquename", "ibm.portal.Home");
		vcn.setAttribute("objectid", "MyPortalParentPage");
		// vcn is reused for the page node itself, which is updated in place or created explicitly
		// as the first child of the located home page.
		vcn = createElement(portal, "content-node");
		vcn.setAttribute("objectid", "SiteDesignPortlet");
		vcn.setAttribute("action", "update");
		vcn.setAttribute("active", "true");
		vcn.setAttribute("content-parentref", "MyPortalParentPage");
		vcn.setAttribute("create-type", "explicit");
		vcn.setAttribute("ordinal", "first");
		vcn.setAttribute("type", "page");
		vcn.setAttribute("preserve-old-layout", "true");
		vcn.setAttribute("uniquename", "ibm.portal.rational.portlets.SiteDesignPortletProject.SiteDesignPortlet");
		createMarkups(vcn, toInsert);
		// The page title is the labelTitle attribute value, or the packaged default message when
		// that attribute is not set.
		createLocales(vcn, getStringAttributeValue("labelTitle", Messages.AddPortletPageXmlRequest_4)); //$NON-NLS-1$
		// The parameter's text is the profile path, and update="set" gives it that single value.
		Element param = createTextNode(vcn, "parameter", "profiles/profile_full.json");
		param.setAttribute("name", "resourceaggregation.profile");
		param.setAttribute("type", "string");
		param.setAttribute("update", "set");		
		
		createAccessControl(vcn);
		// Each later createElement call nests inside the previous component, which yields page,
		// then vertical container, then horizontal control, then portlet instance. For example,
		// this uniquename is "siteDesigning.portlets.pageContainer".
		Element component = createElement(vcn, "component");
		component.setAttribute("action", "update");
		component.setAttribute("ordinal", "-1");
		component.setAttribute("orientation", "V");
		component.setAttribute("type", "container");
		component.setAttribute("uniquename", componentPrefix + "pageContainer");
		component = createElement(component, "component");
		component.setAttribute("action", "update");
		component.setAttribute("ordinal", "100");
		component.setAttribute("orientation", "H");
		component.setAttribute("type", "control");
		// Resolves to
		// "siteDesigning.portlets.projectHContainer.SiteDesignPortletProject.SiteDesignPortlet".
		String uniquename = componentPrefix + "projectHContainer." + "SiteDesignPortletProject.SiteDesignPortlet";
		component.setAttribute("uniquename", uniquename);
		component = createElement(component, "portletinstance");
		component.setAttribute("action", "update");
		// portletref names the portlet object to show. The uniquename resolves to
		// "siteDesigning.portlets.portletInstance.SiteDesignPortletProject.SiteDesignPortlet".
		component.setAttribute("portletref", "rationalportletSiteDesignPortlet");
		uniquename = componentPrefix + "portletInstance" + "." + "SiteDesignPortletProject.SiteDesignPortlet";
		component.setAttribute("uniquename", uniquename);		
	}
}
