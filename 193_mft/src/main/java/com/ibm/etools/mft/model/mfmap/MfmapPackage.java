/*
 * Describes the mfmap metamodel as an EMF EPackage. Every classifier gets an int ID, every
 * structural feature gets an index within its class, and the accessor methods return the EClass,
 * EAttribute, EReference and EEnum objects for them. Callers reach these metadata objects through
 * the shared eINSTANCE. Code that works reflectively pairs a class ID with that class's own
 * feature indices. Indices count from 0 across all of a class's features, so related tree nodes,
 * mapping roots, statements and resources share their leading indices and then diverge. The 59
 * classifier IDs run from 0 to 58 with no gaps or repeats, but they are not declared in numeric
 * order.
 */
package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.impl.MfmapPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extending EPackage makes every instance usable wherever Ecore expects a package. The int and
 * String members here are compile-time constants. Only eINSTANCE and the accessors depend on code
 * in MfmapPackageImpl.
 */
public interface MfmapPackage extends EPackage {
	String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * eNAME, eNS_URI and eNS_PREFIX, like every int member below, are compile-time constants that
	 * Java inlines where they are used. Reading them never initializes this interface or runs
	 * MfmapPackageImpl.init(). Changing one means recompiling every class that reads it.
	 */
	String eNAME = "mfmap"; //$NON-NLS-1$

	String eNS_URI = "http://www.ibm.com/wbi/2005/mfmap"; //$NON-NLS-1$

	String eNS_PREFIX = "mfmap"; //$NON-NLS-1$

	/**
	 * Holds the object returned by MfmapPackageImpl.init(). Java makes that call once, when this
	 * interface is first initialized, for example on the first read of eINSTANCE, and every later
	 * read sees the same object. If init() throws, the first use fails with
	 * ExceptionInInitializerError and later uses fail with NoClassDefFoundError.
	 */
	MfmapPackage eINSTANCE = MfmapPackageImpl.init();

	/**
	 * Every class here follows one naming pattern. NAME is the classifier ID, NAME__FEATURE is
	 * that feature's index within NAME, and NAME_FEATURE_COUNT is the number of features, so valid
	 * indices run from 0 to count minus 1. TRANSFORM_STATEMENT has ID 0 and two features,
	 * statement ID at 0 and repeat bounds at 1. Every statement class below keeps those two
	 * features at the same two indices.
	 */
	int TRANSFORM_STATEMENT = 0;

	int TRANSFORM_STATEMENT__STATEMENT_ID = 0;

	int TRANSFORM_STATEMENT__REPEAT_BOUNDS = 1;

	int TRANSFORM_STATEMENT_FEATURE_COUNT = 2;

	/**
	 * The helper has six features at indices 0 to 5. Only contains-pseudo-node (4) and statement
	 * (5) have accessors in this interface. Mapper, helped object, nested-in and nested (0 to 3)
	 * have none here.
	 */
	int TRANSFORM_MAPPING_HELPER = 1;

	int TRANSFORM_MAPPING_HELPER__MAPPER = 0;

	int TRANSFORM_MAPPING_HELPER__HELPED_OBJECT = 1;

	int TRANSFORM_MAPPING_HELPER__NESTED_IN = 2;

	int TRANSFORM_MAPPING_HELPER__NESTED = 3;

	int TRANSFORM_MAPPING_HELPER__CONTAINS_PSEUDO_NODE = 4;

	int TRANSFORM_MAPPING_HELPER__STATEMENT = 5;

	int TRANSFORM_MAPPING_HELPER_FEATURE_COUNT = 6;

	/**
	 * Declared here but given ID 18, which shows that declaration order does not follow ID order.
	 * Its five features (parent, children, data, item name, represent-broken-reference at 0 to 4)
	 * open every tree-node class in this interface. Of these five, only item name and
	 * represent-broken-reference have accessors.
	 */
	int BASE_MFT_TREE_NODE = 18;

	int BASE_MFT_TREE_NODE__PARENT = 0;

	int BASE_MFT_TREE_NODE__CHILDREN = 1;

	int BASE_MFT_TREE_NODE__DATA = 2;

	int BASE_MFT_TREE_NODE__ITEM_NAME = 3;

	int BASE_MFT_TREE_NODE__REPRESENT_BROKEN_REFERENCE = 4;

	int BASE_MFT_TREE_NODE_FEATURE_COUNT = 5;

	/**
	 * Repeats indices 0 to 4 from the base tree node and adds recursive,
	 * associated-with-message-definition and domain parser at 5 to 7. That gives the count of 8 on
	 * which the message root, repeatable, repeat-instance and repeat-for-all nodes all build.
	 */
	int MESSAGE_TREE_NODE = 2;

	int MESSAGE_TREE_NODE__PARENT = 0;

	int MESSAGE_TREE_NODE__CHILDREN = 1;

	int MESSAGE_TREE_NODE__DATA = 2;

	int MESSAGE_TREE_NODE__ITEM_NAME = 3;

	int MESSAGE_TREE_NODE__REPRESENT_BROKEN_REFERENCE = 4;

	int MESSAGE_TREE_NODE__RECURSIVE = 5;

	int MESSAGE_TREE_NODE__ASSOCIATED_WITH_MESSAGE_DEFINITION = 6;

	int MESSAGE_TREE_NODE__DOMAIN_PARSER = 7;

	int MESSAGE_TREE_NODE_FEATURE_COUNT = 8;

	/**
	 * Expression (0) is an attribute and target (1) is a reference, as the return types of their
	 * two accessors show.
	 */
	int TABLE_ASSIGNMENT = 3;

	int TABLE_ASSIGNMENT__EXPRESSION = 0;

	int TABLE_ASSIGNMENT__TARGET = 1;

	int TABLE_ASSIGNMENT_FEATURE_COUNT = 2;

	/**
	 * Node schema is an attribute, while routines, schema paths and namespaces are references.
	 * Schema, SchemaNamespace and MappingRoutine each hold a feature named for the mapping routine
	 * collection, so the collection is named from both directions.
	 */
	int MAPPING_ROUTINE_COLLECTION = 4;

	int MAPPING_ROUTINE_COLLECTION__NODE_SCHEMA = 0;

	int MAPPING_ROUTINE_COLLECTION__ROUTINES = 1;

	int MAPPING_ROUTINE_COLLECTION__SCHEMA_PATHS = 2;

	int MAPPING_ROUTINE_COLLECTION__NAMESPACES = 3;

	int MAPPING_ROUTINE_COLLECTION_FEATURE_COUNT = 4;

	int SCHEMA = 5;

	int SCHEMA__NAME = 0;

	int SCHEMA__MAPPING_ROUTINE_COLLECTION = 1;

