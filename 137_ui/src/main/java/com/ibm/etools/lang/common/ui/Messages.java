/*
 * Holds the localized strings for the library table UI; the static initializer has Eclipse NLS
 * load the messages bundle and set each public static field to the value of the key with the same
 * name.
 */
package com.ibm.etools.lang.common.ui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
	private static final String BUNDLE_NAME = "com.ibm.etools.lang.common.ui.messages"; //$NON-NLS-1$

	public static String UiPlugin_pluginId;
	public static String SystemLibraryTable_Button_Edit;
	public static String SystemLibraryTable_Button_Add;
	public static String SystemLibraryTable_Button_Remove;
	public static String SystemLibraryTable_Button_MoveUp;
	public static String SystemLibraryTable_Button_MoveDown;
	public static String SystemLibraryTable_Table_Column_Location;
	public static String SystemLibraryTable_Button_EditLocation;
	public static String SystemLibraryTable_Label_Location;
	public static String SystemLibraryTable_Button_Browse;

	static
	{
		// initialize resource bundle
		NLS.initializeMessages( BUNDLE_NAME, Messages.class );
	}

	/**
	 * Private so the class stays a holder of static fields and is never instantiated.
	 */
	private Messages()
	{
	}
}
