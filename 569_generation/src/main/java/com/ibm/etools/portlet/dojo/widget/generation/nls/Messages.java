/*
 * Holds the localized validation messages for the widget data model. NLS fills the public static
 * fields by name from the messages bundle when the class is first loaded.
 */
package com.ibm.etools.portlet.dojo.widget.generation.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.dojo.widget.generation.nls.messages"; //$NON-NLS-1$
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	public static String CustomWidgetDataModelProvider_NotAFolder;
	public static String CustomWidgetDataModelProvider_SourceFolderInsideWebContent;
	public static String CustomWidgetDataModelProvider_SpecifyModuleFolder;

	private Messages() {
	}
}
