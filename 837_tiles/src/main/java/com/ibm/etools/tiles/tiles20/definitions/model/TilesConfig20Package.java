package com.ibm.etools.tiles.tiles20.definitions.model;

import com.ibm.etools.tiles.tiles20.definitions.model.impl.TilesConfig20PackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The metamodel of the Tiles 2.0 definitions file (tiles-config_2_0): classifier IDs 0 to 14 are the
 * element types, 15 and 16 the enums of the put-attribute / add-attribute type attribute, 17 and 18 their
 * object (nullable) data types. Feature IDs count from 0 within each class, in the order TilesConfig20PackageImpl
 * creates them; the implementation classes switch on them.
 */
public interface TilesConfig20Package extends EPackage {
	String eNAME = "model"; //$NON-NLS-1$
	String eNS_URI = "file:/C:/rad/Tiles_plugins/com.ibm.etools.tiles/schema/tiles-config_2_0.xsd"; //$NON-NLS-1$
	String eNS_PREFIX = "TilesConfig20"; //$NON-NLS-1$

	TilesConfig20Package eINSTANCE = TilesConfig20PackageImpl.init();

	int ADD_ATTRIBUTE_TYPE = 0;
	int ADD_ATTRIBUTE_TYPE__VALUE = 0;
	int ADD_ATTRIBUTE_TYPE__ID = 1;
	int ADD_ATTRIBUTE_TYPE__ROLE = 2;
	int ADD_ATTRIBUTE_TYPE__TYPE = 3;
	int ADD_ATTRIBUTE_TYPE__VALUE1 = 4;
	int ADD_ATTRIBUTE_TYPE_FEATURE_COUNT = 5;

	int ADD_LIST_ATTRIBUTE_TYPE = 1;
	int ADD_LIST_ATTRIBUTE_TYPE__GROUP = 0;
	int ADD_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE = 1;
	int ADD_LIST_ATTRIBUTE_TYPE__ITEM = 2;
	int ADD_LIST_ATTRIBUTE_TYPE__BEAN = 3;
	int ADD_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE = 4;
	int ADD_LIST_ATTRIBUTE_TYPE__ID = 5;
	int ADD_LIST_ATTRIBUTE_TYPE__ROLE = 6;
	int ADD_LIST_ATTRIBUTE_TYPE_FEATURE_COUNT = 7;

	int BEAN_TYPE = 2;
	int BEAN_TYPE__SET_PROPERTY = 0;
	int BEAN_TYPE__CLASSTYPE = 1;
	int BEAN_TYPE__ID = 2;
	int BEAN_TYPE_FEATURE_COUNT = 3;

	int DEFINITION_TYPE = 3;
	int DEFINITION_TYPE__ICON = 0;
	int DEFINITION_TYPE__DISPLAY_NAME = 1;
	int DEFINITION_TYPE__DESCRIPTION = 2;
	int DEFINITION_TYPE__PUT_ATTRIBUTE = 3;
	int DEFINITION_TYPE__PUT_LIST_ATTRIBUTE = 4;
	int DEFINITION_TYPE__EXTENDS = 5;
	int DEFINITION_TYPE__ID = 6;
	int DEFINITION_TYPE__NAME = 7;
	int DEFINITION_TYPE__PREPARER = 8;
	int DEFINITION_TYPE__ROLE = 9;
	int DEFINITION_TYPE__TEMPLATE = 10;
	int DEFINITION_TYPE_FEATURE_COUNT = 11;

	int DESCRIPTION_TYPE = 4;
	int DESCRIPTION_TYPE__VALUE = 0;
	int DESCRIPTION_TYPE__ID = 1;
	int DESCRIPTION_TYPE_FEATURE_COUNT = 2;

	int DISPLAY_NAME_TYPE = 5;
	int DISPLAY_NAME_TYPE__VALUE = 0;
	int DISPLAY_NAME_TYPE__ID = 1;
	int DISPLAY_NAME_TYPE_FEATURE_COUNT = 2;

