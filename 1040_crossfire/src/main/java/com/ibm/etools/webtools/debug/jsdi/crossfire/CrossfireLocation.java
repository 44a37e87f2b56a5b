/*
 * Holds a function name, line number and script reference and returns them as a JSDI Location.
 * There are no setters, so each getter hands back exactly what the constructor received, with no
 * check on the line's range or on a null script.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import org.eclipse.wst.jsdt.debug.core.jsdi.Location;
import org.eclipse.wst.jsdt.debug.core.jsdi.ScriptReference;

public class CrossfireLocation implements Location {
	private String name;
	private int line;
	private ScriptReference script;

	public CrossfireLocation(String name, int line, ScriptReference script) {
		this.name = name;
		this.line = line;
		this.script = script;
	}

	public String functionName() {
		return name;
	}

	public int lineNumber() {
		return line;
	}

	public ScriptReference scriptReference() {
		return script;
	}
}
