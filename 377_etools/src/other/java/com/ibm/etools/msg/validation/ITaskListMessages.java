package com.ibm.etools.msg.validation;

/**
 * Constants used for generating messages that are added to a file using the
 * model builder.
 */
public interface ITaskListMessages
{

	/** Constant copyright statement */
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	// - MSD and Category Specific messages
	static final String MSD_FILE_CORRUPTED = "TASK100"; //$NON-NLS-1$
	/**
	 * Codes in the TASK1xx range concern message set, category and file level problems.
	 */
	static final String MISSING_XSD_FILE = "TASK101"; //$NON-NLS-1$
	static final String MSET_FILE_CORRUPTED = "TASK102"; //$NON-NLS-1$
	static final String CATEGORY_FILE_CORRUPTED = "TASK103"; //$NON-NLS-1$
	static final String PROJECT_REFERENCE_ERROR = "TASK104"; //$NON-NLS-1$
	static final String MULTIPLE_MESSAGE_SET_ERROR = "TASK105"; //$NON-NLS-1$

	// - Category Specific messages
	static final String STALE_MESSAGE_IN_CATEOGRY = "TASK106"; //$NON-NLS-1$

	/**
	 * Namespace checks for message definition files against their message set and folder.
	 */
	static final String MXSD_TNS_IN_MSET_NO_TNS = "TASK107"; //$NON-NLS-1$
	static final String MXSD_TNS_DOES_NOT_MATCH_DIR = "TASK108"; //$NON-NLS-1$
	static final String FILE_CORRUPTED = "TASK109"; //$NON-NLS-1$
	static final String MSET_NAME_CONFLICT_WITH_FOLDER = "TASK110"; //$NON-NLS-1$
	static final String MSET_INTERNAL_BUILDER_ERROR = "TASK111"; //$NON-NLS-1$

	// WSDL type messages
	static final String MSG_CAT_MEMBER_INVALID_ROLE_NAME = "TASK120"; //$NON-NLS-1$
	/**
	 * Role checks for WSDL message category members; TASK124W ends in W, following the suffix used
	 * on warning codes in this file.
	 */
	static final String MSG_CAT_MEMBER_MULTIPLE_WSDL_INPUT_ERROR = "TASK121"; //$NON-NLS-1$
	static final String MSG_CAT_MEMBER_MULTIPLE_WSDL_OUTPUT_ERROR = "TASK122"; //$NON-NLS-1$
	static final String MSG_CAT_MEMBER_WSDL_DUP_ROLE_NAME = "TASK123"; //$NON-NLS-1$
	static final String MSG_CAT_MEMBER_ALL_WSDL_FAULT_WARNING = "TASK124W"; //$NON-NLS-1$

	/**
	 * Checks on simple type lists and their item types.
	 */
	static final String S_TYPE_ITEM_TYPE_LIST = "TASK125"; //$NON-NLS-1$
	static final String S_TYPE_ITEM_UNRESOLVED_ITEM = "TASK126"; //$NON-NLS-1$
	static final String S_TYPE_ITEM_TYPE_LOCAL_TYPE_ERROR = "TASK127"; //$NON-NLS-1$
	static final String S_TYPE_ITEM_TYPE_LIST_CONTAIN_UNION = "TASK128"; //$NON-NLS-1$
	static final String S_TYPE_ITEM_TYPE_LIST_CONTAIN_FACET = "TASK129"; //$NON-NLS-1$

	static final String MSG_CAT_MEMBER_NO_WSDL_INPUT_ERROR = "TASK130"; //$NON-NLS-1$
	static final String MSG_CAT_MEMBER_NO_WSDL_OUTPUT_ERROR = "TASK131"; //$NON-NLS-1$

	static final String MSG_CAT_MEMBER_MULTIPLE_WSDL_RETURN_ERROR = "TASK132"; //$NON-NLS-1$
	static final String MSG_CAT_MEMBER_MORE_THAN_ONE_WSDL_OUTPUT_ERROR = "TASK133"; //$NON-NLS-1$
	/**
	 * Codes with an "a" suffix share a number with the code above and are separate keys; they must
	 * stay distinct from the plain form.
	 */
	static final String MSG_CAT_MEMBER_ONE_OR_MORE_WSDL_OUTPUT_ERROR = "TASK133a";   //$NON-NLS-1$

