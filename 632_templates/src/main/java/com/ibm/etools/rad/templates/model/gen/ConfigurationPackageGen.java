package com.ibm.etools.rad.templates.model.gen;

/**
 * <code>ConfigurationPackage</code> provides the information and interfaces
 * to create this package's objects and utilities for the classes and data types
 * packaged in this package.
 */
public interface ConfigurationPackageGen extends com.ibm.etools.emf.ecore.EPackage {
	public static final String copyright = "(c) Copyright Northwind Software 2002.";
	/**
	 * The meta object id for the 'Action Configuration' class.
	 * 
	 */
	public static final int ACTION_CONFIGURATION = 0;

	/**
	 * The feature id for the attribute 'Is Modifiable'
	 * <!-- begin-xdoclet-definition -->
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int ACTION_CONFIGURATION__IS_MODIFIABLE = 0;

	/**
	 * The feature id for the attribute '<em>Has Roles</em>' from class '
	 * {@link com.ibm.etools.rad.templates.model.Configuration}'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets whether this Configuration object's configuration supports
	 * roles.
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int ACTION_CONFIGURATION__HAS_ROLES = 1;

	/**
	 * The feature id for the attribute '<em>Is Extensible</em>' from class '
	 * {@link com.ibm.etools.rad.templates.model.Configuration}'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets whether end users can extend this configuration.
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int ACTION_CONFIGURATION__IS_EXTENSIBLE = 2;

	/**
	 * The feature id for the attribute '<em>Description</em>' from class '
	 * {@link com.ibm.etools.rad.templates.model.Configuration}'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets a description of this configuration.
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int ACTION_CONFIGURATION__DESCRIPTION = 3;

	/**
	 * The feature id for the reference '<em>Role</em>' from class '
	 * {@link com.ibm.etools.rad.templates.model.Configuration}'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets the roles associated with this configuration
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int ACTION_CONFIGURATION__ROLE = 4;

	/**
	 * The feature id for the reference '<em>RAD Base</em>' from class '
	 * {@link com.ibm.etools.rad.templates.model.Configuration}'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets the RAD Base Object
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int ACTION_CONFIGURATION__RAD_BASE = 5;

	/**
	 * The meta object id for the 'Configuration' class.
	 * 
	 */
	public static final int CONFIGURATION = 1;

	/**
	 * The feature id for the attribute '<em>Has Roles</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets whether this Configuration object's configuration supports roles
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int CONFIGURATION__HAS_ROLES = 0;

	/**
	 * The feature id for the attribute '<em>Is Extensible</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets whether end users can extend this configuration.
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int CONFIGURATION__IS_EXTENSIBLE = 1;

	/**
	 * The feature id for the attribute '<em>Description</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets a description of this configuration.
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int CONFIGURATION__DESCRIPTION = 2;

	/**
	 * The feature id for the reference '<em>Role</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets the roles associated with this configuration
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int CONFIGURATION__ROLE = 3;

	/**
	 * The feature id for the reference '<em>RAD Base</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets the RAD Base Object
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int CONFIGURATION__RAD_BASE = 4;

	/**
	 * The meta object id for the 'Data Source Configuration' class.
	 * 
	 */
	public static final int DATA_SOURCE_CONFIGURATION = 2;

	/**
	 * The feature id for the attribute '<em>Can Be Mapped</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets whether a data source can be mapped
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int DATA_SOURCE_CONFIGURATION__CAN_BE_MAPPED = 0;

	/**
	 * The feature id for the attribute '<em>Limit To Isomorphic</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets whether mapping a data source can be limited to isomorphic mappings only
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int DATA_SOURCE_CONFIGURATION__LIMIT_TO_ISOMORPHIC = 1;

	/**
	 * The feature id for the attribute '<em>Has Roles</em>' from class '
	 * {@link com.ibm.etools.rad.templates.model.Configuration}'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets whether this Configuration object's configuration supports
	 * roles.
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int DATA_SOURCE_CONFIGURATION__HAS_ROLES = 2;

	/**
	 * The feature id for the attribute '<em>Is Extensible</em>' from class '
	 * {@link com.ibm.etools.rad.templates.model.Configuration}'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets whether end users can extend this configuration.
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int DATA_SOURCE_CONFIGURATION__IS_EXTENSIBLE = 3;

	/**
	 * The feature id for the attribute '<em>Description</em>' from class '
	 * {@link com.ibm.etools.rad.templates.model.Configuration}'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets a description of this configuration.
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int DATA_SOURCE_CONFIGURATION__DESCRIPTION = 4;

	/**
	 * The feature id for the reference '<em>Role</em>' from class '
	 * {@link com.ibm.etools.rad.templates.model.Configuration}'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets the roles associated with this configuration
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int DATA_SOURCE_CONFIGURATION__ROLE = 5;

	/**
	 * The feature id for the reference '<em>RAD Base</em>' from class '
	 * {@link com.ibm.etools.rad.templates.model.Configuration}'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets the RAD Base Object
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int DATA_SOURCE_CONFIGURATION__RAD_BASE = 6;

	/**
	 * The meta object id for the 'Generation Configuration' class.
	 * 
	 */
	public static final int GENERATION_CONFIGURATION = 3;

