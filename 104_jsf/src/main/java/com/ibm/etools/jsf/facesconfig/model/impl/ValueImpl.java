/*
 * Implements the Value model type as an EMF object with two string features: value, with feature
 * ID 0, and id, with ID 1. The typed setters send a SET notification when listeners are present.
 * The reflective eGet, eSet, eUnset and eIsSet switch on the derived feature ID to reach those
 * accessors and pass any other ID to the inherited dynamic handling.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.Value;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ValueImpl extends EObjectImpl implements Value {

    /**
     * Null default used at construction, by eUnset and by eIsSet, so value counts as set exactly
     * when it is non-null.
     */
    protected static final String VALUE_EDEFAULT = null;

    protected String value = VALUE_EDEFAULT;

    protected static final String ID_EDEFAULT = null;

    protected String id = ID_EDEFAULT;

    protected ValueImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return FacesConfigPackage.eINSTANCE.getValue();
    }

    public String getValue() {
        return value;
    }

    /**
     * The old value is captured before assigning so the notification carries both, e.g. null to
     * "abc". Feature ID 0 matches case 0 in the reflective methods.
     */
    public void setValue(String newValue) {
        String oldValue = value;
        value = newValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    0, oldValue, value));
    }

    public String getId() {
        return id;
    }

    /**
     * Same pattern as setValue, with feature ID 1.
     */
    public void setId(String newId) {
        String oldId = id;
        id = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    1, oldId, id));
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return getValue();
        case 1:
            return getId();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * newValue is cast to String, so a non-String argument throws ClassCastException before any
     * field changes.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setValue((String) newValue);
            return;
        case 1:
            setId((String) newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Restores the null defaults through the setters, so listeners see an ordinary SET event.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setValue(VALUE_EDEFAULT);
            return;
        case 1:
            setId(ID_EDEFAULT);
            return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * With null defaults, each case reduces to a non-null check on its field.
     */
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT
                    .equals(value);
        case 1:
            return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * A proxy prints only the base form. Otherwise both fields are appended, e.g. "... (value:
     * abc, id: null)".
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (value: ");
        result.append(value);
        result.append(", id: ");
        result.append(id);
        result.append(')');
        return result.toString();
    }

}