	int SCHEMA_FEATURE_COUNT = 2;

	/**
	 * Ten features at 0 to 9, and only routine (9) has an accessor here. The warehouse, base-data,
	 * data-insert, data-update and data-delete roots use exactly the same ten names and indices.
	 * The message-based roots extend this layout.
	 */
	int TRANSFORM_MAPPING_ROOT = 6;

	int TRANSFORM_MAPPING_ROOT__HELPER = 0;

	int TRANSFORM_MAPPING_ROOT__NESTED = 1;

	int TRANSFORM_MAPPING_ROOT__NESTED_IN = 2;

	int TRANSFORM_MAPPING_ROOT__INPUTS = 3;

	int TRANSFORM_MAPPING_ROOT__OUTPUTS = 4;

	int TRANSFORM_MAPPING_ROOT__TYPE_MAPPING = 5;

	int TRANSFORM_MAPPING_ROOT__OUTPUT_READ_ONLY = 6;

	int TRANSFORM_MAPPING_ROOT__TOP_TO_BOTTOM = 7;

	int TRANSFORM_MAPPING_ROOT__COMMAND_STACK = 8;

	int TRANSFORM_MAPPING_ROOT__ROUTINE = 9;

	int TRANSFORM_MAPPING_ROOT_FEATURE_COUNT = 10;

	/**
	 * Worked count: the eight message-tree-node features plus TYPE (8) and MR_MESSAGE (9) give
	 * MESSAGE_ROOT_TREE_NODE_FEATURE_COUNT = 10. TYPE is an attribute and MR_MESSAGE is a
	 * reference, going by their accessors.
	 */
	int MESSAGE_ROOT_TREE_NODE = 7;

	int MESSAGE_ROOT_TREE_NODE__PARENT = 0;

	int MESSAGE_ROOT_TREE_NODE__CHILDREN = 1;

	int MESSAGE_ROOT_TREE_NODE__DATA = 2;

	int MESSAGE_ROOT_TREE_NODE__ITEM_NAME = 3;

	int MESSAGE_ROOT_TREE_NODE__REPRESENT_BROKEN_REFERENCE = 4;

	int MESSAGE_ROOT_TREE_NODE__RECURSIVE = 5;

	int MESSAGE_ROOT_TREE_NODE__ASSOCIATED_WITH_MESSAGE_DEFINITION = 6;

	int MESSAGE_ROOT_TREE_NODE__DOMAIN_PARSER = 7;

	int MESSAGE_ROOT_TREE_NODE__TYPE = 8;

	int MESSAGE_ROOT_TREE_NODE__MR_MESSAGE = 9;

	int MESSAGE_ROOT_TREE_NODE_FEATURE_COUNT = 10;

	/**
	 * Adds message body (10) and wire format (11) to the ten mapping-root features, for a count of
	 * 12. MESSAGE_MAPPING_ROOT and EXTRACT_MAPPING_ROOT repeat this layout index for index, so the
	 * matching constants of all three classes hold equal values.
	 */
	int BASE_MESSAGE_MAPPING_ROOT = 8;

	int BASE_MESSAGE_MAPPING_ROOT__HELPER = 0;

	int BASE_MESSAGE_MAPPING_ROOT__NESTED = 1;

	int BASE_MESSAGE_MAPPING_ROOT__NESTED_IN = 2;

	int BASE_MESSAGE_MAPPING_ROOT__INPUTS = 3;

	int BASE_MESSAGE_MAPPING_ROOT__OUTPUTS = 4;

	int BASE_MESSAGE_MAPPING_ROOT__TYPE_MAPPING = 5;

	int BASE_MESSAGE_MAPPING_ROOT__OUTPUT_READ_ONLY = 6;

	int BASE_MESSAGE_MAPPING_ROOT__TOP_TO_BOTTOM = 7;

	int BASE_MESSAGE_MAPPING_ROOT__COMMAND_STACK = 8;

	int BASE_MESSAGE_MAPPING_ROOT__ROUTINE = 9;

	int BASE_MESSAGE_MAPPING_ROOT__MESSAGE_BODY = 10;

	int BASE_MESSAGE_MAPPING_ROOT__WIRE_FORMAT = 11;

	int BASE_MESSAGE_MAPPING_ROOT_FEATURE_COUNT = 12;

	int WAREHOUSE_MAPPING_ROOT = 9;

	int WAREHOUSE_MAPPING_ROOT__HELPER = 0;

	int WAREHOUSE_MAPPING_ROOT__NESTED = 1;

	int WAREHOUSE_MAPPING_ROOT__NESTED_IN = 2;

	int WAREHOUSE_MAPPING_ROOT__INPUTS = 3;

	int WAREHOUSE_MAPPING_ROOT__OUTPUTS = 4;

	int WAREHOUSE_MAPPING_ROOT__TYPE_MAPPING = 5;

	int WAREHOUSE_MAPPING_ROOT__OUTPUT_READ_ONLY = 6;

	int WAREHOUSE_MAPPING_ROOT__TOP_TO_BOTTOM = 7;

	int WAREHOUSE_MAPPING_ROOT__COMMAND_STACK = 8;

	int WAREHOUSE_MAPPING_ROOT__ROUTINE = 9;

	int WAREHOUSE_MAPPING_ROOT_FEATURE_COUNT = 10;

	/**
	 * The base-data, data-insert, data-update and data-delete roots (IDs 10, 13, 14, 15) declare
	 * nothing beyond the ten mapping-root features. Their accessors below return only the EClass,
	 * with no feature accessors.
	 */
	int BASE_DATA_MAPPING_ROOT = 10;

	int BASE_DATA_MAPPING_ROOT__HELPER = 0;

	int BASE_DATA_MAPPING_ROOT__NESTED = 1;

	int BASE_DATA_MAPPING_ROOT__NESTED_IN = 2;

	int BASE_DATA_MAPPING_ROOT__INPUTS = 3;

	int BASE_DATA_MAPPING_ROOT__OUTPUTS = 4;

	int BASE_DATA_MAPPING_ROOT__TYPE_MAPPING = 5;

	int BASE_DATA_MAPPING_ROOT__OUTPUT_READ_ONLY = 6;

	int BASE_DATA_MAPPING_ROOT__TOP_TO_BOTTOM = 7;

	int BASE_DATA_MAPPING_ROOT__COMMAND_STACK = 8;

	int BASE_DATA_MAPPING_ROOT__ROUTINE = 9;

	int BASE_DATA_MAPPING_ROOT_FEATURE_COUNT = 10;

	int MESSAGE_MAPPING_ROOT = 11;

	int MESSAGE_MAPPING_ROOT__HELPER = 0;

