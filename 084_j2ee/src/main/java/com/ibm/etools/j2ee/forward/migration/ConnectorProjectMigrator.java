/*
 * Migrates a connector (resource adapter) project. migrate calls init with the project, runs the
 * inherited doMigration, and hands any exception to reportError before wrapping the status. The
 * remaining methods answer with connector values: the component type jst.connector, a version text
 * derived from the module version, the ra.xml descriptor under META-INF, the Java source
 * resources, and the metadata files the migration may rewrite.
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
import org.eclipse.jst.j2ee.internal.common.J2EEVersionUtil;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;

public class ConnectorProjectMigrator extends J2EEProjectMigrator {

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
	 * Only resource type 0 is mapped, to the Java source resources; other types give null.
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
		return "jst.connector";
	}

	/**
	 * J2EEVersionUtil converts the module version from the parent into JCA version text.
	 */
	protected String getComponentTypeVersion(String propertyKey) {
		return J2EEVersionUtil.getJCATextVersion(getModuleVersion());
	}

	protected String getDDFileName() {
		return "ra.xml";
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
	 * True when ra.xml sits in META-INF directly under the given folder.
	 */
	protected boolean isConfigFolder(IFolder folder) {
		if(folder.findMember("META-INF/ra.xml")!=null){
			return true;
		}
		return false;
	}
	
}
