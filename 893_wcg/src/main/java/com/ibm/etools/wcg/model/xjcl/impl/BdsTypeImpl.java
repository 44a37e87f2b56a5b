/*
 * EMF implementation of one batch data stream: two string attributes under features 0 and 1 and a
 * contained PropsType under feature 2. setProps detaches the old child, attaches the new one and
 * sends every resulting notification in one chain, while eInverseRemove clears the reference when
 * the child moves to another container. The reflective eGet, eSet, eUnset and eIsSet methods route
 * these same IDs to the typed accessors.
 */
package com.ibm.etools.wcg.model.xjcl.impl;

import com.ibm.etools.wcg.model.xjcl.BdsType;
import com.ibm.etools.wcg.model.xjcl.PropsType;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class BdsTypeImpl extends EObjectImpl implements BdsType {

	// feature IDs: 0 = logicalName, 1 = implClass, 2 = props

	protected static final String LOGICAL_NAME_EDEFAULT = null;
	protected String logicalName = LOGICAL_NAME_EDEFAULT;
	protected static final String IMPL_CLASS_EDEFAULT = null;
	protected String implClass = IMPL_CLASS_EDEFAULT;
	/**
	 * Contained child, null when absent; change it through setProps so the child's container link
	 * is updated as well.
	 */
	protected PropsType props;

	protected BdsTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return xJCLPackage.Literals.BDS_TYPE;
	}

	public String getLogicalName() {
		return logicalName;
	}

	public void setLogicalName(String newLogicalName) {
		String oldLogicalName = logicalName;
		logicalName = newLogicalName;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0, oldLogicalName, logicalName));
	}

	public String getImplClass() {
		return implClass;
	}

	public void setImplClass(String newImplClass) {
		String oldImplClass = implClass;
		implClass = newImplClass;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 1, oldImplClass, implClass));
	}
	
	public PropsType getProps() {
		return props;
	}

	/**
	 * Swaps the field without touching the child's container link; the SET event is appended to
	 * msgs, or becomes the chain when msgs is null, and the caller must dispatch it.
	 */
	public NotificationChain basicSetProps(PropsType newProps, NotificationChain msgs) {
		PropsType oldProps = props;
		props = newProps;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldProps, newProps);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setProps(PropsType newProps) {
		// Only a real change updates links: the old child is told it left feature 2 and the new
		// one that it joined, with EOPPOSITE_FEATURE_BASE minus 2 marking a containment that has
		// no opposite. Setting the same object again just sends a SET with equal old and new
		// values.
		if (newProps != props) {
			NotificationChain msgs = null;
			if (props != null) msgs = ((InternalEObject)props).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newProps != null) msgs = ((InternalEObject)newProps).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetProps(newProps, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newProps, newProps));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				// A child that moved elsewhere clears only the field here, returning its event in
				// the chain; calling setProps would try to detach it a second time.
				return basicSetProps(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}
	
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0 :
				return getLogicalName();
			case 1 :
				return getImplClass();
			case 2 :
				return getProps();
		}
		return super.eGet(featureID, resolve, coreType);
	}	

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0 :
				setLogicalName((String)newValue);
				return;
			case 1 :
				setImplClass((String)newValue);
				return;
			case 2 :
				setProps((PropsType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0 :
				setLogicalName(LOGICAL_NAME_EDEFAULT);
				return;
			case 1 :
				setImplClass(IMPL_CLASS_EDEFAULT);
				return;
			case 2 :
				setProps((PropsType)null);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0 :
				// Both string defaults are null, so each of these checks reduces to a non-null
				// test.
				return LOGICAL_NAME_EDEFAULT == null ? logicalName != null : !LOGICAL_NAME_EDEFAULT.equals(logicalName);
			case 1 :
				return IMPL_CLASS_EDEFAULT == null ? implClass != null : !IMPL_CLASS_EDEFAULT.equals(implClass);			
			case 2 :
				return props != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Prints only the two strings; props is left out, and a proxy falls back to the inherited
	 * form.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (logicalName: ");
		result.append(logicalName);
		result.append(", implClass: ");
		result.append(implClass);		
		result.append(')');
		return result.toString();
	}

}
