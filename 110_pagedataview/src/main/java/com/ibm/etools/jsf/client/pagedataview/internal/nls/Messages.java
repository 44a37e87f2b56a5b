package com.ibm.etools.jsf.client.pagedataview.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * An instance of this class provides access to the externalized strings
 * for the messages.properties file.
 */
public final class Messages extends NLS {
	private final static String BUNDLE_NAME = "com.ibm.etools.jsf.client.pagedataview.internal.nls.messages";//$NON-NLS-1$


	static {
		// Initialize resource bundle.
		Class propClass = Messages.messagesClass;
		if (null == propClass) {
			try {
				propClass = Class.forName("com.ibm.etools.jsf.client.pagedataview.internal.nls.Messages");
			} catch (ClassNotFoundException e) {
				// A missing class here means NLS cannot bind its fields, so class initialization
				// fails.
				throw new NoClassDefFoundError(e.getMessage());
			}
			messagesClass = propClass;
		}
		// Fills each public static String field below from the bundle entry of the same name.
		NLS.initializeMessages(BUNDLE_NAME, propClass);
	}

	private Messages() {
		// Do not instantiate
	}

	/**
	 * Field names must match keys in messages.properties exactly, or the field stays unbound.
	 */
	public static String _UI_FAILED_LDClass;
	public static String _UI_noPageType;
	public static String _UI_New;
	public static String _UI_TT_NewData;
	public static String _UI_Dlg_NewData;
	public static String _UI_Dlg_NewData_Msg;
	public static String _UI_NoActions;
	public static String _UI_NoActions_Msg;

	static Class messagesClass;
}