	int DOCUMENT_ROOT = 6;
	int DOCUMENT_ROOT__MIXED = 0;
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;
	int DOCUMENT_ROOT__ADD_ATTRIBUTE = 3;
	int DOCUMENT_ROOT__ADD_LIST_ATTRIBUTE = 4;
	int DOCUMENT_ROOT__BEAN = 5;
	int DOCUMENT_ROOT__DEFINITION = 6;
	int DOCUMENT_ROOT__DESCRIPTION = 7;
	int DOCUMENT_ROOT__DISPLAY_NAME = 8;
	int DOCUMENT_ROOT__ICON = 9;
	int DOCUMENT_ROOT__ITEM = 10;
	int DOCUMENT_ROOT__LARGE_ICON = 11;
	int DOCUMENT_ROOT__PUT_ATTRIBUTE = 12;
	int DOCUMENT_ROOT__PUT_LIST_ATTRIBUTE = 13;
	int DOCUMENT_ROOT__SET_PROPERTY = 14;
	int DOCUMENT_ROOT__SMALL_ICON = 15;
	int DOCUMENT_ROOT__TILES_DEFINITIONS = 16;
	int DOCUMENT_ROOT_FEATURE_COUNT = 17;

	int ICON_TYPE = 7;
	int ICON_TYPE__SMALL_ICON = 0;
	int ICON_TYPE__LARGE_ICON = 1;
	int ICON_TYPE__ID = 2;
	int ICON_TYPE_FEATURE_COUNT = 3;

	int ITEM_TYPE = 8;
	int ITEM_TYPE__VALUE = 0;
	int ITEM_TYPE__CLASSTYPE = 1;
	int ITEM_TYPE__ICON = 2;
	int ITEM_TYPE__ID = 3;
	int ITEM_TYPE__LINK = 4;
	int ITEM_TYPE__TOOLTIP = 5;
	int ITEM_TYPE__VALUE1 = 6;
	int ITEM_TYPE_FEATURE_COUNT = 7;

	int LARGE_ICON_TYPE = 9;
	int LARGE_ICON_TYPE__VALUE = 0;
	int LARGE_ICON_TYPE__ID = 1;
	int LARGE_ICON_TYPE_FEATURE_COUNT = 2;

	int PUT_ATTRIBUTE_TYPE = 10;
	int PUT_ATTRIBUTE_TYPE__VALUE = 0;
	int PUT_ATTRIBUTE_TYPE__ID = 1;
	int PUT_ATTRIBUTE_TYPE__NAME = 2;
	int PUT_ATTRIBUTE_TYPE__ROLE = 3;
	int PUT_ATTRIBUTE_TYPE__TYPE = 4;
	int PUT_ATTRIBUTE_TYPE__VALUE1 = 5;
	int PUT_ATTRIBUTE_TYPE_FEATURE_COUNT = 6;

	int PUT_LIST_ATTRIBUTE_TYPE = 11;
	int PUT_LIST_ATTRIBUTE_TYPE__GROUP = 0;
	int PUT_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE = 1;
	int PUT_LIST_ATTRIBUTE_TYPE__ITEM = 2;
	int PUT_LIST_ATTRIBUTE_TYPE__BEAN = 3;
	int PUT_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE = 4;
	int PUT_LIST_ATTRIBUTE_TYPE__ID = 5;
	int PUT_LIST_ATTRIBUTE_TYPE__NAME = 6;
	int PUT_LIST_ATTRIBUTE_TYPE__ROLE = 7;
	int PUT_LIST_ATTRIBUTE_TYPE_FEATURE_COUNT = 8;

	int SET_PROPERTY_TYPE = 12;
	int SET_PROPERTY_TYPE__ID = 0;
	int SET_PROPERTY_TYPE__PROPERTY = 1;
	int SET_PROPERTY_TYPE__VALUE = 2;
	int SET_PROPERTY_TYPE_FEATURE_COUNT = 3;

