/*
 * Root object of a document whose top element is implementation.java; that element sits in the
 * mixed map beside namespace prefixes and schema locations.
 */
package com.ibm.etools.sca.implementation.javaImplementation;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/** The root of a document whose element is implementation.java. */
public interface DocumentRoot extends EObject {

	FeatureMap getMixed();

	Map<String, String> getXMLNSPrefixMap();

	Map<String, String> getXSISchemaLocation();

	JavaImplementation getImplementationJava();

	void setImplementationJava(JavaImplementation value);
}
