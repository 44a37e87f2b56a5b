/*
 * Defines the EMF metamodel for portlet application descriptor documents as constants and typed
 * accessors. Each classifier gets an integer ID, and each structural feature gets an ID counted
 * inside its own class. Getters return the matching EClass, EAttribute, EReference, EEnum and
 * EDataType objects. The int IDs are compile-time constants, so reading them never loads the
 * metamodel. The shared eINSTANCE singleton and the nested Literals interface both load it through
 * the implementation's init() call. The ints suit switch statements and index arithmetic, while
 * the getters and Literals supply the objects that EMF's reflective calls such as eGet and eSet
 * take.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extends EPackage, so every classifier here can also be reached through the inherited generic
 * lookups such as getEClassifier(String). The typed getters below return the same kinds of objects
 * already cast to EClass, EAttribute, EReference, EEnum or EDataType.
 */
public interface JSRPortlet20Package extends EPackage {

	/**
	 * Short package name. It is the same string as eNS_PREFIX, so the package name and the
	 * namespace prefix read alike.
	 */
	public static final String eNAME = "app20";
	/**
	 * Namespace URI that identifies this model. EPackage.Registry keys packages by such URIs, so
	 * if the package is registered under this value, changing the string stops documents that
	 * declare the old namespace from resolving to this package.
	 */
	public static final String eNS_URI = "http://java.sun.com/xml/ns/portlet/portlet-app_2_0.xsd";
	public static final String eNS_PREFIX = "app20";
	/**
	 * Singleton package instance. It is not a compile-time constant, so the first read of
	 * eINSTANCE, directly or through Literals, makes the JVM initialize this interface and run
	 * JSRPortlet20PackageImpl.init() once for the loaded class. If init() throws, that read fails
	 * with ExceptionInInitializerError. Reading only the int constants below never triggers
	 * init().
	 */
	public static final JSRPortlet20Package eINSTANCE = com.ibm.etools.portal.model.app20.impl.JSRPortlet20PackageImpl.init();
	/**
	 * Classifier IDs start here and follow the sort order of the constant names. The EClasses take
	 * 0 to 37, the three enums 38 to 40 and the data types 41 to 49. EMF treats a classifier ID as
	 * the classifier's position in the package, so inserting one shifts every later number.
	 */
	public static final int CACHE_SCOPE_TYPE = 0;
	/**
	 * Feature IDs restart at 0 for every class. CACHE_SCOPE_TYPE__VALUE and
	 * CONTAINER_RUNTIME_OPTION_TYPE__NAME are therefore both 0, and a feature ID means something
	 * only together with the class it belongs to.
	 */
	public static final int CACHE_SCOPE_TYPE__VALUE = 0;
	/**
	 * A feature count is one past the last feature ID, here 0 + 1 = 1. In EMF a subclass numbers
	 * its own features from its parent's count, so the count has to move whenever a feature is
	 * added or removed.
	 */
	public static final int CACHE_SCOPE_TYPE_FEATURE_COUNT = 1;
	/**
	 * Class with two features: name at 0 and value at 1. Both getters return EReference, so both
	 * features point to other model objects rather than holding plain values.
	 */
	public static final int CONTAINER_RUNTIME_OPTION_TYPE = 1;
	public static final int CONTAINER_RUNTIME_OPTION_TYPE__NAME = 0;
	public static final int CONTAINER_RUNTIME_OPTION_TYPE__VALUE = 1;
	public static final int CONTAINER_RUNTIME_OPTION_TYPE_FEATURE_COUNT = 2;
	/**
	 * Five features, 0 to 4. The getters show description, portlet mode and decoration name as
	 * references, and portal managed and id as attributes.
	 */
	public static final int CUSTOM_PORTLET_MODE_TYPE = 2;
	public static final int CUSTOM_PORTLET_MODE_TYPE__DESCRIPTION = 0;
	public static final int CUSTOM_PORTLET_MODE_TYPE__PORTLET_MODE = 1;
	public static final int CUSTOM_PORTLET_MODE_TYPE__PORTAL_MANAGED = 2;
	public static final int CUSTOM_PORTLET_MODE_TYPE__DECORATION_NAME = 3;
	/**
	 * Here and in several other classes the id attribute comes after the element features. Its ID
	 * is then the feature count minus one, here 5 - 1 = 4.
	 */
	public static final int CUSTOM_PORTLET_MODE_TYPE__ID = 4;
	public static final int CUSTOM_PORTLET_MODE_TYPE_FEATURE_COUNT = 5;
	/**
	 * Three features: description at 0, window state at 1 and id at 2, for a count of 3.
	 */
	public static final int CUSTOM_WINDOW_STATE_TYPE = 3;
	public static final int CUSTOM_WINDOW_STATE_TYPE__DESCRIPTION = 0;
	public static final int CUSTOM_WINDOW_STATE_TYPE__WINDOW_STATE = 1;
	public static final int CUSTOM_WINDOW_STATE_TYPE__ID = 2;
	public static final int CUSTOM_WINDOW_STATE_TYPE_FEATURE_COUNT = 3;
	/**
	 * Description and display name share one layout, value at 0 and language at 1. All four of
	 * their feature getters return EAttribute, so each class holds plain values only.
	 */
	public static final int DESCRIPTION_TYPE = 4;
	public static final int DESCRIPTION_TYPE__VALUE = 0;
	public static final int DESCRIPTION_TYPE__LANG = 1;
	public static final int DESCRIPTION_TYPE_FEATURE_COUNT = 2;
	public static final int DISPLAY_NAME_TYPE = 5;
	public static final int DISPLAY_NAME_TYPE__VALUE = 0;
	public static final int DISPLAY_NAME_TYPE__LANG = 1;
	public static final int DISPLAY_NAME_TYPE_FEATURE_COUNT = 2;
	/**
	 * Document root class, classifier 6. Its four features hold the mixed content, the prefix map,
	 * the schema location and the portlet app element.
	 */
	public static final int DOCUMENT_ROOT = 6;
	/**
	 * Mixed content sits at 0, ahead of the namespace bookkeeping features at 1 and 2.
	 */
	public static final int DOCUMENT_ROOT__MIXED = 0;
	public static final int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;
	public static final int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;
	/**
	 * The portlet app feature is last at 3, so the count below is 4.
	 */
	public static final int DOCUMENT_ROOT__PORTLET_APP = 3;
	public static final int DOCUMENT_ROOT_FEATURE_COUNT = 4;
	/**
	 * Event definition reference: qname is a reference at 0, name an attribute at 1 and id at 2.
	 * Its classifier ID 7 comes before EVENT_DEFINITION_TYPE's 8 because the IDs follow the sort
	 * order of the constant names, even though its getters are declared near the end of this
	 * interface.
	 */
	public static final int EVENT_DEFINITION_REFERENCE_TYPE = 7;
	public static final int EVENT_DEFINITION_REFERENCE_TYPE__QNAME = 0;
	public static final int EVENT_DEFINITION_REFERENCE_TYPE__NAME = 1;
	public static final int EVENT_DEFINITION_REFERENCE_TYPE__ID = 2;
	public static final int EVENT_DEFINITION_REFERENCE_TYPE_FEATURE_COUNT = 3;
	/**
	 * Six features, 0 to 5. By their getters, description, qname and alias are references, while
	 * name, value type and id are attributes.
	 */
	public static final int EVENT_DEFINITION_TYPE = 8;
	public static final int EVENT_DEFINITION_TYPE__DESCRIPTION = 0;
	public static final int EVENT_DEFINITION_TYPE__QNAME = 1;
	public static final int EVENT_DEFINITION_TYPE__NAME = 2;
	public static final int EVENT_DEFINITION_TYPE__ALIAS = 3;
	public static final int EVENT_DEFINITION_TYPE__VALUE_TYPE = 4;
	public static final int EVENT_DEFINITION_TYPE__ID = 5;
	public static final int EVENT_DEFINITION_TYPE_FEATURE_COUNT = 6;
	/**
	 * Single-value class whose value at 0 is an attribute. Like the other one-value classes here
	 * (keywords, mime type, name, title and so on), its feature count is 1.
	 */
	public static final int EXPIRATION_CACHE_TYPE = 9;
	public static final int EXPIRATION_CACHE_TYPE__VALUE = 0;
	public static final int EXPIRATION_CACHE_TYPE_FEATURE_COUNT = 1;
	/**
	 * Filter mapping: the filter name is an attribute at 0, while the portlet name is a reference
	 * at 1.
	 */
	public static final int FILTER_MAPPING_TYPE = 10;
	public static final int FILTER_MAPPING_TYPE__FILTER_NAME = 0;
	public static final int FILTER_MAPPING_TYPE__PORTLET_NAME = 1;
	public static final int FILTER_MAPPING_TYPE_FEATURE_COUNT = 2;
	/**
	 * Filter: six features with init param last at 5, so the count is 6. Description, display name
	 * and init param are references, and the others are attributes.
	 */
	public static final int FILTER_TYPE = 11;
	public static final int FILTER_TYPE__DESCRIPTION = 0;
	public static final int FILTER_TYPE__DISPLAY_NAME = 1;
	public static final int FILTER_TYPE__FILTER_NAME = 2;
	public static final int FILTER_TYPE__FILTER_CLASS = 3;
	public static final int FILTER_TYPE__LIFECYCLE = 4;
	public static final int FILTER_TYPE__INIT_PARAM = 5;
	public static final int FILTER_TYPE_FEATURE_COUNT = 6;
	/**
	 * Init param: name and value are references, not plain attributes as in the single-value
	 * classes. The id attribute is at 3, for a count of 4.
	 */
	public static final int INIT_PARAM_TYPE = 12;
	public static final int INIT_PARAM_TYPE__DESCRIPTION = 0;
	public static final int INIT_PARAM_TYPE__NAME = 1;
	public static final int INIT_PARAM_TYPE__VALUE = 2;
	public static final int INIT_PARAM_TYPE__ID = 3;
	public static final int INIT_PARAM_TYPE_FEATURE_COUNT = 4;
	/**
	 * Keywords holds a single attribute, value at 0.
	 */
	public static final int KEYWORDS_TYPE = 13;
	public static final int KEYWORDS_TYPE__VALUE = 0;
	public static final int KEYWORDS_TYPE_FEATURE_COUNT = 1;
	/**
	 * Listener is classifier 14, between keywords at 13 and mime type at 15 in the sort order,
	 * although its getters come last in this interface. Description and display name are
	 * references; listener class and id are attributes.
	 */
	public static final int LISTENER_TYPE = 14;
	public static final int LISTENER_TYPE__DESCRIPTION = 0;
	public static final int LISTENER_TYPE__DISPLAY_NAME = 1;
	public static final int LISTENER_TYPE__LISTENER_CLASS = 2;
	public static final int LISTENER_TYPE__ID = 3;
	public static final int LISTENER_TYPE_FEATURE_COUNT = 4;
	/**
	 * Mime type, name and the classes that follow with only a value feature each keep that value
	 * at 0 with a count of 1.
	 */
	public static final int MIME_TYPE_TYPE = 15;
	public static final int MIME_TYPE_TYPE__VALUE = 0;
	public static final int MIME_TYPE_TYPE_FEATURE_COUNT = 1;
	public static final int NAME_TYPE = 16;
	public static final int NAME_TYPE__VALUE = 0;
	public static final int NAME_TYPE_FEATURE_COUNT = 1;
	/**
	 * Portlet app class: fifteen features, 0 to 14. All are references except default namespace at
	 * 8, id at 13 and version at 14, which are attributes.
	 */
	public static final int PORTLET_APP_TYPE = 17;
	/**
	 * The portlet feature is first at 0; the custom modes, window states, user attributes and
	 * security constraints follow at 1 to 4.
	 */
	public static final int PORTLET_APP_TYPE__PORTLET = 0;
	public static final int PORTLET_APP_TYPE__CUSTOM_PORTLET_MODE = 1;
	public static final int PORTLET_APP_TYPE__CUSTOM_WINDOW_STATE = 2;
	public static final int PORTLET_APP_TYPE__USER_ATTRIBUTE = 3;
	public static final int PORTLET_APP_TYPE__SECURITY_CONSTRAINT = 4;
	public static final int PORTLET_APP_TYPE__RESOURCE_BUNDLE = 5;
	public static final int PORTLET_APP_TYPE__FILTER = 6;
	public static final int PORTLET_APP_TYPE__FILTER_MAPPING = 7;
	/**
	 * Default namespace is an attribute in the middle of the reference features. In this class,
	 * unlike several others, the attributes are not all at the end.
	 */
	public static final int PORTLET_APP_TYPE__DEFAULT_NAMESPACE = 8;
	public static final int PORTLET_APP_TYPE__EVENT_DEFINITION = 9;
	public static final int PORTLET_APP_TYPE__PUBLIC_RENDER_PARAMETER = 10;
	public static final int PORTLET_APP_TYPE__LISTENER = 11;
	public static final int PORTLET_APP_TYPE__CONTAINER_RUNTIME_OPTION = 12;
	public static final int PORTLET_APP_TYPE__ID = 13;
	public static final int PORTLET_APP_TYPE__VERSION = 14;
	/**
	 * Worked out as last ID 14 + 1 = 15.
	 */
	public static final int PORTLET_APP_TYPE_FEATURE_COUNT = 15;
	/**
	 * Portlet collection holds only a portlet name reference at 0.
	 */
	public static final int PORTLET_COLLECTION_TYPE = 18;
	public static final int PORTLET_COLLECTION_TYPE__PORTLET_NAME = 0;
	public static final int PORTLET_COLLECTION_TYPE_FEATURE_COUNT = 1;
	/**
	 * Portlet info: title, short title and keywords are references at 0 to 2, and id is an
	 * attribute at 3.
	 */
	public static final int PORTLET_INFO_TYPE = 19;
	public static final int PORTLET_INFO_TYPE__TITLE = 0;
	public static final int PORTLET_INFO_TYPE__SHORT_TITLE = 1;
	public static final int PORTLET_INFO_TYPE__KEYWORDS = 2;
	public static final int PORTLET_INFO_TYPE__ID = 3;
	public static final int PORTLET_INFO_TYPE_FEATURE_COUNT = 4;
	/**
	 * Portlet mode and portlet name each hold one attribute, value at 0.
	 */
	public static final int PORTLET_MODE_TYPE = 20;
	public static final int PORTLET_MODE_TYPE__VALUE = 0;
	public static final int PORTLET_MODE_TYPE_FEATURE_COUNT = 1;
	public static final int PORTLET_NAME_TYPE = 21;
	public static final int PORTLET_NAME_TYPE__VALUE = 0;
	public static final int PORTLET_NAME_TYPE_FEATURE_COUNT = 1;
	/**
	 * Portlet preferences: the preference reference is at 0, the preferences validator attribute
	 * at 1 and id at 2.
	 */
	public static final int PORTLET_PREFERENCES_TYPE = 22;
	public static final int PORTLET_PREFERENCES_TYPE__PREFERENCE = 0;
	public static final int PORTLET_PREFERENCES_TYPE__PREFERENCES_VALIDATOR = 1;
	public static final int PORTLET_PREFERENCES_TYPE__ID = 2;
	public static final int PORTLET_PREFERENCES_TYPE_FEATURE_COUNT = 3;
	/**
	 * Portlet class: the largest here, with nineteen features, 0 to 18. Most are references;
	 * portlet class at 3, supported public render parameter at 16 and id at 18 are attributes.
	 */
	public static final int PORTLET_TYPE = 23;
	public static final int PORTLET_TYPE__DESCRIPTION = 0;
	public static final int PORTLET_TYPE__PORTLET_NAME = 1;
	public static final int PORTLET_TYPE__DISPLAY_NAME = 2;
	public static final int PORTLET_TYPE__PORTLET_CLASS = 3;
	public static final int PORTLET_TYPE__INIT_PARAM = 4;
	public static final int PORTLET_TYPE__EXPIRATION_CACHE = 5;
	public static final int PORTLET_TYPE__CACHE_SCOPE = 6;
	/**
	 * Supports, supported locale and resource bundle follow the two cache features in a fixed
	 * order. Code that indexes portlet features by number depends on these exact positions.
	 */
	public static final int PORTLET_TYPE__SUPPORTS = 7;
	public static final int PORTLET_TYPE__SUPPORTED_LOCALE = 8;
	public static final int PORTLET_TYPE__RESOURCE_BUNDLE = 9;
	public static final int PORTLET_TYPE__PORTLET_INFO = 10;
	/**
	 * Two separate features, PORTLET_INFO at 10 and PORTLET_INFO1 at 11, each with its own getter
	 * and Literals field. The two IDs do not stand in for each other.
	 */
	public static final int PORTLET_TYPE__PORTLET_INFO1 = 11;
	public static final int PORTLET_TYPE__PORTLET_PREFERENCES = 12;
	public static final int PORTLET_TYPE__SECURITY_ROLE_REF = 13;
	/**
	 * Processing and publishing events sit side by side at 14 and 15, and both getters return
	 * EReference.
	 */
	public static final int PORTLET_TYPE__SUPPORTED_PROCESSING_EVENT = 14;
	public static final int PORTLET_TYPE__SUPPORTED_PUBLISHING_EVENT = 15;
	/**
	 * Unlike the two event features before it, this feature's getter returns EAttribute, so its
	 * values are data values rather than model objects.
	 */
	public static final int PORTLET_TYPE__SUPPORTED_PUBLIC_RENDER_PARAMETER = 16;
	public static final int PORTLET_TYPE__CONTAINER_RUNTIME_OPTION = 17;
	public static final int PORTLET_TYPE__ID = 18;
	/**
	 * Worked out as last ID 18 + 1 = 19.
	 */
	public static final int PORTLET_TYPE_FEATURE_COUNT = 19;
	/**
	 * Preference: name and value are references, read only is an attribute at 2 and id is at 3.
	 */
	public static final int PREFERENCE_TYPE = 24;
	public static final int PREFERENCE_TYPE__NAME = 0;
	public static final int PREFERENCE_TYPE__VALUE = 1;
	public static final int PREFERENCE_TYPE__READ_ONLY = 2;
	public static final int PREFERENCE_TYPE__ID = 3;
	public static final int PREFERENCE_TYPE_FEATURE_COUNT = 4;
	/**
	 * Public render parameter: six features. Identifier, name and id are attributes; description,
	 * qname and alias are references.
	 */
	public static final int PUBLIC_RENDER_PARAMETER_TYPE = 25;
	public static final int PUBLIC_RENDER_PARAMETER_TYPE__DESCRIPTION = 0;
	public static final int PUBLIC_RENDER_PARAMETER_TYPE__IDENTIFIER = 1;
	public static final int PUBLIC_RENDER_PARAMETER_TYPE__QNAME = 2;
	public static final int PUBLIC_RENDER_PARAMETER_TYPE__NAME = 3;
	public static final int PUBLIC_RENDER_PARAMETER_TYPE__ALIAS = 4;
	public static final int PUBLIC_RENDER_PARAMETER_TYPE__ID = 5;
	public static final int PUBLIC_RENDER_PARAMETER_TYPE_FEATURE_COUNT = 6;
	/**
	 * Resource bundle and role link are again single-attribute classes with a count of 1.
	 */
	public static final int RESOURCE_BUNDLE_TYPE = 26;
	public static final int RESOURCE_BUNDLE_TYPE__VALUE = 0;
	public static final int RESOURCE_BUNDLE_TYPE_FEATURE_COUNT = 1;
	public static final int ROLE_LINK_TYPE = 27;
	public static final int ROLE_LINK_TYPE__VALUE = 0;
	public static final int ROLE_LINK_TYPE_FEATURE_COUNT = 1;
	/**
	 * Security constraint: display name, portlet collection and user data constraint are
	 * references, and id is an attribute at 3.
	 */
	public static final int SECURITY_CONSTRAINT_TYPE = 28;
	public static final int SECURITY_CONSTRAINT_TYPE__DISPLAY_NAME = 0;
	public static final int SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION = 1;
	public static final int SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT = 2;
	public static final int SECURITY_CONSTRAINT_TYPE__ID = 3;
	public static final int SECURITY_CONSTRAINT_TYPE_FEATURE_COUNT = 4;
	/**
	 * Security role ref: role name is an attribute at 1, between the description reference at 0
	 * and the role link reference at 2.
	 */
	public static final int SECURITY_ROLE_REF_TYPE = 29;
	public static final int SECURITY_ROLE_REF_TYPE__DESCRIPTION = 0;
	public static final int SECURITY_ROLE_REF_TYPE__ROLE_NAME = 1;
	public static final int SECURITY_ROLE_REF_TYPE__ROLE_LINK = 2;
	public static final int SECURITY_ROLE_REF_TYPE__ID = 3;
	public static final int SECURITY_ROLE_REF_TYPE_FEATURE_COUNT = 4;
	/**
	 * Short title, supported locale and title are single-attribute classes, each with value at 0.
	 */
	public static final int SHORT_TITLE_TYPE = 30;
	public static final int SHORT_TITLE_TYPE__VALUE = 0;
	public static final int SHORT_TITLE_TYPE_FEATURE_COUNT = 1;
	public static final int SUPPORTED_LOCALE_TYPE = 31;
	public static final int SUPPORTED_LOCALE_TYPE__VALUE = 0;
	public static final int SUPPORTED_LOCALE_TYPE_FEATURE_COUNT = 1;
	/**
	 * Supports: mime type, portlet mode and window state are references at 0 to 2, and id is the
	 * attribute at 3.
	 */
	public static final int SUPPORTS_TYPE = 32;
	public static final int SUPPORTS_TYPE__MIME_TYPE = 0;
	public static final int SUPPORTS_TYPE__PORTLET_MODE = 1;
	public static final int SUPPORTS_TYPE__WINDOW_STATE = 2;
	public static final int SUPPORTS_TYPE__ID = 3;
	public static final int SUPPORTS_TYPE_FEATURE_COUNT = 4;
	public static final int TITLE_TYPE = 33;
	public static final int TITLE_TYPE__VALUE = 0;
	public static final int TITLE_TYPE_FEATURE_COUNT = 1;
	/**
	 * User attribute: description and name references at 0 and 1, id attribute at 2.
	 */
	public static final int USER_ATTRIBUTE_TYPE = 34;
	public static final int USER_ATTRIBUTE_TYPE__DESCRIPTION = 0;
	public static final int USER_ATTRIBUTE_TYPE__NAME = 1;
	public static final int USER_ATTRIBUTE_TYPE__ID = 2;
	public static final int USER_ATTRIBUTE_TYPE_FEATURE_COUNT = 3;
	/**
	 * User data constraint: transport guarantee is an attribute at 1, between the description
	 * reference at 0 and id at 2.
	 */
	public static final int USER_DATA_CONSTRAINT_TYPE = 35;
	public static final int USER_DATA_CONSTRAINT_TYPE__DESCRIPTION = 0;
	public static final int USER_DATA_CONSTRAINT_TYPE__TRANSPORT_GUARANTEE = 1;
	public static final int USER_DATA_CONSTRAINT_TYPE__ID = 2;
	public static final int USER_DATA_CONSTRAINT_TYPE_FEATURE_COUNT = 3;
	/**
	 * Value and window state close the class range; WINDOW_STATE_TYPE at 37 is the last EClass ID.
	 */
	public static final int VALUE_TYPE = 36;
	public static final int VALUE_TYPE__VALUE = 0;
	public static final int VALUE_TYPE_FEATURE_COUNT = 1;
	public static final int WINDOW_STATE_TYPE = 37;
	public static final int WINDOW_STATE_TYPE__VALUE = 0;
	public static final int WINDOW_STATE_TYPE_FEATURE_COUNT = 1;
	/**
	 * Enum IDs follow the classes directly at 38, 39 and 40. Enums and data types have no
	 * structural features, so no feature IDs or counts follow them.
	 */
	public static final int PORTAL_MANAGED_TYPE = 38;
	public static final int READ_ONLY_TYPE = 39;
	public static final int TRANSPORT_GUARANTEE_TYPE = 40;
	/**
	 * Data type IDs 41 to 49 finish the classifier numbering, so the IDs run from 0 through 49
	 * with no gaps.
	 */
	public static final int FILTER_NAME_TYPE = 41;
	public static final int FULLY_QUALIFIED_CLASS_TYPE = 42;
	/**
	 * Each _OBJECT data type shares its base name with one of the three enums: 38 pairs with 43,
	 * 39 with 46 and 40 with 49.
	 */
	public static final int PORTAL_MANAGED_TYPE_OBJECT = 43;
	public static final int PORTLET_CLASS_TYPE = 44;
	public static final int PREFERENCES_VALIDATOR_TYPE = 45;
	public static final int READ_ONLY_TYPE_OBJECT = 46;
	public static final int ROLE_NAME_TYPE = 47;
	/**
	 * A data type named STRING at 48; getString() returns it and Literals.STRING holds it.
	 */
	public static final int STRING = 48;
	public static final int TRANSPORT_GUARANTEE_TYPE_OBJECT = 49;

