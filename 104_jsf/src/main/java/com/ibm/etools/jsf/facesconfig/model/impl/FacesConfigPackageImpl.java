package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * EMF package implementation for the faces-config model: holds one EClass per model type, and its
 * feature getters return features by position within each class's own attribute or reference list.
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
	 * Static, so it is shared by every instance; once set, init() stops building contents and
	 * returns whatever the global registry holds under the namespace URI.
	 */
	private static boolean isInited = false;

	/**
	 * Instance flag, separate from the static isInited.
	 */
	private boolean isCreated = false;

	private boolean isInitialized = false;

	/**
	 * Private so that instances are made only through init(); the namespace URI passed here is the
	 * same string init() uses as the registry key, and the two must stay identical.
	 */
	private FacesConfigPackageImpl() {
		super("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd", FacesConfigFactory.eINSTANCE);
	}

	/**
	 * Returns the package from the global EPackage registry if one is already registered under the
	 * namespace URI; otherwise it creates a new instance, then builds and initializes its
	 * contents. Later calls return the registry entry without doing this work again.
	 */
	public static FacesConfigPackage init() {
		if (isInited)
			return (FacesConfigPackage)EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd");

		// An instance already in the registry is reused instead of making a second one. The cast
		// throws ClassCastException if the registered EPackage is of some other implementation
		// class.
		FacesConfigPackageImpl theFacesConfigPackage = (FacesConfigPackageImpl)(EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd") instanceof EPackage
				? EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd") : new FacesConfigPackageImpl());

		// Set before the contents are built, so a call to init() that re-enters during
		// createPackageContents or initializePackageContents takes the early return instead of
		// recursing.
		isInited = true;

		// Contents are created before they are initialized, because initialization wires up
		// classes and features that must already exist.
		theFacesConfigPackage.createPackageContents();

		theFacesConfigPackage.initializePackageContents();

		return theFacesConfigPackage;
	}

	@Override
	public EClass getActionListener() {
		// Returns null until createPackageContents has filled in this field; this applies to every
		// EClass getter in this class.
		return actionListenerEClass;
	}

	@Override
	public EAttribute getActionListener_Value() {
		// The index is the attribute's position in the class's own attribute list: 0 is value and
		// 1 is id. If features are added or reordered in the model, these indexes and the ones in
		// the other getters must change to match, or the getters will return the wrong feature.
		return (EAttribute)actionListenerEClass.getEAttributes().get(0);
	}

	@Override
	public EAttribute getActionListener_Id() {
		return (EAttribute)actionListenerEClass.getEAttributes().get(1);
	}

	@Override
	public EClass getMessageBundle() {
		return messageBundleEClass;
	}

	@Override
	public EAttribute getMessageBundle_Value() {
		return (EAttribute)messageBundleEClass.getEAttributes().get(0);
	}

	@Override
	public EAttribute getMessageBundle_Id() {
		return (EAttribute)messageBundleEClass.getEAttributes().get(1);
	}

	@Override
	public EClass getNavigationHandler() {
		return navigationHandlerEClass;
	}

	@Override
	public EAttribute getNavigationHandler_Value() {
		return (EAttribute)navigationHandlerEClass.getEAttributes().get(0);
	}

	@Override
	public EAttribute getNavigationHandler_Id() {
		return (EAttribute)navigationHandlerEClass.getEAttributes().get(1);
	}

	@Override
	public EClass getViewHandler() {
		return viewHandlerEClass;
	}

	@Override
	public EAttribute getViewHandler_Value() {
		return (EAttribute)viewHandlerEClass.getEAttributes().get(0);
	}

	@Override
	public EAttribute getViewHandler_Id() {
		return (EAttribute)viewHandlerEClass.getEAttributes().get(1);
	}

	@Override
	public EClass getStateManager() {
		return stateManagerEClass;
	}

	@Override
	public EAttribute getStateManager_Value() {
		return (EAttribute)stateManagerEClass.getEAttributes().get(0);
	}

	@Override
	public EAttribute getStateManager_Id() {
		return (EAttribute)stateManagerEClass.getEAttributes().get(1);
	}

	@Override
	public EClass getPropertyResolver() {
		return propertyResolverEClass;
	}

	@Override
	public EAttribute getPropertyResolver_Value() {
		return (EAttribute)propertyResolverEClass.getEAttributes().get(0);
	}

	@Override
	public EAttribute getPropertyResolver_Id() {
		return (EAttribute)propertyResolverEClass.getEAttributes().get(1);
	}

	@Override
	public EClass getVariableResolver() {
		return variableResolverEClass;
	}

	@Override
	public EAttribute getVariableResolver_Value() {
		return (EAttribute)variableResolverEClass.getEAttributes().get(0);
	}

	@Override
	public EAttribute getVariableResolver_Id() {
		return (EAttribute)variableResolverEClass.getEAttributes().get(1);
	}

	@Override
	public EClass getDefaultLocale() {
		return defaultLocaleEClass;
	}

	@Override
	public EAttribute getDefaultLocale_Value() {
		return (EAttribute)defaultLocaleEClass.getEAttributes().get(0);
	}

	@Override
	public EAttribute getDefaultLocale_Id() {
		return (EAttribute)defaultLocaleEClass.getEAttributes().get(1);
	}

	@Override
	public EClass getSupportedLocale() {
		return supportedLocaleEClass;
	}

	@Override
	public EAttribute getSupportedLocale_Value() {
		return (EAttribute)supportedLocaleEClass.getEAttributes().get(0);
	}

	@Override
	public EAttribute getSupportedLocale_Id() {
		return (EAttribute)supportedLocaleEClass.getEAttributes().get(1);
	}

	@Override
	public EClass getLocaleConfig() {
		return localeConfigEClass;
	}

	@Override
	public EAttribute getLocaleConfig_Id() {
		// In LocaleConfig the id attribute is at index 0, unlike the value/id classes, where id is
		// at 1. Attributes and references are counted in separate lists, so defaultLocale and
		// supportedLocale are references 0 and 1.
		return (EAttribute)localeConfigEClass.getEAttributes().get(0);
	}

	@Override
	public EReference getLocaleConfig_DefaultLocale() {
		return (EReference)localeConfigEClass.getEReferences().get(0);
	}

	@Override
	public EReference getLocaleConfig_SupportedLocale() {
		return (EReference)localeConfigEClass.getEReferences().get(1);
	}

	@Override
	public EClass getApplication() {
		return applicationEClass;
	}

	@Override
	public EAttribute getApplication_Id() {
		return (EAttribute)applicationEClass.getEAttributes().get(0);
	}

	@Override
	public EReference getApplication_ActionListener() {
		// The eight Application references run from 0 (actionListener) to 7 (localeConfig), in the
		// same order as their getters. An index past the end of the list throws
		// IndexOutOfBoundsException.
		return (EReference)applicationEClass.getEReferences().get(0);
	}

	@Override
	public EReference getApplication_MessageBundle() {
		return (EReference)applicationEClass.getEReferences().get(1);
	}

	@Override
	public EReference getApplication_NavigationHandler() {
		return (EReference)applicationEClass.getEReferences().get(2);
	}

	@Override
	public EReference getApplication_ViewHandler() {
		return (EReference)applicationEClass.getEReferences().get(3);
	}

	@Override
	public EReference getApplication_StateManager() {
		return (EReference)applicationEClass.getEReferences().get(4);
	}

	@Override
	public EReference getApplication_PropertyResolver() {
		return (EReference)applicationEClass.getEReferences().get(5);
	}

	@Override
	public EReference getApplication_VariableResolver() {
		return (EReference)applicationEClass.getEReferences().get(6);
	}

	@Override
	public EReference getApplication_LocaleConfig() {
		return (EReference)applicationEClass.getEReferences().get(7);
	}

	@Override
	public EClass getApplicationFactory() {
		return applicationFactoryEClass;
	}

	@Override
	public EAttribute getApplicationFactory_Value() {
		return (EAttribute)applicationFactoryEClass.getEAttributes().get(0);
	}

	@Override
	public EAttribute getApplicationFactory_Id() {
		return (EAttribute)applicationFactoryEClass.getEAttributes().get(1);
	}

	@Override
	public EClass getDescription() {
		return descriptionEClass;
	}

	@Override
	public EAttribute getDescription_Value() {
		return (EAttribute)descriptionEClass.getEAttributes().get(0);
	}

	@Override
	public EAttribute getDescription_Id() {
		// In Description, id is attribute 1 and lang is attribute 2; DisplayName uses the same
		// layout.
		return (EAttribute)descriptionEClass.getEAttributes().get(1);
	}

	@Override
	public EAttribute getDescription_Lang() {
		return (EAttribute)descriptionEClass.getEAttributes().get(2);
	}

	@Override
	public EClass getDisplayName() {
		return displayNameEClass;
	}

	@Override
	public EAttribute getDisplayName_Value() {
		return (EAttribute)displayNameEClass.getEAttributes().get(0);
	}

	@Override
	public EAttribute getDisplayName_Id() {
		return (EAttribute)displayNameEClass.getEAttributes().get(1);
	}

	@Override
	public EAttribute getDisplayName_Lang() {
		return (EAttribute)displayNameEClass.getEAttributes().get(2);
	}

	@Override
	public EClass getIcon() {
		return iconEClass;
	}

	@Override
	public EAttribute getIcon_Id() {
		// Icon has no value attribute, so id is at 0, followed by lang, largeIcon and smallIcon at
		// 1 to 3.
		return (EAttribute)iconEClass.getEAttributes().get(0);
	}

	@Override
	public EAttribute getIcon_Lang() {
		return (EAttribute)iconEClass.getEAttributes().get(1);
	}

	@Override
	public EAttribute getIcon_LargeIcon() {
		return (EAttribute)iconEClass.getEAttributes().get(2);
	}

	@Override
	public EAttribute getIcon_SmallIcon() {
		return (EAttribute)iconEClass.getEAttributes().get(3);
	}

	@Override
	public EClass getAttributeName() {
		return attributeNameEClass;
	}

	@Override
	public EAttribute getAttributeName_Value() {
		return (EAttribute)attributeNameEClass.getEAttributes().get(0);
	}

	@Override
	public EAttribute getAttributeName_Id() {
		return (EAttribute)attributeNameEClass.getEAttributes().get(1);
	}

	@Override
	public EClass getAttributeExtension() {
		return attributeExtensionEClass;
	}

	@Override
	public EAttribute getAttributeExtension_Id() {
		return (EAttribute)attributeExtensionEClass.getEAttributes().get(0);
	}

	@Override
	public EReference getAttributeExtension_Contents() {
		// The extension classes (attribute, property and component extension) each have one
		// attribute, id at 0, and one reference, contents at 0.
		return (EReference)attributeExtensionEClass.getEReferences().get(0);
	}

	@Override
	public EClass getAttribute() {
		return attributeEClass;
	}

	@Override
	public EAttribute getAttribute_AttributeClass() {
		// Attribute has four attributes (attributeClass, defaultValue, id, suggestedValue at 0 to
		// 3) and five references (description, displayName, icon, attributeName,
		// attributeExtension at 0 to 4), each list counted on its own.
		return (EAttribute)attributeEClass.getEAttributes().get(0);
	}

	@Override
	public EAttribute getAttribute_DefaultValue() {
		return (EAttribute)attributeEClass.getEAttributes().get(1);
	}

	@Override
	public EAttribute getAttribute_Id() {
		return (EAttribute)attributeEClass.getEAttributes().get(2);
	}

	@Override
	public EAttribute getAttribute_SuggestedValue() {
		return (EAttribute)attributeEClass.getEAttributes().get(3);
	}

	@Override
	public EReference getAttribute_Description() {
		return (EReference)attributeEClass.getEReferences().get(0);
	}

	@Override
	public EReference getAttribute_DisplayName() {
		return (EReference)attributeEClass.getEReferences().get(1);
	}

	@Override
	public EReference getAttribute_Icon() {
		return (EReference)attributeEClass.getEReferences().get(2);
	}

	@Override
	public EReference getAttribute_AttributeName() {
		return (EReference)attributeEClass.getEReferences().get(3);
	}

	@Override
	public EReference getAttribute_AttributeExtension() {
		return (EReference)attributeEClass.getEReferences().get(4);
	}

	@Override
	public EClass getComponentType() {
		return componentTypeEClass;
	}

	@Override
	public EAttribute getComponentType_Value() {
		return (EAttribute)componentTypeEClass.getEAttributes().get(0);
	}

	@Override
	public EAttribute getComponentType_Id() {
		return (EAttribute)componentTypeEClass.getEAttributes().get(1);
	}

	@Override
	public EClass getComponentClass() {
		return componentClassEClass;
	}

	@Override
	public EAttribute getComponentClass_Value() {
		return (EAttribute)componentClassEClass.getEAttributes().get(0);
	}

	@Override
	public EAttribute getComponentClass_Id() {
		return (EAttribute)componentClassEClass.getEAttributes().get(1);
	}

	@Override
	public EClass getPropertyExtension() {
		return propertyExtensionEClass;
	}

	@Override
	public EAttribute getPropertyExtension_Id() {
		return (EAttribute)propertyExtensionEClass.getEAttributes().get(0);
	}

	@Override
	public EReference getPropertyExtension_Contents() {
		return (EReference)propertyExtensionEClass.getEReferences().get(0);
	}

	@Override
	public EClass getProperty() {
		return propertyEClass;
	}

	@Override
	public EAttribute getProperty_DefaultValue() {
		// Property has five attributes (0 to 4) and four references (0 to 3); each getter below
		// takes its index from one of these two lists.
		return (EAttribute)propertyEClass.getEAttributes().get(0);
	}

	@Override
	public EAttribute getProperty_Id() {
		return (EAttribute)propertyEClass.getEAttributes().get(1);
	}

	@Override
	public EAttribute getProperty_PropertyClass() {
		return (EAttribute)propertyEClass.getEAttributes().get(2);
	}

	@Override
	public EAttribute getProperty_PropertyName() {
		return (EAttribute)propertyEClass.getEAttributes().get(3);
	}

	@Override
	public EAttribute getProperty_SuggestedValue() {
		return (EAttribute)propertyEClass.getEAttributes().get(4);
	}

	@Override
	public EReference getProperty_Description() {
		return (EReference)propertyEClass.getEReferences().get(0);
	}

	@Override
	public EReference getProperty_DisplayName() {
		return (EReference)propertyEClass.getEReferences().get(1);
	}

	@Override
	public EReference getProperty_Icon() {
		return (EReference)propertyEClass.getEReferences().get(2);
	}

	@Override
	public EReference getProperty_PropertyExtension() {
		return (EReference)propertyEClass.getEReferences().get(3);
	}

	@Override
	public EClass getComponentExtension() {
		return componentExtensionEClass;
	}

	@Override
	public EAttribute getComponentExtension_Id() {
		return (EAttribute)componentExtensionEClass.getEAttributes().get(0);
	}

	@Override
	public EReference getComponentExtension_Contents() {
		return (EReference)componentExtensionEClass.getEReferences().get(0);
	}

	@Override
	public EClass getComponent() {
		return componentEClass;
	}

	@Override
	public EAttribute getComponent_Id() {
		// Component's only attribute is id; its references run from description at 0 to
		// componentExtension at 7.
		return (EAttribute)componentEClass.getEAttributes().get(0);
	}

	@Override
	public EReference getComponent_Description() {
		return (EReference)componentEClass.getEReferences().get(0);
	}

	@Override
	public EReference getComponent_DisplayName() {
		return (EReference)componentEClass.getEReferences().get(1);
	}

	@Override
	public EReference getComponent_Icon() {
		return (EReference)componentEClass.getEReferences().get(2);
	}

	@Override
	public EReference getComponent_ComponentType() {
		return (EReference)componentEClass.getEReferences().get(3);
	}

	@Override
	public EReference getComponent_ComponentClass() {
		return (EReference)componentEClass.getEReferences().get(4);
	}

	@Override
	public EReference getComponent_Attribute() {
		return (EReference)componentEClass.getEReferences().get(5);
	}

	@Override
	public EReference getComponent_Property() {
		return (EReference)componentEClass.getEReferences().get(6);
	}

	@Override
	public EReference getComponent_ComponentExtension() {
		return (EReference)componentEClass.getEReferences().get(7);
	}

	@Override
	public EClass getConverter() {
		return converterEClass;
	}

}
