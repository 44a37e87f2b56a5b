package com.ibm.etools.rdbschema;

/**
 * The value of how a filter element joins the element before; its name uses '_' where the filter tables show spaces.
 */
public interface FilterOperator {

	String getName();
}