	/**
	 * Getters start here. Each one, by name, returns the metamodel object for one of the constants
	 * above: getCacheScopeType() for classifier 0 and getCacheScopeType_Value() for that class's
	 * feature 0.
	 */
	public EClass getCacheScopeType();

	/**
	 * The return type shows the feature kind: EAttribute for plain values, EReference for links to
	 * other model objects. Both are EStructuralFeature, so reflective code can take either.
	 */
	public EAttribute getCacheScopeType_Value();

	public EClass getContainerRuntimeOptionType();

	/**
	 * Name and value of the container runtime option are both references. Code that expects a
	 * string value from them has to read through the referenced object.
	 */
	public EReference getContainerRuntimeOptionType_Name();

	public EReference getContainerRuntimeOptionType_Value();

	public EClass getCustomPortletModeType();

	public EReference getCustomPortletModeType_Description();

	public EReference getCustomPortletModeType_PortletMode();

	/**
	 * Portal managed is the only attribute in this class besides id.
	 */
	public EAttribute getCustomPortletModeType_PortalManaged();

	public EReference getCustomPortletModeType_DecorationName();

	public EAttribute getCustomPortletModeType_Id();

	public EClass getCustomWindowStateType();

	public EReference getCustomWindowStateType_Description();

	public EReference getCustomWindowStateType_WindowState();

