/*
 * Serves as the base for the WebLogic 7.0 configuration factories. Subclasses supply create, and
 * both load paths call it to get a fresh configuration of the right local or remote kind.
 * WeblogicConfigurationSerializer.reload then fills that configuration from a URL or a workspace
 * resource. The class also answers the server core's questions about which deployables contain or
 * are contained by a given deployable.
 */
package com.ibm.etools.weblogic.server.wls70;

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

public abstract class Weblogic70ConfigurationFactory implements IServerConfigurationFactoryDelegate {
	public Weblogic70ConfigurationFactory() {
		super();
	}

	/**
	 * Subclasses must return a WeblogicConfiguration, because importLoad and load cast the result
	 * to that type before reloading it.
	 */
	public abstract IServerConfiguration create(IProgressMonitor monitor);

	public IServerConfiguration importLoad(URL url, IProgressMonitor monitor) throws ServerException {
		WeblogicConfiguration config70;
		try {
			// Every later progress call goes through the monitor returned here rather than through
			// the caller's argument.
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(ServerPlugin.getResource("%loadingTask"), 10);
			
			// Create must run before reload, so that reload has an object of the correct local or
			// remote subtype to populate.
			config70 = (WeblogicConfiguration) create(ProgressUtil.getSubMonitorFor(monitor, 10));
			
			monitor.worked(5);
			
			// Reload reads the stored settings from the URL into the new object; a ServerException
			// from it is rethrown only after the finally block has ended the task.
			WeblogicConfigurationSerializer.reload(config70, url, ProgressUtil.getSubMonitorFor(monitor, 10));

			monitor.done();
		} catch (ServerException se) {
			throw se;
		} finally {
			monitor.done();
		}
		return config70;

	}

	/**
	 * Follows the same create-then-reload sequence as importLoad, but reads from a workspace
	 * resource instead of a URL.
	 */
	public IServerConfiguration load(IResource resource, IProgressMonitor monitor) throws ServerException {
		WeblogicConfiguration config70;
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(ServerPlugin.getResource("%loadingTask"), 10);
			
			config70 = (WeblogicConfiguration) create(ProgressUtil.getSubMonitorFor(monitor, 10));
			
			monitor.worked(5);
			
			WeblogicConfigurationSerializer.reload(config70, resource, ProgressUtil.getSubMonitorFor(monitor, 10));

			monitor.done();
		} catch (ServerException se) {
			throw se;
		} finally {
			monitor.done();
		}
		return config70;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.server.core.model.IServerConfigurationFactoryDelegate#getChildDeployables(com.ibm.etools.server.core.model.IDeployable)
	 */
	public List getChildDeployables(IDeployable parent) {
		
		// Child lookup is delegated entirely to J2EEProjectsUtil.
		return J2EEProjectsUtil.getChildDeployableLst(parent);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.server.core.model.IServerConfigurationFactoryDelegate#getParentDeployables(com.ibm.etools.server.core.model.IDeployable)
	 */
	public List getParentDeployables(IDeployable child) {
		
		// An enterprise application counts as its own parent, so the list holds just the child. A
		// J2EE module gets one entry for each enterprise application that J2EEUtil reports for it.
		// Any other deployable yields an empty list rather than null.
		List parents = new ArrayList();
		if(child instanceof IEnterpriseApplication){
			parents.add(child);
		}else{
			if(child instanceof IJ2EEModule){
				IEnterpriseApplication[] eApps = J2EEUtil.getEnterpriseApplications((IJ2EEModule)child);
				for (int i = 0; i < eApps.length; i++) {
					parents.add(eApps[i]);					
				}		
			}	
		}
		
		return parents;
	}

}
