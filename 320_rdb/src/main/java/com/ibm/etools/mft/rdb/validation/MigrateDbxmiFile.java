/*
 * Migrates every dbxmi database definition found in a project into data design target projects,
 * then removes the old xmi definition files and xmi builders. migrate collects the dbxmi files at
 * any folder depth and loads each one to read its database name. It then picks a target project
 * name for each file and passes the file to migrateSingleDbxmiFile. That method gets or creates
 * the target project, runs DbxmiMigration on the one file and, on success, deletes that file's
 * related xmi files. All instance methods write to the shared logger, which migrate opens first
 * and closes last. The shared failures count decides whether project-wide cleanup runs and is what
 * migrate returns.
 */
package com.ibm.etools.mft.rdb.validation;

import com.ibm.etools.mft.rdb.plugin.ProjectUtil;
import com.ibm.etools.mft.rdb.plugin.RdbPluginMessages;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.sqlmodel.SQLModelPlugin;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;

public class MigrateDbxmiFile {
	
   public static final String copyright ="Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright Northwind Labs 2002, 2012 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
	"duplication or disclosure restricted by " + //$NON-NLS-1$
	"GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	/**
	 * Matched case-insensitively by findFileTypeInProject, so both "x.dbxmi" and "x.DBXMI" are
	 * found.
	 */
	public static  final String DBXMI_FILE_EXTENSION = "dbxmi"; //$NON-NLS-1$
     
    /**
     * migrateSingleDbxmiFile returns only MIGRATION_SUCCESS or MIGRATION_FAILED; migrate counts
     * anything other than MIGRATION_SUCCESS as a failure.
     */
    public static final int MIGRATION_SUCCESS = 0;
    public static final int MIGRATION_FAILED = 1;
    public static final int FAILED__TO_CREATE_TARGET_PROJECT = 2;
    public static final int FAILED_TO_DELETE_DBXMI_FILE = 3;
    public static final int FAILED_TO_DELETE_OTHER_FILES = 4;
    
    /**
     * Appended to the source project name to form the target base name; getTargetProjectBaseName
     * may insert extra underscores before it.
     */
    private static final String TARGET_PROJECT_SUFFIX = "_DDP"; //$NON-NLS-1$

	/**
	 * Builders that removeXmiBuildCommands takes off the source project, and only when every
	 * definition migrated.
	 */
	protected static final String SCHXMI_BUILDER_ID = "com.ibm.etools.mft.rdb.schxmibuilder"; //$NON-NLS-1$
	protected static final String TBLXMI_BUILDER_ID = "com.ibm.etools.mft.rdb.tblxmibuilder"; //$NON-NLS-1$
	protected static final String SPXMI_BUILDER_ID = "com.ibm.etools.mft.rdb.spxmibuilder"; //$NON-NLS-1$
	protected static final String DBXMI_BUILDER_ID = "com.ibm.etools.mft.rdb.dbxmibuilder";	 //$NON-NLS-1$

	/**
	 * Each instance has its own logger rather than the shared MigrationLogger.INSTANCE, so
	 * separate migrations write separate report sessions.
	 */
	private MigrationLogger logger = new MigrationLogger();
	/**
	 * Set at the start of migrate; it names the target of each first-seen database and the project
	 * that gets the reference.
	 */
	private String targetProjectBaseName = null;
	/**
	 * Reset for each migrate call; counts dbxmi files that failed to load or to migrate.
	 */
	private int failures = 0;

