package com.ibm.etools.mft.refactor.ui;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.Resource;

public interface IValidateEditContributor {
	
	public final static String copyright = "Licensed Material - Property of Sample Vendor  5724-I66 (C) Copyright Sample Vendor 2006, 2011. - All Rights Reserved. " + //$NON-NLS-1$
			   "Note to U.S. Government Users Restricted Rights - " +  //$NON-NLS-1$
			   "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Gets additional files that need to be checked out
	 * together with the given file. <p>
	 * 
	 * Both the source file and the updated resource will be retrieved. <p>
	 *  
	 * @param file the source file
	 * @param resource the updated resource
	 * @return array of files to be checked out
	 */
	public IFile[] getValidateEditFiles(IFile file, Resource resource);
		
}
