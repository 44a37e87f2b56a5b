/*
 * Declares the metadata interface of a model package built on EPackage. Int constants number each
 * classifier: classes take 0 to 116 and enumerations 117 to 131. Other constants number the
 * structural features within most classes and the literals within each enumeration. Typed getters
 * return the matching EClass, EAttribute, EReference, EEnum and EEnumLiteral objects, and
 * getModelFactory returns the model's factory. Feature numbers are local to their class, so one
 * feature name carries different numbers in different classes, and plain ints let a feature number
 * pass where a classifier id belongs.
 */
package com.ibm.etools.rad.model.core.gen;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.rad.model.core.ModelFactory;

/**
 * An implementer must supply every getter declared below, on top of what EPackage requires. The
 * constants need no implementation, since every field of an interface is public, static and final
 * whether or not those words are written.
 */
public interface ModelPackageGen extends EPackage {

	/**
	 * Even without the static keyword this is a static constant. Because it is a final String set
	 * from a literal, compilers copy its text into any class that reads it.
	 */
	public final String copyright = "(c) Copyright Sample Vendor 2003.";

	/**
	 * Classifier ids start at 0 and rise by one in the order of the class names as spelled in the
	 * getters below. The names are compared character by character, with capitals before lowercase
	 * letters, so getJBMethodMapping (65) comes before getJavaBean (66). These ints are
	 * compile-time constants, so compiled callers hold copies of the numbers, and renumbering here
	 * without rebuilding them leaves them pointing at the old classifiers.
	 */
	public static final int ABSTRACT_MENU_ITEM = 0;
	/**
	 * Feature numbers restart at 0 inside each class, so a number only means something together
	 * with its class: NAME is 0 here, 5 in BUSINESS_LOGIC_UNIT and 14 in RAD_COMPONENT. Use the
	 * constant prefixed with the concrete class whose features are being indexed.
	 */
	public static final int ABSTRACT_MENU_ITEM__NAME = 0;
	public static final int ABSTRACT_MENU_ITEM__DESCRIPTION = 1;
	/**
	 * ID, GENERATION_LEVEL, VERSION and CONSTRAINTS appear in every class below that has feature
	 * numbers, and they are the four features with getters under RADBase. Here they sit at 2 to 5,
	 * after NAME and DESCRIPTION.
	 */
	public static final int ABSTRACT_MENU_ITEM__ID = 2;
	public static final int ABSTRACT_MENU_ITEM__GENERATION_LEVEL = 3;
	public static final int ABSTRACT_MENU_ITEM__VERSION = 4;
	public static final int ABSTRACT_MENU_ITEM__CONSTRAINTS = 5;
	/**
	 * ACTION (1) has the same value as ABSTRACT_MENU_ITEM__DESCRIPTION. Classifier ids and feature
	 * numbers share one int range, so mixing them compiles and silently selects the wrong thing.
	 */
	public static final int ACTION = 1;
	/**
	 * ACTION's four leading features are object-valued. getAction_ActionDescriptor,
	 * getAction_Reciever, getAction_Parameters and getAction_ReturnedValue all return EReference,
	 * in the same order as the numbers 0 to 3.
	 */
	public static final int ACTION__ACTION_DESCRIPTOR = 0;
	public static final int ACTION__RECIEVER = 1;
	public static final int ACTION__PARAMETERS = 2;
	public static final int ACTION__RETURNED_VALUE = 3;
	public static final int ACTION__ID = 4;
	public static final int ACTION__GENERATION_LEVEL = 5;
	public static final int ACTION__VERSION = 6;
	public static final int ACTION__CONSTRAINTS = 7;
	/**
	 * CORE_ACTION_DESCRIPTOR repeats ACTION_DESCRIPTOR's numbering 0 to 10 exactly.
	 * DOMAIN_ACTION_DESCRIPTOR shifts it up by three, because ACTION_TYPE, ACCESS_TYPE and
	 * ACTION_MAPPING take 0 to 2 there. For example, RETURNED_VALUE is 2 here and in
	 * CORE_ACTION_DESCRIPTOR but 5 in DOMAIN_ACTION_DESCRIPTOR.
	 */
	public static final int ACTION_DESCRIPTOR = 2;
	public static final int ACTION_DESCRIPTOR__CATEGORY = 0;
	public static final int ACTION_DESCRIPTOR__CATEGORY_NAME = 1;
	public static final int ACTION_DESCRIPTOR__RETURNED_VALUE = 2;
	public static final int ACTION_DESCRIPTOR__PARAMETERS = 3;
	public static final int ACTION_DESCRIPTOR__RETURN_VALUE_PROPERTIES = 4;
	public static final int ACTION_DESCRIPTOR__NAME = 5;
	public static final int ACTION_DESCRIPTOR__DESCRIPTION = 6;
	public static final int ACTION_DESCRIPTOR__ID = 7;
	public static final int ACTION_DESCRIPTOR__GENERATION_LEVEL = 8;
	public static final int ACTION_DESCRIPTOR__VERSION = 9;
	public static final int ACTION_DESCRIPTOR__CONSTRAINTS = 10;
	/**
	 * RETURN_VALUE_PROPERTIES uses this same layout, 0 to 6. PARAMETER_TYPE repeats it two places
	 * higher after IS_LIST and TYPE, so IS_MANDATORY is 0 here and 2 there. The only getter named
	 * for that flag is getActionDescriptorPart_IsMandatory.
	 */
	public static final int ACTION_DESCRIPTOR_PART = 3;
	public static final int ACTION_DESCRIPTOR_PART__IS_MANDATORY = 0;
	public static final int ACTION_DESCRIPTOR_PART__NAME = 1;
	public static final int ACTION_DESCRIPTOR_PART__DESCRIPTION = 2;
	public static final int ACTION_DESCRIPTOR_PART__ID = 3;
	public static final int ACTION_DESCRIPTOR_PART__GENERATION_LEVEL = 4;
	public static final int ACTION_DESCRIPTOR_PART__VERSION = 5;
	public static final int ACTION_DESCRIPTOR_PART__CONSTRAINTS = 6;
	/**
	 * ACTION_DESCRIPTORS is numbered 0 here and 1 in ACTION_RECIEVER_TYPE. Each class declares its
	 * own getter for it, getActionDescriptorStore_ActionDescriptors and
	 * getActionRecieverType_ActionDescriptors, so code handling both classes must fetch each
	 * feature through its own getter.
	 */
	public static final int ACTION_DESCRIPTOR_STORE = 4;
	public static final int ACTION_DESCRIPTOR_STORE__ACTION_DESCRIPTORS = 0;
	public static final int ACTION_DESCRIPTOR_STORE__ACTION_RECIEVER_TYPE = 1;
	public static final int ACTION_DESCRIPTOR_STORE__ID = 2;
	public static final int ACTION_DESCRIPTOR_STORE__GENERATION_LEVEL = 3;
	public static final int ACTION_DESCRIPTOR_STORE__VERSION = 4;
	public static final int ACTION_DESCRIPTOR_STORE__CONSTRAINTS = 5;
	/**
	 * ACTION_MAPPING numbers only the four recurring features, 0 to 3, and has no feature getter
	 * of its own.
	 */
	public static final int ACTION_MAPPING = 5;
	public static final int ACTION_MAPPING__ID = 0;
	public static final int ACTION_MAPPING__GENERATION_LEVEL = 1;
	public static final int ACTION_MAPPING__VERSION = 2;
	public static final int ACTION_MAPPING__CONSTRAINTS = 3;
	/**
	 * ACTION_PARAMETER_LIST repeats this layout one place higher after its own PARAMETERS at 0, so
	 * PARAMETER is 0 here and 1 there. getActionParameter_Parameter and
	 * getActionParameterList_Parameters both return EReference.
	 */
	public static final int ACTION_PARAMETER = 6;
	public static final int ACTION_PARAMETER__PARAMETER = 0;
	public static final int ACTION_PARAMETER__ID = 1;
	public static final int ACTION_PARAMETER__GENERATION_LEVEL = 2;
	public static final int ACTION_PARAMETER__VERSION = 3;
	public static final int ACTION_PARAMETER__CONSTRAINTS = 4;
	public static final int ACTION_PARAMETER_LIST = 7;
	public static final int ACTION_PARAMETER_LIST__PARAMETERS = 0;
	public static final int ACTION_PARAMETER_LIST__PARAMETER = 1;
	public static final int ACTION_PARAMETER_LIST__ID = 2;
	public static final int ACTION_PARAMETER_LIST__GENERATION_LEVEL = 3;
	public static final int ACTION_PARAMETER_LIST__VERSION = 4;
	public static final int ACTION_PARAMETER_LIST__CONSTRAINTS = 5;
	public static final int ACTION_RECIEVER_TYPE = 8;
	public static final int ACTION_RECIEVER_TYPE__RECIEVER_TYPE = 0;
	public static final int ACTION_RECIEVER_TYPE__ACTION_DESCRIPTORS = 1;
	public static final int ACTION_RECIEVER_TYPE__ID = 2;
	public static final int ACTION_RECIEVER_TYPE__GENERATION_LEVEL = 3;
	public static final int ACTION_RECIEVER_TYPE__VERSION = 4;
	public static final int ACTION_RECIEVER_TYPE__CONSTRAINTS = 5;
	/**
	 * Every field-descriptor class ends with CORE_TYPE_DESCRIPTOR followed by the four recurring
	 * features, so its number equals how many leading entries the class adds. It is 0 in
	 * FIELD_DESCRIPTOR and IMAGE_FIELD_DESCRIPTOR, 1 in BOOLEAN, TIMESTAMP and VECTOR, 2 here and
	 * in DATE and TIME, and 3 in NUM. Its one getter is getFieldDescriptor_CoreTypeDescriptor.
	 */
	public static final int ALPHANUM_FIELD_DESCRIPTOR = 9;
	public static final int ALPHANUM_FIELD_DESCRIPTOR__LENGTH = 0;
	/**
	 * INITIAL_VALUE has a separate getter in six descriptor classes and a different number in
	 * several of them. It is 1 here, in DATE_FIELD_DESCRIPTOR and in TIME_FIELD_DESCRIPTOR, 0 in
	 * BOOLEAN_FIELD_DESCRIPTOR and TIMESTAMP_DESCRIPTOR, and 2 in NUM_FIELD_DESCRIPTOR. The image
	 * and vector descriptors have no such entry.
	 */
	public static final int ALPHANUM_FIELD_DESCRIPTOR__INITIAL_VALUE = 1;
	public static final int ALPHANUM_FIELD_DESCRIPTOR__CORE_TYPE_DESCRIPTOR = 2;
	public static final int ALPHANUM_FIELD_DESCRIPTOR__ID = 3;
	public static final int ALPHANUM_FIELD_DESCRIPTOR__GENERATION_LEVEL = 4;
	public static final int ALPHANUM_FIELD_DESCRIPTOR__VERSION = 5;
	public static final int ALPHANUM_FIELD_DESCRIPTOR__CONSTRAINTS = 6;
	public static final int BOOLEAN_FIELD_DESCRIPTOR = 10;
	public static final int BOOLEAN_FIELD_DESCRIPTOR__INITIAL_VALUE = 0;
	public static final int BOOLEAN_FIELD_DESCRIPTOR__CORE_TYPE_DESCRIPTOR = 1;
	public static final int BOOLEAN_FIELD_DESCRIPTOR__ID = 2;
	public static final int BOOLEAN_FIELD_DESCRIPTOR__GENERATION_LEVEL = 3;
	public static final int BOOLEAN_FIELD_DESCRIPTOR__VERSION = 4;
	public static final int BOOLEAN_FIELD_DESCRIPTOR__CONSTRAINTS = 5;
	/**
	 * BUSINESS_LOGIC_UNIT repeats this numbering three places higher after ENTRY_POINT,
	 * ERROR_STATE and EXIT_STATES, so SEQUENCE is 0 here and 3 there. Of these two classes, only
	 * BusinessLogic declares getters for SEQUENCE and VARIABLES.
	 */
	public static final int BUSINESS_LOGIC = 11;
	public static final int BUSINESS_LOGIC__SEQUENCE = 0;
	public static final int BUSINESS_LOGIC__VARIABLES = 1;
	public static final int BUSINESS_LOGIC__NAME = 2;
	public static final int BUSINESS_LOGIC__DESCRIPTION = 3;
	public static final int BUSINESS_LOGIC__ID = 4;
	public static final int BUSINESS_LOGIC__GENERATION_LEVEL = 5;
	public static final int BUSINESS_LOGIC__VERSION = 6;
	public static final int BUSINESS_LOGIC__CONSTRAINTS = 7;
	public static final int BUSINESS_LOGIC_UNIT = 12;
	public static final int BUSINESS_LOGIC_UNIT__ENTRY_POINT = 0;
	public static final int BUSINESS_LOGIC_UNIT__ERROR_STATE = 1;
	public static final int BUSINESS_LOGIC_UNIT__EXIT_STATES = 2;
	public static final int BUSINESS_LOGIC_UNIT__SEQUENCE = 3;
	public static final int BUSINESS_LOGIC_UNIT__VARIABLES = 4;
	public static final int BUSINESS_LOGIC_UNIT__NAME = 5;
	public static final int BUSINESS_LOGIC_UNIT__DESCRIPTION = 6;
	public static final int BUSINESS_LOGIC_UNIT__ID = 7;
	public static final int BUSINESS_LOGIC_UNIT__GENERATION_LEVEL = 8;
	public static final int BUSINESS_LOGIC_UNIT__VERSION = 9;
	public static final int BUSINESS_LOGIC_UNIT__CONSTRAINTS = 10;
	/**
	 * CAPTION names a class (13), this class's own feature CAPTION__CAPTION (0), and a feature of
	 * the display classes (RAD_DISPLAY__CAPTION 0, RAD_LABEL__CAPTION 1, RAD_SUB_MENU__CAPTION 2).
	 * Only the prefix decides which meaning a constant carries.
	 */
	public static final int CAPTION = 13;
	public static final int CAPTION__CAPTION = 0;
	/**
	 * Going by the return types of their getters, IS_CONSTANT and CAPTION are attributes and
	 * CAPTION_PARAMETER is a reference.
	 */
	public static final int CAPTION__IS_CONSTANT = 1;
	public static final int CAPTION__CAPTION_PARAMETER = 2;
	public static final int CAPTION__ID = 3;
	public static final int CAPTION__GENERATION_LEVEL = 4;
	public static final int CAPTION__VERSION = 5;
	public static final int CAPTION__CONSTRAINTS = 6;
	public static final int CAPTION_PARAMETER = 14;
	public static final int CAPTION_PARAMETER__VALUE = 0;
	public static final int CAPTION_PARAMETER__NAME = 1;
	public static final int CAPTION_PARAMETER__DESCRIPTION = 2;
	public static final int CAPTION_PARAMETER__ID = 3;
	public static final int CAPTION_PARAMETER__GENERATION_LEVEL = 4;
	public static final int CAPTION_PARAMETER__VERSION = 5;
	public static final int CAPTION_PARAMETER__CONSTRAINTS = 6;
	/**
	 * CAPTION_PARAMETER_STORE, CONSTANT_STORE and TYPE_DESCRIPTOR_STORE each add one reference at
	 * 0 before the four recurring features, while ACTION_DESCRIPTOR_STORE adds two. PROJECT_STORE
	 * numbers a reference to each of these four stores at 0 to 3, and each has an EReference
	 * getter.
	 */
	public static final int CAPTION_PARAMETER_STORE = 15;
	public static final int CAPTION_PARAMETER_STORE__CAPTION_PARAMETER = 0;
	public static final int CAPTION_PARAMETER_STORE__ID = 1;
	public static final int CAPTION_PARAMETER_STORE__GENERATION_LEVEL = 2;
	public static final int CAPTION_PARAMETER_STORE__VERSION = 3;
	public static final int CAPTION_PARAMETER_STORE__CONSTRAINTS = 4;
	/**
	 * COMPONENT_ENTRY_POINT repeats ENTRY_POINT's numbering two places higher after RAD_COMPONENT
	 * and FIRST_ENTITY_REFERENCE, so BUSINESS_LOGIC_UNIT is 0 in ENTRY_POINT but 2 here. The two
	 * leading references have getters under ComponentEntryPoint; BUSINESS_LOGIC_UNIT and
	 * INTERACTION_UNIT have theirs under EntryPoint.
	 */
	public static final int COMPONENT_ENTRY_POINT = 16;
	public static final int COMPONENT_ENTRY_POINT__RAD_COMPONENT = 0;
	public static final int COMPONENT_ENTRY_POINT__FIRST_ENTITY_REFERENCE = 1;
	public static final int COMPONENT_ENTRY_POINT__BUSINESS_LOGIC_UNIT = 2;
	public static final int COMPONENT_ENTRY_POINT__INTERACTION_UNIT = 3;
	public static final int COMPONENT_ENTRY_POINT__NAME = 4;
	public static final int COMPONENT_ENTRY_POINT__DESCRIPTION = 5;
	public static final int COMPONENT_ENTRY_POINT__ID = 6;
	public static final int COMPONENT_ENTRY_POINT__GENERATION_LEVEL = 7;
	public static final int COMPONENT_ENTRY_POINT__VERSION = 8;
	public static final int COMPONENT_ENTRY_POINT__CONSTRAINTS = 9;
	/**
	 * COMPONENT_OCCURRENCE__RAD_COMPONENT has the same number, 0, as
	 * COMPONENT_ENTRY_POINT__RAD_COMPONENT, but each has its own EReference getter.
	 * FLOW_OCCURRENCE, by contrast, adds nothing before NAME.
	 */
	public static final int COMPONENT_OCCURRENCE = 17;
	public static final int COMPONENT_OCCURRENCE__RAD_COMPONENT = 0;
	public static final int COMPONENT_OCCURRENCE__NAME = 1;
	public static final int COMPONENT_OCCURRENCE__DESCRIPTION = 2;
	public static final int COMPONENT_OCCURRENCE__ID = 3;
	public static final int COMPONENT_OCCURRENCE__GENERATION_LEVEL = 4;
	public static final int COMPONENT_OCCURRENCE__VERSION = 5;
	public static final int COMPONENT_OCCURRENCE__CONSTRAINTS = 6;
	/**
	 * SIZE is object-valued here, since getCompoundVariable_Size returns EReference rather than
	 * EAttribute. In the variable classes NAME and DESCRIPTION come after the four recurring
	 * features (7 and 8 here), the reverse of classes such as RAD_ENTITY, where NAME is 0.
	 */
	public static final int COMPOUND_VARIABLE = 18;
	public static final int COMPOUND_VARIABLE__DATA_SOURCE_TYPE_DESCRIPTOR = 0;
	public static final int COMPOUND_VARIABLE__SIZE = 1;
	public static final int COMPOUND_VARIABLE__EXPRESSION = 2;
	public static final int COMPOUND_VARIABLE__ID = 3;
	public static final int COMPOUND_VARIABLE__GENERATION_LEVEL = 4;
	public static final int COMPOUND_VARIABLE__VERSION = 5;
	public static final int COMPOUND_VARIABLE__CONSTRAINTS = 6;
	public static final int COMPOUND_VARIABLE__NAME = 7;
	public static final int COMPOUND_VARIABLE__DESCRIPTION = 8;
	/**
	 * CONDITION holds RAD_EXPRESSION, IF and ELSE at 0 to 2, and their getters all return
	 * EReference. ITERATION also puts RAD_EXPRESSION at 0 but follows it with SEQUENCE, and each
	 * class's RAD_EXPRESSION has its own getter.
	 */
	public static final int CONDITION = 19;
	public static final int CONDITION__RAD_EXPRESSION = 0;
	public static final int CONDITION__IF = 1;
	public static final int CONDITION__ELSE = 2;
	public static final int CONDITION__ID = 3;
	public static final int CONDITION__GENERATION_LEVEL = 4;
	public static final int CONDITION__VERSION = 5;
	public static final int CONDITION__CONSTRAINTS = 6;
	/**
	 * CONSTANT_FIELD numbers its features exactly like SIMPLE_VARIABLE, from CORE_TYPE_DESCRIPTOR
	 * 0 to DESCRIPTION 7, and declares no feature getters of its own. The getter named for a
	 * variable's CORE_TYPE_DESCRIPTOR is getSimpleVariable_CoreTypeDescriptor.
	 */
	public static final int CONSTANT_FIELD = 20;
	public static final int CONSTANT_FIELD__CORE_TYPE_DESCRIPTOR = 0;
	public static final int CONSTANT_FIELD__EXPRESSION = 1;
	public static final int CONSTANT_FIELD__ID = 2;
	public static final int CONSTANT_FIELD__GENERATION_LEVEL = 3;
	public static final int CONSTANT_FIELD__VERSION = 4;
	public static final int CONSTANT_FIELD__CONSTRAINTS = 5;
	public static final int CONSTANT_FIELD__NAME = 6;
	public static final int CONSTANT_FIELD__DESCRIPTION = 7;
	public static final int CONSTANT_STORE = 21;
	public static final int CONSTANT_STORE__CONSTANT_FIELD = 0;
	public static final int CONSTANT_STORE__ID = 1;
	public static final int CONSTANT_STORE__GENERATION_LEVEL = 2;
	public static final int CONSTANT_STORE__VERSION = 3;
	public static final int CONSTANT_STORE__CONSTRAINTS = 4;
	/**
	 * CORE_ACTION_DESCRIPTOR shares ACTION_DESCRIPTOR's numbers one for one and declares only
	 * getCoreActionDescriptor. A switch written for ACTION_DESCRIPTOR feature numbers therefore
	 * takes the same branch for this class.
	 */
	public static final int CORE_ACTION_DESCRIPTOR = 22;
	public static final int CORE_ACTION_DESCRIPTOR__CATEGORY = 0;
	public static final int CORE_ACTION_DESCRIPTOR__CATEGORY_NAME = 1;
	public static final int CORE_ACTION_DESCRIPTOR__RETURNED_VALUE = 2;
	public static final int CORE_ACTION_DESCRIPTOR__PARAMETERS = 3;
	public static final int CORE_ACTION_DESCRIPTOR__RETURN_VALUE_PROPERTIES = 4;
	public static final int CORE_ACTION_DESCRIPTOR__NAME = 5;
	public static final int CORE_ACTION_DESCRIPTOR__DESCRIPTION = 6;
	public static final int CORE_ACTION_DESCRIPTOR__ID = 7;
	public static final int CORE_ACTION_DESCRIPTOR__GENERATION_LEVEL = 8;
	public static final int CORE_ACTION_DESCRIPTOR__VERSION = 9;
	public static final int CORE_ACTION_DESCRIPTOR__CONSTRAINTS = 10;
	/**
	 * This layout (NAME 0, DESCRIPTION 1, then the four recurring features at 2 to 5) is shared
	 * with ABSTRACT_MENU_ITEM, RAD_ENTITY, TYPE_DESCRIPTOR, ENTITY_TYPE, ERROR_STATE, EXIT_POINT,
	 * EXIT_STATE, FLOW_OCCURRENCE, RAD_MENU_ENTRY, VALUE_TABLE and DYNAMIC_VALUE_TABLE. The
	 * getters for the pair are getRADEntity_Name and getRADEntity_Description.
	 */
	public static final int CORE_TYPE_DESCRIPTOR = 23;
	public static final int CORE_TYPE_DESCRIPTOR__NAME = 0;
	public static final int CORE_TYPE_DESCRIPTOR__DESCRIPTION = 1;
	public static final int CORE_TYPE_DESCRIPTOR__ID = 2;
	public static final int CORE_TYPE_DESCRIPTOR__GENERATION_LEVEL = 3;
	public static final int CORE_TYPE_DESCRIPTOR__VERSION = 4;
	public static final int CORE_TYPE_DESCRIPTOR__CONSTRAINTS = 5;
	/**
	 * CORE_TYPE_VARIABLE numbers exactly like RAD_VARIABLE, with EXPRESSION at 0 and NAME and
	 * DESCRIPTION last at 5 and 6. Neither class declares a getter for EXPRESSION; the one getter
	 * of that name is getRADExpression_Expression.
	 */
	public static final int CORE_TYPE_VARIABLE = 24;
	public static final int CORE_TYPE_VARIABLE__EXPRESSION = 0;
	public static final int CORE_TYPE_VARIABLE__ID = 1;
	public static final int CORE_TYPE_VARIABLE__GENERATION_LEVEL = 2;
	public static final int CORE_TYPE_VARIABLE__VERSION = 3;
	public static final int CORE_TYPE_VARIABLE__CONSTRAINTS = 4;
	public static final int CORE_TYPE_VARIABLE__NAME = 5;
	public static final int CORE_TYPE_VARIABLE__DESCRIPTION = 6;
	/**
	 * DATA_SOURCE_MAPPINGS is 0 here but 1 in JB_DATA_SOURCE_MAPPING and RDB_DOMAIN_MAPPING, which
	 * put JB_JAR_FILE and RDB_DATABASE first. Its getter is
	 * getDataDomainMapping_DataSourceMappings.
	 */
	public static final int DATA_DOMAIN_MAPPING = 25;
	public static final int DATA_DOMAIN_MAPPING__DATA_SOURCE_MAPPINGS = 0;
	public static final int DATA_DOMAIN_MAPPING__ID = 1;
	public static final int DATA_DOMAIN_MAPPING__GENERATION_LEVEL = 2;
	public static final int DATA_DOMAIN_MAPPING__VERSION = 3;
	public static final int DATA_DOMAIN_MAPPING__CONSTRAINTS = 4;
	public static final int DATA_INTERFACE = 26;
	public static final int DATA_INTERFACE__DATA_REFERENCES = 0;
	public static final int DATA_INTERFACE__ID = 1;
	public static final int DATA_INTERFACE__GENERATION_LEVEL = 2;
	public static final int DATA_INTERFACE__VERSION = 3;
	public static final int DATA_INTERFACE__CONSTRAINTS = 4;
	/**
	 * DATA_REFERENCE__DATA_REFERENCE (1) shares its name with the class id DATA_REFERENCE (27).
	 * getDataReference_DataReference returns that EReference, while getDataReference returns the
	 * EClass.
	 */
	public static final int DATA_REFERENCE = 27;
	public static final int DATA_REFERENCE__CORE_TYPE_VARIABLE = 0;
	public static final int DATA_REFERENCE__DATA_REFERENCE = 1;
	public static final int DATA_REFERENCE__ID = 2;
	public static final int DATA_REFERENCE__GENERATION_LEVEL = 3;
	public static final int DATA_REFERENCE__VERSION = 4;
	public static final int DATA_REFERENCE__CONSTRAINTS = 5;
	/**
	 * DATA_SOURCE adds five references at 0 to 4, each with an EReference getter, before NAME at
	 * 5. RAD_PROJECT__DATA_SOURCES (7) is the project's feature of matching name.
	 */
	public static final int DATA_SOURCE = 28;
	public static final int DATA_SOURCE__DATA_DOMAIN_MAPPING = 0;
	public static final int DATA_SOURCE__FIELDS = 1;
	public static final int DATA_SOURCE__DOMAIN_ACTION_DESCRIPTORS = 2;
	public static final int DATA_SOURCE__KEY_FIELDS = 3;
	public static final int DATA_SOURCE__DATA_SOURCE_TYPE_DESCRIPTOR = 4;
	public static final int DATA_SOURCE__NAME = 5;
	public static final int DATA_SOURCE__DESCRIPTION = 6;
	public static final int DATA_SOURCE__ID = 7;
	public static final int DATA_SOURCE__GENERATION_LEVEL = 8;
	public static final int DATA_SOURCE__VERSION = 9;
	public static final int DATA_SOURCE__CONSTRAINTS = 10;
	/**
	 * FIELD_MAPPINGS is 0 here but 1 in JB_DATA_SET_MAPPING and RDB_DATA_SOURCE_MAPPING, which
	 * place JAVA_BEAN and RDB_TABLE first. Its getter is getDataSourceMapping_FieldMappings.
	 */
	public static final int DATA_SOURCE_MAPPING = 29;
	public static final int DATA_SOURCE_MAPPING__FIELD_MAPPINGS = 0;
	public static final int DATA_SOURCE_MAPPING__ID = 1;
	public static final int DATA_SOURCE_MAPPING__GENERATION_LEVEL = 2;
	public static final int DATA_SOURCE_MAPPING__VERSION = 3;
	public static final int DATA_SOURCE_MAPPING__CONSTRAINTS = 4;
	/**
	 * DATA_SOURCE_TYPE_DESCRIPTOR__DATA_SOURCE (0) and DATA_SOURCE__DATA_SOURCE_TYPE_DESCRIPTOR
	 * (4) name each other's classes, and each has its own EReference getter. COMPOUND_VARIABLE and
	 * DATA_VIEW_VARIABLE also number a DATA_SOURCE_TYPE_DESCRIPTOR feature, at 0 and 4.
	 */
	public static final int DATA_SOURCE_TYPE_DESCRIPTOR = 30;
	public static final int DATA_SOURCE_TYPE_DESCRIPTOR__DATA_SOURCE = 0;
	public static final int DATA_SOURCE_TYPE_DESCRIPTOR__NAME = 1;
	public static final int DATA_SOURCE_TYPE_DESCRIPTOR__DESCRIPTION = 2;
	public static final int DATA_SOURCE_TYPE_DESCRIPTOR__ID = 3;
	public static final int DATA_SOURCE_TYPE_DESCRIPTOR__GENERATION_LEVEL = 4;
	public static final int DATA_SOURCE_TYPE_DESCRIPTOR__VERSION = 5;
	public static final int DATA_SOURCE_TYPE_DESCRIPTOR__CONSTRAINTS = 6;
	/**
	 * The view classes share one numbering, shifted by their own leading entries. RAD_VIEW starts
	 * with LABEL at 0, DATA_VIEW puts three entries first, MENU_VIEW two, FORM_VIEW seven more
	 * than DATA_VIEW and LIST_VIEW six more. Worked through, TITLE is 3 in RAD_VIEW, 6 here, 5 in
	 * MENU_VIEW, 13 in FORM_VIEW and 12 in LIST_VIEW.
	 */
	public static final int DATA_VIEW = 31;
	/**
	 * BACKGROUND_COLOR has a getter only here, getDataView_BackgroundColor returning EAttribute,
	 * although FORM_VIEW (7) and LIST_VIEW (6) number it too.
	 */
	public static final int DATA_VIEW__BACKGROUND_COLOR = 0;
	public static final int DATA_VIEW__RAD_DISPLAYS = 1;
	public static final int DATA_VIEW__DATA_VIEW_VARIABLE = 2;
	public static final int DATA_VIEW__LABEL = 3;
	public static final int DATA_VIEW__DISPLAY_TYPE = 4;
	public static final int DATA_VIEW__TRIGGERS = 5;
	public static final int DATA_VIEW__TITLE = 6;
	public static final int DATA_VIEW__NAME = 7;
	public static final int DATA_VIEW__DESCRIPTION = 8;
	public static final int DATA_VIEW__ID = 9;
	public static final int DATA_VIEW__GENERATION_LEVEL = 10;
	public static final int DATA_VIEW__VERSION = 11;
	public static final int DATA_VIEW__CONSTRAINTS = 12;
	/**
	 * DATA_VIEW_VARIABLE repeats COMPOUND_VARIABLE's numbering four places higher, after
	 * IS_EXTERNAL, DATA_SOURCE, SELECTED and DATA. It then places VIEW_FIELDS last at 13, after
	 * DESCRIPTION. The only getter named for VIEW_FIELDS is getViewDataStore_ViewFields.
	 */
	public static final int DATA_VIEW_VARIABLE = 32;
	/**
	 * Going by their getters, IS_EXTERNAL is the one attribute among the four leading entries;
	 * DATA_SOURCE, SELECTED and DATA return EReference.
	 */
	public static final int DATA_VIEW_VARIABLE__IS_EXTERNAL = 0;
	public static final int DATA_VIEW_VARIABLE__DATA_SOURCE = 1;
	public static final int DATA_VIEW_VARIABLE__SELECTED = 2;
	public static final int DATA_VIEW_VARIABLE__DATA = 3;
	public static final int DATA_VIEW_VARIABLE__DATA_SOURCE_TYPE_DESCRIPTOR = 4;
	public static final int DATA_VIEW_VARIABLE__SIZE = 5;
	public static final int DATA_VIEW_VARIABLE__EXPRESSION = 6;
	public static final int DATA_VIEW_VARIABLE__ID = 7;
	public static final int DATA_VIEW_VARIABLE__GENERATION_LEVEL = 8;
	public static final int DATA_VIEW_VARIABLE__VERSION = 9;
	public static final int DATA_VIEW_VARIABLE__CONSTRAINTS = 10;
	public static final int DATA_VIEW_VARIABLE__NAME = 11;
	public static final int DATA_VIEW_VARIABLE__DESCRIPTION = 12;
	public static final int DATA_VIEW_VARIABLE__VIEW_FIELDS = 13;
	public static final int DATE_FIELD_DESCRIPTOR = 33;
	public static final int DATE_FIELD_DESCRIPTOR__DATE_FORMAT = 0;
	public static final int DATE_FIELD_DESCRIPTOR__INITIAL_VALUE = 1;
	public static final int DATE_FIELD_DESCRIPTOR__CORE_TYPE_DESCRIPTOR = 2;
	public static final int DATE_FIELD_DESCRIPTOR__ID = 3;
	public static final int DATE_FIELD_DESCRIPTOR__GENERATION_LEVEL = 4;
	public static final int DATE_FIELD_DESCRIPTOR__VERSION = 5;
	public static final int DATE_FIELD_DESCRIPTOR__CONSTRAINTS = 6;
	/**
	 * By their getters, ACTION_TYPE and ACCESS_TYPE are attributes and ACTION_MAPPING is a
	 * reference. From CATEGORY at 3 onward, each number is ACTION_DESCRIPTOR's plus three.
	 */
	public static final int DOMAIN_ACTION_DESCRIPTOR = 34;
	public static final int DOMAIN_ACTION_DESCRIPTOR__ACTION_TYPE = 0;
	public static final int DOMAIN_ACTION_DESCRIPTOR__ACCESS_TYPE = 1;
	public static final int DOMAIN_ACTION_DESCRIPTOR__ACTION_MAPPING = 2;
	public static final int DOMAIN_ACTION_DESCRIPTOR__CATEGORY = 3;
	public static final int DOMAIN_ACTION_DESCRIPTOR__CATEGORY_NAME = 4;
	public static final int DOMAIN_ACTION_DESCRIPTOR__RETURNED_VALUE = 5;
	public static final int DOMAIN_ACTION_DESCRIPTOR__PARAMETERS = 6;
	public static final int DOMAIN_ACTION_DESCRIPTOR__RETURN_VALUE_PROPERTIES = 7;
	public static final int DOMAIN_ACTION_DESCRIPTOR__NAME = 8;
	public static final int DOMAIN_ACTION_DESCRIPTOR__DESCRIPTION = 9;
	public static final int DOMAIN_ACTION_DESCRIPTOR__ID = 10;
	public static final int DOMAIN_ACTION_DESCRIPTOR__GENERATION_LEVEL = 11;
	public static final int DOMAIN_ACTION_DESCRIPTOR__VERSION = 12;
	public static final int DOMAIN_ACTION_DESCRIPTOR__CONSTRAINTS = 13;
	/**
	 * DOMAIN_TYPE_DESCRIPTOR__DOMAIN_TYPE_VARIABLE and
	 * DOMAIN_TYPE_VARIABLE__DOMAIN_TYPE_DESCRIPTOR each sit at 0 and name the other class, and
	 * each has an EReference getter. After that entry, DOMAIN_TYPE_VARIABLE follows RAD_VARIABLE's
	 * numbering one place up.
	 */
	public static final int DOMAIN_TYPE_DESCRIPTOR = 35;
	public static final int DOMAIN_TYPE_DESCRIPTOR__DOMAIN_TYPE_VARIABLE = 0;
	public static final int DOMAIN_TYPE_DESCRIPTOR__NAME = 1;
	public static final int DOMAIN_TYPE_DESCRIPTOR__DESCRIPTION = 2;
	public static final int DOMAIN_TYPE_DESCRIPTOR__ID = 3;
	public static final int DOMAIN_TYPE_DESCRIPTOR__GENERATION_LEVEL = 4;
	public static final int DOMAIN_TYPE_DESCRIPTOR__VERSION = 5;
	public static final int DOMAIN_TYPE_DESCRIPTOR__CONSTRAINTS = 6;
	public static final int DOMAIN_TYPE_VARIABLE = 36;
	public static final int DOMAIN_TYPE_VARIABLE__DOMAIN_TYPE_DESCRIPTOR = 0;
	public static final int DOMAIN_TYPE_VARIABLE__EXPRESSION = 1;
	public static final int DOMAIN_TYPE_VARIABLE__ID = 2;
	public static final int DOMAIN_TYPE_VARIABLE__GENERATION_LEVEL = 3;
	public static final int DOMAIN_TYPE_VARIABLE__VERSION = 4;
	public static final int DOMAIN_TYPE_VARIABLE__CONSTRAINTS = 5;
	public static final int DOMAIN_TYPE_VARIABLE__NAME = 6;
	public static final int DOMAIN_TYPE_VARIABLE__DESCRIPTION = 7;
	public static final int DYNAMIC_VALUE_TABLE = 37;
	public static final int DYNAMIC_VALUE_TABLE__NAME = 0;
	public static final int DYNAMIC_VALUE_TABLE__DESCRIPTION = 1;
	public static final int DYNAMIC_VALUE_TABLE__ID = 2;
	public static final int DYNAMIC_VALUE_TABLE__GENERATION_LEVEL = 3;
	public static final int DYNAMIC_VALUE_TABLE__VERSION = 4;
	public static final int DYNAMIC_VALUE_TABLE__CONSTRAINTS = 5;
	public static final int ENTITY_TYPE = 38;
	public static final int ENTITY_TYPE__NAME = 0;
	public static final int ENTITY_TYPE__DESCRIPTION = 1;
	public static final int ENTITY_TYPE__ID = 2;
	public static final int ENTITY_TYPE__GENERATION_LEVEL = 3;
	public static final int ENTITY_TYPE__VERSION = 4;
	public static final int ENTITY_TYPE__CONSTRAINTS = 5;
	/**
	 * BUSINESS_LOGIC_UNIT (0) and INTERACTION_UNIT (1) have counterparts of the opposite name:
	 * BUSINESS_LOGIC_UNIT__ENTRY_POINT (0) and INTERACTION_UNIT__ENTRY_POINT (2), each with its
	 * own getter.
	 */
	public static final int ENTRY_POINT = 39;
	public static final int ENTRY_POINT__BUSINESS_LOGIC_UNIT = 0;
	public static final int ENTRY_POINT__INTERACTION_UNIT = 1;
	public static final int ENTRY_POINT__NAME = 2;
	public static final int ENTRY_POINT__DESCRIPTION = 3;
	public static final int ENTRY_POINT__ID = 4;
	public static final int ENTRY_POINT__GENERATION_LEVEL = 5;
	public static final int ENTRY_POINT__VERSION = 6;
	public static final int ENTRY_POINT__CONSTRAINTS = 7;
	public static final int ERROR_STATE = 40;
	public static final int ERROR_STATE__NAME = 0;
	public static final int ERROR_STATE__DESCRIPTION = 1;
	public static final int ERROR_STATE__ID = 2;
	public static final int ERROR_STATE__GENERATION_LEVEL = 3;
	public static final int ERROR_STATE__VERSION = 4;
	public static final int ERROR_STATE__CONSTRAINTS = 5;
	public static final int EXIT_POINT = 41;
	public static final int EXIT_POINT__NAME = 0;
	public static final int EXIT_POINT__DESCRIPTION = 1;
	public static final int EXIT_POINT__ID = 2;
	public static final int EXIT_POINT__GENERATION_LEVEL = 3;
	public static final int EXIT_POINT__VERSION = 4;
	public static final int EXIT_POINT__CONSTRAINTS = 5;
	public static final int EXIT_STATE = 42;
	public static final int EXIT_STATE__NAME = 0;
	public static final int EXIT_STATE__DESCRIPTION = 1;
	public static final int EXIT_STATE__ID = 2;
	public static final int EXIT_STATE__GENERATION_LEVEL = 3;
	public static final int EXIT_STATE__VERSION = 4;
	public static final int EXIT_STATE__CONSTRAINTS = 5;
	/**
	 * EXTERNAL_RAD_MENU_ITEM numbers exactly like FIELD_DISPLAY, from IS_REQUIRED 0 to CONSTRAINTS
	 * 10, and declares only its class getter. The getters named for IS_REQUIRED, VIEW_FIELD and
	 * TRIGGER are the FieldDisplay ones.
	 */
	public static final int EXTERNAL_RAD_MENU_ITEM = 43;
	public static final int EXTERNAL_RAD_MENU_ITEM__IS_REQUIRED = 0;
	public static final int EXTERNAL_RAD_MENU_ITEM__VIEW_FIELD = 1;
	public static final int EXTERNAL_RAD_MENU_ITEM__TRIGGER = 2;
	public static final int EXTERNAL_RAD_MENU_ITEM__DISPLAY_TYPE = 3;
	public static final int EXTERNAL_RAD_MENU_ITEM__CAPTION = 4;
	public static final int EXTERNAL_RAD_MENU_ITEM__NAME = 5;
	public static final int EXTERNAL_RAD_MENU_ITEM__DESCRIPTION = 6;
	public static final int EXTERNAL_RAD_MENU_ITEM__ID = 7;
	public static final int EXTERNAL_RAD_MENU_ITEM__GENERATION_LEVEL = 8;
	public static final int EXTERNAL_RAD_MENU_ITEM__VERSION = 9;
	public static final int EXTERNAL_RAD_MENU_ITEM__CONSTRAINTS = 10;
	/**
	 * The field classes continue the variable numbering. FIELD is SIMPLE_VARIABLE shifted three
	 * places by REQUIRED, VALUE_TABLE and FIELD_DESCRIPTOR, and TRANSIENT_FIELD copies FIELD
	 * exactly. PERSISTENT_FIELD shifts FIELD two more places by ACCESS_LEVEL and FIELD_MAPPING. So
	 * EXPRESSION is 1 in SIMPLE_VARIABLE, 4 here and in TRANSIENT_FIELD, and 6 in
	 * PERSISTENT_FIELD.
	 */
	public static final int FIELD = 44;
	public static final int FIELD__REQUIRED = 0;
	public static final int FIELD__VALUE_TABLE = 1;
	public static final int FIELD__FIELD_DESCRIPTOR = 2;
	public static final int FIELD__CORE_TYPE_DESCRIPTOR = 3;
	public static final int FIELD__EXPRESSION = 4;
	public static final int FIELD__ID = 5;
	public static final int FIELD__GENERATION_LEVEL = 6;
	public static final int FIELD__VERSION = 7;
	public static final int FIELD__CONSTRAINTS = 8;
	public static final int FIELD__NAME = 9;
	public static final int FIELD__DESCRIPTION = 10;
	public static final int FIELD_DESCRIPTOR = 45;
	public static final int FIELD_DESCRIPTOR__CORE_TYPE_DESCRIPTOR = 0;
	public static final int FIELD_DESCRIPTOR__ID = 1;
	public static final int FIELD_DESCRIPTOR__GENERATION_LEVEL = 2;
	public static final int FIELD_DESCRIPTOR__VERSION = 3;
	public static final int FIELD_DESCRIPTOR__CONSTRAINTS = 4;
	/**
	 * Each display class prepends entries to RAD_DISPLAY's CAPTION-first layout. RAD_LABEL and
	 * FORM_DISPLAY add DISPLAY_TYPE, RAD_MENU_ITEM and TRIGGER_DISPLAY add TRIGGER before that,
	 * and FIELD_DISPLAY and EXTERNAL_RAD_MENU_ITEM add IS_REQUIRED and VIEW_FIELD on top. CAPTION
	 * is therefore 0, 1, 2 and 4 across those steps.
	 */
	public static final int FIELD_DISPLAY = 46;
	public static final int FIELD_DISPLAY__IS_REQUIRED = 0;
	public static final int FIELD_DISPLAY__VIEW_FIELD = 1;
	public static final int FIELD_DISPLAY__TRIGGER = 2;
	public static final int FIELD_DISPLAY__DISPLAY_TYPE = 3;
	public static final int FIELD_DISPLAY__CAPTION = 4;
	public static final int FIELD_DISPLAY__NAME = 5;
	public static final int FIELD_DISPLAY__DESCRIPTION = 6;
	public static final int FIELD_DISPLAY__ID = 7;
	public static final int FIELD_DISPLAY__GENERATION_LEVEL = 8;
	public static final int FIELD_DISPLAY__VERSION = 9;
	public static final int FIELD_DISPLAY__CONSTRAINTS = 10;
	/**
	 * The constraint classes share RAD_CONSTRAINT's layout: RAD_BASE at 0, then the four recurring
	 * features. This class and RECEIVER_TYPE_MATCH_CONSTRACINT copy it exactly, while
	 * TYPE_DEPENDENCY_CONSTRAINT and VALID_TYPE_CONSTRAINT put PROPERTIES first and move RAD_BASE
	 * to 1. The only getter for RAD_BASE is getRADConstraint_RADBase.
	 */
	public static final int FIELD_DISPLAY_CONTENT_CONSTRAINT = 47;
	public static final int FIELD_DISPLAY_CONTENT_CONSTRAINT__RAD_BASE = 0;
	public static final int FIELD_DISPLAY_CONTENT_CONSTRAINT__ID = 1;
	public static final int FIELD_DISPLAY_CONTENT_CONSTRAINT__GENERATION_LEVEL = 2;
	public static final int FIELD_DISPLAY_CONTENT_CONSTRAINT__VERSION = 3;
	public static final int FIELD_DISPLAY_CONTENT_CONSTRAINT__CONSTRAINTS = 4;
	/**
	 * PERSISTENT_FIELD is 0 here and in KEY_FIELD but 1 in JB_FIELD_MAPPING and RDB_FIELD_MAPPING,
	 * which put JB_FIELD and RDB_COLUMN first. FieldMapping and KeyField each declare their own
	 * getter for it.
	 */
	public static final int FIELD_MAPPING = 48;
	public static final int FIELD_MAPPING__PERSISTENT_FIELD = 0;
	public static final int FIELD_MAPPING__ID = 1;
	public static final int FIELD_MAPPING__GENERATION_LEVEL = 2;
	public static final int FIELD_MAPPING__VERSION = 3;
	public static final int FIELD_MAPPING__CONSTRAINTS = 4;
	/**
	 * The flow classes share this numbering, shifted by their own leading entries.
	 * INTERACTION_UNIT adds six (STYLE_SHEET to REFERENCED_MENU_VIEWS) and RAD_COMPONENT adds
	 * seven (PATTERN_NAME to DEFAULT). So MENU_VIEW is 6 here, 12 in INTERACTION_UNIT and 13 in
	 * RAD_COMPONENT.
	 */
	public static final int FLOW_ENTITY_TYPE = 49;
	public static final int FLOW_ENTITY_TYPE__BUSINESS_LOGIC_UNITS = 0;
	public static final int FLOW_ENTITY_TYPE__RAD_LINKS = 1;
	public static final int FLOW_ENTITY_TYPE__EXIT_POINTS = 2;
	public static final int FLOW_ENTITY_TYPE__VARIABLES = 3;
	public static final int FLOW_ENTITY_TYPE__INITIATOR = 4;
	public static final int FLOW_ENTITY_TYPE__CONCLUDER = 5;
	public static final int FLOW_ENTITY_TYPE__MENU_VIEW = 6;
	public static final int FLOW_ENTITY_TYPE__NAME = 7;
	public static final int FLOW_ENTITY_TYPE__DESCRIPTION = 8;
	public static final int FLOW_ENTITY_TYPE__ID = 9;
	public static final int FLOW_ENTITY_TYPE__GENERATION_LEVEL = 10;
	public static final int FLOW_ENTITY_TYPE__VERSION = 11;
	public static final int FLOW_ENTITY_TYPE__CONSTRAINTS = 12;
	/**
	 * FLOW_ENTRY_REFERENCE and FLOW_EXIT_REFERENCE share one layout: a point reference at 0
	 * (ENTRY_POINT or EXIT_POINT), FLOW_OCCURRENCE at 1 and NAME at 2. Each class has its own pair
	 * of EReference getters.
	 */
	public static final int FLOW_ENTRY_REFERENCE = 50;
	public static final int FLOW_ENTRY_REFERENCE__ENTRY_POINT = 0;
	public static final int FLOW_ENTRY_REFERENCE__FLOW_OCCURRENCE = 1;
	public static final int FLOW_ENTRY_REFERENCE__NAME = 2;
	public static final int FLOW_ENTRY_REFERENCE__DESCRIPTION = 3;
	public static final int FLOW_ENTRY_REFERENCE__ID = 4;
	public static final int FLOW_ENTRY_REFERENCE__GENERATION_LEVEL = 5;
	public static final int FLOW_ENTRY_REFERENCE__VERSION = 6;
	public static final int FLOW_ENTRY_REFERENCE__CONSTRAINTS = 7;
	public static final int FLOW_EXIT_POINT = 51;
	public static final int FLOW_EXIT_POINT__FLOW_EXIT_REFERENCES = 0;
	public static final int FLOW_EXIT_POINT__NAME = 1;
	public static final int FLOW_EXIT_POINT__DESCRIPTION = 2;
	public static final int FLOW_EXIT_POINT__ID = 3;
	public static final int FLOW_EXIT_POINT__GENERATION_LEVEL = 4;
	public static final int FLOW_EXIT_POINT__VERSION = 5;
	public static final int FLOW_EXIT_POINT__CONSTRAINTS = 6;
	public static final int FLOW_EXIT_REFERENCE = 52;
	public static final int FLOW_EXIT_REFERENCE__EXIT_POINT = 0;
	public static final int FLOW_EXIT_REFERENCE__FLOW_OCCURRENCE = 1;
	public static final int FLOW_EXIT_REFERENCE__NAME = 2;
	public static final int FLOW_EXIT_REFERENCE__DESCRIPTION = 3;
	public static final int FLOW_EXIT_REFERENCE__ID = 4;
	public static final int FLOW_EXIT_REFERENCE__GENERATION_LEVEL = 5;
	public static final int FLOW_EXIT_REFERENCE__VERSION = 6;
	public static final int FLOW_EXIT_REFERENCE__CONSTRAINTS = 7;
	public static final int FLOW_OCCURRENCE = 53;
	public static final int FLOW_OCCURRENCE__NAME = 0;
	public static final int FLOW_OCCURRENCE__DESCRIPTION = 1;
	public static final int FLOW_OCCURRENCE__ID = 2;
	public static final int FLOW_OCCURRENCE__GENERATION_LEVEL = 3;
	public static final int FLOW_OCCURRENCE__VERSION = 4;
	public static final int FLOW_OCCURRENCE__CONSTRAINTS = 5;
	/**
	 * DISPLAY_TYPE is numbered in several display classes: 0 here and in RAD_LABEL, 1 in
	 * RAD_MENU_ITEM and TRIGGER_DISPLAY, 3 in FIELD_DISPLAY. Its only getter there is
	 * getFormDisplay_DisplayType, an EAttribute; RAD_VIEW's DISPLAY_TYPE has a separate getter.
	 */
	public static final int FORM_DISPLAY = 54;
	public static final int FORM_DISPLAY__DISPLAY_TYPE = 0;
	public static final int FORM_DISPLAY__CAPTION = 1;
	public static final int FORM_DISPLAY__NAME = 2;
	public static final int FORM_DISPLAY__DESCRIPTION = 3;
	public static final int FORM_DISPLAY__ID = 4;
	public static final int FORM_DISPLAY__GENERATION_LEVEL = 5;
	public static final int FORM_DISPLAY__VERSION = 6;
	public static final int FORM_DISPLAY__CONSTRAINTS = 7;
	/**
	 * FORM_VIEW adds seven attributes at 0 to 6, from NB_LINES to LABEL_COLOR, and has twenty
	 * numbers in all, 0 to 19, matching RAD_COMPONENT as the largest class.
	 */
	public static final int FORM_VIEW = 55;
	public static final int FORM_VIEW__NB_LINES = 0;
	public static final int FORM_VIEW__NB_COLUMNS = 1;
	public static final int FORM_VIEW__ALIGNMENT_TYPE = 2;
	public static final int FORM_VIEW__ORIENTATION_TYPE = 3;
	public static final int FORM_VIEW__LABEL_DISPLAY_TYPE = 4;
	public static final int FORM_VIEW__SIZING_TYPE = 5;
	public static final int FORM_VIEW__LABEL_COLOR = 6;
	public static final int FORM_VIEW__BACKGROUND_COLOR = 7;
	public static final int FORM_VIEW__RAD_DISPLAYS = 8;
	public static final int FORM_VIEW__DATA_VIEW_VARIABLE = 9;
	public static final int FORM_VIEW__LABEL = 10;
	public static final int FORM_VIEW__DISPLAY_TYPE = 11;
	public static final int FORM_VIEW__TRIGGERS = 12;
	public static final int FORM_VIEW__TITLE = 13;
	public static final int FORM_VIEW__NAME = 14;
	public static final int FORM_VIEW__DESCRIPTION = 15;
	public static final int FORM_VIEW__ID = 16;
	public static final int FORM_VIEW__GENERATION_LEVEL = 17;
	public static final int FORM_VIEW__VERSION = 18;
	public static final int FORM_VIEW__CONSTRAINTS = 19;
	public static final int IMAGE_FIELD_DESCRIPTOR = 56;
	public static final int IMAGE_FIELD_DESCRIPTOR__CORE_TYPE_DESCRIPTOR = 0;
	public static final int IMAGE_FIELD_DESCRIPTOR__ID = 1;
	public static final int IMAGE_FIELD_DESCRIPTOR__GENERATION_LEVEL = 2;
	public static final int IMAGE_FIELD_DESCRIPTOR__VERSION = 3;
	public static final int IMAGE_FIELD_DESCRIPTOR__CONSTRAINTS = 4;
	/**
	 * INTERACTION_UNIT has nineteen numbers, 0 to 18. Six are its own: by their getters,
	 * STYLE_SHEET is the single attribute and the other five are references. The flow layout then
	 * begins with BUSINESS_LOGIC_UNITS at 6.
	 */
	public static final int INTERACTION_UNIT = 57;
	public static final int INTERACTION_UNIT__STYLE_SHEET = 0;
	public static final int INTERACTION_UNIT__TRIGGER_NODES = 1;
	public static final int INTERACTION_UNIT__ENTRY_POINT = 2;
	public static final int INTERACTION_UNIT__DATA_VIEWS = 3;
	public static final int INTERACTION_UNIT__TITLE = 4;
	public static final int INTERACTION_UNIT__REFERENCED_MENU_VIEWS = 5;
	public static final int INTERACTION_UNIT__BUSINESS_LOGIC_UNITS = 6;
	public static final int INTERACTION_UNIT__RAD_LINKS = 7;
	public static final int INTERACTION_UNIT__EXIT_POINTS = 8;
	public static final int INTERACTION_UNIT__VARIABLES = 9;
	public static final int INTERACTION_UNIT__INITIATOR = 10;
	public static final int INTERACTION_UNIT__CONCLUDER = 11;
	public static final int INTERACTION_UNIT__MENU_VIEW = 12;
	public static final int INTERACTION_UNIT__NAME = 13;
	public static final int INTERACTION_UNIT__DESCRIPTION = 14;
	public static final int INTERACTION_UNIT__ID = 15;
	public static final int INTERACTION_UNIT__GENERATION_LEVEL = 16;
	public static final int INTERACTION_UNIT__VERSION = 17;
	public static final int INTERACTION_UNIT__CONSTRAINTS = 18;
	public static final int ITERATION = 58;
	public static final int ITERATION__RAD_EXPRESSION = 0;
	public static final int ITERATION__SEQUENCE = 1;
	public static final int ITERATION__ID = 2;
	public static final int ITERATION__GENERATION_LEVEL = 3;
	public static final int ITERATION__VERSION = 4;
	public static final int ITERATION__CONSTRAINTS = 5;
	/**
	 * JB_DATA_SET_MAPPING and JB_DATA_SOURCE_MAPPING each add one leading reference, JAVA_BEAN and
	 * JB_JAR_FILE, with their own getters. FIELD_MAPPINGS or DATA_SOURCE_MAPPINGS then follows at
	 * 1.
	 */
	public static final int JB_DATA_SET_MAPPING = 59;
	public static final int JB_DATA_SET_MAPPING__JAVA_BEAN = 0;
	public static final int JB_DATA_SET_MAPPING__FIELD_MAPPINGS = 1;
	public static final int JB_DATA_SET_MAPPING__ID = 2;
	public static final int JB_DATA_SET_MAPPING__GENERATION_LEVEL = 3;
	public static final int JB_DATA_SET_MAPPING__VERSION = 4;
	public static final int JB_DATA_SET_MAPPING__CONSTRAINTS = 5;
	public static final int JB_DATA_SOURCE_MAPPING = 60;
	public static final int JB_DATA_SOURCE_MAPPING__JB_JAR_FILE = 0;
	public static final int JB_DATA_SOURCE_MAPPING__DATA_SOURCE_MAPPINGS = 1;
	public static final int JB_DATA_SOURCE_MAPPING__ID = 2;
	public static final int JB_DATA_SOURCE_MAPPING__GENERATION_LEVEL = 3;
	public static final int JB_DATA_SOURCE_MAPPING__VERSION = 4;
	public static final int JB_DATA_SOURCE_MAPPING__CONSTRAINTS = 5;
	/**
	 * JB_FIELD, JB_JAR_FILE, JB_METHOD and JAVA_BEAN get classifier ids (61, 63, 64, 66) but no
	 * feature numbers, so there is no JB_FIELD__ constant to switch on. Their ids interleave with
	 * the mapping classes purely by name order.
	 */
	public static final int JB_FIELD = 61;
	public static final int JB_FIELD_MAPPING = 62;
	public static final int JB_FIELD_MAPPING__JB_FIELD = 0;
	public static final int JB_FIELD_MAPPING__PERSISTENT_FIELD = 1;
	public static final int JB_FIELD_MAPPING__ID = 2;
	public static final int JB_FIELD_MAPPING__GENERATION_LEVEL = 3;
	public static final int JB_FIELD_MAPPING__VERSION = 4;
	public static final int JB_FIELD_MAPPING__CONSTRAINTS = 5;
	public static final int JB_JAR_FILE = 63;
	public static final int JB_METHOD = 64;
	/**
	 * JB_METHOD_MAPPING adds only JB_METHOD at 0, while JB_FIELD_MAPPING puts JB_FIELD at 0 and
	 * PERSISTENT_FIELD at 1. Each class has its own getter for its leading reference.
	 */
	public static final int JB_METHOD_MAPPING = 65;
	public static final int JB_METHOD_MAPPING__JB_METHOD = 0;
	public static final int JB_METHOD_MAPPING__ID = 1;
	public static final int JB_METHOD_MAPPING__GENERATION_LEVEL = 2;
	public static final int JB_METHOD_MAPPING__VERSION = 3;
	public static final int JB_METHOD_MAPPING__CONSTRAINTS = 4;
	public static final int JAVA_BEAN = 66;
	public static final int KEY_FIELD = 67;
	public static final int KEY_FIELD__PERSISTENT_FIELD = 0;
	public static final int KEY_FIELD__ID = 1;
	public static final int KEY_FIELD__GENERATION_LEVEL = 2;
	public static final int KEY_FIELD__VERSION = 3;
	public static final int KEY_FIELD__CONSTRAINTS = 4;
	/**
	 * LIST_VIEW adds six entries at 0 to 5, from NB_LINES to LAYOUT. Its NB_LINES matches
	 * FORM_VIEW__NB_LINES in number, 0, but each class declares its own getter for it.
	 */
	public static final int LIST_VIEW = 68;
	public static final int LIST_VIEW__NB_LINES = 0;
	public static final int LIST_VIEW__PAGE_SIZE = 1;
	public static final int LIST_VIEW__HEADER_COLOR = 2;
	public static final int LIST_VIEW__CELL_COLOR = 3;
	public static final int LIST_VIEW__SELECTION_TYPE = 4;
	public static final int LIST_VIEW__LAYOUT = 5;
	public static final int LIST_VIEW__BACKGROUND_COLOR = 6;
	public static final int LIST_VIEW__RAD_DISPLAYS = 7;
	public static final int LIST_VIEW__DATA_VIEW_VARIABLE = 8;
	public static final int LIST_VIEW__LABEL = 9;
	public static final int LIST_VIEW__DISPLAY_TYPE = 10;
	public static final int LIST_VIEW__TRIGGERS = 11;
	public static final int LIST_VIEW__TITLE = 12;
	public static final int LIST_VIEW__NAME = 13;
	public static final int LIST_VIEW__DESCRIPTION = 14;
	public static final int LIST_VIEW__ID = 15;
	public static final int LIST_VIEW__GENERATION_LEVEL = 16;
	public static final int LIST_VIEW__VERSION = 17;
	public static final int LIST_VIEW__CONSTRAINTS = 18;
	/**
	 * MENU_DATA__VIEW_FIELDS and VIEW_DATA_STORE__VIEW_FIELDS are both 0, while
	 * DATA_VIEW_VARIABLE__VIEW_FIELDS is 13. MENU_DATA declares only its class getter.
	 */
	public static final int MENU_DATA = 69;
	public static final int MENU_DATA__VIEW_FIELDS = 0;
	public static final int MENU_DATA__ID = 1;
	public static final int MENU_DATA__GENERATION_LEVEL = 2;
	public static final int MENU_DATA__VERSION = 3;
	public static final int MENU_DATA__CONSTRAINTS = 4;
	/**
	 * MENU_VIEW puts MENU and MENU_DATA at 0 and 1, both references by their getters, then follows
	 * RAD_VIEW's numbering two places up.
	 */
	public static final int MENU_VIEW = 70;
	public static final int MENU_VIEW__MENU = 0;
	public static final int MENU_VIEW__MENU_DATA = 1;
	public static final int MENU_VIEW__LABEL = 2;
	public static final int MENU_VIEW__DISPLAY_TYPE = 3;
	public static final int MENU_VIEW__TRIGGERS = 4;
	public static final int MENU_VIEW__TITLE = 5;
	public static final int MENU_VIEW__NAME = 6;
	public static final int MENU_VIEW__DESCRIPTION = 7;
	public static final int MENU_VIEW__ID = 8;
	public static final int MENU_VIEW__GENERATION_LEVEL = 9;
	public static final int MENU_VIEW__VERSION = 10;
	public static final int MENU_VIEW__CONSTRAINTS = 11;
	/**
	 * LEFT_DIGIT and RIGHT_DIGIT are separate attributes at 0 and 1. They push INITIAL_VALUE to 2
	 * and CORE_TYPE_DESCRIPTOR to 3, the highest position of that entry among the descriptors.
	 */
	public static final int NUM_FIELD_DESCRIPTOR = 71;
	public static final int NUM_FIELD_DESCRIPTOR__LEFT_DIGIT = 0;
	public static final int NUM_FIELD_DESCRIPTOR__RIGHT_DIGIT = 1;
	public static final int NUM_FIELD_DESCRIPTOR__INITIAL_VALUE = 2;
	public static final int NUM_FIELD_DESCRIPTOR__CORE_TYPE_DESCRIPTOR = 3;
	public static final int NUM_FIELD_DESCRIPTOR__ID = 4;
	public static final int NUM_FIELD_DESCRIPTOR__GENERATION_LEVEL = 5;
	public static final int NUM_FIELD_DESCRIPTOR__VERSION = 6;
	public static final int NUM_FIELD_DESCRIPTOR__CONSTRAINTS = 7;
	/**
	 * By their getters, IS_LIST is an attribute and TYPE is a reference. IS_MANDATORY at 2 sits
	 * two places above its position in ACTION_DESCRIPTOR_PART.
	 */
	public static final int PARAMETER_TYPE = 72;
	public static final int PARAMETER_TYPE__IS_LIST = 0;
	public static final int PARAMETER_TYPE__TYPE = 1;
	public static final int PARAMETER_TYPE__IS_MANDATORY = 2;
	public static final int PARAMETER_TYPE__NAME = 3;
	public static final int PARAMETER_TYPE__DESCRIPTION = 4;
	public static final int PARAMETER_TYPE__ID = 5;
	public static final int PARAMETER_TYPE__GENERATION_LEVEL = 6;
	public static final int PARAMETER_TYPE__VERSION = 7;
	public static final int PARAMETER_TYPE__CONSTRAINTS = 8;
	/**
	 * VALUES is object-valued here and in TRANSIENT_VALUE_TABLE, whose getters return EReference,
	 * but data-valued in STATIC_VALUE_TABLE, whose getter returns EAttribute. It is also numbered
	 * 1 here and 0 in the other two, so code reading values must branch on the class.
	 */
	public static final int PERSISTANT_VALUE_TABLE = 73;
	public static final int PERSISTANT_VALUE_TABLE__DOMAIN_ACTION_DESCRIPTOR = 0;
	public static final int PERSISTANT_VALUE_TABLE__VALUES = 1;
	public static final int PERSISTANT_VALUE_TABLE__NAME = 2;
	public static final int PERSISTANT_VALUE_TABLE__DESCRIPTION = 3;
	public static final int PERSISTANT_VALUE_TABLE__ID = 4;
	public static final int PERSISTANT_VALUE_TABLE__GENERATION_LEVEL = 5;
	public static final int PERSISTANT_VALUE_TABLE__VERSION = 6;
	public static final int PERSISTANT_VALUE_TABLE__CONSTRAINTS = 7;
	/**
	 * PERSISTENT_FIELD is the largest field class, with thirteen numbers, 0 to 12. By their
	 * getters, ACCESS_LEVEL is an attribute and FIELD_MAPPING is a reference.
	 */
	public static final int PERSISTENT_FIELD = 74;
	public static final int PERSISTENT_FIELD__ACCESS_LEVEL = 0;
	public static final int PERSISTENT_FIELD__FIELD_MAPPING = 1;
	public static final int PERSISTENT_FIELD__REQUIRED = 2;
	public static final int PERSISTENT_FIELD__VALUE_TABLE = 3;
	public static final int PERSISTENT_FIELD__FIELD_DESCRIPTOR = 4;
	public static final int PERSISTENT_FIELD__CORE_TYPE_DESCRIPTOR = 5;
	public static final int PERSISTENT_FIELD__EXPRESSION = 6;
	public static final int PERSISTENT_FIELD__ID = 7;
	public static final int PERSISTENT_FIELD__GENERATION_LEVEL = 8;
	public static final int PERSISTENT_FIELD__VERSION = 9;
	public static final int PERSISTENT_FIELD__CONSTRAINTS = 10;
	public static final int PERSISTENT_FIELD__NAME = 11;
	public static final int PERSISTENT_FIELD__DESCRIPTION = 12;
	public static final int PROJECT_STORE = 75;
	public static final int PROJECT_STORE__TYPE_DESCRIPTOR_STORE = 0;
	public static final int PROJECT_STORE__ACTION_DESCRIPTOR_STORE = 1;
	public static final int PROJECT_STORE__CAPTION_PARAMETER_STORE = 2;
	public static final int PROJECT_STORE__CONSTANT_STORE = 3;
	public static final int PROJECT_STORE__ID = 4;
	public static final int PROJECT_STORE__GENERATION_LEVEL = 5;
	public static final int PROJECT_STORE__VERSION = 6;
	public static final int PROJECT_STORE__CONSTRAINTS = 7;
	/**
	 * RAD_BASE numbers only the four recurring features from 0, as ACTION_MAPPING and STATEMENT
	 * do. The RAD_BASE entry of the constraint classes is a feature number, not this classifier id
	 * (76).
	 */
	public static final int RAD_BASE = 76;
	public static final int RAD_BASE__ID = 0;
	public static final int RAD_BASE__GENERATION_LEVEL = 1;
	public static final int RAD_BASE__VERSION = 2;
	public static final int RAD_BASE__CONSTRAINTS = 3;
	/**
	 * RAD_COMPONENT has twenty numbers, 0 to 19. Of its own seven, PATTERN_NAME and IS_PATTERN are
	 * attributes by their getters, and INTERACTION_UNITS through DEFAULT are references.
	 */
	public static final int RAD_COMPONENT = 77;
	public static final int RAD_COMPONENT__PATTERN_NAME = 0;
	public static final int RAD_COMPONENT__IS_PATTERN = 1;
	public static final int RAD_COMPONENT__INTERACTION_UNITS = 2;
	public static final int RAD_COMPONENT__COMPONENT_OCCURRENCES = 3;
	public static final int RAD_COMPONENT__DATA_INTERFACE = 4;
	public static final int RAD_COMPONENT__ENTRY_POINTS = 5;
	public static final int RAD_COMPONENT__DEFAULT = 6;
	public static final int RAD_COMPONENT__BUSINESS_LOGIC_UNITS = 7;
	public static final int RAD_COMPONENT__RAD_LINKS = 8;
	public static final int RAD_COMPONENT__EXIT_POINTS = 9;
	public static final int RAD_COMPONENT__VARIABLES = 10;
	public static final int RAD_COMPONENT__INITIATOR = 11;
	public static final int RAD_COMPONENT__CONCLUDER = 12;
	public static final int RAD_COMPONENT__MENU_VIEW = 13;
	public static final int RAD_COMPONENT__NAME = 14;
	public static final int RAD_COMPONENT__DESCRIPTION = 15;
	public static final int RAD_COMPONENT__ID = 16;
	public static final int RAD_COMPONENT__GENERATION_LEVEL = 17;
	public static final int RAD_COMPONENT__VERSION = 18;
	public static final int RAD_COMPONENT__CONSTRAINTS = 19;
	public static final int RAD_CONSTRAINT = 78;
	public static final int RAD_CONSTRAINT__RAD_BASE = 0;
	public static final int RAD_CONSTRAINT__ID = 1;
	public static final int RAD_CONSTRAINT__GENERATION_LEVEL = 2;
	public static final int RAD_CONSTRAINT__VERSION = 3;
	public static final int RAD_CONSTRAINT__CONSTRAINTS = 4;
	public static final int RAD_DISPLAY = 79;
	public static final int RAD_DISPLAY__CAPTION = 0;
	public static final int RAD_DISPLAY__NAME = 1;
	public static final int RAD_DISPLAY__DESCRIPTION = 2;
	public static final int RAD_DISPLAY__ID = 3;
	public static final int RAD_DISPLAY__GENERATION_LEVEL = 4;
	public static final int RAD_DISPLAY__VERSION = 5;
	public static final int RAD_DISPLAY__CONSTRAINTS = 6;
	public static final int RAD_ENTITY = 80;
	public static final int RAD_ENTITY__NAME = 0;
	public static final int RAD_ENTITY__DESCRIPTION = 1;
	public static final int RAD_ENTITY__ID = 2;
	public static final int RAD_ENTITY__GENERATION_LEVEL = 3;
	public static final int RAD_ENTITY__VERSION = 4;
	public static final int RAD_ENTITY__CONSTRAINTS = 5;
	/**
	 * RAD_EXPRESSION__EXPRESSION (0) is an attribute, per getRADExpression_Expression. CONDITION
	 * and ITERATION number a RAD_EXPRESSION feature at 0. The variable classes number a separate
	 * EXPRESSION entry whose position runs from 0 in RAD_VARIABLE to 6 in PERSISTENT_FIELD and
	 * DATA_VIEW_VARIABLE.
	 */
	public static final int RAD_EXPRESSION = 81;
	public static final int RAD_EXPRESSION__EXPRESSION = 0;
	public static final int RAD_EXPRESSION__ID = 1;
	public static final int RAD_EXPRESSION__GENERATION_LEVEL = 2;
	public static final int RAD_EXPRESSION__VERSION = 3;
	public static final int RAD_EXPRESSION__CONSTRAINTS = 4;
	public static final int RAD_LABEL = 82;
	public static final int RAD_LABEL__DISPLAY_TYPE = 0;
	public static final int RAD_LABEL__CAPTION = 1;
	public static final int RAD_LABEL__NAME = 2;
	public static final int RAD_LABEL__DESCRIPTION = 3;
	public static final int RAD_LABEL__ID = 4;
	public static final int RAD_LABEL__GENERATION_LEVEL = 5;
	public static final int RAD_LABEL__VERSION = 6;
	public static final int RAD_LABEL__CONSTRAINTS = 7;
	/**
	 * SOURCE and TARGET at 0 and 1 are both references, per getRADLink_Source and
	 * getRADLink_Target.
	 */
	public static final int RAD_LINK = 83;
	public static final int RAD_LINK__SOURCE = 0;
	public static final int RAD_LINK__TARGET = 1;
	public static final int RAD_LINK__NAME = 2;
	public static final int RAD_LINK__DESCRIPTION = 3;
	public static final int RAD_LINK__ID = 4;
	public static final int RAD_LINK__GENERATION_LEVEL = 5;
	public static final int RAD_LINK__VERSION = 6;
	public static final int RAD_LINK__CONSTRAINTS = 7;
	public static final int RAD_MENU_ENTRY = 84;
	public static final int RAD_MENU_ENTRY__NAME = 0;
	public static final int RAD_MENU_ENTRY__DESCRIPTION = 1;
	public static final int RAD_MENU_ENTRY__ID = 2;
	public static final int RAD_MENU_ENTRY__GENERATION_LEVEL = 3;
	public static final int RAD_MENU_ENTRY__VERSION = 4;
	public static final int RAD_MENU_ENTRY__CONSTRAINTS = 5;
	public static final int RAD_MENU_ITEM = 85;
	public static final int RAD_MENU_ITEM__TRIGGER = 0;
	public static final int RAD_MENU_ITEM__DISPLAY_TYPE = 1;
	public static final int RAD_MENU_ITEM__CAPTION = 2;
	public static final int RAD_MENU_ITEM__NAME = 3;
	public static final int RAD_MENU_ITEM__DESCRIPTION = 4;
	public static final int RAD_MENU_ITEM__ID = 5;
	public static final int RAD_MENU_ITEM__GENERATION_LEVEL = 6;
	public static final int RAD_MENU_ITEM__VERSION = 7;
	public static final int RAD_MENU_ITEM__CONSTRAINTS = 8;
	/**
	 * RAD_PROJECT has no NAME entry. It numbers its own PROJECT_NAME and DESCRIPTION at 0 and 1,
	 * with getters under RADProject separate from getRADEntity_Description. Five attributes up to
	 * LAST_UPDATE at 4 are followed by three references: PROJECT_STORE, APPLICATION and
	 * DATA_SOURCES.
	 */
	public static final int RAD_PROJECT = 86;
	public static final int RAD_PROJECT__PROJECT_NAME = 0;
	public static final int RAD_PROJECT__DESCRIPTION = 1;
	public static final int RAD_PROJECT__OWNER = 2;
	public static final int RAD_PROJECT__CREATION_DATE = 3;
	public static final int RAD_PROJECT__LAST_UPDATE = 4;
	public static final int RAD_PROJECT__PROJECT_STORE = 5;
	public static final int RAD_PROJECT__APPLICATION = 6;
	public static final int RAD_PROJECT__DATA_SOURCES = 7;
	public static final int RAD_PROJECT__ID = 8;
	public static final int RAD_PROJECT__GENERATION_LEVEL = 9;
	public static final int RAD_PROJECT__VERSION = 10;
	public static final int RAD_PROJECT__CONSTRAINTS = 11;
	/**
	 * By their getters, ALWAYS_EXPANDED is an attribute and RAD_MENU_ENTRY and CAPTION are
	 * references. getRADSubMenu_Caption is a getter separate from getRADDisplay_Caption, although
	 * both features carry the same name.
	 */
	public static final int RAD_SUB_MENU = 87;
	public static final int RAD_SUB_MENU__ALWAYS_EXPANDED = 0;
	public static final int RAD_SUB_MENU__RAD_MENU_ENTRY = 1;
	public static final int RAD_SUB_MENU__CAPTION = 2;
	public static final int RAD_SUB_MENU__NAME = 3;
	public static final int RAD_SUB_MENU__DESCRIPTION = 4;
	public static final int RAD_SUB_MENU__ID = 5;
	public static final int RAD_SUB_MENU__GENERATION_LEVEL = 6;
	public static final int RAD_SUB_MENU__VERSION = 7;
	public static final int RAD_SUB_MENU__CONSTRAINTS = 8;
	public static final int RAD_VARIABLE = 88;
	public static final int RAD_VARIABLE__EXPRESSION = 0;
	public static final int RAD_VARIABLE__ID = 1;
	public static final int RAD_VARIABLE__GENERATION_LEVEL = 2;
	public static final int RAD_VARIABLE__VERSION = 3;
	public static final int RAD_VARIABLE__CONSTRAINTS = 4;
	public static final int RAD_VARIABLE__NAME = 5;
	public static final int RAD_VARIABLE__DESCRIPTION = 6;
	public static final int RAD_VIEW = 89;
	public static final int RAD_VIEW__LABEL = 0;
	public static final int RAD_VIEW__DISPLAY_TYPE = 1;
	/**
	 * TRIGGERS at 2 is a reference, per getRADView_Triggers. It is separate from the singular
	 * TRIGGER of the display classes, whose getter is declared under FieldDisplay.
	 */
	public static final int RAD_VIEW__TRIGGERS = 2;
	public static final int RAD_VIEW__TITLE = 3;
	public static final int RAD_VIEW__NAME = 4;
	public static final int RAD_VIEW__DESCRIPTION = 5;
	public static final int RAD_VIEW__ID = 6;
	public static final int RAD_VIEW__GENERATION_LEVEL = 7;
	public static final int RAD_VIEW__VERSION = 8;
	public static final int RAD_VIEW__CONSTRAINTS = 9;
	/**
	 * RDB_DATA_SOURCE_MAPPING, RDB_DOMAIN_MAPPING and RDB_FIELD_MAPPING each put their RDB
	 * reference first (RDB_TABLE, RDB_DATABASE, RDB_COLUMN) and move the shared mapping feature to
	 * 1. Each RDB reference has its own getter.
	 */
	public static final int RDB_DATA_SOURCE_MAPPING = 90;
	public static final int RDB_DATA_SOURCE_MAPPING__RDB_TABLE = 0;
	public static final int RDB_DATA_SOURCE_MAPPING__FIELD_MAPPINGS = 1;
	public static final int RDB_DATA_SOURCE_MAPPING__ID = 2;
	public static final int RDB_DATA_SOURCE_MAPPING__GENERATION_LEVEL = 3;
	public static final int RDB_DATA_SOURCE_MAPPING__VERSION = 4;
	public static final int RDB_DATA_SOURCE_MAPPING__CONSTRAINTS = 5;
	public static final int RDB_DOMAIN_MAPPING = 91;
	public static final int RDB_DOMAIN_MAPPING__RDB_DATABASE = 0;
	public static final int RDB_DOMAIN_MAPPING__DATA_SOURCE_MAPPINGS = 1;
	public static final int RDB_DOMAIN_MAPPING__ID = 2;
	public static final int RDB_DOMAIN_MAPPING__GENERATION_LEVEL = 3;
	public static final int RDB_DOMAIN_MAPPING__VERSION = 4;
	public static final int RDB_DOMAIN_MAPPING__CONSTRAINTS = 5;
	public static final int RDB_FIELD_MAPPING = 92;
	public static final int RDB_FIELD_MAPPING__RDB_COLUMN = 0;
	public static final int RDB_FIELD_MAPPING__PERSISTENT_FIELD = 1;
	public static final int RDB_FIELD_MAPPING__ID = 2;
	public static final int RDB_FIELD_MAPPING__GENERATION_LEVEL = 3;
	public static final int RDB_FIELD_MAPPING__VERSION = 4;
	public static final int RDB_FIELD_MAPPING__CONSTRAINTS = 5;
	/**
	 * RGB_VALUE (93) sits between RDB_FIELD_MAPPING (92) and RECEIVER_TYPE_MATCH_CONSTRACINT (94)
	 * because the names compare as RD, RG, Re, with capitals first. RED, GREEN and BLUE are
	 * attributes at 0 to 2, each with a getter.
	 */
	public static final int RGB_VALUE = 93;
	public static final int RGB_VALUE__RED = 0;
	public static final int RGB_VALUE__GREEN = 1;
	public static final int RGB_VALUE__BLUE = 2;
	public static final int RGB_VALUE__ID = 3;
	public static final int RGB_VALUE__GENERATION_LEVEL = 4;
	public static final int RGB_VALUE__VERSION = 5;
	public static final int RGB_VALUE__CONSTRAINTS = 6;
	public static final int RECEIVER_TYPE_MATCH_CONSTRACINT = 94;
	public static final int RECEIVER_TYPE_MATCH_CONSTRACINT__RAD_BASE = 0;
	public static final int RECEIVER_TYPE_MATCH_CONSTRACINT__ID = 1;
	public static final int RECEIVER_TYPE_MATCH_CONSTRACINT__GENERATION_LEVEL = 2;
	public static final int RECEIVER_TYPE_MATCH_CONSTRACINT__VERSION = 3;
	public static final int RECEIVER_TYPE_MATCH_CONSTRACINT__CONSTRAINTS = 4;
	public static final int RETURN_VALUE_PROPERTIES = 95;
	public static final int RETURN_VALUE_PROPERTIES__IS_MANDATORY = 0;
	public static final int RETURN_VALUE_PROPERTIES__NAME = 1;
	public static final int RETURN_VALUE_PROPERTIES__DESCRIPTION = 2;
	public static final int RETURN_VALUE_PROPERTIES__ID = 3;
	public static final int RETURN_VALUE_PROPERTIES__GENERATION_LEVEL = 4;
	public static final int RETURN_VALUE_PROPERTIES__VERSION = 5;
	public static final int RETURN_VALUE_PROPERTIES__CONSTRAINTS = 6;
	/**
	 * SQL_STATEMENT_MAPPING (96) comes before SEQUENCE (97) because the capital Q in
	 * SQLStatementMapping sorts before the lowercase e in Sequence. Its SQL_STATEMENT feature is
	 * an attribute, per getSQLStatementMapping_SQLStatement.
	 */
	public static final int SQL_STATEMENT_MAPPING = 96;
	public static final int SQL_STATEMENT_MAPPING__SQL_STATEMENT = 0;
	public static final int SQL_STATEMENT_MAPPING__ID = 1;
	public static final int SQL_STATEMENT_MAPPING__GENERATION_LEVEL = 2;
	public static final int SQL_STATEMENT_MAPPING__VERSION = 3;
	public static final int SQL_STATEMENT_MAPPING__CONSTRAINTS = 4;
	/**
	 * STATEMENTS at 0 is the single added reference. BUSINESS_LOGIC and ITERATION number a
	 * SEQUENCE feature at 0 and 1, each with its own getter.
	 */
	public static final int SEQUENCE = 97;
	public static final int SEQUENCE__STATEMENTS = 0;
	public static final int SEQUENCE__ID = 1;
	public static final int SEQUENCE__GENERATION_LEVEL = 2;
	public static final int SEQUENCE__VERSION = 3;
	public static final int SEQUENCE__CONSTRAINTS = 4;
	public static final int SIMPLE_VARIABLE = 98;
	public static final int SIMPLE_VARIABLE__CORE_TYPE_DESCRIPTOR = 0;
	public static final int SIMPLE_VARIABLE__EXPRESSION = 1;
	public static final int SIMPLE_VARIABLE__ID = 2;
	public static final int SIMPLE_VARIABLE__GENERATION_LEVEL = 3;
	public static final int SIMPLE_VARIABLE__VERSION = 4;
	public static final int SIMPLE_VARIABLE__CONSTRAINTS = 5;
	public static final int SIMPLE_VARIABLE__NAME = 6;
	public static final int SIMPLE_VARIABLE__DESCRIPTION = 7;
	public static final int STATEMENT = 99;
	public static final int STATEMENT__ID = 0;
	public static final int STATEMENT__GENERATION_LEVEL = 1;
	public static final int STATEMENT__VERSION = 2;
	public static final int STATEMENT__CONSTRAINTS = 3;
	public static final int STATIC_VALUE_TABLE = 100;
	public static final int STATIC_VALUE_TABLE__VALUES = 0;
	public static final int STATIC_VALUE_TABLE__NAME = 1;
	public static final int STATIC_VALUE_TABLE__DESCRIPTION = 2;
	public static final int STATIC_VALUE_TABLE__ID = 3;
	public static final int STATIC_VALUE_TABLE__GENERATION_LEVEL = 4;
	public static final int STATIC_VALUE_TABLE__VERSION = 5;
	public static final int STATIC_VALUE_TABLE__CONSTRAINTS = 6;
	/**
	 * TIME_FIELD_DESCRIPTOR (101) comes before TIMESTAMP_DESCRIPTOR (102) because the capital F in
	 * TimeFieldDescriptor sorts before the lowercase s in Timestamp. TIME_FORMAT and INITIAL_VALUE
	 * take the same positions as DATE_FORMAT and INITIAL_VALUE in DATE_FIELD_DESCRIPTOR.
	 */
	public static final int TIME_FIELD_DESCRIPTOR = 101;
	public static final int TIME_FIELD_DESCRIPTOR__TIME_FORMAT = 0;
	public static final int TIME_FIELD_DESCRIPTOR__INITIAL_VALUE = 1;
	public static final int TIME_FIELD_DESCRIPTOR__CORE_TYPE_DESCRIPTOR = 2;
	public static final int TIME_FIELD_DESCRIPTOR__ID = 3;
	public static final int TIME_FIELD_DESCRIPTOR__GENERATION_LEVEL = 4;
	public static final int TIME_FIELD_DESCRIPTOR__VERSION = 5;
	public static final int TIME_FIELD_DESCRIPTOR__CONSTRAINTS = 6;
	public static final int TIMESTAMP_DESCRIPTOR = 102;
	public static final int TIMESTAMP_DESCRIPTOR__INITIAL_VALUE = 0;
	public static final int TIMESTAMP_DESCRIPTOR__CORE_TYPE_DESCRIPTOR = 1;
	public static final int TIMESTAMP_DESCRIPTOR__ID = 2;
	public static final int TIMESTAMP_DESCRIPTOR__GENERATION_LEVEL = 3;
	public static final int TIMESTAMP_DESCRIPTOR__VERSION = 4;
	public static final int TIMESTAMP_DESCRIPTOR__CONSTRAINTS = 5;
	/**
	 * TITLE is both a class (103) and its own attribute TITLE__TITLE (0), and the class also
	 * references INTERACTION_UNIT at 1. INTERACTION_UNIT__TITLE (4) and RAD_VIEW__TITLE (3) number
	 * title features in the opposite direction, each with its own getter.
	 */
	public static final int TITLE = 103;
	public static final int TITLE__TITLE = 0;
	public static final int TITLE__INTERACTION_UNIT = 1;
	public static final int TITLE__ID = 2;
	public static final int TITLE__GENERATION_LEVEL = 3;
	public static final int TITLE__VERSION = 4;
	public static final int TITLE__CONSTRAINTS = 5;
	public static final int TRANSIENT_FIELD = 104;
	public static final int TRANSIENT_FIELD__REQUIRED = 0;
	public static final int TRANSIENT_FIELD__VALUE_TABLE = 1;
	public static final int TRANSIENT_FIELD__FIELD_DESCRIPTOR = 2;
	public static final int TRANSIENT_FIELD__CORE_TYPE_DESCRIPTOR = 3;
	public static final int TRANSIENT_FIELD__EXPRESSION = 4;
	public static final int TRANSIENT_FIELD__ID = 5;
	public static final int TRANSIENT_FIELD__GENERATION_LEVEL = 6;
	public static final int TRANSIENT_FIELD__VERSION = 7;
	public static final int TRANSIENT_FIELD__CONSTRAINTS = 8;
	public static final int TRANSIENT_FIELD__NAME = 9;
	public static final int TRANSIENT_FIELD__DESCRIPTION = 10;
	public static final int TRANSIENT_VALUE_TABLE = 105;
	public static final int TRANSIENT_VALUE_TABLE__VALUES = 0;
	public static final int TRANSIENT_VALUE_TABLE__NAME = 1;
	public static final int TRANSIENT_VALUE_TABLE__DESCRIPTION = 2;
	public static final int TRANSIENT_VALUE_TABLE__ID = 3;
	public static final int TRANSIENT_VALUE_TABLE__GENERATION_LEVEL = 4;
	public static final int TRANSIENT_VALUE_TABLE__VERSION = 5;
	public static final int TRANSIENT_VALUE_TABLE__CONSTRAINTS = 6;
	/**
	 * TRIGGER, TRIGGER_DISPLAY and TRIGGER_NODE number features naming one another. TRIGGER holds
	 * TRIGGER_DISPLAY at 0 and FIELD_DISPLAY at 1, TRIGGER_DISPLAY holds TRIGGER at 0, and
	 * TRIGGER_NODE holds TRIGGER at 0 and TRIGGER_DISPLAY at 1. Each of these has an EReference
	 * getter.
	 */
	public static final int TRIGGER = 106;
	public static final int TRIGGER__TRIGGER_DISPLAY = 0;
	public static final int TRIGGER__FIELD_DISPLAY = 1;
	public static final int TRIGGER__NAME = 2;
	public static final int TRIGGER__DESCRIPTION = 3;
	public static final int TRIGGER__ID = 4;
	public static final int TRIGGER__GENERATION_LEVEL = 5;
	public static final int TRIGGER__VERSION = 6;
	public static final int TRIGGER__CONSTRAINTS = 7;
	public static final int TRIGGER_DISPLAY = 107;
	public static final int TRIGGER_DISPLAY__TRIGGER = 0;
	public static final int TRIGGER_DISPLAY__DISPLAY_TYPE = 1;
	public static final int TRIGGER_DISPLAY__CAPTION = 2;
	public static final int TRIGGER_DISPLAY__NAME = 3;
	public static final int TRIGGER_DISPLAY__DESCRIPTION = 4;
	public static final int TRIGGER_DISPLAY__ID = 5;
	public static final int TRIGGER_DISPLAY__GENERATION_LEVEL = 6;
	public static final int TRIGGER_DISPLAY__VERSION = 7;
	public static final int TRIGGER_DISPLAY__CONSTRAINTS = 8;
	public static final int TRIGGER_NODE = 108;
	public static final int TRIGGER_NODE__TRIGGER = 0;
	public static final int TRIGGER_NODE__TRIGGER_DISPLAY = 1;
	public static final int TRIGGER_NODE__NAME = 2;
	public static final int TRIGGER_NODE__DESCRIPTION = 3;
	public static final int TRIGGER_NODE__ID = 4;
	public static final int TRIGGER_NODE__GENERATION_LEVEL = 5;
	public static final int TRIGGER_NODE__VERSION = 6;
	public static final int TRIGGER_NODE__CONSTRAINTS = 7;
	/**
	 * PROPERTIES has a separate getter in each of the two PROPERTIES-first constraint classes.
	 * getTypeDependencyConstraint_Properties and getValidTypeConstraint_Properties both return
	 * EReference.
	 */
	public static final int TYPE_DEPENDENCY_CONSTRAINT = 109;
	public static final int TYPE_DEPENDENCY_CONSTRAINT__PROPERTIES = 0;
	public static final int TYPE_DEPENDENCY_CONSTRAINT__RAD_BASE = 1;
	public static final int TYPE_DEPENDENCY_CONSTRAINT__ID = 2;
	public static final int TYPE_DEPENDENCY_CONSTRAINT__GENERATION_LEVEL = 3;
	public static final int TYPE_DEPENDENCY_CONSTRAINT__VERSION = 4;
	public static final int TYPE_DEPENDENCY_CONSTRAINT__CONSTRAINTS = 5;
	public static final int TYPE_DESCRIPTOR = 110;
	public static final int TYPE_DESCRIPTOR__NAME = 0;
	public static final int TYPE_DESCRIPTOR__DESCRIPTION = 1;
	public static final int TYPE_DESCRIPTOR__ID = 2;
	public static final int TYPE_DESCRIPTOR__GENERATION_LEVEL = 3;
	public static final int TYPE_DESCRIPTOR__VERSION = 4;
	public static final int TYPE_DESCRIPTOR__CONSTRAINTS = 5;
	public static final int TYPE_DESCRIPTOR_STORE = 111;
	public static final int TYPE_DESCRIPTOR_STORE__TYPE_DESCRIPTORS = 0;
	public static final int TYPE_DESCRIPTOR_STORE__ID = 1;
	public static final int TYPE_DESCRIPTOR_STORE__GENERATION_LEVEL = 2;
	public static final int TYPE_DESCRIPTOR_STORE__VERSION = 3;
	public static final int TYPE_DESCRIPTOR_STORE__CONSTRAINTS = 4;
	public static final int VALID_TYPE_CONSTRAINT = 112;
	public static final int VALID_TYPE_CONSTRAINT__PROPERTIES = 0;
	public static final int VALID_TYPE_CONSTRAINT__RAD_BASE = 1;
	public static final int VALID_TYPE_CONSTRAINT__ID = 2;
	public static final int VALID_TYPE_CONSTRAINT__GENERATION_LEVEL = 3;
	public static final int VALID_TYPE_CONSTRAINT__VERSION = 4;
	public static final int VALID_TYPE_CONSTRAINT__CONSTRAINTS = 5;
	public static final int VALUE_TABLE = 113;
	public static final int VALUE_TABLE__NAME = 0;
	public static final int VALUE_TABLE__DESCRIPTION = 1;
	public static final int VALUE_TABLE__ID = 2;
	public static final int VALUE_TABLE__GENERATION_LEVEL = 3;
	public static final int VALUE_TABLE__VERSION = 4;
	public static final int VALUE_TABLE__CONSTRAINTS = 5;
	public static final int VECTOR_FIELD_DESCRIPTOR = 114;
	/**
	 * MAX_CARDINALITY is the only entry VECTOR_FIELD_DESCRIPTOR adds, which puts
	 * CORE_TYPE_DESCRIPTOR at 1.
	 */
	public static final int VECTOR_FIELD_DESCRIPTOR__MAX_CARDINALITY = 0;
	public static final int VECTOR_FIELD_DESCRIPTOR__CORE_TYPE_DESCRIPTOR = 1;
	public static final int VECTOR_FIELD_DESCRIPTOR__ID = 2;
	public static final int VECTOR_FIELD_DESCRIPTOR__GENERATION_LEVEL = 3;
	public static final int VECTOR_FIELD_DESCRIPTOR__VERSION = 4;
	public static final int VECTOR_FIELD_DESCRIPTOR__CONSTRAINTS = 5;
	public static final int VIEW_DATA_STORE = 115;
	public static final int VIEW_DATA_STORE__VIEW_FIELDS = 0;
	public static final int VIEW_DATA_STORE__ID = 1;
	public static final int VIEW_DATA_STORE__GENERATION_LEVEL = 2;
	public static final int VIEW_DATA_STORE__VERSION = 3;
	public static final int VIEW_DATA_STORE__CONSTRAINTS = 4;
	/**
	 * VIEW_FIELD (116) is the last class id. Its FIELD reference at 0 has the getter
	 * getViewField_Field and is a feature number, unrelated to the FIELD class id (44).
	 */
	public static final int VIEW_FIELD = 116;
	public static final int VIEW_FIELD__FIELD = 0;
	public static final int VIEW_FIELD__ID = 1;
	public static final int VIEW_FIELD__GENERATION_LEVEL = 2;
	public static final int VIEW_FIELD__VERSION = 3;
	public static final int VIEW_FIELD__CONSTRAINTS = 4;
	/**
	 * Enumeration ids continue the same sequence from 117 to 131, in name order among themselves.
	 * The constants under each enumeration number its literals from 0, in the same order as the
	 * literal getters declared for it. They are literal numbers, not feature numbers.
	 */
	public static final int ACCESS_LEVEL_TYPE = 117;
	/**
	 * Literal numbers belong to their enumeration. DETAIL is 1 and LIST is 2 here, but
	 * DOMAIN_ACTION_DESCRIPTOR_TYPE__DETAIL is 0 and __LIST is 1, so a number read as one
	 * enumeration's literal gives the wrong answer under the other.
	 */
	public static final int ACCESS_LEVEL_TYPE__ALL = 0;
	public static final int ACCESS_LEVEL_TYPE__DETAIL = 1;
	public static final int ACCESS_LEVEL_TYPE__LIST = 2;
	public static final int ACTION_DESCRIPTOR_CATEGORY_TYPE = 118;
	public static final int ACTION_DESCRIPTOR_CATEGORY_TYPE__BASIC = 0;
	public static final int ACTION_DESCRIPTOR_CATEGORY_TYPE__ADVANCE = 1;
	public static final int CONTROL_STRUCTURE_TYPE = 119;
	public static final int CONTROL_STRUCTURE_TYPE__WHILE = 0;
	public static final int CONTROL_STRUCTURE_TYPE__FOR = 1;
	/**
	 * DOMAIN_ACTION_DESCRIPTOR_ACCESS_TYPE and DOMAIN_ACTION_DESCRIPTOR_TYPE both end with OTHER
	 * at 2. It is the one literal name the two share, and it has the same number in both; READ and
	 * DEFAULT_READ take 0 and 1 here.
	 */
	public static final int DOMAIN_ACTION_DESCRIPTOR_ACCESS_TYPE = 120;
	public static final int DOMAIN_ACTION_DESCRIPTOR_ACCESS_TYPE__READ = 0;
	public static final int DOMAIN_ACTION_DESCRIPTOR_ACCESS_TYPE__DEFAULT_READ = 1;
	public static final int DOMAIN_ACTION_DESCRIPTOR_ACCESS_TYPE__OTHER = 2;
	public static final int DOMAIN_ACTION_DESCRIPTOR_TYPE = 121;
	public static final int DOMAIN_ACTION_DESCRIPTOR_TYPE__DETAIL = 0;
	public static final int DOMAIN_ACTION_DESCRIPTOR_TYPE__LIST = 1;
	public static final int DOMAIN_ACTION_DESCRIPTOR_TYPE__OTHER = 2;
	public static final int FIELD_SIZING_TYPE = 122;
	public static final int FIELD_SIZING_TYPE__PIXELS = 0;
	public static final int FIELD_SIZING_TYPE__PERCENTAGE = 1;
	/**
	 * FORM_DISPLAY_TYPE is the largest enumeration, with fourteen literals, 0 to 13. Its BUTTON is
	 * 4 while TRIGGER_DISPLAY_TYPE__BUTTON is 0. Its LABEL literal (9) is unrelated to the LABEL
	 * feature numbers of the view classes, such as FORM_VIEW__LABEL (10).
	 */
	public static final int FORM_DISPLAY_TYPE = 123;
	public static final int FORM_DISPLAY_TYPE__INPUT = 0;
	public static final int FORM_DISPLAY_TYPE__TEXT_AREA = 1;
	public static final int FORM_DISPLAY_TYPE__SELECT_ONE = 2;
	public static final int FORM_DISPLAY_TYPE__SELECT_MANY = 3;
	public static final int FORM_DISPLAY_TYPE__BUTTON = 4;
	public static final int FORM_DISPLAY_TYPE__SECRET = 5;
	public static final int FORM_DISPLAY_TYPE__OUTPUT = 6;
	public static final int FORM_DISPLAY_TYPE__SUBMIT = 7;
	public static final int FORM_DISPLAY_TYPE__CHECKBOX = 8;
	public static final int FORM_DISPLAY_TYPE__LABEL = 9;
	public static final int FORM_DISPLAY_TYPE__E_MAIL = 10;
	public static final int FORM_DISPLAY_TYPE__URL = 11;
	public static final int FORM_DISPLAY_TYPE__IMAGE = 12;
	public static final int FORM_DISPLAY_TYPE__RADIO = 13;
	/**
	 * FUNCTION_ID_TYPE has seven literals, SUM at 0 through OR at 6. The getters
	 * getFunctionIDType_SUM through getFunctionIDType_OR are declared in the same order.
	 */
	public static final int FUNCTION_ID_TYPE = 124;
	public static final int FUNCTION_ID_TYPE__SUM = 0;
	public static final int FUNCTION_ID_TYPE__MULT = 1;
	public static final int FUNCTION_ID_TYPE__AVERAGE = 2;
	public static final int FUNCTION_ID_TYPE__MAX = 3;
	public static final int FUNCTION_ID_TYPE__MIN = 4;
	public static final int FUNCTION_ID_TYPE__AND = 5;
	public static final int FUNCTION_ID_TYPE__OR = 6;
	/**
	 * NONE comes last at 2, after SIMPLE and MULTIPLE, so 0 is not the no-selection value. An int
	 * left at its default 0 and read as a literal of this enumeration means SIMPLE.
	 */
	public static final int LIST_VIEW_SELECTION_TYPE = 125;
	public static final int LIST_VIEW_SELECTION_TYPE__SIMPLE = 0;
	public static final int LIST_VIEW_SELECTION_TYPE__MULTIPLE = 1;
	public static final int LIST_VIEW_SELECTION_TYPE__NONE = 2;
	public static final int TRIGGER_DISPLAY_TYPE = 126;
	public static final int TRIGGER_DISPLAY_TYPE__BUTTON = 0;
	public static final int TRIGGER_DISPLAY_TYPE__LINK = 1;
	public static final int TRIGGER_DISPLAY_TYPE__KEY_EVENT = 2;
	/**
	 * Each of the five VIEW_ enumerations numbers its literals from 0. VIEW_ALIGNMENT_TYPE,
	 * VIEW_DISPLAY_TYPE and VIEW_LABEL_DISPLAY_TYPE have three literals; VIEW_ORIENTATION_TYPE and
	 * VIEW_SIZING_TYPE have two.
	 */
	public static final int VIEW_ALIGNMENT_TYPE = 127;
	public static final int VIEW_ALIGNMENT_TYPE__RIGHT_JOINED = 0;
	public static final int VIEW_ALIGNMENT_TYPE__RIGHT_TABBED = 1;
	public static final int VIEW_ALIGNMENT_TYPE__CENTERED = 2;
	public static final int VIEW_DISPLAY_TYPE = 128;
	public static final int VIEW_DISPLAY_TYPE__FORM = 0;
	public static final int VIEW_DISPLAY_TYPE__FRAME = 1;
	public static final int VIEW_DISPLAY_TYPE__GROUP_BOX = 2;
	public static final int VIEW_LABEL_DISPLAY_TYPE = 129;
	public static final int VIEW_LABEL_DISPLAY_TYPE__HORIZONTAL = 0;
	public static final int VIEW_LABEL_DISPLAY_TYPE__VERTICAL = 1;
	/**
	 * NO_LABEL is 2, after HORIZONTAL and VERTICAL. As with LIST_VIEW_SELECTION_TYPE, a default
	 * int 0 corresponds to HORIZONTAL, not to the absence of a label.
	 */
	public static final int VIEW_LABEL_DISPLAY_TYPE__NO_LABEL = 2;
	public static final int VIEW_ORIENTATION_TYPE = 130;
	public static final int VIEW_ORIENTATION_TYPE__TOP_TO_BOTTOM = 0;
	public static final int VIEW_ORIENTATION_TYPE__RIGHT_TO_LEFT = 1;
	/**
	 * VIEW_SIZING_TYPE (131) is the highest classifier id, so ids span 132 values, 0 to 131.
	 * FIELD_SIZING_TYPE (122) is a separate enumeration whose literals, PIXELS and PERCENTAGE,
	 * also use 0 and 1.
	 */
	public static final int VIEW_SIZING_TYPE = 131;
	public static final int VIEW_SIZING_TYPE__ADJUSTED = 0;
	public static final int VIEW_SIZING_TYPE__EQUALIZED = 1;
	/**
	 * The value is a relative name ending in .xmi rather than a scheme-qualified URI. As a
	 * compile-time String constant, its text is copied into every class that reads it.
	 */
	public static final String packageURI = "core.xmi";
	public static final String emfGenDate = "1-27-2003";

