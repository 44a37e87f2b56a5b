package com.ibm.etools.webpage.template.validation;

/**
 * Resolver type names, validation type names and numeric validator ids shared by the validators.
 */
public interface ITemplateValidatorProperties {
	
	/**
	 * Passed to PropertyResolverFactory as the resolverType so the resolver reads an instance or a
	 * template.
	 */
	String PROPERTY_RESOLVER_TYPE_TEMPLATE = "template";
	String PROPERTY_RESOLVER_TYPE_INSTANCE = "instance";
	
	/**
	 * Validation type strings handed through to validate as validationType.
	 */
	String VALIDATION_TYPE_APPLY = "apply";
	String VALIDATION_TYPE_REPLACE = "replace";
	
	/**
	 * Validator ids are spaced by ten, from 110 upward.
	 */
	int VALIDATOR_ID_MISSING_TEMPLATE 				= 110;
	int VALIDATOR_ID_NO_CONTENT_AREA 				= 120;
	int VALIDATOR_ID_SELF_APPLY 					= 130;
	int VALIDATOR_ID_XMLSYNTAX						= 140;
	
	/**
	 * This page or applied template is containing frame tag
	 */
	int VALIDATOR_ID_FRAMESET						= 150;

	/**
	 * doctype of page and template should be the same.
	 */
	int VALIDATOR_ID_DOCTYPE						= 160;
	
	/**
	 * encoding of page and template should be the same.
	 */
	int VALIDATOR_ID_ENCODING						= 170;

	
	/**
	 * tiles template page can not be instance.
	 */
	int VALIDATOR_ID_TILES_TEMPLATE_INSTANCE		= 180;

	/**
	 * instance page and template can not belong to different project.
	 */
	int VALIDATOR_ID_INSTANCE_PROJECT				= 190;
	
	/**
	 * Short.MAX_VALUE * 2 + 1 is 32767 * 2 + 1 = 65535, the largest unsigned 16-bit value, well
	 * above every other id.
	 */
	int VALIDATOR_ID_OLD_CONTRIBUTION				= Short.MAX_VALUE * 2 + 1;

}
