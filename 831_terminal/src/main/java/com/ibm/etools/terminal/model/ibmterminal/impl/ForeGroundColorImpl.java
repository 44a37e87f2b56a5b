package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.ForeGroundColor;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.RecoColorType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Fore Ground Color</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.ForeGroundColorImpl#isLight <em>Light</em>}</li>
 * </ul>
 * </p>
 */
public class ForeGroundColorImpl extends AttribColorImpl implements ForeGroundColor {
	/**
	 * The cached copyright string.
	 */
	public static final String copyright = "Licensed Materials - Property of Examplesoft AIMCSFM00 (C) Copyright Examplesoft Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$
	/**
	 * The default value of the '{@link #isLight() <em>Light</em>}' attribute.
	 * @see #isLight()
	 */
	protected static final boolean LIGHT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isLight() <em>Light</em>}' attribute.
	 * @see #isLight()
	 */
	protected boolean light = LIGHT_EDEFAULT;

	/**
	 * The constructor is protected, so instances come from
	 * IBMTerminalFactoryImpl.createForeGroundColor.
	 */
	protected ForeGroundColorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getForeGroundColor();
	}

	/**
	 * Returns the value of the '<em><b>Light</b></em>' attribute.
	 * The default value is <code>"false"</code>.
	 * @return the value of the '<em>Light</em>' attribute.
	 * @see #setLight(boolean)
	 * @see com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage#getForeGroundColor_Light()
	 */
	public boolean isLight() {
		return light;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.ForeGroundColor#isLight <em>Light</em>}' attribute.
	 * @param newLight the new value of the '<em>Light</em>' attribute.
	 * @see #isLight()
	 */
	public void setLight(boolean newLight) {
		boolean oldLight = light;
		light = newLight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldLight, light));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Position reference is feature 2 here, so only that containment is cleared when its
			// child is removed.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return basicSetPositionReference(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID means the opposite end is this object's container, not one of its
		// own features.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getInvertMatch();
			case 1:
				return getOptional();
			case 2:
				return getPositionReference();
			case 3:
				return getColor();
			case 4:
				// The primitive is boxed so the reflective API can return it as an Object.
				return isLight() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInvertMatch((Boolean)newValue);
				return;
			case 1:
				setOptional((Boolean)newValue);
				return;
			case 2:
				setPositionReference((PositionReference)newValue);
				return;
			case 3:
				setColor((RecoColorType)newValue);
				return;
			case 4:
				// Unboxing a null Boolean throws NullPointerException; eUnset is the way to
				// restore the default.
				setLight((Boolean)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInvertMatch(INVERT_MATCH_EDEFAULT);
				return;
			case 1:
				setOptional(OPTIONAL_EDEFAULT);
				return;
			case 2:
				setPositionReference((PositionReference)null);
				return;
			case 3:
				setColor(COLOR_EDEFAULT);
				return;
			case 4:
				setLight(LIGHT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return INVERT_MATCH_EDEFAULT == null ? invertMatch != null : !INVERT_MATCH_EDEFAULT.equals(invertMatch);
			case 1:
				return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
			case 2:
				return positionReference != null;
			case 3:
				return color != COLOR_EDEFAULT;
			case 4:
				// Because a primitive cannot hold null, light counts as set only when it differs
				// from the default false.
				return light != LIGHT_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (light: "); //$NON-NLS-1$
		result.append(light);
		result.append(')');
		return result.toString();
	}

	/**
	 * Compares the superclass attributes first, then the light flag.
	 */
	@Override
	public boolean equals(Object other) {
		// There is no identity shortcut here, so even a comparison with itself goes through
		// super.equals.
		boolean result = false;
		
		//first check superclass attributes
		if (super.equals(other)) {
			// Any ForeGroundColor that passes super.equals is compared by its light flag alone.
			if (other instanceof ForeGroundColor) {
				ForeGroundColor castOther = (ForeGroundColor)other;
		
				// then check local attributes
				result = (castOther.isLight() == this.isLight());
			}
		}
		return result;
	}
	
	/**
	 * A utility method to get HC
	 * @param attribute the attribute object
	 * @return hash code
	 */
	private int getHC(Object attribute) {
		return attribute == null ? 0 : attribute.hashCode();
	}

	/**
	 * Computes the hash code once and caches it.
	 */
	@Override
	public int hashCode() {
		// The cached value is kept even if light changes later, so the hash can drift out of line
		// with equals.
		int hashValue = hashCode;
		if (hashValue == 0) {
			// Boolean hash codes are fixed, 1231 for true and 1237 for false, so only the light
			// flag changes this term.
			hashValue = super.hashCode() + new Boolean(this.light).hashCode();
			hashCode = hashValue;
		}
		return hashValue;
	}

} //ForeGroundColorImpl
