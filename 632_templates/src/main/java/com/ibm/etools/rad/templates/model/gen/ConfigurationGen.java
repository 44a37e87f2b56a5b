package com.ibm.etools.rad.templates.model.gen;

/**
 * Configuration Object
 */
public interface ConfigurationGen extends com.ibm.etools.emf.ref.RefObject {
	public static final String copyright = "(c) Copyright Northwind Software 2002.";

	/**
	 * Returns the ePackage of this class
	 * 
	 * @return ConfigurationPackage The EPackage
	 */
	public com.ibm.etools.rad.templates.model.ConfigurationPackage ePackageConfiguration();

	public com.ibm.etools.emf.ecore.EClass eClassConfiguration();

	/**
	 * Gets whether this Configuration object's configuration supports roles. Returns the value of the 'Has Roles' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isHasRoles();
	
	/**
	 * Gets whether this Configuration object's configuration supports roles. Returns the value of the 'Has Roles' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public Boolean getHasRoles();

	/**
	 * Sets whether this Configuration objects configuration supports roles
	 * .Sets the value of the 'Has Roles' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setHasRoles(Boolean newHasRoles);
	
	/**
	 * Sets whether this Configuration objects configuration supports roles
	 * .Sets the value of the 'Has Roles' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setHasRoles(boolean newHasRoles);
	
	/**
	 * Unsets the value of the 'Has Roles' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void unsetHasRoles();

	/**
	 * Returns whether the value of the '<em>Has Roles</em>' attribute is set.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isSetHasRoles();

	/**
	 * Gets whether end users can extend this configuration. Returns the value of the 'Is Extensible' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isExtensible();
	
	/**
	 * Gets whether end users can extend this configuration. Returns the value of the 'Is Extensible' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public Boolean getIsExtensible();

	/**
	 * Sets whether end users can extend this configuration.Sets the value of the 'Is Extensible' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setIsExtensible(Boolean newIsExtensible);
	
	/**
	 * Sets whether end users can extend this configuration.Sets the value of the 'Is Extensible' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setIsExtensible(boolean newIsExtensible);
	
	/**
	 * Unsets the value of the 'Is Extensible' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void unsetIsExtensible();

	/**
	 * Returns whether the value of the '<em>Is Extensible</em>' attribute is set.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isSetIsExtensible();

	/**
	 * Gets a description of this configuration. Returns the value of the 'Description' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public String getDescription();

	/**
	 * Sets a description of this configuration.Sets the value of the 'Description' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setDescription(String newDescription);

	/**
	 * Unsets the value of the 'Description' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void unsetDescription();

	/**
	 * Returns whether the value of the '<em>Description</em>' attribute is set.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isSetDescription();

	/**
	 * Gets the roles associated with this configuration. Returns the value of the 'Role' reference list.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public com.ibm.etools.emf.ref.EList getRole();

	/**
	 * Gets the RAD Base Object. Returns the value of the 'RAD Base' reference.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public com.ibm.etools.rad.model.core.RADBase getRADBase();

	/**
	 * Sets the RAD Base Object.Sets the value of the 'RAD Base' reference.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setRADBase(com.ibm.etools.rad.model.core.RADBase newRADBase);

	/**
	 * Unsets the value of the 'RAD Base' reference.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void unsetRADBase();

	/**
	 * Returns whether the value of the '<em>RAD Base</em>' reference is set.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isSetRADBase();	 
	
} // ConfigurationGen
