package com.ibm.etools.struts.emf.strutsconfig.impl;

import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Controller;
import com.ibm.etools.struts.emf.strutsconfig.DataSource;
import com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.FormProperty;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.MessageResources;
import com.ibm.etools.struts.emf.strutsconfig.Plugin0;
import com.ibm.etools.struts.emf.strutsconfig.RequestScope;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Runtime metadata for the strutsconfig model: it builds the EClasses, attributes, references and
 * the RequestScope enum, then exposes each by a typed getter. Every feature getter reads a class's
 * own feature list by position, so the order of the create and init calls below is part of the
 * contract.
 */
public class StrutsconfigPackageImpl extends EPackageImpl implements StrutsconfigPackage {
	private EClass actionMappingEClass = null;

	private EClass strutsConfigEClass = null;

	private EClass dataSourceEClass = null;

	private EClass displayableSetPropertyContainerEClass = null;

	private EClass formBeanEClass = null;

	private EClass forwardEClass = null;

	private EClass setPropertyEClass = null;

	private EClass setPropertyContainerEClass = null;

	private EClass exception0EClass = null;

	private EClass formPropertyEClass = null;

	private EClass controllerEClass = null;

	private EClass messageResourcesEClass = null;

	private EClass plugin0EClass = null;

	private EEnum requestScopeEEnum = null;

	/**
	 * Shared across all callers; once set, init() returns the registered package rather than
	 * building a second one.
	 */
	private static boolean isInited = false;

	/**
	 * Private so that instances come only through init(), which fills and freezes the package.
	 */
	private StrutsconfigPackageImpl() {
		// This namespace URI must match the registry lookups in init() and the value given to
		// setNsURI.
		super("http:///strutsconfig.ecore", StrutsconfigFactory.eINSTANCE); //$NON-NLS-1$
	}

	/**
	 * Returns the single package for the namespace URI. If the registry already holds a
	 * StrutsconfigPackageImpl, that instance is reused instead of a new one.
	 */
	public static StrutsconfigPackage init() {
		if (isInited)
			return (StrutsconfigPackage) EPackage.Registry.INSTANCE.getEPackage("http:///strutsconfig.ecore"); //$NON-NLS-1$
		// The registry is checked twice: once for the type and once for the value. A non-matching
		// registry entry leads to a fresh instance rather than a ClassCastException.
		StrutsconfigPackageImpl theStrutsconfigPackage = (StrutsconfigPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http:///strutsconfig.ecore") instanceof StrutsconfigPackageImpl ? EPackage.Registry.INSTANCE //$NON-NLS-1$
				.getEPackage("http:///strutsconfig.ecore") //$NON-NLS-1$
				: new StrutsconfigPackageImpl());
		// Set before the contents are built, so a nested init() call made while the contents are
		// being built returns at once instead of recursing.
		isInited = true;
		// The two phases run in this order because initializePackageContents links classes to one
		// another and to the enum, and all of them must already exist.
		theStrutsconfigPackage.createPackageContents();
		theStrutsconfigPackage.initializePackageContents();
		// Freezing comes last; after this point the metadata is not meant to change.
		theStrutsconfigPackage.freeze();
		return theStrutsconfigPackage;
	}

