/*
 * Stand-in for the z/OS property groups of the maker's z/OS tools (com.ibm.ftt.properties): named
 * groups of category instances (COBOL, PL/I, JCL, link settings) kept per z/OS system and associated
 * with local resources. Maps the older flat property keys, "<CATEGORY>.<PROPERTY>", to a category and property and back.
 */
package com.ibm.ftt.properties.impl;

import com.ibm.ftt.properties.ICategory;
import com.ibm.ftt.properties.zos.ZOSPropertyGroupManager;

public class PropertyMapper {

	/** The category of an old key, or null when the key names no registered category property. */
	public String getCategory(String oldProperty) {
		ICategory category = categoryOf(oldProperty);
		return category == null ? null : category.getName();
	}

	/** The property name of an old key, or null as for getCategory. */
	public String getProperty(String oldProperty) {
		ICategory category = categoryOf(oldProperty);
		return category == null ? null : oldProperty.substring(category.getName().length() + 1);
	}

	/** The old key of a category property, or null when the category does not register it. */
	public String getOldProperty(String categoryName, String propertyName) {
		ICategory category = ZOSPropertyGroupManager.getZOSPropertyGroupManager().getCategory(categoryName);
		if (category == null || !category.getPropertyNames().contains(propertyName))
			return null;
		return categoryName + "." + propertyName; //$NON-NLS-1$
	}

	private ICategory categoryOf(String oldProperty) {
		if (oldProperty == null)
			return null;
		int dot = oldProperty.indexOf(46);
		if (dot <= 0)
			return null;
		ICategory category = ZOSPropertyGroupManager.getZOSPropertyGroupManager().getCategory(oldProperty.substring(0, dot));
		if (category == null || !category.getPropertyNames().contains(oldProperty.substring(dot + 1)))
			return null;
		return category;
	}
}