	/**
	 * Each classifier has a getter named after it. Each feature with a getter is reached as
	 * getClass_Feature, where the class part names the class whose getter is declared. Classes
	 * that only repeat another class's numbering, such as CORE_ACTION_DESCRIPTOR or
	 * TRANSIENT_FIELD, get a class getter and nothing more.
	 */
	public EClass getAbstractMenuItem();

	public EClass getAction();

	/**
	 * The return type separates object-valued features from data-valued ones:
	 * getAction_ActionDescriptor returns EReference, while a getter such as
	 * getActionDescriptor_Category returns EAttribute.
	 */
	public EReference getAction_ActionDescriptor();

	public EReference getAction_Reciever();

	public EReference getAction_Parameters();

	public EReference getAction_ReturnedValue();

	public EClass getActionDescriptor();

	public EAttribute getActionDescriptor_Category();

	public EAttribute getActionDescriptor_CategoryName();

	/**
	 * ACTION__RETURNED_VALUE and ACTION_DESCRIPTOR__RETURNED_VALUE are two features with two
	 * getters, getAction_ReturnedValue and this one, although both return EReference.
	 */
	public EReference getActionDescriptor_ReturnedValue();

	public EReference getActionDescriptor_Parameters();

	public EReference getActionDescriptor_ReturnValueProperties();

