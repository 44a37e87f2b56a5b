package com.ibm.etools.sca.internal.ws.core.model.impl;

import com.ibm.etools.sca.internal.core.model.ArtifactManager;
import com.ibm.etools.sca.internal.core.model.FilterUtil;
import com.ibm.etools.sca.internal.core.model.ISCAFilter;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAArtifactBase;
import com.ibm.etools.sca.internal.core.model.SCAModelChangeEvent;
import com.ibm.etools.sca.internal.ws.core.Activator;
import com.ibm.etools.sca.internal.ws.core.Trace;
import com.ibm.etools.sca.internal.ws.core.model.ISCAWSDLDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ISaveContext;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The WSDL interface manager class allows creation, deletion and querying of WSDL interfaces within an SCA project
 */
public class WSDLDocumentManager extends ArtifactManager<ISCAWSDLDocument> {

    private static final String WSDL_EXT = "wsdl"; //$NON-NLS-1$
    
    /*
     * Caches information to help update dependent projects
     */
    private Map<String, List<SCAWSDLInterfaceReference>> referenceMap = null;
    
    /**
     * Static instance, one per workspace
     */
    private static WSDLDocumentManager instance = null;

    /**
     * Private constructor
     */
    private WSDLDocumentManager() {}
    
    /**
     * @return the static instance of the manager
     */
    public static synchronized WSDLDocumentManager getInstance() {
        // Synchronized so concurrent callers never create two managers; init must still run before
        // the caches are usable.
        if (instance == null) {
            instance = new WSDLDocumentManager();
        }

        return instance;
    }

