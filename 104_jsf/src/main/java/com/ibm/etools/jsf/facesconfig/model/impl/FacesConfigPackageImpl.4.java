package com.ibm.etools.jsf.facesconfig.model.impl;
import com.ibm.etools.jsf.facesconfig.model.ActionListener;
import com.ibm.etools.jsf.facesconfig.model.Application;
import com.ibm.etools.jsf.facesconfig.model.ApplicationFactory;
import com.ibm.etools.jsf.facesconfig.model.Attribute;
import com.ibm.etools.jsf.facesconfig.model.AttributeExtension;
import com.ibm.etools.jsf.facesconfig.model.AttributeName;
import com.ibm.etools.jsf.facesconfig.model.Component;
import com.ibm.etools.jsf.facesconfig.model.ComponentClass;
import com.ibm.etools.jsf.facesconfig.model.ComponentExtension;
import com.ibm.etools.jsf.facesconfig.model.ComponentType;
import com.ibm.etools.jsf.facesconfig.model.Converter;
import com.ibm.etools.jsf.facesconfig.model.DefaultLocale;
import com.ibm.etools.jsf.facesconfig.model.Description;
import com.ibm.etools.jsf.facesconfig.model.DisplayName;
import com.ibm.etools.jsf.facesconfig.model.FacesConfig;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.FacesContextFactory;
import com.ibm.etools.jsf.facesconfig.model.Factory;
import com.ibm.etools.jsf.facesconfig.model.Icon;
import com.ibm.etools.jsf.facesconfig.model.Lifecycle;
import com.ibm.etools.jsf.facesconfig.model.LifecycleFactory;
import com.ibm.etools.jsf.facesconfig.model.ListEntries;
import com.ibm.etools.jsf.facesconfig.model.LocaleConfig;
import com.ibm.etools.jsf.facesconfig.model.ManagedBean;
import com.ibm.etools.jsf.facesconfig.model.ManagedProperty;
import com.ibm.etools.jsf.facesconfig.model.MapEntries;
import com.ibm.etools.jsf.facesconfig.model.MapEntry;
import com.ibm.etools.jsf.facesconfig.model.MessageBundle;
import com.ibm.etools.jsf.facesconfig.model.NavigationCase;
import com.ibm.etools.jsf.facesconfig.model.NavigationHandler;
import com.ibm.etools.jsf.facesconfig.model.NavigationRule;
import com.ibm.etools.jsf.facesconfig.model.NullValue;
import com.ibm.etools.jsf.facesconfig.model.PhaseListener;
import com.ibm.etools.jsf.facesconfig.model.Property;
import com.ibm.etools.jsf.facesconfig.model.PropertyExtension;
import com.ibm.etools.jsf.facesconfig.model.PropertyResolver;
import com.ibm.etools.jsf.facesconfig.model.Redirect;
import com.ibm.etools.jsf.facesconfig.model.ReferencedBean;
import com.ibm.etools.jsf.facesconfig.model.RenderKit;
import com.ibm.etools.jsf.facesconfig.model.RenderKitFactory;
import com.ibm.etools.jsf.facesconfig.model.Renderer;
import com.ibm.etools.jsf.facesconfig.model.RendererExtension;
import com.ibm.etools.jsf.facesconfig.model.StateManager;
import com.ibm.etools.jsf.facesconfig.model.SupportedComponentClass;
import com.ibm.etools.jsf.facesconfig.model.SupportedComponentType;
import com.ibm.etools.jsf.facesconfig.model.SupportedLocale;
import com.ibm.etools.jsf.facesconfig.model.Validator;
import com.ibm.etools.jsf.facesconfig.model.Value;
import com.ibm.etools.jsf.facesconfig.model.VariableResolver;
import com.ibm.etools.jsf.facesconfig.model.ViewHandler;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Runtime Ecore metadata for the faces-config model. Each EClass field is only populated by code
 * outside this method. initializePackageContents passes these fields and the feature getters to
 * the init* calls, so they must be non-null before it runs.
 */
public class FacesConfigPackageImpl extends EPackageImpl implements FacesConfigPackage {

