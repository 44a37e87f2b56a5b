package com.ibm.etools.portlet.migration.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the portlet migration bundle, filled from migration_msg.properties.
 */
public final class MigrationMsg extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.migration.nls.migration_msg"; //$NON-NLS-1$

	/** Description of the web.xml context-param that makes the JSF portlet bridge use render parameters. */
	public static String Portlet_Bridge_Render_Parameters;
	/** Confirmation asked before a portlet project is converted from the IBM Portlet API to the JSR 168 API. */
	public static String Conversion_Confirmation;
	public static String Conversion_Success;
	public static String Conversion_Failure;

	static {
		NLS.initializeMessages(BUNDLE_NAME, MigrationMsg.class);
	}

	private MigrationMsg() {
	}
}
