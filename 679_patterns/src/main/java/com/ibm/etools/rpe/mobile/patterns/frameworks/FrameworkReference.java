package com.ibm.etools.rpe.mobile.patterns.frameworks;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IPath;

/**
 * Framework references represent framework components to be referenced or embedded within a currently analyzed source document
 */
public class FrameworkReference {
	/**
	 * Reference kinds stored in type; the constructors accept any int, so nothing checks that the
	 * value is one of these three.
	 */
	public static final int REFERENCE_TYPE_JS = 0;
	public static final int REFERENCE_TYPE_CSS = 1;
	public static final int REFERENCE_TYPE_SCRIPT = 2;

	private int type;
	private IPath location;
	/**
	 * Starts empty and only grows through addParameter; a repeated key overwrites the earlier
	 * value.
	 */
	private Map<String, String> paramters = new HashMap<String, String>();
	private String inlineContent;

	/**
	 * Instantiates a new framework reference.
	 * 
	 * @param type
	 *            the type of the reference
	 * @param location
	 *            the location
	 */
	public FrameworkReference(int type, IPath location) {
		// Same as the three-argument constructor with no inline content, so getInlineContent
		// returns null until setInlineContent is called.
		this(type, location, null);
	}

	/**
	 * Instantiates a new framework reference.
	 * 
	 * @param type
	 *            the type of the reference
	 * @param location
	 *            the location
	 * @param inlineContent
	 *            the inline content (can be null)
	 */
	public FrameworkReference(int type, IPath location, String inlineContent) {
		this.type = type;
		this.location = location;
		this.inlineContent = inlineContent;
	}

	/**
	 * Adds the parameter.
	 * 
	 * @param key
	 *            the key
	 * @param value
	 *            the value
	 */
	public void addParameter(String key, String value) {
		this.paramters.put(key, value);
	}

	/**
	 * Sets the inline content.
	 * 
	 * @param inlineContent
	 *            the new inline content
	 */
	public void setInlineContent(String inlineContent) {
		this.inlineContent = inlineContent;
	}

	/**
	 * Gets the location.
	 * 
	 * @return the location
	 */
	public IPath getLocation() {
		return location;
	}

	/**
	 * Gets the type.
	 * 
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * Gets the parameters.
	 * 
	 * @return the parameters
	 */
	public Map<String, String> getParamters() {
		// Returns the live map, not a copy, so changes made by a caller are seen by this
		// reference.
		return paramters;
	}

	/**
	 * Gets the inline content.
	 * 
	 * @return the inline content
	 */
	public String getInlineContent() {
		return inlineContent;
	}
}
