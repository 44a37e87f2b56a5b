/*
 * Defines the integer IDs and typed getters for one EMF package whose classes are named for
 * interface clusters, views, data sets, fields, displays and mappings. Each modeled class gets a
 * class ID and a block of feature IDs. A class that extends another repeats the parent's feature
 * IDs by reference and numbers its own features from the parent's FEATURE_COUNT upward, so an
 * inherited feature keeps the same index at every level. Enumerations take IDs 40 to 54 and one
 * data type takes 55, and the getters return the EClass, EAttribute, EReference, EEnum and
 * EDataType metaobjects through the eINSTANCE singleton.
 */
package com.ibm.etools.mdl.model;

import com.ibm.etools.mdl.model.impl.ModelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Apart from eINSTANCE, every field is a compile-time int or String constant, and javac copies
 * such values into each class that reads them. Changing a number therefore means recompiling every
 * dependent class, or those classes keep using the old value.
 */
public interface ModelPackage extends EPackage {

	/**
	 * The package name and the namespace URI below are the same string, while the prefix holds a
	 * dotted Java-style package name.
	 */
	public static final String eNAME = "model";
	/**
	 * In EMF the namespace URI is how serialized models refer to this package, so files saved
	 * under an old value would no longer match a changed one.
	 */
	public static final String eNS_URI = "model";
	/**
	 * The prefix is separate from the URI and is used as the namespace prefix in serialized XML,
	 * so either one can change without the other.
	 */
	public static final String eNS_PREFIX = "com.ibm.etools.mdl.model";
	/**
	 * Unlike the other fields, this one is not a compile-time constant. Reading it is what
	 * triggers interface initialization and the one call to ModelPackageImpl.init(), and code that
	 * reads only the numeric IDs never runs init().
	 */
	public static final ModelPackage eINSTANCE = ModelPackageImpl.init();

	/**
	 * Class IDs are not assigned in declaration order: FIELD is 5 while PERSISTENT_FIELD is 0.
	 * Across the classes here they cover 0 to 39 with no repeats, so a lookup by ID must use these
	 * constants and not the order of the blocks.
	 */
	public static final int FIELD = 5;
	/**
	 * Feature IDs count from 0 within each class, so the same small numbers recur in every block,
	 * and a feature ID has meaning only together with its class ID.
	 */
	public static final int FIELD__NAME = 0;
	public static final int FIELD__DESCRIPTION = 1;
	public static final int FIELD__TYPE = 2;
	public static final int FIELD__FIELD_ROLES = 3;
	/**
	 * A FEATURE_COUNT constant is one past its class's last feature ID and is the base from which
	 * subclasses number their added features. FIELD has IDs 0 to 3, so its count is 4.
	 */
	public static final int FIELD_FEATURE_COUNT = 4;

	/**
	 * PERSISTENT_FIELD reuses FIELD's four IDs by reference, which keeps name, description, type
	 * and field roles at the same index whether an object is handled as a FIELD or a
	 * PERSISTENT_FIELD. EMF numbers a class's features with the inherited ones first, and these
	 * constants match that.
	 */
	public static final int PERSISTENT_FIELD = 0;
	public static final int PERSISTENT_FIELD__NAME = FIELD__NAME;
	public static final int PERSISTENT_FIELD__DESCRIPTION = FIELD__DESCRIPTION;
	public static final int PERSISTENT_FIELD__TYPE = FIELD__TYPE;
	public static final int PERSISTENT_FIELD__FIELD_ROLES = FIELD__FIELD_ROLES;
	/**
	 * Added features start at FIELD_FEATURE_COUNT: access level is 4, field mapping 5, key field
	 * 6, joined field source 7 and joined field taget 8.
	 */
	public static final int PERSISTENT_FIELD__ACCESS_LEVEL = FIELD_FEATURE_COUNT + 0;
	public static final int PERSISTENT_FIELD__FIELD_MAPPING = FIELD_FEATURE_COUNT + 1;
	public static final int PERSISTENT_FIELD__KEY_FIELD = FIELD_FEATURE_COUNT + 2;
	public static final int PERSISTENT_FIELD__JOINED_FIELD_SOURCE = FIELD_FEATURE_COUNT + 3;
	public static final int PERSISTENT_FIELD__JOINED_FIELD_TAGET = FIELD_FEATURE_COUNT + 4;
	/**
	 * 4 + 5 = 9 features in all; EXTRACT_FIELD numbers its own feature from here.
	 */
	public static final int PERSISTENT_FIELD_FEATURE_COUNT = FIELD_FEATURE_COUNT + 5;

	/**
	 * VOLATILE_FIELD shares FIELD's first four IDs and adds only the field descriptor, at 4, for a
	 * count of 5. ID 4 means access level on PERSISTENT_FIELD, so IDs from these two sibling
	 * classes must not be mixed.
	 */
	public static final int VOLATILE_FIELD = 1;
	public static final int VOLATILE_FIELD__NAME = FIELD__NAME;
	public static final int VOLATILE_FIELD__DESCRIPTION = FIELD__DESCRIPTION;
	public static final int VOLATILE_FIELD__TYPE = FIELD__TYPE;
	public static final int VOLATILE_FIELD__FIELD_ROLES = FIELD__FIELD_ROLES;
	public static final int VOLATILE_FIELD__FIELD_DESCRIPTOR = FIELD_FEATURE_COUNT + 0;
	public static final int VOLATILE_FIELD_FEATURE_COUNT = FIELD_FEATURE_COUNT + 1;

	/**
	 * KEY_FIELD does not take FIELD's IDs: its single feature, a persistent field reference, sits
	 * at 0 and the count is 1.
	 */
	public static final int KEY_FIELD = 2;
	public static final int KEY_FIELD__PERSISTENT_FIELD = 0;
	public static final int KEY_FIELD_FEATURE_COUNT = 1;

	/**
	 * DATA_SET numbers fourteen features, 0 to 13, with literals rather than derived values.
	 * Inserting a feature means renumbering the later entries and DATA_SET_FEATURE_COUNT by hand.
	 */
	public static final int DATA_SET = 3;
	public static final int DATA_SET__NAME = 0;
	public static final int DATA_SET__DESCRIPTION = 1;
	public static final int DATA_SET__ROLE = 2;
	public static final int DATA_SET__COLORS = 3;
	public static final int DATA_SET__FIELDS = 4;
	public static final int DATA_SET__DOMAIN_ACTION_DESCRIPTORS = 5;
	public static final int DATA_SET__KEY_FIELDS = 6;
	public static final int DATA_SET__FIELD_ROLES = 7;
	public static final int DATA_SET__DYNAMIC_TABLES = 8;
	public static final int DATA_SET__DATA_SET_MAPPING = 9;
	public static final int DATA_SET__DATA_SET_MAPPINGS = 10;
	public static final int DATA_SET__DATA_SOURCE_MAPPING = 11;
	public static final int DATA_SET__EXTRACT_FIELDS = 12;
	public static final int DATA_SET__EXTRACT_DATA_SET_MAPPING = 13;
	public static final int DATA_SET_FEATURE_COUNT = 14;

