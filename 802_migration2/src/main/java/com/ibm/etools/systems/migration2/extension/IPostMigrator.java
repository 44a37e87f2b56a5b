package com.ibm.etools.systems.migration2.extension;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.persistence.dom.RSEDOM;

/**
 * This interface allow vendors who create new RSE model objects to finish their conversion of objects which are 
 * supposed to be relied on the complete conversion of all service subsystems within a RSE connection.
 * It is implemented by different vendor specific post connection migrator classes. 
 */
public interface IPostMigrator {
	
	/**
	 * Runs after all connection and subsystem migration in a connection has finished, for objects
	 * that depend on that complete result.
	 */
	public static String copyright = "\ufffd Copyright IBM Corp 2008.";
	
	//migrate the vendor specific resource objects which are supposed to be defer processed until all RSE 
	// connection, subsystem migration are finished. 
	public void migrat(RSEDOM dom, String connectionName, IProgressMonitor monitor);

}