	private EClass actionListenerEClass = null;
	private EClass messageBundleEClass = null;
	private EClass navigationHandlerEClass = null;
	private EClass viewHandlerEClass = null;
	private EClass stateManagerEClass = null;
	private EClass propertyResolverEClass = null;
	private EClass variableResolverEClass = null;
	private EClass defaultLocaleEClass = null;
	private EClass supportedLocaleEClass = null;
	private EClass localeConfigEClass = null;
	private EClass applicationEClass = null;
	private EClass applicationFactoryEClass = null;
	private EClass descriptionEClass = null;
	private EClass displayNameEClass = null;
	private EClass iconEClass = null;
	private EClass attributeNameEClass = null;
	private EClass attributeExtensionEClass = null;
	private EClass attributeEClass = null;
	private EClass componentTypeEClass = null;
	private EClass componentClassEClass = null;
	private EClass propertyExtensionEClass = null;
	private EClass propertyEClass = null;
	private EClass componentExtensionEClass = null;
	private EClass componentEClass = null;
	private EClass converterEClass = null;
	private EClass facesContextFactoryEClass = null;
	private EClass lifecycleFactoryEClass = null;
	private EClass renderKitFactoryEClass = null;
	private EClass factoryEClass = null;
	private EClass mapEntryEClass = null;
	private EClass mapEntriesEClass = null;
	private EClass nullValueEClass = null;
	private EClass valueEClass = null;
	private EClass listEntriesEClass = null;
	private EClass managedPropertyEClass = null;
	private EClass managedBeanEClass = null;
	private EClass redirectEClass = null;
	private EClass navigationCaseEClass = null;
	private EClass navigationRuleEClass = null;
	private EClass referencedBeanEClass = null;
	private EClass supportedComponentTypeEClass = null;
	private EClass supportedComponentClassEClass = null;
	private EClass rendererExtensionEClass = null;
	private EClass rendererEClass = null;
	private EClass renderKitEClass = null;
	private EClass phaseListenerEClass = null;
	private EClass lifecycleEClass = null;
	private EClass validatorEClass = null;
	private EClass facesConfigEClass = null;
	/**
	 * Set once the first initializePackageContents call passes its guard. It is never reset, so
	 * the package is initialized at most once per instance.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in names, types, bounds and flags for every class and feature, then builds the package
	 * resource and annotations. Calling it again returns at once without changing anything.
	 */
	public void initializePackageContents() {
		// A second initialization would run initEClass/initEAttribute over features already set up
		// and would create a second package resource.
		if (isInitialized)
			return;
		// The flag is set before any work starts. A re-entrant call made while the body is running
		// returns instead of recursing. If a step below throws, the package stays half-initialized
		// and later calls will not retry.
		isInitialized = true;
		setName("com.ibm.etools.jsf.facesconfig.model");
		setNsPrefix("com.ibm.etools.jsf.facesconfig.model");
		// This namespace URI must match the resource URI created at the end of this method.
		// Changing one without the other splits the package from its resource.
		setNsURI("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd");
		// The two booleans are isAbstract and isInterface. Every class here is concrete, so all of
		// them can be instantiated through the factory.
		initEClass(actionListenerEClass, ActionListener.class, "ActionListener", false, false);
		// Flag order is transient, volatile, changeable, unsettable, ID, unique. A value attribute
		// is a changeable plain string that may be absent (0..1) and is not an ID.
		initEAttribute(getActionListener_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		// Unlike value, id has the ID flag set. An id is a string that may be absent.
		initEAttribute(getActionListener_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(messageBundleEClass, MessageBundle.class, "MessageBundle", false, false);
		initEAttribute(getMessageBundle_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getMessageBundle_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(navigationHandlerEClass, NavigationHandler.class, "NavigationHandler", false, false);
		initEAttribute(getNavigationHandler_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getNavigationHandler_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(viewHandlerEClass, ViewHandler.class, "ViewHandler", false, false);
		initEAttribute(getViewHandler_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getViewHandler_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(stateManagerEClass, StateManager.class, "StateManager", false, false);
		initEAttribute(getStateManager_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getStateManager_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(propertyResolverEClass, PropertyResolver.class, "PropertyResolver", false, false);
		initEAttribute(getPropertyResolver_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getPropertyResolver_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(variableResolverEClass, VariableResolver.class, "VariableResolver", false, false);
		initEAttribute(getVariableResolver_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getVariableResolver_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(defaultLocaleEClass, DefaultLocale.class, "DefaultLocale", false, false);
		initEAttribute(getDefaultLocale_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getDefaultLocale_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(supportedLocaleEClass, SupportedLocale.class, "SupportedLocale", false, false);
		initEAttribute(getSupportedLocale_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getSupportedLocale_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(localeConfigEClass, LocaleConfig.class, "LocaleConfig", false, false);
		initEAttribute(getLocaleConfig_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		// Reference flags in order: transient, volatile, changeable, containment, resolveProxies,
		// unsettable, unique. Containment means a DefaultLocale belongs to exactly one
		// LocaleConfig, and adding it here detaches it from any earlier container. The upper bound
		// of 1 allows at most one default locale.
		initEReference(getLocaleConfig_DefaultLocale(), getDefaultLocale(), null, "defaultLocale", null, 0, 1, false, false, true, true, false, false, true);
		// An upper bound of -1 means unbounded. The feature is a contained list of SupportedLocale
		// objects with no limit on how many.
		initEReference(getLocaleConfig_SupportedLocale(), getSupportedLocale(), null, "supportedLocale", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(applicationEClass, Application.class, "Application", false, false);
		initEAttribute(getApplication_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		// The Application's child lists are all unbounded containment lists, so the model accepts
		// zero or several of each handler or resolver. Any "at most one" rule has to be enforced
		// outside this metadata.
		initEReference(getApplication_ActionListener(), getActionListener(), null, "actionListener", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getApplication_MessageBundle(), getMessageBundle(), null, "messageBundle", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getApplication_NavigationHandler(), getNavigationHandler(), null, "navigationHandler", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getApplication_ViewHandler(), getViewHandler(), null, "viewHandler", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getApplication_StateManager(), getStateManager(), null, "stateManager", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getApplication_PropertyResolver(), getPropertyResolver(), null, "propertyResolver", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getApplication_VariableResolver(), getVariableResolver(), null, "variableResolver", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getApplication_LocaleConfig(), getLocaleConfig(), null, "localeConfig", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(applicationFactoryEClass, ApplicationFactory.class, "ApplicationFactory", false, false);
		initEAttribute(getApplicationFactory_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getApplicationFactory_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(descriptionEClass, Description.class, "Description", false, false);
		initEAttribute(getDescription_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getDescription_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		// lang is a plain string with no default. When it is absent the getter yields null, not a
		// locale.
		initEAttribute(getDescription_Lang(), ecorePackage.getEString(), "lang", null, 0, 1, false, false, true, false, false, true);
		initEClass(displayNameEClass, DisplayName.class, "DisplayName", false, false);
		initEAttribute(getDisplayName_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getDisplayName_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getDisplayName_Lang(), ecorePackage.getEString(), "lang", null, 0, 1, false, false, true, false, false, true);
		initEClass(iconEClass, Icon.class, "Icon", false, false);
		initEAttribute(getIcon_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getIcon_Lang(), ecorePackage.getEString(), "lang", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getIcon_LargeIcon(), ecorePackage.getEString(), "largeIcon", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getIcon_SmallIcon(), ecorePackage.getEString(), "smallIcon", null, 0, 1, false, false, true, false, false, true);
		initEClass(attributeNameEClass, AttributeName.class, "AttributeName", false, false);
		initEAttribute(getAttributeName_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getAttributeName_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(
			attributeExtensionEClass,
			AttributeExtension.class,
			"AttributeExtension",
			false,
			false);
		initEAttribute(getAttributeExtension_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		// The contents type is the generic EObject, so an extension element can contain instances
		// of any model class. Code reading contents must check each element's type before casting.
		initEReference(getAttributeExtension_Contents(), ecorePackage.getEObject(), null, "contents", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(attributeEClass, Attribute.class, "Attribute", false, false);
		initEAttribute(getAttribute_AttributeClass(), ecorePackage.getEString(), "attributeClass", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getAttribute_DefaultValue(), ecorePackage.getEString(), "defaultValue", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getAttribute_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getAttribute_SuggestedValue(), ecorePackage.getEString(), "suggestedValue", null, 0, 1, false, false, true, false, false, true);
		initEReference(getAttribute_Description(), getDescription(), null, "description", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getAttribute_DisplayName(), getDisplayName(), null, "displayName", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getAttribute_Icon(), getIcon(), null, "icon", null, 0, -1, false, false, true, true, false, false, true);
		// A lower bound of 1 makes attributeName required. Validation reports an Attribute that
		// has no AttributeName, although the object can still be built without one.
		initEReference(getAttribute_AttributeName(), getAttributeName(), null, "attributeName", null, 1, 1, false, false, true, true, false, false, true);
		initEReference(getAttribute_AttributeExtension(), getAttributeExtension(), null, "attributeExtension", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(componentTypeEClass, ComponentType.class, "ComponentType", false, false);
		initEAttribute(getComponentType_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getComponentType_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(
			componentClassEClass,
			ComponentClass.class,
			"ComponentClass",
			false,
			false);
		initEAttribute(getComponentClass_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getComponentClass_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(
			propertyExtensionEClass,
			PropertyExtension.class,
			"PropertyExtension",
			false,
			false);
		initEAttribute(getPropertyExtension_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEReference(getPropertyExtension_Contents(), ecorePackage.getEObject(), null, "contents", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(propertyEClass, Property.class, "Property", false, false);
		initEAttribute(getProperty_DefaultValue(), ecorePackage.getEString(), "defaultValue", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getProperty_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getProperty_PropertyClass(), ecorePackage.getEString(), "propertyClass", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getProperty_PropertyName(), ecorePackage.getEString(), "propertyName", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getProperty_SuggestedValue(), ecorePackage.getEString(), "suggestedValue", null, 0, 1, false, false, true, false, false, true);
		initEReference(getProperty_Description(), getDescription(), null, "description", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getProperty_DisplayName(), getDisplayName(), null, "displayName", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getProperty_Icon(), getIcon(), null, "icon", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getProperty_PropertyExtension(), getPropertyExtension(), null, "propertyExtension", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(
			componentExtensionEClass,
			ComponentExtension.class,
			"ComponentExtension",
			false,
			false);
		initEAttribute(getComponentExtension_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEReference(getComponentExtension_Contents(), ecorePackage.getEObject(), null, "contents", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(componentEClass, Component.class, "Component", false, false);
		initEAttribute(getComponent_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEReference(getComponent_Description(), getDescription(), null, "description", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getComponent_DisplayName(), getDisplayName(), null, "displayName", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getComponent_Icon(), getIcon(), null, "icon", null, 0, -1, false, false, true, true, false, false, true);
		// Both componentType and componentClass have bounds 1..1, so each Component needs exactly
		// one of each to pass validation.
		initEReference(getComponent_ComponentType(), getComponentType(), null, "componentType", null, 1, 1, false, false, true, true, false, false, true);
		initEReference(getComponent_ComponentClass(), getComponentClass(), null, "componentClass", null, 1, 1, false, false, true, true, false, false, true);
		initEReference(getComponent_Attribute(), getAttribute(), null, "attribute", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getComponent_Property(), getProperty(), null, "property", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getComponent_ComponentExtension(), getComponentExtension(), null, "componentExtension", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(converterEClass, Converter.class, "Converter", false, false);
		initEAttribute(getConverter_ConverterClass(), ecorePackage.getEString(), "converterClass", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getConverter_ConverterForClass(), ecorePackage.getEString(), "converterForClass", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getConverter_ConverterId(), ecorePackage.getEString(), "converterId", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getConverter_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEReference(getConverter_Description(), getDescription(), null, "description", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getConverter_DisplayName(), getDisplayName(), null, "displayName", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getConverter_Icon(), getIcon(), null, "icon", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getConverter_Attribute(), getAttribute(), null, "attribute", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getConverter_Property(), getProperty(), null, "property", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(
			facesContextFactoryEClass,
			FacesContextFactory.class,
			"FacesContextFactory",
			false,
			false);
		initEAttribute(getFacesContextFactory_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getFacesContextFactory_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(
			lifecycleFactoryEClass,
			LifecycleFactory.class,
			"LifecycleFactory",
			false,
			false);
		initEAttribute(getLifecycleFactory_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getLifecycleFactory_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(
			renderKitFactoryEClass,
			RenderKitFactory.class,
			"RenderKitFactory",
			false,
			false);
		initEAttribute(getRenderKitFactory_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getRenderKitFactory_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(factoryEClass, Factory.class, "Factory", false, false);
		initEAttribute(getFactory_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEReference(getFactory_ApplicationFactory(), getApplicationFactory(), null, "applicationFactory", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getFactory_FacesContextFactory(), getFacesContextFactory(), null, "facesContextFactory", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getFactory_LifecycleFactory(), getLifecycleFactory(), null, "lifecycleFactory", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getFactory_RenderKitFactory(), getRenderKitFactory(), null, "renderKitFactory", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(mapEntryEClass, MapEntry.class, "MapEntry", false, false);
		initEAttribute(getMapEntry_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getMapEntry_Key(), ecorePackage.getEString(), "key", null, 0, 1, false, false, true, false, false, true);
		// On a MapEntry, nullValue is only a string attribute. On ListEntries, nullValue is a
		// contained list of NullValue objects. The two names share a spelling but not a type.
		initEAttribute(getMapEntry_NullValue(), ecorePackage.getEString(), "nullValue", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getMapEntry_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEClass(mapEntriesEClass, MapEntries.class, "MapEntries", false, false);
		initEAttribute(getMapEntries_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getMapEntries_KeyClass(), ecorePackage.getEString(), "keyClass", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getMapEntries_ValueClass(), ecorePackage.getEString(), "valueClass", null, 0, 1, false, false, true, false, false, true);
		initEReference(getMapEntries_MapEntry(), getMapEntry(), null, "mapEntry", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(nullValueEClass, NullValue.class, "NullValue", false, false);
		initEAttribute(getNullValue_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(valueEClass, Value.class, "Value", false, false);
		initEAttribute(getValue_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getValue_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(
			listEntriesEClass,
			ListEntries.class,
			"ListEntries",
			false,
			false);
		initEAttribute(getListEntries_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getListEntries_ValueClass(), ecorePackage.getEString(), "valueClass", null, 0, 1, false, false, true, false, false, true);
		// The nullValue and value lists are stored separately. Their relative order across the two
		// lists is not recorded by this metadata.
		initEReference(getListEntries_NullValue(), getNullValue(), null, "nullValue", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getListEntries_Value(), getValue(), null, "value", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(
			managedPropertyEClass,
			ManagedProperty.class,
			"ManagedProperty",
			false,
			false);
		initEAttribute(getManagedProperty_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getManagedProperty_NullValue(), ecorePackage.getEString(), "nullValue", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getManagedProperty_PropertyClass(), ecorePackage.getEString(), "propertyClass", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getManagedProperty_PropertyName(), ecorePackage.getEString(), "propertyName", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getManagedProperty_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEReference(getManagedProperty_Description(), getDescription(), null, "description", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getManagedProperty_DisplayName(), getDisplayName(), null, "displayName", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getManagedProperty_Icon(), getIcon(), null, "icon", null, 0, -1, false, false, true, true, false, false, true);
		// mapEntries and listEntries each allow at most one, but nothing here stops both from
		// being set on the same ManagedProperty.
		initEReference(getManagedProperty_MapEntries(), getMapEntries(), null, "mapEntries", null, 0, 1, false, false, true, true, false, false, true);
		initEReference(getManagedProperty_ListEntries(), getListEntries(), null, "listEntries", null, 0, 1, false, false, true, true, false, false, true);
		initEClass(
			managedBeanEClass,
			ManagedBean.class,
			"ManagedBean",
			false,
			false);
		initEAttribute(getManagedBean_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getManagedBean_ManagedBeanClass(), ecorePackage.getEString(), "managedBeanClass", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getManagedBean_ManagedBeanName(), ecorePackage.getEString(), "managedBeanName", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getManagedBean_ManagedBeanScope(), ecorePackage.getEString(), "managedBeanScope", null, 0, 1, false, false, true, false, false, true);
		initEReference(getManagedBean_Description(), getDescription(), null, "description", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getManagedBean_DisplayName(), getDisplayName(), null, "displayName", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getManagedBean_Icon(), getIcon(), null, "icon", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getManagedBean_ManagedProperty(), getManagedProperty(), null, "managedProperty", null, 0, -1, false, false, true, true, false, false, true);
		// The same 0..1 rule applies to a ManagedBean's mapEntries and listEntries. Nothing in the
		// metadata makes them mutually exclusive.
		initEReference(getManagedBean_MapEntries(), getMapEntries(), null, "mapEntries", null, 0, 1, false, false, true, true, false, false, true);
		initEReference(getManagedBean_ListEntries(), getListEntries(), null, "listEntries", null, 0, 1, false, false, true, true, false, false, true);
		initEClass(redirectEClass, Redirect.class, "Redirect", false, false);
		initEAttribute(getRedirect_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(
			navigationCaseEClass,
			NavigationCase.class,
			"NavigationCase",
			false,
			false);
		initEAttribute(getNavigationCase_FromAction(), ecorePackage.getEString(), "fromAction", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getNavigationCase_FromOutcome(), ecorePackage.getEString(), "fromOutcome", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getNavigationCase_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getNavigationCase_ToViewId(), ecorePackage.getEString(), "toViewId", null, 0, 1, false, false, true, false, false, true);
		initEReference(getNavigationCase_Description(), getDescription(), null, "description", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getNavigationCase_DisplayName(), getDisplayName(), null, "displayName", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getNavigationCase_Icon(), getIcon(), null, "icon", null, 0, -1, false, false, true, true, false, false, true);
		// A NavigationCase holds at most one contained Redirect. Redirect itself carries only an
		// id, so its presence alone is the information it gives.
		initEReference(getNavigationCase_Redirect(), getRedirect(), null, "redirect", null, 0, 1, false, false, true, true, false, false, true);
		initEClass(
			navigationRuleEClass,
			NavigationRule.class,
			"NavigationRule",
			false,
			false);
		initEAttribute(getNavigationRule_FromViewId(), ecorePackage.getEString(), "fromViewId", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getNavigationRule_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEReference(getNavigationRule_Description(), getDescription(), null, "description", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getNavigationRule_DisplayName(), getDisplayName(), null, "displayName", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getNavigationRule_Icon(), getIcon(), null, "icon", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getNavigationRule_NavigationCase(), getNavigationCase(), null, "navigationCase", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(
			referencedBeanEClass,
			ReferencedBean.class,
			"ReferencedBean",
			false,
			false);
		initEAttribute(getReferencedBean_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getReferencedBean_ReferencedBeanClass(), ecorePackage.getEString(), "referencedBeanClass", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getReferencedBean_ReferencedBeanName(), ecorePackage.getEString(), "referencedBeanName", null, 0, 1, false, false, true, false, false, true);
		initEReference(getReferencedBean_Description(), getDescription(), null, "description", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getReferencedBean_DisplayName(), getDisplayName(), null, "displayName", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getReferencedBean_Icon(), getIcon(), null, "icon", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(
			supportedComponentTypeEClass,
			SupportedComponentType.class,
			"SupportedComponentType",
			false,
			false);
		initEAttribute(getSupportedComponentType_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		// A SupportedComponentType requires exactly one ComponentType. It holds its own contained
		// instance, so it does not point at a Component's ComponentType.
		initEReference(getSupportedComponentType_ComponentType(), getComponentType(), null, "componentType", null, 1, 1, false, false, true, true, false, false, true);
		initEReference(getSupportedComponentType_AttributeName(), getAttributeName(), null, "attributeName", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(
			supportedComponentClassEClass,
			SupportedComponentClass.class,
			"SupportedComponentClass",
			false,
			false);
		initEAttribute(getSupportedComponentClass_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		// The same applies to ComponentClass: the required instance here is separate from any held
		// by a Component.
		initEReference(getSupportedComponentClass_ComponentClass(), getComponentClass(), null, "componentClass", null, 1, 1, false, false, true, true, false, false, true);
		initEReference(getSupportedComponentClass_AttributeName(), getAttributeName(), null, "attributeName", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(
			rendererExtensionEClass,
			RendererExtension.class,
			"RendererExtension",
			false,
			false);
		initEAttribute(getRendererExtension_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		// Like the other extension classes, a renderer extension holds arbitrary EObjects as
		// contents.
		initEReference(getRendererExtension_Contents(), ecorePackage.getEObject(), null, "contents", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(rendererEClass, Renderer.class, "Renderer", false, false);
		initEAttribute(getRenderer_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getRenderer_RendererClass(), ecorePackage.getEString(), "rendererClass", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getRenderer_RendererType(), ecorePackage.getEString(), "rendererType", null, 0, 1, false, false, true, false, false, true);
		initEReference(getRenderer_Description(), getDescription(), null, "description", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getRenderer_DisplayName(), getDisplayName(), null, "displayName", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getRenderer_Icon(), getIcon(), null, "icon", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getRenderer_Attribute(), getAttribute(), null, "attribute", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getRenderer_SupportedComponentType(), getSupportedComponentType(), null, "supportedComponentType", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getRenderer_SupportedComponentClass(), getSupportedComponentClass(), null, "supportedComponentClass", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getRenderer_RendererExtension(), getRendererExtension(), null, "rendererExtension", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(
			renderKitEClass,
			RenderKit.class,
			"RenderKit",
			false,
			false);
		initEAttribute(getRenderKit_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getRenderKit_RenderKitClass(), ecorePackage.getEString(), "renderKitClass", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getRenderKit_RenderKitId(), ecorePackage.getEString(), "renderKitId", null, 0, 1, false, false, true, false, false, true);
		initEReference(getRenderKit_Description(), getDescription(), null, "description", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getRenderKit_DisplayName(), getDisplayName(), null, "displayName", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getRenderKit_Icon(), getIcon(), null, "icon", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getRenderKit_Renderer(), getRenderer(), null, "renderer", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(
			phaseListenerEClass,
			PhaseListener.class,
			"PhaseListener",
			false,
			false);
		initEAttribute(getPhaseListener_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getPhaseListener_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEClass(
			lifecycleEClass,
			Lifecycle.class,
			"Lifecycle",
			false,
			false);
		initEAttribute(getLifecycle_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEReference(getLifecycle_PhaseListener(), getPhaseListener(), null, "phaseListener", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(
			validatorEClass,
			Validator.class,
			"Validator",
			false,
			false);
		initEAttribute(getValidator_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getValidator_ValidatorClass(), ecorePackage.getEString(), "validatorClass", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getValidator_ValidatorId(), ecorePackage.getEString(), "validatorId", null, 0, 1, false, false, true, false, false, true);
		initEReference(getValidator_Description(), getDescription(), null, "description", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getValidator_DisplayName(), getDisplayName(), null, "displayName", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getValidator_Icon(), getIcon(), null, "icon", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getValidator_Attribute(), getAttribute(), null, "attribute", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getValidator_Property(), getProperty(), null, "property", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(
			facesConfigEClass,
			FacesConfig.class,
			"FacesConfig",
			false,
			false);
		initEAttribute(getFacesConfig_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		// This is the only attribute here with a default value and the unsettable flag. Until
		// xmlns is set, it reports the default, and an unset xmlns can be told apart from one set
		// explicitly to the same string.
		initEAttribute(getFacesConfig_Xmlns(), ecorePackage.getEString(), "xmlns", "http://java.sun.com/JSF/Configuration", 0, 1, false, false, true, true, false, true);
		// Every top-level section of FacesConfig is an unbounded containment list. A FacesConfig
		// owns its whole tree, and removing a child from one of these lists detaches that child.
		initEReference(getFacesConfig_Application(), getApplication(), null, "application", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getFacesConfig_Factory(), getFactory(), null, "factory", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getFacesConfig_Component(), getComponent(), null, "component", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getFacesConfig_Converter(), getConverter(), null, "converter", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getFacesConfig_ManagedBean(), getManagedBean(), null, "managedBean", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getFacesConfig_NavigationRule(), getNavigationRule(), null, "navigationRule", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getFacesConfig_ReferencedBean(), getReferencedBean(), null, "referencedBean", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getFacesConfig_RenderKit(), getRenderKit(), null, "renderKit", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getFacesConfig_Lifecycle(), getLifecycle(), null, "lifecycle", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getFacesConfig_Validator(), getValidator(), null, "validator", null, 0, -1, false, false, true, true, false, false, true);
		// The resource URI equals the nsURI set above. Keep the two strings identical.
		createResource("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd");
		// This runs last because the annotations are attached to the classes and features that
		// were just initialized.
		createXSD2EcoreAnnotations();
	}
}
