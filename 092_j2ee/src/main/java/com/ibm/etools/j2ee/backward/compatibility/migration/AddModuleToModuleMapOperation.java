/*
 * When the "backward_compatible" preference is on, records the modules newly referenced by an EAR
 * in the EAR project's META-INF/.modulemaps file. addModuleToModuleMap reads the source component,
 * the target component list and the component-to-URI map from the data model, and loads the
 * existing map through the project's module core resource set. For each target with a module in
 * the application deployment descriptor, it adds a ModuleMapping. Otherwise it adds a
 * UtilityJARMapping, but only when the EAR has a matching non-binary reference whose project
 * exists. Both helpers skip entries already present for the same URI and project name, and the
 * resource is saved once after the loop.
 */
package com.ibm.etools.j2ee.backward.compatibility.migration;

import com.ibm.etools.common.internal.migration.plugin.MigrationPlugin;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.jst.j2ee.application.Application;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.EARProjectMap;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.ModuleMapping;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.ModulemapFactory;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.ModulemapFactoryImpl;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.ModulemapPackage;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.UtilityJARMapping;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

public class AddModuleToModuleMapOperation extends AbstractDataModelOperation {

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		
		// only proceeding if backward compatibility is on
		boolean backwardCompatible = MigrationPlugin.getDefault().getPluginPreferences().getBoolean("backward_compatible");		
		// With the preference off, nothing is read or written and the operation still reports
		// success.
		if( !backwardCompatible )
			return OK_STATUS;		
		
		
		addModuleToModuleMap(monitor);
		