	/**
	 * This method migrates all dbxmi files found in the given project
	 * to rdb files in target data design project.
	 * @return The return value is the number definitions (dbxmi files)
	 * that have not been migrated. The return value will be 0 when there
	 * have been no failures.
	 */
	public int migrate(IProject project, IProgressMonitor monitor, String logFile,
			boolean logToConsole) {
		// Opens the report for appending, defaulting to the plugin state location when logFile is
		// null; every later log call prints through the writer opened here.
		this.logger.initialize(logFile);
		// hasNature can throw CoreException for a closed project; that is only logged here and
		// migration goes on.
		try {
			this.targetProjectBaseName = getTargetProjectBaseName(project.getName());
		}
		catch (Throwable t) {
			this.logger.log(t);
		}
		this.logger.startNewProject(project);
		// An unreadable project yields an empty list, so the loop is skipped and cleanup still
		// runs with zero failures.
		ArrayList dbxmiFiles = MigrateDbxmiFile.findFileTypeInProject(project, MigrateDbxmiFile.DBXMI_FILE_EXTENSION, monitor);
		this.failures = 0;
    	// Shared by all repeated names and starts at 1, so the first repeat gets suffix 2. With
    	// base "P_DDP" and databases A, a, B, A in that order, the targets are P_DDP, P_DDP2,
    	// P_DDP, P_DDP3.
    	int items = 1;
    	// Holds only first-seen names, and never two that are equal ignoring case, so the loop
    	// below matches at most once per file.
    	ArrayList dbNames = new ArrayList(5);
    	// Parallel to dbxmiFiles; an entry stays null for a file that failed to load, and that
    	// entry is never read.
    	String[] dbProjectNames = new String[dbxmiFiles.size()];
    			
		for(int i=0; i<dbxmiFiles.size(); i++){

			monitor.beginTask(NLS.bind(RdbPluginMessages.RDBMigration_monitor_migratingDbxmiFile, new Object[]{((IFile)dbxmiFiles.get(i)).getProjectRelativePath().toString()}),100);
	    	this.logger.addMinorSeparator();
			IFile file = (IFile)dbxmiFiles.get(i);
			// groups dbxmi files by database name; a repeated name gets a numbered target project
			
			RDBDatabase db = null;
			try{
				
		        // Takes the first RDBDatabase in the loaded resource. If there is none, db is
		        // null, so db.getName throws and the catch below counts the file as failed.
		        Object object = EcoreUtil.getObjectByType(SQLModelPlugin.basicLoad(file).getContents(), RDBSchemaPackage.eINSTANCE.getRDBDatabase());
		
		        db = (RDBDatabase)object;
		        String dbName = db.getName();
		        monitor.worked(5);	        
		        boolean dbexists = false;
		        Iterator itr = dbNames.iterator();
		        while(itr.hasNext()){ 
		        	String name = (String) itr.next();
		        	if(dbName.equalsIgnoreCase(name)){
		        		dbexists=true;
		        		// Repeated names, compared ignoring case, go to a separate numbered
		        		// project so their migrated models stay apart.
		        		dbProjectNames[i] = this.targetProjectBaseName + ++items;
		        		this.logger.log(MigrationLogger.INFO, RdbPluginMessages.RDBMigration_log_dbxmiFilesFound, 
		        				new Object[] {dbName, file.getProjectRelativePath().toString(), dbProjectNames[i]}, logToConsole);
		        	}
		        }
		        // Distinct database names all share the unnumbered base project.
		        if(!dbexists){
		        	dbNames.add(dbName);
		        	dbProjectNames[i] = this.targetProjectBaseName;
		        	this.logger.log(MigrationLogger.INFO, RdbPluginMessages.RDBMigration_log_dbxmiFilesFound, 
		        			new Object[] {dbName, file.getProjectRelativePath().toString(), dbProjectNames[i]}, logToConsole);
		        }
				monitor.worked(5);
			}
			catch(Throwable e){
				// A file that cannot be loaded is skipped without deleting anything; the other
				// files still migrate.
				this.failures++;
				this.logger.log(MigrationLogger.ERROR, RdbPluginMessages.RDBMigration_log_failToLoadDbxmiFile, new Object[] {file.getProjectRelativePath().toString()});	

				continue;
			}
			int result = migrateSingleDbxmiFile(file, project, dbProjectNames[i], monitor);
			// A failed file leaves failures above zero, which later blocks the project-wide
			// deletion and builder removal.
			if (result != MigrateDbxmiFile.MIGRATION_SUCCESS) this.failures++;
			monitor.worked(100);
			
		}
		
	    // Cleanup progress is 50 for deletion, 25 for builders and 25 for the reference, a total
	    // of 100 when nothing failed; otherwise only the final 25 is reported.
	    monitor.beginTask(RdbPluginMessages.RDBMigration_monitor_cleanup, 100);
	    monitor.subTask(RdbPluginMessages.RDBMigration_monitor_deleteXMIFiles);
		// delete all xmi files from the project if there are no errors 
		if (this.failures == 0){
			// Deletes every dbxmi, conxmi, tblxmi, schxmi, rlconxmi and spxmi file in the folders
			// holding dbxmi files, including files that deleteXmiFiles did not match by name.
			deleteAllXmiFilesInProject(dbxmiFiles, this.logger, monitor);
		    monitor.worked(50);
			// Runs only after a fully successful migration, so a project with failed definitions
			// keeps its xmi builders.
			removeXmiBuildCommands(project, this.logger);
			monitor.worked(25);
		}

		// The reference is made only to the unnumbered base project, and only if it exists;
		// numbered projects for repeated database names get no reference.
		monitor.subTask(RdbPluginMessages.RDBMigration_monitor_updateProjectReference);
		// update the reference from the project to the target project
		updateProjectReference(project, targetProjectBaseName, this.logger);
		this.logger.addMinorSeparator();
		monitor.worked(25);
		
		// show number of unmigrated definitions in the report
		if (this.failures > 0) {
			// The level only decides whether this line is counted as an error or as info in the
			// summary written by terminateNormally.
			this.logger.log(MigrationLogger.ERROR, RdbPluginMessages.RDBMigration_log_noOfUnmigratedDefinitions, new Object[] {""+this.failures}); //$NON-NLS-1$
		}
		else {
			this.logger.log(MigrationLogger.INFO, RdbPluginMessages.RDBMigration_log_noOfUnmigratedDefinitions, new Object[] {""+this.failures}); //$NON-NLS-1$
		}
		monitor.done();
		// Writes the summary counts and closes the report writer; the next migrate call reopens it
		// through initialize.
		this.logger.terminateNormally();
		// Zero means every dbxmi file loaded and migrated.
		return this.failures;
	}

