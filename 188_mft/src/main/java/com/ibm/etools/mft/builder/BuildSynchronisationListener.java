package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.internal.Trace;
import com.ibm.etools.mft.builder.model.DependencyTable;
import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.builder.selectors.ProjectSelectOperation;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.URIPluginMessages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * This class is a listener that deals with the state of the Builder tables. It synchronises the tables with the closing, opening,
 * and deleting of Projects from the workspace. It also notices changes to the description of a project and checks its builders.
 */

public final class BuildSynchronisationListener implements IResourceChangeListener, IDependencyGraphConstants, IBuilderConstants {

  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  private URIPlugin fPlugin;
  private BuilderIntegrityEngine fIntegrityEngine;
  // Names of the referenced projects of each open project.
  private Map<IProject, List<String>> fOpenProjects;

  // Tables loaded from the dependency graph schema when the listener is constructed.
  private ISchema schema;
  private ReferencedTable REFERENCED_TABLE;
  private SymbolTable SYMBOL_TABLE;
  private DependencyTable DEPENDENCY_TABLE;

  /**
   * Basic Constructor.
   */
  public BuildSynchronisationListener(URIPlugin plugin) {
    fPlugin = plugin;

    fIntegrityEngine = plugin.getIntegrityEngine();
    fOpenProjects = new HashMap<IProject, List<String>>();

    // Loading tables from the DependencyGraph.
    schema = fPlugin.getDependencyGraphSchema();
    REFERENCED_TABLE = (ReferencedTable)schema.getTable("Builder.ReferenceTable");
    SYMBOL_TABLE = (SymbolTable)schema.getTable("Builder.SymbolTable");
    DEPENDENCY_TABLE = (DependencyTable)schema.getTable("Builder.DependencyTable");

     // Populate the table of open Projects...

    IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
    for (int i = 0; i < projects.length; i++)
      if (projects[i].isOpen())
        addToOpenProjects(projects[i]);
        
    // Now schedule the job that checks the builder setup of all open projects.

    Job job = new BuilderCheckingJob(plugin.getResourceBundle().getString("Plugin.name"));
    job.schedule();
    
  }

  /**
   * Does whatever needs to be done to respond to the IResourceChangeEvent: project closing, project deletion, and the
   * pre-build and post-build notifications.
   */
  public void resourceChanged(IResourceChangeEvent event) {
    // Only these four event types are handled; any other event type the listener is registered for
    // falls through and is ignored.
    switch(event.getType()) {

      case IResourceChangeEvent.PRE_CLOSE:
        doCloseProject((IProject)event.getResource());
        break;
      case IResourceChangeEvent.PRE_DELETE:
        doPreDeleteProject((IProject)event.getResource());
        break;
      case IResourceChangeEvent.PRE_BUILD:
        doPreAutoBuild(event.getDelta());
        break;  
      case IResourceChangeEvent.POST_BUILD:
        // Post-build work runs before the clean flag is cleared, so the flag still reads as set
        // while referential integrity is validated.
        doPostBuild();
        // The build is over, so any pending clean is finished.
        ProjectCleanBuilderSynchroniser synchroniser = ProjectCleanBuilderSynchroniser.getInstance();
        if (synchroniser.isCleaning()) {
          synchroniser.unsetIsCleaning();
        }
        break;
    }
	}
  
  /**
   * Records a project on which a full build has been performed; handled on the next PostBuild event.
   */
  
  
  private Set<IProject> _fullProjectsBuilt = new HashSet<IProject>();
  private Set<IProject> _fullBuildProjects = new HashSet<IProject>();

  /**
   * The projects recorded as clean (full) builds since the last POST_BUILD.
   */
  public Set<IProject> get_fullBuildProjects() {
    return _fullBuildProjects;
  }
  
