package com.ibm.etools.msg.validation;

/**
 * This interface mantains key - value pairs for all Task List messages used in
 * validation.
 * 
 */
public interface ITaskListMessages {

	/**
	 * As an interface field this is implicitly public, static and final, so every class that
	 * implements this interface inherits it as a constant alongside the message keys.
	 */
	static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$;

	// TASK100 use TaskListMessages.TASK100

	/**
	 * File has been corrupted or deleted
	 * 
	 * @ibmkey[MSDCORRUPTED]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSD_FILE_CORRUPTED = com.ibm.etools.msg.validation.TaskListMessages.TASK100;

	/**
	 * XSD file for *.mxsd could not be found.
	 * 
	 * @ibmkey[MXSDFILENOTFOUND]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MISSING_XSD_FILE = com.ibm.etools.msg.validation.TaskListMessages.TASK101;

	/**
	 * XSD file for *.mset has been corrupted or deleted
	 * 
	 * @ibmkey[MSETFILECORRUPTED]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSET_FILE_CORRUPTED = com.ibm.etools.msg.validation.TaskListMessages.TASK102;

	/**
	 * XSD file for Message Content has been corrupted or deleted
	 * 
	 * @ibmkey[CATEGORYFILECORRUPTED]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String CATEGORY_FILE_CORRUPTED = com.ibm.etools.msg.validation.TaskListMessages.TASK103;

	/**
	 * Project reference has error
	 * 
	 * @ibmkey[PROJECTREFERENCEERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String PROJECT_REFERENCE_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK104;

	/**
	 * This constant only re-exports TaskListMessages.TASK105. The task list entry is whatever that
	 * field holds, so changing the text or key means editing TaskListMessages, not this line.
	 */
	public static final String MULTIPLE_MESSAGE_SET_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK105;

	/**
	 * Aliases TaskListMessages.TASK106. Callers reference this constant by its exact spelling, so
	 * renaming it breaks every caller even though the value stays the same.
	 */
	public static final String STALE_MESSAGE_IN_CATEOGRY = com.ibm.etools.msg.validation.TaskListMessages.TASK106;

	/**
	 * @ibmkey[TNSINMSETNOTNS]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MXSD_TNS_IN_MSET_NO_TNS = com.ibm.etools.msg.validation.TaskListMessages.TASK107;

	/**
	 * @ibmkey[TNSDOESNOTMATCHDIR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MXSD_TNS_DOES_NOT_MATCH_DIR = com.ibm.etools.msg.validation.TaskListMessages.TASK108;

	/**
	 * File is corrupted and contains invalid XSD
	 * 
	 * @ibmkey[MSGPROC0069]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String FILE_CORRUPTED = com.ibm.etools.msg.validation.TaskListMessages.TASK109;

	/**
	 * Aliases TaskListMessages.TASK110. Like every constant here, its value is taken from
	 * TaskListMessages, so the two classes must be kept in step when a TASK field is removed or
	 * renamed.
	 */
	public static final String MSET_NAME_CONFLICT_WITH_FOLDER = com.ibm.etools.msg.validation.TaskListMessages.TASK110;

