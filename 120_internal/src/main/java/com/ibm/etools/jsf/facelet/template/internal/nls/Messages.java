/*
 * Holds the plug-in's translatable UI strings; the static block fills each public static field
 * from the messages bundle when the class loads.
 */
package com.ibm.etools.jsf.facelet.template.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * NLS message strings for this plug-in
 * 
 */
public final class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.jsf.facelet.template.internal.nls.messages"; //$NON-NLS-1$
	public static String FaceletTemplateDescriptorLabel;
	public static String ErrorThrown;
	static { NLS.initializeMessages(BUNDLE_NAME, Messages.class); }
	private Messages() {}
}