    /**
     * This method migrates a single dbxmi file.
     * @param dbxmiFile The dbxmi file to migrate
     */

    public synchronized int migrateSingleDbxmiFile(IFile dbxmiFile, IProject project, String targetProjectName, IProgressMonitor monitor) {
        String dbName = "";
        try {
            monitor.subTask(NLS.bind(RdbPluginMessages.RDBMigration_monitor_creating, new Object[]{targetProjectName}));
			// Returns the existing project, or creates a data design project; if creation fails it
			// logs the failure and returns null.
			IProject targetProject = getTargetProject(targetProjectName, this.logger, monitor);
			monitor.worked(5);
            this.logger.log(MigrationLogger.INFO, RdbPluginMessages.RDBMigration_log_migratingDbxmiFile, new Object[] {dbName, dbxmiFile.getProjectRelativePath().toString()});
            monitor.subTask(RdbPluginMessages.RDBMigration_monitor_convertModel);   
            
            // The migration is given a one-element list, so each dbxmi file is converted on its
            // own into the target chosen for it.
            DbxmiMigration migrateDbxmiFile = new DbxmiMigration(project, targetProject, this.logger);
            ArrayList sourceDbxmiFilesInProject = new ArrayList(1);
            sourceDbxmiFilesInProject.add(dbxmiFile);
			ArrayList migratedRLDBFiles = migrateDbxmiFile.migrate(sourceDbxmiFilesInProject);
			monitor.worked(10);
			
            // An empty result is treated as failure; the method returns before deleteXmiFiles, so
            // the source files are kept.
            if (migratedRLDBFiles.size() > 0) {
                monitor.subTask(RdbPluginMessages.RDBMigration_monitor_refreshProject);
                // Refreshes the whole target tree so the workspace picks up the files the
                // migration wrote.
                targetProject.refreshLocal(IResource.DEPTH_INFINITE, null);
                this.logger.log(MigrationLogger.INFO, RdbPluginMessages.RDBMigration_log_migrationSucc, 
                        new Object[] {dbxmiFile.getProjectRelativePath().toString()});
            }
            else {
                this.logger.log(MigrationLogger.ERROR, RdbPluginMessages.RDBMigration_log_migrationFail, 
                        new Object[] {dbxmiFile.getProjectRelativePath().toString()});
                return MIGRATION_FAILED;
            }
			monitor.worked(20);
        }
        catch (Throwable e) {
            this.logger.log(MigrationLogger.ERROR, RdbPluginMessages.RDBMigration_log_migrationFailException, 
                    new Object[] {dbxmiFile.getProjectRelativePath().toString(), e.getMessage()});
            // Any throwable from project creation, conversion or refresh gives MIGRATION_FAILED
            // and leaves the source files in place.
            return MIGRATION_FAILED;
        }
        // Runs only after success and outside the try; deleteXmiFiles catches its own errors, so
        // deletion problems never change the result.
        deleteXmiFiles(dbxmiFile, this.logger, monitor);
        monitor.worked(50);
        
        return MIGRATION_SUCCESS;
    }
    

    
    /**
     * This method finds all files of given extension in the given project
     * @param project The project to find xmi files in
     * @param monitor Set to display progress dialog
     * @param fileExtension File type string
     * @return All files of type given in the project
     */
    