	public EClass getActionDescriptorPart();

	public EAttribute getActionDescriptorPart_IsMandatory();

	public EClass getActionDescriptorStore();

	public EReference getActionDescriptorStore_ActionDescriptors();

	public EReference getActionDescriptorStore_ActionRecieverType();

	public EClass getActionMapping();

	public EClass getActionParameter();

	public EReference getActionParameter_Parameter();

	public EClass getActionParameterList();

	public EReference getActionParameterList_Parameters();

	public EClass getActionRecieverType();

	public EAttribute getActionRecieverType_RecieverType();

	public EReference getActionRecieverType_ActionDescriptors();

	/**
	 * Each descriptor class declares getters only for its own leading entries, so
	 * getAlphanumFieldDescriptor_Length and _InitialValue exist. CORE_TYPE_DESCRIPTOR has its one
	 * getter under FieldDescriptor.
	 */
	public EClass getAlphanumFieldDescriptor();

	public EAttribute getAlphanumFieldDescriptor_Length();

	public EAttribute getAlphanumFieldDescriptor_InitialValue();

	public EClass getBooleanFieldDescriptor();

	public EAttribute getBooleanFieldDescriptor_InitialValue();

	public EClass getBusinessLogic();

	public EReference getBusinessLogic_Sequence();

	public EReference getBusinessLogic_Variables();

