package com.ibm.etools.struts.config.file.identifiers;

import com.ibm.etools.image.CoreEventsListener;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleListener;
import com.ibm.etools.image.IImage;
import com.ibm.etools.image.event.HandleRemovedFromImageEvent;
import com.ibm.etools.image.extensible.FileHandle;
import com.ibm.etools.image.extensible.ProjectHandle;
import com.ibm.etools.image.util.Model2ImageUtil;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.graphical.config.managers.ModuleChangeEvent;
import com.ibm.etools.struts.index.strutsconfig.StrutsConfigFileHandle;
import com.ibm.etools.struts.index.webtools.indexing.StrutsModuleIndexer;
import com.ibm.etools.struts.util.StrutsProjectUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.equinox.memory.LowMemoryListener;
import org.eclipse.equinox.memory.MemoryManager;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * This class caches information about struts config files for a WAR
 * project. It also provides a connection point for APIs for registering for
 * change notification when Config Files change.
 * <p>
 * Once created, and as long as it exists, this cache will respond to IResourceChangeEvents
 * and IResourceDelta events and updates any state information required.  It also listens to ProjectHandle
 * events from the index and to IFacetedProjectListener (projectChanges).  Upon changes, the cache
 * performs a refresh: it updates its state and alerts any listeners by firing an event.<br>
 * The following state is updated upon an update:
 * <ul>
 * <li>files cached will be updated</li>
 * <li>module names will be updated</li>
 * <li>config file handles will be updated</li>
 * <li>if the WebComponent is no longer a valid struts webcomponent due to a loss of struts capability,
 *    the entire cache is disposed of (all listeners are removed et al).</li>
 * </ul>
 */
public class ConfigFileCache {

	class ConfigLowMemoryListener extends LowMemoryListener {

		public ConfigLowMemoryListener() {
			super();

		}

		public int getCount() {
			int count = 0;
			count += managers.size();
			count += (NON_EXIST_PROJECT_CACHE == null ? 0 : 1);
			return count;
		}

		public String getDescription() {
			return "Struts: Config File Cache";
		}

		public long getSize() {
			long count = 0;
			Iterator manItr = managers.values().iterator();
			while (manItr.hasNext()) {
				ConfigFileCache cache = (ConfigFileCache) manItr.next();
				count += cache.cachedFacetIDs.size();
				count += cache.configFileToModule.size();
				count += cache.files.size();
				if (cache.nonExistFiles != null)
					count += cache.nonExistFiles.size();
				count += cache.moduleNames.size();
				count += cache.moduleToConfigFile.size();
				count += cache.moduleToFileHandle.size();
			}
			if (NON_EXIST_PROJECT_CACHE != null) {
				count += NON_EXIST_PROJECT_CACHE.cachedFacetIDs.size();
				count += NON_EXIST_PROJECT_CACHE.configFileToModule.size();
				count += NON_EXIST_PROJECT_CACHE.files.size();
				if (NON_EXIST_PROJECT_CACHE.nonExistFiles != null)
					count += NON_EXIST_PROJECT_CACHE.nonExistFiles.size();
				count += NON_EXIST_PROJECT_CACHE.moduleNames.size();
				count += NON_EXIST_PROJECT_CACHE.moduleToConfigFile.size();
				count += NON_EXIST_PROJECT_CACHE.moduleToFileHandle.size();
			}

			return count;
		}

		public void memoryIsLow(int arg0) {
			// nothing is released at present on low memory
			switch (arg0) {
			case 1:
				synchronized (this) {
				}
				break;
			case 3:
				synchronized (this) {
				}
				break;
			default:
				break;
			}

		}

	}
	
	private static final HashMap managers = new HashMap();

	private static final String Resource = "resources";
	private static final String ResourcePath = "fileName";
	private static ConfigFileCache NON_EXIST_PROJECT_CACHE;

