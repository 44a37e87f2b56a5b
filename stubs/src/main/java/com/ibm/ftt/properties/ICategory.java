/*
 * Stand-in for the z/OS property groups of the maker's z/OS tools (com.ibm.ftt.properties): named
 * groups of category instances (COBOL, PL/I, JCL, link settings) kept per z/OS system and associated
 * with local resources. A category: its name and the properties it registers.
 */
package com.ibm.ftt.properties;

import java.util.List;

public interface ICategory {
	String getName();

	List<String> getPropertyNames();

	ICategoryInstance makeInstance();
}
