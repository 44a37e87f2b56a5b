/*
 * Defines the metadata for an EMF model built from the XML schema named in eNS_URI. The model has
 * fifteen classes, three enumerations and three data types. Each classifier has a fixed integer
 * ID, and each class also has numbered features and a feature count. The getters return the
 * EClass, EAttribute, EReference, EEnum and EDataType objects held by the single package object
 * eINSTANCE, which the implementation's init() builds when this interface is first initialized.
 * The nested Literals interface caches each of those objects in a constant, so reading any
 * Literals field first forces eINSTANCE to exist.
 */
package com.ibm.etools.tiles.tiles21.definitions.model;

import com.ibm.etools.tiles.tiles21.definitions.model.impl.TilesConfig21PackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extends EPackage, so besides the typed getters below, the same metadata is reachable generically
 * through EPackage lookups on eINSTANCE.
 */
public interface TilesConfig21Package extends EPackage{
	public static final String eNAME = "model";

	/**
	 * Namespace URI under which EMF registers and looks up this package and which its XML handling
	 * uses to match elements to it. A document must declare exactly this string to be read as this
	 * model, so changing it cuts off files written with the old value.
	 */
	public static final String eNS_URI = "file:/C:/rad/Tiles_plugins/com.ibm.etools.tiles/schema/tiles-config_2_1.xsd";

	/**
	 * Prefix EMF can use for this namespace when it writes XML and has to choose one.
	 */
	public static final String eNS_PREFIX = "TilesConfig21";

	/**
	 * Set once, during this interface's static initialization, by the implementation's init().
	 * Every Literals constant reads this field, so all of them resolve against this one package
	 * object.
	 */
	public static final TilesConfig21Package eINSTANCE = TilesConfig21PackageImpl.init();

	/**
	 * Classifier IDs are unique across the package and form one unbroken sequence: classes take 0
	 * to 14, enumerations 15 to 17 and data types 18 to 20. Adding a classifier in the middle
	 * shifts every ID after it.
	 */
	public static final int ADD_ATTRIBUTE_TYPE = 0;

	/**
	 * Feature IDs count from 0 within each class, and ID 0 also appears in other classes
	 * (BEAN_TYPE__SET_PROPERTY, DOCUMENT_ROOT__MIXED), so a feature ID only identifies a feature
	 * together with its class.
	 */
	public static final int ADD_ATTRIBUTE_TYPE__DEFINITION = 0;

	public static final int ADD_ATTRIBUTE_TYPE__EXPRESSION = 1;

	public static final int ADD_ATTRIBUTE_TYPE__ID = 2;

	public static final int ADD_ATTRIBUTE_TYPE__ROLE = 3;

	public static final int ADD_ATTRIBUTE_TYPE__TYPE = 4;

	public static final int ADD_ATTRIBUTE_TYPE__VALUE = 5;

	/**
	 * Each _FEATURE_COUNT is the highest feature ID of its class plus one; here the six features
	 * run from 0 to 5, giving 6.
	 */
	public static final int ADD_ATTRIBUTE_TYPE_FEATURE_COUNT = 6;

	/**
	 * AddListAttributeType and PutListAttributeType share their first five features in the same
	 * order and with the same IDs, 0 to 4.
	 */
	public static final int ADD_LIST_ATTRIBUTE_TYPE = 1;

	/**
	 * Group is the only EAttribute among the first five features; the four child-element features
	 * after it are EReferences. This matches the layout EMF's XML Schema mapping uses when a
	 * repeated group of elements is kept as one ordered feature map.
	 */
	public static final int ADD_LIST_ATTRIBUTE_TYPE__GROUP = 0;

	public static final int ADD_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE = 1;

	public static final int ADD_LIST_ATTRIBUTE_TYPE__ITEM = 2;

	public static final int ADD_LIST_ATTRIBUTE_TYPE__BEAN = 3;

	public static final int ADD_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE = 4;

	/**
	 * From here the two list classes diverge: ID is 5 in this class but 6 in PutListAttributeType,
	 * so the numbers cannot be copied between them.
	 */
	public static final int ADD_LIST_ATTRIBUTE_TYPE__ID = 5;

	public static final int ADD_LIST_ATTRIBUTE_TYPE__ROLE = 6;

	/**
	 * Seven features, IDs 0 through 6.
	 */
	public static final int ADD_LIST_ATTRIBUTE_TYPE_FEATURE_COUNT = 7;

	/**
	 * BeanType has one reference, setProperty at 0, followed by two attributes.
	 */
	public static final int BEAN_TYPE = 2;

	public static final int BEAN_TYPE__SET_PROPERTY = 0;

	public static final int BEAN_TYPE__CLASSTYPE = 1;

	public static final int BEAN_TYPE__ID = 2;

	public static final int BEAN_TYPE_FEATURE_COUNT = 3;

