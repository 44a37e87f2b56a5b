/*
 * Supplies localized messages for JSP validation through Eclipse NLS. When the class loads, its
 * static initializer passes the bundle name and this class to NLS.initializeMessages, which
 * assigns each public static String field the bundle value whose key matches the field name.
 */
package com.ibm.etools.validation.jsp.nls;

import org.eclipse.osgi.util.NLS;

/**
 * JSP validation resource handler.
 */
public final class ResourceHandler extends NLS {
	/**
	 * Base name of the properties bundle, resolved on the classpath like a dotted class name.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.validation.jsp.nls.JspValidation"; //$NON-NLS-1$

	/**
	 * Field names act as bundle keys, so renaming a field breaks its lookup unless the matching
	 * key is renamed too.
	 */
	public static String wrong_target_v4;

	public static String wrong_target_fix;

	public static String Cannot_find___com_ibm_etoo_INFO_;

	public static String _3concat_EXC_;

	public static String _5concat_EXC_;

	public static String No_valid_JspTranslator_EXC_;

	public static String Included_file_and_line_number;

	public static String Error_in_included_file_and_line_number;

	public static String CompileJspOp__cannot_be_resolved_or_is_not_a_type_3;

	public static String CompileJspOp_The_method__4;

	public static String CompileJspOp__cannot_be_resolved_6;

	public static String jsp_compile_jsp_files_2;

	public static String jsp_when_server_displays_page_1;

	public static String jsp_when_project_is_built_in_workspace__improves_performance__2;

	public static String jsp_Compile_for_debugging_3;

	public static String jsp_compile_change;

	public static String jsp_compile_change_question;

	public static String jsp_new_proj;

	public static String jsp_compilation_info1;

	public static String jsp_compilation_info2;

	public static String Web_settings_are_not_avail_UI_;

	/**
	 * Constructor is marked private to indicate that all access to this class
	 * should be static.
	 */
	private ResourceHandler() {
		// empty constructor
	}

	/**
	 * Static initializer.
	 */
	static {
		Class cachedClass = null;
		if (cachedClass == null) {
			try {
				cachedClass = Class
						.forName("com.ibm.etools.validation.jsp.nls.ResourceHandler");
			} catch (ClassNotFoundException e) {
				// Rethrowing as an Error makes class initialization fail instead of leaving the
				// messages unset.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		// Runs during static initialization, so the fields are filled before any caller can read
		// them.
		NLS.initializeMessages(BUNDLE_NAME, cachedClass);
	}
}
