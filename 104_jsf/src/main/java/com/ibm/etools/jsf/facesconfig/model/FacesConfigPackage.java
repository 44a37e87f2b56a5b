/*
 * Declares the metadata contract for an EMF model rooted at FacesConfig. It assigns an int
 * classifier ID to each of 49 model classes and int feature IDs to each class's attributes and
 * references. Matching accessors return the EClass, EAttribute and EReference objects for those
 * same classes and features at runtime, reached through the shared eINSTANCE. Code that needs a
 * fixed number, such as a switch over features, uses the constants; code that needs reflective
 * metadata calls the getters. Within each class, feature constants count up from zero and end with
 * a _FEATURE_COUNT, so constants and getters must change together.
 */
package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extending EPackage lets any implementation be passed wherever EMF expects a package, alongside
 * the typed getters declared below.
 */
public interface FacesConfigPackage extends EPackage {
	/**
	 * The name, URI and prefix are compile-time String constants, as are all the int IDs below, so
	 * the compiler copies their values into calling classes, and changing one requires recompiling
	 * those callers. The NON-NLS markers tell Eclipse string externalization to leave these
	 * literals untranslated.
	 */
	String eNAME = "com.ibm.etools.jsf.facesconfig.model"; //$NON-NLS-1$
	/**
	 * EMF identifies a package by its namespace URI, for instance when matching serialized content
	 * to a model, so documents that carry an earlier value no longer match this package after a
	 * change.
	 */
	String					eNS_URI			= "platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd"; //$NON-NLS-1$
	/**
	 * Holds the same text as eNAME; EMF uses the prefix when writing this package's namespace into
	 * XML.
	 */
	String					eNS_PREFIX		= "com.ibm.etools.jsf.facesconfig.model"; //$NON-NLS-1$
	/**
	 * Unlike the int and String constants, this field is not a compile-time constant, so the
	 * implementation's init runs when the interface is first initialized, typically on the first
	 * read of eINSTANCE, and every later read returns that same final object.
	 */
	FacesConfigPackage		eINSTANCE		= com.ibm.etools.jsf.facesconfig.model.impl.FacesConfigPackageImpl.init();
	/**
	 * Classifier IDs run consecutively from 0 here to 48 for FACES_CONFIG, one per model class, so
	 * inserting a class in the middle shifts every later ID.
	 */
	int ACTION_LISTENER							= 0;
	/**
	 * Feature IDs restart at 0 within each class. Classes that wrap a single text value put VALUE
	 * at 0 and ID at 1, as here.
	 */
	int ACTION_LISTENER__VALUE							= 0;
	int ACTION_LISTENER__ID							= 1;
	/**
	 * Each FEATURE_COUNT is the highest feature ID of its class plus one, which equals the number
	 * of features: VALUE 0 and ID 1 give 2. Adding a feature means adding a constant and raising
	 * this count.
	 */
	int ACTION_LISTENER_FEATURE_COUNT							= 2;
	/**
	 * The value-and-id layout repeats for every class from here through SUPPORTED_LOCALE at
	 * classifier ID 8.
	 */
	int MESSAGE_BUNDLE							= 1;
	int MESSAGE_BUNDLE__VALUE							= 0;
	int MESSAGE_BUNDLE__ID							= 1;
	int MESSAGE_BUNDLE_FEATURE_COUNT							= 2;
	int NAVIGATION_HANDLER							= 2;
	int NAVIGATION_HANDLER__VALUE							= 0;
	int NAVIGATION_HANDLER__ID							= 1;
	int NAVIGATION_HANDLER_FEATURE_COUNT							= 2;
	int VIEW_HANDLER							= 3;
	int VIEW_HANDLER__VALUE							= 0;
	int VIEW_HANDLER__ID							= 1;
	int VIEW_HANDLER_FEATURE_COUNT							= 2;
	int STATE_MANAGER							= 4;
	int STATE_MANAGER__VALUE							= 0;
	int STATE_MANAGER__ID							= 1;
	int STATE_MANAGER_FEATURE_COUNT							= 2;
	int PROPERTY_RESOLVER							= 5;
	int PROPERTY_RESOLVER__VALUE							= 0;
	int PROPERTY_RESOLVER__ID							= 1;
	int PROPERTY_RESOLVER_FEATURE_COUNT							= 2;
	int VARIABLE_RESOLVER							= 6;
	int VARIABLE_RESOLVER__VALUE							= 0;
	int VARIABLE_RESOLVER__ID							= 1;
	int VARIABLE_RESOLVER_FEATURE_COUNT							= 2;
	int DEFAULT_LOCALE							= 7;
	int DEFAULT_LOCALE__VALUE							= 0;
	int DEFAULT_LOCALE__ID							= 1;
	int DEFAULT_LOCALE_FEATURE_COUNT							= 2;
	int SUPPORTED_LOCALE							= 8;
	int SUPPORTED_LOCALE__VALUE							= 0;
	int SUPPORTED_LOCALE__ID							= 1;
	int SUPPORTED_LOCALE_FEATURE_COUNT							= 2;
	/**
	 * ID is an attribute at 0, and the two locale features follow as references.
	 * LOCALE_CONFIG__DEFAULT_LOCALE (1) and the classifier DEFAULT_LOCALE (7) belong to separate
	 * number spaces and must not be mixed.
	 */
	int LOCALE_CONFIG							= 9;
	int LOCALE_CONFIG__ID							= 0;
	int LOCALE_CONFIG__DEFAULT_LOCALE							= 1;
	int LOCALE_CONFIG__SUPPORTED_LOCALE							= 2;
	int LOCALE_CONFIG_FEATURE_COUNT							= 3;
	/**
	 * ID takes slot 0 and the eight references fill 1 through 8, so the count below is 9.
	 */
	int APPLICATION							= 10;
	int APPLICATION__ID							= 0;
	int APPLICATION__ACTION_LISTENER							= 1;
	int APPLICATION__MESSAGE_BUNDLE							= 2;
	int APPLICATION__NAVIGATION_HANDLER							= 3;
	int APPLICATION__VIEW_HANDLER							= 4;
	int APPLICATION__STATE_MANAGER							= 5;
	int APPLICATION__PROPERTY_RESOLVER							= 6;
	int APPLICATION__VARIABLE_RESOLVER							= 7;
	int APPLICATION__LOCALE_CONFIG							= 8;
	int APPLICATION_FEATURE_COUNT							= 9;
	int APPLICATION_FACTORY							= 11;
	int APPLICATION_FACTORY__VALUE							= 0;
	int APPLICATION_FACTORY__ID							= 1;
	int APPLICATION_FACTORY_FEATURE_COUNT							= 2;
	/**
	 * Adds LANG at 2 after the usual VALUE and ID, giving a count of 3; DISPLAY_NAME uses the
	 * identical layout.
	 */
	int DESCRIPTION							= 12;
	int DESCRIPTION__VALUE							= 0;
	int DESCRIPTION__ID							= 1;
	int DESCRIPTION__LANG							= 2;
	int DESCRIPTION_FEATURE_COUNT							= 3;
	int DISPLAY_NAME							= 13;
	int DISPLAY_NAME__VALUE							= 0;
	int DISPLAY_NAME__ID							= 1;
	int DISPLAY_NAME__LANG							= 2;
	int DISPLAY_NAME_FEATURE_COUNT							= 3;
	/**
	 * All four features of this class are attributes, per the getters further down; there is no
	 * VALUE slot, so ID sits at 0.
	 */
	int ICON							= 14;
	int ICON__ID							= 0;
	int ICON__LANG							= 1;
	int ICON__LARGE_ICON							= 2;
	int ICON__SMALL_ICON							= 3;
	int ICON_FEATURE_COUNT							= 4;
	int ATTRIBUTE_NAME							= 15;
	int ATTRIBUTE_NAME__VALUE							= 0;
	int ATTRIBUTE_NAME__ID							= 1;
	int ATTRIBUTE_NAME_FEATURE_COUNT							= 2;
	/**
	 * The extension classes here and for PROPERTY, COMPONENT and RENDERER share one layout: an ID
	 * attribute at 0 and a CONTENTS reference at 1.
	 */
	int ATTRIBUTE_EXTENSION							= 16;
	int ATTRIBUTE_EXTENSION__ID							= 0;
	int ATTRIBUTE_EXTENSION__CONTENTS							= 1;
	int ATTRIBUTE_EXTENSION_FEATURE_COUNT							= 2;
	/**
	 * Attributes take 0 through 3 in name order, which puts ID at 2 rather than 0, so callers must
	 * use the constant instead of assuming ID is first. References then take 4 through 8.
	 */
	int ATTRIBUTE							= 17;
	int ATTRIBUTE__ATTRIBUTE_CLASS							= 0;
	int ATTRIBUTE__DEFAULT_VALUE							= 1;
	int ATTRIBUTE__ID							= 2;
	int ATTRIBUTE__SUGGESTED_VALUE							= 3;
	int ATTRIBUTE__DESCRIPTION							= 4;
	int ATTRIBUTE__DISPLAY_NAME							= 5;
	int ATTRIBUTE__ICON							= 6;
	int ATTRIBUTE__ATTRIBUTE_NAME							= 7;
	int ATTRIBUTE__ATTRIBUTE_EXTENSION							= 8;
	/**
	 * A count of 9 means the valid feature IDs for this class are 0 through 8.
	 */
	int ATTRIBUTE_FEATURE_COUNT							= 9;
	int COMPONENT_TYPE							= 18;
	int COMPONENT_TYPE__VALUE							= 0;
	int COMPONENT_TYPE__ID							= 1;
	int COMPONENT_TYPE_FEATURE_COUNT							= 2;
	int COMPONENT_CLASS							= 19;
	int COMPONENT_CLASS__VALUE							= 0;
	int COMPONENT_CLASS__ID							= 1;
	int COMPONENT_CLASS_FEATURE_COUNT							= 2;
	int PROPERTY_EXTENSION							= 20;
	int PROPERTY_EXTENSION__ID							= 0;
	int PROPERTY_EXTENSION__CONTENTS							= 1;
	int PROPERTY_EXTENSION_FEATURE_COUNT							= 2;
	/**
	 * Same ordering rule as ATTRIBUTE, with five attributes ahead of four references, so ID lands
	 * at 1 and the count is 9.
	 */
	int PROPERTY							= 21;
	int PROPERTY__DEFAULT_VALUE							= 0;
	int PROPERTY__ID							= 1;
	int PROPERTY__PROPERTY_CLASS							= 2;
	int PROPERTY__PROPERTY_NAME							= 3;
	int PROPERTY__SUGGESTED_VALUE							= 4;
	int PROPERTY__DESCRIPTION							= 5;
	int PROPERTY__DISPLAY_NAME							= 6;
	int PROPERTY__ICON							= 7;
	int PROPERTY__PROPERTY_EXTENSION							= 8;
	int PROPERTY_FEATURE_COUNT							= 9;
	int COMPONENT_EXTENSION							= 22;
	int COMPONENT_EXTENSION__ID							= 0;
	int COMPONENT_EXTENSION__CONTENTS							= 1;
	int COMPONENT_EXTENSION_FEATURE_COUNT							= 2;
	/**
	 * ID at 0 is followed by eight references at 1 through 8; COMPONENT_TYPE and COMPONENT_CLASS
	 * here are feature IDs 4 and 5, distinct from the classifier IDs 18 and 19 of the same names.
	 */
	int COMPONENT							= 23;
	int COMPONENT__ID							= 0;
	int COMPONENT__DESCRIPTION							= 1;
	int COMPONENT__DISPLAY_NAME							= 2;
	int COMPONENT__ICON							= 3;
	int COMPONENT__COMPONENT_TYPE							= 4;
	int COMPONENT__COMPONENT_CLASS							= 5;
	int COMPONENT__ATTRIBUTE							= 6;
	int COMPONENT__PROPERTY							= 7;
	int COMPONENT__COMPONENT_EXTENSION							= 8;
	int COMPONENT_FEATURE_COUNT							= 9;
	/**
	 * Four attributes in name order put ID at 3 here, and five references follow at 4 through 8.
	 */
	int CONVERTER							= 24;
	int CONVERTER__CONVERTER_CLASS							= 0;
	int CONVERTER__CONVERTER_FOR_CLASS							= 1;
	int CONVERTER__CONVERTER_ID							= 2;
	int CONVERTER__ID							= 3;
	int CONVERTER__DESCRIPTION							= 4;
	int CONVERTER__DISPLAY_NAME							= 5;
	int CONVERTER__ICON							= 6;
	int CONVERTER__ATTRIBUTE							= 7;
	int CONVERTER__PROPERTY							= 8;
	int CONVERTER_FEATURE_COUNT							= 9;
	/**
	 * These three factory classes, at classifier IDs 25 to 27, repeat the value-and-id layout.
	 */
	int FACES_CONTEXT_FACTORY							= 25;
	int FACES_CONTEXT_FACTORY__VALUE							= 0;
	int FACES_CONTEXT_FACTORY__ID							= 1;
	int FACES_CONTEXT_FACTORY_FEATURE_COUNT							= 2;
	int LIFECYCLE_FACTORY							= 26;
	int LIFECYCLE_FACTORY__VALUE							= 0;
	int LIFECYCLE_FACTORY__ID							= 1;
	int LIFECYCLE_FACTORY_FEATURE_COUNT							= 2;
	int RENDER_KIT_FACTORY							= 27;
	int RENDER_KIT_FACTORY__VALUE							= 0;
	int RENDER_KIT_FACTORY__ID							= 1;
	int RENDER_KIT_FACTORY_FEATURE_COUNT							= 2;
	/**
	 * ID at 0, then four references at 1 through 4, for a count of 5.
	 */
	int FACTORY							= 28;
	int FACTORY__ID							= 0;
	int FACTORY__APPLICATION_FACTORY							= 1;
	int FACTORY__FACES_CONTEXT_FACTORY							= 2;
	int FACTORY__LIFECYCLE_FACTORY							= 3;
	int FACTORY__RENDER_KIT_FACTORY							= 4;
	int FACTORY_FEATURE_COUNT							= 5;
	int MAP_ENTRY							= 29;
	int MAP_ENTRY__ID							= 0;
	int MAP_ENTRY__KEY							= 1;
	/**
	 * NULL_VALUE is an attribute of MAP_ENTRY, as getMapEntry_NullValue's EAttribute return type
	 * shows, so it sits among the attributes before VALUE.
	 */
	int MAP_ENTRY__NULL_VALUE							= 2;
	int MAP_ENTRY__VALUE							= 3;
	int MAP_ENTRY_FEATURE_COUNT							= 4;
	int MAP_ENTRIES							= 30;
	int MAP_ENTRIES__ID							= 0;
	int MAP_ENTRIES__KEY_CLASS							= 1;
	int MAP_ENTRIES__VALUE_CLASS							= 2;
	int MAP_ENTRIES__MAP_ENTRY							= 3;
	int MAP_ENTRIES_FEATURE_COUNT							= 4;
	/**
	 * With only an ID feature at 0 the count is 1; REDIRECT below has the same single-feature
	 * shape.
	 */
	int NULL_VALUE							= 31;
	int NULL_VALUE__ID							= 0;
	int NULL_VALUE_FEATURE_COUNT							= 1;
	int VALUE							= 32;
	int VALUE__VALUE							= 0;
	int VALUE__ID							= 1;
	int VALUE_FEATURE_COUNT							= 2;
	int LIST_ENTRIES							= 33;
	int LIST_ENTRIES__ID							= 0;
	int LIST_ENTRIES__VALUE_CLASS							= 1;
	/**
	 * Here NULL_VALUE and VALUE are references, as the getters below show, so they follow the ID
	 * and VALUE_CLASS attributes.
	 */
	int LIST_ENTRIES__NULL_VALUE							= 2;
	int LIST_ENTRIES__VALUE							= 3;
	int LIST_ENTRIES_FEATURE_COUNT							= 4;
	int MANAGED_PROPERTY							= 34;
	int MANAGED_PROPERTY__ID							= 0;
	/**
	 * As in MAP_ENTRY, NULL_VALUE is an attribute here, so it falls among the attributes at 1
	 * instead of joining the references.
	 */
	int MANAGED_PROPERTY__NULL_VALUE							= 1;
	int MANAGED_PROPERTY__PROPERTY_CLASS							= 2;
	int MANAGED_PROPERTY__PROPERTY_NAME							= 3;
	int MANAGED_PROPERTY__VALUE							= 4;
	int MANAGED_PROPERTY__DESCRIPTION							= 5;
	int MANAGED_PROPERTY__DISPLAY_NAME							= 6;
	int MANAGED_PROPERTY__ICON							= 7;
	int MANAGED_PROPERTY__MAP_ENTRIES							= 8;
	int MANAGED_PROPERTY__LIST_ENTRIES							= 9;
	/**
	 * Five attributes at 0 to 4 and five references at 5 to 9 make ten features.
	 */
	int MANAGED_PROPERTY_FEATURE_COUNT							= 10;
	/**
	 * Same shape as MANAGED_PROPERTY: four attributes, then references ending with MAP_ENTRIES at
	 * 8 and LIST_ENTRIES at 9, count 10.
	 */
	int MANAGED_BEAN							= 35;
	int MANAGED_BEAN__ID							= 0;
	int MANAGED_BEAN__MANAGED_BEAN_CLASS							= 1;
	int MANAGED_BEAN__MANAGED_BEAN_NAME							= 2;
	int MANAGED_BEAN__MANAGED_BEAN_SCOPE							= 3;
	int MANAGED_BEAN__DESCRIPTION							= 4;
	int MANAGED_BEAN__DISPLAY_NAME							= 5;
	int MANAGED_BEAN__ICON							= 6;
	int MANAGED_BEAN__MANAGED_PROPERTY							= 7;
	int MANAGED_BEAN__MAP_ENTRIES							= 8;
	int MANAGED_BEAN__LIST_ENTRIES							= 9;
	int MANAGED_BEAN_FEATURE_COUNT							= 10;
	int REDIRECT							= 36;
	int REDIRECT__ID							= 0;
	int REDIRECT_FEATURE_COUNT							= 1;
	/**
	 * FROM_ACTION and FROM_OUTCOME come before ID in name order; the REDIRECT feature at 7 is a
	 * reference, separate from the REDIRECT classifier ID 36.
	 */
	int NAVIGATION_CASE							= 37;
	int NAVIGATION_CASE__FROM_ACTION							= 0;
	int NAVIGATION_CASE__FROM_OUTCOME							= 1;
	int NAVIGATION_CASE__ID							= 2;
	int NAVIGATION_CASE__TO_VIEW_ID							= 3;
	int NAVIGATION_CASE__DESCRIPTION							= 4;
	int NAVIGATION_CASE__DISPLAY_NAME							= 5;
	int NAVIGATION_CASE__ICON							= 6;
	int NAVIGATION_CASE__REDIRECT							= 7;
	int NAVIGATION_CASE_FEATURE_COUNT							= 8;
	/**
	 * Two attributes, then four references ending with NAVIGATION_CASE at 5, for a count of 6.
	 */
	int NAVIGATION_RULE							= 38;
	int NAVIGATION_RULE__FROM_VIEW_ID							= 0;
	int NAVIGATION_RULE__ID							= 1;
	int NAVIGATION_RULE__DESCRIPTION							= 2;
	int NAVIGATION_RULE__DISPLAY_NAME							= 3;
	int NAVIGATION_RULE__ICON							= 4;
	int NAVIGATION_RULE__NAVIGATION_CASE							= 5;
	int NAVIGATION_RULE_FEATURE_COUNT							= 6;
	int REFERENCED_BEAN							= 39;
	int REFERENCED_BEAN__ID							= 0;
	int REFERENCED_BEAN__REFERENCED_BEAN_CLASS							= 1;
	int REFERENCED_BEAN__REFERENCED_BEAN_NAME							= 2;
	int REFERENCED_BEAN__DESCRIPTION							= 3;
	int REFERENCED_BEAN__DISPLAY_NAME							= 4;
	int REFERENCED_BEAN__ICON							= 5;
	int REFERENCED_BEAN_FEATURE_COUNT							= 6;
	/**
	 * Both supported-component classes place ID at 0 and two references at 1 and 2, giving a count
	 * of 3.
	 */
	int SUPPORTED_COMPONENT_TYPE							= 40;
	int SUPPORTED_COMPONENT_TYPE__ID							= 0;
	int SUPPORTED_COMPONENT_TYPE__COMPONENT_TYPE							= 1;
	int SUPPORTED_COMPONENT_TYPE__ATTRIBUTE_NAME							= 2;
	int SUPPORTED_COMPONENT_TYPE_FEATURE_COUNT							= 3;
	int SUPPORTED_COMPONENT_CLASS							= 41;
	int SUPPORTED_COMPONENT_CLASS__ID							= 0;
	int SUPPORTED_COMPONENT_CLASS__COMPONENT_CLASS							= 1;
	int SUPPORTED_COMPONENT_CLASS__ATTRIBUTE_NAME							= 2;
	int SUPPORTED_COMPONENT_CLASS_FEATURE_COUNT							= 3;
	int RENDERER_EXTENSION							= 42;
	int RENDERER_EXTENSION__ID							= 0;
	int RENDERER_EXTENSION__CONTENTS							= 1;
	int RENDERER_EXTENSION_FEATURE_COUNT							= 2;
	/**
	 * Ten features: three attributes at 0 to 2 and seven references at 3 to 9.
	 */
	int RENDERER							= 43;
	int RENDERER__ID							= 0;
	int RENDERER__RENDERER_CLASS							= 1;
	int RENDERER__RENDERER_TYPE							= 2;
	int RENDERER__DESCRIPTION							= 3;
	int RENDERER__DISPLAY_NAME							= 4;
	int RENDERER__ICON							= 5;
	int RENDERER__ATTRIBUTE							= 6;
	int RENDERER__SUPPORTED_COMPONENT_TYPE							= 7;
	int RENDERER__SUPPORTED_COMPONENT_CLASS							= 8;
	int RENDERER__RENDERER_EXTENSION							= 9;
	int RENDERER_FEATURE_COUNT							= 10;
	/**
	 * Three attributes with ID at 0, then four references ending with RENDERER at 6, count 7.
	 */
	int RENDER_KIT							= 44;
	int RENDER_KIT__ID							= 0;
	int RENDER_KIT__RENDER_KIT_CLASS							= 1;
	int RENDER_KIT__RENDER_KIT_ID							= 2;
	int RENDER_KIT__DESCRIPTION							= 3;
	int RENDER_KIT__DISPLAY_NAME							= 4;
	int RENDER_KIT__ICON							= 5;
	int RENDER_KIT__RENDERER							= 6;
	int RENDER_KIT_FEATURE_COUNT							= 7;
	/**
	 * PHASE_LISTENER reuses the value-and-id layout; LIFECYCLE below holds ID at 0 and a single
	 * reference at 1.
	 */
	int PHASE_LISTENER							= 45;
	int PHASE_LISTENER__VALUE							= 0;
	int PHASE_LISTENER__ID							= 1;
	int PHASE_LISTENER_FEATURE_COUNT							= 2;
	int LIFECYCLE							= 46;
	int LIFECYCLE__ID							= 0;
	int LIFECYCLE__PHASE_LISTENER							= 1;
	int LIFECYCLE_FEATURE_COUNT							= 2;
	/**
	 * Three attributes and five references, ending with ATTRIBUTE at 6 and PROPERTY at 7, for a
	 * count of 8.
	 */
	int VALIDATOR							= 47;
	int VALIDATOR__ID							= 0;
	int VALIDATOR__VALIDATOR_CLASS							= 1;
	int VALIDATOR__VALIDATOR_ID							= 2;
	int VALIDATOR__DESCRIPTION							= 3;
	int VALIDATOR__DISPLAY_NAME							= 4;
	int VALIDATOR__ICON							= 5;
	int VALIDATOR__ATTRIBUTE							= 6;
	int VALIDATOR__PROPERTY							= 7;
	int VALIDATOR_FEATURE_COUNT							= 8;
	/**
	 * The class with the most features, twelve: ID and XMLNS attributes at 0 and 1, then ten
	 * references from APPLICATION at 2 to VALIDATOR at 11.
	 */
	int FACES_CONFIG							= 48;
	int FACES_CONFIG__ID							= 0;
	int FACES_CONFIG__XMLNS							= 1;
	int FACES_CONFIG__APPLICATION							= 2;
	int FACES_CONFIG__FACTORY							= 3;
	int FACES_CONFIG__COMPONENT							= 4;
	int FACES_CONFIG__CONVERTER							= 5;
	int FACES_CONFIG__MANAGED_BEAN							= 6;
	int FACES_CONFIG__NAVIGATION_RULE							= 7;
	int FACES_CONFIG__REFERENCED_BEAN							= 8;
	int FACES_CONFIG__RENDER_KIT							= 9;
	int FACES_CONFIG__LIFECYCLE							= 10;
	int FACES_CONFIG__VALIDATOR							= 11;
	int FACES_CONFIG_FEATURE_COUNT							= 12;
	/**
	 * The getters return the runtime metadata for the IDs declared above, in the same order: a
	 * getX method returns the class and getX_Y one of its features.
	 */
	EClass getActionListener();
	/**
	 * The return type shows the feature kind: EAttribute for data values, EReference for links to
	 * other model objects. This one pairs with ACTION_LISTENER__VALUE = 0.
	 */
	EAttribute getActionListener_Value();
	EAttribute getActionListener_Id();
	EClass getMessageBundle();
	EAttribute getMessageBundle_Value();
	EAttribute getMessageBundle_Id();
	EClass getNavigationHandler();
	EAttribute getNavigationHandler_Value();
	EAttribute getNavigationHandler_Id();
	EClass getViewHandler();
	EAttribute getViewHandler_Value();
	EAttribute getViewHandler_Id();
	EClass getStateManager();
	EAttribute getStateManager_Value();
	EAttribute getStateManager_Id();
	EClass getPropertyResolver();
	EAttribute getPropertyResolver_Value();
	EAttribute getPropertyResolver_Id();
	EClass getVariableResolver();
	EAttribute getVariableResolver_Value();
	EAttribute getVariableResolver_Id();
	EClass getDefaultLocale();
	EAttribute getDefaultLocale_Value();
	EAttribute getDefaultLocale_Id();
	EClass getSupportedLocale();
	EAttribute getSupportedLocale_Value();
	EAttribute getSupportedLocale_Id();
	/**
	 * Each getter's return type, not its position in the list, shows the feature kind;
	 * getLocaleConfig_Id stays an EAttribute.
	 */
	EClass getLocaleConfig();
	EAttribute getLocaleConfig_Id();
	/**
	 * The first EReference getter, pairing with LOCALE_CONFIG__DEFAULT_LOCALE = 1.
	 */
	EReference getLocaleConfig_DefaultLocale();
	EReference getLocaleConfig_SupportedLocale();
	EClass getApplication();
	EAttribute getApplication_Id();
	EReference getApplication_ActionListener();
	EReference getApplication_MessageBundle();
	EReference getApplication_NavigationHandler();
	EReference getApplication_ViewHandler();
	EReference getApplication_StateManager();
	EReference getApplication_PropertyResolver();
	EReference getApplication_VariableResolver();
	EReference getApplication_LocaleConfig();
	EClass getApplicationFactory();
	EAttribute getApplicationFactory_Value();
	EAttribute getApplicationFactory_Id();
	EClass getDescription();
	EAttribute getDescription_Value();
	EAttribute getDescription_Id();
	EAttribute getDescription_Lang();
	EClass getDisplayName();
	EAttribute getDisplayName_Value();
	EAttribute getDisplayName_Id();
	EAttribute getDisplayName_Lang();
	EClass getIcon();
	EAttribute getIcon_Id();
	EAttribute getIcon_Lang();
	EAttribute getIcon_LargeIcon();
	EAttribute getIcon_SmallIcon();
	EClass getAttributeName();
	EAttribute getAttributeName_Value();
	EAttribute getAttributeName_Id();
	EClass getAttributeExtension();
	EAttribute getAttributeExtension_Id();
	EReference getAttributeExtension_Contents();
	/**
	 * The attribute getters follow the same name order as the constants, so getAttribute_Id pairs
	 * with ATTRIBUTE__ID = 2.
	 */
	EClass getAttribute();
	EAttribute getAttribute_AttributeClass();
	EAttribute getAttribute_DefaultValue();
	EAttribute getAttribute_Id();
	EAttribute getAttribute_SuggestedValue();
	EReference getAttribute_Description();
	EReference getAttribute_DisplayName();
	EReference getAttribute_Icon();
	EReference getAttribute_AttributeName();
	EReference getAttribute_AttributeExtension();
	EClass getComponentType();
	EAttribute getComponentType_Value();
	EAttribute getComponentType_Id();
	EClass getComponentClass();
	EAttribute getComponentClass_Value();
	EAttribute getComponentClass_Id();
	EClass getPropertyExtension();
	EAttribute getPropertyExtension_Id();
	EReference getPropertyExtension_Contents();
	EClass getProperty();
	EAttribute getProperty_DefaultValue();
	EAttribute getProperty_Id();
	EAttribute getProperty_PropertyClass();
	EAttribute getProperty_PropertyName();
	EAttribute getProperty_SuggestedValue();
	EReference getProperty_Description();
	EReference getProperty_DisplayName();
	EReference getProperty_Icon();
	EReference getProperty_PropertyExtension();
	EClass getComponentExtension();
	EAttribute getComponentExtension_Id();
	EReference getComponentExtension_Contents();
	EClass getComponent();
	EAttribute getComponent_Id();
	EReference getComponent_Description();
	EReference getComponent_DisplayName();
	EReference getComponent_Icon();
	EReference getComponent_ComponentType();
	EReference getComponent_ComponentClass();
	EReference getComponent_Attribute();
	EReference getComponent_Property();
	EReference getComponent_ComponentExtension();
	EClass getConverter();
	EAttribute getConverter_ConverterClass();
	EAttribute getConverter_ConverterForClass();
	EAttribute getConverter_ConverterId();
	EAttribute getConverter_Id();
	EReference getConverter_Description();
	EReference getConverter_DisplayName();
	EReference getConverter_Icon();
	EReference getConverter_Attribute();
	EReference getConverter_Property();
	/**
	 * The getter triples for the three factory classes follow the value-then-id order of their
	 * constants.
	 */
	EClass getFacesContextFactory();
	EAttribute getFacesContextFactory_Value();
	EAttribute getFacesContextFactory_Id();
	EClass getLifecycleFactory();
	EAttribute getLifecycleFactory_Value();
	EAttribute getLifecycleFactory_Id();
	EClass getRenderKitFactory();
	EAttribute getRenderKitFactory_Value();
	EAttribute getRenderKitFactory_Id();
	/**
	 * Pairs with classifier ID 28; its four reference getters map to FACTORY features 1 through 4.
	 */
	EClass getFactory();
	EAttribute getFactory_Id();
	EReference getFactory_ApplicationFactory();
	EReference getFactory_FacesContextFactory();
	EReference getFactory_LifecycleFactory();
	EReference getFactory_RenderKitFactory();
	EClass getMapEntry();
	EAttribute getMapEntry_Id();
	EAttribute getMapEntry_Key();
	EAttribute getMapEntry_NullValue();
	EAttribute getMapEntry_Value();
	EClass getMapEntries();
	EAttribute getMapEntries_Id();
	EAttribute getMapEntries_KeyClass();
	EAttribute getMapEntries_ValueClass();
	EReference getMapEntries_MapEntry();
	EClass getNullValue();
	EAttribute getNullValue_Id();
	EClass getValue();
	EAttribute getValue_Value();
	EAttribute getValue_Id();
	EClass getListEntries();
	EAttribute getListEntries_Id();
	EAttribute getListEntries_ValueClass();
	/**
	 * Returns an EReference, matching the reference kind of LIST_ENTRIES__NULL_VALUE = 2.
	 */
	EReference getListEntries_NullValue();
	EReference getListEntries_Value();
	EClass getManagedProperty();
	EAttribute getManagedProperty_Id();
	/**
	 * Returns an EAttribute, in line with MANAGED_PROPERTY__NULL_VALUE sitting among the
	 * attributes at 1.
	 */
	EAttribute getManagedProperty_NullValue();
	EAttribute getManagedProperty_PropertyClass();
	EAttribute getManagedProperty_PropertyName();
	EAttribute getManagedProperty_Value();
	EReference getManagedProperty_Description();
	EReference getManagedProperty_DisplayName();
	EReference getManagedProperty_Icon();
	EReference getManagedProperty_MapEntries();
	EReference getManagedProperty_ListEntries();
	EClass getManagedBean();
	EAttribute getManagedBean_Id();
	EAttribute getManagedBean_ManagedBeanClass();
	EAttribute getManagedBean_ManagedBeanName();
	EAttribute getManagedBean_ManagedBeanScope();
	EReference getManagedBean_Description();
	EReference getManagedBean_DisplayName();
	EReference getManagedBean_Icon();
	EReference getManagedBean_ManagedProperty();
	EReference getManagedBean_MapEntries();
	EReference getManagedBean_ListEntries();
	EClass getRedirect();
	EAttribute getRedirect_Id();
	EClass getNavigationCase();
	EAttribute getNavigationCase_FromAction();
	EAttribute getNavigationCase_FromOutcome();
	EAttribute getNavigationCase_Id();
	EAttribute getNavigationCase_ToViewId();
	EReference getNavigationCase_Description();
	EReference getNavigationCase_DisplayName();
	EReference getNavigationCase_Icon();
	EReference getNavigationCase_Redirect();
	EClass getNavigationRule();
	EAttribute getNavigationRule_FromViewId();
	EAttribute getNavigationRule_Id();
	EReference getNavigationRule_Description();
	EReference getNavigationRule_DisplayName();
	EReference getNavigationRule_Icon();
	EReference getNavigationRule_NavigationCase();
	EClass getReferencedBean();
	EAttribute getReferencedBean_Id();
	EAttribute getReferencedBean_ReferencedBeanClass();
	EAttribute getReferencedBean_ReferencedBeanName();
	EReference getReferencedBean_Description();
	EReference getReferencedBean_DisplayName();
	EReference getReferencedBean_Icon();
	EClass getSupportedComponentType();
	EAttribute getSupportedComponentType_Id();
	EReference getSupportedComponentType_ComponentType();
	EReference getSupportedComponentType_AttributeName();
	EClass getSupportedComponentClass();
	EAttribute getSupportedComponentClass_Id();
	EReference getSupportedComponentClass_ComponentClass();
	EReference getSupportedComponentClass_AttributeName();
	EClass getRendererExtension();
	EAttribute getRendererExtension_Id();
	EReference getRendererExtension_Contents();
	EClass getRenderer();
	EAttribute getRenderer_Id();
	EAttribute getRenderer_RendererClass();
	EAttribute getRenderer_RendererType();
	EReference getRenderer_Description();
	EReference getRenderer_DisplayName();
	EReference getRenderer_Icon();
	EReference getRenderer_Attribute();
	EReference getRenderer_SupportedComponentType();
	EReference getRenderer_SupportedComponentClass();
	EReference getRenderer_RendererExtension();
	EClass getRenderKit();
	EAttribute getRenderKit_Id();
	EAttribute getRenderKit_RenderKitClass();
	EAttribute getRenderKit_RenderKitId();
	EReference getRenderKit_Description();
	EReference getRenderKit_DisplayName();
	EReference getRenderKit_Icon();
	EReference getRenderKit_Renderer();
	/**
	 * Value-and-id getters for PHASE_LISTENER, then the Lifecycle getters, whose reference pairs
	 * with LIFECYCLE__PHASE_LISTENER = 1.
	 */
	EClass getPhaseListener();
	EAttribute getPhaseListener_Value();
	EAttribute getPhaseListener_Id();
	EClass getLifecycle();
	EAttribute getLifecycle_Id();
	EReference getLifecycle_PhaseListener();
	EClass getValidator();
	EAttribute getValidator_Id();
	EAttribute getValidator_ValidatorClass();
	EAttribute getValidator_ValidatorId();
	EReference getValidator_Description();
	EReference getValidator_DisplayName();
	EReference getValidator_Icon();
	EReference getValidator_Attribute();
	EReference getValidator_Property();
	/**
	 * Getters for classifier ID 48; getFacesConfig_Xmlns is its second attribute, at
	 * FACES_CONFIG__XMLNS = 1.
	 */
	EClass getFacesConfig();
	EAttribute getFacesConfig_Id();
	EAttribute getFacesConfig_Xmlns();
	EReference getFacesConfig_Application();
	EReference getFacesConfig_Factory();
	EReference getFacesConfig_Component();
	EReference getFacesConfig_Converter();
	EReference getFacesConfig_ManagedBean();
	EReference getFacesConfig_NavigationRule();
	EReference getFacesConfig_ReferencedBean();
	EReference getFacesConfig_RenderKit();
	EReference getFacesConfig_Lifecycle();
	EReference getFacesConfig_Validator();
	/**
	 * The only method here that returns neither an EClass, an EAttribute nor an EReference; it
	 * gives the factory paired with this package, typed as FacesConfigFactory.
	 */
	FacesConfigFactory getFacesConfigFactory();
}
