package com.ibm.etools.emf.ecore.impl;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.gen.impl.EClassGenImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): a class of a model. Its feature table
 * holds each feature (own and inherited) under the id the generated code switches on. Its supertypes
 * (getESuper, the same list as getSuper) and own features are kept by the generated layer
 * (EClassGenImpl, EInterfaceGenImpl, ETypeGenImpl, ENamespaceGenImpl) the older generated meta classes use.
 */
public class EClassImpl extends EClassGenImpl implements EClass, InternalEClassifier {

	public EClassImpl() {
		super();
	}

	public EStructuralFeature getEFeature(int featureId, int classId, String packageURI) {
		return (EStructuralFeature) getEFeature(featureId);
	}

	public EList getESuper() {
		return eSuper;
	}

	/** The feature table in id order; for a class without one, its own features and its supertypes'. */
	public EList getEAllStructuralFeatures() {
		EList all = new EListImpl();
		for (Iterator i = featuresById.iterator(); i.hasNext();) {
			Object f = i.next();
			if (f != null)
				all.add(f);
		}
		if (!all.isEmpty())
			return all;
		for (Iterator i = eSuper.iterator(); i.hasNext();) {
			Object s = i.next();
			if (s instanceof EClass)
				all.addAll(((EClass) s).getEAllStructuralFeatures());
		}
		all.addAll(eAttributes);
		all.addAll(eReferences);
		return all;
	}

	public EStructuralFeature getEStructuralFeature(String featureName) {
		for (Iterator i = getEAllStructuralFeatures().iterator(); i.hasNext();) {
			EStructuralFeature f = (EStructuralFeature) i.next();
			if (featureName.equals(f.getName()))
				return f;
		}
		return null;
	}

	public ENamedElement getENamedElement(String elementName) {
		return getEStructuralFeature(elementName);
	}

	public boolean isSubtypeOf(EClass other) {
		if (other == this)
			return true;
		for (Iterator i = eSuper.iterator(); i.hasNext();) {
			Object s = i.next();
			if (s instanceof EClass && ((EClass) s).isSubtypeOf(other))
				return true;
		}
		return false;
	}

	public boolean isInstance(Object value) {
		if (value instanceof RefObject && ((RefObject) value).refMetaObject() instanceof EClass)
			return ((EClass) ((RefObject) value).refMetaObject()).isSubtypeOf(this);
		return super.isInstance(value);
	}
}
