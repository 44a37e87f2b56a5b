/*
 * Tracks which workspace projects are open, closed, opening or closing, and keeps the
 * project-to-delegate table of the dependency graph matched to their natures. The constructor
 * seeds these records from the current workspace. Afterwards, resourceChanged only queues projects
 * about to close or be deleted. Each pre-auto-build event runs preBuild, then a Builder build over
 * the collected sets, then postBuild. preBuild records new projects, handles reference changes,
 * rescans related projects and gathers changed, removed and moved files from the delta. postBuild
 * moves projects between the open and closed records and drops the closing projects' table rows.
 */
package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.builder.engine.Row;
import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.mft.builder.model.ProjectDelegateIDTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class BuilderWorkspaceListener implements
		IResourceChangeListener, IDependencyGraphConstants, IBuilderConstants {
    
    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$
    /**
     * Table of (project name, nature id) rows, one row for each project nature that some delegate
     * handles.
     */
    private ProjectDelegateIDTable fProjectDelegateIdTable;
    private BuilderPlugin fPlugin;
    // keys are IProject objects, values are Lists, the elements of which are the names 
    // of the projects that the key project references
    private Map fOpenProjects;
    private List fClosedProjects;  // Lists of IProject objects
    /**
     * Projects reported by pre-close or pre-delete since the last build. postBuild moves them into
     * fClosedProjects and starts a new list.
     */
    private List fClosingProjects = null;
    /**
     * Projects first seen or reopened during the current build. postBuild removes them from
     * fClosedProjects and starts a new set.
     */
    private Set fOpeningProjects = null;
    
    public BuilderWorkspaceListener(BuilderPlugin plugin) {
        super();
        fPlugin = plugin;
        fOpenProjects = new HashMap();
        fClosedProjects = new ArrayList();   
        fClosingProjects = new ArrayList();
        fOpeningProjects = new HashSet();
        
        // Populate the ProjectDelegate table        
        fProjectDelegateIdTable = (ProjectDelegateIDTable)fPlugin.getDependencyGraphSchema()
        	.getTable("Builder.ProjectDelegateIDTable"); 
        // For each open project, the existing rows matching its name are deleted before new ones
        // are added. Rows already in the table for that project are therefore replaced, not
        // duplicated.
        String[] columns = new String[] { "PROJECT_NAME" };
        String[] values = new String[1];
    
        IWorkspaceRoot root= ResourcesPlugin.getWorkspace().getRoot();
		IProject[] projects= root.getProjects();
		for (int i= 0; i < projects.length; i++) {    
            IProject project = projects[i];
            if (project.isOpen()){ 
             	addToOpenProjects(project);            
                values[0] = project.getName();
                fProjectDelegateIdTable.delete(columns, values);       
                addProjectDelegateIDs(project);
            } else {
                fClosedProjects.add(project);
            }
 		}
    }

	/**
	 * Inserts one row for each pair of a project nature and a delegate that declares that nature.
	 * A single Row is reused, and its columns are overwritten before each insert. Natures are
	 * collected into a set first, so a repeated nature id counts once. For example, natures {a, b}
	 * with one delegate for a give one row (project, a). If the description cannot be read, the
	 * error is traced and nothing is inserted.
	 */
	private void addProjectDelegateIDs(IProject project) {
		String projectName = project.getName();
		Row row = new Row(fProjectDelegateIdTable);
		Set natures 			= new HashSet(); 
		try {
			natures.addAll(Arrays.asList(project.getDescription().getNatureIds()));
		} catch (CoreException e) {
			Trace.trace(projectName, e);
			return;
		} 
		Iterator iter = natures.iterator();
		while (iter.hasNext()) {
			String projectNature = (String)iter.next();
			List delegates = fPlugin.getDelegates();
			Iterator iterator = delegates.iterator();
			while (iterator.hasNext()) {
			    IBuilderDelegate delegate = (IBuilderDelegate)iterator.next();
			    String delegateProjectNature = delegate.getProjectNatureId();
			    if (delegateProjectNature.equals(projectNature )) {
			        row.setColumnValue(fProjectDelegateIdTable.PROJECT_NAME_COLUMN, projectName);
			        row.setColumnValue(fProjectDelegateIdTable.DELEGATE_ID_COLUMN, projectNature);
			        fProjectDelegateIdTable.insert(row);
			    }
			}				
		}
	}
		
  
  public void resourceChanged(IResourceChangeEvent event) {
      switch (event.getType()){
          case IResourceChangeEvent.PRE_CLOSE:
          case IResourceChangeEvent.PRE_DELETE:
            //projects about to be closed or deleted are cleaned up after the next build
              IResource resource = event.getResource();          
              // Only queued here. The project stays in fOpenProjects until postBuild, so the next
              // build can still scan the projects related to it.
              fClosingProjects.add(resource);
              break;
          
           case IResourceChangeEvent.PRE_AUTO_BUILD:
        		doAutoBuild(event);
    	}
    }

    /**
     * Any throwable from the build is traced and not passed on, so postBuild always runs and the
     * closing list is cleared even when the build fails.
     */
    private void doAutoBuild(IResourceChangeEvent event) {
    	HashSet changed   = new HashSet();
    	HashSet removed   = new HashSet();
    	HashSet moved     = new HashSet();
    	HashSet deps 	  = new HashSet();
    	preBuild(event, deps, changed, removed, moved);
        
        //Now build all files
        try {
            Builder builder =  new Builder(fPlugin);
            builder.build(changed, removed, moved, deps);  
        }
        catch(Throwable th){
            Trace.trace("Error during build", th); //$NON-NLS-1$
        }
        
         postBuild();
    }

	private void preBuild(IResourceChangeEvent event, Set deps, Set changed, Set removed, Set moved) {
		IResourceDelta projectsDelta = event.getDelta();
		Set projectsWithReferenceChanges = new HashSet();

		IResourceDelta delta[] = projectsDelta.getAffectedChildren();
		List delegates = fPlugin.getDelegates();
		for (int i = 0; i < delta.length; i++) {
			IResourceDelta delta2 = delta[i];
			IProject project = (IProject) delta2.getResource();
			// A project counts as new when none of the open, closed or closing records knows it.
			// New and reopened projects get their table rows and reference list, and are skipped
			// for the reference-change check in this pass.
			if (isNewProject(project) || isClosedProject(project)) {
				// For new or re-opened projects, add the PROJECT_NAME to 
				// the Builder.ProjectDelegateIDTable
			    addProjectDelegateIDs(project);
			    addToOpenProjects(project);
			    fOpeningProjects.add(project);
				continue;
			} else {
				if (isProjectReferenceChange(delta2)) {
					projectsWithReferenceChanges.add(project);
					handleProjectReferenceChange(delegates, project);
				}
			}
		}
		
		Set allProjectsToScan = new HashSet();
    	// Example: P has a reference change and C is closing. If Builder.getUpProjects returns {P,
    	// Q, C} for {P, C}, the scan covers P and Q. A project that is opening or closing in this
    	// cycle is never scanned here.
    	if (projectsWithReferenceChanges.size() > 0 || fOpeningProjects.size() > 0 || fClosingProjects.size() > 0) {
    		allProjectsToScan.addAll(projectsWithReferenceChanges);
    		allProjectsToScan.addAll(fClosingProjects);
    		allProjectsToScan.addAll(fOpeningProjects);
    		allProjectsToScan = Builder.getUpProjects(allProjectsToScan);
    		allProjectsToScan.removeAll(fClosingProjects);
    		allProjectsToScan.removeAll(fOpeningProjects);
    	}
        if (allProjectsToScan.size() > 0 )
        {
        	// The visitor adds every file of each scanned project to deps. Projects whose scan
        	// fails contribute only what the delta holds.
        	BuilderResourceVisitor visitor = new BuilderResourceVisitor(deps);
        	Iterator iter = allProjectsToScan.iterator();
        	while (iter.hasNext()) 
        	{
        		IProject project = (IProject)iter.next();
        		try 
        		{
        			project.accept(visitor);
        		} 
        		catch (Throwable t) 
        		{
        			// default to the contents of the delta. Reference changes
        			// have already been handled.
        		}
        	}   		
        }
                   
        // Collect the changed, removed and moved files from the delta
		BuilderDeltaVisitor deltaVisitor = new BuilderDeltaVisitor(changed, removed, moved);
        try {
            projectsDelta.accept(deltaVisitor);
        }
        catch(Throwable th){
            Trace.trace("com.ibm.etools.mft.builder", th); //$NON-NLS-1$
        }
	}

	/**
	 * Opening projects leave the closed list before closing ones join it. A project that is both
	 * opened and closed within one cycle therefore ends up in the closed list.
	 */
	private void postBuild() {
		fClosedProjects.removeAll(fOpeningProjects);   // these are now opened
		fOpeningProjects = new HashSet();
		fClosedProjects.addAll(fClosingProjects);      // these are now closed
		
	    Iterator iter = fClosingProjects.iterator();
    	while (iter.hasNext()) {
    		IProject project = (IProject)iter.next();
    		String projectName = project.getName();
    		
	        // Deletes every row with this project name through the schema, so a closed or deleted
	        // project no longer maps to any delegate.
	        String[] columns = new String[] { "PROJECT_NAME" };
	        String[] values = new String[] { projectName };
	        fPlugin.getDependencyGraphSchema()
	        	.delete( "Builder.ProjectDelegateIDTable", columns, values);   	    	        

			fOpenProjects.remove(project);
    	}
    	fClosingProjects = new ArrayList();
	        
	}
    

	/**
	 * Rebuilds the project's rows. It deletes all rows by project name. Then, for each delegate
	 * whose nature the project has, it inserts a row and tells that delegate the description
	 * changed. A throwable from one delegate is swallowed so the remaining delegates are still
	 * checked.
	 */
	private void handleProjectReferenceChange(List delegates, IProject project) {
		String projectName = project.getName();
		
        String[] columns = new String[] { "PROJECT_NAME" };
        String[] values = new String[] { projectName };
        fProjectDelegateIdTable.delete(columns, values);
        Row row = new Row(fProjectDelegateIdTable);
        row.setColumnValue(fProjectDelegateIdTable.PROJECT_NAME_COLUMN, projectName);
        Iterator iterator = delegates.iterator();
        while (iterator.hasNext()) {
            IBuilderDelegate delegate = (IBuilderDelegate)iterator.next();

            String delegateProjectNature = delegate.getProjectNatureId();
            try {
            	if (project.getNature(delegateProjectNature) != null) {
            	    row.setColumnValue(fProjectDelegateIdTable.DELEGATE_ID_COLUMN, delegateProjectNature);
            	    fProjectDelegateIdTable.insert(row);
            	    delegate.projectDescriptionChanged(project);
            	}
            } catch (Throwable t) {
            	// ignored; continue with the next delegate
            }   
        }            
	}

	/**
	 * Only description changes qualify. It compares the project's current referenced-project names
	 * with those recorded in fOpenProjects, in both directions, ignoring order. When they differ,
	 * it stores the new list. Recorded [A, B] against current [B, A] gives no change, while [A]
	 * against [A, C] gives a change. A project with no recorded list always counts as changed. A
	 * missing or closed project, or an unreadable description, gives false.
	 */
	private boolean isProjectReferenceChange(IResourceDelta delta2) {
		if ((delta2.getFlags() & IResourceDelta.DESCRIPTION) == 0) {
			return false;
		}
		
        IProject project = (IProject) delta2.getResource();
        List oldProjectRefs = (List)fOpenProjects.get(project);
        		
		if ((project.exists()) && (project.isOpen())) {
			// look at the reference change.
             List projectReferences = new ArrayList();
			 try {
				IProject[] refs = project.getDescription().getReferencedProjects();
				for (int j = 0; j < refs.length; j++) {
					projectReferences.add(refs[j].getName());
				}
			 } catch (CoreException e) {
       		   return false;
        	 }
        	 
             boolean referenceChange = false;
             if (oldProjectRefs == null) {
             	referenceChange = true;
             } else {
             	List differences = new ArrayList(oldProjectRefs);
             	differences.removeAll(projectReferences);
             	if (differences.size() > 0) {
             		referenceChange = true;
             	}
             	differences = new ArrayList(projectReferences);
             	differences.removeAll(oldProjectRefs);
             	if (differences.size() > 0) {
             		referenceChange = true;
             	}
             }

             if (referenceChange) {
            	 fOpenProjects.put(project, projectReferences);
             }
             return referenceChange ;
		} 
		return false;
	}

	private boolean isClosedProject(IProject project) {
		return fClosedProjects.contains(project);
	}

	/**
	 * New means the project is absent from the closing, open and closed records alike.
	 */
	private boolean isNewProject(IProject project) {
		return ((!fClosingProjects.contains(project))
				&& (!fOpenProjects.containsKey(project)) &&
				(!fClosedProjects.contains(project)));
	}
	
	/**
	 * The list is put in the map before it is filled. If reading the description fails, the
	 * project is still recorded as open but with an empty reference list. A project that does not
	 * exist or is closed is not recorded.
	 */
	private void addToOpenProjects(IProject project) {
		if ((project.exists()) && (project.isOpen())) {
        	List projectReferences 	= new ArrayList();
			fOpenProjects.put(project, projectReferences);
			try {
				IProject[] refs = project.getDescription().getReferencedProjects();
				for (int j = 0; j < refs.length; j++) {
					projectReferences.add(refs[j].getName());
				}
			} catch (CoreException e) {
				return;
			}
		}
	}
  
  
}