    /* (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.model.ArtifactManager#init(org.eclipse.core.resources.IWorkspace)
	 */
	public void init(IWorkspace workspace) {
		// Both caches are keyed by a project's full path string, e.g. "/MyProject".
		artifacts = new Hashtable<String, List<ISCAWSDLDocument>>();
		referenceMap = new Hashtable<String, List<SCAWSDLInterfaceReference>>();
	}
	
    
    /* (non-Javadoc)
     * @see com.ibm.etools.sca.internal.core.model.ArtifactManager#getFileExtension()
     */
    public String getFileExtension() {
        return WSDL_EXT;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.sca.internal.core.model.ArtifactManager#findArtifact(java.util.List, org.eclipse.core.resources.IResource, boolean)
     */
    protected int findArtifact(final List<ISCAWSDLDocument> list, final IResource resource,
			final boolean forDelete) {
        // Return the index of the WSDL document that matches the search criteria
        // if such an element exists, -1 otherwise
        return list.indexOf(new SCAArtifactBase(resource.getProject(), resource));
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.sca.internal.core.model.ArtifactManager#newArtifact(org.eclipse.core.resources.IResource)
     */
    @Override
    protected ISCAWSDLDocument newArtifact(IResource resource) {
        return new SCAWSDLDocument(resource);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.sca.internal.core.model.ArtifactManager#invalidate(com.ibm.etools.sca.internal.core.model.ISCAArtifact, boolean)
     */
    @Override
    protected void invalidate(final ISCAWSDLDocument artifact, final boolean all) {
        ((SCAWSDLDocument)artifact).invalidate(all);
    }
    
    /* (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.model.ArtifactManager#isValidArtifact(org.eclipse.core.resources.IResource)
	 */
	protected boolean isValidArtifact(final IResource resource) {
		// If the resource is a WSDL document then it is indeed a valid resource
		if (resource.getType() == IResource.FILE && WSDL_EXT.equals(resource.getFileExtension())) {
			return true;
		}

		return false;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.core.model.ArtifactManager#scanForArtifacts(java.util.List, org.eclipse.core.resources.IProject)
	 */
	protected void scanForArtifacts(final List<ISCAWSDLDocument> list, final IProject project) {
	    try {
	        project.accept(new IResourceVisitor() {

	            /* (non-Javadoc)
	             * @see org.eclipse.core.resources.IResourceVisitor#visit(org.eclipse.core.resources.IResource)
	             */
	            @SuppressWarnings("unqualified-field-access")
	            public boolean visit(final IResource resource) throws CoreException {
	                // Add the resource to the model if it matches the search criteria
	                if (isValidArtifact(resource)) {
	                    addArtifact(list, resource);
	                }

	                return true;
	            }
	        });
	    } catch (CoreException e) {
	        Activator.log(new Status(IStatus.ERROR,
	                "com.ibm.etools.sca.ws.core", WSDLArtifactMessages.ERROR_SCANNING_FOR_WSDL_DOCUMENTS, e)); //$NON-NLS-1$

	    }
	}
	
	/**
	 * A null resource means the whole project changed, so every reference into it is invalidated.
	 */
	private void handleResourceChange(final IProject project, final IResource resource, final boolean delete) {
		String projectPath = project.getFullPath().toString();
		
		// Check to see if any dependent project has WSDL references to the changed resource
		List<SCAWSDLInterfaceReference> list = referenceMap.get(projectPath);
		if (list == null) {
			return;
		}
		
		// The iterator is used so entries can be removed while walking the list without a
		// concurrent modification error.
		Iterator<SCAWSDLInterfaceReference> iterator = list.iterator();
		while (iterator.hasNext()) {
			SCAWSDLInterfaceReference reference = iterator.next();
			// If a specific resource changed, update only the WSDL interfaces that refer to it
			if (resource != null && !resource.equals(reference.getResource())) {
				continue;
			}
			
			reference.invalidate(true);
			
			// If the resource has been deleted, remove its WSDL interfaces
			if (delete) {
				// A deleted target also drops the reference from the owning project's artifact
				// list, keeping both caches consistent.
				iterator.remove();
				((List)artifacts.get(reference.getParent().getFullPath().toString())).remove(reference);
			}
		}
		
		// Perform some cleanup if needed 
		if (list.isEmpty()) {
			// Empty lists are dropped so the map holds keys only for projects that still have
			// references.
			referenceMap.remove(projectPath);
		}
	}
	
	private void handleDescriptionChange(final IProject project) {
        // Keyed by this project's path, these are the documents owned by the project, including
        // references into other projects.
        List<ISCAWSDLDocument> wsdls = (List)artifacts.get(project.getFullPath().toString());
        
        // If we have no reference to the project in the model, return
        if (wsdls == null) {
            return;
        }
         
        try {
            final List<IProject> referencedProjects = Arrays.asList(project.getReferencedProjects());

            // Remove all documents that are no longer associated with our project
            wsdls = FilterUtil.filter(wsdls.iterator(), new ISCAFilter<ISCAWSDLDocument>() {

                /* (non-Javadoc)
                 * @see com.ibm.etools.sca.internal.core.model.ISCAFilter#accept(com.ibm.etools.sca.internal.core.model.ISCAArtifact)
                 */
                @SuppressWarnings("unqualified-field-access")
                public boolean accept(final ISCAWSDLDocument wsdlArtifact) {
                    // Only references with a resource are candidates; local documents are never
                    // removed here.
                    if (!(wsdlArtifact instanceof SCAWSDLInterfaceReference)
                            || (wsdlArtifact.getResource() == null)) {
                        return false;
                    }

                    // A reference is removed when its target project is no longer among the
                    // declared project references.
                    return !referencedProjects.contains(wsdlArtifact.getResource().getProject());
                }
            });

            // Remove it if it is no longer reference to by the project
            for (ISCAWSDLDocument wsdl : wsdls) {
                // Deletion goes through the artifact so handleDelete can also clear the reference
                // cache.
                wsdl.delete(null);
            }
        } catch (CoreException e) {
            if (Trace.MODEL) {
                Activator.getTrace().trace(null, e.getMessage(), e);
            }
        }
    }
	
	/**
	 * Handles project deltas to correctly update the model with WSDL specific information
	 * 
	 * @param project - the parent of the delta
	 * @param kind - The kind of delta
	 * @param detail - The details of the delta
	 */
	public void handleProjectDelta(final IProject project, final int kind, final int detail) {
		// If the parent project is being deleted, clear any cached artifacts
		if (kind == IResourceDelta.REMOVED) {
			// Removal is checked first; a removed project ignores description detail bits.
			handleResourceChange(project, null, true);
		// If the project description has changed, remove WSDL documents associated with removed
		// project references.
		} else if ((detail & IResourceDelta.DESCRIPTION) != 0) {
			handleDescriptionChange(project);
		}
	}

	/**
	 * Updates internal cache when a resource has been changed or removed
	 * 
	 * @param resource - the resource being changed or deleted
	 * @param delete - a flag indicating whether it was a deletion of resource change
	 */
	protected void artifactChanged(IResource resource, boolean delete) {
		// The base bookkeeping runs first, then references in other projects that point at this
		// resource are invalidated or dropped.
		super.artifactChanged(resource, delete);
		
		handleResourceChange(resource.getProject(), resource, delete);
	}
	
	/**
	 * Adds a external WSDL interface reference to a project
	 * @param wsdlInterface - the WSDL interface reference being added to a project
	 * return true if a new interface interface has been added
	 */
	public boolean addWsdlInterfaceReference(ISCAProject project, SCAWSDLInterfaceReference wsdlInterface) {
		// Returns the existing list for the project or creates it, so duplicates are checked
		// against the live list.
		List<ISCAWSDLDocument> list = createProjectArtifactsList(project.getProject());
		if (list.contains(wsdlInterface)) {
			return false;
		}
		
		list.add(wsdlInterface);
		
		// If the WSDL document is local, cache it for performance reasons
		if (wsdlInterface.getRemoteURI() == null) {
			// Keyed by the project that holds the target file, not the referencing project, so
			// changes to that file can find the reference.
			String projectPath = wsdlInterface.getResource().getProject().getFullPath().toString();
			List<SCAWSDLInterfaceReference> refList = referenceMap.get(projectPath);
			if (refList == null) {
				refList = new ArrayList<SCAWSDLInterfaceReference>();
				referenceMap.put(projectPath, refList);
			}
			
			refList.add(wsdlInterface);
		}
		
		return true;
	}

	/**
	 * Ensures caches are updated when a WSDL interface reference is removed
	 * 
	 * @param artifact the iWSDL interface being removed
	 */
	@Override
    protected void handleDelete(ISCAWSDLDocument artifact) {
		if (!(artifact instanceof SCAWSDLInterfaceReference)) {
			return;
		}

		SCAWSDLInterfaceReference wsdlReference = (SCAWSDLInterfaceReference)artifact;
		
		// Only manage local WSDL document, remote documents do not need to be cached
		if (artifact.getRemoteURI() != null) {
			return;
		}

		String projectPath = wsdlReference.getResource().getProject().getFullPath().toString();
		List<SCAWSDLInterfaceReference> list = referenceMap.get(projectPath);
		// Assumes every local reference was cached by addWsdlInterfaceReference first.
		assert(list != null);
		list.remove(wsdlReference);
		
		// If the list is now empty, remove it from our map cache
		if (list.isEmpty()) {
			referenceMap.remove(projectPath);
		}
	}
	
	/**
	 * Removes a WSDL interface reference from a project
	 * @param wsdlInterface - the wsdl interface reference being removed
	 * @return true if the reference has been removed
	 */
	public boolean removeWsdlInterfaceReference(SCAWSDLInterfaceReference wsdlInterface) {
	    String projectPath = wsdlInterface.getParent().getFullPath().toString();
		List<ISCAWSDLDocument> list = (List)artifacts.get(projectPath);
		// Cache cleanup runs only when the reference was actually in the artifact list, so a
		// repeat removal returns false without touching the cache.
		if (list != null && list.remove(wsdlInterface)) {
			handleDelete(wsdlInterface);
			return true;
		}
		
		return false;
	}

    protected SCAModelChangeEvent newEvent(Object source, int resourceDeltaKind) {
        // The delta kind is ignored; every event is created with kind 0.
        return new SCAModelChangeEvent(source, 0);
    }

    /*
     *  (non-Javadoc)
     * @see org.eclipse.core.resources.ISaveParticipant#prepareToSave(org.eclipse.core.resources.ISaveContext)
     */
    public void prepareToSave(ISaveContext context) throws CoreException {
        // Nothing to do
    }

    /*
     *  (non-Javadoc)
     * @see org.eclipse.core.resources.ISaveParticipant#saving(org.eclipse.core.resources.ISaveContext)
     */
    public void saving(ISaveContext context) throws CoreException {
        // Nothing to do

    }

    /*
     *  (non-Javadoc)
     * @see org.eclipse.core.resources.ISaveParticipant#rollback(org.eclipse.core.resources.ISaveContext)
     */
    public void rollback(ISaveContext context) {
        // Nothing to do

    }

    /*
     *  (non-Javadoc)
     * @see org.eclipse.core.resources.ISaveParticipant#doneSaving(org.eclipse.core.resources.ISaveContext)
     */
    public void doneSaving(ISaveContext context) {
        // Nothing to do        
    }
}
