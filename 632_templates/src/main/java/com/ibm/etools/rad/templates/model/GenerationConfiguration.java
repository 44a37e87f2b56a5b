/*
 * Generation configuration type; its target platform accessors come from
 * GenerationConfigurationGen.
 */
package com.ibm.etools.rad.templates.model;

/**
 * Generation Configuration Object
 */
public interface GenerationConfiguration extends
		com.ibm.etools.rad.templates.model.gen.GenerationConfigurationGen {
	/**
	 * Hides the same-named constant it inherits.
	 */
	public static final String copyright = "(c) Copyright Northwind Software 2002.";
} // GenerationConfiguration
