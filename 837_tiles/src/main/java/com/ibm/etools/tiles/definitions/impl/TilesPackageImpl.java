/*
 * Builds the Ecore metadata for the tiles model: eight classes and one enum, with their attributes
 * and containment references. Construction runs in two phases that init drives in order.
 * createPackageContents makes each EClass and its features as numbered slots, then
 * initializePackageContents gives each slot its name, type, bounds and flags and adds the enum
 * literals. The accessor methods find each feature by its position in its class's feature list, so
 * the order of create calls in the first phase fixes the index each accessor reads. The classifier
 * IDs passed to createEClass and createEEnum are the same numbers TilesFactoryImpl switches on.
 */
package com.ibm.etools.tiles.definitions.impl;

import com.ibm.etools.tiles.definitions.Add;
import com.ibm.etools.tiles.definitions.Bean;
import com.ibm.etools.tiles.definitions.ContentType;
import com.ibm.etools.tiles.definitions.Definition;
import com.ibm.etools.tiles.definitions.Item;
import com.ibm.etools.tiles.definitions.Put;
import com.ibm.etools.tiles.definitions.PutList;
import com.ibm.etools.tiles.definitions.SetProperty;
import com.ibm.etools.tiles.definitions.TilesDefinitions;
import com.ibm.etools.tiles.definitions.TilesFactory;
import com.ibm.etools.tiles.definitions.TilesPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class TilesPackageImpl extends EPackageImpl implements TilesPackage {
	/**
	 * Each EClass field stays null until createPackageContents runs; the getters return these
	 * fields directly, so calling them earlier yields null and the feature accessors throw
	 * NullPointerException.
	 */
	private EClass tilesDefinitionsEClass = null;

	private EClass definitionEClass = null;

	private EClass putEClass = null;

	private EClass putListEClass = null;

	private EClass addEClass = null;

	private EClass beanEClass = null;

	private EClass setPropertyEClass = null;


	private EClass itemEClass = null;


	/**
	 * The one data type of the package, created with classifier ID 8, which TilesFactoryImpl
	 * handles only in createFromString and convertToString.
	 */
	private EEnum contentTypeEEnum = null;


	/**
	 * Private so that instances come only through init; the super call passes the namespace URI
	 * and the factory singleton that the package uses to build objects.
	 */
	private TilesPackageImpl() {
		super("http:///tiles.ecore", TilesFactory.eINSTANCE);
	}

	/**
	 * Static, so it records across all instances whether init has already built the package once.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the package, reusing the registered instance if there is one,
	 * otherwise creating, initializing and freezing a new one.
	 */
	public static TilesPackage init() {
		// On later calls the package is looked up in the global registry by namespace URI rather
		// than held in a field.
		if (isInited)
			return (TilesPackage)EPackage.Registry.INSTANCE.getEPackage("http:///tiles.ecore");
		// Reuses a registry entry under the URI only when it is a TilesPackageImpl; any other
		// entry, or none, leads to a new instance.
		TilesPackageImpl theTilesPackage = (TilesPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///tiles.ecore") instanceof TilesPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///tiles.ecore") : new TilesPackageImpl());
		// The flag is set before the contents are built, so a nested call to init during
		// construction takes the early-return branch instead of building a second time.
		isInited = true;
		// The two phases must run in this order, because initializePackageContents reads the
		// EClass fields and feature lists that createPackageContents fills in.
		theTilesPackage.createPackageContents();
		theTilesPackage.initializePackageContents();
		// Freezing comes last, after every feature and literal is in place.
		theTilesPackage.freeze();
		return theTilesPackage;
	}


	public EClass getTilesDefinitions() {
		return tilesDefinitionsEClass;
	}

	public EReference getTilesDefinitions_Definitions() {
		// Index 0 is the only feature createPackageContents adds to this class, and the cast to
		// EReference holds because that slot was made by createEReference.
		return (EReference)tilesDefinitionsEClass.getEStructuralFeatures().get(0);
	}

	public EClass getDefinition() {
		return definitionEClass;
	}

	public EAttribute getDefinition_SmallIcon() {
		// Definition has fourteen features, indexes 0 to 13, in the order they are created; moving
		// a create call in createPackageContents shifts every later index and makes these casts
		// fail or return the wrong feature.
		return (EAttribute)definitionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDefinition_LargeIcon() {
		return (EAttribute)definitionEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDefinition_DisplayName() {
		return (EAttribute)definitionEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDefinition_Description() {
		return (EAttribute)definitionEClass.getEStructuralFeatures().get(3);
	}

	public EReference getDefinition_Puts() {
		// Example: index 4 is the fifth feature created for Definition and the first made with
		// createEReference, so the cast here is to EReference while indexes 0 to 3 are EAttribute.
		return (EReference)definitionEClass.getEStructuralFeatures().get(4);
	}

	public EReference getDefinition_PutLists() {
		return (EReference)definitionEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDefinition_ControllerClass() {
		return (EAttribute)definitionEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDefinition_ControllerUrl() {
		return (EAttribute)definitionEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDefinition_Extends() {
		return (EAttribute)definitionEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getDefinition_Name() {
		return (EAttribute)definitionEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getDefinition_Page() {
		return (EAttribute)definitionEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getDefinition_Path() {
		return (EAttribute)definitionEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getDefinition_Role() {
		return (EAttribute)definitionEClass.getEStructuralFeatures().get(12);
	}

	public EAttribute getDefinition_Template() {
		return (EAttribute)definitionEClass.getEStructuralFeatures().get(13);
	}

	public EClass getPut() {
		return putEClass;
	}

	public EAttribute getPut_Body() {
		// All six of Put's features are attributes, created at indexes 0 to 5.
		return (EAttribute)putEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPut_Content() {
		return (EAttribute)putEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPut_Direct() {
		return (EAttribute)putEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPut_Name() {
		return (EAttribute)putEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getPut_Type() {
		return (EAttribute)putEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getPut_Value() {
		return (EAttribute)putEClass.getEStructuralFeatures().get(5);
	}

	public EClass getPutList() {
		return putListEClass;
	}

	public EReference getPutList_Adds() {
		// PutList lists its four references first, at indexes 0 to 3, and its single attribute,
		// name, last at index 4.
		return (EReference)putListEClass.getEStructuralFeatures().get(0);
	}

	public EReference getPutList_Items() {
		return (EReference)putListEClass.getEStructuralFeatures().get(1);
	}

	public EReference getPutList_Beans() {
		return (EReference)putListEClass.getEStructuralFeatures().get(2);
	}

	public EReference getPutList_PutLists() {
		return (EReference)putListEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getPutList_Name() {
		return (EAttribute)putListEClass.getEStructuralFeatures().get(4);
	}

	public EClass getAdd() {
		return addEClass;
	}

	public EAttribute getAdd_Body() {
		return (EAttribute)addEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAdd_Content() {
		return (EAttribute)addEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAdd_Direct() {
		return (EAttribute)addEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getAdd_Type() {
		return (EAttribute)addEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getAdd_Value() {
		return (EAttribute)addEClass.getEStructuralFeatures().get(4);
	}

	public EClass getBean() {
		return beanEClass;
	}

	public EReference getBean_SetProperties() {
		// Bean puts its reference at index 0 and its attribute at index 1, so the two casts here
		// differ by position.
		return (EReference)beanEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBean_ClassType() {
		return (EAttribute)beanEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSetProperty() {
		return setPropertyEClass;
	}

	public EAttribute getSetProperty_Property() {
		return (EAttribute)setPropertyEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSetProperty_Value() {
		return (EAttribute)setPropertyEClass.getEStructuralFeatures().get(1);
	}

	public EClass getItem() {
		return itemEClass;
	}

	public EAttribute getItem_Body() {
		return (EAttribute)itemEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getItem_ClassType() {
		return (EAttribute)itemEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getItem_Icon() {
		return (EAttribute)itemEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getItem_Link() {
		return (EAttribute)itemEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getItem_Tooltip() {
		return (EAttribute)itemEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getItem_Value() {
		return (EAttribute)itemEClass.getEStructuralFeatures().get(5);
	}

	public EEnum getContentType() {
		return contentTypeEEnum;
	}

	public TilesFactory getTilesFactory() {
		// Casts the package's factory instance, set from TilesFactory.eINSTANCE in the
		// constructor, to the tiles interface.
		return (TilesFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard for createPackageContents, separate from the static isInited flag.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Each createEClass call takes the classifier ID that TilesFactoryImpl.create switches on,
		// and each createEAttribute or createEReference call takes the feature ID that sets its
		// index in the class's feature list; here TilesDefinitions gets one reference at index 0.
		tilesDefinitionsEClass = createEClass(0);
		createEReference(tilesDefinitionsEClass, 0);

		definitionEClass = createEClass(1);
		createEAttribute(definitionEClass, 0);
		createEAttribute(definitionEClass, 1);
		createEAttribute(definitionEClass, 2);
		createEAttribute(definitionEClass, 3);
		// Indexes 4 and 5 are references and break the run of attributes, which is why the
		// accessors for puts and putLists cast to EReference.
		createEReference(definitionEClass, 4);
		createEReference(definitionEClass, 5);
		createEAttribute(definitionEClass, 6);
		createEAttribute(definitionEClass, 7);
		createEAttribute(definitionEClass, 8);
		createEAttribute(definitionEClass, 9);
		createEAttribute(definitionEClass, 10);
		createEAttribute(definitionEClass, 11);
		createEAttribute(definitionEClass, 12);
		createEAttribute(definitionEClass, 13);

		putEClass = createEClass(2);
		createEAttribute(putEClass, 0);
		createEAttribute(putEClass, 1);
		createEAttribute(putEClass, 2);
		createEAttribute(putEClass, 3);
		createEAttribute(putEClass, 4);
		createEAttribute(putEClass, 5);

		putListEClass = createEClass(3);
		createEReference(putListEClass, 0);
		createEReference(putListEClass, 1);
		createEReference(putListEClass, 2);
		createEReference(putListEClass, 3);
		createEAttribute(putListEClass, 4);

		addEClass = createEClass(4);
		createEAttribute(addEClass, 0);
		createEAttribute(addEClass, 1);
		createEAttribute(addEClass, 2);
		createEAttribute(addEClass, 3);
		createEAttribute(addEClass, 4);

		beanEClass = createEClass(5);
		createEReference(beanEClass, 0);
		createEAttribute(beanEClass, 1);

		setPropertyEClass = createEClass(6);
		createEAttribute(setPropertyEClass, 0);
		createEAttribute(setPropertyEClass, 1);

		itemEClass = createEClass(7);
		createEAttribute(itemEClass, 0);
		createEAttribute(itemEClass, 1);
		createEAttribute(itemEClass, 2);
		createEAttribute(itemEClass, 3);
		createEAttribute(itemEClass, 4);
		createEAttribute(itemEClass, 5);

		// The enum is created last, with ID 8; its literals are added only in
		// initializePackageContents.
		contentTypeEEnum = createEEnum(8);
	}

	/**
	 * Precondition: createPackageContents must have run first, because this method does not check
	 * isCreated and works on the EClass fields that method fills.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Name, prefix and namespace URI are set on the package itself; the URI repeats the one
		// given to the constructor and used for the registry lookup in init.
		setName("definitions");
		setNsPrefix("tiles");
		setNsURI("http:///tiles.ecore");

		// initEClass takes isAbstract, isInterface and isGenerated in that order, so each class
		// here is concrete and not an interface, with TilesDefinitions.class bound as its instance
		// class.
		initEClass(tilesDefinitionsEClass, TilesDefinitions.class, "TilesDefinitions", false, false, true);
		// Upper bound -1 means unbounded, so a TilesDefinitions holds zero or more Definitions.
		// The flags, in the order transient, volatile, changeable, containment, resolveProxies,
		// unsettable, unique, derived and ordered, make this a changeable, unique, ordered
		// containment with no proxy resolution and no opposite end.
		initEReference(getTilesDefinitions_Definitions(), this.getDefinition(), null, "definitions", null, 0, -1, TilesDefinitions.class, false, false, true, true, false, false, true, false, true);

		initEClass(definitionEClass, Definition.class, "Definition", false, false, true);
		// For attributes the flags run transient, volatile, changeable, unsettable, ID, unique,
		// derived and ordered, so each string attribute here is optional (bounds 0 to 1),
		// changeable and unsettable, with no default value.
		initEAttribute(getDefinition_SmallIcon(), ecorePackage.getEString(), "smallIcon", null, 0, 1, Definition.class, false, false, true, true, false, true, false, true);
		initEAttribute(getDefinition_LargeIcon(), ecorePackage.getEString(), "largeIcon", null, 0, 1, Definition.class, false, false, true, true, false, true, false, true);
		initEAttribute(getDefinition_DisplayName(), ecorePackage.getEString(), "displayName", null, 0, 1, Definition.class, false, false, true, true, false, true, false, true);
		initEAttribute(getDefinition_Description(), ecorePackage.getEString(), "description", null, 0, 1, Definition.class, false, false, true, true, false, true, false, true);
		// puts and putLists use the same containment flags as definitions, so each contained Put
		// or PutList has this Definition as its container.
		initEReference(getDefinition_Puts(), this.getPut(), null, "puts", null, 0, -1, Definition.class, false, false, true, true, false, false, true, false, true);
		initEReference(getDefinition_PutLists(), this.getPutList(), null, "putLists", null, 0, -1, Definition.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getDefinition_ControllerClass(), ecorePackage.getEString(), "controllerClass", null, 0, 1, Definition.class, false, false, true, true, false, true, false, true);
		initEAttribute(getDefinition_ControllerUrl(), ecorePackage.getEString(), "controllerUrl", null, 0, 1, Definition.class, false, false, true, true, false, true, false, true);
		initEAttribute(getDefinition_Extends(), ecorePackage.getEString(), "extends", null, 0, 1, Definition.class, false, false, true, true, false, true, false, true);
		initEAttribute(getDefinition_Name(), ecorePackage.getEString(), "name", null, 0, 1, Definition.class, false, false, true, true, false, true, false, true);
		initEAttribute(getDefinition_Page(), ecorePackage.getEString(), "page", null, 0, 1, Definition.class, false, false, true, true, false, true, false, true);
		initEAttribute(getDefinition_Path(), ecorePackage.getEString(), "path", null, 0, 1, Definition.class, false, false, true, true, false, true, false, true);
		initEAttribute(getDefinition_Role(), ecorePackage.getEString(), "role", null, 0, 1, Definition.class, false, false, true, true, false, true, false, true);
		initEAttribute(getDefinition_Template(), ecorePackage.getEString(), "template", null, 0, 1, Definition.class, false, false, true, true, false, true, false, true);

		initEClass(putEClass, Put.class, "Put", false, false, true);
		// body differs from the other attributes: lower bound 1 makes it required, and it is given
		// a non-null default literal where the others pass null.
		initEAttribute(getPut_Body(), ecorePackage.getEString(), "body", "", 1, 1, Put.class, false, false, true, true, false, true, false, true);
		initEAttribute(getPut_Content(), ecorePackage.getEString(), "content", null, 0, 1, Put.class, false, false, true, true, false, true, false, true);
		initEAttribute(getPut_Direct(), ecorePackage.getEBoolean(), "direct", null, 0, 1, Put.class, false, false, true, true, false, true, false, true);
		initEAttribute(getPut_Name(), ecorePackage.getEString(), "name", null, 0, 1, Put.class, false, false, true, true, false, true, false, true);
		// type uses this package's own ContentType enum, so its values go through
		// TilesFactoryImpl.createFromString and convertToString when read from or written to text.
		initEAttribute(getPut_Type(), this.getContentType(), "type", null, 0, 1, Put.class, false, false, true, true, false, true, false, true);
		initEAttribute(getPut_Value(), ecorePackage.getEString(), "value", null, 0, 1, Put.class, false, false, true, true, false, true, false, true);

		initEClass(putListEClass, PutList.class, "PutList", false, false, true);
		initEReference(getPutList_Adds(), this.getAdd(), null, "adds", null, 0, -1, PutList.class, false, false, true, true, false, false, true, false, true);
		initEReference(getPutList_Items(), this.getItem(), null, "items", null, 0, -1, PutList.class, false, false, true, true, false, false, true, false, true);
		initEReference(getPutList_Beans(), this.getBean(), null, "beans", null, 0, -1, PutList.class, false, false, true, true, false, false, true, false, true);
		// putLists on PutList refers back to PutList itself, so put lists can nest to any depth as
		// contained children.
		initEReference(getPutList_PutLists(), this.getPutList(), null, "putLists", null, 0, -1, PutList.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getPutList_Name(), ecorePackage.getEString(), "name", null, 0, 1, PutList.class, false, false, true, true, false, true, false, true);

		initEClass(addEClass, Add.class, "Add", false, false, true);
		// Add repeats Put's attribute set without name, so its indexes run 0 to 4 and type sits at
		// index 3 rather than 4.
		initEAttribute(getAdd_Body(), ecorePackage.getEString(), "body", "", 1, 1, Add.class, false, false, true, true, false, true, false, true);
		initEAttribute(getAdd_Content(), ecorePackage.getEString(), "content", null, 0, 1, Add.class, false, false, true, true, false, true, false, true);
		initEAttribute(getAdd_Direct(), ecorePackage.getEBoolean(), "direct", null, 0, 1, Add.class, false, false, true, true, false, true, false, true);
		initEAttribute(getAdd_Type(), this.getContentType(), "type", null, 0, 1, Add.class, false, false, true, true, false, true, false, true);
		initEAttribute(getAdd_Value(), ecorePackage.getEString(), "value", null, 0, 1, Add.class, false, false, true, true, false, true, false, true);

		initEClass(beanEClass, Bean.class, "Bean", false, false, true);
		initEReference(getBean_SetProperties(), this.getSetProperty(), null, "setProperties", null, 0, -1, Bean.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getBean_ClassType(), ecorePackage.getEString(), "classType", null, 0, 1, Bean.class, false, false, true, true, false, true, false, true);

		initEClass(setPropertyEClass, SetProperty.class, "SetProperty", false, false, true);
		initEAttribute(getSetProperty_Property(), ecorePackage.getEString(), "property", null, 0, 1, SetProperty.class, false, false, true, true, false, true, false, true);
		initEAttribute(getSetProperty_Value(), ecorePackage.getEString(), "value", null, 0, 1, SetProperty.class, false, false, true, true, false, true, false, true);

		initEClass(itemEClass, Item.class, "Item", false, false, true);
		// Item's body follows the same required, non-null-default pattern as Put and Add.
		initEAttribute(getItem_Body(), ecorePackage.getEString(), "body", "", 1, 1, Item.class, false, false, true, true, false, true, false, true);
		initEAttribute(getItem_ClassType(), ecorePackage.getEString(), "classType", null, 0, 1, Item.class, false, false, true, true, false, true, false, true);
		initEAttribute(getItem_Icon(), ecorePackage.getEString(), "icon", null, 0, 1, Item.class, false, false, true, true, false, true, false, true);
		initEAttribute(getItem_Link(), ecorePackage.getEString(), "link", null, 0, 1, Item.class, false, false, true, true, false, true, false, true);
		initEAttribute(getItem_Tooltip(), ecorePackage.getEString(), "tooltip", null, 0, 1, Item.class, false, false, true, true, false, true, false, true);
		initEAttribute(getItem_Value(), ecorePackage.getEString(), "value", null, 0, 1, Item.class, false, false, true, true, false, true, false, true);

		initEEnum(contentTypeEEnum, ContentType.class, "ContentType");
		// Literals are added in this order, which sets their positions in the enum's literal list:
		// STRING first, then PAGE, TEMPLATE and DEFINITION.
		addEEnumLiteral(contentTypeEEnum, ContentType.STRING_LITERAL);
		addEEnumLiteral(contentTypeEEnum, ContentType.PAGE_LITERAL);
		addEEnumLiteral(contentTypeEEnum, ContentType.TEMPLATE_LITERAL);
		addEEnumLiteral(contentTypeEEnum, ContentType.DEFINITION_LITERAL);

		// Creates a resource under the namespace URI to hold the package, as the last step once
		// every classifier is complete.
		createResource("http:///tiles.ecore");
	}

}
