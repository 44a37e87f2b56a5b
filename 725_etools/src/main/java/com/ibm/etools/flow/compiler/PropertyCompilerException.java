/*
 * A CoreException subtype that carries an IStatus, so callers can catch property-compiler failures
 * apart from other core exceptions.
 */
package com.ibm.etools.flow.compiler;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

public class PropertyCompilerException extends CoreException
{
	public static final String copyright = 
		"Licensed Materials - Property of Northwind " + //$NON-NLS-1$
		"5724-E115724-E26AIMCSFM00 (C) Copyright Northwind Ltd. 2002, 2005 " + //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - Use, " + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
		"with Northwind Ltd."; //$NON-NLS-1$

	public PropertyCompilerException(IStatus status)
	{
		// The status passes unchanged to CoreException, where getStatus() returns it.
		super(status);
	}

}
