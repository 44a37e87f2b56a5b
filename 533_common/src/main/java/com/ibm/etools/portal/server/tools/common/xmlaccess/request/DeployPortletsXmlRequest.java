/*
 * Builds a request that registers each virtual component in a set as a web app whose WAR is read
 * from the server's installableApps directory. setComponents must be called before the document is
 * built, because createDocument iterates that set directly.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;

/**
 * Deploys the given portlet components as web applications.
 */
public class DeployPortletsXmlRequest extends InstallWebAppXmlRequest{
	
	private Set components;

	/**
	 * Prefix of every WAR URL, with the $server_root$ token kept in the URL text.
	 */
	private String EXPORT_PORTLET_URL = "file:///$server_root$/installableApps/";
	
	
	
	@Override
	protected void createDocument() {
		Element portal = createPortalActionElement(root, "locate"); //$NON-NLS-1$
		for (Iterator iterator = components.iterator(); iterator.hasNext();) {
			Object component = iterator.next();
			if(component instanceof IVirtualComponent)
				createWebApp(portal, (IVirtualComponent)component, EXPORT_PORTLET_URL+((IVirtualComponent)component).getName().replaceAll(" ", "")+".war"); //$NON-NLS-1$
		}
	}

	public void setComponents(Set components) {
		this.components = components;
	}
	

	
	
}