	/**
	 * Guards createPackageContents so that repeated calls do not add duplicate features.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the empty classes and their features. The number passed to createEAttribute or
	 * createEReference is the feature ID, and it counts inherited features first. For example,
	 * ActionMapping inherits 2 features from SetPropertyContainer and 4 from
	 * DisplayableSetPropertyContainer, so its own features start at ID 6. Within each class, IDs
	 * must rise by one in the same order as the init calls that follow.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;
		// Classifier IDs 0 to 12 are the classes and 13 is the enum. The getters do not depend on
		// these IDs, but the generated interface constants may.
		actionMappingEClass = createEClass(0);
		// Feature IDs 6 to 23 are the 18 attributes, at local positions 0 to 17. For example, ID
		// 17 is local position 11, the one read by getActionMapping_Cancellable.
		createEAttribute(actionMappingEClass, 6);
		createEAttribute(actionMappingEClass, 7);
		createEAttribute(actionMappingEClass, 8);
		createEAttribute(actionMappingEClass, 9);
		createEAttribute(actionMappingEClass, 10);
		createEAttribute(actionMappingEClass, 11);
		createEAttribute(actionMappingEClass, 12);
		createEAttribute(actionMappingEClass, 13);
		createEAttribute(actionMappingEClass, 14);
		createEAttribute(actionMappingEClass, 15);
		createEAttribute(actionMappingEClass, 16);
		createEAttribute(actionMappingEClass, 17);
		createEAttribute(actionMappingEClass, 18);
		createEAttribute(actionMappingEClass, 19);
		createEAttribute(actionMappingEClass, 20);
		createEAttribute(actionMappingEClass, 21);
		createEAttribute(actionMappingEClass, 22);
		createEAttribute(actionMappingEClass, 23);
		// The two containment lists come after the attributes: ID 24 is local position 18
		// (forwards) and ID 25 is local position 19 (exceptions).
		createEReference(actionMappingEClass, 24);
		createEReference(actionMappingEClass, 25);

		// StrutsConfig has no supertype, so its feature IDs equal its local positions, 0 to 9.
		strutsConfigEClass = createEClass(1);
		createEAttribute(strutsConfigEClass, 0);
		createEAttribute(strutsConfigEClass, 1);
		createEReference(strutsConfigEClass, 2);
		createEReference(strutsConfigEClass, 3);
		createEReference(strutsConfigEClass, 4);
		createEReference(strutsConfigEClass, 5);
		createEReference(strutsConfigEClass, 6);
		createEReference(strutsConfigEClass, 7);
		createEReference(strutsConfigEClass, 8);
		createEReference(strutsConfigEClass, 9);

		// DataSource inherits only the 2 SetPropertyContainer features, so its own IDs start at 2.
		dataSourceEClass = createEClass(2);
		createEAttribute(dataSourceEClass, 2);
		createEAttribute(dataSourceEClass, 3);

		// These IDs start at 2 because of the 2 SetPropertyContainer features. Subclasses then add
		// these 4, giving them 6 inherited features.
		displayableSetPropertyContainerEClass = createEClass(3);
		createEAttribute(displayableSetPropertyContainerEClass, 2);
		createEAttribute(displayableSetPropertyContainerEClass, 3);
		createEAttribute(displayableSetPropertyContainerEClass, 4);
		createEAttribute(displayableSetPropertyContainerEClass, 5);

		// FormBean inherits 6 features, so its IDs begin at 6. The formProperties reference (ID 9)
		// is local position 3.
		formBeanEClass = createEClass(4);
		createEAttribute(formBeanEClass, 6);
		createEAttribute(formBeanEClass, 7);
		createEAttribute(formBeanEClass, 8);
		createEReference(formBeanEClass, 9);

		// Forward inherits 6 features. Its 8 attributes use IDs 6 to 13, at local positions 0 to
		// 7.
		forwardEClass = createEClass(5);
		createEAttribute(forwardEClass, 6);
		createEAttribute(forwardEClass, 7);
		createEAttribute(forwardEClass, 8);
		createEAttribute(forwardEClass, 9);
		createEAttribute(forwardEClass, 10);
		createEAttribute(forwardEClass, 11);
		createEAttribute(forwardEClass, 12);
		createEAttribute(forwardEClass, 13);

		// SetProperty has no supertype, so its IDs start at 0.
		setPropertyEClass = createEClass(6);
		createEAttribute(setPropertyEClass, 0);
		createEAttribute(setPropertyEClass, 1);
		createEAttribute(setPropertyEClass, 2);

		// This is the root of the hierarchy. Its className attribute (ID 0) and setProperties list
		// (ID 1) are inherited by every class except SetProperty and StrutsConfig.
		setPropertyContainerEClass = createEClass(7);
		createEAttribute(setPropertyContainerEClass, 0);
		createEReference(setPropertyContainerEClass, 1);

		// Exception0 inherits 6 features, so its 7 attributes use IDs 6 to 12.
		exception0EClass = createEClass(8);
		createEAttribute(exception0EClass, 6);
		createEAttribute(exception0EClass, 7);
		createEAttribute(exception0EClass, 8);
		createEAttribute(exception0EClass, 9);
		createEAttribute(exception0EClass, 10);
		createEAttribute(exception0EClass, 11);
		createEAttribute(exception0EClass, 12);

		// FormProperty inherits 2 features, so its 5 attributes use IDs 2 to 6.
		formPropertyEClass = createEClass(9);
		createEAttribute(formPropertyEClass, 2);
		createEAttribute(formPropertyEClass, 3);
		createEAttribute(formPropertyEClass, 4);
		createEAttribute(formPropertyEClass, 5);
		createEAttribute(formPropertyEClass, 6);

		// Controller inherits 2 features, so its 14 attributes use IDs 2 to 15, at local positions
		// 0 to 13.
		controllerEClass = createEClass(10);
		createEAttribute(controllerEClass, 2);
		createEAttribute(controllerEClass, 3);
		createEAttribute(controllerEClass, 4);
		createEAttribute(controllerEClass, 5);
		createEAttribute(controllerEClass, 6);
		createEAttribute(controllerEClass, 7);
		createEAttribute(controllerEClass, 8);
		createEAttribute(controllerEClass, 9);
		createEAttribute(controllerEClass, 10);
		createEAttribute(controllerEClass, 11);
		createEAttribute(controllerEClass, 12);
		createEAttribute(controllerEClass, 13);
		createEAttribute(controllerEClass, 14);
		createEAttribute(controllerEClass, 15);

		// MessageResources inherits 2 features, so its 4 attributes use IDs 2 to 5.
		messageResourcesEClass = createEClass(11);
		createEAttribute(messageResourcesEClass, 2);
		createEAttribute(messageResourcesEClass, 3);
		createEAttribute(messageResourcesEClass, 4);
		createEAttribute(messageResourcesEClass, 5);

		// Plugin0 declares no features of its own. It carries only the className attribute and the
		// setProperties list it inherits.
		plugin0EClass = createEClass(12);

		// Create enums
		requestScopeEEnum = createEEnum(13);
	}

	/**
	 * Guards initializePackageContents so that supertypes and enum literals are not added twice.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in names, types, bounds and supertypes for the structures made by
	 * createPackageContents, which must run first, or the fields below are still null.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;
		setName("strutsconfig"); //$NON-NLS-1$
		setNsPrefix("strutsconfig"); //$NON-NLS-1$
		setNsURI("http:///strutsconfig.ecore"); //$NON-NLS-1$
		// Supertypes are linked before any initEClass call so that each class's inherited features
		// are known when its own features are initialised.
		actionMappingEClass.getESuperTypes().add(getDisplayableSetPropertyContainer());
		dataSourceEClass.getESuperTypes().add(getSetPropertyContainer());
		displayableSetPropertyContainerEClass.getESuperTypes().add(getSetPropertyContainer());
		formBeanEClass.getESuperTypes().add(getDisplayableSetPropertyContainer());
		forwardEClass.getESuperTypes().add(getDisplayableSetPropertyContainer());
		exception0EClass.getESuperTypes().add(getDisplayableSetPropertyContainer());
		formPropertyEClass.getESuperTypes().add(getSetPropertyContainer());
		controllerEClass.getESuperTypes().add(getSetPropertyContainer());
		messageResourcesEClass.getESuperTypes().add(getSetPropertyContainer());
		plugin0EClass.getESuperTypes().add(getSetPropertyContainer());
		// The features are initialised in the same order they were created. Each getter passed
		// here resolves by local position, so reordering either list would make a getter return
		// the wrong feature.
		initEClass(actionMappingEClass, ActionMapping.class, "ActionMapping", false, false, true); //$NON-NLS-1$
		initEAttribute(getActionMapping_Attribute(), ecorePackage.getEString(), "attribute", null, 0, 1, ActionMapping.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getActionMapping_Forward(), ecorePackage.getEString(), "forward", null, 0, 1, ActionMapping.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getActionMapping_Include(), ecorePackage.getEString(), "include", null, 0, 1, ActionMapping.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getActionMapping_Input(), ecorePackage.getEString(), "input", null, 0, 1, ActionMapping.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getActionMapping_Name(), ecorePackage.getEString(), "name", null, 0, 1, ActionMapping.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getActionMapping_Parameter(), ecorePackage.getEString(), "parameter", null, 0, 1, ActionMapping.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getActionMapping_Path(), ecorePackage.getEString(), "path", null, 0, 1, ActionMapping.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getActionMapping_Prefix(), ecorePackage.getEString(), "prefix", null, 0, 1, ActionMapping.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		// Scope uses the package's own enum rather than a string type, so its values are limited
		// to the literals added at the end of this method.
		initEAttribute(getActionMapping_Scope(), this.getRequestScope(), "scope", null, 0, 1, ActionMapping.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getActionMapping_Suffix(), ecorePackage.getEString(), "suffix", null, 0, 1, ActionMapping.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getActionMapping_Type(), ecorePackage.getEString(), "type", null, 0, 1, ActionMapping.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		// Boolean and int attributes are declared with a null default, so the platform default for
		// the type applies.
		initEAttribute(getActionMapping_Cancellable(), ecorePackage.getEBoolean(), "cancellable", null, 0, 1, ActionMapping.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getActionMapping_Catalog(), ecorePackage.getEString(), "catalog", null, 0, 1, ActionMapping.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getActionMapping_Command(), ecorePackage.getEString(), "command", null, 0, 1, ActionMapping.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getActionMapping_Extends0(), ecorePackage.getEString(), "extends0", null, 0, 1, ActionMapping.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getActionMapping_Default(), ecorePackage.getEBoolean(), "default", null, 0, 1, ActionMapping.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getActionMapping_Validate(), ecorePackage.getEBoolean(), "validate", null, 0, 1, ActionMapping.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getActionMapping_Roles(), ecorePackage.getEString(), "roles", null, 0, 1, ActionMapping.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		// An upper bound of -1 means the list is unbounded. Both lists are containments, so a
		// Forward or Exception0 held here has this mapping as its container.
		initEReference(getActionMapping_Forwards(), this.getForward(), null, "forwards", null, 0, -1, ActionMapping.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getActionMapping_Exceptions(), this.getException0(), null, "exceptions", null, 0, -1, ActionMapping.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(strutsConfigEClass, StrutsConfig.class, "StrutsConfig", false, false, true); //$NON-NLS-1$
		initEAttribute(getStrutsConfig_DisplayName(), ecorePackage.getEString(), "displayName", null, 0, 1, StrutsConfig.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getStrutsConfig_Description(), ecorePackage.getEString(), "description", null, 0, 1, StrutsConfig.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEReference(getStrutsConfig_FormBeans(), this.getFormBean(), null, "formBeans", null, 0, -1, StrutsConfig.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getStrutsConfig_ActionMappings(), this.getActionMapping(), null, "actionMappings", null, 0, -1, StrutsConfig.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getStrutsConfig_DataSources(), this.getDataSource(), null, "dataSources", null, 0, -1, StrutsConfig.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getStrutsConfig_GlobalForwards(), this.getForward(), null, "globalForwards", null, 0, -1, StrutsConfig.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getStrutsConfig_GlobalExceptions(), this.getException0(), null, "globalExceptions", null, 0, -1, StrutsConfig.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		// Controller is the only single-valued reference, with bounds 0..1, so a config holds at
		// most one controller.
		initEReference(getStrutsConfig_Controller(), this.getController(), null, "controller", null, 0, 1, StrutsConfig.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getStrutsConfig_MessageResources(), this.getMessageResources(), null, "messageResources", null, 0, -1, StrutsConfig.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getStrutsConfig_Plugins(), this.getPlugin0(), null, "plugins", null, 0, -1, StrutsConfig.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(dataSourceEClass, DataSource.class, "DataSource", false, false, true); //$NON-NLS-1$
		initEAttribute(getDataSource_Key(), ecorePackage.getEString(), "key", null, 0, 1, DataSource.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getDataSource_Type(), ecorePackage.getEString(), "type", null, 0, 1, DataSource.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$

		// Abstract (the first flag is true). Only its concrete subclasses can be instantiated.
		initEClass(displayableSetPropertyContainerEClass, DisplayableSetPropertyContainer.class, "DisplayableSetPropertyContainer", true, false, true); //$NON-NLS-1$
		initEAttribute(getDisplayableSetPropertyContainer_SmallIcon(), ecorePackage.getEString(), "smallIcon", null, 0, 1, DisplayableSetPropertyContainer.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getDisplayableSetPropertyContainer_LargeIcon(), ecorePackage.getEString(), "largeIcon", null, 0, 1, DisplayableSetPropertyContainer.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getDisplayableSetPropertyContainer_DisplayName(), ecorePackage.getEString(), "displayName", null, 0, 1, DisplayableSetPropertyContainer.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getDisplayableSetPropertyContainer_Description(), ecorePackage.getEString(), "description", null, 0, 1, DisplayableSetPropertyContainer.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$

		initEClass(formBeanEClass, FormBean.class, "FormBean", false, false, true); //$NON-NLS-1$
		initEAttribute(getFormBean_Name(), ecorePackage.getEString(), "name", null, 0, 1, FormBean.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getFormBean_Type(), ecorePackage.getEString(), "type", null, 0, 1, FormBean.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getFormBean_Extends0(), ecorePackage.getEString(), "extends0", null, 0, 1, FormBean.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEReference(getFormBean_FormProperties(), this.getFormProperty(), null, "formProperties", null, 0, -1, FormBean.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(forwardEClass, Forward.class, "Forward", false, false, true); //$NON-NLS-1$
		initEAttribute(getForward_Name(), ecorePackage.getEString(), "name", null, 0, 1, Forward.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getForward_Path(), ecorePackage.getEString(), "path", null, 0, 1, Forward.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getForward_Redirect(), ecorePackage.getEBoolean(), "redirect", null, 0, 1, Forward.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getForward_ContextRelative(), ecorePackage.getEBoolean(), "contextRelative", null, 0, 1, Forward.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getForward_Module(), ecorePackage.getEString(), "module", null, 0, 1, Forward.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getForward_Catalog(), ecorePackage.getEString(), "catalog", null, 0, 1, Forward.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getForward_Command(), ecorePackage.getEString(), "command", null, 0, 1, Forward.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getForward_Extends0(), ecorePackage.getEString(), "extends0", null, 0, 1, Forward.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$

		initEClass(setPropertyEClass, SetProperty.class, "SetProperty", false, false, true); //$NON-NLS-1$
		initEAttribute(getSetProperty_Property(), ecorePackage.getEString(), "property", null, 0, 1, SetProperty.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getSetProperty_Value(), ecorePackage.getEString(), "value", null, 0, 1, SetProperty.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getSetProperty_Key(), ecorePackage.getEString(), "key", null, 0, 1, SetProperty.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$

		// Also abstract. It is the common base that gives every concrete class except SetProperty
		// and StrutsConfig a className and a list of SetProperty children.
		initEClass(setPropertyContainerEClass, SetPropertyContainer.class, "SetPropertyContainer", true, false, true); //$NON-NLS-1$
		initEAttribute(getSetPropertyContainer_ClassName(), ecorePackage.getEString(), "className", null, 0, 1, SetPropertyContainer.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEReference(getSetPropertyContainer_SetProperties(), this.getSetProperty(), null, "setProperties", null, 0, -1, SetPropertyContainer.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(exception0EClass, Exception0.class, "Exception0", false, false, true); //$NON-NLS-1$
		initEAttribute(getException0_Bundle(), ecorePackage.getEString(), "bundle", null, 0, 1, Exception0.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getException0_Handler(), ecorePackage.getEString(), "handler", null, 0, 1, Exception0.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getException0_Key(), ecorePackage.getEString(), "key", null, 0, 1, Exception0.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getException0_Path(), ecorePackage.getEString(), "path", null, 0, 1, Exception0.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getException0_Scope(), this.getRequestScope(), "scope", null, 0, 1, Exception0.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getException0_Type(), ecorePackage.getEString(), "type", null, 0, 1, Exception0.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getException0_Extends0(), ecorePackage.getEString(), "extends0", null, 0, 1, Exception0.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$

		initEClass(formPropertyEClass, FormProperty.class, "FormProperty", false, false, true); //$NON-NLS-1$
		initEAttribute(getFormProperty_Initial(), ecorePackage.getEString(), "initial", null, 0, 1, FormProperty.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getFormProperty_Name(), ecorePackage.getEString(), "name", null, 0, 1, FormProperty.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		// Size is an int, unlike the file-size attributes of Controller, which are strings.
		initEAttribute(getFormProperty_Size(), ecorePackage.getEInt(), "size", null, 0, 1, FormProperty.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getFormProperty_Type(), ecorePackage.getEString(), "type", null, 0, 1, FormProperty.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getFormProperty_Reset(), ecorePackage.getEBoolean(), "reset", null, 0, 1, FormProperty.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$

		initEClass(controllerEClass, Controller.class, "Controller", false, false, true); //$NON-NLS-1$
		initEAttribute(getController_BufferSize(), ecorePackage.getEInt(), "bufferSize", null, 0, 1, Controller.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getController_ContentType(), ecorePackage.getEString(), "contentType", null, 0, 1, Controller.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getController_ForwardPattern(), ecorePackage.getEString(), "forwardPattern", null, 0, 1, Controller.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getController_InputForward(), ecorePackage.getEBoolean(), "inputForward", null, 0, 1, Controller.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getController_Locale(), ecorePackage.getEBoolean(), "locale", null, 0, 1, Controller.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getController_MaxFileSize(), ecorePackage.getEString(), "maxFileSize", null, 0, 1, Controller.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getController_MemFileSize(), ecorePackage.getEString(), "memFileSize", null, 0, 1, Controller.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getController_MultipartClass(), ecorePackage.getEString(), "multipartClass", null, 0, 1, Controller.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getController_Nocache(), ecorePackage.getEBoolean(), "nocache", null, 0, 1, Controller.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getController_PagePattern(), ecorePackage.getEString(), "pagePattern", null, 0, 1, Controller.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getController_ProcessorClass(), ecorePackage.getEString(), "processorClass", null, 0, 1, Controller.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getController_TempDir(), ecorePackage.getEString(), "tempDir", null, 0, 1, Controller.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getController_Catalog(), ecorePackage.getEString(), "catalog", null, 0, 1, Controller.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getController_Command(), ecorePackage.getEString(), "command", null, 0, 1, Controller.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$

		initEClass(messageResourcesEClass, MessageResources.class, "MessageResources", false, false, true); //$NON-NLS-1$
		initEAttribute(getMessageResources_Factory(), ecorePackage.getEString(), "factory", null, 0, 1, MessageResources.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getMessageResources_Key(), ecorePackage.getEString(), "key", null, 0, 1, MessageResources.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getMessageResources_Null0(), ecorePackage.getEBoolean(), "null0", null, 0, 1, MessageResources.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getMessageResources_Parameter(), ecorePackage.getEString(), "parameter", null, 0, 1, MessageResources.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$

		initEClass(plugin0EClass, Plugin0.class, "Plugin0", false, false, true); //$NON-NLS-1$

		// Only two literals are registered, request and session. A scope value outside these has
		// no literal in this enum.
		initEEnum(requestScopeEEnum, RequestScope.class, "RequestScope"); //$NON-NLS-1$
		addEEnumLiteral(requestScopeEEnum, RequestScope.REQUEST_LITERAL);
		addEEnumLiteral(requestScopeEEnum, RequestScope.SESSION_LITERAL);

		// Create resource
		createResource("http:///strutsconfig.ecore"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta-object for class '{@link com.ibm.etools.struts.emf.strutsconfig.ActionMapping <em>Action Mapping</em>}'.
	 * @return the meta-object for class '<em>Action Mapping</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.ActionMapping
	 */
	@Override
	public EClass getActionMapping() {
		return actionMappingEClass;
	}

