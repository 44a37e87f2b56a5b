/*
 * Picks the user-defined action subsystem adapter for an object by its kind: a QSYS resource, a
 * remote file or a job. One adapter of each kind is built with the factory, and that same instance
 * is handed back on every lookup, whatever adapter type was asked for.
 */
package com.ibm.etools.iseries.rse.ui.uda;

import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/**
 * Adapter factory that returns the user-defined action subsystem adapter matching a QSYS resource,
 * an IFS remote file or a job.
 */
public class UDActionSubsystemAdapterFactory implements IAdapterFactory {
	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$
	private QSYSUDActionSubsystemAdapter qsysAdapter;
	private IFSUDActionSubsystemAdapter ifsAdapter;
	private JobUDActionSubsystemAdapter jobAdapter;

	public UDActionSubsystemAdapterFactory() {
		qsysAdapter = new QSYSUDActionSubsystemAdapter();
		ifsAdapter = new IFSUDActionSubsystemAdapter();
		jobAdapter = new JobUDActionSubsystemAdapter();
	}

	public Object getAdapter(Object adaptableObject, Class adapterType) {

		Object adapter = null;
		// Order matters: an object that is both an IQSYSResource and an IRemoteFile gets the QSYS
		// adapter.
		if (adaptableObject instanceof IQSYSResource)
			adapter = qsysAdapter;
		else if (adaptableObject instanceof IRemoteFile)
			adapter = ifsAdapter;
		else if (adaptableObject instanceof IQSYSJob)
			adapter = jobAdapter;

		// Stays null for any other object, including a null one, since instanceof is false on
		// null.
		return adapter;
	}

	public Class[] getAdapterList() {
		return new Class[] { IFSUDActionSubsystemAdapter.class, QSYSUDActionSubsystemAdapter.class,
				JobUDActionSubsystemAdapter.class };
	}

}
