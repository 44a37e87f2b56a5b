/*
 * Stand-in for the z/OS property groups of the maker's z/OS tools (com.ibm.ftt.properties): named
 * groups of category instances (COBOL, PL/I, JCL, link settings) kept per z/OS system and associated
 * with local resources. A named property group.
 */
package com.ibm.ftt.properties;

import java.util.List;

public interface IPropertyGroup {
	String getName();

	String getDescription();

	List<ICategoryInstance> getCategoryInstances();

	/** Adds the instance; a group holds at most one instance of a category. */
	void addCategoryInstance(ICategoryInstance instance) throws DuplicateInstanceException;
}
