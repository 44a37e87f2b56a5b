/*
 * Gathers the string constants shared by the WDO tag tooling: extension point ids and attribute
 * names, tag names and ids, tag attribute names and values, icon keys, namespace URIs and
 * localized labels. Fields given as plain literals are compile-time constants copied into the
 * classes that use them, so changing one means recompiling those classes. Fields set from
 * ResourceHandler.getString are read once, when the interface is first initialized, and keep that
 * text afterwards.
 */
package com.ibm.etools.webtools.wdotags;

import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNodeAdapterFactory;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;

public interface IWdoTagConstants {
	/**
	 * Extension point id in short form, unlike the fully qualified JSF_UTIL_EXT_POINT_ID below;
	 * the next two fields name its parent and child attributes.
	 */
	public static final String WDO_VCT_CHILDREN_EXT_POINT_ID = "VCTChildren";
	public static final String WDO_VCT_CHILDREN_PARENT_ATT = "parent";
	public static final String WDO_VCT_CHILDREN_CHILD_ATT = "child";
	
	/**
	 * Extension point id and its simple name; the type and class attribute names follow, then four
	 * values, DataList, DataObject, CBData and ManagedBean, that share the JSF_UTIL_ prefix.
	 */
	public static final String JSF_UTIL_EXT_POINT_ID = "com.ibm.etools.webtools.wdo.ui.JSFDropUtil";
	public static final String JSF_UTIL_EXT_POINT_NAME = "JSFDropUtil";
	public static final String JSF_UTIL_TYPE_ATT = "type";
	public static final String JSF_UTIL_CLASS_ATT = "class";
	public static final String JSF_UTIL_DATALIST = "DataList";
	public static final String JSF_UTIL_DATAOBJECT = "DataObject";
	public static final String JSF_UTIL_CBDATA = "CBData";
	public static final String JSF_UTIL_MANAGEDBEAN = "ManagedBean";
	
	/**
	 * Localized through ResourceHandler at interface initialization, unlike BROWSE_BUTTON_LABEL
	 * and PALETTE_CATEGORY, which are fixed literals.
	 */
	public static final String DATA_OBJECT_LABEL = ResourceHandler.getString("IWdoTagConstants.Data_Object__8"); //$NON-NLS-1$
	public static final String PARAMS_LABEL = ResourceHandler.getString("IWdoTagConstants.Parameter_Map__9"); //$NON-NLS-1$
	public static final String BROWSE_BUTTON_LABEL = "..."; //$NON-NLS-1$
	public static final String PALETTE_CATEGORY = "com.ibm.etools.webtools.wdo"; //$NON-NLS-1$
	
	public static final String ATTR = "attr";
	public static final String CONNECTION = "connection";
	public static final String ID = "id";
	public static final String MEDIATOR = "mediator";
	public static final String INPUT = "input";
	public static final String DATATYPE = "datatype";
	public static final String SCOPE = "scope"; 
	public static final String ACTION = "action"; 
	/**
	 * These three action values are lowercase, while ATT_FILL_VALUE and ATT_CREATE_VALUE further
	 * down are uppercase "FILL" and "CREATE", so the two groups do not match in a case-sensitive
	 * comparison.
	 */
	public static final String ACTION_EMPTY = "empty"; 
	public static final String ACTION_FILL = "fill"; 
	public static final String ACTION_NONE = "none";
	public static final String PAGINATION = "pagination";
	public static final String TARGET_PAGE_SIZE = "pageSize";
	public static final String DATA_OBJECT_ATT_NAME = "dataObject";
	public static final String DATA_LIST_ATT_NAME = "dataList";
	public static final String PARAMS_ATT_NAME = "params";
	/**
	 * FACES_ID_ATT_NAME and FACES_ACTION_ATT_NAME hold the same text as ID and ACTION.
	 */
	public static final String FACES_ID_PREFIX = "managed";
	public static final String FACES_ID_ATT_NAME = "id";
	public static final String FACES_BEAN_NAME_ATT_NAME = "beanName";
	public static final String FACES_SAVE_IN_TREE_ATT_NAME = "saveInTree";
	public static final String FACES_ACTION_ATT_NAME = "action";
	
