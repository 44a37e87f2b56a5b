/*
 * Defines a web project creation operation that is built from the WebFacing data model and passes
 * that model to the inherited operation.
 */
package com.ibm.etools.webfacing.operations;

import com.ibm.iwt.webproject.operations.WebProjectCreationOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class WebFacingProjectCreationOperation extends WebProjectCreationOperation {	
	
		private static final String copyRight = new String("(C) Copyright IBM Corporation 2005 all rights reserved"); //$NON-NLS-1$
	
	/**
	 * The parameter type limits the model given to the superclass to the WebFacing data model.
	 */
	public WebFacingProjectCreationOperation(WebFacingProjectCreationDataModel wfdm) {
		super(wfdm);
	}


	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
    }
}
