/*
 * Adds a color attribute to the attributes inherited from TerminalAttribImpl. Ids 0 to 2 belong to
 * the inherited invert-match, optional and position-reference features, and color is id 3. The
 * reflective methods switch over all four ids. setColor turns null into the BLANK default, so the
 * field is not null after a set. equals and hashCode extend the superclass results with the color,
 * and hashCode caches its result in an inherited field.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.AttribColor;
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
 * An implementation of the model object '<em><b>Attrib Color</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AttribColorImpl#getColor <em>Color</em>}</li>
 * </ul>
 * </p>
 */
public class AttribColorImpl extends TerminalAttribImpl implements AttribColor {

    /**
	 * The default value of the '{@link #getColor() <em>Color</em>}' attribute.
	 * @see #getColor()
	 */
	protected static final RecoColorType COLOR_EDEFAULT = RecoColorType.BLANK_LITERAL;

	/**
	 * The cached value of the '{@link #getColor() <em>Color</em>}' attribute.
	 * @see #getColor()
	 */
	protected RecoColorType color = COLOR_EDEFAULT;
    public static final String copyright =
	   	"Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Creates a new <code>AttribColorImpl</code> instance.
     */
    protected AttribColorImpl() {
        super();
    }

	/**
	 * Ids 0 to 3 in the reflective methods are resolved against this class.
	 */
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getAttribColor();
	}

	/**
	 * Returns the color
	 * @return RecoColorType
	 */
	public RecoColorType getColor() {
		return color;
	}

	/**
	 * Sets the color
	 * @param newColor RecoColorType
	 */
	public void setColor(RecoColorType newColor) {
		RecoColorType oldColor = color;
		// Null is replaced by COLOR_EDEFAULT, and the notification reports the replaced value
		// rather than the null passed in.
		color = newColor == null ? COLOR_EDEFAULT : newColor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldColor, color));
	}

	/**
	 * Id 2 is the inherited position reference, which is cleared through the superclass's
	 * basicSetPositionReference without calling back to the other end.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return basicSetPositionReference(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Ids 0 to 2 go to the inherited getters, so the superclass's own values are returned
	 * unchanged.
	 */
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
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each value is cast to the type its feature expects, so a value of the wrong type throws
	 * ClassCastException before anything is stored.
	 */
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
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting writes each default back through the normal setters, so listeners still receive
	 * SET notifications.
	 */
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
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return INVERT_MATCH_EDEFAULT == null ? invertMatch != null : !INVERT_MATCH_EDEFAULT.equals(invertMatch);
			case 1:
				return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
			case 2:
				return positionReference != null;
			case 3:
				// Compared by reference, so color counts as set only when it is not the
				// COLOR_EDEFAULT instance itself.
				return color != COLOR_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (color: ");
		result.append(color);
		result.append(')');
		return result.toString();
	}
	
	/**
	 * Compares the color in addition to the inherited attributes.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		boolean equals = false;
		// The superclass comparison must succeed first. The null branch covers other AttribColor
		// implementations whose getColor may return null.
		if (super.equals(obj) && obj instanceof AttribColor) {
			AttribColor that = (AttribColor) obj;
			equals = (that.getColor() == null)
				? (this.getColor() == null)
				: that.getColor().equals(this.getColor());
		}
		return equals;
	}

	/**
	 * Gets the hashcode of this object, computing and caching it on first use.
	 */
	public int hashCode() {
		// Zero marks the hash as not yet computed, so a computed sum of exactly 0 is worked out
		// again on every call.
		if (this.hashCode == 0) {
			// The color's hash is added to the inherited hash. For example, an inherited 10 plus a
			// color hash of 5 gives 15.
			int prime = super.hashCode();
			this.hashCode =
				prime
					+ ((this.color == null ? 0 : this.color.hashCode()));
		}
		return this.hashCode;
	}

} //AttribColorImpl
