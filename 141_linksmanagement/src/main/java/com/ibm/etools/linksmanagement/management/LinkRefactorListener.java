/*
 * Listens to workspace resource changes and keeps each project's stored link data in step with
 * moves, renames, deletions and context-root edits. resourceChanged hands each delta to refactor.
 * When auto-building is off, refactor walks the delta with collectMovementInfo to find the
 * projects that a move or a .settings/.component change touched, then runs the links builder on
 * them; otherwise it walks only the project-level deltas with collectProjectInfo. Both walks share
 * handleProjectMoveAndRemove, which copies a moved project's two state files to its new name and
 * deletes the files of a removed project. The instance fields carry state between the visitor
 * callbacks of one walk and are reset at the start of each walk.
 */
package com.ibm.etools.linksmanagement.management;

import com.ibm.etools.linksmanagement.LinksBuilderPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;

public class LinkRefactorListener implements IResourceChangeListener {

	private IWorkspace fWorkspace = null;

	/**
	 * Names of the two per-project state files, kept in a folder named after the project under the
	 * J2EE plug-in state location; both are copied on a move and deleted on removal.
	 */
	private static final String LINK_STATE_FILE_NAME = "link_table_states.txt"; //$NON-NLS-1$
	private static final String LINK_SERVERCONTEXTROOT_FILE_NAME = "link_scr_states.txt"; //$NON-NLS-1$
	/**
	 * Set while refactor runs its builds, so resource changes raised during those builds go to
	 * collectProjectInfo instead of starting another build.
	 */
	private boolean isRefactoring; // is currently refactoring	
	IProject movedFromProj; // project that resources are being moved from
	IProject movedToProj; // project that resources are being moved to
	boolean shouldRefactor; // true if a move or a context root change needs a rebuild
	/**
	 * Project names seen in the current walk for a move's destination and source; the state files
	 * are copied once both are known, in whichever order the two project deltas arrive.
	 */
	private String destProjName;
	private String sourceProjName;
	private boolean copyFinished;
	/**
	 * Name of a moved-away project whose state folder is removed after the walk finishes, once the
	 * copy has had its chance to run.
	 */
	private String resourceToDelete;

	/** The singleton Links Listener instance. */
	private static LinkRefactorListener linkRefactorListener;

	/**
	 * Get the singleton Links Listener instance.
	 * 
	 * @return LinkRefactorListener
	 */
	public static LinkRefactorListener getLinkRefactorListener() {
		if (linkRefactorListener == null)
			linkRefactorListener = new LinkRefactorListener();
		return linkRefactorListener;
	}


