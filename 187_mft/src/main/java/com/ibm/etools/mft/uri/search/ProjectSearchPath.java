package com.ibm.etools.mft.uri.search;

import com.ibm.etools.mft.uri.ISearchRoot;

import org.eclipse.core.resources.IResource;

/**
 * The search roots for a ProjectSearchPath is always a single element array
 * containing a WorkspaceSearchRoot for the supplied resource's containing project.
 * 
 */
public class ProjectSearchPath extends AbstractSearchPath {

	// ==============================================================
	// CONSTRUCTORS
	// ==============================================================

	/**
	 * Default constructor - does nothing else.  Resource is not set, so search
	 * path contains no roots.
	 */
	public ProjectSearchPath() {
		// intentionally does nothing
	}

	/**
	 * Constructor - invokes <code>setContextResource(resource)</code>
	 * 
	 * The resource must not be null.
	 */
	public ProjectSearchPath(IResource resource) {
		super(resource);
	}


	// ==============================================================
	// METHODS
	// ==============================================================

	/**
	 * In addition to the behaviour inherited from the superclass, also initializes
	 * and inserts the single workspace search root for the supplied resource.
	 */
	@Override
	public void setContextResource(IResource resource) {
		// The superclass rejects null first, so resource.getProject() below cannot be reached with
		// null.
		super.setContextResource(resource);
		// Replaced on every call, so there is always exactly one root, for the resource's project.
		fSearchRoots = new ISearchRoot[1];
		fSearchRoots[0] = new WorkspaceSearchRoot(resource.getProject());
	}


}
