/*
 * Stand-in for the z/OS property groups of the maker's z/OS tools (com.ibm.ftt.properties): named
 * groups of category instances (COBOL, PL/I, JCL, link settings) kept per z/OS system and associated
 * with local resources. The values of one category, in the order they were set.
 */
package com.ibm.ftt.properties.impl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ibm.ftt.properties.ICategory;
import com.ibm.ftt.properties.ICategoryInstance;
import com.ibm.ftt.properties.IProperty;
import com.ibm.ftt.properties.UnregisteredPropertyException;

public class CategoryInstance implements ICategoryInstance {
	private final ICategory category;
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public CategoryInstance(ICategory category) {
		this.category = category;
	}

	public ICategory getCategory() {
		return category;
	}

	public List<IProperty> getProperties() {
		List<IProperty> list = new ArrayList<IProperty>();
		for (final Map.Entry<String, String> e : values.entrySet()) {
			list.add(new IProperty() {
				public String getName() {
					return e.getKey();
				}

				public String getValue() {
					return e.getValue();
				}
			});
		}
		return list;
	}

	public String getValue(String name) {
		return values.get(name);
	}

	public void setValue(String name, String value) throws UnregisteredPropertyException {
		if (category == null || name == null || !category.getPropertyNames().contains(name))
			throw new UnregisteredPropertyException("Property " + name + " is not registered for category " + category); //$NON-NLS-1$ //$NON-NLS-2$
		values.put(name, value);
	}

	public String toString() {
		return category + values.toString();
	}
}
