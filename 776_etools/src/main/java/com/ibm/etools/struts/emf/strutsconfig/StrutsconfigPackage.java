package com.ibm.etools.struts.emf.strutsconfig;

import com.ibm.etools.struts.emf.strutsconfig.impl.StrutsconfigPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 */
public interface StrutsconfigPackage extends EPackage {
	/**
	 * The package name.
	 * @generated
	 */
	String eNAME = "strutsconfig";

	/**
	 * The package namespace URI.
	 * @generated
	 */
	String eNS_URI = "http:///strutsconfig.ecore";

	/**
	 * The package namespace name.
	 * @generated
	 */
	String eNS_PREFIX = "strutsconfig";

	/**
	 * The singleton instance of the package.
	 * @generated
	 */
	StrutsconfigPackage eINSTANCE = StrutsconfigPackageImpl.init();

	/**
	 * The meta object id for the '<em>Set Property Container</em>' class and its feature ids.
	 */
	int SET_PROPERTY_CONTAINER = 7;
	int SET_PROPERTY_CONTAINER__CLASS_NAME = 0;
	int SET_PROPERTY_CONTAINER__SET_PROPERTIES = 1;
	int SET_PROPERTY_CONTAINER_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '<em>Displayable Set Property Container</em>' class and its feature ids.
	 */
	int DISPLAYABLE_SET_PROPERTY_CONTAINER = 3;
	int DISPLAYABLE_SET_PROPERTY_CONTAINER__CLASS_NAME = 0;
	int DISPLAYABLE_SET_PROPERTY_CONTAINER__SET_PROPERTIES = 1;
	int DISPLAYABLE_SET_PROPERTY_CONTAINER__SMALL_ICON = 2;
	int DISPLAYABLE_SET_PROPERTY_CONTAINER__LARGE_ICON = 3;
	int DISPLAYABLE_SET_PROPERTY_CONTAINER__DISPLAY_NAME = 4;
	int DISPLAYABLE_SET_PROPERTY_CONTAINER__DESCRIPTION = 5;
	int DISPLAYABLE_SET_PROPERTY_CONTAINER_FEATURE_COUNT = 6;

	/**
	 * The meta object id for the '<em>Action Mapping</em>' class and its feature ids.
	 */
	int ACTION_MAPPING = 0;
	int ACTION_MAPPING__CLASS_NAME = 0;
	int ACTION_MAPPING__SET_PROPERTIES = 1;
	int ACTION_MAPPING__SMALL_ICON = 2;
	int ACTION_MAPPING__LARGE_ICON = 3;
	int ACTION_MAPPING__DISPLAY_NAME = 4;
	int ACTION_MAPPING__DESCRIPTION = 5;
	int ACTION_MAPPING__ATTRIBUTE = 6;
	int ACTION_MAPPING__FORWARD = 7;
	int ACTION_MAPPING__INCLUDE = 8;
	int ACTION_MAPPING__INPUT = 9;
	int ACTION_MAPPING__NAME = 10;
	int ACTION_MAPPING__PARAMETER = 11;
	int ACTION_MAPPING__PATH = 12;
	int ACTION_MAPPING__PREFIX = 13;
	int ACTION_MAPPING__SCOPE = 14;
	int ACTION_MAPPING__SUFFIX = 15;
	int ACTION_MAPPING__TYPE = 16;
	int ACTION_MAPPING__CANCELLABLE = 17;
	int ACTION_MAPPING__CATALOG = 18;
	int ACTION_MAPPING__COMMAND = 19;
	int ACTION_MAPPING__EXTENDS0 = 20;
	int ACTION_MAPPING__DEFAULT = 21;
	int ACTION_MAPPING__VALIDATE = 22;
	int ACTION_MAPPING__ROLES = 23;
	int ACTION_MAPPING__FORWARDS = 24;
	int ACTION_MAPPING__EXCEPTIONS = 25;
	int ACTION_MAPPING_FEATURE_COUNT = 26;

	/**
	 * The meta object id for the '<em>Struts Config</em>' class and its feature ids.
	 */
	int STRUTS_CONFIG = 1;
	int STRUTS_CONFIG__DISPLAY_NAME = 0;
	int STRUTS_CONFIG__DESCRIPTION = 1;
	int STRUTS_CONFIG__FORM_BEANS = 2;
	int STRUTS_CONFIG__ACTION_MAPPINGS = 3;
	int STRUTS_CONFIG__DATA_SOURCES = 4;
	int STRUTS_CONFIG__GLOBAL_FORWARDS = 5;
	int STRUTS_CONFIG__GLOBAL_EXCEPTIONS = 6;
	int STRUTS_CONFIG__CONTROLLER = 7;
	int STRUTS_CONFIG__MESSAGE_RESOURCES = 8;
	int STRUTS_CONFIG__PLUGINS = 9;
	int STRUTS_CONFIG_FEATURE_COUNT = 10;

	/**
	 * The meta object id for the '<em>Data Source</em>' class and its feature ids.
	 */
	int DATA_SOURCE = 2;
	int DATA_SOURCE__CLASS_NAME = 0;
	int DATA_SOURCE__SET_PROPERTIES = 1;
	int DATA_SOURCE__KEY = 2;
	int DATA_SOURCE__TYPE = 3;
	int DATA_SOURCE_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '<em>Form Bean</em>' class and its feature ids.
	 */
	int FORM_BEAN = 4;
	int FORM_BEAN__CLASS_NAME = 0;
	int FORM_BEAN__SET_PROPERTIES = 1;
	int FORM_BEAN__SMALL_ICON = 2;
	int FORM_BEAN__LARGE_ICON = 3;
	int FORM_BEAN__DISPLAY_NAME = 4;
	int FORM_BEAN__DESCRIPTION = 5;
	int FORM_BEAN__NAME = 6;
	int FORM_BEAN__TYPE = 7;
	int FORM_BEAN__EXTENDS0 = 8;
	int FORM_BEAN__FORM_PROPERTIES = 9;
	int FORM_BEAN_FEATURE_COUNT = 10;

	/**
	 * The meta object id for the '<em>Forward</em>' class and its feature ids.
	 */
	int FORWARD = 5;
	int FORWARD__CLASS_NAME = 0;
	int FORWARD__SET_PROPERTIES = 1;
	int FORWARD__SMALL_ICON = 2;
	int FORWARD__LARGE_ICON = 3;
	int FORWARD__DISPLAY_NAME = 4;
	int FORWARD__DESCRIPTION = 5;
	int FORWARD__NAME = 6;
	int FORWARD__PATH = 7;
	int FORWARD__REDIRECT = 8;
	int FORWARD__CONTEXT_RELATIVE = 9;
	int FORWARD__MODULE = 10;
	int FORWARD__CATALOG = 11;
	int FORWARD__COMMAND = 12;
	int FORWARD__EXTENDS0 = 13;
	int FORWARD_FEATURE_COUNT = 14;

