/*
 * Models a calls relationship as an EMF object that adds two attributes, an int source position
 * and a qualified-path flag, to what RelationshipImpl holds. The setters store the new value and
 * then send a SET notification carrying the old and new values, but only when notification is
 * required. The reflective eGet, eSet, eUnset and eIsSet handle feature IDs 4 and 5 for these two
 * attributes and pass every other ID to the superclass.
 */
package com.ibm.etools.systems.app.model.src.impl;

import com.ibm.etools.systems.app.model.impl.RelationshipImpl;
import com.ibm.etools.systems.app.model.src.CallsRelationship;
import com.ibm.etools.systems.app.model.src.SrcPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class CallsRelationshipImpl extends RelationshipImpl implements CallsRelationship {
	public static final String copyright = "© Copyright IBM Corporation 2003, 2006.";

	protected static final int SOURCE_POSITION_EDEFAULT = 0;

	/**
	 * eIsSet treats a value of 0 as unset, so explicitly setting 0 cannot be told apart from never
	 * setting it.
	 */
	protected int sourcePosition = SOURCE_POSITION_EDEFAULT;

	protected static final boolean QUALIFIED_PATH_EDEFAULT = false;

	protected boolean qualifiedPath = QUALIFIED_PATH_EDEFAULT;

	protected CallsRelationshipImpl() {
		super();
	}

	@Override
    protected EClass eStaticClass() {
		return SrcPackage.Literals.CALLS_RELATIONSHIP;
	}

	public int getSourcePosition() {
		return sourcePosition;
	}

	public void setSourcePosition(int newSourcePosition) {
		int oldSourcePosition = sourcePosition;
		sourcePosition = newSourcePosition;
		if (eNotificationRequired()) {
            // The old value is captured before assignment so listeners see the change, for example
            // 0 to 12. ID 4 must match the ID used in the reflective switches below.
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSourcePosition, sourcePosition));
		}
	}

	public boolean isQualifiedPath() {
		return qualifiedPath;
	}

	public void setQualifiedPath(boolean newQualifiedPath) {
		boolean oldQualifiedPath = qualifiedPath;
		qualifiedPath = newQualifiedPath;
		if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldQualifiedPath, qualifiedPath));
		}
	}

	@Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 4:
			// The int is boxed because eGet returns Object; eSet in turn expects an Integer for
			// this ID.
			return new Integer(getSourcePosition());
		case 5:
			return isQualifiedPath() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
    public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 4:
			// A null or non-Integer value fails here with NullPointerException or
			// ClassCastException.
			setSourcePosition(((Integer)newValue).intValue());
			return;
		case 5:
			setQualifiedPath(((Boolean)newValue).booleanValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
    public void eUnset(int featureID) {
		switch (featureID) {
		case 4:
			// Unset goes through the setter, so listeners receive a SET notification, for example
			// from 12 back to 0.
			setSourcePosition(SOURCE_POSITION_EDEFAULT);
			return;
		case 5:
			setQualifiedPath(QUALIFIED_PATH_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
    public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 4:
			return sourcePosition != SOURCE_POSITION_EDEFAULT;
		case 5:
			return qualifiedPath != QUALIFIED_PATH_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
    public String toString() {
		// A proxy prints only the superclass form, without attribute values.
		if (eIsProxy()) return super.toString();

		// For example, this appends " (sourcePosition: 12, qualifiedPath: true)" to the superclass
		// text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sourcePosition: ");
		result.append(sourcePosition);
		result.append(", qualifiedPath: ");
		result.append(qualifiedPath);
		result.append(')');
		return result.toString();
	}

}
