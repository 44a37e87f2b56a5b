/*
 * Stand-in for the z/OS property groups of the maker's z/OS tools (com.ibm.ftt.properties): named
 * groups of category instances (COBOL, PL/I, JCL, link settings) kept per z/OS system and associated
 * with local resources. The values of one category in a property group.
 */
package com.ibm.ftt.properties;

import java.util.List;

public interface ICategoryInstance {
	ICategory getCategory();

	List<IProperty> getProperties();

	String getValue(String name);

	/** Sets a property the category registers; any other name is refused. */
	void setValue(String name, String value) throws UnregisteredPropertyException;
}
