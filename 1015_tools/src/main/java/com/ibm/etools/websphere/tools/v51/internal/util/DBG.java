package com.ibm.etools.websphere.tools.v51.internal.util;

import java.util.Arrays;

import org.eclipse.core.runtime.Platform;

/**
 * Debug tracing of the WebSphere 5.1 server tools, to standard output when the option
 * com.ibm.etools.websphere.tools.v51/debug is true (off otherwise).
 */
public class DBG {
	private DBG() {
	}

	private static boolean on() {
		try {
			return "true".equalsIgnoreCase(Platform.getDebugOption("com.ibm.etools.websphere.tools.v51/debug"));
		} catch (Throwable e) {
			return false;
		}
	}

	public static void dbg(Object source, String name, Object value) {
		if (on())
			System.out.println(source.getClass().getName() + ": " + name + " = "
					+ (value instanceof Object[] ? Arrays.asList((Object[]) value).toString() : String.valueOf(value)));
	}

	public static void exit(Object source, String method) {
		if (on())
			System.out.println(source.getClass().getName() + "." + method + " <-");
	}
}