	/**
	 * DYNAMIC_TABLE puts display type at 1 and description at 2, the reverse of FIELD, VIEW and
	 * COMPOSITION. Code that takes description to be 1 would read the display type here.
	 */
	public static final int DYNAMIC_TABLE = 4;
	public static final int DYNAMIC_TABLE__NAME = 0;
	public static final int DYNAMIC_TABLE__DISPLAY_TYPE = 1;
	public static final int DYNAMIC_TABLE__DESCRIPTION = 2;
	public static final int DYNAMIC_TABLE__DOMAIN_ACTION_DESCRIPTOR = 3;
	public static final int DYNAMIC_TABLE__DYNAMIC_TABLE_MAPPING = 4;
	public static final int DYNAMIC_TABLE__PERSISTENT_FIELDS = 5;
	public static final int DYNAMIC_TABLE_FEATURE_COUNT = 6;

	/**
	 * ACTION_TRIGGER uses its own order, with label at 0 and name at 2, and its eight features run
	 * 0 to 7.
	 */
	public static final int ACTION_TRIGGER = 6;
	public static final int ACTION_TRIGGER__LABEL = 0;
	public static final int ACTION_TRIGGER__DISPLAY_TYPE = 1;
	public static final int ACTION_TRIGGER__NAME = 2;
	public static final int ACTION_TRIGGER__MANDATORY = 3;
	public static final int ACTION_TRIGGER__TYPE = 4;
	public static final int ACTION_TRIGGER__FIELD_DISPLAY = 5;
	public static final int ACTION_TRIGGER__VIEW = 6;
	public static final int ACTION_TRIGGER__DOMAIN_ACTION_DESCRIPTOR = 7;
	public static final int ACTION_TRIGGER_FEATURE_COUNT = 8;

	/**
	 * COMPOSITION, VIEW, INTERFACE_FLOW, INTERFACE_UNIT and INTERFACE_CLUSTER all put name at 0,
	 * description at 1 and volatile fields at 2. Each block writes these as literals instead of
	 * referring to another block, so keeping them equal is a manual task.
	 */
	public static final int COMPOSITION = 28;
	public static final int COMPOSITION__NAME = 0;
	public static final int COMPOSITION__DESCRIPTION = 1;
	public static final int COMPOSITION__VOLATILE_FIELDS = 2;
	public static final int COMPOSITION_FEATURE_COUNT = 3;

	/**
	 * The LIST_VIEW, EXTRACT_VIEW and ABSTRACT_DETAIL_VIEW blocks derive their first eleven IDs
	 * from these constants.
	 */
	public static final int VIEW = 11;
	public static final int VIEW__NAME = 0;
	public static final int VIEW__DESCRIPTION = 1;
	public static final int VIEW__VOLATILE_FIELDS = 2;
	public static final int VIEW__LABEL = 3;
	public static final int VIEW__DISPLAY_TYPE = 4;
	public static final int VIEW__BACKGROUND_COLOR = 5;
	public static final int VIEW__ROLE = 6;
	public static final int VIEW__INTERFACE_UNIT = 7;
	public static final int VIEW__ACTION_TRIGGERS = 8;
	public static final int VIEW__DATA_SET = 9;
	public static final int VIEW__REMOVED_ACTIONS = 10;
	/**
	 * VIEW has eleven features, so every block built on it starts its own numbering at 11.
	 */
	public static final int VIEW_FEATURE_COUNT = 11;

	/**
	 * ABSTRACT_DETAIL_VIEW adds seven features at 11 to 17: line count, column count, alignment,
	 * orientation, label display, sizing and label color.
	 */
	public static final int ABSTRACT_DETAIL_VIEW = 37;
	public static final int ABSTRACT_DETAIL_VIEW__NAME = VIEW__NAME;
	public static final int ABSTRACT_DETAIL_VIEW__DESCRIPTION = VIEW__DESCRIPTION;
	public static final int ABSTRACT_DETAIL_VIEW__VOLATILE_FIELDS = VIEW__VOLATILE_FIELDS;
	public static final int ABSTRACT_DETAIL_VIEW__LABEL = VIEW__LABEL;
	public static final int ABSTRACT_DETAIL_VIEW__DISPLAY_TYPE = VIEW__DISPLAY_TYPE;
	public static final int ABSTRACT_DETAIL_VIEW__BACKGROUND_COLOR = VIEW__BACKGROUND_COLOR;
	public static final int ABSTRACT_DETAIL_VIEW__ROLE = VIEW__ROLE;
	public static final int ABSTRACT_DETAIL_VIEW__INTERFACE_UNIT = VIEW__INTERFACE_UNIT;
	public static final int ABSTRACT_DETAIL_VIEW__ACTION_TRIGGERS = VIEW__ACTION_TRIGGERS;
	public static final int ABSTRACT_DETAIL_VIEW__DATA_SET = VIEW__DATA_SET;
	public static final int ABSTRACT_DETAIL_VIEW__REMOVED_ACTIONS = VIEW__REMOVED_ACTIONS;
	public static final int ABSTRACT_DETAIL_VIEW__NB_LINES = VIEW_FEATURE_COUNT + 0;
	public static final int ABSTRACT_DETAIL_VIEW__NB_COLUMNS = VIEW_FEATURE_COUNT + 1;
	public static final int ABSTRACT_DETAIL_VIEW__ALIGNMENT_TYPE = VIEW_FEATURE_COUNT + 2;
	public static final int ABSTRACT_DETAIL_VIEW__ORIENTATION_TYPE = VIEW_FEATURE_COUNT + 3;
	public static final int ABSTRACT_DETAIL_VIEW__LABEL_DISPLAY_TYPE = VIEW_FEATURE_COUNT + 4;
	public static final int ABSTRACT_DETAIL_VIEW__SIZING_TYPE = VIEW_FEATURE_COUNT + 5;
	public static final int ABSTRACT_DETAIL_VIEW__LABEL_COLOR = VIEW_FEATURE_COUNT + 6;
	/**
	 * 11 + 7 = 18, the base for DETAIL_VIEW's own features.
	 */
	public static final int ABSTRACT_DETAIL_VIEW_FEATURE_COUNT = VIEW_FEATURE_COUNT + 7;