	int SMALL_ICON_TYPE = 13;
	int SMALL_ICON_TYPE__VALUE = 0;
	int SMALL_ICON_TYPE__ID = 1;
	int SMALL_ICON_TYPE_FEATURE_COUNT = 2;

	int TILES_DEFINITIONS_TYPE = 14;
	int TILES_DEFINITIONS_TYPE__DEFINITION = 0;
	int TILES_DEFINITIONS_TYPE_FEATURE_COUNT = 1;

	int TYPE_TYPE = 15;
	int TYPE_TYPE1 = 16;
	int TYPE_TYPE_OBJECT = 17;
	int TYPE_TYPE_OBJECT1 = 18;

	EClass getAddAttributeType();
	EAttribute getAddAttributeType_Value();
	EAttribute getAddAttributeType_Id();
	EAttribute getAddAttributeType_Role();
	EAttribute getAddAttributeType_Type();
	EAttribute getAddAttributeType_Value1();

	EClass getAddListAttributeType();
	EAttribute getAddListAttributeType_Group();
	EReference getAddListAttributeType_AddAttribute();
	EReference getAddListAttributeType_Item();
	EReference getAddListAttributeType_Bean();
	EReference getAddListAttributeType_AddListAttribute();
	EAttribute getAddListAttributeType_Id();
	EAttribute getAddListAttributeType_Role();

	EClass getBeanType();
	EReference getBeanType_SetProperty();
	EAttribute getBeanType_Classtype();
	EAttribute getBeanType_Id();

	EClass getDefinitionType();
	EReference getDefinitionType_Icon();
	EReference getDefinitionType_DisplayName();
	EReference getDefinitionType_Description();
	EReference getDefinitionType_PutAttribute();
	EReference getDefinitionType_PutListAttribute();
	EAttribute getDefinitionType_Extends();
	EAttribute getDefinitionType_Id();
	EAttribute getDefinitionType_Name();
	EAttribute getDefinitionType_Preparer();
	EAttribute getDefinitionType_Role();
	EAttribute getDefinitionType_Template();

	EClass getDescriptionType();
	EAttribute getDescriptionType_Value();
	EAttribute getDescriptionType_Id();

	EClass getDisplayNameType();
	EAttribute getDisplayNameType_Value();
	EAttribute getDisplayNameType_Id();

	EClass getDocumentRoot();
	EAttribute getDocumentRoot_Mixed();
	EReference getDocumentRoot_XMLNSPrefixMap();
	EReference getDocumentRoot_XSISchemaLocation();
	EReference getDocumentRoot_AddAttribute();
	EReference getDocumentRoot_AddListAttribute();
	EReference getDocumentRoot_Bean();
	EReference getDocumentRoot_Definition();
	EReference getDocumentRoot_Description();
	EReference getDocumentRoot_DisplayName();
	EReference getDocumentRoot_Icon();
	EReference getDocumentRoot_Item();
	EReference getDocumentRoot_LargeIcon();
	EReference getDocumentRoot_PutAttribute();
	EReference getDocumentRoot_PutListAttribute();
	EReference getDocumentRoot_SetProperty();
	EReference getDocumentRoot_SmallIcon();
	EReference getDocumentRoot_TilesDefinitions();

	EClass getIconType();
	EReference getIconType_SmallIcon();
	EReference getIconType_LargeIcon();
	EAttribute getIconType_Id();

	EClass getItemType();
	EAttribute getItemType_Value();
	EAttribute getItemType_Classtype();
	EAttribute getItemType_Icon();
	EAttribute getItemType_Id();
	EAttribute getItemType_Link();
	EAttribute getItemType_Tooltip();
	EAttribute getItemType_Value1();

	EClass getLargeIconType();
	EAttribute getLargeIconType_Value();
	EAttribute getLargeIconType_Id();

	EClass getPutAttributeType();
	EAttribute getPutAttributeType_Value();
	EAttribute getPutAttributeType_Id();
	EAttribute getPutAttributeType_Name();
	EAttribute getPutAttributeType_Role();
	EAttribute getPutAttributeType_Type();
	EAttribute getPutAttributeType_Value1();

