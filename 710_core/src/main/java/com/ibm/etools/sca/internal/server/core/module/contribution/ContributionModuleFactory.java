/*
 * Builds server modules for workspace projects that carry the SCA facet and a
 * META-INF/sca-contribution.xml file, with one ContributionDeployable delegate per module.
 * createModules makes the module and its delegate and records the delegate in a shared
 * synchronized list, where getModuleDelegate later finds it by module equality. getListenerPaths
 * names the project files whose changes should make the base factory recompute modules.
 */
package com.ibm.etools.sca.internal.server.core.module.contribution;

import com.ibm.etools.sca.internal.server.core.Activator;
import com.ibm.etools.sca.internal.server.core.Trace;
import com.ibm.etools.sca.internal.server.core.utils.ServerCoreUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.model.ModuleDelegate;
import org.eclipse.wst.server.core.util.ProjectModuleFactoryDelegate;

/**
 * Creates contribution modules for SCA projects that have a contribution file.
 * 
 */
public class ContributionModuleFactory extends ProjectModuleFactoryDelegate {
	
	/**
	 * Shared between createModules and getModuleDelegate; iteration locks the list explicitly
	 * because a synchronized list only guards single calls.
	 */
	protected List<ContributionDeployable> moduleDelegates = Collections.synchronizedList(new ArrayList<ContributionDeployable>());
	
	public ModuleDelegate getModuleDelegate(IModule module) {
		synchronized (moduleDelegates) {
			for (ModuleDelegate md : moduleDelegates) {
				if (module != null && module.equals(md.getModule()))
					return md;
			}
		}
		if (Trace.DEBUG)
			Activator.getTrace().trace(null, "No ModuleDelegate found for module:" + module);
		return null;
	}
	
	protected IModule[] createModules(IProject project) {
		List<IModule> moduleList = new ArrayList<IModule>();
		IModule module = null;
		ContributionDeployable moduleDelegate = null;
		// The facet check comes first, so a project without the facet is rejected before the
		// contribution file is looked up.
		if (!isValidProject(project)){
			if (Trace.DEBUG)
				Activator.getTrace().trace(null, "Project " + project + " doesn't have SCA facet");
			return new IModule[0];
		}	
		// Check if this is a valid contribution project.
		IFile contributionFile = project.getFile("META-INF/sca-contribution.xml");
		if (contributionFile != null && contributionFile.exists()){
			try{			
				String projectName = project.getName();				
				// For a project named Foo this yields module id Foo, name Foo, type
				// etools.sca.contribution and version 1.1.
				moduleDelegate = new ContributionDeployable(project, projectName);
				String name = projectName;
				String version = moduleDelegate.getVersion();

				module = createModule(projectName, name, "etools.sca.contribution", version, project);
				// Binds the delegate to the module so that its getModule matches during the lookup
				// in getModuleDelegate.
				moduleDelegate.initialize(module);										
				
			} catch (Exception e) {	
				if (Trace.DEBUG)
					Activator.getTrace().trace(null, "Error while creating module for project: " + project, e);
				// The finally block still runs after this return, so a module created before a
				// later failure keeps its delegate cached even though the caller gets an empty
				// array.
				return new IModule[0];
			} finally {
				if(module != null){
					// Skips caching when a delegate for an equal module is already listed, so
					// repeated calls for the same project do not pile up entries.
					if(getModuleDelegate(module)==null)
						moduleDelegates.add(moduleDelegate);	
					if(!moduleList.contains(module)){
						moduleList.add(module);
					}
				}
			}			
		} else {
			if (Trace.DEBUG)
				Activator.getTrace().trace(null, "Project " + project + " doesn't have a valid contribution");
			return new IModule[0];
		}
			
		if (Trace.DEBUG)
			Activator.getTrace().trace(null, "Modules created: " + moduleList);
		return (IModule[])moduleList.toArray(new IModule[moduleList.size()]);
	}

	protected boolean isValidProject(IProject project) {
		// A CoreException from the facet lookup counts as no facet.
		try {
			return ServerCoreUtil.hasSCAFacet(project);
		} catch (CoreException e) {
			if (Trace.DEBUG)
				Activator.getTrace().trace(null, "Error while determing if the project has SCA facet: " + project, e);
		}
		return false;
	}
	
	/*(non-Javadoc)
	 * @see org.eclipse.wst.server.core.util.ProjectModuleFactoryDelegate#getListenerPaths()
	 * 
	 * This controls which resources get listened to for changes in order to trigger a clean
	 * or publishing update to the server.
	 */
	protected IPath[] getListenerPaths() {
		return new IPath[] { new Path(".project"),  // .project 
					 new Path("META-INF/sca-contribution.xml"),  // META-INF/sca-contribution.xml
					( new Path(".settings").append("org.eclipse.wst.common.project.facet.core.xml") )
					};
	}
}