	/**
	 * A null, unknown or invalid component gets the single shared empty cache, which is never
	 * stored in the managers map; valid components get one cache each, created on first request
	 * and reused until their project handle is removed.
	 */
	public static ConfigFileCache getConfigFileCacheForComponent(
			IVirtualComponent webComponent) {

		if (webComponent == null) {
			return getNonExistProjectCache();
		}

		// The map lookup comes before validation, so a cached component is returned even if it has
		// since stopped being a Struts web module; the facet listener is what removes such
		// entries.
		if (managers.containsKey(webComponent)) {
			return (ConfigFileCache) managers.get(webComponent);
		}

		if (!isValidWebComponent(webComponent)) {
			return getNonExistProjectCache();
		}

		ConfigFileCache result = createNewManagerFor(webComponent);
		managers.put(webComponent, result);
		return result;

	}

	/**
	 * A component is valid only if it exists, is a web module and its project is Struts-enabled;
	 * an unresolvable URI counts as invalid.
	 */
	private static boolean isValidWebComponent(IVirtualComponent webComponent) {
		if (webComponent == null) {
			return false;
		}
		try {
			if (webComponent.exists() == false) {
				return false;
			}
			if (WebArtifactEdit.isValidWebModule(webComponent) == false) {
				return false;
			}
			if (StrutsProjectUtil.isStruts(webComponent.getProject()) == false) {
				return false;
			}
		} catch (RuntimeException e) {
			return false;
		}
		return true;
	}

	private static ConfigFileCache getNonExistProjectCache() {
		if (NON_EXIST_PROJECT_CACHE == null) {
			NON_EXIST_PROJECT_CACHE = new ConfigFileCache();
		}
		return NON_EXIST_PROJECT_CACHE;
	}

	private static ConfigFileCache createNewManagerFor(
			IVirtualComponent webComponent) {
		return new ConfigFileCache(webComponent);
	}

	/**
	 * Only the shared empty cache uses this constructor, so webComponent stays null and no
	 * resource, facet or handle listeners are registered for it.
	 */
	private ConfigFileCache() {
		// Empty constructor used when the non existing cache is requested.
		if (!registeredMemoryListener) {
			MemoryManager.addLowMemoryListener(new ConfigLowMemoryListener());
			registeredMemoryListener = true;
		}
	}

	/**
	 * Listens to image events for removal of the project handle; the cache
	 * entry for the component is then disposed of.
	 */

	private static boolean registeredMemoryListener = false;
	private IHandleListener projectHandleEventHandler = new CoreEventsListener() {

		public void handleUpdate(HandleRemovedFromImageEvent event) {
			removeCachedEntry();
		}
	};

	/**
	 * The event is built before dispose so it still names the component; listeners are notified
	 * last, after the cache has left the map, so a lookup made from a listener creates a fresh
	 * cache.
	 */
	private void removeCachedEntry() {
		ModuleChangeEvent changeEvent = new ModuleChangeEvent(webComponent);
		changeEvent.cacheToBeDisposed = true;
		dispose();
		managers.remove(webComponent);
		fire(changeEvent);

	}

	private IHandleListener configFileHandleEventHandler = new CoreEventsListener() {

		public void handleUpdate(HandleRemovedFromImageEvent event) {
			handleConfigFileRemovedEvent(event);
		}
	};

	/**
	 * Only a change in the set of facet IDs triggers work; losing Struts or web validity disposes
	 * the whole cache instead of refreshing it.
	 */
	private IFacetedProjectListener facetedProjectListener = new IFacetedProjectListener() {
		public void projectChanged() {
			if (hasFacetListChanged() == true) {
				if (isValidWebComponent(webComponent)) {
					processContribution();
				} else {
					removeCachedEntry();
				}
			}
		}
	};

	private IFacetedProjectListener getFacetedProjectListener() {
		return facetedProjectListener;
	}

