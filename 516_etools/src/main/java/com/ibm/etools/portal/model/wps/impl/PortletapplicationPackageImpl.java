/*
 * Defines the Ecore metamodel for portlet application descriptors, covering portlets, concrete
 * portlets, languages, markups, caching and window-state permissions, all held in a single EMF
 * package object. Callers get that object through init(), which either reuses the package already
 * in the global EPackage registry under the wps.ecore namespace URI or builds a new one. Building
 * runs in two phases: createPackageContents makes the empty classes and their numbered features,
 * then initializePackageContents gives them names, Java interfaces, types and multiplicities. The
 * typed getters find each feature by its position in its class's feature list, so creation order
 * and getter indices must stay in step.
 */
package com.ibm.etools.portal.model.wps.impl;

import com.ibm.etools.portal.model.wps.Allows;
import com.ibm.etools.portal.model.wps.Cache;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.Configure;
import com.ibm.etools.portal.model.wps.ContextParam;
import com.ibm.etools.portal.model.wps.Edit;
import com.ibm.etools.portal.model.wps.Help;
import com.ibm.etools.portal.model.wps.Language;
import com.ibm.etools.portal.model.wps.Markup;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletApp;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.model.wps.PortletapplicationFactory;
import com.ibm.etools.portal.model.wps.PortletapplicationPackage;
import com.ibm.etools.portal.model.wps.Supports;
import com.ibm.etools.portal.model.wps.View;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Besides holding the metamodel, the class extends EPackageImpl, so the protected helpers used
 * below (createEClass, createEAttribute, createEReference, initEClass, initEAttribute,
 * initEReference, createResource) and the inherited ecorePackage field come from that superclass.
 */
