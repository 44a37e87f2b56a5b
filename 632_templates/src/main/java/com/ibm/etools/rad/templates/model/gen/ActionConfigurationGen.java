package com.ibm.etools.rad.templates.model.gen;

/**
 * Action Configuration Object
 */
public interface ActionConfigurationGen extends
		com.ibm.etools.rad.templates.model.Configuration {
	public static final String copyright = "(c) Copyright Northwind Software 2002.";

	/**
	 * Returns the ePackage of super class Configuration
	 * 
	 * @return ConfigurationPackage The EPackage
	 */
	public com.ibm.etools.rad.templates.model.ConfigurationPackage ePackageConfiguration();

	public com.ibm.etools.emf.ecore.EClass eClassActionConfiguration();

	/**
	 * Gets whether an action's Colors, Fonts, CSS and form populate code can be changed. Returns the value of the 'Is Modifiable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isModifiable();
	
	/**
	 * Gets whether an action's Colors, Fonts, CSS and form populate code can be changed. Returns the value of the 'Is Modifiable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public Boolean getIsModifiable();

	/**
	 * Sets whether an action's Colors, Fonts, CSS and form populate code can be changed.Sets the value of the 'Is Modifiable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setIsModifiable(Boolean newIsModifiable);
	
	/**
	 * Sets whether an action's Colors, Fonts, CSS and form populate code can be changed.Sets the value of the 'Is Modifiable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setIsModifiable(boolean newIsModifiable);
	
	/**
	 * Unsets the value of the 'Is Modifiable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void unsetIsModifiable();

	/**
	 * Returns whether the value of the '<em>Is Modifiable</em>' attribute is set.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isSetIsModifiable();	 
} // ActionConfigurationGen
