package com.ibm.etools.websphere.tools.v51.internal.editor.j2c;

import com.ibm.etools.websphere.tools.v51.internal.util.Logger;

/**
 * Trace of the configuration editor's J2C pages: messages and failures go to the v5.1 tools' log.
 */
public class Trace {
	private Trace() {
	}

	public static void trace(String text, Throwable t) {
		Logger.println(1, Trace.class, "trace()", text, t);
	}
}