    public static ArrayList<IFile> findFileTypeInProject(IProject project, String fileExtension, IProgressMonitor monitor){
    	
    	// Filled in project traversal order; if an exception stops the scan, the files found so
    	// far are still returned.
    	ArrayList<IFile> xmiFiles = new ArrayList<IFile>();
    	
    	try { 
    		// Top-level members only; subfolders are handled by traverseFolder and other resource
    		// types are ignored.
    		IResource[] children = project.members();
    		for (int i=0; i<children.length; i++) {
    			if (children[i].getType() == IResource.FILE) {
    				IFile file = (IFile)children[i];
    				// Files with no extension are skipped, since getFileExtension returns null for
    				// them.
    				if (null != file.getFileExtension()) {
        				if (file.getFileExtension().equalsIgnoreCase(fileExtension)) {
        					xmiFiles.add(file);
        				}
    				}
    			}
    			else if (children[i].getType() == IResource.FOLDER) {
    				// Recurses through folders at any depth, adding matches to the same list.
    				traverseFolder(xmiFiles, fileExtension, children[i], project, monitor);
    			}
    		}
    	}
    	catch (Throwable e) {
			// ignore, the project cannot be read
    	}
    	
    	return xmiFiles;
    }


	/**
	 * Traverses recursively folder structure and looks for files with given extension.
	 */
	private static void traverseFolder(ArrayList<IFile> fileList, String fileExtension, IResource fileResource, IProject project, IProgressMonitor monitor){
		try {
			// Callers pass only resources of type FOLDER, so the cast holds.
			IFolder folder = (IFolder)fileResource;
			IResource[] files = folder.members();
			for (int i=0; i<files.length; i++) {
				if (files[i].getType() == IResource.FILE) {
					IFile file = (IFile)files[i];
    				if (null != file.getFileExtension()
    						&& file.getFileExtension().equalsIgnoreCase(fileExtension)) {
						fileList.add(file);
					}
				}
				else if (files[i].getType() == IResource.FOLDER) {
					// Errors in a subfolder are caught inside the recursive call, so only that
					// subtree is skipped and its siblings are still scanned.
					traverseFolder(fileList, fileExtension, files[i], project, monitor);
				}
			}
		}
		catch (Throwable e) {
			// skip
		}	

	}
    
	
	/**
	 * Creates target project and logs the action, or return existing target
	 * project, if one exists already.
	 */
	private IProject getTargetProject(String projectName, MigrationLogger logger, IProgressMonitor monitor) {
		
		// getProject only returns a handle; exists() tells whether a real project is behind it.
		IProject newProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);