	static final String MSG_CAT_MEMBER_MORE_THAN_ONE_WSDL_FAULT_ERROR = "TASK134"; //$NON-NLS-1$
	static final String MSG_CAT_MEMBER_ONE_OR_MORE_WSDL_FAULT_ERROR = "TASK134a";   //$NON-NLS-1$

	static final String MSG_CAT_MEMBER_MORE_THAN_ONE_WSDL_RETURN_ERROR = "TASK135"; //$NON-NLS-1$
	static final String MSG_CAT_MEMBER_ONE_OR_MORE_WSDL_RETURN_ERROR = "TASK135a";   //$NON-NLS-1$

	static final String MSG_CAT_MEMBER_NO_WSDL_BODY = "TASK136"; //$NON-NLS-1$
	static final String MSG_CAT_MEMBER_NO_BODY_INPUTS = "TASK137"; //$NON-NLS-1$
	static final String MSG_CAT_MEMBER_WSDL_FAULT_HAS_YYY_ERROR = "TASK138"; //$NON-NLS-1$

	static final String MSG_CAT_MEMBER_MORE_THAN_ONE_WSDL_INPUT_ERROR = "TASK139"; //$NON-NLS-1$
	static final String MSG_CAT_MEMBER_ONE_OR_MORE_WSDL_INPUT_ERROR = "TASK139a";   //$NON-NLS-1$

	/**
	 * Checks that apply only to RPC style WSDL bindings.
	 */
	static final String MSG_CAT_MEMBER_WSDL_INPUT_RPC_ONLY = "TASK140"; //$NON-NLS-1$
	static final String MSG_CAT_MEMBER_WSDL_OUTPUT_RPC_ONLY = "TASK141"; //$NON-NLS-1$
	static final String MSG_CAT_MEMBER_HEADER_FAULT_NOT_AFTER_HEADER_ERROR = "TASK142"; //$NON-NLS-1$

	// Simple type union and item type messages
	static final String S_TYPE_UNION_UNRESOLVED_MEMBER = "TASK146"; //$NON-NLS-1$

	/**
	 * Simple type union checks, numbered after the item type list checks.
	 */
	static final String S_TYPE_ITEM_TYPE_UNION_CONTAIN_FACET = "TASK147"; //$NON-NLS-1$

	static final String S_TYPE_UNION_CONTAINS_TWO_DERIVED_FROM_SAME = "TASK148"; //$NON-NLS-1$

	static final String XML_PREFIX_ERROR = "TASK149"; //$NON-NLS-1$

	// --- UNRESOLVED TASKS FOR XML SCHEMA
	static final String UNRESOLVED_ELEMENT = "TASK150"; //$NON-NLS-1$
	/**
	 * Unresolved references in XML Schema, one code per kind of component.
	 */
	static final String UNRESOLVED_ELEMENT_TYPE = "TASK151"; //$NON-NLS-1$
	static final String UNRESOLVED_ATTRIBUTE = "TASK152"; //$NON-NLS-1$
	static final String UNRESOLVED_ATTRIBUTE_TYPE = "TASK153"; //$NON-NLS-1$
	static final String UNRESOLVED_ATTRIBUTE_GROUP = "TASK154"; //$NON-NLS-1$
	static final String UNRESOLVED_GROUP = "TASK155"; //$NON-NLS-1$
	static final String UNRESOLVED_BASE_TYPE = "TASK156"; //$NON-NLS-1$

	/**
	 * Checks on messages and the elements or types they refer to.
	 */
	static final String MRMESSAGE_HAS_MISSING_ELEMENT = "TASK157"; //$NON-NLS-1$
	static final String MRMESSAGE_HAS_SIMPLE_TYPE = "TASK158"; //$NON-NLS-1$
	static final String MESSAGE_REFS_ABSTRACT_ELEMENT_WARNING = "TASK159W"; //$NON-NLS-1$
	static final String MESSAGE_REFS_ABSTRACT_COMPLEX_TYPE_ERROR = "TASK160"; //$NON-NLS-1$

	static final String UNRESOLVED_SCHEMA_DIRECTIVE = "TASK161"; //$NON-NLS-1$
	static final String MRMESSAGE_HAS_CTYPE_MESSAGE_CONTENT = "TASK162"; //$NON-NLS-1$

	// --- UNRESOLVED TASKS FOR XML SCHEMA

