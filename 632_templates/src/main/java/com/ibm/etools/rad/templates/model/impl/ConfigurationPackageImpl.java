package com.ibm.etools.rad.templates.model.impl;

import com.ibm.etools.rad.templates.model.ConfigurationFactory;
import com.ibm.etools.rad.templates.model.ConfigurationPackage;
import com.ibm.etools.rad.templates.model.gen.ConfigurationPackageGen;
import com.ibm.etools.rad.templates.model.gen.impl.ConfigurationPackageGenImpl;

/**
 * This class offers no interesting behavior ... just attributes and reference features
 * manipulation methods.
 */
public class ConfigurationPackageImpl extends ConfigurationPackageGenImpl implements ConfigurationPackage, ConfigurationPackageGen {
	public static final String copyright = "(c) Copyright Acme Tools 2002."; //$NON-NLS-1$

/**
 * ConfigurationPackageImpl constructor comment.
 */
public ConfigurationPackageImpl() {
	// This uses the base class's default factory setup. The other constructor takes the factory
	// explicitly.
	super();
}
/**
 * ConfigurationPackageImpl constructor comment.
 * @param factory  The factory to use.
 */
public ConfigurationPackageImpl(ConfigurationFactory factory) {
	super(factory);
}
}
