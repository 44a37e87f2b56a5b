/*
 * Declares the string IDs under which validation problems are reported, plus three message texts
 * taken from TaskListMessages. Each ID is "TASK" followed by a three-digit number, and related
 * checks mostly share a numeric band: files and projects from 100, message category members and
 * simple-type item or union checks from 120, unresolved references from 150, definition and
 * structure rules from 200, facets and values from 250, identity constraints from 303, content
 * models from 350, and redefine or loading problems from 370. Some IDs carry a trailing W, which
 * makes "TASK124W" a different string from "TASK124". No field holds logic; each is a fixed value.
 */
package com.ibm.etools.msg.validation;

/**
 * Every field of an interface is implicitly public, static and final, so the explicit modifiers
 * change nothing, and a class that implements this interface can use the constants without
 * qualifying them.
 */
public interface ITaskListMessages {

  /**
   * Holds the licence notice as a constant; it is not a problem ID and does not follow the TASK
   * pattern.
   */
  public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

  /**
   * TASK100 to TASK111 cover corrupt or missing files, project references, several message sets
   * and message set naming. Each ID string in this interface is distinct, so a new constant needs
   * an unused number, or two names would report as one problem.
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

  /**
   * The MSG_CAT_MEMBER constants lie between TASK120 and TASK142 and concern WSDL inputs, outputs,
   * faults, returns, bodies and role names; TASK124W is the only ID in that group with the W
   * suffix.
   */
  public static final String MSG_CAT_MEMBER_INVALID_ROLE_NAME = "TASK120";

  public static final String MSG_CAT_MEMBER_MULTIPLE_WSDL_INPUT_ERROR = "TASK121";

  public static final String MSG_CAT_MEMBER_MULTIPLE_WSDL_OUTPUT_ERROR = "TASK122";

  public static final String MSG_CAT_MEMBER_WSDL_DUP_ROLE_NAME = "TASK123";

  public static final String MSG_CAT_MEMBER_ALL_WSDL_FAULT_WARNING = "TASK124W";

  /**
   * The S_TYPE_ITEM checks at TASK125 to TASK129 sit inside the message category numbers, so the
   * numbers alone do not sort IDs by subject; the related union checks continue at TASK146 to
   * TASK148.
   */
  public static final String S_TYPE_ITEM_TYPE_LIST = "TASK125";

  public static final String S_TYPE_ITEM_UNRESOLVED_ITEM = "TASK126";

  public static final String S_TYPE_ITEM_TYPE_LOCAL_TYPE_ERROR = "TASK127";

  public static final String S_TYPE_ITEM_TYPE_LIST_CONTAIN_UNION = "TASK128";

  public static final String S_TYPE_ITEM_TYPE_LIST_CONTAIN_FACET = "TASK129";

  public static final String MSG_CAT_MEMBER_NO_WSDL_INPUT_ERROR = "TASK130";

  public static final String MSG_CAT_MEMBER_NO_WSDL_OUTPUT_ERROR = "TASK131";

  public static final String MSG_CAT_MEMBER_MULTIPLE_WSDL_RETURN_ERROR = "TASK132";

  public static final String MSG_CAT_MEMBER_MORE_THAN_ONE_WSDL_OUTPUT_ERROR = "TASK133";

  public static final String MSG_CAT_MEMBER_MORE_THAN_ONE_WSDL_FAULT_ERROR = "TASK134";

  public static final String MSG_CAT_MEMBER_MORE_THAN_ONE_WSDL_RETURN_ERROR = "TASK135";

  public static final String MSG_CAT_MEMBER_NO_WSDL_BODY = "TASK136";

  public static final String MSG_CAT_MEMBER_NO_BODY_INPUTS = "TASK137";

  public static final String MSG_CAT_MEMBER_WSDL_FAULT_HAS_YYY_ERROR = "TASK138";

  /**
   * No ID here uses TASK139, so the numbering goes from TASK138 straight to TASK140.
   */
  public static final String MSG_CAT_MEMBER_WSDL_INPUT_RPC_ONLY = "TASK140";

  public static final String MSG_CAT_MEMBER_WSDL_OUTPUT_RPC_ONLY = "TASK141";

  public static final String MSG_CAT_MEMBER_HEADER_FAULT_NOT_AFTER_HEADER_ERROR = "TASK142";

  public static final String S_TYPE_UNION_UNRESOLVED_MEMBER = "TASK146";

  public static final String S_TYPE_ITEM_TYPE_UNION_CONTAIN_FACET = "TASK147";

  public static final String S_TYPE_UNION_CONTAINS_TWO_DERIVED_FROM_SAME = "TASK148";

  public static final String XML_PREFIX_ERROR = "TASK149";

