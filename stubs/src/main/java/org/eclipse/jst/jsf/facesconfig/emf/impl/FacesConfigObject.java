// Stand-in for JSF Tools' faces-config EMF model (org.eclipse.jst.jsf.facesconfig.emf.impl, which no
// registry serves): the base of the model's element objects, whose features are the package's
// (reflective EMF storage, so changes notify and can be recorded and undone).
package org.eclipse.jst.jsf.facesconfig.emf.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class FacesConfigObject extends EObjectImpl {

	protected FacesConfigObject(EClass eClass) {
		eSetClass(eClass);
	}

	protected Object get(String feature) {
		return eGet(eClass().getEStructuralFeature(feature));
	}

	protected void set(String feature, Object value) {
		eSet(eClass().getEStructuralFeature(feature), value);
	}
}
