/*
 * Holds the localized texts used by the extension registries and readers. The static block has the
 * Eclipse NLS utility fill each public static String field from the properties bundle named by
 * BUNDLE_NAME. Each field is matched to a bundle key with the same name, so renaming a field also
 * means renaming its key.
 */
package com.ibm.etools.sca.internal.core.platform.extensions.registry;

import org.eclipse.osgi.util.NLS;

/**
 * Messages used by the SCA Platform interfaces
 */
public class ExtensionsRegistryMessages extends NLS {
	/**
	 * Base name of the properties bundle whose keys must match the field names declared below.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.core.platform.extensions.registry.messages";

	public static String BINDING_TYPE;
	public static String IMPLEMENTATION_TYPE;
	public static String IMPORT_TYPE;
	public static String INTERFACE_TYPE;
	public static String EXPORT_TYPE;
	/**
	 * Bound by ExtensionRegistry with two arguments, the registry label and the extension ID, when
	 * an extension reports itself invalid.
	 */
	public static String INVALID_PLATFORM_EXTENSION;
	public static String DUPLICATE_PLATFORM_EXTENSION;
	public static String MISSING_EXTENSION_ID;
	public static String MISSING_LABEL_ELEMENT;
	public static String MISSING_EXTENSION_NAME;
	public static String MISSING_SERIALIZATION_ELEMENT;
	public static String MISSING_ELEMENT_NAME;
	public static String MISSING_XML_NS_URI;
	public static String MISSING_MODEL_ELEMENT;
	public static String MISSING_MODEL_PREFIX;
	public static String MISSING_MODEL_NS_URI;
	public static String MISSING_MODEL_CLASS_NAME;
	public static String MISSING_MODEL_FACTORY;
	public static String MISSING_LISTENER_CLASS;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ExtensionsRegistryMessages.class);
	}

}
