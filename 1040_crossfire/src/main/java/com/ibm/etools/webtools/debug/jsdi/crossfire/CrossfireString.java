/*
 * Wraps a remote string. valueString returns the raw text unchanged, except that an empty string
 * becomes two double-quote characters; a raw value that is not a String makes its cast throw
 * ClassCastException.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import org.eclipse.wst.jsdt.debug.core.jsdi.StringValue;

public class CrossfireString extends CrossfireValue implements StringValue {
	public CrossfireString(String type, Object value, CrossfireStackFrame frame) {
		super(type, value, frame);
	}

	public String value() {
		return toString();
	}

	public String valueString() {
		String val = (String) value;
		if (val.contentEquals("")) {
			return "\"\"";
		}
		return val;
	}
}
