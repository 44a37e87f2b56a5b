/*
 * A single shared cache holding the file sets that builders read up front, plus builder
 * registration data. setCache adds to the added, changed and removed sets and sets a flag, and
 * clearCache empties the sets and resets the flag. natureToBuilderMap holds builder ids per nature
 * in registration order. getLastBuilderId looks up the last registered builder in a project's
 * build spec, computing it on first use and storing the result per project.
 */
package com.ibm.etools.mft.builder;

import com.ibm.etools.mft.builder.internal.Trace;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;

/**
 * Holds a collection of file changes (as with the PreAutoBuild event) so that builders can
 * accept them upfront, and records the builders registered for each nature.
 */
public class BuilderCache {
	/**
	 * The getters return these live sets, so changes made by callers show up in the cache
	 * directly.
	 */
	private Set added = new HashSet();

	private Set changed = new HashSet();

	private Set removed = new HashSet();

	/**
	 * True from the first setCache call until clearCache runs.
	 */
	private boolean cacheSet = false;

	private Map projectToLastBuilderMap = new HashMap();

	private Map natureToBuilderMap = new HashMap();
	
	private static final String[] EMPTY_BUILDERS = new String[0];

	private static BuilderCache instance = null;

	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static BuilderCache getInstance() {
	    if (instance == null) {
	        instance = new BuilderCache();
	    }
	    return instance;
	}

	private BuilderCache() {
	}

	public final Set getAddedFileCache() {
		return added;
	}

	public final Set getChangedFileCache() {
		return changed;
	}

	public final Set getRemovedFileCache() {
		return removed;
	}

	/**
	 * Adds to the existing contents instead of replacing them, so repeated calls before clearCache
	 * build up the union.
	 */
	public void setCache(Set add, Set change, Set remove) {
		added.addAll(add);
		changed.addAll(change);
		removed.addAll(remove);
		cacheSet = true;
	}

	public boolean isCacheSet() {
		return cacheSet;
	}

	public void clearCache() {
		cacheSet = false;
		added.clear();
		changed.clear();
		removed.clear();
	}

	/**
	 * Returns the builder id of the last command in build-spec order whose builder is registered
	 * under any nature. For example, with the spec [a, b, c] where only a and b are registered,
	 * the result is b. Returns null if the project is closed, does not exist, or its description
	 * cannot be read.
	 */
	public String calculateLastBuilderId(IProject project) {
		String result = null;

		if (project.isOpen() && project.exists()) {
			try {
				ICommand[] builders = project.getDescription().getBuildSpec();

				for (int i = 0; i < builders.length; i++) {
					if (builderExists(builders[i].getBuilderName())) {
						result = builders[i].getBuilderName();
					}
				}
			} catch (CoreException e) {
				Trace.trace("BuilderCache.calculateLastBuilderId: " //$NON-NLS-1$
						+ "Cannot get project description."); //$NON-NLS-1$
			}
		}

		return result;
	}

	private boolean builderExists(String builderId) {
		Collection builderSets = natureToBuilderMap.values();
		Iterator iter = builderSets.iterator();
		while (iter.hasNext()) {
			Set builders = (Set) iter.next();
			if (builders.contains(builderId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A null result is stored too, but get then returns null again, so a project with no
	 * registered builder is recalculated on every call.
	 */
	public String getLastBuilderId(IProject project) {
		String result = (String) projectToLastBuilderMap.get(project);
		if (result == null) {
			result = calculateLastBuilderId(project);
			projectToLastBuilderMap.put(project, result);
		}
		return result;
	}

	public void setLastBuilderId(IProject project, String builderId) {
		projectToLastBuilderMap.put(project, builderId);
	}
	
	/**
	 * eventBroker becomes false if the named plugin descriptor is found or the lookup throws. In
	 * that case the first call for the message flow nature installs a fixed ordered list of seven
	 * builder ids, and builderId is ignored on that call and on all later calls for this nature.
	 * Every other call appends builderId; the LinkedHashSet keeps the order of registration and
	 * ignores duplicates.
	 */
	public void addRegisteredBuilderId(String natureId, String builderId) {
		Set builders = (Set) natureToBuilderMap.get(natureId);

		boolean eventBroker = true;
		
		try {
			IPluginDescriptor desc = Platform.getPluginRegistry().getPluginDescriptor("com.ibm.etools.mft.ibmnodes"); //$NON-NLS-1$
			if (desc != null) {
				// Only set it to false if optional message broker plugin is available
				eventBroker = false;
			}
		} catch (Exception e) {
			eventBroker = false;
		}
		
		if (!eventBroker && natureId.equals("com.ibm.etools.sfm.mft.flow.messageflownature")) { //$NON-NLS-1$
			if (builders == null) {
				builders = new LinkedHashSet();
				builders.add("com.ibm.etools.sfm.mft.rdb.schxmibuilder"); //$NON-NLS-1$
				builders.add("com.ibm.etools.sfm.mft.rdb.tblxmibuilder"); //$NON-NLS-1$
				builders.add("com.ibm.etools.sfm.mft.rdb.dbxmibuilder"); //$NON-NLS-1$
				builders.add("com.ibm.etools.sfm.mft.esql.lang.esqllangbuilder"); //$NON-NLS-1$
				builders.add("com.ibm.etools.sfm.mft.mapping.builder.mappingbuilder"); //$NON-NLS-1$
				builders.add("com.ibm.etools.sfm.mft.flow.msgflowxsltbuilder"); //$NON-NLS-1$
				builders.add("com.ibm.etools.sfm.mft.flow.msgflowbuilder"); //$NON-NLS-1$
				natureToBuilderMap.put(natureId, builders);
			}
		} else { 
			if (builders == null) {
				builders = new LinkedHashSet();
				natureToBuilderMap.put(natureId, builders);
			}
			builders.add(builderId);
		}
		
	}

	/**
	 * Returns a new array in registration order, or the shared empty array for a nature that has
	 * no builders.
	 */
	public String[] getBuildersForNature(String natureId) {
		Set builders = (Set) natureToBuilderMap.get(natureId);
		if (builders == null) {
			return EMPTY_BUILDERS;
		} else {
			return (String[]) builders.toArray(new String[builders.size()]);
		}
	}
}