	/**
	 * The feature id for the attribute '<em>Is Target Platform
	 * Configurable</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets whether the target platform can be configured
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int GENERATION_CONFIGURATION__IS_TARGET_PLATFORM_CONFIGURABLE = 0;

	/**
	 * The feature id for the attribute '<em>Target Platform ID</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets the id of the Target Platform
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int GENERATION_CONFIGURATION__TARGET_PLATFORM_ID = 1;

	/**
	 * The feature id for the attribute '<em>Target Platform Name</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets the name of the Target Platform
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int GENERATION_CONFIGURATION__TARGET_PLATFORM_NAME = 2;

	/**
	 * The meta object id for the 'Project Configuration' class.
	 * 
	 */
	public static final int PROJECT_CONFIGURATION = 4;

	/**
	 * The feature id for the attribute '<em>Is Stylesheet Configurable</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets whether or not stylesheets are configurable
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int PROJECT_CONFIGURATION__IS_STYLESHEET_CONFIGURABLE = 0;

	/**
	 * The feature id for the attribute '<em>Is Role Configurable</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets whether or not role support is configurable
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int PROJECT_CONFIGURATION__IS_ROLE_CONFIGURABLE = 1;

	/**
	 * The feature id for the attribute '<em>Stylesheets</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets the stylesheets
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int PROJECT_CONFIGURATION__STYLESHEETS = 2;

	/**
	 * The feature id for the attribute '<em>Is Logo Configurable</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets whether or not logos are configurable
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int PROJECT_CONFIGURATION__IS_LOGO_CONFIGURABLE = 3;

	/**
	 * The feature id for the reference '<em>Configuration</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets the configuration for this project
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int PROJECT_CONFIGURATION__CONFIGURATION = 4;

	/**
	 * The feature id for the reference '<em>RAD Project</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets the RADProject for this ProjectConfiguration
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int PROJECT_CONFIGURATION__RAD_PROJECT = 5;

	/**
	 * The feature id for the reference '<em>Configurable Caption
	 * Parameters</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets a list of captions which are configurable.
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int PROJECT_CONFIGURATION__CONFIGURABLE_CAPTION_PARAMETERS = 6;

	/**
	 * The feature id for the reference '<em>Default Stylesheet</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets the default stylesheet for this project.
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int PROJECT_CONFIGURATION__DEFAULT_STYLESHEET = 7;

	/**
	 * The feature id for the reference '<em>Default Logo</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets the default logo for this project.
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int PROJECT_CONFIGURATION__DEFAULT_LOGO = 8;

	/**
	 * The feature id for the reference '<em>Generation Configuration</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets the generation configuration for this project
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int PROJECT_CONFIGURATION__GENERATION_CONFIGURATION = 9;

	/**
	 * The feature id for the reference '<em>Active Roles</em>'.
	 * <!-- begin-xdoclet-definition -->
	 * Gets the active roles for the project. List denotes what
	 * subset of configured roles are actually available for the
	 * current project. - The reference mechanism takes care of the
	 * dependent roles.
	 * <!-- end-xdoclet-definition -->
	 * @generated
	 * @ordered
	 */
	public static final int PROJECT_CONFIGURATION__ACTIVE_ROLES = 10;

	/**
	 * Unique identifier for the package.
	 */
	public static final String packageURI = "model.xmi";

	/**
	 * Generation date.
	 */
	public static final String emfGenDate = "12-25-2002";

	/**
	 * Returns the eClass 'ActionConfiguration' <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return eClass
	 */
	public com.ibm.etools.emf.ecore.EClass getActionConfiguration();

	/**
	 * Returns the eAttributeIsModifiable 'Is Modifiable' <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return eAttributeIsModifiable
	 */
	public com.ibm.etools.emf.ecore.EAttribute getActionConfiguration_IsModifiable();

	/**
	 * Returns the eClass 'Configuration' <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return eClass
	 */
	public com.ibm.etools.emf.ecore.EClass getConfiguration();

	/**
	 * Returns the eAttributeHasRoles 'Has Roles' <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return eAttributeHasRoles
	 */
	public com.ibm.etools.emf.ecore.EAttribute getConfiguration_HasRoles();

	/**
	 * Returns the eAttributeIsExtensible 'Is Extensible' <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return eAttributeIsExtensible
	 */
	public com.ibm.etools.emf.ecore.EAttribute getConfiguration_IsExtensible();

	/**
	 * Returns the eAttributeDescription 'Description' <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return eAttributeDescription
	 */
	public com.ibm.etools.emf.ecore.EAttribute getConfiguration_Description();

	/**
	 * Returns the eReferenceRole 'Role' <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return eReferenceRole
	 */
	public com.ibm.etools.emf.ecore.EReference getConfiguration_Role();

