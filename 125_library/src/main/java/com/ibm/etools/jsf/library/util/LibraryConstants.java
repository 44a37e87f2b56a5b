/*
 * Holds string constants that the library code compares against or writes out. It declares no
 * methods. The groups are: the library type, OPTION_ names for kinds of option values, the element
 * and attribute names of the tag definition format, drop intents, compatibility identifiers, and
 * icon element names. Every value is a string literal assigned to a static final field, so Java
 * inlines it into each class that uses it, and changing a value means recompiling those classes.
 */
package com.ibm.etools.jsf.library.util;

/*
 * Class to hold common string constants 
 * 
 * */
public interface LibraryConstants {

	/**
	 * Library type name, in upper case unlike the lower-case values below.
	 */
	public static final String LIBRARY_TYPE = "JSF"; //$NON-NLS-1$
	
	/**
	 * Option kinds. The values are lower case with underscores, but a field name does not always
	 * spell out its value: for example OPTION_CURRENCY_CODE is currency and OPTION_NUMBER_PATTERN
	 * is number.
	 */
	public static final String OPTION_ACTION = "action"; //$NON-NLS-1$
	public static final String OPTION_ACCESSKEY = "accesskey"; //$NON-NLS-1$
	public static final String OPTION_BOOLEAN = "boolean"; //$NON-NLS-1$
	public static final String OPTION_CHARACTER = "char"; //$NON-NLS-1$
	public static final String OPTION_COLOR = "color"; //$NON-NLS-1$
	public static final String OPTION_COMPONENT_BINDING = "component_binding"; //$NON-NLS-1$	
	public static final String OPTION_COMPONENT_ID = "component_id"; //$NON-NLS-1$
	public static final String OPTION_CONTENT = "content"; //$NON-NLS-1$
	public static final String OPTION_CSS_CLASS = "css_class"; //$NON-NLS-1$
	public static final String OPTION_CSS_ID = "css_id"; //$NON-NLS-1$
	public static final String OPTION_CSSSIZE = "css_size"; //$NON-NLS-1$
	public static final String OPTION_CSS_STYLE = "css_style"; //$NON-NLS-1$
	public static final String OPTION_CURRENCY_CODE = "currency"; //$NON-NLS-1$
	public static final String OPTION_DATETIMEPATTERN = "date_time"; //$NON-NLS-1$
	public static final String OPTION_DOUBLE = "double"; //$NON-NLS-1$
	public static final String OPTION_ENUM = "enum"; //$NON-NLS-1$
	/**
	 * Both faces-config identifiers store short values, converter_id and validator_id.
	 */
	public static final String OPTION_FACESCONFIGCONVERTERIDTYPE = "converter_id"; //$NON-NLS-1$
	public static final String OPTION_FACESCONFIGVALIDATORID = "validator_id"; //$NON-NLS-1$
	public static final String OPTION_FOR = "for"; //$NON-NLS-1$
	public static final String OPTION_INTEGER = "integer"; //$NON-NLS-1$
	public static final String OPTION_JAVA_CLASS = "java_class"; //$NON-NLS-1$
	/**
	 * Unlike most option values these have no underscore: javaevent here and accesskey above.
	 */
	public static final String OPTION_JAVA_EVENT = "javaevent"; //$NON-NLS-1$
	public static final String OPTION_LANGUAGE_CODE = "language"; //$NON-NLS-1$
	public static final String OPTION_LENGTH = "length"; //$NON-NLS-1$
	public static final String OPTION_LINK = "link"; //$NON-NLS-1$
	public static final String OPTION_LOCALE = "locale"; //$NON-NLS-1$
	public static final String OPTION_LONG = "long"; //$NON-NLS-1$
	public static final String OPTION_METHOD_BINDING = "method_binding"; //$NON-NLS-1$
	public static final String OPTION_NUMBER_PATTERN = "number"; //$NON-NLS-1$
	public static final String OPTION_RELATIVE_PATH = "relative_path"; //$NON-NLS-1$
	public static final String OPTION_RESOURCE_BUNDLE = "resource_bundle"; //$NON-NLS-1$
	public static final String OPTION_SCRIPT = "script"; //$NON-NLS-1$
	public static final String OPTION_STRING = "string"; //$NON-NLS-1$
	public static final String OPTION_STRING_LIST = "string_list"; //$NON-NLS-1$
	public static final String OPTION_TIMEZONE = "timezone"; //$NON-NLS-1$
	/**
	 * Same value as URI below, so a string comparison cannot tell these two constants apart.
	 */
	public static final String OPTION_URI = "uri"; //$NON-NLS-1$
	public static final String OPTION_VALUEBINDING = "value_binding"; //$NON-NLS-1$
	public static final String OPTION_VALUE = "value"; //$NON-NLS-1$
	public static final String OPTION_VAR = "var";					//$NON-NLS-1$
	public static final String OPTION_WEBPATH = "web_path"; //$NON-NLS-1$

		
	// includes every tag, attribute, etc. defined in the *.tag xml schema 
	public static final String TRUE = "true"; //$NON-NLS-1$
	/**
	 * Element and attribute names of the tag definition format use hyphens where the option values
	 * use underscores.
	 */
	public static final String TAGLIB_URI = "taglib-uri"; //$NON-NLS-1$
	public static final String DESCRIPTION = "description"; //$NON-NLS-1$
	public static final String NAME = "name"; //$NON-NLS-1$
	public static final String ID = "id"; //$NON-NLS-1$
	public static final String PATTERN = "pattern"; //$NON-NLS-1$
	public static final String WRAPPER_PATTERN = "wrapper-pattern"; //$NON-NLS-1$
	/**
	 * The iterative names pair with the wrapper names above, as a pattern plus its required libs.
	 */
	public static final String ITERATIVE_PATTERN = "iterative-pattern"; //$NON-NLS-1$
	public static final String TARGET_PATH = "target-path"; //$NON-NLS-1$
	public static final String PROPERTY_TEMPLATE = "property-template"; //$NON-NLS-1$
	public static final String ITERATIVE_TEMPLATE = "iterative-template"; //$NON-NLS-1$
	public static final String DATA_TYPE = "data-type"; //$NON-NLS-1$
	public static final String INPUT = "input"; //$NON-NLS-1$
	public static final String DEFAULT = "default"; //$NON-NLS-1$
	public static final String ENABLED = "enabled"; //$NON-NLS-1$
	public static final String REQUIRED_LIBS = "required-libs"; //$NON-NLS-1$
	public static final String WRAPPER_REQUIRED_LIBS = "wrapper-required-libs"; //$NON-NLS-1$
	public static final String ITERATIVE_REQUIRED_LIBS = "iterative-required-libs"; //$NON-NLS-1$
	/**
	 * Singular entry name used inside the required-libs lists above.
	 */
	public static final String LIB = "lib"; //$NON-NLS-1$
	public static final String PREFIX = "prefix"; //$NON-NLS-1$
	public static final String URI = "uri"; //$NON-NLS-1$
	