	int MESSAGE_MAPPING_ROOT__NESTED = 1;

	int MESSAGE_MAPPING_ROOT__NESTED_IN = 2;

	int MESSAGE_MAPPING_ROOT__INPUTS = 3;

	int MESSAGE_MAPPING_ROOT__OUTPUTS = 4;

	int MESSAGE_MAPPING_ROOT__TYPE_MAPPING = 5;

	int MESSAGE_MAPPING_ROOT__OUTPUT_READ_ONLY = 6;

	int MESSAGE_MAPPING_ROOT__TOP_TO_BOTTOM = 7;

	int MESSAGE_MAPPING_ROOT__COMMAND_STACK = 8;

	int MESSAGE_MAPPING_ROOT__ROUTINE = 9;

	int MESSAGE_MAPPING_ROOT__MESSAGE_BODY = 10;

	int MESSAGE_MAPPING_ROOT__WIRE_FORMAT = 11;

	int MESSAGE_MAPPING_ROOT_FEATURE_COUNT = 12;

	int EXTRACT_MAPPING_ROOT = 12;

	int EXTRACT_MAPPING_ROOT__HELPER = 0;

	int EXTRACT_MAPPING_ROOT__NESTED = 1;

	int EXTRACT_MAPPING_ROOT__NESTED_IN = 2;

	int EXTRACT_MAPPING_ROOT__INPUTS = 3;

	int EXTRACT_MAPPING_ROOT__OUTPUTS = 4;

	int EXTRACT_MAPPING_ROOT__TYPE_MAPPING = 5;

	int EXTRACT_MAPPING_ROOT__OUTPUT_READ_ONLY = 6;

	int EXTRACT_MAPPING_ROOT__TOP_TO_BOTTOM = 7;

	int EXTRACT_MAPPING_ROOT__COMMAND_STACK = 8;

	int EXTRACT_MAPPING_ROOT__ROUTINE = 9;

	int EXTRACT_MAPPING_ROOT__MESSAGE_BODY = 10;

	int EXTRACT_MAPPING_ROOT__WIRE_FORMAT = 11;

	int EXTRACT_MAPPING_ROOT_FEATURE_COUNT = 12;

	int DATA_INSERT_MAPPING_ROOT = 13;

	int DATA_INSERT_MAPPING_ROOT__HELPER = 0;

	int DATA_INSERT_MAPPING_ROOT__NESTED = 1;

	int DATA_INSERT_MAPPING_ROOT__NESTED_IN = 2;

	int DATA_INSERT_MAPPING_ROOT__INPUTS = 3;

	int DATA_INSERT_MAPPING_ROOT__OUTPUTS = 4;

	int DATA_INSERT_MAPPING_ROOT__TYPE_MAPPING = 5;

	int DATA_INSERT_MAPPING_ROOT__OUTPUT_READ_ONLY = 6;

	int DATA_INSERT_MAPPING_ROOT__TOP_TO_BOTTOM = 7;

	int DATA_INSERT_MAPPING_ROOT__COMMAND_STACK = 8;

	int DATA_INSERT_MAPPING_ROOT__ROUTINE = 9;

	int DATA_INSERT_MAPPING_ROOT_FEATURE_COUNT = 10;

	int DATA_UPDATE_MAPPING_ROOT = 14;

	int DATA_UPDATE_MAPPING_ROOT__HELPER = 0;

	int DATA_UPDATE_MAPPING_ROOT__NESTED = 1;

	int DATA_UPDATE_MAPPING_ROOT__NESTED_IN = 2;

	int DATA_UPDATE_MAPPING_ROOT__INPUTS = 3;

	int DATA_UPDATE_MAPPING_ROOT__OUTPUTS = 4;

	int DATA_UPDATE_MAPPING_ROOT__TYPE_MAPPING = 5;

	int DATA_UPDATE_MAPPING_ROOT__OUTPUT_READ_ONLY = 6;

	int DATA_UPDATE_MAPPING_ROOT__TOP_TO_BOTTOM = 7;

	int DATA_UPDATE_MAPPING_ROOT__COMMAND_STACK = 8;

	int DATA_UPDATE_MAPPING_ROOT__ROUTINE = 9;

	int DATA_UPDATE_MAPPING_ROOT_FEATURE_COUNT = 10;

	int DATA_DELETE_MAPPING_ROOT = 15;

	int DATA_DELETE_MAPPING_ROOT__HELPER = 0;

	int DATA_DELETE_MAPPING_ROOT__NESTED = 1;

	int DATA_DELETE_MAPPING_ROOT__NESTED_IN = 2;

	int DATA_DELETE_MAPPING_ROOT__INPUTS = 3;

	int DATA_DELETE_MAPPING_ROOT__OUTPUTS = 4;

	int DATA_DELETE_MAPPING_ROOT__TYPE_MAPPING = 5;

	int DATA_DELETE_MAPPING_ROOT__OUTPUT_READ_ONLY = 6;

	int DATA_DELETE_MAPPING_ROOT__TOP_TO_BOTTOM = 7;

	int DATA_DELETE_MAPPING_ROOT__COMMAND_STACK = 8;

	int DATA_DELETE_MAPPING_ROOT__ROUTINE = 9;

	int DATA_DELETE_MAPPING_ROOT_FEATURE_COUNT = 10;

	/**
	 * Has exactly the five base tree-node features and no accessor beyond getRDBTreeNode. Its ID,
	 * 17, is declared ahead of the RDB root node's ID, 16.
	 */
	int RDB_TREE_NODE = 17;

	int RDB_TREE_NODE__PARENT = 0;

	int RDB_TREE_NODE__CHILDREN = 1;

	int RDB_TREE_NODE__DATA = 2;

	int RDB_TREE_NODE__ITEM_NAME = 3;

	int RDB_TREE_NODE__REPRESENT_BROKEN_REFERENCE = 4;

	int RDB_TREE_NODE_FEATURE_COUNT = 5;

	/**
	 * Adds full URI, schema name, user-defined schema and schema option as attributes at 5 to 8,
	 * and primary key columns as a reference at 9, for a count of 10. Schema name, user-defined
	 * schema and schema option also appear on the RDB resources, but at indices 3, 5 and 6, so the
	 * indices cannot be swapped between classes.
	 */
	int RDB_ROOT_TREE_NODE = 16;

	int RDB_ROOT_TREE_NODE__PARENT = 0;

	int RDB_ROOT_TREE_NODE__CHILDREN = 1;

	int RDB_ROOT_TREE_NODE__DATA = 2;

	int RDB_ROOT_TREE_NODE__ITEM_NAME = 3;

	int RDB_ROOT_TREE_NODE__REPRESENT_BROKEN_REFERENCE = 4;

