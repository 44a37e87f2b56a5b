/*
 * Gathers the string and int constants the SDO tools share: class names for code generation,
 * element and attribute names of the wdo tag library, icon and wizard-image keys, dialog-settings
 * keys, and labels read from ResourceHandler. Each tag name joins WDO_PREFIX, a colon and a tag
 * name, so FIND_TAG is "wdo:find". Its matching *_TAG_ID uses "WDO." and a dot instead, as in
 * "WDO.find". Fields written without modifiers are still public static final, as every interface
 * field is. Many values repeat under several names, so editing one constant leaves its twins
 * unchanged.
 */
package com.ibm.etools.sdo.ui.internal.consts;

import com.ibm.etools.sdo.ui.internal.nls.ResourceHandler;

/**
 * Strings used in the Service Data Objects tools, to and from the platform.
 */
public interface SDOConstants {

	// Names used in code generation.
	static final String CLASSNAME_DATA_LIST_ACCESS_BEAN = "DataListAccessBean";//$NON-NLS-1$
	/**
	 * The short class names pair with the CLASSNAME_FULLY_QUALIFIED_ constants below; keep each
	 * pair in step when a generated type changes.
	 */
	static final String CLASSNAME_DATA_OBJECT_ACCESS_BEAN = "DataObjectAccessBean";//$NON-NLS-1$
	static final String CLASSNAME_DATA_LIST = "List";//$NON-NLS-1$
	static final String CLASSNAME_DATA_OBJECT = "DataObject";//$NON-NLS-1$
	/**
	 * The data-list type is plain java.util.List, so CLASSNAME_DATA_LIST is "List" rather than
	 * anything containing DataList.
	 */
	public static final String CLASSNAME_FULLY_QUALIFIED_DATA_LIST_ACCESS_BEAN = "com.ibm.websphere.sdo.DataListAccessBean";//$NON-NLS-1$
	public static final String CLASSNAME_FULLY_QUALIFIED_DATA_OBJECT_ACCESS_BEAN = "com.ibm.websphere.sdo.DataObjectAccessBean";//$NON-NLS-1$
	public static final String CLASSNAME_FULLY_QUALIFIED_DATA_LIST = "java.util.List";//$NON-NLS-1$
	public static final String CLASSNAME_FULLY_QUALIFIED_DATA_OBJECT = "commonj.sdo.DataObject";//$NON-NLS-1$

	// WDO assets constants
	static final String DATATYPE_ATT_NAME = "datatype";//$NON-NLS-1$

	/**
	 * INPUT_ATT_NAME holds the same "input" as INPUT and ATT_INPUT, and ID_ATT_NAME the same "id"
	 * as ID, ATT_ID and FACES_ID_ATT_NAME; these are separate fields and must be changed together.
	 */
	static final String INPUT_ATT_NAME = "input";//$NON-NLS-1$

	static final String ID_ATT_NAME = "id";//$NON-NLS-1$

	/**
	 * These node names have the same values as RECORD_SET and RECORD further down.
	 */
	static final String USEDATALIST_NODENAME = "useDataList"; //$NON-NLS-1$

	static final String USEDATAOBJECT_NODENAME = "useDataObject"; //$NON-NLS-1$

	public static final String TYPE_ID = "com.ibm.etools.webtools.pagedataview.WDO"; //$NON-NLS-1$

	/**
	 * The four TYPE_ values are the distinct ints 0 to 3, with TYPE_ROOT lowest; keep them
	 * distinct if one is renumbered.
	 */
	static final int TYPE_ATTRIBUTE = 3;

	static final int TYPE_REFRENCE = 2;

	static final int TYPE_NAMED_ECLASS = 1;

	static final int TYPE_ROOT = 0;

	static public final String RECORD_FIELD_ICON_NAME = "recordfield"; //$NON-NLS-1$

	static public final String RECORD_ICON_NAME = "record"; //$NON-NLS-1$

	static public final String WDO_VCT_CHILDREN_EXT_POINT_ID = "VCTChildren"; //$NON-NLS-1$

	static public final String WDO_VCT_CHILDREN_PARENT_ATT = "parent"; //$NON-NLS-1$

	static public final String WDO_VCT_CHILDREN_CHILD_ATT = "child"; //$NON-NLS-1$