	/**
	 * Error occurred while building Message Set
	 * 
	 * @ibmkey[MSETINTERNALBUILDERERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSET_INTERNAL_BUILDER_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK111;

	/**
	 * Schema namespace does not match specified namespace in message set
	 * definition
	 * 
	 * @ibmkey[MSGPROC0089]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MXSD_SCHEMA_NS_FOR_SCHEMA_DOES_NOT_MATCH_SPEC = com.ibm.etools.msg.validation.TaskListMessages.TASK112;

	/**
	 * Invalid role name for message members
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERINVALIDROLENAME]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_INVALID_ROLE_NAME = com.ibm.etools.msg.validation.TaskListMessages.TASK120;

	/**
	 * Message category contains more than one WSDL input message.
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERMULTIPLEWSDLINPUTERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_MULTIPLE_WSDL_INPUT_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK121;

	/**
	 * Message category contains more than one WSDL output message.
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERMULTIPLEWSDLOUTPUTERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_MULTIPLE_WSDL_OUTPUT_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK122;

	/**
	 * Duplicate role name
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERDUPLICATEROLENAME]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_WSDL_DUP_ROLE_NAME = com.ibm.etools.msg.validation.TaskListMessages.TASK123;

	/**
	 * Message category contains only WSDL faults.
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERALLWSDLFAULTSWARNING]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_ALL_WSDL_FAULT_WARNING = com.ibm.etools.msg.validation.TaskListMessages.TASK124W;

	/**
	 * List or Union type is used in list type.
	 * 
	 * @ibmkey[STYPEITEMTYPELIST]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String S_TYPE_ITEM_TYPE_LIST = com.ibm.etools.msg.validation.TaskListMessages.TASK125;

	/**
	 * Unresolved item type
	 * 
	 * @ibmkey[STYPEITEMTYPEUNRESOLVEDITEMTYPE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String S_TYPE_ITEM_UNRESOLVED_ITEM = com.ibm.etools.msg.validation.TaskListMessages.TASK126;

	/**
	 * Invalid item type
	 * 
	 * @ibmkey[STYPEITEMTYPELOCALTYPEERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String S_TYPE_ITEM_TYPE_LOCAL_TYPE_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK127;

	/**
	 * List type contains union type.
	 * 
	 * @ibmkey[STYPEITEMTYPELISTCONTAINUNION]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String S_TYPE_ITEM_TYPE_LIST_CONTAIN_UNION = com.ibm.etools.msg.validation.TaskListMessages.TASK128;

	/**
	 * List type contains facet.
	 * 
	 * @ibmkey[STYPEITEMTYPELISTCONTAINFACET]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String S_TYPE_ITEM_TYPE_LIST_CONTAIN_FACET = com.ibm.etools.msg.validation.TaskListMessages.TASK129;

	/**
	 * Message category does not contain an input wsdl message.
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERNOWSDLINPUTERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_NO_WSDL_INPUT_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK130;

	/**
	 * No wsdl output message.
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERNOWSDLOUTPUTERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_NO_WSDL_OUTPUT_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK131;

	/**
	 * Multiple wsdl return message.
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERMULTIPLEWSDLRETURNERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_MULTIPLE_WSDL_RETURN_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK132;
	/**
	 * More than one wsdl output message
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERMORETHANONEWSDLOUTPUTERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_MORE_THAN_ONE_WSDL_OUTPUT_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK133;

	/**
	 * One or more wsdl output message. message set name
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERONEORMOREWSDLOUTPUTERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_ONE_OR_MORE_WSDL_OUTPUT_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK133a;

	/**
	 * More than one wsdl fault message
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERMORETHANONEWSDLFAULTERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_MORE_THAN_ONE_WSDL_FAULT_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK134;

	/**
	 * One or more wsdl fault message
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERONEORMOREWSDLFAULTERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_ONE_OR_MORE_WSDL_FAULT_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK134a;

	/**
	 * More than one wsdl return message
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERMORETHANONEWSDLRETURNERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_MORE_THAN_ONE_WSDL_RETURN_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK135;

	/**
	 * One or more wsdl return message. message set name
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERONEORMOREWSDLRETURNERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_ONE_OR_MORE_WSDL_RETURN_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK135a;

	/**
	 * No wsdl body message
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERNOWSDLBODYERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_NO_WSDL_BODY = com.ibm.etools.msg.validation.TaskListMessages.TASK136;

	/**
	 * No attachment or mime parts inputs
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERNOBODYINPUTSERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_NO_BODY_INPUTS = com.ibm.etools.msg.validation.TaskListMessages.TASK137;

	/**
	 * Wsdl faults cannot have header or body messages
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERWSDLFAULTHASYYYERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_WSDL_FAULT_HAS_YYY_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK138;

	/**
	 * More than one wsdl input message
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERMORETHANONEWSDLINPUTERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_MORE_THAN_ONE_WSDL_INPUT_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK139;

	/**
	 * One ore more wsdl input message
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERONEORMOREWSDLINPUTERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_ONE_OR_MORE_WSDL_INPUT_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK139a;

	/**
	 * Wsdl input message not wrapped
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERWSDLINPUTRPCONLYERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_WSDL_INPUT_RPC_ONLY = com.ibm.etools.msg.validation.TaskListMessages.TASK140;

	/**
	 * Wsdl output message not wrapped
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERWSDLOUTPUTRPCONLYERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_WSDL_OUTPUT_RPC_ONLY = com.ibm.etools.msg.validation.TaskListMessages.TASK141;

	/**
	 * Header fault cannot be after a header message
	 * 
	 * @ibmkey[MESSAGECATEGORYMEMBERHEADERFAULTNOTAFTERHEADERERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MSG_CAT_MEMBER_HEADER_FAULT_NOT_AFTER_HEADER_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK142;

	/**
	 * String "{1}" in union "{0}" is not a valid datatype or reference to datatype.
	 * 
	 * @ibmkey[STYPEUNIONUNRESOLVEDMEMBERS]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String S_TYPE_UNION_UNRESOLVED_MEMBER = com.ibm.etools.msg.validation.TaskListMessages.TASK146;

	/**
	 * Union contains facet
	 * 
	 * @ibmkey[STYPEITEMTYPEUNIONCONTAINFACET]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String S_TYPE_ITEM_TYPE_UNION_CONTAIN_FACET = com.ibm.etools.msg.validation.TaskListMessages.TASK147;

	/**
	 * Union contains two members derived from the same type
	 * 
	 * @ibmkey[STYPEUNIONCONTAINSTWODERIVEDFROMSAME]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String S_TYPE_UNION_CONTAINS_TWO_DERIVED_FROM_SAME = com.ibm.etools.msg.validation.TaskListMessages.TASK148;

	/**
	 * Attribute has xmlns prefix
	 * 
	 * @ibmkey[MRATTRIBUTEXMLNSERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String XML_PREFIX_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK149;

	/**
	 * Unresolved element reference to a global element
	 * 
	 * @ibmkey[MRMISSINGELEMENTSREF]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String UNRESOLVED_ELEMENT = com.ibm.etools.msg.validation.TaskListMessages.TASK150;

	/**
	 * Unresolved element reference to type
	 * 
	 * @ibmkey[MRMISSINGELEMENTSTYPE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String UNRESOLVED_ELEMENT_TYPE = com.ibm.etools.msg.validation.TaskListMessages.TASK151;

	/**
	 * Unresolved reference to global attribute
	 * 
	 * @ibmkey[MRMISSINGATTRIBUTEREF]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String UNRESOLVED_ATTRIBUTE = com.ibm.etools.msg.validation.TaskListMessages.TASK152;

	/**
	 * Unresolved reference to type
	 * 
	 * @ibmkey[MRMISSINGATTRIBUTEREFTYPE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String UNRESOLVED_ATTRIBUTE_TYPE = com.ibm.etools.msg.validation.TaskListMessages.TASK153;

	/**
	 * Unresolved reference to a global attribute group
	 * 
	 * @ibmkey[MRMISSINGATTRIBUTEGROUPREF]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String UNRESOLVED_ATTRIBUTE_GROUP = com.ibm.etools.msg.validation.TaskListMessages.TASK154;

	/**
	 * Unresolved group reference
	 * 
	 * @ibmkey[MRMISSINGGROUPREF]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String UNRESOLVED_GROUP = com.ibm.etools.msg.validation.TaskListMessages.TASK155;

	/**
	 * Unresolved reference to base type
	 * 
	 * @ibmkey[MRMISSINGBASETYPE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String UNRESOLVED_BASE_TYPE = com.ibm.etools.msg.validation.TaskListMessages.TASK156;

	/**
	 * Message has reference to elements that do not exist.
	 * 
	 * @ibmkey[MRMISSINGELEMENTS]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MRMESSAGE_HAS_MISSING_ELEMENT = com.ibm.etools.msg.validation.TaskListMessages.TASK157;

	/**
	 * The message has a simple type as content.
	 * 
	 * @ibmkey[MRMISSINGELEMENTSSIMPLETYPE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MRMESSAGE_HAS_SIMPLE_TYPE = com.ibm.etools.msg.validation.TaskListMessages.TASK158;

	/**
	 * Message has a reference to an abstract element
	 * 
	 * @ibmkey[MRMESSAGEREFABSTRACTELEMENTS]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MESSAGE_REFS_ABSTRACT_ELEMENT_WARNING = com.ibm.etools.msg.validation.TaskListMessages.TASK159W;

	/**
	 * Namespace unresolved for schema directive (include or import)
	 * 
	 * @ibmkey[MRDIREFANMSING]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String UNRESOLVED_SCHEMA_DIRECTIVE = com.ibm.etools.msg.validation.TaskListMessages.TASK161;

	/**
	 * The message has reference to global complex type
	 * 
	 * @ibmkey[MRMESSAGEGLOBALCMTYPE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MRMESSAGE_HAS_CTYPE_MESSAGE_CONTENT = com.ibm.etools.msg.validation.TaskListMessages.TASK162;

	/**
	 * Duplicate elements. Ensure all element names are unique.
	 * 
	 * @ibmkey[MRDUPLICATEELMROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String DUPLICATE_ELEMENT_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK200;

	/**
	 * Duplicate elements. Ensure all type names are unique.
	 * 
	 * @ibmkey[MRDUPLICATETYPERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String DUPLICATE_TYPE_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK201;

	/**
	 * Duplicate elements. Ensure all simple type names are unique.
	 * 
	 * @ibmkey[MRDUPLICATESTYPEERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String DUPLICATE_SIMPLE_TYPE_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK202;

	/**
	 * Duplicate elements. Ensure all group names are unique.
	 * 
	 * @ibmkey[MRDUPLICATEGROUPERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String DUPLICATE_GROUP_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK203;

	/**
	 * Duplicate elements. Ensure all MRMessages names are unique.
	 * 
	 * @ibmkey[MRDUPLICATEMESSAGEERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String DUPLICATE_MRMESSAGE_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK204;

	/**
	 * Duplicate attribute group names
	 * 
	 * @ibmkey[MRSRCATTRGRPNAMECOLLISION]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String DUPLICATE_ATTRIBUTE_GROUP = com.ibm.etools.msg.validation.TaskListMessages.TASK205;

	/**
	 * Duplicate attribute names within attribute group
	 * 
	 * @ibmkey[MRSRCATTRGRPATTRDUPLICATE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String DUPLICATE_ATTRIBUTE = com.ibm.etools.msg.validation.TaskListMessages.TASK206;

	/**
	 * A simple value complex type can only restrict the type specified in the
	 * simpleContent component if XSD's default or fixed constraints are used for
	 * the tookit settings.
	 * 
	 * @ibmkey[MRCTSIMPLECONTENTSC1]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String CT_PROPS_CORRECT_2 = com.ibm.etools.msg.validation.TaskListMessages.TASK207;

	/**
	 * A simple value complex type using extension can only attach the attributes
	 * here and all content should be specified in simple type def.
	 * 
	 * @ibmkey[MRCTSIMPLECONTENTSC2]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */

