package com.ibm.etools.msg.validation;

/**
 * Task list message keys used to report validation problems; each value is the key of a message,
 * not the message text.
 */
public interface ITaskListMessages {

	/**
	 * The copyright statement
	 */
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The "TASK1xx" keys cover corrupted or missing files and project and message set problems.
	 */
	public static final String MSD_FILE_CORRUPTED = "TASK100";
	public static final String MISSING_XSD_FILE = "TASK101";
	public static final String MSET_FILE_CORRUPTED = "TASK102";
	public static final String CATEGORY_FILE_CORRUPTED = "TASK103";
	public static final String PROJECT_REFERENCE_ERROR = "TASK104";
	public static final String MULTIPLE_MESSAGE_SET_ERROR = "TASK105";
	public static final String STALE_MESSAGE_IN_CATEOGRY = "TASK106";
	public static final String MXSD_TNS_IN_MSET_NO_TNS = "TASK107";
	public static final String MXSD_TNS_DOES_NOT_MATCH_DIR = "TASK108";
	public static final String FILE_CORRUPTED = "TASK109";
	public static final String MSET_NAME_CONFLICT_WITH_FOLDER = "TASK110";
	public static final String MSET_INTERNAL_BUILDER_ERROR = "TASK111";

	//MsgCatMember Validation
	public static final String MSG_CAT_MEMBER_INVALID_ROLE_NAME = "TASK120";
	public static final String MSG_CAT_MEMBER_MULTIPLE_WSDL_INPUT_ERROR = "TASK121";
	public static final String MSG_CAT_MEMBER_MULTIPLE_WSDL_OUTPUT_ERROR = "TASK122";
	public static final String MSG_CAT_MEMBER_WSDL_DUP_ROLE_NAME = "TASK123";
	/**
	 * A trailing "W" marks a key used for a warning rather than an error.
	 */
	public static final String MSG_CAT_MEMBER_ALL_WSDL_FAULT_WARNING = "TASK124W";
	public static final String MSG_CAT_MEMBER_NO_WSDL_INPUT_ERROR = "TASK130";
	public static final String MSG_CAT_MEMBER_NO_WSDL_OUTPUT_ERROR = "TASK131";
	public static final String MSG_CAT_MEMBER_MULTIPLE_WSDL_RETURN_ERROR = "TASK132";

	//WSDL action set rules
	public static final String MSG_CAT_MEMBER_MORE_THAN_ONE_WSDL_OUTPUT_ERROR = "TASK133";
	/**
	 * The "a" keys pair with the key of the same number, splitting the "more than one" and "one or
	 * more" forms of one rule.
	 */
	public static final String MSG_CAT_MEMBER_ONE_OR_MORE_WSDL_OUTPUT_ERROR = "TASK133a";
	public static final String MSG_CAT_MEMBER_MORE_THAN_ONE_WSDL_FAULT_ERROR = "TASK134";
	public static final String MSG_CAT_MEMBER_ONE_OR_MORE_WSDL_FAULT_ERROR = "TASK134a";
	public static final String MSG_CAT_MEMBER_MORE_THAN_ONE_WSDL_RETURN_ERROR = "TASK135";
	public static final String MSG_CAT_MEMBER_ONE_OR_MORE_WSDL_RETURN_ERROR = "TASK135a";
	public static final String MSG_CAT_MEMBER_NO_WSDL_BODY = "TASK136";
	public static final String MSG_CAT_MEMBER_NO_BODY_INPUTS = "TASK137";
	public static final String MSG_CAT_MEMBER_WSDL_FAULT_HAS_YYY_ERROR = "TASK138";
	public static final String MSG_CAT_MEMBER_MORE_THAN_ONE_WSDL_INPUT_ERROR = "TASK139";
	public static final String MSG_CAT_MEMBER_ONE_OR_MORE_WSDL_INPUT_ERROR = "TASK139a";
	public static final String MSG_CAT_MEMBER_WSDL_INPUT_RPC_ONLY = "TASK140";
	public static final String MSG_CAT_MEMBER_WSDL_OUTPUT_RPC_ONLY = "TASK141";
	public static final String MSG_CAT_MEMBER_HEADER_FAULT_NOT_AFTER_HEADER_ERROR = "TASK142";

