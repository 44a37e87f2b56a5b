/*
 * Keeps two optional strings for a time field, a format and an initial value, on top of the
 * inherited field descriptor. Both strings can be reached through typed getters and setters or
 * through the reflective eGet, eSet, eUnset and eIsSet switches. The switches map derived feature
 * IDs 0 and 1 to these two values and pass every other ID to the dynamic-feature fallbacks. Each
 * setter stores the value first and then, only when listeners need it, sends a SET notification
 * that carries the old and new values.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.ModelPackage;
import com.ibm.etools.mdl.model.TimeFieldDescriptor;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class TimeFieldDescriptorImpl extends FieldDescriptorImpl implements TimeFieldDescriptor {
    /**
     * @see #getTimeFormat()
     * @see #setTimeFormat(String)
     */
    protected static final String TIME_FORMAT_EDEFAULT = null;
    /**
     * @see #getTimeFormat()
     * @see #setTimeFormat(String)
     */
    protected String timeFormat = TIME_FORMAT_EDEFAULT;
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

    protected TimeFieldDescriptorImpl() {
        super();
    }
    /**
     * Gives the runtime the metaclass from the model package that describes this object.
     */
    protected EClass eStaticClass() {
        return ModelPackage.eINSTANCE.getTimeFieldDescriptor();
    }
    public String getTimeFormat() {
        return timeFormat;
    }
    /**
     @see #getTimeFormat()
     */
    public void setTimeFormat(String newTimeFormat) {
        String oldTimeFormat = timeFormat;
        timeFormat = newTimeFormat;
        if (eNotificationRequired()) {
            // ID 0 here matches case 0 in the reflective switches below, and the notification is
            // sent after the assignment, so listeners already see the new value in place.
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTimeFormat, timeFormat));
        }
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
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldInitialValue, initialValue));
        }
    }
    /**
     * Any ID other than 0 or 1 falls through to eDynamicGet, which is the only place the resolve
     * flag is used.
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getTimeFormat();
            case 1:
                return getInitialValue();
        }
        return eDynamicGet(eFeature, resolve);
    }
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setTimeFormat((String)newValue);
                return;
            case 1:
                setInitialValue((String)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // Unsetting goes through the setter, so it restores null and still fires a SET
                // notification.
                setTimeFormat(TIME_FORMAT_EDEFAULT);
                return;
            case 1:
                setInitialValue(INITIAL_VALUE_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                // With a null default this reduces to timeFormat != null, so an empty string
                // counts as set while null does not.
                return TIME_FORMAT_EDEFAULT == null ? timeFormat != null : !TIME_FORMAT_EDEFAULT.equals(timeFormat);
            case 1:
                return INITIAL_VALUE_EDEFAULT == null ? initialValue != null : !INITIAL_VALUE_EDEFAULT.equals(initialValue);
        }
        return eDynamicIsSet(eFeature);
    }
    public String toString() {
        // A proxy prints only the inherited text, without the attribute suffix.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (timeFormat: ");
        // A null value is appended as the word null, giving for example " (timeFormat: null,
        // initialValue: null)".
        result.append(timeFormat);
        result.append(", initialValue: ");
        result.append(initialValue);
        result.append(')');
        return result.toString();
    }

}
