package com.ibm.etools.rad.templates.model;

/**
 * The <b>Factory </b> for the model. It provides a create method for each
 * non-abstract class of the model. <!-- end-user-doc -->
 */
public interface ConfigurationFactory extends
		com.ibm.etools.rad.templates.model.gen.ConfigurationFactoryGen {
	public static final String copyright = "(c) Copyright Northwind Software 2002.";
} // ConfigurationFactory
