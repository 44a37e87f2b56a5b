package com.ibm.etools.portlet.validation.references.internal;

/**
 * Constants used by portlet
 **/
public interface PortletXMLConstants {

	/**
	 * portlet.xml file
	 * 
	 */
	public static final String PORTLET_XML_FILE = "portlet.xml.file"; //$NON-NLS-1$
	/**
	 * reference to java class from portletmodel
	 * 
	 */
	public static final String TYPE_PORTLET_CLASS_RESOURCE = "portlet.class.link"; //$NON-NLS-1$

	/**
	 * Link type for the preferences-validator class nested under portlet-preferences.
	 */
	public static final String TYPE_PORTLET_PREFERENCE_VALIDATOR_CLASS_RESOURCE = "portlet.preferencevalidatorclass.link"; //$NON-NLS-1$

	/**
	 * reference to JDT type component
	 * 
	 */
	public static final String REFTYPE_JDTTYPE = "javaee.javatype.nodeid"; //$NON-NLS-1$

	/**
	 * Parameter key that carries the Java type name for a JDT type reference.
	 */
	public static final String PARAM_TYPE_HANDLE = "typeName"; //$NON-NLS-1$

	/**
	 * portlet resource bundle to properties file
	 * 
	 */
	public static final String TYPE_PORTLET_RESOURCE_BUNDLE_RESOURCE = "portlet.resourcebundle.link"; //$NON-NLS-1$

	/**
	 * reference to itself
	 * 
	 */
	public static final String TYPE_PORTLET_XML_FILELINK = "portlet.portletxml.filelink"; //$NON-NLS-1$

	/**
	 * link to java class for event type
	 * 
	 */
	public static final String TYPE_PORTLET_EVENT_CLASS_LINK = "portlet.eventclass.link"; //$NON-NLS-1$

	/**
	 * link to java class for filter
	 * 
	 */
	public static final String TYPE_PORTLET_FILTER_CLASS_LINK = "portlet.filterclass.link"; //$NON-NLS-1$

}
