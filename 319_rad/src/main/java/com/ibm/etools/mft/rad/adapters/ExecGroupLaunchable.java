/*
 * Wraps an execution group server and a deployable object as a launchable. Every instance reports
 * the same fixed identifier, "broker.launchable", whatever server or deployable it carries.
 */
package com.ibm.etools.mft.rad.adapters;

import com.ibm.etools.mft.rad.model.ExecGrpServer;
import com.ibm.etools.server.core.model.IDeployableObject;
import com.ibm.etools.server.core.model.ILaunchable;

public class ExecGroupLaunchable implements ILaunchable {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	static final String brokerLaunchableId = "broker.launchable";
	private ExecGrpServer fServer;
	private IDeployableObject fDeployableObject;

	/**
	 * Both references are stored as given, with no null check, so either may be null.
	 */
	public ExecGroupLaunchable(ExecGrpServer server, IDeployableObject deployable) {
		fServer = server;
		fDeployableObject = deployable;
	}

	public String getId() {
		return brokerLaunchableId;
	}
}
