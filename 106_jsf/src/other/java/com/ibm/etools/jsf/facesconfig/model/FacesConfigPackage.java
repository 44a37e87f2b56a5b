/*
 * Describes the faces-config model as EMF metadata: an integer id for each model class, an id for
 * each feature within that class, and typed getters that return the matching EClass, EAttribute or
 * EReference objects. The ids are numbered within each class from 0 up, and each block ends with a
 * FEATURE_COUNT one past its last feature id. The getters follow the same order as the constants,
 * so the constant and accessor for a feature sit in matching positions. Everything but eINSTANCE
 * is a compile-time constant. Only reading eINSTANCE runs FacesConfigPackageImpl.init(), which
 * builds the live metadata those getters serve.
 */
package com.ibm.etools.jsf.facesconfig.model;

import com.ibm.etools.jsf.facesconfig.model.impl.FacesConfigPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extending EPackage lets generic EMF code treat this as an ordinary package, while the added
 * members give id-based and typed access. Interface fields are implicitly public, static and
 * final, so the modifiers written on each constant only restate that. The int and String constants
 * are compile-time constants that javac copies into calling classes. Renumbering one therefore
 * needs every user recompiled, or callers keep the old number.
 */
public interface FacesConfigPackage extends EPackage{
	/**
	 * Holds the package name as a plain Java package string. It is a compile-time constant, so
	 * reading it does not trigger interface initialization.
	 */
	public static final String eNAME = "com.ibm.etools.jsf.facesconfig.model";

	/**
	 * Holds the namespace URI, in Eclipse platform resource form, that identifies this package.
	 * EMF looks packages up by namespace URI, so changing this string would break the link between
	 * stored XML and this package.
	 */
	public static final String eNS_URI = "platform:/resource/com.ibm.etools.jsf/facesConfig.xsd";

	/**
	 * Holds the same text as eNAME. It serves as the XML namespace prefix rather than as a Java
	 * name.
	 */
	public static final String eNS_PREFIX = "com.ibm.etools.jsf.facesconfig.model";

	/**
	 * The only field here that is not a compile-time constant. Reading it is the first act that
	 * initializes this interface and runs FacesConfigPackageImpl.init() exactly once, under the
	 * JVM's class-initialization lock. If init() throws, the first access fails with
	 * ExceptionInInitializerError and later accesses fail with NoClassDefFoundError. Reading only
	 * the int ids never runs init().
	 */
	public static final FacesConfigPackage eINSTANCE = FacesConfigPackageImpl.init();

	/**
	 * Class ids start here at 0 and run without gaps to VIEW_HANDLER_TYPE = 49, giving fifty
	 * classes. Each class block opens with its class id, then lists its feature ids, then its
	 * FEATURE_COUNT.
	 */
	public static final int ACTION_LISTENER_TYPE = 0;

	/**
	 * Feature ids count from 0 within their own class, not across the package. This 0 only means
	 * Value when paired with the ActionListenerType class.
	 */
	public static final int ACTION_LISTENER_TYPE__VALUE = 0;

	public static final int ACTION_LISTENER_TYPE__ID = 1;

	/**
	 * Equals the number of feature ids just listed for the class. Here Value is 0 and Id is 1, so
	 * the count is 2, one past the highest id.
	 */
	public static final int ACTION_LISTENER_TYPE_FEATURE_COUNT = 2;

	/**
	 * This class reuses feature ids 0 and 1 for Value and Id, the same numbers ActionListenerType
	 * uses. Applying a feature id to the wrong class would select a different feature without any
	 * error, so ids must always be paired with their own class.
	 */
	public static final int APPLICATION_FACTORY_TYPE = 1;

	public static final int APPLICATION_FACTORY_TYPE__VALUE = 0;

	public static final int APPLICATION_FACTORY_TYPE__ID = 1;

	public static final int APPLICATION_FACTORY_TYPE_FEATURE_COUNT = 2;

	/**
	 * In this class the features are the eight containment-style child elements, ids 0 to 7, with
	 * the Id attribute last at 8. The getters further down return EReference for those eight and
	 * EAttribute for Id, in the same order.
	 */
	public static final int APPLICATION_TYPE = 2;

	public static final int APPLICATION_TYPE__ACTION_LISTENER = 0;

	public static final int APPLICATION_TYPE__MESSAGE_BUNDLE = 1;

	public static final int APPLICATION_TYPE__NAVIGATION_HANDLER = 2;

	public static final int APPLICATION_TYPE__VIEW_HANDLER = 3;

	public static final int APPLICATION_TYPE__STATE_MANAGER = 4;

	public static final int APPLICATION_TYPE__PROPERTY_RESOLVER = 5;

	public static final int APPLICATION_TYPE__VARIABLE_RESOLVER = 6;

	public static final int APPLICATION_TYPE__LOCALE_CONFIG = 7;

	public static final int APPLICATION_TYPE__ID = 8;

	/**
	 * Nine features with ids 0 through 8 give a count of 9. Inserting a feature anywhere earlier
	 * in the block would shift Id and this count by one.
	 */
	public static final int APPLICATION_TYPE_FEATURE_COUNT = 9;

	/**
	 * Extension classes carry Mixed (0), Any (1) and Id (2). Their getters return EAttribute for
	 * all three, so even the open content is modelled as attributes rather than references.
	 */
	public static final int ATTRIBUTE_EXTENSION_TYPE = 3;

	public static final int ATTRIBUTE_EXTENSION_TYPE__MIXED = 0;

	public static final int ATTRIBUTE_EXTENSION_TYPE__ANY = 1;

	public static final int ATTRIBUTE_EXTENSION_TYPE__ID = 2;

	public static final int ATTRIBUTE_EXTENSION_TYPE_FEATURE_COUNT = 3;

	public static final int ATTRIBUTE_NAME_TYPE = 4;

	public static final int ATTRIBUTE_NAME_TYPE__VALUE = 0;

	public static final int ATTRIBUTE_NAME_TYPE__ID = 1;

	public static final int ATTRIBUTE_NAME_TYPE_FEATURE_COUNT = 2;

	/**
	 * Features are listed with the five EReference features first, ids 0 to 4, then four
	 * EAttribute features. Id is not last here: AttributeClass is 5, DefaultValue 6, Id 7 and
	 * SuggestedValue 8. Code must not assume Id is always the highest id of a class.
	 */
	public static final int ATTRIBUTE_TYPE = 5;

	public static final int ATTRIBUTE_TYPE__DESCRIPTION = 0;

	public static final int ATTRIBUTE_TYPE__DISPLAY_NAME = 1;

