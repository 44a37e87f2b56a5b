/*
 * Base for the WebLogic 6.1 server factories. create builds a Weblogic61Server and sets its BEA
 * home, WebLogic home and JDK home from the common plugin's preferences. load and importLoad
 * instead build an empty server and fill it through WeblogicServerSerializer.load. Subclasses wrap
 * create to set the name and the local flag.
 */
package com.ibm.etools.weblogic.server.wls61;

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

public abstract class Weblogic61ServerFactory implements IServerFactoryDelegate {
	public Weblogic61ServerFactory() {
		super();
	}

	/**
	 * @see IServerFactoryDelegate#isDefaultAvailable(IDeployable)
	 */
	public IStatus isDefaultAvailable(IDeployable deployable) {
		return null;
	}

	/**
	 * Create a brand new server instance.
	 */
	public IServer create(IProgressMonitor monitor) {
		Log.trace("Creating Weblogic v7.0 instance...");
		IProgressMonitor monitor2 = ProgressUtil.getMonitorFor(monitor);
		// Four work units: one for building the server and one for each of the three preference
		// paths.
		monitor2.beginTask(ServerPlugin.getResource("%creatingTask"), 4);

		WeblogicServer server = new Weblogic61Server();
		monitor2.worked(1);
		// Each of the three steps reads one preference key and turns it into a Path for the
		// matching setter.
		String path = CommonPlugin.getInstance().getPreferenceStore().getString("beaHomeDir");
		if (path != null)
			server.setBeaHomeDir(new Path(path));

		monitor2.worked(1);
		path = CommonPlugin.getInstance().getPreferenceStore().getString("wls61HomeDir");
		if (path != null)
			server.setWlsHomeDir(new Path(path));

		monitor2.worked(1);
		path = CommonPlugin.getInstance().getPreferenceStore().getString("jdkHomeDir");
		if (path != null)
			server.setJavaHomeDir(new Path(path));

		monitor2.worked(1);
		monitor2.done();
		return server;
	}

	public IServer importLoad(URL file, IProgressMonitor monitor) throws com.ibm.etools.server.core.ServerException {
		// Loading skips create, so no preference paths are applied before the serializer fills the
		// server.
		WeblogicServer server = new Weblogic61Server();
		WeblogicServerSerializer.load(server, file, monitor);

		return server;
	}

	public IServer load(IResource file, IProgressMonitor monitor) throws com.ibm.etools.server.core.ServerException {
		WeblogicServer server = new Weblogic61Server();
		WeblogicServerSerializer.load(server, file, monitor);

		return server;
	}
}
