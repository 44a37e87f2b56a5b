package com.ibm.etools.pd.server.util;

import com.ibm.etools.pd.core.action.ProfileOnServerAction;
import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerListener;
import com.ibm.etools.server.core.model.IServerResource;
import com.ibm.etools.server.core.model.IServerResourceListener;
import com.ibm.etools.server.core.model.IStartup;
import com.ibm.etools.websphere.tools.model.IWebSphereRemoteServer;

/**
 * Startup delegate for the PD plugin. It allows us to automatically start
 * profiling an application as soon as the server is started.
 */
public class Startup implements IStartup {
	public static final String copyright = "(c) Copyright Example Corp 2002."; //$NON-NLS-1$

	/**
	 * @see IStartup#startup()
	 */
	public void startup() {
		/*
		 * Monitor when new servers are added to the workspace so that we can
		 * add server listeners to them.
		 */
		final IServerListener serverListener = new IServerListener() {
			/*
			 * @see IServerListener#configurationSyncStateChange(IServer)
			 */
			public void configurationSyncStateChange(IServer server) {
				// not interested
			}
	
			/*
			 * @see IServerListener#restartStateChange(IServer)
			 */
			public void restartStateChange(IServer server) {
				// not interested
			}
	
			/*
			 * @see IServerListener#serverStateChange(IServer)
			 */
			public void serverStateChange(IServer server) {
				// 7 is the server state reported once the server has started
				if (server.getServerState() == 7)
					profile(server);
			}
		};

		// Only servers added after startup() get serverListener; servers already present when this
		// runs are not registered here.
		IServerResourceListener resourceListener = new IServerResourceListener() {
			public void serverResourceAdded(IServerResource old) {
				// Non-server resources are ignored. The same listener instance is added and
				// removed, so removal matches.
				if (old instanceof IServer)
					((IServer) old).addServerListener((IServerListener) serverListener);
			}
	
			public void serverResourceChanged(IServerResource old) {
				// we don't need to monitor this
			}
	
			public void serverResourceRemoved(IServerResource old) {
				if (old instanceof IServer)
					((IServer) old).removeServerListener((IServerListener) serverListener);
			}
		};

		ServerCore.getResourceManager().addResourceListener(resourceListener);
	}
	
	protected void profile(IServer server) {
		// Only servers whose factory id contains "websphere" or "tomcat" are profiled; the match
		// is a case-sensitive substring test.
		if (((IServerResource) server).getFactoryId().indexOf("websphere") < 0
				&& ((IServerResource) server).getFactoryId().indexOf("tomcat") < 0)
			return;
		// Servers default to the local machine; only remote WebSphere servers use their own host
		// address.
		String host = "localhost";
		if (server instanceof IWebSphereRemoteServer) {
			host = ((IWebSphereRemoteServer) server).getHostAddress();
		}
		
		// A fresh action is made for every server start.
		ProfileOnServerAction action = new ProfileOnServerAction();
		action.setHostName(host);
		action.run();
	}
}
