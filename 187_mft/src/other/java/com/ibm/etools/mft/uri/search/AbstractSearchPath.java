package com.ibm.etools.mft.uri.search;

import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.ISearchRoot;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Base for search paths that walk an array of search roots in order. Subclasses fill fSearchRoots
 * when the context resource is set; until then iteration reports no roots.
 */
public abstract class AbstractSearchPath implements ISearchPath {

	// ==============================================================
	// INSTANCE VARIABLES
	// ==============================================================

	// the resource which provides context for the search
	protected IResource fContextResource;

	// the container associated with the context resource; reset to null whenever
	// the context resource changes.
	protected IContainer fContextResourceContainer;

	// the start project, as used to determine the workspace search roots
	protected IProject fStartProject;

	// index of the next search root to return; -1 until a context resource is set
	protected int fCurrentSearchRoot;

	// the list of search roots.
	protected ISearchRoot[] fSearchRoots;


	// ==============================================================
	// CONSTRUCTORS
	// ==============================================================

	/**
	 * Default constructor.  Resource is not set, so search
	 * path contains no roots.
	 */
	public AbstractSearchPath() {
		fContextResource = null;
		fContextResourceContainer = null;
		fStartProject = null;
		fCurrentSearchRoot = -1;
	}

	/**
	 * Constructor - invokes <code>setContextResource(resource)</code>.
	 * 
	 * The resource must not be null.
	 */
	public AbstractSearchPath(IResource resource) {
		setContextResource(resource);
	}


	// ==============================================================
	// METHODS
	// ==============================================================

	/**
	 * Standard accessor:  the start project for the search
	 */
	public IProject getStartProject() {
		return fStartProject;
	}

	/**
	 * For subsequent calls to this method, return the search root
	 * at index 0 through 
	 * (<code>fSearchRoots.length-1</code>).
	 * 
	 * @see ISearchPath#nextSearchRoot()
	 */
	@Override
	public ISearchRoot nextSearchRoot() {
		ISearchRoot result;

		if(fContextResource==null)
			return null;
		
		// No bounds check here: callers must check hasNextSearchRoot() first, or the index runs
		// past the array and throws ArrayIndexOutOfBoundsException.
		result = fSearchRoots[fCurrentSearchRoot++]; 

		return result;
	}

	/**
	 * @see ISearchPath#hasNextSearchRoot()
	 */
	@Override
	public boolean hasNextSearchRoot() {
		if(fContextResource==null)
			return false;

		// Relies on a subclass having filled fSearchRoots whenever fContextResource is non-null.
		if(fCurrentSearchRoot<fSearchRoots.length)
			return true;

		return false;
	}

	/**
	 * @see ISearchPath#reset()
	 */
	@Override
	public void reset() {
		// Restarts iteration over the same roots without recomputing them.
		fCurrentSearchRoot=0;
	}

	/**
	 * @see ISearchPath#getContextResource()
	 */
	@Override
	public IResource getContextResource() {
		return fContextResource;
	}

	/**
	 * Sets the context resource and start project, and resets the iteration
	 * over the search roots.
	 * 
	 * The resource must not be null.
	 * 
	 * @see ISearchPath#setContextResource(IResource)
	 */
	@Override
	public void setContextResource(IResource resource) {
		if (resource==null)
			throw new NullPointerException("Parameter <resource> must not be null.");

		// get the project used to determine the search roots
		fStartProject = resource.getProject();
		
		// initialize our state
		fContextResource = resource;
		fCurrentSearchRoot = 0;
		// Clears the cached container so it no longer refers to the previous context resource.
		fContextResourceContainer = null;
	}

	/**
	 * @see ISearchPath#containsAbsUri(String)
	 */
	@Override
	public boolean containsAbsUri(String absUri) {
		ISearchRoot sr;

		// Scans every root, not just those not yet returned by nextSearchRoot().
		for(int i=0; i<fSearchRoots.length; i++) {
			sr = fSearchRoots[i];

			if(sr.containsAbsUri(absUri))
				return true;
		}

		return false;
	}


}
