/*
 * Holds the localized text used by the composite validation rules. When the class loads,
 * NLS.initializeMessages fills each public static String field whose name matches a key in the
 * bundle named by BUNDLE_NAME. Rules return the DESC_ fields as their descriptions. They post the
 * MSG_ fields as marker text, and pass the ones that take a placeholder through bind first.
 */
package com.ibm.etools.sca.internal.composite.core.validation.rules;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Package-qualified base name of the messages properties file. If it is wrong, NLS finds no
	 * keys and the fields get no real text.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.composite.core.validation.rules.messages"; //$NON-NLS-1$

	/**
	 * Field names are the lookup keys, so renaming a field also means renaming its key in the
	 * properties file.
	 */
	public static String DESC_BLANK_REQUIRED_ATTR_RULE;
	public static String MSG_BLANK_REQUIRED_ATTR_RULE;

	public static String DESC_IMPL_FINDER_RULE;

	public static String DESC_IMPL_RESOLVER_RULE;

	public static String DESC_INCLUDE_RESOLVER_RULE;

	public static String DESC_MULTIPLICITY_RULE;
	public static String MSG_MULTIPLICITY_RULE;

	public static String DESC_PROPERTY_NAME_RULE;
	public static String MSG_PROPERTY_NAME_RULE;

	public static String DESC_PROPERTY_TYPE_RULE;
	/**
	 * PropertyTypeRule binds the property name into this message and the next one: this one when
	 * neither attribute is present, the next when both are.
	 */
	public static String MSG_PROPERTY_TYPE_NO_TYPE_OR_ELEMENT;
	public static String MSG_PROPERTY_TYPE_BOTH_TYPE_OR_ELEMENT;

	public static String DESC_REFERENCE_NAME_RULE;
	public static String MSG_REFERENCE_NAME_RULE;
	
	public static String ERR_VALIDATING_RESOURCE;

	public static String DESC_SERVICE_NAME_RULE;
	public static String MSG_SERVICE_NAME_RULE;
	
	public static String MSG_TARGET_NOT_WIRED;

	public static String DESC_UNIQUE_BINDING_RULE;
	public static String MSG_BINDING_DEFAULT_NAME_NOT_UNIQUE;
	public static String MSG_BINDING_NOT_UNIQUE;

	public static String DESC_UNIQUE_BINDING_TYPE_RULE;
	public static String MSG_BINDING_TYPE_NOT_UNIQUE;
	public static String MSG_COMPONENT_PROPERTY_NOT_UNIQUE;
	public static String DESC_COMPONENT_PROPERTY_NOT_UNIQUE;

	public static String DESC_UNIQUE_PROPERTY_RULE;
	public static String MSG_UNIQUE_PROPERTY_RULE;

	public static String DESC_UNIQUE_COMPONENT_REFERENCE_RULE;
	public static String MSG_COMPONENT_REFERENCE_NOT_UNIQUE;

	public static String DESC_UNIQUE_COMPONENT_RULE;
	public static String MSG_COMPONENT_NOT_UNIQUE;
	
	public static String DESC_UNIQUE_COMPONENT_SERVICE_RULE;
	public static String MSG_COMPONENT_SERVICE_NOT_UNIQUE;
	
	public static String DESC_UNIQUE_REFERENCE_RULE;
	public static String MSG_REFERENCE_NOT_UNIQUE;
	
	public static String DESC_UNIQUE_SERVICE_RULE;
	public static String MSG_SERVICE_NOT_UNIQUE;
	
	public static String MSG_UNKNOWN_ELEMENT;
	/**
	 * Every message field listed here is filled by the same static initializer. Adding a field
	 * needs only a matching key.
	 */
	public static String MSG_COMPONENT_WITH_NO_IMPL;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