	public static final int ATTRIBUTE_TYPE__ICON = 2;

	public static final int ATTRIBUTE_TYPE__ATTRIBUTE_NAME = 3;

	public static final int ATTRIBUTE_TYPE__ATTRIBUTE_EXTENSION = 4;

	public static final int ATTRIBUTE_TYPE__ATTRIBUTE_CLASS = 5;

	public static final int ATTRIBUTE_TYPE__DEFAULT_VALUE = 6;

	public static final int ATTRIBUTE_TYPE__ID = 7;

	public static final int ATTRIBUTE_TYPE__SUGGESTED_VALUE = 8;

	public static final int ATTRIBUTE_TYPE_FEATURE_COUNT = 9;

	public static final int COMPONENT_CLASS_TYPE = 6;

	public static final int COMPONENT_CLASS_TYPE__VALUE = 0;

	public static final int COMPONENT_CLASS_TYPE__ID = 1;

	public static final int COMPONENT_CLASS_TYPE_FEATURE_COUNT = 2;

	public static final int COMPONENT_EXTENSION_TYPE = 7;

	public static final int COMPONENT_EXTENSION_TYPE__MIXED = 0;

	public static final int COMPONENT_EXTENSION_TYPE__ANY = 1;

	public static final int COMPONENT_EXTENSION_TYPE__ID = 2;

	public static final int COMPONENT_EXTENSION_TYPE_FEATURE_COUNT = 3;

	public static final int COMPONENT_TYPE = 8;

	public static final int COMPONENT_TYPE__DESCRIPTION = 0;

	public static final int COMPONENT_TYPE__DISPLAY_NAME = 1;

	public static final int COMPONENT_TYPE__ICON = 2;

	/**
	 * Names a feature, not a class. It is feature 3 of ComponentType (class id 8), while
	 * COMPONENT_TYPE_TYPE below is the separate class id 9. The double underscore is what marks a
	 * feature constant.
	 */
	public static final int COMPONENT_TYPE__COMPONENT_TYPE = 3;

	public static final int COMPONENT_TYPE__COMPONENT_CLASS = 4;

	public static final int COMPONENT_TYPE__ATTRIBUTE = 5;

	public static final int COMPONENT_TYPE__PROPERTY = 6;

	public static final int COMPONENT_TYPE__COMPONENT_EXTENSION = 7;

	public static final int COMPONENT_TYPE__ID = 8;

	public static final int COMPONENT_TYPE_FEATURE_COUNT = 9;

	/**
	 * Starts a separate class whose id is 9. This is distinct from COMPONENT_TYPE_FEATURE_COUNT
	 * just above, which is the feature count of class 8.
	 */
	public static final int COMPONENT_TYPE_TYPE = 9;

	public static final int COMPONENT_TYPE_TYPE__VALUE = 0;

	public static final int COMPONENT_TYPE_TYPE__ID = 1;

	public static final int COMPONENT_TYPE_TYPE_FEATURE_COUNT = 2;

	public static final int CONVERTER_TYPE = 10;

	public static final int CONVERTER_TYPE__DESCRIPTION = 0;

	public static final int CONVERTER_TYPE__DISPLAY_NAME = 1;

	public static final int CONVERTER_TYPE__ICON = 2;

	public static final int CONVERTER_TYPE__ATTRIBUTE = 3;

	public static final int CONVERTER_TYPE__PROPERTY = 4;

	public static final int CONVERTER_TYPE__CONVERTER_CLASS = 5;

	public static final int CONVERTER_TYPE__CONVERTER_FOR_CLASS = 6;

	public static final int CONVERTER_TYPE__CONVERTER_ID = 7;

	public static final int CONVERTER_TYPE__ID = 8;

	public static final int CONVERTER_TYPE_FEATURE_COUNT = 9;

	public static final int DEFAULT_LOCALE_TYPE = 11;

	public static final int DEFAULT_LOCALE_TYPE__VALUE = 0;

	public static final int DEFAULT_LOCALE_TYPE__ID = 1;

	public static final int DEFAULT_LOCALE_TYPE_FEATURE_COUNT = 2;

	/**
	 * Text-bearing classes such as this one add a third attribute, Lang, at id 2 after Value 0 and
	 * Id 1, so the count becomes 3 instead of 2.
	 */
	public static final int DESCRIPTION_TYPE = 12;

	public static final int DESCRIPTION_TYPE__VALUE = 0;

	public static final int DESCRIPTION_TYPE__ID = 1;

	public static final int DESCRIPTION_TYPE__LANG = 2;

	public static final int DESCRIPTION_TYPE_FEATURE_COUNT = 3;

	public static final int DISPLAY_NAME_TYPE = 13;

	public static final int DISPLAY_NAME_TYPE__VALUE = 0;

	public static final int DISPLAY_NAME_TYPE__ID = 1;

	public static final int DISPLAY_NAME_TYPE__LANG = 2;

	public static final int DISPLAY_NAME_TYPE_FEATURE_COUNT = 3;

	/**
	 * The document-root class has id 14 and has far more features than any other class, one for
	 * each kind of element the root can hold.
	 */
	public static final int DOCUMENT_ROOT = 14;

	/**
	 * The first three features are Mixed (0), the namespace prefix map (1) and the schema-location
	 * map (2). Ids 3 to 51 then follow, one for each element kind.
	 */
	public static final int DOCUMENT_ROOT__MIXED = 0;

	public static final int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	/**
	 * Its getter returns an EReference, unlike Mixed at id 0, which returns an EAttribute.
	 */
	public static final int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	public static final int DOCUMENT_ROOT__ACTION_LISTENER = 3;

	public static final int DOCUMENT_ROOT__APPLICATION = 4;

	public static final int DOCUMENT_ROOT__APPLICATION_FACTORY = 5;

	public static final int DOCUMENT_ROOT__ATTRIBUTE = 6;

	public static final int DOCUMENT_ROOT__ATTRIBUTE_EXTENSION = 7;

	public static final int DOCUMENT_ROOT__ATTRIBUTE_NAME = 8;

	public static final int DOCUMENT_ROOT__COMPONENT = 9;

	public static final int DOCUMENT_ROOT__COMPONENT_CLASS = 10;

	public static final int DOCUMENT_ROOT__COMPONENT_EXTENSION = 11;

	public static final int DOCUMENT_ROOT__COMPONENT_TYPE = 12;

	public static final int DOCUMENT_ROOT__CONVERTER = 13;

	public static final int DOCUMENT_ROOT__DEFAULT_LOCALE = 14;

	public static final int DOCUMENT_ROOT__DESCRIPTION = 15;

