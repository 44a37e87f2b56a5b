package com.ibm.etools.portal.server.tools.common.core.xmlaccess.request;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.properties.PortletMetaProperties;

import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * An XML access update request that registers the component's web module (its WAR at the given
 * URL) with the portal, with its portlet applications and portlets (as 533_common's
 * common.xmlaccess.request one).
 */
public class InstallWebAppXmlRequest extends AbstractPortletXmlRequest {

	private String url = null;

	public InstallWebAppXmlRequest(String url, String schemaVersion) {
		super("update", true, schemaVersion); //$NON-NLS-1$
		this.url = url;
	}

	@Override
	protected void createDocument() {
		Element portal = createPortalActionElement(root, "locate"); //$NON-NLS-1$
		Element webApp = createElement(portal, "web-app"); //$NON-NLS-1$
		webApp.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		webApp.setAttribute("active", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		webApp.setAttribute("uid", getWebAppUid(component)); //$NON-NLS-1$
		createTextNode(webApp, "url", url); //$NON-NLS-1$
		PortletArtifactEdit portletAE = null;
		PortletAppModel model = null;
		try {
			portletAE = PortletArtifactEdit.getPortletArtifactEditForRead(component);
			model = portletAE.getPortletAppModel();
		} finally {
			if (portletAE != null) {
				portletAE.dispose();
			}
		}
		if (model instanceof com.ibm.etools.portal.model.app10.PortletAppType) {
			com.ibm.etools.portal.model.app10.PortletAppType app = (com.ibm.etools.portal.model.app10.PortletAppType) model;
			createPortletApp(webApp, app.getId(), app.getPortletNames());
		} else if (model instanceof com.ibm.etools.portal.model.app20.PortletAppType) {
			com.ibm.etools.portal.model.app20.PortletAppType app = (com.ibm.etools.portal.model.app20.PortletAppType) model;
			createPortletApp(webApp, app.getId(), app.getPortletNames());
		} else if (model instanceof PortletAppDef) {
			// each concrete portlet application is its own portlet-app, keyed by its uid
			for (Iterator concreteApps = ((PortletAppDef) model).getConcretePortletApps().iterator(); concreteApps.hasNext();) {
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

	/** A portlet-app named after the model id, with the WAR name as uid, and its portlets. */
	private void createPortletApp(Element webApp, String name, String[] portlets) {
		Element portletApp = createElement(webApp, "portlet-app"); //$NON-NLS-1$
		portletApp.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		portletApp.setAttribute("active", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		portletApp.setAttribute("name", name); //$NON-NLS-1$
		portletApp.setAttribute("uid", component.getName() + ".war"); //$NON-NLS-1$ //$NON-NLS-2$
		createAccessControl(portletApp);
		for (int i = 0; i < portlets.length; i++) {
			createPortlet(portletApp, portlets[i]);
		}
	}

	/** A portlet, provided (for WSRP) when its WSRP_PRODUCER meta property is set. */
	private void createPortlet(Element portletApp, String name) {
		Element portlet = createElement(portletApp, "portlet"); //$NON-NLS-1$
		portlet.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		portlet.setAttribute("active", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		portlet.setAttribute("name", name); //$NON-NLS-1$
		PortletMetaProperties pmp = PortletMetaProperties.getPortletMetaProperties(component, name);
		portlet.setAttribute("provided", pmp.getBooleanProperty("WSRP_PRODUCER") ? "true" : "false"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