	/**
	 * DETAIL_VIEW's IDs point at ABSTRACT_DETAIL_VIEW's, which point at VIEW's, so a change to
	 * VIEW's numbering flows down two levels at compile time.
	 */
	public static final int DETAIL_VIEW = 7;
	public static final int DETAIL_VIEW__NAME = ABSTRACT_DETAIL_VIEW__NAME;
	public static final int DETAIL_VIEW__DESCRIPTION = ABSTRACT_DETAIL_VIEW__DESCRIPTION;
	public static final int DETAIL_VIEW__VOLATILE_FIELDS = ABSTRACT_DETAIL_VIEW__VOLATILE_FIELDS;
	public static final int DETAIL_VIEW__LABEL = ABSTRACT_DETAIL_VIEW__LABEL;
	public static final int DETAIL_VIEW__DISPLAY_TYPE = ABSTRACT_DETAIL_VIEW__DISPLAY_TYPE;
	public static final int DETAIL_VIEW__BACKGROUND_COLOR = ABSTRACT_DETAIL_VIEW__BACKGROUND_COLOR;
	public static final int DETAIL_VIEW__ROLE = ABSTRACT_DETAIL_VIEW__ROLE;
	public static final int DETAIL_VIEW__INTERFACE_UNIT = ABSTRACT_DETAIL_VIEW__INTERFACE_UNIT;
	public static final int DETAIL_VIEW__ACTION_TRIGGERS = ABSTRACT_DETAIL_VIEW__ACTION_TRIGGERS;
	public static final int DETAIL_VIEW__DATA_SET = ABSTRACT_DETAIL_VIEW__DATA_SET;
	public static final int DETAIL_VIEW__REMOVED_ACTIONS = ABSTRACT_DETAIL_VIEW__REMOVED_ACTIONS;
	public static final int DETAIL_VIEW__NB_LINES = ABSTRACT_DETAIL_VIEW__NB_LINES;
	public static final int DETAIL_VIEW__NB_COLUMNS = ABSTRACT_DETAIL_VIEW__NB_COLUMNS;
	public static final int DETAIL_VIEW__ALIGNMENT_TYPE = ABSTRACT_DETAIL_VIEW__ALIGNMENT_TYPE;
	public static final int DETAIL_VIEW__ORIENTATION_TYPE = ABSTRACT_DETAIL_VIEW__ORIENTATION_TYPE;
	public static final int DETAIL_VIEW__LABEL_DISPLAY_TYPE = ABSTRACT_DETAIL_VIEW__LABEL_DISPLAY_TYPE;
	public static final int DETAIL_VIEW__SIZING_TYPE = ABSTRACT_DETAIL_VIEW__SIZING_TYPE;
	public static final int DETAIL_VIEW__LABEL_COLOR = ABSTRACT_DETAIL_VIEW__LABEL_COLOR;
	/**
	 * Read only is 18 + 0 = 18 and field displays is 18 + 1 = 19, giving a count of 20.
	 */
	public static final int DETAIL_VIEW__READ_ONLY = ABSTRACT_DETAIL_VIEW_FEATURE_COUNT + 0;
	public static final int DETAIL_VIEW__FIELD_DISPLAYS = ABSTRACT_DETAIL_VIEW_FEATURE_COUNT + 1;
	public static final int DETAIL_VIEW_FEATURE_COUNT = ABSTRACT_DETAIL_VIEW_FEATURE_COUNT + 2;

	/**
	 * FIELD_DISPLAY holds label at 0 and name at 1, the reverse of FIELD. The abstract detail,
	 * list and extract display blocks below take these two IDs from here.
	 */
	public static final int FIELD_DISPLAY = 8;
	public static final int FIELD_DISPLAY__LABEL = 0;
	public static final int FIELD_DISPLAY__NAME = 1;
	public static final int FIELD_DISPLAY_FEATURE_COUNT = 2;

	/**
	 * INTERFACE_FLOW has only the three shared features, and its sole getter is getInterfaceFlow.
	 */
	public static final int INTERFACE_FLOW = 27;
	public static final int INTERFACE_FLOW__NAME = 0;
	public static final int INTERFACE_FLOW__DESCRIPTION = 1;
	public static final int INTERFACE_FLOW__VOLATILE_FIELDS = 2;
	public static final int INTERFACE_FLOW_FEATURE_COUNT = 3;

	/**
	 * INTERFACE_UNIT adds title, style sheet, views, action triggers and removed actions at 3 to
	 * 7, for a count of 8.
	 */
	public static final int INTERFACE_UNIT = 9;
	public static final int INTERFACE_UNIT__NAME = 0;
	public static final int INTERFACE_UNIT__DESCRIPTION = 1;
	public static final int INTERFACE_UNIT__VOLATILE_FIELDS = 2;
	public static final int INTERFACE_UNIT__TITLE = 3;
	public static final int INTERFACE_UNIT__STYLE_SHEET = 4;
	public static final int INTERFACE_UNIT__VIEWS = 5;
	public static final int INTERFACE_UNIT__ACTION_TRIGGERS = 6;
	public static final int INTERFACE_UNIT__REMOVED_ACTIONS = 7;
	public static final int INTERFACE_UNIT_FEATURE_COUNT = 8;

