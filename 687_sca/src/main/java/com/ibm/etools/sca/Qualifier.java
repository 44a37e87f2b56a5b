/*
 * Named qualifier entry of an intent map, with child content and extra attributes as feature maps.
 */
package com.ibm.etools.sca;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface Qualifier extends EObject {

	FeatureMap getGroup();
	FeatureMap getAny();
	String getName();
	void setName(String value);
	FeatureMap getAnyAttribute();

}
