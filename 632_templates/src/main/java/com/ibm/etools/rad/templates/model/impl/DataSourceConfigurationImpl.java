package com.ibm.etools.rad.templates.model.impl;

import com.ibm.etools.rad.templates.model.DataSourceConfiguration;
import com.ibm.etools.rad.templates.model.gen.DataSourceConfigurationGen;
import com.ibm.etools.rad.templates.model.gen.impl.DataSourceConfigurationGenImpl;

/**
 * This class offers no interesting behavior ... just attributes and reference features
 * manipulation methods.
 */
public class DataSourceConfigurationImpl  extends DataSourceConfigurationGenImpl implements DataSourceConfiguration, DataSourceConfigurationGen {
	public static final String copyright = "(c) Copyright Acme Tools 2002."; //$NON-NLS-1$

/**
 * DataSourceConfigurationImpl constructor.
 */
protected DataSourceConfigurationImpl() {
	// Created reflectively by class name, so renaming or moving this class breaks the string in
	// the factory lookup.
	super();
}
}
