package com.ibm.etools.rad.templates.model.impl;

import com.ibm.etools.rad.templates.model.GenerationConfiguration;
import com.ibm.etools.rad.templates.model.gen.GenerationConfigurationGen;
import com.ibm.etools.rad.templates.model.gen.impl.GenerationConfigurationGenImpl;

/**
 * This class offers no interesting behavior ... just attributes and reference features
 * manipulation methods.
 */
public class GenerationConfigurationImpl  extends GenerationConfigurationGenImpl implements GenerationConfiguration, GenerationConfigurationGen {
	public static final String copyright = "(c) Copyright Acme Tools 2002."; //$NON-NLS-1$

/**
 * GenerationConfigurationImpl constructor.
 */
protected GenerationConfigurationImpl() {
	// Created reflectively by class name. ConfigurationFactoryImpl attaches an instance of this
	// class to every new project configuration.
	super();
}
}