	/**
	 * Namespace URIs for the core and faces tag libraries. The tag names below are written with
	 * the literal prefix "wdo:", matching WDO_PREFIX but not built from it, so changing WDO_PREFIX
	 * leaves them unchanged.
	 */
	public static final String WDO_URI = "http://www.ibm.com/websphere/wdo/core"; //$NON-NLS-1$
	public static final String WDO_USE_MANAGED_BEAN_URI = "http://www.ibm.com/websphere/wdo/faces";  //$NON-NLS-1$
	public static final String WDO_META_FOLDER_NAME = "wdo"; //$NON-NLS-1$
	public static final String WDO_PREFIX = "wdo"; //$NON-NLS-1$
	public static final String WDO_FACES_PREFIX = "wdof"; //$NON-NLS-1$
	/**
	 * RECORD_SET and RECORD are the bare tag names useDataList and useDataObject, while
	 * RECORD_SET_LABEL and RECORD_LABEL give the shorter display words DataList and DataObject.
	 */
	public static final String RECORD_SET = "useDataList"; //$NON-NLS-1$
	public static final String RECORD = "useDataObject"; //$NON-NLS-1$
	public static final String USE_MEDIATOR_TAG_NAME = "useMediator"; //$NON-NLS-1$
	public static final String SET_FILTER_PARAM = "setFilterParameter"; //$NON-NLS-1$
	public static final String SET_FILTER_PARAM_ID = "id"; //$NON-NLS-1$
	public static final String SET_FILTER_PARAM_KEY = "name"; //$NON-NLS-1$
	public static final String SET_FILTER_PARAM_VALUE = "value"; //$NON-NLS-1$
	/**
	 * Equals WDO_PREFIX, a colon and SET_FILTER_PARAM; MEDIATOR_TAG is formed the same way from
	 * USE_MEDIATOR_TAG_NAME.
	 */
	public static final String SET_FILTER_PARAM_TAG = "wdo:setFilterParameter"; //$NON-NLS-1$
	public static final String RECORD_SET_LABEL = "DataList"; //$NON-NLS-1$
	public static final String RECORD_LABEL = "DataObject"; //$NON-NLS-1$
	public static final String SESSION = "session"; //$NON-NLS-1$
	public static final String REQUEST = "request"; //$NON-NLS-1$
	
	public static final String MEDIATOR_TAG = "wdo:useMediator"; //$NON-NLS-1$
	
	/**
	 * Each operation has an id of "WDO." plus its name and a tag of "wdo:" plus the same name,
	 * e.g. FIND_TAG_ID "WDO.find" and FIND_TAG "wdo:find"; AUTO_GENERATE_KEY_TAG has no id
	 * partner.
	 */
	public static final String FIND_TAG_ID = "WDO.find"; //$NON-NLS-1$
	public static final String FIND_TAG = "wdo:find"; //$NON-NLS-1$	
	public static final String CREATE_TAG_ID = "WDO.create"; //$NON-NLS-1$
	public static final String CREATE_TAG = "wdo:create"; //$NON-NLS-1$	
	public static final String REMOVE_TAG_ID = "WDO.remove"; //$NON-NLS-1$
	public static final String REMOVE_TAG = "wdo:remove"; //$NON-NLS-1$	
	public static final String EXECUTE_TAG_ID = "WDO.execute"; //$NON-NLS-1$
	public static final String EXECUTE_TAG = "wdo:execute"; //$NON-NLS-1$		
	public static final String ADD_TO_LIST_TAG_ID = "WDO.addToList"; //$NON-NLS-1$
	public static final String ADD_TO_LIST_TAG = "wdo:addToList"; //$NON-NLS-1$	
	public static final String REMOVE_FROM_LIST_TAG_ID = "WDO.removeFromList"; //$NON-NLS-1$
	public static final String REMOVE_FROM_LIST_TAG = "wdo:removeFromList"; //$NON-NLS-1$
	public static final String NEXT_PAGE_TAG_ID = "WDO.nextPage"; //$NON-NLS-1$
	public static final String NEXT_PAGE_TAG = "wdo:nextPage"; //$NON-NLS-1$
	public static final String PREVIOUS_PAGE_TAG_ID = "WDO.previousPage"; //$NON-NLS-1$
	public static final String PREVIOUS_TAG = "wdo:previousPage"; //$NON-NLS-1$	
	public static final String COMMIT_TAG_ID = "WDO.commit"; //$NON-NLS-1$
	public static final String EMPTY_DATAGRAPH_TAG_ID = "WDO.emptyDataGraph"; //$NON-NLS-1$
	public static final String COMMIT_TAG = "wdo:commit"; //$NON-NLS-1$	
	public static final String EMPTY_DATAGRAPH_TAG = "wdo:emptyDataGraph"; //$NON-NLS-1$
	public static final String CLOSE_TAG_ID = "WDO.close"; //$NON-NLS-1$
	public static final String CLOSE_TAG = "wdo:close"; //$NON-NLS-1$
	public static final String AUTO_GENERATE_KEY_TAG = "wdo:autoGenerateKey"; //$NON-NLS-1$
	
