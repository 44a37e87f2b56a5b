/*
 * Adds one optional initial-value string for timestamp fields to the inherited field descriptor.
 * The value can be reached through a typed getter and setter or through the reflective eGet, eSet,
 * eUnset and eIsSet methods. These methods map derived feature ID 0 to the value and pass every
 * other ID to the dynamic fallbacks. Setting the value sends a SET notification with the old and
 * new values when listeners require it.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.ModelPackage;
import com.ibm.etools.mdl.model.TimestampFieldDescriptor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class TimestampFieldDescriptorImpl extends FieldDescriptorImpl implements TimestampFieldDescriptor {
    /**
     * @see #getInitialValue()
     * @see #setInitialValue(String)
     */
    protected static final String INITIAL_VALUE_EDEFAULT = null;
    /**
     * @see #getInitialValue()
     * @see #setInitialValue(String)
     */
    protected String initialValue = INITIAL_VALUE_EDEFAULT;

    protected TimestampFieldDescriptorImpl() {
        super();
    }
    protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getTimestampFieldDescriptor();
    }
    public String getInitialValue() {
        return initialValue;
    }
    /**
     @see #getInitialValue()
     */
    public void setInitialValue(String newInitialValue) {
        String oldInitialValue = initialValue;
        initialValue = newInitialValue;
        if (eNotificationRequired()) {
            // ID 0 matches case 0 in each reflective switch below.
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInitialValue, initialValue));
        }
    }
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getInitialValue();
        }
        return eDynamicGet(eFeature, resolve);
    }
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // The cast throws ClassCastException for a value that is not a String; null is
                // accepted and clears the value.
                setInitialValue((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setInitialValue(INITIAL_VALUE_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // Because the default is null this is just initialValue != null, so an unset value
                // and one set to null look the same.
                return INITIAL_VALUE_EDEFAULT == null ? initialValue != null : !INITIAL_VALUE_EDEFAULT.equals(initialValue);
        }
        return eDynamicIsSet(eFeature);
    }
    public String toString() {
        // A proxy prints only the inherited text, without the attribute suffix.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        // Appends, for example, " (initialValue: null)" after the inherited text.
        result.append(" (initialValue: ");
        result.append(initialValue);
        result.append(')');
        return result.toString();
    }

}