	/**
	 * These simple type keys fill the number gaps left by the message category member keys.
	 */
	public static final String S_TYPE_ITEM_TYPE_LIST = "TASK125";
	public static final String S_TYPE_ITEM_UNRESOLVED_ITEM = "TASK126";
	public static final String S_TYPE_ITEM_TYPE_LOCAL_TYPE_ERROR = "TASK127";
	public static final String S_TYPE_ITEM_TYPE_LIST_CONTAIN_UNION = "TASK128";
	public static final String S_TYPE_ITEM_TYPE_LIST_CONTAIN_FACET = "TASK129";
	public static final String S_TYPE_UNION_UNRESOLVED_MEMBER = "TASK146";
	public static final String S_TYPE_ITEM_TYPE_UNION_CONTAIN_FACET = "TASK147";
	public static final String S_TYPE_UNION_CONTAINS_TWO_DERIVED_FROM_SAME = "TASK148";

	// Assigning TASK149 to XMLPrefixError "prefix cannot be xml*"
	public static final String XML_PREFIX_ERROR = "TASK149";

	// schema validation

	// unresolved components

	public static final String UNRESOLVED_ELEMENT = "TASK150";
	/**
	 * TASK150 to TASK156 report schema references that could not be resolved.
	 */
	public static final String UNRESOLVED_ELEMENT_TYPE = "TASK151";
	public static final String UNRESOLVED_ATTRIBUTE = "TASK152";
	public static final String UNRESOLVED_ATTRIBUTE_TYPE = "TASK153";
	public static final String UNRESOLVED_ATTRIBUTE_GROUP = "TASK154";
	public static final String UNRESOLVED_GROUP = "TASK155";
	public static final String UNRESOLVED_BASE_TYPE = "TASK156";

	// invalid complex type checks

	public static final String MRMESSAGE_HAS_MISSING_ELEMENT = "TASK157";
	public static final String MRMESSAGE_HAS_SIMPLE_TYPE = "TASK158";

	/**
	 * This warning and the abstract complex type error below it report different cases of a
	 * message referencing an abstract component.
	 */
	public static final String MESSAGE_REFS_ABSTRACT_ELEMENT_WARNING = "TASK159W";
	public static final String MESSAGE_REFS_ABSTRACT_COMPLEX_TYPE_ERROR = "TASK160";
	public static final String UNRESOLVED_SCHEMA_DIRECTIVE = "TASK161";

	public static final String MRMESSAGE_HAS_CTYPE_MESSAGE_CONTENT = "TASK162";

	// duplicate init parts

	public static final String DUPLICATE_ELEMENT_ERROR = "TASK200";
	/**
	 * TASK200 and up report components defined more than once.
	 */
	public static final String DUPLICATE_TYPE_ERROR = "TASK201";
	public static final String DUPLICATE_SIMPLE_TYPE_ERROR = "TASK202";
	public static final String DUPLICATE_GROUP_ERROR = "TASK203";
	public static final String DUPLICATE_MRMESSAGE_ERROR = "TASK204";

	public static final String DUPLICATE_ATTRIBUTE_GROUP = "TASK205";
	public static final String DUPLICATE_ATTRIBUTE = "TASK206";
	/**
	 * These keys take their names from schema constraint names rather than from the problem they
	 * report.
	 */
	public static final String CT_PROPS_CORRECT_2 = "TASK207";
	public static final String CT_PROPS_CORRECT_3 = "TASK208";
	public static final String CT_PROPS_CORRECT_4 = "TASK209";
	public static final String SRC_ATTRIBUTE_GROUP_3 = "TASK210";
	public static final String TWO_OR_MORE_ATTRIBUTES_HAVE_ID_TYPE = "TASK211";

