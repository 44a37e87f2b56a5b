package com.ibm.etools.tiles.tiles20.definitions.model.impl;

import com.ibm.etools.tiles.tiles20.definitions.model.AddAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.AddListAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.BeanType;
import com.ibm.etools.tiles.tiles20.definitions.model.DefinitionType;
import com.ibm.etools.tiles.tiles20.definitions.model.DescriptionType;
import com.ibm.etools.tiles.tiles20.definitions.model.DisplayNameType;
import com.ibm.etools.tiles.tiles20.definitions.model.DocumentRoot;
import com.ibm.etools.tiles.tiles20.definitions.model.IconType;
import com.ibm.etools.tiles.tiles20.definitions.model.ItemType;
import com.ibm.etools.tiles.tiles20.definitions.model.LargeIconType;
import com.ibm.etools.tiles.tiles20.definitions.model.PutAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.PutListAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.SetPropertyType;
import com.ibm.etools.tiles.tiles20.definitions.model.SmallIconType;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesDefinitionsType;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesConfig20Factory;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesConfig20Package;
import com.ibm.etools.tiles.tiles20.definitions.model.TypeType;
import com.ibm.etools.tiles.tiles20.definitions.model.TypeType1;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * Builds the Tiles 2.0 metamodel at run time: the classes and features in the order of the IDs in
 * TilesConfig20Package, the type enums, and the extended metadata (element and attribute names, simple
 * content, substitution groups of the lists) that maps them to the XML of a tiles-config_2_0 file.
 */
public class TilesConfig20PackageImpl extends EPackageImpl implements TilesConfig20Package {
	private EClass addAttributeTypeEClass = null;
	private EClass addListAttributeTypeEClass = null;
	private EClass beanTypeEClass = null;
	private EClass definitionTypeEClass = null;
	private EClass descriptionTypeEClass = null;
	private EClass displayNameTypeEClass = null;
	private EClass documentRootEClass = null;
	private EClass iconTypeEClass = null;
	private EClass itemTypeEClass = null;
	private EClass largeIconTypeEClass = null;
	private EClass putAttributeTypeEClass = null;
	private EClass putListAttributeTypeEClass = null;
	private EClass setPropertyTypeEClass = null;
	private EClass smallIconTypeEClass = null;
	private EClass tilesDefinitionsTypeEClass = null;
	private EEnum typeTypeEEnum = null;
	private EEnum typeType1EEnum = null;
	private EDataType typeTypeObjectEDataType = null;
	private EDataType typeTypeObject1EDataType = null;