	/**
	 * LIST_VIEW derives from VIEW directly, not from ABSTRACT_DETAIL_VIEW. Its ID 11 is the line
	 * count as there, but 12 is the page size here and the column count in ABSTRACT_DETAIL_VIEW.
	 */
	public static final int LIST_VIEW = 10;
	public static final int LIST_VIEW__NAME = VIEW__NAME;
	public static final int LIST_VIEW__DESCRIPTION = VIEW__DESCRIPTION;
	public static final int LIST_VIEW__VOLATILE_FIELDS = VIEW__VOLATILE_FIELDS;
	public static final int LIST_VIEW__LABEL = VIEW__LABEL;
	public static final int LIST_VIEW__DISPLAY_TYPE = VIEW__DISPLAY_TYPE;
	public static final int LIST_VIEW__BACKGROUND_COLOR = VIEW__BACKGROUND_COLOR;
	public static final int LIST_VIEW__ROLE = VIEW__ROLE;
	public static final int LIST_VIEW__INTERFACE_UNIT = VIEW__INTERFACE_UNIT;
	public static final int LIST_VIEW__ACTION_TRIGGERS = VIEW__ACTION_TRIGGERS;
	public static final int LIST_VIEW__DATA_SET = VIEW__DATA_SET;
	public static final int LIST_VIEW__REMOVED_ACTIONS = VIEW__REMOVED_ACTIONS;
	public static final int LIST_VIEW__NB_LINES = VIEW_FEATURE_COUNT + 0;
	public static final int LIST_VIEW__PAGE_SIZE = VIEW_FEATURE_COUNT + 1;
	public static final int LIST_VIEW__HEADER_COLOR = VIEW_FEATURE_COUNT + 2;
	public static final int LIST_VIEW__CELL_COLOR = VIEW_FEATURE_COUNT + 3;
	public static final int LIST_VIEW__SELECTION_TYPE = VIEW_FEATURE_COUNT + 4;
	public static final int LIST_VIEW__PAGINATED = VIEW_FEATURE_COUNT + 5;
	public static final int LIST_VIEW__FIELD_DISPLAYS = VIEW_FEATURE_COUNT + 6;
	/**
	 * 11 + 7 = 18; field displays sits at 17, one below the count.
	 */
	public static final int LIST_VIEW_FEATURE_COUNT = VIEW_FEATURE_COUNT + 7;

	/**
	 * DOMAIN_ACTION_DESCRIPTOR leads with action type at 0 and puts name at 1.
	 */
	public static final int DOMAIN_ACTION_DESCRIPTOR = 12;
	public static final int DOMAIN_ACTION_DESCRIPTOR__ACTION_TYPE = 0;
	public static final int DOMAIN_ACTION_DESCRIPTOR__NAME = 1;
	public static final int DOMAIN_ACTION_DESCRIPTOR__DESCRIPTION = 2;
	public static final int DOMAIN_ACTION_DESCRIPTOR__DEFAULT = 3;
	public static final int DOMAIN_ACTION_DESCRIPTOR__DOMAIN_ACTION_DESCRIPTOR_EXTENSION = 4;
	public static final int DOMAIN_ACTION_DESCRIPTOR__EXTRACT_FIELDS = 5;
	public static final int DOMAIN_ACTION_DESCRIPTOR_FEATURE_COUNT = 6;

	/**
	 * DATA_SET_MAPPING has one feature, the field mappings at 0.
	 */
	public static final int DATA_SET_MAPPING = 13;
	public static final int DATA_SET_MAPPING__FIELD_MAPPINGS = 0;
	public static final int DATA_SET_MAPPING_FEATURE_COUNT = 1;

	/**
	 * A count of 0 means the class declares no features here, so getDataSourceMapping is its only
	 * getter.
	 */
	public static final int DATA_SOURCE_MAPPING = 14;
	public static final int DATA_SOURCE_MAPPING_FEATURE_COUNT = 0;

	public static final int FIELD_MAPPING = 15;
	public static final int FIELD_MAPPING__PERSISTENT_FIELD = 0;
	public static final int FIELD_MAPPING_FEATURE_COUNT = 1;

	/**
	 * FIELD_DESCRIPTOR (ID 18) has no features. The alphanum, date, num, time and timestamp
	 * descriptor blocks number from literal 0, which equals this count, so the literals match what
	 * derivation would give.
	 */
	public static final int FIELD_DESCRIPTOR = 18;
	public static final int FIELD_DESCRIPTOR_FEATURE_COUNT = 0;

	/**
	 * Alphanum descriptor: length at 0, initial value at 1.
	 */
	public static final int ALPHANUM_FIELD_DESCRIPTOR = 16;
	public static final int ALPHANUM_FIELD_DESCRIPTOR__LENGTH = 0;
	public static final int ALPHANUM_FIELD_DESCRIPTOR__INITIAL_VALUE = 1;
	public static final int ALPHANUM_FIELD_DESCRIPTOR_FEATURE_COUNT = 2;

	public static final int DATE_FIELD_DESCRIPTOR = 17;
	public static final int DATE_FIELD_DESCRIPTOR__DATE_FORMAT = 0;
	public static final int DATE_FIELD_DESCRIPTOR__INITIAL_VALUE = 1;
	public static final int DATE_FIELD_DESCRIPTOR_FEATURE_COUNT = 2;

	/**
	 * NUM_FIELD_DESCRIPTOR puts initial value at 2, after the two digit counts. Alphanum, date and
	 * time put it at 1 and timestamp at 0, so the initial value's ID depends on the descriptor
	 * class.
	 */
	public static final int NUM_FIELD_DESCRIPTOR = 19;
	public static final int NUM_FIELD_DESCRIPTOR__LEFT_DIGIT = 0;
	public static final int NUM_FIELD_DESCRIPTOR__RIGHT_DIGIT = 1;
	public static final int NUM_FIELD_DESCRIPTOR__INITIAL_VALUE = 2;
	public static final int NUM_FIELD_DESCRIPTOR_FEATURE_COUNT = 3;

	public static final int TIME_FIELD_DESCRIPTOR = 20;
	public static final int TIME_FIELD_DESCRIPTOR__TIME_FORMAT = 0;
	public static final int TIME_FIELD_DESCRIPTOR__INITIAL_VALUE = 1;
	public static final int TIME_FIELD_DESCRIPTOR_FEATURE_COUNT = 2;

	/**
	 * Like the other extension classes in this package, it has a count of 0 and one getter.
	 */
	public static final int DOMAIN_ACTION_DESCRIPTOR_EXTENSION = 21;
	public static final int DOMAIN_ACTION_DESCRIPTOR_EXTENSION_FEATURE_COUNT = 0;

	/**
	 * ABSTRACT_DETAIL_FIELD_DISPLAY keeps label 0 and name 1 from FIELD_DISPLAY and adds display
	 * type at 2, for a count of 3.
	 */
	public static final int ABSTRACT_DETAIL_FIELD_DISPLAY = 38;
	public static final int ABSTRACT_DETAIL_FIELD_DISPLAY__LABEL = FIELD_DISPLAY__LABEL;
	public static final int ABSTRACT_DETAIL_FIELD_DISPLAY__NAME = FIELD_DISPLAY__NAME;
	public static final int ABSTRACT_DETAIL_FIELD_DISPLAY__DISPLAY_TYPE = FIELD_DISPLAY_FEATURE_COUNT + 0;
	public static final int ABSTRACT_DETAIL_FIELD_DISPLAY_FEATURE_COUNT = FIELD_DISPLAY_FEATURE_COUNT + 1;

