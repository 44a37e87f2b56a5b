/*
 * Shared base that adds documentation children and a feature map of extra attributes to EObject.
 */
package com.ibm.etools.sca;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface CommonExtensionBase extends EObject {

	List<Documentation> getDocumentations();
	FeatureMap getAnyAttribute();

}