	/**
	 * The meta object id for the '<em>Set Property</em>' class and its feature ids.
	 */
	int SET_PROPERTY = 6;
	int SET_PROPERTY__PROPERTY = 0;
	int SET_PROPERTY__VALUE = 1;
	int SET_PROPERTY__KEY = 2;
	int SET_PROPERTY_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '<em>Exception0</em>' class and its feature ids.
	 */
	int EXCEPTION0 = 8;
	int EXCEPTION0__CLASS_NAME = 0;
	int EXCEPTION0__SET_PROPERTIES = 1;
	int EXCEPTION0__SMALL_ICON = 2;
	int EXCEPTION0__LARGE_ICON = 3;
	int EXCEPTION0__DISPLAY_NAME = 4;
	int EXCEPTION0__DESCRIPTION = 5;
	int EXCEPTION0__BUNDLE = 6;
	int EXCEPTION0__HANDLER = 7;
	int EXCEPTION0__KEY = 8;
	int EXCEPTION0__PATH = 9;
	int EXCEPTION0__SCOPE = 10;
	int EXCEPTION0__TYPE = 11;
	int EXCEPTION0__EXTENDS0 = 12;
	int EXCEPTION0_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '<em>Form Property</em>' class and its feature ids.
	 */
	int FORM_PROPERTY = 9;
	int FORM_PROPERTY__CLASS_NAME = 0;
	int FORM_PROPERTY__SET_PROPERTIES = 1;
	int FORM_PROPERTY__INITIAL = 2;
	int FORM_PROPERTY__NAME = 3;
	int FORM_PROPERTY__SIZE = 4;
	int FORM_PROPERTY__TYPE = 5;
	int FORM_PROPERTY__RESET = 6;
	int FORM_PROPERTY_FEATURE_COUNT = 7;

	/**
	 * The meta object id for the '<em>Controller</em>' class and its feature ids.
	 */
	int CONTROLLER = 10;
	int CONTROLLER__CLASS_NAME = 0;
	int CONTROLLER__SET_PROPERTIES = 1;
	int CONTROLLER__BUFFER_SIZE = 2;
	int CONTROLLER__CONTENT_TYPE = 3;
	int CONTROLLER__FORWARD_PATTERN = 4;
	int CONTROLLER__INPUT_FORWARD = 5;
	int CONTROLLER__LOCALE = 6;
	int CONTROLLER__MAX_FILE_SIZE = 7;
	int CONTROLLER__MEM_FILE_SIZE = 8;
	int CONTROLLER__MULTIPART_CLASS = 9;
	int CONTROLLER__NOCACHE = 10;
	int CONTROLLER__PAGE_PATTERN = 11;
	int CONTROLLER__PROCESSOR_CLASS = 12;
	int CONTROLLER__TEMP_DIR = 13;
	int CONTROLLER__CATALOG = 14;
	int CONTROLLER__COMMAND = 15;
	int CONTROLLER_FEATURE_COUNT = 16;

	/**
	 * The meta object id for the '<em>Message Resources</em>' class and its feature ids.
	 */
	int MESSAGE_RESOURCES = 11;
	int MESSAGE_RESOURCES__CLASS_NAME = 0;
	int MESSAGE_RESOURCES__SET_PROPERTIES = 1;
	int MESSAGE_RESOURCES__FACTORY = 2;
	int MESSAGE_RESOURCES__KEY = 3;
	int MESSAGE_RESOURCES__NULL0 = 4;
	int MESSAGE_RESOURCES__PARAMETER = 5;
	int MESSAGE_RESOURCES_FEATURE_COUNT = 6;