	public static final String CT_PROPS_CORRECT_EXT_ST = com.ibm.etools.msg.validation.TaskListMessages.TASK207_1;

	/**
	 * Values for mixed must be true or false.
	 * 
	 * @ibmkey[MRCTSCRMIXEDMISSING]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String CT_PROPS_CORRECT_3 = com.ibm.etools.msg.validation.TaskListMessages.TASK208;

	/**
	 * A complex type cannot have content and mixed in the same definition.
	 * 
	 * @ibmkey[MRCTPROPERTIES4MIXEDANDCONTENT]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String CT_PROPS_CORRECT_4 = com.ibm.etools.msg.validation.TaskListMessages.TASK209;

	/**
	 * Attribute group definition cannot specify both the group and an attribute
	 * component.
	 * 
	 * @ibmkey[MRSRCATTRGRPREFANDATTRONLY]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String SRC_ATTRIBUTE_GROUP_3 = com.ibm.etools.msg.validation.TaskListMessages.TASK210;

	/**
	 * 
	 * @ibmkey[TWOORMOREATTRSHAVEIDTYPE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String TWO_OR_MORE_ATTRIBUTES_HAVE_ID_TYPE = com.ibm.etools.msg.validation.TaskListMessages.TASK211;

	/**
	 * This element has a base type restriction but the inital type is not found on
	 * the built in list of types allowed
	 * 
	 * @ibmkey[BUILTINBASETYPEDEFNOTFOUND]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String BUILT_IN_BASE_TYPE_DEFINITION_NOT_FOUND = com.ibm.etools.msg.validation.TaskListMessages.TASK373;

	/**
	 * Min occurs cannot be greater than maxOccurs
	 * 
	 * @ibmkey[MRMINOCCURSMAXOCCURSERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MIN_OCCURS_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK212;

	/**
	 * Max occurs cannot be greater than max occurs of top parent
	 * 
	 * @ibmkey[MRMAXOCCURSMAXERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MAX_OCCURS_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK213;

	/**
	 * Restricting a complex type that has a wildcard that allows attributes to be
	 * specified cannot have non-attribute contents.
	 * 
	 * @ibmkey[CTPPROPERTYWILDCARDATTSANDCOMPLEXCONTENT]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String COMPLEX_TYPE_WITH_WILDCARD_ATTRIBUTE_HAS_INVALID_CONTENT = com.ibm.etools.msg.validation.TaskListMessages.TASK214;

	/**
	 * A Warning that indicates maxoccurs of element having an type of any with no
	 * restrictions or constraints of min or max occurs should be 1 or more. This
	 * issue can occur if element reference is being used.)
	 * 
	 * @ibmkey[MRANYTYPEWIHTINVALIDOCCURS]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String ELEMENT_HAS_ANYTYPE_AND_MIN_MAX_NOTEQUAL_ONE_WARNING = com.ibm.etools.msg.validation.TaskListMessages.TASK216;

	/**
	 * Element XMLName error
	 * 
	 * @ibmkey[MRXMLELEMENTNAMEERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String ELEMENT_XMLNAME_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK217;

	/**
	 * Attribute XMLName error
	 * 
	 * @ibmkey[MRXMLATTRIBUTENAMEERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String ATTRIBUTE_XMLNAME_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK218;

	/**
	 * ComplexType XMLName error.
	 * 
	 * @ibmkey[MRXMLCLASSNAMEERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String COMPLEX_TYPE_XMLNAME_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK219;

	/**
	 * Simple Type XMLName error
	 * 
	 * @ibmkey[MRXMLSIMPLECLASSNAMEERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String SIMPLE_TYPE_XMLNAME_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK220;

	/**
	 * Attribute Group XMLName error
	 * 
	 * @ibmkey[MRXMLATTRIBUTEGROUPNAMEERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String ATTRIBUTE_GROUP_XMLNAME_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK221;

	/**
	 * Group XMLName error
	 * 
	 * @ibmkey[MRXMLGROUPNAMEERROR]
	 * @see java.text.MessageFormat The format for this property can be used by the
	 *      java.text.MessageFormat class
	 */
	public static final String GROUP_XMLNAME_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK222;