	public static final int DETAIL_FIELD_DISPLAY = 22;
	public static final int DETAIL_FIELD_DISPLAY__LABEL = ABSTRACT_DETAIL_FIELD_DISPLAY__LABEL;
	public static final int DETAIL_FIELD_DISPLAY__NAME = ABSTRACT_DETAIL_FIELD_DISPLAY__NAME;
	public static final int DETAIL_FIELD_DISPLAY__DISPLAY_TYPE = ABSTRACT_DETAIL_FIELD_DISPLAY__DISPLAY_TYPE;
	/**
	 * Mandatory is 3 + 0 = 3 and field is 3 + 1 = 4, giving a count of 5.
	 */
	public static final int DETAIL_FIELD_DISPLAY__MANDATORY = ABSTRACT_DETAIL_FIELD_DISPLAY_FEATURE_COUNT + 0;
	public static final int DETAIL_FIELD_DISPLAY__FIELD = ABSTRACT_DETAIL_FIELD_DISPLAY_FEATURE_COUNT + 1;
	public static final int DETAIL_FIELD_DISPLAY_FEATURE_COUNT = ABSTRACT_DETAIL_FIELD_DISPLAY_FEATURE_COUNT + 2;

	/**
	 * LIST_FIELD_DISPLAY derives from FIELD_DISPLAY, so ID 2 is the sizing type here but the
	 * display type in the detail and extract displays.
	 */
	public static final int LIST_FIELD_DISPLAY = 23;
	public static final int LIST_FIELD_DISPLAY__LABEL = FIELD_DISPLAY__LABEL;
	public static final int LIST_FIELD_DISPLAY__NAME = FIELD_DISPLAY__NAME;
	/**
	 * Sizing type 2, column width 3, field 4, count 5.
	 */
	public static final int LIST_FIELD_DISPLAY__SIZING_TYPE = FIELD_DISPLAY_FEATURE_COUNT + 0;
	public static final int LIST_FIELD_DISPLAY__COLUMN_WIDTH = FIELD_DISPLAY_FEATURE_COUNT + 1;
	public static final int LIST_FIELD_DISPLAY__FIELD = FIELD_DISPLAY_FEATURE_COUNT + 2;
	public static final int LIST_FIELD_DISPLAY_FEATURE_COUNT = FIELD_DISPLAY_FEATURE_COUNT + 3;

	public static final int TIMESTAMP_FIELD_DESCRIPTOR = 24;
	public static final int TIMESTAMP_FIELD_DESCRIPTOR__INITIAL_VALUE = 0;
	public static final int TIMESTAMP_FIELD_DESCRIPTOR_FEATURE_COUNT = 1;

	/**
	 * RGB_VALUE holds red, green and blue at 0, 1 and 2. View background, list header and cell
	 * colors, and detail label color are exposed as EReference rather than EAttribute.
	 */
	public static final int RGB_VALUE = 25;
	public static final int RGB_VALUE__RED = 0;
	public static final int RGB_VALUE__GREEN = 1;
	public static final int RGB_VALUE__BLUE = 2;
	public static final int RGB_VALUE_FEATURE_COUNT = 3;

	/**
	 * INTERFACE_CLUSTER numbers fourteen features, 0 to 13, with literals. Colors at 10 is an
	 * attribute, while interface units, data sets and the extension at 11 to 13 are references.
	 */
	public static final int INTERFACE_CLUSTER = 26;
	public static final int INTERFACE_CLUSTER__NAME = 0;
	public static final int INTERFACE_CLUSTER__DESCRIPTION = 1;
	public static final int INTERFACE_CLUSTER__VOLATILE_FIELDS = 2;
	public static final int INTERFACE_CLUSTER__PATTERN_NAME = 3;
	public static final int INTERFACE_CLUSTER__PATTERN = 4;
	public static final int INTERFACE_CLUSTER__LOGIC_PACKAGE_NAME = 5;
	public static final int INTERFACE_CLUSTER__SUB_PATTERNS = 6;
	public static final int INTERFACE_CLUSTER__DATA_PACKAGE_NAME = 7;
	public static final int INTERFACE_CLUSTER__PROJECT_NAME = 8;
	public static final int INTERFACE_CLUSTER__TECHNOLOGY_NAME = 9;
	public static final int INTERFACE_CLUSTER__COLORS = 10;
	public static final int INTERFACE_CLUSTER__INTERFACE_UNITS = 11;
	public static final int INTERFACE_CLUSTER__DATA_SETS = 12;
	public static final int INTERFACE_CLUSTER__INTERFACE_CLUSTER_EXTENSION = 13;
	public static final int INTERFACE_CLUSTER_FEATURE_COUNT = 14;

	/**
	 * FIELD_ROLE numbers name, description, type, display name and fields from 0 to 4.
	 */
	public static final int FIELD_ROLE = 29;
	public static final int FIELD_ROLE__NAME = 0;
	public static final int FIELD_ROLE__DESCRIPTION = 1;
	public static final int FIELD_ROLE__TYPE = 2;
	public static final int FIELD_ROLE__DISPLAY_NAME = 3;
	public static final int FIELD_ROLE__FIELDS = 4;
	public static final int FIELD_ROLE_FEATURE_COUNT = 5;

	/**
	 * Joined fields at 0, field mappings at 1.
	 */
	public static final int DYNAMIC_TABLE_MAPPING = 30;
	public static final int DYNAMIC_TABLE_MAPPING__JOINED_FIELDS = 0;
	public static final int DYNAMIC_TABLE_MAPPING__FIELD_MAPPINGS = 1;
	public static final int DYNAMIC_TABLE_MAPPING_FEATURE_COUNT = 2;

	/**
	 * Source field at 0, target field at 1.
	 */
	public static final int JOINED_FIELD = 31;
	public static final int JOINED_FIELD__SOURCE_FIELD = 0;
	public static final int JOINED_FIELD__TARGET_FIELD = 1;
	public static final int JOINED_FIELD_FEATURE_COUNT = 2;

