package com.ibm.etools.rdbschema;

/**
 * The value of what a filter element applies to; its name uses '_' where the filter tables show spaces.
 */
public interface FilterTarget {

	String getName();
}
