package com.ibm.etools.webedit.editor.internal.proppage;

public class AttributeValidatorUtil{

	/**
	 * Validate the specified string
	 * @param string
	 * @return true if the specified string is valid, otherwise false
	 */
	public static boolean isValidInteger(String string){
		return isValidPixels(string);
	}
	/**
	 * Validate the specified string
	 * @param string
	 * @return true if the specified string is valid, otherwise false
	 */
	public static boolean isValidPixels(String string){
		// A null string counts as valid, since an unset attribute is allowed; only text that
		// parses as an integer with no suffix passes.
		if(string == null)
			return true;
		String intStr = PropertyDataUtil.parseIntegerString(string);
		if(intStr == null)
			return false;
		String perStr = PropertyDataUtil.parseSuffixString(string);
		// Any suffix, such as a percent sign, makes the value invalid here.
		if(perStr != null)
			return false;
		return true;
	}
}