	public EClass getBusinessLogicUnit();

	public EReference getBusinessLogicUnit_EntryPoint();

	public EReference getBusinessLogicUnit_ErrorState();

	public EReference getBusinessLogicUnit_ExitStates();

	public EClass getCaption();

	public EAttribute getCaption_Caption();

	public EAttribute getCaption_IsConstant();

	public EReference getCaption_CaptionParameter();

	public EClass getCaptionParameter();

	public EAttribute getCaptionParameter_Value();

	public EClass getCaptionParameterStore();

	public EReference getCaptionParameterStore_CaptionParameter();

	public EClass getComponentEntryPoint();

	public EReference getComponentEntryPoint_RADComponent();

	public EReference getComponentEntryPoint_FirstEntityReference();

	public EClass getComponentOccurrence();

	public EReference getComponentOccurrence_RADComponent();

	public EClass getCompoundVariable();

	public EReference getCompoundVariable_DataSourceTypeDescriptor();

	public EReference getCompoundVariable_Size();

	public EClass getCondition();

	public EReference getCondition_RADExpression();

	public EReference getCondition_If();

	public EReference getCondition_Else();

	public EClass getConstantField();

	public EClass getConstantStore();

	public EReference getConstantStore_ConstantField();

	public EClass getCoreActionDescriptor();

