package com.ibm.etools.sca.internal.core.model;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.utils.StatusUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ISaveContext;
import org.eclipse.core.resources.ISaveParticipant;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;

/**
 * A manager of sca model representations
 */
public class ProjectManager implements ISaveParticipant, IResourceChangeListener,
        IResourceDeltaVisitor {

    /**
     * Created lazily by getInstance.
     */
    private static ProjectManager instance = null;

    /*
     * my collection of available projects mapped internally at this level
     * as path -> project
     */
    private Map<String, ISCAProject> projects;
    /**
     * Holds the workspace this manager currently listens to.
     */
    private IWorkspace oldWorkspace = null;
    
    private ProjectManager() {
    }
    
    /**
     * @return the singleton instance
     */
    public static synchronized ProjectManager getInstance() {
        if (instance == null)
            instance = new ProjectManager();
        return instance;
    }
    
    /**
     * should be called at start-up before any other methods are called to set the workspace 
     * the manager is tied to
     * @param workspace
     */
    public void init (IWorkspace workspace) {
        // Re-initializing with the same workspace keeps the existing map. A different workspace
        // moves the listener and starts with an empty map, and the old entries are not closed.
        if (workspace.equals(oldWorkspace))
            return;
        
        if (oldWorkspace != null)
            oldWorkspace.removeResourceChangeListener(this);
        
        projects = new Hashtable<String, ISCAProject>();
        // Registered only for POST_CHANGE events.
        workspace.addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
        oldWorkspace = workspace;
    }

    /**
     * Creates a new project instance for use. if the project is already managed, it is
     * returned
     * @param project the eclipse project to be accessed / opened. non-null
     * @return an sca project, or null if the manager has not been initialized
     * @throws CoreException if there is a problem opening the project
     */
    public ISCAProject create(IProject project) throws CoreException {
        // not initialized yet
        if (projects == null) {
            return null;
        }

        ISCAProject scaProject = null;
        String key = buildProjectKey(project);
        // Lookup and insert happen under one lock, so concurrent callers get the same instance.
        // Loading also runs under this lock and blocks other creators meanwhile.
        synchronized (projects) {
            if (projects.containsKey(key))
                scaProject = projects.get(key);
            else {
                SCAProject newProject = new SCAProject(project);
                // A closed project is registered unloaded. When it opens, visit loads it.
                if (project.isOpen())
                    newProject.load(); //load the scaproject if the project is open
                projects.put(key, newProject);
                scaProject = newProject;
            }
        }

        return scaProject;
    }

    /**
     * @param project
     * @return the project key used internally in the project manager
     */
    private String buildProjectKey(IProject project) {
        // The key is the workspace-relative path. For example, project "foo" gives "/foo".
        return project.getFullPath().toString();
    }

    /**
     * Returns the live map, not a copy. It is null before init.
     */
    public Map<String, ISCAProject> getProjects() {
        return projects;
    }

    /**
     * The save participant callbacks do nothing.
     */
    public void doneSaving(ISaveContext context) {
    }

    public void prepareToSave(ISaveContext context) throws CoreException {
    }

    public void rollback(ISaveContext context) {
    }

    public void saving(ISaveContext context) throws CoreException {
    }

    /**
     * @param project
     * @return the affected project, or null if none are known
     */
    private SCAProject getAffectedSCAProject(IProject project) {
        if (projects == null || project == null)
            return null;
        
        ISCAProject scaProject = null;
        String key = buildProjectKey(project);
        // An existing project stays managed. A vanished one is removed and handed back so the
        // caller can close it.
        if (project.exists())
            scaProject = projects.get(key); // the project still exists, so keep it managed
        else
            scaProject = projects.remove(key);
        
        return (SCAProject) scaProject;
    }

    public void resourceChanged(IResourceChangeEvent event) {
        try {
            event.getDelta().accept(this);
        } catch (CoreException e) {
            Activator.log(StatusUtil.errorStatus(e));
        }
    }

    /**
     * Called on the notification thread. All model work is queued for the background job instead.
     */
    public boolean visit(IResourceDelta delta) throws CoreException {
        IResource res = delta.getResource();
        // Returning true lets the walk descend from the workspace root to the projects.
        if (res.getType() != IResource.PROJECT)
            return true;
        
        final IProject project = (IProject) res;
        
        // Kind and flags are copied now, because the runnable runs after the delta is no longer
        // valid.
        final int kind = delta.getKind();
        final int flags = delta.getFlags();
        ProcessQueue.INSTANCE.enqueue(new Runnable() {
            @Override
            public void run() {
                SCAProject scaProject = null;
                switch (kind) {
                // The project was deleted: its entry has already been removed, and the model is
                // closed with true.
                case IResourceDelta.REMOVED:
                    scaProject = getAffectedSCAProject(project);
                    if (scaProject != null)
                        scaProject.close(true);
                    break;
                case IResourceDelta.CHANGED:
                    /*
                     * project open/close state changed
                     */
                    if ((flags & IResourceDelta.OPEN) != 0) {
                        scaProject = getAffectedSCAProject(project);
                        if (scaProject != null) {
                            if (project.isOpen())
                                try {
                                    scaProject.load();
                                } catch (CoreException e) {
                                    Activator.log(StatusUtil.errorStatus(e));
                                }
                            else
                                scaProject.close(false);
                        }
                    }
                    break;
                }
            }
        });
        // Returning false means resources inside a project are never visited.
        return false;
    }

    /**
     * @return all the currently open / loaded sca projects
     */
    public List<ISCAProject> getLoadedProjects() {
        // A copy, so the caller's list does not track later changes.
        return new ArrayList<ISCAProject>(getProjects().values());
    }

    /**
     * @param project can be null
     * @return the sca project for the specified {@link IProject}. If there is no
     * sca project associated with the input project, null is returned. 
     */
    public ISCAProject getLoadedProject(IProject project) {
        if (project == null)
            return null;
        return projects.get(buildProjectKey(project));
    }

    /**
     * will unload all the sca projects currently loaded
     * @param critical if false, then only the data structures in the 
     * projects are released. If true, then each project is also removed from the project
     * manager and a low memory removal event is fired for it
     */
    public void unloadProjects(boolean critical) {
        // Does nothing before init.
        if (projects == null)
            return;
        // Events fire while the map lock is held.
        synchronized (projects) {
            Collection<ISCAProject> values = projects.values();
            Iterator<ISCAProject> iterator = values.iterator();
            while (iterator.hasNext()) {
                SCAProject scaProject = (SCAProject) iterator.next();
                scaProject.lowMemoryUnload(critical);
                
                if (critical) {
                    // Removes the entry through the map's values view.
                    iterator.remove();
                    // The event source here is the SCAProject, not the IProject.
                    SCAModelChangeEvent event = new SCAModelChangeEvent(scaProject, 256);
                    EventManager.getInstance().fireEvent(event);
                }
            }
        }
    }

    /**
     * unloads the project
     * @param project
     */
    public void unload(IProject project) {
        // A null or unmanaged project leaves nothing to do.
        ISCAProject scaProject = getLoadedProject(project);
        if (scaProject == null)
            return;
        
        String key = buildProjectKey(project);
        // The entry is removed before unloading.
        projects.remove(key);
        ((SCAProject)scaProject).unload(true);
    }
}
