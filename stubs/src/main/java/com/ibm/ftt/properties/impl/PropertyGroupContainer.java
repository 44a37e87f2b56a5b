/*
 * Stand-in for the z/OS property groups of the maker's z/OS tools (com.ibm.ftt.properties): named
 * groups of category instances (COBOL, PL/I, JCL, link settings) kept per z/OS system and associated
 * with local resources. The property groups of one system, names unique ignoring case.
 */
package com.ibm.ftt.properties.impl;

import java.util.ArrayList;
import java.util.List;

import com.ibm.ftt.properties.DuplicatePropertyGroupException;
import com.ibm.ftt.properties.IPropertyGroup;
import com.ibm.ftt.properties.IPropertyGroupContainer;

public class PropertyGroupContainer implements IPropertyGroupContainer {
	private final String name;
	private final List<IPropertyGroup> groups = new ArrayList<IPropertyGroup>();

	public PropertyGroupContainer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public synchronized List<IPropertyGroup> getPropertyGroups() {
		return new ArrayList<IPropertyGroup>(groups);
	}

	public synchronized IPropertyGroup createPropertyGroup(String groupName, String description) throws DuplicatePropertyGroupException {
		for (IPropertyGroup g : groups) {
			if (g.getName().equalsIgnoreCase(groupName))
				throw new DuplicatePropertyGroupException("Property group " + groupName + " already exists on " + name); //$NON-NLS-1$ //$NON-NLS-2$
		}
		IPropertyGroup group = new PropertyGroup(groupName, description);
		groups.add(group);
		return group;
	}
}
