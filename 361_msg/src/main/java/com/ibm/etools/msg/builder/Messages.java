/*
 * Loads the two shared library error texts from the same bundle as BuilderMessages;
 * DFDLXSDResourceBuilder binds each with a project name and a file name.
 */
package com.ibm.etools.msg.builder;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.msg.builder.messages"; //$NON-NLS-1$
	
	public static String DFDLXSDResourceBuilder_errorProjectReferenceIsMissing;
	public static String DFDLXSDResourceBuilder_errorSchemaInAppImportSchemaInSharedLib;

	private Messages() {
		// do not instantiate
	}

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
