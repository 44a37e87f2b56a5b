/*
 * Builds an update request, checked against the PortalConfig_1.3 schema, that places one web-app
 * element for the inherited component under a locate portal action. The web-app carries the given
 * url and a tree of portlet-app and portlet elements. createDocument starts from the inherited
 * root and hands off to createWebApp. createWebApp reads the component's portlet model and picks
 * one of three layouts by the model's runtime type. Every web-app, portlet-app and portlet element
 * it writes gets action update and active true.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.properties.PortletMetaProperties;

import java.util.Iterator;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;

public class InstallWebAppXmlRequest extends AbstractPortletXmlRequest
{

	/**
	 * Location written into the url child of the web-app; it stays null when the protected
	 * no-argument constructor is used.
	 */
	private String url = null;

	protected InstallWebAppXmlRequest()
	{
		super("update", true, "PortalConfig_1.3.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public InstallWebAppXmlRequest(String url)
	{
		super("update", true, "PortalConfig_1.3.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
		this.url = url;
	}

	@Override
	protected void createDocument()
	{
		Element portal = createPortalActionElement(root, "locate");
		// Reads the inherited component field, so that field must be set before the document is
		// built.
		createWebApp(portal, component, url);
	}

	/**
	 * Adds a web-app element for the component, with its portlet applications
	 * and portlets, to the given portal element.
	 * 
	 * @param portal
	 * @param component
	 * @param url
	 */
	protected void createWebApp(Element portal, IVirtualComponent component, String url)
	{
		Element webApp = createElement(portal, "web-app");
		webApp.setAttribute("action", "update");
		webApp.setAttribute("active", "true");
		webApp.setAttribute("uid", getWebAppUid(component));
		createTextNode(webApp, "url", url);
		// The artifact edit is opened read-only and disposed in the finally block even when
		// reading the model throws; the model reference is kept and used after disposal.
		PortletArtifactEdit portletAE = null;
		PortletAppModel model = null;

		try
		{
			portletAE = PortletArtifactEdit.getPortletArtifactEditForRead(component);
			model = portletAE.getPortletAppModel();
		}
		finally
		{
			if (portletAE != null)
			{
				portletAE.dispose();
			}
		}
		// app10 model: one portlet-app named by the model id, with one portlet child per entry of
		// getPortletNames; an empty name array gives a portlet-app with no portlets.
		if (model instanceof PortletAppType)
		{
			PortletAppType app = (PortletAppType) model;
			Element portletApp = createElement(webApp, "portlet-app");
			portletApp.setAttribute("action", "update");
			portletApp.setAttribute("active", "true");
			portletApp.setAttribute("name", app.getId());
			// Example: a component named Shop gives the uid Shop.war.
			portletApp.setAttribute("uid", component.getName() + ".war");
			createAccessControl(portletApp);
			String[] portlets = app.getPortletNames();
			for (int i = 0; i < portlets.length; i++)
			{
				Element portlet = createElement(portletApp, "portlet");
				portlet.setAttribute("action", "update");
				portlet.setAttribute("active", "true");
				portlet.setAttribute("name", portlets[i]);
				PortletMetaProperties pmp = PortletMetaProperties.getPortletMetaProperties(component, portlets[i]);
				// provided is true only when the portlet's WSRP_PRODUCER meta property is true;
				// otherwise it is written as false rather than left out.
				if (pmp.getBooleanProperty("WSRP_PRODUCER"))
				{
					portlet.setAttribute("provided", "true");
				}
				else
				{
					portlet.setAttribute("provided", "false");
				}
			}

			return;
		}
		// app20 model: the same layout as the app10 branch, built from the app20 types.
		if (model instanceof com.ibm.etools.portal.model.app20.PortletAppType)
		{
			com.ibm.etools.portal.model.app20.PortletAppType app = (com.ibm.etools.portal.model.app20.PortletAppType) model;
			Element portletApp = createElement(webApp, "portlet-app");
			portletApp.setAttribute("action", "update");
			portletApp.setAttribute("active", "true");
			portletApp.setAttribute("name", app.getId());
			portletApp.setAttribute("uid", component.getName() + ".war");
			createAccessControl(portletApp);
			String[] portlets = app.getPortletNames();
			for (int i = 0; i < portlets.length; i++)
			{
				Element portlet = createElement(portletApp, "portlet");
				portlet.setAttribute("action", "update");
				portlet.setAttribute("active", "true");
				portlet.setAttribute("name", portlets[i]);
				PortletMetaProperties pmp = PortletMetaProperties.getPortletMetaProperties(component, portlets[i]);
				if (pmp.getBooleanProperty("WSRP_PRODUCER"))
				{
					portlet.setAttribute("provided", "true");
				}
				else
				{
					portlet.setAttribute("provided", "false");
				}
			}

			return;
		}
		// PortletAppDef model: one portlet-app per concrete portlet application, with its uid
		// taken from that application and no name set. A model of none of the three types leaves
		// the web-app holding only its url.
		if (model instanceof PortletAppDef)
		{
			PortletAppDef app = (PortletAppDef) model;
			Iterator concreteApps = app.getConcretePortletApps().iterator();
			while (concreteApps.hasNext())
			{
				ConcretePortletApp concreteApp = (ConcretePortletApp) concreteApps.next();
				Element portletApp = createElement(webApp, "portlet-app");
				portletApp.setAttribute("action", "update");
				portletApp.setAttribute("active", "true");
				portletApp.setAttribute("uid", concreteApp.getUid());
				createAccessControl(portletApp);
				Iterator concretePortlets = concreteApp.getConcretePortlets().iterator();
				while (concretePortlets.hasNext())
				{
					ConcretePortlet concrete = (ConcretePortlet) concretePortlets.next();
					Element portlet = createElement(portletApp, "portlet");
					portlet.setAttribute("action", "update");
					portlet.setAttribute("active", "true");
					String name = concrete.getPortletName();
					portlet.setAttribute("name", name);
					PortletMetaProperties pmp = PortletMetaProperties.getPortletMetaProperties(component, name);
					if (pmp.getBooleanProperty("WSRP_PRODUCER"))
					{
						portlet.setAttribute("provided", "true");
					}
					else
					{
						portlet.setAttribute("provided", "false");
					}
				}

			}
			return;
		}
	}
}