	/**
	 * 
	 * @ibmkey[MRGROUPCIRCULARERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String GROUP_CIRCULAR_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK223;

	/**
	 * Type referenced is simple type, restriction on simple type is normally used
	 * for simple type definitions
	 * 
	 * @ibmkey[MRMRBASETYPEHIDDENBYELEMENTWARNING]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MRM_BASE_TYPE_WARNING = com.ibm.etools.msg.validation.TaskListMessages.TASK224W;

	/**
	 * Embedded types in elements and attributes should be simple types not complex
	 * types
	 * 
	 * @ibmkey[MRMEMBEDDEDSMTYPEHIDDENBYELMWARNING]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MRM_EMBEDDED_SIMPLE_TYPE_WARNING = com.ibm.etools.msg.validation.TaskListMessages.TASK225W;

	/**
	 * Substitution group cannot be applied, incompatible datatypes
	 * 
	 * @ibmkey[MRELEMENTINSTIDNENTICALSGERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String SUB_GROUP_INCOMPATIBLE_TYPE = com.ibm.etools.msg.validation.TaskListMessages.TASK226;

	/**
	 * Substitution group cannot be applied to this element, head element has final
	 * specified for substitution.
	 * 
	 * @ibmkey[MRELEMENTINSTIDNENTICALFINALSGERROR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String SUB_GROUP_FINAL_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK227;

	/**
	 * Elements cannot be used within an all element flow
	 * 
	 * @ibmkey[MRSUBSTGROUPUNDERCHOICEELEMENTFLOW]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String SUB_GROUP_UNDER_INVALID_MODEL_GROUP = com.ibm.etools.msg.validation.TaskListMessages.TASK228;

	/**
	 * SubGroup head has all model group, but is referenced as an element under an
	 * all model group, which may not occur in a content model with other elements.
	 * 
	 * @ibmkey[MRSUBSTHEADALLWARNINGR]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String SUB_GROUP_HEAD_REF_UNDER_ALL_W = com.ibm.etools.msg.validation.TaskListMessages.TASK230W;

	/**
	 * SubGroup head has all model group, but is referenced as an element under an
	 * all model group, that is mandatory which may not occur in a content model
	 * with other elements. The sub group member may have to occur zero times or
	 * once.
	 * 
	 * @ibmkey[MRSUBSTHEADALLWARNING]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String SUB_GROUP_MANDATORY_HEAD_REF_UNDER_ALL_W = com.ibm.etools.msg.validation.TaskListMessages.TASK231W;

	/**
	 * The subgroup member of an element substitution is not a member of the message
	 * set being validated.
	 * 
	 * @ibmkey[MRELEMENTSUBGROUPNONMSGMEMBERSUBSTITUTION]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String SUB_GROUP_NON_MSG_MEMBER_SUB_MSG_W = com.ibm.etools.msg.validation.TaskListMessages.TASK232W;

	/**
	 * Complex type cannot be used as base for extension, complex type has final
	 * specified for extension
	 * 
	 * @ibmkey[MRCOMPLEXTYPEEXTBASEFINALREF]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String CTYPE_EXTENSION_FINAL_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK233;

	/**
	 * Simple type cannot be used as base for derivation by restriction, simple
	 * type has final specified for restriction
	 * 
	 * @ibmkey[MRCOMPLEXTYPESIMPLETYPEEXTBASEFINALREF]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String CTYPE_RESTRICTION_FINAL_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK234;

	/**
	 * subsitution group member cannot be added to a sub group head, block attribute
	 * on head element prohibits substitution
	 * 
	 * @ibmkey[MRELEMENTSUBBLOCKBYHEAD]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String SUB_GROUP_SUB_MEMBER_TO_BLOCK_SUB_HEAD_WARNING = com.ibm.etools.msg.validation.TaskListMessages.TASK235W;

	/**
	 * substitution group member no adding to abstract head, head element is
	 * abstract
	 * 
	 * @ibmkey[MRELEMENTSUBBYABSTRACTHEAD]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String SUB_GROUP_SUB_MEMBER_TO_ABSTRACT_BLOCK_SUB_HEAD = com.ibm.etools.msg.validation.TaskListMessages.TASK236;

	/**
	 * Element is declared abstract, but does not have subgroup members, cannot
	 * instantiate the element
	 * 
	 * @ibmkey[MRELEMENTSUBANDABSTRACT]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String SUB_GROUP_HEAD_WITH_NO_SUB_MEMBERS_AND_ABSTRACT_TYPE = com.ibm.etools.msg.validation.TaskListMessages.TASK237;

	/**
	 * Element has type of notation that cannot be used without local restriction
	 * defined
	 * 
	 * @ibmkey[MRELEMENTTYPEMUSTBEDERIVED]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String ELEMENT_WITH_NOTATION_TYPE_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK238;

	/**
	 * Attribute has notation type that cannot be used without derived simple type
	 * locally
	 * 
	 * @ibmkey[MRATTRIBUTETYPEMUSTBEDERIVED]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String ATTRIBUTE_WITH_NOTATION_TYPE_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK239;

	/**
	 * 
	 * @ibmkey[MRWILDCARDELEMENTTYPE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String WILDCARD_ELEMENT_WARNING = com.ibm.etools.msg.validation.TaskListMessages.TASK240W;

	/**
	 * 
	 * @ibmkey[MRWILDCARDATTRIBUTETYPE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String WILDCARD_ATTRIBUTE_WARNING = com.ibm.etools.msg.validation.TaskListMessages.TASK241W;

	/**
	 * 
	 * @ibmkey[MRELEMENTIDREFINSTANCE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String ELEMENT_USING_IDREFS_OR_ENTITIES_OR_NMTOKENS_WARNING = com.ibm.etools.msg.validation.TaskListMessages.TASK242W;

	/**
	 * 
	 * @ibmkey[MRELEMENTCONTENTAndCONST]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String ELEMENT_WITH_COMPLEX_CONTENT_AND_CONSTRAIT_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK243;

	/**
	 * Simple value content cannot have both default and fixed values. Having no
	 * fixed and a default value is invalid. This error should only occur if the
	 * default and fixed validation is turned on in the toolkit settings.
	 * 
	 * @ibmkey[MRELEMENTEITHERDEFAULTORFIXED]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String ELEMENT_WITH_DEFAULT_OR_FIXED_CONSTRAINT_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK244;

	/**
	 * The base type specifies a required attribute as optional and simple content
	 * is specified. If restriction is used then either required should be specified
	 * or use is not used at all.
	 * 
	 * @ibmkey[MRTTRIBUTEREQUIRESUSEFOROVERRIDE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String DEFAULT_ATTRIBUTE_USAGE_ERROR_CT = com.ibm.etools.msg.validation.TaskListMessages.TASK245_1;

	/**
	 * 
	 * @ibmkey[MRATTRIBUTEGROUPUSEINVALID]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String DEFAULT_ATTRIBUTE_USAGE_ERROR_ATTRGRP = com.ibm.etools.msg.validation.TaskListMessages.TASK245_2;

	/**
	 * 
	 * @ibmkey[MRELM0086]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String UNRESOLVED_SUB_GROUP = com.ibm.etools.msg.validation.TaskListMessages.TASK246;

	/**
	 * 
	 * @ibmkey[MRATTRIBUTEDECLNAMEXMLSN]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String ATTRIBUTE_HAS_NAME_XMLNS = com.ibm.etools.msg.validation.TaskListMessages.TASK247;

	/**
	 * Attribute type differs from the base types and overrides specified type.
	 * 
	 * @ibmkey[MRSIMPLTYPEATTRTYPEOVERRIDDENWARN]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String ATTRIBUTE_TYPE_DIFFERS_FROM_BASETYPE_ATTRIBUTE_TYPE = com.ibm.etools.msg.validation.TaskListMessages.TASK248;

	/**
	 * ********* SIMPLE_TYPE FACET VALIDATION RESTRICTION
	 * MESSAGES *******************
	 */

