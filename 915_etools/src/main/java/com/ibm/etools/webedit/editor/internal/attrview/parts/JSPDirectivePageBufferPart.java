/*
 * Edits a JSP page buffer size as a number with a kb suffix, with none handled as a special value.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVNumberSuffixPart;
import com.ibm.etools.attrview.utils.StringUtil;

import org.eclipse.swt.widgets.Composite;

public class JSPDirectivePageBufferPart extends AVNumberSuffixPart {

	private static final String KB = "kb"; //$NON-NLS-1$

	public JSPDirectivePageBufferPart(AVData data, Composite composite, String labelText, String targetAttributeName) {
		super(data, composite, labelText, targetAttributeName);
	}

	public String getValue() {

		// A bare number gets kb appended, so 8 becomes 8kb; none, and any value for which
		// parseSuffixString returns non-null, pass through unchanged.
		String value = super.getValue();

		if (value == null)
			return null;

		if (isNone(value)) {
			return value;
		}		
		
		if(parseSuffixString(value) == null) {
			return value + KB;
		} else {
			return value;
		}
	
	}

	private boolean isNone(String value) {
		return StringUtil.compareIgnoreCase(value, "none"); //$NON-NLS-1$
	}

	public void setValue(String value) {
		
		// For display, none becomes an empty field and a kb suffix is stripped, in any letter
		// case, so 8kb shows as 8.
		if (isNone(value)) {
			value = ""; //$NON-NLS-1$
		} else {
		
			String suffix = parseSuffixString(value);
			if (StringUtil.compareIgnoreCase(suffix, KB)) {
				value = parseIntegerString(value);
			}
		
		}

		super.setValue(value);
	}

}
