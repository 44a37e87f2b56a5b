/*
 * Stores two attributes for an abstract EMF model class: a length-units kind and a deprecated
 * length-reference string. Each setter stores the new value and, when listeners need it, sends a
 * SET notification carrying feature ID 0 or 1. The reflective eGet, eSet, eUnset and eIsSet
 * methods map those same two IDs to the typed accessors and pass any other ID to EObjectImpl.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRCWFLengthInfo;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class MRCWFLengthInfoImpl extends EObjectImpl implements MRCWFLengthInfo{

	/**
	 * Serves as the initial value, as the value stored when setLengthUnits gets null, and as the
	 * reference eIsSet compares against.
	 */
	protected static final MRLengthUnitsKind LENGTH_UNITS_EDEFAULT = MRLengthUnitsKind.BYTES_LITERAL;

	protected MRLengthUnitsKind lengthUnits = LENGTH_UNITS_EDEFAULT;

	/**
	 * With a null default, eIsSet(1) reports true for any non-null string, including an empty one.
	 */
	protected static final String LENGTH_REFERENCE_DEPRECATED_EDEFAULT = null;

	protected String lengthReference_deprecated = LENGTH_REFERENCE_DEPRECATED_EDEFAULT;

	protected MRCWFLengthInfoImpl(){
		super();
	}
	protected EClass eStaticClass(){
        return MSGModelPackage.Literals.MRCWF_LENGTH_INFO;
    }
	public MRLengthUnitsKind getLengthUnits(){
        return lengthUnits;
    }
	public void setLengthUnits(MRLengthUnitsKind newLengthUnits){
        MRLengthUnitsKind oldLengthUnits = lengthUnits;
        // Null is replaced by the default, so the getter never returns null; setLengthUnits(null)
        // stores BYTES_LITERAL and eIsSet(0) then returns false.
        lengthUnits = newLengthUnits == null ? LENGTH_UNITS_EDEFAULT : newLengthUnits;
        // The notification is sent even if the old and new values are equal.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldLengthUnits, lengthUnits));
    }

	public String getLengthReference_deprecated(){
        return lengthReference_deprecated;
    }

	public void setLengthReference_deprecated(String newLengthReference_deprecated){
        String oldLengthReference_deprecated = lengthReference_deprecated;
        // Unlike lengthUnits, null is stored as given.
        lengthReference_deprecated = newLengthReference_deprecated;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLengthReference_deprecated, lengthReference_deprecated));
    }

	public Object eGet(int featureID, boolean resolve, boolean coreType){
        // These IDs must match the ones used in the setters' notifications.
        switch (featureID) {
            case 0:
                return getLengthUnits();
            case 1:
                return getLengthReference_deprecated();
        }
        return super.eGet(featureID, resolve, coreType);
    }

	public void eSet(int featureID, Object newValue){
        switch (featureID) {
            case 0:
                // A value of the wrong type throws ClassCastException here.
                setLengthUnits((MRLengthUnitsKind)newValue);
                return;
            case 1:
                setLengthReference_deprecated((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

	public void eUnset(int featureID){
        switch (featureID) {
            case 0:
                // Unsetting goes through the setter, so listeners receive an ordinary SET
                // notification.
                setLengthUnits(LENGTH_UNITS_EDEFAULT);
                return;
            case 1:
                setLengthReference_deprecated(LENGTH_REFERENCE_DEPRECATED_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

	public boolean eIsSet(int featureID){
        switch (featureID) {
            case 0:
                // Compares by reference against the default literal.
                return lengthUnits != LENGTH_UNITS_EDEFAULT;
            case 1:
                return LENGTH_REFERENCE_DEPRECATED_EDEFAULT == null ? lengthReference_deprecated != null : !LENGTH_REFERENCE_DEPRECATED_EDEFAULT.equals(lengthReference_deprecated);
        }
        return super.eIsSet(featureID);
    }

	public String toString(){
        // A proxy prints only the inherited form, without the attribute values.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (lengthUnits: ");
        result.append(lengthUnits);
        result.append(", lengthReference_deprecated: ");
        result.append(lengthReference_deprecated);
        result.append(')');
        return result.toString();
    }
}