	/**
	 * Four scope names in the order application, page, request, session; REQUEST and SESSION above
	 * repeat two of these entries.
	 */
	public static final String[] SCOPE_VALUES = new String[] 
														{
														 "application", //$NON-NLS-1$	
														 "page", //$NON-NLS-1$
														 "request", //$NON-NLS-1$
														 "session" //$NON-NLS-1$
														};

	/**
	 * Three labels each for data objects and data lists, covering displaying existing data,
	 * creating new data, or leaving initialization to the user; all are read through
	 * ResourceHandler at interface initialization.
	 */
	public static final String DATA_OBJECT_FILL_ACTION_STRING = ResourceHandler.getString("IWdoTagConstants.Display_existing_Data_Object_70"); //$NON-NLS-1$
	public static final String DATA_OBJECT_CREATE_ACTION_STRING = ResourceHandler.getString("IWdoTagConstants.Create_new_Data_Object_71"); //$NON-NLS-1$
	public static final String DATA_OBJECT_NO_ACTION_STRING = ResourceHandler.getString("IWdoTagConstants.None_-_I_will_manually_initialize_Data_Object_72"); //$NON-NLS-1$
	
	public static final String DATA_LIST_FILL_ACTION_STRING = ResourceHandler.getString("IWdoTagConstants.Display_existing_Data_List_73"); //$NON-NLS-1$
	public static final String DATA_LIST_CREATE_ACTION_STRING = ResourceHandler.getString("IWdoTagConstants.Create_new_Data_List_74"); //$NON-NLS-1$
	public static final String DATA_LIST_NO_ACTION_STRING = ResourceHandler.getString("IWdoTagConstants.None_-_I_will_manually_initialize_Data_List_75"); //$NON-NLS-1$


	/**
	 * WdoTagsPlugin.getResourceURL puts FILE_URL_PREFIX before an install path, and ICON_FOLDER
	 * and ICON_SUFFIX wrap an icon key there and in getImageDescriptor.
	 */
	public static final String WDO_INPUT_FILE_SUFFIX = ".xml"; //$NON-NLS-1$
	public static final String FILE_URL_PREFIX = "file:///"; //$NON-NLS-1$
	public static final String ICON_FOLDER = "icons/"; //$NON-NLS-1$
	public static final String ICON_SUFFIX = ".gif"; //$NON-NLS-1$
	
