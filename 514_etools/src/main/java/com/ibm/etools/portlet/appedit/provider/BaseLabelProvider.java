/*
 * Labels each element with the string form of one feature's value, read from the element as an
 * EObject.
 */
package com.ibm.etools.portlet.appedit.provider;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels an element with the value of a single feature.
 */
public class BaseLabelProvider extends LabelProvider {
	EObject feature;

	public BaseLabelProvider(EObject aFeature) {
		feature = aFeature;
	}

	public String getText(Object element) {
		String retVal = "";
		Object o = null;
		if (!(element == null)) {
			// A null element or a null value yields an empty string.
			o = ((EObject) element).eGet((EStructuralFeature) feature);
			if(o != null)
				retVal = o.toString();
		}
		return retVal;
	}
}
