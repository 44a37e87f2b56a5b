/*
 * Migrates one workspace project into the component-core and faceted-project model. doMigration
 * first rewrites the component metadata through a writable StructureEdit. It asks projectMigrator,
 * a J2EEProjectMigrator subclass, for source and content resources, the component type, references
 * and a post-migration hook. It then creates the virtual component, migrates facets, links library
 * folders for non-EAR Java projects and unloads any application.xml resource it loaded. The steps
 * share state through protected fields that J2EEProjectMigrator.init resets per project, and
 * configFolder is set during metadata migration before facet migration reads it. Errors are
 * recorded once in currentErrorStatus and returned by getStatus.
 */
package com.ibm.etools.j2ee.forward.migration;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;
import com.ibm.etools.j2ee.migration.propertytester.UtilityProjectPropertyTester;
import com.ibm.etools.j2ee.migration.validation.ValidationMessages;

import java.util.Collection;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.util.emf.workbench.WorkbenchResourceHelperBase;
import org.eclipse.jst.j2ee.application.Application;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.ModuleMappingImpl;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.componentcore.internal.ComponentResource;
import org.eclipse.wst.common.componentcore.internal.ComponentType;
import org.eclipse.wst.common.componentcore.internal.ComponentcoreFactory;
import org.eclipse.wst.common.componentcore.internal.ComponentcorePackage;
import org.eclipse.wst.common.componentcore.internal.DependencyType;
import org.eclipse.wst.common.componentcore.internal.Property;
import org.eclipse.wst.common.componentcore.internal.ReferencedComponent;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;
import org.eclipse.wst.common.componentcore.internal.impl.ModuleURIUtil;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Base for project migrations; subclasses supply the configuration folder and, through
 * J2EEProjectMigrator, the per-module answers that the migration steps here consume.
 */
public abstract class J2EEMigrator extends AbstractMigration {

	public static final String R0_7_MODULE_META_FILE_NAME = ".component"; //$NON-NLS-1$

	public static final String R1_MODULE_META_FILE_NAME = ".settings/.component"; //$NON-NLS-1$

	public static final String MODULE_MAP_URI = "META-INF/.modulemaps";//$NON-NLS-1$

	public static final String FACET_SETTINGS_FILE_NAME = ".settings/org.eclipse.wst.common.project.facet.core.xml";

	
	/**
	 * Resource kind code passed to getResources and stored in resourceTypeMap; getRuntimeType
	 * receives it so subclasses can map each kind to its own runtime path.
	 */
	protected static final int SOURCE = 0;

	protected static final int CONTENT = 1;

	protected IProject currentProject;
	protected IStatus currentErrorStatus;
	protected J2EEProjectMigrator projectMigrator;
	/**
	 * Maps each source or content resource to its kind as an Integer, filled by
	 * createComponentResources before any lookup; a resource present in both arrays ends up as
	 * CONTENT because that kind is stored second.
	 */
	protected HashMap resourceTypeMap;
	/**
	 * Lazily loaded by getApplication, with aResource holding the EMF resource it came from so
	 * unloadResources can release it afterwards.
	 */
	protected Application app;
	protected IFolder configFolder;
	protected org.eclipse.emf.ecore.resource.Resource aResource;

	
	/**
	 * Returns the folder that holds configuration, or null when the module type has none; called
	 * during metadata migration, before component resources are created.
	 */
	protected abstract IFolder getConfigFolder();
	
	
	/**
	 * Order matters: metadata migration sets configFolder, which the facet migrator then uses, and
	 * it must also run before createComponent. A null virtual component records an error and
	 * returns early, skipping facets, library links and unloading.
	 */
	protected void doMigration(IProgressMonitor monitor) throws Exception {
		
		// migrate the existing project to metadata
		migrateModuleCoreNature();
		
		IVirtualComponent vC = ComponentCore.createComponent(currentProject);	
		if(vC== null){
			reportError(ValidationMessages.J2EEMigrationValidation_component_migration_failed);
			return;
		}
		
		// create the facets for the project
		String configDirName = null;
		if (configFolder != null) {
			configDirName = configFolder.getName();
		}
		// The facet migrator receives only the configuration folder's simple name, or null when
		// there is none.
		FacetMigrator facetMigrate = new FacetMigrator(configDirName);
		facetMigrate.migrateProject(currentProject);
		
		
		// Library links are created only for projects that are not EARs and that have the Java
		// nature.
		if (!projectMigrator.isEarProject() && isJavaProject(currentProject)) {
			migrateJavaProject();
		}
		
		IFacetedProject fP= null;
		fP = ProjectFacetsManager.create(currentProject);
		// A failed facet creation records an error but still falls through to unloading.
		if(fP == null)
			reportError(ValidationMessages.J2EEMigrationValidation_facet_migration_failed);
		
		// Releases the application.xml resource that getApplication may have loaded while
		// referenced components were created.
		unloadResources();
	}
	
