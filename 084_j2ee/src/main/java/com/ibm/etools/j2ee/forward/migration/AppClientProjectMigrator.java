/*
 * Migrates an application client project. migrate calls init with the project, runs the inherited
 * doMigration, and hands any exception to reportError before wrapping the status. The other
 * methods answer with app-client values: the component type jst.appclient, the
 * application-client.xml descriptor under META-INF, the Java source resources, and the project
 * metadata files the migration may rewrite.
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
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;

public class AppClientProjectMigrator extends J2EEProjectMigrator {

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
	 * Only resource type 0 is mapped, to the Java source resources; any other type yields null.
	 */
	protected IResource[] getResources(String propertyKey, int resourceType) {
		IResource[] resources = null;
		switch (resourceType) {
			case 0 : // Java source folders
				resources = getJavaSourceResources();
				break;
		}
		return resources;
	}

	protected String getComponentTypeName(String propertyKey) {
		return "jst.appclient";
	}

	protected String getDDFileName() {
		return "application-client.xml";
	}

	protected String getDDFolderName() {
		return "META-INF";
	}

	@Override public List<IFile> getResourcesToChange(IProject proj, 
			IProgressMonitor monitor){
		List<IFile> files = new ArrayList<IFile>();
		files.add(proj.getFile(".project"));
		files.add(proj.getFile(".classpath"));
		files.add(proj.getFile(StructureEdit.MODULE_META_FILE_NAME));
		files.add(proj.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml"));
		return files;
	}
	
	/**
	 * A folder counts as a configuration folder when it holds META-INF/application-client.xml
	 * directly below it.
	 */
	protected boolean isConfigFolder(IFolder folder) {
		if(folder.findMember("META-INF/application-client.xml")!=null){
			return true;
		}
		return false;
	}
}
