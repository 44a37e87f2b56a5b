/*
 * Stand-in for IBM JRAS (com.ibm.ras), the maker's logging toolkit of WebSphere: a message
 * logger writing "organization.product.component name: TYPE class.method: text" lines to
 * standard error.
 */
package com.ibm.ras;

public class RASMessageLogger {

	private final String prefix;

	public RASMessageLogger(String organization, String product, String component, String name) {
		prefix = organization + "." + product + "." + component + " " + name;
	}

	public void textMessage(long type, Object object, String method, String text) {
		String kind = type == 4L ? "ERROR" : type == 2L ? "WARNING" : "INFO";
		String className = object instanceof String ? (String) object : object.getClass().getName();
		System.err.println(prefix + ": " + kind + " " + className + "." + method + ": " + text);
	}
}
