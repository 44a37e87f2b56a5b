package com.ibm.etools.portlet.wizard.internal.basic;

import com.ibm.etools.portlet.wizard.internal.newportlet.jsr.IJSRPortletCreationDataModelProperties;

/**
 * Property keys for the basic JSR portlet wizard. ADD_FORM_SAMPLE is enabled only while
 * ADD_REQUEST_HANDLER is set, and ADD_PREF_VALIDATOR only while ADD_PREF_HANDLER is set.
 */
public interface IBasicJSRPortletCreationDataModelProperties extends IJSRPortletCreationDataModelProperties{
	/**
	 * 	Include a method in the implementation class to process the Action
	 * Request Phase of the HTML Portlet.
	 * 
	 * Type: BOOLEAN
	 */
	public final static String ADD_REQUEST_HANDLER = "IBasicJSRPortletCreationDataModelProperties.REQ_HANDLER";//$NON-NLS-1$
	
	/**
	 * 	Create a form tag set and a submit/reset button pair in the view page.
	 * 
	 * Type: BOOLEAN
	 */
	public final static String ADD_FORM_SAMPLE = "IBasicJSRPortletCreationDataModelProperties.FORM_SAMPLE";//$NON-NLS-1$
	
	/**
	 * 	Enable this portlet to process Preference-specific actions. If this option is selected, 
	 * an Edit mode will be added to this portlet. 
	 * 
	 * Type: BOOLEAN
	 */
	public static final String ADD_PREF_HANDLER = "IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER";
	
	
	/**
	 * 	Create a Preference Validator class for this portlet. 
	 * 
	 * Type: BOOLEAN
	 */	
	public final static String ADD_PREF_VALIDATOR = "IBasicJSRPortletCreationDataModelProperties.PREF_VAL";//$NON-NLS-1$


	/**
	 * Preference validator class name
	 * 
	 * Type: STRING
	 */
	public static final String PREF_VALIDATOR_CLASS_NAME = "IJSRPortletCreationDataModelProperties.PREF_VAL_NAME"; //$NON-NLS-1$
}
