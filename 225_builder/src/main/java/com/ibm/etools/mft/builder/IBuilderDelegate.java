/*
 * Defines the callbacks through which the builder passes file and project changes to a handler for
 * one project nature. getProjectNatureId links each implementation to the projects that have that
 * nature.
 */
package com.ibm.etools.mft.builder;

import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.mft.builder.emf.BuilderResourceSet;

import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public interface IBuilderDelegate {

    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

	void buildStart(BuilderResourceSet depEMFResourceSet);
	void buildEnd();

	boolean nominate(IFile modified);

	void fileAdded(IFile addedFile, Set deps, Set markerDepsToAdd) throws Exception;	
	void fileContentChanged(IFile modifiedFile, Set deps, Set markerDepsToAdd) throws Exception;	
	void fileRemoved(IFile removedFile) throws Exception;
	void referencedSymbolChanged(IFile modifiedFile) throws Exception;
	/**
	 * Called by the workspace listener after a project's referenced projects change, only when the
	 * project has this delegate's nature.
	 */
	void projectDescriptionChanged(IProject project);
	Resource createMissingEPackage(String nsURI);
    public String getProjectNatureId();
}