	public EAttribute getCustomWindowStateType_Id();

	/**
	 * Description and display name getters come in value and language pairs, matching feature IDs
	 * 0 and 1.
	 */
	public EClass getDescriptionType();

	public EAttribute getDescriptionType_Value();

	public EAttribute getDescriptionType_Lang();

	public EClass getDisplayNameType();

	public EAttribute getDisplayNameType_Value();

	public EAttribute getDisplayNameType_Lang();

	public EClass getEventDefinitionType();

	public EReference getEventDefinitionType_Description();

	public EReference getEventDefinitionType_Qname();

	/**
	 * The event name is an attribute while the qname beside it is a reference, so the two are read
	 * and set through different feature kinds.
	 */
	public EAttribute getEventDefinitionType_Name();

	public EReference getEventDefinitionType_Alias();

	public EAttribute getEventDefinitionType_ValueType();

	public EAttribute getEventDefinitionType_Id();

	public EClass getExpirationCacheType();

	public EAttribute getExpirationCacheType_Value();

	public EClass getFilterMappingType();

	/**
	 * The filter name is an attribute here, but the portlet name it is mapped with is a reference.
	 */
	public EAttribute getFilterMappingType_FilterName();

	public EReference getFilterMappingType_PortletName();

	public EClass getFilterType();