	/**
	 * {0} ({1}) is not applicable on data type {2} for specified restriction type
	 * {3}.
	 * 
	 * @ibmkey[NOTAPPLICABLEFORTYPE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String NOT_APPLICABLE_FACET = com.ibm.etools.msg.validation.TaskListMessages.TASK250;

	/**
	 * Restriction of the length facet is {0} and the restriction is being changed
	 * to {1}. However, {2} length facet is specified and must be equal to the
	 * length facet.
	 * 
	 * @ibmkey[LENGTHSIMPLEMINLENGTHMAXLENGTH]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String LENGTH_MINLENGTH_MAXLENGTH = com.ibm.etools.msg.validation.TaskListMessages.TASK251;

	/**
	 * Restriction of the length facet is being changed from {0} to {1}, maxLength
	 * must be {2} or less, in order to diminish the restriction.
	 * 
	 * @ibmkey[LENGTHSIMPLVALIDRESTRICTION]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String LENGTH_VALID_RESTRICTION = com.ibm.etools.msg.validation.TaskListMessages.TASK252;

	/**
	 * Restriction of an xsd:maxInclusive is being changed from {0} to {1}, the new
	 * value must be {2} or less, in order to diminish the restriction.
	 * 
	 * @ibmkey[MAXINCLUSIVESIMPVALIDRESTRICTION]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String LESS_THAN_OR_EQUAL_RESTRICTION_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK253;

	/**
	 * Restriction of an xsd:minInclusive is being changed from {0} to {1}, the new
	 * value must be {2} or greater, in order to diminish the restriction.
	 * 
	 * @ibmkey[MININCLUSIVESIMPVALIDRESTRICTION]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String GREATER_THAN_OR_EQUAL_RESTRICTION_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK254;

	/**
	 * xsd:length set to 0
	 * 
	 * @ibmkey[LENGTHSIMPLEISZERO]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String NA_0 = com.ibm.etools.msg.validation.TaskListMessages.TASK255;

	/**
	 * Length defined as negative value: {0}.
	 * 
	 * @ibmkey[LENGTHSIMPLEONEOFNEGATIVE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String INVALID_POSITIVE_INT = com.ibm.etools.msg.validation.TaskListMessages.TASK256;

	/**
	 * Restriction of the totalDigits facet is being changed from {0} digits to {1}
	 * digits, and must be {2} digits or less in order to diminish the restriction.
	 * 
	 * @ibmkey[TOTALDIGITSSIMPVALIDRESTRICTION]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String TOTALDIGITS_VALID_RESTRICTION = com.ibm.etools.msg.validation.TaskListMessages.TASK257;

	/**
	 * Enumeration facet is not valid {0} string enumeration value is not a valid
	 * datatype
	 * 
	 * @ibmkey[ENUMERATIONSIMPVALIDRESTRICTION]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String ENUMERATION_VALID = com.ibm.etools.msg.validation.TaskListMessages.TASK258;

	/**
	 * Restriction of the maxLength facet is being changed from {0} to {1}, and must
	 * be {2} or less, in order to diminish the restriction.
	 * 
	 * @ibmkey[MAXLENGTHSIMPVALIDRESTRICTION]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MAXLENGTH_VALID_RESTRICTION = com.ibm.etools.msg.validation.TaskListMessages.TASK259;

	/**
	 * Restriction of the minLength facet is being changed from {0} to {1} and must
	 * be equal to or less than the maximum length of {2} in order to diminish the
	 * restriction.
	 * 
	 * @ibmkey[MINLENGTHSIMPLEMINMAX]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MINLENGTH_LESS_THAN_EQUAL_TO_MAXLENGTH = com.ibm.etools.msg.validation.TaskListMessages.TASK260;

	/**
	 * The minLength facet is being changed from {0} to {1} and must be equal to or
	 * greater than the minimum length of {2}, in order to diminish the restriction.
	 * 
	 * @ibmkey[MINLENGTHSIMPVALIDRESTRICTION]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MINLENGTH_VALID_RESTRICTION = com.ibm.etools.msg.validation.TaskListMessages.TASK261;

	/**
	 * The whiteSpace facet is being changed from {0} to {1}. You can only increase
	 * the restriction on a whiteSpace facet by changing preserve to replace, or by
	 * changing replace to collapse. Changing from collapse to replace is not a
	 * valid change.
	 * 
	 * @ibmkey[WHITESPACESIMPVALIDRESTRICTION]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String WHITESPACE_VALID_RESTRICTION = com.ibm.etools.msg.validation.TaskListMessages.TASK262;

	/**
	 * Value {0}, is not valid for data type {1}
	 * 
	 * @ibmkey[DATATYPEISVALIDATION]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String DATA_TYPE_VALID = com.ibm.etools.msg.validation.TaskListMessages.TASK263;

	/**
	 * Cannot have both a minInculsive and minExhsive facet.
	 * 
	 * @ibmkey[MININCLUSIVEGREATERTHANMINEXCLUSIVE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MININCLUSIVE_MINEXCLUSIVE = com.ibm.etools.msg.validation.TaskListMessages.TASK264;

	/**
	 * Cannot have both a maxInclusive and maxExhsive facet.
	 * 
	 * @ibmkey[MAXINCLUSIVEGREATERTHANMAXEXCLUSIVE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MAXINCLUSIVE_MAXEXCLUSIVE = com.ibm.etools.msg.validation.TaskListMessages.TASK265;

	/**
	 * The maxExclusive value must be greater than or equal to the minExclusive
	 * value
	 * 
	 * @ibmkey[MAXINCLUSIVEGREATERTHANMAXEXCLUSIVE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MAXEXCLUSIVE_GT_EQ_MINEXCLUSIVE = com.ibm.etools.msg.validation.TaskListMessages.TASK266;

	/**
	 * The maxExclusive value must be greater than the minInclusive value the
	 * 
	 * @ibmkey[MAXEXCLUSIVEGREATERTHANMININCLUSIVE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MAXEXCLUSIVE_GT_MININCLUSIVE = com.ibm.etools.msg.validation.TaskListMessages.TASK267;

	/**
	 * The maxInclusive value must be greater than or equal to minInclusive value
	 * 
	 * @ibmkey[MAXINCLUSIVEGREATERTHANMININCLUSIVE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MAXINCLUSIVE_GT_EQ_MININCLUSIVE = com.ibm.etools.msg.validation.TaskListMessages.TASK268;

	/**
	 * The maxInclusive value must be greater than the minExclusive value
	 * 
	 * @ibmkey[MAXINCLUSIVEGREATERTHANMINEXCLUSIVE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MAXINCLUSIVE_GT_MINEXCLUSIVE = com.ibm.etools.msg.validation.TaskListMessages.TASK269;

	/**
	 * The minExclusive value must be less than or equal to the maxExclusive value
	 * 
	 * @ibmkey[MINEXCLUSIVELESSTHANMAXEXCLUSIVE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MINEXCLUSIVE_LT_EQ_MAXEXCLUSIVE = com.ibm.etools.msg.validation.TaskListMessages.TASK270;

	/**
	 * The minExclusive value must be less than the maxInclusive value
	 * 
	 * @ibmkey[MINEXCLUSIVELESSTHANMAXINCLUSIVE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MINEXCLUSIVE_LT_MAXINCLUSIVE = com.ibm.etools.msg.validation.TaskListMessages.TASK271;

	/**
	 * The minInclusive value must be less than or equal to the maxInclusive value
	 * 
	 * @ibmkey[MININCLSUIVELESSTHANMAXINCLUSIVE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MININCLUSIVE_LT_EQ_MAXINCLUSIVE = com.ibm.etools.msg.validation.TaskListMessages.TASK272;

	/**
	 * The minInclusive value must be less than the maxExclusive value
	 * 
	 * @ibmkey[MININCLSUIVELESSTHANMAXEXCLUSIVE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String MININCLUSIVE_LT_MAXEXCLUSIVE = com.ibm.etools.msg.validation.TaskListMessages.TASK273;

	/**
	 * The fractionDigits value must be less than the totalDigits value
	 * 
	 * @ibmkey[FRACTIONDIGITSLESSTHANTOTALDIGITS]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String FRACTION_DIGITS_RESTRICTION_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK274;

	/**
	 * The value of fractionDigits cannot be greater than value of totalDigits.
	 * 
	 * @ibmkey[FRACTIONDIGITSLESSTHANOREQUALTOTOTALDIGGITS]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String FRACTIONDIGITS_LESS_THAN_EQUAL_TO_TOTALDIGITS = com.ibm.etools.msg.validation.TaskListMessages.TASK275;

	/**
	 * The fixed property of facets has a restriction on it and it can be increased
	 * only, from false to true. It has changed from {0} to {1}.
	 * 
	 * @ibmkey[MRFACETFIXEDPROPERTYWRONGRESTRICTION]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String FACET_FIXED_VALID_RESTRICTION = com.ibm.etools.msg.validation.TaskListMessages.TASK276;

	/**
	 * The whiteSpace facet should not be used as the data type {0} does not support
	 * it
	 * 
	 * @ibmkey[MRWHITESPACEFACETBUILTIN]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String WHITESPACE_FACET_NOT_SUPPORTED = com.ibm.etools.msg.validation.TaskListMessages.TASK277W;

	/**
	 * Facet {0} should not be used as the facet is not supported on the type {1}.
	 * Facet is not supported on the built in type.
	 * 
	 * @ibmkey[MRACETNOTSUPPORTEDBUILTINTYPE]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String EXCLUSIVE_FACET_NOT_SUPPORTED_FOR_NON_INT = com.ibm.etools.msg.validation.TaskListMessages.TASK278W;

	/**
	 * More than one pattern facet is specified. This is a use of a facet already
	 * part of the specification.
	 * 
	 * @ibmkey[MRFACETALREADYEXISTS]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String PATTERN_FACET_NOT_SUPPORTED_FOR_NON_INT = com.ibm.etools.msg.validation.TaskListMessages.TASK279W;

	/**
	 * Duplicate facet specified, {0} facet has already been specified on this type.
	 * You can chnage the facet values by selecting the specified facet and selecting
	 * edit.
	 * 
	 * @ibmkey[MRDUPLICATEFACETCOLLISION]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String DUPLICATE_FACET_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK280;

	/**
	 * Regular expression {0} is invalid for data type {1}.
	 * 
	 * @ibmkey[STYPEPATTERNNOTVALIDREGEX]
	 */
	public static final String PATTERN_FACET_NOT_VALID_REGEX = com.ibm.etools.msg.validation.TaskListMessages.TASK281;