  /**
   * Every call records the project for post-build handling; projectCleanBuild only decides whether
   * its DependencyTable rows are kept. Both sets are emptied after the next POST_BUILD.
   */
  public void fullProjectBuild(final IProject project, final boolean projectCleanBuild) {
	  _fullProjectsBuilt.add(project);
	  if(projectCleanBuild){
		  _fullBuildProjects.add(project);
	  }
  }
  
  /**
   * On closing, the integrity engine is notified and the Symbols and Referenced Objects of the Project are marked.
   */
  private void doCloseProject(IProject closingProject) {
    fIntegrityEngine.notifyProjectClosing(closingProject);
    closeProjectFromSymbolTable(closingProject);
    closeProjectFromReferenceTable(closingProject);
  }

  private void doOpenProject(IProject openingProject) {
    try
    {
      // A message set project opened without any symbols and not yet full-built in this cycle is
      // queued for a validation build, so its tables get filled. Recording it first stops a second
      // open in the same cycle from scheduling another build.
      if (openingProject.hasNature("com.ibm.etools.msg.validation.msetnature") == true && 
              _fullProjectsBuilt.contains(openingProject) == false)
      {
    	  ProjectSelectOperation select = new ProjectSelectOperation(openingProject.getName(), SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
    	  IRow[] symRows = SYMBOL_TABLE.selectRows(select);
    	  // An empty selection means the tables hold nothing for this project, for example when it
    	  // was never built while open.
    	  if (symRows.length == 0)
    	  {
    		fullProjectBuild(openingProject,false);
            rebuildProjects(openingProject, true, false);
         }
      }
    }
    catch (CoreException e)
    {
      // A failed nature check only skips the rebuild; the project is still marked as open below.
      e.printStackTrace();
    }

    // The engine is told about the opening before the rows are marked ADDED, which reverses the
    // order used on closing.
    fIntegrityEngine.notifyProjectOpening(openingProject);
    openProjectFromSymbolTable(openingProject);
    openProjectFromReferenceTable(openingProject);
  }
    

  /**
   * Marks the Symbols of the closing Project as CLOSED if no other Project is above it in the builder tree,
   * or as CLOSING otherwise.
   */
  private void closeProjectFromSymbolTable(IProject closingProject) {
    ProjectSelectOperation select = new ProjectSelectOperation(closingProject.getName(), SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
    IRow[] symRows = SYMBOL_TABLE.selectRows(select);

    // getUpProjects includes the project itself, so a size of 1 means nothing else sits above it.
    // Its symbols are CLOSED outright; otherwise they are CLOSING, because other projects may
    // still depend on them.
    if (AbstractBuilder.getUpProjects(Collections.singletonList(closingProject)).size() == 1) {
      for (int i = 0; i < symRows.length; i++)
        symRows[i].setColumnValue(SYMBOL_TABLE.MARKSWEEP_COLUMN, MarkSweep.CLOSED);
    } else
      for (int i = 0; i < symRows.length; i++)
        symRows[i].setColumnValue(SYMBOL_TABLE.MARKSWEEP_COLUMN, MarkSweep.CLOSING);
  }
  
  /**
   * All Referenced Objects of the Project are marked as CLOSED.
   */
  private void closeProjectFromReferenceTable(IProject closingProject) {
    ProjectSelectOperation select = new ProjectSelectOperation(closingProject.getName(), REFERENCED_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
    IRow[] refRows = REFERENCED_TABLE.selectRows(select);
    for (int i = 0; i < refRows.length; i++)
      refRows[i].setColumnValue(REFERENCED_TABLE.MARKSWEEP_COLUMN, MarkSweep.CLOSED);
  }

  /**
   * Handles the projects recorded as full-built since the last build: cleans up the references of the projects above
   * them and validates referential integrity.
   */
  private void doPostBuild() {
	  // Clear the DependencyTable rows of each full-built project that was not recorded as a clean build
	  
	  NullProgressMonitor npm = new NullProgressMonitor();	  
	  // The finally block empties both sets even when cleanup or validation throws, so a failed
	  // pass never carries stale projects into the next build.
	  try {
		  
		  for(IProject p : _fullProjectsBuilt){
			  // Projects recorded as a clean build keep their DependencyTable rows; only the other
			  // full-built projects are cleared.
			  if(!_fullBuildProjects.contains(p)){
				  DEPENDENCY_TABLE.clearProjectData(p);
			  }
		  }
		  
		  // Clean up references of the projects above the built ones
		  Set<IProject> projectTree = AbstractBuilder.getUpProjects(_fullProjectsBuilt);		  		  
		  
		  // Only the projects above the built ones are cleaned up, since the built projects
		  // already have fresh data.
		  projectTree.removeAll(_fullProjectsBuilt);
		  		    		  			  			  			  
		  BuilderIntegrityEngine engine = URIPlugin.getInstance().getIntegrityEngine();
		  engine.cleanUpProjectReferences(projectTree, npm);

		  engine.validateReferentialIntegrity(npm);
	  } finally {
		  _fullProjectsBuilt.clear();
		  _fullBuildProjects.clear();
	  }  
  }

  /**
   * Handles opened projects and projects whose references changed, checks builders when a project description changed,
   * and cleans up the references of the affected project tree.
   */
  private void doPreAutoBuild(IResourceDelta delta) {
    IResourceDelta[] children = delta.getAffectedChildren();

    List<IProject> changedProjects = new ArrayList<IProject>();

    // Each child of the workspace delta is taken to be a project delta, so the cast below relies
    // on the root delta having only projects as children.
    for (int i = 0; i < children.length; i++) {
      IResourceDelta delta2 = children[i];
      IProject resource = (IProject)delta2.getResource();
      // An OPEN flag is set on both opening and closing; the isOpen check restricts this branch to
      // openings, because closings are handled at PRE_CLOSE.
      if ((delta2.getFlags() & IResourceDelta.OPEN) != 0) {
        if (resource.isOpen()) {
          checkBuilders(resource);
          changedProjects.add(resource);

          doOpenProject(resource);
        }
      }
      else if (isProjectReferenceChange(delta2)) {
        changedProjects.add(resource);
      }

      // A description change always rechecks builders, even when the project was also just opened
      // and already checked above.
      if ((delta2.getFlags() & IResourceDelta.DESCRIPTION) != 0) {
        checkBuilders(resource);
      }
    }
    // An empty changedProjects list still triggers a cleanup call over whatever getUpProjects
    // returns for no roots.
    Set<IProject> projectTree = AbstractBuilder.getUpProjects(changedProjects);
    fIntegrityEngine.cleanUpProjectReferences(projectTree, new NullProgressMonitor());
  }

  private void doPreDeleteProject(IProject deletingProject) {
    ProjectSelectOperation select = new ProjectSelectOperation(deletingProject.getName(), REFERENCED_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
    // The same select operation is reused for the symbol table by switching its URI column, so
    // both tables are filtered by the same project name.
    REFERENCED_TABLE.deleteRows(select);
    select.setAbsUriColumn(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
    SYMBOL_TABLE.deleteRows(select);
    
    DEPENDENCY_TABLE.clearProjectData(deletingProject);    

    // Clean up references of the projects above the deleted one
    List<IProject> changedRoots = new ArrayList<IProject>();
    changedRoots.add(deletingProject);
    Set<IProject> projectTree = AbstractBuilder.getUpProjects(changedRoots);
    // The deleted project is removed from the tree, because its rows are already gone and only the
    // projects that referenced it need cleanup.
    projectTree.remove(deletingProject);
    fIntegrityEngine.cleanUpProjectReferences(projectTree, new NullProgressMonitor());
  }

  /*
   * Code added to ensure the given project has the given builders in the correct order.
   */
  private static void checkBuilders(IProject project) {
    try {
      // Failures are only traced, so one project with a broken configuration does not stop the
      // checks for the others.
      NatureConfiguration.configureProject(project);
    }
    catch (CoreException ce) {
      Trace.trace("Error configuring builders for project " + project.getName(), ce);
    }
  }
  
  /**
   * Symbols of the project just opened are marked as ADDED.
   */
  private void openProjectFromSymbolTable(IProject openingProject) {
    ProjectSelectOperation select = new ProjectSelectOperation(openingProject.getName(), SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
    IRow[] symRows = SYMBOL_TABLE.selectRows(select);

    for (int i = 0; i < symRows.length; i++) {
      symRows[i].setColumnValue(SYMBOL_TABLE.MARKSWEEP_COLUMN, MarkSweep.ADDED);
    }
  }

  /**
   * Referenced Objects of the project just opened are marked as ADDED, and their symbol count is reset to 0.
   */
  private void openProjectFromReferenceTable(IProject openingProject) {
    ProjectSelectOperation select = new ProjectSelectOperation(openingProject.getName(), REFERENCED_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
    IRow[] refRows = REFERENCED_TABLE.selectRows(select);

    Integer zeroNum = new Integer(0);

    for (int i = 0; i < refRows.length; i++) {
      refRows[i].setColumnValue(REFERENCED_TABLE.MARKSWEEP_COLUMN, MarkSweep.ADDED);
      // The symbol count starts again from 0 so that references are counted afresh once the opened
      // project's symbols come back.
      refRows[i].setColumnValue(REFERENCED_TABLE.SYMBOL_COUNT_COLUMN, zeroNum);
    }
  }

  private void rebuildProjects(IProject project, boolean rebuildSelf, boolean rebuildUp) {
    Job job = new ProjectCleanBuildJob(URIPluginMessages.Builder_validationBuildName, rebuildUp, project, rebuildSelf, false);
    job.schedule();
  }
  
  private final class ProjectCleanBuildJob extends Job {

    private final boolean rebuildUp;
    private final IProject project;
    private final boolean rebuildSelf;
    private final boolean fDebug;

    private ProjectCleanBuildJob(String name, boolean rebuildUp, IProject project, boolean rebuildSelf, boolean debug) {
      super(name);
      this.rebuildUp = rebuildUp;
      this.project = project;
      this.rebuildSelf = rebuildSelf;
      this.fDebug = debug;
    }

    public boolean belongsTo(Object family) {
      return URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB.equals(family);
    }

    public IStatus run(IProgressMonitor monitor) {
            
      if (fDebug) {
        System.out.println("---> BuildSynchronisationLister.ProjectCleanBuildJob.run()");        
      }

      try{

	      List<IProject> projectList = new ArrayList<IProject>();      
	      projectList.add(this.project);

	      Set<IProject> projectSet = new HashSet<IProject>();
	      // With both flags false the set stays empty and no project is built.
	      if (rebuildUp) {
	        projectSet.addAll(AbstractBuilder.getUpProjects(projectList));
	      }      
	      
	      if (rebuildSelf) {
	        projectSet.add(project);
	      }
	      else {
	        // Removing the project covers the case where it came in through getUpProjects, which
	        // includes the project itself.
	        projectSet.remove(project);
	      }      
	            	
      	// computeProjectOrder sorts the set so referenced projects are built before the projects
      	// that reference them.
      	IWorkspace.ProjectOrder pO = ResourcesPlugin.getWorkspace().computeProjectOrder(projectSet.toArray(new IProject[0]));

      	List<IProject> projects = new ArrayList<IProject>();
      	projects.addAll(Arrays.asList(pO.projects));        
      	
        for (IProject p: projects) {
        	
          // The first failing build ends the loop, and the job returns an ERROR status for the
          // whole set.
          p.build(IncrementalProjectBuilder.FULL_BUILD, monitor);
        }
      }  
      catch (CoreException e) {
          if (fDebug) {
            System.out.println("<--- BuildSynchronisationLister.ProjectCleanBuildJob.run()");        
          }

          return new Status(IStatus.ERROR, "com.ibm.etools.mft.uri", -1, URIPluginMessages.Builder_buildFailed, e);
      }

      if (fDebug) {
        System.out.println("<--- BuildSynchronisationLister.ProjectCleanBuildJob.run()");        
      }

      return new Status(Status.OK, "com.ibm.etools.mft.uri", 0, URIPluginMessages.Builder_buildCompleted, null);
    }
  }

  
  /**
   * Checks whether the given delta changes the projects that a Project references. If so, the new reference list
   * is registered before returning true.
   * @param delta the delta of a project
   * @return true if the referenced projects changed
   */
  private boolean isProjectReferenceChange(IResourceDelta delta) {
    // Only description changes can alter project references, so every other delta returns false
    // without touching the map.
    if ((delta.getFlags() & IResourceDelta.DESCRIPTION) == 0) {
      return false;
    }

    IProject resource = (IProject)delta.getResource();
    // A null entry means the project was never recorded, so any current reference list counts as a
    // change.
    List<String> originalList = fOpenProjects.get(resource);    
    
    if (resource.exists() && resource.isOpen()) {
      List<String> refProjNames = new ArrayList<String>();
      try {
        // A description read failure returns false and leaves the stored list unchanged.
        IProject[] refProjs = resource.getDescription().getReferencedProjects();
        for (int i = 0; i < refProjs.length; i++) {
          refProjNames.add(refProjs[i].getName());
        }
      }
      catch (CoreException e) {
        // should not happen.
        return false;
      }

    boolean answer = false;

      // A change exists if a referenced project has been added or removed.
      if (originalList == null) 
	      answer = true;
	    else {
	      // The lists are compared as sets, both ways. Order and duplicates are ignored: [a,b]
	      // against [b,a] gives no change, while [a] against [a,c] gives a change.
	      List<String> refList = new ArrayList<String>(originalList);
	      refList.removeAll(refProjNames);
	      if (refList.size() > 0)
		        answer = true;
		
	      refList = new ArrayList<String>(refProjNames);
	      refList.removeAll(originalList);
	      if (refList.size() > 0)
	        answer = true;
	    }

	    // Reset the Reference Projects map with the new reference list when it changed.

	    if (answer)
	      fOpenProjects.put(resource, refProjNames);
	    
	    return answer;
    }
    
    // A deleted or closed project is never reported as a reference change, and its stored entry is
    // left in place.
    return false;
    
  }


  // Add a project to the projects we monitor.
  private void addToOpenProjects(IProject project) {
    if (!project.exists() || !project.isOpen())
      return;
    List<String> refList = new ArrayList<String>();
    // The list is stored before it is filled, so if the description cannot be read the project
    // stays recorded with an empty reference list.
    fOpenProjects.put(project, refList);
    String name;
    try {
      IProject[] refProjs = project.getDescription().getReferencedProjects();
      for (int i = 0; i < refProjs.length; i++) {
        name = refProjs[i].getName();
        refList.add(name);
      }
    }
    catch (CoreException e) {
      // should not happen.
    }
  }
  
  /**
   * Job that checks the builders of every open Project in the workspace.
   */
  
  private static class BuilderCheckingJob extends WorkspaceJob {

    public BuilderCheckingJob(String name) {
      super(name);
      // The workspace-root rule stops this job from running alongside other workspace
      // modifications while builder specs are rewritten.
      setRule(ResourcesPlugin.getWorkspace().getRoot());

      setPriority(Job.SHORT);
    }

    public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
      IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
      for (int i=0; i<projects.length; i++) {
        if (projects[i].isOpen()) {
          checkBuilders(projects[i]);
        }
      }
      return new Status(IStatus.OK, "com.ibm.etools.mft.builder.uri", IStatus.OK, "", null);
    }
  }
}
