/*
 * Holds the file names, paths, integer codes and keyword strings that template-based code
 * generation uses. Each template file name is a prefix plus the ".template" suffix, and each full
 * path puts that name under "/lib/" after a fixed prefix joined to WebIntPlugin.WEBINT_PLUGIN_VER.
 * The handler codes and form codes equal the positions of their keywords in ACTION_KEYWORDS and
 * FORM_KEYWORDS, and KEYWORDS_SET groups those two arrays.
 */
package com.ibm.etools.iseries.webtools.WebInt;

/**
 * <p>Constants used in codegen templates.
 */
public class CodeGenTemplateConstant
{

	public static final String Copyright = "(C) Copyright Example Vendor 2002, 2004  All Rights Reserved."; //$NON-NLS-1$

	public static final String TEMPLATE_SUFFIX = ".template"; 	//$NON-NLS-1$
	public static final String TEMPLATE_PREFIX_PGMCALL_ACTION_BASEFILE = "iseriesPgmCallAction"; 		//$NON-NLS-1$
	public static final String TEMPLATE_PREFIX_NOPGMCALL_ACTION_BASEFILE = "iseriesNoPgmCallAction"; 	//$NON-NLS-1$
	public static final String TEMPLATE_PREFIX_JB_ACTION_BASEFILE = "iseriesJBAction"; 				//$NON-NLS-1$
	public static final String TEMPLATE_PREFIX_FORM_BASEFILE = "iseriesActionForm"; 					//$NON-NLS-1$

	/**
	 * Joining prefix and suffix gives names such as "iseriesPgmCallAction" + ".template" =
	 * "iseriesPgmCallAction.template".
	 */
	public static final String TEMPLATE_PGMCALL_ACTION_BASEFILE = TEMPLATE_PREFIX_PGMCALL_ACTION_BASEFILE + TEMPLATE_SUFFIX;	
	public static final String TEMPLATE_NOPGMCALL_ACTION_BASEFILE = TEMPLATE_PREFIX_NOPGMCALL_ACTION_BASEFILE + TEMPLATE_SUFFIX;
	public static final String TEMPLATE_JB_ACTION_BASEFILE = TEMPLATE_PREFIX_JB_ACTION_BASEFILE + TEMPLATE_SUFFIX;	
	public static final String TEMPLATE_FORM_BASEFILE = TEMPLATE_PREFIX_FORM_BASEFILE + TEMPLATE_SUFFIX;

	/**
	 * No separator is added between the fixed prefix and WEBINT_PLUGIN_VER, so any separator must
	 * already be part of the version string; the result ends in
	 * "/lib/iseriesPgmCallAction.template".
	 */
	public static final String TEMPLATE_PGMCALL_ACTION_FILE = "com.ibm.etools.iseries.webtools" + WebIntPlugin.WEBINT_PLUGIN_VER + "/lib/" + TEMPLATE_PGMCALL_ACTION_BASEFILE; //$NON-NLS-1$ //$NON-NLS-2$
	public static final String TEMPLATE_NOPGMCALL_ACTION_FILE = "com.ibm.etools.iseries.webtools" + WebIntPlugin.WEBINT_PLUGIN_VER + "/lib/" + TEMPLATE_NOPGMCALL_ACTION_BASEFILE; //$NON-NLS-1$ //$NON-NLS-2$
	public static final String TEMPLATE_JB_ACTION_FILE = "com.ibm.etools.iseries.webtools" + WebIntPlugin.WEBINT_PLUGIN_VER + "/lib/" + TEMPLATE_JB_ACTION_BASEFILE; //$NON-NLS-1$ //$NON-NLS-2$
	public static final String TEMPLATE_FORM_FILE = "com.ibm.etools.iseries.webtools" + WebIntPlugin.WEBINT_PLUGIN_VER + "/lib/" + TEMPLATE_FORM_BASEFILE; //$NON-NLS-1$ //$NON-NLS-2$

	//Template types
	public static final int TYPE_ACTION = 0;
	public static final int TYPE_FORM = 1;	
	public static final int TYPE_JB_ACTION = 2;
	public static final int TYPE_NOPGMCALL_ACTION = 3;	

	//Handler types
	public static final int ACTION_PACKAGE = 0;
	/**
	 * Codes 0 through 11 match the order of ACTION_KEYWORDS, so a code can serve as an index; for
	 * example ACTION_INPUT = 4 picks "#INPUT" and ACTION_HELPER_METHODS = 11 picks
	 * "#HELPER_METHODS".
	 */
	public static final int ACTION_CLASSNAME = 1;
	public static final int ACTION_IMPORT = 2;
	public static final int ACTION_CONSTRUCTOR = 3;
	public static final int ACTION_INPUT = 4;
	public static final int ACTION_OUTPUT1 = 5;
	public static final int ACTION_OUTPUT2 = 6;
	public static final int ACTION_EXECUTE_METHOD_NAME = 7;
	public static final int ACTION_POSTPROCESSING = 8;
	public static final int ACTION_RETURN_FORWARD = 9;
	public static final int ACTION_DEFINE_CONSTRUCTOR = 10;
	public static final int ACTION_HELPER_METHODS = 11;
	/**
	 * 98 and 99 lie past the last index (11) of ACTION_KEYWORDS, so these two codes can never pick
	 * a keyword from it.
	 */
	public static final int ACTION_COMMENT = 98;
	public static final int ACTION_NONE = 99;

	// Action template keywords
	final static String ACTION_KEYWORDS[] = { "#PACKAGE", "#CLASSNAME", "#IMPORT", "#CONSTRUCTOR", "#INPUT", "#OUTPUT1", "#OUTPUT2", "#EXECUTE_METHOD_NAME", "#POSTPROCESSING" //$NON-NLS-11$ $NON-NLS-11$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$ $NON-NLS-6$ $NON-NLS-7$ $NON-NLS-8$ $NON-NLS-9$
		, "#RETURN_FORWARD", "#DEFINE_CONSTRUCTOR", "#HELPER_METHODS" //$NON-NLS-1$ $NON-NLS-2$
	};

	//Form template keywords
	public static final int ACTION_FORM_PACKAGE = 0;
	/**
	 * These codes equal positions in FORM_KEYWORDS: 0 is "#PACKAGE", 1 is "#CLASSNAME" and 2 is
	 * "#ACCESSORS".
	 */
	public static final int ACTION_FORM_CLASSNAME = 1;
	public static final int ACTION_FORM_ACCESSORS = 2;

	final static String FORM_KEYWORDS[] = { "#PACKAGE", "#CLASSNAME", "#ACCESSORS" //$NON-NLS-1$ $NON-NLS-2$ $NON-NLS-3$
	};
	/**
	 * Row 0 holds the action keywords and row 1 the form keywords, the same numbers as TYPE_ACTION
	 * and TYPE_FORM.
	 */
	final static String[][] KEYWORDS_SET = { ACTION_KEYWORDS, FORM_KEYWORDS };	

	//Class name keyword of the templates
	public static final String CLASSNAME = "#CLASSNAME"; //$NON-NLS-1$

	//Used to indicate comment lines in template file
	public static final String COMMENT = "##"; //$NON-NLS-1$

	//No substitution values
	final static String UNKNOWN_CLASSNAME = "$$UNKNOWN_CLASSNAME\r\n"; //$NON-NLS-1$
	/**
	 * Both markers end in carriage return and line feed, so a substituted marker also ends its
	 * line.
	 */
	final static String UNKNOWN_PACKAGENAME = "$$UNKNOWN_PACKAGENAME\r\n"; //$NON-NLS-1$

}