	/**
	 * Listens to IResourceChangeEvents for adds, changes and deletes to
	 * resources.
	 */
	private class ResourceListener implements IResourceChangeListener {
		/**
		 * Only POST_CHANGE deltas reach this visitor, because that is the only event type the
		 * constructor subscribes with.
		 */
		public void resourceChanged(IResourceChangeEvent event) {

			// Note: This visitor only checks for changes in the configuration
			// files.
			IResourceDeltaVisitor visitor = new IResourceDeltaVisitor() {
				// Returning false prunes the subtree, so only the root, folders that are prefixes
				// of a tracked or missing config file, and those files themselves are descended
				// into.
				public boolean visit(IResourceDelta delta) throws CoreException {
					IResource resource = delta.getResource();
					// Resources of any other project are skipped; the workspace root has no
					// project and always passes this check.
					if (resource.getProject() != null
							&& resource.getProject() != webComponent
									.getProject()) {
						return false;
					}
					if (resource.getType() == IResource.FILE) {
						IFile file = (IFile) resource;
						// Tracked contribution files trigger a full recompute on add, change or
						// removal, while a missing config file only matters once it is added.
						if (files.contains(file)) {
							switch (delta.getKind()) {
							case IResourceDelta.ADDED:
							case IResourceDelta.CHANGED:
							case IResourceDelta.REMOVED:
								checkForResourceChange(file);
								break;
							}
						} else {
							HashSet nonExistFiles = getNonExistFiles(false);
							if (nonExistFiles != null
									&& nonExistFiles.contains(file
											.getFullPath().toString())) {
								switch (delta.getKind()) {
								case IResourceDelta.ADDED:
									handleConfigFileAdded(file);
									break;
								}
							}
						}
						return false; // no types below files
					} else if (resource.getType() == IResource.ROOT) {
						return true;
					} else {
						Iterator iter = files.iterator();
						while (iter.hasNext()) {
							IFile file = (IFile) iter.next();
							if (resource.getFullPath().isPrefixOf(
									file.getFullPath())) {
								return true;
							}
						}
						HashSet nonExistFiles = getNonExistFiles(false);
						if (nonExistFiles != null) {
							iter = nonExistFiles.iterator();
							while (iter.hasNext()) {
								String next = (String) iter.next();
								// This is a plain string prefix test, so a sibling folder whose
								// name begins with the same characters is also descended into; the
								// file-level checks below still filter it out.
								if (next.toString().startsWith(
										resource.getFullPath().toString())) {
									return true;
								}
							}
						}
					}
					return false;
				}
			};

			// A CoreException thrown while visiting is swallowed, so the rest of that delta is not
			// examined and no event is fired for it.
			try {
				IResourceDelta delta = event.getDelta();
				if (delta != null) {
					delta.accept(visitor);
				}
			} catch (CoreException e) {
			}
		}
	}

	IResourceChangeListener resourceChangeListener = new ResourceListener();
	private IVirtualComponent webComponent;

	private ArrayList listeners = new ArrayList();

	private ArrayList configFiles = new ArrayList();
	private ArrayList moduleNames = new ArrayList();
	private HashMap moduleToConfigFile = new HashMap();
	private HashMap moduleToFileHandle = new HashMap();
	private HashMap configFileToModule = new HashMap();
	private HashSet nonExistFiles = null;

	private ArrayList cachedFacetIDs = new ArrayList();
	private IConfigurationElement contribution = null;
	private ArrayList files = new ArrayList();

	private int webModulePathLength = 0;

	// this field is to indicate if the handles have ever been requested. Once
	// requested, then the cache must also register as a listener to keep
	// up-to-date the handles. Once fired, then this flag is set to indicate
	// that the handles are stale and old handles are cleared.
	private boolean handlesHaveBeenCachedOnce = false;

	/**
	 * webComponent must be assigned before processContribution and processProject, since both read
	 * it. A component that no longer exists gets an empty cache with no listeners registered.
	 */
	private ConfigFileCache(IVirtualComponent webComponent) {
		if (webComponent.exists() == false) {
			// A component that no longer exists gets an empty cache with no
			// listeners registered.
			return;
		}
		this.webComponent = webComponent; // should be set before any other
		// processing will take place.
		processContribution();
		processProject();
		ResourcesPlugin.getWorkspace().addResourceChangeListener(
				resourceChangeListener, IResourceChangeEvent.POST_CHANGE);
		if (!registeredMemoryListener) {
			MemoryManager.addLowMemoryListener(new ConfigLowMemoryListener());
			registeredMemoryListener = true;
		}
	}

