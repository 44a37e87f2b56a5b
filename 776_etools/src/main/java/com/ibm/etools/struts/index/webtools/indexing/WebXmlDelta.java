/*
 * Works out, at construction time, one ModuleConfigDelta for each Struts module affected when a
 * component's web.xml is added, removed or changed. Current module and configuration names come
 * from the ConfigFileCache of the file's component. Old ones come from the module and
 * configuration entries under that component's entry in the index. Because the constructor does
 * all the work, the index and the cache must both be readable when a factory is called; the object
 * then only hands out the results.
 */
package com.ibm.etools.struts.index.webtools.indexing;

import com.ibm.etools.index.Index;
import com.ibm.etools.index.IndexEntry;
import com.ibm.etools.index.IndexEntryPropertyList;
import com.ibm.etools.index.search.EntrySearch;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.config.file.identifiers.ConfigFileCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WebXmlDelta {
	public static final int ADDED = 0;
	public static final int REMOVED = 1;
	public static final int CHANGED = 2;
	
	/**
	 * Filled once during construction and not changed afterwards.
	 */
	private List moduleConfigDeltas = new ArrayList();
	private IFile file;
	private int kind;
	private Index index;
	/**
	 * Caches the component's index entry after the first successful search; a null result is not
	 * cached, so a later call searches again.
	 */
	private IndexEntry componentEntry = null;
	
	private WebXmlDelta(Index index, IFile file, int kind) {
		this.index = index;
		this.file = file;
		this.kind = kind;
		calculateDelta();
	}
	
	public static final WebXmlDelta createAdded(Index index, IFile file) {
		return new WebXmlDelta(index, file, ADDED);
	}
	
	public static final WebXmlDelta createRemoved(Index index, IFile file) {
		return new WebXmlDelta(index, file, REMOVED);
	}
	
	public static final WebXmlDelta createChanged(Index index, IFile file) {
		return new WebXmlDelta(index, file, CHANGED);
	}

	public Iterator getModuleConfigDeltas() {
		return moduleConfigDeltas.iterator();
	}
	
	public IFile getFile() {
		return file;
	}
	
	private void calculateDelta() {
		switch (kind) {
			case ADDED:
				calculateAdded();
				break;
			case REMOVED:
				calculateRemoved();
				break;
			case CHANGED:
				calculateChanged();
				break;
		}
	}
	
	private void calculateAdded() {
		List currentModuleNames = getCurrentModuleNames();
		String moduleName;
		
		for (Iterator i = currentModuleNames.iterator(); i.hasNext();) {
			moduleName = (String)i.next();
			
			addAdded(moduleName);
		}
	}
	
	private void calculateRemoved() {
		List oldModuleNames = getOldModuleNames();
		String moduleName;

		for (Iterator i = oldModuleNames.iterator(); i.hasNext();) {
			moduleName = (String) i.next();
			
			addRemoved(moduleName);
		}
	}
	
	/**
	 * Modules in both sets give a changed delta even when their configuration lists match, so that
	 * delta reports every name as unchanged. Modules only in the current set are added, and
	 * modules left in the old set are removed. Example: current {a, b} and old {b, c} give b
	 * changed, a added and c removed.
	 */
	private void calculateChanged() {
		HashSet currentModuleNames = new HashSet(getCurrentModuleNames());
		HashSet oldModuleNames = new HashSet(getOldModuleNames());
		String moduleName;
		
		for (Iterator i = currentModuleNames.iterator(); i.hasNext();) {
			moduleName = (String) i.next();
			
			if (oldModuleNames.contains(moduleName)) {
				addChanged(moduleName);
				oldModuleNames.remove(moduleName);
			}
			else {
				addAdded(moduleName);
			}
		}
		
		for (Iterator i = oldModuleNames.iterator(); i.hasNext();) {
			moduleName = (String) i.next();
			
			addRemoved(moduleName);
		}
	}
	
	private List getCurrentModuleNames() {
		return ConfigFileCache.getConfigFileCacheForComponent(getComponent()).getModuleNames();
	}
	
	/**
	 * Reads module names from the STRUTS_MODULE property list of the component's entry. An
	 * unindexed component or an absent list gives an empty list.
	 */
	private List getOldModuleNames() {
		List ret = new ArrayList();
		
		// if the component is not indexed, no property to calculate from
		IndexEntry componentEntry = getComponentEntry();
		if (componentEntry == null)
			return ret;
		
		// get all module entries from the index
		IndexEntryPropertyList modules = getModuleEntries(getComponentEntry());
		
		if (modules != null) {
			// for each module entry get the module name
			for (Iterator i = modules.iterator(); i.hasNext();) {
				IndexEntry moduleEntry = (IndexEntry) i.next();
				String stringValue = moduleEntry.getValue();
				
				ret.add(stringValue);
			}
			
			return ret;
		}
		else {
			// no modules entries found for the component, so nothing to return
			return ret;
		}
	}
	
	/**
	 * Current names come from the configuration cache and old names from the index. When the
	 * module has no index entry, the old list is empty, so every current configuration shows as
	 * added.
	 */
	private void addChanged(String moduleName) {
		List currentConfigs = ConfigFileCache.getConfigFileCacheForComponent(getComponent()).getWebModuleRelativeConfigFileNamesForModule(moduleName, false);
		IndexEntry moduleEntry = getModuleEntry(moduleName);
		List oldConfigs;
		if (moduleEntry == null) {
			oldConfigs = Collections.EMPTY_LIST;
		}
		else {
			oldConfigs = getModuleConfigNames(moduleEntry);	
		}

		// calculate delta & create moduleConfigDelta
		moduleConfigDeltas.add(ModuleConfigDelta.createChanged(moduleName, oldConfigs, currentConfigs));
	}
	
	/**
	 * moduleName comes from getOldModuleNames, which reads the same property list that
	 * getModuleEntry searches.
	 */
	private void addRemoved(String moduleName) {
		IndexEntry moduleEntry = getModuleEntry(moduleName);
		List oldConfigs = getModuleConfigNames(moduleEntry);
		
		moduleConfigDeltas.add(ModuleConfigDelta.createRemoved(moduleName, oldConfigs));
	}
	
	private void addAdded(String moduleName) {
		List currentConfigs = ConfigFileCache.getConfigFileCacheForComponent(getComponent()).getWebModuleRelativeConfigFileNamesForModule(moduleName, false);
		
		moduleConfigDeltas.add(ModuleConfigDelta.createAdded(moduleName, currentConfigs));
	}	

	/**
	 * The component is found again from the file on each call rather than stored.
	 */
	private IVirtualComponent getComponent() {
		return Model2Util.findComponent(file);
	}
	
	private IndexEntry getComponentEntry() {
		if (componentEntry == null) {
			EntrySearch search = new EntrySearch(getComponent().getName(), StrutsModuleIndexing.COMPONENT, index);
			search.runNested();
			componentEntry = search.getResult();
		}
		return componentEntry;
	}
	
	private IndexEntryPropertyList getModuleEntries(IndexEntry componentEntry) {
		return index.getPropertyList(componentEntry, StrutsModuleIndexing.STRUTS_MODULE);
	}
	
	/**
	 * Scans the component's module entries and returns the first one whose value equals the name,
	 * or null if none matches.
	 */
	private IndexEntry getModuleEntry(String moduleName) {
		IndexEntryPropertyList entries = getModuleEntries(getComponentEntry());
		IndexEntry entry;
		
		for (Iterator i = entries.iterator(); i.hasNext();) {
			entry = (IndexEntry)i.next();
			if (entry.getValue().equals(moduleName)) {
				return entry;
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the configuration values held by a module entry, or an empty list when the entry has
	 * no MODULE_CONFIG list.
	 */
	private List getModuleConfigNames(IndexEntry moduleEntry) {
		IndexEntryPropertyList configNameEntries = index.getPropertyList(moduleEntry, StrutsModuleIndexing.MODULE_CONFIG);
		List ret = new ArrayList();
		
		if (configNameEntries != null) {
			IndexEntry configEntry;
			
			for (Iterator iterator = configNameEntries.iterator(); iterator.hasNext();) {
				configEntry = (IndexEntry)iterator.next();
				
				ret.add(configEntry.getValue());
			}
			
			return ret;
		}
		else {
			return ret;
		}
	}
}