	/**
	 * DefinitionType holds five references, icon through putListAttribute at IDs 0 to 4, then
	 * eight plain attributes at IDs 5 to 12.
	 */
	public static final int DEFINITION_TYPE = 3;

	public static final int DEFINITION_TYPE__ICON = 0;

	public static final int DEFINITION_TYPE__DISPLAY_NAME = 1;

	public static final int DEFINITION_TYPE__DESCRIPTION = 2;

	public static final int DEFINITION_TYPE__PUT_ATTRIBUTE = 3;

	public static final int DEFINITION_TYPE__PUT_LIST_ATTRIBUTE = 4;

	/**
	 * First of the attribute features; every feature from here to TEMPLATE_TYPE has a getter
	 * returning EAttribute.
	 */
	public static final int DEFINITION_TYPE__EXTENDS = 5;

	public static final int DEFINITION_TYPE__ID = 6;

	public static final int DEFINITION_TYPE__NAME = 7;

	public static final int DEFINITION_TYPE__PREPARER = 8;

	public static final int DEFINITION_TYPE__ROLE = 9;

	public static final int DEFINITION_TYPE__TEMPLATE = 10;

	public static final int DEFINITION_TYPE__TEMPLATE_EXPRESSION = 11;

	public static final int DEFINITION_TYPE__TEMPLATE_TYPE = 12;

	/**
	 * Thirteen features: five references plus eight attributes, IDs 0 through 12.
	 */
	public static final int DEFINITION_TYPE_FEATURE_COUNT = 13;

	/**
	 * DescriptionType, DisplayNameType, LargeIconType and SmallIconType share one shape: a value
	 * attribute at 0, an id attribute at 1, and a count of 2.
	 */
	public static final int DESCRIPTION_TYPE = 4;

	public static final int DESCRIPTION_TYPE__VALUE = 0;

	public static final int DESCRIPTION_TYPE__ID = 1;

	public static final int DESCRIPTION_TYPE_FEATURE_COUNT = 2;

	public static final int DISPLAY_NAME_TYPE = 5;

	public static final int DISPLAY_NAME_TYPE__VALUE = 0;

	public static final int DISPLAY_NAME_TYPE__ID = 1;

	public static final int DISPLAY_NAME_TYPE_FEATURE_COUNT = 2;

	/**
	 * DocumentRoot follows EMF's layout for a schema document root. Features 0 to 2 are the mixed
	 * content, the namespace prefix map and the xsi:schemaLocation map.
	 */
	public static final int DOCUMENT_ROOT = 6;

	/**
	 * Mixed is the only EAttribute among the document root's features; all the others have
	 * EReference getters.
	 */
	public static final int DOCUMENT_ROOT__MIXED = 0;

	public static final int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	public static final int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	/**
	 * From ID 3 on, there is one reference per global element, in alphabetical order from
	 * AddAttribute to TilesDefinitions.
	 */
	public static final int DOCUMENT_ROOT__ADD_ATTRIBUTE = 3;

	public static final int DOCUMENT_ROOT__ADD_LIST_ATTRIBUTE = 4;

	public static final int DOCUMENT_ROOT__BEAN = 5;

	public static final int DOCUMENT_ROOT__DEFINITION = 6;

	public static final int DOCUMENT_ROOT__DESCRIPTION = 7;

	public static final int DOCUMENT_ROOT__DISPLAY_NAME = 8;

	public static final int DOCUMENT_ROOT__ICON = 9;

	public static final int DOCUMENT_ROOT__ITEM = 10;

	public static final int DOCUMENT_ROOT__LARGE_ICON = 11;

	public static final int DOCUMENT_ROOT__PUT_ATTRIBUTE = 12;

	public static final int DOCUMENT_ROOT__PUT_LIST_ATTRIBUTE = 13;

	public static final int DOCUMENT_ROOT__SET_PROPERTY = 14;

	public static final int DOCUMENT_ROOT__SMALL_ICON = 15;

	public static final int DOCUMENT_ROOT__TILES_DEFINITIONS = 16;

	/**
	 * Three bookkeeping features plus fourteen element references (IDs 3 to 16) give 17.
	 */
	public static final int DOCUMENT_ROOT_FEATURE_COUNT = 17;

	/**
	 * IconType holds two references, to the small and large icon objects, then its id attribute at
	 * 2.
	 */
	public static final int ICON_TYPE = 7;

	public static final int ICON_TYPE__SMALL_ICON = 0;

	public static final int ICON_TYPE__LARGE_ICON = 1;

	public static final int ICON_TYPE__ID = 2;

	public static final int ICON_TYPE_FEATURE_COUNT = 3;

	/**
	 * ItemType has only attributes, seven of them, IDs 0 to 6.
	 */
	public static final int ITEM_TYPE = 8;

	public static final int ITEM_TYPE__VALUE = 0;

	public static final int ITEM_TYPE__CLASSTYPE = 1;

