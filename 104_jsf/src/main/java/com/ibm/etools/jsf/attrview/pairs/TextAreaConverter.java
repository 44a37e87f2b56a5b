package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVTextConverter;
import com.ibm.etools.jsf.support.StringUtil;

import org.eclipse.swt.widgets.Text;

/**
 * Line delimiter converter for multi-line text parts.
 */
public class TextAreaConverter implements AVTextConverter{

	/** The stored value as the text area shows it: lines separated by the widget's delimiter. */
	public String toDisplayString(String value){
		return convertLineDelimiters(value, Text.DELIMITER);
	}

	/** The text area's text as stored: lines separated by CR LF, as the page editor's text converter stores them. */
	public String toValueString(String text){
		return convertLineDelimiters(text, "\r\n"); //$NON-NLS-1$
	}

	public String convertLineDelimiters(String text, String delimiter){
		if(text == null)
			return null;
		// A null delimiter joins the lines with one space, so multi-line text becomes a single
		// line.
		if(delimiter == null)
			return StringUtil.convertLineDelimiters(text, new String(" "));
		return StringUtil.convertLineDelimiters(text, delimiter);
	}
}
