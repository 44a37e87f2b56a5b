/*
 * Stand-in for the z/OS property groups of the maker's z/OS tools (com.ibm.ftt.properties): named
 * groups of category instances (COBOL, PL/I, JCL, link settings) kept per z/OS system and associated
 * with local resources. A category with a fixed list of registered property names.
 */
package com.ibm.ftt.properties.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.ibm.ftt.properties.ICategory;
import com.ibm.ftt.properties.ICategoryInstance;

public class Category implements ICategory {
	private final String name;
	private final List<String> propertyNames;

	public Category(String name, String[] propertyNames) {
		this.name = name;
		this.propertyNames = Collections.unmodifiableList(new ArrayList<String>(Arrays.asList(propertyNames)));
	}

	public String getName() {
		return name;
	}

	public List<String> getPropertyNames() {
		return propertyNames;
	}

	public ICategoryInstance makeInstance() {
		return new CategoryInstance(this);
	}

	public String toString() {
		return name;
	}
}
