package com.ibm.etools.rad.templates.model.impl;

import com.ibm.etools.rad.templates.model.ProjectConfiguration;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;
import com.ibm.etools.rad.templates.model.gen.impl.ProjectConfigurationGenImpl;

/**
 * This class offers no interesting behavior ... just attributes and reference features
 * manipulation methods.
 */
public class ProjectConfigurationImpl  extends ProjectConfigurationGenImpl implements ProjectConfiguration, ProjectConfigurationGen {
	public static final String copyright = "(c) Copyright Acme Tools 2002."; //$NON-NLS-1$

/**
 * ProjectConfigurationImpl constructor.
 */
protected ProjectConfigurationImpl() {
	// Created reflectively by name, both in ConfigurationFactoryImpl and in the instance
	// collection for id 4.
	super();
}
}
