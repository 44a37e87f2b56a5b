package com.ibm.etools.j2ee.migration.propertytester;

import com.ibm.etools.j2ee.ILibModule;
import com.ibm.etools.j2ee.migration.internal.OldWebSettings;
import com.ibm.etools.j2ee.migration.plugin.J2EEMigrationPlugin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jem.util.emf.workbench.WorkbenchResourceHelperBase;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.EARProjectMap;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.ModuleMappingImpl;
import org.eclipse.jst.j2ee.internal.earcreation.modulemap.UtilityJARMapping;

/**
 * Property Tester to test if a given Project is
 * a utility project.
 */
public class UtilityProjectPropertyTester extends PropertyTester {

	/**
	 * Per-EAR record: moduleMap maps project name to its ModuleMappingImpl, utilityMap maps
	 * utility project name to its JAR URI.
	 */
	public class EarProjectModules{
		private HashMap utilityMap = new HashMap();
		private HashMap moduleMap = new HashMap();
		
		public HashMap getUtilityProjects() {
			return utilityMap;
		}
		
		public HashMap getModuleProjects() {
			return moduleMap;
		}
	}
	
	/**
	 * @see org.eclipse.core.expressions.IPropertyTester#test(java.lang.Object, java.lang.String, java.lang.Object[], java.lang.Object)
	 */
	public boolean test(Object receiver, String property, Object[] args, Object value) {
		if(receiver instanceof IProject){
			IProject project = (IProject)receiver;
			return projectIsUtil(project);
		}
		return false;
	}
	
	/**
	 * Test whether the given IProject is a Utility project
	 * @param project IProject to test
	 * @return true if given IProject is a utiltiy project, false otherwise.
	 */
	private boolean projectIsUtil(final IProject project){
		// The maps are shared across all projects and built once; null means no scan since the
		// last reset by the migration listener.
		HashMap modules = J2EEMigrationPlugin.getDefault().getModuleMaps();
		if (modules == null){
			loadMaps(project);
		}
		// After loadMaps this set is never null, though it may be empty; if only the module map
		// was set elsewhere without the utility set, contains would throw.
		HashSet utilities = J2EEMigrationPlugin.getDefault().getUtilityMaps();
		String name = project.getName();
		if (utilities.contains(name)){
			return true;
		}
		return false;
	}
	
