package com.ibm.etools.emf.ecore.impl;

import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefReference;

/** Own library (the reflective model library, com.ibm.etools.emf): a reference; a containment reference makes its values contained by the owner. */
public class EReferenceImpl extends EStructuralFeatureImpl implements EReference {

	protected boolean containment;
	protected boolean navigable = true;
	protected EReference opposite;

	public EReferenceImpl() {
		super();
	}

	public boolean isContainment() {
		return containment;
	}

	public void setContainment(boolean containment) {
		this.containment = containment;
	}

	public boolean isNavigable() {
		return navigable;
	}

	public void setNavigable(boolean navigable) {
		this.navigable = navigable;
	}

	public EReference getEOpposite() {
		return opposite;
	}

	public void setEOpposite(EReference opposite) {
		this.opposite = opposite;
	}

	public void setIsNavigable(boolean navigable) {
		setNavigable(navigable);
	}

	public boolean isComposite() {
		return containment;
	}

	public void setIsComposite(boolean composite) {
		setContainment(composite);
	}

	public RefReference refOtherEnd() {
		return opposite;
	}

	/** Sets the other end (an EReference, or null). */
	public void refSetOtherEnd(RefReference otherEnd) {
		setEOpposite((EReference) otherEnd);
	}
}
