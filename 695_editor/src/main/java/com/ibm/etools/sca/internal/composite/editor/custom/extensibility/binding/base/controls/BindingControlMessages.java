/*
 * Holds the package's user-visible strings as public static fields that NLS fills from a
 * properties bundle when the class loads.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls;

import org.eclipse.osgi.util.NLS;

/** The messages of com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls (messages.properties). */
public class BindingControlMessages extends NLS {
	/**
	 * The base name has no .properties suffix; NLS finds locale-specific variants of it.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls.messages";//$NON-NLS-1$

	public static String SCABindingDetailsPropertiesPage_0;
	public static String SCABindingDetailsPropertiesPage_1;
	public static String SCABindingDetailsPropertiesPage_11;
	public static String SCABindingDetailsPropertiesPage_3;
	public static String SCABindingDetailsPropertiesPage_5;
	public static String SCABindingDetailsPropertiesPage_7;
	public static String SCABindingDetailsPropertiesPage_8;
	public static String bind;

	static {
		// NLS sets each public static String field to the value of the bundle key with the same
		// name, so a field name must match its key exactly.
		NLS.initializeMessages(BUNDLE_NAME, BindingControlMessages.class);
	}

	private BindingControlMessages() {
	}
}
