package com.ibm.etools.java;

/**
 * An array type of the tools' Java model.
 */
public interface ArrayType extends JavaClass {

	/**
	 * The type of the array's elements, e.g. java.lang.String for java.lang.String[].
	 */
	public JavaHelpers getComponentTypeAsHelper();
}
