/*
 * Implements the VariableResolver model type as an EMF object with two string features: value,
 * with feature ID 0, and id, with ID 1. Each setter records the old value, assigns the new one and
 * notifies listeners if any are attached. The reflective eGet, eSet, eUnset and eIsSet map the
 * derived feature ID onto those accessors, and any other ID goes to the inherited dynamic store.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.VariableResolver;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class VariableResolverImpl extends EObjectImpl implements
        VariableResolver {

    /**
     * Null default shared by initialization, eUnset and eIsSet; because it is null, the feature is
     * set exactly when value is non-null.
     */
    protected static final String VALUE_EDEFAULT = null;

    protected String value = VALUE_EDEFAULT;

    protected static final String ID_EDEFAULT = null;

    protected String id = ID_EDEFAULT;

    protected VariableResolverImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return FacesConfigPackage.eINSTANCE.getVariableResolver();
    }

    public String getValue() {
        return value;
    }

    /**
     * The notification carries the old and new values under feature ID 0, e.g. "a" to "b". It is
     * built only when eNotificationRequired reports listeners.
     */
    public void setValue(String newValue) {
        String oldValue = value;
        value = newValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    0, oldValue,
                    value));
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
     * The String cast means a non-String newValue throws ClassCastException and leaves both fields
     * unchanged.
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
     * Resets go through the setters rather than assigning the fields, so listeners are told of the
     * change.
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
     * A proxy prints only the base form. Otherwise both fields are appended, e.g. "... (value: b,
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
