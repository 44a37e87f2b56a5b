package com.ibm.etools.sca.internal.core.model;

import com.ibm.etools.sca.internal.core.project.facet.FacetUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Singleton class that contains the model of all the loaded SCA projects. This class is responsible of managing SCA
 * artifact creation, caching, and change listeners.
 */
public class SCAModelManager {

    private static ExtenderManager extenderManager;
    
    private static ProjectManager projectManager;
    
    private static EventManager eventManager;
    
    static {
    	// The managers are fetched and initialised with the workspace the first time this class is
    	// used, so every static method below works on initialised managers.
    	extenderManager = ExtenderManager.getInstance();
    	projectManager = ProjectManager.getInstance();
    	eventManager = EventManager.getInstance();
    	
    	init(ResourcesPlugin.getWorkspace());
    }
    
	/**
	 * initializes the SCA Model manager 
	 */
	private static void init(IWorkspace workspace){
		extenderManager.init(workspace);
		projectManager.init(workspace);
	}

    /**
     * Creates the SCA project artifact for an Eclipse project.
     * @param project -
     *            the project to create
     * @return the artifact, or null if the project is null or does not exist
     */
    public static ISCAProject createProject(IProject project) throws CoreException {
        // A project that does not exist yields null instead of an exception; callers that
        // dereference the result must expect this.
        if (project != null && project.exists()) {
            return projectManager.create(project);
        } else {
            return null;
        }
    }

    /**
     * Get the persisted and loaded artifact corresponding to a Eclipse project.
     * @param project -
     *            the project for the desired artifact
     * @return the artifact or null if it has not been loaded
     */
    public static ISCAProject getLoadedProject(IProject project) {
        if(project == null)
            return null;
        
        return projectManager.getLoadedProject(project);
    }

    /**
     * Get the loaded project artifacts.
     * @return a list of artifacts for the projects that have been accessed
     */
    public static List<ISCAProject> getLoadedProjects() {
        return projectManager.getLoadedProjects();
    }

    /**
     * Get the loaded project artifacts filtered by the specified filter.
     * @return a list of artifacts that fulfill the filter requirements
     */
    public static List<ISCAProject> getLoadedProjects(ISCAFilter<ISCAProject> filter) {
        // Unlike the overload above, this filters every entry in the project map, not the list the
        // other method returns.
        return FilterUtil.filter(projectManager.getProjects().values().iterator(), filter);
    }

    /**
     * Adds the listener for model changes.
     * 
     * @param listener
     *            The listener to add.
     */
    public static void addModelChangeListener(ISCAModelChangeListener listener) {
        eventManager.addListener(listener);
    }

    /**
     * Removes the listener for model changes.
     * 
     * @param listener
     *            The listener to remove.
     */
    public static void removeModelChangeListener(ISCAModelChangeListener listener) {
        eventManager.removeListener(listener);
    }

    /**
     * Wait for all model jobs to finish and joins the current thread. Respects the given progress monitor and terminates
     * if cancelled.
     * 
     * @param monitor a progress monitor to handle canceled
     * @throws OperationCanceledException if the progress monitor is cancelled
     * @throws InterruptedException
     */
    public static void waitForModelJobs(IProgressMonitor monitor) throws OperationCanceledException, InterruptedException {
        // Blocks until every job in the family with this name is done, or the monitor is
        // cancelled.
        Job.getJobManager().join("_oasis_sca_job_", monitor); //$NON-NLS-1$
    }
    
    /**
     * @return All SCA projects in the workspace
     * @throws CoreException
     */
    public static List<ISCAProject> getSCAProjectsList() throws CoreException {
    	List<ISCAProject> scaProjects = new ArrayList<ISCAProject>();
    	List<IProject> projects = FacetUtils.getSCAProjects();
    	for(IProject project : projects){
    		// createProject can return null if a project vanished between listing and creation, so
    		// the list may hold null entries.
    		ISCAProject scaProject = SCAModelManager.createProject(project);
    		scaProjects.add(scaProject);
    	}
    	return scaProjects;
    }
    
}
