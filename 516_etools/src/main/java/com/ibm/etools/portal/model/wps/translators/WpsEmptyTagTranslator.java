/*
 * Translator for an EMF feature written as an empty tag; it counts the feature as present only
 * when one is bound and eIsSet reports it set.
 */
package com.ibm.etools.portal.model.wps.translators;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.wst.common.internal.emf.resource.Translator;

public class WpsEmptyTagTranslator extends Translator {
	
	public WpsEmptyTagTranslator(String domNameAndPath, EStructuralFeature aFeature) {
		// style 2: empty tag
		super(domNameAndPath,aFeature,2);
	}

	public boolean isSetMOFValue(EObject emfObject) {
		if (feature != null && emfObject.eIsSet(feature)) {
			return true;
		}
		return false;		
	}

}
