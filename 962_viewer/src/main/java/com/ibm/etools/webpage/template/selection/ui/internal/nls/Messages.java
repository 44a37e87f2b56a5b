package com.ibm.etools.webpage.template.selection.ui.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the page template selection UI (thumbnail widget, template selector, template tree),
 * read from messages.properties beside this class.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.webpage.template.selection.ui.internal.nls.messages"; //$NON-NLS-1$

	public static String TemplateThumbnailWidget_0;
	public static String TemplateSelector_Template;
	public static String TemplateSelector_Preview;
	public static String PageTemplateSelector_Template_Details;
	public static String TemplateTreeContentProvider_My_Templates;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
