/*
 * Gives every project with the SCA facet one module of type "etools.sca.depended", backed by a
 * DependedModule delegate; no contribution file is required. Delegates go into a synchronized list
 * that getModuleDelegate searches by module equality, and clearCache empties that list along with
 * the base cache.
 */
package com.ibm.etools.sca.internal.server.core.module.contribution;

import com.ibm.etools.sca.internal.server.core.Activator;
import com.ibm.etools.sca.internal.server.core.Trace;
import com.ibm.etools.sca.internal.server.core.utils.ServerCoreUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.model.ModuleDelegate;
import org.eclipse.wst.server.core.util.ProjectModuleFactoryDelegate;

/**
 * Creates depended modules for projects that have the SCA facet.
 * 
 */
public class DependedModuleFactory extends ProjectModuleFactoryDelegate {
	
	protected List<DependedModule> moduleDelegates = Collections.synchronizedList(new ArrayList<DependedModule>());
	
	public ModuleDelegate getModuleDelegate(IModule module) {
		// A null module returns before the list is locked or anything is traced.
		if(module == null){
			return null;
		}
	
		synchronized (moduleDelegates) {
			for (DependedModule md : moduleDelegates) {
				if (module != null && module.equals(md.getModule()))
					return md;
			}
		}
		if (Trace.DEBUG)
			Activator.getTrace().trace(null, "No depended ModuleDelegate found for module:" + module);
		return null;
	}
	
	protected IModule[] createModules(IProject project) {
		if (project == null){
			return new IModule[0];
		}
		
		IModule module = null;
		DependedModule moduleDelegate = null;
		if (isValidProject(project)){		
			try{			
				String projectName = project.getName();
				
				moduleDelegate = new DependedModule(project);
				String name = projectName;
				String version = moduleDelegate.getVersion();
				// The project name serves as both module id and name, and the version comes from
				// the delegate as "1.1".
				module = createModule(projectName, name, "etools.sca.depended", version, project);
				moduleDelegate.initialize(module);						
			} catch (Exception e){
				Activator.getTrace().trace(null, "Error while creating module for project: " + project, e);
			} finally {
				// Runs even when creation threw; a delegate is cached only if a module exists and
				// no equal module already has one.
				if(module != null && getModuleDelegate(module)==null)
					moduleDelegates.add(moduleDelegate);	
			}
			if(module != null) {
				return new IModule[]{module};
			}
		}
		// Reached both for projects without the facet and when module creation failed.
		if (Trace.DEBUG)
			Activator.getTrace().trace(null, "Project " + project + " doesn't have SCA facet");
		return new IModule[0];
	}
	
	protected void clearCache(IProject project){
		// Drops the delegates of every project, not only the given one, so each is rebuilt the
		// next time createModules runs for its project.
		this.moduleDelegates.clear();
		super.clearCache(project);
	}
	
	protected IPath[] getListenerPaths() {
		// Only the project description and the facet settings are watched, since this factory does
		// not read the contribution file.
		return new IPath[] { new Path(".project"),
				(new Path(".settings").append("org.eclipse.wst.common.project.facet.core.xml"))
		};
	}
	
	protected boolean isValidProject(IProject project) {
		try {
			return ServerCoreUtil.hasSCAFacet(project);
		} catch (CoreException e) {
			if (Trace.DEBUG)
				Activator.getTrace().trace(null, "Error while determing if the project has SCA facet: " + project, e);
		}
		return false;
	}
	
	
}