	static final String DUPLICATE_ELEMENT_ERROR = "TASK200"; //$NON-NLS-1$

	/**
	 * Duplicate definition errors in the TASK2xx range, one code per component kind.
	 */
	static final String DUPLICATE_TYPE_ERROR = "TASK201"; //$NON-NLS-1$
	static final String DUPLICATE_SIMPLE_TYPE_ERROR = "TASK202"; //$NON-NLS-1$
	static final String DUPLICATE_GROUP_ERROR = "TASK203"; //$NON-NLS-1$
	static final String DUPLICATE_MRMESSAGE_ERROR = "TASK204"; //$NON-NLS-1$
	static final String DUPLICATE_ATTRIBUTE_GROUP = "TASK205"; //$NON-NLS-1$
	static final String DUPLICATE_ATTRIBUTE = "TASK206"; //$NON-NLS-1$
	/**
	 * Complex type property errors, with the suffix number kept in each name.
	 */
	static final String CT_PROPS_CORRECT_2 = "TASK207"; //$NON-NLS-1$
	static final String CT_PROPS_CORRECT_3 = "TASK208"; //$NON-NLS-1$
	static final String CT_PROPS_CORRECT_4 = "TASK209"; //$NON-NLS-1$

	static final String SRC_ATTRIBUTE_GROUP_3 = "TASK210"; //$NON-NLS-1$

	static final String TWO_OR_MORE_ATTRIBUTES_HAVE_ID_TYPE = "TASK211"; //$NON-NLS-1$

	/**
	 * Its number is outside the TASK2xx block it sits in; the code is still unique.
	 */
	static final String BUILT_IN_BASE_TYPE_DEFINITION_NOT_FOUND = "TASK373"; //$NON-NLS-1$

	// -- Occurrence and wildcard tasks
	static final String MIN_OCCURS_ERROR = "TASK212"; //$NON-NLS-1$
	/**
	 * Occurrence and wildcard checks on elements and complex types.
	 */
	static final String MAX_OCCURS_ERROR = "TASK213"; //$NON-NLS-1$
	static final String COMPLEX_TYPE_WITH_WILDCARD_ATTRIBUTE_HAS_INVALID_CONTENT = "TASK214"; //$NON-NLS-1$
	static final String WILDCARD_ELEMENT_HAS_MIN_MAX_NOTEQUAL_ONE_WARNING = "TASK215"; //$NON-NLS-1$
	static final String ELEMENT_HAS_ANYTYPE_AND_MIN_MAX_NOTEQUAL_ONE_WARNING = "TASK216"; //$NON-NLS-1$

	// -- Local Element specific tasks
	static final String ELEMENT_XMLNAME_ERROR = "TASK217"; 	//$NON-NLS-1$
	// -- End of - Local Element specific tasks

	// -- Local Attribute specific tasks
	static final String ATTRIBUTE_XMLNAME_ERROR = "TASK218"; 	//$NON-NLS-1$
	// -- End of - Local Attribute specific tasks

	static final String COMPLEX_TYPE_XMLNAME_ERROR = "TASK219"; //$NON-NLS-1$
	/**
	 * XML name checks for global components, continuing the local element and attribute codes.
	 */
	static final String SIMPLE_TYPE_XMLNAME_ERROR = "TASK220"; //$NON-NLS-1$
	static final String ATTRIBUTE_GROUP_XMLNAME_ERROR = "TASK221"; //$NON-NLS-1$
	static final String GROUP_XMLNAME_ERROR = "TASK222"; //$NON-NLS-1$
	/**
	 * Reported when a model group refers back to itself.
	 */
	static final String GROUP_CIRCULAR_ERROR = "TASK223"; //$NON-NLS-1$

	// Warning for messages using base types
	static final String MRM_BASE_TYPE_WARNING = "TASK224W"; //$NON-NLS-1$

	// Warning if message uses embedded simple type def
	static final String MRM_EMBEDDED_SIMPLE_TYPE_WARNING = "TASK225W"; //$NON-NLS-1$


