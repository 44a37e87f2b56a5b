/*
 * Implements a mapping-language statement that owns one expression, its value, and can itself be
 * held in a block-opening statement's contents. Assignment runs through setValue, which detaches
 * the old expression, attaches the new one, updates the field through basicSetValue and then
 * dispatches every queued notification at once. The inverse methods keep both ends of the
 * container link (feature 0) and the value link (feature 1) in step. The reflective eGet, eSet,
 * eUnset and eIsSet route those same feature numbers to the typed accessors.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.impl.StatementImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class MapFromStatementImpl extends StatementImpl implements MapFromStatement {
	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' containment reference.
	 * @see #getValue()
	 */
	protected Expression value = null;

	protected MapFromStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getMapFromStatement();
	}

	public Expression getValue() {
		return value;
	}

	/**
	 * Changes only this side of the link and adds a SET notification for feature 1 to msgs, or
	 * starts the chain with it when msgs is null; the caller must already have updated the
	 * expression's side.
	 */
	public NotificationChain basicSetValue(Expression newValue, NotificationChain msgs) {
		Expression oldValue = value;
		value = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setValue(Expression newValue) {
		// A different expression triggers the two-sided update: the old one drops this container
		// through the negative ID EOPPOSITE_FEATURE_BASE - 1, and the new one leaves any earlier
		// container and joins this one. Setting the same expression again still sends a SET whose
		// old and new values are equal.
		if (newValue != value) {
			NotificationChain msgs = null;
			if (value != null)
				msgs = ((InternalEObject)value).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject)newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetValue(newValue, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newValue, newValue));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0: // block open
					// A statement has at most one container, so it leaves the current one first,
					// and that removal's notifications ride on the same chain.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0: // block open
					return eBasicSetContainer(null, 0, msgs);
				case 1: // value
					// The value expression is leaving on its own, so only the field is cleared,
					// with no call back to it.
					return basicSetValue(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0: // block open: remove from the container's block contents
					// Feature 0 pairs with feature 1 of BlockOpenStatement, its block contents
					// list, so the container is asked to take this statement out of that list.
					return ((InternalEObject)eContainer).eInverseRemove(this, 1, BlockOpenStatement.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return ((InternalEObject)eContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // block open
				return getBlockOpen();
			case 1: // value
				return getValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // block open
				setBlockOpen((BlockOpenStatement)newValue);
				return;
			case 1: // value
				setValue((Expression)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // block open
				setBlockOpen((BlockOpenStatement)null);
				return;
			case 1: // value
				setValue((Expression)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // block open
				return getBlockOpen() != null;
			case 1: // value
				return value != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public void accept(IGpStatementVisitor visitor) {
		// Only mapping statement visitors get a callback; any other visitor passes over this
		// statement.
		if (visitor instanceof IMapStatementVisitor) ((IMapStatementVisitor) visitor).visit(this);
	}
} //MapFromStatementImpl