	/**
	 * The meta object id for the '<em>Plugin0</em>' class and its feature ids.
	 */
	int PLUGIN0 = 12;
	int PLUGIN0__CLASS_NAME = 0;
	int PLUGIN0__SET_PROPERTIES = 1;
	int PLUGIN0_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '<em>Request Scope</em>' enum.
	 */
	int REQUEST_SCOPE = 13;

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer <em>Set Property Container</em>}'.
	 * @return The meta object for class '<em>Set Property Container</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer
	 * @generated
	 */
	EClass getSetPropertyContainer();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer#getClassName <em>Class Name</em>}'.
	 * @return The meta object for the attribute '<em>Class Name</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer#getClassName()
	 * @see #getSetPropertyContainer()
	 * @generated
	 */
	EAttribute getSetPropertyContainer_ClassName();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer#getSetProperties <em>Set Properties</em>}'.
	 * @return The meta object for the containment reference list '<em>Set Properties</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer#getSetProperties()
	 * @see #getSetPropertyContainer()
	 * @generated
	 */
	EReference getSetPropertyContainer_SetProperties();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer <em>Displayable Set Property Container</em>}'.
	 * @return The meta object for class '<em>Displayable Set Property Container</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer
	 * @generated
	 */
	EClass getDisplayableSetPropertyContainer();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer#getSmallIcon <em>Small Icon</em>}'.
	 * @return The meta object for the attribute '<em>Small Icon</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer#getSmallIcon()
	 * @see #getDisplayableSetPropertyContainer()
	 * @generated
	 */
	EAttribute getDisplayableSetPropertyContainer_SmallIcon();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer#getLargeIcon <em>Large Icon</em>}'.
	 * @return The meta object for the attribute '<em>Large Icon</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer#getLargeIcon()
	 * @see #getDisplayableSetPropertyContainer()
	 * @generated
	 */
	EAttribute getDisplayableSetPropertyContainer_LargeIcon();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer#getDisplayName <em>Display Name</em>}'.
	 * @return The meta object for the attribute '<em>Display Name</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer#getDisplayName()
	 * @see #getDisplayableSetPropertyContainer()
	 * @generated
	 */
	EAttribute getDisplayableSetPropertyContainer_DisplayName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer#getDescription <em>Description</em>}'.
	 * @return The meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer#getDescription()
	 * @see #getDisplayableSetPropertyContainer()
	 * @generated
	 */
	EAttribute getDisplayableSetPropertyContainer_Description();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping <em>Action Mapping</em>}'.
	 * @return The meta object for class '<em>Action Mapping</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping
	 * @generated
	 */
	EClass getActionMapping();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getAttribute <em>Attribute</em>}'.
	 * @return The meta object for the attribute '<em>Attribute</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getAttribute()
	 * @see #getActionMapping()
	 * @generated
	 */
	EAttribute getActionMapping_Attribute();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getForward <em>Forward</em>}'.
	 * @return The meta object for the attribute '<em>Forward</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getForward()
	 * @see #getActionMapping()
	 * @generated
	 */
	EAttribute getActionMapping_Forward();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getInclude <em>Include</em>}'.
	 * @return The meta object for the attribute '<em>Include</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getInclude()
	 * @see #getActionMapping()
	 * @generated
	 */
	EAttribute getActionMapping_Include();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getInput <em>Input</em>}'.
	 * @return The meta object for the attribute '<em>Input</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getInput()
	 * @see #getActionMapping()
	 * @generated
	 */
	EAttribute getActionMapping_Input();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getName <em>Name</em>}'.
	 * @return The meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getName()
	 * @see #getActionMapping()
	 * @generated
	 */
	EAttribute getActionMapping_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getParameter <em>Parameter</em>}'.
	 * @return The meta object for the attribute '<em>Parameter</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getParameter()
	 * @see #getActionMapping()
	 * @generated
	 */
	EAttribute getActionMapping_Parameter();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getPath <em>Path</em>}'.
	 * @return The meta object for the attribute '<em>Path</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getPath()
	 * @see #getActionMapping()
	 * @generated
	 */
	EAttribute getActionMapping_Path();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getPrefix <em>Prefix</em>}'.
	 * @return The meta object for the attribute '<em>Prefix</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getPrefix()
	 * @see #getActionMapping()
	 * @generated
	 */
	EAttribute getActionMapping_Prefix();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getScope <em>Scope</em>}'.
	 * @return The meta object for the attribute '<em>Scope</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getScope()
	 * @see #getActionMapping()
	 * @generated
	 */
	EAttribute getActionMapping_Scope();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getSuffix <em>Suffix</em>}'.
	 * @return The meta object for the attribute '<em>Suffix</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getSuffix()
	 * @see #getActionMapping()
	 * @generated
	 */
	EAttribute getActionMapping_Suffix();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getType <em>Type</em>}'.
	 * @return The meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getType()
	 * @see #getActionMapping()
	 * @generated
	 */
	EAttribute getActionMapping_Type();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getCancellable <em>Cancellable</em>}'.
	 * @return The meta object for the attribute '<em>Cancellable</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getCancellable()
	 * @see #getActionMapping()
	 * @generated
	 */
	EAttribute getActionMapping_Cancellable();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getCatalog <em>Catalog</em>}'.
	 * @return The meta object for the attribute '<em>Catalog</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getCatalog()
	 * @see #getActionMapping()
	 * @generated
	 */
	EAttribute getActionMapping_Catalog();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getCommand <em>Command</em>}'.
	 * @return The meta object for the attribute '<em>Command</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getCommand()
	 * @see #getActionMapping()
	 * @generated
	 */
	EAttribute getActionMapping_Command();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getExtends0 <em>Extends0</em>}'.
	 * @return The meta object for the attribute '<em>Extends0</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getExtends0()
	 * @see #getActionMapping()
	 * @generated
	 */
	EAttribute getActionMapping_Extends0();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getDefault <em>Default</em>}'.
	 * @return The meta object for the attribute '<em>Default</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getDefault()
	 * @see #getActionMapping()
	 * @generated
	 */
	EAttribute getActionMapping_Default();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getValidate <em>Validate</em>}'.
	 * @return The meta object for the attribute '<em>Validate</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getValidate()
	 * @see #getActionMapping()
	 * @generated
	 */
	EAttribute getActionMapping_Validate();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getRoles <em>Roles</em>}'.
	 * @return The meta object for the attribute '<em>Roles</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getRoles()
	 * @see #getActionMapping()
	 * @generated
	 */
	EAttribute getActionMapping_Roles();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getForwards <em>Forwards</em>}'.
	 * @return The meta object for the containment reference list '<em>Forwards</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getForwards()
	 * @see #getActionMapping()
	 * @generated
	 */
	EReference getActionMapping_Forwards();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getExceptions <em>Exceptions</em>}'.
	 * @return The meta object for the containment reference list '<em>Exceptions</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping#getExceptions()
	 * @see #getActionMapping()
	 * @generated
	 */
	EReference getActionMapping_Exceptions();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.struts.emf.strutsconfig.StrutsConfig <em>Struts Config</em>}'.
	 * @return The meta object for class '<em>Struts Config</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.StrutsConfig
	 * @generated
	 */
	EClass getStrutsConfig();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getDisplayName <em>Display Name</em>}'.
	 * @return The meta object for the attribute '<em>Display Name</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getDisplayName()
	 * @see #getStrutsConfig()
	 * @generated
	 */
	EAttribute getStrutsConfig_DisplayName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getDescription <em>Description</em>}'.
	 * @return The meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getDescription()
	 * @see #getStrutsConfig()
	 * @generated
	 */
	EAttribute getStrutsConfig_Description();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getFormBeans <em>Form Beans</em>}'.
	 * @return The meta object for the containment reference list '<em>Form Beans</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getFormBeans()
	 * @see #getStrutsConfig()
	 * @generated
	 */
	EReference getStrutsConfig_FormBeans();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getActionMappings <em>Action Mappings</em>}'.
	 * @return The meta object for the containment reference list '<em>Action Mappings</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getActionMappings()
	 * @see #getStrutsConfig()
	 * @generated
	 */
	EReference getStrutsConfig_ActionMappings();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getDataSources <em>Data Sources</em>}'.
	 * @return The meta object for the containment reference list '<em>Data Sources</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getDataSources()
	 * @see #getStrutsConfig()
	 * @generated
	 */
	EReference getStrutsConfig_DataSources();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getGlobalForwards <em>Global Forwards</em>}'.
	 * @return The meta object for the containment reference list '<em>Global Forwards</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getGlobalForwards()
	 * @see #getStrutsConfig()
	 * @generated
	 */
	EReference getStrutsConfig_GlobalForwards();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getGlobalExceptions <em>Global Exceptions</em>}'.
	 * @return The meta object for the containment reference list '<em>Global Exceptions</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getGlobalExceptions()
	 * @see #getStrutsConfig()
	 * @generated
	 */
	EReference getStrutsConfig_GlobalExceptions();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getController <em>Controller</em>}'.
	 * @return The meta object for the containment reference list '<em>Controller</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getController()
	 * @see #getStrutsConfig()
	 * @generated
	 */
	EReference getStrutsConfig_Controller();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getMessageResources <em>Message Resources</em>}'.
	 * @return The meta object for the containment reference list '<em>Message Resources</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getMessageResources()
	 * @see #getStrutsConfig()
	 * @generated
	 */
	EReference getStrutsConfig_MessageResources();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getPlugins <em>Plugins</em>}'.
	 * @return The meta object for the containment reference list '<em>Plugins</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.StrutsConfig#getPlugins()
	 * @see #getStrutsConfig()
	 * @generated
	 */
	EReference getStrutsConfig_Plugins();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.struts.emf.strutsconfig.DataSource <em>Data Source</em>}'.
	 * @return The meta object for class '<em>Data Source</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.DataSource
	 * @generated
	 */
	EClass getDataSource();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.DataSource#getKey <em>Key</em>}'.
	 * @return The meta object for the attribute '<em>Key</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.DataSource#getKey()
	 * @see #getDataSource()
	 * @generated
	 */
	EAttribute getDataSource_Key();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.DataSource#getType <em>Type</em>}'.
	 * @return The meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.DataSource#getType()
	 * @see #getDataSource()
	 * @generated
	 */
	EAttribute getDataSource_Type();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.struts.emf.strutsconfig.FormBean <em>Form Bean</em>}'.
	 * @return The meta object for class '<em>Form Bean</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.FormBean
	 * @generated
	 */
	EClass getFormBean();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.FormBean#getName <em>Name</em>}'.
	 * @return The meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.FormBean#getName()
	 * @see #getFormBean()
	 * @generated
	 */
	EAttribute getFormBean_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.FormBean#getType <em>Type</em>}'.
	 * @return The meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.FormBean#getType()
	 * @see #getFormBean()
	 * @generated
	 */
	EAttribute getFormBean_Type();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.FormBean#getExtends0 <em>Extends0</em>}'.
	 * @return The meta object for the attribute '<em>Extends0</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.FormBean#getExtends0()
	 * @see #getFormBean()
	 * @generated
	 */
	EAttribute getFormBean_Extends0();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.struts.emf.strutsconfig.FormBean#getFormProperties <em>Form Properties</em>}'.
	 * @return The meta object for the containment reference list '<em>Form Properties</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.FormBean#getFormProperties()
	 * @see #getFormBean()
	 * @generated
	 */
	EReference getFormBean_FormProperties();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.struts.emf.strutsconfig.Forward <em>Forward</em>}'.
	 * @return The meta object for class '<em>Forward</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Forward
	 * @generated
	 */
	EClass getForward();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Forward#getName <em>Name</em>}'.
	 * @return The meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Forward#getName()
	 * @see #getForward()
	 * @generated
	 */
	EAttribute getForward_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Forward#getPath <em>Path</em>}'.
	 * @return The meta object for the attribute '<em>Path</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Forward#getPath()
	 * @see #getForward()
	 * @generated
	 */
	EAttribute getForward_Path();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Forward#getRedirect <em>Redirect</em>}'.
	 * @return The meta object for the attribute '<em>Redirect</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Forward#getRedirect()
	 * @see #getForward()
	 * @generated
	 */
	EAttribute getForward_Redirect();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Forward#getContextRelative <em>Context Relative</em>}'.
	 * @return The meta object for the attribute '<em>Context Relative</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Forward#getContextRelative()
	 * @see #getForward()
	 * @generated
	 */
	EAttribute getForward_ContextRelative();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Forward#getModule <em>Module</em>}'.
	 * @return The meta object for the attribute '<em>Module</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Forward#getModule()
	 * @see #getForward()
	 * @generated
	 */
	EAttribute getForward_Module();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Forward#getCatalog <em>Catalog</em>}'.
	 * @return The meta object for the attribute '<em>Catalog</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Forward#getCatalog()
	 * @see #getForward()
	 * @generated
	 */
	EAttribute getForward_Catalog();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Forward#getCommand <em>Command</em>}'.
	 * @return The meta object for the attribute '<em>Command</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Forward#getCommand()
	 * @see #getForward()
	 * @generated
	 */
	EAttribute getForward_Command();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Forward#getExtends0 <em>Extends0</em>}'.
	 * @return The meta object for the attribute '<em>Extends0</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Forward#getExtends0()
	 * @see #getForward()
	 * @generated
	 */
	EAttribute getForward_Extends0();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.struts.emf.strutsconfig.SetProperty <em>Set Property</em>}'.
	 * @return The meta object for class '<em>Set Property</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.SetProperty
	 * @generated
	 */
	EClass getSetProperty();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.SetProperty#getProperty <em>Property</em>}'.
	 * @return The meta object for the attribute '<em>Property</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.SetProperty#getProperty()
	 * @see #getSetProperty()
	 * @generated
	 */
	EAttribute getSetProperty_Property();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.SetProperty#getValue <em>Value</em>}'.
	 * @return The meta object for the attribute '<em>Value</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.SetProperty#getValue()
	 * @see #getSetProperty()
	 * @generated
	 */
	EAttribute getSetProperty_Value();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.SetProperty#getKey <em>Key</em>}'.
	 * @return The meta object for the attribute '<em>Key</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.SetProperty#getKey()
	 * @see #getSetProperty()
	 * @generated
	 */
	EAttribute getSetProperty_Key();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.struts.emf.strutsconfig.Exception0 <em>Exception0</em>}'.
	 * @return The meta object for class '<em>Exception0</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Exception0
	 * @generated
	 */
	EClass getException0();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Exception0#getBundle <em>Bundle</em>}'.
	 * @return The meta object for the attribute '<em>Bundle</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Exception0#getBundle()
	 * @see #getException0()
	 * @generated
	 */
	EAttribute getException0_Bundle();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Exception0#getHandler <em>Handler</em>}'.
	 * @return The meta object for the attribute '<em>Handler</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Exception0#getHandler()
	 * @see #getException0()
	 * @generated
	 */
	EAttribute getException0_Handler();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Exception0#getKey <em>Key</em>}'.
	 * @return The meta object for the attribute '<em>Key</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Exception0#getKey()
	 * @see #getException0()
	 * @generated
	 */
	EAttribute getException0_Key();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Exception0#getPath <em>Path</em>}'.
	 * @return The meta object for the attribute '<em>Path</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Exception0#getPath()
	 * @see #getException0()
	 * @generated
	 */
	EAttribute getException0_Path();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Exception0#getScope <em>Scope</em>}'.
	 * @return The meta object for the attribute '<em>Scope</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Exception0#getScope()
	 * @see #getException0()
	 * @generated
	 */
	EAttribute getException0_Scope();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Exception0#getType <em>Type</em>}'.
	 * @return The meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Exception0#getType()
	 * @see #getException0()
	 * @generated
	 */
	EAttribute getException0_Type();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Exception0#getExtends0 <em>Extends0</em>}'.
	 * @return The meta object for the attribute '<em>Extends0</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Exception0#getExtends0()
	 * @see #getException0()
	 * @generated
	 */
	EAttribute getException0_Extends0();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.struts.emf.strutsconfig.FormProperty <em>Form Property</em>}'.
	 * @return The meta object for class '<em>Form Property</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.FormProperty
	 * @generated
	 */
	EClass getFormProperty();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.FormProperty#getInitial <em>Initial</em>}'.
	 * @return The meta object for the attribute '<em>Initial</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.FormProperty#getInitial()
	 * @see #getFormProperty()
	 * @generated
	 */
	EAttribute getFormProperty_Initial();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.FormProperty#getName <em>Name</em>}'.
	 * @return The meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.FormProperty#getName()
	 * @see #getFormProperty()
	 * @generated
	 */
	EAttribute getFormProperty_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.FormProperty#getSize <em>Size</em>}'.
	 * @return The meta object for the attribute '<em>Size</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.FormProperty#getSize()
	 * @see #getFormProperty()
	 * @generated
	 */
	EAttribute getFormProperty_Size();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.FormProperty#getType <em>Type</em>}'.
	 * @return The meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.FormProperty#getType()
	 * @see #getFormProperty()
	 * @generated
	 */
	EAttribute getFormProperty_Type();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.FormProperty#getReset <em>Reset</em>}'.
	 * @return The meta object for the attribute '<em>Reset</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.FormProperty#getReset()
	 * @see #getFormProperty()
	 * @generated
	 */
	EAttribute getFormProperty_Reset();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.struts.emf.strutsconfig.Controller <em>Controller</em>}'.
	 * @return The meta object for class '<em>Controller</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Controller
	 * @generated
	 */
	EClass getController();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Controller#getBufferSize <em>Buffer Size</em>}'.
	 * @return The meta object for the attribute '<em>Buffer Size</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Controller#getBufferSize()
	 * @see #getController()
	 * @generated
	 */
	EAttribute getController_BufferSize();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Controller#getContentType <em>Content Type</em>}'.
	 * @return The meta object for the attribute '<em>Content Type</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Controller#getContentType()
	 * @see #getController()
	 * @generated
	 */
	EAttribute getController_ContentType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Controller#getForwardPattern <em>Forward Pattern</em>}'.
	 * @return The meta object for the attribute '<em>Forward Pattern</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Controller#getForwardPattern()
	 * @see #getController()
	 * @generated
	 */
	EAttribute getController_ForwardPattern();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Controller#getInputForward <em>Input Forward</em>}'.
	 * @return The meta object for the attribute '<em>Input Forward</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Controller#getInputForward()
	 * @see #getController()
	 * @generated
	 */
	EAttribute getController_InputForward();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Controller#getLocale <em>Locale</em>}'.
	 * @return The meta object for the attribute '<em>Locale</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Controller#getLocale()
	 * @see #getController()
	 * @generated
	 */
	EAttribute getController_Locale();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Controller#getMaxFileSize <em>Max File Size</em>}'.
	 * @return The meta object for the attribute '<em>Max File Size</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Controller#getMaxFileSize()
	 * @see #getController()
	 * @generated
	 */
	EAttribute getController_MaxFileSize();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Controller#getMemFileSize <em>Mem File Size</em>}'.
	 * @return The meta object for the attribute '<em>Mem File Size</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Controller#getMemFileSize()
	 * @see #getController()
	 * @generated
	 */
	EAttribute getController_MemFileSize();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Controller#getMultipartClass <em>Multipart Class</em>}'.
	 * @return The meta object for the attribute '<em>Multipart Class</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Controller#getMultipartClass()
	 * @see #getController()
	 * @generated
	 */
	EAttribute getController_MultipartClass();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Controller#getNocache <em>Nocache</em>}'.
	 * @return The meta object for the attribute '<em>Nocache</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Controller#getNocache()
	 * @see #getController()
	 * @generated
	 */
	EAttribute getController_Nocache();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Controller#getPagePattern <em>Page Pattern</em>}'.
	 * @return The meta object for the attribute '<em>Page Pattern</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Controller#getPagePattern()
	 * @see #getController()
	 * @generated
	 */
	EAttribute getController_PagePattern();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Controller#getProcessorClass <em>Processor Class</em>}'.
	 * @return The meta object for the attribute '<em>Processor Class</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Controller#getProcessorClass()
	 * @see #getController()
	 * @generated
	 */
	EAttribute getController_ProcessorClass();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Controller#getTempDir <em>Temp Dir</em>}'.
	 * @return The meta object for the attribute '<em>Temp Dir</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Controller#getTempDir()
	 * @see #getController()
	 * @generated
	 */
	EAttribute getController_TempDir();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Controller#getCatalog <em>Catalog</em>}'.
	 * @return The meta object for the attribute '<em>Catalog</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Controller#getCatalog()
	 * @see #getController()
	 * @generated
	 */
	EAttribute getController_Catalog();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.Controller#getCommand <em>Command</em>}'.
	 * @return The meta object for the attribute '<em>Command</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Controller#getCommand()
	 * @see #getController()
	 * @generated
	 */
	EAttribute getController_Command();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.struts.emf.strutsconfig.MessageResources <em>Message Resources</em>}'.
	 * @return The meta object for class '<em>Message Resources</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.MessageResources
	 * @generated
	 */
	EClass getMessageResources();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.MessageResources#getFactory <em>Factory</em>}'.
	 * @return The meta object for the attribute '<em>Factory</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.MessageResources#getFactory()
	 * @see #getMessageResources()
	 * @generated
	 */
	EAttribute getMessageResources_Factory();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.MessageResources#getKey <em>Key</em>}'.
	 * @return The meta object for the attribute '<em>Key</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.MessageResources#getKey()
	 * @see #getMessageResources()
	 * @generated
	 */
	EAttribute getMessageResources_Key();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.MessageResources#getNull0 <em>Null0</em>}'.
	 * @return The meta object for the attribute '<em>Null0</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.MessageResources#getNull0()
	 * @see #getMessageResources()
	 * @generated
	 */
	EAttribute getMessageResources_Null0();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.struts.emf.strutsconfig.MessageResources#getParameter <em>Parameter</em>}'.
	 * @return The meta object for the attribute '<em>Parameter</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.MessageResources#getParameter()
	 * @see #getMessageResources()
	 * @generated
	 */
	EAttribute getMessageResources_Parameter();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.struts.emf.strutsconfig.Plugin0 <em>Plugin0</em>}'.
	 * @return The meta object for class '<em>Plugin0</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Plugin0
	 * @generated
	 */
	EClass getPlugin0();

	/**
	 * Returns the meta object for enum '{@link com.ibm.etools.struts.emf.strutsconfig.RequestScope <em>Request Scope</em>}'.
	 * @return The meta object for enum '<em>Request Scope</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.RequestScope
	 * @generated
	 */
	EEnum getRequestScope();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @return The factory that creates the instances of the model.
	 * @generated
	 */
	StrutsconfigFactory getStrutsconfigFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each operation of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public interface Literals {
		/**
		 * The meta object literal for the '{@link com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer <em>Set Property Container</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * <!-- begin-model-doc -->
		 * 
		 * 			   Container for any object that gets properties set by the digester.
		 * 			 
		 * <!-- end-model-doc -->
		 * @see com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer
		 * @see com.ibm.etools.struts.emf.strutsconfig.impl.StrutsconfigPackageImpl#getSetPropertyContainer()
		 * @generated
		 */
		EClass SET_PROPERTY_CONTAINER = eINSTANCE.getSetPropertyContainer();

		/**
		 * The meta object literal for the '<em><b>Class Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SET_PROPERTY_CONTAINER__CLASS_NAME = eINSTANCE.getSetPropertyContainer_ClassName();

		/**
		 * The meta object literal for the '<em><b>Set Properties</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference SET_PROPERTY_CONTAINER__SET_PROPERTIES = eINSTANCE.getSetPropertyContainer_SetProperties();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer <em>Displayable Set Property Container</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * <!-- begin-model-doc -->
		 * Container for any object that should display in UIs and gets properties set
		 * 		  by the digester.
		 * <!-- end-model-doc -->
		 * @see com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer
		 * @see com.ibm.etools.struts.emf.strutsconfig.impl.StrutsconfigPackageImpl#getDisplayableSetPropertyContainer()
		 * @generated
		 */
		EClass DISPLAYABLE_SET_PROPERTY_CONTAINER = eINSTANCE.getDisplayableSetPropertyContainer();

		/**
		 * The meta object literal for the '<em><b>Small Icon</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DISPLAYABLE_SET_PROPERTY_CONTAINER__SMALL_ICON = eINSTANCE.getDisplayableSetPropertyContainer_SmallIcon();

		/**
		 * The meta object literal for the '<em><b>Large Icon</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DISPLAYABLE_SET_PROPERTY_CONTAINER__LARGE_ICON = eINSTANCE.getDisplayableSetPropertyContainer_LargeIcon();

		/**
		 * The meta object literal for the '<em><b>Display Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DISPLAYABLE_SET_PROPERTY_CONTAINER__DISPLAY_NAME = eINSTANCE.getDisplayableSetPropertyContainer_DisplayName();

		/**
		 * The meta object literal for the '<em><b>Description</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DISPLAYABLE_SET_PROPERTY_CONTAINER__DESCRIPTION = eINSTANCE.getDisplayableSetPropertyContainer_Description();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping <em>Action Mapping</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * <!-- begin-model-doc -->
		 * Action Mapping
		 * <!-- end-model-doc -->
		 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping
		 * @see com.ibm.etools.struts.emf.strutsconfig.impl.StrutsconfigPackageImpl#getActionMapping()
		 * @generated
		 */
		EClass ACTION_MAPPING = eINSTANCE.getActionMapping();

		/**
		 * The meta object literal for the '<em><b>Attribute</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ACTION_MAPPING__ATTRIBUTE = eINSTANCE.getActionMapping_Attribute();

		/**
		 * The meta object literal for the '<em><b>Forward</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ACTION_MAPPING__FORWARD = eINSTANCE.getActionMapping_Forward();

		/**
		 * The meta object literal for the '<em><b>Include</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ACTION_MAPPING__INCLUDE = eINSTANCE.getActionMapping_Include();

		/**
		 * The meta object literal for the '<em><b>Input</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ACTION_MAPPING__INPUT = eINSTANCE.getActionMapping_Input();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ACTION_MAPPING__NAME = eINSTANCE.getActionMapping_Name();

		/**
		 * The meta object literal for the '<em><b>Parameter</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ACTION_MAPPING__PARAMETER = eINSTANCE.getActionMapping_Parameter();

		/**
		 * The meta object literal for the '<em><b>Path</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ACTION_MAPPING__PATH = eINSTANCE.getActionMapping_Path();

		/**
		 * The meta object literal for the '<em><b>Prefix</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ACTION_MAPPING__PREFIX = eINSTANCE.getActionMapping_Prefix();

		/**
		 * The meta object literal for the '<em><b>Scope</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ACTION_MAPPING__SCOPE = eINSTANCE.getActionMapping_Scope();

		/**
		 * The meta object literal for the '<em><b>Suffix</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ACTION_MAPPING__SUFFIX = eINSTANCE.getActionMapping_Suffix();

		/**
		 * The meta object literal for the '<em><b>Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ACTION_MAPPING__TYPE = eINSTANCE.getActionMapping_Type();

		/**
		 * The meta object literal for the '<em><b>Cancellable</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ACTION_MAPPING__CANCELLABLE = eINSTANCE.getActionMapping_Cancellable();

		/**
		 * The meta object literal for the '<em><b>Catalog</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ACTION_MAPPING__CATALOG = eINSTANCE.getActionMapping_Catalog();

		/**
		 * The meta object literal for the '<em><b>Command</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ACTION_MAPPING__COMMAND = eINSTANCE.getActionMapping_Command();

		/**
		 * The meta object literal for the '<em><b>Extends0</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ACTION_MAPPING__EXTENDS0 = eINSTANCE.getActionMapping_Extends0();

		/**
		 * The meta object literal for the '<em><b>Default</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ACTION_MAPPING__DEFAULT = eINSTANCE.getActionMapping_Default();

		/**
		 * The meta object literal for the '<em><b>Validate</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ACTION_MAPPING__VALIDATE = eINSTANCE.getActionMapping_Validate();

		/**
		 * The meta object literal for the '<em><b>Roles</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute ACTION_MAPPING__ROLES = eINSTANCE.getActionMapping_Roles();

		/**
		 * The meta object literal for the '<em><b>Forwards</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference ACTION_MAPPING__FORWARDS = eINSTANCE.getActionMapping_Forwards();

		/**
		 * The meta object literal for the '<em><b>Exceptions</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference ACTION_MAPPING__EXCEPTIONS = eINSTANCE.getActionMapping_Exceptions();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.struts.emf.strutsconfig.StrutsConfig <em>Struts Config</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * <!-- begin-model-doc -->
		 * Struts Configuration
		 * <!-- end-model-doc -->
		 * @see com.ibm.etools.struts.emf.strutsconfig.StrutsConfig
		 * @see com.ibm.etools.struts.emf.strutsconfig.impl.StrutsconfigPackageImpl#getStrutsConfig()
		 * @generated
		 */
		EClass STRUTS_CONFIG = eINSTANCE.getStrutsConfig();

		/**
		 * The meta object literal for the '<em><b>Display Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute STRUTS_CONFIG__DISPLAY_NAME = eINSTANCE.getStrutsConfig_DisplayName();

		/**
		 * The meta object literal for the '<em><b>Description</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute STRUTS_CONFIG__DESCRIPTION = eINSTANCE.getStrutsConfig_Description();

		/**
		 * The meta object literal for the '<em><b>Form Beans</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference STRUTS_CONFIG__FORM_BEANS = eINSTANCE.getStrutsConfig_FormBeans();

		/**
		 * The meta object literal for the '<em><b>Action Mappings</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference STRUTS_CONFIG__ACTION_MAPPINGS = eINSTANCE.getStrutsConfig_ActionMappings();

		/**
		 * The meta object literal for the '<em><b>Data Sources</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference STRUTS_CONFIG__DATA_SOURCES = eINSTANCE.getStrutsConfig_DataSources();

		/**
		 * The meta object literal for the '<em><b>Global Forwards</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference STRUTS_CONFIG__GLOBAL_FORWARDS = eINSTANCE.getStrutsConfig_GlobalForwards();

		/**
		 * The meta object literal for the '<em><b>Global Exceptions</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference STRUTS_CONFIG__GLOBAL_EXCEPTIONS = eINSTANCE.getStrutsConfig_GlobalExceptions();

		/**
		 * The meta object literal for the '<em><b>Controller</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference STRUTS_CONFIG__CONTROLLER = eINSTANCE.getStrutsConfig_Controller();

		/**
		 * The meta object literal for the '<em><b>Message Resources</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference STRUTS_CONFIG__MESSAGE_RESOURCES = eINSTANCE.getStrutsConfig_MessageResources();

		/**
		 * The meta object literal for the '<em><b>Plugins</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference STRUTS_CONFIG__PLUGINS = eINSTANCE.getStrutsConfig_Plugins();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.struts.emf.strutsconfig.DataSource <em>Data Source</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * <!-- begin-model-doc -->
		 * Data Source
		 * <!-- end-model-doc -->
		 * @see com.ibm.etools.struts.emf.strutsconfig.DataSource
		 * @see com.ibm.etools.struts.emf.strutsconfig.impl.StrutsconfigPackageImpl#getDataSource()
		 * @generated
		 */
		EClass DATA_SOURCE = eINSTANCE.getDataSource();

		/**
		 * The meta object literal for the '<em><b>Key</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DATA_SOURCE__KEY = eINSTANCE.getDataSource_Key();

		/**
		 * The meta object literal for the '<em><b>Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DATA_SOURCE__TYPE = eINSTANCE.getDataSource_Type();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.struts.emf.strutsconfig.FormBean <em>Form Bean</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * <!-- begin-model-doc -->
		 * Form Bean
		 * <!-- end-model-doc -->
		 * @see com.ibm.etools.struts.emf.strutsconfig.FormBean
		 * @see com.ibm.etools.struts.emf.strutsconfig.impl.StrutsconfigPackageImpl#getFormBean()
		 * @generated
		 */
		EClass FORM_BEAN = eINSTANCE.getFormBean();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FORM_BEAN__NAME = eINSTANCE.getFormBean_Name();

		/**
		 * The meta object literal for the '<em><b>Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FORM_BEAN__TYPE = eINSTANCE.getFormBean_Type();

		/**
		 * The meta object literal for the '<em><b>Extends0</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FORM_BEAN__EXTENDS0 = eINSTANCE.getFormBean_Extends0();

		/**
		 * The meta object literal for the '<em><b>Form Properties</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference FORM_BEAN__FORM_PROPERTIES = eINSTANCE.getFormBean_FormProperties();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.struts.emf.strutsconfig.Forward <em>Forward</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * <!-- begin-model-doc -->
		 * Forward
		 * <!-- end-model-doc -->
		 * @see com.ibm.etools.struts.emf.strutsconfig.Forward
		 * @see com.ibm.etools.struts.emf.strutsconfig.impl.StrutsconfigPackageImpl#getForward()
		 * @generated
		 */
		EClass FORWARD = eINSTANCE.getForward();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FORWARD__NAME = eINSTANCE.getForward_Name();

		/**
		 * The meta object literal for the '<em><b>Path</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FORWARD__PATH = eINSTANCE.getForward_Path();

		/**
		 * The meta object literal for the '<em><b>Redirect</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FORWARD__REDIRECT = eINSTANCE.getForward_Redirect();

		/**
		 * The meta object literal for the '<em><b>Context Relative</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FORWARD__CONTEXT_RELATIVE = eINSTANCE.getForward_ContextRelative();

		/**
		 * The meta object literal for the '<em><b>Module</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FORWARD__MODULE = eINSTANCE.getForward_Module();

		/**
		 * The meta object literal for the '<em><b>Catalog</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FORWARD__CATALOG = eINSTANCE.getForward_Catalog();

		/**
		 * The meta object literal for the '<em><b>Command</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FORWARD__COMMAND = eINSTANCE.getForward_Command();

		/**
		 * The meta object literal for the '<em><b>Extends0</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FORWARD__EXTENDS0 = eINSTANCE.getForward_Extends0();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.struts.emf.strutsconfig.SetProperty <em>Set Property</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * <!-- begin-model-doc -->
		 * Set Property
		 * <!-- end-model-doc -->
		 * @see com.ibm.etools.struts.emf.strutsconfig.SetProperty
		 * @see com.ibm.etools.struts.emf.strutsconfig.impl.StrutsconfigPackageImpl#getSetProperty()
		 * @generated
		 */
		EClass SET_PROPERTY = eINSTANCE.getSetProperty();

		/**
		 * The meta object literal for the '<em><b>Property</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SET_PROPERTY__PROPERTY = eINSTANCE.getSetProperty_Property();

		/**
		 * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SET_PROPERTY__VALUE = eINSTANCE.getSetProperty_Value();

		/**
		 * The meta object literal for the '<em><b>Key</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SET_PROPERTY__KEY = eINSTANCE.getSetProperty_Key();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.struts.emf.strutsconfig.Exception0 <em>Exception0</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * <!-- begin-model-doc -->
		 * Exception
		 * <!-- end-model-doc -->
		 * @see com.ibm.etools.struts.emf.strutsconfig.Exception0
		 * @see com.ibm.etools.struts.emf.strutsconfig.impl.StrutsconfigPackageImpl#getException0()
		 * @generated
		 */
		EClass EXCEPTION0 = eINSTANCE.getException0();

		/**
		 * The meta object literal for the '<em><b>Bundle</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EXCEPTION0__BUNDLE = eINSTANCE.getException0_Bundle();

		/**
		 * The meta object literal for the '<em><b>Handler</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EXCEPTION0__HANDLER = eINSTANCE.getException0_Handler();

		/**
		 * The meta object literal for the '<em><b>Key</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EXCEPTION0__KEY = eINSTANCE.getException0_Key();

		/**
		 * The meta object literal for the '<em><b>Path</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EXCEPTION0__PATH = eINSTANCE.getException0_Path();

		/**
		 * The meta object literal for the '<em><b>Scope</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EXCEPTION0__SCOPE = eINSTANCE.getException0_Scope();

		/**
		 * The meta object literal for the '<em><b>Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EXCEPTION0__TYPE = eINSTANCE.getException0_Type();

		/**
		 * The meta object literal for the '<em><b>Extends0</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EXCEPTION0__EXTENDS0 = eINSTANCE.getException0_Extends0();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.struts.emf.strutsconfig.FormProperty <em>Form Property</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * <!-- begin-model-doc -->
		 * Form Property
		 * <!-- end-model-doc -->
		 * @see com.ibm.etools.struts.emf.strutsconfig.FormProperty
		 * @see com.ibm.etools.struts.emf.strutsconfig.impl.StrutsconfigPackageImpl#getFormProperty()
		 * @generated
		 */
		EClass FORM_PROPERTY = eINSTANCE.getFormProperty();

		/**
		 * The meta object literal for the '<em><b>Initial</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FORM_PROPERTY__INITIAL = eINSTANCE.getFormProperty_Initial();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FORM_PROPERTY__NAME = eINSTANCE.getFormProperty_Name();

		/**
		 * The meta object literal for the '<em><b>Size</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FORM_PROPERTY__SIZE = eINSTANCE.getFormProperty_Size();

		/**
		 * The meta object literal for the '<em><b>Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FORM_PROPERTY__TYPE = eINSTANCE.getFormProperty_Type();

		/**
		 * The meta object literal for the '<em><b>Reset</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FORM_PROPERTY__RESET = eINSTANCE.getFormProperty_Reset();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.struts.emf.strutsconfig.Controller <em>Controller</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * <!-- begin-model-doc -->
		 * Controller
		 * <!-- end-model-doc -->
		 * @see com.ibm.etools.struts.emf.strutsconfig.Controller
		 * @see com.ibm.etools.struts.emf.strutsconfig.impl.StrutsconfigPackageImpl#getController()
		 * @generated
		 */
		EClass CONTROLLER = eINSTANCE.getController();

		/**
		 * The meta object literal for the '<em><b>Buffer Size</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONTROLLER__BUFFER_SIZE = eINSTANCE.getController_BufferSize();

		/**
		 * The meta object literal for the '<em><b>Content Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONTROLLER__CONTENT_TYPE = eINSTANCE.getController_ContentType();

		/**
		 * The meta object literal for the '<em><b>Forward Pattern</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONTROLLER__FORWARD_PATTERN = eINSTANCE.getController_ForwardPattern();

		/**
		 * The meta object literal for the '<em><b>Input Forward</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONTROLLER__INPUT_FORWARD = eINSTANCE.getController_InputForward();

		/**
		 * The meta object literal for the '<em><b>Locale</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONTROLLER__LOCALE = eINSTANCE.getController_Locale();

		/**
		 * The meta object literal for the '<em><b>Max File Size</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONTROLLER__MAX_FILE_SIZE = eINSTANCE.getController_MaxFileSize();

		/**
		 * The meta object literal for the '<em><b>Mem File Size</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONTROLLER__MEM_FILE_SIZE = eINSTANCE.getController_MemFileSize();

		/**
		 * The meta object literal for the '<em><b>Multipart Class</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONTROLLER__MULTIPART_CLASS = eINSTANCE.getController_MultipartClass();

		/**
		 * The meta object literal for the '<em><b>Nocache</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONTROLLER__NOCACHE = eINSTANCE.getController_Nocache();

		/**
		 * The meta object literal for the '<em><b>Page Pattern</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONTROLLER__PAGE_PATTERN = eINSTANCE.getController_PagePattern();

		/**
		 * The meta object literal for the '<em><b>Processor Class</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONTROLLER__PROCESSOR_CLASS = eINSTANCE.getController_ProcessorClass();

		/**
		 * The meta object literal for the '<em><b>Temp Dir</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONTROLLER__TEMP_DIR = eINSTANCE.getController_TempDir();

		/**
		 * The meta object literal for the '<em><b>Catalog</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONTROLLER__CATALOG = eINSTANCE.getController_Catalog();

		/**
		 * The meta object literal for the '<em><b>Command</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute CONTROLLER__COMMAND = eINSTANCE.getController_Command();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.struts.emf.strutsconfig.MessageResources <em>Message Resources</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * <!-- begin-model-doc -->
		 * Message Resource
		 * <!-- end-model-doc -->
		 * @see com.ibm.etools.struts.emf.strutsconfig.MessageResources
		 * @see com.ibm.etools.struts.emf.strutsconfig.impl.StrutsconfigPackageImpl#getMessageResources()
		 * @generated
		 */
		EClass MESSAGE_RESOURCES = eINSTANCE.getMessageResources();

		/**
		 * The meta object literal for the '<em><b>Factory</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MESSAGE_RESOURCES__FACTORY = eINSTANCE.getMessageResources_Factory();

		/**
		 * The meta object literal for the '<em><b>Key</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MESSAGE_RESOURCES__KEY = eINSTANCE.getMessageResources_Key();

		/**
		 * The meta object literal for the '<em><b>Null0</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MESSAGE_RESOURCES__NULL0 = eINSTANCE.getMessageResources_Null0();

		/**
		 * The meta object literal for the '<em><b>Parameter</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MESSAGE_RESOURCES__PARAMETER = eINSTANCE.getMessageResources_Parameter();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.struts.emf.strutsconfig.Plugin0 <em>Plugin0</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * <!-- begin-model-doc -->
		 * Plugin
		 * <!-- end-model-doc -->
		 * @see com.ibm.etools.struts.emf.strutsconfig.Plugin0
		 * @see com.ibm.etools.struts.emf.strutsconfig.impl.StrutsconfigPackageImpl#getPlugin0()
		 * @generated
		 */
		EClass PLUGIN0 = eINSTANCE.getPlugin0();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.struts.emf.strutsconfig.RequestScope <em>Request Scope</em>}' enum.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.struts.emf.strutsconfig.RequestScope
		 * @see com.ibm.etools.struts.emf.strutsconfig.impl.StrutsconfigPackageImpl#getRequestScope()
		 * @generated
		 */
		EEnum REQUEST_SCOPE = eINSTANCE.getRequestScope();

	}

} //StrutsconfigPackage
