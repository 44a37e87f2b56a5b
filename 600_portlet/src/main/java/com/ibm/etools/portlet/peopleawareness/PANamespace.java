package com.ibm.etools.portlet.peopleawareness;

/**
 * A util class to store PersonAwareness name space constants.
 * 
 *  
 */
public interface PANamespace {
	/**
	 * the uri used in the jsp file
	 */
	public static final String PA_URI = "/WEB-INF/tld/people.tld"; //$NON-NLS-1$

	/**
	 * URI used instead of PA_URI when the page is a JSF page; the tag builder registers it with
	 * the "pa" prefix.
	 */
	public static final String JSF_PA_URI = "http://www.ibm.com/jsf/portlet_person";
	public static final String PA_TAG_PREFIX = "pa"; //$NON-NLS-1$

	public static final String ATTR_NAME_VALUE = "value"; //$NON-NLS-1$

	public static final String ATTR_NAME_VALUETYPE = "valueType"; //$NON-NLS-1$

	/**
	 * Attribute names here must match the tag attributes the attribute page edits.
	 */
	public static final String ATTR_NAME_DISPLAYNAME="displayName";
	public static final String ATTR_VALUE_TRUE = "true"; //$NON-NLS-1$

	public static final String ATTR_VALUE_FALSE = "false"; //$NON-NLS-1$

	public interface ElementName {

		/** person */
		static final String PERSON = "person"; //$NON-NLS-1$
	}
}
