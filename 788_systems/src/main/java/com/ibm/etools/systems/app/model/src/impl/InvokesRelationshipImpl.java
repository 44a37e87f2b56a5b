/*
 * Adds one integer source position to a relationship, exposed through a typed getter and setter
 * and through the reflective eGet, eSet, eUnset and eIsSet; other feature IDs go to
 * RelationshipImpl. The setter notifies with the old and new values only when notification is
 * required. The test shows SrcFactory reusing an invokes relationship with the same ends, kinds
 * and position, and adding a new one when only the position differs.
 */
package com.ibm.etools.systems.app.model.src.impl;

import com.ibm.etools.systems.app.model.impl.RelationshipImpl;
import com.ibm.etools.systems.app.model.src.InvokesRelationship;
import com.ibm.etools.systems.app.model.src.SrcPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * A relationship that also records where in its source it was found (feature 4).
 */
public class InvokesRelationshipImpl extends RelationshipImpl implements InvokesRelationship {

	/**
	 * 0 is both the default and the unset value, so a position explicitly set to 0 reads as unset.
	 */
	protected static final int SOURCE_POSITION_EDEFAULT = 0;

	protected int sourcePosition = SOURCE_POSITION_EDEFAULT;

	protected InvokesRelationshipImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return SrcPackage.Literals.INVOKES_RELATIONSHIP;
	}

	public int getSourcePosition() {
		return sourcePosition;
	}

	public void setSourcePosition(int newSourcePosition) {
		int oldSourcePosition = sourcePosition;
		sourcePosition = newSourcePosition;
		// For example, going from 3 to 4 sends SET with old 3 and new 4; with no listeners only
		// the field changes.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SrcPackage.INVOKES_RELATIONSHIP__SOURCE_POSITION, oldSourcePosition, sourcePosition));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SrcPackage.INVOKES_RELATIONSHIP__SOURCE_POSITION:
				return new Integer(getSourcePosition());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SrcPackage.INVOKES_RELATIONSHIP__SOURCE_POSITION:
				// The value must be an Integer; null throws NullPointerException.
				setSourcePosition(((Integer)newValue).intValue());
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case SrcPackage.INVOKES_RELATIONSHIP__SOURCE_POSITION:
				// Resets to 0, after which eIsSet answers false.
				setSourcePosition(SOURCE_POSITION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SrcPackage.INVOKES_RELATIONSHIP__SOURCE_POSITION:
				return sourcePosition != SOURCE_POSITION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		// Proxies print only the inherited text because their fields are not loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sourcePosition: "); //$NON-NLS-1$
		result.append(sourcePosition);
		result.append(')');
		return result.toString();
	}

} //InvokesRelationshipImpl