  /**
   * TASK150 to TASK156 report references to elements, element types, attributes, attribute types,
   * attribute groups, groups and base types that could not be resolved.
   * UNRESOLVED_SCHEMA_DIRECTIVE (TASK161) and UNRESOLVED_SUB_GROUP (TASK246) have the same kind of
   * name but are numbered apart.
   */
  public static final String UNRESOLVED_ELEMENT = "TASK150";

  public static final String UNRESOLVED_ELEMENT_TYPE = "TASK151";

  public static final String UNRESOLVED_ATTRIBUTE = "TASK152";

  public static final String UNRESOLVED_ATTRIBUTE_TYPE = "TASK153";

  public static final String UNRESOLVED_ATTRIBUTE_GROUP = "TASK154";

  public static final String UNRESOLVED_GROUP = "TASK155";

  public static final String UNRESOLVED_BASE_TYPE = "TASK156";

  /**
   * TASK157 to TASK162 concern what an MRMessage refers to; TASK159W and TASK160 both cover
   * abstract references, one to an element and one to a complex type, and differ in the W suffix.
   */
  public static final String MRMESSAGE_HAS_MISSING_ELEMENT = "TASK157";

  public static final String MRMESSAGE_HAS_SIMPLE_TYPE = "TASK158";

  public static final String MESSAGE_REFS_ABSTRACT_ELEMENT_WARNING = "TASK159W";

  public static final String MESSAGE_REFS_ABSTRACT_COMPLEX_TYPE_ERROR = "TASK160";

  public static final String UNRESOLVED_SCHEMA_DIRECTIVE = "TASK161";

  public static final String MRMESSAGE_HAS_CTYPE_MESSAGE_CONTENT = "TASK162";

  /**
   * The DUPLICATE constants, TASK200 to TASK206, cover elements, types, simple types, groups,
   * MRMessages, attribute groups and attributes, one ID per kind of definition.
   */
  public static final String DUPLICATE_ELEMENT_ERROR = "TASK200";

  public static final String DUPLICATE_TYPE_ERROR = "TASK201";

  public static final String DUPLICATE_SIMPLE_TYPE_ERROR = "TASK202";

  public static final String DUPLICATE_GROUP_ERROR = "TASK203";

  public static final String DUPLICATE_MRMESSAGE_ERROR = "TASK204";

  public static final String DUPLICATE_ATTRIBUTE_GROUP = "TASK205";

  public static final String DUPLICATE_ATTRIBUTE = "TASK206";

  public static final String CT_PROPS_CORRECT_2 = "TASK207";

  public static final String CT_PROPS_CORRECT_3 = "TASK208";

  public static final String CT_PROPS_CORRECT_4 = "TASK209";

  public static final String SRC_ATTRIBUTE_GROUP_3 = "TASK210";

  public static final String TWO_OR_MORE_ATTRIBUTES_HAVE_ID_TYPE = "TASK211";

  /**
   * Numbered TASK373, outside the TASK2xx numbers around it, so the order of declarations here
   * does not follow the order of IDs.
   */
  public static final String BUILT_IN_BASE_TYPE_DEFINITION_NOT_FOUND = "TASK373";

  public static final String MIN_OCCURS_ERROR = "TASK212";

  public static final String MAX_OCCURS_ERROR = "TASK213";

  public static final String COMPLEX_TYPE_WITH_WILDCARD_ATTRIBUTE_HAS_INVALID_CONTENT = "TASK214";

  public static final String WILDCARD_ELEMENT_HAS_MIN_MAX_NOTEQUAL_ONE_WARNING = "TASK215";

  public static final String ELEMENT_HAS_ANYTYPE_AND_MIN_MAX_NOTEQUAL_ONE_WARNING = "TASK216";

  /**
   * One XMLNAME ID per kind of named component, TASK217 to TASK222: element, attribute, complex
   * type, simple type, attribute group and group.
   */
  public static final String ELEMENT_XMLNAME_ERROR = "TASK217";

  public static final String ATTRIBUTE_XMLNAME_ERROR = "TASK218";

  public static final String COMPLEX_TYPE_XMLNAME_ERROR = "TASK219";

  public static final String SIMPLE_TYPE_XMLNAME_ERROR = "TASK220";

  public static final String ATTRIBUTE_GROUP_XMLNAME_ERROR = "TASK221";

  public static final String GROUP_XMLNAME_ERROR = "TASK222";

  public static final String GROUP_CIRCULAR_ERROR = "TASK223";

  public static final String MRM_BASE_TYPE_WARNING = "TASK224W";

  public static final String MRM_EMBEDDED_SIMPLE_TYPE_WARNING = "TASK225W";

  /**
   * The substitution group checks are spread over TASK226 to TASK228, TASK230 to TASK232 and
   * TASK235 to TASK237, with warnings TASK230W, TASK231W, TASK232W and TASK235W among them.
   */
  public static final String SUB_GROUP_INCOMPATIBLE_TYPE = "TASK226";

