/*
 * Contract for an operation that does its work under a progress monitor and can fail with a
 * SystemMessageException.
 */
package com.ibm.etools.unix.cobol.util;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

public interface IWorkspaceModifyOperationInstance {

	public static final String Copyright =
		"(C) Copyright Example Vendor 2003  All Rights Reserved.";	
	
	public void executeOperation(IProgressMonitor monitor) throws SystemMessageException;

}
