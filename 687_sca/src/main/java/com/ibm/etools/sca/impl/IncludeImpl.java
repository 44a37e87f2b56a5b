/*
 * Model object that holds one QName attribute, name, on top of CommonExtensionBaseImpl. A
 * notifying setter updates it, and the reflective accessors handle that feature ID while passing
 * all others to the superclass.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.Include;
import com.ibm.etools.sca.ScaPackage;
import javax.xml.namespace.QName;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Implementation of the model object '<em><b>Include</b></em>'.
 */
public class IncludeImpl extends CommonExtensionBaseImpl implements Include {

	/**
	 * Null default: the name reads as unset until it is set to a non-null QName.
	 */
	protected static final QName NAME_EDEFAULT = null;
	protected QName name = NAME_EDEFAULT;

	protected IncludeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.INCLUDE;
	}

	public QName getName() {
		return name;
	}

	public void setName(QName newName) {
		QName oldName = name;
		name = newName;
		// The notification, carrying the old and new names, is built only when adapters are
		// attached.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.INCLUDE__NAME, oldName, name));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.INCLUDE__NAME:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.INCLUDE__NAME:
				setName((QName) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.INCLUDE__NAME:
				// Unset goes through setName, so listeners see a SET to null rather than an UNSET.
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.INCLUDE__NAME:
				// Reduces to name != null, because the default is null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a non-proxy, the result is the superclass text plus " (name: ...)", for example "
		// (name: null)" before a name is set.
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

}