	public EClass getCoreTypeDescriptor();

	public EClass getCoreTypeVariable();

	public EClass getDataDomainMapping();

	public EReference getDataDomainMapping_DataSourceMappings();

	public EClass getDataInterface();

	public EReference getDataInterface_DataReferences();

	public EClass getDataReference();

	public EReference getDataReference_CoreTypeVariable();

	public EReference getDataReference_DataReference();

	public EClass getDataSource();

	public EReference getDataSource_DataDomainMapping();

	public EReference getDataSource_Fields();

	public EReference getDataSource_DomainActionDescriptors();

	public EReference getDataSource_KeyFields();

	public EReference getDataSource_DataSourceTypeDescriptor();

	public EClass getDataSourceMapping();

	public EReference getDataSourceMapping_FieldMappings();

	public EClass getDataSourceTypeDescriptor();

	public EReference getDataSourceTypeDescriptor_DataSource();

	public EClass getDataView();

	public EAttribute getDataView_BackgroundColor();

	public EReference getDataView_RADDisplays();

	public EReference getDataView_DataViewVariable();

	public EClass getDataViewVariable();

	public EAttribute getDataViewVariable_IsExternal();

	public EReference getDataViewVariable_DataSource();

	public EReference getDataViewVariable_Selected();

	public EReference getDataViewVariable_Data();

