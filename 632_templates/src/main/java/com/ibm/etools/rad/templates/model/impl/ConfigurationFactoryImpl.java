/*
 * Creates project configuration objects. The implementation class is looked up by name once and
 * cached in a static field, and the inherited factory machinery makes and initializes an instance.
 * A new generation configuration is attached to it before it is returned.
 */
package com.ibm.etools.rad.templates.model.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.rad.templates.model.ConfigurationFactory;
import com.ibm.etools.rad.templates.model.ProjectConfiguration;
import com.ibm.etools.rad.templates.model.gen.ConfigurationFactoryGen;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;
import com.ibm.etools.rad.templates.model.gen.impl.ConfigurationFactoryGenImpl;

public class ConfigurationFactoryImpl extends ConfigurationFactoryGenImpl implements ConfigurationFactory, ConfigurationFactoryGen, InstantiatorCollection {
	public static final String copyright = "(c) Copyright Acme Tools 2002."; //$NON-NLS-1$
	// Lazily loaded implementation class of ProjectConfiguration
	static Class projectConfigurationImplClass;
public ProjectConfiguration createProjectConfiguration() {
	// The first call resolves the implementation class by name and stores it in the static field,
	// and later calls reuse that cached Class.
	ProjectConfiguration result = (ProjectConfiguration) getInstance(projectConfigurationImplClass == null ? (projectConfigurationImplClass = loadClass("com.ibm.etools.rad.templates.model.impl.ProjectConfigurationImpl")) : projectConfigurationImplClass).initInstance();
	((ProjectConfigurationGen) result).setGenerationConfiguration(createGenerationConfiguration());
	return result;
}
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error that
	 * keeps the original message, so callers need no throws clause.
	 */
	static Class loadClass(String className) {
		try { return Class.forName(className); }
		catch (ClassNotFoundException x) { throw new NoClassDefFoundError(x.getMessage()); }
	}
}
