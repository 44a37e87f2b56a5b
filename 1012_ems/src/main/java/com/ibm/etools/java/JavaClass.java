package com.ibm.etools.java;

/**
 * A class or interface of the Java model, read from a project's Java model (JDT).
 */
public interface JavaClass extends JavaHelpers {

	/** The methods of the class and of its superclasses and superinterfaces, the class's own first. */
	Method[] listMethodExtended();

	/** True when the type was found in the project's Java model. */
	boolean isExistingType();

	boolean isInterface();

	/** The interfaces the class implements (or the interface extends) directly (JavaClass). */
	java.util.List getImplementsInterfaces();

	/** The package of the class. */
	JavaPackage getJavaPackage();
}
