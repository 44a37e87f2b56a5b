/*
 * Wraps a remote numeric value. value() casts the raw object held by CrossfireValue to Number, so
 * a non-numeric raw value is accepted at construction but throws ClassCastException when value()
 * is called.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import org.eclipse.wst.jsdt.debug.core.jsdi.NumberValue;

public class CrossfireNumber extends CrossfireValue implements NumberValue {
	public CrossfireNumber(String type, Object value, CrossfireStackFrame frame) {
		super(type, value, frame);
	}

	public boolean isNaN() {
		return false;
	}

	public Number value() {
		return (Number) value;
	}

	public int intValue() {
		return 0;
	}

	public double doubleValue() {
		return 0;
	}

	public boolean booleanValue() {
		return false;
	}

	public String stringValue() {
		return null;
	}
}