public class PortletapplicationPackageImpl extends EPackageImpl implements PortletapplicationPackage {
	/**
	 * Each of these sixteen EClass fields stays null until createPackageContents assigns it
	 * exactly once, so any getter called before that returns null.
	 */
	private EClass allowsEClass = null;
	private EClass cacheEClass = null;
	private EClass concretePortletEClass = null;
	private EClass concretePortletAppEClass = null;
	private EClass configParamEClass = null;
	private EClass configureEClass = null;
	private EClass contextParamEClass = null;
	private EClass editEClass = null;
	private EClass helpEClass = null;
	private EClass languageEClass = null;
	private EClass markupEClass = null;
	private EClass portletEClass = null;
	private EClass portletAppEClass = null;
	private EClass portletAppDefEClass = null;
	private EClass supportsEClass = null;
	private EClass viewEClass = null;
	/**
	 * The constructor is private, so outside code can only get an instance through init(). It
	 * passes the same namespace URI used in init() and initializePackageContents, along with the
	 * shared factory singleton.
	 */
	private PortletapplicationPackageImpl() {
		super("http:///com/ibm/etools/portal/model/wps.ecore", PortletapplicationFactory.eINSTANCE);
	}
	/**
	 * Static flag, set once per class loader, that makes later init() calls skip building and go
	 * straight to the registry.
	 */
	private static boolean isInited = false;
	/**
	 * Repeated calls return the package held in the registry rather than building again. The first
	 * call builds the contents and then initializes them, in that order.
	 */
	public static PortletapplicationPackage init() {
		// This shortcut relies on the registry already holding an EPackage under this URI by the
		// time isInited is true.
		if (isInited)
			return (PortletapplicationPackage) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/portal/model/wps.ecore");
		// If the registry already holds an EPackage for the URI, that entry is cast and reused.
		// Otherwise a fresh instance is created.
		PortletapplicationPackageImpl thePortletapplicationPackage = (PortletapplicationPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/portal/model/wps.ecore") instanceof EPackage ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/portal/model/wps.ecore") : new PortletapplicationPackageImpl());
		// The flag is set before the two build phases, so a call to init() made while those phases
		// are running takes the registry branch and does not start a second build.
		isInited = true;
		// Contents must exist before initialization, because initializePackageContents reads the
		// class fields and the feature getters, and both are still null until this step has run.
		thePortletapplicationPackage.createPackageContents();
		thePortletapplicationPackage.initializePackageContents();
		return thePortletapplicationPackage;
	}
	/**
	 * Returns the class made with classifier ID 0 in createPackageContents. The other feature
	 * getters in this group look up their owner through this method, which makes it the only route
	 * to the stored field.
	 */
	public EClass getAllows() {
		return allowsEClass;
	}
	/**
	 * Feature getters index into the owner's feature list. Because createEAttribute appends in
	 * call order, index 0 here is the first attribute created for allowsEClass, and the following
	 * getters use indices 1 to 5 in the same way.
	 */
	public EAttribute getAllows_Maximized() {
		return (EAttribute) getAllows().getEStructuralFeatures().get(0);
	}
	public EAttribute getAllows_Minimized() {
		return (EAttribute) getAllows().getEStructuralFeatures().get(1);
	}
	public EAttribute getAllows_Detached() {
		return (EAttribute) getAllows().getEStructuralFeatures().get(2);
	}
	public EAttribute getAllows_Moving() {
		return (EAttribute) getAllows().getEStructuralFeatures().get(3);
	}
	public EAttribute getAllows_Resizing() {
		return (EAttribute) getAllows().getEStructuralFeatures().get(4);
	}
	public EAttribute getAllows_Closed() {
		return (EAttribute) getAllows().getEStructuralFeatures().get(5);
	}
	public EClass getCache() {
		return cacheEClass;
	}
	/**
	 * Cache has two attributes, created at positions 0 and 1. Both are declared later with lower
	 * bound 1 and upper bound 1, which makes them required single values.
	 */
	public EAttribute getCache_Expires() {
		return (EAttribute) getCache().getEStructuralFeatures().get(0);
	}
	public EAttribute getCache_Shared() {
		return (EAttribute) getCache().getEStructuralFeatures().get(1);
	}
	public EClass getConcretePortlet() {
		return concretePortletEClass;
	}
	/**
	 * For ConcretePortlet the two references, languages and configParams, were created first at
	 * positions 0 and 1. The attributes follow at positions 2 to 5, which explains why
	 * getConcretePortlet_Id uses index 2.
	 */
	public EReference getConcretePortlet_Languages() {
		return (EReference) getConcretePortlet().getEStructuralFeatures().get(0);
	}
	public EReference getConcretePortlet_ConfigParams() {
		return (EReference) getConcretePortlet().getEStructuralFeatures().get(1);
	}
	public EAttribute getConcretePortlet_Id() {
		return (EAttribute) getConcretePortlet().getEStructuralFeatures().get(2);
	}
	public EAttribute getConcretePortlet_Href() {
		return (EAttribute) getConcretePortlet().getEStructuralFeatures().get(3);
	}
	public EAttribute getConcretePortlet_PortletName() {
		return (EAttribute) getConcretePortlet().getEStructuralFeatures().get(4);
	}
	public EAttribute getConcretePortlet_DefaultLocale() {
		return (EAttribute) getConcretePortlet().getEStructuralFeatures().get(5);
	}
	public EClass getConcretePortletApp() {
		return concretePortletAppEClass;
	}
	/**
	 * ConcretePortletApp has the same layout as ConcretePortlet: two references at positions 0 and
	 * 1, then the uid and portletAppName attributes at positions 2 and 3.
	 */
	public EReference getConcretePortletApp_ContextParams() {
		return (EReference) getConcretePortletApp().getEStructuralFeatures().get(0);
	}
	public EReference getConcretePortletApp_ConcretePortlets() {
		return (EReference) getConcretePortletApp().getEStructuralFeatures().get(1);
	}
	public EAttribute getConcretePortletApp_Uid() {
		return (EAttribute) getConcretePortletApp().getEStructuralFeatures().get(2);
	}
	public EAttribute getConcretePortletApp_PortletAppName() {
		return (EAttribute) getConcretePortletApp().getEStructuralFeatures().get(3);
	}
	public EClass getConfigParam() {
		return configParamEClass;
	}
	public EAttribute getConfigParam_ParamName() {
		return (EAttribute) getConfigParam().getEStructuralFeatures().get(0);
	}
	public EAttribute getConfigParam_ParamValue() {
		return (EAttribute) getConfigParam().getEStructuralFeatures().get(1);
	}
	public EClass getConfigure() {
		return configureEClass;
	}
	public EAttribute getConfigure_Output() {
		return (EAttribute) getConfigure().getEStructuralFeatures().get(0);
	}
	public EClass getContextParam() {
		return contextParamEClass;
	}
	public EAttribute getContextParam_ParamName() {
		return (EAttribute) getContextParam().getEStructuralFeatures().get(0);
	}
	public EAttribute getContextParam_ParamValue() {
		return (EAttribute) getContextParam().getEStructuralFeatures().get(1);
	}
	public EClass getEdit() {
		return editEClass;
	}
	public EAttribute getEdit_Output() {
		return (EAttribute) getEdit().getEStructuralFeatures().get(0);
	}
	public EClass getHelp() {
		return helpEClass;
	}
	public EAttribute getHelp_Output() {
		return (EAttribute) getHelp().getEStructuralFeatures().get(0);
	}
	public EClass getLanguage() {
		return languageEClass;
	}
	public EAttribute getLanguage_Locale() {
		return (EAttribute) getLanguage().getEStructuralFeatures().get(0);
	}
	public EAttribute getLanguage_Title() {
		return (EAttribute) getLanguage().getEStructuralFeatures().get(1);
	}
	public EAttribute getLanguage_TitleShort() {
		return (EAttribute) getLanguage().getEStructuralFeatures().get(2);
	}
	public EAttribute getLanguage_Description() {
		return (EAttribute) getLanguage().getEStructuralFeatures().get(3);
	}
	public EAttribute getLanguage_Keywords() {
		return (EAttribute) getLanguage().getEStructuralFeatures().get(4);
	}
	public EClass getMarkup() {
		return markupEClass;
	}
	/**
	 * The index is 4, not 0, because createPackageContents makes the four Markup references at
	 * positions 0 to 3 before it makes this name attribute.
	 */
	public EAttribute getMarkup_Name() {
		return (EAttribute) getMarkup().getEStructuralFeatures().get(4);
	}
	/**
	 * The Markup getters appear here in a different order from their indices: view is 0, configure
	 * 1, edit 2 and help 3. If createPackageContents is reordered, these numbers must change with
	 * it, or the wrong feature will be cast and returned.
	 */
	public EReference getMarkup_View() {
		return (EReference) getMarkup().getEStructuralFeatures().get(0);
	}
	public EReference getMarkup_Help() {
		return (EReference) getMarkup().getEStructuralFeatures().get(3);
	}
	public EReference getMarkup_Configure() {
		return (EReference) getMarkup().getEStructuralFeatures().get(1);
	}
	public EReference getMarkup_Edit() {
		return (EReference) getMarkup().getEStructuralFeatures().get(2);
	}
	public EClass getPortlet() {
		return portletEClass;
	}
	/**
	 * Portlet makes its references first: cache at 0, allows at 1 and supports at 2. That pushes
	 * the attributes to positions 3 to 7, so id, the first attribute, sits at index 3.
	 */
	public EAttribute getPortlet_Id() {
		return (EAttribute) getPortlet().getEStructuralFeatures().get(3);
	}
	public EAttribute getPortlet_Href() {
		return (EAttribute) getPortlet().getEStructuralFeatures().get(4);
	}
	public EAttribute getPortlet_MajorVersion() {
		return (EAttribute) getPortlet().getEStructuralFeatures().get(5);
	}
	public EAttribute getPortlet_MinorVersion() {
		return (EAttribute) getPortlet().getEStructuralFeatures().get(6);
	}
	public EAttribute getPortlet_PortletName() {
		return (EAttribute) getPortlet().getEStructuralFeatures().get(7);
	}
	public EReference getPortlet_Supports() {
		return (EReference) getPortlet().getEStructuralFeatures().get(2);
	}
	/**
	 * Cache is at index 0 even though its getter comes after the Supports getter in this file.
	 * Only the position in the feature list decides which index to use.
	 */
	public EReference getPortlet_Cache() {
		return (EReference) getPortlet().getEStructuralFeatures().get(0);
	}
	public EReference getPortlet_Allows() {
		return (EReference) getPortlet().getEStructuralFeatures().get(1);
	}
	public EClass getPortletApp() {
		return portletAppEClass;
	}
	public EReference getPortletApp_Portlets() {
		return (EReference) getPortletApp().getEStructuralFeatures().get(0);
	}
	public EAttribute getPortletApp_Uid() {
		return (EAttribute) getPortletApp().getEStructuralFeatures().get(1);
	}
	public EAttribute getPortletApp_MajorVersion() {
		return (EAttribute) getPortletApp().getEStructuralFeatures().get(2);
	}
	public EAttribute getPortletApp_MinorVersion() {
		return (EAttribute) getPortletApp().getEStructuralFeatures().get(3);
	}
	public EAttribute getPortletApp_PortletAppName() {
		return (EAttribute) getPortletApp().getEStructuralFeatures().get(4);
	}
	public EClass getPortletAppDef() {
		return portletAppDefEClass;
	}
	/**
	 * For PortletAppDef, portletApp was created at position 0 and concretePortletApps at position
	 * 1, which is the reverse of the order these getters are listed in.
	 */
	public EReference getPortletAppDef_ConcretePortletApps() {
		return (EReference) getPortletAppDef().getEStructuralFeatures().get(1);
	}
	public EReference getPortletAppDef_PortletApp() {
		return (EReference) getPortletAppDef().getEStructuralFeatures().get(0);
	}
	public EClass getSupports() {
		return supportsEClass;
	}
	public EReference getSupports_Markups() {
		return (EReference) getSupports().getEStructuralFeatures().get(0);
	}
	public EClass getView() {
		return viewEClass;
	}
	public EAttribute getView_Output() {
		return (EAttribute) getView().getEStructuralFeatures().get(0);
	}
	/**
	 * Returns the factory given to the constructor, cast to the typed interface. The cast holds
	 * because the constructor passes PortletapplicationFactory.eINSTANCE.
	 */
	public PortletapplicationFactory getPortletapplicationFactory() {
		return (PortletapplicationFactory) getEFactoryInstance();
	}
	/**
	 * This per-instance guard makes a second call do nothing. Without it, a repeat call would
	 * create a new set of classes and replace the fields, leaving the earlier classes behind.
	 */
	private boolean isCreated = false;
	/**
	 * Builds the skeleton of the package: sixteen classes with classifier IDs 0 to 15, and under
	 * each the features in positional order. Names, types and bounds are still unset after this
	 * step.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		// The flag is set before any work is done, so a re-entrant call during the build also
		// returns at once.
		isCreated = true;
		// Every createEAttribute and createEReference call passes the feature ID, and this number
		// must match the index that the matching getter above reads from the feature list.
		allowsEClass = createEClass(0);
		createEAttribute(allowsEClass, 0);
		createEAttribute(allowsEClass, 1);
		createEAttribute(allowsEClass, 2);
		createEAttribute(allowsEClass, 3);
		createEAttribute(allowsEClass, 4);
		createEAttribute(allowsEClass, 5);
		cacheEClass = createEClass(1);
		createEAttribute(cacheEClass, 0);
		createEAttribute(cacheEClass, 1);
		// Here references come before attributes, so the ConcretePortlet layout is two references
		// at 0 and 1, then four attributes at 2 to 5.
		concretePortletEClass = createEClass(2);
		createEReference(concretePortletEClass, 0);
		createEReference(concretePortletEClass, 1);
		createEAttribute(concretePortletEClass, 2);
		createEAttribute(concretePortletEClass, 3);
		createEAttribute(concretePortletEClass, 4);
		createEAttribute(concretePortletEClass, 5);
		concretePortletAppEClass = createEClass(3);
		createEReference(concretePortletAppEClass, 0);
		createEReference(concretePortletAppEClass, 1);
		createEAttribute(concretePortletAppEClass, 2);
		createEAttribute(concretePortletAppEClass, 3);
		configParamEClass = createEClass(4);
		createEAttribute(configParamEClass, 0);
		createEAttribute(configParamEClass, 1);
		configureEClass = createEClass(5);
		createEAttribute(configureEClass, 0);
		contextParamEClass = createEClass(6);
		createEAttribute(contextParamEClass, 0);
		createEAttribute(contextParamEClass, 1);
		editEClass = createEClass(7);
		createEAttribute(editEClass, 0);
		helpEClass = createEClass(8);
		createEAttribute(helpEClass, 0);
		languageEClass = createEClass(9);
		createEAttribute(languageEClass, 0);
		createEAttribute(languageEClass, 1);
		createEAttribute(languageEClass, 2);
		createEAttribute(languageEClass, 3);
		createEAttribute(languageEClass, 4);
		// Markup is made as four references at 0 to 3 followed by one attribute at 4. This is why
		// getMarkup_Name reads index 4.
		markupEClass = createEClass(10);
		createEReference(markupEClass, 0);
		createEReference(markupEClass, 1);
		createEReference(markupEClass, 2);
		createEReference(markupEClass, 3);
		createEAttribute(markupEClass, 4);
		// Portlet is made as three references at 0 to 2 followed by five attributes at 3 to 7.
		portletEClass = createEClass(11);
		createEReference(portletEClass, 0);
		createEReference(portletEClass, 1);
		createEReference(portletEClass, 2);
		createEAttribute(portletEClass, 3);
		createEAttribute(portletEClass, 4);
		createEAttribute(portletEClass, 5);
		createEAttribute(portletEClass, 6);
		createEAttribute(portletEClass, 7);
		portletAppEClass = createEClass(12);
		createEReference(portletAppEClass, 0);
		createEAttribute(portletAppEClass, 1);
		createEAttribute(portletAppEClass, 2);
		createEAttribute(portletAppEClass, 3);
		createEAttribute(portletAppEClass, 4);
		// PortletAppDef has only references, at positions 0 and 1. Supports and View, made next,
		// each get a single feature at position 0.
		portletAppDefEClass = createEClass(13);
		createEReference(portletAppDefEClass, 0);
		createEReference(portletAppDefEClass, 1);
		supportsEClass = createEClass(14);
		createEReference(supportsEClass, 0);
		viewEClass = createEClass(15);
		createEAttribute(viewEClass, 0);
	}
	private boolean isInitialized = false;
	/**
	 * Fills in the skeleton built by createPackageContents, which must run first. Otherwise the
	 * class fields passed to initEClass are null, and the feature getters fail on a null owner.
	 * The guard below makes a repeat call do nothing.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;
		// The package name and namespace prefix are set here. The namespace URI set below matches
		// the one given to the constructor and used for registry lookups in init().
		setName("wps");
		setNsPrefix("com.ibm.etools.portal.model.wps");
		setNsURI("http:///com/ibm/etools/portal/model/wps.ecore");
		// Binds each EClass to its Java interface and name. The two false flags come after those
		// arguments. The features of each class are then initialized through the index-based
		// getters, so each getter's index decides which created feature gets which name.
		initEClass(allowsEClass, Allows.class, "Allows", false, false);
		// Every attribute in this package is an EString with a null default value. The fifth and
		// sixth arguments are the lower and upper bounds: here 0 and 1 make maximized optional and
		// single-valued.
		initEAttribute(getAllows_Maximized(), ecorePackage.getEString(), "maximized", null, 0, 1, false, false, true, false, false, true, false);
		initEAttribute(getAllows_Minimized(), ecorePackage.getEString(), "minimized", null, 0, 1, false, false, true, false, false, true, false);
		initEAttribute(getAllows_Detached(), ecorePackage.getEString(), "detached", null, 0, 1, false, false, true, false, false, true, false);
		initEAttribute(getAllows_Moving(), ecorePackage.getEString(), "moving", null, 0, 1, false, false, true, false, false, true, false);
		initEAttribute(getAllows_Resizing(), ecorePackage.getEString(), "resizing", null, 0, 1, false, false, true, false, false, true, false);
		initEAttribute(getAllows_Closed(), ecorePackage.getEString(), "closed", null, 0, 1, false, false, true, false, false, true, false);
		initEClass(cacheEClass, Cache.class, "Cache", false, false);
		// Bounds of 1 and 1 make expires required, in contrast to the optional 0 to 1 attributes
		// of Allows above.
		initEAttribute(getCache_Expires(), ecorePackage.getEString(), "expires", null, 1, 1, false, false, true, false, false, true, false);
		initEAttribute(getCache_Shared(), ecorePackage.getEString(), "shared", null, 1, 1, false, false, true, false, false, true, false);
		initEClass(concretePortletEClass, ConcretePortlet.class, "ConcretePortlet", false, false);
		// For references, the third argument null means no opposite end is declared. Bounds of 1
		// and -1 mean at least one language with no upper limit, because -1 is Ecore's unbounded
		// multiplicity. configParams on the next line uses 0 and -1, so it may be empty.
		initEReference(getConcretePortlet_Languages(), getLanguage(), null, "languages", null, 1, -1, false, false, true, true, false, false, true, false);
		initEReference(getConcretePortlet_ConfigParams(), getConfigParam(), null, "configParams", null, 0, -1, false, false, true, true, false, false, true, false);
		initEAttribute(getConcretePortlet_Id(), ecorePackage.getEString(), "id", null, 0, 1, false, false, true, false, false, true, false);
		initEAttribute(getConcretePortlet_Href(), ecorePackage.getEString(), "href", null, 1, 1, false, false, true, false, false, true, false);
		initEAttribute(getConcretePortlet_PortletName(), ecorePackage.getEString(), "portletName", null, 1, 1, false, false, true, false, false, true, false);
		initEAttribute(getConcretePortlet_DefaultLocale(), ecorePackage.getEString(), "defaultLocale", null, 1, 1, false, false, true, false, false, true, false);
		initEClass(concretePortletAppEClass, ConcretePortletApp.class, "ConcretePortletApp", false, false);
		initEReference(getConcretePortletApp_ContextParams(), getContextParam(), null, "contextParams", null, 0, -1, false, false, true, true, false, false, true, false);
		initEReference(getConcretePortletApp_ConcretePortlets(), getConcretePortlet(), null, "concretePortlets", null, 1, -1, false, false, true, true, false, false, true, false);
		initEAttribute(getConcretePortletApp_Uid(), ecorePackage.getEString(), "uid", null, 1, 1, false, false, true, false, false, true, false);
		initEAttribute(getConcretePortletApp_PortletAppName(), ecorePackage.getEString(), "portletAppName", null, 1, 1, false, false, true, false, false, true, false);
		initEClass(configParamEClass, ConfigParam.class, "ConfigParam", false, false);
		initEAttribute(getConfigParam_ParamName(), ecorePackage.getEString(), "paramName", null, 1, 1, false, false, true, false, false, true, false);
		initEAttribute(getConfigParam_ParamValue(), ecorePackage.getEString(), "paramValue", null, 1, 1, false, false, true, false, false, true, false);
		initEClass(configureEClass, Configure.class, "Configure", false, false);
		initEAttribute(getConfigure_Output(), ecorePackage.getEString(), "output", null, 0, 1, false, false, true, false, false, true, false);
		initEClass(contextParamEClass, ContextParam.class, "ContextParam", false, false);
		initEAttribute(getContextParam_ParamName(), ecorePackage.getEString(), "paramName", null, 1, 1, false, false, true, false, false, true, false);
		initEAttribute(getContextParam_ParamValue(), ecorePackage.getEString(), "paramValue", null, 1, 1, false, false, true, false, false, true, false);
		initEClass(editEClass, Edit.class, "Edit", false, false);
		initEAttribute(getEdit_Output(), ecorePackage.getEString(), "output", null, 0, 1, false, false, true, false, false, true, false);
		initEClass(helpEClass, Help.class, "Help", false, false);
		initEAttribute(getHelp_Output(), ecorePackage.getEString(), "output", null, 0, 1, false, false, true, false, false, true, false);
		initEClass(languageEClass, Language.class, "Language", false, false);
		initEAttribute(getLanguage_Locale(), ecorePackage.getEString(), "locale", null, 1, 1, false, false, true, false, false, true, false);
		initEAttribute(getLanguage_Title(), ecorePackage.getEString(), "title", null, 1, 1, false, false, true, false, false, true, false);
		initEAttribute(getLanguage_TitleShort(), ecorePackage.getEString(), "titleShort", null, 0, 1, false, false, true, false, false, true, false);
		initEAttribute(getLanguage_Description(), ecorePackage.getEString(), "description", null, 0, 1, false, false, true, false, false, true, false);
		initEAttribute(getLanguage_Keywords(), ecorePackage.getEString(), "keywords", null, 0, 1, false, false, true, false, false, true, false);
		initEClass(markupEClass, Markup.class, "Markup", false, false);
		// A Markup needs exactly one view (bounds 1 to 1), while configure, edit and help are
		// optional single references (0 to 1). Each points to its own small class that holds one
		// optional output string.
		initEReference(getMarkup_View(), getView(), null, "view", null, 1, 1, false, false, true, true, false, false, true, false);
		initEReference(getMarkup_Configure(), getConfigure(), null, "configure", null, 0, 1, false, false, true, true, false, false, true, false);
		initEReference(getMarkup_Edit(), getEdit(), null, "edit", null, 0, 1, false, false, true, true, false, false, true, false);
		initEReference(getMarkup_Help(), getHelp(), null, "help", null, 0, 1, false, false, true, true, false, false, true, false);
		initEAttribute(getMarkup_Name(), ecorePackage.getEString(), "name", null, 1, 1, false, false, true, false, false, true, false);
		initEClass(portletEClass, Portlet.class, "Portlet", false, false);
		initEReference(getPortlet_Cache(), getCache(), null, "cache", null, 0, 1, false, false, true, true, false, false, true, false);
		initEReference(getPortlet_Allows(), getAllows(), null, "allows", null, 0, 1, false, false, true, true, false, false, true, false);
		initEReference(getPortlet_Supports(), getSupports(), null, "supports", null, 1, 1, false, false, true, true, false, false, true, false);
		// On Portlet, id, href and portletName are required (1 to 1), while majorVersion and
		// minorVersion are optional (0 to 1). The version attributes are declared as strings, not
		// numbers.
		initEAttribute(getPortlet_Id(), ecorePackage.getEString(), "id", null, 1, 1, false, false, true, false, false, true, false);
		initEAttribute(getPortlet_Href(), ecorePackage.getEString(), "href", null, 1, 1, false, false, true, false, false, true, false);
		initEAttribute(getPortlet_MajorVersion(), ecorePackage.getEString(), "majorVersion", null, 0, 1, false, false, true, false, false, true, false);
		initEAttribute(getPortlet_MinorVersion(), ecorePackage.getEString(), "minorVersion", null, 0, 1, false, false, true, false, false, true, false);
		initEAttribute(getPortlet_PortletName(), ecorePackage.getEString(), "portletName", null, 1, 1, false, false, true, false, false, true, false);
		initEClass(portletAppEClass, PortletApp.class, "PortletApp", false, false);
		initEReference(getPortletApp_Portlets(), getPortlet(), null, "portlets", null, 1, -1, false, false, true, true, false, false, true, false);
		initEAttribute(getPortletApp_Uid(), ecorePackage.getEString(), "uid", null, 1, 1, false, false, true, false, false, true, false);
		initEAttribute(getPortletApp_MajorVersion(), ecorePackage.getEString(), "majorVersion", null, 0, 1, false, false, true, false, false, true, false);
		initEAttribute(getPortletApp_MinorVersion(), ecorePackage.getEString(), "minorVersion", null, 0, 1, false, false, true, false, false, true, false);
		initEAttribute(getPortletApp_PortletAppName(), ecorePackage.getEString(), "portletAppName", null, 1, 1, false, false, true, false, false, true, false);
		initEClass(portletAppDefEClass, PortletAppDef.class, "PortletAppDef", false, false);
		// A PortletAppDef holds exactly one portletApp and at least one concretePortletApp. The
		// Supports reference that follows likewise needs at least one markup.
		initEReference(getPortletAppDef_PortletApp(), getPortletApp(), null, "portletApp", null, 1, 1, false, false, true, true, false, false, true, false);
		initEReference(getPortletAppDef_ConcretePortletApps(), getConcretePortletApp(), null, "concretePortletApps", null, 1, -1, false, false, true, true, false, false, true, false);
		initEClass(supportsEClass, Supports.class, "Supports", false, false);
		initEReference(getSupports_Markups(), getMarkup(), null, "markups", null, 1, -1, false, false, true, true, false, false, true, false);
		initEClass(viewEClass, View.class, "View", false, false);
		initEAttribute(getView_Output(), ecorePackage.getEString(), "output", null, 0, 1, false, false, true, false, false, true, false);
		// This runs last, after every classifier is complete. It creates a resource for the
		// namespace URI to hold the package, so references to the package can be resolved through
		// that URI.
		createResource("http:///com/ibm/etools/portal/model/wps.ecore");
	}
}
