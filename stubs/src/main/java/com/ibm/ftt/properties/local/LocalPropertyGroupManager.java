/*
 * Stand-in for the z/OS property groups of the maker's z/OS tools (com.ibm.ftt.properties): named
 * groups of category instances (COBOL, PL/I, JCL, link settings) kept per z/OS system and associated
 * with local resources. The property group associated with each local resource (in memory); a
 * resource without one takes its nearest parent's.
 */
package com.ibm.ftt.properties.local;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IResource;

import com.ibm.ftt.properties.IPropertyGroup;

public class LocalPropertyGroupManager {

	private static final LocalPropertyGroupManager INSTANCE = new LocalPropertyGroupManager();

	private final Map<IResource, IPropertyGroup> current = new HashMap<IResource, IPropertyGroup>();

	public static LocalPropertyGroupManager getLocalPropertyGroupManager() {
		return INSTANCE;
	}

	public IPropertyGroup getCurrentPropertyGroup(IResource resource) throws IllegalResourceException {
		return getCurrentPropertyGroup(resource, true);
	}

	/** The group of the resource; with inherit, the nearest parent's when it has none. Null when none. */
	public synchronized IPropertyGroup getCurrentPropertyGroup(IResource resource, boolean inherit) throws IllegalResourceException {
		check(resource);
		IResource r = resource;
		while (r != null) {
			IPropertyGroup g = current.get(r);
			if (g != null || !inherit)
				return g;
			r = r.getParent();
		}
		return null;
	}

	public synchronized void setCurrentPropertyGroup(IResource resource, IPropertyGroup group) throws IllegalResourceException {
		check(resource);
		if (group == null)
			current.remove(resource);
		else
			current.put(resource, group);
	}

	private static void check(IResource resource) throws IllegalResourceException {
		if (resource == null)
			throw new IllegalResourceException("No resource"); //$NON-NLS-1$
		if (resource.getType() == IResource.ROOT || !resource.getProject().isAccessible())
			throw new IllegalResourceException(resource.getFullPath() + " cannot carry a property group"); //$NON-NLS-1$
	}
}
