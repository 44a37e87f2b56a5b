/*
 * Holds constants shared by the template validators: names of the template and instance property
 * resolvers, the apply and replace validation kinds, and integer codes that validators put into
 * their error statuses.
 */
package com.ibm.etools.iseries.webtools.template.validator;

/**
 * Shared constants for template validators
 */
public interface ITemplateValidatorProperties {

	public static final String Copyright = "(C) Copyright Example Software 2004-2006.  All Rights Reserved."; //$NON-NLS-1$

	public static final String PROPERTY_RESOLVER_TYPE_TEMPLATE = "template";
	public static final String PROPERTY_RESOLVER_TYPE_INSTANCE = "instance";
	
	public static final String VALIDATION_TYPE_APPLY = "apply";
	public static final String VALIDATION_TYPE_REPLACE = "replace";
	
	/*
	 * Validator IDs used as status codes.
	 */
	public static final int VALIDATOR_ID_TILES_TEMPLATE = 100;
	public static final int VALIDATOR_ID_HTML_FORM_IWCL_TEMPLATE  = 110;
	/**
	 * Shares code 110 with the HTML form ID.
	 */
	public static final int VALIDATOR_ID_IWCL_TAGS_IWCL_TEMPLATE  = 110;
	
}
