/*
 * Action configuration type; its accessors, such as Is Modifiable, come from
 * ActionConfigurationGen.
 */
package com.ibm.etools.rad.templates.model;

/**
 * Action Configuration Object
 */
public interface ActionConfiguration extends
		com.ibm.etools.rad.templates.model.gen.ActionConfigurationGen {
	/**
	 * Hides the same-named constant it inherits.
	 */
	public static final String copyright = "(c) Copyright Northwind Software 2002.";
} // ActionConfiguration
