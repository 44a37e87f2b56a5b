package com.ibm.etools.rad.templates.model;

/**
 * <code>ConfigurationPackage</code> provides the information and interfaces
 * to create this package's objects and utilities for the classes and data types
 * packaged in this package.
 * <!-- end-user-doc -->
 */
public interface ConfigurationPackage extends
		            com.ibm.etools.rad.templates.model.gen.ConfigurationPackageGen {
	public static final String copyright = "(c) Copyright Northwind Software 2002.";
} // ConfigurationPackage
