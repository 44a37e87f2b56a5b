/*
 * Chooses what to open in a browser when a module artifact is run on a server. getLaunchable
 * rejects servers whose type id is outside a fixed list. It then returns the login URL of a remote
 * portal adapter if the server offers one. Otherwise, for portlet modules, it builds a URL under
 * the module root from the web resource path or the first portlet name. A null result means that
 * this server or artifact is not handled.
 */
package com.ibm.etools.portal.server.remote.common.internal;

import com.ibm.etools.portal.server.tools.common.IWPRemoteServer;
import com.ibm.etools.portal.server.tools.v6.internal.WPServer;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.ws.ast.st.core.internal.provisional.WasToolsUtils;
import com.ibm.ws.ast.st.core.internal.util.Logger;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.IURLProvider;
import org.eclipse.wst.server.core.model.LaunchableAdapterDelegate;
import org.eclipse.wst.server.core.model.ServerDelegate;
import org.eclipse.wst.server.core.util.HttpLaunchable;
import org.eclipse.wst.server.core.util.WebResource;

@SuppressWarnings("restriction")
public class PortalAttachLaunchableAdapterDelegate extends LaunchableAdapterDelegate {
	
	
		public Object getLaunchable(IServer server, IModuleArtifact deployableObject) {
			boolean isv61WAS7Server = false;

			// make sure this is a server we care about
			URL url = null;
			String path = null;
			// These are the server type ids this delegate accepts; a server whose type or type id
			// is null gets past the check below.
			List serverID = new ArrayList();
			serverID.add("com.ibm.ws.ast.st.v61.server.base");
			serverID.add("com.ibm.ws.ast.st.v7.server.base");
			serverID.add("com.ibm.ws.ast.st.v6.server.base.portal");
			serverID.add("com.ibm.ws.ast.st.v61.server.base.portal");
			serverID.add("com.ibm.ws.ast.st.v61.server.base.portal.was7");
			
			if (server != null && server.getServerType() != null && server.getServerType().getId() != null && !(
					serverID.contains(server.getServerType().getId()))) {
				return null;
			}
			
			IWPRemoteServer wpServer = (IWPRemoteServer)server.loadAdapter(IWPRemoteServer.class, null);
			if (wpServer != null) {
				return new HttpLaunchable(wpServer.getLoginURL());
			}
			if (server != null) {
				ServerDelegate curServerDelegate = (ServerDelegate)server.getAdapter(ServerDelegate.class);
				IVirtualComponent component = ComponentUtilities.getComponent(deployableObject.getModule().getProject().getName());
				
				
					// Only portlet modules get a URL; for any other component url stays null and
					// the method ends with null.
					if ( PortletArtifactEdit.isValidPortletModule( component ) )
					{
					
						try
						{
							IURLProvider u = (IURLProvider)server.loadAdapter(IURLProvider.class, null);
							if (u != null)
								url = u.getModuleRootURL(deployableObject.getModule());

							if(url == null){
								return new HttpLaunchable(new URL("http://" + WasToolsUtils.getURLHostAddress(server.getHost()) ));
							}

							if(deployableObject instanceof WebResource) {
								WebResource resource = (WebResource)deployableObject;
								path = resource.getPath().toString();
								Logger.println(2, this, "getLaunchable()","path: " + path);
								if(path.startsWith("/")){
									path = path.substring(1);
								}
							}						

							if (server.getServerType().getId() != null && server.getServerType().getId().equalsIgnoreCase("com.ibm.ws.ast.st.v61.server.base.portal.was7")) {
								isv61WAS7Server = true;
							}

							//now check for portlet names
							if (!(curServerDelegate instanceof WPServer ) && !(curServerDelegate instanceof com.ibm.etools.portal.server.tools.v61.internal.WPServer) && !(isv61WAS7Server)) {
								// For the other delegates, the first portlet name replaces any
								// resource path, so the URL points at that portlet under the
								// module root.
								PortletArtifactEdit p = PortletArtifactEdit.getPortletArtifactEditForRead(component);
								String[] portlet_List = p.getPortletNames();
								if(portlet_List[0] != null){
									path = portlet_List[0];
								}	
							}
							
							url = new URL(url, path);
						} 
						catch (Exception e)
						{
							// Any exception in this block, including one from an empty portlet
							// name array, is logged and ends the lookup with null.
							Logger.println(0,this, "getLaunchable()","Error getting URL for " + deployableObject, e);
							return null;
						}
					}

				// does the module support launching?
				if (url != null)
					return new HttpLaunchable(url);
								
			}
			return null;
		}
		
}
