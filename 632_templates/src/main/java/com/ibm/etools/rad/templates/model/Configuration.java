/*
 * Base configuration type; ConfigurationGen supplies its roles, description and extensibility
 * accessors.
 */
package com.ibm.etools.rad.templates.model;

/**
 * Configuration Object
 */
public interface Configuration extends
		com.ibm.etools.rad.templates.model.gen.ConfigurationGen {
	/**
	 * Hides ConfigurationGen's same-named constant.
	 */
	public static final String copyright = "(c) Copyright Northwind Software 2002.";
} // Configuration