	public EClass getDateFieldDescriptor();

	public EAttribute getDateFieldDescriptor_DateFormat();

	public EAttribute getDateFieldDescriptor_InitialValue();

	public EClass getDomainActionDescriptor();

	public EAttribute getDomainActionDescriptor_ActionType();

	public EAttribute getDomainActionDescriptor_AccessType();

	public EReference getDomainActionDescriptor_ActionMapping();

	public EClass getDomainTypeDescriptor();

	public EReference getDomainTypeDescriptor_DomainTypeVariable();

	public EClass getDomainTypeVariable();

	public EReference getDomainTypeVariable_DomainTypeDescriptor();

	public EClass getDynamicValueTable();

	public EClass getEntityType();

	public EClass getEntryPoint();

	public EReference getEntryPoint_BusinessLogicUnit();

	public EReference getEntryPoint_InteractionUnit();

	public EClass getErrorState();

	public EClass getExitPoint();

	public EClass getExitState();

	public EClass getExternalRADMenuItem();

	public EClass getField();

	/**
	 * getField_Required returns EAttribute, while getField_ValueTable and getField_FieldDescriptor
	 * return EReference. TRANSIENT_FIELD and PERSISTENT_FIELD number these three features but
	 * declare no getters for them.
	 */
	public EAttribute getField_Required();

