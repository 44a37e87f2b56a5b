/*
 * Pairs an isolation-level string (attribute 0) with a list of contained MethodType objects
 * (feature 1) for a transaction-isolation entry. The list is created on first access by getMethod,
 * and every reflective path for feature 1 goes through that getter, so callers never see a null
 * list even though the field starts null. The containment list attaches and detaches the method
 * objects. eInverseRemove lets a method that moves elsewhere be dropped from the list.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MethodType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransactionIsolationType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class TransactionIsolationTypeImpl extends EObjectImpl
	implements TransactionIsolationType {
	/**
	 * The default value of the '{@link #getIsolationLevel() <em>Isolation Level</em>}' attribute.
	 * @see #getIsolationLevel()
	 */
	protected static final String ISOLATION_LEVEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIsolationLevel() <em>Isolation Level</em>}' attribute.
	 * @see #getIsolationLevel()
	 */
	protected String isolationLevel = ISOLATION_LEVEL_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMethod() <em>Method</em>}' containment reference list.
	 * @see #getMethod()
	 */
	protected EList method = null;

	protected TransactionIsolationTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getTransactionIsolationType();
	}

	public String getIsolationLevel() {
		return isolationLevel;
	}

	public void setIsolationLevel(String newIsolationLevel) {
		String oldIsolationLevel = isolationLevel;
		isolationLevel = newIsolationLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldIsolationLevel, isolationLevel));
	}

	/**
	 * Lazily builds a containment list bound to this object and feature id 1 that accepts only
	 * MethodType elements. eIsSet reads the field directly, so merely calling this getter does not
	 * make the feature count as set.
	 */
	public EList getMethod() {
		if (method == null) {
			method = new EObjectContainmentEList(MethodType.class, this, 1);
		}
		return method;
	}

	/**
	 * For feature 1, basicRemove takes the departing method out of the list without calling back
	 * into that child. A negative id means this object is being detached from its own container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return ((InternalEList)getMethod()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getIsolationLevel();
			case 1:
				return getMethod();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setIsolationLevel((String)newValue);
				return;
			// Replacement is clear then addAll, so the list ends up holding the given collection's
			// elements in order. A null newValue fails in addAll after the list has already been
			// cleared.
			case 1:
				getMethod().clear();
				getMethod().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setIsolationLevel(ISOLATION_LEVEL_EDEFAULT);
				return;
			case 1:
				getMethod().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ISOLATION_LEVEL_EDEFAULT == null ? isolationLevel != null : !ISOLATION_LEVEL_EDEFAULT.equals(isolationLevel);
			// A list that was created and then emptied counts as unset, matching what eUnset
			// leaves behind.
			case 1:
				return method != null && !method.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Only the isolation level is printed; the method list is left out.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (isolationLevel: ");
		result.append(isolationLevel);
		result.append(')');
		return result.toString();
	}

} //TransactionIsolationTypeImpl
