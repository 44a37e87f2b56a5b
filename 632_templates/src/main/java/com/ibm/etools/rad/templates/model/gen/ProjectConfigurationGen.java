package com.ibm.etools.rad.templates.model.gen;

/**
 * Root Project Object
 */
public interface ProjectConfigurationGen extends
		com.ibm.etools.emf.ref.RefObject {
	public static final String copyright = "(c) Copyright Northwind Software 2002.";

	/**
	 * Returns the ePackage of this class
	 * 
	 * @return ConfigurationPackage The EPackage
	 */
	public com.ibm.etools.rad.templates.model.ConfigurationPackage ePackageConfiguration();

	public com.ibm.etools.emf.ecore.EClass eClassProjectConfiguration();

	/**
	 * Gets whether or not stylesheets are configurable Returns the value of the 'Is Stylesheet Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isStylesheetConfigurable();
	
	/**
	 * Gets whether or not stylesheets are configurable Returns the value of the 'Is Stylesheet Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public Boolean getIsStylesheetConfigurable();

	/**
	 * Sets whether or not stylesheets are configurable.Sets the value of the 'Is Stylesheet Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setIsStylesheetConfigurable(Boolean newIsStylesheetConfigurable);
	
	/**
	 * Sets whether or not stylesheets are configurable.Sets the value of the 'Is Stylesheet Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setIsStylesheetConfigurable(boolean newIsStylesheetConfigurable);
	
	/**
	 * Unsets the value of the 'Is Stylesheet Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void unsetIsStylesheetConfigurable();

	/**
	 * Returns whether the value of the '<em>Is Stylesheet Configurable</em>' attribute is set.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isSetIsStylesheetConfigurable();

	/**
	 * Gets whether or not role support is configurable Returns the value of the 'Is Role Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isRoleConfigurable();
	
	/**
	 * Gets whether or not role support is configurable Returns the value of the 'Is Role Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public Boolean getIsRoleConfigurable();

	/**
	 * Sets whether or not role support is configurable.Sets the value of the 'Is Role Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setIsRoleConfigurable(Boolean newIsRoleConfigurable);
	
	/**
	 * Sets whether or not role support is configurable.Sets the value of the 'Is Role Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setIsRoleConfigurable(boolean newIsRoleConfigurable);
	
	/**
	 * Unsets the value of the 'Is Role Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void unsetIsRoleConfigurable();

	/**
	 * Returns whether the value of the '<em>Is Role Configurable</em>' attribute is set.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isSetIsRoleConfigurable();

	/**
	 * Gets the stylesheets. Returns the value of the 'Stylesheets' attribute list.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public com.ibm.etools.emf.ref.EList getStylesheets();

	/**
	 * Gets whether or not logos are configurable Returns the value of the 'Is Logo Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isLogoConfigurable();
	
	/**
	 * Gets whether or not logos are configurable Returns the value of the 'Is Logo Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public Boolean getIsLogoConfigurable();

	/**
	 * Sets whether or not logos are configurable.Sets the value of the 'Is Logo Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setIsLogoConfigurable(Boolean newIsLogoConfigurable);
	
	/**
	 * Sets whether or not logos are configurable.Sets the value of the 'Is Logo Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setIsLogoConfigurable(boolean newIsLogoConfigurable);
	
	/**
	 * Unsets the value of the 'Is Logo Configurable' attribute.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void unsetIsLogoConfigurable();

	/**
	 * Returns whether the value of the '<em>Is Logo Configurable</em>' attribute is set.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isSetIsLogoConfigurable();

	/**
	 * Gets the configuration for this project Returns the value of the 'Configuration' reference list.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public com.ibm.etools.emf.ref.EList getConfiguration();

	/**
	 * Gets the RADProject for this ProjectConfiguration Returns the value of the 'RAD Project' reference.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public com.ibm.etools.rad.model.core.RADProject getRADProject();

	/**
	 * Sets the RADProject for this ProjectConfiguration.Sets the value of the 'RAD Project' reference.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setRADProject(com.ibm.etools.rad.model.core.RADProject newRADProject);

	/**
	 * Unsets the value of the 'RAD Project' reference.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void unsetRADProject();

	/**
	 * Returns whether the value of the '<em>RAD Project</em>' reference is set.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isSetRADProject();

	/**
	 * Gets a list of captions which are configurable. Returns the value of the 'Configurable Caption Parameters' reference list.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public com.ibm.etools.emf.ref.EList getConfigurableCaptionParameters();

	/**
	 * Gets the default stylesheet for this project. Returns the value of the 'Default Stylesheet' reference.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public com.ibm.etools.rad.model.visual.WebVisualPart getDefaultStylesheet();

	/**
	 * Sets the default stylesheet for this project..Sets the value of the 'Default Stylesheet' reference.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setDefaultStylesheet(com.ibm.etools.rad.model.visual.WebVisualPart newDefaultStylesheet);

	/**
	 * Unsets the value of the 'Default Stylesheet' reference.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void unsetDefaultStylesheet();

	/**
	 * Returns whether the value of the '<em>Default Stylesheet</em>' reference is set.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isSetDefaultStylesheet();

	/**
	 * Gets the default logo for this project. Returns the value of the 'Default Logo' reference.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public com.ibm.etools.rad.model.visual.WebVisualPart getDefaultLogo();

	/**
	 * Sets the default logo for this project..Sets the value of the 'Default Logo' reference.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setDefaultLogo(com.ibm.etools.rad.model.visual.WebVisualPart newDefaultLogo);

	/**
	 * Unsets the value of the 'Default Logo' reference.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void unsetDefaultLogo();

	/**
	 * Returns whether the value of the '<em>Default Logo</em>' reference is set.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isSetDefaultLogo();

	/**
	 * Gets the generation configuration for this project Returns the value of the 'Generation Configuration' reference.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public com.ibm.etools.rad.templates.model.GenerationConfiguration getGenerationConfiguration();

	/**
	 * Sets the generation configuration for this project.Sets the value of the 'Generation Configuration' reference.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void setGenerationConfiguration(com.ibm.etools.rad.templates.model.GenerationConfiguration newGenerationConfiguration);

	/**
	 * Unsets the value of the 'Generation Configuration' reference.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public void unsetGenerationConfiguration();

	/**
	 * Returns whether the value of the '<em>Generation Configuration</em>' reference is set.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public boolean isSetGenerationConfiguration();

	/**
	 * Gets the active roles for the project. List denotes what subset of configured roles are actually available for the current project. - The reference mechanism takes care of the dependent roles. Returns the value of the 'Active Roles' reference list.
	 * <!-- begin-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public com.ibm.etools.emf.ref.EList getActiveRoles();	 
	
} // ProjectConfigurationGen
