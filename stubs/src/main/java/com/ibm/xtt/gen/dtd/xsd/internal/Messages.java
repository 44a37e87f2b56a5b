// Stand-in: the DTD-to-XSD generator's (com.ibm.xtt.gen.dtd.xsd, not served) Messages, its translated texts.
package com.ibm.xtt.gen.dtd.xsd.internal;

import org.eclipse.osgi.util.NLS;

/** The DTD-to-XSD generator's option texts, read from its message bundle. */
public final class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.xtt.gen.dtd.xsd.internal.messages";//$NON-NLS-1$

	/** Explanation shown above the schema generation options. */
	public static String _UI_GENERATE_XSD_LONG_DESC;
	/** Title of the options group. */
	public static String _UI_GROUP_OPTIONS;
	/** Option: generate one schema. */
	public static String _UI_BUTTON_GEN_ONE_SCHEMA;
	/** Option: generate multiple schemas. */
	public static String _UI_BUTTON_GEN_MULTI_SCHEMAS;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
