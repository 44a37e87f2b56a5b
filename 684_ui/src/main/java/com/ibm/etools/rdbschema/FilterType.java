package com.ibm.etools.rdbschema;

/**
 * The value of how a filter element matches its text; its name uses '_' where the filter tables show spaces.
 */
public interface FilterType {

	String getName();
}
