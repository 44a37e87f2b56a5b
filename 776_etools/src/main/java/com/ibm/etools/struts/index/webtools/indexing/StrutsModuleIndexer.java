/*
 * Keeps the workspace index of Struts modules current. For each web component it records the
 * modules the deployment descriptor declares and the config files each module uses, and for each
 * config file it records the forward targets the file points to. A lazily created singleton
 * listens for pre-build resource changes. In a background job it also replays the changes saved
 * since the last session; if there is no saved state, it rebuilds every dynamic web project. Each
 * change is queued as a work item that sorts the file deltas and processes descriptor files before
 * the others. Every index write goes through Index.accept with an IIndexWriter.
 */
package com.ibm.etools.struts.index.webtools.indexing;

import com.ibm.etools.image.IWorkItem;
import com.ibm.etools.image.ImagePlugin;
import com.ibm.etools.index.EntryType;
import com.ibm.etools.index.IIndexWriter;
import com.ibm.etools.index.Index;
import com.ibm.etools.index.IndexEntry;
import com.ibm.etools.index.IndexEntryPropertyList;
import com.ibm.etools.index.actions.ClearEntryAndProperties;
import com.ibm.etools.index.resource.ResourceIndex;
import com.ibm.etools.index.search.EntrySearch;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linkscollection.linksmodel.LinkException;
import com.ibm.etools.linkscollection.util.WebXmlUtil;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.util.ProjectUtil;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.webtools.indexing.WebToolsIndexer;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.config.file.identifiers.ConfigFileCache;
import com.ibm.etools.struts.index.webtools.collection.ModuleRelativeLink;
import com.ibm.etools.struts.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ISavedState;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class StrutsModuleIndexer implements IResourceDeltaVisitor, IResourceChangeListener {
	/**
	 * Private, so the only instance comes from getStrutsModuleIndexer. It schedules the
	 * saved-state replay job and then registers for PRE_BUILD events, so live events can arrive
	 * before or while the replay runs.
	 */
	private StrutsModuleIndexer() {
		Job processSavedState = new Job(ResourceHandler.StrutsModuleIndexer_0) {
			protected IStatus run(IProgressMonitor monitor) {
				monitor.beginTask(ResourceHandler.StrutsModuleIndexer_Updating, 100);
				ISavedState ss = null;
				try {
					IWorkspace workspace = ResourcesPlugin.getWorkspace();
					// addSaveParticipant returns the state saved by the previous session, or null
					// when there is none, for example on the first start or after a crash.
					ss = workspace.addSaveParticipant(StrutsPlugin.getDefault(), new IndexerSaveParticipant());
				} catch (CoreException ce) {
					StrutsPlugin.getLogger().log(ce);
				}
				monitor.worked(10);
				if (ss != null) {
					// Raising the flag makes resourceChanged accept the replayed events whatever
					// their type; processResourceChangeEvents delivers them synchronously to this
					// listener before the flag is lowered.
					handlingSavedState = true;
					ss.processResourceChangeEvents(StrutsModuleIndexer.this);
					handlingSavedState = false;
				}
				else {
					// Without saved state no delta can say what changed while the plugin was
					// inactive, so every dynamic web project is reindexed from scratch.
					recoverFromNullSavedState();
				}
				monitor.done();
				return Status.OK_STATUS;
			}
			};
		// The workspace root rule conflicts with every resource rule, so the replay does not run
		// at the same time as workspace-modifying operations.
		ISchedulingRule rootRule = ResourcesPlugin.getWorkspace().getRoot();
		processSavedState.setRule(rootRule);
		processSavedState.setSystem(true);
		processSavedState.schedule();
		
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		workspace.addResourceChangeListener(this, IResourceChangeEvent.PRE_BUILD);
	}
	
	/**
	 * True only while saved-state events are being replayed; resourceChanged reads it to admit
	 * events that are not PRE_BUILD.
	 */
	private boolean handlingSavedState = false;
	/**
	 * Single shared instance, created on the first call to getStrutsModuleIndexer.
	 */
	private static StrutsModuleIndexer INSTANCE;
	
	/**
	 * Schedules a system job with no scheduling rule. It first collects the dynamic web projects,
	 * then for each one that has a component it rebuilds that component's entries and saves the
	 * project's index. Progress is one unit per dynamic project, so two web projects among five
	 * projects give a total of two.
	 */
	private void recoverFromNullSavedState() {
		Job rebuildCompleteIndex = new Job(ResourceHandler.StrutsModuleIndexer_1) {
			protected IStatus run(IProgressMonitor monitor) {
				List dynamicProjects = new ArrayList();
				IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
				for (int i = 0; i < projects.length; i++) {
					IProject project = projects[i];
					if (J2EEProjectUtilities.isDynamicWebProject(project)) {
						dynamicProjects.add(project);
					}							
				}
		
				monitor.beginTask(ResourceHandler.StrutsModuleIndexer_UpdatingIndex, dynamicProjects.size());
				Iterator iter = dynamicProjects.iterator();
				while (iter.hasNext()) {
					IProject project = (IProject) iter.next();
					monitor.subTask(project.getName());
					IVirtualComponent component = Model2Util.findComponent(project);
					if (null!=component){
						updateIndex(component);
						Index index = ResourceIndex.INSTANCE.getIndexFor(project);
						ResourceIndex.INSTANCE.saveIndex(index, project);
					}
					monitor.worked(1);
				}
				monitor.done();
				return Status.OK_STATUS;
			}
		};
		rebuildCompleteIndex.setSystem(true);
		rebuildCompleteIndex.schedule();
	}
	
	public void resourceChanged(IResourceChangeEvent event) {
		// PRE_BUILD events are handled at any time. Other event types are handled only during the
		// saved-state replay.
		if (event.getType()==IResourceChangeEvent.PRE_BUILD || handlingSavedState){		
			IResourceDelta delta = event.getDelta();	
			if (delta!=null) {
				try {
					delta.accept(this);
				} catch (CoreException e) {
					StrutsPlugin.getLogger().log(e);
				}
	
			}else {
				// No proper delta, so recover from indexing by rebuilding it.
				this.recoverFromNullSavedState();
			}
		}
	}

	/**
	 * Synchronized so that concurrent first calls cannot construct two instances, which would
	 * schedule two replay jobs and register two listeners.
	 */
	public static final synchronized StrutsModuleIndexer getStrutsModuleIndexer() {
		if (INSTANCE == null) {
			INSTANCE = new StrutsModuleIndexer();
		}
		return INSTANCE;
	}
	
	/**
	 * visit's the deltas for struts config entries changes
	 */
	public boolean visit(final IResourceDelta delta) throws CoreException {
		// The delta is captured and processed later on the resource change manager's work queue
		// rather than inside the notification.
		IWorkItem workItem = new IWorkItem() {
			public void run(IProgressMonitor monitor) throws CoreException {
				monitor.beginTask(getName(), IProgressMonitor.UNKNOWN);
				DeltaAnalyzer deltaAnalyzer = new DeltaAnalyzer();
				monitor.subTask(ResourceHandler.StrutsModuleIndexer_2);
				delta.accept(deltaAnalyzer);
				HashSet webXmlFiles = deltaAnalyzer.getWebXmlFiles();
				HashSet files = deltaAnalyzer.getFiles();
				// All descriptor deltas are processed before any other file delta, so web.xml
				// changes in a delta are indexed before the other files in that delta are
				// examined.
				Iterator iterator = webXmlFiles.iterator();
				IResourceDelta currentDelta;
				while (iterator.hasNext()) {
					currentDelta = (IResourceDelta) iterator.next();
					monitor.subTask(NLS.bind(ResourceHandler.StrutsModuleIndexer_3, currentDelta.getResource().getFullPath().toString()));
					processDelta(currentDelta);
				}
				iterator = files.iterator();
				while (iterator.hasNext()) {
					currentDelta = (IResourceDelta) iterator.next();
					monitor.subTask(NLS.bind(ResourceHandler.StrutsModuleIndexer_4, currentDelta.getResource().getFullPath().toString()));
					processDelta(currentDelta);
				}
				monitor.done();
			}
			
			public String getName() {
				return ResourceHandler.StrutsModuleIndexer_5;
			}
			
		};
		ImagePlugin.getResourceChangeManager().addWorkItem(workItem);
		// Returning false stops the platform from descending into children; DeltaAnalyzer walks
		// the whole tree inside the work item instead.
		return false;
	}
	
	/**
	 * Sorts file deltas into descriptor files and all other files. It prunes every project that
	 * lacks a component or is not a dynamic web project. The getters return shallow copies, so
	 * callers cannot change the collected sets.
	 */
	private class DeltaAnalyzer implements IResourceDeltaVisitor {
		HashSet files = new HashSet();
		HashSet webXmlFiles = new HashSet();
		
		HashSet getFiles() {
			return (HashSet) files.clone();
		}
		
		HashSet getWebXmlFiles() {
			return (HashSet) webXmlFiles.clone();
		}
		
		void reset() {
			files.clear();
			webXmlFiles.clear();
		}
		
	public boolean visit(IResourceDelta delta) {
			// A project node is descended into only when it has a component whose project is a
			// dynamic web project; otherwise its whole subtree is skipped.
			if (delta.getResource().getType() == IResource.PROJECT) { 
				IVirtualComponent component = Model2Util.findComponent((IProject)delta.getResource());
				if (component != null && J2EEProjectUtilities.isDynamicWebProject(component.getProject())) {
					return true;
				}
				return false;
			}
			else if (delta.getResource().getType() == IResource.FILE) {
				IFile file = (IFile) delta.getResource();
				// Any file that ConfigFileCache reports as a config file container counts as a
				// descriptor. All other files are kept regardless of kind and filtered later by
				// processDelta and the handlers.
				if (isWebXml(file)) {
					webXmlFiles.add(delta);
				}
				else {
					files.add(delta);
				}
			}
			return true;
		}
	}

	/**
	 * Dispatches on the delta kind. CHANGED deltas count only with the CONTENT flag, so
	 * marker-only or sync-only changes are ignored. Other kinds, such as phantom additions, fall
	 * through and do nothing.
	 */
	private void processDelta(IResourceDelta delta) {
		switch(delta.getKind()) {
		case IResourceDelta.ADDED:
			handleAdded(delta);
			break;
		case IResourceDelta.REMOVED:
			handleRemoved(delta);
			break;
		case IResourceDelta.CHANGED:
			// only content changes are handled
			if ((delta.getFlags() & IResourceDelta.CONTENT)!= 0){
				handleChanged(delta);
			}
			break;
		}
	}

	
	/**
	 * This method will clear all existing web.xml and struts-config entries 
	 * for an IVirtualComponent and rebuild them.
	 */	
	public void updateIndex(Index index, IVirtualComponent component) {
		// Clears the component's entry and every property list it holds before rebuilding.
		// Descriptor entries are rebuilt first so that module entries exist when the struts config
		// files are indexed.
		IndexEntry projectEntry = getComponentEntry(index, component, false);
		if (projectEntry != null) {
			ClearEntryAndProperties.perform(projectEntry, index);
		}
		updateWebXmlEntry(index, component);
		updateStrutsConfigEntries(index, component);
	}
	
	/**
	 * This method will clear all existing web.xml and struts-config entries 
	 * for an IVirtualComponent and rebuild them.
	 */	
	public void updateIndex(final IVirtualComponent component) {
		// The writer uses the index passed to performWrite, which shadows the captured variable.
		final Index index = getIndex(component);
		IIndexWriter writer = new IIndexWriter() {
			public void performWrite(Index index) {
				updateIndex(index, component);
			}
		};
		// The returned cache is discarded; the call only obtains the component's cache before the
		// write runs.
		ConfigFileCache.getConfigFileCacheForComponent(component);
		index.accept(writer);
	}
	
	/**
	 * This updates a single IFile's index entries.
	 */
	public void updateIndex(final IFile file) {
		Index index = getIndex(Model2Util.findComponent(file));
		IIndexWriter writer = new IIndexWriter() {
			public void performWrite(Index index) {
				updateIndex(index,file);
			}
		};
		index.accept(writer);
	}
	
	/**
	 * This updates a single IFile's index entries.
	 */
	public void updateIndex(Index index, IFile file) {
		// Both branches reach handleChanged, which repeats the same test. Files that are neither a
		// descriptor nor a configured struts config leave the index untouched.
		if (isWebXml(file)) {
			handleChanged(index, file);
		}
		else if (isConfiguredStrutsConfig(file)) {
			handleChanged(index, file);
		}
	}
	
	/**
	 * This method will only update web.xml "struts-config" entries.
	 */
	private void updateWebXmlEntry(Index index, IVirtualComponent component) {
		// Each config file container is treated as newly added, so every module it declares
		// arrives as an added module delta and is recreated.
		List configFileContainers = ConfigFileCache.getConfigFileContainers(component);
		if (null==configFileContainers||configFileContainers.isEmpty()){
			return;
		}
		Iterator iter = configFileContainers.iterator();
		while (iter.hasNext()) {
			IFile configFileContainer = (IFile) iter.next();
			WebXmlDelta webXmlDelta = WebXmlDelta.createAdded(index, configFileContainer);
			handle(index, webXmlDelta);
		}
	}
	
	private void updateStrutsConfigEntries(Index index, IVirtualComponent component) {
		// Config names from the descriptor are resolved against the component. Names with no file,
		// or with a file that does not exist, are skipped.
		Set configNames = StrutsModuleIndexing.getAllConfiguredStrutsConfigFromWebXml(component);
		if (configNames==null) return;
		Iterator iterator = configNames.iterator();
		while (iterator.hasNext()) {
			String configName = (String) iterator.next();
			IFile file = Model2Util.fileFor(component, configName);
			if (file != null && file.exists()) {
				handleStrutsConfig(index, file);
			}
		}			
	}
	
	/**
	 * Every write path fetches its index here through WebToolsIndexer.
	 */
	private Index getIndex(IVirtualComponent resource) {
                return WebToolsIndexer.getIndex(resource);					
	}
	
	private void handleAdded(IResourceDelta delta) {
		final IFile file = (IFile)delta.getResource();
		// The component comes from the file's project, so every file in that project writes to the
		// same index.
		Index index = getIndex(Model2Util.findComponent(file.getProject()));
		IIndexWriter writer = new IIndexWriter() {
			public void performWrite(Index index) {
				if (isWebXml(file)) {
					WebXmlDelta webXmlDelta = WebXmlDelta.createAdded(index, file);
					handle(index, webXmlDelta);
				}
				else if (isConfiguredStrutsConfig(file)) {
					handleStrutsConfig(index, file);
				}
			}
		};
		index.accept(writer);		
	}
	
	/**
	 * A removed descriptor yields a removed delta, which drops its modules. A removed struts
	 * config keeps its entry but loses all its property lists.
	 */
	private void handleRemoved(IResourceDelta delta) {
		final IFile file = (IFile)delta.getResource();
		Index index = getIndex(Model2Util.findComponent(file.getProject()));
		IIndexWriter writer = new IIndexWriter() {
			public void performWrite(Index index) {
				if (isWebXml(file)) {
					WebXmlDelta webXmlDelta = WebXmlDelta.createRemoved(index, file);
					handle(index, webXmlDelta);
				}
				else if (isConfiguredStrutsConfig(file)) {
					handleRemovedStrutsConfig(index, file);
				}			
			}
		};
		index.accept(writer);		
	}
	
	private void handleChanged(IResourceDelta delta) {
		final IFile file = (IFile)delta.getResource();
		Index index = getIndex(Model2Util.findComponent(file.getProject()));
		IIndexWriter writer = new IIndexWriter() {
			public void performWrite(Index index) {
				handleChanged(index,file);
			}
		};
		index.accept(writer);		
	}
	
	void handleChanged(Index index, IFile file) {
		if (isWebXml(file)) {
			WebXmlDelta webXmlDelta = WebXmlDelta.createChanged(index, file);
			handle(index, webXmlDelta);
		}
		else if (isConfiguredStrutsConfig(file)) {
			handleStrutsConfig(index, file);
		}
	}
	
	/**
	 * A descriptor delta holds one ModuleConfigDelta per affected module, and each one is applied
	 * in turn.
	 */
	void handle(Index index, WebXmlDelta webXmlDelta) {
		Iterator iterator = webXmlDelta.getModuleConfigDeltas();
		while (iterator.hasNext()) {
			ModuleConfigDelta moduleConfigDelta = (ModuleConfigDelta) iterator.next();
			handle(index, webXmlDelta, moduleConfigDelta);
		}
	}

	/**
	 * The numeric kinds are 0 for added, 1 for removed and 2 for changed; any other value is
	 * ignored.
	 */
	private void handle(Index index, WebXmlDelta webXmlDelta, ModuleConfigDelta moduleConfigDelta) {
		switch(moduleConfigDelta.getKind()) {
		case 0 : // added
			addModule(index, webXmlDelta, moduleConfigDelta);
			break;
		case 1 : // removed
			removeModule(index, webXmlDelta, moduleConfigDelta);
			break;
		case 2 : // changed
			changeModule(index, webXmlDelta, moduleConfigDelta);
			break;
		}
	}
		
	/**
	 * Creates the module entry if it is missing. It then appends the resolved config entries to
	 * any existing MODULE_CONFIG list rather than replacing that list.
	 */
	private void addModule(Index index, WebXmlDelta webXmlDelta, ModuleConfigDelta moduleConfigDelta) {
		IVirtualComponent component = Model2Util.findComponent(webXmlDelta.getFile());
		IndexEntry moduleEntry = getModuleEntry(index, component, moduleConfigDelta.getName(), true);
		IndexEntryPropertyList configs = index.
			getPropertyList(moduleEntry, StrutsModuleIndexing.MODULE_CONFIG);
		if (configs==null)
			configs = new IndexEntryPropertyList(StrutsModuleIndexing.MODULE_CONFIG);
		Iterator iterator = moduleConfigDelta.getAddedConfigs().iterator();
		while (iterator.hasNext()) {
			String configName = (String) iterator.next();
			// Converts a descriptor-relative name into the config file's full workspace path,
			// which is how config entries are keyed.
			configName = calculateConfigName(Model2Util.findComponent(webXmlDelta.getFile()), configName);
			IndexEntry configEntry = getConfigEntry(index, configName, true); 
			configs.add(configEntry);
		}
		index.setPropertyList(moduleEntry, configs);
	}
	
	/**
	 * Clears the module entry and its properties. It then drops the project's PROJECT entry if
	 * that entry no longer holds any modules; a missing module entry returns early.
	 */
	private void removeModule(Index index, WebXmlDelta webXmlDelta, ModuleConfigDelta moduleConfigDelta) {
		IVirtualComponent component = Model2Util.findComponent(webXmlDelta.getFile());
		IndexEntry moduleEntry = getModuleEntry(index, component, moduleConfigDelta.getName(), false);
		if (moduleEntry == null) return;
		ClearEntryAndProperties.perform(moduleEntry, index);
		IndexEntry projectEntry = getProjectEntry(index, webXmlDelta.getFile().getProject(), false);
		if (projectEntry != null) {
			evaluateForRemoval(index, projectEntry);
		}
	}

	/**
	 * Added configs are resolved to full paths before lookup. Removed configs are matched against
	 * entry values using the names exactly as the delta gives them, and the result replaces the
	 * module's list.
	 */
	private void changeModule(Index index, WebXmlDelta webXmlDelta, ModuleConfigDelta moduleConfigDelta) {
		IVirtualComponent component = Model2Util.findComponent(webXmlDelta.getFile());
		IndexEntry moduleEntry = getModuleEntry(index, component, moduleConfigDelta.getName(), true);
		IndexEntryPropertyList configs = index.
		getPropertyList(moduleEntry, StrutsModuleIndexing.MODULE_CONFIG);
		if (configs == null)
			configs = new IndexEntryPropertyList(StrutsModuleIndexing.MODULE_CONFIG);
		Iterator  iterator = moduleConfigDelta.getAddedConfigs().iterator();
		while (iterator.hasNext()) {
			String configName = (String) iterator.next();
			configName = calculateConfigName(Model2Util.findComponent(webXmlDelta.getFile()), configName);
			IndexEntry configEntry = getConfigEntry(index, configName, true); 
			configs.add(configEntry);
		}
		iterator = moduleConfigDelta.getRemovedConfigs().iterator();
		while (iterator.hasNext()) {
			String configName = (String) iterator.next();
			IndexEntry removed = findEntry(configName, configs);
			configs.remove(removed);
		}
		index.setPropertyList(moduleEntry, configs);
	}
	
	/**
	 * Walks from component entry to STRUTS_MODULE list to the module named by the argument,
	 * creating each missing level when create is true. On an empty index, the name "admin" with
	 * create set produces a COMPONENT entry, a one-element module list and the "admin" entry.
	 */
	private IndexEntry getModuleEntry(Index index, IVirtualComponent component, String name, boolean create) {
		IndexEntry projectEntry = getComponentEntry(index, component, create);
		if (projectEntry == null)
			return null;
		IndexEntryPropertyList modules = index.getPropertyList(projectEntry, StrutsModuleIndexing.STRUTS_MODULE, true);
		if (modules == null && create) {
			IndexEntry ret = null;
			modules = new IndexEntryPropertyList(StrutsModuleIndexing.STRUTS_MODULE);
			ret = new IndexEntry(name, StrutsModuleIndexing.STRUTS_MODULE);
			index.add(ret);
			modules.add(ret);
			index.setPropertyList(projectEntry, modules);
			return ret;
		}
		IndexEntry ret = findEntry(name, modules);
		if (ret == null && create) {
			ret = new IndexEntry(name, StrutsModuleIndexing.STRUTS_MODULE);
			index.add(ret);
			modules.add(ret);
			index.setPropertyList(projectEntry, modules);
		}
		return ret;
	}
	
	private IndexEntry getComponentEntry(Index index, IVirtualComponent component, boolean create) {
		// Component entries are keyed by component name with type COMPONENT; one is created only
		// when create is true.
		EntrySearch search = new EntrySearch(component.getName(), StrutsModuleIndexing.COMPONENT, index);
		search.runNested();
		IndexEntry ret = search.getResult();
		if (ret == null && create) {
			ret = new IndexEntry(component.getName(), StrutsModuleIndexing.COMPONENT);
			index.add(ret);
		}
		return ret;
	}
	
	private IndexEntry getProjectEntry(Index index, IProject project, boolean create) {
		// Project entries are keyed by project name with type PROJECT.
		EntrySearch search = new EntrySearch(project.getName(), StrutsModuleIndexing.PROJECT, index);
		search.runNested();
		IndexEntry ret = search.getResult();
		if (ret == null && create) {
			ret = new IndexEntry(project.getName(), StrutsModuleIndexing.PROJECT);
			index.add(ret);
		}
		return ret;
	}
	
	private IndexEntry getConfigEntry(Index index, IFile file, boolean create) {
		// Config entries are keyed by full workspace path, such as
		// "/Web/WebContent/WEB-INF/struts-config.xml".
		return getConfigEntry(index, file.getFullPath().toString(), create);
	}
	
	/**
	 * Search and create share the MODULE_CONFIG type, so each path maps to at most one entry that
	 * several modules can reference.
	 */
	private IndexEntry getConfigEntry(Index index, String configName, boolean create) {
		EntrySearch search = new EntrySearch(configName, StrutsModuleIndexing.MODULE_CONFIG, index);
		search.runNested();
		IndexEntry ret = search.getResult();
		if (ret == null && create) {
			ret = new IndexEntry(configName, StrutsModuleIndexing.MODULE_CONFIG);
			index.add(ret);
		}
		return ret;
	}

	/**
	 * Returns null when the name does not resolve to a file in the component.
	 */
	private String calculateConfigName(IVirtualComponent component, String configName) {
		IFile file = Model2Util.fileFor(component, configName);
		if (file == null) return null;
		return file.getFullPath().toString();
	}

	/**
	 * A linear scan that returns the first entry whose value equals the argument, or null if none
	 * matches.
	 */
	private IndexEntry findEntry(String value, IndexEntryPropertyList list) {
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			IndexEntry entry = (IndexEntry) iterator.next();
			if (entry.getValue().equals(value))
				return entry;
		}
		return null;
	}

	/**
	 * Rebuilds the config's CONFIG_TARGET list from the forward links the link collector finds in
	 * the file. The old list is read before it is replaced so that stale targets can be reviewed
	 * afterwards. notifier.end is reached only if nothing above throws.
	 */
	void handleStrutsConfig(Index index, IFile file) {
		WebToolsIndexer.LinkCollectorNotifier notifier = new WebToolsIndexer.LinkCollectorNotifier();
		ILinkTag[] links = WebToolsIndexer.getLinks(file, notifier);
	
		IndexEntry configEntry = getConfigEntry(index, file, true);
		IndexEntryPropertyList originalTargets = index.getPropertyList(configEntry, StrutsModuleIndexing.CONFIG_TARGET, true);
		IndexEntryPropertyList newTargets = new IndexEntryPropertyList(StrutsModuleIndexing.CONFIG_TARGET);
		
		//	just want to grab the module path for the file we're indexing
		IPath moduleFolderPath = Model2Util.getWorkspaceRelativeDocRootPath(Model2Util.findComponent(file));

		//	necessary for Link.getProperties() model retrieval
		WebArtifactEdit artifactEdit = null;
		artifactEdit = WebArtifactEdit.getWebArtifactEditForRead(file.getProject());
		WebApp webApp = null;
		if (null!=artifactEdit){
			webApp = artifactEdit.getWebApp();
		}
		
		//	get modules associated with this struts-config.xml
		//	for module-relative paths, if just one module, use that
		StrutsModuleIndexing.ModuleMembershipsReader membershipReader = new  StrutsModuleIndexing.ModuleMembershipsReader();
		membershipReader.file = file;
		membershipReader.performRead(index);
		Collection mr = membershipReader.getMemberships();
		
		// If the collector returns no links, the config's target list becomes empty.
		if (links!=null){
			// store properties for paths, if available. 
			IContainer docRootContainer = null;
			IProject project = file.getProject();
			IPath serverContextRoot = WebXmlUtil.getServerContextRoot(project);
			for (int i = 0; i < links.length; i++) {
				Link link = (Link) links[i];
				link.setActualServerContextRoot(serverContextRoot.toString(), project);
        		// The doc root container is resolved from the first link only and reused for every
        		// later link.
        		if (docRootContainer == null){
        			String docRootLocation = ((Link)links[i]).getDocRootLocation();
        			docRootContainer = ProjectUtil.getContainerOfPath(new Path(docRootLocation));
        		}
    			try {
    				link.getProperties(webApp, docRootContainer);
    			} catch (LinkException le) {
    				StrutsPlugin.getLogger().log(le);
    			}
    		
				// only forward paths are indexed
				if (isForwardLink(link) && !link.isServletMapping()) {
					IPath targetResourcePath = null;
					// A module-relative path is built as doc root, then the module name only if
					// the file belongs to exactly one module, then the raw link. For example,
					// "/Web/WebContent" with the sole module "admin" and link "main.jsp" gives
					// "/Web/WebContent/admin/main.jsp". With zero or several modules, the module
					// segment is left out.
					if (link instanceof ModuleRelativeLink ){
						int size = mr.size();
						targetResourcePath = moduleFolderPath;
						if (size==1){
							Iterator itr = mr.iterator();
							if (itr.hasNext()){
								targetResourcePath = targetResourcePath.append(((IndexEntry)itr.next()).getValue());
							}
						}
						targetResourcePath = targetResourcePath.append(link.getRawLink());
					}
					else {				
						targetResourcePath =  link.getTargetResourceFullPath();
					}
					
					if (targetResourcePath!= null ){
						// Target entries are keyed by path and created if missing, so configs that
						// point to the same page share one entry.
						IndexEntry targetEntry = lookupTarget(index, targetResourcePath.toString(), true);
						if (targetEntry != null) {
							newTargets.add(targetEntry);
						}				
					}
				}
			}
		}
		
		// The new list replaces the old one before the old targets are reviewed, so holder counts
		// no longer include this config.
		index.setPropertyList(configEntry, newTargets);
		
		if (originalTargets != null) {
			Iterator iterator = originalTargets.iterator();
			while (iterator.hasNext()) {
				IndexEntry targetEntry = (IndexEntry) iterator.next();
				evaluateForRemoval(index, targetEntry);
			}	
		}
		
		notifier.end();
	}
	
	private IndexEntry lookupTarget(Index index, String targetPath, boolean create) {
		EntrySearch search = new EntrySearch(targetPath, StrutsModuleIndexing.CONFIG_TARGET, index);
		search.runNested();
		IndexEntry ret = search.getResult();
		if (ret == null && create) {
			ret = new IndexEntry(targetPath, StrutsModuleIndexing.CONFIG_TARGET);
			index.add(ret);
		}
		return ret;
	}

	/**
	 * True when the tag name ends with "forward", or when it ends with "action" and the link comes
	 * from the attribute "forward". For example, the forward attribute of an action tag matches,
	 * while its path attribute does not.
	 */
	private boolean isForwardLink(Link link) {
		if (link.getTagName() == null) return false;
		if (link.getTagName().endsWith("forward") || (link.getTagName().endsWith("action") && link.getAttributeName().equals("forward"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return true;
		return false;
	}
	
	/**
	 * Unsets every property list on the config entry, but the entry itself stays, and the targets
	 * it pointed to are not reviewed for removal.
	 */
	void handleRemovedStrutsConfig(Index index, IFile file) {
		IndexEntry configEntry = getConfigEntry(index, file, false);
		if (configEntry != null) {
			List properties = index.getProperties(configEntry);
			if (properties != null) {
				Iterator iterator = properties.iterator();
				while (iterator.hasNext()) {
					EntryType type = (EntryType) iterator.next();
					index.unsetPropertyList(configEntry, type);
				}
			}
		}				
	}
	
	boolean isConfiguredStrutsConfig(IFile file) {
		return StrutsModuleIndexing.isConfiguredStrutsConfig(file);
	}
	
	/**
	 * "web.xml" here means any file ConfigFileCache reports as a config file container.
	 */
	boolean isWebXml(IFile file) {
		return ConfigFileCache.isConfigFileContainer(file);
	}
	
	/**
	 * Only PROJECT and CONFIG_TARGET entries are reviewed; entries of any other type are left
	 * alone.
	 */
	private void evaluateForRemoval(Index index, IndexEntry entry) {
		if (entry.getType().equals(StrutsModuleIndexing.PROJECT))
			evalRemoveProject(index, entry);
		else if (entry.getType().equals(StrutsModuleIndexing.CONFIG_TARGET))	
			evalRemoveConfigTarget(index, entry);
	}

	/**
	 * A target is cleared once no entry holds it in a property list, for example after the last
	 * config that forwarded to it was reindexed.
	 */
	private void evalRemoveConfigTarget(Index index, IndexEntry entry) {
		List holders = index.getPropertyHolders(entry);
		if (holders.size() == 0)
			ClearEntryAndProperties.perform(entry, index);
	}

	/**
	 * A project entry is cleared when it has no STRUTS_MODULE list or that list is empty.
	 */
	private void evalRemoveProject(Index index, IndexEntry entry) {
		IndexEntryPropertyList modules = index.getPropertyList(entry, StrutsModuleIndexing.STRUTS_MODULE);
		if (modules == null || modules.size() == 0)
			ClearEntryAndProperties.perform(entry, index);		
	}

	
}