	/*
	 * This class is not meant to be instantiated. Must call the getLinkRefactorListener() method
	 */
	private LinkRefactorListener() {
		fWorkspace = ResourcesPlugin.getWorkspace();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IResourceChangeListener#
	 * 											resourceChanged(
	 *								org.eclipse.core.resources.IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		// Exceptions from refactor are swallowed here, so a failing metadata copy or build does
		// not propagate to the workspace notifier.
		try {
			refactor(event.getDelta(), null, false);	
		} catch (Exception ex) {
			// ignore
		}
	}

	/**
	 * Responsible for going through delta and determining which
	 * relations are affected due to a project move and which are affected
	 * due to a project being deleted.
	 *
	 */

	private void collectMovementInfo(IResourceDelta delta, IProgressMonitor monitor) throws CoreException {

		// Reset per walk so that names left from an earlier event cannot pair with projects in
		// this one.
		copyFinished = false;
		resourceToDelete = null;
		sourceProjName = null;
		destProjName = null;

		if (delta != null) {
			class ResourceDeltaVisitor implements IResourceDeltaVisitor {

				ResourceDeltaVisitor() {	
				}
					
				public boolean visit(IResourceDelta subdelta) throws CoreException {
					IResource resource = subdelta.getResource();
					
					int type = resource.getType();
					if (type == IResource.FILE) {
						int flags = subdelta.getFlags();
						boolean movedFrom = ((flags & IResourceDelta.MOVED_FROM) != 0);
						boolean movedTo = ((flags & IResourceDelta.MOVED_TO) != 0);
						boolean serverContextRootChanged = false;
						// A change to a .settings/.component file counts as a context-root change
						// even without move flags; it sets both ends to the file's own project, so
						// refactor builds just that project.
						if (resource.getFullPath().toString().endsWith(".settings/.component")) { //$NON-NLS-1$
							serverContextRootChanged = true;
						}
						if (serverContextRootChanged){
							shouldRefactor = true;
							if (movedFromProj == null)
								movedFromProj = resource.getProject();
							if (movedToProj == null)
								movedToProj = resource.getProject();						
						} else if (movedFrom || movedTo) { // something was moved or renamed
							// For a moved or renamed file, the first project flagged MOVED_FROM
							// becomes the source and the first flagged MOVED_TO becomes the
							// destination; later files never overwrite them.
							shouldRefactor = true;
							if (movedFrom && movedFromProj == null)
								movedFromProj = resource.getProject();
							if (movedTo && movedToProj == null)
								movedToProj = resource.getProject();
						} 
					} else if (type == IResource.PROJECT) {	
						// Project deltas get the same handling as in collectProjectInfo, so
						// project moves and deletions are caught on this path too.
						handleProjectMoveAndRemove(subdelta, resource);
					} 
					// Once both projects are known, returning false skips this delta's children;
					// sibling branches of the tree are still visited.
					if ((movedFromProj != null) && (movedToProj != null))
						return false;
					return true;
				}
			}
			delta.accept(new ResourceDeltaVisitor());
		}
		
		// Runs after the whole walk so that the source folder is deleted only after any copy from
		// it.
		if (resourceToDelete != null)
			deleteProjectMetaData(resourceToDelete);
	}

	/**
	 * Responsible for going through delta and determining if a project
	 * has been moved and if there are any projects that have been removed.
	 */
	private void collectProjectInfo(IResourceDelta delta, IProgressMonitor monitor) throws CoreException {

		copyFinished = false;
		resourceToDelete = null;
		sourceProjName = null;
		destProjName = null;

		if (delta != null) {
			class ResourceDeltaVisitor implements IResourceDeltaVisitor {
				ResourceDeltaVisitor() {
				}
				public boolean visit(IResourceDelta subdelta) throws CoreException {

					IResource resource = subdelta.getResource();
					// Returning false at a project means its files are never visited; only the
					// root and project levels are examined.
					if (resource.getType() == IResource.PROJECT){
						handleProjectMoveAndRemove(subdelta, resource);
						return false;
					} 
					return true;
				}
			}
			delta.accept(new ResourceDeltaVisitor());
		}
		
		if (resourceToDelete != null)
			deleteProjectMetaData(resourceToDelete);

	}

	void handleProjectMoveAndRemove(IResourceDelta subdelta, IResource resource) {

		int flags = subdelta.getFlags();
		boolean movedFrom = ((flags & IResourceDelta.MOVED_FROM) != 0);
		boolean movedTo = ((flags & IResourceDelta.MOVED_TO) != 0);

		// Example: renaming project A to B gives a REMOVED delta with MOVED_TO for A and an ADDED
		// delta with MOVED_FROM for B. If A is seen first, the copy from A to B runs here when B
		// arrives; if B is seen first, destProjName becomes B and the copy runs when A follows.
		if (subdelta.getKind() == IResourceDelta.ADDED && movedFrom && !copyFinished) { // move destination project
			if (destProjName == null)
				destProjName = resource.getName();
			if (sourceProjName != null)
				copyProjectMetaData();
		}
		if (subdelta.getKind() == IResourceDelta.REMOVED) { // removed project
			if (movedTo && !copyFinished) { // move source project
				// Only the first source name is kept, and it is also queued for deletion after the
				// walk.
				if (sourceProjName == null) {
					sourceProjName = resource.getName();
					resourceToDelete = resource.getName(); // delete data for moved project
				}
				if (destProjName != null) {
					copyProjectMetaData();
					// Deletes A's files right after the copy; the queued deletion after the walk
					// then repeats it on files that are already gone.
					deleteProjectMetaData(resource.getName());
				}
			} else {
				// this is a deletion of a project
				deleteProjectMetaData(resource.getName());
				// the project has been deleted
				LinksBuilderPlugin.getDefault().deleting((IProject)resource);
				// clear out cached relation data for the project
				RelationDataManager.getRelationDataManager().clearRelationData(resource.getName());
			}
		}

	}

	/**
	 * Builds the path <state location>/<project name> and deletes both state files before the
	 * folder, since File.delete removes a directory only when it is empty; any failed delete is
	 * ignored.
	 */
	private void deleteProjectMetaData(String resourceToDelete) {
		// delete the project's stored link state files and folder
		String dataStatePath = (new StringBuffer()).append(J2EEPlugin.getDefault().getStateLocation().toString()).append(File.separator).append(resourceToDelete).toString();
		File scr = new Path((new StringBuffer()).append(dataStatePath).append(File.separator).append(LINK_SERVERCONTEXTROOT_FILE_NAME).toString()).toFile();
		scr.delete();
		File state = new Path((new StringBuffer()).append(dataStatePath).append(File.separator).append(LINK_STATE_FILE_NAME).toString()).toFile();
		state.delete();
		File projectDir = new Path(dataStatePath).toFile();
		projectDir.delete();
	}

	/**
	 * Copies the state files from the sourceProjName folder to the destProjName folder, so both
	 * names must be set first. The context-root file is copied without an existence check, and the
	 * destination folder is created if needed. The table file is copied only when it exists, and
	 * all four streams are closed in the finally block.
	 */
	private void copyProjectMetaData() {
		FileInputStream sourceFile = null;
		FileOutputStream destFile = null;

		FileInputStream sourceFile2 = null;
		FileOutputStream destFile2 = null;

		try {
			// first copy the scr file
			String dataStatePath = (new StringBuffer()).append(J2EEPlugin.getDefault().getStateLocation().toString()).append(File.separator).append(sourceProjName).toString();
			File scrFile = new Path((new StringBuffer()).append(dataStatePath).append(File.separator).append(LINK_SERVERCONTEXTROOT_FILE_NAME).toString()).toFile();
			try {
				sourceFile = new FileInputStream(scrFile);
			} catch (FileNotFoundException fnfe) {}

			String destdataStatePath = (new StringBuffer()).append(J2EEPlugin.getDefault().getStateLocation().toString()).append(File.separator).append(destProjName).toString();
			File destscrFile = new Path((new StringBuffer()).append(destdataStatePath).append(File.separator).append(LINK_SERVERCONTEXTROOT_FILE_NAME).toString()).toFile();
			try {
				File parentFolder = destscrFile.getParentFile();
				if (!parentFolder.exists()){
					parentFolder.mkdirs();
				}
				destFile = new FileOutputStream(destscrFile);
			} catch (FileNotFoundException fnfe) {}		

			copyFile(sourceFile, destFile);

			// copy the table file
			File state = new Path((new StringBuffer()).append(dataStatePath).append(File.separator).append(LINK_STATE_FILE_NAME).toString()).toFile();
			if (state.exists()){

				try {
					sourceFile2 = new FileInputStream(state);
				} catch (FileNotFoundException fnfe) {}

				File deststate = new Path((new StringBuffer()).append(destdataStatePath).append(File.separator).append(LINK_STATE_FILE_NAME).toString()).toFile();
				try {
					destFile2 = new FileOutputStream(deststate);
				} catch (FileNotFoundException fnfe) {}		

				if (sourceFile2 != null && destFile2 != null)
					copyFile(sourceFile2, destFile2);
			}
		} finally {
			try {
				if (sourceFile != null)
					sourceFile.close();
				if (destFile != null)
					destFile.close();
				if (sourceFile2 != null)
					sourceFile2.close();
				if (destFile2 != null)
					destFile2.close();				
			} catch (IOException e) {}
		}
	}
	/**
	 * Copies in 4096-byte chunks until read returns -1, writing only bytesRead from each chunk so
	 * a short final read adds no stale bytes; for example, a 5000-byte file is written as 4096 and
	 * then 904 bytes. Any exception ends the copy silently.
	 */
	private void copyFile(FileInputStream sourceFile, FileOutputStream destFile) {

		try {
			int increment =  4096;
			// Create buffer 
			byte[] readFromFile = new byte[increment];

			int bytesRead = 0;
			while ((bytesRead = sourceFile.read(readFromFile)) != -1)
				destFile.write(readFromFile, 0, bytesRead);

		} catch (Exception fnfe) {}
	}

	private void refactor(IResourceDelta delta, IProgressMonitor monitor, boolean serverContextRootChanged) throws CoreException {

		// Collects movement info and builds only when auto-building is off and no build from this
		// listener is already running; in every other case it handles only project moves and
		// deletions.
		if (this.fWorkspace != null && !this.fWorkspace.isAutoBuilding() && !isRefactoring) {
			// Reset before each walk because the visitor fills these fields only while they are
			// null.
			shouldRefactor = false;
			movedFromProj = null;
			movedToProj = null;
			collectMovementInfo(delta, monitor);
			// A build runs only if a source project was found; for a context-root change, that is
			// the changed file's project.
			if (shouldRefactor && movedFromProj != null) {
				isRefactoring = true;
				try {

					int kind = IncrementalProjectBuilder.INCREMENTAL_BUILD;
					String builderID = "com.ibm.etools.links.management.linksbuilder"; //$NON-NLS-1$

					// lets do the work and trigger a build 
					Map args = new HashMap();
					// build our projects

					if (movedToProj != null && movedFromProj != movedToProj) {
						// When the source and destination are two different projects, both are
						// built; otherwise only the source is built. Each build is incremental,
						// runs only the links builder, and happens only on a project whose build
						// spec lists it.
						if (isBuilderInSpec(movedFromProj))
							movedFromProj.build(kind, builderID, args, null);
						if (isBuilderInSpec(movedToProj))
							movedToProj.build(kind, builderID, args, null);
					} else {
						if (isBuilderInSpec(movedFromProj))
							movedFromProj.build(kind, builderID, args, null);
					}
				} finally {
					// Cleared in finally so that a failing build does not leave later events stuck
					// on the collectProjectInfo path.
					isRefactoring = false;
				}
			}
		} else
			collectProjectInfo(delta, monitor);
	}


	/**
	 * Returns true only when one of p's build commands names the links builder; a null project, or
	 * any error while reading the description, gives false.
	 */
	protected boolean isBuilderInSpec(IProject p) {

		if (p != null) {
			try {
				String builderID = "com.ibm.etools.links.management.linksbuilder"; //$NON-NLS-1$

				IProjectDescription description = p.getDescription();
				ICommand[] commands = description.getBuildSpec();
				for (int j = 0; j < commands.length; j++) {
					ICommand c = commands[j];
					String name = c.getBuilderName();
					if (name.equals(builderID))
						return true;
				}
			} catch (Exception e) {}
		}

		return false;
	}
}
