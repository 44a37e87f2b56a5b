/*
 * Builds and exposes the Ecore metamodel for a faces-config XML document: 49 EClasses, numbered 0
 * to 48, whose attributes are all Strings and whose references are all containments, with
 * FacesConfig as the class at the top. init() obtains the package object, reusing one already held
 * in the global EPackage registry under the namespace URI. It then runs createPackageContents,
 * which makes each class and its features in a fixed order, and initializePackageContents, which
 * names, types and bounds them and attaches XSD-to-Ecore mapping annotations. The getters read
 * features back by their position in a class's attribute list or reference list, so they depend on
 * that creation order and work only after createPackageContents has run.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class FacesConfigPackageImpl extends EPackageImpl implements FacesConfigPackage {
	/**
	 * Holds the EClass that createPackageContents makes under class id 0; it stays null until
	 * then, so getActionListener returns null and its feature getters throw NullPointerException
	 * if called earlier.
	 */
	private EClass actionListenerEClass = null;

	/**
	 * Class id 1, filled by createPackageContents; the same null-until-created rule holds for
	 * every EClass field below.
	 */
	private EClass messageBundleEClass = null;

	/**
	 * Class id 2, element navigation-handler.
	 */
	private EClass navigationHandlerEClass = null;

	/**
	 * Class id 3, element view-handler.
	 */
	private EClass viewHandlerEClass = null;

	/**
	 * Class id 4, element state-manager.
	 */
	private EClass stateManagerEClass = null;

	/**
	 * Class id 5, element property-resolver.
	 */
	private EClass propertyResolverEClass = null;

	/**
	 * Class id 6, element variable-resolver.
	 */
	private EClass variableResolverEClass = null;

	/**
	 * Class id 7; contained at most once by LocaleConfig.
	 */
	private EClass defaultLocaleEClass = null;

	/**
	 * Class id 8; contained as a list by LocaleConfig.
	 */
	private EClass supportedLocaleEClass = null;

	/**
	 * Class id 9; one attribute followed by two references.
	 */
	private EClass localeConfigEClass = null;

	/**
	 * Class id 10; one attribute followed by eight reference lists.
	 */
	private EClass applicationEClass = null;

	/**
	 * Class id 11; contained by Factory.
	 */
	private EClass applicationFactoryEClass = null;

	/**
	 * Class id 12; three attributes, the last of them lang.
	 */
	private EClass descriptionEClass = null;

	/**
	 * Class id 13; same three-attribute layout as Description.
	 */
	private EClass displayNameEClass = null;

	/**
	 * Class id 14; four attributes and no value feature.
	 */
	private EClass iconEClass = null;

	/**
	 * Class id 15, element attribute-name.
	 */
	private EClass attributeNameEClass = null;

	/**
	 * Class id 16; an id plus an EObject contents list.
	 */
	private EClass attributeExtensionEClass = null;

	/**
	 * Class id 17; four attributes then five references.
	 */
	private EClass attributeEClass = null;

	/**
	 * Class id 18, element component-type.
	 */
	private EClass componentTypeEClass = null;

	/**
	 * Class id 19, element component-class.
	 */
	private EClass componentClassEClass = null;

	/**
	 * Class id 20; same id-plus-contents layout as AttributeExtension.
	 */
	private EClass propertyExtensionEClass = null;

	/**
	 * Class id 21; five attributes then four references.
	 */
	private EClass propertyEClass = null;

	/**
	 * Class id 22; id plus contents.
	 */
	private EClass componentExtensionEClass = null;

	/**
	 * Class id 23; one attribute then eight references, two of them required.
	 */
	private EClass componentEClass = null;

	/**
	 * Class id 24; four attributes then five references.
	 */
	private EClass converterEClass = null;

	/**
	 * Class id 25, element faces-context-factory.
	 */
	private EClass facesContextFactoryEClass = null;

	/**
	 * Class id 26, element lifecycle-factory.
	 */
	private EClass lifecycleFactoryEClass = null;

	/**
	 * Class id 27, element render-kit-factory.
	 */
	private EClass renderKitFactoryEClass = null;

	/**
	 * Class id 28; one attribute then four factory lists.
	 */
	private EClass factoryEClass = null;

	/**
	 * Class id 29; four String attributes and no references.
	 */
	private EClass mapEntryEClass = null;

	/**
	 * Class id 30; three attributes then the mapEntry list.
	 */
	private EClass mapEntriesEClass = null;

	/**
	 * Class id 31; its only feature is id.
	 */
	private EClass nullValueEClass = null;

	/**
	 * Class id 32; value as text content plus id.
	 */
	private EClass valueEClass = null;

	/**
	 * Class id 33; two attributes then lists of NullValue and Value.
	 */
	private EClass listEntriesEClass = null;

	/**
	 * Class id 34; five attributes then five references, the last two single-valued.
	 */
	private EClass managedPropertyEClass = null;

	/**
	 * Class id 35; four attributes then six references.
	 */
	private EClass managedBeanEClass = null;

	/**
	 * Class id 36; its only feature is id.
	 */
	private EClass redirectEClass = null;

	/**
	 * Class id 37; four attributes then four references.
	 */
	private EClass navigationCaseEClass = null;

	/**
	 * Class id 38; two attributes then four references.
	 */
	private EClass navigationRuleEClass = null;

	/**
	 * Class id 39; three attributes then three references.
	 */
	private EClass referencedBeanEClass = null;

	/**
	 * Class id 40; one attribute then a required componentType and an attributeName list.
	 */
	private EClass supportedComponentTypeEClass = null;

	/**
	 * Class id 41; the class-based counterpart of SupportedComponentType.
	 */
	private EClass supportedComponentClassEClass = null;

	/**
	 * Class id 42; id plus contents.
	 */
	private EClass rendererExtensionEClass = null;

	/**
	 * Class id 43; three attributes then seven references.
	 */
	private EClass rendererEClass = null;

	/**
	 * Class id 44; three attributes then four references.
	 */
	private EClass renderKitEClass = null;

	/**
	 * Class id 45, element phase-listener.
	 */
	private EClass phaseListenerEClass = null;

	/**
	 * Class id 46; id plus a phaseListener list.
	 */
	private EClass lifecycleEClass = null;

	/**
	 * Class id 47; three attributes then five references.
	 */
	private EClass validatorEClass = null;

	/**
	 * Class id 48, the faces-config element; two attributes then ten reference lists.
	 */
	private EClass facesConfigEClass = null;

	/**
	 * Static, so one flag serves the whole class in its class loader; once true, init() stops
	 * building and only looks the package up in the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Per-instance guard for createPackageContents; it is raised before any class is made, so a
	 * later call returns at once whatever the first call reached.
	 */
	private boolean isCreated = false;

	/**
	 * Per-instance guard for initializePackageContents, raised before any naming or typing, with
	 * the same effect on later calls.
	 */
	private boolean isInitialized = false;

	/**
	 * Private, so instances come only from init(); the superclass receives the namespace URI and
	 * the model factory singleton, and getFacesConfigFactory later casts that factory back.
	 */
	private FacesConfigPackageImpl() {
		super("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd", FacesConfigFactory.eINSTANCE);
	}

	/**
	 * Returns the package with its contents both created and initialized on the first call; later
	 * calls go straight to the registry lookup and skip all building.
	 */
	public static FacesConfigPackage init() {
		// After the first call, whatever the registry holds under the namespace URI is returned as
		// is; the cast throws ClassCastException if that entry is not a FacesConfigPackage.
		if (isInited)
			return (FacesConfigPackage)EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd");

		// Reuses an object already registered under the URI when it is an actual EPackage rather
		// than some other registry entry, and builds a fresh instance otherwise; the URI literal
		// here has to match the one in the constructor and in setNsURI for the lookups to find the
		// package.
		FacesConfigPackageImpl theFacesConfigPackage = (FacesConfigPackageImpl)(EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd") instanceof EPackage
				? EPackage.Registry.INSTANCE.get("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd") : new FacesConfigPackageImpl());

		// Raised before the build steps, so any call back into init() made while creating or
		// initializing takes the early return instead of starting a second build.
		isInited = true;

		// Must come before initializePackageContents, because the feature getters used there index
		// into the lists this call fills, and the EClass fields are still null until it runs.
		theFacesConfigPackage.createPackageContents();

		// Names, types, bounds and annotates everything created above; its own guard makes any
		// repeat call do nothing.
		theFacesConfigPackage.initializePackageContents();

		return theFacesConfigPackage;
	}

	/**
	 * Returns class id 0, named ActionListener and mapped to the action-listener element;
	 * Application holds zero or more of these through its actionListener reference.
	 */
	@Override
	public EClass getActionListener() {
		return actionListenerEClass;
	}

	/**
	 * Attribute index 0 is feature id 0 of class 0; it is initialized as an optional single String
	 * named value and annotated as the element's simple (text) content.
	 */
	@Override
	public EAttribute getActionListener_Value() {
		return (EAttribute)actionListenerEClass.getEAttributes().get(0);
	}

	/**
	 * Attribute index 1 is feature id 1; a String named id, flagged as the class's ID attribute
	 * and mapped to an XML attribute id with no target namespace.
	 */
	@Override
	public EAttribute getActionListener_Id() {
		return (EAttribute)actionListenerEClass.getEAttributes().get(1);
	}

	/**
	 * Returns class id 1, element message-bundle, held in Application's messageBundle list.
	 */
	@Override
	public EClass getMessageBundle() {
		return messageBundleEClass;
	}

	/**
	 * Index 0, feature id 0; the text-content value String, in the same value-then-id layout as
	 * ActionListener.
	 */
	@Override
	public EAttribute getMessageBundle_Value() {
		return (EAttribute)messageBundleEClass.getEAttributes().get(0);
	}

	/**
	 * Index 1, feature id 1; the ID attribute, written as XML attribute id.
	 */
	@Override
	public EAttribute getMessageBundle_Id() {
		return (EAttribute)messageBundleEClass.getEAttributes().get(1);
	}

	/**
	 * Returns class id 2, element navigation-handler, held in Application's navigationHandler
	 * list.
	 */
	@Override
	public EClass getNavigationHandler() {
		return navigationHandlerEClass;
	}

	/**
	 * Index 0; optional String value taken from the element text.
	 */
	@Override
	public EAttribute getNavigationHandler_Value() {
		return (EAttribute)navigationHandlerEClass.getEAttributes().get(0);
	}

	/**
	 * Index 1; String id marked as the ID attribute.
	 */
	@Override
	public EAttribute getNavigationHandler_Id() {
		return (EAttribute)navigationHandlerEClass.getEAttributes().get(1);
	}

	/**
	 * Returns class id 3, element view-handler, held in Application's viewHandler list.
	 */
	@Override
	public EClass getViewHandler() {
		return viewHandlerEClass;
	}

	/**
	 * Index 0; the element's text as the value String, bounds 0..1.
	 */
	@Override
	public EAttribute getViewHandler_Value() {
		return (EAttribute)viewHandlerEClass.getEAttributes().get(0);
	}

	/**
	 * Index 1; the ID attribute id.
	 */
	@Override
	public EAttribute getViewHandler_Id() {
		return (EAttribute)viewHandlerEClass.getEAttributes().get(1);
	}

	/**
	 * Returns class id 4, element state-manager, held in Application's stateManager list.
	 */
	@Override
	public EClass getStateManager() {
		return stateManagerEClass;
	}

	/**
	 * Index 0; text-content value String.
	 */
	@Override
	public EAttribute getStateManager_Value() {
		return (EAttribute)stateManagerEClass.getEAttributes().get(0);
	}

	/**
	 * Index 1; ID attribute id.
	 */
	@Override
	public EAttribute getStateManager_Id() {
		return (EAttribute)stateManagerEClass.getEAttributes().get(1);
	}

	/**
	 * Returns class id 5, element property-resolver, held in Application's propertyResolver list.
	 */
	@Override
	public EClass getPropertyResolver() {
		return propertyResolverEClass;
	}

	/**
	 * Index 0; text-content value String.
	 */
	@Override
	public EAttribute getPropertyResolver_Value() {
		return (EAttribute)propertyResolverEClass.getEAttributes().get(0);
	}

	/**
	 * Index 1; ID attribute id.
	 */
	@Override
	public EAttribute getPropertyResolver_Id() {
		return (EAttribute)propertyResolverEClass.getEAttributes().get(1);
	}

	/**
	 * Returns class id 6, element variable-resolver, held in Application's variableResolver list.
	 */
	@Override
	public EClass getVariableResolver() {
		return variableResolverEClass;
	}

	/**
	 * Index 0; text-content value String.
	 */
	@Override
	public EAttribute getVariableResolver_Value() {
		return (EAttribute)variableResolverEClass.getEAttributes().get(0);
	}

	/**
	 * Index 1; ID attribute id.
	 */
	@Override
	public EAttribute getVariableResolver_Id() {
		return (EAttribute)variableResolverEClass.getEAttributes().get(1);
	}

	/**
	 * Returns class id 7, element default-locale; LocaleConfig contains at most one of these,
	 * since its defaultLocale reference has upper bound 1.
	 */
	@Override
	public EClass getDefaultLocale() {
		return defaultLocaleEClass;
	}

	/**
	 * Index 0; the locale text as an optional String.
	 */
	@Override
	public EAttribute getDefaultLocale_Value() {
		return (EAttribute)defaultLocaleEClass.getEAttributes().get(0);
	}

	/**
	 * Index 1; ID attribute id.
	 */
	@Override
	public EAttribute getDefaultLocale_Id() {
		return (EAttribute)defaultLocaleEClass.getEAttributes().get(1);
	}

	/**
	 * Returns class id 8, element supported-locale; LocaleConfig contains any number of these.
	 */
	@Override
	public EClass getSupportedLocale() {
		return supportedLocaleEClass;
	}

	/**
	 * Index 0; the locale text as an optional String.
	 */
	@Override
	public EAttribute getSupportedLocale_Value() {
		return (EAttribute)supportedLocaleEClass.getEAttributes().get(0);
	}

	/**
	 * Index 1; ID attribute id.
	 */
	@Override
	public EAttribute getSupportedLocale_Id() {
		return (EAttribute)supportedLocaleEClass.getEAttributes().get(1);
	}

	/**
	 * Returns class id 9, element locale-config; its features mix one attribute and two
	 * references, created as feature ids 0, 1 and 2.
	 */
	@Override
	public EClass getLocaleConfig() {
		return localeConfigEClass;
	}

	/**
	 * Attribute index 0 equals feature id 0 because id is created before both references; it is
	 * the class's ID attribute.
	 */
	@Override
	public EAttribute getLocaleConfig_Id() {
		return (EAttribute)localeConfigEClass.getEAttributes().get(0);
	}

	/**
	 * Reference index 0 is feature id 1, since getEReferences counts references only and skips the
	 * id attribute; initialized as an optional 0..1 containment of one DefaultLocale, element
	 * default-locale.
	 */
	@Override
	public EReference getLocaleConfig_DefaultLocale() {
		return (EReference)localeConfigEClass.getEReferences().get(0);
	}

	/**
	 * Reference index 1 is feature id 2; a containment list of SupportedLocale whose upper bound
	 * of -1 means no limit.
	 */
	@Override
	public EReference getLocaleConfig_SupportedLocale() {
		return (EReference)localeConfigEClass.getEReferences().get(1);
	}

	/**
	 * Returns class id 10, element application; one id attribute followed by eight containment
	 * references, each an unbounded list, held by FacesConfig's application list.
	 */
	@Override
	public EClass getApplication() {
		return applicationEClass;
	}

	/**
	 * Attribute index 0, feature id 0; the ID attribute.
	 */
	@Override
	public EAttribute getApplication_Id() {
		return (EAttribute)applicationEClass.getEAttributes().get(0);
	}

	/**
	 * Reference index 0 is feature id 1; the index is a position in getEReferences rather than in
	 * the whole feature list, so adding an attribute to this class would leave it unchanged, while
	 * inserting a reference ahead of it would shift it.
	 */
	@Override
	public EReference getApplication_ActionListener() {
		return (EReference)applicationEClass.getEReferences().get(0);
	}

	/**
	 * Reference index 1, feature id 2; unbounded containment list of MessageBundle, element
	 * message-bundle.
	 */
	@Override
	public EReference getApplication_MessageBundle() {
		return (EReference)applicationEClass.getEReferences().get(1);
	}

	/**
	 * Reference index 2, feature id 3; list of NavigationHandler, element navigation-handler.
	 */
	@Override
	public EReference getApplication_NavigationHandler() {
		return (EReference)applicationEClass.getEReferences().get(2);
	}

	/**
	 * Reference index 3, feature id 4; list of ViewHandler, element view-handler.
	 */
	@Override
	public EReference getApplication_ViewHandler() {
		return (EReference)applicationEClass.getEReferences().get(3);
	}

	/**
	 * Reference index 4, feature id 5; list of StateManager, element state-manager.
	 */
	@Override
	public EReference getApplication_StateManager() {
		return (EReference)applicationEClass.getEReferences().get(4);
	}

	/**
	 * Reference index 5, feature id 6; list of PropertyResolver, element property-resolver.
	 */
	@Override
	public EReference getApplication_PropertyResolver() {
		return (EReference)applicationEClass.getEReferences().get(5);
	}

	/**
	 * Reference index 6, feature id 7; list of VariableResolver, element variable-resolver.
	 */
	@Override
	public EReference getApplication_VariableResolver() {
		return (EReference)applicationEClass.getEReferences().get(6);
	}

	/**
	 * Reference index 7, feature id 8, the last feature created for class 10; list of
	 * LocaleConfig, element locale-config.
	 */
	@Override
	public EReference getApplication_LocaleConfig() {
		return (EReference)applicationEClass.getEReferences().get(7);
	}

	/**
	 * Returns class id 11, element application-factory, held in Factory's applicationFactory list.
	 */
	@Override
	public EClass getApplicationFactory() {
		return applicationFactoryEClass;
	}

	/**
	 * Index 0; the factory's text content as the value String.
	 */
	@Override
	public EAttribute getApplicationFactory_Value() {
		return (EAttribute)applicationFactoryEClass.getEAttributes().get(0);
	}

	/**
	 * Index 1; ID attribute id.
	 */
	@Override
	public EAttribute getApplicationFactory_Id() {
		return (EAttribute)applicationFactoryEClass.getEAttributes().get(1);
	}

	/**
	 * Returns class id 12, element description; twelve classes here contain lists of it, from
	 * Attribute through Validator.
	 */
	@Override
	public EClass getDescription() {
		return descriptionEClass;
	}

	/**
	 * Index 0; the description text as simple content.
	 */
	@Override
	public EAttribute getDescription_Value() {
		return (EAttribute)descriptionEClass.getEAttributes().get(0);
	}

	/**
	 * Index 1; ID attribute id.
	 */
	@Override
	public EAttribute getDescription_Id() {
		return (EAttribute)descriptionEClass.getEAttributes().get(1);
	}

	/**
	 * Index 2, feature id 2; String lang, whose annotation names the XML namespace as its target
	 * namespace where the other attributes name none.
	 */
	@Override
	public EAttribute getDescription_Lang() {
		return (EAttribute)descriptionEClass.getEAttributes().get(2);
	}

	/**
	 * Returns class id 13, element display-name, contained by the same twelve classes as
	 * Description.
	 */
	@Override
	public EClass getDisplayName() {
		return displayNameEClass;
	}

	/**
	 * Index 0; the display text as simple content.
	 */
	@Override
	public EAttribute getDisplayName_Value() {
		return (EAttribute)displayNameEClass.getEAttributes().get(0);
	}

	/**
	 * Index 1; ID attribute id.
	 */
	@Override
	public EAttribute getDisplayName_Id() {
		return (EAttribute)displayNameEClass.getEAttributes().get(1);
	}

	/**
	 * Index 2; lang, mapped into the XML namespace like Description's lang.
	 */
	@Override
	public EAttribute getDisplayName_Lang() {
		return (EAttribute)displayNameEClass.getEAttributes().get(2);
	}

	/**
	 * Returns class id 14, element icon; it has four attributes and, unlike Description and
	 * DisplayName, no value feature, so its index 0 is id.
	 */
	@Override
	public EClass getIcon() {
		return iconEClass;
	}

	/**
	 * Index 0, feature id 0; ID attribute id.
	 */
	@Override
	public EAttribute getIcon_Id() {
		return (EAttribute)iconEClass.getEAttributes().get(0);
	}

	/**
	 * Index 1; lang in the XML namespace.
	 */
	@Override
	public EAttribute getIcon_Lang() {
		return (EAttribute)iconEClass.getEAttributes().get(1);
	}

	/**
	 * Index 2, feature id 2; String largeIcon, written as XML attribute large-icon.
	 */
	@Override
	public EAttribute getIcon_LargeIcon() {
		return (EAttribute)iconEClass.getEAttributes().get(2);
	}

	/**
	 * Index 3, feature id 3; String smallIcon, written as XML attribute small-icon.
	 */
	@Override
	public EAttribute getIcon_SmallIcon() {
		return (EAttribute)iconEClass.getEAttributes().get(3);
	}

	/**
	 * Returns class id 15, element attribute-name; Attribute holds exactly one, while
	 * SupportedComponentType and SupportedComponentClass hold lists.
	 */
	@Override
	public EClass getAttributeName() {
		return attributeNameEClass;
	}

	/**
	 * Index 0; the attribute name text as simple content.
	 */
	@Override
	public EAttribute getAttributeName_Value() {
		return (EAttribute)attributeNameEClass.getEAttributes().get(0);
	}

	/**
	 * Index 1; ID attribute id.
	 */
	@Override
	public EAttribute getAttributeName_Id() {
		return (EAttribute)attributeNameEClass.getEAttributes().get(1);
	}

	/**
	 * Returns class id 16, element attribute-extension, held in Attribute's attributeExtension
	 * list.
	 */
	@Override
	public EClass getAttributeExtension() {
		return attributeExtensionEClass;
	}

	/**
	 * Attribute index 0, feature id 0; ID attribute id.
	 */
	@Override
	public EAttribute getAttributeExtension_Id() {
		return (EAttribute)attributeExtensionEClass.getEAttributes().get(0);
	}

	/**
	 * Reference index 0, feature id 1; typed as Ecore's EObject rather than a class of this
	 * package, so the list can contain any model object, and annotated as general content.
	 */
	@Override
	public EReference getAttributeExtension_Contents() {
		return (EReference)attributeExtensionEClass.getEReferences().get(0);
	}

	/**
	 * Returns class id 17, element attribute; four String attributes are created before its five
	 * references, and Component, Converter, Renderer and Validator contain lists of it.
	 */
	@Override
	public EClass getAttribute() {
		return attributeEClass;
	}

	/**
	 * Attribute index 0, feature id 0; String attributeClass, XML attribute attribute-class.
	 */
	@Override
	public EAttribute getAttribute_AttributeClass() {
		return (EAttribute)attributeEClass.getEAttributes().get(0);
	}

	/**
	 * Attribute index 1; String defaultValue, XML attribute default-value.
	 */
	@Override
	public EAttribute getAttribute_DefaultValue() {
		return (EAttribute)attributeEClass.getEAttributes().get(1);
	}

	/**
	 * Attribute index 2, not 0, because attributeClass and defaultValue were created first; the ID
	 * attribute id.
	 */
	@Override
	public EAttribute getAttribute_Id() {
		return (EAttribute)attributeEClass.getEAttributes().get(2);
	}

	/**
	 * Attribute index 3, feature id 3; String suggestedValue, XML attribute suggested-value.
	 */
	@Override
	public EAttribute getAttribute_SuggestedValue() {
		return (EAttribute)attributeEClass.getEAttributes().get(3);
	}

	/**
	 * Reference index 0 is feature id 4, the first reference after the four attributes; unbounded
	 * list of Description.
	 */
	@Override
	public EReference getAttribute_Description() {
		return (EReference)attributeEClass.getEReferences().get(0);
	}

	/**
	 * Reference index 1, feature id 5; list of DisplayName.
	 */
	@Override
	public EReference getAttribute_DisplayName() {
		return (EReference)attributeEClass.getEReferences().get(1);
	}

	/**
	 * Reference index 2, feature id 6; list of Icon.
	 */
	@Override
	public EReference getAttribute_Icon() {
		return (EReference)attributeEClass.getEReferences().get(2);
	}

	/**
	 * Reference index 3, feature id 7; bounds 1..1 make this the one required feature of
	 * Attribute, holding a single AttributeName.
	 */
	@Override
	public EReference getAttribute_AttributeName() {
		return (EReference)attributeEClass.getEReferences().get(3);
	}

	/**
	 * Reference index 4, feature id 8; list of AttributeExtension.
	 */
	@Override
	public EReference getAttribute_AttributeExtension() {
		return (EReference)attributeEClass.getEReferences().get(4);
	}

	/**
	 * Returns class id 18, element component-type; Component and SupportedComponentType each
	 * require exactly one.
	 */
	@Override
	public EClass getComponentType() {
		return componentTypeEClass;
	}

	/**
	 * Index 0; the type text as simple content.
	 */
	@Override
	public EAttribute getComponentType_Value() {
		return (EAttribute)componentTypeEClass.getEAttributes().get(0);
	}

	/**
	 * Index 1; ID attribute id.
	 */
	@Override
	public EAttribute getComponentType_Id() {
		return (EAttribute)componentTypeEClass.getEAttributes().get(1);
	}

	/**
	 * Returns class id 19, element component-class; Component and SupportedComponentClass each
	 * require exactly one.
	 */
	@Override
	public EClass getComponentClass() {
		return componentClassEClass;
	}

	/**
	 * Index 0; the class name text as simple content.
	 */
	@Override
	public EAttribute getComponentClass_Value() {
		return (EAttribute)componentClassEClass.getEAttributes().get(0);
	}

	/**
	 * Index 1; ID attribute id.
	 */
	@Override
	public EAttribute getComponentClass_Id() {
		return (EAttribute)componentClassEClass.getEAttributes().get(1);
	}

	/**
	 * Returns class id 20, element property-extension, held in Property's propertyExtension list.
	 */
	@Override
	public EClass getPropertyExtension() {
		return propertyExtensionEClass;
	}

	/**
	 * Attribute index 0; ID attribute id.
	 */
	@Override
	public EAttribute getPropertyExtension_Id() {
		return (EAttribute)propertyExtensionEClass.getEAttributes().get(0);
	}

	/**
	 * Reference index 0, feature id 1; EObject-typed containment list annotated as general
	 * content.
	 */
	@Override
	public EReference getPropertyExtension_Contents() {
		return (EReference)propertyExtensionEClass.getEReferences().get(0);
	}

	/**
	 * Returns class id 21, element property; five attributes then four references, contained by
	 * Component, Converter and Validator.
	 */
	@Override
	public EClass getProperty() {
		return propertyEClass;
	}

	/**
	 * Attribute index 0; String defaultValue, XML attribute default-value.
	 */
	@Override
	public EAttribute getProperty_DefaultValue() {
		return (EAttribute)propertyEClass.getEAttributes().get(0);
	}

	/**
	 * Attribute index 1; the ID attribute, second because defaultValue was created first.
	 */
	@Override
	public EAttribute getProperty_Id() {
		return (EAttribute)propertyEClass.getEAttributes().get(1);
	}

	/**
	 * Attribute index 2; String propertyClass, XML attribute property-class.
	 */
	@Override
	public EAttribute getProperty_PropertyClass() {
		return (EAttribute)propertyEClass.getEAttributes().get(2);
	}

	/**
	 * Attribute index 3; String propertyName, XML attribute property-name.
	 */
	@Override
	public EAttribute getProperty_PropertyName() {
		return (EAttribute)propertyEClass.getEAttributes().get(3);
	}

	/**
	 * Attribute index 4, feature id 4; String suggestedValue.
	 */
	@Override
	public EAttribute getProperty_SuggestedValue() {
		return (EAttribute)propertyEClass.getEAttributes().get(4);
	}

	/**
	 * Reference index 0 is feature id 5; list of Description.
	 */
	@Override
	public EReference getProperty_Description() {
		return (EReference)propertyEClass.getEReferences().get(0);
	}

	/**
	 * Reference index 1, feature id 6; list of DisplayName.
	 */
	@Override
	public EReference getProperty_DisplayName() {
		return (EReference)propertyEClass.getEReferences().get(1);
	}

	/**
	 * Reference index 2, feature id 7; list of Icon.
	 */
	@Override
	public EReference getProperty_Icon() {
		return (EReference)propertyEClass.getEReferences().get(2);
	}

	/**
	 * Reference index 3, feature id 8; list of PropertyExtension.
	 */
	@Override
	public EReference getProperty_PropertyExtension() {
		return (EReference)propertyEClass.getEReferences().get(3);
	}

	/**
	 * Returns class id 22, element component-extension, held in Component's componentExtension
	 * list.
	 */
	@Override
	public EClass getComponentExtension() {
		return componentExtensionEClass;
	}

	/**
	 * Attribute index 0; ID attribute id.
	 */
	@Override
	public EAttribute getComponentExtension_Id() {
		return (EAttribute)componentExtensionEClass.getEAttributes().get(0);
	}

	/**
	 * Reference index 0, feature id 1; EObject-typed containment list, general content.
	 */
	@Override
	public EReference getComponentExtension_Contents() {
		return (EReference)componentExtensionEClass.getEReferences().get(0);
	}

	/**
	 * Returns class id 23, element component, held in FacesConfig's component list; of its eight
	 * references, componentType and componentClass are required.
	 */
	@Override
	public EClass getComponent() {
		return componentEClass;
	}

	/**
	 * Attribute index 0, feature id 0; the ID attribute.
	 */
	@Override
	public EAttribute getComponent_Id() {
		return (EAttribute)componentEClass.getEAttributes().get(0);
	}

	/**
	 * Reference index 0, feature id 1; list of Description.
	 */
	@Override
	public EReference getComponent_Description() {
		return (EReference)componentEClass.getEReferences().get(0);
	}

	/**
	 * Reference index 1, feature id 2; list of DisplayName.
	 */
	@Override
	public EReference getComponent_DisplayName() {
		return (EReference)componentEClass.getEReferences().get(1);
	}

	/**
	 * Reference index 2, feature id 3; list of Icon.
	 */
	@Override
	public EReference getComponent_Icon() {
		return (EReference)componentEClass.getEReferences().get(2);
	}

	/**
	 * Reference index 3, feature id 4; bounds 1..1, a single required ComponentType.
	 */
	@Override
	public EReference getComponent_ComponentType() {
		return (EReference)componentEClass.getEReferences().get(3);
	}

	/**
	 * Reference index 4, feature id 5; bounds 1..1, a single required ComponentClass.
	 */
	@Override
	public EReference getComponent_ComponentClass() {
		return (EReference)componentEClass.getEReferences().get(4);
	}

	/**
	 * Reference index 5, feature id 6; list of Attribute.
	 */
	@Override
	public EReference getComponent_Attribute() {
		return (EReference)componentEClass.getEReferences().get(5);
	}

	/**
	 * Reference index 6, feature id 7; list of Property.
	 */
	@Override
	public EReference getComponent_Property() {
		return (EReference)componentEClass.getEReferences().get(6);
	}

	/**
	 * Reference index 7, feature id 8, the last feature of class 23; list of ComponentExtension.
	 */
	@Override
	public EReference getComponent_ComponentExtension() {
		return (EReference)componentEClass.getEReferences().get(7);
	}

	/**
	 * Returns class id 24, element converter, held in FacesConfig's converter list.
	 */
	@Override
	public EClass getConverter() {
		return converterEClass;
	}

	/**
	 * Attribute index 0, feature id 0; String converterClass, XML attribute converter-class.
	 */
	public EAttribute getConverter_ConverterClass() {
		return (EAttribute) this.converterEClass.getEAttributes().get(0);
	}

	/**
	 * Attribute index 1; String converterForClass, XML attribute converter-for-class.
	 */
	public EAttribute getConverter_ConverterForClass() {
		return (EAttribute) this.converterEClass.getEAttributes().get(1);
	}

	/**
	 * Attribute index 2; String converterId, a plain String that is not the ID attribute.
	 */
	public EAttribute getConverter_ConverterId() {
		return (EAttribute) this.converterEClass.getEAttributes().get(2);
	}

	/**
	 * Attribute index 3; id is the ID attribute here even though it comes after converterId.
	 */
	public EAttribute getConverter_Id() {
		return (EAttribute) this.converterEClass.getEAttributes().get(3);
	}

	/**
	 * Reference index 0 is feature id 4; list of Description.
	 */
	public EReference getConverter_Description() {
		return (EReference) this.converterEClass.getEReferences().get(0);
	}

	/**
	 * Reference index 1, feature id 5; list of DisplayName.
	 */
	public EReference getConverter_DisplayName() {
		return (EReference) this.converterEClass.getEReferences().get(1);
	}

	/**
	 * Reference index 2, feature id 6; list of Icon.
	 */
	public EReference getConverter_Icon() {
		return (EReference) this.converterEClass.getEReferences().get(2);
	}

	/**
	 * Reference index 3, feature id 7; list of Attribute.
	 */
	public EReference getConverter_Attribute() {
		return (EReference) this.converterEClass.getEReferences().get(3);
	}

	/**
	 * Reference index 4, feature id 8; list of Property.
	 */
	public EReference getConverter_Property() {
		return (EReference) this.converterEClass.getEReferences().get(4);
	}

	/**
	 * Returns class id 25, element faces-context-factory, held in Factory's facesContextFactory
	 * list.
	 */
	public EClass getFacesContextFactory() {
		return this.facesContextFactoryEClass;
	}

	/**
	 * Index 0; text content as value.
	 */
	public EAttribute getFacesContextFactory_Value() {
		return (EAttribute) this.facesContextFactoryEClass.getEAttributes()
				.get(0);
	}

	/**
	 * Index 1; ID attribute id.
	 */
	public EAttribute getFacesContextFactory_Id() {
		return (EAttribute) this.facesContextFactoryEClass.getEAttributes()
				.get(1);
	}

	/**
	 * Returns class id 26, element lifecycle-factory, held in Factory's lifecycleFactory list.
	 */
	public EClass getLifecycleFactory() {
		return this.lifecycleFactoryEClass;
	}

	/**
	 * Index 0; text content as value.
	 */
	public EAttribute getLifecycleFactory_Value() {
		return (EAttribute) this.lifecycleFactoryEClass.getEAttributes()
				.get(0);
	}

	/**
	 * Index 1; ID attribute id.
	 */
	public EAttribute getLifecycleFactory_Id() {
		return (EAttribute) this.lifecycleFactoryEClass.getEAttributes().get(1);
	}

	/**
	 * Returns class id 27, element render-kit-factory, held in Factory's renderKitFactory list.
	 */
	public EClass getRenderKitFactory() {
		return this.renderKitFactoryEClass;
	}

	/**
	 * Index 0; text content as value.
	 */
	public EAttribute getRenderKitFactory_Value() {
		return (EAttribute) this.renderKitFactoryEClass.getEAttributes().get(0);
	}

	/**
	 * Index 1; ID attribute id.
	 */
	public EAttribute getRenderKitFactory_Id() {
		return (EAttribute) this.renderKitFactoryEClass.getEAttributes().get(1);
	}

	/**
	 * Returns class id 28, element factory, held in FacesConfig's factory list.
	 */
	public EClass getFactory() {
		return this.factoryEClass;
	}

	/**
	 * Attribute index 0; ID attribute id.
	 */
	public EAttribute getFactory_Id() {
		return (EAttribute) this.factoryEClass.getEAttributes().get(0);
	}

	/**
	 * Reference index 0, feature id 1; list of ApplicationFactory.
	 */
	public EReference getFactory_ApplicationFactory() {
		return (EReference) this.factoryEClass.getEReferences().get(0);
	}

	/**
	 * Reference index 1, feature id 2; list of FacesContextFactory.
	 */
	public EReference getFactory_FacesContextFactory() {
		return (EReference) this.factoryEClass.getEReferences().get(1);
	}

	/**
	 * Reference index 2, feature id 3; list of LifecycleFactory.
	 */
	public EReference getFactory_LifecycleFactory() {
		return (EReference) this.factoryEClass.getEReferences().get(2);
	}

	/**
	 * Reference index 3, feature id 4; list of RenderKitFactory.
	 */
	public EReference getFactory_RenderKitFactory() {
		return (EReference) this.factoryEClass.getEReferences().get(3);
	}

	/**
	 * Returns class id 29, element map-entry; all four features are attributes, so getEReferences
	 * would be empty for it.
	 */
	public EClass getMapEntry() {
		return this.mapEntryEClass;
	}

	/**
	 * Attribute index 0; ID attribute id.
	 */
	public EAttribute getMapEntry_Id() {
		return (EAttribute) this.mapEntryEClass.getEAttributes().get(0);
	}

	/**
	 * Attribute index 1; String key, XML attribute key.
	 */
	public EAttribute getMapEntry_Key() {
		return (EAttribute) this.mapEntryEClass.getEAttributes().get(1);
	}

	/**
	 * Attribute index 2; nullValue is a String attribute here, whereas ListEntries models null
	 * values as contained NullValue objects.
	 */
	public EAttribute getMapEntry_NullValue() {
		return (EAttribute) this.mapEntryEClass.getEAttributes().get(2);
	}

	/**
	 * Attribute index 3; value is annotated as an XML attribute named value, not as simple content
	 * as in the value/id classes.
	 */
	public EAttribute getMapEntry_Value() {
		return (EAttribute) this.mapEntryEClass.getEAttributes().get(3);
	}

	/**
	 * Returns class id 30, element map-entries; ManagedProperty and ManagedBean each hold at most
	 * one.
	 */
	public EClass getMapEntries() {
		return this.mapEntriesEClass;
	}

	/**
	 * Attribute index 0; ID attribute id.
	 */
	public EAttribute getMapEntries_Id() {
		return (EAttribute) this.mapEntriesEClass.getEAttributes().get(0);
	}

	/**
	 * Attribute index 1; String keyClass, XML attribute key-class.
	 */
	public EAttribute getMapEntries_KeyClass() {
		return (EAttribute) this.mapEntriesEClass.getEAttributes().get(1);
	}

	/**
	 * Attribute index 2; String valueClass, XML attribute value-class.
	 */
	public EAttribute getMapEntries_ValueClass() {
		return (EAttribute) this.mapEntriesEClass.getEAttributes().get(2);
	}

	/**
	 * Reference index 0 is feature id 3, after the three attributes; unbounded list of MapEntry.
	 */
	public EReference getMapEntries_MapEntry() {
		return (EReference) this.mapEntriesEClass.getEReferences().get(0);
	}

	/**
	 * Returns class id 31, element null-value, contained in ListEntries' nullValue list.
	 */
	public EClass getNullValue() {
		return this.nullValueEClass;
	}

	/**
	 * Attribute index 0; the only feature of the class, the ID attribute.
	 */
	public EAttribute getNullValue_Id() {
		return (EAttribute) this.nullValueEClass.getEAttributes().get(0);
	}

	/**
	 * Returns class id 32, element value, contained in ListEntries' value list.
	 */
	public EClass getValue() {
		return this.valueEClass;
	}

	/**
	 * Index 0; the item text as simple content.
	 */
	public EAttribute getValue_Value() {
		return (EAttribute) this.valueEClass.getEAttributes().get(0);
	}

	/**
	 * Index 1; ID attribute id.
	 */
	public EAttribute getValue_Id() {
		return (EAttribute) this.valueEClass.getEAttributes().get(1);
	}

	/**
	 * Returns class id 33, element list-entries; ManagedProperty and ManagedBean each hold at most
	 * one.
	 */
	public EClass getListEntries() {
		return this.listEntriesEClass;
	}

	/**
	 * Attribute index 0; ID attribute id.
	 */
	public EAttribute getListEntries_Id() {
		return (EAttribute) this.listEntriesEClass.getEAttributes().get(0);
	}

	/**
	 * Attribute index 1; String valueClass, XML attribute value-class.
	 */
	public EAttribute getListEntries_ValueClass() {
		return (EAttribute) this.listEntriesEClass.getEAttributes().get(1);
	}

	/**
	 * Reference index 0 is feature id 2; unbounded list of NullValue.
	 */
	public EReference getListEntries_NullValue() {
		return (EReference) this.listEntriesEClass.getEReferences().get(0);
	}

	/**
	 * Reference index 1, feature id 3; unbounded list of Value, kept apart from the NullValue
	 * list.
	 */
	public EReference getListEntries_Value() {
		return (EReference) this.listEntriesEClass.getEReferences().get(1);
	}

	/**
	 * Returns class id 34, element managed-property, held in ManagedBean's managedProperty list.
	 */
	public EClass getManagedProperty() {
		return this.managedPropertyEClass;
	}

	/**
	 * Attribute index 0; ID attribute id.
	 */
	public EAttribute getManagedProperty_Id() {
		return (EAttribute) this.managedPropertyEClass.getEAttributes().get(0);
	}

	/**
	 * Attribute index 1; String nullValue, XML attribute null-value.
	 */
	public EAttribute getManagedProperty_NullValue() {
		return (EAttribute) this.managedPropertyEClass.getEAttributes().get(1);
	}

	/**
	 * Attribute index 2; String propertyClass.
	 */
	public EAttribute getManagedProperty_PropertyClass() {
		return (EAttribute) this.managedPropertyEClass.getEAttributes().get(2);
	}

	/**
	 * Attribute index 3; String propertyName.
	 */
	public EAttribute getManagedProperty_PropertyName() {
		return (EAttribute) this.managedPropertyEClass.getEAttributes().get(3);
	}

	/**
	 * Attribute index 4, feature id 4; String value written as an XML attribute.
	 */
	public EAttribute getManagedProperty_Value() {
		return (EAttribute) this.managedPropertyEClass.getEAttributes().get(4);
	}

	/**
	 * Reference index 0 is feature id 5; list of Description.
	 */
	public EReference getManagedProperty_Description() {
		return (EReference) this.managedPropertyEClass.getEReferences().get(0);
	}

	/**
	 * Reference index 1, feature id 6; list of DisplayName.
	 */
	public EReference getManagedProperty_DisplayName() {
		return (EReference) this.managedPropertyEClass.getEReferences().get(1);
	}

	/**
	 * Reference index 2, feature id 7; list of Icon.
	 */
	public EReference getManagedProperty_Icon() {
		return (EReference) this.managedPropertyEClass.getEReferences().get(2);
	}

	/**
	 * Reference index 3, feature id 8; bounds 0..1, at most one MapEntries.
	 */
	public EReference getManagedProperty_MapEntries() {
		return (EReference) this.managedPropertyEClass.getEReferences().get(3);
	}

	/**
	 * Reference index 4, feature id 9, the last feature of class 34; bounds 0..1, at most one
	 * ListEntries.
	 */
	public EReference getManagedProperty_ListEntries() {
		return (EReference) this.managedPropertyEClass.getEReferences().get(4);
	}

	/**
	 * Returns class id 35, element managed-bean, held in FacesConfig's managedBean list.
	 */
	public EClass getManagedBean() {
		return this.managedBeanEClass;
	}

	/**
	 * Attribute index 0; ID attribute id.
	 */
	public EAttribute getManagedBean_Id() {
		return (EAttribute) this.managedBeanEClass.getEAttributes().get(0);
	}

	/**
	 * Attribute index 1; String managedBeanClass, XML attribute managed-bean-class.
	 */
	public EAttribute getManagedBean_ManagedBeanClass() {
		return (EAttribute) this.managedBeanEClass.getEAttributes().get(1);
	}

	/**
	 * Attribute index 2; String managedBeanName.
	 */
	public EAttribute getManagedBean_ManagedBeanName() {
		return (EAttribute) this.managedBeanEClass.getEAttributes().get(2);
	}

	/**
	 * Attribute index 3; String managedBeanScope, stored as free text with no enumeration.
	 */
	public EAttribute getManagedBean_ManagedBeanScope() {
		return (EAttribute) this.managedBeanEClass.getEAttributes().get(3);
	}

	/**
	 * Reference index 0 is feature id 4; list of Description.
	 */
	public EReference getManagedBean_Description() {
		return (EReference) this.managedBeanEClass.getEReferences().get(0);
	}

	/**
	 * Reference index 1, feature id 5; list of DisplayName.
	 */
	public EReference getManagedBean_DisplayName() {
		return (EReference) this.managedBeanEClass.getEReferences().get(1);
	}

	/**
	 * Reference index 2, feature id 6; list of Icon.
	 */
	public EReference getManagedBean_Icon() {
		return (EReference) this.managedBeanEClass.getEReferences().get(2);
	}

	/**
	 * Reference index 3, feature id 7; unbounded list of ManagedProperty.
	 */
	public EReference getManagedBean_ManagedProperty() {
		return (EReference) this.managedBeanEClass.getEReferences().get(3);
	}

	/**
	 * Reference index 4, feature id 8; at most one MapEntries.
	 */
	public EReference getManagedBean_MapEntries() {
		return (EReference) this.managedBeanEClass.getEReferences().get(4);
	}

	/**
	 * Reference index 5, feature id 9; at most one ListEntries.
	 */
	public EReference getManagedBean_ListEntries() {
		return (EReference) this.managedBeanEClass.getEReferences().get(5);
	}

	/**
	 * Returns class id 36, element redirect; NavigationCase holds at most one.
	 */
	public EClass getRedirect() {
		return this.redirectEClass;
	}

	/**
	 * Attribute index 0; the only feature, the ID attribute.
	 */
	public EAttribute getRedirect_Id() {
		return (EAttribute) this.redirectEClass.getEAttributes().get(0);
	}

	/**
	 * Returns class id 37, element navigation-case, held in NavigationRule's navigationCase list.
	 */
	public EClass getNavigationCase() {
		return this.navigationCaseEClass;
	}

	/**
	 * Attribute index 0; String fromAction, XML attribute from-action.
	 */
	public EAttribute getNavigationCase_FromAction() {
		return (EAttribute) this.navigationCaseEClass.getEAttributes().get(0);
	}

	/**
	 * Attribute index 1; String fromOutcome, XML attribute from-outcome.
	 */
	public EAttribute getNavigationCase_FromOutcome() {
		return (EAttribute) this.navigationCaseEClass.getEAttributes().get(1);
	}

	/**
	 * Attribute index 2; the ID attribute, placed after the two from- attributes.
	 */
	public EAttribute getNavigationCase_Id() {
		return (EAttribute) this.navigationCaseEClass.getEAttributes().get(2);
	}

	/**
	 * Attribute index 3; String toViewId, XML attribute to-view-id.
	 */
	public EAttribute getNavigationCase_ToViewId() {
		return (EAttribute) this.navigationCaseEClass.getEAttributes().get(3);
	}

	/**
	 * Reference index 0 is feature id 4; list of Description.
	 */
	public EReference getNavigationCase_Description() {
		return (EReference) this.navigationCaseEClass.getEReferences().get(0);
	}

	/**
	 * Reference index 1, feature id 5; list of DisplayName.
	 */
	public EReference getNavigationCase_DisplayName() {
		return (EReference) this.navigationCaseEClass.getEReferences().get(1);
	}

	/**
	 * Reference index 2, feature id 6; list of Icon.
	 */
	public EReference getNavigationCase_Icon() {
		return (EReference) this.navigationCaseEClass.getEReferences().get(2);
	}

	/**
	 * Reference index 3, feature id 7; bounds 0..1, a single optional Redirect.
	 */
	public EReference getNavigationCase_Redirect() {
		return (EReference) this.navigationCaseEClass.getEReferences().get(3);
	}

	/**
	 * Returns class id 38, element navigation-rule, held in FacesConfig's navigationRule list.
	 */
	public EClass getNavigationRule() {
		return this.navigationRuleEClass;
	}

	/**
	 * Attribute index 0; String fromViewId, XML attribute from-view-id.
	 */
	public EAttribute getNavigationRule_FromViewId() {
		return (EAttribute) this.navigationRuleEClass.getEAttributes().get(0);
	}

	/**
	 * Attribute index 1; ID attribute id.
	 */
	public EAttribute getNavigationRule_Id() {
		return (EAttribute) this.navigationRuleEClass.getEAttributes().get(1);
	}

	/**
	 * Reference index 0 is feature id 2; list of Description.
	 */
	public EReference getNavigationRule_Description() {
		return (EReference) this.navigationRuleEClass.getEReferences().get(0);
	}

	/**
	 * Reference index 1, feature id 3; list of DisplayName.
	 */
	public EReference getNavigationRule_DisplayName() {
		return (EReference) this.navigationRuleEClass.getEReferences().get(1);
	}

	/**
	 * Reference index 2, feature id 4; list of Icon.
	 */
	public EReference getNavigationRule_Icon() {
		return (EReference) this.navigationRuleEClass.getEReferences().get(2);
	}

	/**
	 * Reference index 3, feature id 5; unbounded list of NavigationCase.
	 */
	public EReference getNavigationRule_NavigationCase() {
		return (EReference) this.navigationRuleEClass.getEReferences().get(3);
	}

	/**
	 * Returns class id 39, element referenced-bean, held in FacesConfig's referencedBean list.
	 */
	public EClass getReferencedBean() {
		return this.referencedBeanEClass;
	}

	/**
	 * Attribute index 0; ID attribute id.
	 */
	public EAttribute getReferencedBean_Id() {
		return (EAttribute) this.referencedBeanEClass.getEAttributes().get(0);
	}

	/**
	 * Attribute index 1; String referencedBeanClass.
	 */
	public EAttribute getReferencedBean_ReferencedBeanClass() {
		return (EAttribute) this.referencedBeanEClass.getEAttributes().get(1);
	}

	/**
	 * Attribute index 2; String referencedBeanName.
	 */
	public EAttribute getReferencedBean_ReferencedBeanName() {
		return (EAttribute) this.referencedBeanEClass.getEAttributes().get(2);
	}

	/**
	 * Reference index 0 is feature id 3; list of Description.
	 */
	public EReference getReferencedBean_Description() {
		return (EReference) this.referencedBeanEClass.getEReferences().get(0);
	}

	/**
	 * Reference index 1, feature id 4; list of DisplayName.
	 */
	public EReference getReferencedBean_DisplayName() {
		return (EReference) this.referencedBeanEClass.getEReferences().get(1);
	}

	/**
	 * Reference index 2, feature id 5; list of Icon.
	 */
	public EReference getReferencedBean_Icon() {
		return (EReference) this.referencedBeanEClass.getEReferences().get(2);
	}

	/**
	 * Returns class id 40, element supported-component-type, held in Renderer's
	 * supportedComponentType list.
	 */
	public EClass getSupportedComponentType() {
		return this.supportedComponentTypeEClass;
	}

	/**
	 * Attribute index 0; ID attribute id.
	 */
	public EAttribute getSupportedComponentType_Id() {
		return (EAttribute) this.supportedComponentTypeEClass.getEAttributes()
				.get(0);
	}

	/**
	 * Reference index 0, feature id 1; bounds 1..1, one required ComponentType.
	 */
	public EReference getSupportedComponentType_ComponentType() {
		return (EReference) this.supportedComponentTypeEClass.getEReferences()
				.get(0);
	}

	/**
	 * Reference index 1, feature id 2; unbounded list of AttributeName.
	 */
	public EReference getSupportedComponentType_AttributeName() {
		return (EReference) this.supportedComponentTypeEClass.getEReferences()
				.get(1);
	}

	/**
	 * Returns class id 41, element supported-component-class, held in Renderer's
	 * supportedComponentClass list.
	 */
	public EClass getSupportedComponentClass() {
		return this.supportedComponentClassEClass;
	}

	/**
	 * Attribute index 0; ID attribute id.
	 */
	public EAttribute getSupportedComponentClass_Id() {
		return (EAttribute) this.supportedComponentClassEClass.getEAttributes()
				.get(0);
	}

	/**
	 * Reference index 0, feature id 1; bounds 1..1, one required ComponentClass.
	 */
	public EReference getSupportedComponentClass_ComponentClass() {
		return (EReference) this.supportedComponentClassEClass.getEReferences()
				.get(0);
	}

	/**
	 * Reference index 1, feature id 2; unbounded list of AttributeName.
	 */
	public EReference getSupportedComponentClass_AttributeName() {
		return (EReference) this.supportedComponentClassEClass.getEReferences()
				.get(1);
	}

	/**
	 * Returns class id 42, element renderer-extension, held in Renderer's rendererExtension list.
	 */
	public EClass getRendererExtension() {
		return this.rendererExtensionEClass;
	}

	/**
	 * Attribute index 0; ID attribute id.
	 */
	public EAttribute getRendererExtension_Id() {
		return (EAttribute) this.rendererExtensionEClass.getEAttributes()
				.get(0);
	}

	/**
	 * Reference index 0, feature id 1; EObject-typed containment list, general content.
	 */
	public EReference getRendererExtension_Contents() {
		return (EReference) this.rendererExtensionEClass.getEReferences()
				.get(0);
	}

	/**
	 * Returns class id 43, element renderer, held in RenderKit's renderer list; it has the most
	 * references of any class here apart from FacesConfig.
	 */
	public EClass getRenderer() {
		return this.rendererEClass;
	}

	/**
	 * Attribute index 0; ID attribute id.
	 */
	public EAttribute getRenderer_Id() {
		return (EAttribute) this.rendererEClass.getEAttributes().get(0);
	}

	/**
	 * Attribute index 1; String rendererClass.
	 */
	public EAttribute getRenderer_RendererClass() {
		return (EAttribute) this.rendererEClass.getEAttributes().get(1);
	}

	/**
	 * Attribute index 2; String rendererType.
	 */
	public EAttribute getRenderer_RendererType() {
		return (EAttribute) this.rendererEClass.getEAttributes().get(2);
	}

	/**
	 * Reference index 0 is feature id 3; list of Description.
	 */
	public EReference getRenderer_Description() {
		return (EReference) this.rendererEClass.getEReferences().get(0);
	}

	/**
	 * Reference index 1, feature id 4; list of DisplayName.
	 */
	public EReference getRenderer_DisplayName() {
		return (EReference) this.rendererEClass.getEReferences().get(1);
	}

	/**
	 * Reference index 2, feature id 5; list of Icon.
	 */
	public EReference getRenderer_Icon() {
		return (EReference) this.rendererEClass.getEReferences().get(2);
	}

	/**
	 * Reference index 3, feature id 6; list of Attribute.
	 */
	public EReference getRenderer_Attribute() {
		return (EReference) this.rendererEClass.getEReferences().get(3);
	}

	/**
	 * Reference index 4, feature id 7; list of SupportedComponentType.
	 */
	public EReference getRenderer_SupportedComponentType() {
		return (EReference) this.rendererEClass.getEReferences().get(4);
	}

	/**
	 * Reference index 5, feature id 8; list of SupportedComponentClass.
	 */
	public EReference getRenderer_SupportedComponentClass() {
		return (EReference) this.rendererEClass.getEReferences().get(5);
	}

	/**
	 * Reference index 6, feature id 9, the last feature of class 43; list of RendererExtension.
	 */
	public EReference getRenderer_RendererExtension() {
		return (EReference) this.rendererEClass.getEReferences().get(6);
	}

	/**
	 * Returns class id 44, element render-kit, held in FacesConfig's renderKit list.
	 */
	public EClass getRenderKit() {
		return this.renderKitEClass;
	}

	/**
	 * Attribute index 0; the ID attribute, separate from renderKitId.
	 */
	public EAttribute getRenderKit_Id() {
		return (EAttribute) this.renderKitEClass.getEAttributes().get(0);
	}

	/**
	 * Attribute index 1; String renderKitClass.
	 */
	public EAttribute getRenderKit_RenderKitClass() {
		return (EAttribute) this.renderKitEClass.getEAttributes().get(1);
	}

	/**
	 * Attribute index 2; String renderKitId, a plain String rather than the ID attribute.
	 */
	public EAttribute getRenderKit_RenderKitId() {
		return (EAttribute) this.renderKitEClass.getEAttributes().get(2);
	}

	/**
	 * Reference index 0 is feature id 3; list of Description.
	 */
	public EReference getRenderKit_Description() {
		return (EReference) this.renderKitEClass.getEReferences().get(0);
	}

	/**
	 * Reference index 1, feature id 4; list of DisplayName.
	 */
	public EReference getRenderKit_DisplayName() {
		return (EReference) this.renderKitEClass.getEReferences().get(1);
	}

	/**
	 * Reference index 2, feature id 5; list of Icon.
	 */
	public EReference getRenderKit_Icon() {
		return (EReference) this.renderKitEClass.getEReferences().get(2);
	}

	/**
	 * Reference index 3, feature id 6; unbounded list of Renderer.
	 */
	public EReference getRenderKit_Renderer() {
		return (EReference) this.renderKitEClass.getEReferences().get(3);
	}

	/**
	 * Returns class id 45, element phase-listener, held in Lifecycle's phaseListener list.
	 */
	public EClass getPhaseListener() {
		return this.phaseListenerEClass;
	}

	/**
	 * Index 0; text content as value.
	 */
	public EAttribute getPhaseListener_Value() {
		return (EAttribute) this.phaseListenerEClass.getEAttributes().get(0);
	}

	/**
	 * Index 1; ID attribute id.
	 */
	public EAttribute getPhaseListener_Id() {
		return (EAttribute) this.phaseListenerEClass.getEAttributes().get(1);
	}

	/**
	 * Returns class id 46, element lifecycle, held in FacesConfig's lifecycle list.
	 */
	public EClass getLifecycle() {
		return this.lifecycleEClass;
	}

	/**
	 * Attribute index 0; ID attribute id.
	 */
	public EAttribute getLifecycle_Id() {
		return (EAttribute) this.lifecycleEClass.getEAttributes().get(0);
	}

	/**
	 * Reference index 0, feature id 1; unbounded list of PhaseListener.
	 */
	public EReference getLifecycle_PhaseListener() {
		return (EReference) this.lifecycleEClass.getEReferences().get(0);
	}

	/**
	 * Returns class id 47, element validator, held in FacesConfig's validator list.
	 */
	public EClass getValidator() {
		return this.validatorEClass;
	}

	/**
	 * Attribute index 0; the ID attribute, separate from validatorId.
	 */
	public EAttribute getValidator_Id() {
		return (EAttribute) this.validatorEClass.getEAttributes().get(0);
	}

	/**
	 * Attribute index 1; String validatorClass.
	 */
	public EAttribute getValidator_ValidatorClass() {
		return (EAttribute) this.validatorEClass.getEAttributes().get(1);
	}

	/**
	 * Attribute index 2; String validatorId, not flagged as an ID.
	 */
	public EAttribute getValidator_ValidatorId() {
		return (EAttribute) this.validatorEClass.getEAttributes().get(2);
	}

	/**
	 * Reference index 0 is feature id 3; list of Description.
	 */
	public EReference getValidator_Description() {
		return (EReference) this.validatorEClass.getEReferences().get(0);
	}

	/**
	 * Reference index 1, feature id 4; list of DisplayName.
	 */
	public EReference getValidator_DisplayName() {
		return (EReference) this.validatorEClass.getEReferences().get(1);
	}

	/**
	 * Reference index 2, feature id 5; list of Icon.
	 */
	public EReference getValidator_Icon() {
		return (EReference) this.validatorEClass.getEReferences().get(2);
	}

	/**
	 * Reference index 3, feature id 6; list of Attribute.
	 */
	public EReference getValidator_Attribute() {
		return (EReference) this.validatorEClass.getEReferences().get(3);
	}

	/**
	 * Reference index 4, feature id 7; list of Property.
	 */
	public EReference getValidator_Property() {
		return (EReference) this.validatorEClass.getEReferences().get(4);
	}

	/**
	 * Returns class id 48, element faces-config; no reference in this package points to it, so it
	 * can only be the top of a model.
	 */
	public EClass getFacesConfig() {
		return this.facesConfigEClass;
	}

	/**
	 * Attribute index 0; ID attribute id.
	 */
	public EAttribute getFacesConfig_Id() {
		return (EAttribute) this.facesConfigEClass.getEAttributes().get(0);
	}

	/**
	 * Attribute index 1; the only attribute with a default value and the only one marked
	 * unsettable, so an unset xmlns reads as that default.
	 */
	public EAttribute getFacesConfig_Xmlns() {
		return (EAttribute) this.facesConfigEClass.getEAttributes().get(1);
	}

	/**
	 * Reference index 0 is feature id 2, after id and xmlns; list of Application.
	 */
	public EReference getFacesConfig_Application() {
		return (EReference) this.facesConfigEClass.getEReferences().get(0);
	}

	/**
	 * Reference index 1, feature id 3; list of Factory.
	 */
	public EReference getFacesConfig_Factory() {
		return (EReference) this.facesConfigEClass.getEReferences().get(1);
	}

	/**
	 * Reference index 2, feature id 4; list of Component.
	 */
	public EReference getFacesConfig_Component() {
		return (EReference) this.facesConfigEClass.getEReferences().get(2);
	}

	/**
	 * Reference index 3, feature id 5; list of Converter.
	 */
	public EReference getFacesConfig_Converter() {
		return (EReference) this.facesConfigEClass.getEReferences().get(3);
	}

	/**
	 * Reference index 4, feature id 6; list of ManagedBean.
	 */
	public EReference getFacesConfig_ManagedBean() {
		return (EReference) this.facesConfigEClass.getEReferences().get(4);
	}

	/**
	 * Reference index 5, feature id 7; list of NavigationRule.
	 */
	public EReference getFacesConfig_NavigationRule() {
		return (EReference) this.facesConfigEClass.getEReferences().get(5);
	}

	/**
	 * Reference index 6, feature id 8; list of ReferencedBean.
	 */
	public EReference getFacesConfig_ReferencedBean() {
		return (EReference) this.facesConfigEClass.getEReferences().get(6);
	}

	/**
	 * Reference index 7, feature id 9; list of RenderKit.
	 */
	public EReference getFacesConfig_RenderKit() {
		return (EReference) this.facesConfigEClass.getEReferences().get(7);
	}

	/**
	 * Reference index 8, feature id 10; list of Lifecycle.
	 */
	public EReference getFacesConfig_Lifecycle() {
		return (EReference) this.facesConfigEClass.getEReferences().get(8);
	}

	/**
	 * Reference index 9, feature id 11, the highest feature id in the package; list of Validator.
	 */
	public EReference getFacesConfig_Validator() {
		return (EReference) this.facesConfigEClass.getEReferences().get(9);
	}

	/**
	 * Casts the factory handed to the superclass constructor back to the model's factory type, so
	 * callers can create model objects without a cast of their own.
	 */
	public FacesConfigFactory getFacesConfigFactory() {
		return (FacesConfigFactory) getEFactoryInstance();
	}

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) {
			return;
		}
		// The flag is set before the first class is made rather than after the last one.
		isCreated = true;

		// Create classes and their features, by class id and feature id
		actionListenerEClass = createEClass(0);
		// Each createEAttribute or createEReference call appends to the owner's feature list, so
		// call order fixes the indexes the getters read: here the value attribute becomes
		// attribute index 0 and id becomes index 1.
		createEAttribute(actionListenerEClass, 0);
		createEAttribute(actionListenerEClass, 1);

		// The ten blocks for class ids 1 to 8 and 11 repeat the value-then-id pattern, giving each
		// class two attributes and no references.
		messageBundleEClass = createEClass(1);
		createEAttribute(messageBundleEClass, 0);
		createEAttribute(messageBundleEClass, 1);

		navigationHandlerEClass = createEClass(2);
		createEAttribute(navigationHandlerEClass, 0);
		createEAttribute(navigationHandlerEClass, 1);

		viewHandlerEClass = createEClass(3);
		createEAttribute(viewHandlerEClass, 0);
		createEAttribute(viewHandlerEClass, 1);

		stateManagerEClass = createEClass(4);
		createEAttribute(stateManagerEClass, 0);
		createEAttribute(stateManagerEClass, 1);

		propertyResolverEClass = createEClass(5);
		createEAttribute(propertyResolverEClass, 0);
		createEAttribute(propertyResolverEClass, 1);

		variableResolverEClass = createEClass(6);
		createEAttribute(variableResolverEClass, 0);
		createEAttribute(variableResolverEClass, 1);

		defaultLocaleEClass = createEClass(7);
		createEAttribute(defaultLocaleEClass, 0);
		createEAttribute(defaultLocaleEClass, 1);

		supportedLocaleEClass = createEClass(8);
		createEAttribute(supportedLocaleEClass, 0);
		createEAttribute(supportedLocaleEClass, 1);

		// LocaleConfig is the first class that mixes kinds: feature id 0 is an attribute and ids 1
		// and 2 are references, which getEReferences later exposes as indexes 0 and 1.
		localeConfigEClass = createEClass(9);
		createEAttribute(localeConfigEClass, 0);
		createEReference(localeConfigEClass, 1);
		createEReference(localeConfigEClass, 2);

		// Nine features for Application: id as feature 0 and eight references as features 1 to 8;
		// getApplication_LocaleConfig reads index 7 because only references are counted.
		applicationEClass = createEClass(10);
		createEAttribute(applicationEClass, 0);
		createEReference(applicationEClass, 1);
		createEReference(applicationEClass, 2);
		createEReference(applicationEClass, 3);
		createEReference(applicationEClass, 4);
		createEReference(applicationEClass, 5);
		createEReference(applicationEClass, 6);
		createEReference(applicationEClass, 7);
		createEReference(applicationEClass, 8);

		applicationFactoryEClass = createEClass(11);
		createEAttribute(applicationFactoryEClass, 0);
		createEAttribute(applicationFactoryEClass, 1);

		// Description and DisplayName each get three attributes, created in the order value, id,
		// lang.
		descriptionEClass = createEClass(12);
		createEAttribute(descriptionEClass, 0);
		createEAttribute(descriptionEClass, 1);
		createEAttribute(descriptionEClass, 2);

		displayNameEClass = createEClass(13);
		createEAttribute(displayNameEClass, 0);
		createEAttribute(displayNameEClass, 1);
		createEAttribute(displayNameEClass, 2);

		// Icon's four attributes are created as id, lang, largeIcon, smallIcon, so unlike
		// Description its id sits at index 0.
		iconEClass = createEClass(14);
		createEAttribute(iconEClass, 0);
		createEAttribute(iconEClass, 1);
		createEAttribute(iconEClass, 2);
		createEAttribute(iconEClass, 3);

		attributeNameEClass = createEClass(15);
		createEAttribute(attributeNameEClass, 0);
		createEAttribute(attributeNameEClass, 1);

		// AttributeExtension gets one attribute and one reference; the same pair recurs for
		// PropertyExtension, ComponentExtension and RendererExtension.
		attributeExtensionEClass = createEClass(16);
		createEAttribute(attributeExtensionEClass, 0);
		createEReference(attributeExtensionEClass, 1);

		// Attribute's four attributes take feature ids 0 to 3 and its five references 4 to 8;
		// inserting an attribute here would renumber every later feature id while leaving
		// getEReferences indexes unchanged.
		attributeEClass = createEClass(17);
		createEAttribute(attributeEClass, 0);
		createEAttribute(attributeEClass, 1);
		createEAttribute(attributeEClass, 2);
		createEAttribute(attributeEClass, 3);
		createEReference(attributeEClass, 4);
		createEReference(attributeEClass, 5);
		createEReference(attributeEClass, 6);
		createEReference(attributeEClass, 7);
		createEReference(attributeEClass, 8);

		componentTypeEClass = createEClass(18);
		createEAttribute(componentTypeEClass, 0);
		createEAttribute(componentTypeEClass, 1);

		componentClassEClass = createEClass(19);
		createEAttribute(componentClassEClass, 0);
		createEAttribute(componentClassEClass, 1);

		propertyExtensionEClass = createEClass(20);
		createEAttribute(propertyExtensionEClass, 0);
		createEReference(propertyExtensionEClass, 1);

		// Property creates five attributes first, so its references start at feature id 5.
		propertyEClass = createEClass(21);
		createEAttribute(propertyEClass, 0);
		createEAttribute(propertyEClass, 1);
		createEAttribute(propertyEClass, 2);
		createEAttribute(propertyEClass, 3);
		createEAttribute(propertyEClass, 4);
		createEReference(propertyEClass, 5);
		createEReference(propertyEClass, 6);
		createEReference(propertyEClass, 7);
		createEReference(propertyEClass, 8);

		componentExtensionEClass = createEClass(22);
		createEAttribute(componentExtensionEClass, 0);
		createEReference(componentExtensionEClass, 1);

		// Component has a single attribute, so its eight references run from feature id 1 to 8.
		componentEClass = createEClass(23);
		createEAttribute(componentEClass, 0);
		createEReference(componentEClass, 1);
		createEReference(componentEClass, 2);
		createEReference(componentEClass, 3);
		createEReference(componentEClass, 4);
		createEReference(componentEClass, 5);
		createEReference(componentEClass, 6);
		createEReference(componentEClass, 7);
		createEReference(componentEClass, 8);

		// Converter's attributes fill feature ids 0 to 3 with id last among them, matching
		// getConverter_Id reading attribute index 3.
		converterEClass = createEClass(24);
		createEAttribute(converterEClass, 0);
		createEAttribute(converterEClass, 1);
		createEAttribute(converterEClass, 2);
		createEAttribute(converterEClass, 3);
		createEReference(converterEClass, 4);
		createEReference(converterEClass, 5);
		createEReference(converterEClass, 6);
		createEReference(converterEClass, 7);
		createEReference(converterEClass, 8);

		// Three more value-then-id factory classes, ids 25 to 27.
		facesContextFactoryEClass = createEClass(25);
		createEAttribute(facesContextFactoryEClass, 0);
		createEAttribute(facesContextFactoryEClass, 1);

		lifecycleFactoryEClass = createEClass(26);
		createEAttribute(lifecycleFactoryEClass, 0);
		createEAttribute(lifecycleFactoryEClass, 1);

		renderKitFactoryEClass = createEClass(27);
		createEAttribute(renderKitFactoryEClass, 0);
		createEAttribute(renderKitFactoryEClass, 1);

		// Factory: id plus four references, feature ids 1 to 4, in the same order its getters use.
		factoryEClass = createEClass(28);
		createEAttribute(factoryEClass, 0);
		createEReference(factoryEClass, 1);
		createEReference(factoryEClass, 2);
		createEReference(factoryEClass, 3);
		createEReference(factoryEClass, 4);

		// MapEntry creates four attributes and no references.
		mapEntryEClass = createEClass(29);
		createEAttribute(mapEntryEClass, 0);
		createEAttribute(mapEntryEClass, 1);
		createEAttribute(mapEntryEClass, 2);
		createEAttribute(mapEntryEClass, 3);

		// MapEntries: three attributes, then the mapEntry reference as feature id 3.
		mapEntriesEClass = createEClass(30);
		createEAttribute(mapEntriesEClass, 0);
		createEAttribute(mapEntriesEClass, 1);
		createEAttribute(mapEntriesEClass, 2);
		createEReference(mapEntriesEClass, 3);

		// NullValue has one feature, created as feature id 0.
		nullValueEClass = createEClass(31);
		createEAttribute(nullValueEClass, 0);

		valueEClass = createEClass(32);
		createEAttribute(valueEClass, 0);
		createEAttribute(valueEClass, 1);

		// ListEntries: two attributes, then nullValue and value as references with feature ids 2
		// and 3.
		listEntriesEClass = createEClass(33);
		createEAttribute(listEntriesEClass, 0);
		createEAttribute(listEntriesEClass, 1);
		createEReference(listEntriesEClass, 2);
		createEReference(listEntriesEClass, 3);

		// ManagedProperty has ten features, the most of any class here alongside ManagedBean,
		// Renderer and FacesConfig's twelve.
		managedPropertyEClass = createEClass(34);
		createEAttribute(managedPropertyEClass, 0);
		createEAttribute(managedPropertyEClass, 1);
		createEAttribute(managedPropertyEClass, 2);
		createEAttribute(managedPropertyEClass, 3);
		createEAttribute(managedPropertyEClass, 4);
		createEReference(managedPropertyEClass, 5);
		createEReference(managedPropertyEClass, 6);
		createEReference(managedPropertyEClass, 7);
		createEReference(managedPropertyEClass, 8);
		createEReference(managedPropertyEClass, 9);

		// ManagedBean: four attributes then six references, feature ids 4 to 9.
		managedBeanEClass = createEClass(35);
		createEAttribute(managedBeanEClass, 0);
		createEAttribute(managedBeanEClass, 1);
		createEAttribute(managedBeanEClass, 2);
		createEAttribute(managedBeanEClass, 3);
		createEReference(managedBeanEClass, 4);
		createEReference(managedBeanEClass, 5);
		createEReference(managedBeanEClass, 6);
		createEReference(managedBeanEClass, 7);
		createEReference(managedBeanEClass, 8);
		createEReference(managedBeanEClass, 9);

		// Redirect has one feature, like NullValue.
		redirectEClass = createEClass(36);
		createEAttribute(redirectEClass, 0);

		// NavigationCase: four attributes then four references, the redirect reference last at
		// feature id 7.
		navigationCaseEClass = createEClass(37);
		createEAttribute(navigationCaseEClass, 0);
		createEAttribute(navigationCaseEClass, 1);
		createEAttribute(navigationCaseEClass, 2);
		createEAttribute(navigationCaseEClass, 3);
		createEReference(navigationCaseEClass, 4);
		createEReference(navigationCaseEClass, 5);
		createEReference(navigationCaseEClass, 6);
		createEReference(navigationCaseEClass, 7);

		// NavigationRule: two attributes, so its references begin at feature id 2.
		navigationRuleEClass = createEClass(38);
		createEAttribute(navigationRuleEClass, 0);
		createEAttribute(navigationRuleEClass, 1);
		createEReference(navigationRuleEClass, 2);
		createEReference(navigationRuleEClass, 3);
		createEReference(navigationRuleEClass, 4);
		createEReference(navigationRuleEClass, 5);

		// ReferencedBean: three attributes then three references.
		referencedBeanEClass = createEClass(39);
		createEAttribute(referencedBeanEClass, 0);
		createEAttribute(referencedBeanEClass, 1);
		createEAttribute(referencedBeanEClass, 2);
		createEReference(referencedBeanEClass, 3);
		createEReference(referencedBeanEClass, 4);
		createEReference(referencedBeanEClass, 5);

		// SupportedComponentType and SupportedComponentClass share one layout: id, then two
		// references.
		supportedComponentTypeEClass = createEClass(40);
		createEAttribute(supportedComponentTypeEClass, 0);
		createEReference(supportedComponentTypeEClass, 1);
		createEReference(supportedComponentTypeEClass, 2);

		supportedComponentClassEClass = createEClass(41);
		createEAttribute(supportedComponentClassEClass, 0);
		createEReference(supportedComponentClassEClass, 1);
		createEReference(supportedComponentClassEClass, 2);

		// RendererExtension: id and contents, feature ids 0 and 1.
		rendererExtensionEClass = createEClass(42);
		createEAttribute(rendererExtensionEClass, 0);
		createEReference(rendererExtensionEClass, 1);

		// Renderer: three attributes then seven references, feature ids 3 to 9.
		rendererEClass = createEClass(43);
		createEAttribute(rendererEClass, 0);
		createEAttribute(rendererEClass, 1);
		createEAttribute(rendererEClass, 2);
		createEReference(rendererEClass, 3);
		createEReference(rendererEClass, 4);
		createEReference(rendererEClass, 5);
		createEReference(rendererEClass, 6);
		createEReference(rendererEClass, 7);
		createEReference(rendererEClass, 8);
		createEReference(rendererEClass, 9);

		// RenderKit: three attributes then four references, feature ids 3 to 6.
		renderKitEClass = createEClass(44);
		createEAttribute(renderKitEClass, 0);
		createEAttribute(renderKitEClass, 1);
		createEAttribute(renderKitEClass, 2);
		createEReference(renderKitEClass, 3);
		createEReference(renderKitEClass, 4);
		createEReference(renderKitEClass, 5);
		createEReference(renderKitEClass, 6);

		// PhaseListener: the last value-then-id class, id 45.
		phaseListenerEClass = createEClass(45);
		createEAttribute(phaseListenerEClass, 0);
		createEAttribute(phaseListenerEClass, 1);

		// Lifecycle: id and one reference.
		lifecycleEClass = createEClass(46);
		createEAttribute(lifecycleEClass, 0);
		createEReference(lifecycleEClass, 1);

		// Validator: three attributes then five references, feature ids 3 to 7.
		validatorEClass = createEClass(47);
		createEAttribute(validatorEClass, 0);
		createEAttribute(validatorEClass, 1);
		createEAttribute(validatorEClass, 2);
		createEReference(validatorEClass, 3);
		createEReference(validatorEClass, 4);
		createEReference(validatorEClass, 5);
		createEReference(validatorEClass, 6);
		createEReference(validatorEClass, 7);

		// FacesConfig is created last with class id 48; two attributes then ten references, the
		// largest feature list in the package.
		facesConfigEClass = createEClass(48);
		createEAttribute(facesConfigEClass, 0);
		createEAttribute(facesConfigEClass, 1);
		createEReference(facesConfigEClass, 2);
		createEReference(facesConfigEClass, 3);
		createEReference(facesConfigEClass, 4);
		createEReference(facesConfigEClass, 5);
		createEReference(facesConfigEClass, 6);
		createEReference(facesConfigEClass, 7);
		createEReference(facesConfigEClass, 8);
		createEReference(facesConfigEClass, 9);
		createEReference(facesConfigEClass, 10);
		createEReference(facesConfigEClass, 11);
	}

	/**
	 * Gives every class and feature created by createPackageContents its name, Java interface,
	 * type, bounds and flags, then puts the package into a resource and adds mapping annotations;
	 * it must run after createPackageContents because each feature getter it calls indexes a list
	 * that call filled.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		// Raised before any work, so a later call returns at once even if this one stopped
		// partway.
		isInitialized = true;
		// Name, prefix and namespace URI all use fixed strings; the URI is the same literal that
		// init() looks up in the registry.
		setName("com.ibm.etools.jsf.facesconfig.model");
		setNsPrefix("com.ibm.etools.jsf.facesconfig.model");
		setNsURI("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd");
		// The two false flags mark each class as neither abstract nor an interface, so the factory
		// can instantiate it; the Class argument links the EClass to its generated Java interface.
		initEClass(actionListenerEClass, ActionListener.class, "ActionListener", false, false);
		// Arguments after the name are default null, bounds 0..1, then not transient, not
		// volatile, changeable, not unsettable, not an ID, unique; every value attribute in the
		// package uses this same pattern.
		initEAttribute(getActionListener_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		// The same pattern as value except that the next-to-last flag is true, marking id as the
		// class's ID attribute; every class in the package has one id attribute flagged this way.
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
		// Reference arguments after the name are default null, bounds 0..1, then not transient,
		// not volatile, changeable, containment, no proxy resolving, not unsettable, unique; the
		// third argument, null, means no opposite reference.
		initEReference(getLocaleConfig_DefaultLocale(), getDefaultLocale(), null, "defaultLocale", null, 0, 1, false, false, true, true, false, false, true);
		// Upper bound -1 makes this an unbounded list; because it is a containment, adding a
		// SupportedLocale here takes it out of any other container it was in.
		initEReference(getLocaleConfig_SupportedLocale(), getSupportedLocale(), null, "supportedLocale", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(applicationEClass, Application.class, "Application", false, false);
		initEAttribute(getApplication_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		// All eight Application references are unbounded containment lists, so one Application may
		// hold several handlers or resolvers of each kind.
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
		// lang gets no special flags here; only its annotation below places it in the XML
		// namespace.
		initEAttribute(getDescription_Lang(), ecorePackage.getEString(), "lang", null, 0, 1, false, false, true, false, false, true);
		initEClass(displayNameEClass, DisplayName.class, "DisplayName", false, false);
		initEAttribute(getDisplayName_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getDisplayName_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getDisplayName_Lang(), ecorePackage.getEString(), "lang", null, 0, 1, false, false, true, false, false, true);
		initEClass(iconEClass, Icon.class, "Icon", false, false);
		initEAttribute(getIcon_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getIcon_Lang(), ecorePackage.getEString(), "lang", null, 0, 1, false, false, true, false, false, true);
		// The Icon image attributes are plain optional Strings with no type beyond EString.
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
		// The target type comes from the inherited ecorePackage as EObject, so contents accepts
		// objects from any package, not only this one.
		initEReference(getAttributeExtension_Contents(), ecorePackage.getEObject(), null, "contents", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(attributeEClass, Attribute.class, "Attribute", false, false);
		initEAttribute(getAttribute_AttributeClass(), ecorePackage.getEString(), "attributeClass", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getAttribute_DefaultValue(), ecorePackage.getEString(), "defaultValue", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getAttribute_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getAttribute_SuggestedValue(), ecorePackage.getEString(), "suggestedValue", null, 0, 1, false, false, true, false, false, true);
		initEReference(getAttribute_Description(), getDescription(), null, "description", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getAttribute_DisplayName(), getDisplayName(), null, "displayName", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getAttribute_Icon(), getIcon(), null, "icon", null, 0, -1, false, false, true, true, false, false, true);
		// Lower bound 1 makes attributeName required for an Attribute, while all its other
		// features stay optional.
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
		// The propertyExtension list repeats the containment flags used for every reference here.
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
		// componentType and componentClass are the two required references of Component, each
		// bounded 1..1.
		initEReference(getComponent_ComponentType(), getComponentType(), null, "componentType", null, 1, 1, false, false, true, true, false, false, true);
		initEReference(getComponent_ComponentClass(), getComponentClass(), null, "componentClass", null, 1, 1, false, false, true, true, false, false, true);
		initEReference(getComponent_Attribute(), getAttribute(), null, "attribute", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getComponent_Property(), getProperty(), null, "property", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getComponent_ComponentExtension(), getComponentExtension(), null, "componentExtension", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(converterEClass, Converter.class, "Converter", false, false);
		initEAttribute(getConverter_ConverterClass(), ecorePackage.getEString(), "converterClass", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getConverter_ConverterForClass(), ecorePackage.getEString(), "converterForClass", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getConverter_ConverterId(), ecorePackage.getEString(), "converterId", null, 0, 1, false, false, true, false, false, true);
		// Converter's id is the ID attribute; converterId on the line above is a plain String with
		// the ID flag false.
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
		// Factory's four references are unbounded, so several factories of one kind can appear in
		// the same Factory.
		initEReference(getFactory_ApplicationFactory(), getApplicationFactory(), null, "applicationFactory", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getFactory_FacesContextFactory(), getFacesContextFactory(), null, "facesContextFactory", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getFactory_LifecycleFactory(), getLifecycleFactory(), null, "lifecycleFactory", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getFactory_RenderKitFactory(), getRenderKitFactory(), null, "renderKitFactory", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(mapEntryEClass, MapEntry.class, "MapEntry", false, false);
		initEAttribute(getMapEntry_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getMapEntry_Key(), ecorePackage.getEString(), "key", null, 0, 1, false, false, true, false, false, true);
		// MapEntry's nullValue is typed EString, so it carries text rather than a NullValue
		// object.
		initEAttribute(getMapEntry_NullValue(), ecorePackage.getEString(), "nullValue", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getMapEntry_Value(), ecorePackage.getEString(), "value", null, 0, 1, false, false, true, false, false, true);
		initEClass(mapEntriesEClass, MapEntries.class, "MapEntries", false, false);
		initEAttribute(getMapEntries_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getMapEntries_KeyClass(), ecorePackage.getEString(), "keyClass", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getMapEntries_ValueClass(), ecorePackage.getEString(), "valueClass", null, 0, 1, false, false, true, false, false, true);
		// mapEntry is an unbounded containment list of MapEntry.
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
		// nullValue and value here are separate containment lists, so their relative order is not
		// recorded in one list.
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
		// mapEntries and listEntries use upper bound 1, so each ManagedProperty holds at most one
		// of each.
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
		// managedProperty is unbounded, while the two entry references below are bounded 0..1.
		initEReference(getManagedBean_ManagedProperty(), getManagedProperty(), null, "managedProperty", null, 0, -1, false, false, true, true, false, false, true);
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
		// redirect is bounded 0..1, so a NavigationCase holds at most one Redirect.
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
		// navigationCase is an unbounded containment list.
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
		// componentType is required here, bounded 1..1, as in Component.
		initEReference(getSupportedComponentType_ComponentType(), getComponentType(), null, "componentType", null, 1, 1, false, false, true, true, false, false, true);
		initEReference(getSupportedComponentType_AttributeName(), getAttributeName(), null, "attributeName", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(
			supportedComponentClassEClass,
			SupportedComponentClass.class,
			"SupportedComponentClass",
			false,
			false);
		initEAttribute(getSupportedComponentClass_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		// componentClass is required, bounded 1..1, as in Component.
		initEReference(getSupportedComponentClass_ComponentClass(), getComponentClass(), null, "componentClass", null, 1, 1, false, false, true, true, false, false, true);
		initEReference(getSupportedComponentClass_AttributeName(), getAttributeName(), null, "attributeName", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(
			rendererExtensionEClass,
			RendererExtension.class,
			"RendererExtension",
			false,
			false);
		initEAttribute(getRendererExtension_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		// Another EObject-typed contents list, as for AttributeExtension.
		initEReference(getRendererExtension_Contents(), ecorePackage.getEObject(), null, "contents", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(rendererEClass, Renderer.class, "Renderer", false, false);
		initEAttribute(getRenderer_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		initEAttribute(getRenderer_RendererClass(), ecorePackage.getEString(), "rendererClass", null, 0, 1, false, false, true, false, false, true);
		initEAttribute(getRenderer_RendererType(), ecorePackage.getEString(), "rendererType", null, 0, 1, false, false, true, false, false, true);
		initEReference(getRenderer_Description(), getDescription(), null, "description", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getRenderer_DisplayName(), getDisplayName(), null, "displayName", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getRenderer_Icon(), getIcon(), null, "icon", null, 0, -1, false, false, true, true, false, false, true);
		initEReference(getRenderer_Attribute(), getAttribute(), null, "attribute", null, 0, -1, false, false, true, true, false, false, true);
		// Renderer holds supportedComponentType and supportedComponentClass as separate unbounded
		// lists.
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
		// renderer is an unbounded containment list of Renderer.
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
		// phaseListener is an unbounded containment list.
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
		// Validator ends with the same attribute and property lists as Converter.
		initEReference(getValidator_Property(), getProperty(), null, "property", null, 0, -1, false, false, true, true, false, false, true);
		initEClass(
			facesConfigEClass,
			FacesConfig.class,
			"FacesConfig",
			false,
			false);
		initEAttribute(getFacesConfig_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, true, true);
		// The literal before the bounds is the default value, and the fourth flag is true, making
		// xmlns the only unsettable feature in the package.
		initEAttribute(getFacesConfig_Xmlns(), ecorePackage.getEString(), "xmlns", "http://java.sun.com/JSF/Configuration", 0, 1, false, false, true, true, false, true);
		// FacesConfig's ten references are all unbounded containment lists, so each kind of
		// top-level entry may repeat.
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
		// Creates a resource at the namespace URI holding this package.
		createResource("platform:/resource/com.ibm.etools.jsf/com.ibm.etools.jsf.facesconfig.model.xsd");
		// Runs last so every class and feature it annotates already carries its name and type.
		createXSD2EcoreAnnotations();
	}


	/**
	 * Attaches one annotation, under a single source string, to the package and to each class and
	 * feature; the String arrays are read as key/value pairs, so each has an even length.
	 */
	protected void createXSD2EcoreAnnotations() {
			// Every annotation in the method shares this source key.
			String source = "http:///org/eclipse/emf/mapping/xsd2ecore/XSD2Ecore"; //$NON-NLS-1$
			// Package-level entry: representation schema with a null target namespace.
			addAnnotation(this, source, new String[] {"representation", "schema", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			// A class annotation pairs representation element with the XML element name and a null
			// target namespace, meaning the element is not namespace-qualified.
			addAnnotation(
			  actionListenerEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "action-listener", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// simple-content marks value as the element's text rather than a child element or
			// attribute.
			addAnnotation(
			  getActionListener_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			// The id feature maps to an unqualified XML attribute named id; the same pair of keys
			// is used for id in every class below.
			addAnnotation(
			  getActionListener_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// The value/id classes repeat the same three annotations: element name, simple-content
			// value and id attribute.
			addAnnotation(
			  messageBundleEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "message-bundle", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getMessageBundle_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getMessageBundle_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  navigationHandlerEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "navigation-handler", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationHandler_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getNavigationHandler_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  viewHandlerEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "view-handler", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getViewHandler_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getViewHandler_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  stateManagerEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "state-manager", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getStateManager_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getStateManager_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  propertyResolverEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "property-resolver", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getPropertyResolver_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getPropertyResolver_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  variableResolverEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "variable-resolver", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getVariableResolver_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getVariableResolver_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  defaultLocaleEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "default-locale", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getDefaultLocale_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getDefaultLocale_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  supportedLocaleEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "supported-locale", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getSupportedLocale_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getSupportedLocale_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// For classes with references, each reference gets its own element annotation naming
			// the child element, as in the two below.
			addAnnotation(
			  localeConfigEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "locale-config", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// The child element name matches the contained class's own element name, here
			// default-locale.
			addAnnotation(
			  getLocaleConfig_DefaultLocale(), 
			  source, 
			  new String[] {"representation", "element", "name", "default-locale", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getLocaleConfig_SupportedLocale(), 
			  source, 
			  new String[] {"representation", "element", "name", "supported-locale", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getLocaleConfig_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  applicationEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "application", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// Application's eight references are annotated in feature order, each naming its child
			// element.
			addAnnotation(
			  getApplication_ActionListener(), 
			  source, 
			  new String[] {"representation", "element", "name", "action-listener", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getApplication_MessageBundle(), 
			  source, 
			  new String[] {"representation", "element", "name", "message-bundle", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getApplication_NavigationHandler(), 
			  source, 
			  new String[] {"representation", "element", "name", "navigation-handler", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getApplication_ViewHandler(), 
			  source, 
			  new String[] {"representation", "element", "name", "view-handler", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getApplication_StateManager(), 
			  source, 
			  new String[] {"representation", "element", "name", "state-manager", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getApplication_PropertyResolver(), 
			  source, 
			  new String[] {"representation", "element", "name", "property-resolver", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getApplication_VariableResolver(), 
			  source, 
			  new String[] {"representation", "element", "name", "variable-resolver", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getApplication_LocaleConfig(), 
			  source, 
			  new String[] {"representation", "element", "name", "locale-config", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// id is annotated after the references here; annotation order does not depend on
			// feature order because each annotation is attached to its own feature.
			addAnnotation(
			  getApplication_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  applicationFactoryEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "application-factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getApplicationFactory_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getApplicationFactory_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  descriptionEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getDescription_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getDescription_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// The one case where targetNamespace is not null: lang belongs to the XML namespace,
			// so it maps to a qualified attribute.
			addAnnotation(
			  getDescription_Lang(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "lang", "targetNamespace", "http://www.w3.org/XML/1998/namespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  displayNameEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getDisplayName_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getDisplayName_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// DisplayName's lang uses the same XML namespace as Description's.
			addAnnotation(
			  getDisplayName_Lang(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "lang", "targetNamespace", "http://www.w3.org/XML/1998/namespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  iconEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getIcon_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// Icon's lang follows the same rule.
			addAnnotation(
			  getIcon_Lang(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "lang", "targetNamespace", "http://www.w3.org/XML/1998/namespace"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// largeIcon and smallIcon map to XML attributes named with hyphens, large-icon and
			// small-icon, while the Ecore names are camel case.
			addAnnotation(
			  getIcon_LargeIcon(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "large-icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getIcon_SmallIcon(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "small-icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  attributeNameEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "attribute-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getAttributeName_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getAttributeName_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  attributeExtensionEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "attribute-extension", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// general-content marks contents as taking any content of the extension element.
			addAnnotation(
			  getAttributeExtension_Contents(), 
			  source, 
			  new String[] {"representation", "general-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getAttributeExtension_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  attributeEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "attribute", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getAttribute_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getAttribute_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getAttribute_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// attribute-name is the child element for the required attributeName reference.
			addAnnotation(
			  getAttribute_AttributeName(), 
			  source, 
			  new String[] {"representation", "element", "name", "attribute-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getAttribute_AttributeExtension(), 
			  source, 
			  new String[] {"representation", "element", "name", "attribute-extension", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// Attribute's String features map to XML attributes rather than child elements.
			addAnnotation(
			  getAttribute_AttributeClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "attribute-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getAttribute_DefaultValue(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "default-value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getAttribute_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getAttribute_SuggestedValue(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "suggested-value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  componentTypeEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "component-type", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponentType_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getComponentType_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  componentClassEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "component-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponentClass_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getComponentClass_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  propertyExtensionEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "property-extension", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// PropertyExtension contents uses general-content, as for AttributeExtension.
			addAnnotation(
			  getPropertyExtension_Contents(), 
			  source, 
			  new String[] {"representation", "general-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getPropertyExtension_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  propertyEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "property", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getProperty_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getProperty_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getProperty_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getProperty_PropertyExtension(), 
			  source, 
			  new String[] {"representation", "element", "name", "property-extension", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// Property's defaultValue maps to attribute default-value, the same XML name used in
			// Attribute.
			addAnnotation(
			  getProperty_DefaultValue(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "default-value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getProperty_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getProperty_PropertyClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "property-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getProperty_PropertyName(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "property-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getProperty_SuggestedValue(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "suggested-value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  componentExtensionEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "component-extension", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// ComponentExtension contents is general content as well.
			addAnnotation(
			  getComponentExtension_Contents(), 
			  source, 
			  new String[] {"representation", "general-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getComponentExtension_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  componentEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "component", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponent_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponent_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponent_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// The two required references of Component map to component-type and component-class
			// child elements.
			addAnnotation(
			  getComponent_ComponentType(), 
			  source, 
			  new String[] {"representation", "element", "name", "component-type", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponent_ComponentClass(), 
			  source, 
			  new String[] {"representation", "element", "name", "component-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponent_Attribute(), 
			  source, 
			  new String[] {"representation", "element", "name", "attribute", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponent_Property(), 
			  source, 
			  new String[] {"representation", "element", "name", "property", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponent_ComponentExtension(), 
			  source, 
			  new String[] {"representation", "element", "name", "component-extension", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getComponent_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  converterEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "converter", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getConverter_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getConverter_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getConverter_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getConverter_Attribute(), 
			  source, 
			  new String[] {"representation", "element", "name", "attribute", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getConverter_Property(), 
			  source, 
			  new String[] {"representation", "element", "name", "property", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// Converter's three class and id Strings map to hyphenated XML attribute names.
			addAnnotation(
			  getConverter_ConverterClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "converter-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getConverter_ConverterForClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "converter-for-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getConverter_ConverterId(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "converter-id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getConverter_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  facesContextFactoryEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "faces-context-factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesContextFactory_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getFacesContextFactory_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  lifecycleFactoryEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "lifecycle-factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getLifecycleFactory_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getLifecycleFactory_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  renderKitFactoryEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "render-kit-factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderKitFactory_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getRenderKitFactory_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  factoryEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// Factory's four references name the child elements of the same names as the factory
			// classes.
			addAnnotation(
			  getFactory_ApplicationFactory(), 
			  source, 
			  new String[] {"representation", "element", "name", "application-factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFactory_FacesContextFactory(), 
			  source, 
			  new String[] {"representation", "element", "name", "faces-context-factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFactory_LifecycleFactory(), 
			  source, 
			  new String[] {"representation", "element", "name", "lifecycle-factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFactory_RenderKitFactory(), 
			  source, 
			  new String[] {"representation", "element", "name", "render-kit-factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFactory_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  mapEntryEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "map-entry", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getMapEntry_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getMapEntry_Key(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "key", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// MapEntry's nullValue and value map to XML attributes, not child elements or text.
			addAnnotation(
			  getMapEntry_NullValue(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "null-value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getMapEntry_Value(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  mapEntriesEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "map-entries", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// mapEntry is the child element list of map-entries.
			addAnnotation(
			  getMapEntries_MapEntry(), 
			  source, 
			  new String[] {"representation", "element", "name", "map-entry", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getMapEntries_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getMapEntries_KeyClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "key-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getMapEntries_ValueClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "value-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  nullValueEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "null-value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNullValue_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  valueEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// Value keeps its text as simple content, unlike MapEntry's value attribute.
			addAnnotation(
			  getValue_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getValue_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  listEntriesEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "list-entries", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// ListEntries maps its two lists to child elements null-value and value.
			addAnnotation(
			  getListEntries_NullValue(), 
			  source, 
			  new String[] {"representation", "element", "name", "null-value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getListEntries_Value(), 
			  source, 
			  new String[] {"representation", "element", "name", "value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getListEntries_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getListEntries_ValueClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "value-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  managedPropertyEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "managed-property", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedProperty_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedProperty_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedProperty_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// ManagedProperty's single-valued entry references still map to child elements.
			addAnnotation(
			  getManagedProperty_MapEntries(), 
			  source, 
			  new String[] {"representation", "element", "name", "map-entries", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedProperty_ListEntries(), 
			  source, 
			  new String[] {"representation", "element", "name", "list-entries", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedProperty_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedProperty_NullValue(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "null-value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedProperty_PropertyClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "property-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedProperty_PropertyName(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "property-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// ManagedProperty's value maps to an XML attribute named value.
			addAnnotation(
			  getManagedProperty_Value(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "value", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  managedBeanEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "managed-bean", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_ManagedProperty(), 
			  source, 
			  new String[] {"representation", "element", "name", "managed-property", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_MapEntries(), 
			  source, 
			  new String[] {"representation", "element", "name", "map-entries", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_ListEntries(), 
			  source, 
			  new String[] {"representation", "element", "name", "list-entries", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// ManagedBean's three Strings map to hyphenated XML attributes.
			addAnnotation(
			  getManagedBean_ManagedBeanClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "managed-bean-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_ManagedBeanName(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "managed-bean-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getManagedBean_ManagedBeanScope(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "managed-bean-scope", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  redirectEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "redirect", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRedirect_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  navigationCaseEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "navigation-case", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationCase_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationCase_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationCase_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// redirect maps to a child element, holding the optional Redirect.
			addAnnotation(
			  getNavigationCase_Redirect(), 
			  source, 
			  new String[] {"representation", "element", "name", "redirect", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationCase_FromAction(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "from-action", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationCase_FromOutcome(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "from-outcome", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationCase_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// toViewId maps to the attribute to-view-id.
			addAnnotation(
			  getNavigationCase_ToViewId(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "to-view-id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  navigationRuleEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "navigation-rule", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationRule_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationRule_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationRule_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationRule_NavigationCase(), 
			  source, 
			  new String[] {"representation", "element", "name", "navigation-case", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// fromViewId maps to attribute from-view-id.
			addAnnotation(
			  getNavigationRule_FromViewId(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "from-view-id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getNavigationRule_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  referencedBeanEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "referenced-bean", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getReferencedBean_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getReferencedBean_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getReferencedBean_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getReferencedBean_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// ReferencedBean's class and name Strings map to hyphenated XML attributes.
			addAnnotation(
			  getReferencedBean_ReferencedBeanClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "referenced-bean-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getReferencedBean_ReferencedBeanName(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "referenced-bean-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  supportedComponentTypeEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "supported-component-type", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// SupportedComponentType's required reference maps to a component-type child element.
			addAnnotation(
			  getSupportedComponentType_ComponentType(), 
			  source, 
			  new String[] {"representation", "element", "name", "component-type", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getSupportedComponentType_AttributeName(), 
			  source, 
			  new String[] {"representation", "element", "name", "attribute-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getSupportedComponentType_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  supportedComponentClassEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "supported-component-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// SupportedComponentClass's required reference maps to a component-class child
			// element.
			addAnnotation(
			  getSupportedComponentClass_ComponentClass(), 
			  source, 
			  new String[] {"representation", "element", "name", "component-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getSupportedComponentClass_AttributeName(), 
			  source, 
			  new String[] {"representation", "element", "name", "attribute-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getSupportedComponentClass_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  rendererExtensionEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "renderer-extension", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// RendererExtension contents is general content.
			addAnnotation(
			  getRendererExtension_Contents(), 
			  source, 
			  new String[] {"representation", "general-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getRendererExtension_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  rendererEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "renderer", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_Attribute(), 
			  source, 
			  new String[] {"representation", "element", "name", "attribute", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// Renderer's supported-component lists map to child elements of the same names as
			// their classes.
			addAnnotation(
			  getRenderer_SupportedComponentType(), 
			  source, 
			  new String[] {"representation", "element", "name", "supported-component-type", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_SupportedComponentClass(), 
			  source, 
			  new String[] {"representation", "element", "name", "supported-component-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_RendererExtension(), 
			  source, 
			  new String[] {"representation", "element", "name", "renderer-extension", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_RendererClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "renderer-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderer_RendererType(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "renderer-type", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  renderKitEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "render-kit", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderKit_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderKit_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderKit_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderKit_Renderer(), 
			  source, 
			  new String[] {"representation", "element", "name", "renderer", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderKit_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// RenderKit's class and id Strings map to render-kit-class and render-kit-id
			// attributes.
			addAnnotation(
			  getRenderKit_RenderKitClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "render-kit-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getRenderKit_RenderKitId(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "render-kit-id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  phaseListenerEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "phase-listener", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getPhaseListener_Value(), 
			  source, 
			  new String[] {"representation", "simple-content"}); //$NON-NLS-1$ //$NON-NLS-2$
			addAnnotation(
			  getPhaseListener_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  lifecycleEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "lifecycle", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// phase-listener is Lifecycle's only child element.
			addAnnotation(
			  getLifecycle_PhaseListener(), 
			  source, 
			  new String[] {"representation", "element", "name", "phase-listener", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getLifecycle_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  validatorEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "validator", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getValidator_Description(), 
			  source, 
			  new String[] {"representation", "element", "name", "description", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getValidator_DisplayName(), 
			  source, 
			  new String[] {"representation", "element", "name", "display-name", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getValidator_Icon(), 
			  source, 
			  new String[] {"representation", "element", "name", "icon", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getValidator_Attribute(), 
			  source, 
			  new String[] {"representation", "element", "name", "attribute", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getValidator_Property(), 
			  source, 
			  new String[] {"representation", "element", "name", "property", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getValidator_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// Validator's Strings map to validator-class and validator-id attributes.
			addAnnotation(
			  getValidator_ValidatorClass(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "validator-class", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getValidator_ValidatorId(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "validator-id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// The root element faces-config, with its ten child element lists annotated below.
			addAnnotation(
			  facesConfigEClass, 
			  source, 
			  new String[] {"representation", "element", "name", "faces-config", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_Application(), 
			  source, 
			  new String[] {"representation", "element", "name", "application", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_Factory(), 
			  source, 
			  new String[] {"representation", "element", "name", "factory", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_Component(), 
			  source, 
			  new String[] {"representation", "element", "name", "component", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_Converter(), 
			  source, 
			  new String[] {"representation", "element", "name", "converter", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_ManagedBean(), 
			  source, 
			  new String[] {"representation", "element", "name", "managed-bean", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_NavigationRule(), 
			  source, 
			  new String[] {"representation", "element", "name", "navigation-rule", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_ReferencedBean(), 
			  source, 
			  new String[] {"representation", "element", "name", "referenced-bean", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_RenderKit(), 
			  source, 
			  new String[] {"representation", "element", "name", "render-kit", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_Lifecycle(), 
			  source, 
			  new String[] {"representation", "element", "name", "lifecycle", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_Validator(), 
			  source, 
			  new String[] {"representation", "element", "name", "validator", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			addAnnotation(
			  getFacesConfig_Id(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "id", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			// xmlns is annotated as an ordinary unqualified attribute named xmlns.
			addAnnotation(
			  getFacesConfig_Xmlns(), 
			  source, 
			  new String[] {"representation", "attribute", "name", "xmlns", "targetNamespace", null}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}

	/**
	 * Loads a class by name through Class.forName and turns a ClassNotFoundException into a
	 * NoClassDefFoundError, so a caller gets an unchecked error instead of having to catch a
	 * checked exception.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
