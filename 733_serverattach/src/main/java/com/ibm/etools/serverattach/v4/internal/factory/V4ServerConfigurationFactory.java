/*
 * Creates empty V4 server configurations and, for a given deployable, finds the deployables that
 * contain it. Only enterprise applications, J2EE modules and loose archives are handled.
 * Applications and modules must report J2EE specification version 1.2, or a ServerException is
 * thrown.
 */
package com.ibm.etools.serverattach.v4.internal.factory;

import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;
import com.ibm.etools.serverattach.internal.factory.AbstractServerConfigurationFactory;
import com.ibm.etools.serverattach.v4.internal.V4ServerConfiguration;
import com.ibm.etools.websphere.tools.internal.util.J2EEUtil;
import com.ibm.etools.websphere.tools.model.ILooseArchive;
import com.ibm.etools.websphere.tools.model.IWebSphereEnterpriseApplication;
import com.ibm.etools.websphere.tools.model.IWebSphereWebModule;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class V4ServerConfigurationFactory extends AbstractServerConfigurationFactory {

	private static final String IBMCopyRight = "(C) Copyright Example Corp. 2002, 2003. All rights reserved.";  //$NON-NLS-1$

	/**
	 * Factory constructor.
	 */
	public V4ServerConfigurationFactory() {
		super();
	}

	public int getSerializerVersion() {
		// Fixed version number 4 reported for this factory's serializer.
		return 4;
	}

	public IServerConfiguration create(IProgressMonitor monitor) {
		monitor = ProgressUtil.getMonitorFor(monitor);
		// Reports a one-unit task that completes at once; no work is done beyond building the
		// object.
		monitor.beginTask(RemoteServerAttachPlugin.getResource("%creatingTask"), 1);    //$NON-NLS-1$
		monitor.worked(1);
		monitor.done();
		return new V4ServerConfiguration();
	}

	/**
	 * Returns the deployables that contain the given one, or null if the type is not supported.
	 */
	public List getParentDeployables(IDeployable deployable) throws ServerException {
		// Any other deployable type falls through to return null, meaning unsupported.
		if (deployable instanceof IEnterpriseApplication || deployable instanceof IJ2EEModule
				|| deployable instanceof ILooseArchive) {
			List list = new ArrayList();
			// The branches are tested in order, so a deployable that is both an application and a
			// module takes the application branch.
			if (deployable instanceof IEnterpriseApplication) {
				String j2eeSpec = ((IEnterpriseApplication)deployable).getJ2EESpecificationVersion();
				// A null version also fails here, since "1.2".equals(null) is false.
				if (!"1.2".equals(j2eeSpec)) {    //$NON-NLS-1$
					throw new ServerException(new Status(IStatus.ERROR, "websphere", 0, RemoteServerAttachPlugin //$NON-NLS-1$
							.getResource("%errorWrongJ2EELevel"), null));   //$NON-NLS-1$
				}
				list.add(deployable);
			} else if (deployable instanceof IJ2EEModule) {
				String j2eeSpec = ((IJ2EEModule)deployable).getJ2EESpecificationVersion();
				if (!"1.2".equals(j2eeSpec)) {    //$NON-NLS-1$
					throw new ServerException(new Status(IStatus.ERROR, "websphere", 0, RemoteServerAttachPlugin //$NON-NLS-1$
							.getResource("%errorWrongJ2EELevel"), null));   //$NON-NLS-1$
				}
				// A module in two enterprise applications gives a list of those two applications.
				IEnterpriseApplication[] ear = J2EEUtil.getEnterpriseApplications((IJ2EEModule)deployable);
				for (int i = 0; i < ear.length; i++)
					list.add(ear[i]);
			} else if (deployable instanceof ILooseArchive) {
				// Loose archives have no version check; their containing applications come first
				// in the list, then their web modules.
				ILooseArchive la = (ILooseArchive)deployable;
				
				IWebSphereEnterpriseApplication[] ear = J2EEUtil.getEnterpriseApplications(la);
				for (int i = 0; i < ear.length; i++)
					list.add(ear[i]);
				
				IWebSphereWebModule[] wm = J2EEUtil.getWebModules(la);
				for (int i = 0; i < wm.length; i++)
					list.add(wm[i]);
			}
			// A module or archive with no container yields a one-element list holding the
			// deployable itself.
			if (list.isEmpty())
				list.add(deployable);
			return list;
		}
		return null;
	}
}
