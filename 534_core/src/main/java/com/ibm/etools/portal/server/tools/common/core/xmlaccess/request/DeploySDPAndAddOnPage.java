package com.ibm.etools.portal.server.tools.common.core.xmlaccess.request;

import com.ibm.etools.portal.server.tools.common.xmlaccess.request.Messages;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * An XML access request that deploys the site design portlet and adds it on a page.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class DeploySDPAndAddOnPage extends AbstractPortletXmlRequest {
	protected String portletId;
	protected String url;
	protected boolean delete;
	private boolean hasIBMTheme;
	private boolean hasFullPageProfile;

	protected static final String ATTR_LABELTITLE = "labelTitle"; //$NON-NLS-1$
	protected static final String URL_MAPPING = "portal-url"; //$NON-NLS-1$
	protected static final String PORTAL_THEME = "portalThemeObjId"; //$NON-NLS-1$
	protected static final String PORTLET_NAME = "SiteDesignPortlet"; //$NON-NLS-1$

	/**
	 * creates an xml access request that deploys the SDP and puts the portlet on a new page below the home page.
	 *
	 * @param schemaVersion
	 */
	public DeploySDPAndAddOnPage(String schemaVersion, String pId, String url, boolean deleteApp, boolean hasIBMTheme, boolean hasFullPageProfile) {
		super("update", true, schemaVersion); //$NON-NLS-1$
		this.portletId = pId;
		this.delete = deleteApp;
		this.url = url;
		this.hasIBMTheme = hasIBMTheme;
		this.hasFullPageProfile = hasFullPageProfile;
	}

	@Override
	protected void createDocument() {
		// The theme, the web app and the page are all written as children of this one locate
		// element, in document order, so later elements can refer to object ids set by earlier
		// ones.
		Element portal = createPortalActionElement(root, "locate"); //$NON-NLS-1$

		if(hasIBMTheme) {
			Element themeNode = createElement(portal, "theme"); //$NON-NLS-1$
			themeNode.setAttribute("action", "locate");
			themeNode.setAttribute("uniquename", "ibm.portal.theme.Portal"); //$NON-NLS-1$ //$NON-NLS-2$
			// Binds the located theme to a local object id so the new page can point at it through
			// themeref; only valid when this block was emitted.
			themeNode.setAttribute("objectid", PORTAL_THEME); //$NON-NLS-1$ 
		}

		createWebApp(portal);

		createAddToPage(portal);
	}

	/**
	 * Creates the <web-app> element and it's children.
	 *
	 * @param portal
	 *            the element node representing the <portal> element.
	 */
	protected void createWebApp(Element portal) {
		// if we have an URL build the request to optionally delete the old component, then update.
		if( url != null && !url.equals("") ) { //$NON-NLS-1$
			// Declared once because the delete element and the update element are both direct
			// children of portal; the variable is simply reused.
			Element webApp = null;
			
			// Delete the old SDP releated elements from the server.
			if(delete) {
				// The delete comes before the update in the document, so the old web app is
				// removed first and then deployed again from the given url.
				webApp = createElement(portal, "web-app"); //$NON-NLS-1$
				webApp.setAttribute("action", "delete"); //$NON-NLS-1$ //$NON-NLS-2$
				webApp.setAttribute("uniquename", "com.ibm.sitedesignportletproject.SiteDesignPortlet"); //$NON-NLS-1$ //$NON-NLS-2$
			}

			webApp = createElement(portal, "web-app"); //$NON-NLS-1$
			webApp.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
			webApp.setAttribute("active", "true");
			webApp.setAttribute("predeployed", "true");
			webApp.setAttribute("removable", "true");
			// The web module uid is the portlet id with ".webmod" appended, for example "abc"
			// gives "abc.webmod".
			webApp.setAttribute("uid", portletId + ".webmod");
			webApp.setAttribute("uniquename", "com.ibm.sitedesignportletproject.SiteDesignPortlet"); //$NON-NLS-1$ //$NON-NLS-2$

			createTextNode(webApp, "url", this.url); //$NON-NLS-1$
			createTextNode(webApp, "context-root", "/.SiteDesignPortletProject");
			createTextNode(webApp, "display-name", ".SiteDesignPortletProject");
			
			Element portletApp = createElement(webApp, "portlet-app"); //$NON-NLS-1$
			portletApp.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
			portletApp.setAttribute("active", "true");
			portletApp.setAttribute("name", "SiteDesignPortletProject.war");
			portletApp.setAttribute("uid", portletId);
			createAccessControl(portletApp);

			Element portlet = createElement(portletApp, "portlet"); //$NON-NLS-1$
			portlet.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
			portlet.setAttribute("active", "true");
			portlet.setAttribute("name", PORTLET_NAME); //$NON-NLS-1$
			portlet.setAttribute("provided", "false");
			portlet.setAttribute("uniquename", "com.ibm.sdp.portlet"); //$NON-NLS-1$ //$NON-NLS-2$
			// This object id is the name the page's portletinstance uses as its portletref, so the
			// two strings must stay the same.
			portlet.setAttribute("objectid", "rationalportletSiteDesignPortlet");
				
		} else {
			// use a locate if the web app is already deployed
			Element webApp = createElement(portal, "web-app"); //$NON-NLS-1$
			// With no url (null or empty) nothing is uploaded; the existing web app is only
			// located so its portlet can still be referenced.
			webApp.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
			webApp.setAttribute("uniquename", "com.ibm.sitedesignportletproject.SiteDesignPortlet"); //$NON-NLS-1$ //$NON-NLS-2$

			Element portletApp = createElement(webApp, "portlet-app"); //$NON-NLS-1$
			portletApp.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
			portletApp.setAttribute("uid", portletId);

			Element portlet = createElement(portletApp, "portlet"); //$NON-NLS-1$
			portlet.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
			portlet.setAttribute("name", PORTLET_NAME); //$NON-NLS-1$
			// Same object id as in the update branch, so createAddToPage works whichever branch
			// ran.
			portlet.setAttribute("objectid", "rationalportletSiteDesignPortlet");
		}
	}

	/**
	 * Creates the node to put this portlet on a new page below the home page
	 *
	 * @param portal
	 *            the element node representing the <portal> element.
	 */
	protected void createAddToPage(Element portal) {
		// create supported markups
		Set markups = new HashSet();
		markups.add("html"); //$NON-NLS-1$

		// Removes the earlier page by unique name before it is created again; this only happens
		// when the web app was also deleted.
		if(delete) {
			Element contentNode = createElement(portal, "content-node"); //$NON-NLS-1$
			contentNode.setAttribute("action", "delete"); //$NON-NLS-1$ //$NON-NLS-2$
			contentNode.setAttribute("uniquename", "ibm.portal.rational.portlets.SiteDesignPortletProject.SiteDesignPortlet");
		}
		
		// locate the parent page.
		Element contentNode = createElement(portal, "content-node"); //$NON-NLS-1$
		contentNode.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("uniquename", "ibm.portal.Home"); //$NON-NLS-1$ //$NON-NLS-2$
		// The home page is located and bound to this id, which the new page names as its
		// content-parentref.
		contentNode.setAttribute("objectid", "MyPortalParentPage"); //$NON-NLS-1$ //$NON-NLS-2$
		
		contentNode.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$

		// Create the node and components to add to the located page.
		contentNode = createElement(portal, "content-node"); //$NON-NLS-1$
		contentNode.setAttribute("objectid", PORTLET_NAME); //$NON-NLS-1$
		contentNode.setAttribute("action",	"update"); //$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("active", "true");
		// The new page is placed under the located home page through the object id bound above.
		contentNode.setAttribute("content-parentref", "MyPortalParentPage"); //$NON-NLS-1$ //$NON-NLS-2$
		if(hasIBMTheme) {
			// Only set when the theme locate was emitted in createDocument, because otherwise
			// PORTAL_THEME would not resolve.
			contentNode.setAttribute("themeref", PORTAL_THEME);
		}
		contentNode.setAttribute("create-type", "explicit");
		// "first" puts the new page ahead of its siblings under the home page.
		contentNode.setAttribute("ordinal", "first"); //$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("type", "page"); //$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("preserve-old-layout", "true");
		contentNode.setAttribute("uniquename", "ibm.portal.rational.portlets.SiteDesignPortletProject.SiteDesignPortlet");

		// set the markups
		createMarkups(contentNode, markups);

		// create the labels
		createLocales(contentNode, getStringAttributeValue(ATTR_LABELTITLE, Messages.AddPortletPageXmlRequest_4));

		// Without a full page profile, set the resource aggregation profile parameter
		if (!hasFullPageProfile){
			// The profile parameter is only added when the server has no full page profile of its
			// own.
			Element parameter = createTextNode(contentNode, "parameter", "profiles/profile_full.json");
			parameter.setAttribute("name", "resourceaggregation.profile");
			parameter.setAttribute("type", "string");
			parameter.setAttribute("update", "set");
		}

		// set the access control
		createAccessControl(contentNode);

		// create the container
		Element container = createElement(contentNode, "component"); //$NON-NLS-1$
		container.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		// Nests a vertical container and then a horizontal control that holds the portlet
		// instance.
		container.setAttribute("ordinal", "-1"); //$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("orientation", "V"); //$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("type", "container"); //$NON-NLS-1$ //$NON-NLS-2$

		// create the control column
		container = createElement(container, "component"); //$NON-NLS-1$
		container.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("ordinal", "100"); //$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("orientation", "H"); //$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("type", "control"); //$NON-NLS-1$ //$NON-NLS-2$

		//set the portlet instance
		Element instance = createElement(container, "portletinstance"); //$NON-NLS-1$
		instance.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		instance.setAttribute("portletref", "rationalportletSiteDesignPortlet"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Add url mappings to the given element.
	 *
	 * @param parent
	 *            the element to add the url mapping context to.
	 */
	protected void createUrlMapping(Element parent) {
		// create the urlMappingContext block
		Element urlMappingContext = createElement(parent, "url-mapping-context"); //$NON-NLS-1$
		urlMappingContext.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		urlMappingContext.setAttribute("label", PORTLET_NAME); //$NON-NLS-1$

		// create the new mapping
		Element urlMapping = createElement(urlMappingContext, URL_MAPPING);
		urlMapping.setAttribute("resourceref", PORTLET_NAME); //$NON-NLS-1$
		urlMapping.setAttribute("locale", "en"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	// helpers
	/**
	 * Adds a supported-markup element with update="set" for each markup.
	 */
	protected void createMarkups(Element parent, Set markups) {
		// loop over the markups
		Iterator it = markups.iterator();
		while ( it.hasNext() ) {
			Element markup = createElement(parent, "supported-markup"); //$NON-NLS-1$
			markup.setAttribute("markup", (String) it.next()); //$NON-NLS-1$
			markup.setAttribute("update", "set");
		}
	}

	/**
	 * Creates localedata for all locales.
	 */
	protected void createLocales(Element parent, String text) {
		// loop over the locales
		for ( int i = 0; i < LOCALES.length; i++ ) {
			// Writes one localedata per entry in LOCALES, and every one gets the same title text.
			Element e = createElement(parent, "localedata"); //$NON-NLS-1$
			e.setAttribute("locale", LOCALES[i]); //$NON-NLS-1$
			createTextNode(e, "title", text); //$NON-NLS-1$
		}
	}
}
