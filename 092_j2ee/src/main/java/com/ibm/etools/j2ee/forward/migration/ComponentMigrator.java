/*
 * Moves a workspace project into the component (module core) model and then onto faceted projects.
 * migrate runs doMigration inside a workspace operation. doMigration skips projects that already
 * have the facet nature, loads EAR module maps, and picks the first enabled pluggable strategy. It
 * then writes the component model from that strategy, runs facet migration, recursively migrates
 * required projects and finally creates the faceted project, removing the module core nature again
 * if that fails. currentProject and app are shared fields that nested migrate calls overwrite and
 * migrateRequiredProjects restores. Module maps and strategy instances are cached on the
 * MigrationPlugin singleton.
 */
package com.ibm.etools.j2ee.forward.migration;

import com.ibm.etools.common.internal.migration.IMigrator;
import com.ibm.etools.common.internal.migration.IMigratorStrategy;
import com.ibm.etools.common.internal.migration.MigratorStrategyRegistry;
import com.ibm.etools.common.internal.migration.PluggableMigrationStrategyDescriptor;
import com.ibm.etools.common.internal.migration.plugin.MigrationPlugin;
import com.ibm.etools.j2ee.internal.ejb.migration.EJBProjectMigratorStrategy;
import com.ibm.etools.j2ee.internal.migration.ProjectMigratorStrategy;
import com.ibm.etools.j2ee.internal.project.BinaryProjectVirtualComponent;
import com.ibm.etools.j2ee.internal.web.migration.WebProjectMigratorStrategy;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jem.util.emf.workbench.WorkbenchResourceHelperBase;
import org.eclipse.jst.j2ee.application.Application;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.internal.J2EEComponentProjectMigrator;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.EARProjectMap;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.ModuleMappingImpl;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.UtilityJARMapping;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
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
import org.eclipse.wst.common.frameworks.internal.SimpleValidateEdit;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.web.internal.operation.ILibModule;

/**
 * Migrates legacy J2EE projects to the new Component model.
 */
public class ComponentMigrator implements IMigrator {
	/**
	 * Nature ids checked by isEarProject; a project carrying any of the four is treated as an EAR.
	 */
	String PLUG_IN_ID = "com.ibm.wtp.j2ee"; //$NON-NLS-1$
	String NATURE_ID = PLUG_IN_ID + ".EARNature"; //$NON-NLS-1$
	String PLUG_IN_ID_512 = "com.ibm.etools.j2ee"; //$NON-NLS-1$
	String NATURE_ID_512 = PLUG_IN_ID_512 + ".EARNature"; //$NON-NLS-1$
	String EAR_NATURE_13 = "com.ibm.etools.j2ee.EAR13Nature";//$NON-NLS-1$
	String EAR_NATURE_14 = "org.eclipse.jst.j2ee.EARNature";//$NON-NLS-1$

	/**
	 * Project-relative path of the file loadModuleMaps reads in each EAR project; the first root
	 * object of that file becomes the EAR's entry in the map.
	 */
	public static final String MODULE_MAP_URI = "META-INF/.modulemaps";//$NON-NLS-1$
	public static final org.eclipse.emf.common.util.URI MODULE_MAP_URI_OBJ = org.eclipse.emf.common.util.URI.createURI(MODULE_MAP_URI);

	/**
	 * Maps each resource returned by the strategy to the integer kind (0 or 1) it was fetched
	 * with, so createComponentResources can hand that kind back to getRuntimeType. Nothing here
	 * clears it, so entries build up across migrations run by the same instance, and a later put
	 * for the same resource overwrites the earlier kind.
	 */
	private HashMap resourceTypeMap = new HashMap();
	/**
	 * Replaced on every loadModuleMaps call and then published to MigrationPlugin;
	 * createReferencedComponents reads the plugin copy, not this field.
	 */
	private HashMap moduleMaps = new HashMap();

	protected IProject currentProject;
	/**
	 * Written inside the workspace operation and read by migrate after run returns; it keeps its
	 * previous value if the operation fails before doMigration returns.
	 */
	private boolean success;
    /**
     * Application model of currentProject, loaded lazily by getApplication; reset on each migrate
     * call and saved and restored around nested migrations.
     */
    private Application app = null;

