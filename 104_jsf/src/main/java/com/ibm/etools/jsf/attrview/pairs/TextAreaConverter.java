/*
 * Converts the line delimiters in text area values through StringUtil.
 */
package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVTextConverter;
import com.ibm.etools.jsf.support.StringUtil;

public class TextAreaConverter implements AVTextConverter{

	@Override
	public String convertLineDelimiters(String text, String delimiter){
		// Null text yields null, and a null delimiter falls back to a single space.
		if(text == null)
			return null;
		if(delimiter == null)
			return StringUtil.convertLineDelimiters(text, new String(" "));
		return StringUtil.convertLineDelimiters(text, delimiter);
	}
}
