/*
 * Wire format of a binding, carrying only arbitrary attributes in a feature map.
 */
package com.ibm.etools.sca;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface WireFormat extends EObject {

	FeatureMap getAnyAttribute();

}