	/**
	 * '{2}' value {0} is invalid. Value must be less than basetype restriction value of {1}.
	 * 
	 * @ibmkey[MRBASETYPFACETVALX]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String VALUE_LT_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK282;

	/**
	 * Value is invalid, basetype restriction facet is {0} and facet value {1} is
	 * greater than the defined value. '{2}' value {0} is invalid. Value must be less than or equal to basetype restriction value of {1}.
	 * 
	 * @ibmkey[MRBASETYPFACETVALLTX]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String VALUE_LT_EQ_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK283;

	/**
	 * '{2}' value {0} is invalid. Value must be greater than basetype restriction value of {1}.
	 * 
	 * @ibmkey[MRBASETYPFACETVALGTX]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String VALUE_GT_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK284;

	/**
	 * '{2}' value '{0}' is invalid. Value must be greater than or equal to basetype restriction value of {1}.
	 * 
	 * @ibmkey[MRBASETYPFACETVALGTLTX]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String VALUE_GT_EQ_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK285;

	/**
	 * Defined fractionDigits value of {0} is invalid. Value must be less than or equal to the base fractionDigits value of {1}.
	 * 
	 * @ibmkey[MRBASETYPFACETVALDIGITSX]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String VALUE_FRACTION_DIGITS_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK286;

	/**
	 * Defined value of totalDigits {0} does not have enough digits to
	 * be able to define {1} fractiondigits.
	 * 
	 * @ibmkey[MRDECIMALTOTALDIGITSENOUGH]
	 * @see java.text.MessageFormat The format for this property can be used by
	 *      the java.text.MessageFormat class
	 */
	public static final String VALUE_TOTAL_DIGITS_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK287;

