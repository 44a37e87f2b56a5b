/*
 * Builds the text to insert for a library item. The two shorter overloads pass fullPath as true to
 * the four-argument version. That version fills the item's content with default names through the
 * editor, then removes the cursor marker.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.sed.edit.extension.IExtendedSimpleEditor;
import com.ibm.sed.library.model.LibraryItem;
import com.ibm.sed.util.StringUtils;

import org.eclipse.swt.widgets.Shell;

/**
 * Utilities class that returns the string to be inserted for a given LibraryItem.
 */
public class VariableItemHelper {
	public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved."; //$NON-NLS-1$
	
	public static String getInsertString(Shell shell, LibraryItem item)
	{		
		return getInsertString(shell, item, null, true);		
	}
	
	public static String getInsertString(Shell shell, LibraryItem item, IExtendedSimpleEditor extendedSimpleEditor)
	{		
		return getInsertString(shell, item, extendedSimpleEditor, true);		

	}

	public static String getInsertString(Shell shell, LibraryItem item, IExtendedSimpleEditor extendedSimpleEditor, boolean fullPath)
	{

		// A null item returns an empty string before any content lookup.
		if (item== null){
			return ""; //$NON-NLS-1$
		}
		
		String strValue = null;
		if (extendedSimpleEditor != null){
			// Default names are resolved against the editor, so without an editor strValue stays
			// null.
			strValue = IWCLPluginUtil.getInsertStringWithDefaultName(item.getContentString(), extendedSimpleEditor);
		}
		
		// The ${cursor} marker is removed from the text before it is returned.
		return StringUtils.replace(strValue, "${cursor}", ""); //$NON-NLS-1$ //$NON-NLS-2$
				
	}
		
}