	public ComponentMigrator() {
		super();
	}

	/**
	 * Binary projects are reported as migrated without any change.
	 */
	public boolean migrate(IProject project) {
		if (BinaryProjectVirtualComponent.isBinaryProject(project))  
			return true;
		
		// Both fields are set before the operation is built because doMigration reads the project
		// and application from fields rather than parameters.
		this.currentProject = project;
        app = null;
		// Running inside a WorkspaceModifyOperation groups all resource changes made by
		// doMigration into one workspace operation.
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor monitor) {
				success = doMigration();
			}
		};

		// Exceptions from the operation are only printed; the method then returns whatever success
		// currently holds.
		try {
			op.run(new NullProgressMonitor());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return this.success;
	}

	/**
	 * Returns true for projects that already have the facet nature or that end up faceted, and
	 * false when no strategy matches or no faceted project can be created. The steps run in a
	 * fixed order: nature and component model, facet migration, context root, required projects,
	 * EAR cleanup or Java migration, strategy dispose, facet creation.
	 */
	protected boolean doMigration() {
		try {
			// If hasNature throws, the exception is printed and migration continues as for an
			// unmigrated project.
			if (currentProject.hasNature("org.eclipse.wst.common.project.facet.core.nature"))
				return true;//already migrated
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
		// Module maps must be loaded before the component model is written, because
		// createReferencedComponents looks up this project's EAR map through the plugin.
		loadModuleMaps();
		IMigratorStrategy migratorStrategy = getMigrationStrategy(currentProject);
		if (migratorStrategy == null) {
			return false;
		}

		// Update project's natures and place the legacy metadata into the
		// modulecore model's resources.
		migrateModuleCoreNature(migratorStrategy);
		// Create and run facet project migrators to update the new module core
		// structure model.
		J2EEComponentProjectMigrator migrator = new J2EEComponentProjectMigrator();
		migrator.migrateProject(currentProject);

		// Migrate web context root into new modulecore model
		if (migratorStrategy instanceof WebProjectMigratorStrategy) {
			WebProjectMigratorStrategy webStrategy = (WebProjectMigratorStrategy) migratorStrategy;
			String contextRoot = webStrategy.getContextRoot();
			if (contextRoot != null)
				J2EEProjectUtilities.setServerContextRoot(currentProject, contextRoot);
		}

		// Migrate the projects this project requires before finishing this one.
		migrateRequiredProjects(migratorStrategy);
		// Nested migrations inside migrateRequiredProjects restore currentProject, so this check
		// again applies to the project of this call.
		if (isEarProject(currentProject))
			migrateEARProject();
		else
			ProjectMigratorStrategy.migrateJavaProject(currentProject);
		// Disposal comes after every use of the strategy in this call, including the context root
		// read above.
		migratorStrategy.dispose();
		
		// Attempt to create the facets on the current project. If no faceted
		// project can be created, remove the module core nature again.
		try {
			// A null result means the project cannot be faceted, so the module core nature added
			// earlier is removed and false returned. A CoreException is only printed, and the
			// method still returns true.
			if (ProjectFacetsManager.create(currentProject) == null) {
				removeComponentCoreNature();
				return false;
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Rewrites the project description without the module core nature id and does nothing when the
	 * project is not flexible. Every occurrence of that id is dropped, and the other natures keep
	 * their order.
	 */
	private void removeComponentCoreNature() {
		boolean isFlexProject = ModuleCoreNature.isFlexibleProject(currentProject);
		if (isFlexProject == true) {
			IProjectDescription description = null;
			try {
				description = currentProject.getDescription();
			} catch (CoreException e) {
				e.printStackTrace();
			}
			String[] currentNatureIds = description.getNatureIds();
			List newNatureIds = new ArrayList();
			for (int i = 0; i < currentNatureIds.length; i++) {
				String natureid = currentNatureIds[i];
				if (natureid.equals("org.eclipse.wst.common.modulecore.ModuleCoreNature"))
					continue;
				newNatureIds.add(natureid);
			}
			description.setNatureIds((String[]) newNatureIds.toArray(new String[newNatureIds.size()]));
			try {
				currentProject.setDescription(description, null);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Removes the EarContent folder and its link from the EAR component's root, but only when the
	 * folder exists and holds no META-INF member; an EarContent containing META-INF is kept.
	 */
	private void migrateEARProject() {
		final String EAR_CONTENT = "EarContent";
		IFolder earContentFolder = (IFolder) currentProject.findMember(EAR_CONTENT);
		if (earContentFolder == null || earContentFolder.exists() == false)
			return;
		IResource metaInf = earContentFolder.findMember("META-INF");
		// Only remove the EarContent link and folder when it holds no META-INF entry
		if (metaInf == null) {
			IVirtualComponent earComp = ComponentCore.createComponent(currentProject);
			IVirtualFolder rootFolder = earComp.getRootFolder();
			IPath compPath = new Path(EAR_CONTENT);
			try {
				// The link is removed before the folder is deleted; if removeLink throws, the
				// exception is printed and the folder is left in place.
				rootFolder.removeLink(compPath, 256, new NullProgressMonitor());
				//Delete the actual EarContent
				earContentFolder.delete(true, new NullProgressMonitor());
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Ensures the project has the module core nature, then fills the component model from the
	 * strategy and saves it.
	 */
	private void migrateModuleCoreNature(IMigratorStrategy migratorStrategy) {
		ModuleCoreNature nature = ModuleCoreNature.getModuleCoreNature(currentProject);
		if (nature == null) {
			// The nature is added only if validateEdit approves editing .project; the model below
			// is written either way.
			IFile[] validateEditFiles = new IFile[] { currentProject.getFile(".project") };
			if (SimpleValidateEdit.validateEdit(validateEditFiles) == true)
				ModuleCoreNature.addModuleCoreNatureIfNecessary(currentProject, new NullProgressMonitor());
		}

		// Create and write the new module core model to disk.
		StructureEdit moduleCore = null;
		ComponentType componentType = null;
		WorkbenchComponent module = null;
		try {
			moduleCore = StructureEdit.getStructureEditForWrite(currentProject);
			final String componentName = currentProject.getName();
			// The old-format flag stays on through the save and is turned off again in the finally
			// block after saving.
			moduleCore.getModuleStructuralModel().setUseOldFormat(true);
			module = moduleCore.getComponent();
			// An existing component is reused, so running again does not create a second one.
			if (module == null)
				module = moduleCore.createWorkbenchModule(componentName);
			/*
			 *  the strategy may provide no module type
			 */
			componentType = getModuleType(moduleCore, migratorStrategy, componentName);
			if (componentType != null && !componentType.equals(""))//$NON-NLS-1$
				module.setComponentType(componentType);
			// Resources are created before references, and postMigrateStrategy runs after both and
			// before the EJB- or web-specific additions.
			createComponentResources(migratorStrategy, componentName, module);
			if (migratorStrategy.hasReferencedComponent(componentName))
				createReferencedComponents(migratorStrategy, componentName, module);
			migratorStrategy.postMigrateStrategy();
			if (migratorStrategy instanceof EJBProjectMigratorStrategy) {
				//Persist the references to the client jar project and ejb client jar URI
				String ejbClientJarUri = ((EJBProjectMigratorStrategy) migratorStrategy).getEjbClientJarURI();
				// Both properties are added only when a client JAR URI exists. ClientProject is
				// the empty string when the strategy has no client project, so a client project
				// named X gives ClientProject=X plus ClientJARURI set to the URI.
				if (ejbClientJarUri != null) {
					IProject clientProj = ((EJBProjectMigratorStrategy) migratorStrategy).getClientJarProject();
					String clientProjName = "";
					if (clientProj != null)
						clientProjName = clientProj.getName();
					Property prop = ComponentcoreFactory.eINSTANCE.createProperty();
					prop.setName("ClientProject");
					prop.setValue(clientProjName);
					module.getProperties().add(prop);
					prop = ComponentcoreFactory.eINSTANCE.createProperty();
					prop.setName("ClientJARURI");
					prop.setValue(ejbClientJarUri);
					module.getProperties().add(prop);
				}
			} else if (migratorStrategy instanceof WebProjectMigratorStrategy) {
				WebProjectMigratorStrategy webMigratorStrategy = (WebProjectMigratorStrategy) migratorStrategy;
				ILibModule[] libModules = webMigratorStrategy.getWebSettings().getLibModules();
				for (int i = 0; i < libModules.length; i++) {
					ReferencedComponent refComponent = ComponentcoreFactory.eINSTANCE.createReferencedComponent();
					String projectName = libModules[i].getProjectName();
					// For a lib project named util the handle becomes module:/resource/util/util,
					// deployed under /WEB-INF/lib with the lib module's JAR name as archive name.
					// No check against existing references is made here.
					StringBuffer buffer = new StringBuffer("module:/resource/");
					buffer.append(projectName);
					buffer.append("/");
					buffer.append(projectName);
					org.eclipse.emf.common.util.URI handleURI = org.eclipse.emf.common.util.URI.createURI(buffer.toString());
					refComponent.setHandle(handleURI);
					refComponent.setRuntimePath(new Path("/WEB-INF/lib"));
					refComponent.setArchiveName(libModules[i].getJarName());
					module.getReferencedComponents().add(refComponent);
				}

			}
		} finally {
			// Saving happens in finally, so changes made before an exception are still written to
			// disk.
			if (moduleCore != null) {
				moduleCore.save(null);
				moduleCore.getModuleStructuralModel().setUseOldFormat(false);
				moduleCore.dispose();
			}
		}

	}


    /**
     * True when the project is accessible and has any of the four EAR nature ids.
     */
    private boolean isEarProject (IProject project) {
        if (hasRuntime(project, NATURE_ID) || hasRuntime(project, NATURE_ID_512) || hasRuntime(project, EAR_NATURE_13) || hasRuntime(project, EAR_NATURE_14)) 
            return true;
        return false;
    }
    
	/*
	 * Migrates the projects required by the strategy before this project is
	 * finished.
	 */
	protected void migrateRequiredProjects(IMigratorStrategy aMigratorStrategy) {
		// migrate() replaces the current project, so restore it afterwards
		IProject migratingProject = currentProject;
		// migrate overwrites currentProject and resets app, so both are saved here and restored in
		// finally, letting the caller go on with its own project. The results of nested migrate
		// calls are ignored.
		Application migratingApp = app;
		try {
			IProject[] projects = aMigratorStrategy.getRequiredProjectsForMigration();
			if (projects == null)
				return;

			for (int i = 0; i < projects.length; i++) {
				IProject proj = projects[i];
				// Each existing required project without the module core nature gets it appended
				// before being migrated; null and missing entries are skipped. Any exception stops
				// the loop for the remaining projects.
				if ((proj != null) && proj.exists() && !(proj.hasNature("org.eclipse.wst.common.modulecore.ModuleCoreNature")))
					addModuleCoreNature(proj);
				if ((proj != null) && proj.exists())
					migrate(projects[i]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			currentProject = migratingProject;
			app = migratingApp;
		}
	}

	/**
	 * Appends the module core nature id at the end of the project's nature list without checking
	 * for it; migrateRequiredProjects checks hasNature before calling.
	 */
	private void addModuleCoreNature(IProject project) {
		IProjectDescription description = null;
		try {
			description = project.getDescription();
		} catch (CoreException e) {
			e.printStackTrace();
		}
		String[] currentNatureIds = description.getNatureIds();
		String[] newNatureIds = new String[currentNatureIds.length + 1];
		System.arraycopy(currentNatureIds, 0, newNatureIds, 0, currentNatureIds.length);
		newNatureIds[currentNatureIds.length] = "org.eclipse.wst.common.modulecore.ModuleCoreNature";
		description.setNatureIds(newNatureIds);
		try {
			project.setDescription(description, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one ReferencedComponent per name from the strategy, with handle, dependency type and
	 * runtime path. For an EAR project it also consults the EAR's module map. A project mapped as
	 * a module gets the application's module with the same URI as dependent object; otherwise a
	 * matching utility JAR mapping supplies the archive name.
	 */
	protected void createReferencedComponents(IMigratorStrategy aMigratorStrategy, String componentName, WorkbenchComponent module) {
		String[] referencedComponentNames = aMigratorStrategy.getReferencedComponentNames(componentName);
		for (int i = 0; i < referencedComponentNames.length; i++) {
			ReferencedComponent refComponent = ComponentcoreFactory.eINSTANCE.createReferencedComponent();
			IPath handlePath = aMigratorStrategy.getReferencedComponentHandleURI(referencedComponentNames[i], componentName);
			org.eclipse.emf.common.util.URI handleURI = org.eclipse.emf.common.util.URI.createURI(handlePath.toString());
			refComponent.setHandle(handleURI);
			DependencyType type = aMigratorStrategy.getDependancyType(referencedComponentNames[i], componentName);
			refComponent.setDependencyType(type);
			IPath runtimePath = aMigratorStrategy.getReferencedComponentRuntimeType(referencedComponentNames[i], componentName);
			refComponent.setRuntimePath(runtimePath);
			if (isEarProject(currentProject)) {
				String refComponentProjectName = "";
				if (handleURI != null) {
					// Classpath URIs carry no project, so the name stays empty and the module-map
					// lookup is skipped. For other handles segment 1 is used, so
					// module:/resource/util/util gives util.
					boolean isClassPathURI = ModuleURIUtil.isClassPathURI(handleURI);
					//If it's classpath URI, then there's no project name
					if (!isClassPathURI) {
						refComponentProjectName = handleURI.segment(1);
					}
				}
				if (refComponentProjectName != null && refComponentProjectName != "") {
					MigrationPlugin.getDefault().getModuleMaps();

					//If this module's projectName is in the moduleMaps as a path, it's a dependent object
					//Otherwise it's a utility jar
					EARProjectMap projectMap = (EARProjectMap) MigrationPlugin.getDefault().getModuleMaps().get(currentProject);
					if (projectMap != null) {
						EList list = projectMap.getMappings();
						boolean foundModule = false;
						for (Iterator iterator = list.iterator(); iterator.hasNext();) {
							ModuleMappingImpl moduleMapping = (ModuleMappingImpl) iterator.next();
							Module earModule = moduleMapping.getModule();
							String projectName = moduleMapping.getProjectName();
							if (refComponentProjectName.equals(projectName)) {
								// If the application model cannot be loaded, the scan goes on, and
								// without a match it falls through to the utility JAR mappings.
								Application application = getApplication();
								if (application != null) {
									Module existingModule = application.getFirstModule(earModule.getUri());
									refComponent.setDependentObject(existingModule);
									foundModule = true;
									break;
								}
							}
						}
						// Utility JAR mappings are consulted only when no module mapping set a
						// dependent object; the first mapping whose project name matches supplies
						// the archive name.
						if (foundModule == false) {
							List utilityMaps = projectMap.getUtilityJARMappings();
							for (int j = 0, m = utilityMaps.size(); j < m; j++) {
								UtilityJARMapping jarMapping = (UtilityJARMapping) utilityMaps.get(j);
								IProject project = ProjectUtilities.getProject(jarMapping.getProjectName());
								if ((project != null) && refComponentProjectName.equals(project.getName())) {
									refComponent.setArchiveName(jarMapping.getUri());
									break;
								}
							}
						}
					}
				}
			}

			// The reference is added whether or not a module-map entry was found.
			module.getReferencedComponents().add(refComponent);
		}
	}

    /**
     * Loads META-INF/application.xml of currentProject and caches its first root object as the
     * Application. It returns null while the resource is missing or empty and tries again on the
     * next call in that case.
     */
    private Application getApplication() {
        if (app == null) {
            IFile file = currentProject.getFile("META-INF/application.xml");
            org.eclipse.emf.ecore.resource.Resource resource = WorkbenchResourceHelperBase.getResource(file, true);
            if (resource != null && resource.getContents() != null && resource.getContents().size() > 0) app = (Application)resource.getContents().get(0);
        }
        return app;
    }

    /**
     * Gets resources of kind 0 and kind 1 plus exclusions, merges the first two minus the
     * exclusions and records each resource's kind. It then adds a ComponentResource for each
     * merged resource unless the module already has one with the same runtime path and source
     * path.
     */
    protected void createComponentResources(IMigratorStrategy aMigratorStrategy, String componentName, WorkbenchComponent module) {
		IResource[] sourceResource = aMigratorStrategy.getResources(componentName, 0);
		IResource[] contentResource = aMigratorStrategy.getResources(componentName, 1);
		IResource[] excludedResources = aMigratorStrategy.getExcludedResources(componentName, 1);

		IResource[] deltaResources = addExcludeResources(sourceResource, contentResource, excludedResources);
		if ((sourceResource != null) && sourceResource.length > 0)
			populateResourceTypes(sourceResource, 0);
		if ((contentResource != null) && contentResource.length > 0)
			populateResourceTypes(contentResource, 1);
		if ((deltaResources != null) && deltaResources.length > 0) {
			for (int i = 0; i < deltaResources.length; i++) {
				boolean foundRes = false;
				IResource deltaRes = deltaResources[i];
				if (deltaRes != null) {
					ComponentResource componentResource = createWorkbenchModuleResource(deltaRes);
					// getResourceType relies on the kind recorded above for every merged resource.
					IPath path = aMigratorStrategy.getRuntimeType(deltaRes, getResourceType(deltaResources[i]));
					componentResource.setRuntimePath(path);
					// An existing resource with the same runtime path and the same source path
					// makes this one be dropped, so repeated runs do not add entries twice.
					ComponentResource[] resources = module.findResourcesByRuntimePath(path);
					for (int j = 0; j < resources.length; j++) {
						ComponentResource resource = resources[j];
						if (resource.getSourcePath().equals(componentResource.getSourcePath())) {
							foundRes = true;
							break;
						}
					}
					if (!foundRes) {
						module.getResources().add(componentResource);
					}
				}
			}
		}
	}

	/**
	 * Reads the kind recorded by populateResourceTypes; the resource must have been recorded
	 * first.
	 */
	private int getResourceType(IResource resource) {
		Integer integer = (Integer) resourceTypeMap.get(resource);
		return integer.intValue();
	}

	private void populateResourceTypes(IResource[] resources, int type) {
		for (int i = 0; i < resources.length; i++) {
			resourceTypeMap.put(resources[i], new Integer(type));
		}
	}

	/**
	 * Concatenates the two arrays and removes every element equal to an excluded one, keeping
	 * order. For example, a=[s], b=[c, x] and excluded=[x] give [s, c]. With no exclusions the
	 * concatenation is returned as is, including null when both inputs are null.
	 */
	private IResource[] addExcludeResources(IResource[] aResource, IResource[] bResource, IResource[] excludedResources) {
		IResource[] resources = addResources(aResource, bResource);
		if (excludedResources == null)
			return resources;

		ArrayList resourceList = new ArrayList(resources.length);
		List excludeList = Arrays.asList(excludedResources);
		for (int i = 0; i < resources.length; i++) {
			if (!excludeList.contains(resources[i]))
				resourceList.add(resources[i]);
		}
		resources = new IResource[resourceList.size()];
		resourceList.toArray(resources);
		return resources;
	}

	/**
	 * Returns one input unchanged when the other is null; otherwise returns a new array with a's
	 * elements before b's.
	 */
	private IResource[] addResources(IResource[] aResource, IResource[] bResource) {
		if (aResource == null && bResource == null)
			return null;
		if (aResource == null)
			return bResource;
		if (bResource == null)
			return aResource;
		IResource[] resources = new IResource[aResource.length + bResource.length];
		System.arraycopy(aResource, 0, resources, 0, aResource.length);
		System.arraycopy(bResource, 0, resources, aResource.length, bResource.length);
		return resources;
	}

	/**
	 * Picks the first registry descriptor enabled for the project, or returns null when none is.
	 * Strategy instances are created lazily and cached in a plugin-held array indexed like the
	 * descriptors and sized once from their count. Later calls therefore reuse the same instance
	 * after setting the project and calling init.
	 */
	private IMigratorStrategy getMigrationStrategy(IProject project) {
		MigratorStrategyRegistry reg = MigratorStrategyRegistry.getInstance();
		PluggableMigrationStrategyDescriptor[] descriptors = reg.getMigrationStrategyDescriptors();
		int n = descriptors.length;
		if (MigrationPlugin.getDefault().getMigratorStrategies() == null) {
			MigrationPlugin.getDefault().setMigratorStrategies(new IMigratorStrategy[n]);
		}
		IMigratorStrategy[] strategies = MigrationPlugin.getDefault().getMigratorStrategies();
		for (int i = 0; i < descriptors.length; i++) {
			if (descriptors[i].isEnabledFor(project)) {
				if (strategies[i] == null) {
					strategies[i] = descriptors[i].createMigratorStategy();
				}
				strategies[i].setCurrentProject(project);
				strategies[i].init();
				return strategies[i];
			}
		}
		return null;
	}

	/**
	 * Returns null when the strategy gives no type name. Otherwise it creates the type through the
	 * edit facade and adds version and properties only where the strategy returns them.
	 */
	protected ComponentType getModuleType(StructureEdit anEditFacade, IMigratorStrategy aMigratorStrategy, String componentName) {
		String componentModuleID = aMigratorStrategy.getComponentTypeName(componentName);
		if (componentModuleID == null) {
			return null;
		}
		String componentVersion = aMigratorStrategy.getComponetTypeVersion(componentName);
		Property[] componentProperites = aMigratorStrategy.getProperties(componentName);
		ComponentType componentType = anEditFacade.createModuleType(componentModuleID);

		if (componentVersion != null) {
			componentType.setVersion(componentVersion);
		}
		if (componentProperites != null) {
			componentType.getProperties().addAll(Arrays.asList(componentProperites));
		}

		return componentType;
	}

	/**
	 * The source path is the project-relative path with a leading slash added, so
	 * WebContent/WEB-INF becomes /WebContent/WEB-INF.
	 */
	private ComponentResource createWorkbenchModuleResource(IResource aResource) {
		ComponentResource moduleResource = ComponentcorePackage.eINSTANCE.getComponentcoreFactory().createComponentResource();
		String sourcePath = new StringBuffer(String.valueOf('/')).append(aResource.getProjectRelativePath().toString()).toString();
		moduleResource.setSourcePath(new Path(sourcePath));
		return moduleResource;
	}

	/**
	 * Scans every workspace project and keeps the existing, open ones that isEarProject accepts;
	 * currentProject only serves to reach the workspace, so it must be set.
	 */
	public List getAllEARProjectsInWorkbench() {
		List allProjects = Arrays.asList(currentProject.getWorkspace().getRoot().getProjects());
		List earProjects = new ArrayList();
		IProject p = null;
		for (int i = 0; i < allProjects.size(); i++) {
			p = (IProject) allProjects.get(i);
			if (p.exists() && p.isOpen() && isEarProject(p))
				earProjects.add(p);
		}
		return earProjects;
	}

	/**
	 * Returns false for null or inaccessible projects and when hasNature throws, so callers can
	 * test natures without handling exceptions.
	 */
	public static boolean hasRuntime(IProject project, String natureId) {
		if (project == null || !project.isAccessible())
			return false;
		try {
			return project.hasNature(natureId);
		} catch (CoreException e) {
		}
		return false;
	}

	/**
	 * Builds a fresh EAR-to-map table. Entries already cached on the plugin are copied as they
	 * are, and the others are read from the module map file when it exists and has content. The
	 * new table then replaces the plugin's cache, so maps of EARs no longer found are dropped.
	 */
	public HashMap loadModuleMaps() {

        org.eclipse.emf.ecore.resource.Resource resource = null;
		List allOLDEars = getAllEARProjectsInWorkbench();
		moduleMaps = new HashMap();
        HashMap cachedMaps = MigrationPlugin.getDefault().getModuleMaps();
		for (Iterator iter = allOLDEars.iterator(); iter.hasNext();) {
			IProject earProj = (IProject) iter.next();
            if (cachedMaps != null && cachedMaps.containsKey(earProj)) {
                moduleMaps.put(earProj, cachedMaps.get(earProj));
                continue;
            }
			// MODULE_MAP_URI is already a String, so toString yields the same path.
			IFile file = earProj.getFile(MODULE_MAP_URI.toString());
			if (file.exists()) {
				resource = WorkbenchResourceHelperBase.getResource(file, true);
				if (resource != null && !(resource.getContents().size() == 0)) {
					Object obj = resource.getContents().get(0);
					if (obj != null)
						moduleMaps.put(earProj, obj);
				}
			}
		}
		MigrationPlugin.getDefault().setModuleMaps(moduleMaps);
		return moduleMaps;
	}

	private boolean shouldReloadModuleMaps() {
		return true;
	}

}