	public static final int ITEM_TYPE__ICON = 2;

	public static final int ITEM_TYPE__ID = 3;

	public static final int ITEM_TYPE__LINK = 4;

	public static final int ITEM_TYPE__TOOLTIP = 5;

	/**
	 * VALUE1 at ID 6 is a separate attribute from VALUE at ID 0, with its own getter. Code that
	 * reads or sets an item's value must pick the one it means by ID, not by name.
	 */
	public static final int ITEM_TYPE__VALUE1 = 6;

	public static final int ITEM_TYPE_FEATURE_COUNT = 7;

	public static final int LARGE_ICON_TYPE = 9;

	public static final int LARGE_ICON_TYPE__VALUE = 0;

	public static final int LARGE_ICON_TYPE__ID = 1;

	public static final int LARGE_ICON_TYPE_FEATURE_COUNT = 2;

	/**
	 * PutAttributeType has all six of AddAttributeType's features plus CASCADE and NAME, so the
	 * shared ones move. For example, EXPRESSION is 1 in AddAttributeType but 2 here, ID is 2
	 * versus 3, and VALUE is 5 versus 7.
	 */
	public static final int PUT_ATTRIBUTE_TYPE = 10;

	public static final int PUT_ATTRIBUTE_TYPE__DEFINITION = 0;

	/**
	 * Inserted right after DEFINITION, so every later shared feature sits at least one place
	 * further on than in AddAttributeType.
	 */
	public static final int PUT_ATTRIBUTE_TYPE__CASCADE = 1;

	public static final int PUT_ATTRIBUTE_TYPE__EXPRESSION = 2;

	public static final int PUT_ATTRIBUTE_TYPE__ID = 3;

	public static final int PUT_ATTRIBUTE_TYPE__NAME = 4;

	public static final int PUT_ATTRIBUTE_TYPE__ROLE = 5;

	public static final int PUT_ATTRIBUTE_TYPE__TYPE = 6;

	public static final int PUT_ATTRIBUTE_TYPE__VALUE = 7;

	/**
	 * Eight features, IDs 0 through 7.
	 */
	public static final int PUT_ATTRIBUTE_TYPE_FEATURE_COUNT = 8;

	/**
	 * PutListAttributeType reuses AddListAttributeType's IDs 0 to 4 and then adds CASCADE, INHERIT
	 * and NAME around ID and ROLE. ROLE therefore lands at 9 here versus 6 there.
	 */
	public static final int PUT_LIST_ATTRIBUTE_TYPE = 11;

	public static final int PUT_LIST_ATTRIBUTE_TYPE__GROUP = 0;

	public static final int PUT_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE = 1;

	public static final int PUT_LIST_ATTRIBUTE_TYPE__ITEM = 2;

	public static final int PUT_LIST_ATTRIBUTE_TYPE__BEAN = 3;

	public static final int PUT_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE = 4;

	public static final int PUT_LIST_ATTRIBUTE_TYPE__CASCADE = 5;

	public static final int PUT_LIST_ATTRIBUTE_TYPE__ID = 6;

	/**
	 * Has an EAttribute getter; its type is presumably one of the enumerations or their object
	 * data types further down, though this interface does not record which.
	 */
	public static final int PUT_LIST_ATTRIBUTE_TYPE__INHERIT = 7;

	public static final int PUT_LIST_ATTRIBUTE_TYPE__NAME = 8;

	public static final int PUT_LIST_ATTRIBUTE_TYPE__ROLE = 9;

	/**
	 * Ten features, IDs 0 through 9.
	 */
	public static final int PUT_LIST_ATTRIBUTE_TYPE_FEATURE_COUNT = 10;

	/**
	 * SetPropertyType has only attributes, with id first at 0 rather than last as in most other
	 * classes here.
	 */
	public static final int SET_PROPERTY_TYPE = 12;

	public static final int SET_PROPERTY_TYPE__ID = 0;

	public static final int SET_PROPERTY_TYPE__PROPERTY = 1;

	public static final int SET_PROPERTY_TYPE__VALUE = 2;

	public static final int SET_PROPERTY_TYPE_FEATURE_COUNT = 3;

	public static final int SMALL_ICON_TYPE = 13;

	public static final int SMALL_ICON_TYPE__VALUE = 0;

	public static final int SMALL_ICON_TYPE__ID = 1;

	public static final int SMALL_ICON_TYPE_FEATURE_COUNT = 2;

	/**
	 * TilesDefinitionsType has one feature, a reference to its definitions, so its count is 1.
	 */
	public static final int TILES_DEFINITIONS_TYPE = 14;

	public static final int TILES_DEFINITIONS_TYPE__DEFINITION = 0;

	public static final int TILES_DEFINITIONS_TYPE_FEATURE_COUNT = 1;

	/**
	 * Enumerations take classifier IDs 15 to 17, directly after the last class (14); their getters
	 * return EEnum.
	 */
	public static final int CASCADE_TYPE = 15;

