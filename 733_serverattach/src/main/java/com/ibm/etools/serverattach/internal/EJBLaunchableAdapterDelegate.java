/*
 * Decides which launchable a server-attach server offers for a deployable object. EJB modules and
 * enterprise applications get a NullLaunchable, while any other deployable, or any server that is
 * not an AbstractServer, gets null.
 */
package com.ibm.etools.serverattach.internal;

import com.ibm.etools.server.core.model.IDeployableObject;
import com.ibm.etools.server.core.model.ILaunchable;
import com.ibm.etools.server.core.model.ILaunchableAdapterDelegate;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.util.NullLaunchable;
import com.ibm.etools.server.j2ee.IEJBModule;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;

public class EJBLaunchableAdapterDelegate implements ILaunchableAdapterDelegate {
	private static final String IBMCopyRight = ContextIds.IBMCopyRight;

	/**
	 * EJBLaunchableAdapterDelegate constructor.
	 */
	public EJBLaunchableAdapterDelegate() {
		super();
	}

	/**
	 * @see ILaunchableAdapterDelegate#getLaunchable(IServer, IDeployableObject)
	 */
	public ILaunchable getLaunchable(IServer server, IDeployableObject resource) {
		// Checked first, so for servers of other types resource is never dereferenced.
		if (!(server instanceof AbstractServer))
			return null;

		if (resource.getDeployable() instanceof IEJBModule || resource.getDeployable() instanceof IEnterpriseApplication)
			return new NullLaunchable();
		// Null for every other deployable type.
		return null;
	}
}
