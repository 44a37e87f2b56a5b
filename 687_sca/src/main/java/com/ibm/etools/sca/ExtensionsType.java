/*
 * Container for arbitrary extension content, kept in a single feature map.
 */
package com.ibm.etools.sca;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface ExtensionsType extends EObject {

	FeatureMap getAny();

}
