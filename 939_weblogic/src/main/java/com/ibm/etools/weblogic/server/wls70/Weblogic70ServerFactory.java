/*
 * Serves as the base factory for WebLogic 7.0 server instances. Create builds a Weblogic70Server
 * and seeds its BEA home, WebLogic 7.0 home and JDK home from the common plugin's preferences,
 * reporting one progress unit per step. The local and remote subclasses then set the name and
 * local flag. ImportLoad and load instead start from a bare Weblogic70Server and let
 * WeblogicServerSerializer fill it from a URL or a workspace resource.
 */
package com.ibm.etools.weblogic.server.wls70;

import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerFactoryDelegate;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.etools.weblogic.server.WeblogicServerSerializer;
import com.ibm.etools.weblogic.server.internal.Log;

import java.net.URL;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public abstract class Weblogic70ServerFactory implements IServerFactoryDelegate {
	public Weblogic70ServerFactory() {
		super();
	}

	public IServer create(IProgressMonitor monitor) {
		Log.trace("Creating Weblogic v7.0 instance...");
		monitor = ProgressUtil.getMonitorFor(monitor);
		// Four units are declared, one for instantiation and one for each of the three
		// preference-driven paths.
		monitor.beginTask(ServerPlugin.getResource("%creatingTask"), 4);
		
		WeblogicServer serverInstance = new Weblogic70Server();
		monitor.worked(1);
		String beaHomeDir = ((AbstractUIPlugin) CommonPlugin.getInstance()).getPreferenceStore().getString("beaHomeDir");
		// Only a non-null preference value is turned into a Path; otherwise the setter is not
		// called.
		if (beaHomeDir != null)
			serverInstance.setBeaHomeDir(new Path(beaHomeDir));

		monitor.worked(1);
		
		String wlsHomeDir = (((AbstractUIPlugin) CommonPlugin.getInstance()).getPreferenceStore()).getString("wls70HomeDir");
		if (wlsHomeDir != null)
			serverInstance.setWlsHomeDir(new Path(wlsHomeDir));
		monitor.worked(1);
		
		String jdkHomeDir = (((AbstractUIPlugin) CommonPlugin.getInstance()).getPreferenceStore()).getString("jdkHomeDir");
		if (jdkHomeDir != null)
			serverInstance.setJavaHomeDir(new Path(jdkHomeDir));
		
		monitor.worked(1);
		monitor.done();

		return serverInstance;
	}

	/**
	 * No preference values are applied here; the serializer alone populates the server.
	 */
	public IServer importLoad(URL url, IProgressMonitor monitor) throws ServerException {
		WeblogicServer server = new Weblogic70Server();
		WeblogicServerSerializer.load(server, url, monitor);
		return server;
	}

	public IServer load(IResource resource, IProgressMonitor monitor) throws ServerException {
		WeblogicServer server = new Weblogic70Server();
		WeblogicServerSerializer.load(server, resource, monitor);
		return server;	
	}

	/**
	 * @see IServerFactoryDelegate#isDefaultAvailable(IDeployable)
	 */
	public IStatus isDefaultAvailable(IDeployable deployable) {
		return null;
	}
}