	public static final int DOCUMENT_ROOT__DISPLAY_NAME = 16;

	public static final int DOCUMENT_ROOT__FACES_CONFIG = 17;

	public static final int DOCUMENT_ROOT__FACES_CONTEXT_FACTORY = 18;

	public static final int DOCUMENT_ROOT__FACTORY = 19;

	public static final int DOCUMENT_ROOT__ICON = 20;

	public static final int DOCUMENT_ROOT__LIFECYCLE = 21;

	public static final int DOCUMENT_ROOT__LIFECYCLE_FACTORY = 22;

	public static final int DOCUMENT_ROOT__LIST_ENTRIES = 23;

	public static final int DOCUMENT_ROOT__LOCALE_CONFIG = 24;

	public static final int DOCUMENT_ROOT__MANAGED_BEAN = 25;

	public static final int DOCUMENT_ROOT__MANAGED_PROPERTY = 26;

	public static final int DOCUMENT_ROOT__MAP_ENTRIES = 27;

	public static final int DOCUMENT_ROOT__MAP_ENTRY = 28;

	public static final int DOCUMENT_ROOT__MESSAGE_BUNDLE = 29;

	public static final int DOCUMENT_ROOT__NAVIGATION_CASE = 30;

	public static final int DOCUMENT_ROOT__NAVIGATION_HANDLER = 31;

	public static final int DOCUMENT_ROOT__NAVIGATION_RULE = 32;

	public static final int DOCUMENT_ROOT__NULL_VALUE = 33;

	public static final int DOCUMENT_ROOT__PHASE_LISTENER = 34;

	public static final int DOCUMENT_ROOT__PROPERTY = 35;

	public static final int DOCUMENT_ROOT__PROPERTY_EXTENSION = 36;

	public static final int DOCUMENT_ROOT__PROPERTY_RESOLVER = 37;

	public static final int DOCUMENT_ROOT__REDIRECT = 38;

	public static final int DOCUMENT_ROOT__REFERENCED_BEAN = 39;

	public static final int DOCUMENT_ROOT__RENDERER = 40;

	public static final int DOCUMENT_ROOT__RENDERER_EXTENSION = 41;

	public static final int DOCUMENT_ROOT__RENDER_KIT = 42;

	public static final int DOCUMENT_ROOT__RENDER_KIT_FACTORY = 43;

	public static final int DOCUMENT_ROOT__STATE_MANAGER = 44;

	public static final int DOCUMENT_ROOT__SUPPORTED_COMPONENT_CLASS = 45;

	public static final int DOCUMENT_ROOT__SUPPORTED_COMPONENT_TYPE = 46;

	public static final int DOCUMENT_ROOT__SUPPORTED_LOCALE = 47;

	public static final int DOCUMENT_ROOT__VALIDATOR = 48;

	public static final int DOCUMENT_ROOT__VALUE = 49;

	public static final int DOCUMENT_ROOT__VARIABLE_RESOLVER = 50;

	public static final int DOCUMENT_ROOT__VIEW_HANDLER = 51;

	/**
	 * Features 0 through 51 give a count of 52. It is the largest FEATURE_COUNT in the package,
	 * and any loop sized by a smaller count would miss root elements.
	 */
	public static final int DOCUMENT_ROOT_FEATURE_COUNT = 52;

	/**
	 * Ten EReference features come first, ids 0 to 9. They are followed by two EAttribute
	 * features, Id at 10 and Xmlns at 11, for a count of 12.
	 */
	public static final int FACES_CONFIG_TYPE = 15;

	public static final int FACES_CONFIG_TYPE__APPLICATION = 0;

	public static final int FACES_CONFIG_TYPE__FACTORY = 1;

	public static final int FACES_CONFIG_TYPE__COMPONENT = 2;

	public static final int FACES_CONFIG_TYPE__CONVERTER = 3;

	public static final int FACES_CONFIG_TYPE__MANAGED_BEAN = 4;

	public static final int FACES_CONFIG_TYPE__NAVIGATION_RULE = 5;

	public static final int FACES_CONFIG_TYPE__REFERENCED_BEAN = 6;

	public static final int FACES_CONFIG_TYPE__RENDER_KIT = 7;

	public static final int FACES_CONFIG_TYPE__LIFECYCLE = 8;

	public static final int FACES_CONFIG_TYPE__VALIDATOR = 9;

	public static final int FACES_CONFIG_TYPE__ID = 10;

	public static final int FACES_CONFIG_TYPE__XMLNS = 11;

	public static final int FACES_CONFIG_TYPE_FEATURE_COUNT = 12;

	public static final int FACES_CONTEXT_FACTORY_TYPE = 16;

	public static final int FACES_CONTEXT_FACTORY_TYPE__VALUE = 0;

	public static final int FACES_CONTEXT_FACTORY_TYPE__ID = 1;

	public static final int FACES_CONTEXT_FACTORY_TYPE_FEATURE_COUNT = 2;

	/**
	 * The four factory references take ids 0 to 3 and Id takes 4, so the count is 5.
	 */
	public static final int FACTORY_TYPE = 17;

	public static final int FACTORY_TYPE__APPLICATION_FACTORY = 0;

	public static final int FACTORY_TYPE__FACES_CONTEXT_FACTORY = 1;

	public static final int FACTORY_TYPE__LIFECYCLE_FACTORY = 2;

	public static final int FACTORY_TYPE__RENDER_KIT_FACTORY = 3;

	public static final int FACTORY_TYPE__ID = 4;

	public static final int FACTORY_TYPE_FEATURE_COUNT = 5;

	/**
	 * Unlike most leaf classes, this one has no Value feature. Its four features, Id 0, Lang 1,
	 * LargeIcon 2 and SmallIcon 3, are all EAttributes according to their getters.
	 */
	public static final int ICON_TYPE = 18;

	public static final int ICON_TYPE__ID = 0;

	public static final int ICON_TYPE__LANG = 1;

	public static final int ICON_TYPE__LARGE_ICON = 2;

	public static final int ICON_TYPE__SMALL_ICON = 3;

	public static final int ICON_TYPE_FEATURE_COUNT = 4;

	public static final int LIFECYCLE_FACTORY_TYPE = 19;

	public static final int LIFECYCLE_FACTORY_TYPE__VALUE = 0;

	public static final int LIFECYCLE_FACTORY_TYPE__ID = 1;

	public static final int LIFECYCLE_FACTORY_TYPE_FEATURE_COUNT = 2;

	public static final int LIFECYCLE_TYPE = 20;

	public static final int LIFECYCLE_TYPE__PHASE_LISTENER = 0;

	public static final int LIFECYCLE_TYPE__ID = 1;

