package com.ibm.etools.portlet.wizard.ibm.ext;

/**
 * A utility class providing method for determinig names of artifacts related to
 * the basic portlet.
 * 
 * 
 */
public class BasicPortletNamingConventions {

	/**
	 * Every name here is the class name plus a fixed suffix, so portlets with different class
	 * names get different form and parameter names.
	 */
	public static String getViewFormSubmitButtonName(String className) {
		return className + "FormSubmit"; //$NON-NLS-1$
	}

	public static String getViewFormTextInputName(String className) {
		return className + "FormText"; //$NON-NLS-1$
	}

	public static String getEditFormSubmitButtonName(String className) {
		return className + "EditSubmit"; //$NON-NLS-1$
	}

	public static String getEditFormTextInputName(String className) {
		return className + "EditText"; //$NON-NLS-1$
	}

	/**
	 * The leading dot is kept in the key, e.g. "Foo" gives ".FooEditKey".
	 */
	public static String getEditFormParamName(String className) {
		return new StringBuilder()
				.append(".") //$NON-NLS-1$
				.append(className).append("EditKey").toString(); //$NON-NLS-1$
	}

	public static String getConfigFormSubmitButtonName(String className) {
		return className + "ConfigSubmit"; //$NON-NLS-1$
	}

	public static String getConfigFormTextInputName(String className) {
		return className + "ConfigText"; //$NON-NLS-1$
	}

	public static String getConfigFormParamName(String className) {
		return new StringBuilder()
				.append(".") //$NON-NLS-1$
				.append(className).append("ConfigKey").toString(); //$NON-NLS-1$
	}

	/**
	 * Return edit defaults form submit button name
	 * 
	 * @param className
	 * @return
	 */
	public static String getEditDefaultsFormSubmitButtonName(String className) {
		return className + "EditDefaultsSubmit"; //$NON-NLS-1$
	}

	/**
	 * Return edit defaults form text input name
	 * 
	 * @param className
	 * @return
	 */
	public static String getEditDefaultsFormTextInputName(String className) {
		return className + "EditDefaultsText"; //$NON-NLS-1$
	}

	/**
	 * Return edit defaults' parameter name
	 * 
	 * @param className
	 * @return
	 */
	public static String getEditDefaultsFormParamName(String className) {
		return new StringBuilder()
		.append(".") //$NON-NLS-1$
		.append(className).append("EditDefaultsKey").toString(); //$NON-NLS-1$
	}

	public static String getPreferenceSetActionName(String className) {
		return className + "PrefSet"; //$NON-NLS-1$
	}

	public static String getPreferenceResetActionName(String className) {
		return className + "PrefReset"; //$NON-NLS-1$
	}

	public static String getPreferenceNameParamName(String className) {
		return className + "PrefName"; //$NON-NLS-1$
	}

	public static String getPreferenceValueParamName(String className) {
		return className + "PrefValue"; //$NON-NLS-1$
	}

	public static String getPreferenceValidatorClassName(String className) {
		return className + "PreferencesValidator"; //$NON-NLS-1$
	}

	public static String getErrorMessageParamName(String className) {
		return className + "ErrorMessage"; //$NON-NLS-1$
	}

	public static String getErrorMessageKeyParamName(String className) {
		return className + "ErrorKeys"; //$NON-NLS-1$
	}
	
	public static String getSSOUserSubmitActionName(String className) {
		return className + "UserSubmit"; //$NON-NLS-1$
	}

	/**
	 * Gives the same names as the matching methods in BasicLegacyNamingConventions for the same
	 * class name.
	 */
	public static String getSSOUserIdParamName(String className) {
		return className + "UserId"; //$NON-NLS-1$
	}
	
	public static String getSSOPasswordParamName(String className) {
		return className + "Password"; //$NON-NLS-1$
	}
	
}