	/**
	 * EXTRACT_FIELD takes all nine PERSISTENT_FIELD IDs, which in turn take FIELD's first four, so
	 * it sits three levels down the numbering chain.
	 */
	public static final int EXTRACT_FIELD = 32;
	public static final int EXTRACT_FIELD__NAME = PERSISTENT_FIELD__NAME;
	public static final int EXTRACT_FIELD__DESCRIPTION = PERSISTENT_FIELD__DESCRIPTION;
	public static final int EXTRACT_FIELD__TYPE = PERSISTENT_FIELD__TYPE;
	public static final int EXTRACT_FIELD__FIELD_ROLES = PERSISTENT_FIELD__FIELD_ROLES;
	public static final int EXTRACT_FIELD__ACCESS_LEVEL = PERSISTENT_FIELD__ACCESS_LEVEL;
	public static final int EXTRACT_FIELD__FIELD_MAPPING = PERSISTENT_FIELD__FIELD_MAPPING;
	public static final int EXTRACT_FIELD__KEY_FIELD = PERSISTENT_FIELD__KEY_FIELD;
	public static final int EXTRACT_FIELD__JOINED_FIELD_SOURCE = PERSISTENT_FIELD__JOINED_FIELD_SOURCE;
	public static final int EXTRACT_FIELD__JOINED_FIELD_TAGET = PERSISTENT_FIELD__JOINED_FIELD_TAGET;
	/**
	 * 9 + 0 = 9, and the count is 10.
	 */
	public static final int EXTRACT_FIELD__EXTRACT_FIELD_EXTENSION = PERSISTENT_FIELD_FEATURE_COUNT + 0;
	public static final int EXTRACT_FIELD_FEATURE_COUNT = PERSISTENT_FIELD_FEATURE_COUNT + 1;

	public static final int EXTRACT_FIELD_EXTENSION = 33;
	public static final int EXTRACT_FIELD_EXTENSION_FEATURE_COUNT = 0;

	public static final int INTERFACE_CLUSTER_EXTENSION = 34;
	public static final int INTERFACE_CLUSTER_EXTENSION_FEATURE_COUNT = 0;

	/**
	 * EXTRACT_VIEW has the same seven features as ABSTRACT_DETAIL_VIEW at the same IDs, 11 to 17.
	 * It derives them from VIEW_FEATURE_COUNT rather than from that block, so the two stay equal
	 * only while both are edited together.
	 */
	public static final int EXTRACT_VIEW = 35;
	public static final int EXTRACT_VIEW__NAME = VIEW__NAME;
	public static final int EXTRACT_VIEW__DESCRIPTION = VIEW__DESCRIPTION;
	public static final int EXTRACT_VIEW__VOLATILE_FIELDS = VIEW__VOLATILE_FIELDS;
	public static final int EXTRACT_VIEW__LABEL = VIEW__LABEL;
	public static final int EXTRACT_VIEW__DISPLAY_TYPE = VIEW__DISPLAY_TYPE;
	public static final int EXTRACT_VIEW__BACKGROUND_COLOR = VIEW__BACKGROUND_COLOR;
	public static final int EXTRACT_VIEW__ROLE = VIEW__ROLE;
	public static final int EXTRACT_VIEW__INTERFACE_UNIT = VIEW__INTERFACE_UNIT;
	public static final int EXTRACT_VIEW__ACTION_TRIGGERS = VIEW__ACTION_TRIGGERS;
	public static final int EXTRACT_VIEW__DATA_SET = VIEW__DATA_SET;
	public static final int EXTRACT_VIEW__REMOVED_ACTIONS = VIEW__REMOVED_ACTIONS;
	public static final int EXTRACT_VIEW__NB_LINES = VIEW_FEATURE_COUNT + 0;
	public static final int EXTRACT_VIEW__NB_COLUMNS = VIEW_FEATURE_COUNT + 1;
	public static final int EXTRACT_VIEW__ALIGNMENT_TYPE = VIEW_FEATURE_COUNT + 2;
	public static final int EXTRACT_VIEW__ORIENTATION_TYPE = VIEW_FEATURE_COUNT + 3;
	public static final int EXTRACT_VIEW__LABEL_DISPLAY_TYPE = VIEW_FEATURE_COUNT + 4;
	public static final int EXTRACT_VIEW__SIZING_TYPE = VIEW_FEATURE_COUNT + 5;
	public static final int EXTRACT_VIEW__LABEL_COLOR = VIEW_FEATURE_COUNT + 6;
	/**
	 * Field displays is 11 + 7 = 18, giving a count of 19.
	 */
	public static final int EXTRACT_VIEW__FIELD_DISPLAYS = VIEW_FEATURE_COUNT + 7;
	public static final int EXTRACT_VIEW_FEATURE_COUNT = VIEW_FEATURE_COUNT + 8;

	/**
	 * EXTRACT_FIELD_DISPLAY derives from FIELD_DISPLAY directly, yet puts display type at 2, the
	 * same ID ABSTRACT_DETAIL_FIELD_DISPLAY gives it.
	 */
	public static final int EXTRACT_FIELD_DISPLAY = 36;
	public static final int EXTRACT_FIELD_DISPLAY__LABEL = FIELD_DISPLAY__LABEL;
	public static final int EXTRACT_FIELD_DISPLAY__NAME = FIELD_DISPLAY__NAME;
	/**
	 * Display type 2, extract field 3, extension 4, count 5.
	 */
	public static final int EXTRACT_FIELD_DISPLAY__DISPLAY_TYPE = FIELD_DISPLAY_FEATURE_COUNT + 0;
	public static final int EXTRACT_FIELD_DISPLAY__EXTRACT_FIELD = FIELD_DISPLAY_FEATURE_COUNT + 1;
	public static final int EXTRACT_FIELD_DISPLAY__EXTRACT_FIELD_DISPLAY_EXTENSION = FIELD_DISPLAY_FEATURE_COUNT + 2;
	public static final int EXTRACT_FIELD_DISPLAY_FEATURE_COUNT = FIELD_DISPLAY_FEATURE_COUNT + 3;

	public static final int EXTRACT_FIELD_DISPLAY_EXTENSION = 39;
	public static final int EXTRACT_FIELD_DISPLAY_EXTENSION_FEATURE_COUNT = 0;

