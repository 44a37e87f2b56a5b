/*
 * Holds localized message templates taken from ResourceHandler and fills them in with NLS.bind.
 * The constants are read once, when the class initializes, so they keep the values that
 * ResourceHandler had at that moment. The format helpers replace the numbered placeholders {0},
 * {1} and so on with the arguments they are given. Callers pass a constant from here as src.
 */
package com.ibm.etools.siteedit.internal.builder;

import com.ibm.etools.siteedit.core.ResourceHandler;

import org.eclipse.osgi.util.NLS;

public final class SiteNavMessages {

	public static final String SAVEDLG_TITLE = ResourceHandler._UI_BUILDER_Save_Resources_for_updating_Web_Site_Navigation_1;
	public static final String SAVEDLG_MESSAGE = ResourceHandler._UI_BUILDER_Select_resources_to_be_saved_to_correctly_update_Web_Site_Navigation_2;
	public static final String MONITOR_TITLE = ResourceHandler._UI_BUILDER_Updating_Web_Site_Navigation_3;
	public static final String MONITOR_SUB_TITLE1 = ResourceHandler._UI_BUILDER_Updating_Web_Site_Navigation___0__4;
	public static final String ERROR_CONTENT_NOT_SET1 = ResourceHandler._ERROR_BUILDER_Contents_of_file_could_not_be_set____0__5;
	public static final String ERROR_CANNOT_OPEN_FILE1 = ResourceHandler._ERROR_BUILDER_Fail_to_open_file____0__6;
	public static final String WARRN_NOATTR_IN_TAG2 = ResourceHandler._UI_BUILDER__1__tag_does_not_have__0__attribute__5;
	public static final String ERROR_NO_HTML_NAV_IN_DYNAMIC_TEMPLATE = ResourceHandler.SiteNavMessages_0;

	/**
	 * The WARRN_EL_ group covers problems found while checking expression language in navigation
	 * tags.
	 */
	public static final String WARRN_EL_SYNTAX = ResourceHandler._UI_BUILDER_Expression_Language_syntax_error__6;
	public static final String WARRN_EL_NOPROP = ResourceHandler._UI_BUILDER_Property__0__is_not_defined_in_class__1___7;
	public static final String WARRN_EL_NOOBJ = ResourceHandler._UI_BUILDER_Attribute__0__is_not_defined_in_pageContext__4;
	public static final String WARRN_EL_CANNOTCONVERT = ResourceHandler._UI_BUILDER_Cannot_convert_type__0__to_type__1___8;
	public static final String WARRN_EL_CANNOTEVAL = ResourceHandler._UI_BUILDER_Cannot_evaluate_expression__6;
	public static final String WARRN_EL_CANNOT_COMP = ResourceHandler._UI_BUILDER_Cannot_compare_type__0__to_type__1___9;
	public static final String UNKNOWN_TAG = ResourceHandler._UI_BUILDER_Unknown_siteedit_tag_in_Navigation_Specification_file__10;

	/**
	 * The INFO_ strings describe reference links between resources.
	 */
	public static final String INFO_REFER_TO = ResourceHandler._UI_BUILDER_refers_to__0__11;
	public static final String INFO_REFERED_BY = ResourceHandler._UI_BUILDER_referred_by__0__12;

	/**
	 * NLS.bind puts arg0 in place of {0}; for example, the template "x {0}" with arg0 "a.html"
	 * yields "x a.html".
	 */
	public static String format1(String src, Object arg0) {
		return NLS.bind(src, arg0);
	}

	/**
	 * arg0 fills {0} and arg1 fills {1}, in that order.
	 */
	public static String format2(String src, Object arg0, Object arg1) {
		return NLS.bind(src, arg0, arg1);
	}

	/**
	 * params[i] fills {i}; this is for templates that need more than two arguments.
	 */
	public static String formatN(String src, Object[] params) {
		return NLS.bind(src, params);
	}
}
