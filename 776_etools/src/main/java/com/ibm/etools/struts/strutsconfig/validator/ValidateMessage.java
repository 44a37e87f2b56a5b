/*
 * A catalog of struts-config validation messages, written as a fixed set of constant instances of
 * an abstract class. Each constant pairs message text from ResourceHandler with a validation group
 * from ValidateConstants and an Eclipse marker severity. Each constant also overrides getInserts
 * to choose which of its four arguments become the message inserts, and in what order: the config
 * part, the attribute name, the attribute value and an expected value. Callers read the text,
 * group and severity through the getters and build the inserts for each finding, and the two
 * static helpers name a part through StrutsConfigPartsUtil.
 */
package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.ecore.EObject;

public abstract class ValidateMessage
{
	/**
	 * The extends-related messages pass the attribute value first and the expected value second,
	 * and report field-level errors.
	 */
	public static final ValidateMessage EXTENDS_ATTRIBUTE_DIRECTLY_CYCLIC = 
	new ValidateMessage(ResourceHandler.scValidation_extends_attribute_directly_cyclic,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR)  {
	public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
		return new String[]{attrValue,expectedValue};
	}};
	
	public static final ValidateMessage EXTENDS_ATTRIBUTE_INDIRECTLY_CYCLIC =
    new ValidateMessage(ResourceHandler.scValidation_extends_attribute_indirectly_cyclic,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR)  {
    public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
        return new String[]{attrValue,expectedValue};
    }};
    
	public static final ValidateMessage EXTENDS_ATTRIBUTE_DOES_NOT_EXIST =
	new ValidateMessage(ResourceHandler.scValidation_extends_attribute_does_not_exist,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) {
	public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
		return new String[]{attrValue,expectedValue};
	}}; 
  
	/**
	 * A requirement-group warning whose only insert is the attribute name; the other three
	 * arguments are ignored.
	 */
	public static final ValidateMessage INVALID_AM_MISSING_NAME =
	new ValidateMessage(ResourceHandler.scValidation_actionMapping_invalid_attributes,ValidateConstants.VALIDATE_REQUIREMENT,IMarker.SEVERITY_WARNING) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attribute};
  }};
  
	/**
	 * Only this constant and DUPLICATE read the part itself. Here the single insert is the part's
	 * unique name, so the attribute arguments do not affect the result.
	 */
	public static final ValidateMessage INVALID_AM_ONE_OF_INC =
	new ValidateMessage(ResourceHandler.scValidation_actionMapping_invalid_includeForwardType,ValidateConstants.VALIDATE_REQUIREMENT,IMarker.SEVERITY_WARNING) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{getPartName(part)};
  }};
  
	public static final ValidateMessage INVALID_AM_PATH =
	new ValidateMessage(ResourceHandler.scValidation_actionMapping_invalid_path_invalid,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attrValue};
  }};
  
	/**
	 * Constants that return EMPTY_STRING_ARRY supply no inserts, whatever arguments are passed.
	 */
	public static final ValidateMessage INVALID_AM_SLASH =
	new ValidateMessage(ResourceHandler.scValidation_actionMapping_invalid_path_slash,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return EMPTY_STRING_ARRY;
  }};
  
	/**
	 * This belongs to the duplicate group rather than the field group, so its group value is 2,
	 * not 0.
	 */
	public static final ValidateMessage INVALID_AM_UNKNOWN =
	new ValidateMessage(ResourceHandler.scValidation_actionMapping_invalid_multiUnknownDefined,ValidateConstants.VALIDATE_DUPLICATE,IMarker.SEVERITY_WARNING) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return EMPTY_STRING_ARRY;
  }};
  
	/**
	 * Ignores every argument and always supplies the same single fixed insert.
	 */
	public static final ValidateMessage INVALID_AM_WILDCARD_PATH =
	new ValidateMessage(ResourceHandler.scValidation_actionMapping_invalid_wildcard_path_invalid,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{"9"};
  }};
  
	public static final ValidateMessage INVALID_BEANNAME =
	new ValidateMessage(ResourceHandler.scValidation_invalid_beanName,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_WARNING) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attrValue};
  }};
  
	public static final ValidateMessage INVALID_CANCELLABLE =
	new ValidateMessage(ResourceHandler.scValidation_invalid_cancellable_warning,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_WARNING) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return EMPTY_STRING_ARRY;
  }};
  
	/**
	 * Returns two inserts in attribute-then-value order: with attribute "type" and attrValue
	 * "com.example.MyAction" it returns {"type", "com.example.MyAction"}.
	 */
	public static final ValidateMessage INVALID_CLASSNAME =
	new ValidateMessage(ResourceHandler.scValidation_invalid_className_valid,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attribute,attrValue};
  }};
  
	public static final ValidateMessage INVALID_CONTEXT_RELATIVE_W_MODULE =
	new ValidateMessage(ResourceHandler.scValidation_invalid_context_relative_w_module_warning,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_WARNING) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return EMPTY_STRING_ARRY;
  }};
  
	public static final ValidateMessage INVALID_CTRL_FILESIZE =
	new ValidateMessage(ResourceHandler.scValidation_controller_filesize,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attrValue};
  }};
  
	public static final ValidateMessage INVALID_CTRL_PATTERN =
	new ValidateMessage(ResourceHandler.scValidation_controller_pattern,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_WARNING) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return EMPTY_STRING_ARRY;
  }};
  
	/**
	 * Only the attribute name is inserted, because the offending value is the empty string itself.
	 */
	public static final ValidateMessage INVALID_EMPTY_STRING_VALUE_USED =
	new ValidateMessage(ResourceHandler.scValidation_empty_string_value_used,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attribute};
  }};
  
	public static final ValidateMessage INVALID_FB_FORMPROP =
	new ValidateMessage(ResourceHandler.scValidation_formbean_invalid_formProperty,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_WARNING) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attrValue};
  }};
  
	public static final ValidateMessage INVALID_FORWAD_PATH =
	new ValidateMessage(ResourceHandler.scValidation_forward_invalid_path,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attrValue};
  }};
  
	/**
	 * INVALID_IMPLEMENT and INVALID_SUBCLASS insert the offending value and then expectedValue:
	 * value "a.B" with expected "x.Base" gives {"a.B", "x.Base"}.
	 */
	public static final ValidateMessage INVALID_IMPLEMENT =
	new ValidateMessage(ResourceHandler.scValidation_invalid_className_implement,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attrValue,expectedValue};
  }};
  
	public static final ValidateMessage INVALID_INTEGER =
	new ValidateMessage(ResourceHandler.scValidation_invalid_integer,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attribute};
  }};
  
	public static final ValidateMessage INVALID_JAVA_IDENTIFIER_USED =
	new ValidateMessage(ResourceHandler.scValidation_invalid_java_identifier_used,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attribute,attrValue};
  }};
  
	public static final ValidateMessage INVALID_PROPERTY_AND_KEY_DEFINED =
	new ValidateMessage(ResourceHandler.scValidation_invalid_prop_and_key_defined,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return EMPTY_STRING_ARRY;
  }};
  
	public static final ValidateMessage INVALID_PROPNAME =
	new ValidateMessage(ResourceHandler.scValidation_invalid_propName,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attrValue};
  }};
  
	public static final ValidateMessage INVALID_SUBCLASS =
	new ValidateMessage(ResourceHandler.scValidation_invalid_className_subclass,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attrValue,expectedValue};
  }};
  
	/**
	 * The three token messages insert the attribute name and expectedValue, skipping attrValue.
	 */
	public static final ValidateMessage INVALID_TOKEN_IN_AM_ATTRIBUTE =
	new ValidateMessage(ResourceHandler.scValidation_actionMapping_invalid_token_in_attribute,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attribute,expectedValue};
  }};
  
	public static final ValidateMessage INVALID_TOKEN_IN_FORWARD_ATTRIBUTE =
	new ValidateMessage(ResourceHandler.scValidation_forward_invalid_token_in_attribute,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attribute,expectedValue};
  }};
  
	public static final ValidateMessage INVALID_TOKEN_IN_SET_PROPERTY_ATTRIBUTE =
	new ValidateMessage(ResourceHandler.scValidation_setproperty_invalid_token_in_attribute,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attribute,expectedValue};
  }};
  
	public static final ValidateMessage INVALID_TOKENIZED_BEANNAME =
	new ValidateMessage(ResourceHandler.scValidation_invalid_tokenized_beanName,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_WARNING) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attribute,attrValue};
  }};
  
	/**
	 * The only constant with three inserts, in the order attribute, value, expected value.
	 */
	public static final ValidateMessage INVALID_TOKENIZED_SUBCLASS =
	new ValidateMessage(ResourceHandler.scValidation_invalid_tokenized_className_subclass,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attribute,attrValue,expectedValue};
  }};
  
	public static final ValidateMessage MODULE_DOES_NOT_EXIST =
	new ValidateMessage(ResourceHandler.scValidation_module_does_not_exist_error,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return new String[]{attrValue};
  }};
  
	public static final ValidateMessage MODULE_DOES_NOT_START_WITH_SLASH =
	new ValidateMessage(ResourceHandler.scValidation_module_does_not_start_with_slash_error,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_ERROR) { 
  public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
    return EMPTY_STRING_ARRY;
  }};
  
	/**
	 * Unlike the token errors above, this token case is reported as a warning, and it inserts only
	 * the attribute name.
	 */
	public static final ValidateMessage USE_OF_TOKEN_IN_AM_ATTRIBUTE_WITH_NO_WILDCARD =
	new ValidateMessage(ResourceHandler.scValidation_attribute_uses_token_with_no_wildcards_in_action,ValidateConstants.VALIDATE_FIELD,IMarker.SEVERITY_WARNING) { 
    public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue){
        return new String[]{attribute};
    }};

  /**
   * A duplicate-group warning whose inserts both come from the part: its type string first, then
   * its unique name. The attribute arguments are ignored, so any values may be passed for them.
   */
  public static final ValidateMessage DUPLICATE =
    new ValidateMessage(ResourceHandler.scValidation_duplicate_definition,ValidateConstants.VALIDATE_DUPLICATE,IMarker.SEVERITY_WARNING) {
    public String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue) {
      return new String[]{getPartType(part), getPartName(part)};
    }
  };
    
  /**
   * Builds the insert array for one finding. Each constant picks the arguments it reads and their
   * order, and arguments it does not read never affect the result.
   */
  public abstract String[] getInserts(EObject part, String attribute, String attrValue, String expectedValue);
	
	/**
	 * Because this field is declared after the constants, it is still null during their creation.
	 * It is safe only because getInserts runs after class initialization completes.
	 */
	private final static String[] EMPTY_STRING_ARRY = new String[0];
	/**
	 * The message, group and severity fields are set once by the constructor and never reassigned.
	 */
	private String message;
	private int validationGroup;
	private int iMarkerSeverity;
	
	/**
	 * Private, so instances come only from the constants in this class, each an anonymous subclass
	 * supplying getInserts.
	 */
	private ValidateMessage(String message,int validateGroup,int severity) {
		this.validationGroup = validateGroup;
		this.iMarkerSeverity = severity;
		this.message = message;
	}
	public String getMessage() {
		return message;
	}
	/**
	 * Holds a ValidateConstants level. The constants here use only VALIDATE_FIELD,
	 * VALIDATE_REQUIREMENT and VALIDATE_DUPLICATE.
	 */
	public int getValidationGroup() {
		return validationGroup;
	}
	/**
	 * Each constant here uses either IMarker.SEVERITY_ERROR or IMarker.SEVERITY_WARNING.
	 */
	public int getIMarkerSeverity() {
		return iMarkerSeverity;
	}

	/**
	 * Delegates to StrutsConfigPartsUtil.getUniqueName. It is used by INVALID_AM_ONE_OF_INC and
	 * DUPLICATE.
	 */
	private static String getPartName(EObject part) {
    	return StrutsConfigPartsUtil.getUniqueName(part);
	}

	/**
	 * Delegates to StrutsConfigPartsUtil.getPartTypeString. It is used only by DUPLICATE.
	 */
	private static String getPartType(EObject part) {
		return StrutsConfigPartsUtil.getPartTypeString(part);
	}
}