	/**
	 * Returns the eReferenceRADBase 'RAD Base' <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return eReferenceRADBase
	 */
	public com.ibm.etools.emf.ecore.EReference getConfiguration_RADBase();

	/**
	 * Returns the eClass 'Data Source Configuration' <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return eClass
	 */
	public com.ibm.etools.emf.ecore.EClass getDataSourceConfiguration();

	/**
	 * Returns the eAttributeCanBeMapped 'Can Be Mapped' <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return eAttributeCanBeMapped
	 */
	public com.ibm.etools.emf.ecore.EAttribute getDataSourceConfiguration_CanBeMapped();

	/**
	 * Returns the eAttributeLimitToIsomorphic 'Limit To Isomorphic'
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return eAttributeLimitToIsomorphic
	 */
	public com.ibm.etools.emf.ecore.EAttribute getDataSourceConfiguration_LimitToIsomorphic();

	/**
	 * Returns the eClass 'Generation Configuration' <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return eClass
	 */
	public com.ibm.etools.emf.ecore.EClass getGenerationConfiguration();

	/**
	 * Returns the eAttributeIsTargetPlatformConfigurable 'Is Target Platform
	 * Configurable' <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return eAttributeIsTargetPlatformConfigurable
	 */
	public com.ibm.etools.emf.ecore.EAttribute getGenerationConfiguration_IsTargetPlatformConfigurable();

	/**
	 * Returns the eAttributeTargetPlatformID 'Target Platform ID'
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return eAttributeTargetPlatformID
	 */
	public com.ibm.etools.emf.ecore.EAttribute getGenerationConfiguration_TargetPlatformID();

	/**
	 * Returns the eAttributeTargetPlatformName 'Target Platform Name'
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return eAttributeTargetPlatformName
	 */
	public com.ibm.etools.emf.ecore.EAttribute getGenerationConfiguration_TargetPlatformName();

	/**
	 * Returns the eClass 'Project Configuration' <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return eClass
	 */
	public com.ibm.etools.emf.ecore.EClass getProjectConfiguration();

	/**
	 * Returns the eAttributeIsStylesheetConfigurable 'Is Stylesheet
	 * Configurable' <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return eAttributeIsStylesheetConfigurable
	 */
	public com.ibm.etools.emf.ecore.EAttribute getProjectConfiguration_IsStylesheetConfigurable();

	/**
	 * Returns the eAttributeIsRoleConfigurable 'Is Role Configurable'
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return eAttributeIsRoleConfigurable
	 */
	public com.ibm.etools.emf.ecore.EAttribute getProjectConfiguration_IsRoleConfigurable();

	/**
	 * Returns the eAttributeStylesheets 'Stylesheets' <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return eAttributeStylesheets
	 */
	public com.ibm.etools.emf.ecore.EAttribute getProjectConfiguration_Stylesheets();

	/**
	 * Returns the eAttributeIsLogoConfigurable 'Is Logo Configurable' <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return eAttributeIsLogoConfigurable
	 */
	public com.ibm.etools.emf.ecore.EAttribute getProjectConfiguration_IsLogoConfigurable();

	/**
	 * Returns the eReferenceConfiguration 'Configuration' <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return eReferenceConfiguration
	 */
	public com.ibm.etools.emf.ecore.EReference getProjectConfiguration_Configuration();

	/**
	 * Returns the eReferenceRADProject 'RAD Project' <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return eReferenceRADProject
	 */
	public com.ibm.etools.emf.ecore.EReference getProjectConfiguration_RADProject();

	/**
	 * Returns the eReferenceConfigurableCaptionParameters 'Configurable Caption
	 * Parameters' <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return eReferenceConfigurableCaptionParameters
	 */
	public com.ibm.etools.emf.ecore.EReference getProjectConfiguration_ConfigurableCaptionParameters();

	/**
	 * Returns the eReferenceDefaultStylesheet 'Default Stylesheet' <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @return eReferenceDefaultStylesheet
	 */
	public com.ibm.etools.emf.ecore.EReference getProjectConfiguration_DefaultStylesheet();

	/**
	 * Returns the eReferenceDefaultLogo 'Default Logo' <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return eReferenceDefaultLogo
	 */
	public com.ibm.etools.emf.ecore.EReference getProjectConfiguration_DefaultLogo();

	/**
	 * Returns the eReferenceGenerationConfiguration 'Generation
	 * Configuration' <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return eReferenceGenerationConfiguration
	 */
	public com.ibm.etools.emf.ecore.EReference getProjectConfiguration_GenerationConfiguration();

	/**
	 * Returns the eReferenceActiveRoles 'Active Roles' <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return eReferenceActiveRoles
	 */
	public com.ibm.etools.emf.ecore.EReference getProjectConfiguration_ActiveRoles();

	/**
	 * Returns the factory associated with this package.
	 */
	public com.ibm.etools.rad.templates.model.ConfigurationFactory getConfigurationFactory();

} // ConfigurationPackageGen