	int RDB_ROOT_TREE_NODE__FULL_URI = 5;

	int RDB_ROOT_TREE_NODE__SCHEMA_NAME = 6;

	int RDB_ROOT_TREE_NODE__USER_DEFINED_SCHEMA = 7;

	int RDB_ROOT_TREE_NODE__SCHEMA_OPTION = 8;

	int RDB_ROOT_TREE_NODE__PRIMARY_KEY_COLUMNS = 9;

	int RDB_ROOT_TREE_NODE_FEATURE_COUNT = 10;

	/**
	 * Prefix (0) and URI (1) are also the indices used by SCHEMA_NAMESPACE and ROUTINE_NAMESPACE.
	 * Each of those adds one more feature at 2, naming a mapping routine collection or a mapping
	 * routine respectively.
	 */
	int NAMESPACE_DEFINITION = 19;

	int NAMESPACE_DEFINITION__PREFIX = 0;

	int NAMESPACE_DEFINITION__URI = 1;

	int NAMESPACE_DEFINITION_FEATURE_COUNT = 2;

	/**
	 * Count 12 is the 8 message-tree-node features plus min occurs (8), max occurs (9), instances
	 * (10) and repeat all (11), and the last two are references. The repeat-instance and
	 * repeat-for-all nodes each add just one reference at 8, instance-for and repeat-for.
	 */
	int MESSAGE_REPEATABLE_TREE_NODE = 20;

	int MESSAGE_REPEATABLE_TREE_NODE__PARENT = 0;

	int MESSAGE_REPEATABLE_TREE_NODE__CHILDREN = 1;

	int MESSAGE_REPEATABLE_TREE_NODE__DATA = 2;

	int MESSAGE_REPEATABLE_TREE_NODE__ITEM_NAME = 3;

	int MESSAGE_REPEATABLE_TREE_NODE__REPRESENT_BROKEN_REFERENCE = 4;

	int MESSAGE_REPEATABLE_TREE_NODE__RECURSIVE = 5;

	int MESSAGE_REPEATABLE_TREE_NODE__ASSOCIATED_WITH_MESSAGE_DEFINITION = 6;

	int MESSAGE_REPEATABLE_TREE_NODE__DOMAIN_PARSER = 7;

	int MESSAGE_REPEATABLE_TREE_NODE__MIN_OCCURS = 8;

	int MESSAGE_REPEATABLE_TREE_NODE__MAX_OCCURS = 9;

	int MESSAGE_REPEATABLE_TREE_NODE__INSTANCES = 10;

	int MESSAGE_REPEATABLE_TREE_NODE__REPEAT_ALL = 11;

	int MESSAGE_REPEATABLE_TREE_NODE_FEATURE_COUNT = 12;

	int MESSAGE_REPEAT_INSTANCE_TREE_NODE = 21;

	int MESSAGE_REPEAT_INSTANCE_TREE_NODE__PARENT = 0;

	int MESSAGE_REPEAT_INSTANCE_TREE_NODE__CHILDREN = 1;

	int MESSAGE_REPEAT_INSTANCE_TREE_NODE__DATA = 2;

	int MESSAGE_REPEAT_INSTANCE_TREE_NODE__ITEM_NAME = 3;

	int MESSAGE_REPEAT_INSTANCE_TREE_NODE__REPRESENT_BROKEN_REFERENCE = 4;

	int MESSAGE_REPEAT_INSTANCE_TREE_NODE__RECURSIVE = 5;

	int MESSAGE_REPEAT_INSTANCE_TREE_NODE__ASSOCIATED_WITH_MESSAGE_DEFINITION = 6;

	int MESSAGE_REPEAT_INSTANCE_TREE_NODE__DOMAIN_PARSER = 7;

	int MESSAGE_REPEAT_INSTANCE_TREE_NODE__INSTANCE_FOR = 8;

	int MESSAGE_REPEAT_INSTANCE_TREE_NODE_FEATURE_COUNT = 9;

	/**
	 * Three attributes only: parent path, name and esql path at 0 to 2, each with its own
	 * accessor.
	 */
	int TRANSFORM_MAPPING_ITEM = 22;

	int TRANSFORM_MAPPING_ITEM__PARENT_PATH = 0;

	int TRANSFORM_MAPPING_ITEM__NAME = 1;

	int TRANSFORM_MAPPING_ITEM__ESQL_PATH = 2;

	int TRANSFORM_MAPPING_ITEM_FEATURE_COUNT = 3;

	/**
	 * URI (0), name in mappings (1) and referenced symbols (2) lead every resource class in this
	 * interface except INPUT_RESOURCE and OUTPUT_RESOURCE. Referenced symbols is the only one of
	 * the three that is a reference.
	 */
	int MAPPING_RESOURCE = 23;

	int MAPPING_RESOURCE__URI = 0;

	int MAPPING_RESOURCE__NAME_IN_MAPPINGS = 1;

	int MAPPING_RESOURCE__REFERENCED_SYMBOLS = 2;

	int MAPPING_RESOURCE_FEATURE_COUNT = 3;

	/**
	 * Name and type (0, 1) are attributes and the other seven features are references. Namespaces
	 * (3) and propagated messages (8) match by name the owner features
	 * ROUTINE_NAMESPACE__MAPPING_ROUTINE and PROPAGATED_MESSAGE__MAPPING_ROUTINE.
	 */
	int MAPPING_ROUTINE = 24;

	int MAPPING_ROUTINE__NAME = 0;

	int MAPPING_ROUTINE__TYPE = 1;

	int MAPPING_ROUTINE__MAPPING_ROUTINE_COLLECTION = 2;

	int MAPPING_ROUTINE__NAMESPACES = 3;

	int MAPPING_ROUTINE__OUTPUT_RESOURCES = 4;

	int MAPPING_ROUTINE__INPUT_RESOURCES = 5;

	int MAPPING_ROUTINE__MAPPING_ROOT = 6;

	int MAPPING_ROUTINE__INLINE_SCHEMA_REFS = 7;

	int MAPPING_ROUTINE__PROPAGATED_MESSAGES = 8;

	int MAPPING_ROUTINE_FEATURE_COUNT = 9;

	/**
	 * All four features are references, and each one has its own accessor. This differs from the
	 * helper and mapping-root classes above, whose leading features have none.
	 */
	int TRANSFORM_MAPPING = 25;

	int TRANSFORM_MAPPING__HELPER = 0;

	int TRANSFORM_MAPPING__INPUT_ITEMS = 1;

	int TRANSFORM_MAPPING__OUTPUT_RESOURCE = 2;

	int TRANSFORM_MAPPING__TARGET_RESOURCE = 3;

	int TRANSFORM_MAPPING_FEATURE_COUNT = 4;