	public static final int CASCADE_TYPE1 = 16;

	public static final int INHERIT_TYPE = 17;

	/**
	 * The object data types take 18 to 20, each three IDs after the enumeration it matches by
	 * name: CASCADE_TYPE 15 with CASCADE_TYPE_OBJECT 18, and INHERIT_TYPE 17 with
	 * INHERIT_TYPE_OBJECT 20.
	 */
	public static final int CASCADE_TYPE_OBJECT = 18;

	public static final int CASCADE_TYPE_OBJECT1 = 19;

	public static final int INHERIT_TYPE_OBJECT = 20;

	/**
	 * Class getters return EClass. Feature getters return EAttribute for plain values and
	 * EReference for features whose values are model objects, which decides whether EMF handles a
	 * value as data or as an object.
	 */
	public EClass getAddAttributeType();

	public EReference getAddAttributeType_Definition();

	public EAttribute getAddAttributeType_Expression();

	public EAttribute getAddAttributeType_Id();

	public EAttribute getAddAttributeType_Role();

	public EAttribute getAddAttributeType_Type();

	public EAttribute getAddAttributeType_Value();

	public EClass getAddListAttributeType();

	/**
	 * An EAttribute, unlike the EReference getters for the four element features that follow it.
	 */
	public EAttribute getAddListAttributeType_Group();

	public EReference getAddListAttributeType_AddAttribute();

	public EReference getAddListAttributeType_Item();

	public EReference getAddListAttributeType_Bean();

	public EReference getAddListAttributeType_AddListAttribute();

	public EAttribute getAddListAttributeType_Id();

	public EAttribute getAddListAttributeType_Role();

	public EClass getBeanType();

	public EReference getBeanType_SetProperty();

	public EAttribute getBeanType_Classtype();

	public EAttribute getBeanType_Id();

	public EClass getDefinitionType();

	public EReference getDefinitionType_Icon();

	public EReference getDefinitionType_DisplayName();

	public EReference getDefinitionType_Description();

	public EReference getDefinitionType_PutAttribute();

	public EReference getDefinitionType_PutListAttribute();

	public EAttribute getDefinitionType_Extends();

	public EAttribute getDefinitionType_Id();

	public EAttribute getDefinitionType_Name();

	public EAttribute getDefinitionType_Preparer();

	public EAttribute getDefinitionType_Role();

	public EAttribute getDefinitionType_Template();

	public EAttribute getDefinitionType_TemplateExpression();

	public EAttribute getDefinitionType_TemplateType();

	public EClass getDescriptionType();

	public EAttribute getDescriptionType_Value();

	public EAttribute getDescriptionType_Id();

	public EClass getDisplayNameType();

	public EAttribute getDisplayNameType_Value();

	public EAttribute getDisplayNameType_Id();

	public EClass getDocumentRoot();

	/**
	 * An EAttribute, because mixed content is held as a feature map of entries, not as model
	 * objects.
	 */
	public EAttribute getDocumentRoot_Mixed();

	/**
	 * The prefix map and the schema location are EReferences because EMF keeps each map entry as
	 * an object.
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap();

	public EReference getDocumentRoot_XSISchemaLocation();

	/**
	 * Each of these document-root getters returns the reference for one global element, in the
	 * same alphabetical order as the IDs 3 to 16.
	 */
	public EReference getDocumentRoot_AddAttribute();

	public EReference getDocumentRoot_AddListAttribute();

	public EReference getDocumentRoot_Bean();

	public EReference getDocumentRoot_Definition();

	public EReference getDocumentRoot_Description();

	public EReference getDocumentRoot_DisplayName();

	public EReference getDocumentRoot_Icon();

	public EReference getDocumentRoot_Item();

	public EReference getDocumentRoot_LargeIcon();

	public EReference getDocumentRoot_PutAttribute();

	public EReference getDocumentRoot_PutListAttribute();

	public EReference getDocumentRoot_SetProperty();

	public EReference getDocumentRoot_SmallIcon();

	public EReference getDocumentRoot_TilesDefinitions();

	public EClass getIconType();

	public EReference getIconType_SmallIcon();

	public EReference getIconType_LargeIcon();

	public EAttribute getIconType_Id();

	public EClass getItemType();

	public EAttribute getItemType_Value();

	public EAttribute getItemType_Classtype();

	public EAttribute getItemType_Icon();

	public EAttribute getItemType_Id();

	public EAttribute getItemType_Link();

	public EAttribute getItemType_Tooltip();

	/**
	 * Distinct from getItemType_Value; each returns its own attribute.
	 */
	public EAttribute getItemType_Value1();

	public EClass getLargeIconType();

	public EAttribute getLargeIconType_Value();

	public EAttribute getLargeIconType_Id();

	public EClass getPutAttributeType();

