/*
 * Creates generic server configurations and works out which deployables contain a given
 * deployable. create reports one unit of progress and returns a new GenericServerConfiguration.
 * getParentDeployables checks the deployable's type and collects the enterprise applications or
 * web modules that J2EEUtil reports for it. When none are found, it falls back to the deployable
 * itself.
 */
package com.ibm.etools.serverattach.generic.internal.factory;

import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.serverattach.generic.internal.GenericServerConfiguration;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;
import com.ibm.etools.serverattach.internal.factory.AbstractServerConfigurationFactory;
import com.ibm.etools.websphere.tools.internal.util.J2EEUtil;
import com.ibm.etools.websphere.tools.model.ILooseArchive;
import com.ibm.etools.websphere.tools.model.IWebSphereEnterpriseApplication;
import com.ibm.etools.websphere.tools.model.IWebSphereWebModule;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class GenericServerConfigurationFactory extends AbstractServerConfigurationFactory {
	public int getSerializerVersion() {
		return 0;
	}
	
	private static final String IBMCopyRight = 
		"(C) Copyright Examplesoft 2002, 2003. All rights reserved.";
	
	public IServerConfiguration create(IProgressMonitor monitor) {
		monitor = ProgressUtil.getMonitorFor(monitor);
		monitor.beginTask(RemoteServerAttachPlugin.getResource("%creatingTask"), 1);
		monitor.worked(1);
		monitor.done();
		return new GenericServerConfiguration();
	}
	
	/**
	 * Returns null for any type other than enterprise application, J2EE module or loose archive. A
	 * module for which J2EEUtil reports two enterprise applications yields a two-element list, in
	 * the order J2EEUtil returns them.
	 */
	public List getParentDeployables(IDeployable deployable) throws ServerException {
		if (!(deployable instanceof IEnterpriseApplication) && !(deployable instanceof IJ2EEModule) && !(deployable instanceof ILooseArchive))
			return null;

		List list = new ArrayList();
		// The instanceof checks run in order, so a deployable that implements several of these
		// interfaces takes the first branch that matches. An enterprise application is its own
		// parent.
		if (deployable instanceof IEnterpriseApplication)
			list.add(deployable);
		else if (deployable instanceof IJ2EEModule) {
			IJ2EEModule module = (IJ2EEModule)deployable;
			IEnterpriseApplication[] ears = J2EEUtil.getEnterpriseApplications(module);
			for (int i = 0; i < ears.length; i++)
				list.add(ears[i]);
		} else if (deployable instanceof ILooseArchive) {
			ILooseArchive looseArchive = (ILooseArchive) deployable;
			IWebSphereEnterpriseApplication[] ears = J2EEUtil.getEnterpriseApplications(looseArchive);
			for (int i = 0; i < ears.length; i++)
				list.add(ears[i]);
			// For a loose archive, the enterprise applications come first in the list and the web
			// modules follow them.
			IWebSphereWebModule[] wars = J2EEUtil.getWebModules(looseArchive);
			for (int i = 0; i < wars.length; i++)
				list.add(wars[i]);
		}
		
		// If nothing containing the deployable was found, the deployable itself is returned, so a
		// non-null result never has zero entries.
		if (list.isEmpty())
			list.add(deployable);
		return list;
	}
 	
}
