package com.ibm.etools.sca.internal.core.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ISaveContext;
import org.eclipse.core.resources.ISaveParticipant;
import org.eclipse.core.runtime.CoreException;

/**
 * Base class for managers that load and cache a set of SCA artifacts.
 * 
 * <T> is the type of the managed SCA artifact.
 *
 */
public abstract class ArtifactManager<T extends ISCAArtifact<?>> extends SCAArtifactManager implements
		ISaveParticipant, IResourceExtListener {
		
	/**
	 * A set of artifacts for each loaded project in the workspace keyed by project path string.
	 */
	protected Map<String, List<T>> artifacts = null;

	/**
	 * Constructor.
	 */
	protected ArtifactManager() {
		super();
	}
	
	/**
	 * @see com.ibm.etools.sca.internal.core.model.SCAArtifactManager
	 */
	public void loadArtifacts(ISCAProject project) throws CoreException {		
	}
	
	/**
	 * @see com.ibm.etools.sca.internal.core.model.IResourceExtListener
	 */
	public void handleProjectDelta(IProject project, int kind, int flags) {
	}

	/*
	 * Handle an artifact deletion: do nothing here - a subclass should override
	 * it. This method is called whenever a model artifact is deleted
	 * while its project's artifacts are unloaded.
	 */
	protected void handleDelete(T artifact) {}
	
	/**
	 * @see com.ibm.etools.sca.internal.core.model.SCAArtifactManager
	 */
	public synchronized void unloadArtifacts(ISCAProject project, boolean delete) {
		// The cache key is the project's full path string, the same key used in the other methods
		// here.
		String projectPath = project.getProject().getFullPath().toString();
		
		final List<T> list = this.artifacts.get(projectPath);
		if(list == null) {
			return;
		}
		for (Iterator<T> i = list.iterator(); i.hasNext();) {
			final T o = i.next();
			// Every artifact is invalidated, but the project's list is dropped from the cache only
			// when delete is true; otherwise it stays for reuse.
			invalidate(o, delete);
			if (delete) {
				handleDelete(o);
			}
		}
		if (delete) {
			this.artifacts.remove(projectPath);
		}
	}
	
	/*
	 * Create and populate a list of all *existing* artifacts in <code>project</code>
	 * (even those that are not loaded yet) that can be handled by this
	 * extension, and register the list in the cache.
	 */
	protected synchronized List<T> createProjectArtifactsList(IProject project) {
		// if the list has already been created, return it
		String projectPath = project.getFullPath().toString();
		// Lazy loading: the project is scanned only the first time its list is requested, and
		// later calls return the cached list.
		List<T> list = this.artifacts.get(projectPath);
		if (list != null) {
			return list;
		}
		// scan the project for artifacts of this type and add them as children
		list = new ArrayList<T>();
		scanForArtifacts(list, project);
		// cache the children
		this.artifacts.put(projectPath, list);
		return list;
	}

	/**
	 * @see com.ibm.etools.sca.internal.core.model.SCAArtifactManager
	 */
	public List<T> getArtifacts(ISCAProject project) {
		// A closed project gets a fresh empty list and nothing is cached for it.
		if (!project.isOpen()) {
			return new ArrayList<T>();
		}
		return createProjectArtifactsList(project.getProject());
	}
	
	/*
	 * Implementation of @see com.ibm.etools.sca.internal.core.model.SCAArtifactManager
	 */
	protected final T findArtifact(IResource resource) {
	
		// Checking validity first avoids scanning a project for a resource this manager never
		// handles.
		if(!isValidArtifact(resource)) {
			return null;
		}

		List<T> list = createProjectArtifactsList(resource.getProject());
		int idx = findArtifact(list, resource, false);
		return idx != -1 ? list.get(idx) : null;		
	}

	/**
	 * Default implementation of adding a resource: one that assumes
	 * 1:1 mapping between a physical resource and a model artifact:
	 * Add a new artifact based on <code>resource</code> to
	 * <code>artifactsList</code> if it doesn't exist yet
	 * (doesn't matter if invoked on an already created/deleted resource).
	 */
	protected void addArtifact(List<T> list, IResource resource) {
		// The add is skipped when the artifact is already in the list, so adding the same resource
		// twice gives one entry.
		final int idx = findArtifact(list, resource, false);
		if(idx == -1) {
			list.add(newArtifact(resource));
		}
	}

	/*
	 * Same as addArtifact above, but takes care of also
	 * updating the corresponding cache and notifying listeners.
	 * If the enclosing project is not loaded, nothing happens; if the
	 * cache entry does not exist, only the event is sent.
	 * Invoked by <code>resourceChanged</code>.
	 */
	private void addArtifact(IResource resource) {
		
		// any resource changes in projects which are not loaded
		// will be ignored: if they load the project later, those new
		// changes will be loaded: do not create artifact entries for
		// not loaded projects (this also consistent with artifact
		// lazy loading)
		ISCAProject project = SCAModelManager.getLoadedProject(resource.getProject());
		// Resources in unloaded projects are ignored and send no event.
		if (project == null) {
			return;
		}
		// artifact list exists?
		synchronized (this) {
			final List<T> list = this.artifacts.get(resource.getProject().getFullPath().toString());
			// If the project's list is not cached yet, no entry is added; it will be found by the
			// scan on first load. The event is still sent.
			if (list != null) {	
				addArtifact(list, resource);
			}
		}
		// send an event to any registered listeners
		fireEvent(newEvent(resource, IResourceDelta.ADDED));
	}
	
	/**
	 * Default implementation of notifying a resource change.
	 * 
	 * The corresponding cached ISCAArtifact instance is invalidated, and
	 * removed from the cache if <code>delete</code> is true. A
	 * <code>SCAModelChangeEvent</code> notification is then sent.
	 */
	protected void artifactChanged(IResource resource, boolean delete) {
		// any resource changes in projects which are not loaded
		// will be ignored: if they load the project later, those new
		// changes will be loaded: do not create artifact entries for
		// not loaded projects (this also consistent with artifact
		// lazy loading)
		ISCAProject project = SCAModelManager.getLoadedProject(resource.getProject());
		if (project == null) {
			return;
		}
		// Only the cache update is synchronized; events are fired outside the lock so listeners do
		// not run while it is held.
		synchronized (this) {
			// artifact cache exists?
			final List<T> list = this.artifacts.get(resource.getProject().getFullPath().toString());
			if (list != null) {
				// artifact exits?
				int idx = findArtifact(list, resource, delete);					
				if (idx != -1) {
					// On removal the artifact leaves the list; on change it stays. Both are
					// invalidated with delete set to true.
					T o = delete ? list.remove(idx) : list.get(idx);
					invalidate(o, true);
				}
			}
		}

		// send an event to any registered listeners
		if (delete) {
			fireEvent(newEvent(resource, IResourceDelta.REMOVED));
		} else {
			fireEvent(newEvent(resource, IResourceDelta.CHANGED));
		}
	}
	
	/*
	 * Implementation of <code>IResourceExtListener</code>: handles a resource
	 * being added, removed or changed. Any other kind of change is ignored,
	 * as are resources that are not valid artifacts for this manager.
	 */
	public void resourceChanged(IResource resource, int kind) {
		// Invalid resources are dropped before dispatch, so hooks see only resources this manager
		// handles.
		if (!isValidArtifact(resource)) {
			return;
		}
		switch (kind) {
		case IResourceDelta.ADDED:
			addArtifact(resource);
			break;
		case IResourceDelta.REMOVED:
			artifactChanged(resource, true);
			break;
		case IResourceDelta.CHANGED:
			artifactChanged(resource, false);
			break;
		default:
			break;
		}
	}

	/************************* Implementation Hooks ***************************/

	/*
	 * Invalidate <code>artifact</code>. Depending on concrete model
	 * artifact implementation, this method may delete the artifact
	 * or simply mark it dirty.
	 *
	 * <code>delete</code> tells this method whether it should mark artifact
	 * as dirty or set it to a deleted state.
	 */
	protected abstract void invalidate(T artifact, boolean delete);
		
    /************************** Implementation Hooks **************************/

	/*
	 * Find and return the index of a given artifact in <code>list</code>
	 * or -1 if not found.
	 */
	protected abstract int findArtifact(List<T> list, IResource resource, boolean bypassSearch);
	
	/*
	 * Return a new artifact from <code>resource</code> to be added to
	 * the cache internally.
	 */
	protected abstract T newArtifact(IResource resource);
			
	/*
	 * Return true if resource is a valid artifact for this artifact
	 * extension.
	 */
	protected abstract boolean isValidArtifact(IResource resource);
	
    /*
     * Populate a list of all existing artifacts in <code>project</code>
     * itemlist or do nothing if they don't exist.
     */
	protected abstract void scanForArtifacts(List<T> itemlist, IProject project);
	
	/*
	 * Create a model event of the expected type for the object 'o', where
	 * eventType is one of IResourceDelta.ADDED, IResourceDelta.REMOVED or
	 * IResourceDelta.CHANGED.
	 */
	protected abstract SCAModelChangeEvent newEvent(Object o, int eventType);

	/**************************** Implementation Hooks ************************/

	/* (non-Javadoc) No global deletions/additions that would matter to the model */
	public void prepareToSave(ISaveContext context) throws CoreException {}

	/* (non-Javadoc) No global deletions/additions that would matter to the model */
	public void saving(ISaveContext context) throws CoreException {}

	/* (non-Javadoc) No global deletions/additions that would matter to the model */
	public void rollback(ISaveContext context) {}

	/* (non-Javadoc) No global deletions/additions that would matter to the model */
	public void doneSaving(ISaveContext context) {}
	
}
