/*
 * Factory contract for the faces-config EMF model, with one create method per model type, from
 * value holders such as ActionListener up to the FacesConfig root. eINSTANCE is the shared
 * FacesConfigFactoryImpl, built when the interface is first initialized.
 */
package com.ibm.etools.jsf.facesconfig.model;

import com.ibm.etools.jsf.facesconfig.model.impl.FacesConfigFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/** 
 *   Factory interface for building up the Faces Config EMF Model
 *   
 */
public interface FacesConfigFactory extends EFactory {
	/**
	 * As an interface field it is implicitly public, static and final, so every caller shares this
	 * one instance.
	 */
	FacesConfigFactory eINSTANCE = new FacesConfigFactoryImpl();

	/**
	 * Created objects join a model through the parent's accessors; for example, a NavigationRule
	 * can be added to the list from FacesConfig.getNavigationRule().
	 */
	ActionListener createActionListener();

	MessageBundle createMessageBundle();

	NavigationHandler createNavigationHandler();

	ViewHandler createViewHandler();

	StateManager createStateManager();

	PropertyResolver createPropertyResolver();

	VariableResolver createVariableResolver();

	DefaultLocale createDefaultLocale();

	SupportedLocale createSupportedLocale();

	LocaleConfig createLocaleConfig();

	Application createApplication();

	ApplicationFactory createApplicationFactory();

	Description createDescription();

	DisplayName createDisplayName();

	Icon createIcon();

	AttributeName createAttributeName();

	AttributeExtension createAttributeExtension();

	Attribute createAttribute();

	ComponentType createComponentType();

	ComponentClass createComponentClass();

	PropertyExtension createPropertyExtension();

	com.ibm.etools.jsf.facesconfig.model.Property createProperty();

	ComponentExtension createComponentExtension();

	Component createComponent();

	Converter createConverter();

	FacesContextFactory createFacesContextFactory();

	LifecycleFactory createLifecycleFactory();

	RenderKitFactory createRenderKitFactory();

	Factory createFactory();

	MapEntry createMapEntry();

	MapEntries createMapEntries();

	NullValue createNullValue();

	Value createValue();

	ListEntries createListEntries();

	ManagedProperty createManagedProperty();

	ManagedBean createManagedBean();

	Redirect createRedirect();

	NavigationCase createNavigationCase();

	NavigationRule createNavigationRule();

	ReferencedBean createReferencedBean();

	SupportedComponentType createSupportedComponentType();

	SupportedComponentClass createSupportedComponentClass();

	RendererExtension createRendererExtension();

	Renderer createRenderer();

	RenderKit createRenderKit();

	PhaseListener createPhaseListener();

	Lifecycle createLifecycle();

	Validator createValidator();

	/**
	 * Creates the root object, which a new document fills through its section lists.
	 */
	FacesConfig createFacesConfig();

	/**
	 * Gives access to the package metadata for the model types this factory creates.
	 */
	FacesConfigPackage getFacesConfigPackage();

}