	/**
	 * Scans every open EAR and web project in the workspace, not just the given one; the project
	 * is used only to reach the workspace root.
	 */
	private void loadMaps(IProject project){
		HashMap projects = getProjectsInWorkbench(project);
		HashMap earModules = new HashMap();
		HashSet utilities = new HashSet();
		
		for (Iterator iter = projects.keySet().iterator(); iter.hasNext();){
			IProject proj = (IProject)iter.next();
			boolean isEar = ((Boolean)projects.get(proj)).booleanValue();
			if (isEar){			
				IFile file = proj.getFile("META-INF/.modulemaps".toString());	 //$NON-NLS-1$
				if (file.exists()){
					Resource resource = null;
					try{
						// A load failure is logged and that EAR is skipped, so one bad .modulemaps
						// file does not stop the scan.
						resource = WorkbenchResourceHelperBase.getResource(file, true);
					}catch (Exception e){
						J2EEMigrationPlugin.logError(e);
					}
					if (resource == null || resource.getContents().size() == 0){
						continue;
					}
					// Only the first root object is read, and it is cast to EARProjectMap without
					// a type check.
					Object obj = resource.getContents().get(0);
					if( obj == null){
						continue;
					}
					EARProjectMap projectMap = (EARProjectMap)obj;
					EarProjectModules modules = new EarProjectModules();
					List moduleMaps = projectMap.getMappings();
					
					for (Iterator iterator = moduleMaps.iterator(); iterator.hasNext();){
						ModuleMappingImpl moduleMapping = (ModuleMappingImpl)iterator.next();
						modules.getModuleProjects().put(moduleMapping.getProjectName(), moduleMapping);
					}
					
					List utilityMaps = projectMap.getUtilityJARMappings();
										
					for (Iterator iterator = utilityMaps.iterator(); iterator.hasNext();){
						UtilityJARMapping jarMapping = (UtilityJARMapping)iterator.next();
						modules.getUtilityProjects().put(jarMapping.getProjectName(), jarMapping.getUri());
						// Utility names from all EARs go into one flat set, so a name listed by
						// several EARs is stored once.
						utilities.add(jarMapping.getProjectName());
					}
					
					earModules.put(proj, modules);		
				}
			}else{
				/*
				 * .websetting file reading. Reads lib module information and stores it as utility projects
				 * if it is a library project. This does not apply to utility projects, cuz utiliites do not
				 * have a .websetting file.This will only attempt to read lib projects via the .websetting file.
				 */
				IFile dotWebSettings = proj.getFile(".websettings"); //$NON-NLS-1$
				if (dotWebSettings.exists()){
					OldWebSettings webSettings = new OldWebSettings(proj);
					ILibModule[] libModules = webSettings.getLibModules();
					for (int i = 0; i < libModules.length; i++) {
						ILibModule libModule = libModules[i];
						//Add the lib project name to the utility maps, so it can pass the 
						//isUtilityProjectTester.
						utilities.add(libModule.getProject().getName());
					}
				}
			}
		}
		// Both maps are published together at the end, so a partial scan is never stored.
		J2EEMigrationPlugin.getDefault().setModuleMaps(earModules);
		J2EEMigrationPlugin.getDefault().setUtilityMaps(utilities);
	}
	
	
	/**
	 * Value true marks an EAR and false a web project; EAR takes precedence if a project has both
	 * natures, and other projects are left out.
	 */
	private HashMap getProjectsInWorkbench(IProject project){
		List allProjects = Arrays.asList(project.getWorkspace().getRoot().getProjects());
		HashMap projects = new HashMap();
		for (int i = 0; i < allProjects.size(); i++) {
			IProject p = (IProject)allProjects.get(i);
			if (p.exists() && p.isOpen()){
				if (isEarProject(p)){
					projects.put(p, Boolean.valueOf(true));
				}else if (isWebProject(p)){
					projects.put(p, Boolean.valueOf(false));
				}
			}
		}		
		return projects;
	}
	
	/**
	 * Returns true if the project is an EAR project; false otherwise
	 * @param project The Project
	 * @return true if the project is an EAR project; false otherwise
	 */
	private boolean isEarProject(IProject project) {
		if (hasNature(project, "com.ibm.wtp.j2ee.EARNature")) //$NON-NLS-1$
			return true;
		if (hasNature(project, "com.ibm.etools.j2ee.EARNature")) //$NON-NLS-1$
			return true;
		if (hasNature(project, "com.ibm.etools.j2ee.EAR13Nature")) //$NON-NLS-1$
			return true;
		if (hasNature(project, "org.eclipse.jst.j2ee.EARNature")) //$NON-NLS-1$
			return true;
		return false;
	}

	/**
	 * Returns true if the project is an Web project; false otherwise
	 * @param project The Project
	 * @return true if the project is an Web project; false otherwise
	 */
	private boolean isWebProject(IProject project) {
		if (hasNature(project, "org.eclipse.jst.j2ee.web.WebNature")) //$NON-NLS-1$
			return true;
		if (hasNature(project, "com.ibm.wtp.web.WebNature")) //$NON-NLS-1$
			return true;
		if (hasNature(project, "com.ibm.etools.j2ee.WebNature")) //$NON-NLS-1$
			return true;
		return false;
	}
	
	/**
	 * Returns true if project has nature; false otherwise.
	 * @param project IProject
	 * @param nature String name of nature (using qualified name, e.g. com.ibm.etools.j2ee.EARNature
	 * @return true if project has nature; false otherwise.
	 */
	private boolean hasNature(IProject project, String nature) {
		// Closed or missing projects and natures that cannot be read are all treated as not having
		// the nature.
		if (project == null || !project.isAccessible())
			return false;

		try {
			return project.hasNature(nature);
		} catch (CoreException e) {
			//Do Nothing
		}
		return false;
	}
}