	public EReference getField_ValueTable();

	public EReference getField_FieldDescriptor();

	public EClass getFieldDescriptor();

	public EReference getFieldDescriptor_CoreTypeDescriptor();

	public EClass getFieldDisplay();

	public EAttribute getFieldDisplay_IsRequired();

	public EReference getFieldDisplay_ViewField();

	public EReference getFieldDisplay_Trigger();

	public EClass getFieldDisplayContentConstraint();

	public EClass getFieldMapping();

	public EReference getFieldMapping_PersistentField();

	public EClass getFlowEntityType();

	public EReference getFlowEntityType_BusinessLogicUnits();

	public EReference getFlowEntityType_RADLinks();

	public EReference getFlowEntityType_ExitPoints();

	public EReference getFlowEntityType_Variables();

	public EReference getFlowEntityType_Initiator();

	public EReference getFlowEntityType_Concluder();

	public EReference getFlowEntityType_MenuView();

	public EClass getFlowEntryReference();

	public EReference getFlowEntryReference_EntryPoint();

	public EReference getFlowEntryReference_FlowOccurrence();

	public EClass getFlowExitPoint();

	public EReference getFlowExitPoint_FlowExitReferences();

	public EClass getFlowExitReference();

	public EReference getFlowExitReference_ExitPoint();

