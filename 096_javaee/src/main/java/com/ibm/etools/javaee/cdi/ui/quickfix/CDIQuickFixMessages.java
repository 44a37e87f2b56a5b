package com.ibm.etools.javaee.cdi.ui.quickfix;

import org.eclipse.osgi.util.NLS;

/** Translatable texts of the CDI quick fixes, proposals and dialogs. */
public class CDIQuickFixMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.javaee.cdi.ui.quickfix.messages"; //$NON-NLS-1$

	public static String AddCDISupportWAS;
	public static String AddCDISupport_Addition_Info_WAS;
	public static String AddCDISupport_Dialog_Message;
	public static String CDI_Configuration_Warning;
	public static String CDI_Error_Message;
	public static String CDI_Facet_Added_Notification;
	public static String CDI_Information_Title;
	public static String CDI_Runtime_Label;
	public static String CDI_Runtime_ToolTip;
	public static String CDI_Version_Label;
	public static String CDI_Version_ToolTip;
	public static String IMPLEMENT_SERIALIZABLE_INTERFACE;
	public static String REMOVE_SCOPE;
	public static String REPLACE_WITH_STATEFUL_ANNOTATION;

	static {
		NLS.initializeMessages(BUNDLE_NAME, CDIQuickFixMessages.class);
	}

	private CDIQuickFixMessages() {
	}
}
