/*
 * Holds the shared string pieces for generated bean names and tags; the parameter and result bean
 * info classes append WS_PARAM_BEAN_SUFFIX and WS_RESULT_BEAN_SUFFIX to capitalised method names.
 */
package com.ibm.etools.jsf.pagecode.jsf.support;

/**
 * Class consolidating digest of existing constants
 * 
 *
 */
public class CBJavaBeanConstants {
	public static final String WS_PARAM_BEAN_SUFFIX = "ParamBean";
	public static final String WS_ACTION_SUFFIX = "Action";
	public static final String GETTER_PREFIX = "get";
	public static final String WS_ACTION_PREFIX = "do";
	public static final String WS_RESULT_BEAN_SUFFIX = "ResultBean";
	public static final String SB_TYPE_TAG_COMMENT = "EJB_Session_Bean";
	public static final String PAGE_BEAN_PAGE_DATA_VIEW_CATEGORY_ID = "PageBean";
}
