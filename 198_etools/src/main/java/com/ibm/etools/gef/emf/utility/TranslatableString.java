package com.ibm.etools.gef.emf.utility;

/**
 * A string whose text is the value of a key in a properties bundle: bundleName is the bundle's
 * path (a flow's URI without extension, or a bundle base name), pluginId the plug-in holding it.
 */
public interface TranslatableString extends AbstractString {

	/** The bundle named by bundleName, or null when it cannot be read. */
	java.util.ResourceBundle getBundle();

	String getKey();

	void setKey(String value);

	String getBundleName();

	void setBundleName(String value);

	String getPluginId();

	void setPluginId(String value);
}