	public EReference getPutAttributeType_Definition();

	/**
	 * Both put attribute classes expose a cascade attribute, while the add attribute classes have
	 * none, which is where the two families' IDs start to differ.
	 */
	public EAttribute getPutAttributeType_Cascade();

	public EAttribute getPutAttributeType_Expression();

	public EAttribute getPutAttributeType_Id();

	public EAttribute getPutAttributeType_Name();

	public EAttribute getPutAttributeType_Role();

	public EAttribute getPutAttributeType_Type();

	public EAttribute getPutAttributeType_Value();

	public EClass getPutListAttributeType();

	public EAttribute getPutListAttributeType_Group();

	public EReference getPutListAttributeType_AddAttribute();

	public EReference getPutListAttributeType_Item();

	public EReference getPutListAttributeType_Bean();

	public EReference getPutListAttributeType_AddListAttribute();

	public EAttribute getPutListAttributeType_Cascade();

	public EAttribute getPutListAttributeType_Id();

	/**
	 * PutListAttributeType is the only class with an inherit feature.
	 */
	public EAttribute getPutListAttributeType_Inherit();

	public EAttribute getPutListAttributeType_Name();

	public EAttribute getPutListAttributeType_Role();

	public EClass getSetPropertyType();

	public EAttribute getSetPropertyType_Id();

	public EAttribute getSetPropertyType_Property();

	public EAttribute getSetPropertyType_Value();

	public EClass getSmallIconType();

	public EAttribute getSmallIconType_Value();

	public EAttribute getSmallIconType_Id();

	public EClass getTilesDefinitionsType();

	public EReference getTilesDefinitionsType_Definition();

	/**
	 * Two separate cascade enumerations exist, with getters differing only by a trailing 1; their
	 * IDs are 15 and 16.
	 */
	public EEnum getCascadeType();

	public EEnum getCascadeType1();

	public EEnum getInheritType();

	/**
	 * Returns an EDataType rather than an EEnum; it is the companion of getCascadeType by name.
	 */
	public EDataType getCascadeTypeObject();

	public EDataType getCascadeTypeObject1();

	public EDataType getInheritTypeObject();

	/**
	 * Returns the factory paired with this package, which is the typed way to create instances of
	 * the classes described above.
	 */
	public TilesConfig21Factory getTilesConfig21Factory();

	/**
	 * Each constant holds what the matching getter on eINSTANCE returned when Literals was first
	 * initialized. These are the metadata objects themselves, unlike the int IDs above, so they
	 * can be passed directly to reflective calls that take an EClass or feature.
	 */
	public static interface Literals {
		/**
		 * Reading any constant here first initializes the outer interface, and so eINSTANCE,
		 * because every initializer goes through TilesConfig21Package.eINSTANCE.
		 */
		public static final EClass ADD_ATTRIBUTE_TYPE = TilesConfig21Package.eINSTANCE.getAddAttributeType();

		/**
		 * Typed as EReference and EAttribute to match the getters, so code can pass these
		 * constants where EMF expects a specific kind of feature.
		 */
		public static final EReference ADD_ATTRIBUTE_TYPE__DEFINITION = TilesConfig21Package.eINSTANCE
				.getAddAttributeType_Definition();

		public static final EAttribute ADD_ATTRIBUTE_TYPE__EXPRESSION = TilesConfig21Package.eINSTANCE
				.getAddAttributeType_Expression();

		public static final EAttribute ADD_ATTRIBUTE_TYPE__ID = TilesConfig21Package.eINSTANCE.getAddAttributeType_Id();

		public static final EAttribute ADD_ATTRIBUTE_TYPE__ROLE = TilesConfig21Package.eINSTANCE
				.getAddAttributeType_Role();

		public static final EAttribute ADD_ATTRIBUTE_TYPE__TYPE = TilesConfig21Package.eINSTANCE
				.getAddAttributeType_Type();

		public static final EAttribute ADD_ATTRIBUTE_TYPE__VALUE = TilesConfig21Package.eINSTANCE
				.getAddAttributeType_Value();

		/**
		 * Grouped by class in the same order as the int constants, with each class's EClass first
		 * and then its features.
		 */
		public static final EClass ADD_LIST_ATTRIBUTE_TYPE = TilesConfig21Package.eINSTANCE.getAddListAttributeType();

		public static final EAttribute ADD_LIST_ATTRIBUTE_TYPE__GROUP = TilesConfig21Package.eINSTANCE
				.getAddListAttributeType_Group();

		public static final EReference ADD_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE = TilesConfig21Package.eINSTANCE
				.getAddListAttributeType_AddAttribute();

		public static final EReference ADD_LIST_ATTRIBUTE_TYPE__ITEM = TilesConfig21Package.eINSTANCE
				.getAddListAttributeType_Item();

		public static final EReference ADD_LIST_ATTRIBUTE_TYPE__BEAN = TilesConfig21Package.eINSTANCE
				.getAddListAttributeType_Bean();

