/*
 * Represents a method reference in the EMF model: four string attributes (description, EJB name,
 * method interface and method name, features 0 to 3) and an optional contained parameter-list
 * object at feature 4. String setters store and notify directly, while the parameter list goes
 * through containment handling that detaches the old child, attaches the new one and dispatches
 * the combined events. The reflective eGet, eSet, eUnset and eIsSet methods switch on the same
 * feature numbers the setters use.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MethodType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class MethodTypeImpl extends EObjectImpl implements MethodType {
	/**
	 * All string defaults in this class are null, so each attribute counts as set when non-null
	 * and eUnset writes null.
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	protected static final String EJB_NAME_EDEFAULT = null;

	protected String ejbName = EJB_NAME_EDEFAULT;

	protected static final String METHOD_INTF_EDEFAULT = null;

	protected String methodIntf = METHOD_INTF_EDEFAULT;

	protected static final String METHOD_NAME_EDEFAULT = null;

	protected String methodName = METHOD_NAME_EDEFAULT;

	/**
	 * Contained child at feature 4; null means no parameter list.
	 */
	protected MethodParamsType methodParams = null;

	protected MethodTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getMethodType();
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Fires a SET event for feature 0 whenever listeners exist, even when the value is unchanged.
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDescription, description));
	}

	public String getEjbName() {
		return ejbName;
	}

	public void setEjbName(String newEjbName) {
		String oldEjbName = ejbName;
		ejbName = newEjbName;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEjbName, ejbName));
	}

	public String getMethodIntf() {
		return methodIntf;
	}

	public void setMethodIntf(String newMethodIntf) {
		String oldMethodIntf = methodIntf;
		methodIntf = newMethodIntf;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMethodIntf, methodIntf));
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String newMethodName) {
		String oldMethodName = methodName;
		methodName = newMethodName;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMethodName, methodName));
	}

	public MethodParamsType getMethodParams() {
		return methodParams;
	}

	/**
	 * Stores the new child without updating its container link; the feature 4 event is added to
	 * msgs, or becomes msgs when that was null, and is left for the caller to dispatch.
	 */
	public NotificationChain basicSetMethodParams(MethodParamsType newMethodParams, NotificationChain msgs) {
		MethodParamsType oldMethodParams = methodParams;
		methodParams = newMethodParams;
		if(eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldMethodParams, newMethodParams);
			if(msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The value -5 encodes containment through feature 4 (minus one minus 4). Order matters: the
	 * old child is released before the new one is adopted and the field is written last, so one
	 * dispatch reports all the steps together. Setting the object already held only sends a SET
	 * event with equal old and new values.
	 */
	public void setMethodParams(MethodParamsType newMethodParams) {
		if(newMethodParams != methodParams) {
			NotificationChain msgs = null;
			if(methodParams != null)
				msgs = ((InternalEObject)methodParams).eInverseRemove(this, -5, null, msgs);
			if(newMethodParams != null)
				msgs = ((InternalEObject)newMethodParams).eInverseAdd(this, -5, null, msgs);
			msgs = basicSetMethodParams(newMethodParams, msgs);
			if(msgs != null)
				msgs.dispatch();
		} else if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newMethodParams, newMethodParams));
	}

	/**
	 * For a non-negative ID naming feature 4, the child is leaving, so the field is cleared
	 * without further inverse calls; a negative ID means this object itself is being removed from
	 * its container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if(featureID >= 0) {
			switch(eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 4:
					return basicSetMethodParams(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getDescription();
			case 1:
				return getEjbName();
			case 2:
				return getMethodIntf();
			case 3:
				return getMethodName();
			case 4:
				return getMethodParams();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Casts newValue to the feature's type; feature 4 goes through setMethodParams so containment
	 * stays consistent.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDescription((String)newValue);
				return;
			case 1:
				setEjbName((String)newValue);
				return;
			case 2:
				setMethodIntf((String)newValue);
				return;
			case 3:
				setMethodName((String)newValue);
				return;
			case 4:
				setMethodParams((MethodParamsType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each feature returns to null through its public setter, which also notifies listeners.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 1:
				setEjbName(EJB_NAME_EDEFAULT);
				return;
			case 2:
				setMethodIntf(METHOD_INTF_EDEFAULT);
				return;
			case 3:
				setMethodName(METHOD_NAME_EDEFAULT);
				return;
			case 4:
				setMethodParams((MethodParamsType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * For example, after setMethodName("x") case 3 yields true, and after eUnset it yields false
	 * again.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 1:
				return EJB_NAME_EDEFAULT == null ? ejbName != null : !EJB_NAME_EDEFAULT.equals(ejbName);
			case 2:
				return METHOD_INTF_EDEFAULT == null ? methodIntf != null : !METHOD_INTF_EDEFAULT.equals(methodIntf);
			case 3:
				return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
			case 4:
				return methodParams != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Only the four string attributes are listed; the parameter-list child is left out.
	 */
	public String toString() {
		if(eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", ejbName: ");
		result.append(ejbName);
		result.append(", methodIntf: ");
		result.append(methodIntf);
		result.append(", methodName: ");
		result.append(methodName);
		result.append(')');
		return result.toString();
	}
}
