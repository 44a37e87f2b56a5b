package com.ibm.etools.java;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EOperation;

/**
 * A method of a class of the Java model.
 */
public interface Method extends EOperation {

	/** The parameters (JavaParameter), in order. */
	EList getParameters();

	/** The return type; "void" for none. */
	JavaHelpers getReturnType();

	/** The declared exceptions (JavaClass). */
	EList getJavaExceptions();

	JavaClass getContainingJavaClass();

	/**
	 * As java.lang.reflect.Method.toString(): modifiers, return type, declaring class, name and
	 * parameter types, then the thrown exceptions, for example
	 * "public boolean java.lang.Object.equals(java.lang.Object)".
	 */
	String getSignature();

	/** The name and the parameter types, for example "setName(java.lang.String,int)". */
	String getMethodElementSignature();

	boolean isConstructor();
}