	/**
	 * JSF_UTIL_EXT_POINT_ID is the qualified identifier, and JSF_UTIL_EXT_POINT_NAME is its last
	 * segment after the final dot; renaming one means renaming the other.
	 */
	static public final String JSF_UTIL_EXT_POINT_ID = "com.ibm.etools.webtools.sdo.ui.JSFDropUtil"; //$NON-NLS-1$

	static final String JSF_UTIL_EXT_POINT_NAME = "JSFDropUtil"; //$NON-NLS-1$

	static final String JSF_UTIL_TYPE_ATT = "type"; //$NON-NLS-1$

	static final String JSF_UTIL_CLASS_ATT = "class"; //$NON-NLS-1$

	static final String JSF_UTIL_DATALIST = "DataList"; //$NON-NLS-1$

	/**
	 * "DataObject" here matches CLASSNAME_DATA_OBJECT and RECORD_LABEL, while JSF_UTIL_DATALIST is
	 * "DataList", not the "List" of CLASSNAME_DATA_LIST.
	 */
	static final String JSF_UTIL_DATAOBJECT = "DataObject"; //$NON-NLS-1$

	static final String JSF_UTIL_CBDATA = "CBData"; //$NON-NLS-1$

	static final String JSF_UTIL_MANAGEDBEAN = "ManagedBean"; //$NON-NLS-1$
	
	
	//Wizards, Pages, Dialogs
	public static final String DATA_OBJECT_LABEL = ResourceHandler.IWdoTagConstants_Data_Object__8;

	/**
	 * Label fields like this one take their text from ResourceHandler instead of a literal, so the
	 * shown text is whatever ResourceHandler holds.
	 */
	public static final String PARAMS_LABEL = ResourceHandler.IWdoTagConstants_Parameter_Map__9;

	/**
	 * Marked non-translatable, so the browse button reads "..." in every locale.
	 */
	public static final String BROWSE_BUTTON_LABEL = "..."; //$NON-NLS-1$

	// Tag Constants
	public static final String ATTR = "attr"; //$NON-NLS-1$

	public static final String CONNECTION = "connection"; //$NON-NLS-1$

	public static final String ID = "id"; //$NON-NLS-1$

	public static final String MEDIATOR = "mediator"; //$NON-NLS-1$

	public static final String INPUT = "input"; //$NON-NLS-1$

	public static final String DATATYPE = "datatype"; //$NON-NLS-1$

	public static final String SCOPE = "scope"; //$NON-NLS-1$

	public static final String ACTION = "action"; //$NON-NLS-1$

	

	/**
	 * The lowercase ACTION_ values differ in case from ATT_FILL_VALUE "FILL" and ATT_CREATE_VALUE
	 * "CREATE"; String.equals is case-sensitive, so "fill" and "FILL" do not match.
	 */
	public static final String ACTION_EMPTY = "empty"; //$NON-NLS-1$

	public static final String ACTION_FILL = "fill"; //$NON-NLS-1$

	public static final String ACTION_NONE = "none"; //$NON-NLS-1$

	public static final String PAGINATION = "pagination"; //$NON-NLS-1$

	public static final String TARGET_PAGE_SIZE = "pageSize"; //$NON-NLS-1$

	public static final String DATA_OBJECT_ATT_NAME = "dataObject"; //$NON-NLS-1$

	public static final String DATA_LIST_ATT_NAME = "dataList"; //$NON-NLS-1$

	public static final String PARAMS_ATT_NAME = "params"; //$NON-NLS-1$

	// JSF Managed Bean Constants
	public static final String FACES_ID_PREFIX = "managed"; //$NON-NLS-1$

	public static final String FACES_ID_ATT_NAME = "id"; //$NON-NLS-1$

	public static final String FACES_BEAN_NAME_ATT_NAME = "beanName"; //$NON-NLS-1$

	public static final String FACES_SAVE_IN_TREE_ATT_NAME = "saveInTree"; //$NON-NLS-1$

	public static final String FACES_ACTION_ATT_NAME = "action"; //$NON-NLS-1$

	// Folder name for WDO metadata data.
	public static final String WDO_META_FOLDER_NAME = "wdo"; //$NON-NLS-1$

