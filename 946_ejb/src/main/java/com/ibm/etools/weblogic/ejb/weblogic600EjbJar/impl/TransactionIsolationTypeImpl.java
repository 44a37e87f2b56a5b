package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MethodType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.TransactionIsolationType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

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

/**
 * An implementation of the model object '
 * <em><b>Transaction Isolation Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.TransactionIsolationTypeImpl#getIsolationLevel <em>Isolation Level</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.TransactionIsolationTypeImpl#getMethod <em>Method</em>}</li>
 * </ul>
 * </p>
 * Feature IDs: 0 is the isolation level, 1 is the method list.
 */
public class TransactionIsolationTypeImpl extends EObjectImpl implements
		TransactionIsolationType {
	/**
	 * The default value of the '{@link #getIsolationLevel()
	 * <em>Isolation Level</em>}' attribute.
	 * 
	 * @see #getIsolationLevel()
	 */
	protected static final String ISOLATION_LEVEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIsolationLevel()
	 * <em>Isolation Level</em>}' attribute.
	 * 
	 * @see #getIsolationLevel()
	 */
	protected String isolationLevel = ISOLATION_LEVEL_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMethod() <em>Method</em>}'
	 * containment reference list.
	 * 
	 * @see #getMethod()
	 */
	protected EList method = null;

	/**
	 * Instances are meant to come from the package factory, which is why the constructor is
	 * protected.
	 */
	protected TransactionIsolationTypeImpl() {
		super();
	}

	/**
	 * Ties this object to the Transaction Isolation Type class of the package, so the reflective
	 * feature IDs below resolve against that class.
	 */
	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getTransactionIsolationType();
	}

	/**
	 * Returns the value of the '<em><b>Isolation Level</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Isolation Level</em>' attribute.
	 * @see #setIsolationLevel(String)
	 */
	public String getIsolationLevel() {
		return isolationLevel;
	}

	/**
	 * Sets the value of the '
	 * {@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.TransactionIsolationTypeImpl#getIsolationLevel
	 * <em>Isolation Level</em>}' attribute.
	 * 
	 * @param newIsolationLevel
	 *            the new value of the '<em>Isolation Level</em>' attribute.
	 * @see #getIsolationLevel()
	 */
	public void setIsolationLevel(String newIsolationLevel) {
		// The old value is captured first so the SET notification can report both the old and the
		// new value.
		String oldIsolationLevel = isolationLevel;
		isolationLevel = newIsolationLevel;
		// Notifications are built only when an adapter is listening, so setting a value on an
		// unobserved object allocates nothing.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0,
					oldIsolationLevel, isolationLevel));
	}

	/**
	 * Returns the value of the '<em><b>Method</b></em>' containment reference
	 * list. The list contents are of type
	 * {@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MethodType}.
	 * 
	 * @return the value of the '<em>Method</em>' containment reference list.
	 */
	public EList getMethod() {
		// The list is created on first access, so an object whose methods were never touched keeps
		// a null field; eIsSet relies on this.
		if (method == null) {
			// The owner and feature ID 1 make this a containment list: adding a MethodType moves
			// it under this object and out of any earlier container.
			method = new EObjectContainmentEList(MethodType.class,
					this, 1);
		}
		return method;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			Class inverseFeatureBaseClass, NotificationChain msgs) {
		// A negative ID means this object's container reference is being cleared rather than one
		// of its own lists, so control falls through to eBasicSetContainer.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureBaseClass)) {
				case 1:
					// Only the method list is a containment feature here, so only ID 1 needs a
					// basic removal that sends no further inverse calls.
					return ((InternalEList) getMethod()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, inverseFeatureBaseClass, msgs);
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
				// A value that is not a String fails the cast with a ClassCastException.
				setIsolationLevel((String) newValue);
				return;
			case 1: {
				// Replacing the list means clearing it and then adding the new elements; a null
				// newValue fails in addAll after the list has already been emptied.
				getMethod().clear();
				getMethod().addAll((Collection) newValue);
				return;
			}
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unsetting restores the null default and still sends a SET notification through
				// the setter.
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
				// The default is null, so the attribute counts as set whenever it is non-null; an
				// empty string still counts as set.
				return ISOLATION_LEVEL_EDEFAULT == null ? isolationLevel != null : !ISOLATION_LEVEL_EDEFAULT
						.equals(isolationLevel);
			case 1:
				// Checking the field directly instead of calling getMethod avoids creating an
				// empty list just to answer the query; a null list and an empty list both count as
				// unset.
				return method != null && !method.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy has not been resolved, so its attribute values are not meaningful and only the
		// base description is printed.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (isolationLevel: ");
		// A null isolation level is printed as the text "null".
		result.append(isolationLevel);
		result.append(')');
		return result.toString();
	}

} //TransactionIsolationTypeImpl
