/*
 * Builds the same predeployed-portlet update request as InstallPredeployedPortletXmlRequest, with
 * three changes. It adds a display-name taken from the context root and also handles the app20
 * model. For app10 and app20 models, the portlet-app name is the WAR file name and the uid is the
 * app id, which is the reverse of the older request. A second constructor lets subclasses choose
 * the action, flag and schema while reusing the same document building and the post-execute
 * bookkeeping.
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

public class InstallPredeployedPortletXmlRequest_61 extends
		AbstractPortletXmlRequest {
	/**
	 * Null means the WAR URL is derived from server.getWarURL when the document is built.
	 */
	String url = null;

	/**
	 * When true, a successful execute records the web app and EAR in InstalledApplicationsManager.
	 */
	boolean isPublished = true;

	public boolean isPublished() {
		return isPublished;
	}

	public void setPublished(boolean isPublished) {
		this.isPublished = isPublished;
	}

	/**
	 * Default form, which uses the 1.3 schema.
	 */
	public InstallPredeployedPortletXmlRequest_61() {
		super("update", true,
				"PortalConfig_1.3.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Passes all three values through unchanged, so subclasses can target newer schemas.
	 */
	public InstallPredeployedPortletXmlRequest_61(String action,
			boolean createOids, String schemaVersion) {
		super(action, createOids, schemaVersion);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	protected void createDocument() {

		// An invalid portlet module leaves doc null and the request without content.
		if (!PortletArtifactEdit.isValidPortletModule(this.component)) {
			doc = null;
			return;
		}

		Element portal = createPortalActionElement(root,
				"locate"); //$NON-NLS-1$

		Element webApp = createElement(portal, "web-app"); //$NON-NLS-1$
		webApp.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		webApp.setAttribute("active", "true"); //$NON-NLS-1$   //$NON-NLS-2$
		webApp.setAttribute("predeployed", "true"); //$NON-NLS-1$  //$NON-NLS-2$
		webApp.setAttribute("removable", "true"); //$NON-NLS-1$    //$NON-NLS-2$

		// The derived URL is kept in the field, so later builds reuse it.
		if (url == null)
			url = server.getWarURL(this.earComponent, this.component);

		webApp.setAttribute("uid", getWebAppUid(this.component)); //$NON-NLS-1$

		createTextNode(webApp, "url", url); //$NON-NLS-1$
		createTextNode(webApp, "context-root", getContextRoot(this.component)); //$NON-NLS-1$

		// display name is the context root without its leading character
		String display = getContextRoot(this.component);
		// Requires a non-empty, non-null context root. For example, "/MyPortlet" gives display
		// name "MyPortlet".
		display = display.substring(1);

		createTextNode(webApp, "display-name", display); //$NON-NLS-1$

		// The edit is disposed in finally even if reading the model fails. Only the model object
		// is kept.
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

		// app10 model. For component "Foo" with app id "A", this gives name "Foo.war" and uid "A".
		if (model instanceof com.ibm.etools.portal.model.app10.PortletAppType) {
			com.ibm.etools.portal.model.app10.PortletAppType app = (com.ibm.etools.portal.model.app10.PortletAppType) model;
			Element portletApp = createElement(webApp, "portlet-app"); //$NON-NLS-1$
			portletApp.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
			portletApp.setAttribute("active", "true"); //$NON-NLS-1$       //$NON-NLS-2$
			// define the portlet-app@name as the name of the war archive in which this is deployed
			portletApp.setAttribute("name", this.component.getName() + ".war"); //$NON-NLS-1$       //$NON-NLS-2$
			portletApp.setAttribute("uid", app.getId());  //$NON-NLS-1$

			
			// Access control is attached to the portlet-app before its portlet children are added.
			createAccessControl(portletApp);
			
			String[] portlets = app.getPortletNames();
			for (int i = 0; i < portlets.length; i++) {
				Element portlet = createElement(portletApp, "portlet"); //$NON-NLS-1$
				portlet.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
				portlet.setAttribute("active", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				portlet.setAttribute("name", portlets[i]); //$NON-NLS-1$

                PortletMetaProperties pmp = PortletMetaProperties.getPortletMetaProperties(this.component, portlets[i]);
                // provided is always set, true only for portlets whose WSRP_PRODUCER meta property
                // is set.
                if(pmp.getBooleanProperty("WSRP_PRODUCER")) //$NON-NLS-1$
                    portlet.setAttribute("provided", "true"); //$NON-NLS-1$ //$NON-NLS-2$
                else
                    portlet.setAttribute("provided", "false"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} else if (model instanceof com.ibm.etools.portal.model.app20.PortletAppType) {
			// The app20 model gets the same layout as app10, so a maintainer changing one branch
			// usually needs to change the other. Reading the portlet names before setting uid has
			// no effect on the output.
			com.ibm.etools.portal.model.app20.PortletAppType app = (com.ibm.etools.portal.model.app20.PortletAppType) model;
			Element portletApp = createElement(webApp, "portlet-app"); //$NON-NLS-1$
			portletApp.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
			portletApp.setAttribute("active", "true"); //$NON-NLS-1$       //$NON-NLS-2$
			// define the portlet-app@name as the name of the war archive in which this is deployed
			portletApp.setAttribute("name", this.component.getName() + ".war"); //$NON-NLS-1$       //$NON-NLS-2$
			
			
			String[] portlets = app.getPortletNames();
            portletApp.setAttribute("uid", app.getId());  //$NON-NLS-1$

			
			createAccessControl(portletApp);
			for (int i = 0; i < portlets.length; i++) {
				Element portlet = createElement(portletApp, "portlet"); //$NON-NLS-1$
				portlet.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
				portlet.setAttribute("active", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				portlet.setAttribute("name", portlets[i]); //$NON-NLS-1$

                PortletMetaProperties pmp = PortletMetaProperties.getPortletMetaProperties(this.component, portlets[i]);
                // Same WSRP_PRODUCER rule as the app10 branch.
                if(pmp.getBooleanProperty("WSRP_PRODUCER")) //$NON-NLS-1$
                    portlet.setAttribute("provided", "true"); //$NON-NLS-1$ //$NON-NLS-2$
                else
                    portlet.setAttribute("provided", "false"); //$NON-NLS-1$ //$NON-NLS-2$
			}

		} else if (model instanceof com.ibm.etools.portal.model.wps.PortletAppDef) {
			// wps model: one portlet-app per concrete app with only its uid, no name. Any other
			// model type, or null, leaves the web app with no portlet-app children.
			com.ibm.etools.portal.model.wps.PortletAppDef app = (com.ibm.etools.portal.model.wps.PortletAppDef) model;

			for (Iterator concreteApps = app.getConcretePortletApps()
					.iterator(); concreteApps.hasNext();) {
				ConcretePortletApp concreteApp = (ConcretePortletApp) concreteApps
						.next();
				Element portletApp = createElement(webApp, "portlet-app"); //$NON-NLS-1$
				portletApp.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
				portletApp.setAttribute("active", "true"); //$NON-NLS-1$ //$NON-NLS-2$
				portletApp.setAttribute("uid", concreteApp.getUid()); //$NON-NLS-1$
				createAccessControl(portletApp);
				for (Iterator concretePortlets = concreteApp
						.getConcretePortlets().iterator(); concretePortlets
						.hasNext();) {
					ConcretePortlet concrete = (ConcretePortlet) concretePortlets
							.next();
					Element portlet = createElement(portletApp, "portlet"); //$NON-NLS-1$
					portlet.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
					portlet.setAttribute("active", "true"); //$NON-NLS-1$ //$NON-NLS-2$
					String n = concrete.getPortletName();
					portlet.setAttribute("name", n); //$NON-NLS-1$ 
					PortletMetaProperties pmp = PortletMetaProperties.getPortletMetaProperties(this.component, n);
                    // Portlet names come from each concrete portlet, and each name is used to look
                    // up its meta properties.
                    if(pmp.getBooleanProperty("WSRP_PRODUCER")) //$NON-NLS-1$
					    portlet.setAttribute("provided", "true"); //$NON-NLS-1$ //$NON-NLS-2$
                    else
                        portlet.setAttribute("provided", "false"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
	}
	
	

	@Override
	public XMLAccessResponse execute() throws XMLAccessException {
		// A null or failed response skips the bookkeeping and is returned unchanged.
		XMLAccessResponse response = super.execute();
		if (response == null || !response.isOK())
			return response;

		if (isPublished) {
			// update the installed application manager
			InstalledApplicationsManager manager = new InstalledApplicationsManager(
					server);
			// Records the same uid that was written to the web-app element.
			manager.addWebApp(getWebAppUid(this.component));
			// An EAR is only recorded when one is set.
			if (this.earComponent != null)
				manager.addEAR(this.earComponent.getName());
			// Persists both additions in one save.
			manager.save();
		}
		return response;
	}
}
