package com.ibm.etools.java;

/**
 * A parameter of a method of the tools' Java model. A method's return value is its parameter named
 * "result", listed first.
 */
public interface JavaParameter {

	public String getName();

	public JavaHelpers getJavaType();

	public boolean isArray();
}
