/*
 * Implements an out terminal whose only modelled feature, ID 0, is the node it targets. The
 * reflective methods read, write, clear or test that reference and pass any other feature ID to
 * the dynamic handlers.
 */
package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * @see com.ibm.etools.eflow.EflowPackage#getOutTerminal()
 */
public class OutTerminalImpl extends TerminalImpl implements OutTerminal {
	protected OutTerminalImpl() {

		super();
	}

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
	 */
	protected EClass eStaticClass() {

		return EflowPackage.eINSTANCE.getOutTerminal();
	}

	/**
	 * @see org.eclipse.emf.ecore.EObject#eGet(EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {

		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// When resolve is false, basicGetTerminalNode is returned instead of
				// getTerminalNode.
				if (resolve)
					return getTerminalNode();
				return basicGetTerminalNode();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * @see org.eclipse.emf.ecore.EObject#eSet(EStructuralFeature, Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {

		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setTerminalNode((Node) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
		return;
	}

	/**
	 * @see org.eclipse.emf.ecore.EObject#eUnset(EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) {

		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Clearing stores null, which eIsSet then reports as unset.
				setTerminalNode((Node) null);
				return;
		}
		eDynamicUnset(eFeature);
		return;
	}

	/**
	 * @see org.eclipse.emf.ecore.EObject#eIsSet(EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {

		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Any non-null terminal node counts as set.
				return terminalNode != null;
		}
		return eDynamicIsSet(eFeature);
	}

}