	/**
	 * This key's number lies outside its neighbours' range; keys are found by value, so numbering
	 * need not follow declaration order.
	 */
	public static final String BUILT_IN_BASE_TYPE_DEFINITION_NOT_FOUND = "TASK373";

	public static final String MIN_OCCURS_ERROR = "TASK212";
	public static final String MAX_OCCURS_ERROR = "TASK213";

	public static final String COMPLEX_TYPE_WITH_WILDCARD_ATTRIBUTE_HAS_INVALID_CONTENT = "TASK214";

	public static final String WILDCARD_ELEMENT_HAS_MIN_MAX_NOTEQUAL_ONE_WARNING = "TASK215";

	public static final String ELEMENT_HAS_ANYTYPE_AND_MIN_MAX_NOTEQUAL_ONE_WARNING = "TASK216";

	// XMLName clash errors
	public static final String ELEMENT_XMLNAME_ERROR = "TASK217";
	/**
	 * TASK217 to TASK222 report XML name clashes, one key for each kind of component.
	 */
	public static final String ATTRIBUTE_XMLNAME_ERROR = "TASK218";
	public static final String COMPLEX_TYPE_XMLNAME_ERROR = "TASK219";
	public static final String SIMPLE_TYPE_XMLNAME_ERROR = "TASK220";
	public static final String ATTRIBUTE_GROUP_XMLNAME_ERROR = "TASK221";
	public static final String GROUP_XMLNAME_ERROR = "TASK222";

	public static final String GROUP_CIRCULAR_ERROR = "TASK223";

	// MRM specific warnings for schema validation
	public static final String MRM_BASE_TYPE_WARNING = "TASK224W";
	public static final String MRM_EMBEDDED_SIMPLE_TYPE_WARNING = "TASK225W";

	public static final String SUB_GROUP_INCOMPATIBLE_TYPE = "TASK226";
	public static final String SUB_GROUP_FINAL_ERROR = "TASK227";
	public static final String SUB_GROUP_UNDER_INVALID_MODEL_GROUP = "TASK228";
	/**
	 * Substitution group keys mix errors and "W" warnings; TASK229 is not used here.
	 */
	public static final String SUB_GROUP_HEAD_REF_UNDER_ALL_W = "TASK230W";
	public static final String SUB_GROUP_MANDATORY_HEAD_REF_UNDER_ALL_W = "TASK231W";
	public static final String SUB_GROUP_NON_MSG_MEMBER_SUB_MSG_W = "TASK232W";
	public static final String CTYPE_EXTENSION_FINAL_ERROR = "TASK233";
	public static final String CTYPE_RESTRICTION_FINAL_ERROR = "TASK234";
	public static final String SUB_GROUP_SUB_MEMBER_TO_BLOCK_SUB_HEAD_WARNING = "TASK235W";
	public static final String SUB_GROUP_SUB_MEMBER_TO_ABSTRACT_BLOCK_SUB_HEAD = "TASK236";
	public static final String SUB_GROUP_HEAD_WITH_NO_SUB_MEMBERS_AND_ABSTRACT_TYPE = "TASK237";

	// Data model warning
	public static final String ELEMENT_WITH_NOTATION_TYPE_ERROR = "TASK238";
	public static final String ATTRIBUTE_WITH_NOTATION_TYPE_ERROR = "TASK239";
	public static final String WILDCARD_ELEMENT_WARNING = "TASK240W";
	public static final String WILDCARD_ATTRIBUTE_WARNING = "TASK241W";
	public static final String ELEMENT_USING_IDREFS_OR_ENTITIES_OR_NMTOKENS_WARNING = "TASK242W";
	public static final String ELEMENT_WITH_COMPLEX_CONTENT_AND_CONSTRAIT_ERROR = "TASK243";
	/**
	 * These two keys share one base number and are told apart by the ".1" and ".2" suffix, for
	 * complex types and attribute groups.
	 */
	public static final String DEFAULT_ATTRIBUTE_USAGE_ERROR_CT = "TASK245.1";
	public static final String DEFAULT_ATTRIBUTE_USAGE_ERROR_ATTRGRP = "TASK245.2";