	public static final int LIFECYCLE_TYPE_FEATURE_COUNT = 2;

	/**
	 * NullValue (0) and Value (1) are EReferences in this class, while Id (2) and ValueClass (3)
	 * are EAttributes. The same names are attributes in ManagedPropertyType and MapEntryType, so
	 * code that switches on feature kind must check per class.
	 */
	public static final int LIST_ENTRIES_TYPE = 21;

	public static final int LIST_ENTRIES_TYPE__NULL_VALUE = 0;

	public static final int LIST_ENTRIES_TYPE__VALUE = 1;

	public static final int LIST_ENTRIES_TYPE__ID = 2;

	public static final int LIST_ENTRIES_TYPE__VALUE_CLASS = 3;

	public static final int LIST_ENTRIES_TYPE_FEATURE_COUNT = 4;

	public static final int LOCALE_CONFIG_TYPE = 22;

	public static final int LOCALE_CONFIG_TYPE__DEFAULT_LOCALE = 0;

	public static final int LOCALE_CONFIG_TYPE__SUPPORTED_LOCALE = 1;

	public static final int LOCALE_CONFIG_TYPE__ID = 2;

	public static final int LOCALE_CONFIG_TYPE_FEATURE_COUNT = 3;

	public static final int MANAGED_BEAN_TYPE = 23;

	public static final int MANAGED_BEAN_TYPE__DESCRIPTION = 0;

	public static final int MANAGED_BEAN_TYPE__DISPLAY_NAME = 1;

	public static final int MANAGED_BEAN_TYPE__ICON = 2;

	public static final int MANAGED_BEAN_TYPE__MANAGED_PROPERTY = 3;

	public static final int MANAGED_BEAN_TYPE__MAP_ENTRIES = 4;

	public static final int MANAGED_BEAN_TYPE__LIST_ENTRIES = 5;

	public static final int MANAGED_BEAN_TYPE__ID = 6;

	public static final int MANAGED_BEAN_TYPE__MANAGED_BEAN_CLASS = 7;

	public static final int MANAGED_BEAN_TYPE__MANAGED_BEAN_NAME = 8;

	public static final int MANAGED_BEAN_TYPE__MANAGED_BEAN_SCOPE = 9;

	public static final int MANAGED_BEAN_TYPE_FEATURE_COUNT = 10;

	/**
	 * Five references, ids 0 to 4, are followed by five attributes, ids 5 to 9. In this class
	 * NullValue (6) and Value (9) are both attributes.
	 */
	public static final int MANAGED_PROPERTY_TYPE = 24;

	public static final int MANAGED_PROPERTY_TYPE__DESCRIPTION = 0;

	public static final int MANAGED_PROPERTY_TYPE__DISPLAY_NAME = 1;

	public static final int MANAGED_PROPERTY_TYPE__ICON = 2;

	public static final int MANAGED_PROPERTY_TYPE__MAP_ENTRIES = 3;

	public static final int MANAGED_PROPERTY_TYPE__LIST_ENTRIES = 4;

	public static final int MANAGED_PROPERTY_TYPE__ID = 5;

	public static final int MANAGED_PROPERTY_TYPE__NULL_VALUE = 6;

	public static final int MANAGED_PROPERTY_TYPE__PROPERTY_CLASS = 7;

	public static final int MANAGED_PROPERTY_TYPE__PROPERTY_NAME = 8;

	public static final int MANAGED_PROPERTY_TYPE__VALUE = 9;

	public static final int MANAGED_PROPERTY_TYPE_FEATURE_COUNT = 10;

	public static final int MAP_ENTRIES_TYPE = 25;

	public static final int MAP_ENTRIES_TYPE__MAP_ENTRY = 0;

	public static final int MAP_ENTRIES_TYPE__ID = 1;

	public static final int MAP_ENTRIES_TYPE__KEY_CLASS = 2;

	public static final int MAP_ENTRIES_TYPE__VALUE_CLASS = 3;

	public static final int MAP_ENTRIES_TYPE_FEATURE_COUNT = 4;

	/**
	 * Every one of the four features here, Id 0, Key 1, NullValue 2 and Value 3, has an EAttribute
	 * getter. This class holds no references.
	 */
	public static final int MAP_ENTRY_TYPE = 26;

	public static final int MAP_ENTRY_TYPE__ID = 0;

	public static final int MAP_ENTRY_TYPE__KEY = 1;

	public static final int MAP_ENTRY_TYPE__NULL_VALUE = 2;

	public static final int MAP_ENTRY_TYPE__VALUE = 3;

	public static final int MAP_ENTRY_TYPE_FEATURE_COUNT = 4;

	public static final int MESSAGE_BUNDLE_TYPE = 27;

	public static final int MESSAGE_BUNDLE_TYPE__VALUE = 0;

	public static final int MESSAGE_BUNDLE_TYPE__ID = 1;

	public static final int MESSAGE_BUNDLE_TYPE_FEATURE_COUNT = 2;

	public static final int NAVIGATION_CASE_TYPE = 28;

	public static final int NAVIGATION_CASE_TYPE__DESCRIPTION = 0;

	public static final int NAVIGATION_CASE_TYPE__DISPLAY_NAME = 1;

	public static final int NAVIGATION_CASE_TYPE__ICON = 2;

	public static final int NAVIGATION_CASE_TYPE__REDIRECT = 3;

	public static final int NAVIGATION_CASE_TYPE__FROM_ACTION = 4;

	public static final int NAVIGATION_CASE_TYPE__FROM_OUTCOME = 5;

	public static final int NAVIGATION_CASE_TYPE__ID = 6;

	public static final int NAVIGATION_CASE_TYPE__TO_VIEW_ID = 7;

	public static final int NAVIGATION_CASE_TYPE_FEATURE_COUNT = 8;

	public static final int NAVIGATION_HANDLER_TYPE = 29;

	public static final int NAVIGATION_HANDLER_TYPE__VALUE = 0;

	public static final int NAVIGATION_HANDLER_TYPE__ID = 1;

	public static final int NAVIGATION_HANDLER_TYPE_FEATURE_COUNT = 2;

	public static final int NAVIGATION_RULE_TYPE = 30;

	public static final int NAVIGATION_RULE_TYPE__DESCRIPTION = 0;

	public static final int NAVIGATION_RULE_TYPE__DISPLAY_NAME = 1;

	public static final int NAVIGATION_RULE_TYPE__ICON = 2;

	public static final int NAVIGATION_RULE_TYPE__NAVIGATION_CASE = 3;

	public static final int NAVIGATION_RULE_TYPE__FROM_VIEW_ID = 4;