	/**
	 * Given ID 45 even though it is declared here. Message name (3) and message type (4) keep
	 * those indices in the message, input and output global-type, and output message body
	 * resources. getGlobalTypeResource_MessageName and getGlobalTypeResource_MessageType are the
	 * only accessors for those two features.
	 */
	int GLOBAL_TYPE_RESOURCE = 45;

	int GLOBAL_TYPE_RESOURCE__URI = 0;

	int GLOBAL_TYPE_RESOURCE__NAME_IN_MAPPINGS = 1;

	int GLOBAL_TYPE_RESOURCE__REFERENCED_SYMBOLS = 2;

	int GLOBAL_TYPE_RESOURCE__MESSAGE_NAME = 3;

	int GLOBAL_TYPE_RESOURCE__MESSAGE_TYPE = 4;

	int GLOBAL_TYPE_RESOURCE_FEATURE_COUNT = 5;

	/**
	 * Adds parser domain at 5, for a count of 6. INPUT_MESSAGE_RESOURCE (48) has the same
	 * six-feature layout, and OUTPUT_MESSAGE_RESOURCE (29) appends mappings at 6.
	 */
	int MESSAGE_RESOURCE = 30;

	int MESSAGE_RESOURCE__URI = 0;

	int MESSAGE_RESOURCE__NAME_IN_MAPPINGS = 1;

	int MESSAGE_RESOURCE__REFERENCED_SYMBOLS = 2;

	int MESSAGE_RESOURCE__MESSAGE_NAME = 3;

	int MESSAGE_RESOURCE__MESSAGE_TYPE = 4;

	int MESSAGE_RESOURCE__PARSER_DOMAIN = 5;

	int MESSAGE_RESOURCE_FEATURE_COUNT = 6;

	int OUTPUT_MESSAGE_RESOURCE = 29;

	int OUTPUT_MESSAGE_RESOURCE__URI = 0;

	int OUTPUT_MESSAGE_RESOURCE__NAME_IN_MAPPINGS = 1;

	int OUTPUT_MESSAGE_RESOURCE__REFERENCED_SYMBOLS = 2;

	int OUTPUT_MESSAGE_RESOURCE__MESSAGE_NAME = 3;

	int OUTPUT_MESSAGE_RESOURCE__MESSAGE_TYPE = 4;

	int OUTPUT_MESSAGE_RESOURCE__PARSER_DOMAIN = 5;

	int OUTPUT_MESSAGE_RESOURCE__MAPPINGS = 6;

	int OUTPUT_MESSAGE_RESOURCE_FEATURE_COUNT = 7;

	/**
	 * Worked count: the seven output-message-resource features plus message set ID (7) and wire
	 * format (8) give 9. Wire format sits at 8 here but at 11 on the message mapping roots, so
	 * always use the owning class's own constant.
	 */
	int OUTPUT_MESSAGE_BODY = 26;

	int OUTPUT_MESSAGE_BODY__URI = 0;

	int OUTPUT_MESSAGE_BODY__NAME_IN_MAPPINGS = 1;

	int OUTPUT_MESSAGE_BODY__REFERENCED_SYMBOLS = 2;

	int OUTPUT_MESSAGE_BODY__MESSAGE_NAME = 3;

	int OUTPUT_MESSAGE_BODY__MESSAGE_TYPE = 4;

	int OUTPUT_MESSAGE_BODY__PARSER_DOMAIN = 5;

	int OUTPUT_MESSAGE_BODY__MAPPINGS = 6;

	int OUTPUT_MESSAGE_BODY__MESSAGE_SET_ID = 7;

	int OUTPUT_MESSAGE_BODY__WIRE_FORMAT = 8;

	int OUTPUT_MESSAGE_BODY_FEATURE_COUNT = 9;

	int INPUT_GLOBAL_TYPE_RESOURCE = 27;

	int INPUT_GLOBAL_TYPE_RESOURCE__URI = 0;

	int INPUT_GLOBAL_TYPE_RESOURCE__NAME_IN_MAPPINGS = 1;

	int INPUT_GLOBAL_TYPE_RESOURCE__REFERENCED_SYMBOLS = 2;

	int INPUT_GLOBAL_TYPE_RESOURCE__MESSAGE_NAME = 3;

	int INPUT_GLOBAL_TYPE_RESOURCE__MESSAGE_TYPE = 4;

	int INPUT_GLOBAL_TYPE_RESOURCE_FEATURE_COUNT = 5;

	/**
	 * Schema name, table name, user-defined schema and schema option occupy 3 to 6.
	 * INPUT_RDB_RESOURCE (28) copies this seven-feature layout, and OUTPUT_RDB_RESOURCE (47) adds
	 * mappings at 7.
	 */
	int RDB_RESOURCE = 31;

	int RDB_RESOURCE__URI = 0;

	int RDB_RESOURCE__NAME_IN_MAPPINGS = 1;

	int RDB_RESOURCE__REFERENCED_SYMBOLS = 2;

	int RDB_RESOURCE__SCHEMA_NAME = 3;

	int RDB_RESOURCE__TABLE_NAME = 4;

	int RDB_RESOURCE__USER_DEFINED_SCHEMA = 5;

	int RDB_RESOURCE__SCHEMA_OPTION = 6;

	int RDB_RESOURCE_FEATURE_COUNT = 7;

	int INPUT_RDB_RESOURCE = 28;

	int INPUT_RDB_RESOURCE__URI = 0;

	int INPUT_RDB_RESOURCE__NAME_IN_MAPPINGS = 1;

	int INPUT_RDB_RESOURCE__REFERENCED_SYMBOLS = 2;

	int INPUT_RDB_RESOURCE__SCHEMA_NAME = 3;

	int INPUT_RDB_RESOURCE__TABLE_NAME = 4;

	int INPUT_RDB_RESOURCE__USER_DEFINED_SCHEMA = 5;

	int INPUT_RDB_RESOURCE__SCHEMA_OPTION = 6;

	int INPUT_RDB_RESOURCE_FEATURE_COUNT = 7;

	/**
	 * Where clause (2) is an attribute and assignments (3) is a reference. INSERT_STATEMENT has no
	 * where clause, so its assignments sit at 2. Index 3 is out of range for an insert statement,
	 * whose count is 3.
	 */
	int UPDATE_STATEMENT = 32;

	int UPDATE_STATEMENT__STATEMENT_ID = 0;

	int UPDATE_STATEMENT__REPEAT_BOUNDS = 1;

	int UPDATE_STATEMENT__WHERE_CLAUSE = 2;

	int UPDATE_STATEMENT__ASSIGNMENTS = 3;

	int UPDATE_STATEMENT_FEATURE_COUNT = 4;