  public static final String SUB_GROUP_FINAL_ERROR = "TASK227";

  public static final String SUB_GROUP_UNDER_INVALID_MODEL_GROUP = "TASK228";

  public static final String SUB_GROUP_HEAD_REF_UNDER_ALL_W = "TASK230W";

  public static final String SUB_GROUP_MANDATORY_HEAD_REF_UNDER_ALL_W = "TASK231W";

  public static final String SUB_GROUP_NON_MSG_MEMBER_SUB_MSG_W = "TASK232W";

  /**
   * TASK233 and TASK234 separate the extension and restriction cases of a complex type, giving
   * each derivation method its own ID.
   */
  public static final String CTYPE_EXTENSION_FINAL_ERROR = "TASK233";

  public static final String CTYPE_RESTRICTION_FINAL_ERROR = "TASK234";
  
  public static final String SUB_GROUP_SUB_MEMBER_TO_BLOCK_SUB_HEAD_WARNING = "TASK235W";
  
  public static final String SUB_GROUP_SUB_MEMBER_TO_ABSTRACT_BLOCK_SUB_HEAD = "TASK236";
  
  public static final String SUB_GROUP_HEAD_WITH_NO_SUB_MEMBERS_AND_ABSTRACT_TYPE = "TASK237";

  public static final String ELEMENT_WITH_NOTATION_TYPE_ERROR = "TASK238";

  public static final String ATTRIBUTE_WITH_NOTATION_TYPE_ERROR = "TASK239";

  /**
   * TASK240W to TASK242W are consecutive warnings about wildcards and about elements typed as
   * IDREFS, ENTITIES or NMTOKENS.
   */
  public static final String WILDCARD_ELEMENT_WARNING = "TASK240W";

  public static final String WILDCARD_ATTRIBUTE_WARNING = "TASK241W";

  public static final String ELEMENT_USING_IDREFS_OR_ENTITIES_OR_NMTOKENS_WARNING = "TASK242W";

  public static final String ELEMENT_WITH_COMPLEX_CONTENT_AND_CONSTRAIT_ERROR = "TASK243";

  public static final String UNRESOLVED_SUB_GROUP = "TASK246";

  public static final String ATTRIBUTE_HAS_NAME_XMLNS = "TASK247";

  public static final String ATTRIBUTE_TYPE_DIFFERS_FROM_BASETYPE_ATTRIBUTE_TYPE = "TASK248";

  // facet validation messages
  public static final String NOT_APPLICABLE_FACET = "TASK250";

  /**
   * The facet numbers run from TASK250 to TASK297. The eight constants from TASK266 to TASK273
   * give each pairing of a min facet with a max facet, inclusive or exclusive, an ID of its own.
   */
  public static final String LENGTH_MINLENGTH_MAXLENGTH = "TASK251";

  public static final String LENGTH_VALID_RESTRICTION = "TASK252";

  public static final String LESS_THAN_OR_EQUAL_RESTRICTION_ERROR = "TASK253";

  public static final String GREATER_THAN_OR_EQUAL_RESTRICTION_ERROR = "TASK254";

  public static final String NA_0 = "TASK255";

  public static final String INVALID_POSITIVE_INT = "TASK256";

  public static final String TOTALDIGITS_VALID_RESTRICTION = "TASK257";

  public static final String ENUMERATION_VALID = "TASK258";

  public static final String MAXLENGTH_VALID_RESTRICTION = "TASK259";

  public static final String MINLENGTH_LESS_THAN_EQUAL_TO_MAXLENGTH = "TASK260";

  public static final String MINLENGTH_VALID_RESTRICTION = "TASK261";

  public static final String WHITESPACE_VALID_RESTRICTION = "TASK262";

  public static final String DATA_TYPE_VALID = "TASK263";

  public static final String MININCLUSIVE_MINEXCLUSIVE = "TASK264";

  public static final String MAXINCLUSIVE_MAXEXCLUSIVE = "TASK265";

  public static final String MAXEXCLUSIVE_GT_EQ_MINEXCLUSIVE = "TASK266";

  public static final String MAXEXCLUSIVE_GT_MININCLUSIVE = "TASK267";

  public static final String MAXINCLUSIVE_GT_EQ_MININCLUSIVE = "TASK268";

  public static final String MAXINCLUSIVE_GT_MINEXCLUSIVE = "TASK269";

  public static final String MINEXCLUSIVE_LT_EQ_MAXEXCLUSIVE = "TASK270";

  public static final String MINEXCLUSIVE_LT_MAXINCLUSIVE = "TASK271";

  public static final String MININCLUSIVE_LT_EQ_MAXINCLUSIVE = "TASK272";

