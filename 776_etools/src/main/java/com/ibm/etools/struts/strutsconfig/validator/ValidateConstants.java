/*
 * Shared constants for validating struts-config files: an ordered scale of validation levels, a
 * numeric code for each kind of config element, each element's tag name, and the attribute that
 * names each element. The three per-element groups line up by name prefix. For example, FORM_BEAN
 * is 4, its tag is "form-bean" and its naming attribute is "name".
 */
package com.ibm.etools.struts.strutsconfig.validator;

public interface ValidateConstants
{
	/**
	 * Levels run from 0 to 4 in the order field, requirement, duplicate, reference, none, and -1
	 * lies outside that scale.
	 */
	public static final int VALIDATE_UNKNOWN_LEVEL = -1;
	public static final int VALIDATE_FIELD = 0;
	public static final int VALIDATE_REQUIREMENT = 1;
	public static final int VALIDATE_DUPLICATE = 2;
	public static final int VALIDATE_REFERENCE = 3;
	public static final int NO_VALIDATION = 4;
	/**
	 * The upper bound equals NO_VALIDATION, and each start level reuses a level value: full starts
	 * at VALIDATE_FIELD, cross-struts at VALIDATE_DUPLICATE and reference at VALIDATE_REFERENCE.
	 */
	public static final int MAX_LEVEL_FOR_VALIDATE = 4;
	public static final int FULL_VALIDATION_START_LEVEL = 0;
	public static final int CROSS_STRUTS_VALIDATION_START_LEVEL = 2;
	public static final int REFERENCE_VALIDATION_START_LEVEL = 3;

	// constants for struts-config part types
	public static final int UNKNOWN = -1;
	/**
	 * Codes are neither contiguous nor in declaration order (FORM_PROPERTY is 9 but is declared
	 * after CONTROLLER at 10), so they do not work as dense array indexes.
	 */
	public static final int ACTION_MAPPING = 0;
	public static final int DATA_SOURCE = 2;
	public static final int FORM_BEAN = 4;
	public static final int FORWARD = 5;
	public static final int SET_PROPERTY = 6;
	public static final int EXCEPTION = 8;
	public static final int CONTROLLER = 10;
	public static final int FORM_PROPERTY = 9;
	public static final int MESSAGE_RESOURCES = 11;
	public static final int PLUG_IN = 12;

	// constants for the tag values in struts-config files
	public static final String ACTION_MAPPING_STR = "action";
	public static final String DATA_SOURCE_STR = "data-source";
	public static final String FORM_BEAN_STR = "form-bean";
	public static final String FORWARD_STR = "forward";
	public static final String SET_PROPERTY_STR = "set-property";
	public static final String EXCEPTION_STR = "exception";
	public static final String CONTROLLER_STR = "controller";
	public static final String FORM_PROPERTY_STR = "form-property";
	public static final String MESSAGE_RESOURCES_STR = "message-resources";
	public static final String PLUG_IN_STR = "plug-in";

	// attribute names for select tag values in struts-config files
	public static final String ACTION_MAPPING_NAME_ATTR = "path";
	public static final String DATA_SOURCE_NAME_ATTR = "key";
	public static final String FORM_BEAN_NAME_ATTR = "name";
	public static final String FORWARD_NAME_ATTR = "name";
	public static final String SET_PROPERTY_NAME_ATTR = "property";
	public static final String EXCEPTION_NAME_ATTR = "type";
	public static final String CONTROLLER_NAME_ATTR = "className";
	public static final String FORM_PROPERTY_NAME_ATTR = "name";
	public static final String MESSAGE_RESOURCES_NAME_ATTR = "parameter";
	public static final String PLUG_IN_NAME_ATTR = "className";

}
