/*
 * Supplies shared string values for generating web artifacts: file suffixes, generated variable
 * and class names, action and forward names, and request parameter names. It also holds a lazily
 * filled table that maps Java type names to initializer source text. None of these fields is
 * final, so they can be reassigned at run time. COMPLETE_PATH_PAGING_BUTTONS_JSP is built once,
 * when the class is initialized, so a later reassignment of its parts does not change it.
 */
package com.ibm.etools.mdl.egl.codegen.base;

import java.util.Hashtable;

public class CodegenConstants {
	
	/**
	*  NLS string for copyright.
	*/
	public static final String copyright =
		"(c) Copyright Example Vendor 2003."; //$NON-NLS-1$	
		
	public static String JSP_SUFFIX = "jsp";
	public static String XML_SUFFIX = "xml";
	public static String MDL_XML_SUFFIX = "mdlxml";
	public static String VIEW_SUFFIX = "View";

	/**
	 * Shared cache behind getInitStrings, keyed by a type name as written in source and holding
	 * the initializer expression text for that type.
	 */
	private static Hashtable _initStrings =  new Hashtable();
	
	public static String DATA_ACCESS_BEAN_VAR = "dab";
	public static String DATA_ACCESS_BEAN_CLASS = "DataAccessBean";
	public static String FORM_VAR = "form";
	public static String EXTRACT_OBJECT_VAR = "extractObject";
	public static String EXTRACT_OBJECT_CLASS = "ExtractObject";
	public static String LABEL_OBJECT_VAR = "labelObject";
	public static String LABEL_OBJECT_CLASS = "LabelObject";
	public static String DATA_OBJECT_VAR = "valueObject";
	public static String DATA_OBJECT_CLASS = "ValueObject";
	public static String SESSION_OBJECT_VAR = "sessionObject";
	public static String SESSION_OBJECT_CLASS = "SessionObject";
	public static String SESSION_LIST_VAR = "sessionList";
	public static String SESSION_LIST_CLASS = "SessionList";
	public static String DATA_EXCEPTION = "DataException";
	
	public static String ACTION_PATH_SUFFIX = ".do";
	public static String ACTION_CLASS = "Action";
	public static String SESSION_KEY = "SESSION_KEY";
	public static String PAGE_SIZE_CONSTANT = "PAGE_SIZE"; 
	public static String SUCCESS_FORWARD = "OK";
	public static String FAILURE_FORWARD = "KO";
	public static String ACTION_SUFFIX = "ViewAct";
	public static String SHORT_ACTION_SUFFIX = "Act";
	public static String ZOOM = "Zoom";
	public static String PAGING = "Paging";
	public static String SORTING = "Sorting";
	
	public static String DELETE_ROWS_ACTION = "Delete";
	public static String TOP_OF_LIST_ACTION = "Begin";
	public static String LIST_NEXT_ACTION = "Next";
	public static String LIST_PREVIOUS_ACTION = "Previous";
	public static String LIST_REFRESH_ACTION = "Refresh";
	public static String OPEN_SESSION_ACTION = "OpenSession";
	
	public static String SORT_COLUMN_NAME = "columnName";
	public static String SORT_DIRECTION = "direction";
	
	public static String PAGE_LIST_SIZE = "numberOfLines";
	public static String PAGE_START_INDEX = "startIndex";
	public static String PAGE_STATE = "pageState"; 
	public static String NUMBER_OF_RECORDS = "numRecords"; 
	
	
	public static String PAGING_BUTTONS_JSP = "pagedOutputButtons";
	public static String COMMON_MODULE_NAME = "common";
	/**
	 * This is computed from JSP_SUFFIX, COMMON_MODULE_NAME and PAGING_BUTTONS_JSP, which must be
	 * declared above it. With the shown values it yields "common/pagedOutputButtons.jsp".
	 */
	public static String COMPLETE_PATH_PAGING_BUTTONS_JSP = COMMON_MODULE_NAME + "/" + PAGING_BUTTONS_JSP + "." + JSP_SUFFIX; 

	/**
	 * Fills the table only when it is empty, which normally means only on the first call, and
	 * returns the same shared instance every time. Entries a caller adds or removes are therefore
	 * seen by later callers. Looking up "int" gives "0". Looking up an unlisted type such as
	 * "char" gives null from Hashtable.get.
	 */
	public static Hashtable getInitStrings() {
		if (_initStrings.isEmpty()) {
			_initStrings.put("String", "null");//$NON-NLS-1$
			_initStrings.put("java.math.BigDecimal", "null");//$NON-NLS-1$
			_initStrings.put("boolean", "false");//$NON-NLS-1$
			_initStrings.put("byte", "0");//$NON-NLS-1$
			_initStrings.put("short", "0");//$NON-NLS-1$
			_initStrings.put("int", "0");//$NON-NLS-1$
			_initStrings.put("long", "0");//$NON-NLS-1$
			_initStrings.put("float", "0");//$NON-NLS-1$
			_initStrings.put("double", "0");//$NON-NLS-1$
			// Of the listed types, only byte[] gets an initializer that allocates an object; the
			// reference types start as the text "null".
			_initStrings.put("byte[]", "new byte[1]");//$NON-NLS-1$
			_initStrings.put("java.sql.Date", "null");//$NON-NLS-1$
			_initStrings.put("java.sql.Time", "null");//$NON-NLS-1$
			_initStrings.put("java.sql.Timestamp", "null");//$NON-NLS-1$
		}
		return _initStrings;
	}
}