	// enum classes
	public static final int FIELD_DISPLAY_TYPE = 40;
	/**
	 * The enumeration IDs continue after the last class ID and run from 40 to 54, each matching
	 * one EEnum getter below.
	 */
	public static final int TRIGGER_DISPLAY_TYPE = 41;
	public static final int VIEW_ALIGNMENT_TYPE = 42;
	public static final int VIEW_ORIENTATION_TYPE = 43;
	public static final int VIEW_LABEL_DISPLAY_TYPE = 44;
	public static final int VIEW_SIZING_TYPE = 45;
	public static final int FIELD_SIZING_TYPE = 46;
	public static final int VIEW_DISPLAY_TYPE = 47;
	public static final int DOMAIN_ACTION_DESCRIPTOR_TYPE = 48;
	public static final int LIST_VIEW_SELECTION_TYPE = 49;
	public static final int ACCESS_LEVEL_TYPE = 50;
	public static final int FIELD_TYPE = 51;
	public static final int ACTION_TRIGGER_TYPE = 52;
	public static final int FIELD_ROLE_TYPE = 53;
	public static final int DYNAMIC_TABLE_DISPLAY_TYPE = 54;

	// data classes
	public static final int HASHTABLE = 55;

	/**
	 * Not every feature ID has a getter under its own class name. PERSISTENT_FIELD's getters cover
	 * only IDs 4 to 8, and IDs 0 to 3 are reached through the getField_ getters.
	 */
	public EClass getPersistentField();

	/**
	 * A feature's kind decides what its getter returns: EAttribute for features holding data
	 * values, EReference for features holding model objects.
	 */
	public EAttribute getPersistentField_AccessLevel();

	public EReference getPersistentField_FieldMapping();

	public EReference getPersistentField_KeyField();

	public EReference getPersistentField_JoinedFieldSource();

	/**
	 * The getter keeps the same spelling as PERSISTENT_FIELD__JOINED_FIELD_TAGET, the ID it pairs
	 * with.
	 */
	public EReference getPersistentField_JoinedFieldTaget();

	public EClass getVolatileField();

	public EReference getVolatileField_FieldDescriptor();

	public EClass getKeyField();

	public EReference getKeyField_PersistentField();

	/**
	 * DATA_SET has a getter for each of its fourteen IDs, from name through extract data set
	 * mapping.
	 */
	public EClass getDataSet();

	public EAttribute getDataSet_Name();

	public EAttribute getDataSet_Description();

	public EAttribute getDataSet_Role();

	public EAttribute getDataSet_Colors();

	public EReference getDataSet_Fields();

	public EReference getDataSet_DomainActionDescriptors();

	public EReference getDataSet_KeyFields();

	public EReference getDataSet_FieldRoles();

	public EReference getDataSet_DynamicTables();

	/**
	 * Data set mapping (ID 9) and data set mappings (ID 10) are two separate references, each with
	 * its own getter.
	 */
	public EReference getDataSet_DataSetMapping();

	public EReference getDataSet_DataSetMappings();

	public EReference getDataSet_DataSourceMapping();

	public EReference getDataSet_ExtractFields();

	public EReference getDataSet_ExtractDataSetMapping();

	public EClass getDynamicTable();

	public EAttribute getDynamicTable_Name();

	public EAttribute getDynamicTable_DisplayType();

	public EAttribute getDynamicTable_Description();

	public EReference getDynamicTable_DomainActionDescriptor();

	public EReference getDynamicTable_DynamicTableMapping();

	public EReference getDynamicTable_PersistentFields();

	/**
	 * The getField_ getters cover IDs 0 to 3, which PERSISTENT_FIELD, VOLATILE_FIELD and
	 * EXTRACT_FIELD share.
	 */
	public EClass getField();

	public EAttribute getField_Name();

	public EAttribute getField_Description();

	public EAttribute getField_Type();

	public EReference getField_FieldRoles();

	public EClass getActionTrigger();

	public EAttribute getActionTrigger_Label();

	public EAttribute getActionTrigger_DisplayType();

	public EAttribute getActionTrigger_Name();

	public EAttribute getActionTrigger_Mandatory();

	public EAttribute getActionTrigger_Type();

	public EReference getActionTrigger_FieldDisplay();

	public EReference getActionTrigger_View();

	public EReference getActionTrigger_DomainActionDescriptor();

	/**
	 * DetailView getters cover only IDs 18 and 19; the layout features at 11 to 17 come from the
	 * getAbstractDetailView_ getters further down.
	 */
	public EClass getDetailView();

	public EAttribute getDetailView_ReadOnly();

	public EReference getDetailView_FieldDisplays();

	/**
	 * The label and name getters also serve the display blocks that reuse IDs 0 and 1.
	 */
	public EClass getFieldDisplay();

	public EAttribute getFieldDisplay_Label();

	public EAttribute getFieldDisplay_Name();

	/**
	 * InterfaceUnit getters cover IDs 3 to 7 only; no getter here is named for its name,
	 * description or volatile fields.
	 */
	public EClass getInterfaceUnit();

	public EAttribute getInterfaceUnit_Title();

	public EAttribute getInterfaceUnit_StyleSheet();

	public EReference getInterfaceUnit_Views();

	public EReference getInterfaceUnit_ActionTriggers();

	public EReference getInterfaceUnit_RemovedActions();

	/**
	 * ListView getters cover its added IDs 11 to 17. Header color, cell color and field displays
	 * are references; the other four are attributes.
	 */
	public EClass getListView();

	public EAttribute getListView_NbLines();

	public EAttribute getListView_PageSize();

	public EReference getListView_HeaderColor();

	public EReference getListView_CellColor();

	public EAttribute getListView_SelectionType();

	public EAttribute getListView_Paginated();

	public EReference getListView_FieldDisplays();

	/**
	 * View getters run from label (3) to removed actions (10), and background color is a
	 * reference, not an attribute.
	 */
	public EClass getView();

	public EAttribute getView_Label();

	public EAttribute getView_DisplayType();

	public EReference getView_BackgroundColor();

	public EAttribute getView_Role();

	public EReference getView_InterfaceUnit();

	public EReference getView_ActionTriggers();

	public EReference getView_DataSet();

	public EReference getView_RemovedActions();

	public EClass getDomainActionDescriptor();

	public EAttribute getDomainActionDescriptor_ActionType();

	public EAttribute getDomainActionDescriptor_Name();

	public EAttribute getDomainActionDescriptor_Description();

	public EAttribute getDomainActionDescriptor_Default();

	public EReference getDomainActionDescriptor_DomainActionDescriptorExtension();

	public EReference getDomainActionDescriptor_ExtractFields();

	public EClass getDataSetMapping();

	public EReference getDataSetMapping_FieldMappings();

	public EClass getDataSourceMapping();

	public EClass getFieldMapping();

	public EReference getFieldMapping_PersistentField();

	/**
	 * Alphanum length and initial value map to IDs 0 and 1.
	 */
	public EClass getAlphanumFieldDescriptor();

	public EAttribute getAlphanumFieldDescriptor_Length();

