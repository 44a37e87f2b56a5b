package com.ibm.etools.java;

import org.eclipse.emf.ecore.EClass;

/**
 * A Java type of the Java model (a class, an interface, a primitive type or an array of one):
 * its EMF name is the simple name, its Java name the name as written in source.
 */
public interface JavaHelpers extends EClass {

	/** The name as written in source: qualified for classes ("java.lang.String[]"), "int" for primitives. */
	String getJavaName();

	/** The qualified name; for a primitive type its keyword. */
	String getQualifiedName();

	boolean isPrimitive();

	boolean isArray();
}
