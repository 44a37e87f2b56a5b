package com.ibm.etools.multicore.tuning.model.migration;

import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.remote.Activator;
import com.ibm.etools.multicore.tuning.remote.FileUtils;
import com.ibm.etools.multicore.tuning.remote.ServiceManager;
import com.ibm.etools.multicore.tuning.remote.datacollection.IDataCollectionService;
import com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.SourceTrackingUtil;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

/**
 * Main class in migration package. 
 * 	This class is responsible of migrate MCT projects with old data folder versions.
 * 	Also it holds all projects which can be migrated and offers several operations to manage this elements.
 */
public class MigrationRoot {
	
	/**
	 * ".snapshot" holds source-tracking data, not a session. Session checks skip it, and the merge
	 * imports it separately.
	 */
	private static final String SNAPSHOT_DIR_NAME = ".snapshot"; //$NON-NLS-1$
	private static final String ORIGINAL_EXT = ".original"; //$NON-NLS-1$
	private static final String MCTBUILDOUTPUT_XML = "mctbuildoutput.xml"; //$NON-NLS-1$
	private static final String TMP_MIGRATION_DIR_NAME = "tmp_migration"; //$NON-NLS-1$
	private static final String SOURCE_TRACKING_BUNDLE = "source_tracking.bundle"; //$NON-NLS-1$
	
	/**
	 * Projects that still have old .par session data and are not yet migrated. getProjects returns
	 * this live set.
	 */
	private Set<IProject> projects;
	/**
	 * Top-level names copied into the temporary folder by the current migration. deleteCopiedData
	 * uses them to undo a failed merge.
	 */
	private List<String> copiedItems = null;
	
	
	protected MigrationRoot(){
		projects = new HashSet<IProject>();
	}

	
	/**
	 * This project will checks for old data folder versions and will add the project on the migration manager's list
	 * only if those folders exists. 
	 * 
	 * @param project the project that will be added.
	 */
	public void addProject(IProject project){
		// Duplicates are ignored, so each listed project produces only one PROJECT_ADDED event.
		if (projects.contains(project)){
			return;
		}
		if (!(project.exists()&&project.isOpen())){ //the project must be exists and must be opened.
			return;
		}
		
		// A project is listed only if its old .par folder holds at least one session directory.
		if (!parExistsInProject(project)) {
			return;
		}

		projects.add(project); // add the project on the list.
		// notifying listeners
		MigrationManager.instance().fireMigrationChangeEvent(
				MigrationChangeEvent.projectAdded(project));
	}
	
	
	/**
	 * This method will remove the specified project from the migrations manager.
	 * 
	 * @param project that will be removed 
	 */
	public void removeProject(IProject project) {
		// PROJECT_REMOVED fires only for a project that was actually listed.
		if (!projects.contains(project)){
			return;
		}
		projects.remove(project); // remove the project from the list.
		MigrationManager.instance().fireMigrationChangeEvent(
				MigrationChangeEvent.projectRemoved(project));

	}
	
	
	/**
	 * 
	 * Migrates the project specified. Returns false if the project can't be migrated,
	 * also when an IOException occurs while copying the data.
	 * 
	 * @param project
	 * @param monitor
	 * @return true if the project was migrated
	 * @throws CoreException 
	 */
	public boolean migrateProject(IProject project, IProgressMonitor monitor) throws CoreException{
		// Progress budget: 80 for copying and merging, 20 for the project refresh.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		if (progress.isCanceled()) {
			return false;
		}
		
		if (!projects.contains(project)) { // the project should be in the list, else the user shouldn't call this method.
			return false;
		}

		// A fresh list for each migration, so a rollback deletes only items copied this time.
		copiedItems = new LinkedList<String>();
		
		try {
			if (!copyPar(project, progress.newChild(80))) { //copy data from previous version of folder to the current version. 
				return false;
			}
		}
		catch (IOException e) {
			Activator.logError("IOException while migration project. ", e);  //$NON-NLS-1$
			return false;
		}
		
		// False here means the project left the list during the copy, for example through
		// removeProject. The data is already moved, but no event fires and no refresh runs.
		if (!projects.remove(project)) { //remove the project from the list.
			return false;
		}
		MigrationManager.instance().fireMigrationChangeEvent(
				MigrationChangeEvent.projectMigrated(project));
		
