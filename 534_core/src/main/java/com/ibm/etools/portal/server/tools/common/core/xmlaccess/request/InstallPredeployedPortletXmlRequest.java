package com.ibm.etools.portal.server.tools.common.core.xmlaccess.request;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.properties.PortletMetaProperties;

import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * Installs a predeployed portlet: registers the web module the server already installed (at the
 * given URL, with its context root) with the portal, with its portlet applications, portlets and
 * access control (as 533_common's common.xmlaccess.request one).
 */
public class InstallPredeployedPortletXmlRequest extends AbstractPortletXmlRequest {

	String url = null;

	/**
	 * Whether the application counts as published. 533's version then records it with its
	 * installed applications manager (typed on 533's server); the core framework keeps no such
	 * record, and its one caller (the deploy portlet operation) sets false.
	 */
	boolean isPublished = true;

	public InstallPredeployedPortletXmlRequest(String schemaVersion) {
		super("update", true, schemaVersion); //$NON-NLS-1$
	}

	public void setPublished(boolean isPublished) {
		this.isPublished = isPublished;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	protected void createDocument() {
		// no request for a component that is no portlet module
		if (!PortletArtifactEdit.isValidPortletModule(this.component)) {
			doc = null;
			return;
		}
		Element portal = createPortalActionElement(root, "locate"); //$NON-NLS-1$
		Element webApp = createElement(portal, "web-app"); //$NON-NLS-1$
		webApp.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		webApp.setAttribute("active", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		webApp.setAttribute("predeployed", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		webApp.setAttribute("removable", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		webApp.setAttribute("uid", getWebAppUid(this.component)); //$NON-NLS-1$
		createTextNode(webApp, "url", url); //$NON-NLS-1$
		createTextNode(webApp, "context-root", getContextRoot(this.component)); //$NON-NLS-1$

		PortletArtifactEdit portletAE = null;
		PortletAppModel model = null;
		try {
			portletAE = PortletArtifactEdit.getPortletArtifactEditForRead(this.component);
			model = portletAE.getPortletAppModel();
		} finally {
			if (portletAE != null)
				portletAE.dispose();
		}
		if (model instanceof com.ibm.etools.portal.model.app10.PortletAppType) {
			com.ibm.etools.portal.model.app10.PortletAppType app = (com.ibm.etools.portal.model.app10.PortletAppType) model;
			Element portletApp = createElement(webApp, "portlet-app"); //$NON-NLS-1$
			portletApp.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
			portletApp.setAttribute("active", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			portletApp.setAttribute("name", app.getId()); //$NON-NLS-1$
			portletApp.setAttribute("uid", this.component.getName() + ".war"); //$NON-NLS-1$ //$NON-NLS-2$
			createAccessControl(portletApp);
			String[] portlets = app.getPortletNames();
			for (int i = 0; i < portlets.length; i++) {
				createPortlet(portletApp, portlets[i]);
			}
		} else if (model instanceof com.ibm.etools.portal.model.wps.PortletAppDef) {
			com.ibm.etools.portal.model.wps.PortletAppDef app = (com.ibm.etools.portal.model.wps.PortletAppDef) model;
			for (Iterator concreteApps = app.getConcretePortletApps().iterator(); concreteApps.hasNext();) {
				ConcretePortletApp concreteApp = (ConcretePortletApp) concreteApps.next();
				Element portletApp = createElement(webApp, "portlet-app"); //$NON-NLS-1$
				portletApp.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
				portletApp.setAttribute("active", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				portletApp.setAttribute("uid", concreteApp.getUid()); //$NON-NLS-1$
				createAccessControl(portletApp);
				for (Iterator concretePortlets = concreteApp.getConcretePortlets().iterator(); concretePortlets.hasNext();) {
					createPortlet(portletApp, ((ConcretePortlet) concretePortlets.next()).getPortletName());
				}
			}
		}
	}

	/** A portlet, provided (for WSRP) when its WSRP_PRODUCER meta property is set. */
	private void createPortlet(Element portletApp, String name) {
		Element portlet = createElement(portletApp, "portlet"); //$NON-NLS-1$
		portlet.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		portlet.setAttribute("active", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		portlet.setAttribute("name", name); //$NON-NLS-1$
		PortletMetaProperties pmp = PortletMetaProperties.getPortletMetaProperties(this.component, name);
		portlet.setAttribute("provided", pmp.getBooleanProperty("WSRP_PRODUCER") ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