	int INSERT_STATEMENT = 33;

	int INSERT_STATEMENT__STATEMENT_ID = 0;

	int INSERT_STATEMENT__REPEAT_BOUNDS = 1;

	int INSERT_STATEMENT__ASSIGNMENTS = 2;

	int INSERT_STATEMENT_FEATURE_COUNT = 3;

	/**
	 * Keeps where clause at 2, the same index as in the update statement, and holds targets as a
	 * reference at 3.
	 */
	int DELETE_STATEMENT = 34;

	int DELETE_STATEMENT__STATEMENT_ID = 0;

	int DELETE_STATEMENT__REPEAT_BOUNDS = 1;

	int DELETE_STATEMENT__WHERE_CLAUSE = 2;

	int DELETE_STATEMENT__TARGETS = 3;

	int DELETE_STATEMENT_FEATURE_COUNT = 4;

	/**
	 * Target at 2 is kept by the assignment, conditional assignment and switch statements.
	 * Assignment adds expression at 3. Conditional assignment adds expression at 3 and condition
	 * at 4. Switch adds main expression, default assignment and conditional assignments at 3 to 5.
	 */
	int BASE_MESSAGE_STATEMENT = 35;

	int BASE_MESSAGE_STATEMENT__STATEMENT_ID = 0;

	int BASE_MESSAGE_STATEMENT__REPEAT_BOUNDS = 1;

	int BASE_MESSAGE_STATEMENT__TARGET = 2;

	int BASE_MESSAGE_STATEMENT_FEATURE_COUNT = 3;

	int ASSIGNMENT_STATEMENT = 36;

	int ASSIGNMENT_STATEMENT__STATEMENT_ID = 0;

	int ASSIGNMENT_STATEMENT__REPEAT_BOUNDS = 1;

	int ASSIGNMENT_STATEMENT__TARGET = 2;

	int ASSIGNMENT_STATEMENT__EXPRESSION = 3;

	int ASSIGNMENT_STATEMENT_FEATURE_COUNT = 4;

	int CONDITIONAL_ASSIGNMENT_STATEMENT = 37;

	int CONDITIONAL_ASSIGNMENT_STATEMENT__STATEMENT_ID = 0;

	int CONDITIONAL_ASSIGNMENT_STATEMENT__REPEAT_BOUNDS = 1;

	int CONDITIONAL_ASSIGNMENT_STATEMENT__TARGET = 2;

	int CONDITIONAL_ASSIGNMENT_STATEMENT__EXPRESSION = 3;

	int CONDITIONAL_ASSIGNMENT_STATEMENT__CONDITION = 4;

	int CONDITIONAL_ASSIGNMENT_STATEMENT_FEATURE_COUNT = 5;

	/**
	 * Main expression is an attribute, while default assignment and conditional assignments are
	 * references, going by their accessors' return types.
	 */
	int SWITCH_STATEMENT = 38;

	int SWITCH_STATEMENT__STATEMENT_ID = 0;

	int SWITCH_STATEMENT__REPEAT_BOUNDS = 1;

	int SWITCH_STATEMENT__TARGET = 2;

	int SWITCH_STATEMENT__MAIN_EXPRESSION = 3;

	int SWITCH_STATEMENT__DEFAULT_ASSIGNMENT = 4;

	int SWITCH_STATEMENT__CONDITIONAL_ASSIGNMENTS = 5;

	int SWITCH_STATEMENT_FEATURE_COUNT = 6;

	int SCHEMA_NAMESPACE = 39;

	int SCHEMA_NAMESPACE__PREFIX = 0;

	int SCHEMA_NAMESPACE__URI = 1;

	int SCHEMA_NAMESPACE__MAPPING_ROUTINE_COLLECTION = 2;

	int SCHEMA_NAMESPACE_FEATURE_COUNT = 3;

	int ROUTINE_NAMESPACE = 40;

	int ROUTINE_NAMESPACE__PREFIX = 0;

	int ROUTINE_NAMESPACE__URI = 1;

	int ROUTINE_NAMESPACE__MAPPING_ROUTINE = 2;

	int ROUTINE_NAMESPACE_FEATURE_COUNT = 3;

	int MESSAGE_REPEAT_FOR_ALL_TREE_NODE = 41;

	int MESSAGE_REPEAT_FOR_ALL_TREE_NODE__PARENT = 0;

	int MESSAGE_REPEAT_FOR_ALL_TREE_NODE__CHILDREN = 1;

	int MESSAGE_REPEAT_FOR_ALL_TREE_NODE__DATA = 2;

	int MESSAGE_REPEAT_FOR_ALL_TREE_NODE__ITEM_NAME = 3;

	int MESSAGE_REPEAT_FOR_ALL_TREE_NODE__REPRESENT_BROKEN_REFERENCE = 4;

	int MESSAGE_REPEAT_FOR_ALL_TREE_NODE__RECURSIVE = 5;

	int MESSAGE_REPEAT_FOR_ALL_TREE_NODE__ASSOCIATED_WITH_MESSAGE_DEFINITION = 6;

	int MESSAGE_REPEAT_FOR_ALL_TREE_NODE__DOMAIN_PARSER = 7;

	int MESSAGE_REPEAT_FOR_ALL_TREE_NODE__REPEAT_FOR = 8;

	int MESSAGE_REPEAT_FOR_ALL_TREE_NODE_FEATURE_COUNT = 9;

	/**
	 * A single-feature class: URI at index 0, so its count is 1.
	 */
	int BUILDER_SYMBOL = 42;

	int BUILDER_SYMBOL__URI = 0;

	int BUILDER_SYMBOL_FEATURE_COUNT = 1;

	/**
	 * After the two shared statement features, procedure and schema (2, 3) are attributes, and
	 * outputs, input args and output args (4 to 6) are references. CALL_ARGUMENT, next, has just
	 * one attribute, value, at 0.
	 */
	int CALL_STATEMENT = 43;

	int CALL_STATEMENT__STATEMENT_ID = 0;

	int CALL_STATEMENT__REPEAT_BOUNDS = 1;

	int CALL_STATEMENT__PROCEDURE = 2;

	int CALL_STATEMENT__SCHEMA = 3;

	int CALL_STATEMENT__OUTPUTS = 4;

	int CALL_STATEMENT__INPUT_ARGS = 5;

	int CALL_STATEMENT__OUTPUT_ARGS = 6;

	int CALL_STATEMENT_FEATURE_COUNT = 7;

	int CALL_ARGUMENT = 44;

	int CALL_ARGUMENT__VALUE = 0;

	int CALL_ARGUMENT_FEATURE_COUNT = 1;

	int OUTPUT_GLOBAL_TYPE_RESOURCE = 46;