	/**
	 * Substitution group and derivation control checks; codes ending in W are warnings.
	 */
	static final String SUB_GROUP_INCOMPATIBLE_TYPE = "TASK226"; //$NON-NLS-1$
	static final String SUB_GROUP_FINAL_ERROR = "TASK227"; //$NON-NLS-1$
	static final String SUB_GROUP_UNDER_INVALID_MODEL_GROUP = "TASK228"; //$NON-NLS-1$
	static final String SUB_GROUP_HEAD_REF_UNDER_ALL_W = "TASK230W"; //$NON-NLS-1$
	static final String SUB_GROUP_MANDATORY_HEAD_REF_UNDER_ALL_W = "TASK231W"; //$NON-NLS-1$
	static final String SUB_GROUP_NON_MSG_MEMBER_SUB_MSG_W = "TASK232W"; //$NON-NLS-1$
	static final String CTYPE_EXTENSION_FINAL_ERROR = "TASK233"; //$NON-NLS-1$
	static final String CTYPE_RESTRICTION_FINAL_ERROR = "TASK234"; //$NON-NLS-1$
	static final String SUB_GROUP_SUB_MEMBER_TO_BLOCK_SUB_HEAD_WARNING = "TASK235W"; //$NON-NLS-1$
	static final String SUB_GROUP_SUB_MEMBER_TO_ABSTRACT_BLOCK_SUB_HEAD = "TASK236"; //$NON-NLS-1$
	static final String SUB_GROUP_HEAD_WITH_NO_SUB_MEMBERS_AND_ABSTRACT_TYPE = "TASK237"; //$NON-NLS-1$

	/**
	 * NOTATION type use on elements and attributes.
	 */
	static final String ELEMENT_WITH_NOTATION_TYPE_ERROR = "TASK238"; //$NON-NLS-1$

	static final String ATTRIBUTE_WITH_NOTATION_TYPE_ERROR = "TASK239"; //$NON-NLS-1$
	/**
	 * Wildcard use is reported as a warning, not an error.
	 */
	static final String WILDCARD_ELEMENT_WARNING = "TASK240W"; //$NON-NLS-1$
	static final String WILDCARD_ATTRIBUTE_WARNING = "TASK241W"; //$NON-NLS-1$

	static final String ELEMENT_USING_IDREFS_OR_ENTITIES_OR_NMTOKENS_WARNING = "TASK242W"; //$NON-NLS-1$

	static final String ELEMENT_WITH_COMPLEX_CONTENT_AND_CONSTRAIT_ERROR = "TASK243"; //$NON-NLS-1$

	/**
	 * Two codes share the number 245 and are told apart only by the decimal suffix.
	 */
	static final String DEFAULT_ATTRIBUTE_USAGE_ERROR_CT = "TASK245.1"; //$NON-NLS-1$
	static final String DEFAULT_ATTRIBUTE_USAGE_ERROR_ATTRGRP = "TASK245.2"; //$NON-NLS-1$

	/**
	 * Reported when a substitution group head cannot be resolved.
	 */
	static final String UNRESOLVED_SUB_GROUP = "TASK246"; //$NON-NLS-1$

	/**
	 * Attribute naming and type checks against a base type.
	 */
	static final String ATTRIBUTE_HAS_NAME_XMLNS = "TASK247"; //$NON-NLS-1$
	static final String ATTRIBUTE_TYPE_DIFFERS_FROM_BASETYPE_ATTRIBUTE_TYPE = "TASK248"; //$NON-NLS-1$

	// TASKS FOR FACETS

	static final String NOT_APPLICABLE_FACET = "TASK250"; //$NON-NLS-1$
	/**
	 * Facet consistency checks on simple type restrictions.
	 */
	static final String LENGTH_MINLENGTH_MAXLENGTH = "TASK251"; //$NON-NLS-1$
	static final String LENGTH_VALID_RESTRICTION = "TASK252"; //$NON-NLS-1$
	static final String LESS_THAN_OR_EQUAL_RESTRICTION_ERROR = "TASK253"; //$NON-NLS-1$
	static final String GREATER_THAN_OR_EQUAL_RESTRICTION_ERROR = "TASK254"; //$NON-NLS-1$
	static final String NA_0 = "TASK255"; //$NON-NLS-1$
	/**
	 * Reported for facet values that must be positive integers.
	 */
	static final String INVALID_POSITIVE_INT = "TASK256"; //$NON-NLS-1$
	static final String TOTALDIGITS_VALID_RESTRICTION = "TASK257"; //$NON-NLS-1$
	static final String ENUMERATION_VALID = "TASK258"; //$NON-NLS-1$

