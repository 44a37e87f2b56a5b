package com.ibm.etools.java;

import org.eclipse.emf.ecore.EParameter;

/**
 * A parameter of a method of the Java model.
 */
public interface JavaParameter extends EParameter {

	JavaHelpers getJavaType();
}
