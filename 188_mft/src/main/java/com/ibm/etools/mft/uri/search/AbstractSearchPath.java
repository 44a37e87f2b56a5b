/*
 * Holds a context resource and an array of search roots walked with a cursor: callers call reset,
 * then loop on hasNextSearchRoot and nextSearchRoot. Subclasses fill fSearchRoots, usually in
 * their overrides of setContextResource. The base setContextResource only records the resource and
 * its project and rewinds the cursor. containsAbsUri asks each root in order, optionally skipping
 * project roots that belong to a different application or library than the context.
 */
package com.ibm.etools.mft.uri.search;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.ISearchRoot;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Common superclass for <code>ISearchPath</code> classes
 * 
 */
public abstract class AbstractSearchPath implements ISearchPath {

	final public static String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Resource that is used to determine the referenced resources
	 */
	protected IResource fContextResource;

	/**
	 * Specifies whether symbol matches in referenced resources can be used
	 * or should be ignored
	 */
	protected boolean fIgnoreMatchesWithinReferencedLibraries = false;
	
	/**
	 * Specifies whether symbol matches must be within some reference library or app
	 */
	protected boolean fMustBeWithinAMemberOfAppOrLib = false;

	/**
	 * Cleared whenever the context resource is set; not read in this class.
	 */
	protected IContainer fContextResourceContainer;

	/**
	 * Depends on context resource
	 */
	protected IProject fStartProject;

	/**
	 * Pointer to next search root
	 */
	protected int fCurrentSearchRoot;

	/**
	 * Search roots of this search path
	 */
	protected ISearchRoot[] fSearchRoots;

	/**
	 * Leaves the context null, so iteration reports no roots and nextSearchRoot returns null until
	 * a context is set.
	 */
	public AbstractSearchPath() {
		fContextResource = null;
		fContextResourceContainer = null;
		fStartProject = null;
		fCurrentSearchRoot = -1;
	}

	/**
	 * Creates a new instance for the given context resource.
	 *
	 */
	public AbstractSearchPath(IResource startResource) {
		setContextResource(startResource);
	}
	
	public AbstractSearchPath(IResource startResource, boolean ignoreMatchesWithinReferencedLibraries) {
		// The flag is set before setContextResource because subclass overrides of that method read
		// it to choose the roots.
		this.fIgnoreMatchesWithinReferencedLibraries = ignoreMatchesWithinReferencedLibraries;
		setContextResource(startResource);
	}

	public IProject getStartProject() {
		return fStartProject;
	}

	public ISearchRoot nextSearchRoot() {
		if (fContextResource == null) {
			return null;
		}
		// No bounds check: call only after hasNextSearchRoot returned true; the post-increment
		// returns the current root and advances.
		return fSearchRoots[fCurrentSearchRoot++];
	}

	public boolean hasNextSearchRoot() {
		if (fContextResource == null)
			return false;

		// With three roots, cursor values 0, 1 and 2 give true and 3 gives false.
		if (fCurrentSearchRoot < fSearchRoots.length)
			return true;
		else
			return false;
	}

	public void reset() {
		this.fCurrentSearchRoot = 0;
	}

	public IResource getContextResource() {
		return fContextResource;
	}

	/**
	 * Null is rejected; this version builds no roots, so fSearchRoots must come from a subclass.
	 */
	public void setContextResource(IResource resource) {
		if (resource == null) {
			throw new NullPointerException("Parameter <resource> must not be null."); //$NON-NLS-1$
		}
		this.fStartProject = resource.getProject();
		this.fContextResource = resource;
		fCurrentSearchRoot = 0;
		fContextResourceContainer = null;
	}


	public boolean containsAbsUri(String absUri) {
        // The context project itself if it is an application or library, otherwise the first one
        // that references it; null without a context.
        IProject searchingProject = null;
        if (fContextResource != null) {
            if (ApplicationLibraryHelper.isApplicationOrLibraryProject(fContextResource.getProject())) {
                searchingProject = fContextResource.getProject();
            }
            else {
            	searchingProject = ApplicationLibraryHelper.getFirstApplicationOrLibraryReferencingProject(fContextResource.getProject());
            }
        }
		for (int i = 0; i < fSearchRoots.length; i++) {
			// Filtering applies only when referenced libraries are ignored, a context exists and
			// the root is a project. With fMustBeWithinAMemberOfAppOrLib set, a root project first
			// referenced by library L is skipped when the context belongs to application A, and
			// also when no application or library references it.
			if (fIgnoreMatchesWithinReferencedLibraries && fContextResource != null && 
					fSearchRoots[i] instanceof WorkspaceSearchRoot &&
							((WorkspaceSearchRoot)fSearchRoots[i]).getWorkspaceContainer() instanceof IProject) {
			       IProject theFirstAppOrLibThatReferencesTheProjectThatCouldHoldTheMatch = 
			    	   ApplicationLibraryHelper.getFirstApplicationOrLibraryReferencingProject((IProject) ((WorkspaceSearchRoot) fSearchRoots[i]).getWorkspaceContainer());
			       if (fMustBeWithinAMemberOfAppOrLib && (theFirstAppOrLibThatReferencesTheProjectThatCouldHoldTheMatch == null || !theFirstAppOrLibThatReferencesTheProjectThatCouldHoldTheMatch.equals(searchingProject))) {
			    	   continue;
			       }
			    }
			if (fSearchRoots[i].containsAbsUri(absUri)) {
				return true;
			}
		}
        // Also the result when there are no search roots.
        return false;
    }

	
}
