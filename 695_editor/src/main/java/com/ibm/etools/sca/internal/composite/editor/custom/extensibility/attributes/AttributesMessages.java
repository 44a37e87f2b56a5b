/*
 * Loads the labels for adding and updating attributes; the static block fills each public static
 * String field from the bundle entry whose key matches its name.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes;

import org.eclipse.osgi.util.NLS;

public class AttributesMessages extends NLS {
	
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.composite.editor.custom.extensibility.attributes.messages"; //$NON-NLS-1$
	
	public static String LABEL_ADD_ATTRIBUTE;
	public static String LABEL_UPDATE_ATTRIBUTE;
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, AttributesMessages.class);
	}

}