	/**
	 * WDO_META_FOLDER_NAME and WDO_PREFIX both hold "wdo" but serve different purposes, a folder
	 * name and a tag prefix, so either can change alone.
	 */
	public static final String WDO_PREFIX = "wdo"; //$NON-NLS-1$

	/**
	 * The faces tag prefix is "wdof"; no tag constant in this interface is built from it.
	 */
	public static final String WDO_FACES_PREFIX = "wdof"; //$NON-NLS-1$

	public static final String RECORD_SET = "useDataList"; //$NON-NLS-1$

	public static final String RECORD = "useDataObject"; //$NON-NLS-1$

	public static final String USE_MEDIATOR_TAG_NAME = "useMediator"; //$NON-NLS-1$

	public static final String SET_FILTER_PARAM = "setFilterParameter"; //$NON-NLS-1$

	public static final String SET_FILTER_PARAM_ID = "id"; //$NON-NLS-1$

	public static final String SET_FILTER_PARAM_KEY = "name"; //$NON-NLS-1$

	public static final String SET_FILTER_PARAM_VALUE = "value"; //$NON-NLS-1$

	/**
	 * WDO_PREFIX is a final String set from a literal, so this concatenation is a compile-time
	 * constant, "wdo:setFilterParameter", and may be used in switch labels and annotations.
	 */
	public static final String SET_FILTER_PARAM_TAG = WDO_PREFIX + ":" + SET_FILTER_PARAM; //$NON-NLS-1$

	public static final String RECORD_SET_LABEL = "DataList"; //$NON-NLS-1$

	public static final String RECORD_LABEL = "DataObject"; //$NON-NLS-1$

	public static final String SESSION = "session"; //$NON-NLS-1$

	public static final String REQUEST = "request"; //$NON-NLS-1$

	//WDO 
	public static final String MEDIATOR_TAG = WDO_PREFIX + ":" + USE_MEDIATOR_TAG_NAME; //$NON-NLS-1$

	/**
	 * FIND_TAG_ID is the dotted identifier form, while FIND_TAG is the prefixed tag form
	 * "wdo:find"; the same pairing holds for every *_TAG_ID and *_TAG below.
	 */
	public static final String FIND_TAG_ID = "WDO.find"; //$NON-NLS-1$

	public static final String FIND_TAG = WDO_PREFIX + ":find"; //$NON-NLS-1$

	public static final String CREATE_TAG_ID = "WDO.create"; //$NON-NLS-1$

	public static final String CREATE_TAG = WDO_PREFIX + ":create"; //$NON-NLS-1$

	public static final String REMOVE_TAG_ID = "WDO.remove"; //$NON-NLS-1$

	public static final String REMOVE_TAG = WDO_PREFIX + ":remove"; //$NON-NLS-1$

	public static final String EXECUTE_TAG_ID = "WDO.execute"; //$NON-NLS-1$

	public static final String EXECUTE_TAG = WDO_PREFIX + ":execute"; //$NON-NLS-1$

	public static final String ADD_TO_LIST_TAG_ID = "WDO.addToList"; //$NON-NLS-1$

	public static final String ADD_TO_LIST_TAG = WDO_PREFIX + ":addToList"; //$NON-NLS-1$

	public static final String REMOVE_FROM_LIST_TAG_ID = "WDO.removeFromList"; //$NON-NLS-1$

	public static final String REMOVE_FROM_LIST_TAG = WDO_PREFIX + ":removeFromList"; //$NON-NLS-1$

	public static final String NEXT_PAGE_TAG_ID = "WDO.nextPage"; //$NON-NLS-1$

	public static final String NEXT_PAGE_TAG = WDO_PREFIX + ":nextPage"; //$NON-NLS-1$

	public static final String PREVIOUS_PAGE_TAG_ID = "WDO.previousPage"; //$NON-NLS-1$

	/**
	 * The name lacks _PAGE_, but the value is "wdo:previousPage", the partner of
	 * PREVIOUS_PAGE_TAG_ID.
	 */
	public static final String PREVIOUS_TAG = WDO_PREFIX + ":previousPage"; //$NON-NLS-1$

	public static final String COMMIT_TAG_ID = "WDO.commit"; //$NON-NLS-1$

