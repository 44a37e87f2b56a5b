// Stand-in: the mapping engine's RDBDomainActionProvider (com.ibm.msl.mapping.rdb.ui, not available); only the members callers use.
package com.ibm.msl.mapping.rdb.ui.actions;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.ui.actions.ExtensibleMappingActionSet;
import com.ibm.msl.mapping.ui.actions.ExtensibleMappingMenuDescriptor;
import com.ibm.msl.mapping.ui.actions.ExtensibleMappingToolbarDescriptor;
import com.ibm.msl.mapping.ui.registry.IMappingMenuDescriptor;
import com.ibm.msl.mapping.ui.registry.IMappingToolbarDescriptor;

/**
 * The actions of the RDB mapping domain in the map editor and where they show: its action set and the layouts of the
 * toolbar, action bar and context menu. Each layout call gives a new descriptor, which domains built on this one extend.
 * The layouts hold the sections callers place their actions in; the engine's own actions in them are given by no file.
 */
public class RDBDomainActionProvider {
	/** The cache mapping actions (put, get, remove, return, failure). */
	private static final Set<String> CACHE_ACTION_IDS = new HashSet<String>(Arrays.asList(
			"com.ibm.msl.mapping.ui.cachePutAction", //$NON-NLS-1$
			"com.ibm.msl.mapping.ui.cacheGetAction", //$NON-NLS-1$
			"com.ibm.msl.mapping.ui.cacheRemoveAction", //$NON-NLS-1$
			"com.ibm.msl.mapping.ui.cacheReturnAction", //$NON-NLS-1$
			"com.ibm.msl.mapping.ui.cacheFailureAction")); //$NON-NLS-1$

	/** Whether the action is offered for the map: the domain's action set supports it. */
	public boolean isActionSupported(MappingRoot root, String id) {
		ExtensibleMappingActionSet actionSet = getExtensibleMappingActionSet();
		return actionSet != null && actionSet.isActionSupported(id);
	}

	/** Whether the action creates or edits a cache mapping. */
	protected boolean isActionForCacheMapping(String id) {
		return CACHE_ACTION_IDS.contains(id);
	}

	public IMappingToolbarDescriptor getToolbarDescriptor() {
		ExtensibleMappingToolbarDescriptor toolbar = new ExtensibleMappingToolbarDescriptor();
		toolbar.createSection("separator.add"); //$NON-NLS-1$
		toolbar.createSection("separator.create.mappings"); //$NON-NLS-1$
		return toolbar;
	}

	public IMappingMenuDescriptor getActionBarDescriptor() {
		return new ExtensibleMappingMenuDescriptor();
	}

	public IMappingMenuDescriptor getContextMenuDescriptor() {
		ExtensibleMappingMenuDescriptor menu = new ExtensibleMappingMenuDescriptor();
		menu.addSeparator("separator.io"); //$NON-NLS-1$
		menu.addSeparator("separator.create.mappings"); //$NON-NLS-1$
		return menu;
	}

	/** The domain's actions: every action but the creation of a new map, which the RDB domain filters out. */
	public ExtensibleMappingActionSet getExtensibleMappingActionSet() {
		ExtensibleMappingActionSet actionSet = new ExtensibleMappingActionSet();
		actionSet.addUnsupportedActionFilter("com.ibm.msl.mapping.ui.createMapAction"); //$NON-NLS-1$
		return actionSet;
	}
}