	public static final int NAVIGATION_RULE_TYPE__ID = 5;

	public static final int NAVIGATION_RULE_TYPE_FEATURE_COUNT = 6;

	/**
	 * The only feature is Id at 0, so the count is 1. The class carries nothing but its
	 * identifier.
	 */
	public static final int NULL_VALUE_TYPE = 31;

	public static final int NULL_VALUE_TYPE__ID = 0;

	public static final int NULL_VALUE_TYPE_FEATURE_COUNT = 1;

	public static final int PHASE_LISTENER_TYPE = 32;

	public static final int PHASE_LISTENER_TYPE__VALUE = 0;

	public static final int PHASE_LISTENER_TYPE__ID = 1;

	public static final int PHASE_LISTENER_TYPE_FEATURE_COUNT = 2;

	public static final int PROPERTY_EXTENSION_TYPE = 33;

	public static final int PROPERTY_EXTENSION_TYPE__MIXED = 0;

	public static final int PROPERTY_EXTENSION_TYPE__ANY = 1;

	public static final int PROPERTY_EXTENSION_TYPE__ID = 2;

	public static final int PROPERTY_EXTENSION_TYPE_FEATURE_COUNT = 3;

	public static final int PROPERTY_RESOLVER_TYPE = 34;

	public static final int PROPERTY_RESOLVER_TYPE__VALUE = 0;

	public static final int PROPERTY_RESOLVER_TYPE__ID = 1;

	public static final int PROPERTY_RESOLVER_TYPE_FEATURE_COUNT = 2;

	public static final int PROPERTY_TYPE = 35;

	public static final int PROPERTY_TYPE__DESCRIPTION = 0;

	public static final int PROPERTY_TYPE__DISPLAY_NAME = 1;

	public static final int PROPERTY_TYPE__ICON = 2;

	public static final int PROPERTY_TYPE__PROPERTY_EXTENSION = 3;

	public static final int PROPERTY_TYPE__DEFAULT_VALUE = 4;

	public static final int PROPERTY_TYPE__ID = 5;

	public static final int PROPERTY_TYPE__PROPERTY_CLASS = 6;

	public static final int PROPERTY_TYPE__PROPERTY_NAME = 7;

	public static final int PROPERTY_TYPE__SUGGESTED_VALUE = 8;

	public static final int PROPERTY_TYPE_FEATURE_COUNT = 9;

	/**
	 * Like NullValueType, this class has Id as its sole feature and a count of 1.
	 */
	public static final int REDIRECT_TYPE = 36;

	public static final int REDIRECT_TYPE__ID = 0;

	public static final int REDIRECT_TYPE_FEATURE_COUNT = 1;

	public static final int REFERENCED_BEAN_TYPE = 37;

	public static final int REFERENCED_BEAN_TYPE__DESCRIPTION = 0;

	public static final int REFERENCED_BEAN_TYPE__DISPLAY_NAME = 1;

	public static final int REFERENCED_BEAN_TYPE__ICON = 2;

	public static final int REFERENCED_BEAN_TYPE__ID = 3;

	public static final int REFERENCED_BEAN_TYPE__REFERENCED_BEAN_CLASS = 4;

	public static final int REFERENCED_BEAN_TYPE__REFERENCED_BEAN_NAME = 5;

	public static final int REFERENCED_BEAN_TYPE_FEATURE_COUNT = 6;

	public static final int RENDERER_EXTENSION_TYPE = 38;

	public static final int RENDERER_EXTENSION_TYPE__MIXED = 0;

	public static final int RENDERER_EXTENSION_TYPE__ANY = 1;

	public static final int RENDERER_EXTENSION_TYPE__ID = 2;

	public static final int RENDERER_EXTENSION_TYPE_FEATURE_COUNT = 3;

	/**
	 * Ten features in all: seven references (0 to 6), then Id 7, RendererClass 8 and RendererType
	 * 9. RENDERER_TYPE__RENDERER_TYPE is a feature of class 39, not a class id.
	 */
	public static final int RENDERER_TYPE = 39;

	public static final int RENDERER_TYPE__DESCRIPTION = 0;

	public static final int RENDERER_TYPE__DISPLAY_NAME = 1;

	public static final int RENDERER_TYPE__ICON = 2;

	public static final int RENDERER_TYPE__ATTRIBUTE = 3;

	public static final int RENDERER_TYPE__SUPPORTED_COMPONENT_TYPE = 4;

	public static final int RENDERER_TYPE__SUPPORTED_COMPONENT_CLASS = 5;

	public static final int RENDERER_TYPE__RENDERER_EXTENSION = 6;

	public static final int RENDERER_TYPE__ID = 7;

	public static final int RENDERER_TYPE__RENDERER_CLASS = 8;

	public static final int RENDERER_TYPE__RENDERER_TYPE = 9;

	public static final int RENDERER_TYPE_FEATURE_COUNT = 10;

	public static final int RENDER_KIT_FACTORY_TYPE = 40;

	public static final int RENDER_KIT_FACTORY_TYPE__VALUE = 0;

	public static final int RENDER_KIT_FACTORY_TYPE__ID = 1;

	public static final int RENDER_KIT_FACTORY_TYPE_FEATURE_COUNT = 2;

	public static final int RENDER_KIT_TYPE = 41;

	public static final int RENDER_KIT_TYPE__DESCRIPTION = 0;

	public static final int RENDER_KIT_TYPE__DISPLAY_NAME = 1;

	public static final int RENDER_KIT_TYPE__ICON = 2;

	public static final int RENDER_KIT_TYPE__RENDERER = 3;

	public static final int RENDER_KIT_TYPE__ID = 4;

	public static final int RENDER_KIT_TYPE__RENDER_KIT_CLASS = 5;

	public static final int RENDER_KIT_TYPE__RENDER_KIT_ID = 6;

	public static final int RENDER_KIT_TYPE_FEATURE_COUNT = 7;

	public static final int STATE_MANAGER_TYPE = 42;

	public static final int STATE_MANAGER_TYPE__VALUE = 0;

	public static final int STATE_MANAGER_TYPE__ID = 1;

	public static final int STATE_MANAGER_TYPE_FEATURE_COUNT = 2;

	/**
	 * ComponentClass (0) and AttributeName (1) are EReferences here, whose getters return
	 * EReference, with Id at 2. SupportedComponentTypeType uses the same layout.
	 */
	public static final int SUPPORTED_COMPONENT_CLASS_TYPE = 43;

	public static final int SUPPORTED_COMPONENT_CLASS_TYPE__COMPONENT_CLASS = 0;

