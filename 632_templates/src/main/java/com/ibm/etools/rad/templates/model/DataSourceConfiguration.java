/*
 * Data source configuration type; its mapping accessors come from DataSourceConfigurationGen.
 */
package com.ibm.etools.rad.templates.model;

/**
 * Data Source Configuration Object
 */
public interface DataSourceConfiguration extends
		com.ibm.etools.rad.templates.model.gen.DataSourceConfigurationGen {
	/**
	 * Hides the same-named constant it inherits.
	 */
	public static final String copyright = "(c) Copyright Northwind Software 2002.";
} // DataSourceConfiguration
