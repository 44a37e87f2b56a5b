/*
 * GenericTranslator variant that can hold child translators yet, like WpsEmptyTagTranslator,
 * counts its feature as present only when one is bound and eIsSet reports it set.
 */
package com.ibm.etools.portal.model.wps.translators;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.wst.common.internal.emf.resource.GenericTranslator;

public class WpsGenericEmptyTagTranslator extends GenericTranslator  {
	
	public WpsGenericEmptyTagTranslator(String domNameAndPath, EStructuralFeature aFeature) {
		super(domNameAndPath,aFeature,10);
	}

	public boolean isSetMOFValue(EObject emfObject) {
		if (feature != null && emfObject.eIsSet(feature)) {
			return true;
		}
		return false;		
	}

}
