package com.ibm.etools.rad.templates.model.gen;

/**
 * The <b>Factory </b> for the model. It provides a create method for each
 * non-abstract class of the model.
 */
public interface ConfigurationFactoryGen extends com.ibm.etools.emf.ecore.EFactory {
	/**
	 * Redeclared in ConfigurationFactory, which hides this field there.
	 */
	public static final String copyright = "(c) Copyright Northwind Software 2002.";

	public int lookupClassConstant(String intString);

	/**
	 * The typed create methods below give one per model class, each returning the hand-written
	 * interface rather than its Gen parent.
	 */
	public Object create(String eClassName);

	/**
	 * Creates a new instance of 'Action Configuration'
	 */
	public com.ibm.etools.rad.templates.model.ActionConfiguration createActionConfiguration();

	/**
	 * Creates a new instance of 'Configuration'
	 */
	public com.ibm.etools.rad.templates.model.Configuration createConfiguration();

	/**
	 * Creates a new instance of 'Data Source Configuration'
	 */
	public com.ibm.etools.rad.templates.model.DataSourceConfiguration createDataSourceConfiguration();

	/**
	 * Creates a new instance of 'Generation Configuration'
	 */
	public com.ibm.etools.rad.templates.model.GenerationConfiguration createGenerationConfiguration();

	/**
	 * Creates a new instance of 'Project Configuration'
	 */
	public com.ibm.etools.rad.templates.model.ProjectConfiguration createProjectConfiguration();

	/**
	 * Returns ConfigurationPackage, not ConfigurationPackageGen, so callers get the subtype
	 * without a cast.
	 */
	public com.ibm.etools.rad.templates.model.ConfigurationPackage getConfigurationPackage();
} // ConfigurationFactoryGen
