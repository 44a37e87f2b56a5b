package com.ibm.etools.java;

/**
 * A Java type of the tools' Java model: a class, an array type or a primitive type.
 */
public interface JavaHelpers {

	/**
	 * The type's name as written in source, e.g. "java.lang.String", "int", "java.lang.String[]".
	 */
	public String getJavaName();

	/**
	 * The type's name as Class.forName takes it, e.g. "a.Outer$Inner".
	 */
	public String getQualifiedNameForReflection();

	public boolean isArray();

	public boolean isPrimitive();
}