	public static final int SUPPORTED_COMPONENT_CLASS_TYPE__ATTRIBUTE_NAME = 1;

	public static final int SUPPORTED_COMPONENT_CLASS_TYPE__ID = 2;

	public static final int SUPPORTED_COMPONENT_CLASS_TYPE_FEATURE_COUNT = 3;

	public static final int SUPPORTED_COMPONENT_TYPE_TYPE = 44;

	public static final int SUPPORTED_COMPONENT_TYPE_TYPE__COMPONENT_TYPE = 0;

	public static final int SUPPORTED_COMPONENT_TYPE_TYPE__ATTRIBUTE_NAME = 1;

	public static final int SUPPORTED_COMPONENT_TYPE_TYPE__ID = 2;

	public static final int SUPPORTED_COMPONENT_TYPE_TYPE_FEATURE_COUNT = 3;

	public static final int SUPPORTED_LOCALE_TYPE = 45;

	public static final int SUPPORTED_LOCALE_TYPE__VALUE = 0;

	public static final int SUPPORTED_LOCALE_TYPE__ID = 1;

	public static final int SUPPORTED_LOCALE_TYPE_FEATURE_COUNT = 2;

	public static final int VALIDATOR_TYPE = 46;

	public static final int VALIDATOR_TYPE__DESCRIPTION = 0;

	public static final int VALIDATOR_TYPE__DISPLAY_NAME = 1;

	public static final int VALIDATOR_TYPE__ICON = 2;

	public static final int VALIDATOR_TYPE__ATTRIBUTE = 3;

	public static final int VALIDATOR_TYPE__PROPERTY = 4;

	public static final int VALIDATOR_TYPE__ID = 5;

	public static final int VALIDATOR_TYPE__VALIDATOR_CLASS = 6;

	public static final int VALIDATOR_TYPE__VALIDATOR_ID = 7;

	public static final int VALIDATOR_TYPE_FEATURE_COUNT = 8;

	public static final int VALUE_TYPE = 47;

	public static final int VALUE_TYPE__VALUE = 0;

	public static final int VALUE_TYPE__ID = 1;

	public static final int VALUE_TYPE_FEATURE_COUNT = 2;

	public static final int VARIABLE_RESOLVER_TYPE = 48;

	public static final int VARIABLE_RESOLVER_TYPE__VALUE = 0;

	public static final int VARIABLE_RESOLVER_TYPE__ID = 1;

	public static final int VARIABLE_RESOLVER_TYPE_FEATURE_COUNT = 2;

	/**
	 * The last class id is 49, so class ids fill 0 to 49 and there are fifty classes. A new class
	 * appended after this would take id 50.
	 */
	public static final int VIEW_HANDLER_TYPE = 49;

	public static final int VIEW_HANDLER_TYPE__VALUE = 0;

	public static final int VIEW_HANDLER_TYPE__ID = 1;

	/**
	 * The last constant in the file. From here on the interface declares only metadata getters.
	 */
	public static final int VIEW_HANDLER_TYPE_FEATURE_COUNT = 2;

	/**
	 * Each class id has a getter returning its EClass, followed by getters for that class's
	 * features in feature-id order. These objects are live metadata, reached through eINSTANCE
	 * after init() has run.
	 */
	EClass getActionListenerType();

	/**
	 * Feature getters are typed EAttribute or EReference according to the feature's kind. That
	 * kind decides which generic EMF calls apply to the returned feature.
	 */
	EAttribute getActionListenerType_Value();

	EAttribute getActionListenerType_Id();

	EClass getApplicationFactoryType();

	EAttribute getApplicationFactoryType_Value();

	EAttribute getApplicationFactoryType_Id();

	EClass getApplicationType();

	/**
	 * Returns an EReference, as do the seven getters after it. Their positions match feature ids 0
	 * to 7 of ApplicationType.
	 */
	EReference getApplicationType_ActionListener();

	EReference getApplicationType_MessageBundle();

	EReference getApplicationType_NavigationHandler();

	EReference getApplicationType_ViewHandler();

	EReference getApplicationType_StateManager();

	EReference getApplicationType_PropertyResolver();

	EReference getApplicationType_VariableResolver();

	EReference getApplicationType_LocaleConfig();

	EAttribute getApplicationType_Id();

	EClass getAttributeExtensionType();

	EAttribute getAttributeExtensionType_Mixed();

	EAttribute getAttributeExtensionType_Any();

	EAttribute getAttributeExtensionType_Id();

	EClass getAttributeNameType();

	EAttribute getAttributeNameType_Value();

	EAttribute getAttributeNameType_Id();

	EClass getAttributeType();

	EReference getAttributeType_Description();

	EReference getAttributeType_DisplayName();

	EReference getAttributeType_Icon();

	EReference getAttributeType_AttributeName();

	EReference getAttributeType_AttributeExtension();

	/**
	 * The first EAttribute getter of AttributeType. It matches feature id 5, which is where its
	 * attribute ids begin after the five references.
	 */
	EAttribute getAttributeType_AttributeClass();

	EAttribute getAttributeType_DefaultValue();

	EAttribute getAttributeType_Id();

	EAttribute getAttributeType_SuggestedValue();

	EClass getComponentClassType();

	EAttribute getComponentClassType_Value();

	EAttribute getComponentClassType_Id();

	EClass getComponentExtensionType();

	EAttribute getComponentExtensionType_Mixed();

	EAttribute getComponentExtensionType_Any();

	EAttribute getComponentExtensionType_Id();

	EClass getComponentType();

	EReference getComponentType_Description();

	EReference getComponentType_DisplayName();

	EReference getComponentType_Icon();

	/**
	 * Returns a feature of ComponentType, not the ComponentType EClass itself. Returning the
	 * EClass is getComponentType above.
	 */
	EReference getComponentType_ComponentType();

	EReference getComponentType_ComponentClass();

	EReference getComponentType_Attribute();

	EReference getComponentType_Property();

	EReference getComponentType_ComponentExtension();

	EAttribute getComponentType_Id();

	EClass getComponentTypeType();

	EAttribute getComponentTypeType_Value();

	EAttribute getComponentTypeType_Id();

	EClass getConverterType();

	EReference getConverterType_Description();

	EReference getConverterType_DisplayName();

	EReference getConverterType_Icon();

	EReference getConverterType_Attribute();

	EReference getConverterType_Property();

	EAttribute getConverterType_ConverterClass();

	EAttribute getConverterType_ConverterForClass();

	EAttribute getConverterType_ConverterId();

	EAttribute getConverterType_Id();

	EClass getDefaultLocaleType();

	EAttribute getDefaultLocaleType_Value();

