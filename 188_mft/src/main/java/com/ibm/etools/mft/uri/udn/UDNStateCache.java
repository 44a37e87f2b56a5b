/*
 * Keeps a simulated flag for each project name in a map, which is loaded from a metadata store
 * when the cache is built and saved through that store after each change. A project that is not in
 * the map counts as not simulated, and addProject resets a project to false.
 */
package com.ibm.etools.mft.uri.udn;

import com.ibm.etools.mft.meta.IMetadataStore;
import com.ibm.etools.mft.meta.MetadataStoreImpl;
import com.ibm.etools.mft.uri.URIPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache a map of project names to a flag indicating the simulated state of the project.
 * 
 */
public class UDNStateCache {

	public final static String VERSION = "7.0.0"; //$NON-NLS-1$
	/**
	 * The store name includes VERSION, so with "7.0.0" it is "PluginNodeState_7.0.0".
	 */
	private final static String CACHE_FILE_NAME = "PluginNodeState_" + VERSION; //$NON-NLS-1$
	
	private Map<String, Boolean> project2state;
	
	private IMetadataStore metadataStore = null;
	
	/**
	 * Create a UDNStateCache, restoring any previously stored state.
	 */
	public UDNStateCache() {
		this.project2state = new HashMap<String, Boolean>();
		// The store first gets the new empty map; if a stored Map loads, project2state is replaced
		// by that map.
		metadataStore = new MetadataStoreImpl(URIPlugin.getInstance(), project2state, CACHE_FILE_NAME);
		if (metadataStore.loadState() && (metadataStore.getStoredObject() instanceof Map)) {
			this.project2state = (Map <String, Boolean>) metadataStore.getStoredObject();
		}
	}
	
	public boolean isProjectSimulated(String projectName) {
		// Checking the key first avoids unboxing a missing entry, so an unknown project yields
		// false.
		if (project2state.containsKey(projectName))
			return project2state.get(projectName).booleanValue();
		else
			return false;
	}
	
	public void setProjectSimulated(String projectName, boolean simulated) {
		project2state.put(projectName, new Boolean(simulated));
		if (metadataStore != null)
			metadataStore.saveState();
	}
	
	public void addProject(String projectName) {
		project2state.put(projectName, Boolean.FALSE);
		if (metadataStore != null)
			metadataStore.saveState();
	}
	
	public void removeProject(String projectName) {
		project2state.remove(projectName);
		if (metadataStore != null)
			metadataStore.saveState();
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		if (!project2state.isEmpty()) {
			// Writes one "name : simulated=true|false" line per project, in the map's own
			// iteration order.
			for (String projectName : project2state.keySet()) {
				buffer.append(projectName);
				buffer.append(" : "); //$NON-NLS-1$
				buffer.append("simulated="); //$NON-NLS-1$
				if (project2state.get(projectName).booleanValue())
					buffer.append("true"); //$NON-NLS-1$
				else
					buffer.append("false"); //$NON-NLS-1$
				buffer.append("\n"); //$NON-NLS-1$	
			}	
		} else {
			buffer.append("project2state IS EMPTY"); //$NON-NLS-1$
		}
		return buffer.toString();
	}
}
