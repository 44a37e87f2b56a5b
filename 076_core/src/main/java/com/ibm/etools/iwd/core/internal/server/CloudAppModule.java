/*
 * Represents one workspace application model file as a server module, covering both what is
 * published for it and the modules it contains. setPath must be called first, and with no path
 * members returns nothing. getChildModules loads the model, maps each associated component to its
 * resource and to a provider chosen by its type, and flattens the providers' modules. members
 * publishes the model file together with its metadata file, or nothing if either is missing.
 */
package com.ibm.etools.iwd.core.internal.server;

import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.extensibility.ApplicationModuleTypeRegistry;
import com.ibm.etools.iwd.core.internal.extensibility.IApplicationModuleTypeProvider;
import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.model.IModuleResource;
import org.eclipse.wst.server.core.model.ModuleDelegate;
import org.eclipse.wst.server.core.internal.ModuleFile;

/**
 * Module delegate for an application in a workspace that has not necessarily been deployed to a
 * particular server.
 */
public class CloudAppModule extends ModuleDelegate {
	/** The module type for {@link CloudAppModule}. */
	public static final String MODULE_TYPE = "iwd.app"; //$NON-NLS-1$
	

	/** The path in the Eclipse workspace to the application model file. */
	private IPath path;
	/**
	 * @return the modules of the components associated with this application. Components whose
	 * resource, type provider or modules cannot be found are skipped. An empty array is returned
	 * if the {@link ApplicationModel} cannot be loaded.
	 */
	public IModule[] getChildModules(){
		ArrayList<IModule> moduleList = new ArrayList<IModule>();

		// A model that cannot be loaded yields no children at all, not an error.
		ApplicationModel model = ApplicationModelUtil.getApplicationModelForApplicationFile(path); 
		if (model == null) return new IModule[0];
		
		for (String appID : model.getAssociatedComponents()) {
			IResource resource = model.getAssociationForComponent(appID);
			// A skipped component never aborts the loop, and the trace is written only when error
			// tracing is on.
			if (resource == null || resource.getProject() == null){
				if (CoreTracer.getDefault().ErrorTracingEnabled) {
					CoreTracer.getDefault().traceMessage(
							4,
							"Cannot find resource for app id: " + appID); //$NON-NLS-1$
				}
				continue;
			}
			
			String type = model.getType(appID);
			
			// The provider is chosen by the component's type string, and a type with no registered
			// provider skips just this component.
			IApplicationModuleTypeProvider provider = ApplicationModuleTypeRegistry.getInstance().getApplicationModuleTypeProvider(type);
			if (provider == null) {
				if (CoreTracer.getDefault().ErrorTracingEnabled) {
					CoreTracer.getDefault().traceMessage(
							4,
							"The component type " + type + " is not supported in the applicationModuleTypeProvider: " + resource); //$NON-NLS-1$ //$NON-NLS-2$
				}
				continue;
			}
			
			IModule [] modules = provider.getModules(resource);
			// A provider returning null or no modules contributes nothing, while the modules of
			// all other components are still collected in order.
			if (modules == null || modules.length == 0){
				if (CoreTracer.getDefault().ErrorTracingEnabled) {
					CoreTracer.getDefault().traceMessage(
							4,
							"ApplicationModuleTypeProvider didn't return module for app id: " + appID); //$NON-NLS-1$
				}
				continue;
			} 
			
			for (IModule module : modules){
				moduleList.add(module);
			}
		}

		IModule[] result = new IModule[moduleList.size()];
		moduleList.toArray(result);
		return result;
	}
	
	@Override
	public IModuleResource[] members() throws CoreException {
		if (path == null) return new IModuleResource[0];
		IFile deployFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		if (deployFile == null || !deployFile.exists()) return new IModuleResource[0];
		
		// The metadata file path is derived from the model path, and both files must exist or
		// nothing is published.
		IPath metaDataFile = ApplicationModelUtil.getCorrespondingMetadataFileName(path);
        IFile metaDataResource = ResourcesPlugin.getWorkspace().getRoot().getFile(metaDataFile);
        if (metaDataResource == null || !metaDataResource.exists()) return new IModuleResource[0];
		// Each file is named by its last segment without extension, so a model at /P/m/shop.xyz is
		// named shop, and the empty relative path places both files at the module root.
		IModuleResource[] resources = new IModuleResource[]
		{
			new ModuleFile(deployFile, path.removeFileExtension().lastSegment(), new Path(""))   //$NON-NLS-1$
            , new ModuleFile(metaDataResource, metaDataFile.removeFileExtension().lastSegment(), new Path(""))  //$NON-NLS-1$
		};
		return resources;
	}

	@Override
	public IStatus validate() {
		return null;
	}

	public IPath getPath() {
		return path;
	}

	public void setPath(IPath path) {
		this.path = path;
	}
	@Override
	public String toString() {
	    // Relies on initialize having supplied a module.
	    return getModule().getName();
	}
}
