/*
 * Implements the ViewHandler model type as an EMF object with two string features: value, with
 * feature ID 0, and id, with ID 1. The typed setters update a field and send a SET notification
 * only when listeners exist. The reflective eGet, eSet, eUnset and eIsSet dispatch on the derived
 * feature ID to those accessors and pass other IDs to the dynamic handling inherited from
 * EObjectImpl.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.ViewHandler;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ViewHandlerImpl extends EObjectImpl implements ViewHandler {

    /**
     * Null default used at construction, by eUnset and by eIsSet, so value counts as set exactly
     * when it is non-null.
     */
    protected static final String VALUE_EDEFAULT = null;

    protected String value = VALUE_EDEFAULT;

    protected static final String ID_EDEFAULT = null;

    protected String id = ID_EDEFAULT;

    protected ViewHandlerImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return FacesConfigPackage.eINSTANCE.getViewHandler();
    }

    public String getValue() {
        return value;
    }

    /**
     * Saves the old value first so the event reports both, e.g. null to "x". Feature ID 0 is the
     * same number the reflective switches use.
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
     * A non-String newValue fails at the cast with ClassCastException before anything is assigned.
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
     * Going through the setters makes a reset notify listeners like any other set.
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
     * A proxy prints only the base form. Otherwise both fields are appended, e.g. "... (value: x,
     * id: null)".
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
