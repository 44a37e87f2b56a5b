/*
 * Model object that holds one containment list of method elements, created on first access. The
 * reflective eGet, eSet, eUnset and eIsSet calls route that feature's ID to the list and pass any
 * other ID to the dynamic feature handlers. eInverseRemove drops a detaching child from the list
 * or, for a negative feature ID, clears this object's own container link.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.IdempotentMethodsType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class IdempotentMethodsTypeImpl extends EObjectImpl implements IdempotentMethodsType {
	/**
	 * The cached value of the '{@link #getMethod() <em>Method</em>}' containment reference list.
	 * @see #getMethod()
	 */
	protected EList method = null;

	protected IdempotentMethodsTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getIdempotentMethodsType();
	}

	/**
	 * Returns the value of the '<em><b>Method</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MethodType}.
	 * @return the value of the '<em>Method</em>' containment reference list.
	 */
	public EList getMethod() {
		// The list is created only when first asked for, so eIsSet can report the feature as unset
		// without creating it.
		if (method == null) {
			Class type = null;
			// The element class is looked up once and kept in the static field shared by all
			// instances.
			if (methodTypeClass == null){
				try {
					type = Class.forName("com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MethodType");
				} catch (ClassNotFoundException cnfe) {
					// A missing class becomes an unchecked error, so callers of getMethod never
					// have to handle a checked exception.
					throw new NoClassDefFoundError(cnfe.getMessage());
				}
				methodTypeClass = type;
			}
			method = new EObjectContainmentEList(methodTypeClass, this, Weblogic810EjbJarPackage.IDEMPOTENT_METHODS_TYPE__METHOD);
		}
		return method;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative IDs name this object's own features, while negative IDs refer to the link
		// to its container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case Weblogic810EjbJarPackage.IDEMPOTENT_METHODS_TYPE__METHOD:
					// basicRemove takes the child out without calling back into the child, since
					// the child is already detaching itself.
					return ((InternalEList)getMethod()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.IDEMPOTENT_METHODS_TYPE__METHOD:
				return getMethod();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.IDEMPOTENT_METHODS_TYPE__METHOD:
				// Clearing first makes the given collection replace the current contents rather
				// than add to them.
				getMethod().clear();
				getMethod().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.IDEMPOTENT_METHODS_TYPE__METHOD:
				getMethod().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.IDEMPOTENT_METHODS_TYPE__METHOD:
				// A list that exists but is empty counts as unset, the same as one that was never
				// created.
				return method != null && !method.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Cached MethodType class used as the element type of the method list.
	 */
	static Class methodTypeClass;

}