		TuningManager.instance().refreshProject(project, progress.newChild(20));
		return true;
	}
	
	/**
	 * Returns all project who can be migrated. 
	 * 
	 * @return a set who contains all projects on the state "can be migrated". So after
	 * user migrate one project, this set will not contains that migrated project. 
	 */
	public Set<IProject> getProjects() {
		// This is the live set, not a copy.
		return projects;
	}

	

	/**
	 * LOCAL projects with a local context check only the local .par. With a remote context, either
	 * a local or a remote .par counts. REMOTE checks only the remote .par, MOUNTED only the local
	 * one, and any other type returns false.
	 */
	private boolean parExistsInProject(IProject project){
		IRemoteProjectManager remoteProjectManager = ProjectsCorePlugin.getRemoteProjectManager(project);
		if (remoteProjectManager == null) {
			return false;
		}
		String projectType = remoteProjectManager.getProjectType(project);
		if (projectType.equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL)) {			// project on local disk
			IRemoteContext remoteContext = remoteProjectManager.getRemoteContext(project);
			if (remoteContext.isLocalProjectContext()) {							// project context is also local
				return checkLocalPar(project);
			}
			if (checkLocalPar(project) || checkRemotePar(project,remoteContext)) {
				return true;
			}
		}
		else if (projectType.equals(IRemoteProjectManager.PROJECT_TYPE_REMOTE)) {	// remote project
			IRemoteContext remoteContext = remoteProjectManager.getRemoteContext(project);
			return checkRemotePar(project,remoteContext);
		}
		else if (projectType.equals(IRemoteProjectManager.PROJECT_TYPE_MOUNTED)) {  // mounted project
			return checkLocalPar(project);
		}
		
		return false;
	}
	
	
	/**
	 * A session is any subdirectory of <project>/.par except .snapshot; plain files do not count.
	 */
	private boolean checkLocalPar(IProject project){
		// check the local necessary files
		IPath projectLocation = project.getLocation().addTrailingSeparator();
		IPath parLocation = projectLocation.append(".par"); //$NON-NLS-1$
		File srcParFolder = parLocation.toFile();
		if (! srcParFolder.exists()) {
			return false;
		}
		for(File child : srcParFolder.listFiles()) {
			if (child.isDirectory() && 
					!child.getName().equals(SNAPSHOT_DIR_NAME)) {								// there is a session
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Any SystemMessageException, or a host without a file subsystem, counts as no old data.
	 */
	private boolean checkRemotePar(IProject project, IRemoteContext remoteContext){
		IPath contextPath = new Path(remoteContext.getPath());
		IPath parPath = contextPath.addTrailingSeparator().append(".par"); //$NON-NLS-1$
		IRemoteFileSubSystem rfss = getRFSS(remoteContext.getHost());
		if (rfss == null) {
			return false;
		}
		try {
			IRemoteFile remoteFile = rfss.getRemoteFileObject(parPath.toString(), new NullProgressMonitor());
			if (! remoteFile.exists()) {
				return false;
			}
			// list folders only
			IRemoteFile[] subFolders = rfss.list(remoteFile, 2,  new NullProgressMonitor());
			if (subFolders == null || subFolders.length == 0) {
				return false;
			}
			for(IRemoteFile subFolder : subFolders) {
				if (!subFolder.getName().equals(SNAPSHOT_DIR_NAME)) {
					return true;
				}
			}
			return false;
		}
		catch (SystemMessageException e) {
			return false;
		}
	}
	
	
	/**
	 * Steps: reset a temporary folder, copy the old .par into it, merge it into the destination,
	 * delete the temporary folder, then delete the old .par folders. Old data is deleted only
	 * after the merge succeeds.
	 */
	private boolean copyPar(IProject project, IProgressMonitor monitor) throws CoreException, IOException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		boolean result = false;
		IRemoteProjectManager remoteProjectManager = ProjectsCorePlugin.getRemoteProjectManager(project);
		if (remoteProjectManager == null) {
			return false;
		}
		File destParFolder = TuningManager.getOrCreateParFolder(project); // get or create the destination folder. 
		// tmp_migration is created beside the destination par folder, in the same parent
		// directory.
		File tmpParFolder = new File(destParFolder.getParentFile(), TMP_MIGRATION_DIR_NAME); // create a temporary folder that will contains data before merge.
		// Leftovers from an earlier aborted migration are removed first; if they cannot be
		// deleted, migration stops.
		if (tmpParFolder.exists()) {
			if (!FileUtils.deleteAll(tmpParFolder)) {
				return false;
			}
		}
		if (!tmpParFolder.mkdir()) {
			return false;
		}
		
		boolean hasRemoteParFolder = false;
		boolean hasLocalParFolder = false;
		String projectType = remoteProjectManager.getProjectType(project);
		if (projectType.equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL)) {			// project on local disk
			// For LOCAL projects only the local .par is copied, but the .par folder on every
			// remote context is deleted afterwards.
			hasRemoteParFolder = true;
			hasLocalParFolder = true;
			result = copyLocalFiles(project,tmpParFolder,progress.newChild(50)); // copy from local source folder to temporary folder.
		}
		else if (projectType.equals(IRemoteProjectManager.PROJECT_TYPE_REMOTE)) {	// remote project
			IRemoteContext remoteContext = remoteProjectManager.getRemoteContext(project);
			hasRemoteParFolder = true;
			hasLocalParFolder = false;
			result = copyRemoteFiles(tmpParFolder,remoteContext,progress.newChild(50)); // copy from remote source folder to temporary folder.
		}
		else if (projectType.equals(IRemoteProjectManager.PROJECT_TYPE_MOUNTED)) {  // mounted project
			hasRemoteParFolder = false;
			hasLocalParFolder = true;
			result = copyLocalFiles(project,tmpParFolder,progress.newChild(50)); // copy from local source folder to temporary folder.
		}
		
		// A cancel before the merge discards only the temporary data; the destination is not
		// touched yet.
		if (progress.isCanceled()){
			result = false;
		}

		if (!result) {
			FileUtils.deleteAll(tmpParFolder); // delete all on tmp folder.
			return false;
		}

		// Budget: 50 for copying, 20 for merging, 20 for each remote delete, 10 for the refresh.
		if (!mergeParData(project,destParFolder,tmpParFolder,progress.newChild(20))) { // merge all files, don't merge same files.
			// The rollback deletes from the destination every top-level name recorded while
			// copying.
			deleteCopiedData(destParFolder);
			FileUtils.deleteAll(tmpParFolder);
			return false;
		}
			
		FileUtils.deleteAll(tmpParFolder); //delete all from tmp folder.
		
		// delete the old data.
		if (hasRemoteParFolder) { // we have remote par folder.
			IRemoteContext[] remoteContexts = remoteProjectManager
					.getRemoteContexts(project); // get all remote contexts.
			if (remoteContexts != null) { // delete all remote par folders.
				for (IRemoteContext remoteContext : remoteContexts) {
					// Using &= runs every delete. Any failure makes the result false, so
					// migrateProject returns false and the project stays listed.
					result &= deleteRemoteParFolder(project, remoteContext,
							progress.newChild(20));
				}
			}
		}

		if (hasLocalParFolder) { // we have local par folder.
			IPath projectLocation = project.getLocation().addTrailingSeparator();
			IPath parLocation = projectLocation
					.append(".par"); //$NON-NLS-1$
			File srcParFolder = parLocation.toFile();
			result &= FileUtils.deleteAll(srcParFolder); // delete all
		}

		// DEPTH_ONE is enough to show that the top-level .par folder was removed.
		project.refreshLocal(IResource.DEPTH_ONE, progress.newChild(10)); // refresh the project here.
		return result;
	}
	
	
	/**
	 * .snapshot is skipped in the loop and imported through source tracking. mctbuildoutput.xml is
	 * copied only if the destination lacks it. All other entries are copied over the destination.
	 * Budget: 75 for the loop, then 5, 4, 8 and 8 for init, list, export and import.
	 */
	private boolean mergeParData(IProject project, File destParFolder, File srcParFolder, IProgressMonitor monitor) throws IOException{
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		
		File localMctbuildoutputFile = new File(destParFolder,MCTBUILDOUTPUT_XML); // get localmctbuildoutput file.
		
		// This is checked before the loop, so it reflects the destination before merging.
		boolean localMctbuildoutputExists = localMctbuildoutputFile.exists(); // exists the local file.

		File tmpSnapshotFile = new File(srcParFolder,SNAPSHOT_DIR_NAME); // retrieve the temporary Snapshot dir.
		File tmpMctbuildoutputFile = new File(srcParFolder,MCTBUILDOUTPUT_XML); // retrieve the temporary mtcBuildoutput file.
		
		boolean tmpSnapshotExists = tmpSnapshotFile.exists(); // the tmp snapshot file exists?
		boolean tmpMctbuildoutputExists = tmpMctbuildoutputFile.exists(); // the tmp mctbuildoutfile exists?

		File[] files = srcParFolder.listFiles();
		if (files == null) {
			return false;
		}
		SubMonitor subProgress = progress.newChild(75);
		// One unit of work for each top-level entry.
		subProgress.setWorkRemaining(files.length);
		for (File file : files) {
			String fileName = file.getName();
			if (fileName.equals(SNAPSHOT_DIR_NAME)) { // snapshots will not be considered here, they will be merged later.
				continue;
			}
			if (fileName.equals(MCTBUILDOUTPUT_XML)) {
				if (!localMctbuildoutputExists && tmpMctbuildoutputExists) { // if the mctbuildout exists on source folder, but doesn't exists on destination folder then we will copy the content of the file.
					if (tmpMctbuildoutputFile.isDirectory()) {					// if we found a directory named mctbuildoutput.xml 
						localMctbuildoutputFile.mkdirs();						// then we need to create the folder in the destination directory
					}
					if (!FileUtils.copy(tmpMctbuildoutputFile, localMctbuildoutputFile,subProgress.newChild(1))) {
						return false;
					}
				}
			}
			else { // if is not the snapshot also is not the mctbuildoutputfile then we will copy all the content of the directory without consisting what exists in destination folder.
				File srcFile = new File(srcParFolder,fileName);
				File destFile = new File(destParFolder,fileName);
				if (srcFile.isDirectory()) {
					destFile.mkdirs();
				}
				if (!FileUtils.copy(srcFile, destFile, subProgress.newChild(1))) {
					return false;
				}
			}
			progress.worked(1);
		}

		// The bundle sits inside the temporary folder, so copyPar deletes it together with that
		// folder.
		File sourceTrackingBundle = new File(srcParFolder, SOURCE_TRACKING_BUNDLE);

		// Snapshots move through a bundle: they are exported from the temporary .snapshot and
		// imported into the project repository. The import runs only if the bundle file exists and
		// there are snapshot ids.
		if (tmpSnapshotExists){  // the snapshot dir exists on source folder (temporary).
			if (!SourceTrackingUtil.initRepository(project, progress.newChild(5))) {
				return false;
			}
			Set<String> snapshotsIds = SourceTrackingUtil.listSnapshots(tmpSnapshotFile.getAbsolutePath(), progress.newChild(4));
			if (snapshotsIds!= null && !snapshotsIds.isEmpty()) {
				if (!SourceTrackingUtil.exportSnapshots(tmpSnapshotFile.getAbsolutePath(),
						sourceTrackingBundle.getAbsolutePath(), snapshotsIds,progress.newChild(8))) {
					return false;
				}	
			}
			if (sourceTrackingBundle.exists() && sourceTrackingBundle.isFile() &&
					snapshotsIds  != null && snapshotsIds .size() != 0) {
				if (!SourceTrackingUtil.importSnapshots(project, sourceTrackingBundle.getAbsolutePath(), snapshotsIds, progress.newChild(8))) {
					return false;
				}
			}
		}
		return true;
	}
	
	
	/**
	 * Each name is recorded in copiedItems before its copy, so a partly copied item is also rolled
	 * back. A null listing (no .par directory, or an I/O error) returns false.
	 */
	private boolean copyLocalFiles(IProject project, File destParFolder, IProgressMonitor monitor) throws IOException{
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		IPath projectLocation = project.getLocation().addTrailingSeparator();
		IPath parLocation = projectLocation.append(".par"); //$NON-NLS-1$
		File srcParFolder = parLocation.toFile();
		File [] srcList = srcParFolder.listFiles();
		if (srcList == null){
			return false;
		}
		
		// One unit of work for each top-level entry.
		progress.setWorkRemaining(srcList.length);
		for(File item : srcList){
			String itemName = item.getName();
			copiedItems.add(itemName);
			File destItem = new File(destParFolder,itemName);
			if (item.isDirectory()) {
				destItem.mkdirs();
			}
			if (!FileUtils.copy(item, destItem, progress.newChild(1))) {
				return false;
			}
		}
		return true;
	}
	
	
	/**
	 * Steps: list the remote .par (10), copy all absolute paths through the host's data-collection
	 * service (80), then repair the activity.props files.
	 */
	private boolean copyRemoteFiles(File destParFolder, IRemoteContext context, IProgressMonitor monitor) throws IOException{
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		IPath contextPath = new Path(context.getPath());
		IPath parPath = contextPath.addTrailingSeparator().append(".par"); //$NON-NLS-1$

		List<String> list = new LinkedList<String>();
		IRemoteFileSubSystem rfss = getRFSS(context.getHost());
		if (rfss == null) {
			return false;
		}
		try {
			IRemoteFile remoteFile = rfss.getRemoteFileObject(parPath.toString(), new NullProgressMonitor());
			IRemoteFile[] remoteFileList = rfss.list(remoteFile,progress.newChild(10));
			if (remoteFileList == null) {
				return false;
			}
			for(IRemoteFile item : remoteFileList) {
				String itemPath = item.getAbsolutePath();
				String itemName = item.getName();
				if (!list.add(itemPath)) {
					return false;
				}
				copiedItems.add(itemName);
			}
			progress.worked(10);
		}
		catch (SystemMessageException e) {
			return false;
		}
		
		IDataCollectionService dataCollectionService = (IDataCollectionService) ServiceManager.getInstance().getService(IDataCollectionService.class, context.getHost());
		if (!dataCollectionService.copyFiles(destParFolder,list,progress.newChild(80))) {
			return false;
		}
		
		return checkAndFixActivityPropsFiles(destParFolder);
	}
	
	
	/**
	 * Stops at the first failed delete. Returns true when nothing was recorded.
	 */
	private boolean deleteCopiedData(File rootDir){
		File file = null;
		if (copiedItems != null) {
			for(String itemName : copiedItems) {
				file = new File(rootDir,itemName);
				if (file.exists()) {
					if (!FileUtils.deleteAll(file)) { // try to delete it.
						return false;
					}
				}
			}
			return true;
		}
		return true;
	}
	
	
	/**
	 * In each activity directory of each session, if only activity.props.original exists, it is
	 * copied to activity.props and the .original file is deleted. Example:
	 * s1/a1/activity.props.original becomes s1/a1/activity.props.
	 */
	private boolean checkAndFixActivityPropsFiles(File projectDir) throws IOException {
		File activityProps = null;
		File activityPropsOriginal = null;
		for(File sessionDir : getSessionDirs(projectDir)) {
			for(File activityDir : getActivityDirs(sessionDir)) {
				activityProps = new File(activityDir,"activity.props"); //$NON-NLS-1$
				activityPropsOriginal = new File(activityDir,"activity.props".concat(ORIGINAL_EXT)); //$NON-NLS-1$
				if (activityPropsOriginal.exists() && !activityProps.exists()) { // exists a pseudo backUp and doesn't exists the activity.props file, then we will create it again.
					// Success is judged by the isFile check below, not by the copy's return value.
					FileUtils.copy(activityPropsOriginal, activityProps, new NullProgressMonitor());
					if (activityProps.isFile()) {
						if (!activityPropsOriginal.delete()) {
							return false;
						}
					}
					else {
						return false;
					}
				}
			}
		}
		return true;
	}
	
	
	private List<File> getSessionDirs(File projectDir) {
		List<File> sessionDirs = new LinkedList<File>();
		// Plain files and .snapshot are not sessions.
		for(File item : projectDir.listFiles()) {
			if (item.isDirectory() && !item.getName().equals(SNAPSHOT_DIR_NAME)) {
				sessionDirs.add(item);
			}
		}
		return sessionDirs;
	}
	

	private List<File> getActivityDirs(File sessionDir) {
		List<File> activityDirs = new LinkedList<File>();
		
		for(File item : sessionDir.listFiles()) {
			if (item.isDirectory()) {
				activityDirs.add(item);
			}
		}
		
		return activityDirs;
	}
	
	
	/**
	 * A missing remote .par counts as success. Only a SystemMessageException or the lack of a file
	 * subsystem counts as failure.
	 */
	private boolean deleteRemoteParFolder(IProject project, IRemoteContext context, IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		IPath contextPath = new Path(context.getPath());
		IPath parPath = contextPath.addTrailingSeparator().append(".par"); //$NON-NLS-1$
		IRemoteFileSubSystem rfss = getRFSS(context.getHost());
		if (rfss == null) {
			return false;
		}
		try {
			IRemoteFile remoteFile = rfss.getRemoteFileObject(parPath.toString(), progress.newChild(20));
			if (remoteFile.exists()){
				rfss.delete(remoteFile, progress.newChild(80));
			}
			return true;
		}
		catch (SystemMessageException e) {
			return false;
		}
	}
	
	
	/**
	 * Returns the host's first file subsystem, or null for a null host or none found; callers
	 * treat null as failure.
	 */
	private IRemoteFileSubSystem getRFSS(IHost host){
		if (host == null) {
			return null;
		}
		for(ISubSystem ss : host.getSubSystems()) {
			if (ss instanceof IRemoteFileSubSystem) {
				return (IRemoteFileSubSystem) ss;
			}
		}
		return null;
	}

}