	int OUTPUT_GLOBAL_TYPE_RESOURCE__URI = 0;

	int OUTPUT_GLOBAL_TYPE_RESOURCE__NAME_IN_MAPPINGS = 1;

	int OUTPUT_GLOBAL_TYPE_RESOURCE__REFERENCED_SYMBOLS = 2;

	int OUTPUT_GLOBAL_TYPE_RESOURCE__MESSAGE_NAME = 3;

	int OUTPUT_GLOBAL_TYPE_RESOURCE__MESSAGE_TYPE = 4;

	int OUTPUT_GLOBAL_TYPE_RESOURCE__MAPPINGS = 5;

	int OUTPUT_GLOBAL_TYPE_RESOURCE_FEATURE_COUNT = 6;

	int OUTPUT_RDB_RESOURCE = 47;

	int OUTPUT_RDB_RESOURCE__URI = 0;

	int OUTPUT_RDB_RESOURCE__NAME_IN_MAPPINGS = 1;

	int OUTPUT_RDB_RESOURCE__REFERENCED_SYMBOLS = 2;

	int OUTPUT_RDB_RESOURCE__SCHEMA_NAME = 3;

	int OUTPUT_RDB_RESOURCE__TABLE_NAME = 4;

	int OUTPUT_RDB_RESOURCE__USER_DEFINED_SCHEMA = 5;

	int OUTPUT_RDB_RESOURCE__SCHEMA_OPTION = 6;

	int OUTPUT_RDB_RESOURCE__MAPPINGS = 7;

	int OUTPUT_RDB_RESOURCE_FEATURE_COUNT = 8;

	int INPUT_MESSAGE_RESOURCE = 48;

	int INPUT_MESSAGE_RESOURCE__URI = 0;

	int INPUT_MESSAGE_RESOURCE__NAME_IN_MAPPINGS = 1;

	int INPUT_MESSAGE_RESOURCE__REFERENCED_SYMBOLS = 2;

	int INPUT_MESSAGE_RESOURCE__MESSAGE_NAME = 3;

	int INPUT_MESSAGE_RESOURCE__MESSAGE_TYPE = 4;

	int INPUT_MESSAGE_RESOURCE__PARSER_DOMAIN = 5;

	int INPUT_MESSAGE_RESOURCE_FEATURE_COUNT = 6;

	/**
	 * INPUT_RESOURCE declares no features, and OUTPUT_RESOURCE declares only mappings at 0. The
	 * output message, output global-type and output RDB resources hold mappings at 6, 5 and 7.
	 * Because those values differ, OUTPUT_RESOURCE__MAPPINGS cannot index the mappings feature of
	 * those classes.
	 */
	int INPUT_RESOURCE = 49;

	int INPUT_RESOURCE_FEATURE_COUNT = 0;

	int OUTPUT_RESOURCE = 50;

	int OUTPUT_RESOURCE__MAPPINGS = 0;

	int OUTPUT_RESOURCE_FEATURE_COUNT = 1;

	/**
	 * Source path and target node label (0, 1) are attributes. Repeat bound, body and mapping
	 * routine (2 to 4) are references.
	 */
	int PROPAGATED_MESSAGE = 51;

	int PROPAGATED_MESSAGE__SOURCE_PATH = 0;

	int PROPAGATED_MESSAGE__TARGET_NODE_LABEL = 1;

	int PROPAGATED_MESSAGE__REPEAT_BOUND = 2;

	int PROPAGATED_MESSAGE__BODY = 3;

	int PROPAGATED_MESSAGE__MAPPING_ROUTINE = 4;

	int PROPAGATED_MESSAGE_FEATURE_COUNT = 5;

	/**
	 * These five classifiers, IDs 52 to 56, have a feature count of 0 and only an EClass accessor,
	 * so no feature index is valid for them.
	 */
	int JAVA_UTIL_LIST = 52;

	int JAVA_UTIL_LIST_FEATURE_COUNT = 0;

	int JAVA_UTIL_COLLECTION = 53;

	int JAVA_UTIL_COLLECTION_FEATURE_COUNT = 0;

	int JAVA_UTIL_VECTOR = 54;

	int JAVA_UTIL_VECTOR_FEATURE_COUNT = 0;

	int JAVA_UTIL_SET = 55;

	int JAVA_UTIL_SET_FEATURE_COUNT = 0;

	int ECLIPSE_PROJECT = 56;

	int ECLIPSE_PROJECT_FEATURE_COUNT = 0;

	/**
	 * The last two IDs, 57 and 58, have no feature constants, and their accessors further down
	 * return EEnum instead of EClass.
	 */
	int MAPPING_ROUTINE_TYPE = 57;

	int SCHEMA_OPTIONS = 58;

	/**
	 * Each accessor returns Ecore metadata, not model data. getX gives the classifier whose ID is
	 * X, and getX_Y gives feature Y of X as an EAttribute or EReference. Only some features have
	 * accessors, as noted beside the constants above.
	 */
	EClass getTransformStatement();

	EAttribute getTransformStatement_StatementId();

	EReference getTransformStatement_RepeatBounds();

	EClass getTransformMappingHelper();

	EAttribute getTransformMappingHelper_ContainsPseudoNode();

	EReference getTransformMappingHelper_Statement();

	EClass getMessageTreeNode();

	EAttribute getMessageTreeNode_Recursive();

	EAttribute getMessageTreeNode_AssociatedWithMessageDefinition();

	EAttribute getMessageTreeNode_DomainParser();

	EClass getTableAssignment();

	EAttribute getTableAssignment_Expression();

	EReference getTableAssignment_Target();

	EClass getMappingRoutineCollection();

	EAttribute getMappingRoutineCollection_NodeSchema();

	EReference getMappingRoutineCollection_Routines();

	EReference getMappingRoutineCollection_SchemaPaths();

	EReference getMappingRoutineCollection_Namespaces();

	EClass getSchema();

	EAttribute getSchema_Name();

	EReference getSchema_MappingRoutineCollection();

	/**
	 * Only the routine feature at index 9 has an accessor. The other nine mapping-root features
	 * are reachable here only through their index constants.
	 */
	EClass getTransformMappingRoot();

	EReference getTransformMappingRoot_Routine();

	EClass getMessageRootTreeNode();

	EAttribute getMessageRootTreeNode_Type();

	EReference getMessageRootTreeNode_MrMessage();

	EClass getBaseMessageMappingRoot();

	EAttribute getBaseMessageMappingRoot_MessageBody();

	EAttribute getBaseMessageMappingRoot_WireFormat();

	EClass getWarehouseMappingRoot();

	EClass getBaseDataMappingRoot();

	EClass getMessageMappingRoot();