	public static final String EMPTY_DATAGRAPH_TAG_ID = "WDO.emptyDataGraph";//$NON-NLS-1$

	public static final String COMMIT_TAG = WDO_PREFIX + ":commit"; //$NON-NLS-1$

	public static final String EMPTY_DATAGRAPH_TAG = WDO_PREFIX + ":emptyDataGraph";//$NON-NLS-1$

	public static final String CLOSE_TAG_ID = "WDO.close"; //$NON-NLS-1$

	public static final String CLOSE_TAG = WDO_PREFIX + ":close"; //$NON-NLS-1$

	/**
	 * This tag has no matching *_TAG_ID constant, unlike the tags above; its value is
	 * "wdo:autoGenerateKey".
	 */
	public static final String AUTO_GENERATE_KEY_TAG = WDO_PREFIX + ":autoGenerateKey";

	/**
	 * Listed alphabetically, so "request" is at index 2 and "session" at index 3, the same strings
	 * as the REQUEST and SESSION constants; code that indexes this array relies on that order.
	 */
	public static final String[] SCOPE_VALUES = new String[] {

			"application", //$NON-NLS-1$
			"page", //$NON-NLS-1$
			"request", //$NON-NLS-1$
			"session" }; //$NON-NLS-1$

	/**
	 * Six action labels follow, three for a data object and three for a data list, each offering
	 * fill, create or no action.
	 */
	public static final String DATA_OBJECT_FILL_ACTION_STRING = ResourceHandler.IWdoTagConstants_Display_existing_Data_Object_70;

	public static final String DATA_OBJECT_CREATE_ACTION_STRING = ResourceHandler.IWdoTagConstants_Create_new_Data_Object_71;

	public static final String DATA_OBJECT_NO_ACTION_STRING = ResourceHandler.IWdoTagConstants_None___I_will_manually_initialize_Data_Object_72;

	public static final String DATA_LIST_FILL_ACTION_STRING = ResourceHandler.IWdoTagConstants_Display_existing_Data_List_73;

	public static final String DATA_LIST_CREATE_ACTION_STRING = ResourceHandler.IWdoTagConstants_Create_new_Data_List_74;

	public static final String DATA_LIST_NO_ACTION_STRING = ResourceHandler.IWdoTagConstants_None___I_will_manually_initialize_Data_List_75;

	/**
	 * The suffix includes its leading dot, so it is appended directly: "customer" becomes
	 * "customer.xml".
	 */
	public static final String WDO_INPUT_FILE_SUFFIX = ".xml"; //$NON-NLS-1$

	public static final String FILE_URL_PREFIX = "file:///"; //$NON-NLS-1$

	public static final String ICON_FOLDER = "icons/"; //$NON-NLS-1$

	/**
	 * Icon keys here carry neither folder nor extension; joining ICON_FOLDER, RECORD_ICON_KEY and
	 * ICON_SUFFIX gives "icons/clcl16/dtaobj.gif".
	 */
	public static final String ICON_SUFFIX = ".gif"; //$NON-NLS-1$

	/**
	 * The wizard image keys sit in a "wizban/" subfolder rather than "clcl16/", so they follow the
	 * same folder-plus-suffix pattern with a different middle part.
	 */
	public static final String WIZARD_DATAOBJECT_KEY = "wizban/createdataobject_wiz"; //$NON-NLS-1$

	public static final String WIZARD_DATALIST_KEY = "wizban/createdatalist_wiz"; //$NON-NLS-1$

	// Icon keys
	static final String JDBCMEDIATOR_ICON_KEY = "clcl16/jdbcmediator"; //$NON-NLS-1$

	/**
	 * Each command icon key pairs with one wdo tag above: FIND with find, REMOVE with remove,
	 * NEXTPAGE with nextPage, and so on.
	 */
	static final String FIND_ICON_KEY = "clcl16/fnd_dtaobj"; //$NON-NLS-1$

	static final String RECORD_ICON_KEY = "clcl16/dtaobj"; //$NON-NLS-1$

	static final String RECORDSET_ICON_KEY = "clcl16/dtalst"; //$NON-NLS-1$

	static final String ADDTOLIST_ICON_KEY = "clcl16/add_dtalst"; //$NON-NLS-1$

