/*
 * Moves a project's component metadata from a legacy location (.settings/.component, or else
 * .component) to the path in StructureEdit.MODULE_META_FILE_NAME. migrate clears the error state,
 * runs the move, and turns any exception into an error status. The currentErrorStatus field is
 * shared by reportError and getStatus, and only the first error is kept. Before copying, the
 * component model's loaded resource is removed from the project's resource set and unloaded.
 * getResourcesToChange lists the target file and whichever legacy file is checked first.
 */
package com.ibm.etools.j2ee.forward.migration;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jem.util.emf.workbench.WorkbenchResourceHelperBase;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;

public class LegacyComponentMigrator extends AbstractMigration {

	private IStatus currentErrorStatus;
	
	public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
		try {
			init();
			migrateComponentFile(project);
		} catch (Exception e) {
			reportError(e);
		}
		return new MigrationStatus(getStatus());
	}

	/**
	 * If neither legacy file exists, nothing happens. The legacy file is deleted only after
	 * saveToIFile returns, so a failed create leaves it in place. The read edit is disposed in
	 * finally, even when the copy or delete throws.
	 */
	private void migrateComponentFile(IProject project) throws Exception {
		IFile componentFile = project.getFile(StructureEdit.MODULE_META_FILE_NAME);
		IFile legacyCompFile = project.getFile(".settings/.component");
		if (!legacyCompFile.exists()) {
			legacyCompFile = project.getFile(".component");
		}
		if (legacyCompFile.exists()) {
			StructureEdit edit = null;
			
			try {
				edit = StructureEdit.getStructureEditForRead(project);
				WorkbenchComponent comp = edit.getComponent();
				Resource resource = comp.eResource();
				// Unloading is skipped when the resource is not loaded or the project has no
				// resource set.
				if (resource.isLoaded()) {
					ResourceSet resourceSet = WorkbenchResourceHelperBase.getResourceSet(project);
					List resources = new ArrayList();
					resources.add(resource);
					if (resourceSet != null) {
						WorkbenchResourceHelperBase.removeAndUnloadAll(resources, resourceSet);	
					}
				}
				
				saveToIFile(componentFile, legacyCompFile.getContents());
				legacyCompFile.delete(true, null);
			} finally {
				if (edit != null) {
					edit.dispose();
				}
			}
		}
	}
	
	private void init() {
		currentErrorStatus = null;
	}

	/**
	 * Every exception is logged, but only the first one becomes the returned status. A null
	 * message falls back to toString.
	 */
	protected void reportError(Exception e) {
		J2EEMigrationPlugin.logError(e);
		String message = e.getMessage();
		if (message == null) {
			message = e.toString();
		}
		if (currentErrorStatus == null) {
			currentErrorStatus = J2EEMigrationPlugin.createStatus(IStatus.ERROR, message, e);
		}
	}
	
	protected IStatus getStatus() {
		if (currentErrorStatus != null) {
			return currentErrorStatus;
		}
		return Status.OK_STATUS;
	}

	/**
	 * Parent folders are created first. IFile.create fails if the target already exists, and
	 * migrate reports that as an error status.
	 */
	protected void saveToIFile(IFile iFile, InputStream in) throws Exception {
		mkdirs(iFile.getFullPath().removeLastSegments(1), ResourcesPlugin.getWorkspace().getRoot());
		iFile.create(in, true, null);
	}
	
	/**
	 * Recursion stops at one segment, the project itself, and creates missing folders from the top
	 * down. Example: for /P/.settings, the call on /P returns at once, then .settings is created.
	 */
	protected void mkdirs(IPath path, IWorkspaceRoot root) throws CoreException {
		if (path.segmentCount() <= 1)
			return;
		IFolder folder = root.getFolder(path);
		if (!folder.exists()) {
			mkdirs(path.removeLastSegments(1), root);
			folder.create(true, true, null);
		}
	}

	/**
	 * Only .settings/.component is checked for existence. When it is absent, .component is listed
	 * even if it does not exist either.
	 */
	public List<IFile> getResourcesToChange(IProject project, IProgressMonitor monitor) {
		List<IFile> files = new ArrayList<IFile>();
		files.add(project.getFile(StructureEdit.MODULE_META_FILE_NAME));
		IFile componentFile = project.getFile(".settings/.component");
		if(componentFile.exists()){
			files.add(project.getFile(".settings/.component"));
			return files;
		}else{
			files.add(project.getFile(".component"));
			return files;
		}
		
	}
}
