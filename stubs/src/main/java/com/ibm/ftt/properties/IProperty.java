/*
 * Stand-in for the z/OS property groups of the maker's z/OS tools (com.ibm.ftt.properties): named
 * groups of category instances (COBOL, PL/I, JCL, link settings) kept per z/OS system and associated
 * with local resources. A property of a category instance.
 */
package com.ibm.ftt.properties;

public interface IProperty {
	String getName();

	String getValue();

	/** The category instance the property belongs to; none here. */
	default ICategoryInstance getCategoryInstance() {
		return null;
	}
}
