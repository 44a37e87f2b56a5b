/*
 * Holds the localized strings for the binding UI provider. Each public static String field
 * receives the bundle entry whose key matches its name. The action and the label provider read
 * these fields as plain constants.
 */
package com.ibm.etools.sca.internal.composite.ui.provider.binding;

import org.eclipse.osgi.util.NLS;

public class BindingUIProviderMessages extends NLS {

	private static final String BUNDLE_NAME =
    "com.ibm.etools.sca.internal.composite.ui.provider.binding.messages"; //$NON-NLS-1$
	
	 public static String SCABindingDetailsPropertiesPage_2;
	 public static String SCABindingDetailsPropertiesPage_4;
	 public static String SCAAddBindingAction_0;
	 public static String SCAAddBindingAction_2;
	 public static String SCABindingDetailsPropertiesPage_1;
	 public static String SCABindingDetailsPropertiesPage_3;
	 public static String SCABindingDetailsPropertiesPage_5;
	 public static String SCABindingDetailsPropertiesPage_7;
	 public static String SCABindingDetailsPropertiesPage_8;
	 public static String SCABindingDetailsPropertiesPage_11;
	 public static String TEXT_SCA;

	static {
		// This runs once when the class loads, so every field is filled before any caller reads
		// it. Field names must match bundle keys exactly, because values are assigned by field
		// name.
		NLS.initializeMessages(BUNDLE_NAME, BindingUIProviderMessages.class);
	}
}