	public EReference getFilterType_Description();

	public EReference getFilterType_DisplayName();

	public EAttribute getFilterType_FilterName();

	public EAttribute getFilterType_FilterClass();

	public EAttribute getFilterType_Lifecycle();

	public EReference getFilterType_InitParam();

	public EClass getInitParamType();

	public EReference getInitParamType_Description();

	public EReference getInitParamType_Name();

	public EReference getInitParamType_Value();

	public EAttribute getInitParamType_Id();

	public EClass getKeywordsType();

	public EAttribute getKeywordsType_Value();

	public EClass getMimeTypeType();

	public EAttribute getMimeTypeType_Value();

	public EClass getNameType();

	public EAttribute getNameType_Value();

	/**
	 * Portlet app getters, declared in feature ID order from 0 to 14. Code that needs a feature
	 * number should still use the int constants rather than rely on declaration order.
	 */
	public EClass getPortletAppType();

	public EReference getPortletAppType_Portlet();

	public EReference getPortletAppType_CustomPortletMode();

	public EReference getPortletAppType_CustomWindowState();

	public EReference getPortletAppType_UserAttribute();

	public EReference getPortletAppType_SecurityConstraint();

	public EReference getPortletAppType_ResourceBundle();

	public EReference getPortletAppType_Filter();