	// schema validation
	public static final String UNRESOLVED_SUB_GROUP = "TASK246";
	public static final String ATTRIBUTE_HAS_NAME_XMLNS = "TASK247";
	public static final String ATTRIBUTE_TYPE_DIFFERS_FROM_BASETYPE_ATTRIBUTE_TYPE = "TASK248";
	
	// Facets
	
	public static final String NOT_APPLICABLE_FACET     = "TASK250";			// For any facet of symbol 'NA'
	/**
	 * From here the trailing comments give the facet and the symbol each key is reported for.
	 */
	public static final String LENGTH_MINLENGTH_MAXLENGTH = "TASK251";			// For LENGTH facet of symbol 'LMM'
	public static final String LENGTH_VALID_RESTRICTION = "TASK252";			// For LENGTH facet of symbol 'LVR'

	// Inclusive
	
	public static final String LESS_THAN_OR_EQUAL_RESTRICTION_ERROR = "TASK253";	// For MAXINCLUSIVE facet of symbol 'insr.maxIn1'
	public static final String GREATER_THAN_OR_EQUAL_RESTRICTION_ERROR = "TASK254";	// For MININCLUSIVE facet of symbol 'insr.minIn1'
	/**
	 * One key serves both the regexNA_0 and regexIn_0 symbols.
	 */
	public static final String NA_0										= "TASK255";	// For REGEX facet of symbol 'regexNA_0' & 'regexIn_0'
	public static final String INVALID_POSITIVE_INT 					= "TASK256";	// For any int facet of symbol 'IPI'

	public static final String TOTALDIGITS_VALID_RESTRICTION 			= "TASK257";	// For TOTALDIGITS facet of symbol 'valR'
	/**
	 * TASK257, TASK258 and TASK261 are all used for the symbol valR, on different facets.
	 */
	public static final String ENUMERATION_VALID                        = "TASK258";	// For ENUMERATION facet of symbol 'valR'
	/**
	 * TASK259 and TASK260 share the symbol regexIn3, one for MAXLENGTH and one for MINLENGTH.
	 */
	public static final String MAXLENGTH_VALID_RESTRICTION              = "TASK259";	// For MAXLENGTH facet of symbol 'regexIn3'
	public static final String MINLENGTH_LESS_THAN_EQUAL_TO_MAXLENGTH   = "TASK260";	// For MINLENGTH facet of symbol 'regexIn3'

	public static final String MINLENGTH_VALID_RESTRICTION              = "TASK261";	// For MINLENGTH facet of symbol 'valR'
	public static final String WHITESPACE_VALID_RESTRICTION             = "TASK262";	// For WHITESPACE facet of symbol 'regexIn5'

	public static final String DATA_TYPE_VALID                          = "TASK263";	// For LIST Item type or Union Member Types of symbol 'dttIn6'

	// Min & Max