	/**
	 * Length facet checks against each other and the base type.
	 */
	static final String MAXLENGTH_VALID_RESTRICTION = "TASK259"; //$NON-NLS-1$
	static final String MINLENGTH_LESS_THAN_EQUAL_TO_MAXLENGTH = "TASK260"; //$NON-NLS-1$
	static final String MINLENGTH_VALID_RESTRICTION = "TASK261"; //$NON-NLS-1$
	static final String WHITESPACE_VALID_RESTRICTION = "TASK262"; //$NON-NLS-1$
	static final String DATA_TYPE_VALID = "TASK263"; //$NON-NLS-1$
	/**
	 * Range facet checks where inclusive and exclusive forms of the same bound conflict.
	 */
	static final String MININCLUSIVE_MINEXCLUSIVE = "TASK264"; //$NON-NLS-1$
	static final String MAXINCLUSIVE_MAXEXCLUSIVE = "TASK265"; //$NON-NLS-1$

	/**
	 * Checks that an upper bound is not below a lower bound, per combination of inclusive and
	 * exclusive facets.
	 */
	static final String MAXEXCLUSIVE_GT_EQ_MINEXCLUSIVE = "TASK266"; //$NON-NLS-1$
	static final String MAXEXCLUSIVE_GT_MININCLUSIVE = "TASK267"; //$NON-NLS-1$
	static final String MAXINCLUSIVE_GT_EQ_MININCLUSIVE = "TASK268"; //$NON-NLS-1$
	static final String MAXINCLUSIVE_GT_MINEXCLUSIVE = "TASK269"; //$NON-NLS-1$

	/**
	 * Checks that a lower bound is not above an upper bound, per combination of inclusive and
	 * exclusive facets.
	 */
	static final String MINEXCLUSIVE_LT_EQ_MAXEXCLUSIVE = "TASK270"; //$NON-NLS-1$
	static final String MINEXCLUSIVE_LT_MAXINCLUSIVE = "TASK271"; //$NON-NLS-1$
	static final String MININCLUSIVE_LT_EQ_MAXINCLUSIVE = "TASK272"; //$NON-NLS-1$
	static final String MININCLUSIVE_LT_MAXEXCLUSIVE = "TASK273"; //$NON-NLS-1$

	/**
	 * Fraction digit limits, also checked against total digits.
	 */
	static final String FRACTION_DIGITS_RESTRICTION_ERROR = "TASK274"; //$NON-NLS-1$

	static final String FRACTIONDIGITS_LESS_THAN_EQUAL_TO_TOTALDIGITS = "TASK275"; //$NON-NLS-1$
	static final String FACET_FIXED_VALID_RESTRICTION = "TASK276"; //$NON-NLS-1$

	/**
	 * Warnings for facets that are accepted but not fully honoured.
	 */
	static final String WHITESPACE_FACET_NOT_SUPPORTED = "TASK277W"; //$NON-NLS-1$
	static final String EXCLUSIVE_FACET_NOT_SUPPORTED_FOR_NON_INT = "TASK278W";  //$NON-NLS-1$
	static final String PATTERN_FACET_NOT_SUPPORTED_FOR_NON_INT = "TASK279W";  //$NON-NLS-1$

	static final String DUPLICATE_FACET_ERROR = "TASK280"; //$NON-NLS-1$

	static final String PATTERN_FACET_NOT_VALID_REGEX = "TASK281"; //$NON-NLS-1$

	/**
	 * Value checks against range and digit facets.
	 */
	static final String VALUE_LT_ERROR = "TASK282"; //$NON-NLS-1$
	static final String VALUE_LT_EQ_ERROR = "TASK283"; //$NON-NLS-1$
	static final String VALUE_GT_ERROR = "TASK284"; //$NON-NLS-1$
	static final String VALUE_GT_EQ_ERROR = "TASK285"; //$NON-NLS-1$
	static final String VALUE_FRACTION_DIGITS_ERROR = "TASK286"; //$NON-NLS-1$
	static final String VALUE_TOTAL_DIGITS_ERROR = "TASK287"; //$NON-NLS-1$

	/**
	 * Warning for dates whose year is 0000.
	 */
	static final String YEAR_0000_DATE_WARNING = "TASK288W"; //$NON-NLS-1$
	static final String FRACTION_DIG_VAL_GT_PARENT_FRACTION_DIG_VAL = "TASK289"; //$NON-NLS-1$

