/*
 * Keeps a map from workspace files to deployable modules for each concrete factory, and turns
 * workspace changes into batched module added and removed events. Every instance joins a shared
 * static list, and one shared listener drives them all. For each changed file, each factory adds
 * or drops its module. After the delta walk, fireGlobalEvents refreshes the modules and fires each
 * factory's pending events. The map is built lazily on the first add or remove.
 */
package com.ibm.etools.mft.runtime.core.modules;

import com.ibm.etools.mft.runtime.core.modules.resource.MBDeployableModuleFile;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.internal.ResourceManager;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.util.ModuleFactoryDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

public abstract class MBDeployableModuleFactory extends
		ModuleFactoryDelegate {

	/**
	 * Every constructed factory; nothing here removes one, and the static handlers loop over all
	 * of them.
	 */
	protected static List factories = new ArrayList();

	protected static IResourceChangeListener listener;

	/**
	 * Modules queued since the last fireEvents; null before the first add or remove, and empty
	 * lists after each fire.
	 */
	protected List added, removed;

	public MBDeployableModuleFactory() {
		factories.add(this);
		// Only the first instance installs the workspace listener; later calls return at once.
		addListener();
	}

	protected abstract List getFiles();

	protected abstract boolean isValidModule(IFile file);

	protected abstract IModule createModule(IFile file);

	/**
	 * File to module map; null until cacheModules runs.
	 */
	protected Map fDeployableFiles;

	protected void cacheModules() {
		fDeployableFiles = new HashMap();
		// An exception from getFiles or a check is swallowed and leaves a partial map, but
		// fireEvents below still sends whatever was added.
		try {
			Iterator iterator = getFiles().iterator();
			while (iterator.hasNext()) {
				IFile file = (IFile) iterator.next();
				if (isValidModule(file))
					addModuleFile(file);
			}
		} catch (Exception e) {
		}
		fireEvents();
	}

	protected static IWorkspaceRoot getWorkspaceRoot() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}

	public IModule getModuleFile(IFile file) {
		// Returns null for an unknown file, and also before the map is built, because the
		// resulting exception is caught.
		try {
			Object temp = fDeployableFiles.get(file);
			if (temp instanceof IModule) {
				return (IModule) temp;
			}

			return null;
		} catch (Exception e) {
			return null;
		}

	}

	protected static void addListener() {
		if (listener != null) {
			return;
		}

		listener = new MBDeployableResourceChangeListener();
		ResourcesPlugin.getWorkspace().addResourceChangeListener(listener,
				IResourceChangeEvent.POST_CHANGE);

	}

	/**
	 * Two passes: every factory updates its map for this file before any factory gets the
	 * internal-change callback.
	 */
	protected static void handleGlobalFileChange(IFile file, IResourceDelta delta) {
		{
			Iterator iterator = factories.iterator();
			while (iterator.hasNext()) {
				MBDeployableModuleFactory factory = (MBDeployableModuleFactory) iterator
						.next();
				factory.handleFileChange(file, delta);
			}
		}
		{
			Iterator iterator = factories.iterator();
			while (iterator.hasNext()) {
				MBDeployableModuleFactory factory = (MBDeployableModuleFactory) iterator
						.next();
				factory.handleFileInternalChange(file, delta);
			}
		}
	}

	/**
	 * Every factory updates its modules before any factory fires. The server resource manager then
	 * syncs module events once for the whole batch.
	 */
	protected static void fireGlobalEvents() {
		{
			Iterator iterator = factories.iterator();
			while (iterator.hasNext()) {
				MBDeployableModuleFactory factory = (MBDeployableModuleFactory) iterator
						.next();
				factory.updateFiles();
			}
		}
		{
			Iterator iterator = factories.iterator();
			while (iterator.hasNext()) {
				MBDeployableModuleFactory factory = (MBDeployableModuleFactory) iterator
						.next();
				factory.fireEvents();
			}
		}

		((ResourceManager) ServerCore.getResourceManager()).syncModuleEvents();
	}

	// Default: no extra locations to watch; subclasses may override.
	protected IPath[] getListenerPaths() {
		return null;
	}

	private void updateFiles() {

		List theModules = getModules();

		if (theModules == null)
			return;
		else {
			Iterator iterator = theModules.iterator();
			while (iterator.hasNext()) {
				IModule module = (IModule) iterator.next();
				if (module instanceof MBDeployableModuleFile) {
					MBDeployableModuleFile deployableFile = (MBDeployableModuleFile) module;
					deployableFile.update();
				}
			}
		}

	}

	protected void handleFileChange(IFile file, IResourceDelta delta) {
		// A tracked file is dropped when the delta has the REMOVED bit or the file no longer
		// validates, and an untracked file is added if it validates. A tracked file that is still
		// valid is left for updateFiles.
		if (fDeployableFiles.containsKey(file)) {
			if ((delta.getKind() & IResourceDelta.REMOVED) != 0
					|| !isValidModule(file)) {
				removeModuleFile(file);
			}

		} else {
			if (isValidModule(file))
				addModuleFile(file);
		}
	}

	protected void handleFileInternalChange(IFile file, IResourceDelta delta) {
		getListenerPaths();
	}

	protected void addModuleFile(IFile file) {
		// cached must be set before cacheModules runs, because cacheModules calls back into this
		// method and would otherwise recurse.
		if (!cached) {
			cached = true;
			cacheModules();
		}

		IModule module = createModule(file);
		// A null module leaves the file untracked and queues nothing.
		if (module == null)
			return;
		fDeployableFiles.put(file, module);

		// Also registers the module by its id in the inherited modules map.
		modules.put(module.getId(), module);

		if (added == null)
			added = new ArrayList(2);
		added.add(module);
	}

	protected void removeModuleFile(IFile file) {
		if (!cached) {
			cached = true;
			cacheModules();
		}

		try {
			// For a file with no entry, module is null, so getId throws and the catch leaves the
			// removed list unchanged.
			IModule module = (IModule) fDeployableFiles.get(file);
			fDeployableFiles.remove(file);

			modules.remove(module.getId());

			if (removed == null)
				removed = new ArrayList(2);
			removed.add(module);
		} catch (Exception e) {
		}
	}

	/**
	 * Fires only if either list is non-empty, and a null list becomes a null array. For example,
	 * two added modules and a null removed list fire an array of two with null, then both lists
	 * reset to empty.
	 */
	protected void fireEvents() {
		boolean shouldFire = false;
		if (added != null) {
			if (!added.isEmpty())
				shouldFire = true;
		}
		if (removed != null) {
			if (!removed.isEmpty())
				shouldFire = true;
		}

		if (!shouldFire)
			return;

		IModule[] addedModules = null;
		if (added != null) {
			addedModules = new IModule[added.size()];
			added.toArray(addedModules);
		}

		IModule[] removedModules = null;
		if (removed != null) {
			removedModules = new IModule[removed.size()];
			removed.toArray(removedModules);
		}

		fireModuleFactoryEvent(addedModules, removedModules);

		added = new ArrayList(2);
		removed = new ArrayList(2);
	}
}