	EAttribute getDefaultLocaleType_Id();

	EClass getDescriptionType();

	EAttribute getDescriptionType_Value();

	EAttribute getDescriptionType_Id();

	EAttribute getDescriptionType_Lang();

	EClass getDisplayNameType();

	EAttribute getDisplayNameType_Value();

	EAttribute getDisplayNameType_Id();

	EAttribute getDisplayNameType_Lang();

	EClass getDocumentRoot();

	/**
	 * Mixed is the only document-root feature returned as an EAttribute. Every other root getter
	 * returns an EReference.
	 */
	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	/**
	 * Pairs with feature id 2 of the document root. The root's element references begin right
	 * after it, at id 3.
	 */
	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_ActionListener();

	EReference getDocumentRoot_Application();

	EReference getDocumentRoot_ApplicationFactory();

	EReference getDocumentRoot_Attribute();

	EReference getDocumentRoot_AttributeExtension();

	EReference getDocumentRoot_AttributeName();

	EReference getDocumentRoot_Component();

	EReference getDocumentRoot_ComponentClass();

	EReference getDocumentRoot_ComponentExtension();

	EReference getDocumentRoot_ComponentType();

	EReference getDocumentRoot_Converter();

	EReference getDocumentRoot_DefaultLocale();

	EReference getDocumentRoot_Description();

	EReference getDocumentRoot_DisplayName();

	EReference getDocumentRoot_FacesConfig();

	EReference getDocumentRoot_FacesContextFactory();

	EReference getDocumentRoot_Factory();

	EReference getDocumentRoot_Icon();

	EReference getDocumentRoot_Lifecycle();

	EReference getDocumentRoot_LifecycleFactory();

	EReference getDocumentRoot_ListEntries();

	EReference getDocumentRoot_LocaleConfig();

	EReference getDocumentRoot_ManagedBean();

	EReference getDocumentRoot_ManagedProperty();

	EReference getDocumentRoot_MapEntries();

	EReference getDocumentRoot_MapEntry();

	EReference getDocumentRoot_MessageBundle();

	EReference getDocumentRoot_NavigationCase();

	EReference getDocumentRoot_NavigationHandler();

	EReference getDocumentRoot_NavigationRule();

	EReference getDocumentRoot_NullValue();

	EReference getDocumentRoot_PhaseListener();

	EReference getDocumentRoot_Property();

	EReference getDocumentRoot_PropertyExtension();

	EReference getDocumentRoot_PropertyResolver();

	EReference getDocumentRoot_Redirect();

	EReference getDocumentRoot_ReferencedBean();

	EReference getDocumentRoot_Renderer();

	EReference getDocumentRoot_RendererExtension();

	EReference getDocumentRoot_RenderKit();

	EReference getDocumentRoot_RenderKitFactory();

	EReference getDocumentRoot_StateManager();

	EReference getDocumentRoot_SupportedComponentClass();

	EReference getDocumentRoot_SupportedComponentType();

	EReference getDocumentRoot_SupportedLocale();

	EReference getDocumentRoot_Validator();

	EReference getDocumentRoot_Value();

	EReference getDocumentRoot_VariableResolver();

	EReference getDocumentRoot_ViewHandler();

	EClass getFacesConfigType();

	EReference getFacesConfigType_Application();

	EReference getFacesConfigType_Factory();

	EReference getFacesConfigType_Component();

	EReference getFacesConfigType_Converter();

	EReference getFacesConfigType_ManagedBean();

	EReference getFacesConfigType_NavigationRule();

	EReference getFacesConfigType_ReferencedBean();

	EReference getFacesConfigType_RenderKit();

	EReference getFacesConfigType_Lifecycle();

	EReference getFacesConfigType_Validator();

	EAttribute getFacesConfigType_Id();

	EAttribute getFacesConfigType_Xmlns();

	EClass getFacesContextFactoryType();

	EAttribute getFacesContextFactoryType_Value();

	EAttribute getFacesContextFactoryType_Id();

	EClass getFactoryType();

	EReference getFactoryType_ApplicationFactory();

	EReference getFactoryType_FacesContextFactory();

	EReference getFactoryType_LifecycleFactory();

	EReference getFactoryType_RenderKitFactory();

	EAttribute getFactoryType_Id();

	EClass getIconType();

	EAttribute getIconType_Id();

	EAttribute getIconType_Lang();

	EAttribute getIconType_LargeIcon();

	EAttribute getIconType_SmallIcon();

	EClass getLifecycleFactoryType();

	EAttribute getLifecycleFactoryType_Value();

	EAttribute getLifecycleFactoryType_Id();

	EClass getLifecycleType();

	EReference getLifecycleType_PhaseListener();

	EAttribute getLifecycleType_Id();

	EClass getListEntriesType();

	/**
	 * Returns an EReference. The getters for NullValue in ManagedPropertyType and MapEntryType
	 * return EAttribute instead.
	 */
	EReference getListEntriesType_NullValue();

	/**
	 * Value is an EReference in ListEntriesType, but an EAttribute in ManagedPropertyType,
	 * MapEntryType and the single-value classes.
	 */
	EReference getListEntriesType_Value();

	EAttribute getListEntriesType_Id();

	EAttribute getListEntriesType_ValueClass();

	EClass getLocaleConfigType();

	EReference getLocaleConfigType_DefaultLocale();

	EReference getLocaleConfigType_SupportedLocale();

	EAttribute getLocaleConfigType_Id();

	EClass getManagedBeanType();

	EReference getManagedBeanType_Description();

	EReference getManagedBeanType_DisplayName();

	EReference getManagedBeanType_Icon();

	EReference getManagedBeanType_ManagedProperty();

	EReference getManagedBeanType_MapEntries();

	EReference getManagedBeanType_ListEntries();

	EAttribute getManagedBeanType_Id();

	EAttribute getManagedBeanType_ManagedBeanClass();

	EAttribute getManagedBeanType_ManagedBeanName();

	EAttribute getManagedBeanType_ManagedBeanScope();

	EClass getManagedPropertyType();

	EReference getManagedPropertyType_Description();

	EReference getManagedPropertyType_DisplayName();

	EReference getManagedPropertyType_Icon();

	EReference getManagedPropertyType_MapEntries();

	EReference getManagedPropertyType_ListEntries();

	EAttribute getManagedPropertyType_Id();

	/**
	 * Returns an EAttribute, matching feature id 6 of ManagedPropertyType.
	 */
	EAttribute getManagedPropertyType_NullValue();

	EAttribute getManagedPropertyType_PropertyClass();

	EAttribute getManagedPropertyType_PropertyName();

