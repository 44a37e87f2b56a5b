/*
 * Holds one method or constructor to generate: a fixed signature plus a body that callers build up
 * by appending text. A null return type marks a constructor. Two methods count as similar when
 * their names and parameter type lists match, which lets stub lists skip a method that is already
 * present.
 */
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
		// Null parameter or exception arrays become empty ones, so the getters and loops never see
		// null.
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

	/**
	 * Unlike the signature fields, the body can change. appendMethodBody ignores null text, so
	 * setMethodBody(null) leaves an empty body.
	 */
	private final StringBuffer body = new StringBuffer();

	public String getMethodName() {
		return name;
	}

	public String[] getParameterTypes() {
		String[] types = new String[params.length];
		for (int i = 0; i < types.length; i++)
			types[i] = params[i].getType();
		return types;
	}

	public void appendMethodBody(String text) {
		if (text != null)
			body.append(text);
	}

	public void setMethodBody(String text) {
		body.setLength(0);
		appendMethodBody(text);
	}

	public String getMethodBody() {
		return body.toString();
	}

	/** Same name and parameter types. */
	public boolean isSimilar(JMethod other) {
		// String.valueOf turns a null name into "null", so two constructors (both with null names)
		// with equal parameter types compare as similar.
		return other != null && String.valueOf(name).equals(String.valueOf(other.name))
				&& java.util.Arrays.equals(getParameterTypes(), other.getParameterTypes());
	}
}