	EClass getExtractMappingRoot();

	EClass getDataInsertMappingRoot();

	EClass getDataUpdateMappingRoot();

	EClass getDataDeleteMappingRoot();

	EClass getRDBRootTreeNode();

	EAttribute getRDBRootTreeNode_FullUri();

	EAttribute getRDBRootTreeNode_SchemaName();

	EAttribute getRDBRootTreeNode_UserDefinedSchema();

	EAttribute getRDBRootTreeNode_SchemaOption();

	EReference getRDBRootTreeNode_PrimaryKeyColumns();

	EClass getRDBTreeNode();

	EClass getBaseMFTTreeNode();

	EAttribute getBaseMFTTreeNode_ItemName();

	EAttribute getBaseMFTTreeNode_RepresentBrokenReference();

	EClass getNamespaceDefinition();

	EAttribute getNamespaceDefinition_Prefix();

	EAttribute getNamespaceDefinition_Uri();

	EClass getMessageRepeatableTreeNode();

	EAttribute getMessageRepeatableTreeNode_MinOccurs();

	EAttribute getMessageRepeatableTreeNode_MaxOccurs();

	EReference getMessageRepeatableTreeNode_Instances();

	EReference getMessageRepeatableTreeNode_RepeatAll();

	EClass getMessageRepeatInstanceTreeNode();

	EReference getMessageRepeatInstanceTreeNode_InstanceFor();

	EClass getTransformMappingItem();

	EAttribute getTransformMappingItem_ParentPath();

	EAttribute getTransformMappingItem_Name();

	EAttribute getTransformMappingItem_EsqlPath();

	/**
	 * These three accessors cover indices 0 to 2, which almost every resource class shares, but
	 * they are declared only on the mapping resource.
	 */
	EClass getMappingResource();

	EAttribute getMappingResource_Uri();

	EAttribute getMappingResource_NameInMappings();

	EReference getMappingResource_ReferencedSymbols();

	EClass getMappingRoutine();

	EAttribute getMappingRoutine_Name();

	EAttribute getMappingRoutine_Type();

	EReference getMappingRoutine_MappingRoutineCollection();

	EReference getMappingRoutine_Namespaces();

	EReference getMappingRoutine_OutputResources();

	EReference getMappingRoutine_InputResources();

	EReference getMappingRoutine_MappingRoot();

	EReference getMappingRoutine_InlineSchemaRefs();

	EReference getMappingRoutine_PropagatedMessages();

	EClass getTransformMapping();

	EReference getTransformMapping_Helper();

	EReference getTransformMapping_InputItems();

	EReference getTransformMapping_OutputResource();

	EReference getTransformMapping_TargetResource();

	/**
	 * Only the two features that the output message body adds, message set ID at 7 and wire format
	 * at 8, get accessors of their own here.
	 */
	EClass getOutputMessageBody();

	EAttribute getOutputMessageBody_MessageSetID();

	EAttribute getOutputMessageBody_WireFormat();

	EClass getInputGlobalTypeResource();

	EClass getInputRDBResource();

	EClass getOutputMessageResource();

	EClass getMessageResource();

	EAttribute getMessageResource_ParserDomain();

	EClass getRDBResource();

	EAttribute getRDBResource_SchemaName();

	EAttribute getRDBResource_TableName();

	EAttribute getRDBResource_UserDefinedSchema();

	EAttribute getRDBResource_SchemaOption();

	/**
	 * The update statement's where clause is an attribute and its assignments are a reference,
	 * while the insert statement below exposes only an assignments reference.
	 */
	EClass getUpdateStatement();

	EAttribute getUpdateStatement_WhereClause();

	EReference getUpdateStatement_Assignments();

	EClass getInsertStatement();

	EReference getInsertStatement_Assignments();

	EClass getDeleteStatement();

	EAttribute getDeleteStatement_WhereClause();

	EReference getDeleteStatement_Targets();

	EClass getBaseMessageStatement();

	EReference getBaseMessageStatement_Target();

	EClass getAssignmentStatement();

	EAttribute getAssignmentStatement_Expression();

	EClass getConditionalAssignmentStatement();

	EAttribute getConditionalAssignmentStatement_Expression();

	EAttribute getConditionalAssignmentStatement_Condition();

	EClass getSwitchStatement();

	EAttribute getSwitchStatement_MainExpression();

	EReference getSwitchStatement_DefaultAssignment();

	EReference getSwitchStatement_ConditionalAssignments();

	EClass getSchemaNamespace();

	EReference getSchemaNamespace_MappingRoutineCollection();

	EClass getRoutineNamespace();

	EReference getRoutineNamespace_MappingRoutine();

	EClass getMessageRepeatForAllTreeNode();

	EReference getMessageRepeatForAllTreeNode_RepeatFor();

	EClass getBuilderSymbol();

	EAttribute getBuilderSymbol_Uri();

	EClass getCallStatement();

	EAttribute getCallStatement_Procedure();

	EAttribute getCallStatement_Schema();

	EReference getCallStatement_Outputs();

	EReference getCallStatement_InputArgs();

	EReference getCallStatement_OutputArgs();

	EClass getCallArgument();

	EAttribute getCallArgument_Value();

	EClass getGlobalTypeResource();

	EAttribute getGlobalTypeResource_MessageName();

	EAttribute getGlobalTypeResource_MessageType();

	EClass getOutputGlobalTypeResource();

	EClass getOutputRDBResource();

	EClass getInputMessageResource();

	/**
	 * Match the feature counts of 0 and 1 above. Only the output side has a feature accessor,
	 * getOutputResource_Mappings.
	 */
	EClass getInputResource();

	EClass getOutputResource();

	EReference getOutputResource_Mappings();

	EClass getPropagatedMessage();

	EAttribute getPropagatedMessage_SourcePath();

	EAttribute getPropagatedMessage_TargetNodeLabel();

	EReference getPropagatedMessage_RepeatBound();

	EReference getPropagatedMessage_Body();

	EReference getPropagatedMessage_MappingRoutine();

	/**
	 * These five accessors return the EClass for IDs 52 to 56. None of those classes has a feature
	 * accessor, since their counts are 0.
	 */
	EClass getJavaUtilList();

	EClass getJavaUtilCollection();

	EClass getJavaUtilVector();

	EClass getJavaUtilSet();

	EClass getEclipseProject();

	/**
	 * The only accessors typed as EEnum, matching classifier IDs 57 and 58.
	 */
	EEnum getMappingRoutineType();

	EEnum getSchemaOptions();

	/**
	 * The only method that returns something other than Ecore metadata; its result is typed as
	 * MfmapFactory.
	 */
	MfmapFactory getMfmapFactory();
}
