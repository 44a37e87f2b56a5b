package com.ibm.etools.iseries.subsystems.qsys.objects;

import com.ibm.etools.iseries.connectorservice.IToolboxSubSystem;
import com.ibm.etools.iseries.connectorservice.ToolboxConnectorServiceManager;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystemConfiguration;

/**
 * The subsystem configuration of QSYS object subsystems (libraries, objects, members of an IBM i
 * connection); they share the connection's toolbox connector service. The plug-in activates its
 * user-interface adapter when it has none yet.
 */
public class QSYSObjectSubSystemConfiguration extends SubSystemConfiguration
{
	public static final String CONFIGURATION_ID = "com.ibm.etools.iseries.subsystems.qsys.objects"; //$NON-NLS-1$

	public ISubSystem createSubSystemInternal(IHost host)
	{
		return new QSYSObjectSubSystem(host, getConnectorService(host));
	}

	public IConnectorService getConnectorService(IHost host)
	{
		return ToolboxConnectorServiceManager.getInstance().getConnectorService(host, IToolboxSubSystem.class);
	}
}
