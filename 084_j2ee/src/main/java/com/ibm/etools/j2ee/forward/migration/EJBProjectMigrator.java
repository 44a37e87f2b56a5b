/*
 * Migrates an EJB project and records its EJB client JAR link. migrate calls init, which also
 * clears the cached EJBJar, the client project name and the utility list, and then runs the
 * inherited doMigration. The client JAR URI is read from the first META-INF/ejb-jar.xml found in a
 * Java source folder. The client project is then looked up in the plugin's shared module map,
 * among the utility projects of any EAR that lists this project as a module. postMigrateStrategy
 * writes both values as component properties, and the found project, at most one, is offered as
 * the referenced component.
 */
package com.ibm.etools.j2ee.forward.migration;

import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;
import com.ibm.etools.j2ee.migration.propertytester.UtilityProjectPropertyTester;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jem.util.emf.workbench.WorkbenchResourceHelperBase;
import org.eclipse.jst.j2ee.ejb.EJBJar;
import org.eclipse.jst.j2ee.internal.common.J2EEVersionUtil;
import org.eclipse.wst.common.componentcore.internal.ComponentcoreFactory;
import org.eclipse.wst.common.componentcore.internal.DependencyType;
import org.eclipse.wst.common.componentcore.internal.Property;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;

public class EJBProjectMigrator extends J2EEProjectMigrator {

	/**
	 * Parsed descriptor root, cached by getEJBJar; it stays null until it is loaded, or while no
	 * descriptor is found.
	 */
	private EJBJar jar;
	/**
	 * Client project name: null means the search has not run yet, and an empty string means it ran
	 * with no match.
	 */
	private String clientJarProject;
	private List utilityProjects;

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
	 * Resets the per-project caches so a reused migrator does not keep the previous project's
	 * descriptor or client project.
	 */
	protected void init(IProject project) {
		super.init(project);
		jar = null;
		clientJarProject = null;
		utilityProjects = new ArrayList();
	}

	protected IResource[] getResources(String propertyKey, int resourceType) {
		IResource[] resources = null;
		switch (resourceType) {
			case 0 : // Java source folders
				resources = getJavaSourceResources();
				break;
		}
		return resources;
	}

	private String[] getUtilityProjectNames() {
		return (String[]) utilityProjects.toArray(new String[utilityProjects.size()]);
	}

	/**
	 *  Finds the EJB Client JAR project: the utility project, in an EAR that
	 *  contains this EJB project, whose URI matches the client JAR URI in ejb-jar.xml.
	 */
	private void findClientUtilityProjects() {
		// Set before any lookup, so getClientJarProject runs this search only once per init, even
		// when nothing matches.
		clientJarProject = "";
		String projectName = getProject().getName();
		String eJBClientName = getEJBJar().getEjbClientJar();
		
		HashMap map = J2EEMigrationPlugin.getDefault().getModuleMaps();
		if (map == null)
			return;
		Collection col = map.values();
		Iterator iter = col.iterator();
		/* Search for the current project "projectName" as a module and the 
		 * corresponding utility project with the matching URI
		 */
		while (iter.hasNext()){
			UtilityProjectPropertyTester.EarProjectModules projectMap = (UtilityProjectPropertyTester.EarProjectModules)iter.next();
			// Only EARs that contain this project as a module are searched. Within each, the
			// utility URI is compared with the client JAR name ignoring case, so ejbClient.jar
			// matches EJBClient.JAR, and the first match ends the search.
			if (projectMap.getModuleProjects().keySet().contains(projectName)){
				Collection utilities = projectMap.getUtilityProjects().keySet(); 
				for (Iterator utiliters = utilities.iterator(); utiliters.hasNext();) {
					String utilityProject = (String) utiliters.next();
					String uri = (String) projectMap.getUtilityProjects().get(utilityProject); 
					if (uri.toLowerCase().equals(eJBClientName.toLowerCase())){
						clientJarProject = utilityProject;
						utilityProjects.add(clientJarProject);
						return;
					}
				}
			}
		}	
	}

	protected void postMigrateStrategy(WorkbenchComponent module) {
		updateEJBClientProperties(module);
	}