		public static final EReference ADD_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE = TilesConfig21Package.eINSTANCE
				.getAddListAttributeType_AddListAttribute();

		public static final EAttribute ADD_LIST_ATTRIBUTE_TYPE__ID = TilesConfig21Package.eINSTANCE
				.getAddListAttributeType_Id();

		public static final EAttribute ADD_LIST_ATTRIBUTE_TYPE__ROLE = TilesConfig21Package.eINSTANCE
				.getAddListAttributeType_Role();

		public static final EClass BEAN_TYPE = TilesConfig21Package.eINSTANCE.getBeanType();

		public static final EReference BEAN_TYPE__SET_PROPERTY = TilesConfig21Package.eINSTANCE
				.getBeanType_SetProperty();

		public static final EAttribute BEAN_TYPE__CLASSTYPE = TilesConfig21Package.eINSTANCE.getBeanType_Classtype();

		public static final EAttribute BEAN_TYPE__ID = TilesConfig21Package.eINSTANCE.getBeanType_Id();

		public static final EClass DEFINITION_TYPE = TilesConfig21Package.eINSTANCE.getDefinitionType();

		public static final EReference DEFINITION_TYPE__ICON = TilesConfig21Package.eINSTANCE.getDefinitionType_Icon();

		public static final EReference DEFINITION_TYPE__DISPLAY_NAME = TilesConfig21Package.eINSTANCE
				.getDefinitionType_DisplayName();

		public static final EReference DEFINITION_TYPE__DESCRIPTION = TilesConfig21Package.eINSTANCE
				.getDefinitionType_Description();

		public static final EReference DEFINITION_TYPE__PUT_ATTRIBUTE = TilesConfig21Package.eINSTANCE
				.getDefinitionType_PutAttribute();

		public static final EReference DEFINITION_TYPE__PUT_LIST_ATTRIBUTE = TilesConfig21Package.eINSTANCE
				.getDefinitionType_PutListAttribute();

		public static final EAttribute DEFINITION_TYPE__EXTENDS = TilesConfig21Package.eINSTANCE
				.getDefinitionType_Extends();

		public static final EAttribute DEFINITION_TYPE__ID = TilesConfig21Package.eINSTANCE.getDefinitionType_Id();

		public static final EAttribute DEFINITION_TYPE__NAME = TilesConfig21Package.eINSTANCE.getDefinitionType_Name();

		public static final EAttribute DEFINITION_TYPE__PREPARER = TilesConfig21Package.eINSTANCE
				.getDefinitionType_Preparer();

		public static final EAttribute DEFINITION_TYPE__ROLE = TilesConfig21Package.eINSTANCE.getDefinitionType_Role();

		public static final EAttribute DEFINITION_TYPE__TEMPLATE = TilesConfig21Package.eINSTANCE
				.getDefinitionType_Template();

		public static final EAttribute DEFINITION_TYPE__TEMPLATE_EXPRESSION = TilesConfig21Package.eINSTANCE
				.getDefinitionType_TemplateExpression();

		public static final EAttribute DEFINITION_TYPE__TEMPLATE_TYPE = TilesConfig21Package.eINSTANCE
				.getDefinitionType_TemplateType();

		public static final EClass DESCRIPTION_TYPE = TilesConfig21Package.eINSTANCE.getDescriptionType();

		public static final EAttribute DESCRIPTION_TYPE__VALUE = TilesConfig21Package.eINSTANCE
				.getDescriptionType_Value();

		public static final EAttribute DESCRIPTION_TYPE__ID = TilesConfig21Package.eINSTANCE.getDescriptionType_Id();

		public static final EClass DISPLAY_NAME_TYPE = TilesConfig21Package.eINSTANCE.getDisplayNameType();

		public static final EAttribute DISPLAY_NAME_TYPE__VALUE = TilesConfig21Package.eINSTANCE
				.getDisplayNameType_Value();

		public static final EAttribute DISPLAY_NAME_TYPE__ID = TilesConfig21Package.eINSTANCE.getDisplayNameType_Id();

		/**
		 * The document-root literals include the mixed attribute and the two map references, as
		 * well as the fourteen element references.
		 */
		public static final EClass DOCUMENT_ROOT = TilesConfig21Package.eINSTANCE.getDocumentRoot();

		public static final EAttribute DOCUMENT_ROOT__MIXED = TilesConfig21Package.eINSTANCE.getDocumentRoot_Mixed();

		public static final EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = TilesConfig21Package.eINSTANCE
				.getDocumentRoot_XMLNSPrefixMap();

		public static final EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = TilesConfig21Package.eINSTANCE
				.getDocumentRoot_XSISchemaLocation();

		public static final EReference DOCUMENT_ROOT__ADD_ATTRIBUTE = TilesConfig21Package.eINSTANCE
				.getDocumentRoot_AddAttribute();

