package com.ibm.etools.mft.pattern.capture.annotation.ui;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the pattern annotation UI, read from messages.properties beside this class: the properties
 * action's label and the section titles and empty-list notes of the annotation figure.
 */
public final class AnnotationUIMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.pattern.capture.annotation.ui.messages"; //$NON-NLS-1$

	public static String action_select_target_properties;
	public static String user_defined_properties;
	public static String promoted_properties;
	public static String no_user_defined_promoted_properties;
	public static String no_node_properties;

	static {
		NLS.initializeMessages(BUNDLE_NAME, AnnotationUIMessages.class);
	}

	private AnnotationUIMessages() {
	}
}
