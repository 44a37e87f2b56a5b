package com.ibm.etools.java;

import org.eclipse.emf.ecore.ENamedElement;

/**
 * A package of the Java model; its name is the qualified package name ("" for the default package).
 */
public interface JavaPackage extends ENamedElement {
}