	/**
	 * Zero means "not yet computed", so if the document root path is null this is retried on every
	 * call, and zero is returned, which leaves substring callers with the full path.
	 */
	private int getWebModulePathLength() {
		if (webModulePathLength != 0) {
			return webModulePathLength;
		}
		IPath path = Model2Util.getWorkspaceRelativeDocRootPath(webComponent);
		if (path != null) {
			webModulePathLength = path.toString().length();
		}
		return webModulePathLength;
	}

	/**
	 * Derived maps are rebuilt from scratch; handles are not touched here, so callers reset
	 * handlesHaveBeenCachedOnce to force cacheHandles on next request.
	 */
	private void cache() {

		moduleToConfigFile.clear();
		configFileToModule.clear();
		moduleNames.clear();
		configFiles.clear();
		resetNonExistFiles();

		String[] moduleNamesArray = ConfigFileIdentifierQuizMaster
				.getAllConfiguredStrutsModuleNamesForComponent(webComponent);

		for (int i = 0; i < moduleNamesArray.length; i++) {
			String moduleName = moduleNamesArray[i];

			moduleNames.add(moduleName);

			ArrayList fileList = new ArrayList();
			IFile[] configFilesArray = ConfigFileIdentifierQuizMaster
					.getStrutsConfigFilesForModule(webComponent, moduleName);
			for (int j = 0; j < configFilesArray.length; j++) {
				IFile file = configFilesArray[j];
				configFiles.add(file);
				fileList.add(file);
				String fileString = file.getFullPath().toString();
				// When one file belongs to several modules, the first module reported keeps the
				// mapping in configFileToModule.
				if (!configFileToModule.containsKey(fileString)) {
					configFileToModule.put(fileString, moduleName);
				}
				if (!file.exists()) {
					// Paths of missing files are kept as full-path strings so the resource visitor
					// can notice when they are later added.
					getNonExistFiles(true).add(fileString);
				}
			}

			moduleToConfigFile.put(moduleName, fileList);

		}
	}

	/**
	 * With force false this may return null, and callers must check for that; the set is only
	 * allocated when the first missing file is recorded.
	 */
	private HashSet getNonExistFiles(boolean force) {
		if (nonExistFiles == null && force) {
			nonExistFiles = new HashSet();
		}
		return nonExistFiles;
	}

	private void resetNonExistFiles() {
		nonExistFiles = null;

	}

	private void removeConfigFileHandleListening(HashMap moduleToFileHandleMap) {

		Iterator iter = moduleToFileHandleMap.values().iterator();
		while (iter.hasNext()) {
			ArrayList handleList = (ArrayList) iter.next();
			Iterator handleIterator = handleList.iterator();
			while (handleIterator.hasNext()) {
				IHandle handle = (IHandle) handleIterator.next();
				if (handle != null) {
					handle.removeHandleListener(configFileHandleEventHandler);
				}
			}
		}
	}

