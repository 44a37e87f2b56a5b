/*
 * Root project configuration type; all its accessors come from ProjectConfigurationGen.
 */
package com.ibm.etools.rad.templates.model;

/**
 * Root Project Object
 */
public interface ProjectConfiguration extends
		com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen {
	/**
	 * Hides ProjectConfigurationGen's same-named constant.
	 */
	public static final String copyright = "(c) Copyright Northwind Software 2002.";
} // ProjectConfiguration
