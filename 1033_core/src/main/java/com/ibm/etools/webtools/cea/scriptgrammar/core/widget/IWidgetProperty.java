package com.ibm.etools.webtools.cea.scriptgrammar.core.widget;

/**
 * One attr element of a widget; every value is read by key through getAttribute.
 */
public interface IWidgetProperty {

	public static final String PATTR_NAME = "name"; //$NON-NLS-1$
	public static final String PATTR_DISPLAY_NAME = "display_name"; //$NON-NLS-1$
	public static final String PATTR_DESCRIPTION = "description"; //$NON-NLS-1$
	public static final String PATTR_SHORT_DESCRIPTION = "short_description"; //$NON-NLS-1$
	/**
	 * The datatype key; its value is expected to be one of the TYPE_ constants below.
	 */
	public static final String PATTR_TYPE = "datatype"; //$NON-NLS-1$
	/**
	 * The TYPE_ constants are values of datatype, not attribute keys, so they must not be passed
	 * to getAttribute.
	 */
	public static final String TYPE_LIST = "list"; //$NON-NLS-1$
	public static final String TYPE_ENUM = "enum"; //$NON-NLS-1$
	public static final String TYPE_HIDDEN = "hidden"; //$NON-NLS-1$
	public static final String TYPE_NUMBER = "number"; //$NON-NLS-1$
	public static final String TYPE_BOOLEAN = "boolean"; //$NON-NLS-1$
	/**
	 * Read as a string; callers decide how to read true or false.
	 */
	public static final String PATTR_REQUIRED = "required"; //$NON-NLS-1$
	public static final String PATTR_ONCHANGE = "onChange"; //$NON-NLS-1$
	public static final String PATTR_DEFAULT = "default"; //$NON-NLS-1$
	public static final String PATTR_CONSTRAINT = "constraint"; //$NON-NLS-1$
	public static final String PATTR_VALUE = "value"; //$NON-NLS-1$
	/**
	 * publish and listen sit next to scope as property keys.
	 */
	public static final String PATTR_SCOPE = "scope"; //$NON-NLS-1$
	public static final String PATTR_PUBLISH = "publish"; //$NON-NLS-1$
	public static final String PATTR_LISTEN = "listen"; //$NON-NLS-1$
	
	/**
	 * return the value of the given attribute in the attr element
	 * 
	 * @return  value of the attribute (null if not found)
	 */
	public String getAttribute(String key);

}
