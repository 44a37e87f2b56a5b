package com.ibm.etools.webedit.palette;

import org.eclipse.osgi.util.NLS;

/**
 * Written: texts of the page palette (the palette framework is in no part; only the keys the rich page
 * editor's built palette classes name). Texts in palette.properties beside it.
 */
public class ResourceHandler extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.webedit.palette.palette"; //$NON-NLS-1$

	public static String _UI_Edit_Name_1;
	public static String _UI_Edit_Value_2;
	public static String _UI_RESTOR_DEFS;
	public static String _UI_RESTOR_SURE;
	public static String _UI__Insert____1;
	public static String _UI_Not_allowed_2;
	public static String _UI_Selected_item_can_not_be_inserted__1;

	static {
		NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
	}
}
