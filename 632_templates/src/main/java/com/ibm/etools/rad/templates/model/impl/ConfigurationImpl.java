package com.ibm.etools.rad.templates.model.impl;

import com.ibm.etools.rad.templates.model.Configuration;
import com.ibm.etools.rad.templates.model.gen.ConfigurationGen;
import com.ibm.etools.rad.templates.model.gen.impl.ConfigurationGenImpl;

/**
 * This class offers no interesting behavior ... just attributes and reference features
 * manipulation methods.
 */
public class ConfigurationImpl  extends ConfigurationGenImpl implements Configuration, ConfigurationGen {
	public static final String copyright = "(c) Copyright Acme Tools 2002."; //$NON-NLS-1$

/**
 * ConfigurationImpl constructor.
 */
protected ConfigurationImpl() {
	// Instances of this class are created reflectively through
	// ConfigurationInstanceCollectionImpl, which is why the constructor can stay protected.
	super();
}
}