	EClass getPutListAttributeType();
	EAttribute getPutListAttributeType_Group();
	EReference getPutListAttributeType_AddAttribute();
	EReference getPutListAttributeType_Item();
	EReference getPutListAttributeType_Bean();
	EReference getPutListAttributeType_AddListAttribute();
	EAttribute getPutListAttributeType_Id();
	EAttribute getPutListAttributeType_Name();
	EAttribute getPutListAttributeType_Role();

	EClass getSetPropertyType();
	EAttribute getSetPropertyType_Id();
	EAttribute getSetPropertyType_Property();
	EAttribute getSetPropertyType_Value();

	EClass getSmallIconType();
	EAttribute getSmallIconType_Value();
	EAttribute getSmallIconType_Id();

	EClass getTilesDefinitionsType();
	EReference getTilesDefinitionsType_Definition();

	EEnum getTypeType();
	EEnum getTypeType1();
	EDataType getTypeTypeObject();
	EDataType getTypeTypeObject1();

	TilesConfig20Factory getTilesConfig20Factory();

	/** The meta objects of the package, read from eINSTANCE. */
	interface Literals {
		EClass ADD_ATTRIBUTE_TYPE = eINSTANCE.getAddAttributeType();
		EAttribute ADD_ATTRIBUTE_TYPE__VALUE = eINSTANCE.getAddAttributeType_Value();
		EAttribute ADD_ATTRIBUTE_TYPE__ID = eINSTANCE.getAddAttributeType_Id();
		EAttribute ADD_ATTRIBUTE_TYPE__ROLE = eINSTANCE.getAddAttributeType_Role();
		EAttribute ADD_ATTRIBUTE_TYPE__TYPE = eINSTANCE.getAddAttributeType_Type();
		EAttribute ADD_ATTRIBUTE_TYPE__VALUE1 = eINSTANCE.getAddAttributeType_Value1();
		EClass ADD_LIST_ATTRIBUTE_TYPE = eINSTANCE.getAddListAttributeType();
		EAttribute ADD_LIST_ATTRIBUTE_TYPE__GROUP = eINSTANCE.getAddListAttributeType_Group();
		EReference ADD_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE = eINSTANCE.getAddListAttributeType_AddAttribute();
		EReference ADD_LIST_ATTRIBUTE_TYPE__ITEM = eINSTANCE.getAddListAttributeType_Item();
		EReference ADD_LIST_ATTRIBUTE_TYPE__BEAN = eINSTANCE.getAddListAttributeType_Bean();
		EReference ADD_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE = eINSTANCE.getAddListAttributeType_AddListAttribute();
		EAttribute ADD_LIST_ATTRIBUTE_TYPE__ID = eINSTANCE.getAddListAttributeType_Id();
		EAttribute ADD_LIST_ATTRIBUTE_TYPE__ROLE = eINSTANCE.getAddListAttributeType_Role();
		EClass BEAN_TYPE = eINSTANCE.getBeanType();
		EReference BEAN_TYPE__SET_PROPERTY = eINSTANCE.getBeanType_SetProperty();
		EAttribute BEAN_TYPE__CLASSTYPE = eINSTANCE.getBeanType_Classtype();
		EAttribute BEAN_TYPE__ID = eINSTANCE.getBeanType_Id();
		EClass DEFINITION_TYPE = eINSTANCE.getDefinitionType();
		EReference DEFINITION_TYPE__ICON = eINSTANCE.getDefinitionType_Icon();
		EReference DEFINITION_TYPE__DISPLAY_NAME = eINSTANCE.getDefinitionType_DisplayName();
		EReference DEFINITION_TYPE__DESCRIPTION = eINSTANCE.getDefinitionType_Description();
		EReference DEFINITION_TYPE__PUT_ATTRIBUTE = eINSTANCE.getDefinitionType_PutAttribute();
		EReference DEFINITION_TYPE__PUT_LIST_ATTRIBUTE = eINSTANCE.getDefinitionType_PutListAttribute();
		EAttribute DEFINITION_TYPE__EXTENDS = eINSTANCE.getDefinitionType_Extends();
		EAttribute DEFINITION_TYPE__ID = eINSTANCE.getDefinitionType_Id();
		EAttribute DEFINITION_TYPE__NAME = eINSTANCE.getDefinitionType_Name();
		EAttribute DEFINITION_TYPE__PREPARER = eINSTANCE.getDefinitionType_Preparer();
		EAttribute DEFINITION_TYPE__ROLE = eINSTANCE.getDefinitionType_Role();
		EAttribute DEFINITION_TYPE__TEMPLATE = eINSTANCE.getDefinitionType_Template();
		EClass DESCRIPTION_TYPE = eINSTANCE.getDescriptionType();
		EAttribute DESCRIPTION_TYPE__VALUE = eINSTANCE.getDescriptionType_Value();
		EAttribute DESCRIPTION_TYPE__ID = eINSTANCE.getDescriptionType_Id();
		EClass DISPLAY_NAME_TYPE = eINSTANCE.getDisplayNameType();
		EAttribute DISPLAY_NAME_TYPE__VALUE = eINSTANCE.getDisplayNameType_Value();
		EAttribute DISPLAY_NAME_TYPE__ID = eINSTANCE.getDisplayNameType_Id();
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();
		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();
		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();
		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();
		EReference DOCUMENT_ROOT__ADD_ATTRIBUTE = eINSTANCE.getDocumentRoot_AddAttribute();
		EReference DOCUMENT_ROOT__ADD_LIST_ATTRIBUTE = eINSTANCE.getDocumentRoot_AddListAttribute();
		EReference DOCUMENT_ROOT__BEAN = eINSTANCE.getDocumentRoot_Bean();
		EReference DOCUMENT_ROOT__DEFINITION = eINSTANCE.getDocumentRoot_Definition();
		EReference DOCUMENT_ROOT__DESCRIPTION = eINSTANCE.getDocumentRoot_Description();
		EReference DOCUMENT_ROOT__DISPLAY_NAME = eINSTANCE.getDocumentRoot_DisplayName();
		EReference DOCUMENT_ROOT__ICON = eINSTANCE.getDocumentRoot_Icon();
		EReference DOCUMENT_ROOT__ITEM = eINSTANCE.getDocumentRoot_Item();
		EReference DOCUMENT_ROOT__LARGE_ICON = eINSTANCE.getDocumentRoot_LargeIcon();
		EReference DOCUMENT_ROOT__PUT_ATTRIBUTE = eINSTANCE.getDocumentRoot_PutAttribute();
		EReference DOCUMENT_ROOT__PUT_LIST_ATTRIBUTE = eINSTANCE.getDocumentRoot_PutListAttribute();
		EReference DOCUMENT_ROOT__SET_PROPERTY = eINSTANCE.getDocumentRoot_SetProperty();
		EReference DOCUMENT_ROOT__SMALL_ICON = eINSTANCE.getDocumentRoot_SmallIcon();
		EReference DOCUMENT_ROOT__TILES_DEFINITIONS = eINSTANCE.getDocumentRoot_TilesDefinitions();
		EClass ICON_TYPE = eINSTANCE.getIconType();
		EReference ICON_TYPE__SMALL_ICON = eINSTANCE.getIconType_SmallIcon();
		EReference ICON_TYPE__LARGE_ICON = eINSTANCE.getIconType_LargeIcon();
		EAttribute ICON_TYPE__ID = eINSTANCE.getIconType_Id();
		EClass ITEM_TYPE = eINSTANCE.getItemType();
		EAttribute ITEM_TYPE__VALUE = eINSTANCE.getItemType_Value();
		EAttribute ITEM_TYPE__CLASSTYPE = eINSTANCE.getItemType_Classtype();
		EAttribute ITEM_TYPE__ICON = eINSTANCE.getItemType_Icon();
		EAttribute ITEM_TYPE__ID = eINSTANCE.getItemType_Id();
		EAttribute ITEM_TYPE__LINK = eINSTANCE.getItemType_Link();
		EAttribute ITEM_TYPE__TOOLTIP = eINSTANCE.getItemType_Tooltip();
		EAttribute ITEM_TYPE__VALUE1 = eINSTANCE.getItemType_Value1();
		EClass LARGE_ICON_TYPE = eINSTANCE.getLargeIconType();
		EAttribute LARGE_ICON_TYPE__VALUE = eINSTANCE.getLargeIconType_Value();
		EAttribute LARGE_ICON_TYPE__ID = eINSTANCE.getLargeIconType_Id();
		EClass PUT_ATTRIBUTE_TYPE = eINSTANCE.getPutAttributeType();
		EAttribute PUT_ATTRIBUTE_TYPE__VALUE = eINSTANCE.getPutAttributeType_Value();
		EAttribute PUT_ATTRIBUTE_TYPE__ID = eINSTANCE.getPutAttributeType_Id();
		EAttribute PUT_ATTRIBUTE_TYPE__NAME = eINSTANCE.getPutAttributeType_Name();
		EAttribute PUT_ATTRIBUTE_TYPE__ROLE = eINSTANCE.getPutAttributeType_Role();
		EAttribute PUT_ATTRIBUTE_TYPE__TYPE = eINSTANCE.getPutAttributeType_Type();
		EAttribute PUT_ATTRIBUTE_TYPE__VALUE1 = eINSTANCE.getPutAttributeType_Value1();
		EClass PUT_LIST_ATTRIBUTE_TYPE = eINSTANCE.getPutListAttributeType();
		EAttribute PUT_LIST_ATTRIBUTE_TYPE__GROUP = eINSTANCE.getPutListAttributeType_Group();
		EReference PUT_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE = eINSTANCE.getPutListAttributeType_AddAttribute();
		EReference PUT_LIST_ATTRIBUTE_TYPE__ITEM = eINSTANCE.getPutListAttributeType_Item();
		EReference PUT_LIST_ATTRIBUTE_TYPE__BEAN = eINSTANCE.getPutListAttributeType_Bean();
		EReference PUT_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE = eINSTANCE.getPutListAttributeType_AddListAttribute();
		EAttribute PUT_LIST_ATTRIBUTE_TYPE__ID = eINSTANCE.getPutListAttributeType_Id();
		EAttribute PUT_LIST_ATTRIBUTE_TYPE__NAME = eINSTANCE.getPutListAttributeType_Name();
		EAttribute PUT_LIST_ATTRIBUTE_TYPE__ROLE = eINSTANCE.getPutListAttributeType_Role();
		EClass SET_PROPERTY_TYPE = eINSTANCE.getSetPropertyType();
		EAttribute SET_PROPERTY_TYPE__ID = eINSTANCE.getSetPropertyType_Id();
		EAttribute SET_PROPERTY_TYPE__PROPERTY = eINSTANCE.getSetPropertyType_Property();
		EAttribute SET_PROPERTY_TYPE__VALUE = eINSTANCE.getSetPropertyType_Value();
		EClass SMALL_ICON_TYPE = eINSTANCE.getSmallIconType();
		EAttribute SMALL_ICON_TYPE__VALUE = eINSTANCE.getSmallIconType_Value();
		EAttribute SMALL_ICON_TYPE__ID = eINSTANCE.getSmallIconType_Id();
		EClass TILES_DEFINITIONS_TYPE = eINSTANCE.getTilesDefinitionsType();
		EReference TILES_DEFINITIONS_TYPE__DEFINITION = eINSTANCE.getTilesDefinitionsType_Definition();
		EEnum TYPE_TYPE = eINSTANCE.getTypeType();
		EEnum TYPE_TYPE1 = eINSTANCE.getTypeType1();
		EDataType TYPE_TYPE_OBJECT = eINSTANCE.getTypeTypeObject();
		EDataType TYPE_TYPE_OBJECT1 = eINSTANCE.getTypeTypeObject1();
	}
}
