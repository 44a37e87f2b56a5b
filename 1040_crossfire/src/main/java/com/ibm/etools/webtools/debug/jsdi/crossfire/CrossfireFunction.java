/*
 * Presents a remote function value through the JSDI FunctionReference interface. The type, raw
 * value and owning stack frame are kept in the CrossfireValue base. Every method here answers with
 * a fixed result rather than reading the raw value, so a function shows no properties, prototype,
 * constructor or body.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.jsdt.debug.core.jsdi.FunctionReference;
import org.eclipse.wst.jsdt.debug.core.jsdi.ObjectReference;
import org.eclipse.wst.jsdt.debug.core.jsdi.Property;
import org.eclipse.wst.jsdt.debug.core.jsdi.Value;

public class CrossfireFunction extends CrossfireValue implements
		FunctionReference {
	public CrossfireFunction(String type, Object value, CrossfireStackFrame frame) {
		super(type, value, frame);
	}

	public String functionName() {
		return "functionName()";
	}

	public String className() {
		return null;
	}

	public FunctionReference constructor() {
		return null;
	}

	public ObjectReference prototype() {
		return null;
	}

	public Value getValue(Property property) {
		return null;
	}

	public List properties() {
		// A new empty list is built on each call, so a caller that changes it does not affect
		// later calls.
		return new ArrayList();
	}

	public Number id() {
		return 0;
	}

	public String valueString() {
		return toString();
	}

	public String functionBody() {
		return null;
	}
}
