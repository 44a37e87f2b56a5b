package com.ibm.etools.portlet.event;

/**
 * Standard properties for data models 
 *
 * 
 */
public interface IEventDataModelProperties {

	/** Event description */
	public static final String EVENT_DESCRIPTION = "IEventDataModelProperties.description"; //$NON-NLS-1$
	/** Java class name */
	public static final String JAVA_CLASS = "IEventDataModelProperties.javaClass"; //$NON-NLS-1$
	/** Event name */
	public static final String EVENT_NAME = "IEventDataModelProperties.EventName"; //$NON-NLS-1$
	/** Event Alias Name */
	public static final String EVENT_ALIAS = "IEventDataModelProperties.aliasName";
	/** Event wizard util */
	public static final String Event_WIZARD_UTIL = "IEventDataModelProperties.EventWizardUtil"; //$NON-NLS-1$
	/** Portlet ID */
	public static final String PORTLET_ID = "IEventDataModelProperties.portletID"; //$NON-NLS-1$
	/** Whether the event is received */
	public static final String IS_RECIEVEEVENT = "IEventDataModelProperties.isrecieveEvent"; //$NON-NLS-1$
	
	/**
	 * Keys for the namespace choice of the event.
	 */
	public static final String IS_DEFAULTNAMESPACE="IEventDataModelProperties.isdefaultNamespace"; //$NON-NLS-1$
	
	public static final String IS_CUSTOMNAMESPACE="IEventDataModelProperties.iscustomNamespace"; //$NON-NLS-1$
	
	/**
	 * True when an existing event is edited; prePerformFinish checks for duplicates only then.
	 */
	public static final String IS_EDIT="IEventDataModelProperties.isEdit"; //$NON-NLS-1$
	
	/**
	 * Keys for generating a custom event class and its package, class prefix and superclass.
	 */
	public static final String GENERATE_CUSTOM = "IEventDataModelProperties.generateCustom"; //$NON-NLS-1$
	
	public static final String PACKAGE_PREFIX = "IEventDataModelProperties.packagePrefix"; //$NON-NLS-1$
	
	public static final String CLASS_PREFIX = "IEventDataModelProperties.classPrefix"; //$NON-NLS-1$
	
	public static final String SUPER_CLASS_NAME = "IEventDataModelProperties.superClassName"; //$NON-NLS-1$

	/** The same keys under the property names that the data model provider uses. */
	public static final String description = EVENT_DESCRIPTION;
	public static final String javaClass = JAVA_CLASS;
	public static final String EventName = EVENT_NAME;
	public static final String aliasName = EVENT_ALIAS;
	public static final String EventWizardUtil = Event_WIZARD_UTIL;
	public static final String portletID = PORTLET_ID;
	public static final String isrecieveEvent = IS_RECIEVEEVENT;
	public static final String isdefaultNamespace = IS_DEFAULTNAMESPACE;
	public static final String iscustomNamespace = IS_CUSTOMNAMESPACE;
	public static final String isEdit = IS_EDIT;
	public static final String generateCustom = GENERATE_CUSTOM;
	public static final String packagePrefix = PACKAGE_PREFIX;
	public static final String classPrefix = CLASS_PREFIX;
	public static final String superClassName = SUPER_CLASS_NAME;
}
