/*
 * Models a query method as a name string plus one contained MethodParamsType child, with EMF
 * change notifications. setMethodParams keeps containment consistent: it detaches the old child,
 * attaches the new one, updates the field through basicSetMethodParams and then dispatches all
 * queued notifications together. eInverseRemove is the reverse path, taken when the child leaves
 * this container. Reflective eGet, eSet, eUnset and eIsSet route local ids 0 (name) and 1 (params)
 * to the typed accessors.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.QueryMethodType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Query Method Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.QueryMethodTypeImpl#getMethodName <em>Method Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.QueryMethodTypeImpl#getMethodParams <em>Method Params</em>}</li>
 * </ul>
 * </p>
 */
public class QueryMethodTypeImpl extends EObjectImpl implements QueryMethodType {
	/**
	 * The default value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethodName()
	 * @ordered
	 */
	protected static final String METHOD_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethodName()
	 * @ordered
	 */
	protected String methodName = METHOD_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMethodParams() <em>Method Params</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethodParams()
	 * @ordered
	 */
	protected MethodParamsType methodParams = null;

	protected QueryMethodTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence810Package.eINSTANCE.getQueryMethodType();
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String newMethodName) {
		String oldMethodName = methodName;
		methodName = newMethodName;
		// The notification is built only when eNotificationRequired reports listeners, so an
		// unobserved object skips it.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldMethodName, methodName));
	}

	public MethodParamsType getMethodParams() {
		return methodParams;
	}

	/**
	 * Swaps the field without touching either child's container and queues a SET for feature 1
	 * onto msgs, starting the chain if msgs is null; callers must dispatch the returned chain.
	 */
	public NotificationChain basicSetMethodParams(MethodParamsType newMethodParams, NotificationChain msgs) {
		MethodParamsType oldMethodParams = methodParams;
		methodParams = newMethodParams;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldMethodParams, newMethodParams);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setMethodParams(MethodParamsType newMethodParams) {
		// For the same object nothing is detached, but a SET with identical old and new values is
		// still sent to listeners.
		if (newMethodParams != methodParams) {
			NotificationChain msgs = null;
			// -2 is the opposite-feature id of the containment feature 1
			if (methodParams != null)
				msgs = ((InternalEObject)methodParams).eInverseRemove(this, -2, null, msgs);
			// eInverseAdd makes this object the child's container; EMF also removes the child from
			// any earlier container and adds those notifications to msgs.
			if (newMethodParams != null)
				msgs = ((InternalEObject)newMethodParams).eInverseAdd(this, -2, null, msgs);
			// The field changes only after both inverse calls, so every notification lands in one
			// chain that is dispatched once.
			msgs = basicSetMethodParams(newMethodParams, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newMethodParams, newMethodParams));
	}

	/**
	 * For feature 1 only the field is cleared, with no call back into the child, which is already
	 * breaking the link; a negative featureID means this object is leaving its own container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetMethodParams(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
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
				setMethodName((String)newValue);
				return;
			case 1:
				setMethodParams((MethodParamsType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setMethodName(METHOD_NAME_EDEFAULT);
				return;
			case 1:
				// Unset goes through setMethodParams so the old child is detached, not just
				// dropped from the field.
				setMethodParams((MethodParamsType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
			case 1:
				// Any non-null child counts as set, even one whose parameter list is empty.
				return methodParams != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Only methodName is printed; the contained params are left out.
		result.append(" (methodName: ");
		result.append(methodName);
		result.append(')');
		return result.toString();
	}

} //QueryMethodTypeImpl
