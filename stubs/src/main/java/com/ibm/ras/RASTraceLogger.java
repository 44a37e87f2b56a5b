/*
 * Stand-in for IBM JRAS (com.ibm.ras), the maker's logging toolkit of WebSphere: a trace logger
 * whose enabled trace types are a mask (system property "com.ibm.ras.trace.mask", default 0:
 * nothing traced), writing to standard error.
 */
package com.ibm.ras;

public class RASTraceLogger {

	private final String prefix;
	private final long mask;

	public RASTraceLogger(String organization, String product, String component, String name) {
		prefix = organization + "." + product + "." + component + " " + name;
		mask = Long.getLong("com.ibm.ras.trace.mask", 0L).longValue();
	}

	public boolean isLoggable(long type) {
		return (mask & type) != 0;
	}

	private void write(String kind, Object object, String method, String text) {
		String className = object instanceof String ? (String) object : object.getClass().getName();
		System.err.println(prefix + ": " + kind + " " + className + "." + method + (text == null ? "" : ": " + text));
	}

	public void entry(long type, Object object, String method, String text) {
		write("ENTRY", object, method, text);
	}

	public void exit(long type, Object object, String method, String text) {
		write("EXIT", object, method, text);
	}

	public void trace(long type, Object object, String method, String text) {
		write("TRACE", object, method, text);
	}

	public void exception(long type, Object object, String method, Exception e) {
		write("EXCEPTION", object, method, String.valueOf(e));
	}

	public void stackTrace(long type, Object object, String method, String text) {
		write("STACK", object, method, text);
		new Throwable().printStackTrace();
	}
}