	public EReference getFlowExitReference_FlowOccurrence();

	public EClass getFlowOccurrence();

	public EClass getFormDisplay();

	public EAttribute getFormDisplay_DisplayType();

	public EClass getFormView();

	/**
	 * getFormView_NbLines through getFormView_LabelColor all return EAttribute, one for each of
	 * FORM_VIEW's leading numbers 0 to 6, in the same order.
	 */
	public EAttribute getFormView_NbLines();

	public EAttribute getFormView_NbColumns();

	public EAttribute getFormView_AlignmentType();

	public EAttribute getFormView_OrientationType();

	public EAttribute getFormView_LabelDisplayType();

	public EAttribute getFormView_SizingType();

	public EAttribute getFormView_LabelColor();

	public EClass getImageFieldDescriptor();

	public EClass getInteractionUnit();

	public EAttribute getInteractionUnit_StyleSheet();

	public EReference getInteractionUnit_TriggerNodes();

	public EReference getInteractionUnit_EntryPoint();

	public EReference getInteractionUnit_DataViews();

	public EReference getInteractionUnit_Title();

	public EReference getInteractionUnit_ReferencedMenuViews();

	public EClass getIteration();

	public EReference getIteration_RADExpression();

	public EReference getIteration_Sequence();

	public EClass getJBDataSetMapping();

	public EReference getJBDataSetMapping_JavaBean();

	public EClass getJBDataSourceMapping();

	public EReference getJBDataSourceMapping_JBJarFile();

	public EClass getJBField();

	public EClass getJBFieldMapping();

	public EReference getJBFieldMapping_JBField();

	public EClass getJBJarFile();

	public EClass getJBMethod();

	public EClass getJBMethodMapping();

	public EReference getJBMethodMapping_JBMethod();

	public EClass getJavaBean();

	public EClass getKeyField();

	public EReference getKeyField_PersistentField();

	public EClass getListView();

	/**
	 * getListView_NbLines through getListView_Layout all return EAttribute, matching LIST_VIEW's
	 * six leading numbers 0 to 5 in order.
	 */
	public EAttribute getListView_NbLines();

	public EAttribute getListView_PageSize();

	public EAttribute getListView_HeaderColor();

	public EAttribute getListView_CellColor();

	public EAttribute getListView_SelectionType();

	public EAttribute getListView_Layout();

	public EClass getMenuData();

	public EClass getMenuView();

	public EReference getMenuView_Menu();

	public EReference getMenuView_MenuData();

	public EClass getNumFieldDescriptor();

	public EAttribute getNumFieldDescriptor_LeftDigit();

	public EAttribute getNumFieldDescriptor_RightDigit();

	public EAttribute getNumFieldDescriptor_InitialValue();

	public EClass getParameterType();

	public EAttribute getParameterType_IsList();

	public EReference getParameterType_Type();

	public EClass getPersistantValueTable();

	public EReference getPersistantValueTable_DomainActionDescriptor();

	public EReference getPersistantValueTable_Values();

	public EClass getPersistentField();

	public EAttribute getPersistentField_AccessLevel();

	public EReference getPersistentField_FieldMapping();

	public EClass getProjectStore();

	public EReference getProjectStore_TypeDescriptorStore();

	public EReference getProjectStore_ActionDescriptorStore();

	public EReference getProjectStore_CaptionParameterStore();

	public EReference getProjectStore_ConstantStore();

	public EClass getRADBase();

	/**
	 * getRADBase_Id, getRADBase_GenerationLevel and getRADBase_Version return EAttribute, while
	 * getRADBase_Constraints returns EReference. These four serve the ID, GENERATION_LEVEL,
	 * VERSION and CONSTRAINTS numbers carried by each numbered class.
	 */
	public EAttribute getRADBase_Id();

	public EAttribute getRADBase_GenerationLevel();

	public EAttribute getRADBase_Version();

	public EReference getRADBase_Constraints();

	public EClass getRADComponent();

	public EAttribute getRADComponent_PatternName();

	public EAttribute getRADComponent_IsPattern();

	public EReference getRADComponent_InteractionUnits();

	public EReference getRADComponent_ComponentOccurrences();

	public EReference getRADComponent_DataInterface();

	public EReference getRADComponent_EntryPoints();

	/**
	 * getRADComponent_Default returns EReference, so DEFAULT names an object-valued feature rather
	 * than a flag.
	 */
	public EReference getRADComponent_Default();

	public EClass getRADConstraint();

	public EReference getRADConstraint_RADBase();

	public EClass getRADDisplay();

	public EReference getRADDisplay_Caption();

	public EClass getRADEntity();

	public EAttribute getRADEntity_Name();

	public EAttribute getRADEntity_Description();

	public EClass getRADExpression();

	public EAttribute getRADExpression_Expression();

	public EClass getRADLabel();

	public EClass getRADLink();

	public EReference getRADLink_Source();

	public EReference getRADLink_Target();

	public EClass getRADMenuEntry();

	public EClass getRADMenuItem();

	public EClass getRADProject();

	public EAttribute getRADProject_ProjectName();

	public EAttribute getRADProject_Description();

	public EAttribute getRADProject_Owner();

	public EAttribute getRADProject_CreationDate();

	public EAttribute getRADProject_LastUpdate();

	public EReference getRADProject_ProjectStore();

	public EReference getRADProject_Application();

	public EReference getRADProject_DataSources();

	public EClass getRADSubMenu();

	public EAttribute getRADSubMenu_AlwaysExpanded();

	public EReference getRADSubMenu_RADMenuEntry();

	public EReference getRADSubMenu_Caption();

	public EClass getRADVariable();

	public EClass getRADView();

	public EAttribute getRADView_Label();

	public EAttribute getRADView_DisplayType();

	public EReference getRADView_Triggers();

	public EReference getRADView_Title();

	public EClass getRDBDataSourceMapping();

	public EReference getRDBDataSourceMapping_RDBTable();

	public EClass getRDBDomainMapping();

	public EReference getRDBDomainMapping_RDBDatabase();

	public EClass getRDBFieldMapping();

	public EReference getRDBFieldMapping_RDBColumn();

	public EClass getRGBValue();

	public EAttribute getRGBValue_Red();

	public EAttribute getRGBValue_Green();

	public EAttribute getRGBValue_Blue();

	public EClass getReceiverTypeMatchConstracint();

	public EClass getReturnValueProperties();

	public EClass getSQLStatementMapping();

	public EAttribute getSQLStatementMapping_SQLStatement();

	public EClass getSequence();

	public EReference getSequence_Statements();

	public EClass getSimpleVariable();

	public EReference getSimpleVariable_CoreTypeDescriptor();

	public EClass getStatement();

	public EClass getStaticValueTable();

	public EAttribute getStaticValueTable_Values();

	public EClass getTimeFieldDescriptor();

	public EAttribute getTimeFieldDescriptor_TimeFormat();

	public EAttribute getTimeFieldDescriptor_InitialValue();

	public EClass getTimestampDescriptor();

	public EAttribute getTimestampDescriptor_InitialValue();

	public EClass getTitle();

	public EAttribute getTitle_Title();

	public EReference getTitle_InteractionUnit();

	public EClass getTransientField();

	public EClass getTransientValueTable();

	public EReference getTransientValueTable_Values();

	public EClass getTrigger();

	public EReference getTrigger_TriggerDisplay();

	public EReference getTrigger_FieldDisplay();

	public EClass getTriggerDisplay();

	public EReference getTriggerDisplay_Trigger();

	public EClass getTriggerNode();

	public EReference getTriggerNode_Trigger();

	public EReference getTriggerNode_TriggerDisplay();

	public EClass getTypeDependencyConstraint();

	public EReference getTypeDependencyConstraint_Properties();

	public EClass getTypeDescriptor();

	public EClass getTypeDescriptorStore();

	public EReference getTypeDescriptorStore_TypeDescriptors();

	public EClass getValidTypeConstraint();

	public EReference getValidTypeConstraint_Properties();

	public EClass getValueTable();

	public EClass getVectorFieldDescriptor();

	public EAttribute getVectorFieldDescriptor_MaxCardinality();

	public EClass getViewDataStore();

	public EReference getViewDataStore_ViewFields();

	public EClass getViewField();

	public EReference getViewField_Field();

	/**
	 * The enumeration getters mirror the int constants from ACCESS_LEVEL_TYPE onward. getX returns
	 * the EEnum, and each getX_LITERAL returns one EEnumLiteral, listed in literal-number order;
	 * for example, getAccessLevelType_ALL, _DETAIL and _LIST match 0, 1 and 2.
	 */
	public EEnum getAccessLevelType();

	public EEnumLiteral getAccessLevelType_ALL();

	public EEnumLiteral getAccessLevelType_DETAIL();

	public EEnumLiteral getAccessLevelType_LIST();

	public EEnum getActionDescriptorCategoryType();

	public EEnumLiteral getActionDescriptorCategoryType_BASIC();

	public EEnumLiteral getActionDescriptorCategoryType_ADVANCE();

	public EEnum getControlStructureType();

	public EEnumLiteral getControlStructureType_WHILE();

	public EEnumLiteral getControlStructureType_FOR();

	public EEnum getDomainActionDescriptorAccessType();

	public EEnumLiteral getDomainActionDescriptorAccessType_READ();

	public EEnumLiteral getDomainActionDescriptorAccessType_DEFAULT_READ();

	public EEnumLiteral getDomainActionDescriptorAccessType_OTHER();

	public EEnum getDomainActionDescriptorType();

	public EEnumLiteral getDomainActionDescriptorType_DETAIL();

	public EEnumLiteral getDomainActionDescriptorType_LIST();

	public EEnumLiteral getDomainActionDescriptorType_OTHER();

	public EEnum getFieldSizingType();

	public EEnumLiteral getFieldSizingType_PIXELS();

	public EEnumLiteral getFieldSizingType_PERCENTAGE();

	public EEnum getFormDisplayType();

	/**
	 * The fourteen literal getters run from INPUT to RADIO, matching FORM_DISPLAY_TYPE__INPUT (0)
	 * through FORM_DISPLAY_TYPE__RADIO (13) in the same order.
	 */
	public EEnumLiteral getFormDisplayType_INPUT();

	public EEnumLiteral getFormDisplayType_TEXT_AREA();

	public EEnumLiteral getFormDisplayType_SELECT_ONE();

	public EEnumLiteral getFormDisplayType_SELECT_MANY();

	public EEnumLiteral getFormDisplayType_BUTTON();

	public EEnumLiteral getFormDisplayType_SECRET();

	public EEnumLiteral getFormDisplayType_OUTPUT();

	public EEnumLiteral getFormDisplayType_SUBMIT();

	public EEnumLiteral getFormDisplayType_CHECKBOX();

	public EEnumLiteral getFormDisplayType_LABEL();

	public EEnumLiteral getFormDisplayType_E_MAIL();

	public EEnumLiteral getFormDisplayType_URL();

	public EEnumLiteral getFormDisplayType_IMAGE();

	public EEnumLiteral getFormDisplayType_RADIO();

	public EEnum getFunctionIDType();

	public EEnumLiteral getFunctionIDType_SUM();

	public EEnumLiteral getFunctionIDType_MULT();

	public EEnumLiteral getFunctionIDType_AVERAGE();

	public EEnumLiteral getFunctionIDType_MAX();

	public EEnumLiteral getFunctionIDType_MIN();

	public EEnumLiteral getFunctionIDType_AND();

	public EEnumLiteral getFunctionIDType_OR();

	public EEnum getListViewSelectionType();

	public EEnumLiteral getListViewSelectionType_SIMPLE();

	public EEnumLiteral getListViewSelectionType_MULTIPLE();

	public EEnumLiteral getListViewSelectionType_NONE();

	public EEnum getTriggerDisplayType();

	public EEnumLiteral getTriggerDisplayType_BUTTON();

	public EEnumLiteral getTriggerDisplayType_LINK();

	public EEnumLiteral getTriggerDisplayType_KEY_EVENT();

	public EEnum getViewAlignmentType();

	public EEnumLiteral getViewAlignmentType_RIGHT_JOINED();

	public EEnumLiteral getViewAlignmentType_RIGHT_TABBED();

	public EEnumLiteral getViewAlignmentType_CENTERED();

	public EEnum getViewDisplayType();

	public EEnumLiteral getViewDisplayType_FORM();

	public EEnumLiteral getViewDisplayType_FRAME();

	public EEnumLiteral getViewDisplayType_GROUP_BOX();

	public EEnum getViewLabelDisplayType();

	public EEnumLiteral getViewLabelDisplayType_HORIZONTAL();

	public EEnumLiteral getViewLabelDisplayType_VERTICAL();

	public EEnumLiteral getViewLabelDisplayType_NO_LABEL();

	public EEnum getViewOrientationType();

	public EEnumLiteral getViewOrientationType_TOP_TO_BOTTOM();

	public EEnumLiteral getViewOrientationType_RIGHT_TO_LEFT();

	public EEnum getViewSizingType();

	/**
	 * getViewSizingType_ADJUSTED and getViewSizingType_EQUALIZED, matching literal numbers 0 and
	 * 1, are the last metadata getters. The factory accessor that follows is the only member typed
	 * with a model type instead of an ecore metadata type.
	 */
	public EEnumLiteral getViewSizingType_ADJUSTED();

	public EEnumLiteral getViewSizingType_EQUALIZED();

	/**
	* This is the package factory
	*/
	public ModelFactory getModelFactory();
}
