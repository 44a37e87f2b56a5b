/*
 * Holds the plug-in's translatable strings as public static fields that Eclipse's NLS fills in
 * once, when the class is first loaded, from the properties bundle named in the static
 * initializer; other classes read these fields directly as labels and error text.
 */
package com.ibm.etools.serverattach;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS lets initializeMessages bind each public static String field by reflection to the
 * bundle key with the same name, so renaming a field needs the matching key renamed too.
 */
public class ServerAttachMessages extends NLS {
	public static String attachingTask;

	public static String errorCouldNotStart;
	public static String errorCouldNotStart1;
	public static String errorCouldNotStart2;
	public static String errorCouldNotStart3;
	public static String errorCouldNotStart4;
	public static String errorCouldNotStart5;
	public static String errorCouldNotStart6;
	public static String errorCouldNotStart7;
	public static String errorCouldNotStart8;
	public static String errorCouldNotStart9;
	public static String errorCouldNotStart10;

	public static String errorMissingHost;
	public static String errorMissingJVMPort;
	public static String errorDebugOnly;

	public static String errorTitle;

	public static String errorBSFNumberFormatException; 

	public static String errorHTTPNumberFormatException; 

	public static String errorJVMNumberFormatException; 

	public static String errorMissingBSFPort;

    public static String errorMissingBSFPortWhenEnabled;

	public static String errorMissingHTTPPort;

	/**
	 * The configurationEditorAction strings become command labels, e.g. SetBSFPortCommand passes
	 * configurationEditorActionSetBSFPort to its superclass.
	 */
	public static String configurationEditorActionSetBSFEnabled;
	public static String configurationEditorActionSetBSFPort;
	public static String configurationEditorActionSetDebugPerspective;
	public static String configurationEditorActionSetHttpPort;
	public static String configurationEditorActionSetRemotePort;

	public static String configurationEditorRemotePort;
	public static String configurationEditorBSFEnabled;
	public static String configurationEditorBSFPort;
	public static String configurationEditorDebugPerspective;
	public static String configurationEditorHTTPPort;

	public static String configWizardPageDesc;
	public static String configWizardPageTitle5;
	public static String configWizardPageControl_BSFEnabled;
	public static String configWizardPageControl_BSFPort;
	public static String configWizardPageControl_DebugPerspective;
	public static String configWizardPageControl_httpPort;
	public static String configWizardPageControl_JVMPort;

	static {
		// read in the resources
		NLS.initializeMessages("com.ibm.etools.serverattach.ServerAttachMessages", ServerAttachMessages.class);
	}
}
