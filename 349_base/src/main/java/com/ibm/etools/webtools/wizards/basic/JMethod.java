package com.ibm.etools.webtools.wizards.basic;

/**
 * A method or constructor to generate: modifiers, return type (null for a constructor), name,
 * parameters and thrown exception types.
 */
public class JMethod {

	private final String modifiers;
	private final String returnType;
	private final String name;
	private final JParameter[] params;
	private final String[] exceptions;

	public JMethod(String modifiers, String returnType, String name, JParameter[] params, String[] exceptions) {
		this.modifiers = modifiers;
		this.returnType = returnType;
		this.name = name;
		this.params = params == null ? new JParameter[0] : params;
		this.exceptions = exceptions == null ? new String[0] : exceptions;
	}

	public String getModifiers() {
		return modifiers;
	}

	public String getReturnType() {
		return returnType;
	}

	public String getName() {
		return name;
	}

	public boolean isConstructor() {
		return returnType == null;
	}

	public JParameter[] getParams() {
		return params;
	}

	public String[] getExceptions() {
		return exceptions;
	}
}