		//create new data design project               
        if (newProject.exists() == false){
            try { 
            	// A project that already exists is returned as is, without checking or adding the
            	// data design nature.
            	newProject = createDataDesignProject(projectName, null);
                logger.log(MigrationLogger.INFO, RdbPluginMessages.RDBMigration_log_targetProjectCreated, new Object[] {projectName});
            }
            catch (Throwable t) {
                logger.log(MigrationLogger.ERROR, RdbPluginMessages.RDBMigration_log_failCreateTargetProject, new Object[] {projectName});
                
                // The caller gets null and the failure is already in the report.
                return null;
            }
        }
        return newProject;
	}
	/**
	 * Determine usable name for target project. While a project named with
	 * the base name and an index from 0 to 19 exists without the data design
	 * nature, an underscore is inserted before the suffix and the check restarts.
	 *
	 * @return target project base name
	 */
	private String getTargetProjectBaseName(String projectName) throws CoreException {
		// The result never carries the index. Only names with an index from 0 to 19 are checked
		// for a clash.
		String targetProjectName = projectName + TARGET_PROJECT_SUFFIX; 
		int index = 0;
		while (index < 20) {
			if (index > 0) {
				// Cuts the name back to end at the suffix; as the index is only appended in the
				// getProject call, the name already ends there.
				targetProjectName = targetProjectName.substring(0, 
						targetProjectName.lastIndexOf(TARGET_PROJECT_SUFFIX) + TARGET_PROJECT_SUFFIX.length()); 
			}
			IProject newProject = ResourcesPlugin.getWorkspace().getRoot().getProject(targetProjectName + index);
			// A project with the data design nature is not a clash; any other existing project
			// with a checked name is.
			if (newProject.exists() && !newProject.hasNature("com.ibm.datatools.core.ui.DatabaseDesignNature")) {
				int suffix = targetProjectName.lastIndexOf(TARGET_PROJECT_SUFFIX);
				// Example: for "P", if project "P_DDP3" exists without the nature, the name
				// becomes "P__DDP" and index is reset to -1, so the next pass checks "P__DDP0" to
				// "P__DDP19" again.
				targetProjectName = targetProjectName.substring(0, suffix) + "_" + TARGET_PROJECT_SUFFIX;
				index = -1;
			}
			index++;
		}
		// Returned only after twenty indexes in a row find no clashing project.
		return targetProjectName;
	}

  	/**
	 * Creates a data design nature related resource
	 * @param projectName to create
	 * @param monitor The monitor to be set
	 * @return newly created IProject
	 * @throws CoreException 
	 */
  		
  	private IProject createDataDesignProject(String projectName, IProgressMonitor monitor) throws CoreException { 
		IProject newProject = createProject(projectName, monitor);  
		// The nature and builder are added only when creation really left a project in the
		// workspace.
		if (newProject.exists()) {
			ProjectUtil.setDataDesignNature(newProject);  
			ProjectUtil.addBuildCommand(newProject);
		}       
		
		return newProject;
	}
	  


	/*
	 * Creates and opens a new project with the given name in the workspace.
	 */
    private IProject createProject(String projectName, IProgressMonitor monitor) throws CoreException {
        
        IProject newProject = null;

		    // createProject is called only after getTargetProject has seen that no project of this
		    // name exists.
		    newProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);

			//create new project resource        
			IProjectDescription description =
			ResourcesPlugin.getWorkspace().newProjectDescription(projectName);
	        // A null location URI puts the project in the default location under the workspace
	        // root.
	        description.setLocationURI(null);
			newProject.create(description, monitor);
			// The project must be open before ProjectUtil can set its nature and build command.
			newProject.open(IResource.BACKGROUND_REFRESH, monitor);
		return newProject;
    }


    /**
     * Delete the given dbxmi file and its related definition files (*.tblxmi, *.schxmi, *.spxmi,
     * *.rlconxmi, *.conxmi) in its folder, and the folder if it is left empty.
     * @param logger The MigrationLogger to which the deletion events to be logged. 
     */
    
    private void deleteXmiFiles(IFile dbxmiDefinition, MigrationLogger logger, IProgressMonitor monitor) {
        
        String dbxmiFilename = dbxmiDefinition.getName();
        String ext = dbxmiDefinition.getFileExtension();
        // ext is non-null because callers pass files found by their dbxmi extension; the extra 1
        // removes the dot.
        String dbxmiFileBaseName = dbxmiFilename.substring(0, dbxmiFilename.length() - ext.length() - 1);
		String baseName = dbxmiFileBaseName;
		// An underscore at position 0 is ignored, so baseName stays the whole name in that case.
		int firstUnderScore = baseName.indexOf("_"); //$NON-NLS-1$
		if (firstUnderScore > 0){
			baseName = baseName.substring(0, firstUnderScore);
		}
    	// Example: for "SAMPLE_DB2.dbxmi", dbxmiFileBaseName is "SAMPLE_DB2", baseName is "SAMPLE"
    	// and this value is "DB2_SAMPLE". With no underscore, "X.dbxmi" gives "X_X".
    	String partitionedFileBaseName = 
			dbxmiFileBaseName.substring(
					firstUnderScore+1) + 
			"_" + 
			baseName;
		monitor.worked(1);             
        
        IContainer parent = dbxmiDefinition.getParent();
        
        try {
        	IResource[] children = parent.members();
            IFile swap = null;
            String filename = ""; //$NON-NLS-1$
    		for (int i=0; i<children.length; i++) {
    			boolean delete = false;
    			if (children[i].getType() == IResource.FILE) {
    				IFile file = (IFile)children[i];
    				filename = file.getName();
    				ext = file.getFileExtension();
                    // For "SAMPLE_DB2" this matches names such as "SAMPLE_DB2.tblxmi". The prefix
                    // test is case-sensitive, but the extension tests and the three later tests
                    // ignore case.
                    if (filename.startsWith(dbxmiFileBaseName)
                    		&& (ext.equalsIgnoreCase("tblxmi") //$NON-NLS-1$
    						|| ext.equalsIgnoreCase("schxmi") //$NON-NLS-1$
    						|| ext.equalsIgnoreCase("spxmi") //$NON-NLS-1$
    						|| ext.equalsIgnoreCase("rlconxmi") //$NON-NLS-1$
							|| ext.equalsIgnoreCase("conxmi"))) { //$NON-NLS-1$
    					delete = true;
    				} else if (filename.equalsIgnoreCase(dbxmiDefinition.getName())) {
    					delete = true;
    				} else if (filename.equalsIgnoreCase(baseName+".conxmi")) {
						delete = true;
					} else if (filename.equalsIgnoreCase(partitionedFileBaseName+".rlconxmi")) {
						delete = true;
					}
    				// A failed delete is logged, and the scan continues with the next file.
    				if (delete) {
    		            try {
    		                monitor.subTask(NLS.bind(RdbPluginMessages.RDBMigration_monitor_deleting, new Object[]{file.getName()}));
    		                file.delete(true, null);
    	                    logger.log(MigrationLogger.INFO, RdbPluginMessages.RDBMigration_log_fileIsDeleted, 
    	                            new Object[] {filename });
    		            }
                        catch (Throwable e) {
                            logger.log(MigrationLogger.INFO, RdbPluginMessages.RDBMigration_log_failDeleteFile, 
                                    new Object[] {filename, e.getMessage() });
                        } 
    				}
    		    monitor.worked(1);
    			}
    		}
        }
        catch (Throwable t) {
            // Level 3 is INFO, so an error that stops the scan is counted as info, not as an
            // error.
            logger.log(3, RdbPluginMessages.RDBMigration_log_exceptionOccurred, 
                    new Object[] {t.getMessage(), "deleteXmiFiles"}); //$NON-NLS-1$
        }
        //after all files are deleted, delete the folder if empty
        try{
        	// Only a folder is removed, never the project root, and only if the deletions above
        	// emptied it.
        	if ((parent.members().length == 0) && parent.getType() == IResource.FOLDER){
        		monitor.subTask(NLS.bind(RdbPluginMessages.RDBMigration_monitor_deletingFolder, new Object[]{parent.getName()}));
        		parent.delete(true,null);
                logger.log(3, RdbPluginMessages.RDBMigration_log_folderIsDeleted, 
                        new Object[] {parent.getName()});
				monitor.worked(1);
        	}
        }
        catch (Throwable e) {
            // Level 1 is ERROR.
            logger.log(1, RdbPluginMessages.RDBMigration_log_failDeleteFolder, 
                    new Object[] {parent.getName(), e.getMessage() });
        }   
		monitor.worked(100);             
		
		return;
    }

    /**
     * Deletes all xmi files in the folders of the dbxmi files in
     * sourceDbxmiFilesInProject, and each folder if it is left empty.
     * @param sourceDbxmiFilesInProject
     */
    private void deleteAllXmiFilesInProject(ArrayList<IFile> sourceDbxmiFilesInProject, MigrationLogger logger, IProgressMonitor monitor) {
    	// Folders shared by several dbxmi files are scanned once per file; later passes find
    	// nothing left to delete.
    	for (int i=0; i<sourceDbxmiFilesInProject.size(); i++) {
	        IContainer parent = ((IFile)sourceDbxmiFilesInProject.get(i)).getParent();
	        try {
	        	// If deleteXmiFiles or an earlier pass already removed this folder, members()
	        	// throws and the catch below logs it, and the loop continues.
	        	IResource[] children = parent.members();
	            IFile swap = null;
	            IFolder folder;
	            String filename = ""; //$NON-NLS-1$
	    		for (int j=0; j<children.length; j++) {
	    			if (children[j].getType() == IResource.FILE) {
	    				IFile file = (IFile)children[j];
						filename = file.getName();
	    				String ext = file.getFileExtension();
                    	// Matches by extension alone, so every dbxmi and conxmi file in the folder
                    	// is deleted, whatever its name.
                    	if (ext.equalsIgnoreCase("dbxmi") //$NON-NLS-1$
	    						|| ext.equalsIgnoreCase("conxmi")) { //$NON-NLS-1$
	    		            try {
		                        monitor.subTask(NLS.bind(RdbPluginMessages.RDBMigration_monitor_deleting, new Object[]{file.getName()}));
	    		                file.delete(true, null);
		                        logger.log(MigrationLogger.INFO, RdbPluginMessages.RDBMigration_log_fileIsDeleted, 
		                                new Object[] {filename});
	    		            }
	                        catch (Throwable e) {
	                            logger.log(MigrationLogger.WARNING, RdbPluginMessages.RDBMigration_log_failDeleteFile, 
	                                    new Object[] {filename, e.getMessage() });
	                        }	    					
                    	} else if (ext.equalsIgnoreCase("tblxmi") //$NON-NLS-1$
	    						|| ext.equalsIgnoreCase("schxmi") //$NON-NLS-1$
	    						|| ext.equalsIgnoreCase("rlconxmi") //$NON-NLS-1$
	    						|| ext.equalsIgnoreCase("spxmi")) { //$NON-NLS-1$   
	    		            try {
		                        monitor.subTask(NLS.bind(RdbPluginMessages.RDBMigration_monitor_deleting, new Object[]{file.getName()}));
	    		                file.delete(true, null);
		                        logger.log(MigrationLogger.INFO, RdbPluginMessages.RDBMigration_log_fileIsDeleted, 
		                                new Object[] {filename});
	    		            }
	                        catch (Throwable e) {
	                            logger.log(MigrationLogger.WARNING, RdbPluginMessages.RDBMigration_log_failDeleteFile, 
	                                    new Object[] {filename, e.getMessage() });
	                        }
	                    }
                    	monitor.worked(1);
	    			}
	    			
	    		}
	        }
	        catch (Throwable t) {
                logger.log(3, RdbPluginMessages.RDBMigration_log_exceptionOccurred, 
                        new Object[] {t.getMessage(), "deleteAllXmiFilesInProject"}); //$NON-NLS-1$
	        }
	        //after all files are deleted, delete the folder if empty
	        try{
	        	if ((parent.members().length == 0) && parent.getType() == IResource.FOLDER){
	        		monitor.subTask(NLS.bind(RdbPluginMessages.RDBMigration_monitor_deletingFolder, new Object[]{parent.getName()}));
	        		parent.delete(true,null);
	                logger.log(3, RdbPluginMessages.RDBMigration_log_folderIsDeleted, 
	                        new Object[] {parent.getName()});
					monitor.worked(1);
	        	}
	        }
	        catch (Throwable e) {
	            // Level 2 is WARNING, whereas deleteXmiFiles logs the same failure as ERROR.
	            logger.log(2, RdbPluginMessages.RDBMigration_log_failDeleteFolder, 
	                    new Object[] {parent.getName(), e.getMessage() });
	        }
    	}
    }
    /**
	 * Insert a new project reference to the given base project referring to the
	 * target project.
	 */
	protected void updateProjectReference(IProject baseProject, String targetProjectName, MigrationLogger logger) {
		try {
			IProject targetProject = ResourcesPlugin.getWorkspace().getRoot().getProject(targetProjectName);
			// If the target project does not exist, nothing is logged and no reference is made.
			if (targetProject.exists()) {
				if (baseProject != targetProject) {
					ProjectUtil.setProjectReference(baseProject, targetProject);
				}
				logger.log(MigrationLogger.INFO, RdbPluginMessages.RDBMigration_log_updateReferenceSucc, null);
			}
		}
		catch (Throwable t) {
			logger.log(MigrationLogger.ERROR, RdbPluginMessages.RDBMigration_log_failUpdateReference, new Object[] {t.getMessage()});
		}
	}

	/**
	 * Removes build commands of RDB XMI files.
	 * 
	 * @param baseProject The base project 
	 * @param logger      The MigrationLogger
	 */    
    private void removeXmiBuildCommands(IProject baseProject, MigrationLogger logger) {
    	try {
			// An exception from any removal skips the builders after it; a single error is logged
			// for all of them.
			ProjectUtil.removeBuildCommand(baseProject, SCHXMI_BUILDER_ID );
    		logger.log(MigrationLogger.INFO, RdbPluginMessages.RDBMigration_log_schxmiBuildCommandDeleted, null);
			ProjectUtil.removeBuildCommand(baseProject, TBLXMI_BUILDER_ID ); 
    		logger.log(MigrationLogger.INFO, RdbPluginMessages.RDBMigration_log_tblxmiBuildCommandDeleted, null);
			ProjectUtil.removeBuildCommand(baseProject, SPXMI_BUILDER_ID ); 
    		logger.log(MigrationLogger.INFO, RdbPluginMessages.RDBMigration_log_spxmiBuildCommandDeleted, null);
			ProjectUtil.removeBuildCommand(baseProject, DBXMI_BUILDER_ID );
    		logger.log(MigrationLogger.INFO, RdbPluginMessages.RDBMigration_log_dbxmiBuildCommandDeleted, null);
    	}
    	catch (Throwable t) {
			logger.log(MigrationLogger.ERROR, RdbPluginMessages.RDBMigration_log_buildCommandDeleteException, null);
    	}
    }

}
