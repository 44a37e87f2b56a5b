package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.builder.selectors.ProjectSelectOperation;
import com.ibm.etools.mft.uri.URIPlugin;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * A class with utility methods to synchronise the cleansing 
 * processes of the Executor builders and the ProjectCleanBuilder.
 */
final class ProjectCleanBuilderSynchroniser 
{

	/**
	 * Process-wide singleton tracking one clean pass across all builders; the instance is not
	 * thread safe.
	 */
	private boolean  isCleaning = false;
	private boolean  cleanedPlugins = false;
	private final HashSet projects = new HashSet();
	private final HashSet managedProjects = new HashSet();
	private final IWorkspaceRoot fWsroot; 
	private final URIPlugin fUriPlugin;
	private final ReferencedTable REFERENCED_TABLE;
	private final SymbolTable SYMBOL_TABLE;
	private final DependencyGraphSchema SCHEMA;
	private final boolean  fDebug= false;

	private static ProjectCleanBuilderSynchroniser instance = null;

	

	/**
	 * Lazily created without synchronisation; callers are expected on one thread.
	 */
	public static ProjectCleanBuilderSynchroniser getInstance() 
	{
		if (instance == null) 
		{
		  instance = new ProjectCleanBuilderSynchroniser();
		}
		return instance;
	}

	private ProjectCleanBuilderSynchroniser() 
	{
		fUriPlugin = URIPlugin.getInstance();
		fWsroot = ResourcesPlugin.getWorkspace().getRoot();
		SCHEMA = fUriPlugin.getDependencyGraphSchema();
		
		REFERENCED_TABLE = SCHEMA.getReferencedTable();
		SYMBOL_TABLE = SCHEMA.getSymbolTable();
	}
  /**
   * Indicates that some builder is cleaning
   */
  public final boolean  isCleaning() 
  {
    return isCleaning;
  }

	/**
	 * Unsets the cleaning flag and forgets the projects cleaned so far.
	 */
	public final  void  unsetIsCleaning() 
	{
		isCleaning = false;
		cleanedPlugins = false;
		projects.clear();
	}
	/**
	 * Indicates if the plugins were cleaned. 
	 */
	public final  boolean  isPluginsCleaned() 
	{
		return cleanedPlugins;
	}
	
  /**
   * Indicates that the caller has reached the project clean builder phase and cleaning was called.
   */
  public final  void  notifyBuilderCleaned(AbstractBuilder builder)
  {
    if (!isCleaning())
    {
      computeManagedProjects();
    }
    isCleaning = true;
    IProject project = builder.getProject();
    // if the project was already cleaned no need to do it again
    if(!projects.contains(project)) {
    	// One selection is reused for both tables by switching the column it matches.
    	ProjectSelectOperation pso = new	ProjectSelectOperation(project.getName(), REFERENCED_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
    	REFERENCED_TABLE.deleteRows(pso);
	    pso.setAbsUriColumn(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN);
    	SYMBOL_TABLE.deleteRows(pso);
    	projects.add(project);
    	// Once every managed project is cleared, the plug-in space is cleaned, at most once per
    	// pass.
    	if (!isPluginsCleaned()) doCleanAllProjects();
    }
    
  }
  
  /**
   * The live set is returned, so changes by the caller affect the pass.
   */
  public final HashSet getCleanedProjects()
  {
  	return projects;
  }
  
  
    private final void  doCleanAllProjects()
    {
        // Managed projects minus the cleaned ones; when this is empty the plug-in space is
        // cleaned.
        Set testProjects = (HashSet) ((HashSet)managedProjects).clone();
        testProjects.removeAll(projects);
       
        if (testProjects.size() == 0)
        {
        	cleanedPlugins = true;
			// All managed projects are cleaned; now clean the plug-in file tables.
			fUriPlugin.cleanPluginSpace();
        }
    }  
	/**
	 * Computes all the projects that ANY of the builders manages
	 */
	private final void computeManagedProjects() 
	{
		this.managedProjects.clear();
		IProject[] projects = fWsroot.getProjects();
		for (int i = 0; i < projects.length; i++) 
		{
			IProject p = projects[i];
			// Closed projects are skipped, so they never block plug-in cleaning.
			if(p.isAccessible())
			{
				try
				{
					BuilderCache builderCache = BuilderCache.getInstance();
					// A project whose description cannot be read is left out of the managed set.
					String[] natureIds = p.getDescription().getNatureIds();
					
					for (int j = 0; j < natureIds.length; j++)
					{	
						String[] builderIds = builderCache.getBuildersForNature(natureIds[j]);
						if (builderIds.length > 0)
						{
							managedProjects.add(p);
							break; //One builder is enough to add it to the set
						}	
				
					}
				}catch(CoreException ce)
				{
				}
			}
		}
	}
    
}// End class