	public EReference getPortletAppType_FilterMapping();

	/**
	 * Default namespace returns EAttribute, the only attribute among the portlet app's element
	 * features.
	 */
	public EAttribute getPortletAppType_DefaultNamespace();

	public EReference getPortletAppType_EventDefinition();

	public EReference getPortletAppType_PublicRenderParameter();

	public EReference getPortletAppType_Listener();

	public EReference getPortletAppType_ContainerRuntimeOption();

	public EAttribute getPortletAppType_Id();

	public EAttribute getPortletAppType_Version();

	public EClass getPortletCollectionType();

	public EReference getPortletCollectionType_PortletName();

	public EClass getPortletInfoType();

	public EReference getPortletInfoType_Title();

	public EReference getPortletInfoType_ShortTitle();

	public EReference getPortletInfoType_Keywords();

	public EAttribute getPortletInfoType_Id();

	public EClass getPortletModeType();

	public EAttribute getPortletModeType_Value();

	public EClass getPortletNameType();

	public EAttribute getPortletNameType_Value();

	public EClass getPortletPreferencesType();

	public EReference getPortletPreferencesType_Preference();

	public EAttribute getPortletPreferencesType_PreferencesValidator();

	public EAttribute getPortletPreferencesType_Id();

	/**
	 * Portlet getters, declared in feature ID order from 0 to 18.
	 */
	public EClass getPortletType();

	public EReference getPortletType_Description();

	public EReference getPortletType_PortletName();

	public EReference getPortletType_DisplayName();

	public EAttribute getPortletType_PortletClass();

	public EReference getPortletType_InitParam();

	public EReference getPortletType_ExpirationCache();

	public EReference getPortletType_CacheScope();

	public EReference getPortletType_Supports();

	public EReference getPortletType_SupportedLocale();

	public EReference getPortletType_ResourceBundle();

	public EReference getPortletType_PortletInfo();

	/**
	 * Getter for feature 11, separate from getPortletType_PortletInfo(), which serves feature 10.
	 */
	public EReference getPortletType_PortletInfo1();

	public EReference getPortletType_PortletPreferences();

	public EReference getPortletType_SecurityRoleRef();

	public EReference getPortletType_SupportedProcessingEvent();

	public EReference getPortletType_SupportedPublishingEvent();

	/**
	 * Returns EAttribute to match the Literals field
	 * PORTLET_TYPE__SUPPORTED_PUBLIC_RENDER_PARAMETER, which is typed EAttribute too. Changing
	 * this return type to EReference would break that field's assignment at compile time.
	 */
	public EAttribute getPortletType_SupportedPublicRenderParameter();

	public EReference getPortletType_ContainerRuntimeOption();

	public EAttribute getPortletType_Id();

	public EClass getPreferenceType();

	public EReference getPreferenceType_Name();

	public EReference getPreferenceType_Value();

	/**
	 * Read only is an attribute, unlike the name and value references beside it.
	 */
	public EAttribute getPreferenceType_ReadOnly();

	public EAttribute getPreferenceType_Id();

	public EClass getPublicRenderParameterType();

	public EReference getPublicRenderParameterType_Description();

	public EAttribute getPublicRenderParameterType_Identifier();

	public EReference getPublicRenderParameterType_Qname();

	public EAttribute getPublicRenderParameterType_Name();

	public EReference getPublicRenderParameterType_Alias();

	public EAttribute getPublicRenderParameterType_Id();

	public EClass getResourceBundleType();

	public EAttribute getResourceBundleType_Value();

	public EClass getRoleLinkType();

	public EAttribute getRoleLinkType_Value();

	public EClass getSecurityConstraintType();

	public EReference getSecurityConstraintType_DisplayName();

	public EReference getSecurityConstraintType_PortletCollection();

	public EReference getSecurityConstraintType_UserDataConstraint();

	public EAttribute getSecurityConstraintType_Id();

	public EClass getSecurityRoleRefType();

	public EReference getSecurityRoleRefType_Description();

	/**
	 * Role name is an attribute while role link is a reference.
	 */
	public EAttribute getSecurityRoleRefType_RoleName();

	public EReference getSecurityRoleRefType_RoleLink();

	public EAttribute getSecurityRoleRefType_Id();

	public EClass getShortTitleType();

	public EAttribute getShortTitleType_Value();

	public EClass getSupportedLocaleType();

	public EAttribute getSupportedLocaleType_Value();

	public EClass getSupportsType();

	public EReference getSupportsType_MimeType();

	public EReference getSupportsType_PortletMode();

	public EReference getSupportsType_WindowState();

	public EAttribute getSupportsType_Id();

	public EClass getTitleType();

	public EAttribute getTitleType_Value();

	public EClass getUserAttributeType();

	public EReference getUserAttributeType_Description();

	public EReference getUserAttributeType_Name();

	public EAttribute getUserAttributeType_Id();

	public EClass getUserDataConstraintType();

	public EReference getUserDataConstraintType_Description();

