/*
 * Gives the document's mixed content, its namespace prefix and schema location maps, and the
 * implementation.composite element, which is read and set through the root.
 */
package com.ibm.etools.sca.implementation.compositeImplementation;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/** The root of a document whose element is implementation.composite. */
public interface DocumentRoot extends EObject {

	FeatureMap getMixed();

	Map<String, String> getXMLNSPrefixMap();

	Map<String, String> getXSISchemaLocation();

	CompositeImplementation getImplementationComposite();

	void setImplementationComposite(CompositeImplementation value);
}
