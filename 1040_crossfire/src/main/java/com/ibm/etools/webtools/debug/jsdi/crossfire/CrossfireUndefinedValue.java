/*
 * Models JavaScript undefined as a CrossfireValue whose text is always the word undefined,
 * whatever type or raw value is passed in.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import org.eclipse.wst.jsdt.debug.core.jsdi.UndefinedValue;

/**
 * Represents an undefined value.
 */
public class CrossfireUndefinedValue extends CrossfireValue implements
		UndefinedValue {
	public CrossfireUndefinedValue(String type, Object value,
			CrossfireStackFrame frame) {
		super(type, value, frame);
	}

	public String toString() {
		return "undefined";
	}
}