	/**
	 * Old listeners are detached before the map is cleared so no stale handle can call back into
	 * this cache.
	 */
	private void cacheHandles() {
		handlesHaveBeenCachedOnce = true;
		removeConfigFileHandleListening(moduleToFileHandle);
		moduleToFileHandle.clear();
		IImage index = StrutsPlugin.getDefault().getUberIndex();
		Iterator moduleIterator = moduleToConfigFile.entrySet().iterator();
		while (moduleIterator.hasNext()) {
			Map.Entry mapEntry = (Map.Entry) moduleIterator.next();
			String moduleName = (String) mapEntry.getKey();
			ArrayList files = (ArrayList) mapEntry.getValue();
			ArrayList handleList = new ArrayList();

			Iterator fileIterator = files.iterator();
			while (fileIterator.hasNext()) {
				IFile file = (IFile) fileIterator.next();
				if (file.exists()) {
					IHandle fileHandle = index.getHandle(file);
					// A handle of the wrong type makes the file get re-indexed as a Struts module,
					// after which the handle is looked up again.
					if (fileHandle != null
							&& !fileHandle
									.getType()
									.equals(
											StrutsConfigFileHandle.TYPE_STRUTS_CONFIG_FILE_HANDLE)) {
						StrutsModuleIndexer.getStrutsModuleIndexer()
								.updateIndex(file);
						// The cast assumes the re-indexed handle is a FileHandle.
						fileHandle = (FileHandle) index.getHandle(file);
					}
					// Only handles of the Struts config type are kept and listened to, so a module
					// can map to an empty list.
					if (fileHandle != null
							&& fileHandle
									.getType()
									.equals(
											StrutsConfigFileHandle.TYPE_STRUTS_CONFIG_FILE_HANDLE)) {
						handleList.add(fileHandle);
						fileHandle.addHandleListener(configFileHandleEventHandler);
					}
				}
			}
			moduleToFileHandle.put(moduleName, handleList);
		}
	}

	/**
	 * Work happens only when the active contribution object differs from the last one seen.
	 */
	private void processContribution() {

		IConfigurationElement contribution = ConfigFileIdentifierQuizMaster
				.getActiveContribution(webComponent);
		if (this.contribution != contribution) {
			// reintializes the files list.
			files.clear();
			if (contribution != null) {
				IConfigurationElement[] resourceElements = contribution
						.getChildren(Resource);
				for (int i = 0; i < resourceElements.length; i++) {
					IConfigurationElement resourceElement = resourceElements[i];
					String resourcePath = resourceElement
							.getAttribute(ResourcePath);

					// Contributed paths are made to start with "/" before being resolved against
					// the component, so "WEB-INF/x.xml" becomes "/WEB-INF/x.xml".
					if (!resourcePath.startsWith("/")) { //$NON-NLS-1$
						resourcePath = new StringBuffer().append("/").append(
								resourcePath).toString(); //$NON-NLS-1$
					}
					IFile file = Model2Util
							.fileFor(webComponent, resourcePath);

					if (file != null) {
						files.add(file);
					}
				}
				// check for changes and let subscribers know
				checkForResourceChange(null);
			}
		}

	}

	/**
	 * This is called once, from the constructor; listeners added here are removed again in
	 * dispose.
	 */
	private void processProject() { // called once, from the constructor
		ProjectHandle projectHandle = Model2ImageUtil
				.getProjectHandle(webComponent.getProject());
		projectHandle.addHandleListener(getProjectHandleEventHandler());
		try {
			IFacetedProject facetProj = ProjectFacetsManager.create(webComponent
					.getProject());
			if (facetProj != null) {
				facetProj.addListener(getFacetedProjectListener());
			}
		} catch (CoreException ce) {
			StrutsPlugin.getLogger().log(ce);
		}
		cacheWebComponentFacetIDs();
	}

	private void dispose() {

		ProjectHandle projectHandle = Model2ImageUtil
				.getProjectHandle(webComponent.getProject());
		if (projectHandle != null) {
			projectHandle.removeHandleListener(getProjectHandleEventHandler());
		}
		try {
			IFacetedProject facetProj = ProjectFacetsManager.create(webComponent
					.getProject());
			if (facetProj != null) {
				facetProj.removeListener(getFacetedProjectListener());
			}
		} catch (CoreException ce) {
			StrutsPlugin.getLogger().log(ce);
		}
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(
				resourceChangeListener);
	}

