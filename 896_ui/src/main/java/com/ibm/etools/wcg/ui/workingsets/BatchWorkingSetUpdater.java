package com.ibm.etools.wcg.ui.workingsets;

import com.ibm.etools.project.workingset.DynamicWorkingSetUtilities;
import com.ibm.etools.project.workingset.IProjectsDynamicWorkingSetProvider;
import com.ibm.etools.project.workingset.ProjectsDynamicWorkingSetUpdater;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetUpdater;
import org.eclipse.wst.common.componentcore.internal.util.FacetedProjectUtilities;

/**
 * Utility class to update workingsets based on facet project nature
 */
public class BatchWorkingSetUpdater implements IWorkingSetUpdater, IProjectsDynamicWorkingSetProvider {

    /**
     * @see IWorkingSetUpdater#add(IWorkingSet)
     */
    public void add(IWorkingSet workingSet) {
    	// Registration is delegated to the shared updater, passing this object so it can ask which
    	// projects belong.
    	ProjectsDynamicWorkingSetUpdater.INSTANCE.add(workingSet, this);
    }

    /**
     * @see IWorkingSetUpdater#contains(IWorkingSet)
     */
    public boolean contains(IWorkingSet workingSet) {
    	return ProjectsDynamicWorkingSetUpdater.INSTANCE.contains(workingSet);
    } 

    /**
     * Default constructor
     */
    public BatchWorkingSetUpdater() {
    	super();
    }

	/**
	 * @see IWorkingSetUpdater#dispose()
	 */
	public void dispose() {
	}

    /**
     * @see IWorkingSetUpdater#remove(IWorkingSet)
     */
    public boolean remove(IWorkingSet workingSet) {
    	// Removal goes through the same shared updater that add registered with.
    	return ProjectsDynamicWorkingSetUpdater.INSTANCE.remove(workingSet);
    }

	/**	
	 * Returns all workspace projects that have the WCG facet
	 */
	public IProject[] getProjects(IWorkingSet workingSet) {
		// The working set argument is not used; every working set served by this updater gets the
		// same list of "wcg" facet projects.
		return DynamicWorkingSetUtilities.getAllProjectsInWorkspaceWithFacet("wcg");
	}

	/**
	 * A project is of interest if it has the WCG facet installed
	 */
	public boolean isProjectOfInterest(IWorkingSet workingSet, IProject project) {
        // Any installed version of the "wcg" facet counts; a null version means the facet is
        // absent.
        if (FacetedProjectUtilities.getProjectFacetVersion(project, "wcg") != null) {
        	return true; 
        }		
		return false;
	}
	
}
