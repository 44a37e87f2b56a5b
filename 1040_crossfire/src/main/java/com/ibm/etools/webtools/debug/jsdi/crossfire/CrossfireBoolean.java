/*
 * Represents a boolean value received from the debugger, taking its truth from the text of the
 * stored raw value.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import org.eclipse.wst.jsdt.debug.core.jsdi.BooleanValue;

public class CrossfireBoolean extends CrossfireValue implements BooleanValue {

	public CrossfireBoolean(String type, Object value, CrossfireStackFrame frame) {
		super(type, value, frame);
		
	}

	public boolean value() {
		// Only text equal to "true", ignoring case, yields true; any other text yields false.
		Boolean b = new Boolean(value.toString()); 
		return b.booleanValue();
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