	public EAttribute getAlphanumFieldDescriptor_InitialValue();

	public EClass getDateFieldDescriptor();

	public EAttribute getDateFieldDescriptor_DateFormat();

	public EAttribute getDateFieldDescriptor_InitialValue();

	public EClass getFieldDescriptor();

	/**
	 * NumFieldDescriptor has three getters, for IDs 0 to 2: left digit, right digit and initial
	 * value.
	 */
	public EClass getNumFieldDescriptor();

	public EAttribute getNumFieldDescriptor_LeftDigit();

	public EAttribute getNumFieldDescriptor_RightDigit();

	public EAttribute getNumFieldDescriptor_InitialValue();

	public EClass getTimeFieldDescriptor();

	public EAttribute getTimeFieldDescriptor_TimeFormat();

	public EAttribute getTimeFieldDescriptor_InitialValue();

	public EClass getDomainActionDescriptorExtension();

	/**
	 * DetailFieldDisplay getters cover mandatory (3) and field (4); display type (2) comes from
	 * getAbstractDetailFieldDisplay_DisplayType.
	 */
	public EClass getDetailFieldDisplay();

	public EAttribute getDetailFieldDisplay_Mandatory();

	public EReference getDetailFieldDisplay_Field();

	/**
	 * ListFieldDisplay has getters for all three of its added IDs, 2 to 4.
	 */
	public EClass getListFieldDisplay();

	public EAttribute getListFieldDisplay_SizingType();

	public EAttribute getListFieldDisplay_ColumnWidth();

	public EReference getListFieldDisplay_Field();

	public EClass getTimestampFieldDescriptor();

	public EAttribute getTimestampFieldDescriptor_InitialValue();

	/**
	 * Getters for the three color components, IDs 0 to 2.
	 */
	public EClass getRGBValue();

	public EAttribute getRGBValue_Red();

	public EAttribute getRGBValue_Green();

	public EAttribute getRGBValue_Blue();

	/**
	 * InterfaceCluster getters start at pattern name (ID 3) and end at the extension reference
	 * (13). Pattern and sub patterns are attributes separate from pattern name.
	 */
	public EClass getInterfaceCluster();

	public EAttribute getInterfaceCluster_PatternName();

	public EAttribute getInterfaceCluster_Pattern();

	public EAttribute getInterfaceCluster_LogicPackageName();

	public EAttribute getInterfaceCluster_SubPatterns();

	public EAttribute getInterfaceCluster_DataPackageName();

	public EAttribute getInterfaceCluster_ProjectName();

	public EAttribute getInterfaceCluster_TechnologyName();

	public EAttribute getInterfaceCluster_Colors();

	public EReference getInterfaceCluster_InterfaceUnits();

	public EReference getInterfaceCluster_DataSets();

	public EReference getInterfaceCluster_InterfaceClusterExtension();

	public EClass getInterfaceFlow();

	/**
	 * Composition is the only one of the five classes sharing name, description and volatile
	 * fields at 0 to 2 that has getters for all three.
	 */
	public EClass getComposition();

	public EAttribute getComposition_Name();

	public EAttribute getComposition_Description();

	public EReference getComposition_VolatileFields();

	/**
	 * FieldRole has a getter for each of its five IDs.
	 */
	public EClass getFieldRole();

	public EAttribute getFieldRole_Name();

	public EAttribute getFieldRole_Description();

	public EAttribute getFieldRole_Type();

	public EAttribute getFieldRole_DisplayName();

	public EReference getFieldRole_Fields();

	public EClass getDynamicTableMapping();

	public EReference getDynamicTableMapping_JoinedFields();

	public EReference getDynamicTableMapping_FieldMappings();

	public EClass getJoinedField();

	public EReference getJoinedField_SourceField();

	public EReference getJoinedField_TargetField();

	/**
	 * ExtractField has a getter only for its added extension reference, ID 9.
	 */
	public EClass getExtractField();

	public EReference getExtractField_ExtractFieldExtension();

	public EClass getExtractFieldExtension();

	public EClass getInterfaceClusterExtension();

	/**
	 * Only field displays, ID 18, has a getter under the ExtractView name; IDs 11 to 17 have none
	 * here.
	 */
	public EClass getExtractView();

	public EReference getExtractView_FieldDisplays();

	/**
	 * ExtractFieldDisplay getters cover IDs 3 and 4; display type at 2 has no getter under this
	 * class name.
	 */
	public EClass getExtractFieldDisplay();

	public EReference getExtractFieldDisplay_ExtractField();

	public EReference getExtractFieldDisplay_ExtractFieldDisplayExtension();

	/**
	 * AbstractDetailView getters cover IDs 11 to 17, and label color is the only reference among
	 * them.
	 */
	public EClass getAbstractDetailView();

	public EAttribute getAbstractDetailView_NbLines();

	public EAttribute getAbstractDetailView_NbColumns();

	public EAttribute getAbstractDetailView_AlignmentType();

	public EAttribute getAbstractDetailView_OrientationType();

	public EAttribute getAbstractDetailView_LabelDisplayType();

	public EAttribute getAbstractDetailView_SizingType();

	public EReference getAbstractDetailView_LabelColor();

	public EClass getAbstractDetailFieldDisplay();

	public EAttribute getAbstractDetailFieldDisplay_DisplayType();

	public EClass getExtractFieldDisplayExtension();

	// enum accessors
	public EEnum getFieldDisplayType();

	/**
	 * The EEnum getters follow the enum IDs in order, from getFieldDisplayType at 40 to
	 * getDynamicTableDisplayType at 54, so this one pairs with 41.
	 */
	public EEnum getTriggerDisplayType();

	public EEnum getViewAlignmentType();

	public EEnum getViewOrientationType();

	public EEnum getViewLabelDisplayType();

	public EEnum getViewSizingType();

	public EEnum getFieldSizingType();

	public EEnum getViewDisplayType();

	public EEnum getDomainActionDescriptorType();

	public EEnum getListViewSelectionType();

	public EEnum getAccessLevelType();

	/**
	 * Returns the enumeration with ID 51. It is distinct from getField_Type, which returns FIELD's
	 * attribute at ID 2.
	 */
	public EEnum getFieldType();

	public EEnum getActionTriggerType();

	public EEnum getFieldRoleType();

	public EEnum getDynamicTableDisplayType();

	// data accessors
	public EDataType getHashtable();

	/**
	 * Returns the factory for this package, typed as ModelFactory.
	 */
	public ModelFactory getModelFactory();

}