	/**
	 * Drop intent values: bind, insert, or both together.
	 */
	public static final String DROPINTENT_BIND = "bind"; //$NON-NLS-1$
	public static final String DROPINTENT_BOTH = "both"; //$NON-NLS-1$
	public static final String DROPINTENT_INSERT = "insert"; //$NON-NLS-1$
	public static final String CHILD_TAGS_TEMPLATE = "child-tags";  //$NON-NLS-1$
	
	/**
	 * Plural container name followed by its singular entry name; type is the attribute holding
	 * each entry's type.
	 */
	public static final String ATTRIBUTES  = "attributes"; //$NON-NLS-1$
	public static final String ATTRIBUTE   = "attribute";	  //$NON-NLS-1$
	public static final String ATTRIBUTE_TYPE = "type";  //$NON-NLS-1$

	
	
	/** Compatibility with old JSF library format */
	public static final String OLD_FACES_LIBRARY_NATURE_ID = "com.ibm.etools.jsf.library.FacesLibraryNature"; //$NON-NLS-1$
	/**
	 * Stored without a leading dot, so a file name built from it needs the dot added, as in
	 * mylib.jld.
	 */
	public static final String DEFAULT_LIBRARY_FILE_EXTENSION = "jld"; //$NON-NLS-1$

	/**
	 * Icon element names, hyphenated like the tag definition names.
	 */
	public static final String LARGEICON = "large-icon"; //$NON-NLS-1$
	public static final String SMALLICON = "small-icon"; //$NON-NLS-1$
}