	public void addListener(IConfigFileCacheListener listener) {
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}
	}

	public void removeListener(IConfigFileCacheListener listener) {
		if (this.listeners.contains(listener)) {
			this.listeners.remove(listener);
		}
	}

	public void fire(ModuleChangeEvent event) {

		// Iterating a copy lets a listener add or remove listeners during the callback without a
		// ConcurrentModificationException.
		ArrayList listenersClone = (ArrayList) this.listeners.clone();
		Iterator iter = listenersClone.iterator();
		while (iter.hasNext()) {
			IConfigFileCacheListener listener = (IConfigFileCacheListener) iter
					.next();
			listener.handleChange(event);
		}
	}

	/**
	 * Returns the config files for this project.
	 * 
	 * @param mustExist
	 *            flag set to true if this method is to only reurn existing config
	 *            files. False returns all [even non-existnat] config files.
	 * @return ArrayList of config files for this project
	 */
	public ArrayList getConfigFiles(boolean mustExist) {
		ArrayList result = null;
		if (mustExist) {
			result = new ArrayList();

			Iterator iter = configFiles.iterator();
			while (iter.hasNext()) {
				IFile file = (IFile) iter.next();
				if (file.exists()) {
					result.add(file);
				}
			}
			return result;
		} else {
			result = new ArrayList(configFiles);
		}
		return result;
	}

	public ArrayList getWebModuleRelativeConfigFileNames(boolean mustExist) {
		ArrayList configFiles = getConfigFiles(mustExist);
		ArrayList result = new ArrayList();
		Iterator iter = configFiles.iterator();
		while (iter.hasNext()) {
			IFile file = (IFile) iter.next();
			// Stripping the document root path length turns "/proj/WebContent/WEB-INF/a.xml" into
			// "/WEB-INF/a.xml" when the root is "/proj/WebContent".
			result.add(file.getFullPath().toString().substring(
					getWebModulePathLength()));
		}
		return result;
	}

	public ArrayList getWebModuleRelativeConfigFileNamesForModule(
			String moduleName, boolean mustExist) {
		ArrayList configFiles = getConfigFilesForModule(moduleName, mustExist);
		ArrayList result = new ArrayList();
		Iterator iter = configFiles.iterator();
		while (iter.hasNext()) {
			IFile file = (IFile) iter.next();
			result.add(file.getFullPath().toString().substring(
					getWebModulePathLength()));

		}
		return result;
	}

	/**
	 * Returns "" when no module lists the file; a file in several modules reports whichever the
	 * HashMap visits first.
	 */
	public String getModule(IFile file) {
		String result = ""; //$NON-NLS-1$
		Iterator iter = getModuleToConfigFile().entrySet().iterator();
		boolean found = false;
		while (iter.hasNext() && !found) {
			Map.Entry mapEntry = (Map.Entry) iter.next();
			String moduleName = (String) mapEntry.getKey();
			List files = (List) mapEntry.getValue();
			if (files.contains(file)) {
				result = moduleName;
				found = true;
			}
		}
		return result;
	}

	public List getModuleNames() {
		return Collections.unmodifiableList(moduleNames);
	}

	private HashMap getModuleToConfigFile() {
		return moduleToConfigFile;
	}

	public ArrayList getConfigFilesForModule(String module, boolean mustExist) {
		ArrayList result = new ArrayList();
		// A null module is treated as "", the key for the default module.
		if (module == null) {
			module = ""; //$NON-NLS-1$
		}
		ArrayList list = (ArrayList) getModuleToConfigFile().get(module);
		if (list != null) {
			if (mustExist) {
				ArrayList existing = new ArrayList();
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					IFile file = (IFile) iter.next();
					if (file.exists()) {
						existing.add(file);
					}
				}
				result = existing;
			} else {
				// Without mustExist the live cached list is returned, so changes the caller makes
				// to it alter the cache.
				result = list;
			}

		}
		return result;
	}

	public ArrayList getConfigFileHandlesForModule(String module) {
		ArrayList result = new ArrayList();
		if (module == null) {
			module = ""; //$NON-NLS-1$
		}
		ArrayList list = (ArrayList) getModuleToFileHandle().get(module);
		if (list != null) {
			result.addAll(list);
		}
		return result;
	}

	/**
	 * This returns the live map, and the first call or a call after a reset rebuilds every handle.
	 */
	public HashMap getModuleToFileHandle() {

		// build the handle cache on first request or when it is stale
		if (handlesHaveBeenCachedOnce == false) {
			cacheHandles();
		}
		return moduleToFileHandle;
	}

	private IHandleListener getProjectHandleEventHandler() {
		return projectHandleEventHandler;
	}

	/**
	 * Compares the list of facets on the project to the cached list. If they
	 * don't match, some facet has changed (added or removed).
	 * <p>
	 * Caches the facets for this project for reference upon next comparison.
	 */

	private boolean hasFacetListChanged() {

		boolean result = false;
		ArrayList temp = new ArrayList();
		temp.addAll(cachedFacetIDs);
		Set facetIDs = getProjectFacetIDs();
		Iterator iter = facetIDs.iterator();
		while (iter.hasNext() && !result) {
			IProjectFacetVersion facetVersion = (IProjectFacetVersion) iter
					.next();
			String facetID = facetVersion.getProjectFacet().getId();
			if (temp.contains(facetID)) {
				temp.remove(facetID);
			} else {
				result = true;
			}
		}
		if (!result && temp.size() > 0) {
			result = true;
		}
		if (result == true) {
			cacheWebComponentFacetIDs();
		}
		return result;
	}

	private void cacheWebComponentFacetIDs() {
		cachedFacetIDs.clear();
		Set facetIds = getProjectFacetIDs();
		Iterator iter = facetIds.iterator();
		while (iter.hasNext()) {
			IProjectFacetVersion facetVersion = (IProjectFacetVersion) iter
					.next();
			cachedFacetIDs.add(facetVersion.getProjectFacet().getId());
		}
	}

	private Set getProjectFacetIDs() {
		IFacetedProject facetedProject = null;
		try {
			facetedProject = ProjectFacetsManager.create(webComponent
					.getProject());
		} catch (CoreException e) {
			StrutsPlugin.getLogger().log(
					"failed to get project facet description");
			e.printStackTrace();
		}
		if (facetedProject != null) {
			return facetedProject.getProjectFacets();
		}
		return null;
	}

	/**
	 * Recomputes the modules and their config files and compares them with
	 * the cached state. If anything changed, the cache is rebuilt, the handles
	 * are marked stale and listeners are notified.
	 */

	private void checkForResourceChange(IFile file) {
		// First build the info for this change
		HashMap changes = new HashMap();
		String[] moduleNamesArray = ConfigFileIdentifierQuizMaster
				.getAllConfiguredStrutsModuleNamesForComponent(webComponent);
		for (int i = 0; i < moduleNamesArray.length; i++) {
			String moduleName = moduleNamesArray[i];
			ArrayList fileList = new ArrayList();
			IFile[] configFilesArray = ConfigFileIdentifierQuizMaster
					.getStrutsConfigFilesForModule(webComponent, moduleName);
			for (int j = 0; j < configFilesArray.length; j++) {
				IFile configFile = configFilesArray[j];
				fileList.add(configFile);
			}
			changes.put(moduleName, fileList);
		}

		// Now determine what changed:
		// 1) MODULE: New, Deleted or Modified
		// 2) FILE: New, Deleted or Modified
		boolean changeDetected = false;
		ModuleChangeEvent changeEvent = new ModuleChangeEvent(webComponent);

		// 1) MODULE: New, Deleted or Modified
		ArrayList searchList = new ArrayList(Arrays.asList(moduleNamesArray));
		Iterator iter = moduleNames.iterator();
		while (iter.hasNext()) {
			String name = (String) iter.next();
			if (!searchList.contains(name)) {
				// This one has been deleted.
				changeDetected = true;
				changeEvent.deletedModule(name);
			}
		}

		iter = searchList.iterator();
		while (iter.hasNext()) {
			String name = (String) iter.next();
			if (!moduleNames.contains(name)) {
				// This is a new module
				changeDetected = true;
				changeEvent.newModule(name);
			}
		}

		// 2) FILE: New, Deleted or Modified
		iter = changes.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry mapEntry = (Map.Entry) iter.next();
			String moduleName = (String) mapEntry.getKey();
			List newList = (List) mapEntry.getValue();
			if (moduleToConfigFile.containsKey(moduleName)) {
				List oldList = (List) moduleToConfigFile.get(moduleName);
				boolean changeFlag = false;
				Iterator iter2 = newList.iterator();
				while (iter2.hasNext() && !changeFlag) {
					if (!oldList.contains(iter2.next())) {
						changeFlag = true;
						changeDetected = true;
						changeEvent.modifiedModule(moduleName);
					}
				}

				iter2 = oldList.iterator();
				while (iter2.hasNext() && !changeFlag) {
					if (!newList.contains(iter2.next())) {
						changeFlag = true;
						changeDetected = true;
						changeEvent.modifiedModule(moduleName);
					}
				}

			}

		}

		if (changeDetected) {
			cache();
			handlesHaveBeenCachedOnce = false;
			fire(changeEvent);
		}
	}

	/**
	 * The cache is rebuilt and listeners are notified even when the removed file maps to no
	 * module, in which case "" is reported as the module.
	 */
	private void handleConfigFileRemovedEvent(HandleRemovedFromImageEvent event) {

		FileHandle fileHandle = (FileHandle) event.getHandle();
		fileHandle.removeHandleListener(configFileHandleEventHandler);

		String moduleChanged = findModuleNameForConfigFile(fileHandle.getFile()
				.getFullPath().toString());

		ModuleChangeEvent changeEvent = new ModuleChangeEvent(webComponent);
		changeEvent.modifiedModule(moduleChanged);

		cache();
		handlesHaveBeenCachedOnce = false;
		fire(changeEvent);
	}

	private void handleConfigFileAdded(IFile file) {

		String moduleChanged = findModuleNameForConfigFile(file.getFullPath()
				.toString());
		ModuleChangeEvent changeEvent = new ModuleChangeEvent(webComponent);
		changeEvent.modifiedModule(moduleChanged);

		cache();
		handlesHaveBeenCachedOnce = false;
		fire(changeEvent);
	}

	/**
	 * Finds a module name for a given config file.
	 * 
	 * @param fileName
	 *            the config file path; if it does not start with the document
	 *            root path, the document root path is prepended.
	 * @return string representation of module name returns "" if not found.
	 */
	public String findModuleNameForConfigFile(String fileName) {

		IContainer container = null;

		if (webComponent != null && webComponent.exists()) {
			container = Model2Util.getDocumentRootContainer(webComponent);
		}

		if (container == null || container.getFullPath() == null) {
			// no document root available
			return ""; //$NON-NLS-1$
		} else {
			String webModuleFolderPath = container.getFullPath().toString();
			if (!fileName.startsWith(webModuleFolderPath)) {
				if (fileName.startsWith("/")) {
					fileName = new StringBuffer().append(webModuleFolderPath)
							.append(fileName).toString();
				} else {
					fileName = new StringBuffer().append(webModuleFolderPath)
							.append("/").append(fileName).toString();
				}
			}
			String module = (String) configFileToModule.get(fileName);
			return module == null ? "" : module;
		}
	}
	
	/**
	 * Returns whether the given file is one of the config file containers
	 * contributed for its component.
	 */
	
	public static boolean isConfigFileContainer(IFile file){
		// This creates and registers a cache for the component as a side effect when none exists
		// yet.
		IVirtualComponent component = Model2Util.findComponent(file);
		if (component == null) return false;
		ConfigFileCache configCache = getConfigFileCacheForComponent(component);
		if (configCache != null) {
			if (configCache.files.contains(file)){
				return true;
			}
		}
		return false;
	}
	
	public static List getConfigFileContainers(IVirtualComponent webComponent ){
		ConfigFileCache configCache = getConfigFileCacheForComponent(webComponent);
		if (configCache != null) {
			// The returned view is read-only but live, so it reflects later contribution reloads.
			return Collections.unmodifiableList(configCache.files);
		}
		return null;
	}

}
