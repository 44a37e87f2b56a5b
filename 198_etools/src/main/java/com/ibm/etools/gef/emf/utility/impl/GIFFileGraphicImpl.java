/*
 * An EMF icon object that keeps only the name of its image resource. setResourceName and the
 * reflective eGet, eSet, eUnset and eIsSet all read or write that one field. Changes go to
 * listeners as SET notifications carrying the old and new names.
 */
package com.ibm.etools.gef.emf.utility.impl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.ibm.etools.gef.emf.utility.GIFFileGraphic;
import com.ibm.etools.gef.emf.utility.UtilityPackage;

/** An icon named by the URL of its image file. */
public class GIFFileGraphicImpl extends EObjectImpl implements GIFFileGraphic {

	protected String resourceName;

	protected GIFFileGraphicImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return UtilityPackage.eINSTANCE.getGIFFileGraphic();
	}

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String newResourceName) {
		// The old value is captured before assignment so the notification can report both names.
		String old = resourceName;
		resourceName = newResourceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, UtilityPackage.GIF_FILE_GRAPHIC__RESOURCE_NAME, old, resourceName));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		if (featureID == UtilityPackage.GIF_FILE_GRAPHIC__RESOURCE_NAME)
			return getResourceName();
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		if (featureID == UtilityPackage.GIF_FILE_GRAPHIC__RESOURCE_NAME) {
			setResourceName((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		if (featureID == UtilityPackage.GIF_FILE_GRAPHIC__RESOURCE_NAME) {
			setResourceName(null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Null means unset, so eUnset and setResourceName(null) both make this return false.
	 */
	public boolean eIsSet(int featureID) {
		if (featureID == UtilityPackage.GIF_FILE_GRAPHIC__RESOURCE_NAME)
			return resourceName != null;
		return super.eIsSet(featureID);
	}

	/**
	 * Prints "null" when no name is set.
	 */
	public String toString() {
		return String.valueOf(resourceName);
	}
}
