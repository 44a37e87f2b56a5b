package com.ibm.etools.java;

import java.util.List;

/**
 * A method of the tools' Java model.
 */
public interface Method {

	public String getName();

	/**
	 * The method's parameters (JavaParameter): the return value "result" first, then the
	 * arguments in order.
	 */
	public List getParameters();

	/**
	 * The parameter named "result" that stands for the return value (of type void if there is
	 * none).
	 */
	public JavaParameter getReturnParameter();

	public JavaClass getContainingJavaClass();

	/**
	 * The method's name and its argument types, e.g. "add(int,java.lang.String)".
	 */
	public String getMethodElementSignature();
}
