/*
 * Base for the WebLogic 6.1 configuration factories. Subclasses supply create, which builds an
 * empty local or remote configuration. load and importLoad both call create and then fill the
 * result through WeblogicConfigurationSerializer.reload, reading from a workspace file or a URL.
 * Parent and child deployable queries are answered from the J2EE project structure.
 */
package com.ibm.etools.weblogic.server.wls61;

import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.model.IServerConfigurationFactoryDelegate;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.server.j2ee.J2EEUtil;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicConfigurationSerializer;
import com.ibm.etools.websphere.tools.internal.util.J2EEProjectsUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class Weblogic61ConfigurationFactory implements IServerConfigurationFactoryDelegate {
	/**
	 * Creates a empty configuration.
	 */
	public abstract IServerConfiguration create(IProgressMonitor monitor);

	/**
	 * Loads a configuration from a URL.
	 */
	public IServerConfiguration importLoad(URL file, IProgressMonitor monitor) throws com.ibm.etools.server.core.ServerException {
		WeblogicConfiguration config = null;
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(ServerPlugin.getResource("%loadingTask"), 10);
			// create must return a WeblogicConfiguration or this cast throws. Both subclasses
			// return a Weblogic61Configuration.
			config = (WeblogicConfiguration) create(ProgressUtil.getSubMonitorFor(monitor, 10));
			monitor.worked(5);

			WeblogicConfigurationSerializer.reload(config, file, ProgressUtil.getSubMonitorFor(monitor, 10));
			monitor.done();
		} catch (ServerException e) {
			throw e;
		} finally {
			monitor.done();
		}

		return config;
	}

	/**
	 * Loads a configuration from a file.
	 */
	public IServerConfiguration load(IResource file, IProgressMonitor monitor) throws com.ibm.etools.server.core.ServerException {
		// Works the same way as importLoad, but reloads from a workspace resource instead of a
		// URL.
		WeblogicConfiguration config = null;
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(ServerPlugin.getResource("%loadingTask"), 10);

			config = (WeblogicConfiguration) create(ProgressUtil.getSubMonitorFor(monitor, 10));
			monitor.worked(5);

			WeblogicConfigurationSerializer.reload(config, file, ProgressUtil.getSubMonitorFor(monitor, 10));
			monitor.done();
		} catch (ServerException e) {
			throw e;
		} finally {
			monitor.done();
		}

		return config;
	}

	/**
	 * @see IServerConfigurationFactoryDelegate#getChildDeployables(IDeployable)
	 */
	public List getChildDeployables(IDeployable deployable) {
		// The child lookup is left entirely to J2EEProjectsUtil.
		return J2EEProjectsUtil.getChildDeployableLst(deployable);
	}

	/**
	 * @see IServerConfigurationFactoryDelegate#getParentDeployables(IDeployable)
	 */
	public List getParentDeployables(IDeployable deployable) {
		// An enterprise application is its own only parent. A J2EE module gets every enterprise
		// application J2EEUtil reports for it. Any other deployable gets an empty list.
		List appLst = new ArrayList();
		if (deployable instanceof IEnterpriseApplication)
			appLst.add(deployable);
		else if (deployable instanceof IJ2EEModule) {
			IEnterpriseApplication[] apps = J2EEUtil.getEnterpriseApplications((IJ2EEModule) deployable);
			for (int i = 0; i < apps.length; i++) {
				appLst.add(apps[i]);
			}
		}
		return appLst;
	}
}