	/**
	 * Transport guarantee is an attribute here, between the description reference and id.
	 */
	public EAttribute getUserDataConstraintType_TransportGuarantee();

	public EAttribute getUserDataConstraintType_Id();

	public EClass getValueType();

	public EAttribute getValueType_Value();

	public EClass getWindowStateType();

	public EAttribute getWindowStateType_Value();

	/**
	 * Enum getters for classifier IDs 38 to 40; an EEnum's literals are the values its attributes
	 * may take.
	 */
	public EEnum getPortalManagedType();

	public EEnum getReadOnlyType();

	public EEnum getTransportGuaranteeType();

	/**
	 * Data type getters for IDs 41 to 49. An EDataType describes a value type and has no features.
	 */
	public EDataType getFilterNameType();

	public EDataType getFullyQualifiedClassType();

	public EDataType getPortalManagedTypeObject();

	public EDataType getPortletClassType();

	public EDataType getPreferencesValidatorType();

	public EDataType getReadOnlyTypeObject();

	public EDataType getRoleNameType();

	/**
	 * Returns the data type with classifier ID 48.
	 */
	public EDataType getString();

	public EDataType getTransportGuaranteeTypeObject();

	/**
	 * Event definition reference getters, declared after the data types although the class ID 7
	 * sits among the early classes. Declaration order in this interface does not affect any ID.
	 */
	public EClass getEventDefinitionReferenceType();

	public EReference getEventDefinitionReferenceType_Qname();

	public EAttribute getEventDefinitionReferenceType_Name();

	public EAttribute getEventDefinitionReferenceType_Id();

	/**
	 * Listener getters for classifier 14, with the description and display name references before
	 * the listener class and id attributes.
	 */
	public EClass getListenerType();

	public EReference getListenerType_Description();

	public EReference getListenerType_DisplayName();

	public EAttribute getListenerType_ListenerClass();

	public EAttribute getListenerType_Id();

	/**
	 * Returns the factory typed as JSRPortlet20Factory; EMF creates model instances of a package's
	 * classes through that package's factory.
	 */
	public JSRPortlet20Factory getJSRPortlet20Factory();

	/**
	 * Holds each metamodel object as a constant. This nested interface is initialized the first
	 * time one of its fields is read. Every initializer reads eINSTANCE, so that first read also
	 * initializes the outer interface and runs init(). After that, the fields are plain reads with
	 * no getter call.
	 */
	public interface Literals {

