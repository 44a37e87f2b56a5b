package com.ibm.etools.rad.templates.model.gen;

/**
 * Data Source Configuration Object
 */
public interface DataSourceConfigurationGen extends
		com.ibm.etools.rad.templates.model.Configuration {
	public static final String copyright = "(c) Copyright Northwind Software 2002.";

	/**
	 * Returns the ePackage of super class Configuration
	 * 
	 * @return ConfigurationPackage The EPackage
	 */
	public com.ibm.etools.rad.templates.model.ConfigurationPackage ePackageConfiguration();

	public com.ibm.etools.emf.ecore.EClass eClassDataSourceConfiguration();

	/**
	 * Gets whether a data source can be mapped Returns the value of the 'Can Be Mapped' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isCanBeMapped();
	
	/**
	 * Gets whether a data source can be mapped Returns the value of the 'Can Be Mapped' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public Boolean getCanBeMapped();

	/**
	 * Sets whether a data source can be mapped.Sets the value of the 'Can Be Mapped' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setCanBeMapped(Boolean newCanBeMapped);
	
	/**
	 * Sets whether a data source can be mapped.Sets the value of the 'Can Be Mapped' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setCanBeMapped(boolean newCanBeMapped);
	
	/**
	 * Unsets the value of the 'Can Be Mapped' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void unsetCanBeMapped();

	/**
	 * Returns whether the value of the '<em>Can Be Mapped</em>' attribute is set.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isSetCanBeMapped();

	/**
	 * Gets whether mapping a data source can be limited to isomorphic mappings only Returns the value of the 'Limit To Isomorphic' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isLimitToIsomorphic();
	
	/**
	 * Gets whether mapping a data source can be limited to isomorphic mappings only Returns the value of the 'Limit To Isomorphic' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public Boolean getLimitToIsomorphic();

	/**
	 * Sets whether mapping a data source can be limited to isomorphic mappings only.Sets the value of the 'Limit To Isomorphic' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setLimitToIsomorphic(Boolean newLimitToIsomorphic);
	
	/**
	 * Sets whether mapping a data source can be limited to isomorphic mappings only.Sets the value of the 'Limit To Isomorphic' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setLimitToIsomorphic(boolean newLimitToIsomorphic);
	
	/**
	 * Unsets the value of the 'Limit To Isomorphic' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void unsetLimitToIsomorphic();

	/**
	 * Returns whether the value of the '<em>Limit To Isomorphic</em>' attribute is set.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isSetLimitToIsomorphic();	 
	
} // DataSourceConfigurationGen
