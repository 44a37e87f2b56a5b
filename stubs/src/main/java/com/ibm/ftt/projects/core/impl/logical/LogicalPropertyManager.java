/*
 * Stand-in for the maker's z/OS logical projects model (com.ibm.ftt.projects.*), which no registry serves:
 * added for the MFS editor (179_ui). Only the members the project calls are present; no z/OS host is
 * reachable here, so a member's contents can't be read.
 */
package com.ibm.ftt.projects.core.impl.logical;

import java.util.HashMap;
import java.util.Map;

/** The persistent properties of logical resources (set by the project; none from a host). */
public class LogicalPropertyManager {
	private static final LogicalPropertyManager MANAGER = new LogicalPropertyManager();
	private final Map<Object, Map<String, String>> values = new HashMap<Object, Map<String, String>>();

	public static LogicalPropertyManager getManager() {
		return MANAGER;
	}

	/** The property of the resource, or null. */
	public synchronized String getPersistentProperty(Object resource, String name) {
		Map<String, String> v = values.get(resource);
		if (v != null && v.containsKey(name))
			return v.get(name);
		if (resource instanceof com.ibm.ftt.projects.zos.zoslogical.ILZOSDataSetMember)
			return ((com.ibm.ftt.projects.zos.zoslogical.ILZOSDataSetMember) resource).getPersistentProperty(name);
		return null;
	}

	public synchronized void setPersistentProperty(Object resource, String name, String value) {
		Map<String, String> v = values.get(resource);
		if (v == null)
			values.put(resource, v = new HashMap<String, String>());
		v.put(name, value);
	}
}
