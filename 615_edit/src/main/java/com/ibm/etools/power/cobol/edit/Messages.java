/*
 * Holds the localized strings: the static initializer fills each public static String field from
 * the properties bundle named by BUNDLE_NAME, matching keys to field names.
 */
package com.ibm.etools.power.cobol.edit;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS 
{
	private static final String BUNDLE_NAME = "com.ibm.etools.power.cobol.edit.messages";//$NON-NLS-1$

	// CobolContentOutlinePage
	public static String CobolContentOutlinePage_refreshOutlineView;
	public static String CobolContentOutlinePage_refreshTooltip;
	 
	public static String CobolOutline_SortAction;
	public static String CobolOutline_Preferences;
	public static String CobolOutline_ProcedureFilter;
	     
    // Common messages
    public static String MSG_COLLAPSE_ALL;
    
	private Messages()
	{
		// do not instantiate
	}

	static 
	{
		// This must run before any field is read; until then the fields are null.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
