package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * Deploys the site designing portlet (a JSR 168 application whose web module uid is its id plus
 * ".webmod") from a WAR URL, puts it on its own page under the portal's home and maps the page to
 * the friendly URL "SiteDesignPortlet". Without a URL the deployed portlet is only located and
 * placed; with delete, the web module deployed under another id is removed first.
 */
public class DeployPortletAndAddOnPage extends AbstractPortletXmlRequest {

	protected static final String WEBAPP_UNIQUENAME = "com.ibm.sitedesignportletproject.SiteDesignPortlet"; //$NON-NLS-1$
	protected static final String PORTLET_NAME = "SiteDesignPortlet"; //$NON-NLS-1$
	protected static final String PORTLET_REF = "rationalportletSiteDesignPortlet"; //$NON-NLS-1$
	protected static final String PAGE_REF = "SiteDesignPortlet"; //$NON-NLS-1$
	protected static final String PAGE_UNIQUENAME = "ibm.portal.rational.portlets.SiteDesignPortletProject.SiteDesignPortlet"; //$NON-NLS-1$

	/** id of the portlet application (version included) */
	protected String portletId;
	/** remove the web module deployed under another id first */
	protected boolean delete;
	/** URL of the WAR to deploy, or null when it is deployed already */
	protected String url;

	public DeployPortletAndAddOnPage(String id, String url, boolean deleteApp) {
		this("update", true, "PortalConfig_1.4.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
		this.portletId = id;
		this.delete = deleteApp;
		this.url = url;
	}

	protected DeployPortletAndAddOnPage(String type, boolean createOids, String schemaVersion) {
		super(type, createOids, schemaVersion);
	}

	protected void createDocument() {
		Element portal = createPortalActionElement(root, "locate"); //$NON-NLS-1$
		createWebApp(portal);
		createAddToPage(portal);
		createUrlMapping(portal);
	}

	protected void createWebApp(Element portal) {
		if (delete) {
			Element old = createElement(portal, "web-app"); //$NON-NLS-1$
			old.setAttribute("action", "delete"); //$NON-NLS-1$ //$NON-NLS-2$
			old.setAttribute("uniquename", WEBAPP_UNIQUENAME); //$NON-NLS-1$
		}
		String action = url != null ? "update" : "locate"; //$NON-NLS-1$ //$NON-NLS-2$
		Element webApp = createElement(portal, "web-app"); //$NON-NLS-1$
		webApp.setAttribute("action", action); //$NON-NLS-1$
		webApp.setAttribute("uid", portletId + ".webmod"); //$NON-NLS-1$ //$NON-NLS-2$
		if (url != null) {
			webApp.setAttribute("active", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			webApp.setAttribute("uniquename", WEBAPP_UNIQUENAME); //$NON-NLS-1$
			createTextNode(webApp, "url", url); //$NON-NLS-1$
		}
		Element portletApp = createElement(webApp, "portlet-app"); //$NON-NLS-1$
		portletApp.setAttribute("action", action); //$NON-NLS-1$
		portletApp.setAttribute("uid", portletId); //$NON-NLS-1$
		if (url != null) {
			portletApp.setAttribute("active", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			createAccessControl(portletApp);
		}
		Element portlet = createElement(portletApp, "portlet"); //$NON-NLS-1$
		portlet.setAttribute("action", action); //$NON-NLS-1$
		portlet.setAttribute("name", PORTLET_NAME); //$NON-NLS-1$
		portlet.setAttribute("objectid", PORTLET_REF); //$NON-NLS-1$
		if (url != null)
			portlet.setAttribute("active", "true"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The page under the portal's home holding the portlet, html markup only. */
	protected void createAddToPage(Element portal) {
		Set markups = new HashSet();
		markups.add("html"); //$NON-NLS-1$
		Element home = createElement(portal, "content-node"); //$NON-NLS-1$
		home.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
		home.setAttribute("uniquename", "ibm.portal.Home"); //$NON-NLS-1$ //$NON-NLS-2$
		home.setAttribute("objectid", "MyPortalParentPage"); //$NON-NLS-1$ //$NON-NLS-2$
		Element page = createElement(portal, "content-node"); //$NON-NLS-1$
		page.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		page.setAttribute("objectid", PAGE_REF); //$NON-NLS-1$
		page.setAttribute("active", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		page.setAttribute("content-parentref", "MyPortalParentPage"); //$NON-NLS-1$ //$NON-NLS-2$
		page.setAttribute("create-type", "explicit"); //$NON-NLS-1$ //$NON-NLS-2$
		page.setAttribute("ordinal", "first"); //$NON-NLS-1$ //$NON-NLS-2$
		page.setAttribute("type", "page"); //$NON-NLS-1$ //$NON-NLS-2$
		page.setAttribute("preserve-old-layout", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		page.setAttribute("uniquename", PAGE_UNIQUENAME); //$NON-NLS-1$
		createMarkups(page, markups);
		createLocales(page, getStringAttributeValue("labelTitle", Messages.AddPortletPageXmlRequest_4)); //$NON-NLS-1$
		createAccessControl(page);
		Element container = createElement(page, "component"); //$NON-NLS-1$
		container.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("ordinal", "-1"); //$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("orientation", "V"); //$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("type", "container"); //$NON-NLS-1$ //$NON-NLS-2$
		Element control = createElement(container, "component"); //$NON-NLS-1$
		control.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		control.setAttribute("ordinal", "100"); //$NON-NLS-1$ //$NON-NLS-2$
		control.setAttribute("type", "control"); //$NON-NLS-1$ //$NON-NLS-2$
		Element instance = createElement(control, "portletinstance"); //$NON-NLS-1$
		instance.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		instance.setAttribute("portletref", PORTLET_REF); //$NON-NLS-1$
	}

	/** Maps the friendly URL "SiteDesignPortlet" (under the root context) to the page. */
	protected void createUrlMapping(Element portal) {
		Element rootContext = createElement(portal, "url-mapping-context"); //$NON-NLS-1$
		rootContext.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
		rootContext.setAttribute("label", ""); //$NON-NLS-1$ //$NON-NLS-2$
		Element context = createElement(rootContext, "url-mapping-context"); //$NON-NLS-1$
		context.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		context.setAttribute("label", PAGE_REF); //$NON-NLS-1$
		createTextNode(context, "portal-uri", "nm:oid:" + PAGE_UNIQUENAME); //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected void createMarkups(Element parent, Set markups) {
		for (Iterator it = markups.iterator(); it.hasNext();) {
			Element markup = createElement(parent, "supported-markup"); //$NON-NLS-1$
			markup.setAttribute("markup", (String) it.next()); //$NON-NLS-1$
			markup.setAttribute("update", "set"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	protected void createLocales(Element parent, String text) {
		for (int i = 0; i < LOCALES.length; i++) {
			Element e = createElement(parent, "localedata"); //$NON-NLS-1$
			e.setAttribute("locale", LOCALES[i]); //$NON-NLS-1$
			createTextNode(e, "title", text); //$NON-NLS-1$
		}
	}
}
