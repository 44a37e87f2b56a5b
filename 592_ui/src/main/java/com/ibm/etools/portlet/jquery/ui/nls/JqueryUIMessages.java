package com.ibm.etools.portlet.jquery.ui.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Each public static field is filled from the key of the same name in messages.properties of
 * this package.
 */
public class JqueryUIMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.jquery.ui.nls.messages";//$NON-NLS-1$

	public static String _UI_ExternalizejQueryFilesDialog_0;
	public static String _UI_ExternalizejQueryFilesDialog_1;
	public static String _UI_ExternalizejQueryFilesDialog_GenerateExternalOption;
	public static String _UI_ExternalizejQueryFilesDialog_GeneratePortletJspOption;
	public static String _UI_ExternalizejQueryFilesDialog_Browse;
	public static String _UI_ExternalizejQueryFilesDialog_PortletHelper_3;
	public static String _UI_ExternalizejQueryFilesDialog_JavaScriptNamespace;
	public static String _UI_ExternalizejQueryFilesDialog_SelectFileOrFolder;
	public static String _UI_ExternalizejQueryFilesDialog_BrowseInsideWebContentFolder;
	public static String _UI_ExternalizejQueryFilesDialog_EmptyNamespace;
	public static String _UI_ExternalizejQueryFilesDialog_NamespaceStartsWithDot;
	public static String _UI_ExternalizejQueryFilesDialog_NamespaceEndsWithDot;
	public static String _UI_ExternalizejQueryFilesDialog_NamespaceError;
	public static String _UI_ExternalizejQueryFilesDialog_PortletHelper_7;
	public static String _UI_ExternalizejQueryFilesDialog_11;
	public static String _UI_ExternalizejQueryFilesDialog_JSPF_EMPTY;
	public static String _UI_ExternalizejQueryFilesDialog_JSPF_File_Required;
	public static String _UI_ExternalizejQueryFilesDialog_JSPF_WEBCONTENT_MEMBER_REQUIRED;
	public static String _UI_ExternalizejQueryFilesDialog_JS_File_Required;
	public static String _UI_ExternalizejQueryFilesDialog;

	static {
		NLS.initializeMessages(BUNDLE_NAME, JqueryUIMessages.class);
	}

	private JqueryUIMessages() {
	}
}
