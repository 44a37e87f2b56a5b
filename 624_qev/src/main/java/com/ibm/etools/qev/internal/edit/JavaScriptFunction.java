package com.ibm.etools.qev.internal.edit;

/**
 * A script function offered by SelectJavaScriptFunctionDialog: its name and its parameter list
 * (the text between the parentheses, which the user may edit before binding it to an event).
 */
public class JavaScriptFunction {
	private final String name;
	private String params;

	public JavaScriptFunction(String name, String params) {
		this.name = name;
		this.params = params;
	}

	public String getName() { return name; }
	public String getParams() { return params; }
	public void setParams(String params) { this.params = params; }
}
