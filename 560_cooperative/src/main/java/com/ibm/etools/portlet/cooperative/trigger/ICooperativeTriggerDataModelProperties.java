package com.ibm.etools.portlet.cooperative.trigger;

/**
 * Data model properties for the insert trigger action wizard
 */
public interface ICooperativeTriggerDataModelProperties 
{
	/** The property name for adding a new form from an existing source action */
	public static final String FORM = "ICooperativeTriggerDataModelProperties.form"; //$NON-NLS-1$
	/** The property name for adding a new link from an existing source action */
	public static final String LINK = "ICooperativeTriggerDataModelProperties.link"; //$NON-NLS-1$
	/** The property name used to define property parameter to use for the add property */
	public static final String PROPERTY_PARAM = "ICooperativeTriggerDataModelProperties.propertyParam"; //$NON-NLS-1$
	/** The property name used to define action value for which property must be 'sent' */
	public static final String ACTION_VALUE = "ICooperativeTriggerDataModelProperties.actionValue"; //$NON-NLS-1$
	/** The property name or additional parameter utilities class */
	public static final String C2A_WIZARD_UTIL = "ICooperativeTriggerDataModelProperties.c2aWizardUtil"; //$NON-NLS-1$
	/** The property name used to define portlet id for which property must be 'sent' */
	public static final String PORTLET_ID = "ICooperativeTriggerDataModelProperties.portletId"; //$NON-NLS-1$
	/** The property name used to define default value for property */
	public static final String VALUE = "ICooperativeTriggerDataModelProperties.value"; //$NON-NLS-1$

}
