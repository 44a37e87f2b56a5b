/*
 * Stand-in for the z/OS property groups of the maker's z/OS tools (com.ibm.ftt.properties): named
 * groups of category instances (COBOL, PL/I, JCL, link settings) kept per z/OS system and associated
 * with local resources. A named group of category instances.
 */
package com.ibm.ftt.properties.impl;

import java.util.ArrayList;
import java.util.List;

import com.ibm.ftt.properties.DuplicateInstanceException;
import com.ibm.ftt.properties.ICategoryInstance;
import com.ibm.ftt.properties.IPropertyGroup;

public class PropertyGroup implements IPropertyGroup {
	private final String name;
	private final String description;
	private final List<ICategoryInstance> instances = new ArrayList<ICategoryInstance>();

	public PropertyGroup(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public List<ICategoryInstance> getCategoryInstances() {
		return new ArrayList<ICategoryInstance>(instances);
	}

	public void addCategoryInstance(ICategoryInstance instance) throws DuplicateInstanceException {
		for (ICategoryInstance i : instances) {
			if (i.getCategory().getName().equals(instance.getCategory().getName()))
				throw new DuplicateInstanceException("Group " + name + " already holds category " + i.getCategory().getName()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		instances.add(instance);
	}
}