	EAttribute getManagedPropertyType_Value();

	EClass getMapEntriesType();

	EReference getMapEntriesType_MapEntry();

	EAttribute getMapEntriesType_Id();

	EAttribute getMapEntriesType_KeyClass();

	EAttribute getMapEntriesType_ValueClass();

	EClass getMapEntryType();

	EAttribute getMapEntryType_Id();

	EAttribute getMapEntryType_Key();

	/**
	 * Like the other features of MapEntryType, NullValue is exposed as an EAttribute, at feature
	 * id 2.
	 */
	EAttribute getMapEntryType_NullValue();

	EAttribute getMapEntryType_Value();

	EClass getMessageBundleType();

	EAttribute getMessageBundleType_Value();

	EAttribute getMessageBundleType_Id();

	EClass getNavigationCaseType();

	EReference getNavigationCaseType_Description();

	EReference getNavigationCaseType_DisplayName();

	EReference getNavigationCaseType_Icon();

	EReference getNavigationCaseType_Redirect();

	EAttribute getNavigationCaseType_FromAction();

	EAttribute getNavigationCaseType_FromOutcome();

	EAttribute getNavigationCaseType_Id();

	EAttribute getNavigationCaseType_ToViewId();

	EClass getNavigationHandlerType();

	EAttribute getNavigationHandlerType_Value();

	EAttribute getNavigationHandlerType_Id();

	EClass getNavigationRuleType();

	EReference getNavigationRuleType_Description();

	EReference getNavigationRuleType_DisplayName();

	EReference getNavigationRuleType_Icon();

	EReference getNavigationRuleType_NavigationCase();

	EAttribute getNavigationRuleType_FromViewId();

	EAttribute getNavigationRuleType_Id();

	EClass getNullValueType();

	/**
	 * NullValueType has only this one feature getter, matching its single feature id 0.
	 */
	EAttribute getNullValueType_Id();

	EClass getPhaseListenerType();

	EAttribute getPhaseListenerType_Value();

	EAttribute getPhaseListenerType_Id();

	EClass getPropertyExtensionType();

	EAttribute getPropertyExtensionType_Mixed();

	EAttribute getPropertyExtensionType_Any();

	EAttribute getPropertyExtensionType_Id();

	EClass getPropertyResolverType();

	EAttribute getPropertyResolverType_Value();

	EAttribute getPropertyResolverType_Id();

	EClass getPropertyType();

	EReference getPropertyType_Description();

	EReference getPropertyType_DisplayName();

	EReference getPropertyType_Icon();

	EReference getPropertyType_PropertyExtension();

	EAttribute getPropertyType_DefaultValue();

	EAttribute getPropertyType_Id();

	EAttribute getPropertyType_PropertyClass();

	EAttribute getPropertyType_PropertyName();

	EAttribute getPropertyType_SuggestedValue();

	EClass getRedirectType();

	/**
	 * RedirectType has only this Id getter, in line with its feature count of 1.
	 */
	EAttribute getRedirectType_Id();

	EClass getReferencedBeanType();

	EReference getReferencedBeanType_Description();

	EReference getReferencedBeanType_DisplayName();

	EReference getReferencedBeanType_Icon();

	EAttribute getReferencedBeanType_Id();

	EAttribute getReferencedBeanType_ReferencedBeanClass();

	EAttribute getReferencedBeanType_ReferencedBeanName();

	EClass getRendererExtensionType();

	EAttribute getRendererExtensionType_Mixed();

	EAttribute getRendererExtensionType_Any();

	EAttribute getRendererExtensionType_Id();

	EClass getRendererType();

	EReference getRendererType_Description();

	EReference getRendererType_DisplayName();

	EReference getRendererType_Icon();

	EReference getRendererType_Attribute();

	EReference getRendererType_SupportedComponentType();

	EReference getRendererType_SupportedComponentClass();

	EReference getRendererType_RendererExtension();

	EAttribute getRendererType_Id();

	EAttribute getRendererType_RendererClass();

	/**
	 * Returns feature id 9 of class 39. This is distinct from getRendererType, which returns the
	 * EClass.
	 */
	EAttribute getRendererType_RendererType();

	EClass getRenderKitFactoryType();

	EAttribute getRenderKitFactoryType_Value();

	EAttribute getRenderKitFactoryType_Id();

	EClass getRenderKitType();

	EReference getRenderKitType_Description();

	EReference getRenderKitType_DisplayName();

	EReference getRenderKitType_Icon();

	EReference getRenderKitType_Renderer();

	EAttribute getRenderKitType_Id();

	EAttribute getRenderKitType_RenderKitClass();

	EAttribute getRenderKitType_RenderKitId();

	EClass getStateManagerType();

	EAttribute getStateManagerType_Value();

	EAttribute getStateManagerType_Id();

	EClass getSupportedComponentClassType();

	/**
	 * Returns an EReference, while getComponentClassType_Value returns an EAttribute. This
	 * reference points to component-class data rather than holding it as a plain value.
	 */
	EReference getSupportedComponentClassType_ComponentClass();

	EReference getSupportedComponentClassType_AttributeName();

	EAttribute getSupportedComponentClassType_Id();

	EClass getSupportedComponentTypeType();

	EReference getSupportedComponentTypeType_ComponentType();

	EReference getSupportedComponentTypeType_AttributeName();

	EAttribute getSupportedComponentTypeType_Id();

	EClass getSupportedLocaleType();

	EAttribute getSupportedLocaleType_Value();

	EAttribute getSupportedLocaleType_Id();

	EClass getValidatorType();

	EReference getValidatorType_Description();

	EReference getValidatorType_DisplayName();

	EReference getValidatorType_Icon();

	EReference getValidatorType_Attribute();

	EReference getValidatorType_Property();

	EAttribute getValidatorType_Id();

	EAttribute getValidatorType_ValidatorClass();

	EAttribute getValidatorType_ValidatorId();

	EClass getValueType();

	EAttribute getValueType_Value();

	EAttribute getValueType_Id();

	EClass getVariableResolverType();

	EAttribute getVariableResolverType_Value();

	EAttribute getVariableResolverType_Id();

	/**
	 * The last class getter, for class id 49. The two feature getters after it cover that class's
	 * ids 0 and 1.
	 */
	EClass getViewHandlerType();

	EAttribute getViewHandlerType_Value();

	EAttribute getViewHandlerType_Id();

	/**
	 * Returns the package's factory as a FacesConfigFactory rather than a generic type, so callers
	 * need no cast. It is the only member here that returns neither a class nor a feature.
	 */
	FacesConfigFactory getFacesConfigFactory();

}
