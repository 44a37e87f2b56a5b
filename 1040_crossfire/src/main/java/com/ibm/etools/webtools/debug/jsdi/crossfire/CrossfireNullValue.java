/*
 * Models a JavaScript null as a CrossfireValue whose text is always the literal null, whatever
 * type or raw value it was built with.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import org.eclipse.wst.jsdt.debug.core.jsdi.NullValue;

public class CrossfireNullValue extends CrossfireValue implements NullValue {

	public CrossfireNullValue(String type, Object value,
			CrossfireStackFrame frame) {
		super(type, value, frame);
	}

	public String toString() {
		return "null";
	}

}
