package com.ibm.etools.mft.uri.search;

import com.ibm.etools.mft.applib.intf.IMBLibrary;
import com.ibm.etools.mft.applib.intf.MBResourceFactory;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.uri.ISearchRoot;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Search path for all application or library artifacts searched for with the usual prioritization.
 *
 */
public class ApplicationLibraryAllArtifactsSearchPath extends
		ApplicationsLibraryVisibleArtifactsSearchPath {
	
	/**
	 * Instantiate a new search path that searches for all symbols within the Application or Library that the context resource is part of
	 * (File level is not used for the search).
	 * @param startResource
	 */
	public ApplicationLibraryAllArtifactsSearchPath(IResource startResource) {
		super(startResource);
		// Set after super() returns, so the search roots built during construction do not see it;
		// it only affects containsAbsUri.
		this.fMustBeWithinAMemberOfAppOrLib = true;
	}

	public ApplicationLibraryAllArtifactsSearchPath(IResource startResource, boolean fIgnoreMatchesWithinReferencedLibraries) {
		super(startResource, fIgnoreMatchesWithinReferencedLibraries);
		this.fMustBeWithinAMemberOfAppOrLib = true;
	}
	
	protected HashSet<IProject> getVisibleProjects(IResource resource) {
		HashSet<IProject> result = new HashSet<IProject>();
		/* Compute visible projects */
		IProject appOrLib = ApplicationLibraryHelper.getFirstApplicationOrLibraryReferencingProject(resource.getProject());
		result.addAll(MBResourceFactory.eINSTANCE.createMBApplicationOrLibrary(appOrLib).getAllMemberProjects());
		result.add(appOrLib);
		// Member projects of referenced libraries are added only when matches in referenced
		// libraries are not ignored.
		if(!fIgnoreMatchesWithinReferencedLibraries) {
			for(IMBLibrary curLib : ApplicationLibraryHelper.getAllLibrariesReferencedByProject(appOrLib)) {
				result.addAll(curLib.getAllMemberProjects());
			}			
		}
	    return result;
	}
	
    /**
     * Removes all message set projects from the search path.
     */
	public void removeMessageSetsFromSearchPath() {
		// The order of the remaining roots is kept, and non-workspace roots always stay.
		List <ISearchRoot> correctedList = new ArrayList<ISearchRoot>();
		for (ISearchRoot curVal: this.fSearchRoots) {
			if (!(curVal instanceof WorkspaceSearchRoot)) {
				correctedList.add(curVal);
			}
			else {
				// this is a workspace search root -> remove message set projects
				if (!((((WorkspaceSearchRoot)curVal).getContainer() instanceof IProject) &&
					WorkspaceHelper.isMessageSetProject(((IProject)((WorkspaceSearchRoot)curVal).getContainer())))) {
					
					correctedList.add(curVal);
				}
			}
		}
		
		// fCurrentSearchRoot is not reset here, so callers should call reset before iterating
		// again.
		this.fSearchRoots = correctedList.toArray(new ISearchRoot[]{});
	}
}
