/*
 * Localized strings for the deploy editor. When the class loads, NLS assigns each public static
 * field the bundle value whose key equals the field name.
 */
package com.ibm.etools.portal.server.remote.common.ui.internal.editor.deploy;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS
{

	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.remote.common.ui.internal.editor.deploy.messages";//$NON-NLS-1$

	public static String InfoEditor_0;
	public static String InfoEditor_1;
	public static String InfoEditor_2;
	public static String InfoEditor_3;
	public static String InfoEditor_4;
	public static String InfoEditor_5;
	public static String SetHttpPortCommand_2;

	static
	{
		// load
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages()
	{
		// cannot create new objects of this class
	}
}
