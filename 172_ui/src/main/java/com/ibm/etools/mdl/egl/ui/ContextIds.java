/*
 * Declares help context identifiers for wizard pages and their controls. Each identifier joins the
 * shared help prefix to a fixed mdl code, and implementing classes can use the constants without
 * qualification.
 */
package com.ibm.etools.mdl.egl.ui;

import com.ibm.etools.egl.internal.EGLBasePlugin;

public interface ContextIds {

	final static String copyright =
		"(c) Copyright Example Co. 2003.";

	/**
	 * PREFIX is evaluated once, when the interface is initialized, as EGLBasePlugin's help id
	 * prefix plus a dot. For a prefix p, EGL_PROJECT_NAME becomes p.mdl10001.
	 */
	final static String PREFIX = EGLBasePlugin.getHelpIDPrefix()+".";

	//Context ids for MDL Wizard Pages
	
	final static String EGL_PROJECT_NAME = PREFIX + "mdl10001";
	final static String EGL_WEB_PROJECT_NAME = PREFIX + "mdl20001";

	/**
	 * The page-level control ids use the mdl3 series, numbered consecutively from 30001 to 30013.
	 */
	final static String PAGE_TITLE = PREFIX + "mdl30001";
	final static String STYLE_SHEET = PREFIX + "mdl30002";
	final static String PREVIEW_BROWSER_BUTTON = PREFIX + "mdl30003";
	final static String ALL_BUTTON = PREFIX + "mdl30004";
	final static String NONE_BUTTON = PREFIX + "mdl30005";
	final static String UP_BUTTON = PREFIX + "mdl30006";
	final static String DOWN_BUTTON = PREFIX + "mdl30007";
	final static String PAGINATE_CHECK = PREFIX + "mdl30008";
	final static String PAGE_SIZE = PREFIX + "mdl30009";
	final static String FIELD_LIST = PREFIX + "mdl30010";
	final static String ACTION_LIST = PREFIX + "mdl30011";
	final static String FIELD_PROPERTY_SHEET = PREFIX + "mdl30012";
	final static String ACTION_PROPERTY_SHEET = PREFIX + "mdl30013";

	/**
	 * The destination-project ids use 41001 and 42001, while the package and generation ids count
	 * from 40002 to 40007.
	 */
	final static String EGL_DESTINATION_PROJECT = PREFIX + "mdl41001";
	final static String EGL_WEB_DESTINATION_PROJECT = PREFIX + "mdl42001";
	final static String LOGIC_PACKAGE = PREFIX + "mdl40002";
	final static String DATA_PACKAGE = PREFIX + "mdl40003";
	final static String LIBRARY_PACKAGE = PREFIX + "mdl40004";
	final static String GENERATED_TREE = PREFIX + "mdl40005";
	final static String GENERATED_FILE_TABLE = PREFIX + "mdl40006";
	final static String WEB_VERSION = PREFIX + "mdl40007";
}
