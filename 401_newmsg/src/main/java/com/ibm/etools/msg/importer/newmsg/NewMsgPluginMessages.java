/*
 * Holds this plug-in's localized strings. The static initializer fills each public static String
 * field from the bundle named by BUNDLE_NAME, matching bundle keys to field names.
 */
package com.ibm.etools.msg.importer.newmsg;

import org.eclipse.osgi.util.NLS;

public final class NewMsgPluginMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.msg.importer.newmsg.messages"; //$NON-NLS-1$

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, NewMsgPluginMessages.class);
	}

    /**
     * Private constructor to prevent instantiation.
     */
    private NewMsgPluginMessages() {
    }

	public static String GenMsgDefinition_WizardPage_Decision_NewMessageDefinitionFile_button;
	

}