	/**
	 * - Facet should not be used as the facet is not
	 * supported on the type {1}. Facet is not supported on the built in type.
	 * 
	 * @ibmkey[MRACETNOTSUPPORTEDBUILTINTYPE]
	 * @see java.text.MessageFormat The format for this property can be used by the
	 *      java.text.MessageFormat class
	 */
	public static final String TOTAL_DIGITS_FACET_NOT_SUPPORTED_FOR_INT_TYPE = com.ibm.etools.msg.validation.TaskListMessages.TASK287W;

	/**
	 * - "year faceted as 0000.
	 * 0000 may not be processed in dfdl and xml processors, though it meets the pattern requirements.
	 * 
	 * @ibmkey[MRYEAR0000]
	 * @see java.text.MessageFormat The format for this property can be used by the
	 *      java.text.MessageFormat class
	 */
	public static final String YEAR_0000_DATE_WARNING = com.ibm.etools.msg.validation.TaskListMessages.TASK288W;


	/**
	 * Aliases TaskListMessages.TASK289. The order of declarations in this interface has no effect
	 * on any value; each constant depends only on the TASK field it names.
	 */
	public static final String FRACTION_DIG_VAL_GT_PARENT_FRACTION_DIG_VAL = com.ibm.etools.msg.validation.TaskListMessages.TASK289;
	/**
	 * Aliases TaskListMessages.TASK290.
	 */
	public static final String ENUM_MIN_MAX_INCLUSIVE_EXCLUSIVE_INFO = com.ibm.etools.msg.validation.TaskListMessages.TASK290;
	
	/**
	 * Aliases TaskListMessages.TASK291.
	 */
	public static final String DURATION_INVALID_SECONDS_PRECISIONS = com.ibm.etools.msg.validation.TaskListMessages.TASK291;

	/**
	 * Aliases TaskListMessages.TASK292.
	 */
	public static final String DURATION_YEAR_MONTH_WITH_DAY_HOUR_MIN_SEC = com.ibm.etools.msg.validation.TaskListMessages.TASK292;

	/**
	 * Aliases TaskListMessages.TASK293.
	 */
	public static final String DURATION_DAYS_GT_ONE_MILLION = com.ibm.etools.msg.validation.TaskListMessages.TASK293;
	
	/**
	 * Aliases TaskListMessages.TASK294.
	 */
	public static final String VALUE_LENGTH_NOT_EQUAL_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK294;
	
	/**
	 * Aliases TaskListMessages.TASK295.
	 */
	public static final String VALUE_LENGTH_RANGE_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK295;
	
	/**
	 * Aliases TaskListMessages.TASK296.
	 */
	public static final String ELEMENT_HAS_HEXBINARY_WITH_DEFAULT_VALUE = com.ibm.etools.msg.validation.TaskListMessages.TASK296;

	/**
	 * Aliases TaskListMessages.TASK297.
	 */
	public static final String ELEMENT_HAS_BASE64BINARY_WITH_DEFAULT_VALUE = com.ibm.etools.msg.validation.TaskListMessages.TASK297;
	
	/**
	 * Aliases TaskListMessages.TASK298.
	 */
	public static final String SPECIFIED_VALUE_IS_NOT_HEX_STRING = com.ibm.etools.msg.validation.TaskListMessages.TASK298;

	/**
	 * Aliases TaskListMessages.TASK303. No constant in this interface refers to TASK299 through
	 * TASK302, so adding one means adding the matching field to TaskListMessages first.
	 */
	public static final String UNIQUE_IDENTITY_CONSTRAINT_NOT_SUPPORTED = com.ibm.etools.msg.validation.TaskListMessages.TASK303;

	/**
	 * Aliases TaskListMessages.TASK304.
	 */
	public static final String KEY_IDENTITY_CONSTRAINT_NOT_SUPPORTED = com.ibm.etools.msg.validation.TaskListMessages.TASK304;

	/**
	 * Aliases TaskListMessages.TASK305.
	 */
	public static final String KEYREF_IDENTITY_CONSTRAINT_NOT_SUPPORTED = com.ibm.etools.msg.validation.TaskListMessages.TASK305;
	