	static final String ENUM_MIN_MAX_INCLUSIVE_EXCLUSIVE_INFO = "TASK290"; //$NON-NLS-1$

	// Duration type specific messages
	static final String DURATION_INVALID_SECONDS_PRECISIONS = "TASK291"; //$NON-NLS-1$
	/**
	 * Duration value checks.
	 */
	static final String DURATION_YEAR_MONTH_WITH_DAY_HOUR_MIN_SEC = "TASK292"; //$NON-NLS-1$
	static final String DURATION_DAYS_GT_ONE_MILLION = "TASK293"; //$NON-NLS-1$

	// Base64Binary and HexBinary validations
	static final String VALUE_LENGTH_NOT_EQUAL_ERROR = "TASK294"; //$NON-NLS-1$
	/**
	 * Length checks on binary values and their defaults.
	 */
	static final String VALUE_LENGTH_RANGE_ERROR = "TASK295"; //$NON-NLS-1$
	static final String ELEMENT_HAS_HEXBINARY_WITH_DEFAULT_VALUE = "TASK296"; //$NON-NLS-1$
	static final String ELEMENT_HAS_BASE64BINARY_WITH_DEFAULT_VALUE = "TASK297"; //$NON-NLS-1$
	static final String SPECIFIED_VALUE_IS_NOT_HEX_STRING = "TASK298"; //$NON-NLS-1$

	/**
	 * Identity constraints are reported as unsupported, one code per kind.
	 */
	static final String UNIQUE_IDENTITY_CONSTRAINT_NOT_SUPPORTED = "TASK303"; //$NON-NLS-1$
	static final String KEY_IDENTITY_CONSTRAINT_NOT_SUPPORTED = "TASK304"; //$NON-NLS-1$
	static final String KEYREF_IDENTITY_CONSTRAINT_NOT_SUPPORTED = "TASK305"; //$NON-NLS-1$

	// Final attribute problems
	static final String S_TYPE_INVALID_BASE_FINAL = "TASK330"; //$NON-NLS-1$

	// Content Model errors
	static final String CM_DUP_ELEMENT_PROHIBITED_ERROR = "TASK350"; //$NON-NLS-1$
	/**
	 * Content model errors for messages, groups and type restriction.
	 */
	static final String CM_DUP_ELEMENT_WITH_DIFFERENT_TYPE_ERROR = "TASK351"; //$NON-NLS-1$
	static final String CM_ONLY_ELEMENT_AS_CHILD_ERROR = "TASK352"; //$NON-NLS-1$
	static final String TYPE_RESTRICTION_ELEMENT_ERROR = "TASK353"; //$NON-NLS-1$
	static final String TYPE_RESTRICTION_ATTRIBUTE_ERROR = "TASK354"; //$NON-NLS-1$
	static final String CM_MESSAGE_ERROR = "TASK355"; //$NON-NLS-1$
	static final String CM_MESSAGE_OCCUR_ERROR = "TASK356"; //$NON-NLS-1$
	static final String CM_ALL_OCCUR_ERROR = "TASK357"; //$NON-NLS-1$
	static final String CM_ALL_CONTENT_KIND_ERROR = "TASK358"; //$NON-NLS-1$
	static final String CM_CHOICE_CONTENT_KIND_ERROR = "TASK359"; //$NON-NLS-1$
	static final String CM_CHOICE_ERROR = "TASK360"; //$NON-NLS-1$
	static final String CM_SEQUENCE_ERROR = "TASK361"; //$NON-NLS-1$
	static final String MIXED_CONTENT_AND_NOT_OPEN = "TASK362"; //$NON-NLS-1$
	static final String TYPE_RESTRICTION_ELEMENT_OCCURS_ERROR = "TASK363"; //$NON-NLS-1$
	static final String CM_SEQUENCE_OPEN_AND_WILDCARD_ERROR = "TASK364"; //$NON-NLS-1$

	/**
	 * Reported for schema redefine use.
	 */
	static final String REDEFINE_FOUND_ERROR = "TASK370"; //$NON-NLS-1$
	static final String REDEFINED_TYPES_FOUND_ERROR = "TASK371"; //$NON-NLS-1$

	// Problem loading the original source file
	static final String ERROR_LOADING_SOURCE_FILE = "TASK372"; //$NON-NLS-1$
}
