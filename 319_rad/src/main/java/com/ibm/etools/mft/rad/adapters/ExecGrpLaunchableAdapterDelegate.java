/*
 * Builds a launchable only when the server is an execution-group server and the deployable is a
 * message flow or message set, pairing the two in an ExecGroupLaunchable; every other combination
 * returns null.
 */
package com.ibm.etools.mft.rad.adapters;

import com.ibm.etools.mft.rad.model.ExecGrpServer;
import com.ibm.etools.server.core.model.IDeployableObject;
import com.ibm.etools.server.core.model.ILaunchable;
import com.ibm.etools.server.core.model.ILaunchableAdapterDelegate;
import com.ibm.etools.server.core.model.IServer;

/**
 * Returns a ILaunchable for the server and deployable resource.
 */
public class ExecGrpLaunchableAdapterDelegate implements ILaunchableAdapterDelegate {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public ILaunchable getLaunchable(IServer server, IDeployableObject deployable) {
		if (!(server instanceof ExecGrpServer))
			return null;
		// A deployable of either type passes; anything else, including null (instanceof is false
		// for null), returns null.
		if (!(deployable instanceof MessageFlowDeployableObject) && !(deployable instanceof MessageSetDeployableObject))
			return null;
		ExecGrpServer egServer = (ExecGrpServer) server;
		ExecGroupLaunchable launchable = new ExecGroupLaunchable(egServer, deployable);
		return launchable;
	}
}