	/**
	 * Icon keys are relative to ICON_FOLDER and carry no suffix: RECORD_ICON_KEY "clcl16/dtaobj"
	 * becomes "icons/clcl16/dtaobj.gif" when passed to WdoTagsPlugin.getImageDescriptor.
	 */
	public static final String WIZARD_DATAOBJECT_KEY = "wizban/createdataobject_wiz"; //$NON-NLS-1$
	public static final String WIZARD_DATALIST_KEY = "wizban/createdatalist_wiz"; //$NON-NLS-1$	
	public static final String FIND_ICON_KEY = "clcl16/fnd_dtaobj"; //$NON-NLS-1$
	public static final String RECORD_ICON_KEY = "clcl16/dtaobj"; //$NON-NLS-1$
	public static final String RECORDSET_ICON_KEY = "clcl16/dtalst"; //$NON-NLS-1$
	public static final String ADDTOLIST_ICON_KEY = "clcl16/add_dtalst"; //$NON-NLS-1$
	public static final String CLOSE_ICON_KEY = "clcl16/clse_dtalst"; //$NON-NLS-1$
	public static final String COMMIT_ICON_KEY = "clcl16/cmt_dtalst"; //$NON-NLS-1$
	public static final String EMPTY_DATAGRAPH_ICON_KEY = "clcl16/emptyDataGraph"; //$NON-NLS-1$
	public static final String NEXTPAGE_ICON_KEY = "clcl16/pg_dtalst_fwd"; //$NON-NLS-1$
	public static final String PREVPAGE_ICON_KEY = "clcl16/pg_dtalst_bwd"; //$NON-NLS-1$
	public static final String REMOVE_ICON_KEY = "clcl16/rmv_dtaobj"; //$NON-NLS-1$
	public static final String REMOVEFROMLIST_ICON_KEY = "clcl16/rmv_fromdtalst"; //$NON-NLS-1$
	public static final String CREATE_ICON_KEY = "clcl16/create_dtaobj"; //$NON-NLS-1$
	public static final String EXECUTE_ICON_KEY = "clcl16/exe_dtalstqry"; //$NON-NLS-1$
	public static final String SET_FILTER_PARAM_ICON_KEY = "clcl16/cmt_datalst"; //$NON-NLS-1$
		
	/**
	 * Tag attribute names; several repeat the text of fields above, such as ATT_ID and ID,
	 * ATT_SCOPE and SCOPE, or ATT_TARGETPAGESIZE and TARGET_PAGE_SIZE.
	 */
	public static final String ATT_ID = "id"; //$NON-NLS-1$
	public static final String ATT_INPUT = "input"; //$NON-NLS-1$
	public static final String ATT_CONNECTION = "connection"; //$NON-NLS-1$
	public static final String ATT_DATATYPE = "datatype"; //$NON-NLS-1$
	public static final String ATT_SCOPE = "scope"; //$NON-NLS-1$
	public static final String ATT_PAGINATION = "pagination"; //$NON-NLS-1$
	public static final String ATT_TARGETPAGESIZE = "pageSize"; //$NON-NLS-1$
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
	public static final String NO_VALUE = ""; //$NON-NLS-1$
	public static final String TRUE = "true"; //$NON-NLS-1$
	public static final String FALSE = "false"; //$NON-NLS-1$
	/**
	 * Holds the same "true" text as TRUE.
	 */
	public static final String ATT_COMMIT_DEFAULT_VALUE = "true"; //$NON-NLS-1$

	/**
	 * Built by appending a fixed suffix to PageDataNodeAdapterFactory.ADAPTER_KEY_BASE, so its
	 * value follows that base key.
	 */
	public static final String WDO_PAGE_NODE_KEY = PageDataNodeAdapterFactory.ADAPTER_KEY_BASE + "com.ibm.etools.webtools.pagedataview.WDO"; //$NON-NLS-1$
	
	public static final String DIALOG_SETTINGS_KEY = "wdo.ui.dialog.settings";
	public static final String DIALOG_SETTING_LAST_CONNECTION = "LAST_CONNECTION";

	/**
	 * Default UI labels looked up in ResourceHandler by key when the interface is initialized.
	 */
	public static final String DATA_OBJECT_DEFAULT_UI_LABEL = ResourceHandler.getString("DATA_OBJECT_DEFAULT_UI_LABEL"); //$NON-NLS-1$
	public static final String DATA_LIST_DEFAULT_UI_LABEL = ResourceHandler.getString("DATA_LIST_DEFAULT_UI_LABEL"); //$NON-NLS-1$
	
}
