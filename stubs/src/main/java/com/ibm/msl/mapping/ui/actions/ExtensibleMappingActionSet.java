// Stand-in: the mapping engine's ExtensibleMappingActionSet (com.ibm.msl.mapping.ui, not available).
package com.ibm.msl.mapping.ui.actions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the mapping engine's ExtensibleMappingActionSet (com.ibm.msl.mapping.ui, not available): the actions a
 * mapping domain offers in the map editor. A set may wrap the set of a more general domain and layer on top of it:
 * actions it adds as supported, actions it filters out (or lets through again), and the delegates (by delegate id) that
 * run its actions instead of the general ones. A set that wraps none supports every action it does not filter.
 */
public class ExtensibleMappingActionSet {
	private final ExtensibleMappingActionSet parent;
	private final Set<String> supported = new HashSet<String>();
	private final Set<String> filtered = new HashSet<String>();
	private final Set<String> unfiltered = new HashSet<String>();
	private final Map<String, String> delegateOverrides = new HashMap<String, String>();

	public ExtensibleMappingActionSet() {
		this(null);
	}

	/** A set layered on the given one (which it does not change). */
	public ExtensibleMappingActionSet(ExtensibleMappingActionSet parent) {
		this.parent = parent;
	}

	/** Runs the action through the delegate with the given id instead of its own one. */
	public void addDelegateOverride(String actionId, String delegateId) {
		delegateOverrides.put(actionId, delegateId);
	}

	/** The id of the delegate that runs the action, set here or in the wrapped set; null when none is set. */
	public String getDelegateOverride(String actionId) {
		String delegateId = delegateOverrides.get(actionId);
		if (delegateId == null && parent != null) {
			delegateId = parent.getDelegateOverride(actionId);
		}
		return delegateId;
	}

	public void addSupportedAction(String actionId) {
		supported.add(actionId);
	}

	/** Filters the action out of the set. */
	public void addUnsupportedActionFilter(String actionId) {
		unfiltered.remove(actionId);
		filtered.add(actionId);
	}

	/** Lets through an action that this set or the wrapped set filters out. */
	public void removeUnsupportedActionFilter(String actionId) {
		filtered.remove(actionId);
		unfiltered.add(actionId);
	}

	/** Whether the action is filtered out, here or (unless let through here) in the wrapped set. */
	public boolean isFiltered(String actionId) {
		if (filtered.contains(actionId)) {
			return true;
		}
		if (unfiltered.contains(actionId)) {
			return false;
		}
		return parent != null && parent.isFiltered(actionId);
	}

	/** Whether the set offers the action: not filtered, and added here or offered by the wrapped set (a set that wraps none offers every action). */
	public boolean isActionSupported(String actionId) {
		if (isFiltered(actionId)) {
			return false;
		}
		if (supported.contains(actionId) || unfiltered.contains(actionId)) {
			return true;
		}
		return parent == null || parent.isActionSupported(actionId);
	}
}
