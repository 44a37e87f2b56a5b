package com.ibm.etools.sca.internal.core.model;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.utils.StatusUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;

/**
 * Singleton that loads artifact categories and managers from the extension registry and routes
 * workspace resource changes to them.
 */
public class ExtenderManager implements IResourceChangeListener, IResourceDeltaVisitor {

	private static final String LOCAL_ID = "localId"; //$NON-NLS-1$
	private static final String CATEGORY_ID = "categoryId"; //$NON-NLS-1$

    private static final String NAME_ATTRIBUTE = "name"; //$NON-NLS-1$    
    private static final String ID_ATTRIBUTE = "id"; //$NON-NLS-1$

    private static final String CATEGORY_EXT_ID = "com.ibm.etools.sca.core.artifactCategory"; //$NON-NLS-1$
    private static final String TYPE_EXT_ID = "com.ibm.etools.sca.core.artifactTypes"; //$NON-NLS-1$

    // Single instance of the ExtenderManager class
    private static ExtenderManager instance = null;
    
    // Map of category IDs and names
    private Map<String, String> categories;
    // Map of type IDs and artifact managers
    private Map<String, SCAArtifactManager> typeManagers;
    // Map of file extensions and listeners
    private Map<String, List<IResourceExtListener>> listeners;

    private IWorkspace oldWorkspace = null;

    /**
     * Creates the ExtenderManager and loads the registered categories and types.
     */
    private ExtenderManager() {
    	loadCategories();
    	loadTypes();
    }

    /**
     * Loads the artifact categories from the extension registry.
     */
    private void loadCategories() {
        categories = new Hashtable<String, String>();
        
        IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
        IConfigurationElement[] configs = extensionRegistry.getConfigurationElementsFor(CATEGORY_EXT_ID);
        for(int i = 0; i < configs.length; i++) {
            String id = configs[i].getAttribute(ID_ATTRIBUTE);
            String name = configs[i].getAttribute(NAME_ATTRIBUTE);
            categories.put(id, name);
        }
    }
    
    /**
     * Adds a given listener.
     *
     * @param listener
     */
    private void registerListener(IResourceExtListener listener) {
    	String ext = listener.getFileExtension();
    	List<IResourceExtListener> list = listeners.get(ext);
    	if (list == null) {
    		list = new ArrayList<IResourceExtListener>();
    		listeners.put(ext, list);
    	}
    	list.add(listener);
    	
    }

	/**
	 * Loads the artifact types and their managers from the extension registry.
	 */
    private void loadTypes() {
        typeManagers = new Hashtable<String, SCAArtifactManager>();
        listeners = new Hashtable<String, List<IResourceExtListener>>();
        
        IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
        IConfigurationElement[] configs = extensionRegistry.getConfigurationElementsFor(TYPE_EXT_ID);
        for(int i = 0; i < configs.length; i++) {
            String categoryId = configs[i].getAttribute(CATEGORY_ID);
            String localId = configs[i].getAttribute(LOCAL_ID);
            // The type key is categoryId plus "." plus localId, or just categoryId when there is
            // no localId; for example "cat" and "x" give "cat.x".
            if (localId == null) {
            	localId = "";
            } else {
            	localId = "." + localId; //$NON-NLS-1$
            }
            
            try {
            	// A manager that fails to load or has the wrong type is logged and skipped; the
            	// other types still load.
            	SCAArtifactManager manager = (SCAArtifactManager) configs[i].createExecutableExtension("manager"); //$NON-NLS-1$
            	typeManagers.put(categoryId + localId, manager);
            	// Only managers that listen for resource changes are registered by file extension.
            	if (manager instanceof IResourceExtListener) {
            		registerListener((IResourceExtListener) manager);
            	}
            } catch (ClassCastException cce) {
            	IStatus status = StatusUtil.errorStatus(cce);
            	Activator.log(status);
            } catch (CoreException ce) {
            	Activator.log(ce.getStatus());
            }
        }
    }

    /**
     * Returns the singleton instance of the ExtenderManager class.
     *
     * @return this class's instance
     */
    public static synchronized ExtenderManager getInstance() {
		if (instance == null) {
			instance = new ExtenderManager();
		}
		return instance;
    }

