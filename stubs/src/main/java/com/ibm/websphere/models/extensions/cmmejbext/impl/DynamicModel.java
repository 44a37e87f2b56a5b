/*
 * Stand-in for the application server's programming model extensions deployment model
 * (com.ibm.websphere.models.extensions, the maker's, not served): the CMM extension of an EJB
 * module (ibm-ejb-jar-ext-pme.xmi) as a dynamic EMF model built in code.
 */
package com.ibm.websphere.models.extensions.cmmejbext.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcoreFactory;

/** Builds the classes of the stand-in models. */
public class DynamicModel {

	public static EClass eClass(EPackage p, String name) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		p.getEClassifiers().add(c);
		return c;
	}

	public static EAttribute attribute(EClass c, String name, EClassifier type) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		c.getEStructuralFeatures().add(a);
		return a;
	}

	public static EReference reference(EClass c, String name, EClass type, boolean many, boolean containment, boolean isTransient) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setUpperBound(many ? ETypedElement.UNBOUNDED_MULTIPLICITY : 1);
		r.setContainment(containment);
		r.setTransient(isTransient);
		c.getEStructuralFeatures().add(r);
		return r;
	}
}