	static final String CLOSE_ICON_KEY = "clcl16/clse_dtalst"; //$NON-NLS-1$

	static final String COMMIT_ICON_KEY = "clcl16/cmt_dtalst"; //$NON-NLS-1$

	static final String EMPTY_DATAGRAPH_ICON_KEY = "clcl16/emptyDataGraph";//$NON-NLS-1$

	static final String NEXTPAGE_ICON_KEY = "clcl16/pg_dtalst_fwd"; //$NON-NLS-1$

	static final String PREVPAGE_ICON_KEY = "clcl16/pg_dtalst_bwd"; //$NON-NLS-1$

	static final String REMOVE_ICON_KEY = "clcl16/rmv_dtaobj"; //$NON-NLS-1$

	static final String REMOVEFROMLIST_ICON_KEY = "clcl16/rmv_fromdtalst"; //$NON-NLS-1$

	static final String CREATE_ICON_KEY = "clcl16/create_dtaobj"; //$NON-NLS-1$

	static final String EXECUTE_ICON_KEY = "clcl16/exe_dtalstqry"; //$NON-NLS-1$

	static final String SET_FILTER_PARAM_ICON_KEY = "clcl16/cmt_datalst"; //$NON-NLS-1$

	// Tag Attribute Names
	public static final String ATT_ID = "id"; //$NON-NLS-1$

	public static final String ATT_INPUT = "input"; //$NON-NLS-1$

	public static final String ATT_CONNECTION = "connection"; //$NON-NLS-1$

	public static final String ATT_DATATYPE = "datatype"; //$NON-NLS-1$

	public static final String ATT_SCOPE = "scope"; //$NON-NLS-1$

	public static final String ATT_PAGINATION = "pagination"; //$NON-NLS-1$

	public static final String ATT_TARGETPAGESIZE = "pageSize"; //$NON-NLS-1$

	/**
	 * These uppercase values are attribute values, unlike the attribute names around them.
	 */
	public static final String ATT_FILL_VALUE = "FILL"; //$NON-NLS-1$

	public static final String ATT_CREATE_VALUE = "CREATE"; //$NON-NLS-1$

	public static final String ATT_DATAOBJECT = "dataObject"; //$NON-NLS-1$

	public static final String ATT_MEDIATOR = "mediator"; //$NON-NLS-1$

	public static final String ATT_PARAMS = "params"; //$NON-NLS-1$

	public static final String ATT_DATALIST = "dataList"; //$NON-NLS-1$

	public static final String ATT_COMMIT = "commit"; //$NON-NLS-1$

	public static final String ATT_FILTER_NAME = "name"; //$NON-NLS-1$

	public static final String ATT_FILTER_VALUE = "value"; //$NON-NLS-1$

	public static final String ATT_ACTION = "action"; //$NON-NLS-1$

	public static final String SDO_VALUE_NONE = ""; //$NON-NLS-1$

	public static final String SDO_VALUE_TRUE = "true"; //$NON-NLS-1$

	public static final String SDO_VALUE_FALSE = "false"; //$NON-NLS-1$

	/**
	 * The default for the commit attribute aliases SDO_VALUE_TRUE, so it is the string "true", not
	 * a boolean.
	 */
	public static final String ATT_COMMIT_DEFAULT_VALUE = SDO_VALUE_TRUE;

	// Keys used to store data in dialog settings.
	public static final String DIALOG_SETTINGS_KEY = "wdo.ui.dialog.settings"; //$NON-NLS-1$

	/**
	 * This key names one entry stored under the dialog-settings section named by
	 * DIALOG_SETTINGS_KEY.
	 */
	public static final String DIALOG_SETTING_LAST_CONNECTION = "LAST_CONNECTION"; //$NON-NLS-1$

	public static final String DATA_OBJECT_DEFAULT_UI_LABEL = ResourceHandler.DATA_OBJECT_DEFAULT_UI_LABEL; 

	public static final String DATA_LIST_DEFAULT_UI_LABEL = ResourceHandler.DATA_LIST_DEFAULT_UI_LABEL;

	/**
	 * The cancel text comes from ResourceHandler like the other labels, so it follows that class's
	 * text.
	 */
	public static final String CANCEL_PRESSED = ResourceHandler.SDOConstants_0;
}
