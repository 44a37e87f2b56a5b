/*
 * Builds an XML access update request that deletes portal content found by an earlier export:
 * every WSRP producer, every web app whose uid is absent from the list WPSDebugUtilV51 returns,
 * and the content node named "wps.My Portal". setServerAppContent must be called before the
 * document is built; otherwise createDocument adds nothing.
 */
package com.ibm.etools.portal.server.tools.v51.internal.configurator;

import com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.ServerAppContent;
import com.ibm.etools.portal.server.tools.v51.WPSDebugUtilV51;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Removes the WSRP producers, the web apps not in the WPS web app list and the My Portal content node from the server.
 */
public class PortalResetXmlRequest extends AbstractXmlRequest
{
	/**
	 * Export snapshot; createDocument also mutates it, so a caller holding the same object
	 * afterwards sees only the web apps that were kept.
	 */
	private ServerAppContent serverAppContent;

	public PortalResetXmlRequest()
	{
		super("update", true, "PortalConfig_1.3.xsd");
	}
	
	protected void createDocument()
	{
		if (serverAppContent == null) 
		{
			return;
		}
		
		Element portal = createPortalActionElement(root, "locate");
		
		String[] wsrpProducers = serverAppContent.getWSRPProducers();
		for (int i = 0; i < wsrpProducers.length; i++)
		{
			Element wsrp = createElement(portal, "wsrp-producer");
			wsrp.setAttribute("action", "delete");
			wsrp.setAttribute("uniquename", wsrpProducers[i]);
		}

		List webApps = WPSDebugUtilV51.getWpsWebAppLst();
		String[] serverWebApps = serverAppContent.getAllWebApps();
		for (int i = 0; i < serverWebApps.length; i++)
		{
			// Matching is by string equality of the uid. Example: with server uids A and B and a
			// list holding only A, one delete element is written, for B.
			if (!webApps.contains(serverWebApps[i]))
			{
				// Removing here does not disturb the loop, because it walks the array fetched
				// before the loop began.
				serverAppContent.removeWebApp(serverWebApps[i]);
				Element webApp = createElement(portal, "web-app");
				webApp.setAttribute("action", "delete");
				webApp.setAttribute("uid", serverWebApps[i]);
			}
		}
		
		// Added unconditionally, even when no producer or web app was deleted.
		Element myPortal = createElement(portal, "content-node");
		myPortal.setAttribute("action", "delete");
		myPortal.setAttribute("uniquename", "wps.My Portal");
	}
	
	public void setServerAppContent(ServerAppContent serverAppContent)
	{
		this.serverAppContent = serverAppContent;
	}
}