	private TilesConfig20PackageImpl() {
		super(eNS_URI, TilesConfig20Factory.eINSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes the package once; later calls return the registered instance.
	 */
	public static TilesConfig20Package init() {
		if (isInited) return (TilesConfig20Package)EPackage.Registry.INSTANCE.getEPackage(TilesConfig20Package.eNS_URI);
		TilesConfig20PackageImpl thePackage = (TilesConfig20PackageImpl)(EPackage.Registry.INSTANCE.getEPackage(eNS_URI) instanceof TilesConfig20PackageImpl ? EPackage.Registry.INSTANCE.getEPackage(eNS_URI) : new TilesConfig20PackageImpl());
		isInited = true;
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(TilesConfig20Package.eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getAddAttributeType() {
		return addAttributeTypeEClass;
	}

	public EAttribute getAddAttributeType_Value() {
		return (EAttribute)addAttributeTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getAddAttributeType_Id() {
		return (EAttribute)addAttributeTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getAddAttributeType_Role() {
		return (EAttribute)addAttributeTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getAddAttributeType_Type() {
		return (EAttribute)addAttributeTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getAddAttributeType_Value1() {
		return (EAttribute)addAttributeTypeEClass.getEStructuralFeatures().get(4);
	}

	public EClass getAddListAttributeType() {
		return addListAttributeTypeEClass;
	}

	public EAttribute getAddListAttributeType_Group() {
		return (EAttribute)addListAttributeTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getAddListAttributeType_AddAttribute() {
		return (EReference)addListAttributeTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getAddListAttributeType_Item() {
		return (EReference)addListAttributeTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getAddListAttributeType_Bean() {
		return (EReference)addListAttributeTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getAddListAttributeType_AddListAttribute() {
		return (EReference)addListAttributeTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getAddListAttributeType_Id() {
		return (EAttribute)addListAttributeTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getAddListAttributeType_Role() {
		return (EAttribute)addListAttributeTypeEClass.getEStructuralFeatures().get(6);
	}

	public EClass getBeanType() {
		return beanTypeEClass;
	}

	public EReference getBeanType_SetProperty() {
		return (EReference)beanTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBeanType_Classtype() {
		return (EAttribute)beanTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBeanType_Id() {
		return (EAttribute)beanTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getDefinitionType() {
		return definitionTypeEClass;
	}

	public EReference getDefinitionType_Icon() {
		return (EReference)definitionTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDefinitionType_DisplayName() {
		return (EReference)definitionTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDefinitionType_Description() {
		return (EReference)definitionTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDefinitionType_PutAttribute() {
		return (EReference)definitionTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getDefinitionType_PutListAttribute() {
		return (EReference)definitionTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDefinitionType_Extends() {
		return (EAttribute)definitionTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDefinitionType_Id() {
		return (EAttribute)definitionTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDefinitionType_Name() {
		return (EAttribute)definitionTypeEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDefinitionType_Preparer() {
		return (EAttribute)definitionTypeEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getDefinitionType_Role() {
		return (EAttribute)definitionTypeEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getDefinitionType_Template() {
		return (EAttribute)definitionTypeEClass.getEStructuralFeatures().get(10);
	}

	public EClass getDescriptionType() {
		return descriptionTypeEClass;
	}

	public EAttribute getDescriptionType_Value() {
		return (EAttribute)descriptionTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDescriptionType_Id() {
		return (EAttribute)descriptionTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDisplayNameType() {
		return displayNameTypeEClass;
	}

	public EAttribute getDisplayNameType_Value() {
		return (EAttribute)displayNameTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDisplayNameType_Id() {
		return (EAttribute)displayNameTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDocumentRoot_AddAttribute() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EReference getDocumentRoot_AddListAttribute() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(4);
	}

	public EReference getDocumentRoot_Bean() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(5);
	}

	public EReference getDocumentRoot_Definition() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(6);
	}

	public EReference getDocumentRoot_Description() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(7);
	}

	public EReference getDocumentRoot_DisplayName() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(8);
	}

	public EReference getDocumentRoot_Icon() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(9);
	}

	public EReference getDocumentRoot_Item() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(10);
	}

	public EReference getDocumentRoot_LargeIcon() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(11);
	}

	public EReference getDocumentRoot_PutAttribute() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(12);
	}

	public EReference getDocumentRoot_PutListAttribute() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(13);
	}

	public EReference getDocumentRoot_SetProperty() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(14);
	}

	public EReference getDocumentRoot_SmallIcon() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(15);
	}

	public EReference getDocumentRoot_TilesDefinitions() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(16);
	}

	public EClass getIconType() {
		return iconTypeEClass;
	}

	public EReference getIconType_SmallIcon() {
		return (EReference)iconTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getIconType_LargeIcon() {
		return (EReference)iconTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getIconType_Id() {
		return (EAttribute)iconTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getItemType() {
		return itemTypeEClass;
	}

	public EAttribute getItemType_Value() {
		return (EAttribute)itemTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getItemType_Classtype() {
		return (EAttribute)itemTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getItemType_Icon() {
		return (EAttribute)itemTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getItemType_Id() {
		return (EAttribute)itemTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getItemType_Link() {
		return (EAttribute)itemTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getItemType_Tooltip() {
		return (EAttribute)itemTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getItemType_Value1() {
		return (EAttribute)itemTypeEClass.getEStructuralFeatures().get(6);
	}

	public EClass getLargeIconType() {
		return largeIconTypeEClass;
	}

	public EAttribute getLargeIconType_Value() {
		return (EAttribute)largeIconTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getLargeIconType_Id() {
		return (EAttribute)largeIconTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getPutAttributeType() {
		return putAttributeTypeEClass;
	}

	public EAttribute getPutAttributeType_Value() {
		return (EAttribute)putAttributeTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPutAttributeType_Id() {
		return (EAttribute)putAttributeTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPutAttributeType_Name() {
		return (EAttribute)putAttributeTypeEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getPutAttributeType_Role() {
		return (EAttribute)putAttributeTypeEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getPutAttributeType_Type() {
		return (EAttribute)putAttributeTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getPutAttributeType_Value1() {
		return (EAttribute)putAttributeTypeEClass.getEStructuralFeatures().get(5);
	}

	public EClass getPutListAttributeType() {
		return putListAttributeTypeEClass;
	}

	public EAttribute getPutListAttributeType_Group() {
		return (EAttribute)putListAttributeTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getPutListAttributeType_AddAttribute() {
		return (EReference)putListAttributeTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getPutListAttributeType_Item() {
		return (EReference)putListAttributeTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getPutListAttributeType_Bean() {
		return (EReference)putListAttributeTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getPutListAttributeType_AddListAttribute() {
		return (EReference)putListAttributeTypeEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getPutListAttributeType_Id() {
		return (EAttribute)putListAttributeTypeEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getPutListAttributeType_Name() {
		return (EAttribute)putListAttributeTypeEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getPutListAttributeType_Role() {
		return (EAttribute)putListAttributeTypeEClass.getEStructuralFeatures().get(7);
	}

	public EClass getSetPropertyType() {
		return setPropertyTypeEClass;
	}

	public EAttribute getSetPropertyType_Id() {
		return (EAttribute)setPropertyTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSetPropertyType_Property() {
		return (EAttribute)setPropertyTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSetPropertyType_Value() {
		return (EAttribute)setPropertyTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getSmallIconType() {
		return smallIconTypeEClass;
	}

	public EAttribute getSmallIconType_Value() {
		return (EAttribute)smallIconTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSmallIconType_Id() {
		return (EAttribute)smallIconTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getTilesDefinitionsType() {
		return tilesDefinitionsTypeEClass;
	}

	public EReference getTilesDefinitionsType_Definition() {
		return (EReference)tilesDefinitionsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EEnum getTypeType() {
		return typeTypeEEnum;
	}

	public EEnum getTypeType1() {
		return typeType1EEnum;
	}

	public EDataType getTypeTypeObject() {
		return typeTypeObjectEDataType;
	}

	public EDataType getTypeTypeObject1() {
		return typeTypeObject1EDataType;
	}

	public TilesConfig20Factory getTilesConfig20Factory() {
		return (TilesConfig20Factory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		addAttributeTypeEClass = createEClass(ADD_ATTRIBUTE_TYPE);
		createEAttribute(addAttributeTypeEClass, ADD_ATTRIBUTE_TYPE__VALUE);
		createEAttribute(addAttributeTypeEClass, ADD_ATTRIBUTE_TYPE__ID);
		createEAttribute(addAttributeTypeEClass, ADD_ATTRIBUTE_TYPE__ROLE);
		createEAttribute(addAttributeTypeEClass, ADD_ATTRIBUTE_TYPE__TYPE);
		createEAttribute(addAttributeTypeEClass, ADD_ATTRIBUTE_TYPE__VALUE1);
		addListAttributeTypeEClass = createEClass(ADD_LIST_ATTRIBUTE_TYPE);
		createEAttribute(addListAttributeTypeEClass, ADD_LIST_ATTRIBUTE_TYPE__GROUP);
		createEReference(addListAttributeTypeEClass, ADD_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE);
		createEReference(addListAttributeTypeEClass, ADD_LIST_ATTRIBUTE_TYPE__ITEM);
		createEReference(addListAttributeTypeEClass, ADD_LIST_ATTRIBUTE_TYPE__BEAN);
		createEReference(addListAttributeTypeEClass, ADD_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE);
		createEAttribute(addListAttributeTypeEClass, ADD_LIST_ATTRIBUTE_TYPE__ID);
		createEAttribute(addListAttributeTypeEClass, ADD_LIST_ATTRIBUTE_TYPE__ROLE);
		beanTypeEClass = createEClass(BEAN_TYPE);
		createEReference(beanTypeEClass, BEAN_TYPE__SET_PROPERTY);
		createEAttribute(beanTypeEClass, BEAN_TYPE__CLASSTYPE);
		createEAttribute(beanTypeEClass, BEAN_TYPE__ID);
		definitionTypeEClass = createEClass(DEFINITION_TYPE);
		createEReference(definitionTypeEClass, DEFINITION_TYPE__ICON);
		createEReference(definitionTypeEClass, DEFINITION_TYPE__DISPLAY_NAME);
		createEReference(definitionTypeEClass, DEFINITION_TYPE__DESCRIPTION);
		createEReference(definitionTypeEClass, DEFINITION_TYPE__PUT_ATTRIBUTE);
		createEReference(definitionTypeEClass, DEFINITION_TYPE__PUT_LIST_ATTRIBUTE);
		createEAttribute(definitionTypeEClass, DEFINITION_TYPE__EXTENDS);
		createEAttribute(definitionTypeEClass, DEFINITION_TYPE__ID);
		createEAttribute(definitionTypeEClass, DEFINITION_TYPE__NAME);
		createEAttribute(definitionTypeEClass, DEFINITION_TYPE__PREPARER);
		createEAttribute(definitionTypeEClass, DEFINITION_TYPE__ROLE);
		createEAttribute(definitionTypeEClass, DEFINITION_TYPE__TEMPLATE);
		descriptionTypeEClass = createEClass(DESCRIPTION_TYPE);
		createEAttribute(descriptionTypeEClass, DESCRIPTION_TYPE__VALUE);
		createEAttribute(descriptionTypeEClass, DESCRIPTION_TYPE__ID);
		displayNameTypeEClass = createEClass(DISPLAY_NAME_TYPE);
		createEAttribute(displayNameTypeEClass, DISPLAY_NAME_TYPE__VALUE);
		createEAttribute(displayNameTypeEClass, DISPLAY_NAME_TYPE__ID);
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__ADD_ATTRIBUTE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__ADD_LIST_ATTRIBUTE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__BEAN);
		createEReference(documentRootEClass, DOCUMENT_ROOT__DEFINITION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__DESCRIPTION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__DISPLAY_NAME);
		createEReference(documentRootEClass, DOCUMENT_ROOT__ICON);
		createEReference(documentRootEClass, DOCUMENT_ROOT__ITEM);
		createEReference(documentRootEClass, DOCUMENT_ROOT__LARGE_ICON);
		createEReference(documentRootEClass, DOCUMENT_ROOT__PUT_ATTRIBUTE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__PUT_LIST_ATTRIBUTE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__SET_PROPERTY);
		createEReference(documentRootEClass, DOCUMENT_ROOT__SMALL_ICON);
		createEReference(documentRootEClass, DOCUMENT_ROOT__TILES_DEFINITIONS);
		iconTypeEClass = createEClass(ICON_TYPE);
		createEReference(iconTypeEClass, ICON_TYPE__SMALL_ICON);
		createEReference(iconTypeEClass, ICON_TYPE__LARGE_ICON);
		createEAttribute(iconTypeEClass, ICON_TYPE__ID);
		itemTypeEClass = createEClass(ITEM_TYPE);
		createEAttribute(itemTypeEClass, ITEM_TYPE__VALUE);
		createEAttribute(itemTypeEClass, ITEM_TYPE__CLASSTYPE);
		createEAttribute(itemTypeEClass, ITEM_TYPE__ICON);
		createEAttribute(itemTypeEClass, ITEM_TYPE__ID);
		createEAttribute(itemTypeEClass, ITEM_TYPE__LINK);
		createEAttribute(itemTypeEClass, ITEM_TYPE__TOOLTIP);
		createEAttribute(itemTypeEClass, ITEM_TYPE__VALUE1);
		largeIconTypeEClass = createEClass(LARGE_ICON_TYPE);
		createEAttribute(largeIconTypeEClass, LARGE_ICON_TYPE__VALUE);
		createEAttribute(largeIconTypeEClass, LARGE_ICON_TYPE__ID);
		putAttributeTypeEClass = createEClass(PUT_ATTRIBUTE_TYPE);
		createEAttribute(putAttributeTypeEClass, PUT_ATTRIBUTE_TYPE__VALUE);
		createEAttribute(putAttributeTypeEClass, PUT_ATTRIBUTE_TYPE__ID);
		createEAttribute(putAttributeTypeEClass, PUT_ATTRIBUTE_TYPE__NAME);
		createEAttribute(putAttributeTypeEClass, PUT_ATTRIBUTE_TYPE__ROLE);
		createEAttribute(putAttributeTypeEClass, PUT_ATTRIBUTE_TYPE__TYPE);
		createEAttribute(putAttributeTypeEClass, PUT_ATTRIBUTE_TYPE__VALUE1);
		putListAttributeTypeEClass = createEClass(PUT_LIST_ATTRIBUTE_TYPE);
		createEAttribute(putListAttributeTypeEClass, PUT_LIST_ATTRIBUTE_TYPE__GROUP);
		createEReference(putListAttributeTypeEClass, PUT_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE);
		createEReference(putListAttributeTypeEClass, PUT_LIST_ATTRIBUTE_TYPE__ITEM);
		createEReference(putListAttributeTypeEClass, PUT_LIST_ATTRIBUTE_TYPE__BEAN);
		createEReference(putListAttributeTypeEClass, PUT_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE);
		createEAttribute(putListAttributeTypeEClass, PUT_LIST_ATTRIBUTE_TYPE__ID);
		createEAttribute(putListAttributeTypeEClass, PUT_LIST_ATTRIBUTE_TYPE__NAME);
		createEAttribute(putListAttributeTypeEClass, PUT_LIST_ATTRIBUTE_TYPE__ROLE);
		setPropertyTypeEClass = createEClass(SET_PROPERTY_TYPE);
		createEAttribute(setPropertyTypeEClass, SET_PROPERTY_TYPE__ID);
		createEAttribute(setPropertyTypeEClass, SET_PROPERTY_TYPE__PROPERTY);
		createEAttribute(setPropertyTypeEClass, SET_PROPERTY_TYPE__VALUE);
		smallIconTypeEClass = createEClass(SMALL_ICON_TYPE);
		createEAttribute(smallIconTypeEClass, SMALL_ICON_TYPE__VALUE);
		createEAttribute(smallIconTypeEClass, SMALL_ICON_TYPE__ID);
		tilesDefinitionsTypeEClass = createEClass(TILES_DEFINITIONS_TYPE);
		createEReference(tilesDefinitionsTypeEClass, TILES_DEFINITIONS_TYPE__DEFINITION);
		typeTypeEEnum = createEEnum(TYPE_TYPE);
		typeType1EEnum = createEEnum(TYPE_TYPE1);
		typeTypeObjectEDataType = createEDataType(TYPE_TYPE_OBJECT);
		typeTypeObject1EDataType = createEDataType(TYPE_TYPE_OBJECT1);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		EcorePackage ecore = EcorePackage.eINSTANCE;

		initEClass(addAttributeTypeEClass, AddAttributeType.class, "AddAttributeType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAddAttributeType_Value(), ecore.getEString(), "value", null, 0, 1, AddAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAddAttributeType_Id(), ecore.getEString(), "id", null, 0, 1, AddAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAddAttributeType_Role(), ecore.getEString(), "role", null, 0, 1, AddAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAddAttributeType_Type(), this.getTypeType1(), "type", "string", 0, 1, AddAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAddAttributeType_Value1(), ecore.getEString(), "value1", null, 0, 1, AddAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(addListAttributeTypeEClass, AddListAttributeType.class, "AddListAttributeType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAddListAttributeType_Group(), ecore.getEFeatureMapEntry(), "group", null, 0, -1, AddListAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getAddListAttributeType_AddAttribute(), this.getAddAttributeType(), null, "addAttribute", null, 0, -1, AddListAttributeType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getAddListAttributeType_Item(), this.getItemType(), null, "item", null, 0, -1, AddListAttributeType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getAddListAttributeType_Bean(), this.getBeanType(), null, "bean", null, 0, -1, AddListAttributeType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getAddListAttributeType_AddListAttribute(), this.getAddListAttributeType(), null, "addListAttribute", null, 0, -1, AddListAttributeType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getAddListAttributeType_Id(), ecore.getEString(), "id", null, 0, 1, AddListAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAddListAttributeType_Role(), ecore.getEString(), "role", null, 0, 1, AddListAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(beanTypeEClass, BeanType.class, "BeanType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getBeanType_SetProperty(), this.getSetPropertyType(), null, "setProperty", null, 0, -1, BeanType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBeanType_Classtype(), ecore.getEString(), "classtype", null, 0, 1, BeanType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBeanType_Id(), ecore.getEString(), "id", null, 0, 1, BeanType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(definitionTypeEClass, DefinitionType.class, "DefinitionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getDefinitionType_Icon(), this.getIconType(), null, "icon", null, 0, 1, DefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDefinitionType_DisplayName(), this.getDisplayNameType(), null, "displayName", null, 0, 1, DefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDefinitionType_Description(), this.getDescriptionType(), null, "description", null, 0, 1, DefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDefinitionType_PutAttribute(), this.getPutAttributeType(), null, "putAttribute", null, 0, -1, DefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDefinitionType_PutListAttribute(), this.getPutListAttributeType(), null, "putListAttribute", null, 0, -1, DefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDefinitionType_Extends(), ecore.getEString(), "extends", null, 0, 1, DefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDefinitionType_Id(), ecore.getEString(), "id", null, 0, 1, DefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDefinitionType_Name(), ecore.getEString(), "name", null, 0, 1, DefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDefinitionType_Preparer(), ecore.getEString(), "preparer", null, 0, 1, DefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDefinitionType_Role(), ecore.getEString(), "role", null, 0, 1, DefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDefinitionType_Template(), ecore.getEString(), "template", null, 0, 1, DefinitionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(descriptionTypeEClass, DescriptionType.class, "DescriptionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDescriptionType_Value(), ecore.getEString(), "value", null, 0, 1, DescriptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDescriptionType_Id(), ecore.getEString(), "id", null, 0, 1, DescriptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(displayNameTypeEClass, DisplayNameType.class, "DisplayNameType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDisplayNameType_Value(), ecore.getEString(), "value", null, 0, 1, DisplayNameType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDisplayNameType_Id(), ecore.getEString(), "id", null, 0, 1, DisplayNameType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDocumentRoot_Mixed(), ecore.getEFeatureMapEntry(), "mixed", null, 0, -1, DocumentRoot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecore.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecore.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_AddAttribute(), this.getAddAttributeType(), null, "addAttribute", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_AddListAttribute(), this.getAddListAttributeType(), null, "addListAttribute", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Bean(), this.getBeanType(), null, "bean", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Definition(), this.getDefinitionType(), null, "definition", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Description(), this.getDescriptionType(), null, "description", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_DisplayName(), this.getDisplayNameType(), null, "displayName", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Icon(), this.getIconType(), null, "icon", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Item(), this.getItemType(), null, "item", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_LargeIcon(), this.getLargeIconType(), null, "largeIcon", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_PutAttribute(), this.getPutAttributeType(), null, "putAttribute", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_PutListAttribute(), this.getPutListAttributeType(), null, "putListAttribute", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_SetProperty(), this.getSetPropertyType(), null, "setProperty", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_SmallIcon(), this.getSmallIconType(), null, "smallIcon", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_TilesDefinitions(), this.getTilesDefinitionsType(), null, "tilesDefinitions", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(iconTypeEClass, IconType.class, "IconType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getIconType_SmallIcon(), this.getSmallIconType(), null, "smallIcon", null, 0, 1, IconType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getIconType_LargeIcon(), this.getLargeIconType(), null, "largeIcon", null, 0, 1, IconType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIconType_Id(), ecore.getEString(), "id", null, 0, 1, IconType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(itemTypeEClass, ItemType.class, "ItemType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getItemType_Value(), ecore.getEString(), "value", null, 0, 1, ItemType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getItemType_Classtype(), ecore.getEString(), "classtype", null, 0, 1, ItemType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getItemType_Icon(), ecore.getEString(), "icon", null, 0, 1, ItemType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getItemType_Id(), ecore.getEString(), "id", null, 0, 1, ItemType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getItemType_Link(), ecore.getEString(), "link", null, 0, 1, ItemType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getItemType_Tooltip(), ecore.getEString(), "tooltip", null, 0, 1, ItemType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getItemType_Value1(), ecore.getEString(), "value1", null, 0, 1, ItemType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(largeIconTypeEClass, LargeIconType.class, "LargeIconType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getLargeIconType_Value(), ecore.getEString(), "value", null, 0, 1, LargeIconType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getLargeIconType_Id(), ecore.getEString(), "id", null, 0, 1, LargeIconType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(putAttributeTypeEClass, PutAttributeType.class, "PutAttributeType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPutAttributeType_Value(), ecore.getEString(), "value", null, 0, 1, PutAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPutAttributeType_Id(), ecore.getEString(), "id", null, 0, 1, PutAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPutAttributeType_Name(), ecore.getEString(), "name", null, 0, 1, PutAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPutAttributeType_Role(), ecore.getEString(), "role", null, 0, 1, PutAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPutAttributeType_Type(), this.getTypeType(), "type", "string", 0, 1, PutAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPutAttributeType_Value1(), ecore.getEString(), "value1", null, 0, 1, PutAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(putListAttributeTypeEClass, PutListAttributeType.class, "PutListAttributeType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPutListAttributeType_Group(), ecore.getEFeatureMapEntry(), "group", null, 0, -1, PutListAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPutListAttributeType_AddAttribute(), this.getAddAttributeType(), null, "addAttribute", null, 0, -1, PutListAttributeType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getPutListAttributeType_Item(), this.getItemType(), null, "item", null, 0, -1, PutListAttributeType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getPutListAttributeType_Bean(), this.getBeanType(), null, "bean", null, 0, -1, PutListAttributeType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getPutListAttributeType_AddListAttribute(), this.getAddListAttributeType(), null, "addListAttribute", null, 0, -1, PutListAttributeType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getPutListAttributeType_Id(), ecore.getEString(), "id", null, 0, 1, PutListAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPutListAttributeType_Name(), ecore.getEString(), "name", null, 0, 1, PutListAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPutListAttributeType_Role(), ecore.getEString(), "role", null, 0, 1, PutListAttributeType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(setPropertyTypeEClass, SetPropertyType.class, "SetPropertyType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSetPropertyType_Id(), ecore.getEString(), "id", null, 0, 1, SetPropertyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSetPropertyType_Property(), ecore.getEString(), "property", null, 0, 1, SetPropertyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSetPropertyType_Value(), ecore.getEString(), "value", null, 0, 1, SetPropertyType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(smallIconTypeEClass, SmallIconType.class, "SmallIconType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSmallIconType_Value(), ecore.getEString(), "value", null, 0, 1, SmallIconType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSmallIconType_Id(), ecore.getEString(), "id", null, 0, 1, SmallIconType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tilesDefinitionsTypeEClass, TilesDefinitionsType.class, "TilesDefinitionsType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getTilesDefinitionsType_Definition(), this.getDefinitionType(), null, "definition", null, 0, -1, TilesDefinitionsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEEnum(typeTypeEEnum, TypeType.class, "TypeType");
		addEEnumLiteral(typeTypeEEnum, TypeType.STRING);
		addEEnumLiteral(typeTypeEEnum, TypeType.TEMPLATE);
		addEEnumLiteral(typeTypeEEnum, TypeType.DEFINITION);
		addEEnumLiteral(typeTypeEEnum, TypeType.OBJECT);
		initEEnum(typeType1EEnum, TypeType1.class, "TypeType1");
		addEEnumLiteral(typeType1EEnum, TypeType1.STRING);
		addEEnumLiteral(typeType1EEnum, TypeType1.TEMPLATE);
		addEEnumLiteral(typeType1EEnum, TypeType1.DEFINITION);
		addEEnumLiteral(typeType1EEnum, TypeType1.OBJECT);
		initEDataType(typeTypeObjectEDataType, TypeType.class, "TypeTypeObject", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(typeTypeObject1EDataType, TypeType1.class, "TypeTypeObject1", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		createResource(eNS_URI);
		createExtendedMetaDataAnnotations();
	}

	/** The XML names and kinds (ExtendedMetaData) of the classes and features. */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$
		// The schema has no target namespace: elements and attributes are unqualified in the XML.
		addAnnotation(this, source, new String[] {"qualified", "false"});
		addAnnotation(addAttributeTypeEClass, source, new String[] {"name", "add-attribute_._type", "kind", "simple"});
		addAnnotation(getAddAttributeType_Value(), source, new String[] {"name", ":0", "kind", "simple"});
		addAnnotation(getAddAttributeType_Id(), source, new String[] {"kind", "attribute", "name", "id"});
		addAnnotation(getAddAttributeType_Role(), source, new String[] {"kind", "attribute", "name", "role"});
		addAnnotation(getAddAttributeType_Type(), source, new String[] {"kind", "attribute", "name", "type"});
		addAnnotation(getAddAttributeType_Value1(), source, new String[] {"kind", "attribute", "name", "value"});
		addAnnotation(addListAttributeTypeEClass, source, new String[] {"name", "add-list-attribute_._type", "kind", "elementOnly"});
		addAnnotation(getAddListAttributeType_Group(), source, new String[] {"kind", "group", "name", "group:0"});
		addAnnotation(getAddListAttributeType_AddAttribute(), source, new String[] {"kind", "element", "name", "add-attribute", "namespace", "##targetNamespace", "group", "#group:0"});
		addAnnotation(getAddListAttributeType_Item(), source, new String[] {"kind", "element", "name", "item", "namespace", "##targetNamespace", "group", "#group:0"});
		addAnnotation(getAddListAttributeType_Bean(), source, new String[] {"kind", "element", "name", "bean", "namespace", "##targetNamespace", "group", "#group:0"});
		addAnnotation(getAddListAttributeType_AddListAttribute(), source, new String[] {"kind", "element", "name", "add-list-attribute", "namespace", "##targetNamespace", "group", "#group:0"});
		addAnnotation(getAddListAttributeType_Id(), source, new String[] {"kind", "attribute", "name", "id"});
		addAnnotation(getAddListAttributeType_Role(), source, new String[] {"kind", "attribute", "name", "role"});
		addAnnotation(beanTypeEClass, source, new String[] {"name", "bean_._type", "kind", "elementOnly"});
		addAnnotation(getBeanType_SetProperty(), source, new String[] {"kind", "element", "name", "set-property", "namespace", "##targetNamespace"});
		addAnnotation(getBeanType_Classtype(), source, new String[] {"kind", "attribute", "name", "classtype"});
		addAnnotation(getBeanType_Id(), source, new String[] {"kind", "attribute", "name", "id"});
		addAnnotation(definitionTypeEClass, source, new String[] {"name", "definition_._type", "kind", "elementOnly"});
		addAnnotation(getDefinitionType_Icon(), source, new String[] {"kind", "element", "name", "icon", "namespace", "##targetNamespace"});
		addAnnotation(getDefinitionType_DisplayName(), source, new String[] {"kind", "element", "name", "display-name", "namespace", "##targetNamespace"});
		addAnnotation(getDefinitionType_Description(), source, new String[] {"kind", "element", "name", "description", "namespace", "##targetNamespace"});
		addAnnotation(getDefinitionType_PutAttribute(), source, new String[] {"kind", "element", "name", "put-attribute", "namespace", "##targetNamespace"});
		addAnnotation(getDefinitionType_PutListAttribute(), source, new String[] {"kind", "element", "name", "put-list-attribute", "namespace", "##targetNamespace"});
		addAnnotation(getDefinitionType_Extends(), source, new String[] {"kind", "attribute", "name", "extends"});
		addAnnotation(getDefinitionType_Id(), source, new String[] {"kind", "attribute", "name", "id"});
		addAnnotation(getDefinitionType_Name(), source, new String[] {"kind", "attribute", "name", "name"});
		addAnnotation(getDefinitionType_Preparer(), source, new String[] {"kind", "attribute", "name", "preparer"});
		addAnnotation(getDefinitionType_Role(), source, new String[] {"kind", "attribute", "name", "role"});
		addAnnotation(getDefinitionType_Template(), source, new String[] {"kind", "attribute", "name", "template"});
		addAnnotation(descriptionTypeEClass, source, new String[] {"name", "description_._type", "kind", "simple"});
		addAnnotation(getDescriptionType_Value(), source, new String[] {"name", ":0", "kind", "simple"});
		addAnnotation(getDescriptionType_Id(), source, new String[] {"kind", "attribute", "name", "id"});
		addAnnotation(displayNameTypeEClass, source, new String[] {"name", "display-name_._type", "kind", "simple"});
		addAnnotation(getDisplayNameType_Value(), source, new String[] {"name", ":0", "kind", "simple"});
		addAnnotation(getDisplayNameType_Id(), source, new String[] {"kind", "attribute", "name", "id"});
		addAnnotation(documentRootEClass, source, new String[] {"name", "", "kind", "mixed"});
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] {"kind", "elementWildcard", "name", ":mixed"});
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] {"kind", "attribute", "name", "xmlns:prefix"});
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] {"kind", "attribute", "name", "xsi:schemaLocation"});
		addAnnotation(getDocumentRoot_AddAttribute(), source, new String[] {"kind", "element", "name", "add-attribute", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_AddListAttribute(), source, new String[] {"kind", "element", "name", "add-list-attribute", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_Bean(), source, new String[] {"kind", "element", "name", "bean", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_Definition(), source, new String[] {"kind", "element", "name", "definition", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_Description(), source, new String[] {"kind", "element", "name", "description", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_DisplayName(), source, new String[] {"kind", "element", "name", "display-name", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_Icon(), source, new String[] {"kind", "element", "name", "icon", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_Item(), source, new String[] {"kind", "element", "name", "item", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_LargeIcon(), source, new String[] {"kind", "element", "name", "large-icon", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_PutAttribute(), source, new String[] {"kind", "element", "name", "put-attribute", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_PutListAttribute(), source, new String[] {"kind", "element", "name", "put-list-attribute", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_SetProperty(), source, new String[] {"kind", "element", "name", "set-property", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_SmallIcon(), source, new String[] {"kind", "element", "name", "small-icon", "namespace", "##targetNamespace"});
		addAnnotation(getDocumentRoot_TilesDefinitions(), source, new String[] {"kind", "element", "name", "tiles-definitions", "namespace", "##targetNamespace"});
		addAnnotation(iconTypeEClass, source, new String[] {"name", "icon_._type", "kind", "elementOnly"});
		addAnnotation(getIconType_SmallIcon(), source, new String[] {"kind", "element", "name", "small-icon", "namespace", "##targetNamespace"});
		addAnnotation(getIconType_LargeIcon(), source, new String[] {"kind", "element", "name", "large-icon", "namespace", "##targetNamespace"});
		addAnnotation(getIconType_Id(), source, new String[] {"kind", "attribute", "name", "id"});
		addAnnotation(itemTypeEClass, source, new String[] {"name", "item_._type", "kind", "simple"});
		addAnnotation(getItemType_Value(), source, new String[] {"name", ":0", "kind", "simple"});
		addAnnotation(getItemType_Classtype(), source, new String[] {"kind", "attribute", "name", "classtype"});
		addAnnotation(getItemType_Icon(), source, new String[] {"kind", "attribute", "name", "icon"});
		addAnnotation(getItemType_Id(), source, new String[] {"kind", "attribute", "name", "id"});
		addAnnotation(getItemType_Link(), source, new String[] {"kind", "attribute", "name", "link"});
		addAnnotation(getItemType_Tooltip(), source, new String[] {"kind", "attribute", "name", "tooltip"});
		addAnnotation(getItemType_Value1(), source, new String[] {"kind", "attribute", "name", "value"});
		addAnnotation(largeIconTypeEClass, source, new String[] {"name", "large-icon_._type", "kind", "simple"});
		addAnnotation(getLargeIconType_Value(), source, new String[] {"name", ":0", "kind", "simple"});
		addAnnotation(getLargeIconType_Id(), source, new String[] {"kind", "attribute", "name", "id"});
		addAnnotation(putAttributeTypeEClass, source, new String[] {"name", "put-attribute_._type", "kind", "simple"});
		addAnnotation(getPutAttributeType_Value(), source, new String[] {"name", ":0", "kind", "simple"});
		addAnnotation(getPutAttributeType_Id(), source, new String[] {"kind", "attribute", "name", "id"});
		addAnnotation(getPutAttributeType_Name(), source, new String[] {"kind", "attribute", "name", "name"});
		addAnnotation(getPutAttributeType_Role(), source, new String[] {"kind", "attribute", "name", "role"});
		addAnnotation(getPutAttributeType_Type(), source, new String[] {"kind", "attribute", "name", "type"});
		addAnnotation(getPutAttributeType_Value1(), source, new String[] {"kind", "attribute", "name", "value"});
		addAnnotation(putListAttributeTypeEClass, source, new String[] {"name", "put-list-attribute_._type", "kind", "elementOnly"});
		addAnnotation(getPutListAttributeType_Group(), source, new String[] {"kind", "group", "name", "group:0"});
		addAnnotation(getPutListAttributeType_AddAttribute(), source, new String[] {"kind", "element", "name", "add-attribute", "namespace", "##targetNamespace", "group", "#group:0"});
		addAnnotation(getPutListAttributeType_Item(), source, new String[] {"kind", "element", "name", "item", "namespace", "##targetNamespace", "group", "#group:0"});
		addAnnotation(getPutListAttributeType_Bean(), source, new String[] {"kind", "element", "name", "bean", "namespace", "##targetNamespace", "group", "#group:0"});
		addAnnotation(getPutListAttributeType_AddListAttribute(), source, new String[] {"kind", "element", "name", "add-list-attribute", "namespace", "##targetNamespace", "group", "#group:0"});
		addAnnotation(getPutListAttributeType_Id(), source, new String[] {"kind", "attribute", "name", "id"});
		addAnnotation(getPutListAttributeType_Name(), source, new String[] {"kind", "attribute", "name", "name"});
		addAnnotation(getPutListAttributeType_Role(), source, new String[] {"kind", "attribute", "name", "role"});
		addAnnotation(setPropertyTypeEClass, source, new String[] {"name", "set-property_._type", "kind", "elementOnly"});
		addAnnotation(getSetPropertyType_Id(), source, new String[] {"kind", "attribute", "name", "id"});
		addAnnotation(getSetPropertyType_Property(), source, new String[] {"kind", "attribute", "name", "property"});
		addAnnotation(getSetPropertyType_Value(), source, new String[] {"kind", "attribute", "name", "value"});
		addAnnotation(smallIconTypeEClass, source, new String[] {"name", "small-icon_._type", "kind", "simple"});
		addAnnotation(getSmallIconType_Value(), source, new String[] {"name", ":0", "kind", "simple"});
		addAnnotation(getSmallIconType_Id(), source, new String[] {"kind", "attribute", "name", "id"});
		addAnnotation(tilesDefinitionsTypeEClass, source, new String[] {"name", "tiles-definitions_._type", "kind", "elementOnly"});
		addAnnotation(getTilesDefinitionsType_Definition(), source, new String[] {"kind", "element", "name", "definition", "namespace", "##targetNamespace"});
		addAnnotation(typeTypeEEnum, source, new String[] {"name", "type_._type"});
		addAnnotation(typeType1EEnum, source, new String[] {"name", "type_._1_._type"});
		addAnnotation(typeTypeObjectEDataType, source, new String[] {"name", "type_._type:Object", "baseType", "type_._type"});
		addAnnotation(typeTypeObject1EDataType, source, new String[] {"name", "type_._1_._type:Object", "baseType", "type_._1_._type"});
	}
}