	public static final String MININCLUSIVE_MINEXCLUSIVE          		= "TASK264";	// For MININCLUSIVE facet of symbol 'insr.minInInv'
	/**
	 * TASK264 to TASK273 report the pairwise ordering rules between the inclusive and exclusive
	 * minimum and maximum facets.
	 */
	public static final String MAXINCLUSIVE_MAXEXCLUSIVE          		= "TASK265";	// For MAXINCLUSIVE facet of symbol 'insr.maxInInv'
	public static final String MAXEXCLUSIVE_GT_EQ_MINEXCLUSIVE    		= "TASK266";	// For MAXEXCLUSIVE facet of symbol 'insr.maxInInv1'
	public static final String MAXEXCLUSIVE_GT_MININCLUSIVE       		= "TASK267";	// For MAXEXCLUSIVE facet of symbol 'insr.maxInInv2'
	public static final String MAXINCLUSIVE_GT_EQ_MININCLUSIVE    		= "TASK268";	// For MAXINCLUSIVE facet of symbol 'insr.maxInInv3'
	public static final String MAXINCLUSIVE_GT_MINEXCLUSIVE       		= "TASK269";	// For MAXINCLUSIVE facet of symbol 'insr.maxInInv4'
	public static final String MINEXCLUSIVE_LT_EQ_MAXEXCLUSIVE    		= "TASK270";	// For MINEXCLUSIVE facet of symbol 'insr.minInInv1'
	public static final String MINEXCLUSIVE_LT_MAXINCLUSIVE       		= "TASK271";	// For MINEXCLUSIVE facet of symbol 'insr.minInInv2'
	public static final String MININCLUSIVE_LT_EQ_MAXINCLUSIVE    		= "TASK272";	// For MININCLUSIVE facet of symbol 'insr.minInInv3'
	public static final String MININCLUSIVE_LT_MAXEXCLUSIVE       		= "TASK273";	// For MININCLUSIVE facet of symbol 'insr.minInInv4'
	
	public static final String FRACTION_DIGITS_RESTRICTION_ERROR       	= "TASK274";	// For FRACTIONDIGITS facet of symbol 'fractVR'
	public static final String FRACTIONDIGITS_LESS_THAN_EQUAL_TO_TOTALDIGITS  = "TASK275";	// For FRACTIONDIGITS facet of symbol 'regexNA_2'

	public static final String FACET_FIXED_VALID_RESTRICTION 			= "TASK276";	// Data type facet has a fixed value.  
	/**
	 * The warnings TASK277W to TASK279W report facets that are accepted but not supported.
	 */
	public static final String WHITESPACE_FACET_NOT_SUPPORTED 			= "TASK277W";	// Whitespace facets are not supported in WID. 
	public static final String EXCLUSIVE_FACET_NOT_SUPPORTED_FOR_NON_INT = "TASK278W";	// Exclusive facets not supported for non-integers in WID. 
	public static final String PATTERN_FACET_NOT_SUPPORTED_FOR_NON_INT = "TASK279W";	// Pattern facets not supported for non-integers in WID. 
	public static final String DUPLICATE_FACET_ERROR 					= "TASK280";	// For duplicate facet symbol 'duplicateFacet'.
	public static final String PATTERN_FACET_NOT_VALID_REGEX			= "TASK281";	// For invalid pattern regex symbol 'invalidRegex'.
	
	/**
	 * TASK282 to TASK287 report a value that breaks one of its type's facets, rather than a facet
	 * that breaks its base type.
	 */
	public static final String VALUE_LT_ERROR = "TASK282";								// For MAXEXCLUSIVE facet of symbol 'VALUE_LT'
	public static final String VALUE_LT_EQ_ERROR = "TASK283";								// For MAXINCLUSIVE facet of symbol 'VALUE_LT_EQ'
	public static final String VALUE_GT_ERROR = "TASK284";								// For MINEXCLUSIVE facet of symbol 'VALUE_GR'
	public static final String VALUE_GT_EQ_ERROR = "TASK285";								// For MININCLUSIVE facet of symbol 'VALUE_GR_EQ'
	public static final String VALUE_FRACTION_DIGITS_ERROR = "TASK286";						// For FRACTIONDIGITS facet of symbol 'VALUE_FRACTION_DIGITS'
	public static final String VALUE_TOTAL_DIGITS_ERROR = "TASK287";
	public static final String YEAR_0000_DATE_WARNING = "TASK288W";        // warns if the year value is 0000

	public static final String FRACTION_DIG_VAL_GT_PARENT_FRACTION_DIG_VAL = "TASK289";	// For FRACTIONDIGITS facet of symbol 'insr.fracDi'
	/**
	 * One informational key is shared by three symbols.
	 */
	public static final String ENUM_MIN_MAX_INCLUSIVE_EXCLUSIVE_INFO = "TASK290";	// For facets of symbol 'insr.enumInfolMsg' & 'insr.regexIn21InfoMsg' & 'insr.regexNA_2InfolMsg'
	
