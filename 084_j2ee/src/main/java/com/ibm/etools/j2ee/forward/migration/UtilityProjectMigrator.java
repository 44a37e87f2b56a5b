/*
 * Fits utility projects into the J2EEProjectMigrator flow. The Java source folders are the only
 * resources (type 0), and each maps to the runtime root. The component type is "jst.utility", with
 * no version, descriptor or config folder. migrate runs init then doMigration and turns any
 * exception into an error status.
 */
package com.ibm.etools.j2ee.forward.migration;

import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;

public class UtilityProjectMigrator extends J2EEProjectMigrator{

	public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
		try {
			init(project);
			doMigration(monitor);
		} catch (Exception e) {
			reportError(e);
		}
		return new MigrationStatus(getStatus());

	}

	/**
	 * Only type 0 returns folders, from getJavaSourceResources. Every other type returns null.
	 */
	protected IResource[] getResources(String componentName, int type) {
		IResource[] resources = (IResource [])null;
		
		switch (type) {
			case 0:
				resources = getJavaSourceResources();	
				break;
		}
		return resources;
	}
	protected IPath getRuntimeType(IResource resource, int type) {
		return new Path("/");
	}
	protected String getComponentTypeName(String componentName) {
		return "jst.utility";
	}
	protected String getComponentTypeVersion(String componentName){
		return null;
	}

	protected String getDDFileName() {
		return null;
	}	
	protected String getDDFolderName() {
		return null;
	}
	/**
	 * Lists four files to change, whether or not they currently exist.
	 */
	public List<IFile> getResourcesToChange(IProject project, IProgressMonitor monitor) {
		List files = new ArrayList();
		files.add(project.getFile(".project"));
		files.add(project.getFile(".classpath"));
		files.add(project.getFile(StructureEdit.MODULE_META_FILE_NAME));
		files.add(project.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml"));
		return files;
	}
	protected boolean isConfigFolder(IFolder sourceFolder) {
		return false;
	}
}
