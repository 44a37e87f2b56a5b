/*
 * Migrates an enterprise application project. migrate calls init, runs the inherited doMigration,
 * and then runs migrateEARProject, so an exception in either earlier step skips the content
 * cleanup and ends up in the returned status. The referenced names come from the plugin's shared
 * module map, looked up by the current project, which lists its module and utility projects. Each
 * name is answered with the USES dependency type, a module:/resource handle and the root runtime
 * path. For type 0 the only resource given is the project itself, and EarContent is removed
 * afterwards when it has no META-INF folder.
 */
package com.ibm.etools.j2ee.forward.migration;

import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;
import com.ibm.etools.j2ee.migration.propertytester.UtilityProjectPropertyTester;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.DependencyType;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

public class EARProjectMigrator extends J2EEProjectMigrator {
	public static final String NATURE_ID = "com.ibm.wtp.j2ee.EARNature"; //$NON-NLS-1$
	public static final String NATURE_ID_512 = "com.ibm.etools.j2ee.EARNature"; //$NON-NLS-1$
	public static final String EAR_NATURE_13 = "com.ibm.etools.j2ee.EAR13Nature";
	public static final String EAR_NATURE_14 = "org.eclipse.jst.j2ee.EARNature";
	public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
		try {
			init(project);
			doMigration(monitor);
			migrateEARProject();
		} catch (Exception e) {
			reportError(e);
		}
		return new MigrationStatus(getStatus());
	}

	/**
	 * Type 0 maps to a one-element array holding the project itself; other types give null.
	 */
	protected IResource[] getResources(String propertyKey, int resourceType) {
		IResource[] resources = null;
		switch (resourceType) {
			case 0 : 
				resources = new IResource[1];
				resources[0] = currentProject;
				break;
		}
		return resources;

	}
	protected String getComponentTypeName(String propertyKey) {
		return "jst.ear";
	}

	/**
	 * Always true, so the EAR is treated as having references even when both lookups below come
	 * back empty.
	 */
	protected boolean hasReferencedComponent(String propertyKey) {
		return true;
	}

	/* Return all the module and utility project names under this ear project */
	protected String[] getReferencedComponentNames(String propertyKey) {
		// A set merges the two lists, so a project listed as both a module and a utility appears
		// once; the order of the array is not defined.
		HashSet projects = new HashSet();
		projects.addAll(getModuleProjects());
		projects.addAll(getUtilityProjects());
		return (String[]) projects.toArray(new String[projects.size()]);
	}
	
	protected DependencyType getDependancyType(String moduleProject, String propertyKey) {
		return DependencyType.USES_LITERAL;
	}
	
	protected IPath getReferencedComponentHandleURI(String moduleProject, String propertyKey) {
		// The handle has the form module:/resource/<name>/<name>; for a project Util this gives
		// module:/resource/Util/Util.
		IPath referenceURI = new Path("module:/resource/" + moduleProject + "/" + moduleProject);
		return referenceURI;
	}
	
	protected IPath getReferencedComponentRuntimeType(String moduleProject, String propertyKey) {
		IPath referenceContext = new Path("/");//$NON-NLS-1$
		return referenceContext;
	}

	/*
	* remove the old EAR Project content area when it has no META-INF folder.
	*/
	public void migrateEARProject() {
		final String EAR_CONTENT = "EarContent";
		
		IFolder earContentFolder = (IFolder) currentProject.findMember(EAR_CONTENT);
		// The folder is removed only when it exists and has no META-INF child; a folder that holds
		// META-INF is left untouched.
		if (earContentFolder != null && earContentFolder.exists() && earContentFolder.findMember("META-INF") == null) {
			IVirtualComponent earComp = ComponentCore.createComponent(currentProject);
			IVirtualFolder rootFolder = earComp.getRootFolder();
			IPath compPath = new Path(EAR_CONTENT);
	
			try {
				// The link is removed from the component's root folder before the folder itself is
				// deleted with force set. A CoreException from either step is only logged, so it
				// never reaches the migration status.
				rootFolder.removeLink(compPath, 0x100, new NullProgressMonitor());
				//Delete the resource
				earContentFolder.delete(true, new NullProgressMonitor());
			} catch (CoreException e) {
				J2EEMigrationPlugin.logError(e);
			}
		}
	}
	
	protected List getModuleProjects(){
		List moduleProjects = new ArrayList();
		// The map is keyed by EAR project; a missing map or a missing entry yields an empty list
		// rather than null.
		HashMap map = J2EEMigrationPlugin.getDefault().getModuleMaps();
		if (map != null){
			UtilityProjectPropertyTester.EarProjectModules projectMap = (UtilityProjectPropertyTester.EarProjectModules)map.get(currentProject);
			if (projectMap != null){
				moduleProjects.addAll(projectMap.getModuleProjects().keySet());
			}
		}
		return moduleProjects;
	}
	
	protected List getUtilityProjects(){
		List utilityProjects = new ArrayList();
		// Uses the same lookup as getModuleProjects but reads the utility project names instead.
		HashMap map = J2EEMigrationPlugin.getDefault().getModuleMaps();
		if (map != null){
			UtilityProjectPropertyTester.EarProjectModules projectMap = (UtilityProjectPropertyTester.EarProjectModules)map.get(currentProject);
			if (projectMap != null){
				utilityProjects.addAll(projectMap.getUtilityProjects().keySet());
			}
		}
		return utilityProjects;
	}
	
	
	protected String getDDFileName() {
		return "application.xml";
	}
	
	protected String getDDFolderName() {
		return "META-INF";
	}
	
	protected boolean isEarProject(){
		return true;	
	}
	
	@Override public List<IFile> getResourcesToChange(IProject proj, 
			IProgressMonitor monitor){
		List<IFile> files = new ArrayList<IFile>();
		files.add(proj.getFile(".project"));
		files.add(proj.getFile(StructureEdit.MODULE_META_FILE_NAME));
		files.add(proj.getFile(".settings/org.eclipse.wst.common.project.facet.core.xml"));
		return files;
	}

	/**
	 * Empty, so this step does nothing for an EAR project.
	 */
	protected void addJEMNature() {
		
	}

	protected boolean isConfigFolder(IFolder folder) {
		if(folder.findMember("META-INF/application.xml")!=null){
			return true;
		}
		return false;
	}
}