  public static final String MININCLUSIVE_LT_MAXEXCLUSIVE = "TASK273";

  public static final String FRACTION_DIGITS_RESTRICTION_ERROR = "TASK274";

  public static final String FRACTIONDIGITS_LESS_THAN_EQUAL_TO_TOTALDIGITS = "TASK275";

  public static final String FACET_FIXED_VALID_RESTRICTION = "TASK276";

  /**
   * TASK277W to TASK279W and TASK288W are the only IDs with the W suffix between TASK250 and
   * TASK297.
   */
  public static final String WHITESPACE_FACET_NOT_SUPPORTED = "TASK277W";

  public static final String EXCLUSIVE_FACET_NOT_SUPPORTED_FOR_NON_INT = "TASK278W";

  public static final String PATTERN_FACET_NOT_SUPPORTED_FOR_NON_INT = "TASK279W";

  public static final String DUPLICATE_FACET_ERROR = "TASK280";

  public static final String PATTERN_FACET_NOT_VALID_REGEX = "TASK281";

  /**
   * TASK282 to TASK287, together with TASK294 and TASK295, report a value that breaks a bound, a
   * digit count or a length rather than an inconsistent facet definition.
   */
  public static final String VALUE_LT_ERROR = "TASK282";

  public static final String VALUE_LT_EQ_ERROR = "TASK283";

  public static final String VALUE_GT_ERROR = "TASK284";

  public static final String VALUE_GT_EQ_ERROR = "TASK285";

  public static final String VALUE_FRACTION_DIGITS_ERROR = "TASK286";

  public static final String VALUE_TOTAL_DIGITS_ERROR = "TASK287";

  public static final String YEAR_0000_DATE_WARNING = "TASK288W";

  public static final String FRACTION_DIG_VAL_GT_PARENT_FRACTION_DIG_VAL = "TASK289";

  public static final String ENUM_MIN_MAX_INCLUSIVE_EXCLUSIVE_INFO = "TASK290";

  /**
   * TASK291 to TASK293 apply only to duration values: seconds precision, mixing year or month with
   * day or time parts, and a day count above one million.
   */
  public static final String DURATION_INVALID_SECONDS_PRECISIONS = "TASK291";

  public static final String DURATION_YEAR_MONTH_WITH_DAY_HOUR_MIN_SEC = "TASK292";

  public static final String DURATION_DAYS_GT_ONE_MILLION = "TASK293";

  public static final String VALUE_LENGTH_NOT_EQUAL_ERROR = "TASK294";

  public static final String VALUE_LENGTH_RANGE_ERROR = "TASK295";

  public static final String ELEMENT_HAS_HEXBINARY_WITH_DEFAULT_VALUE = "TASK296";

  public static final String ELEMENT_HAS_BASE64BINARY_WITH_DEFAULT_VALUE = "TASK297";

  /**
   * The three identity constraint kinds, unique, key and keyref, each have their own ID from
   * TASK303 to TASK305.
   */
  public static final String UNIQUE_IDENTITY_CONSTRAINT_NOT_SUPPORTED = "TASK303";

  public static final String KEY_IDENTITY_CONSTRAINT_NOT_SUPPORTED = "TASK304";

  public static final String KEYREF_IDENTITY_CONSTRAINT_NOT_SUPPORTED = "TASK305";

  /**
   * The only ID in the TASK330 range.
   */
  public static final String S_TYPE_INVALID_BASE_FINAL = "TASK330";

  /**
   * The CM constants, TASK350 to TASK364, cover content model checks on duplicate elements, all,
   * choice and sequence groups, occurrence counts and mixed or open content.
   */
  public static final String CM_DUP_ELEMENT_PROHIBITED_ERROR = "TASK350";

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
   * TASK370 to TASK372 report redefine directives, redefined types and a source file that failed
   * to load.
   */
  public static final String REDEFINE_FOUND_ERROR = "TASK370";

  public static final String REDEFINED_TYPES_FOUND_ERROR = "TASK371";

  public static final String ERROR_LOADING_SOURCE_FILE = "TASK372";


  /**
   * Message texts (not IDs) that the WSDL validators of com.ibm.etools.msg.validation.dfdl bind:
   * a deployable WSDL whose binding style or encoded use changed since it was imported.
   */
  public static final String WSDL_DOC_STYLE_CHANGED = TaskListMessages.TASK377;

  /**
   * Takes its value from TaskListMessages.TASK378 in the same way, fixed at the time this
   * interface is initialized.
   */
  public static final String WSDL_ADDED_ENCODED_USE = TaskListMessages.TASK378;

  /**
   * Message text of the problem marker on a connector project that needs migrating (362_util's
   * ConnectorProjectMarker binds the project name into it).
   */
  public static final String CONNECTOR_PROJECT_MIGRATION = TaskListMessages.TASK406;
}
