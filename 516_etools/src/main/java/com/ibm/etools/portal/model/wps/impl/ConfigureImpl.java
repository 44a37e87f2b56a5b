/*
 * Stores one String attribute, output, on a Configure model object, with null as its default. The
 * typed getter and setter own the field. The reflective eGet, eSet, eUnset and eIsSet methods send
 * feature ID 0 to them and pass any other feature to the base class's dynamic handlers.
 */
package com.ibm.etools.portal.model.wps.impl;

import com.ibm.etools.portal.model.wps.Configure;
import com.ibm.etools.portal.model.wps.PortletapplicationPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Configure</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.ConfigureImpl#getOutput <em>Output</em>}</li>
 * </ul>
 */
public class ConfigureImpl extends EObjectImpl implements Configure {
	/**
	 * The default value of the '{@link #getOutput() <em>Output</em>}' attribute.
	 * @see #getOutput()
	 */
	protected static final String OUTPUT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutput() <em>Output</em>}' attribute.
	 * @see #getOutput()
	 */
	protected String output = OUTPUT_EDEFAULT;

	protected ConfigureImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return PortletapplicationPackage.eINSTANCE.getConfigure();
	}

	public String getOutput() {
		return output;
	}

	/**
	 * Assigns first, then reports the old and new values under feature ID 0. There is no equality
	 * check, so setting the same value again still notifies.
	 */
	public void setOutput(String newOutput) {
		String oldOutput = output;
		output = newOutput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldOutput, output));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getOutput();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A value that is not a String throws ClassCastException at the cast, before the field
	 * changes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setOutput((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Goes through setOutput, so resetting output to null also notifies listeners.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setOutput(OUTPUT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Because the default is null, this reduces to output != null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return OUTPUT_EDEFAULT == null ? output != null : !OUTPUT_EDEFAULT.equals(output);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy returns only the base text. Otherwise, output "run" appends " (output: run)", and a
	 * null value prints as null.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (output: ");
		result.append(output);
		result.append(')');
		return result.toString();
	}

}