		/**
		 * Field names match the int constants of the outer interface but hold objects. Inside
		 * Literals the simple name CACHE_SCOPE_TYPE means this EClass field, which shadows the
		 * outer int of the same name, so code here must qualify the name to reach the int.
		 */
		public static final EClass CACHE_SCOPE_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getCacheScopeType();
		public static final EAttribute CACHE_SCOPE_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getCacheScopeType_Value();
		public static final EClass CONTAINER_RUNTIME_OPTION_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getContainerRuntimeOptionType();
		public static final EReference CONTAINER_RUNTIME_OPTION_TYPE__NAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getContainerRuntimeOptionType_Name();
		public static final EReference CONTAINER_RUNTIME_OPTION_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getContainerRuntimeOptionType_Value();
		public static final EClass CUSTOM_PORTLET_MODE_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getCustomPortletModeType();
		public static final EReference CUSTOM_PORTLET_MODE_TYPE__DESCRIPTION = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getCustomPortletModeType_Description();
		public static final EReference CUSTOM_PORTLET_MODE_TYPE__PORTLET_MODE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getCustomPortletModeType_PortletMode();
		public static final EAttribute CUSTOM_PORTLET_MODE_TYPE__PORTAL_MANAGED = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getCustomPortletModeType_PortalManaged();
		public static final EReference CUSTOM_PORTLET_MODE_TYPE__DECORATION_NAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getCustomPortletModeType_DecorationName();
		public static final EAttribute CUSTOM_PORTLET_MODE_TYPE__ID = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getCustomPortletModeType_Id();
		public static final EClass CUSTOM_WINDOW_STATE_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getCustomWindowStateType();
		public static final EReference CUSTOM_WINDOW_STATE_TYPE__DESCRIPTION = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getCustomWindowStateType_Description();
		public static final EReference CUSTOM_WINDOW_STATE_TYPE__WINDOW_STATE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getCustomWindowStateType_WindowState();
		public static final EAttribute CUSTOM_WINDOW_STATE_TYPE__ID = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getCustomWindowStateType_Id();
		public static final EClass DESCRIPTION_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getDescriptionType();
		public static final EAttribute DESCRIPTION_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getDescriptionType_Value();
		public static final EAttribute DESCRIPTION_TYPE__LANG = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getDescriptionType_Lang();
		public static final EClass DISPLAY_NAME_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getDisplayNameType();
		public static final EAttribute DISPLAY_NAME_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getDisplayNameType_Value();
		public static final EAttribute DISPLAY_NAME_TYPE__LANG = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getDisplayNameType_Lang();
		public static final EClass EVENT_DEFINITION_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getEventDefinitionType();
		public static final EReference EVENT_DEFINITION_TYPE__DESCRIPTION = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getEventDefinitionType_Description();
		public static final EReference EVENT_DEFINITION_TYPE__QNAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getEventDefinitionType_Qname();
		public static final EAttribute EVENT_DEFINITION_TYPE__NAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getEventDefinitionType_Name();
		public static final EReference EVENT_DEFINITION_TYPE__ALIAS = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getEventDefinitionType_Alias();
		public static final EAttribute EVENT_DEFINITION_TYPE__VALUE_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getEventDefinitionType_ValueType();
		public static final EAttribute EVENT_DEFINITION_TYPE__ID = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getEventDefinitionType_Id();
		/**
		 * In Literals the event definition reference and listener entries come right after event
		 * definition, not in classifier ID order. Field order only decides the order in which the
		 * getters run during initialization.
		 */
		public static final EClass EVENT_DEFINITION_REFERENCE_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getEventDefinitionReferenceType();
		public static final EReference EVENT_DEFINITION_REFERENCE_TYPE__QNAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getEventDefinitionReferenceType_Qname();
		public static final EAttribute EVENT_DEFINITION_REFERENCE_TYPE__NAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getEventDefinitionReferenceType_Name();
		public static final EAttribute EVENT_DEFINITION_REFERENCE_TYPE__ID = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getEventDefinitionReferenceType_Id();
		public static final EClass LISTENER_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getListenerType();
		public static final EReference LISTENER_TYPE__DESCRIPTION = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getListenerType_Description();
		public static final EReference LISTENER_TYPE__DISPLAY_NAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getListenerType_DisplayName();
		public static final EAttribute LISTENER_TYPE__LISTENER_CLASS = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getListenerType_ListenerClass();
		public static final EAttribute LISTENER_TYPE__ID = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getListenerType_Id();
		public static final EClass EXPIRATION_CACHE_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getExpirationCacheType();
		public static final EAttribute EXPIRATION_CACHE_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getExpirationCacheType_Value();
		public static final EClass FILTER_MAPPING_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getFilterMappingType();
		public static final EAttribute FILTER_MAPPING_TYPE__FILTER_NAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getFilterMappingType_FilterName();
		public static final EReference FILTER_MAPPING_TYPE__PORTLET_NAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getFilterMappingType_PortletName();
		public static final EClass FILTER_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getFilterType();
		public static final EReference FILTER_TYPE__DESCRIPTION = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getFilterType_Description();
		public static final EReference FILTER_TYPE__DISPLAY_NAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getFilterType_DisplayName();
		public static final EAttribute FILTER_TYPE__FILTER_NAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getFilterType_FilterName();
		public static final EAttribute FILTER_TYPE__FILTER_CLASS = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getFilterType_FilterClass();
		public static final EAttribute FILTER_TYPE__LIFECYCLE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getFilterType_Lifecycle();
		public static final EReference FILTER_TYPE__INIT_PARAM = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getFilterType_InitParam();
		public static final EClass INIT_PARAM_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getInitParamType();
		public static final EReference INIT_PARAM_TYPE__DESCRIPTION = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getInitParamType_Description();
		public static final EReference INIT_PARAM_TYPE__NAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getInitParamType_Name();
		public static final EReference INIT_PARAM_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getInitParamType_Value();
		public static final EAttribute INIT_PARAM_TYPE__ID = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getInitParamType_Id();
		public static final EClass KEYWORDS_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getKeywordsType();
		public static final EAttribute KEYWORDS_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getKeywordsType_Value();
		public static final EClass MIME_TYPE_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getMimeTypeType();
		public static final EAttribute MIME_TYPE_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getMimeTypeType_Value();
		public static final EClass NAME_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getNameType();
		public static final EAttribute NAME_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getNameType_Value();
		/**
		 * The portlet app fields mirror feature IDs 0 to 14; each field's declared type matches
		 * the getter it calls.
		 */
		public static final EClass PORTLET_APP_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletAppType();
		public static final EReference PORTLET_APP_TYPE__PORTLET = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletAppType_Portlet();
		public static final EReference PORTLET_APP_TYPE__CUSTOM_PORTLET_MODE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletAppType_CustomPortletMode();
		public static final EReference PORTLET_APP_TYPE__CUSTOM_WINDOW_STATE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletAppType_CustomWindowState();
		public static final EReference PORTLET_APP_TYPE__USER_ATTRIBUTE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletAppType_UserAttribute();
		public static final EReference PORTLET_APP_TYPE__SECURITY_CONSTRAINT = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletAppType_SecurityConstraint();
		public static final EReference PORTLET_APP_TYPE__RESOURCE_BUNDLE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletAppType_ResourceBundle();
		public static final EReference PORTLET_APP_TYPE__FILTER = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletAppType_Filter();
		public static final EReference PORTLET_APP_TYPE__FILTER_MAPPING = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletAppType_FilterMapping();
		public static final EAttribute PORTLET_APP_TYPE__DEFAULT_NAMESPACE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletAppType_DefaultNamespace();
		public static final EReference PORTLET_APP_TYPE__EVENT_DEFINITION = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletAppType_EventDefinition();
		public static final EReference PORTLET_APP_TYPE__PUBLIC_RENDER_PARAMETER = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletAppType_PublicRenderParameter();
		public static final EReference PORTLET_APP_TYPE__LISTENER = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletAppType_Listener();
		public static final EReference PORTLET_APP_TYPE__CONTAINER_RUNTIME_OPTION = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletAppType_ContainerRuntimeOption();
		public static final EAttribute PORTLET_APP_TYPE__ID = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletAppType_Id();
		public static final EAttribute PORTLET_APP_TYPE__VERSION = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletAppType_Version();
		public static final EClass PORTLET_COLLECTION_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletCollectionType();
		public static final EReference PORTLET_COLLECTION_TYPE__PORTLET_NAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletCollectionType_PortletName();
		public static final EClass PORTLET_INFO_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletInfoType();
		public static final EReference PORTLET_INFO_TYPE__TITLE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletInfoType_Title();
		public static final EReference PORTLET_INFO_TYPE__SHORT_TITLE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletInfoType_ShortTitle();
		public static final EReference PORTLET_INFO_TYPE__KEYWORDS = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletInfoType_Keywords();
		public static final EAttribute PORTLET_INFO_TYPE__ID = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletInfoType_Id();
		public static final EClass PORTLET_MODE_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletModeType();
		public static final EAttribute PORTLET_MODE_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletModeType_Value();
		public static final EClass PORTLET_NAME_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletNameType();
		public static final EAttribute PORTLET_NAME_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletNameType_Value();
		public static final EClass PORTLET_PREFERENCES_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletPreferencesType();
		public static final EReference PORTLET_PREFERENCES_TYPE__PREFERENCE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletPreferencesType_Preference();
		public static final EAttribute PORTLET_PREFERENCES_TYPE__PREFERENCES_VALIDATOR = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletPreferencesType_PreferencesValidator();
		public static final EAttribute PORTLET_PREFERENCES_TYPE__ID = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletPreferencesType_Id();
		/**
		 * The portlet fields mirror feature IDs 0 to 18, including the separate PORTLET_INFO and
		 * PORTLET_INFO1 entries.
		 */
		public static final EClass PORTLET_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType();
		public static final EReference PORTLET_TYPE__DESCRIPTION = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_Description();
		public static final EReference PORTLET_TYPE__PORTLET_NAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_PortletName();
		public static final EReference PORTLET_TYPE__DISPLAY_NAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_DisplayName();
		public static final EAttribute PORTLET_TYPE__PORTLET_CLASS = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_PortletClass();
		public static final EReference PORTLET_TYPE__INIT_PARAM = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_InitParam();
		public static final EReference PORTLET_TYPE__EXPIRATION_CACHE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_ExpirationCache();
		public static final EReference PORTLET_TYPE__CACHE_SCOPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_CacheScope();
		public static final EReference PORTLET_TYPE__SUPPORTS = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_Supports();
		public static final EReference PORTLET_TYPE__SUPPORTED_LOCALE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_SupportedLocale();
		public static final EReference PORTLET_TYPE__RESOURCE_BUNDLE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_ResourceBundle();
		public static final EReference PORTLET_TYPE__PORTLET_INFO = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_PortletInfo();
		public static final EReference PORTLET_TYPE__PORTLET_INFO1 = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_PortletInfo1();
		public static final EReference PORTLET_TYPE__PORTLET_PREFERENCES = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_PortletPreferences();
		public static final EReference PORTLET_TYPE__SECURITY_ROLE_REF = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_SecurityRoleRef();
		public static final EReference PORTLET_TYPE__SUPPORTED_PROCESSING_EVENT = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_SupportedProcessingEvent();
		public static final EReference PORTLET_TYPE__SUPPORTED_PUBLISHING_EVENT = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_SupportedPublishingEvent();
		public static final EAttribute PORTLET_TYPE__SUPPORTED_PUBLIC_RENDER_PARAMETER = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_SupportedPublicRenderParameter();
		public static final EReference PORTLET_TYPE__CONTAINER_RUNTIME_OPTION = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_ContainerRuntimeOption();
		public static final EAttribute PORTLET_TYPE__ID = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletType_Id();
		public static final EClass PREFERENCE_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPreferenceType();
		public static final EReference PREFERENCE_TYPE__NAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPreferenceType_Name();
		public static final EReference PREFERENCE_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPreferenceType_Value();
		public static final EAttribute PREFERENCE_TYPE__READ_ONLY = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPreferenceType_ReadOnly();
		public static final EAttribute PREFERENCE_TYPE__ID = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPreferenceType_Id();
		public static final EClass PUBLIC_RENDER_PARAMETER_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPublicRenderParameterType();
		public static final EReference PUBLIC_RENDER_PARAMETER_TYPE__DESCRIPTION = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPublicRenderParameterType_Description();
		public static final EAttribute PUBLIC_RENDER_PARAMETER_TYPE__IDENTIFIER = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPublicRenderParameterType_Identifier();
		public static final EReference PUBLIC_RENDER_PARAMETER_TYPE__QNAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPublicRenderParameterType_Qname();
		public static final EAttribute PUBLIC_RENDER_PARAMETER_TYPE__NAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPublicRenderParameterType_Name();
		public static final EReference PUBLIC_RENDER_PARAMETER_TYPE__ALIAS = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPublicRenderParameterType_Alias();
		public static final EAttribute PUBLIC_RENDER_PARAMETER_TYPE__ID = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPublicRenderParameterType_Id();
		public static final EClass RESOURCE_BUNDLE_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getResourceBundleType();
		public static final EAttribute RESOURCE_BUNDLE_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getResourceBundleType_Value();
		public static final EClass ROLE_LINK_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getRoleLinkType();
		public static final EAttribute ROLE_LINK_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getRoleLinkType_Value();
		public static final EClass SECURITY_CONSTRAINT_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getSecurityConstraintType();
		public static final EReference SECURITY_CONSTRAINT_TYPE__DISPLAY_NAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getSecurityConstraintType_DisplayName();
		public static final EReference SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getSecurityConstraintType_PortletCollection();
		public static final EReference SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getSecurityConstraintType_UserDataConstraint();
		public static final EAttribute SECURITY_CONSTRAINT_TYPE__ID = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getSecurityConstraintType_Id();
		public static final EClass SECURITY_ROLE_REF_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getSecurityRoleRefType();
		public static final EReference SECURITY_ROLE_REF_TYPE__DESCRIPTION = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getSecurityRoleRefType_Description();
		public static final EAttribute SECURITY_ROLE_REF_TYPE__ROLE_NAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getSecurityRoleRefType_RoleName();
		public static final EReference SECURITY_ROLE_REF_TYPE__ROLE_LINK = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getSecurityRoleRefType_RoleLink();
		public static final EAttribute SECURITY_ROLE_REF_TYPE__ID = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getSecurityRoleRefType_Id();
		public static final EClass SHORT_TITLE_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getShortTitleType();
		public static final EAttribute SHORT_TITLE_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getShortTitleType_Value();
		public static final EClass SUPPORTED_LOCALE_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getSupportedLocaleType();
		public static final EAttribute SUPPORTED_LOCALE_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getSupportedLocaleType_Value();
		public static final EClass SUPPORTS_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getSupportsType();
		public static final EReference SUPPORTS_TYPE__MIME_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getSupportsType_MimeType();
		public static final EReference SUPPORTS_TYPE__PORTLET_MODE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getSupportsType_PortletMode();
		public static final EReference SUPPORTS_TYPE__WINDOW_STATE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getSupportsType_WindowState();
		public static final EAttribute SUPPORTS_TYPE__ID = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getSupportsType_Id();
		public static final EClass TITLE_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getTitleType();
		public static final EAttribute TITLE_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getTitleType_Value();
		public static final EClass USER_ATTRIBUTE_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getUserAttributeType();
		public static final EReference USER_ATTRIBUTE_TYPE__DESCRIPTION = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getUserAttributeType_Description();
		public static final EReference USER_ATTRIBUTE_TYPE__NAME = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getUserAttributeType_Name();
		public static final EAttribute USER_ATTRIBUTE_TYPE__ID = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getUserAttributeType_Id();
		public static final EClass USER_DATA_CONSTRAINT_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getUserDataConstraintType();
		public static final EReference USER_DATA_CONSTRAINT_TYPE__DESCRIPTION = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getUserDataConstraintType_Description();
		public static final EAttribute USER_DATA_CONSTRAINT_TYPE__TRANSPORT_GUARANTEE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getUserDataConstraintType_TransportGuarantee();
		public static final EAttribute USER_DATA_CONSTRAINT_TYPE__ID = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getUserDataConstraintType_Id();
		public static final EClass VALUE_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getValueType();
		public static final EAttribute VALUE_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getValueType_Value();
		public static final EClass WINDOW_STATE_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getWindowStateType();
		public static final EAttribute WINDOW_STATE_TYPE__VALUE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getWindowStateType_Value();
		/**
		 * Enum fields are typed EEnum and the data type fields below are typed EDataType. Each
		 * field type must equal its getter's return type or be a supertype of it for the
		 * assignment to compile.
		 */
		public static final EEnum PORTAL_MANAGED_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortalManagedType();
		public static final EEnum READ_ONLY_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getReadOnlyType();
		public static final EEnum TRANSPORT_GUARANTEE_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getTransportGuaranteeType();
		public static final EDataType FILTER_NAME_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getFilterNameType();
		public static final EDataType FULLY_QUALIFIED_CLASS_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getFullyQualifiedClassType();
		public static final EDataType PORTAL_MANAGED_TYPE_OBJECT = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortalManagedTypeObject();
		public static final EDataType PORTLET_CLASS_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPortletClassType();
		public static final EDataType PREFERENCES_VALIDATOR_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getPreferencesValidatorType();
		public static final EDataType READ_ONLY_TYPE_OBJECT = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getReadOnlyTypeObject();
		public static final EDataType ROLE_NAME_TYPE = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getRoleNameType();
		public static final EDataType STRING = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getString();
		/**
		 * Last initializer. If any getter call in this interface throws during initialization, the
		 * first read fails with ExceptionInInitializerError and later reads of Literals fail with
		 * NoClassDefFoundError.
		 */
		public static final EDataType TRANSPORT_GUARANTEE_TYPE_OBJECT = com.ibm.etools.portal.model.app20.JSRPortlet20Package.eINSTANCE.getTransportGuaranteeTypeObject();

	}
}
