package com.ibm.etools.webfacing.ui.properties;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Replaces text with asterisks when displayed.
 */
public class PasswordLabelProvider extends LabelProvider {
/**
 * Returns a string of asterisks with the same length as
 * the text of the item.
 */
public String getText(Object element) {
	// element must be a String or null; any other type makes the cast throw.
	String dataString = (String)element;
	// Null and empty both show as an empty string; otherwise one asterisk per character, so "abc"
	// shows as "***".
	if (dataString==null || dataString.length()==0) return ""; //$NON-NLS-1$
	int length = dataString.length();
	String asterisksString = new String ("");  //$NON-NLS-1$
	for (int i=0; i<length; i++)
		asterisksString = asterisksString.concat("*");  //$NON-NLS-1$
	return asterisksString;
}
}
