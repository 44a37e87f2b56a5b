/*
 * Removes the entries for referenced projects from an EAR project's module-map file, but only when
 * the backward-compatibility preference is on. execute checks that preference and then calls
 * removeModuleFromModuleMap. That method takes the source component and the target list from the
 * data model, loads the map through the project's module-core resource set, removes entries, and
 * saves the resource. redo and undo only print a line and report success.
 */
package com.ibm.etools.j2ee.backward.compatibility.migration;

import com.ibm.etools.common.internal.migration.plugin.MigrationPlugin;

import java.io.IOException;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.EARProjectMap;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.ModuleMapping;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.UtilityJARMapping;
import org.eclipse.wst.common.componentcore.ModuleCoreNature;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

public class RemoveModuleFromModuleMapOperation extends AbstractDataModelOperation
{

	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		boolean backwardCompatible = MigrationPlugin.getDefault()
				.getPluginPreferences().getBoolean("backward_compatible");
		// When the preference is false, nothing is read or written and the operation still
		// succeeds.
		if (!backwardCompatible)
			return OK_STATUS;
		removeModuleFromModuleMap(monitor);
		return OK_STATUS;
	}

	protected void removeModuleFromModuleMap(IProgressMonitor monitor)
	{
		IVirtualComponent sourceComp = (IVirtualComponent) model.getProperty("ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT");
		IProject earProject = sourceComp.getProject();		
		String MODULE_MAP_URI = "META-INF/.modulemaps";
		IFile file = earProject.getFile(MODULE_MAP_URI);
		// With no map file there is nothing to remove, so the method returns before any resource
		// is loaded.
		if( !file.exists() )
			return;
		ModuleCoreNature moduleCoreNature = ModuleCoreNature.getModuleCoreNature(earProject);
		ResourceSet rSet = moduleCoreNature.getResourceSet();		
		Resource moduleMapResource = rSet.getResource(URI.createFileURI(MODULE_MAP_URI), true);
		List epMapList = moduleMapResource.getContents();
		// The first root object of the loaded resource is taken as the map.
		EARProjectMap epMap = (EARProjectMap) epMapList.get(0);		
		List mappingList = epMap.getMappings();
		List mappingUtilityList = epMap.getUtilityJARMappings();
		EARArtifactEdit earEdit = null;
		try {
			// The read-only edit is released in the finally block, even when saving fails.
			earEdit = EARArtifactEdit.getEARArtifactEditForRead(earProject);
			earEdit.getApplication();
			List list = (List)model.getProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT");
			// A null or empty target list removes nothing, but the map is still saved.
			if( list != null && list.size() > 0 )
			{
				for (int i=0; i < list.size(); i++)
				{
					IVirtualComponent moduleComp = (IVirtualComponent) list.get(i);
					String projectName = moduleComp.getProject().getName();	
					ModuleMapping moduleMap = null;
					boolean moduleRemoved = false;
					// The loop stops at the first match, so a second mapping for the same project
					// stays. Removing inside the loop is harmless because it exits right after.
					for( int j=0; j < mappingList.size() && !moduleRemoved; j++)
					{	
						moduleMap = (ModuleMapping) mappingList.get(j);
						if( projectName.equals(moduleMap.getProjectName() ) )
						{
							mappingList.remove(moduleMap);
							moduleRemoved = true;
						}						
					}
					// Not a module mapping, so look among the utility JAR mappings
					if( !moduleRemoved )
					{
						UtilityJARMapping utilityJarMap = null;
						for( int j=0; j < mappingUtilityList.size() && !moduleRemoved; j++)
						{	
							utilityJarMap = (UtilityJARMapping) mappingUtilityList.get(j);
							if( projectName.equals(utilityJarMap.getProjectName() ) )
							{
								mappingUtilityList.remove(utilityJarMap);
								moduleRemoved = true;
							}							
						}						
					}
				}
			}
			// An IOException from save is swallowed, so execute reports success either way.
			moduleMapResource.save(null);
		} catch (IOException e){}
		finally
        {
            if (earEdit != null)
                earEdit.dispose();
        }
	}
		
	/**
	 * Neither redo nor undo restores or re-removes any mapping.
	 */
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		System.out.println(getClass().getName() + " redo"); //$NON-NLS-1$
		return OK_STATUS;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		System.out.println(getClass().getName() + " undo"); //$NON-NLS-1$
		return OK_STATUS;
	}

}
