package com.ibm.etools.iwd.core.internal.server;

import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.model.ModuleDelegate;
import org.eclipse.wst.server.core.model.ModuleFactoryDelegate;

/**
 * Delegate for {@link CloudAppModule}s.
 */
public class CloudAppModuleFactoryDelegate extends ModuleFactoryDelegate {
	/** A map of {@link IModule}s keyed by the path to the associated application model file */
	HashMap<IPath, IModule> modules = new HashMap<IPath, IModule>();
	/**
	 * Keyed by the same model path as modules, and both maps are cleared and refilled together.
	 */
	HashMap<IPath, CloudAppModule> moduleDelegates = new HashMap<IPath, CloudAppModule>();
	IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();

	public CloudAppModuleFactoryDelegate() {
		super();
	}

	@Override
	public ModuleDelegate getModuleDelegate(IModule module) {
		// A linear scan of the delegates, which finds only modules made by the last getModules or
		// createCloudModule call.
		synchronized (lock) {
			Iterator<CloudAppModule> itr = moduleDelegates.values().iterator();
			CloudAppModule child = null;
			while (itr.hasNext()) {
				child = itr.next();
				if (child.getModule().equals(module)) {
					return child;
				}
			}
			return null;
		}
	}

	/** The pattern used to build module names from the application name and the project name. */
	private static final String NAME_PATTERN = "{0} [{1}]"; //$NON-NLS-1$
	/**
	 * Guards both maps. createCloudModule takes no lock itself, so getModules holds this one while
	 * calling it.
	 */
	private final Object lock = new Object();

	@Override
	public IModule[] getModules() {
		synchronized (lock) {
			List<IPath> modelList;
			modelList = ApplicationModelUtil.getWorkspaceApplicationModels();

			// The maps are rebuilt from the workspace on every call, so modules whose model files
			// are gone drop out.
			modules.clear();
			moduleDelegates.clear();
			for (IPath modelPath : modelList) {
				createCloudModule(modelPath);
			}

			IModule[] moduleArray = new IModule[modules.size()];
			modules.values().toArray(moduleArray);
			return moduleArray;
		}
	}

	/**
	 * Creates a CloudAppModule definition in the factory.
	 * @param appModelPath The path to the application model file within the workspace.
	 * @return the IModule that was added. Will return null if the module could not be added.
	 */
	public IModule createCloudModule(IPath appModelPath) {
		IFile appModelFile = workspaceRoot.getFile(appModelPath);
		if (appModelFile == null || !appModelFile.exists()) return null;
		IProject project = appModelFile.getProject();
		// The module id is the model path string and the version is always "1.0".
		IModule module = createModule(appModelPath.toString(), getModuleName(appModelPath)
		        , CloudAppModule.MODULE_TYPE, "1.0", project); //$NON-NLS-1$
		// Calling again with the same path replaces the earlier module and delegate.
		modules.put(appModelPath, module);
		CloudAppModule delegate = new CloudAppModule();
		delegate.initialize(module);
		delegate.setPath(appModelPath);
		moduleDelegates.put(appModelPath, delegate);
		return module;
	}

	/**
	 * Returns the IModule representing the application in the application model file. This should
	 * be used when the IResource cannot be found.
	 * @param appModelPath the resource path for the application model file.
	 * @return the IModule representing the CloudAppModule with the appModelPath. Note that this
	 * won't register the module in this factory so this will be a phantom module.
	 */
	public IModule getPhantomCloudModule(IPath appModelPath) {
		IFile appModelFile = workspaceRoot.getFile(appModelPath);
		// Unlike createCloudModule, the file need not exist, the name is the raw path, and neither
		// map is updated, so getModuleDelegate returns null for it.
		if (appModelFile == null) return null;
		IProject project = appModelFile.getProject();
		IModule module = createModule(appModelPath.toString(), appModelPath.toString()
		        , CloudAppModule.MODULE_TYPE, "1.0", project); //$NON-NLS-1$
		return module;
	}

	private String getModuleName(IPath path) {
		ApplicationModel model = ApplicationModelUtil.getApplicationModelForApplicationFile(path);
		String productName = model.getApplicationName();
		// The first segment of a workspace path is the project, so "/shop/apps/a.json" with
		// application "Store" gives "Store [shop]".
		String[] args = new String[] { productName, path.segment(0) };
		return NLS.bind(NAME_PATTERN, args);
	}


	@Override
	public IModule[] getModules(IProject project) {
		try {
			// The facet id matches CloudAppModule.MODULE_TYPE. If the facet check throws, the
			// default lookup is used.
			if (!FacetedProjectFramework.hasProjectFacet(project, "iwd.app")) { //$NON-NLS-1$
				// don't use this factory to find modules in projects that
				// don't have the application facet
				return new IModule[0];
			}
		} catch (CoreException e) {
			// ignored; fall back to the default lookup
		}
		return super.getModules(project);
	}
}
