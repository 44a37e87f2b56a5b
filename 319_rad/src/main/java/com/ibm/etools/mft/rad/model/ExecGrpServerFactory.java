package com.ibm.etools.mft.rad.model;

import com.ibm.etools.mft.rad.RADConstants;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerFactoryDelegate;

import java.net.URL;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The factory that creates execution group servers.
 * 
 */
public class ExecGrpServerFactory implements IServerFactoryDelegate, RADConstants {

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26" +
		" (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved." +
		" US Government Users Restricted Rights - Use,duplication or" +
		" disclosure restricted by GSA ADP Schedule Contract with" +
		" IBM Corp.";

	public ExecGrpServerFactory() {
		super();
	}



	/**
	 * Create and return a new server.
	 * 
	 * @param monitor org.eclipse.core.runtime.IProgressMonitor
	 * @return com.ibm.etools.server.core.model.IServer
	 */
	public IServer create(IProgressMonitor monitor) {
		// A new server starts empty; load is the path that reads its settings from a resource.
		return new ExecGrpServer();
	}

	/**
	 * Imports a server, using the given URL as a suggestion.
	 * 
	 * @param url java.net.URL
	 * @param monitor org.eclipse.core.runtime.IProgressMonitor
	 * @return com.ibm.etools.server.core.model.IServer
	 * @throws com.ibm.etools.server.core.ServerException if unable to read/load the server.
	 */
	public IServer importLoad(URL url, IProgressMonitor monitor) throws ServerException {

		// The URL is ignored; import always returns a fresh, unconfigured server.
		return new ExecGrpServer();
	}

	/**
	 * Loads a server from the IResource.
	 * 
	 * @param resource org.eclipse.core.resources.IResource
	 * @param monitor org.eclipse.core.runtime.IProgressMonitor
	 * @return com.ibm.etools.server.core.model.IServer
	 */
	public IServer load(IResource resource, IProgressMonitor monitor) throws ServerException {

		// The server is built first and then filled from the resource, and errors from reload
		// reach the caller.
		ExecGrpServer server = new ExecGrpServer();
		server.reload(resource, monitor);
		return server;
	}




	/**
	 * Always reports an error status with an empty message, so no default server is offered for
	 * any deployable.
	 */
	public IStatus isDefaultAvailable(IDeployable project) {
		return new Status(IStatus.ERROR, "com.ibm.etools.mft.rad", 0,  //$NON-NLS-1$
			"", null); //$NON-NLS-1$
	}
}
