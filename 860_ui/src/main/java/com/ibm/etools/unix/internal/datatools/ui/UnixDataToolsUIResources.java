/*
 * Holds the localized message strings for the UNIX data tools UI. Each public static String field
 * is filled from a properties bundle when the class loads. The NLS.initializeMessages call in the
 * static block matches bundle keys to field names. Other classes read these fields directly; for
 * example, the DB2 connection action uses ACTION_CREATE_DB2_CONNECTION as its job name.
 */
package com.ibm.etools.unix.internal.datatools.ui;

import org.eclipse.osgi.util.NLS;

public class UnixDataToolsUIResources extends NLS
{

	/**
	 * Base name of the properties bundle that the static initializer loads into the fields below.
	 */
	private static String BUNDLE_NAME = "com.ibm.etools.unix.internal.datatools.ui.UnixDataToolsUIResources"; //$NON-NLS-1$

	public static String ACTION_CREATE_DB2_CONNECTION;

	public static String RESID_CREATE_DB2_CONNECTION_TITLE;

	public static String RESID_CREATE_DB2_CONNECTION_PROFILE_LABEL;

	public static String RESID_CREATE_DB2_CONNECTION_PROFILE_TOOLTIP;

	public static String RESID_CREATE_DB2_CONNECTION_DESCRIPTION_LABEL;

	public static String RESID_CREATE_DB2_CONNECTION_DESCRIPTION_TOOLTIP;

	public static String RESID_CREATE_DB2_CONNECTION_DATABASE_LABEL;

	public static String RESID_CREATE_DB2_CONNECTION_DATABASE_TOOLTIP;

	public static String RESID_CREATE_DB2_CONNECTION_HOST_LABEL;

	public static String RESID_CREATE_DB2_CONNECTION_HOST_TOOLTIP;

	public static String RESID_CREATE_DB2_CONNECTION_PORT_NUMBER_LABEL;

	public static String RESID_CREATE_DB2_CONNECTION_PORT_NUMBER_TOOLTIP;

	public static String RESID_CREATE_DB2_CONNECTION_USER_NAME_LABEL;

	public static String RESID_CREATE_DB2_CONNECTION_USER_NAME_TOOLTIP;

	public static String RESID_CREATE_DB2_CONNECTION_PASSWORD_LABEL;

	public static String RESID_CREATE_DB2_CONNECTION_PASSWORD_TOOLTIP;

	public static String MSG_ERR_NO_DATABASE_SPECIFIED;
	public static String MSG_ERR_CREATING_DB2_CONNECTION;

	public static String MSG_QUERYING_DB2_PORT;
	public static String PENDING;

	/**
	 * Runs once on class load, so every field is assigned before any caller can read it.
	 */
	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, UnixDataToolsUIResources.class);
	}
}
