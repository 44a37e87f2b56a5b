package com.ibm.etools.fcb.plugin;

import org.eclipse.osgi.util.NLS;

/** Translatable texts of the flow composition editor that other plug-ins show (keys in fcbstrings.properties beside this class). */
public final class FCBStrings extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.fcb.plugin.fcbstrings"; //$NON-NLS-1$
	public static String ExternalResourceDialog_FileSelectionFilterLabel;
	public static String FCBAddNodeCommand_sourceLabel;
	public static String FCBAddNodeCommand_sinkLabel;
	static {
		NLS.initializeMessages(BUNDLE_NAME, FCBStrings.class);
	}
	private FCBStrings() {
	}
}