		public static final EReference DOCUMENT_ROOT__ADD_LIST_ATTRIBUTE = TilesConfig21Package.eINSTANCE
				.getDocumentRoot_AddListAttribute();

		public static final EReference DOCUMENT_ROOT__BEAN = TilesConfig21Package.eINSTANCE.getDocumentRoot_Bean();

		public static final EReference DOCUMENT_ROOT__DEFINITION = TilesConfig21Package.eINSTANCE
				.getDocumentRoot_Definition();

		public static final EReference DOCUMENT_ROOT__DESCRIPTION = TilesConfig21Package.eINSTANCE
				.getDocumentRoot_Description();

		public static final EReference DOCUMENT_ROOT__DISPLAY_NAME = TilesConfig21Package.eINSTANCE
				.getDocumentRoot_DisplayName();

		public static final EReference DOCUMENT_ROOT__ICON = TilesConfig21Package.eINSTANCE.getDocumentRoot_Icon();

		public static final EReference DOCUMENT_ROOT__ITEM = TilesConfig21Package.eINSTANCE.getDocumentRoot_Item();

		public static final EReference DOCUMENT_ROOT__LARGE_ICON = TilesConfig21Package.eINSTANCE
				.getDocumentRoot_LargeIcon();

		public static final EReference DOCUMENT_ROOT__PUT_ATTRIBUTE = TilesConfig21Package.eINSTANCE
				.getDocumentRoot_PutAttribute();

		public static final EReference DOCUMENT_ROOT__PUT_LIST_ATTRIBUTE = TilesConfig21Package.eINSTANCE
				.getDocumentRoot_PutListAttribute();

		public static final EReference DOCUMENT_ROOT__SET_PROPERTY = TilesConfig21Package.eINSTANCE
				.getDocumentRoot_SetProperty();

		public static final EReference DOCUMENT_ROOT__SMALL_ICON = TilesConfig21Package.eINSTANCE
				.getDocumentRoot_SmallIcon();

		public static final EReference DOCUMENT_ROOT__TILES_DEFINITIONS = TilesConfig21Package.eINSTANCE
				.getDocumentRoot_TilesDefinitions();

		public static final EClass ICON_TYPE = TilesConfig21Package.eINSTANCE.getIconType();

		public static final EReference ICON_TYPE__SMALL_ICON = TilesConfig21Package.eINSTANCE.getIconType_SmallIcon();

		public static final EReference ICON_TYPE__LARGE_ICON = TilesConfig21Package.eINSTANCE.getIconType_LargeIcon();

		public static final EAttribute ICON_TYPE__ID = TilesConfig21Package.eINSTANCE.getIconType_Id();

		public static final EClass ITEM_TYPE = TilesConfig21Package.eINSTANCE.getItemType();

		public static final EAttribute ITEM_TYPE__VALUE = TilesConfig21Package.eINSTANCE.getItemType_Value();

		public static final EAttribute ITEM_TYPE__CLASSTYPE = TilesConfig21Package.eINSTANCE.getItemType_Classtype();

		public static final EAttribute ITEM_TYPE__ICON = TilesConfig21Package.eINSTANCE.getItemType_Icon();

		public static final EAttribute ITEM_TYPE__ID = TilesConfig21Package.eINSTANCE.getItemType_Id();

		public static final EAttribute ITEM_TYPE__LINK = TilesConfig21Package.eINSTANCE.getItemType_Link();

		public static final EAttribute ITEM_TYPE__TOOLTIP = TilesConfig21Package.eINSTANCE.getItemType_Tooltip();

		public static final EAttribute ITEM_TYPE__VALUE1 = TilesConfig21Package.eINSTANCE.getItemType_Value1();

		public static final EClass LARGE_ICON_TYPE = TilesConfig21Package.eINSTANCE.getLargeIconType();

		public static final EAttribute LARGE_ICON_TYPE__VALUE = TilesConfig21Package.eINSTANCE.getLargeIconType_Value();

		public static final EAttribute LARGE_ICON_TYPE__ID = TilesConfig21Package.eINSTANCE.getLargeIconType_Id();

		public static final EClass PUT_ATTRIBUTE_TYPE = TilesConfig21Package.eINSTANCE.getPutAttributeType();

		public static final EReference PUT_ATTRIBUTE_TYPE__DEFINITION = TilesConfig21Package.eINSTANCE
				.getPutAttributeType_Definition();

		public static final EAttribute PUT_ATTRIBUTE_TYPE__CASCADE = TilesConfig21Package.eINSTANCE
				.getPutAttributeType_Cascade();

		public static final EAttribute PUT_ATTRIBUTE_TYPE__EXPRESSION = TilesConfig21Package.eINSTANCE
				.getPutAttributeType_Expression();

		public static final EAttribute PUT_ATTRIBUTE_TYPE__ID = TilesConfig21Package.eINSTANCE.getPutAttributeType_Id();

