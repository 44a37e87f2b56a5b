package com.ibm.etools.rsc.core.ui.wizards;

import org.eclipse.osgi.util.NLS;

/**
 * The texts of the New Connection page, read from the bundle's plugin.properties. A key without a text there shows
 * Eclipse's missing-message text.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "plugin"; //$NON-NLS-1$

	public static String CUI_DATABASE_LBL_UI_;
	public static String CUI_USERID_LBL_UI_;
	public static String CUI_PASSWORD_LBL_UI_;
	public static String CUI_VENDOR_LBL_UI_;
	public static String CUI_JDBCDRIVERCLS_LBL_UI_;
	public static String CUI_JDBCCLSLOCATION_LBL_UI_;
	public static String CUI_CONNECTIONURL_LBL_UI_;
	public static String CUI_NEWCONWIZVALIDATEDB_MSG_UI_;
	public static String CUI_VALIDATEDRIVER_MSG1_UI_;
	public static String CUI_VALIDATEURL_MSG_UI_;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
