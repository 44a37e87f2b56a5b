package com.ibm.etools.msg.coremodel.resource.mxsd;

/**
 * Constants for processing XSDAnnotation markup including WMQI_APPINFO,
 * WMQI_DOCUMENTATION and WMQI_APPINFO_LOGICAL.
 */
public interface IXSDAnnotationConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Appinfo lookup and creation in MXSDAppInfoHelper use only this source, and removeWMQIAppInfo
	 * strips only annotations with this source.
	 */
	public static final String APPINFO_SOURCE = "WMQI_APPINFO";//$NON-NLS-1$

	public static final String DOCUMENTATION_SOURCE = "WMQI_DOCUMENTATION";//$NON-NLS-1$

	public static final String LOGICAL_APPINFO_SOURCE = "WMQI_APPINFO_LOGICAL";//$NON-NLS-1$

	// This tag stores the maxOccurs and minOccurs attributes on a node.
	public static final String ELEMENT_APPINFO = "elemAppInfo";//$NON-NLS-1$

	public static final String ELEMENT_APPINFO_ATTR_MIN_OCCURS = "minOccurs";//$NON-NLS-1$

	public static final String ELEMENT_APPINFO_ATTR_MAX_OCCURS = "maxOccurs";//$NON-NLS-1$

	public static final String ADVISORY_APPINFO_SOURCE = "WMQI_APPINFO_ADVISORY";//$NON-NLS-1$

	// This tag stores the min/max properties on a node.
	public static final String ELEMENT_ADVISORY_APPINFO = "elemAppInfo";//$NON-NLS-1$

	public static final String ELEMENT_ADVISORY_APPINFO_ATTR_MIN_INCLUSIVE = "minInclusive";//$NON-NLS-1$

	public static final String ELEMENT_ADVISORY_APPINFO_ATTR_MIN_EXCLUSIVE = "minExclusive";//$NON-NLS-1$

	public static final String ELEMENT_ADVISORY_APPINFO_ATTR_MAX_INCLUSIVE = "maxInclusive";//$NON-NLS-1$

	public static final String ELEMENT_ADVISORY_APPINFO_ATTR_MAX_EXCLUSIVE = "maxExclusive";//$NON-NLS-1$

	/**
	 * Indicates the source of the annotation information from the WSAD IE.
	 */
	public final static String WSADIE_APPINFO = "http://www.wsadie.com/appinfo";//$NON-NLS-1$

	/**
	 * The name of the element that specifies the name of the "depending on"
	 * element.
	 */
	public final static String WSADIE_APPINFO_DEPENDING_ON = "dependingOn";//$NON-NLS-1$

	/**
	 * The name of the element that contains all "level-88-only" info specified
	 * from the WSAD IE.
	 */
	public final static String WSADIE_APPINFO_LEVEL88 = "level88";//$NON-NLS-1$

	/**
	 * The name of the element that contains all "initial-value-only" info from
	 * the WSADIE.
	 */
	public final static String WSADIE_APPINFO_INITIAL_VALUE = "initialValue";//$NON-NLS-1$

	/**
	 * The name of the "kind" attribute of the initial value element.
	 */
	public final static String WSADIE_APPINFO_INITIAL_VALUE_ATTR_KIND = "kind";//$NON-NLS-1$

	/**
	 * The name of the "value" attribute of the initial value element.
	 */
	public final static String WSADIE_APPINFO_INITIAL_VALUE_ATTR_VALUE = "value";//$NON-NLS-1$
}