		public static final EAttribute PUT_ATTRIBUTE_TYPE__NAME = TilesConfig21Package.eINSTANCE
				.getPutAttributeType_Name();

		public static final EAttribute PUT_ATTRIBUTE_TYPE__ROLE = TilesConfig21Package.eINSTANCE
				.getPutAttributeType_Role();

		public static final EAttribute PUT_ATTRIBUTE_TYPE__TYPE = TilesConfig21Package.eINSTANCE
				.getPutAttributeType_Type();

		public static final EAttribute PUT_ATTRIBUTE_TYPE__VALUE = TilesConfig21Package.eINSTANCE
				.getPutAttributeType_Value();

		public static final EClass PUT_LIST_ATTRIBUTE_TYPE = TilesConfig21Package.eINSTANCE.getPutListAttributeType();

		public static final EAttribute PUT_LIST_ATTRIBUTE_TYPE__GROUP = TilesConfig21Package.eINSTANCE
				.getPutListAttributeType_Group();

		public static final EReference PUT_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE = TilesConfig21Package.eINSTANCE
				.getPutListAttributeType_AddAttribute();

		public static final EReference PUT_LIST_ATTRIBUTE_TYPE__ITEM = TilesConfig21Package.eINSTANCE
				.getPutListAttributeType_Item();

		public static final EReference PUT_LIST_ATTRIBUTE_TYPE__BEAN = TilesConfig21Package.eINSTANCE
				.getPutListAttributeType_Bean();

		public static final EReference PUT_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE = TilesConfig21Package.eINSTANCE
				.getPutListAttributeType_AddListAttribute();

		public static final EAttribute PUT_LIST_ATTRIBUTE_TYPE__CASCADE = TilesConfig21Package.eINSTANCE
				.getPutListAttributeType_Cascade();

		public static final EAttribute PUT_LIST_ATTRIBUTE_TYPE__ID = TilesConfig21Package.eINSTANCE
				.getPutListAttributeType_Id();

		public static final EAttribute PUT_LIST_ATTRIBUTE_TYPE__INHERIT = TilesConfig21Package.eINSTANCE
				.getPutListAttributeType_Inherit();

		public static final EAttribute PUT_LIST_ATTRIBUTE_TYPE__NAME = TilesConfig21Package.eINSTANCE
				.getPutListAttributeType_Name();

		public static final EAttribute PUT_LIST_ATTRIBUTE_TYPE__ROLE = TilesConfig21Package.eINSTANCE
				.getPutListAttributeType_Role();

		public static final EClass SET_PROPERTY_TYPE = TilesConfig21Package.eINSTANCE.getSetPropertyType();

		public static final EAttribute SET_PROPERTY_TYPE__ID = TilesConfig21Package.eINSTANCE.getSetPropertyType_Id();

		public static final EAttribute SET_PROPERTY_TYPE__PROPERTY = TilesConfig21Package.eINSTANCE
				.getSetPropertyType_Property();

		public static final EAttribute SET_PROPERTY_TYPE__VALUE = TilesConfig21Package.eINSTANCE
				.getSetPropertyType_Value();

		public static final EClass SMALL_ICON_TYPE = TilesConfig21Package.eINSTANCE.getSmallIconType();

		public static final EAttribute SMALL_ICON_TYPE__VALUE = TilesConfig21Package.eINSTANCE.getSmallIconType_Value();

		public static final EAttribute SMALL_ICON_TYPE__ID = TilesConfig21Package.eINSTANCE.getSmallIconType_Id();

		public static final EClass TILES_DEFINITIONS_TYPE = TilesConfig21Package.eINSTANCE.getTilesDefinitionsType();

		public static final EReference TILES_DEFINITIONS_TYPE__DEFINITION = TilesConfig21Package.eINSTANCE
				.getTilesDefinitionsType_Definition();

		/**
		 * The enumeration literals are EEnum objects, so their literal values can be looked up
		 * from them directly.
		 */
		public static final EEnum CASCADE_TYPE = TilesConfig21Package.eINSTANCE.getCascadeType();

		public static final EEnum CASCADE_TYPE1 = TilesConfig21Package.eINSTANCE.getCascadeType1();

		public static final EEnum INHERIT_TYPE = TilesConfig21Package.eINSTANCE.getInheritType();

		/**
		 * Data type literals come last and, like the enumerations, have no feature constants.
		 */
		public static final EDataType CASCADE_TYPE_OBJECT = TilesConfig21Package.eINSTANCE.getCascadeTypeObject();

		public static final EDataType CASCADE_TYPE_OBJECT1 = TilesConfig21Package.eINSTANCE.getCascadeTypeObject1();

		public static final EDataType INHERIT_TYPE_OBJECT = TilesConfig21Package.eINSTANCE.getInheritTypeObject();

	}

}