	/**
	 * Returns the meta-object for the attribute '<em>Attribute</em>'.
	 * @return the meta-object for the attribute '<em>Attribute</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EAttribute getActionMapping_Attribute() {
		// Local position 0, which is feature ID 6 in createPackageContents. Every ActionMapping
		// getter reads its local position, which is the feature ID minus the 6 inherited features.
		return (EAttribute) actionMappingEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Cancellable</em>'.
	 * @return the meta-object for the attribute '<em>Cancellable</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EAttribute getActionMapping_Cancellable() {
		return (EAttribute) actionMappingEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Catalog</em>'.
	 * @return the meta-object for the attribute '<em>Catalog</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EAttribute getActionMapping_Catalog() {
		return (EAttribute) actionMappingEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Command</em>'.
	 * @return the meta-object for the attribute '<em>Command</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EAttribute getActionMapping_Command() {
		return (EAttribute) actionMappingEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Default</em>'.
	 * @return the meta-object for the attribute '<em>Default</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EAttribute getActionMapping_Default() {
		// Local position 15, which is feature ID 21. The getters here are in alphabetical order,
		// not position order, so check the index against the init order.
		return (EAttribute) actionMappingEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * Returns the meta-object for the containment reference list '<em>Exceptions</em>'.
	 * @return the meta-object for the containment reference list '<em>Exceptions</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EReference getActionMapping_Exceptions() {
		// Position 19, which is feature ID 25, the last feature. Exceptions follow forwards
		// (position 18).
		return (EReference) actionMappingEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Extends0</em>'.
	 * @return the meta-object for the attribute '<em>Extends0</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EAttribute getActionMapping_Extends0() {
		return (EAttribute) actionMappingEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Forward</em>'.
	 * @return the meta-object for the attribute '<em>Forward</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EAttribute getActionMapping_Forward() {
		return (EAttribute) actionMappingEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta-object for the containment reference list '<em>Forwards</em>'.
	 * @return the meta-object for the containment reference list '<em>Forwards</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EReference getActionMapping_Forwards() {
		return (EReference) actionMappingEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Include</em>'.
	 * @return the meta-object for the attribute '<em>Include</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EAttribute getActionMapping_Include() {
		return (EAttribute) actionMappingEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Input</em>'.
	 * @return the meta-object for the attribute '<em>Input</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EAttribute getActionMapping_Input() {
		return (EAttribute) actionMappingEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Name</em>'.
	 * @return the meta-object for the attribute '<em>Name</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EAttribute getActionMapping_Name() {
		return (EAttribute) actionMappingEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Parameter</em>'.
	 * @return the meta-object for the attribute '<em>Parameter</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EAttribute getActionMapping_Parameter() {
		return (EAttribute) actionMappingEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Path</em>'.
	 * @return the meta-object for the attribute '<em>Path</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EAttribute getActionMapping_Path() {
		return (EAttribute) actionMappingEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Prefix</em>'.
	 * @return the meta-object for the attribute '<em>Prefix</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EAttribute getActionMapping_Prefix() {
		return (EAttribute) actionMappingEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Roles</em>'.
	 * @return the meta-object for the attribute '<em>Roles</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EAttribute getActionMapping_Roles() {
		return (EAttribute) actionMappingEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Scope</em>'.
	 * @return the meta-object for the attribute '<em>Scope</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EAttribute getActionMapping_Scope() {
		return (EAttribute) actionMappingEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Suffix</em>'.
	 * @return the meta-object for the attribute '<em>Suffix</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EAttribute getActionMapping_Suffix() {
		return (EAttribute) actionMappingEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Type</em>'.
	 * @return the meta-object for the attribute '<em>Type</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EAttribute getActionMapping_Type() {
		return (EAttribute) actionMappingEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Validate</em>'.
	 * @return the meta-object for the attribute '<em>Validate</em>'.
	 * @see #getActionMapping()
	 */
	@Override
	public EAttribute getActionMapping_Validate() {
		return (EAttribute) actionMappingEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Returns the meta-object for class '{@link com.ibm.etools.struts.emf.strutsconfig.Controller <em>Controller</em>}'.
	 * @return the meta-object for class '<em>Controller</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Controller
	 */
	@Override
	public EClass getController() {
		return controllerEClass;
	}

	/**
	 * Returns the meta-object for the attribute '<em>Buffer Size</em>'.
	 * @return the meta-object for the attribute '<em>Buffer Size</em>'.
	 * @see #getController()
	 */
	@Override
	public EAttribute getController_BufferSize() {
		// Controller positions are its feature IDs minus 2. For example, bufferSize is ID 2 at
		// position 0.
		return (EAttribute) controllerEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Catalog</em>'.
	 * @return the meta-object for the attribute '<em>Catalog</em>'.
	 * @see #getController()
	 */
	@Override
	public EAttribute getController_Catalog() {
		return (EAttribute) controllerEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Command</em>'.
	 * @return the meta-object for the attribute '<em>Command</em>'.
	 * @see #getController()
	 */
	@Override
	public EAttribute getController_Command() {
		return (EAttribute) controllerEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Content Type</em>'.
	 * @return the meta-object for the attribute '<em>Content Type</em>'.
	 * @see #getController()
	 */
	@Override
	public EAttribute getController_ContentType() {
		return (EAttribute) controllerEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Forward Pattern</em>'.
	 * @return the meta-object for the attribute '<em>Forward Pattern</em>'.
	 * @see #getController()
	 */
	@Override
	public EAttribute getController_ForwardPattern() {
		return (EAttribute) controllerEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Input Forward</em>'.
	 * @return the meta-object for the attribute '<em>Input Forward</em>'.
	 * @see #getController()
	 */
	@Override
	public EAttribute getController_InputForward() {
		return (EAttribute) controllerEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Locale</em>'.
	 * @return the meta-object for the attribute '<em>Locale</em>'.
	 * @see #getController()
	 */
	@Override
	public EAttribute getController_Locale() {
		return (EAttribute) controllerEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Max File Size</em>'.
	 * @return the meta-object for the attribute '<em>Max File Size</em>'.
	 * @see #getController()
	 */
	@Override
	public EAttribute getController_MaxFileSize() {
		return (EAttribute) controllerEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Mem File Size</em>'.
	 * @return the meta-object for the attribute '<em>Mem File Size</em>'.
	 * @see #getController()
	 */
	@Override
	public EAttribute getController_MemFileSize() {
		return (EAttribute) controllerEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Multipart Class</em>'.
	 * @return the meta-object for the attribute '<em>Multipart Class</em>'.
	 * @see #getController()
	 */
	@Override
	public EAttribute getController_MultipartClass() {
		return (EAttribute) controllerEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Nocache</em>'.
	 * @return the meta-object for the attribute '<em>Nocache</em>'.
	 * @see #getController()
	 */
	@Override
	public EAttribute getController_Nocache() {
		return (EAttribute) controllerEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Page Pattern</em>'.
	 * @return the meta-object for the attribute '<em>Page Pattern</em>'.
	 * @see #getController()
	 */
	@Override
	public EAttribute getController_PagePattern() {
		return (EAttribute) controllerEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Processor Class</em>'.
	 * @return the meta-object for the attribute '<em>Processor Class</em>'.
	 * @see #getController()
	 */
	@Override
	public EAttribute getController_ProcessorClass() {
		return (EAttribute) controllerEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Temp Dir</em>'.
	 * @return the meta-object for the attribute '<em>Temp Dir</em>'.
	 * @see #getController()
	 */
	@Override
	public EAttribute getController_TempDir() {
		return (EAttribute) controllerEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta-object for class '{@link com.ibm.etools.struts.emf.strutsconfig.DataSource <em>Data Source</em>}'.
	 * @return the meta-object for class '<em>Data Source</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.DataSource
	 */
	@Override
	public EClass getDataSource() {
		return dataSourceEClass;
	}

	/**
	 * Returns the meta-object for the attribute '<em>Key</em>'.
	 * @return the meta-object for the attribute '<em>Key</em>'.
	 * @see #getDataSource()
	 */
	@Override
	public EAttribute getDataSource_Key() {
		return (EAttribute) dataSourceEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Type</em>'.
	 * @return the meta-object for the attribute '<em>Type</em>'.
	 * @see #getDataSource()
	 */
	@Override
	public EAttribute getDataSource_Type() {
		return (EAttribute) dataSourceEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta-object for class '{@link com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer <em>Displayable Set Property Container</em>}'.
	 * @return the meta-object for class '<em>Displayable Set Property Container</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer
	 */
	@Override
	public EClass getDisplayableSetPropertyContainer() {
		return displayableSetPropertyContainerEClass;
	}

	/**
	 * Returns the meta-object for the attribute '<em>Description</em>'.
	 * @return the meta-object for the attribute '<em>Description</em>'.
	 * @see #getDisplayableSetPropertyContainer()
	 */
	@Override
	public EAttribute getDisplayableSetPropertyContainer_Description() {
		// Description is position 3, which is feature ID 5. Subclasses see it at the same ID
		// because inherited features come first.
		return (EAttribute) displayableSetPropertyContainerEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Display Name</em>'.
	 * @return the meta-object for the attribute '<em>Display Name</em>'.
	 * @see #getDisplayableSetPropertyContainer()
	 */
	@Override
	public EAttribute getDisplayableSetPropertyContainer_DisplayName() {
		return (EAttribute) displayableSetPropertyContainerEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Large Icon</em>'.
	 * @return the meta-object for the attribute '<em>Large Icon</em>'.
	 * @see #getDisplayableSetPropertyContainer()
	 */
	@Override
	public EAttribute getDisplayableSetPropertyContainer_LargeIcon() {
		return (EAttribute) displayableSetPropertyContainerEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Small Icon</em>'.
	 * @return the meta-object for the attribute '<em>Small Icon</em>'.
	 * @see #getDisplayableSetPropertyContainer()
	 */
	@Override
	public EAttribute getDisplayableSetPropertyContainer_SmallIcon() {
		return (EAttribute) displayableSetPropertyContainerEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta-object for class '{@link com.ibm.etools.struts.emf.strutsconfig.Exception0 <em>Exception</em>}'.
	 * @return the meta-object for class '<em>Exception</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Exception0
	 */
	@Override
	public EClass getException0() {
		return exception0EClass;
	}

	/**
	 * Returns the meta-object for the attribute '<em>Bundle</em>'.
	 * @return the meta-object for the attribute '<em>Bundle</em>'.
	 * @see #getException0()
	 */
	@Override
	public EAttribute getException0_Bundle() {
		return (EAttribute) exception0EClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Extends0</em>'.
	 * @return the meta-object for the attribute '<em>Extends0</em>'.
	 * @see #getException0()
	 */
	@Override
	public EAttribute getException0_Extends0() {
		// Extends0 is the last Exception0 attribute: position 6, which is feature ID 12.
		return (EAttribute) exception0EClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Handler</em>'.
	 * @return the meta-object for the attribute '<em>Handler</em>'.
	 * @see #getException0()
	 */
	@Override
	public EAttribute getException0_Handler() {
		return (EAttribute) exception0EClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Key</em>'.
	 * @return the meta-object for the attribute '<em>Key</em>'.
	 * @see #getException0()
	 */
	@Override
	public EAttribute getException0_Key() {
		return (EAttribute) exception0EClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Path</em>'.
	 * @return the meta-object for the attribute '<em>Path</em>'.
	 * @see #getException0()
	 */
	@Override
	public EAttribute getException0_Path() {
		return (EAttribute) exception0EClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Scope</em>'.
	 * @return the meta-object for the attribute '<em>Scope</em>'.
	 * @see #getException0()
	 */
	@Override
	public EAttribute getException0_Scope() {
		return (EAttribute) exception0EClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Type</em>'.
	 * @return the meta-object for the attribute '<em>Type</em>'.
	 * @see #getException0()
	 */
	@Override
	public EAttribute getException0_Type() {
		return (EAttribute) exception0EClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta-object for class '{@link com.ibm.etools.struts.emf.strutsconfig.FormBean <em>Form Bean</em>}'.
	 * @return the meta-object for class '<em>Form Bean</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.FormBean
	 */
	@Override
	public EClass getFormBean() {
		return formBeanEClass;
	}

	/**
	 * Returns the meta-object for the attribute '<em>Extends0</em>'.
	 * @return the meta-object for the attribute '<em>Extends0</em>'.
	 * @see #getFormBean()
	 */
	@Override
	public EAttribute getFormBean_Extends0() {
		return (EAttribute) formBeanEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta-object for the containment reference list '<em>Form Properties</em>'.
	 * @return the meta-object for the containment reference list '<em>Form Properties</em>'.
	 * @see #getFormBean()
	 */
	@Override
	public EReference getFormBean_FormProperties() {
		// This is the only reference on FormBean. Position 3 is feature ID 9.
		return (EReference) formBeanEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Name</em>'.
	 * @return the meta-object for the attribute '<em>Name</em>'.
	 * @see #getFormBean()
	 */
	@Override
	public EAttribute getFormBean_Name() {
		return (EAttribute) formBeanEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Type</em>'.
	 * @return the meta-object for the attribute '<em>Type</em>'.
	 * @see #getFormBean()
	 */
	@Override
	public EAttribute getFormBean_Type() {
		return (EAttribute) formBeanEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta-object for class '{@link com.ibm.etools.struts.emf.strutsconfig.FormProperty <em>Form Property</em>}'.
	 * @return the meta-object for class '<em>Form Property</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.FormProperty
	 */
	@Override
	public EClass getFormProperty() {
		return formPropertyEClass;
	}

	/**
	 * Returns the meta-object for the attribute '<em>Initial</em>'.
	 * @return the meta-object for the attribute '<em>Initial</em>'.
	 * @see #getFormProperty()
	 */
	@Override
	public EAttribute getFormProperty_Initial() {
		return (EAttribute) formPropertyEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Name</em>'.
	 * @return the meta-object for the attribute '<em>Name</em>'.
	 * @see #getFormProperty()
	 */
	@Override
	public EAttribute getFormProperty_Name() {
		return (EAttribute) formPropertyEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Reset</em>'.
	 * @return the meta-object for the attribute '<em>Reset</em>'.
	 * @see #getFormProperty()
	 */
	@Override
	public EAttribute getFormProperty_Reset() {
		return (EAttribute) formPropertyEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Size</em>'.
	 * @return the meta-object for the attribute '<em>Size</em>'.
	 * @see #getFormProperty()
	 */
	@Override
	public EAttribute getFormProperty_Size() {
		return (EAttribute) formPropertyEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Type</em>'.
	 * @return the meta-object for the attribute '<em>Type</em>'.
	 * @see #getFormProperty()
	 */
	@Override
	public EAttribute getFormProperty_Type() {
		return (EAttribute) formPropertyEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta-object for class '{@link com.ibm.etools.struts.emf.strutsconfig.Forward <em>Forward</em>}'.
	 * @return the meta-object for class '<em>Forward</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Forward
	 */
	@Override
	public EClass getForward() {
		return forwardEClass;
	}

	/**
	 * Returns the meta-object for the attribute '<em>Catalog</em>'.
	 * @return the meta-object for the attribute '<em>Catalog</em>'.
	 * @see #getForward()
	 */
	@Override
	public EAttribute getForward_Catalog() {
		return (EAttribute) forwardEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Command</em>'.
	 * @return the meta-object for the attribute '<em>Command</em>'.
	 * @see #getForward()
	 */
	@Override
	public EAttribute getForward_Command() {
		return (EAttribute) forwardEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Context Relative</em>'.
	 * @return the meta-object for the attribute '<em>Context Relative</em>'.
	 * @see #getForward()
	 */
	@Override
	public EAttribute getForward_ContextRelative() {
		return (EAttribute) forwardEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Extends0</em>'.
	 * @return the meta-object for the attribute '<em>Extends0</em>'.
	 * @see #getForward()
	 */
	@Override
	public EAttribute getForward_Extends0() {
		return (EAttribute) forwardEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Module</em>'.
	 * @return the meta-object for the attribute '<em>Module</em>'.
	 * @see #getForward()
	 */
	@Override
	public EAttribute getForward_Module() {
		return (EAttribute) forwardEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Name</em>'.
	 * @return the meta-object for the attribute '<em>Name</em>'.
	 * @see #getForward()
	 */
	@Override
	public EAttribute getForward_Name() {
		return (EAttribute) forwardEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Path</em>'.
	 * @return the meta-object for the attribute '<em>Path</em>'.
	 * @see #getForward()
	 */
	@Override
	public EAttribute getForward_Path() {
		return (EAttribute) forwardEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Redirect</em>'.
	 * @return the meta-object for the attribute '<em>Redirect</em>'.
	 * @see #getForward()
	 */
	@Override
	public EAttribute getForward_Redirect() {
		return (EAttribute) forwardEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta-object for class '{@link com.ibm.etools.struts.emf.strutsconfig.MessageResources <em>Message Resources</em>}'.
	 * @return the meta-object for class '<em>Message Resources</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.MessageResources
	 */
	@Override
	public EClass getMessageResources() {
		return messageResourcesEClass;
	}

	/**
	 * Returns the meta-object for the attribute '<em>Factory</em>'.
	 * @return the meta-object for the attribute '<em>Factory</em>'.
	 * @see #getMessageResources()
	 */
	@Override
	public EAttribute getMessageResources_Factory() {
		return (EAttribute) messageResourcesEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Key</em>'.
	 * @return the meta-object for the attribute '<em>Key</em>'.
	 * @see #getMessageResources()
	 */
	@Override
	public EAttribute getMessageResources_Key() {
		return (EAttribute) messageResourcesEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Null0</em>'.
	 * @return the meta-object for the attribute '<em>Null0</em>'.
	 * @see #getMessageResources()
	 */
	@Override
	public EAttribute getMessageResources_Null0() {
		return (EAttribute) messageResourcesEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Parameter</em>'.
	 * @return the meta-object for the attribute '<em>Parameter</em>'.
	 * @see #getMessageResources()
	 */
	@Override
	public EAttribute getMessageResources_Parameter() {
		return (EAttribute) messageResourcesEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta-object for class '{@link com.ibm.etools.struts.emf.strutsconfig.Plugin0 <em>Plugin0</em>}'.
	 * @return the meta-object for class '<em>Plugin0</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.Plugin0
	 */
	@Override
	public EClass getPlugin0() {
		return plugin0EClass;
	}

	/**
	 * Returns the meta-object for enum '{@link com.ibm.etools.struts.emf.strutsconfig.RequestScope <em>Request Scope</em>}'.
	 * @return the meta-object for enum '<em>Request Scope</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.RequestScope
	 */
	@Override
	public EEnum getRequestScope() {
		return requestScopeEEnum;
	}

	/**
	 * Returns the meta-object for class '{@link com.ibm.etools.struts.emf.strutsconfig.SetProperty <em>Set Property</em>}'.
	 * @return the meta-object for class '<em>Set Property</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.SetProperty
	 */
	@Override
	public EClass getSetProperty() {
		return setPropertyEClass;
	}

	/**
	 * Returns the meta-object for the attribute '<em>Key</em>'.
	 * @return the meta-object for the attribute '<em>Key</em>'.
	 * @see #getSetProperty()
	 */
	@Override
	public EAttribute getSetProperty_Key() {
		return (EAttribute) setPropertyEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Property</em>'.
	 * @return the meta-object for the attribute '<em>Property</em>'.
	 * @see #getSetProperty()
	 */
	@Override
	public EAttribute getSetProperty_Property() {
		return (EAttribute) setPropertyEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Value</em>'.
	 * @return the meta-object for the attribute '<em>Value</em>'.
	 * @see #getSetProperty()
	 */
	@Override
	public EAttribute getSetProperty_Value() {
		return (EAttribute) setPropertyEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta-object for class '{@link com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer <em>Set Property Container</em>}'.
	 * @return the meta-object for class '<em>Set Property Container</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer
	 */
	@Override
	public EClass getSetPropertyContainer() {
		return setPropertyContainerEClass;
	}

	/**
	 * Returns the meta-object for the attribute '<em>Class Name</em>'.
	 * @return the meta-object for the attribute '<em>Class Name</em>'.
	 * @see #getSetPropertyContainer()
	 */
	@Override
	public EAttribute getSetPropertyContainer_ClassName() {
		return (EAttribute) setPropertyContainerEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta-object for the containment reference list '<em>Set Properties</em>'.
	 * @return the meta-object for the containment reference list '<em>Set Properties</em>'.
	 * @see #getSetPropertyContainer()
	 */
	@Override
	public EReference getSetPropertyContainer_SetProperties() {
		// Position 1 is feature ID 1. Since the class is the root of the hierarchy, subclasses
		// inherit the setProperties list at this same ID.
		return (EReference) setPropertyContainerEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta-object for class '{@link com.ibm.etools.struts.emf.strutsconfig.StrutsConfig <em>Struts Config</em>}'.
	 * @return the meta-object for class '<em>Struts Config</em>'.
	 * @see com.ibm.etools.struts.emf.strutsconfig.StrutsConfig
	 */
	@Override
	public EClass getStrutsConfig() {
		return strutsConfigEClass;
	}

	/**
	 * Returns the meta-object for the containment reference list '<em>Action Mappings</em>'.
	 * @return the meta-object for the containment reference list '<em>Action Mappings</em>'.
	 * @see #getStrutsConfig()
	 */
	@Override
	public EReference getStrutsConfig_ActionMappings() {
		return (EReference) strutsConfigEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta-object for the containment reference '<em>Controller</em>'.
	 * @return the meta-object for the containment reference '<em>Controller</em>'.
	 * @see #getStrutsConfig()
	 */
	@Override
	public EReference getStrutsConfig_Controller() {
		// Position 7. This is a single containment reference, not a list, unlike its neighbours.
		return (EReference) strutsConfigEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta-object for the containment reference list '<em>Data Sources</em>'.
	 * @return the meta-object for the containment reference list '<em>Data Sources</em>'.
	 * @see #getStrutsConfig()
	 */
	@Override
	public EReference getStrutsConfig_DataSources() {
		return (EReference) strutsConfigEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Description</em>'.
	 * @return the meta-object for the attribute '<em>Description</em>'.
	 * @see #getStrutsConfig()
	 */
	@Override
	public EAttribute getStrutsConfig_Description() {
		return (EAttribute) strutsConfigEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta-object for the attribute '<em>Display Name</em>'.
	 * @return the meta-object for the attribute '<em>Display Name</em>'.
	 * @see #getStrutsConfig()
	 */
	@Override
	public EAttribute getStrutsConfig_DisplayName() {
		return (EAttribute) strutsConfigEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta-object for the containment reference list '<em>Form Beans</em>'.
	 * @return the meta-object for the containment reference list '<em>Form Beans</em>'.
	 * @see #getStrutsConfig()
	 */
	@Override
	public EReference getStrutsConfig_FormBeans() {
		return (EReference) strutsConfigEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta-object for the containment reference list '<em>Global Exceptions</em>'.
	 * @return the meta-object for the containment reference list '<em>Global Exceptions</em>'.
	 * @see #getStrutsConfig()
	 */
	@Override
	public EReference getStrutsConfig_GlobalExceptions() {
		return (EReference) strutsConfigEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta-object for the containment reference list '<em>Global Forwards</em>'.
	 * @return the meta-object for the containment reference list '<em>Global Forwards</em>'.
	 * @see #getStrutsConfig()
	 */
	@Override
	public EReference getStrutsConfig_GlobalForwards() {
		return (EReference) strutsConfigEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta-object for the containment reference list '<em>Message Resources</em>'.
	 * @return the meta-object for the containment reference list '<em>Message Resources</em>'.
	 * @see #getStrutsConfig()
	 */
	@Override
	public EReference getStrutsConfig_MessageResources() {
		return (EReference) strutsConfigEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta-object for the containment reference list '<em>Plugins</em>'.
	 * @return the meta-object for the containment reference list '<em>Plugins</em>'.
	 * @see #getStrutsConfig()
	 */
	@Override
	public EReference getStrutsConfig_Plugins() {
		return (EReference) strutsConfigEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 */
	@Override
	public StrutsconfigFactory getStrutsconfigFactory() {
		// The cast holds because the constructor passes StrutsconfigFactory.eINSTANCE as the
		// factory.
		return (StrutsconfigFactory) getEFactoryInstance();
	}

}
