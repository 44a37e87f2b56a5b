/*
 * EMF model object with one plain string attribute, sourcePath, whose default is null, exposed
 * through a typed getter and setter and through reflective methods under feature ID 0. With no
 * ESet flag, the attribute counts as set only when it differs from the default, so storing null is
 * the same as unsetting it.
 */
package com.ibm.etools.jsf.library.internal.model.impl;

import com.ibm.etools.jsf.library.internal.model.FacesConfigType;
import com.ibm.etools.jsf.library.internal.model.LibraryPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class FacesConfigTypeImpl extends EObjectImpl implements FacesConfigType {
	
	/**
	 * eUnset writes this null back, and eIsSet compares against it.
	 */
	protected static final String SOURCE_PATH_EDEFAULT = null;
	protected String sourcePath = SOURCE_PATH_EDEFAULT;

	protected FacesConfigTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.FACES_CONFIG_TYPE;
	}

	public String getSourcePath() {
		return sourcePath;
	}

	public void setSourcePath(String newSourcePath) {
		String oldSourcePath = sourcePath;
		sourcePath = newSourcePath;
		// The notification carries only the old and new values, with no unset-to-set flag, because
		// there is no ESet flag to report.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSourcePath, sourcePath));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getSourcePath();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setSourcePath((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting is an ordinary setSourcePath(null), so listeners receive a SET
				// notification, not UNSET.
				setSourcePath(SOURCE_PATH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// With a null default this reduces to sourcePath != null; e.g. after
				// setSourcePath("") it returns true.
				return SOURCE_PATH_EDEFAULT == null ? sourcePath != null : !SOURCE_PATH_EDEFAULT.equals(sourcePath);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sourcePath: ");
		result.append(sourcePath);
		result.append(')');
		return result.toString();
	}

} //FacesConfigTypeImpl
