/*
 * Maps an SCA contribution or a workspace file to a module artifact for a server. Both cases take
 * the owning project, ask ServerUtil for its modules, and wrap the first one whose type id is
 * "etools.sca.contribution" in an anonymous IModuleArtifact that just returns it. Any other
 * object, or a project with no such module, yields null.
 */
package com.ibm.etools.sca.internal.server.core.module.contribution;

import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.server.core.Activator;
import com.ibm.etools.sca.internal.server.core.Trace;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IModuleType;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.model.ModuleArtifactAdapterDelegate;

/**
 * Adapts contributions and files to module artifacts of contribution modules.
 * 
 */
public class ContributionModuleArtifactAdapter extends ModuleArtifactAdapterDelegate implements IAdapterFactory { 
	
	/*(non-Javadoc)
	 * @see org.eclipse.wst.server.core.model.ModuleArtifactAdapterDelegate#getModuleArtifact(java.lang.Object)
	 */
	public IModuleArtifact getModuleArtifact(Object obj) {
		if (obj instanceof ISCAContribution) {
			final ISCAContribution scaContribution = (ISCAContribution) obj;
			if(scaContribution != null) {
				// Any failure while reaching the project or its modules ends the lookup with null
				// instead of propagating.
				try {
					IProject project = scaContribution.getParent();
					IModule[] modules = ServerUtil.getModules(project);
					for (IModule module : modules) {
						IModuleType moduleType = module.getModuleType();
						// Stops at the first module of the contribution type, even if the project
						// has several modules.
						if (moduleType.getId().equals("etools.sca.contribution")) {
							final IModule matchedModule = module;
							return new IModuleArtifact() {
								public IModule getModule() {
									return matchedModule;
								}
							};
						}
					}
				} catch (Throwable t) {
					return null;
				}
			} 
		}
		// Any file in the project qualifies; the file's type and location are not checked, only
		// the modules of its project.
		if (obj instanceof IFile) {		
			// First find the modules, that is a contribution project, that are using this file
			IFile scaFile = (IFile) obj;
			IProject project = scaFile.getProject();
			IModule[] modules = ServerUtil.getModules(project);
			if (Trace.DEBUG)
				Activator.getTrace().trace(null, "Modules found: " + modules);
			
			for (IModule module : modules) {
				IModuleType moduleType = module.getModuleType();
				// The literal is the receiver, so a null type id simply fails the match.
				if ("etools.sca.contribution".equals(moduleType.getId())) {
					final IModule matchedModule = module;
					if (Trace.DEBUG)
						Activator.getTrace().trace(null, "Creating module artifact for module: " + matchedModule);
					return new IModuleArtifact() {
						public IModule getModule() {
							return matchedModule;
						}
					};
				}
			}
		}
		// Reached for other object types or when the project has no contribution module.
		return null;		
	}

	
	/*(non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object, java.lang.Class)
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		return null;
	}

	/*(non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
	 */
	public Class[] getAdapterList() {
		return null;
	}

}
