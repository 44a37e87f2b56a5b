package com.ibm.etools.jsf.webpage.model;

/**
 * The string value doubles as the property key, so it must match what the page models look up.
 */
public interface IJSFDataModelProperties {

	/**
	 * <p><b>Type:</b> Boolean</p>
	 * <p><b>Required:</b> false<p>
	 * <p><b>Default Value:</b> true<p>
	 */	
	public static final String JSF_ENABLED = "IJSFDataModelProperties.JSF_ENABLED";
}
