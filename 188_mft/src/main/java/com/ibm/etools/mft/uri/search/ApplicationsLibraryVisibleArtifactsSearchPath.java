package com.ibm.etools.mft.uri.search;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryContentsHelper;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.ISearchRoot;
import com.ibm.etools.mft.uri.udn.UDNManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Messaging-specific search path for Applications/Libraries.
 * Contained {@link ISearchRoot} objects reflect 
 * referenced resources when the context resource is set.
 * 
 */
public class ApplicationsLibraryVisibleArtifactsSearchPath extends AbstractSearchPath implements
		ISearchPath {

	/**
	 * Instantiate a new search path that searches for all symbols within the Application or Library that the context resource is part of
	 * (File level is not used for the search).
	 * @param startResource
	 */
	public ApplicationsLibraryVisibleArtifactsSearchPath(IResource startResource) {
		super(startResource);
		this.fMustBeWithinAMemberOfAppOrLib = true;
	}

	public ApplicationsLibraryVisibleArtifactsSearchPath(IResource startResource, boolean fIgnoreMatchesWithinReferencedLibraries) {
		super(startResource, fIgnoreMatchesWithinReferencedLibraries);
		this.fMustBeWithinAMemberOfAppOrLib = true;
	}



	public void setContextResource(IResource resource) {
		// The cursor is rewound even when the context does not change, so setting the same
		// resource works like a reset.
		fCurrentSearchRoot = 0;
		
		if (resource == this.fContextResource) {
			return;
		}
		this.fContextResource = resource;
		// A null context falls back to the UDN search roots only, but because fContextResource is
		// null the base iteration still reports no roots.
		if (resource == null) {
			List<ISearchRoot> list = new ArrayList<ISearchRoot>();
			list.addAll(Arrays.asList(UDNManager.getUDNSearchRoots()));
			this.fSearchRoots= list.toArray(new ISearchRoot[list.size()]);
			this.fContextResource = null;
			return;
		}		
		/* Compute visible projects */
		HashSet<IProject> visibleProjects = getVisibleProjects(resource, fIgnoreMatchesWithinReferencedLibraries);			
	    ArrayList<ISearchRoot> result = new ArrayList<ISearchRoot>();
	    for (IProject curPrj : visibleProjects) {
	    	result.add(new WorkspaceSearchRoot(curPrj));
	    }
	    // UDN project roots come after all workspace roots, so workspace matches are found first.
	    result.addAll(Arrays.asList(UDNManager.getUDNProjectRoots()));
	    this.fSearchRoots= result.toArray(new ISearchRoot[result.size()]);
	}
	
	protected HashSet<IProject> getVisibleProjects(IResource resource, boolean ignoreReferencedLibraries) {
		HashSet<IProject> result = new HashSet<IProject>();
		/* Compute visible projects */
		IProject ofResource = resource.getProject();
		result.add(ofResource);
		result.addAll(ApplicationLibraryContentsHelper.getAllVisibleProjects(ofResource, !ignoreReferencedLibraries));
		return result;
	}
}