	/**
	 * For each library classpath entry whose last segment names an existing
	 * project folder, create a link.
	 */
	private void migrateJavaProject() {
		
		IClasspathEntry[] clspath = null;
		IJavaProject jproject = JavaCore.create(currentProject);
		if (jproject != null) {
			try {
				// If the raw classpath cannot be read, the error is logged and nothing is linked.
				clspath = jproject.getRawClasspath();
			} catch (JavaModelException e) {
				J2EEMigrationPlugin.logError(e);
			}
		}
		if (clspath != null) {
			for (int i = 0; i < clspath.length; i++) {
				IClasspathEntry entry = clspath[i];
				// Only library entries are handled; every other entry kind passes through the
				// switch untouched.
				switch (entry.getEntryKind()) {
					case (IClasspathEntry.CPE_LIBRARY) : {
						IPath entryPath = entry.getPath();
						// The link target is the entry's last segment made absolute, e.g. a
						// library path /P/lib gives /lib, and the check below looks for a project
						// folder named lib.
						IPath linkPath = new Path(entryPath.lastSegment()).makeAbsolute();
						// link only when the project has a folder of that name
						if (!currentProject.getFolder(entryPath.lastSegment()).exists())
							break;
						IVirtualFolder vf = null;
						// Dynamic web projects get the link under /WEB-INF/classes; all other
						// projects get it at the component root.
						if (J2EEProjectUtilities.isDynamicWebProject(currentProject)){
							IPath webInfPath = new Path("WEB-INF/classes").makeAbsolute(); //$NON-NLS-1$
							vf = ComponentCore.createFolder(currentProject,  webInfPath);
						}
						else 
							vf = ComponentCore.createFolder(currentProject, Path.ROOT);
						try {
							// A failed link is logged and the loop continues with the next
							// classpath entry.
							vf.createLink(linkPath, IResource.NONE, null);
						} catch (CoreException e) {
							J2EEMigrationPlugin.logError(e);
						}
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Ensures the module-core and JEM natures, then opens a StructureEdit for write and creates or
	 * reuses the workbench component. It sets the component's type, resources and references and
	 * runs the subclass hook, saving and disposing the edit in the finally block even if a step
	 * throws.
	 */
	private void migrateModuleCoreNature() {

		ModuleCoreNature nature = ModuleCoreNature.getModuleCoreNature(currentProject);
		if (nature == null) {
			ModuleCoreNature.addModuleCoreNatureIfNecessary(currentProject, new NullProgressMonitor());
		}
	
		projectMigrator.addJEMNature();
		
		StructureEdit editFacade = null;
		WorkbenchComponent wbModule = null;
		ComponentType moduleType = null;
		try {
			
			editFacade = StructureEdit.getStructureEditForWrite(currentProject);
			String moduleName = currentProject.getName();
			// The old metadata format stays in force only for the duration of this edit; the
			// finally block switches it back after saving.
			editFacade.getModuleStructuralModel().setUseOldFormat(true);
			
			wbModule = editFacade.getComponent();
			if(wbModule == null)
				wbModule = editFacade.createWorkbenchModule(moduleName);
			
			
			// Resources are fetched before getConfigFolder runs; the default getConfigFolder reads
			// the source-folder cache filled by getJavaSourceResources and yields null while that
			// cache is unset.
			IResource[] srcRes = projectMigrator.getResources(moduleName, SOURCE);
			IResource[] contentRes = projectMigrator.getResources(moduleName, CONTENT);
				
			// note that this should be performed before module build location is changed
			// therefore it's not a part of any strategy, rather a generic migrator method
			// if the migrator subclasses do not require config folder (EJB migrator),
			// they will return a null object
			configFolder = getConfigFolder();

			// create the module type facet
			moduleType = getModuleType(editFacade, projectMigrator, moduleName);
			// A null type leaves the component's type unset.
			if (moduleType != null && !moduleType.equals("")) //$NON-NLS-1$
				wbModule.setComponentType(moduleType);
			
			// create module resources
			createComponentResources(projectMigrator, wbModule, srcRes, contentRes);
			
			// create referenced components
			if (projectMigrator.hasReferencedComponent(moduleName))
				createReferencedComponents(projectMigrator, moduleName, wbModule);
			
			// do post migration methods
			projectMigrator.postMigrateStrategy(wbModule);
		} finally {
			// Saving happens even after a failure partway through, so any component edits made so
			// far are persisted before the format flag is reset and the edit disposed.
			if (editFacade != null) {
				editFacade.save(null);
				editFacade.getModuleStructuralModel().setUseOldFormat(false);
				editFacade.dispose();
			}
		}
	}
	
	/**
	 * A CoreException from hasNature, as for a closed or missing project, is treated as not a Java
	 * project.
	 */
	private boolean isJavaProject(IProject proj){
		try {
			return proj.hasNature(JavaCore.NATURE_ID);
		} catch (CoreException e){
			return false;
		}
	}
	
	/**
	 * Builds one ReferencedComponent per name from the migrator, with handle, dependency type and
	 * runtime path. It is reached only when hasReferencedComponent is true, since the default
	 * getReferencedComponentNames returns null.
	 */
	private void createReferencedComponents(J2EEProjectMigrator projectMigrator, String moduleName, WorkbenchComponent wbModule) {

		String[] refModuleNames = projectMigrator.getReferencedComponentNames(moduleName);
		for (int i = 0; i < refModuleNames.length; i++) {
			// create referenced component
			ReferencedComponent refComp = ComponentcoreFactory.eINSTANCE.createReferencedComponent();
			
			// get handle URI
			IPath handlePath = projectMigrator.getReferencedComponentHandleURI(refModuleNames[i], moduleName);
			org.eclipse.emf.common.util.URI handleURI = org.eclipse.emf.common.util.URI.createURI(handlePath.toString());
			refComp.setHandle(handleURI); 
			
			// set dependency type
			DependencyType depType = projectMigrator.getDependancyType(refModuleNames[i], moduleName);
			refComp.setDependencyType(depType);
			
			// set runtime path
			IPath runtimePath = projectMigrator.getReferencedComponentRuntimeType(refModuleNames[i], moduleName);
			refComp.setRuntimePath(runtimePath);
			
			// if EAR project, additionally set the dependent object (module dependencies)
			if (projectMigrator.isEarProject()) {
				
				String projectName = ""; //$NON-NLS-1$
				boolean isClassPathURI;
				if(handleURI!=null){
					// For a non-classpath handle the project name is segment 1, e.g.
					// module:/resource/Foo/Foo has segments resource, Foo, Foo and yields Foo;
					// classpath handles leave the name empty and skip the EAR lookup.
					isClassPathURI = ModuleURIUtil.isClassPathURI(handleURI);
					if(isClassPathURI ==  false)
						projectName = handleURI.segment(1);
				}
				if(projectName != null && projectName != ""){
					//get the cached module maps
					HashMap maps = J2EEMigrationPlugin.getDefault().getModuleMaps();
					
					if(maps != null){
						// The plugin caches module maps keyed by the EAR project; module projects
						// map to a ModuleMappingImpl and utility projects to an archive name
						// String.
						UtilityProjectPropertyTester.EarProjectModules moduleMaps  = (UtilityProjectPropertyTester.EarProjectModules)maps.get(currentProject);
											
						if(moduleMaps != null){
							Collection moduleNames = moduleMaps.getModuleProjects().keySet();
							Collection utilityNames = moduleMaps.getUtilityProjects().keySet();
							// A module project is tied to the Module in application.xml with the
							// same URI, and a utility project gets its archive name instead; a
							// name listed as both is treated as a module.
							if(moduleNames.contains(projectName)){
								ModuleMappingImpl modMap = (ModuleMappingImpl)moduleMaps.getModuleProjects().get(projectName);
								Module modURI = modMap.getModule();
								
								Application application = getApplication();
								if (null != application) {
									org.eclipse.jst.j2ee.application.Module  itsModule = application.getFirstModule(modURI.getUri());
									refComp.setDependentObject(itsModule);
								}

							}else if(utilityNames.contains(projectName)){
								String map = (String)moduleMaps.getUtilityProjects().get(projectName);
								refComp.setArchiveName(map);
							}
						}
					}
				}
			}
			
			// add the referenced component
			wbModule.getReferencedComponents().add(refComp);
			
		}
	}
	
	/**
	 * Loads META-INF/application.xml at most once per init and takes its first root object as the
	 * Application. The resource is kept in aResource even when empty so it can still be unloaded,
	 * and app stays null when there are no contents.
	 */
	private Application getApplication() {

		if (app == null) {
			IFile appFile = currentProject.getFile("META-INF/application.xml"); //$NON-NLS-1$
			org.eclipse.emf.ecore.resource.Resource appResource = WorkbenchResourceHelperBase.getResource(appFile,true);
			aResource = appResource;
			if ((appResource != null) && (appResource.getContents() != null) && (appResource.getContents().size() > 0)) {
				app = (Application) appResource.getContents().get(0);
			}
		}
		return app;
	}
	
	/**
	 * No-op when no application resource was loaded or the project has no resource set.
	 */
	private void unloadResources(){
		if (aResource != null) {
			org.eclipse.emf.ecore.resource.ResourceSet resourceSet = WorkbenchResourceHelperBase.getResourceSet(currentProject);
			
			java.util.List resourcesToRemoveAndUnload = new java.util.ArrayList();
			resourcesToRemoveAndUnload.add(aResource);
			if(resourceSet != null)
				WorkbenchResourceHelperBase.removeAndUnloadAll(resourcesToRemoveAndUnload, resourceSet);
		}
	}
	
	/**
	 * Merges source then content resources, records each one's kind, and adds a ComponentResource
	 * for each non-null entry. An entry is skipped when a resource with the same runtime path and
	 * source path already exists, so /src listed twice with runtime path / is added once, while
	 * /src and /WebContent both at / are both added.
	 */
	private void createComponentResources(J2EEProjectMigrator projectMigrator, WorkbenchComponent wbModule, IResource[] srcRes, IResource[] contentRes) {
		IResource[] resources = addResources(srcRes, contentRes);
		if (srcRes != null && srcRes.length > 0)
			populateResourceTypes(srcRes, SOURCE);
		if (contentRes != null && contentRes.length > 0)
			populateResourceTypes(contentRes, CONTENT);
		if (resources != null && resources.length > 0) {
			for (int i = 0; i < resources.length; i++) {
				boolean foundRes = false;
				IResource res = resources[i];
				if (res != null) {
					ComponentResource modResource = createWorkbenchModuleResource(res);
					IPath runtimePath = projectMigrator.getRuntimeType(res, getResourceType(resources[i]));
					modResource.setRuntimePath(runtimePath);
					ComponentResource[] compResources = (ComponentResource[]) wbModule.findResourcesByRuntimePath(runtimePath);
					for (int j = 0; j < compResources.length; j++) {
						ComponentResource resource = compResources[j];
						if (resource.getSourcePath().equals(modResource.getSourcePath()))
							foundRes = true;
					}
					if (!foundRes)
						wbModule.getResources().add(modResource);
				}
			}
		}
	}
	
	/**
	 * Precondition: the resource was registered by populateResourceTypes, since the stored Integer
	 * is unboxed directly.
	 */
	private int getResourceType(IResource resource) {
		Integer type = (Integer) resourceTypeMap.get(resource);
		return type.intValue();
	}

	private void populateResourceTypes(IResource[] srcRes, int type) {
		for (int i = 0; i < srcRes.length; i++)
			resourceTypeMap.put(srcRes[i], new Integer(type));
	}

	/**
	 * Concatenates sources first; when one side is null the other array itself is returned, and
	 * null only when both are null.
	 */
	private IResource[] addResources(IResource[] src1, IResource[] src2) {
		if (src1 == null && src2 == null)
			return null;
		if (src1 == null)
			return src2;
		else if (src2 == null)
			return src1;
		else {
			IResource[] result = new IResource[src1.length + src2.length];
			System.arraycopy(src1, 0, result, 0, src1.length);
			System.arraycopy(src2, 0, result, src1.length, src2.length);
			return result;
		}
	}

	/**
	 * Returns null when the migrator gives no type name; otherwise creates the type and adds the
	 * version and properties only when the migrator supplies them.
	 */
	private ComponentType getModuleType(StructureEdit editFacade, J2EEProjectMigrator projectMigrator, String moduleName) {
		ComponentType moduleType = null;
		String moduleID = projectMigrator.getComponentTypeName(moduleName);
		if(moduleID == null)
			return null;
		String moduleVersion = projectMigrator.getComponentTypeVersion(moduleName);
		Property[] properties = projectMigrator.getProperties(moduleName);
		
		moduleType = editFacade.createModuleType(moduleID);
		if(moduleVersion != null) {
			moduleType.setVersion(moduleVersion);
		}
		
		if(properties != null)
			moduleType.getProperties().addAll(java.util.Arrays.asList(properties));
		return moduleType;
	}

	private ComponentResource createWorkbenchModuleResource(IResource resource) {
		ComponentResource modResource = ComponentcorePackage.eINSTANCE.getComponentcoreFactory().createComponentResource();
		// The source path is the project-relative path with a leading slash, e.g. folder
		// WebContent gives /WebContent.
		String modResourcePath = "/" + resource.getProjectRelativePath().toString(); //$NON-NLS-1$
		modResource.setSourcePath(new Path(modResourcePath));
		return modResource;
	}

	/**
	 * Only the first reported error is kept; later messages are dropped.
	 */
	protected void reportError(String message) {
		if (currentErrorStatus == null)
			currentErrorStatus = J2EEMigrationPlugin.createStatus(IStatus.ERROR, message);
	}

	/**
	 * Every exception is logged, but only the first becomes the status; a null message falls back
	 * to the exception's toString.
	 */
	protected void reportError(Exception e) {
		J2EEMigrationPlugin.logError(e);
		String message = e.getMessage();
		if (message == null)
			message = e.toString();
		if (currentErrorStatus == null)
			currentErrorStatus = J2EEMigrationPlugin.createStatus(IStatus.ERROR, message, e);
	}

	/**
	 * Returns OK_STATUS when no error was reported during the run.
	 */
	protected IStatus getStatus() {
		if (null != currentErrorStatus)
			return currentErrorStatus;
		else
			return Status.OK_STATUS;
	}
}
