/*
 * Keys and values for reading validator registrations: element and attribute names, type names,
 * and integer type codes.
 */
package com.ibm.etools.webaccessibility.validation;

interface RegistryConstants {

	static final String TAG_VALIDATOR = "validator";
	static final String VALIDATOR_ID = "id";
	static final String VALIDATOR_NAME = "name";
	static final String VALIDATOR_CLASS = "class";
	static final String VALIDATOR_TYPE = "type";

	static final String TYPE_HTML = "HTML";
	static final String TYPE_CSS = "CSS";
	static final String TYPE_STREAM = "STREAM";
	static final String TYPE_RESOURCE = "RESOURCE";
	
	/* ##### Validator Value Type Definition on Create time ##### */

	static final int VALUE_TYPE_UNDEFINED = 0;
	/**
	 * The integer type codes are distinct powers of two; VALUE_TYPE_HTML is the code that the
	 * factories and the HTML operation test for.
	 */
	static final int VALUE_TYPE_HTML = 1;
	static final int VALUE_TYPE_CSS = 2;
	static final int VALUE_TYPE_STREAM = 4;
	static final int VALUE_TYPE_RESOURCE = 8;
	
	static final String EXTENSIONPOINT_ID = "WebAccessibilityValidator";

}