	/**
	 * TASK291 to TASK293 report invalid duration values; TASK293 covers durations over 1000000
	 * days.
	 */
	public static final String DURATION_INVALID_SECONDS_PRECISIONS     = "TASK291";	// For invalid duration value with more than two decimal places '.000'or '0'
	public static final String DURATION_YEAR_MONTH_WITH_DAY_HOUR_MIN_SEC = "TASK292";  // For duration value having year or months france with day, hour, minutes or seconds '1900Y1D', '1900Y1T1H'
	public static final String DURATION_DAYS_GT_ONE_MILLION             = "TASK293";	// For durations > 1000000 days.

	public static final String VALUE_LENGTH_NOT_EQUAL_ERROR = "TASK294";
	public static final String VALUE_LENGTH_RANGE_ERROR = "TASK295";
	
	public static final String ELEMENT_HAS_HEXBINARY_WITH_DEFAULT_VALUE = "TASK296";
	public static final String ELEMENT_HAS_BASE64BINARY_WITH_DEFAULT_VALUE = "TASK297";
	/**
	 * The hex string key sits beside the binary default value keys it is checked together with.
	 */
	public static final String SPECIFIED_VALUE_IS_NOT_HEX_STRING		= "TASK298" ;

	// Identity constraints are not supported
	public static final String UNIQUE_IDENTITY_CONSTRAINT_NOT_SUPPORTED = "TASK303";
	/**
	 * TASK303 to TASK305 report identity constraints, which are not supported; TASK299 to TASK302
	 * are not used here.
	 */
	public static final String KEY_IDENTITY_CONSTRAINT_NOT_SUPPORTED = "TASK304";
	public static final String KEYREF_IDENTITY_CONSTRAINT_NOT_SUPPORTED = "TASK305";	
	
	// invalid simple type checks

	public static final String S_TYPE_INVALID_BASE_FINAL = "TASK330" ;
	
	// Content model checks

	public static final String CM_DUP_ELEMENT_PROHIBITED_ERROR = "TASK350";

	/**
	 * Content model keys run from TASK350 to TASK364.
	 */
	public static final String CM_DUP_ELEMENT_WITH_DIFFERENT_TYPE_ERROR = "TASK351";

	public static final String CM_ONLY_ELEMENT_AS_CHILD_ERROR = "TASK352";

	public static final String TYPE_RESTRICTION_ELEMENT_ERROR = "TASK353";

	public static final String TYPE_RESTRICTION_ATTRIBUTE_ERROR = "TASK354";

	public static final String CM_MESSAGE_ERROR = "TASK355";

	public static final String CM_MESSAGE_OCCUR_ERROR = "TASK356";

	public static final String CM_ALL_OCCUR_ERROR = "TASK357";

	public static final String CM_ALL_CONTENT_KIND_ERROR = "TASK358";

	public static final String CM_CHOICE_CONTENT_KIND_ERROR = "TASK359";

	public static final String CM_CHOICE_ERROR = "TASK360";

	public static final String CM_SEQUENCE_ERROR = "TASK361";

	public static final String MIXED_CONTENT_AND_NOT_OPEN = "TASK362";

	public static final String TYPE_RESTRICTION_ELEMENT_OCCURS_ERROR = "TASK363";

	public static final String CM_SEQUENCE_OPEN_AND_WILDCARD_ERROR = "TASK364";

	/**
	 * Redefine keys TASK370 and TASK371 are followed by TASK372, and TASK373 is declared near the
	 * duplicate definition keys above.
	 */
	public static final String REDEFINE_FOUND_ERROR = "TASK370";
	public static final String REDEFINED_TYPES_FOUND_ERROR = "TASK371";
        public static final String ERROR_LOADING_SOURCE_FILE = "TASK372";
}
