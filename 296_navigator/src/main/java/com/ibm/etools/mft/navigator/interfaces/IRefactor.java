/*
 * Declares a single refactoring callback that takes an old and a new workspace path plus a
 * progress monitor, and may fail with CoreException.
 */
package com.ibm.etools.mft.navigator.interfaces;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IRefactor {
	
	/**
	 * Fields in an interface are implicitly static and final, so implementing classes inherit this
	 * string.
	 */
	public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	/**
	 * Refactor the contents of newPath
	 * @param oldPath
	 * @param newPath
	 * @param monitor
	 */
	public void refactor(IPath oldPath, IPath newPath, IProgressMonitor monitor) throws CoreException;
	
}
