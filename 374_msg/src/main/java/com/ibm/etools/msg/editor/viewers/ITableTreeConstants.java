/*
 * Holds the shared constants for a four-column table tree viewer: localized column labels
 * collected into one property array, the column count and a marker string.
 */
package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.msg.editor.MSGEditorPlugin;

/**
 * This class contains all the viewer related constants.
 */
public interface ITableTreeConstants {
	final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor"; //$NON-NLS-1$

	public final String DONT_UPDATE = "_DONT_UPDATE_"; //$NON-NLS-1$

	/**
	 * Each label is looked up in the plugin's message bundle when the interface is first
	 * initialized, so these values depend on the active locale.
	 */
	public final String NAME_COL = MSGEditorPlugin.getMSGString("Messages.TableTree.Name.Label"); //$NON-NLS-1$
	public final String TYPENESS_COL = MSGEditorPlugin.getMSGString("Messages.TableTree.Value.Label"); //$NON-NLS-1$
	public final String MIN_OCCURS = MSGEditorPlugin.getMSGString("Messages.TableTree.MinOccurs.Label"); //$NON-NLS-1$
	public final String MAX_OCCURS = MSGEditorPlugin.getMSGString("Messages.TableTree.MaxOccurs.Label"); //$NON-NLS-1$

	/**
	 * Must equal the four entries of COLUMN_PROPERTIES, so keep both in step when adding a column.
	 */
	public final int NUM_OF_COL = 4;

	public static final String[] COLUMN_PROPERTIES = {
		NAME_COL, 
		TYPENESS_COL,
		MIN_OCCURS,
		MAX_OCCURS
	};

}
