/*
 * Number-and-suffix field for a buffer size that stores sizes with a "kb" unit and passes a bare
 * number to the parent part. getValue adds "kb" when the text has no suffix and returns "none"
 * unchanged. setValue turns "none" into an empty string and strips a "kb" suffix down to its
 * number.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVNumberSuffixPart;
import com.ibm.etools.attrview.utils.StringUtil;

import org.eclipse.swt.widgets.Composite;

public class JSPDirectivePageBufferPart extends AVNumberSuffixPart {

	private static final String KB = "kb"; //$NON-NLS-1$
	
	public JSPDirectivePageBufferPart(AVData dataComponent, Composite parent, String title, String suffix) {
		super(dataComponent, parent, title, suffix);
	}

	public String getValue() {
		String value = super.getValue();
		if (value == null)
			return null;
		
		// allow none
		if (isNone(value))
			return value;
			
		// No suffix string specified (e.g. value = "4")
		if (parseSuffixString(value) == null) {
			// A field holding "4" yields "4kb", while a value that already has a suffix is
			// returned as it is.
			value = value + KB;	
		}
		return value;
	}

	private boolean isNone(String value) {
		return StringUtil.compareIgnoreCase(value, "none"); //$NON-NLS-1$
	}


	public void setValue(String value) {
		if (isNone(value)) {
			// "none", in any letter case, reaches the parent part as an empty string.
			value = ""; //$NON-NLS-1$
		} else
		// Get the suffix string
		if (StringUtil.compareIgnoreCase(parseSuffixString(value), KB)) {
			// Parse the integer before the string
			value = parseIntegerString(value);
		} 		

		super.setValue(value);
	}

}
