/*
 * Checked exception that carries an Eclipse IStatus describing a failed COBOL generation; the
 * generator catches it and keeps that status in its details list.
 */
package com.ibm.etools.sfm.runtime.cia;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * This exception is thrown on generation problems
 */
public class CiaCobolGenerationException extends CoreException {

	
	public static final String copyright = "Licensed Materials - Property of Northwind Systems Ltd. 5655-F25 5639-L40 AIMCSFM00 (C) Copyright Northwind Systems Ltd. 2000, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems Ltd.";
	

	
	/**
	 * The status goes unchanged to CoreException, so getStatus() hands the same object back to
	 * whoever reports it.
	 */
	public CiaCobolGenerationException(IStatus status) {
		super(status);
	}

}
