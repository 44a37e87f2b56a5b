package com.ibm.etools.jsf.facesconfig.emf.impl;

import java.util.Iterator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The base of the faces-config model's objects: the features are the package's, stored
 * reflectively, so every change notifies (and can be recorded and undone).
 */
public abstract class FacesConfigObjectImpl extends EObjectImpl {

	protected FacesConfigObjectImpl(EClass eClass) {
		eSetClass(eClass);
	}

	protected Object get(String feature) {
		return eGet(eClass().getEStructuralFeature(feature));
	}

	protected void set(String feature, Object value) {
		eSet(eClass().getEStructuralFeature(feature), value);
	}

	/** As EMF generates it: the object, then its text values, e.g. "... (fromViewId: /a.jsp)". */
	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(getClass().getName()).append('@').append(Integer.toHexString(hashCode()));
		String separator = " ("; //$NON-NLS-1$
		for (Iterator it = eClass().getEAllAttributes().iterator(); it.hasNext();) {
			EAttribute attribute = (EAttribute) it.next();
			if (attribute.isMany())
				continue;
			result.append(separator).append(attribute.getName()).append(": ").append(eGet(attribute)); //$NON-NLS-1$
			separator = ", "; //$NON-NLS-1$
		}
		if (!separator.equals(" (")) //$NON-NLS-1$
			result.append(')');
		return result.toString();
	}
}
