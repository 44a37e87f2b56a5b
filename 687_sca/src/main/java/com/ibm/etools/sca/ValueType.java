/*
 * Holds a value element as mixed text and markup, with open content and extra attributes.
 */
package com.ibm.etools.sca;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface ValueType extends EObject {

	FeatureMap getMixed();
	FeatureMap getAny();
	FeatureMap getAnyAttribute();

}
