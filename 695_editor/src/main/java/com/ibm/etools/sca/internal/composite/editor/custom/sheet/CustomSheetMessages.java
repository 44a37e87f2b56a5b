/*
 * Loads the property sheet's localized strings from a properties bundle into the public static
 * String fields below, once, when the class is first used. Callers read a field directly, for
 * example CustomSheetMessages.SCA_TRUE, and get the text for the current locale. Nothing else is
 * held or computed, and the class cannot be instantiated.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.sheet;

import org.eclipse.osgi.util.NLS;

/** The messages of com.ibm.etools.sca.internal.composite.editor.custom.sheet (messages.properties). */
public class CustomSheetMessages extends NLS {
	/**
	 * Base name the NLS loader looks up, so a messages.properties file and any locale variants
	 * must exist in this package.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.composite.editor.custom.sheet.messages";//$NON-NLS-1$

	/**
	 * Each field's name is its key in the bundle, so renaming a field without its key, or the
	 * reverse, leaves the field without its text. Fields must stay non-final so they can be
	 * assigned reflectively.
	 */
	public static String AddServiceAction_0;
	public static String LABEL_SCA_PROPERTIES_COMPLEX_VALUE;
	public static String LABEL_SCA_PROPERTIES_LITERAL;
	public static String LABEL_SCA_PROPERTIES_MULTI_VALUE;
	public static String SCABaseBindingPropertySection_0;
	public static String SCABaseBindingPropertySection_2;
	public static String SCABaseBindingPropertySection_3;
	public static String SCABaseImplementationPropertySection_7;
	public static String SCABaseInterfacePropertySection_11;
	public static String SCABaseInterfacePropertySection_2;
	public static String SCABaseInterfacePropertySection_9;
	public static String SCABasePropertiesDetailsPropertiesPage_12;
	public static String SCABasePropertiesDetailsPropertiesPage_13;
	public static String SCABasePropertiesDetailsPropertiesPage_14;
	public static String SCABasePropertiesDetailsPropertiesPage_15;
	public static String SCABasePropertiesDetailsPropertiesPage_18;
	public static String SCABasePropertiesDetailsPropertiesPage_20;
	public static String SCABasePropertiesDetailsPropertiesPage_25;
	public static String SCABasePropertiesDetailsPropertiesPage_26;
	public static String SCABasePropertiesDetailsPropertiesPage_27;
	public static String SCABasePropertiesDetailsPropertiesPage_37;
	public static String SCABasePropertiesDetailsPropertiesPage_38;
	public static String SCABasePropertiesDetailsPropertiesPage_40;
	public static String SCABasePropertiesDetailsPropertiesPage_42;
	public static String SCABasePropertiesDetailsPropertiesPage_43;
	public static String SCABasePropertiesDetailsPropertiesPage_45;
	public static String SCABasePropertiesDetailsPropertiesPage_8;
	public static String SCABasePropertiesDetailsPropertiesPage_9;
	public static String SCAComponentPropertySection_0;
	public static String SCAComponentPropertySection_1;
	public static String SCAComponentPropertySection_3;
	public static String SCACompositePropertySection_0;
	public static String SCACoreBasePropertySection_0;
	public static String SCAEditPropertyCompoundRemoveAction_0;
	public static String SCAPropertiesDetailsPropertiesPage_0;
	public static String SCAPropertiesPropertySection_0;
	public static String SCAPropertiesPropertySection_1;
	public static String SCAPropertiesValueDetailsPropertiesPage_0;
	public static String SCAPropertiesValueDetailsPropertiesPage_1;
	public static String SCAPropertiesValueDetailsPropertiesPage_12;
	public static String SCAPropertiesValueDetailsPropertiesPage_13;
	public static String SCAPropertiesValueDetailsPropertiesPage_2;
	public static String SCAPropertiesValueDetailsPropertiesPage_3;
	public static String SCAPropertiesValueDetailsPropertiesPage_5;
	public static String SCAPropertiesValueDetailsPropertiesPage_6;
	public static String SCAPropertiesValueDetailsPropertiesPage_8;
	public static String SCAPropertiesValueDetailsPropertiesPage_9;
	public static String SCAReferencePropertySection_0;
	public static String SCAReferencePropertySection_3;
	public static String SCAServicePropertySection_0;
	public static String SCAServicePropertySection_1;
	public static String SCAServicePropertySection_2;
	public static String SCA_CORE_PROPERTIES_AUTOWIRE;
	public static String SCA_CORE_PROPERTIES_MULTIPLICITY;
	public static String SCA_CORE_PROPERTIES_TARGETNAMESPACE;
	public static String SCA_FALSE;
	public static String SCA_TRUE;
	public static String TEXT_CALLBACK;
	public static String TEXT_CALLBACK_BINDINGS;
	public static String TEXT_IMPLEMENTATION_TYPE;
	public static String TEXT_INTERFACE_TYPE;
	/**
	 * Declaration order has no effect, since NLS matches fields by name; new keys can go anywhere
	 * in this list.
	 */
	public static String ScaUiUtil_Requires;
	public static String ScaUiUtil_PolicySets;

	static {
		// Fills every field in one pass. It runs before any field is read, because a static field
		// access triggers class initialization.
		NLS.initializeMessages(BUNDLE_NAME, CustomSheetMessages.class);
	}

	/**
	 * Private so the class is used only through its static fields.
	 */
	private CustomSheetMessages() {
	}
}
