package com.ibm.etools.rad.templates.model.gen;

/**
 * Generation Configuration Object
 */
public interface GenerationConfigurationGen extends
		com.ibm.etools.emf.ref.RefObject {
	public static final String copyright = "(c) Copyright Northwind Software 2002.";

	/**
	 * Returns the ePackage of this class
	 * 
	 * @return ConfigurationPackage The EPackage
	 */
	public com.ibm.etools.rad.templates.model.ConfigurationPackage ePackageConfiguration();

	public com.ibm.etools.emf.ecore.EClass eClassGenerationConfiguration();

	/**
	 * Gets whether the target platform can be configured Returns the value of the 'Is Target Platform Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isTargetPlatformConfigurable();
	
	/**
	 * Gets whether the target platform can be configured Returns the value of the 'Is Target Platform Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public Boolean getIsTargetPlatformConfigurable();

	/**
	 * Sets whether the target platform can be configured.Sets the value of the 'Is Target Platform Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setIsTargetPlatformConfigurable(Boolean newIsTargetPlatformConfigurable);
	
	/**
	 * Sets whether the target platform can be configured.Sets the value of the 'Is Target Platform Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setIsTargetPlatformConfigurable(boolean newIsTargetPlatformConfigurable);
	
	/**
	 * Unsets the value of the 'Is Target Platform Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void unsetIsTargetPlatformConfigurable();

	/**
	 * Returns whether the value of the '<em>Is Target Platform Configurable</em>' attribute is set.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isSetIsTargetPlatformConfigurable();

	/**
	 * Gets the id of the Target Platform Returns the value of the 'Target Platform ID' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public String getTargetPlatformID();

	/**
	 * Sets the id of the Target Platform.Sets the value of the 'Target Platform ID' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setTargetPlatformID(String newTargetPlatformID);

	/**
	 * Unsets the value of the 'Target Platform ID' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void unsetTargetPlatformID();

	/**
	 * Returns whether the value of the '<em>Target Platform ID</em>' attribute is set.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isSetTargetPlatformID();

	/**
	 * Gets the name of the Target Platform Returns the value of the 'Target Platform Name' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public String getTargetPlatformName();

	/**
	 * Sets the name of the Target Platform.Sets the value of the 'Target Platform Name' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setTargetPlatformName(String newTargetPlatformName);

	/**
	 * Unsets the value of the 'Target Platform Name' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void unsetTargetPlatformName();

	/**
	 * Returns whether the value of the '<em>Target Platform Name</em>' attribute is set.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isSetTargetPlatformName();	 
	
} // GenerationConfigurationGen