	private void updateEJBClientProperties(WorkbenchComponent module) {
		// Both properties are added only when the descriptor names a client JAR; ClientProject may
		// be an empty string when no matching utility project was found.
		if (hasEJBClientJar()){
			String ejbClientJarUri = getEjbClientJarURI();
			if (ejbClientJarUri != null){
				String clientProjName = getClientJarProject();
				Property prop = ComponentcoreFactory.eINSTANCE.createProperty();
				prop.setName("ClientProject");
				prop.setValue(clientProjName);
				module.getProperties().add(prop);
				prop = ComponentcoreFactory.eINSTANCE.createProperty();
				prop.setName("ClientJARURI");
				prop.setValue(ejbClientJarUri);
				module.getProperties().add(prop);
			}
		}
		
	}

	private boolean hasEJBClientJar() {
		// Also fills the jar cache, so later getEJBJar and getEjbClientJarURI calls reuse the
		// parsed descriptor.
		jar = getEJBJar();
		if((jar == null) || (jar.getEjbClientJar()==null))
			return false;
		return true;
	}

	private EJBJar getEJBJar() {
		if (jar == null) {
			IFile file = getEJBDeploymentDescriptor();
			// The loaded resource is also stored in the inherited aResource field, and its first
			// root object is taken as the EJBJar.
			Resource resource = WorkbenchResourceHelperBase.getResource(file, true);
			aResource = resource;
			if (resource != null && resource.getContents() != null && resource.getContents().size() > 0)
				jar = (EJBJar) resource.getContents().get(0);
		}
		return jar;
	}
	
	private IFile getEJBDeploymentDescriptor () {
		IResource[] sourceResource = getJavaSourceFolders();
		if(sourceResource!=null && sourceResource.length>0){
			for(int i=0; i<sourceResource.length;i ++){
				IFolder sourceFolder = this.getProject().getFolder(sourceResource[i].getProjectRelativePath().toString());
				IFile file = sourceFolder.getFile("META-INF/ejb-jar.xml");
				if (file.exists()) {
					return file;
				}
			}
			return null;
		}else{
			return null;
		}
	}
	protected String getComponentTypeName(String propertyKey) {
		return "jst.ejb";
	}

	protected String getComponentTypeVersion(String propertyKey) {
		return J2EEVersionUtil.getEJBTextVersion(getModuleVersion());
	}

	private String getClientJarProject() {
		if (clientJarProject == null) {
			findClientUtilityProjects();
		}
		return clientJarProject;
	}
	
	protected boolean hasReferencedComponent(String propertyKey) {
		boolean hasClientJar = hasEJBClientJar();
		if (!hasClientJar)
			return false;

		// True when the descriptor names a client JAR and this project is not itself the client
		// project. With no match the name is empty, so the result is true while the reference list
		// below stays empty.
		boolean isClientJarProject = !currentProject.getName().equals(getClientJarProject()); 
		return isClientJarProject;
	}
	
	/**
	 * utilityProjects is filled only through getClientJarProject, so this gives an empty array
	 * until that search has run.
	 */
	protected String[] getReferencedComponentNames(String propertyKey) {
		return getUtilityProjectNames();
	}
	
	protected DependencyType getDependancyType(String moduleProject, String propertyKey) {
		return DependencyType.USES_LITERAL;
	}
	
	protected IPath getReferencedComponentHandleURI(String moduleProject, String propertyKey) {
		// For a client project EJBClient this gives module:/resource/EJBClient/EJBClient.
		IPath referenceURI = new Path("module:/resource/" + moduleProject + "/" + moduleProject);
		return referenceURI;
	}
	
	protected IPath getReferencedComponentRuntimeType(String moduleProject, String propertyKey) {
		IPath referenceContext = new Path("/");//$NON-NLS-1$
		return referenceContext;
	}

	protected String getDDFileName() {
		return "ejb-jar.xml";
	}

	protected String getDDFolderName() {
		return "META-INF";
	}

	private String getEjbClientJarURI() {
		return getEJBJar().getEjbClientJar();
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
	protected boolean isConfigFolder(IFolder folder) {
		if(folder.findMember("META-INF/ejb-jar.xml")!=null){
			return true;
		}
		return false;
	}
}
