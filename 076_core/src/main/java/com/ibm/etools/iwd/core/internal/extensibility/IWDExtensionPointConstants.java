package com.ibm.etools.iwd.core.internal.extensibility;

/**
 * Provides constants for the IWD extension points.
 * 
 */
public class IWDExtensionPointConstants {
	/**
	 * The "id" XML attribute.
	 */
	public static final String IWD_EP_ID = "id";
	/**
	 * The "name" XML attribute
	 */
	public static final String IWD_EP_NAME = "name";

	/**
	 * The "class" XML attribute.
	 */
	public static final String IWD_EP_CLASS = "class";

	/**
	 * The "description" XML attribute for IWD types.
	 */
	public static final String IWD_EP_DESCRIPTION = "description";

	/**
	 * The "version" XML attribute for IWD types.
	 */
	public static final String IWD_EP_VERSION = "version";

	/**
	 * The "iwdTypeID" XML attribute.
	 */
	public static final String IWD_EP_IWD_TYPE_ID = "iwdTypeID";

	/**
	 * Extension point id for swizzling providers, and the attribute on it that names the artifact
	 * path.
	 */
	public static final String SWIZZLE_PLUGIN_ID = "com.ibm.etools.iwd.core.swizzlingProvider";
	public static final String SWIZZLE_ARTIFACT_PATH = "artifactPath";
}
