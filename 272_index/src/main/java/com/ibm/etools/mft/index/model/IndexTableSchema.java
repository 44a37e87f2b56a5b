/*
 * Holds the single index schema with its four tables, creates them on demand, and persists them to
 * the plugin state area. The constructor runs init to create each missing table and register it in
 * fTables by name. The getters rerun init whenever disableIndexing has nulled the fields, so
 * callers then get fresh empty tables. loadState either reads a saved state file through the
 * inherited load, or, when none exists, schedules full builds of eligible projects; saveState
 * writes the same file through the inherited save.
 */
package com.ibm.etools.mft.index.model;

import com.ibm.etools.mft.builder.BuilderCache;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.ISelectOperation;
import com.ibm.etools.mft.builder.engine.impl.BaseSchema;
import com.ibm.etools.mft.builder.internal.Trace;
import com.ibm.etools.mft.index.MBIndexPlugin;
import com.ibm.etools.mft.index.preferences.IndexPreferencesHelper;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.URIPluginMessages;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.osgi.util.NLS;

public class IndexTableSchema extends BaseSchema implements ISchema, IIndexTableConstants {

	/**
	 * Part of the state file name built by loadState and saveState, so a different value makes
	 * loadState look for a different file and fall back to rebuilding projects.
	 */
	public static final String VERSION = "7.0.0.0.0"; //$NON-NLS-1$
	
	protected static IndexTableSchema _instance = null;
	
	protected FileRefTable fFileRefTable = null;
	protected ElementDefTable fElementDefTable = null;
	protected ElementRefTable fElementRefTable = null;
	protected NamespaceTable fNamespaceTable = null;

	//Set to true to print timing information when clearing the index tables.
	protected static boolean JOBS_DEBUG = false;
	
	/**
	 * Creates the shared instance on the first call; later calls return that same instance.
	 */
	public static IndexTableSchema getInstance(){
		if (_instance == null){
			_instance = new IndexTableSchema();
		}
		return _instance;
	}
	
	protected IndexTableSchema(){
		super(SCHEMA_NAME);
		init();
	}
	
