/*
 * Represents a locator-qualified reference node: a Reference that owns two further Reference
 * children, a locator (feature 8) and a based variable (feature 9), and leaves every other feature
 * ID to ReferenceImpl. Each setter detaches the old child and attaches the new one before swapping
 * the field through its basicSet method, then dispatches all notifications as one chain.
 * eInverseRemove uses the same basic setters when a child is taken over by another container, and
 * the reflective eGet, eSet, eUnset and eIsSet dispatch on the two IDs.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.LocatorQualifiedReference;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Locator Qualified Reference</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LocatorQualifiedReferenceImpl#getLocator <em>Locator</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.LocatorQualifiedReferenceImpl#getBasedVariable <em>Based Variable</em>}</li>
 * </ul>
 */
public class LocatorQualifiedReferenceImpl extends ReferenceImpl implements LocatorQualifiedReference {
	public static final String copyright = "  Licensed Materials - Property of Example Vendor.  \u00a9 Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * The cached value of the '{@link #getLocator() <em>Locator</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocator()
	 * @ordered
	 */
	protected Reference locator;

	/**
	 * The cached value of the '{@link #getBasedVariable() <em>Based Variable</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBasedVariable()
	 * @ordered
	 */
	protected Reference basedVariable;

	protected LocatorQualifiedReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.LOCATOR_QUALIFIED_REFERENCE;
	}

	@Override
	public Reference getLocator() {
		return locator;
	}

	/**
	 * Only swaps the field and queues a SET for feature 8; the caller must already have fixed the
	 * child's container link and must dispatch the returned chain.
	 */
	public NotificationChain basicSetLocator(Reference newLocator, NotificationChain msgs) {
		Reference oldLocator = locator;
		locator = newLocator;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldLocator, newLocator);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Compares by identity, so the held instance only triggers a notification with equal old and
	 * new values. EOPPOSITE_FEATURE_BASE - 8 makes the child record feature 8 as its containing
	 * feature, which later routes eInverseRemove here to case 8.
	 */
	@Override
	public void setLocator(Reference newLocator) {
		if (newLocator != locator) {
			NotificationChain msgs = null;
			if (locator != null)
				msgs = ((InternalEObject)locator).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			if (newLocator != null)
				msgs = ((InternalEObject)newLocator).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			msgs = basicSetLocator(newLocator, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newLocator, newLocator));
	}

	@Override
	public Reference getBasedVariable() {
		return basedVariable;
	}

	/**
	 * Same contract as basicSetLocator, with feature 9.
	 */
	public NotificationChain basicSetBasedVariable(Reference newBasedVariable, NotificationChain msgs) {
		Reference oldBasedVariable = basedVariable;
		basedVariable = newBasedVariable;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldBasedVariable, newBasedVariable);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same steps as setLocator with feature 9; the locator and based variable are separate owned
	 * children even though both have type Reference.
	 */
	@Override
	public void setBasedVariable(Reference newBasedVariable) {
		if (newBasedVariable != basedVariable) {
			NotificationChain msgs = null;
			if (basedVariable != null)
				msgs = ((InternalEObject)basedVariable).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newBasedVariable != null)
				msgs = ((InternalEObject)newBasedVariable).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetBasedVariable(newBasedVariable, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newBasedVariable, newBasedVariable));
	}

	/**
	 * Clears the field that a departing child held, without calling back into that child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 8:
				return basicSetLocator(null, msgs);
			case 9:
				return basicSetBasedVariable(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 8:
				return getLocator();
			case 9:
				return getBasedVariable();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 8:
				setLocator((Reference)newValue);
				return;
			case 9:
				setBasedVariable((Reference)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 8:
				setLocator((Reference)null);
				return;
			case 9:
				setBasedVariable((Reference)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Both children count as set only when non-null; eUnset stores null through the setter, which
	 * also detaches the child.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 8:
				return locator != null;
			case 9:
				return basedVariable != null;
		}
		return super.eIsSet(featureID);
	}

} //LocatorQualifiedReferenceImpl
