/*
 * Declares a single operation that applies a refactoring for a change from an old path to a new
 * one, reporting progress to a monitor.
 */
package com.ibm.etools.mft.navigator.interfaces;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IRefactor {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	
	/**
	 * Failures surface as CoreException.
	 */
	public void refactor(IPath oldPath, IPath newPath, IProgressMonitor monitor) throws CoreException;

}
