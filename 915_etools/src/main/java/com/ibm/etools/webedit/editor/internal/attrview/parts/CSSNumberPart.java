/*
 * Shows CSS lengths without a "px" unit and adds the unit back when the value is read, so pixel
 * values appear as bare numbers.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVNumberSuffixPart;
import com.ibm.etools.attrview.utils.StringUtil;

import org.eclipse.swt.widgets.Composite;

public class CSSNumberPart extends AVNumberSuffixPart {

	public CSSNumberPart(AVData dc, Composite parent, String columnTitle, String suffix) {
		super(dc, parent, columnTitle, suffix);
	}

	public String getValue() {
		String value = super.getValue();
		if (value == null) {
			return null;
		}
		String suffix = parseSuffixString(value);
		// A value with no suffix, such as "12", is returned as "12px".
		if (suffix == null) {
			value += "px";
		}
		return value;
	}

	public void setValue(String string) {
		// Only a px suffix, matched ignoring case, is stripped for display; other units such as em
		// are shown as given.
		if (StringUtil.compareIgnoreCase(parseSuffixString(string), "px")) {
			string = parseIntegerString(string);
		}
		super.setValue(string);
	}
}