	/**
	 * Synchronized so two callers that both find a table null cannot each create one; each table
	 * starts empty and is keyed in fTables by its name, and tables that already exist are left
	 * untouched.
	 */
	protected synchronized void init(){
		
		if (fTables == null){
			fTables = new HashMap();
		}
		
		if (fFileRefTable == null){
			fFileRefTable = new FileRefTable(this); //first new return an empty table. Load table entries later.
			fTables.put(fFileRefTable.getName(), fFileRefTable);
		}
		
		if (fElementDefTable == null){
			fElementDefTable = new ElementDefTable(this); //first new return an empty table. Load table entries later.
			fTables.put(fElementDefTable.getName(), fElementDefTable);
		}
		
		if (fElementRefTable == null){
			fElementRefTable = new ElementRefTable(this); //first new return an empty table. Load table entries later.
			fTables.put(fElementRefTable.getName(), fElementRefTable);
		}
		
		if (fNamespaceTable == null){
			fNamespaceTable = new NamespaceTable(this); //first new return an empty table. Load table entries later.
			fTables.put(fNamespaceTable.getName(), fNamespaceTable);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.engine.ISchema#getVersionLabel()
	 */
	@Override
	public String getVersionLabel() {
		return VERSION;
	}
	
	
	
	/*
	 * Convenience accessors. Tables are recreated on demand if they have been cleared.
	 */
	public FileRefTable getFileRefTable(){
		if (fFileRefTable == null){
			init();
		}
		return fFileRefTable;
	}
	
	public ElementDefTable getElementDefTable(){
		if (fElementDefTable == null){
			init();
		}
		return fElementDefTable;
	}
	
	public ElementRefTable getElementRefTable(){
		if (fElementRefTable == null){
			init();
		}
		return fElementRefTable;
	}
	
	public NamespaceTable getNamespaceTable(){
		if (fNamespaceTable == null){
			init();
		}
		return fNamespaceTable;
	}

	
	/**
	 * Runs asynchronously: the method returns once the job is scheduled, so the tables can still
	 * hold rows for a while after the call.
	 */
	public void disableIndexing(){
		
		Job clearIndex = new Job("clearIndex") {
			@Override
			public IStatus run(IProgressMonitor aMonitor) {
				if (JOBS_DEBUG){
					Runtime.getRuntime().gc();
					System.out.println("Clearing index.");
				}
				
				// Matches every row, so each deleteRows call below empties its table.
				ISelectOperation selectAll = new ISelectOperation(){
					
					@Override
					public boolean select(IRow aRow) {
						return true;
					}					
				};
				
				long startTime = System.currentTimeMillis();
				fFileRefTable.deleteRows(selectAll);
				if (JOBS_DEBUG){
					System.out.println("Deleted FileRef table. Took: " + (System.currentTimeMillis() - startTime) + "ms.");
					startTime = System.currentTimeMillis();
				}
				fNamespaceTable.deleteRows(selectAll);
				if (JOBS_DEBUG){
					System.out.println("Deleted Namespace table. Took: " + (System.currentTimeMillis() - startTime) + "ms.");
					startTime = System.currentTimeMillis();
				}
				fElementRefTable.deleteRows(selectAll);
				if (JOBS_DEBUG){
					System.out.println("Deleted ElementRef table. Took: " + (System.currentTimeMillis() - startTime) + "ms.");
					startTime = System.currentTimeMillis();
				}
				fElementDefTable.deleteRows(selectAll);
				if (JOBS_DEBUG){
					System.out.println("Deleted ElementDef table. Took: " + (System.currentTimeMillis() - startTime) + "ms.");
				}
			
				Runtime runtime = Runtime.getRuntime();
				long freeMem = runtime.freeMemory();
				long freeMemKB = freeMem / 1024;
				
				if (JOBS_DEBUG){
					System.out.println("Current free memory: " + freeMemKB/1024 + "MB.");
				}
								
				// Once the map is cleared and the fields are nulled, the next getter call runs
				// init and registers new empty tables; the freed-memory figure printed in debug
				// mode compares free memory before and after the gc below.
				fTables.clear();
				
			    fFileRefTable = null;
				fNamespaceTable = null;
				fElementRefTable = null;
				fElementDefTable = null;
				
				startTime = System.currentTimeMillis();
				runtime.gc();
			
				if (JOBS_DEBUG){
					long timeTaken = System.currentTimeMillis() - startTime;
					System.out.println("Ran garbage collection. Took: " + timeTaken + "ms. Freed memory: " + (runtime.freeMemory()/ 1024 - freeMemKB) + "kb.");
				}
				
				return Status.OK_STATUS;
			}
		};
		
		// A system job that is not user-initiated, at short priority, so it runs in the background
		// without a progress dialog.
		clearIndex.setPriority(Job.SHORT);
		clearIndex.setSystem(true);
		clearIndex.setUser(false);
		clearIndex.schedule();
		
	}
	
	public void loadState(){
		// The state file sits in the plugin state location, named from getName() and the version
		// label joined by an underscore.
		File stateFile = MBIndexPlugin.getDefault().getStateLocation().append(this.getName() + "_" + getVersionLabel()).toFile(); //$NON-NLS-1$
		// With no saved state there is nothing to load, so eligible projects get a full build in a
		// background job and the method returns.
		if (!stateFile.exists()){
			IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			ArrayList allMessageFlowProjects = new ArrayList();
			for (int i = 0; i < allProjects.length; ++i) {
				IProject project = allProjects[i];
				if (project.isAccessible()){				
					try {
						String[] natureIds = project.getDescription().getNatureIds();
						for (int n = 0; n < natureIds.length; ++n) {
							// A project qualifies when any nature other than the Java nature has
							// at least one registered builder and the indexing preference is on.
							// The break stops at the first such nature, so a project is added at
							// most once; with the preference off, no project is added.
							if (!natureIds[n].equals("org.eclipse.jdt.core.javanature")) //$NON-NLS-1$ //Java projects are skipped
							{
								if (BuilderCache.getInstance().getBuildersForNature(natureIds[n], natureIds).length > 0){
									// Only add if preference is checked
									if (IndexPreferencesHelper.getInstance().getIsEnableIndexPreference()){
										allMessageFlowProjects.add(project);
									}
									break;
								}
							}
						}
					} catch (CoreException e) {
						// A project whose description cannot be read is skipped.
						continue;
					}
				}
			}
			// computeProjectOrder sorts the projects by their references, so referenced projects
			// are built before the projects that use them.
			final IWorkspace.ProjectOrder order = ResourcesPlugin.getWorkspace().computeProjectOrder((IProject[]) allMessageFlowProjects.toArray(new IProject[allMessageFlowProjects.size()]));
			final List orderedProjsToBuild = new ArrayList();
			orderedProjsToBuild.addAll(Arrays.asList(order.projects));			
			
			String familyName = NLS.bind(URIPluginMessages.Builder_doStartupBuild, null);
			WorkspaceJob workspaceJob = new WorkspaceJob(familyName) {
				public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {			
					// Any exception stops the remaining builds and is swallowed; the job still
					// reports OK.
					try{
						Iterator iter = orderedProjsToBuild.iterator();
						while (iter.hasNext()) {
							IProject project = (IProject) iter.next();
							project.build(IncrementalProjectBuilder.FULL_BUILD, monitor);
						}
					}catch(Exception e){
						//ignore
					}
					return new Status(Status.OK, "com.ibm.etools.mft.index", Status.OK, "Plugin contributions successfully processed", null);
				}
				public boolean belongsTo(Object family) {
					// Joins the referential validation job family, so code that waits on or
					// cancels that family includes this build.
					return URIPlugin.FAMILY_REFERENTIAL_VALIDATION_JOB.equals(family);
				}
			};
			// The workspace root rule keeps other workspace-modifying jobs out while the builds
			// run.
			workspaceJob.setRule(ResourcesPlugin.getWorkspace().getRoot());
			workspaceJob.schedule();			
			
			return;
		}
		
		DataInputStream dataInput = null;
		
		try{
			FileInputStream fileInput = new FileInputStream(stateFile);
			dataInput = new DataInputStream(fileInput);
			// A read failure is ignored and the method returns normally; the stream is closed
			// either way.
			load(dataInput);
		}catch(IOException e){
			//ignore
		}finally{
			try{
				if (dataInput != null){
					dataInput.close();
				}
			}catch(IOException e){
				//ignore
			}
		}
	}
	
	
	/**
	 * Writes the tables to the same file loadState reads; an unopenable file or a write error is
	 * only traced, and the stream is flushed and closed in the finally block whenever it was
	 * opened.
	 */
	public void saveState(){
		IPath stateLocation = MBIndexPlugin.getDefault().getStateLocation().append(this.getName() + "_" + getVersionLabel()); //$NON-NLS-1$
		DataOutputStream dataOutput = null;
		
		try{
			FileOutputStream fileOutput = new FileOutputStream(stateLocation.toOSString());
			dataOutput = new DataOutputStream(fileOutput);
			save(dataOutput);
		}catch(FileNotFoundException e){
			Trace.trace("IndexTableSchema.saveState(): error saving builder state.", e); //$NON-NLS-1$
			return;
		}catch(IOException e){
			Trace.trace("IndexTableSchema.saveState(): error saving builder state.", e); //$NON-NLS-1$
			return;
		}finally{
			try{
				if (dataOutput != null){
					dataOutput.flush();
					dataOutput.close();
				}
			}catch(IOException e){
				Trace.trace("IndexTableSchema.saveState(): error closing builder state file.", e); //$NON-NLS-1$
			}
		}
		
	}
}
