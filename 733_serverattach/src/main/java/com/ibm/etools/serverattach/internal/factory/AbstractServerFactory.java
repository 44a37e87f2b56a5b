/*
 * Base for server factory delegates: a subclass supplies create and a serializer version, and both
 * load paths pass that version with either a workspace resource or a URL to ServerSerializer. The
 * version a subclass returns therefore decides how saved servers are read back.
 */
package com.ibm.etools.serverattach.internal.factory;

import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerFactoryDelegate;
import com.ibm.etools.serverattach.internal.ServerSerializer;

import java.net.URL;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public abstract class AbstractServerFactory implements IServerFactoryDelegate {
	private static final String IBMCopyRight =
		"(C) Copyright Example Vendor 2002, 2003."
			+ " All rights reserved."; //$NON-NLS-1$

	private static final String VERSION_PROPERTY = "version"; //$NON-NLS-1$

	public abstract int getSerializerVersion();

	public IStatus isDefaultAvailable(IDeployable deployable) {
		// Returns an OK status with an empty message and no exception for every deployable, null
		// included, so default availability is never refused here.
		IStatus status = new Status(IStatus.OK, "com.ibm.etools.serverattach", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return status;
	}

	public abstract IServer create(IProgressMonitor monitor);

	/**
	 * Deserializes the server from a resource.
	 */
	public IServer load(IResource resource, IProgressMonitor monitor)
		throws ServerException {
		return ServerSerializer.load(getSerializerVersion(), resource, monitor);
	}

	/**
	 * Same as load but takes a URL, using the URL overload of ServerSerializer.load with the same
	 * serializer version.
	 */
	public IServer importLoad(URL url, IProgressMonitor monitor)
		throws ServerException {
		return ServerSerializer.load(getSerializerVersion(), url, monitor);
	}
}
