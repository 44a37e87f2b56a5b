/*
 * Models a query method as an EMF object made of a method name string and one contained
 * MethodParamsType child. The name uses the plain store-then-notify pattern under feature ID 0.
 * The child, feature ID 1, follows EMF's containment protocol. setMethodParams detaches the old
 * child with eInverseRemove and attaches the new one with eInverseAdd, collecting every resulting
 * notification in one NotificationChain. It then calls basicSetMethodParams to update the field,
 * and only after that dispatches the chain. eInverseRemove is the callback through which a child
 * leaving this container clears the reference.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.QueryMethodType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class QueryMethodTypeImpl extends EObjectImpl implements
        QueryMethodType {

    protected static final String METHOD_NAME_EDEFAULT = null;

    protected String methodName = METHOD_NAME_EDEFAULT;

    /**
     * Contained child; null means the query method has no parameter list.
     */
    protected MethodParamsType methodParams = null;

    protected QueryMethodTypeImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return WeblogicRdbms20Persistence700Package.eINSTANCE.getQueryMethodType();
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * No equality check: assigning the same name again still sends a SET to listeners.
     */
    public void setMethodName(String newMethodName) {
        String oldMethodName = methodName;
        methodName = newMethodName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    0,
                    oldMethodName, methodName));
    }

    public MethodParamsType getMethodParams() {
        return methodParams;
    }

    /**
     * Only swaps the field and records a SET under ID 1; it does no container bookkeeping, so the
     * caller handles the other side of the link. The notification becomes the chain when msgs is
     * null and is appended to it otherwise. It is returned unsent, for the caller to dispatch.
     */
    public NotificationChain basicSetMethodParams(
            MethodParamsType newMethodParams, NotificationChain msgs) {
        MethodParamsType oldMethodParams = methodParams;
        methodParams = newMethodParams;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this,
                    Notification.SET,
                    1,
                    oldMethodParams, newMethodParams);
            if (msgs == null)
                msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    public void setMethodParams(MethodParamsType newMethodParams) {
        // Identity comparison: only a different child object triggers the detach and attach steps.
        if (newMethodParams != methodParams) {
            NotificationChain msgs = null;
            // The old child is detached first so it stops naming this object as its container.
            // EOPPOSITE_FEATURE_BASE - 1 encodes feature 1 from the child's side.
            if (methodParams != null)
                msgs = ((InternalEObject) methodParams).eInverseRemove(this,
                        EOPPOSITE_FEATURE_BASE - 1,
                        null, msgs);
            if (newMethodParams != null)
                msgs = ((InternalEObject) newMethodParams).eInverseAdd(this,
                        EOPPOSITE_FEATURE_BASE - 1,
                        null, msgs);
            // The field changes only after both inverse calls, and the whole chain is dispatched
            // at once, so listeners see the new state.
            msgs = basicSetMethodParams(newMethodParams, msgs);
            if (msgs != null)
                msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    1,
                    newMethodParams, newMethodParams));
    }

    /**
     * A non-negative ID names one of this object's own features, and feature 1 just clears the
     * child reference through basicSetMethodParams without calling back into the child. A negative
     * ID means this object itself is leaving its container, which eBasicSetContainer handles.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd,
            int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 1:
                    return basicSetMethodParams(null, msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getMethodName();
            case 1:
                return getMethodParams();
        }
        return eDynamicGet(eFeature, resolve);
    }

    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setMethodName((String) newValue);
                return;
            case 1:
                setMethodParams((MethodParamsType) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Passing null through setMethodParams detaches the current child from this container, not
     * just the field.
     */
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setMethodName(METHOD_NAME_EDEFAULT);
                return;
            case 1:
                setMethodParams((MethodParamsType) null);
                return;
        }
        eDynamicUnset(eFeature);
    }

    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return METHOD_NAME_EDEFAULT == null
                        ? methodName != null
                        : !METHOD_NAME_EDEFAULT.equals(methodName);
            // The child counts as set whenever the reference is non-null, whatever the child
            // holds.
            case 1:
                return methodParams != null;
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Only the name is printed; the contained parameter list is left out.
     */
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (methodName: ");
        result.append(methodName);
        result.append(')');
        return result.toString();
    }

}