	/**
	 * - '{2}' cannot be derived from  '{1}' as it is block by base by an attribute value of final set to '{0}'.
	 * Base Type is invalid. Must be {0} cannot be derived from type set to {1} and an attribute value of final set to {0}.
	 * 
	 * @ibmkey[MRBASEFINALALREADYDEFINED]
	 * @see java.text.MessageFormat The format for this property can be used by the
	 *      java.text.MessageFormat class
	 */
	public static final String S_TYPE_INVALID_BASE_FINAL = com.ibm.etools.msg.validation.TaskListMessages.TASK330;

	/**
	 * Aliases TaskListMessages.TASK350.
	 */
	public static final String CM_DUP_ELEMENT_PROHIBITED_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK350;

	/**
	 * Aliases TaskListMessages.TASK351.
	 */
	public static final String CM_DUP_ELEMENT_WITH_DIFFERENT_TYPE_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK351;

	/**
	 * Aliases TaskListMessages.TASK352.
	 */
	public static final String CM_ONLY_ELEMENT_AS_CHILD_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK352;

	/**
	 * Aliases TaskListMessages.TASK353.
	 */
	public static final String TYPE_RESTRICTION_ELEMENT_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK353;

	/**
	 * Aliases TaskListMessages.TASK354.
	 */
	public static final String TYPE_RESTRICTION_ATTRIBUTE_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK354;

	/**
	 * Aliases TaskListMessages.TASK354a, a separate field from TASK354 even though it shares that
	 * number.
	 */
	public static final String TYPE_RESTRICTION_CONTENT_MODEL_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK354a;

	/**
	 * Aliases TaskListMessages.TASK354emptyCM, which is a separate field from both TASK354 and
	 * TASK354a.
	 */
	public static final String EMPTY_CONTENT_MODEL_NAME = com.ibm.etools.msg.validation.TaskListMessages.TASK354emptyCM;

	/**
	 * Aliases TaskListMessages.TASK355.
	 */
	public static final String CM_MESSAGE_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK355;

	/**
	 * Aliases TaskListMessages.TASK356.
	 */
	public static final String CM_MESSAGE_OCCUR_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK356;

	/**
	 * Aliases TaskListMessages.TASK357.
	 */
	public static final String CM_ALL_OCCUR_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK357;
	
	/**
	 * Aliases TaskListMessages.TASK358.
	 */
	public static final String CM_ALL_CONTENT_KIND_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK358;

	/**
	 * Aliases TaskListMessages.TASK359.
	 */
	public static final String CM_CHOICE_CONTENT_KIND_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK359;

	/**
	 * Aliases TaskListMessages.TASK360.
	 */
	public static final String CM_CHOICE_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK360;
	
	/**
	 * Aliases TaskListMessages.TASK361.
	 */
	public static final String CM_SEQUENCE_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK361;
	
	/**
	 * Aliases TaskListMessages.TASK362.
	 */
	public static final String MIXED_CONTENT_AND_NOT_OPEN = com.ibm.etools.msg.validation.TaskListMessages.TASK362;
	
	/**
	 * Aliases TaskListMessages.TASK363.
	 */
	public static final String TYPE_RESTRICTION_ELEMENT_OCCURS_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK363;
	
	/**
	 * Aliases TaskListMessages.TASK364.
	 */
	public static final String CM_SEQUENCE_OPEN_AND_WILDCARD_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK364;

    /**
     * Aliases TaskListMessages.TASK370.
     */
    public static final String REDEFINE_FOUND_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK370;
    
    /**
     * Aliases TaskListMessages.TASK371.
     */
    public static final String REDEFINED_TYPES_FOUND_ERROR = com.ibm.etools.msg.validation.TaskListMessages.TASK371;

    /**
     * Aliases TaskListMessages.TASK372. TASK373 is aliased earlier in this interface by
     * BUILT_IN_BASE_TYPE_DEFINITION_NOT_FOUND, so the numbering here is not in declaration order.
     */
    public static final String ERROR_LOADING_SOURCE_FILE = com.ibm.etools.msg.validation.TaskListMessages.TASK372;

    /**
     * Aliases TaskListMessages.TASK374.
     */
    public static final String TYPES_WITHIN_WSDL_DEFINITION = com.ibm.etools.msg.validation.TaskListMessages.TASK374;

    /**
     * Aliases TaskListMessages.TASK375.
     */
    public static final String RANDOM_CHARS_WITHIN_TYPES = com.ibm.etools.msg.validation.TaskListMessages.TASK375;

    /**
     * Aliases TaskListMessages.TASK376.
     */
    public static final String WSDL_NOT_FROM_IMPORTER = com.ibm.etools.msg.validation.TaskListMessages.TASK376;

    /**
     * Aliases TaskListMessages.TASK377.
     */
    public static final String WSDL_DOC_STYLE_CHANGED = com.ibm.etools.msg.validation.TaskListMessages.TASK377;

    /**
     * Aliases TaskListMessages.TASK378.
     */
    public static final String WSDL_ADDED_ENCODED_USE = com.ibm.etools.msg.validation.TaskListMessages.TASK378;

    /**
     * Aliases TaskListMessages.TASK379.
     */
    public static final String WSDL_REFERENCE_MISSING = com.ibm.etools.msg.validation.TaskListMessages.TASK379;

    /**
     * Aliases TaskListMessages.TASK400.
     */
    public static final String UPA_XSD_ANY_WITHIN_CHOICE = com.ibm.etools.msg.validation.TaskListMessages.TASK400;

    /**
     * Aliases TaskListMessages.TASK401.
     */
    public static final String UPA_XSD_ANY_WITHIN_SEQUENCE = com.ibm.etools.msg.validation.TaskListMessages.TASK401;
    
    /**
     * Aliases TaskListMessages.TASK402.
     */
    public static final String UPA_XSD_SAME_NAME_ELEMENT = com.ibm.etools.msg.validation.TaskListMessages.TASK402;
	
    /**
     * Aliases TaskListMessages.TASK404. No constant here refers to TASK403.
     */
    public static final String INVALID_SCHEMA_INCLUDE = com.ibm.etools.msg.validation.TaskListMessages.TASK404;

    /**
     * Aliases TaskListMessages.TASK405.
     */
    public static final String ENUMERATION_HAS_NO_VALUE = com.ibm.etools.msg.validation.TaskListMessages.TASK405;
    
    /**
     * Aliases TaskListMessages.TASK406.
     */
    public static final String CONNECTOR_PROJECT_MIGRATION = com.ibm.etools.msg.validation.TaskListMessages.TASK406;
}
