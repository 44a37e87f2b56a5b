/*
 * Domain handler that checks and grants cross-project visibility through application library
 * references.
 */
package com.ibm.etools.mft.map.domain;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryReferencesHelper;
import com.ibm.msl.mapping.rdb.domain.RDBMappingDomainHandler;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;

public class MBMapDomainHandler extends RDBMappingDomainHandler {
	
	public static final String copyright = 
		"Licensed Material - Property of Example Vendor - All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Passes the check to ApplicationLibraryReferencesHelper with true as its third argument.
	 */
	public boolean isPotentiallyAvailable(IProject inputProject, IProject outputProject) {
		return ApplicationLibraryReferencesHelper.canMakeReference(inputProject, outputProject, true);
	}
	
	/**
	 * Makes each source project accessible to the target in turn and returns true whatever
	 * happens. A null set throws when it is iterated.
	 */
	public boolean makeProjectAvailable(IProject targetProject, Set<IProject> sourceProjects) {
		Iterator iter = sourceProjects.iterator();
		while (iter.hasNext()) {
			ApplicationLibraryReferencesHelper.makeProjectAccessible(targetProject, (IProject)iter.next());
		}
		return true;
	}

}
