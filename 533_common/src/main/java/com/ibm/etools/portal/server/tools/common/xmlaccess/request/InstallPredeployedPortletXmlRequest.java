/*
 * Builds an update request that registers an already deployed WAR as a predeployed, removable web
 * app. The request carries the WAR URL, the context root, and one portlet-app per application read
 * from the portlet model, with a portlet element for each portlet. Each portlet is flagged
 * provided or not from its WSRP_PRODUCER meta property. execute sends the request and, when it
 * succeeds and isPublished is set, records the web app and its EAR in
 * InstalledApplicationsManager. component, earComponent and server are inherited and must be set
 * before use.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.server.tools.common.internal.InstalledApplicationsManager;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessResponse;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.properties.PortletMetaProperties;

import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * Installs the given predeployed portlet.
 * 
 * The information that is communicated to the Portal is:
 * 	the web application
 *  the portlet application name
 *  the portlet names
 *  the portal access control information
 */
public class InstallPredeployedPortletXmlRequest extends
		AbstractPortletXmlRequest {

	/**
	 * When still null at build time, this is filled from server.getWarURL, and the derived value
	 * stays in the field for later builds.
	 */
	String url = null;

	/**
	 * Defaults to true. When false, execute skips updating the installed applications record.
	 */
	boolean isPublished = true;

	public boolean isPublished() {
		return isPublished;
	}

	public void setPublished(boolean isPublished) {
		this.isPublished = isPublished;
	}

	public InstallPredeployedPortletXmlRequest() {
		super("update", true,
				"PortalConfig_1.3.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	protected void createDocument() {

		// A component that is not a valid portlet module leaves doc null and adds no elements.
		if (!PortletArtifactEdit.isValidPortletModule(this.component)) {
			doc = null;
			return;
		}

		Element portal = createPortalActionElement(root,
				"locate"); //$NON-NLS-1$

		Element webApp = createElement(portal, "web-app");
		webApp.setAttribute("action", "update");
		webApp.setAttribute("active", "true");
		webApp.setAttribute("predeployed", "true");
		webApp.setAttribute("removable", "true");

		if (url == null)
			url = server.getWarURL(this.earComponent, this.component);

		// The uid comes from getWebAppUid, the same value execute later passes to addWebApp.
		webApp.setAttribute("uid", getWebAppUid(this.component));

		createTextNode(webApp, "url", url);
		createTextNode(webApp, "context-root", getContextRoot(this.component));

		// The artifact edit is opened for read only to fetch the model. It is disposed in finally
		// even if getPortletAppModel throws, and the model is used after disposal.
		PortletArtifactEdit portletAE = null;
		PortletAppModel model = null;
		try {
			portletAE = PortletArtifactEdit
					.getPortletArtifactEditForRead(this.component);
			model = portletAE.getPortletAppModel();
		} finally {
			if (portletAE != null)
				portletAE.dispose();
		}

		// app10 model: one portlet-app whose name is the app id and whose uid is the component
		// name plus ".war", so component "Foo" gives uid "Foo.war".
		if (model instanceof com.ibm.etools.portal.model.app10.PortletAppType) {
			com.ibm.etools.portal.model.app10.PortletAppType app = (com.ibm.etools.portal.model.app10.PortletAppType) model;
			Element portletApp = createElement(webApp, "portlet-app");
			portletApp.setAttribute("action", "update");
			portletApp.setAttribute("active", "true");
			portletApp.setAttribute("name", app.getId());
			portletApp.setAttribute("uid", this.component.getName() + ".war");
			createAccessControl(portletApp);
			String[] portlets = app.getPortletNames();
			for (int i = 0; i < portlets.length; i++) {
				Element portlet = createElement(portletApp, "portlet");
				portlet.setAttribute("action", "update");
				portlet.setAttribute("active", "true");
				portlet.setAttribute("name", portlets[i]);

				PortletMetaProperties pmp = PortletMetaProperties
						.getPortletMetaProperties(this.component, portlets[i]);
				// provided is always written explicitly, "true" only when the WSRP_PRODUCER meta
				// property is set for that portlet.
				if (pmp.getBooleanProperty("WSRP_PRODUCER"))
					portlet.setAttribute("provided", "true"); //$NON-NLS-1$ 
				else
					portlet.setAttribute("provided", "false"); //$NON-NLS-1$
			}

		} else if (model instanceof com.ibm.etools.portal.model.wps.PortletAppDef) {
			// wps model: one portlet-app per concrete portlet app, identified only by its own uid
			// with no name attribute. Any other model type, or null, leaves the web app with no
			// portlet-app children.
			com.ibm.etools.portal.model.wps.PortletAppDef app = (com.ibm.etools.portal.model.wps.PortletAppDef) model;

			for (Iterator concreteApps = app.getConcretePortletApps()
					.iterator(); concreteApps.hasNext();) {
				ConcretePortletApp concreteApp = (ConcretePortletApp) concreteApps
						.next();
				Element portletApp = createElement(webApp, "portlet-app");
				portletApp.setAttribute("action", "update");
				portletApp.setAttribute("active", "true");
				portletApp.setAttribute("uid", concreteApp.getUid());
				createAccessControl(portletApp);

				for (Iterator concretePortlets = concreteApp
						.getConcretePortlets().iterator(); concretePortlets
						.hasNext();) {
					ConcretePortlet concrete = (ConcretePortlet) concretePortlets
							.next();
					Element portlet = createElement(portletApp, "portlet");
					portlet.setAttribute("action", "update");
					portlet.setAttribute("active", "true");
					String n = concrete.getPortletName();
					portlet.setAttribute("name", n);
					PortletMetaProperties pmp = PortletMetaProperties
							.getPortletMetaProperties(this.component, n);
					if (pmp
							.getBooleanProperty("WSRP_PRODUCER"))
						portlet.setAttribute("provided", "true");
					else
						portlet.setAttribute("provided", "false");
				}
			}
		}
	}

	@Override
	public XMLAccessResponse execute() throws XMLAccessException {
		// A null or failed response is returned as is, without touching the installed applications
		// record.
		XMLAccessResponse response = super.execute();
		if (response == null || !response.isOK())
			return response;

		if (isPublished) {
			// update the installed application manager
			InstalledApplicationsManager manager = new InstalledApplicationsManager(
					server);
			// Uses the same uid as the web-app element in the request.
			manager.addWebApp(getWebAppUid(this.component));
			// The EAR is recorded only when this portlet was deployed inside one.
			if (this.earComponent != null)
				manager.addEAR(this.earComponent.getName());
			// save runs once, after both entries are added, so they are stored together.
			manager.save();
		}
		return response;
	}
}
