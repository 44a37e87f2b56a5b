/*
 * Stand-in for the z/OS property groups of the maker's z/OS tools (com.ibm.ftt.properties): named
 * groups of category instances (COBOL, PL/I, JCL, link settings) kept per z/OS system and associated
 * with local resources. The property groups of one system.
 */
package com.ibm.ftt.properties;

import java.util.List;

public interface IPropertyGroupContainer {
	String getName();

	List<IPropertyGroup> getPropertyGroups();

	/** Creates a group; names are unique in a container, ignoring case. */
	IPropertyGroup createPropertyGroup(String name, String description) throws DuplicatePropertyGroupException;
}