		return OK_STATUS;
	}
	
	protected void addModuleToModuleMap(IProgressMonitor monitor){
		// The source component's project is treated as the EAR project that owns the module map.
		IVirtualComponent sourceComp = (IVirtualComponent) model.getProperty("ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT");
		IProject earProject = sourceComp.getProject();
		
		final String MODULE_MAP_URI = "META-INF/.modulemaps";
		IFile file = earProject.getFile(MODULE_MAP_URI);
		// A missing module map file is not created here; the operation simply leaves it absent.
		if(!file.exists()) {
			return;
		}
		
		ModuleCoreNature moduleCoreNature = ModuleCoreNature.getModuleCoreNature(earProject);
		ResourceSet rSet = moduleCoreNature.getResourceSet();
		// The second argument true demand-loads the resource, resolving the relative path against
		// the project's resource set.
		Resource moduleMapResource = rSet.getResource( URI.createFileURI(MODULE_MAP_URI), true);
		
		
		ModulemapPackage mPackage = ModulemapFactoryImpl.getPackage();
		ModulemapFactory mFactory = mPackage.getModulemapFactory();
		
		List epMapList = moduleMapResource.getContents();
		EARProjectMap epMap = null;
		// Only the first root object is used as the EAR project map; an empty resource gets a
		// fresh map from the factory.
		if( epMapList != null && !epMapList.isEmpty()){
			epMap = (EARProjectMap) epMapList.get(0);
			
		} else 
			epMap = mFactory.createEARProjectMap();
		
		
		EARArtifactEdit earEdit = null;
		try{
			// The read-only edit exists only to reach the application deployment descriptor and
			// must be disposed, which the finally block does.
			earEdit = EARArtifactEdit.getEARArtifactEditForRead(earProject);
			Application dd = earEdit.getApplication();
			
			List list = (List) model.getProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT");
			Map map = (Map) model.getProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENTS_TO_URI_MAP");
			
			if(list != null && list.size() > 0){
				for( int i = 0; i < list.size(); i++){
					IVirtualComponent moduleComp = (IVirtualComponent)list.get(i);
					
					// The URI map is keyed by the component object itself, so each target must
					// appear in it.
					String moduleURI = (String) map.get(moduleComp);
					// A null result means the URI is not listed as a module in the deployment
					// descriptor, so the target is considered as a utility JAR instead.
					Module module = dd.getFirstModule(moduleURI);
					if( module == null ) {
						
						// check to make sure we are adding the source component as a reference 
						// of the Ear before we can add the module to module map
						
						IVirtualComponent earComponent = ComponentCore.createComponent( earProject);
						// The reference is looked up by the URI up to its first dot, e.g.
						// "util.jar" gives "util"; the URI is expected to contain a dot.
						String shortURI = moduleURI.substring(0, moduleURI.indexOf('.'));
						IVirtualReference ref = earComponent.getReference(shortURI);
						if( ref != null){
							IVirtualComponent comp = ref.getReferencedComponent();
							// Binary references and references whose project is missing get no
							// utility mapping.
							if( comp != null && !comp.isBinary()){
								IProject refProject = comp.getProject();
								if( refProject != null && refProject.exists()){
									addUtilityMap(epMap, moduleComp, mFactory, moduleURI);	
								}
							}	
						}					

					} else {			
						addModuleMap(epMap, module, moduleComp, mFactory);
					}
				}				
			}			
			
			// Saved with null options after all targets are handled; an IOException is only
			// logged, so execute still returns OK.
			moduleMapResource.save(null);
			
		} catch(IOException e){
			Logger.getLogger().logError(e);		
		} finally{
			// Null when getEARArtifactEditForRead failed, so there is nothing to dispose.
			if( earEdit != null )
				earEdit.dispose();
		}
		
	}

	/**
	 * Appends a UtilityJARMapping for the given URI and the component's project name unless one
	 * with both values already exists in the map.
	 */
	private void addUtilityMap(EARProjectMap epMap, IVirtualComponent moduleComp, ModulemapFactory mFactory, String moduleURI) {
		String projectName = moduleComp.getProject().getName();		
		List mappings = epMap.getUtilityJARMappings();
		boolean exists = false;		
		if(!mappings.isEmpty()){
			for(int i=0; i<mappings.size(); i++){
				UtilityJARMapping utilityMap = (UtilityJARMapping) mappings.get(i);
				// Duplicates are detected only when both URI and project name match; the same URI
				// under another project gets its own entry.
				if( moduleURI.equals(utilityMap.getUri()) && projectName.equals(utilityMap.getProjectName())){	
					exists = true;
					break;
				}
			}		
		}
		
		if( exists)
			return;		
		
		UtilityJARMapping utilityMap = mFactory.createUtilityJARMapping();
		utilityMap.setUri(moduleURI);
		utilityMap.setProjectName( moduleComp.getProject().getName());
		mappings.add(utilityMap);
		
	}

	/**
	 * Appends a ModuleMapping that points at the deployment descriptor module, keyed like the
	 * utility case by module URI plus project name, and skips exact duplicates.
	 */
	private void addModuleMap(EARProjectMap epMap, Module module, IVirtualComponent moduleComp, ModulemapFactory mFactory) {
		String moduleURI = module.getUri();
		String projectName = moduleComp.getProject().getName();			
		List mappings = epMap.getMappings();
		boolean exists = false;
	
		if(!mappings.isEmpty()){
			for(int i=0; i<mappings.size(); i++){
				ModuleMapping moduleMap = (ModuleMapping)mappings.get(i);
				// Existing mappings are compared through their module's URI, so each stored
				// mapping must reference a module.
				if( moduleURI.equals(moduleMap.getModule().getUri()) && projectName.equals(moduleMap.getProjectName())){	
					exists = true;
					break;
				}
			}		
		}
		if( exists)
			return;		
		ModuleMapping moduleMap = mFactory.createModuleMapping();
		moduleMap.setModule(module);
		moduleMap.setProjectName( moduleComp.getProject().getName());
		mappings.add(moduleMap);
	}

	/**
	 * Redo and undo only print the class name and report OK; nothing written by execute is
	 * reverted.
	 */
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		System.out.println( this.getClass().getName() + " redo" );
		return OK_STATUS;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		System.out.println( this.getClass().getName() + " undo" );
		return OK_STATUS;
	}
}