    /**
     * Initializes the extension manager with the given workspace.
     *
     * @param workspace workspace to initialize extension manager with
     * 
     * @see IWorkspace
     */
    public void init(IWorkspace workspace) {
    	// Calling again with the same workspace does nothing. This needs a non-null workspace.
    	if (workspace.equals(oldWorkspace)) {
    		return;
    	}
    	if (oldWorkspace != null) {
    		// The listener is moved from the old workspace to the new one, so events are never
    		// received twice.
    		oldWorkspace.removeResourceChangeListener(this);
    	}
    	
        for (SCAArtifactManager manager : typeManagers.values()) {
        	manager.init(workspace);
        }

        workspace.addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
        oldWorkspace = workspace;
   	}
  
    /**
     * Gets the set of categories for the extension points
     * 
     * @return Map of category identifiers and names
     */
	public Map<String, String> getCategories() {
		return categories;
	}
	
	/**
	 * Get the IDs of all registered SCA artifact extensions.
	 * @return list of SCA artifact extension IDs
	 */
	public List<String> getTypeIds() {
		return new ArrayList<String>(typeManagers.keySet());
	}
	
	/**
	 * Get the SCA artifact manager for a type ID.
	 * @param typeId type ID of SCA artifact manager
	 * @return SCA artifact manager for the type ID, or null
	 */
	public SCAArtifactManager getExtensionManager(String typeId) {
		return typeManagers.get(typeId);
	}
	
	public List<SCAArtifactManager> getExtensionManagerByCategory(String categoryId) {
		List<SCAArtifactManager> managers = new ArrayList<SCAArtifactManager>();
		for (String typeId : typeManagers.keySet()) {
			// Matches by prefix, so one category ID also matches any type ID that starts with it.
			if (typeId.startsWith(categoryId)) {
				managers.add(typeManagers.get(typeId));
			}
		}
		return managers;
	}
	
	public void loadArtifacts(ISCAProject project) throws CoreException {
		for (SCAArtifactManager manager : typeManagers.values()) {
			manager.loadArtifacts(project);
		}		
	}
	
	public void unloadArtifacts(ISCAProject project, boolean delete) {
		for (SCAArtifactManager manager : typeManagers.values()) {
			manager.unloadArtifacts(project, delete);
		}		
	}
	
	/**
	 * The first manager that adapts the resource wins; manager order follows the hashtable and is
	 * not defined.
	 */
	public ISCAArtifact<?> getAdapter(IResource adaptableResource) {
		for (SCAArtifactManager manager : typeManagers.values()) {
			ISCAArtifact<?> adapted = manager.getAdapter(adaptableResource);
			if (adapted != null) {
				return adapted;
			}
		}
		return null;
	}
	
	private void handleProjectDelta(IProject project, int kind, int flags) {
		for (List<IResourceExtListener> list : listeners.values()) {
			for (IResourceExtListener listener : list) {
				listener.handleProjectDelta(project, kind, flags);
			}
		}
	}
	
	private void dispatch(final IResource resource, final int kind) {
		String extension = resource.getFileExtension();
		// Files with no extension cannot match a listener and are dropped.
		if (extension == null) {
			return;
		}
		
		List<IResourceExtListener> list = listeners.get(extension);
		if (list == null) {
			return;
		}
		
    	for (IResourceExtListener listener : list) {
    		listener.resourceChanged(resource, kind);
    	}		
	}
	
	/*
	 * ResourceChangeListener implementation	 
	 */

	public void resourceChanged(IResourceChangeEvent event) {
		try {
			event.getDelta().accept(this);
		} catch (CoreException ce) {
        	IStatus status = StatusUtil.errorStatus(ce);
        	Activator.log(status);			
		}
	}
	
	/*
	 * ResourceDeltaVisitor implementation
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {
		final IResource resource = delta.getResource();
		final int kind = delta.getKind();
		final int flags = delta.getFlags();
			
		// project and file changes are added to the event queue;
		// other resources are only traversed
	    switch (resource.getType()) {
	        // Project and file work is queued on ProcessQueue, not handled inside the delta
	        // callback.
	        case IResource.PROJECT:
	            // add project changes to the event queue
	            ProcessQueue.INSTANCE.enqueue(new Runnable() {
	                public void run() {
	                    handleProjectDelta((IProject) resource, kind, flags);
	                }
	            });
	            // do not visit the children of removed, opened or closed projects
	            return (kind != IResourceDelta.REMOVED) &&
	            (flags & IResourceDelta.OPEN) == 0; 
	        case IResource.FILE:
	            ProcessQueue.INSTANCE.enqueue(new Runnable() {
	                public void run() {
	                    dispatch(resource, kind);
	                }
	            });
	            // Files have no children, so the visit stops here.
	            return false;
	        case IResource.FOLDER:
	            return true;
	        case IResource.ROOT:
				return true;
			default:
				return true;
	    }
	}
}
