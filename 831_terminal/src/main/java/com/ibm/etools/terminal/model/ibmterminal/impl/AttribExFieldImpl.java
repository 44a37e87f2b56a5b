package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.AttribExField;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.RecoHighlightType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Attrib Ex Field</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AttribExFieldImpl#isDoubleByte <em>Double Byte</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AttribExFieldImpl#getHighlight <em>Highlight</em>}</li>
 * </ul>
 * </p>
 */
public class AttribExFieldImpl extends TerminalAttribImpl implements AttribExField {

    /**
	 * The default value of the '{@link #isDoubleByte() <em>Double Byte</em>}' attribute.
	 * @see #isDoubleByte()
	 */
	protected static final boolean DOUBLE_BYTE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDoubleByte() <em>Double Byte</em>}' attribute.
	 * @see #isDoubleByte()
	 */
	protected boolean doubleByte = DOUBLE_BYTE_EDEFAULT;

	/**
	 * The default value of the '{@link #getHighlight() <em>Highlight</em>}' attribute.
	 * @see #getHighlight()
	 */
	protected static final RecoHighlightType HIGHLIGHT_EDEFAULT = RecoHighlightType.NORMAL_LITERAL;

	/**
	 * The cached value of the '{@link #getHighlight() <em>Highlight</em>}' attribute.
	 * @see #getHighlight()
	 */
	protected RecoHighlightType highlight = HIGHLIGHT_EDEFAULT;
    public static final String copyright =
	   	"Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Creates a new <code>AttribExFieldImpl</code> instance.
     */
    protected AttribExFieldImpl() {
        super();
    }

	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getAttribExField();
	}

	/**
	 * Returns the doubleByte
	 * @return boolean
	 */
	public boolean isDoubleByte() {
		return doubleByte;
	}

	/**
	 * Sets the doubleByte
	 * @param newDoubleByte boolean
	 */
	public void setDoubleByte(boolean newDoubleByte) {
		// Old and new values are boxed into the notification for feature 3.
		boolean oldDoubleByte = doubleByte;
		doubleByte = newDoubleByte;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDoubleByte, doubleByte));
	}

	/**
	 * Returns the highlight
	 * @return RecoHighlightType
	 */
	public RecoHighlightType getHighlight() {
		return highlight;
	}

	/**
	 * Sets the highlight
	 * @param newHighlight RecoHighlightType
	 */
	public void setHighlight(RecoHighlightType newHighlight) {
		RecoHighlightType oldHighlight = highlight;
		// A null argument is replaced by NORMAL_LITERAL, so highlight is never null after a set.
		highlight = newHighlight == null ? HIGHLIGHT_EDEFAULT : newHighlight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldHighlight, highlight));
	}

	/**
	 * Only feature 2, the inherited position reference, has an inverse end; ids 3 and 4 are plain
	 * attributes.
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

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getInvertMatch();
			case 1:
				return getOptional();
			case 2:
				return getPositionReference();
			case 3:
				// The primitive is boxed for the reflective API; the two shared Boolean constants
				// are returned rather than new objects.
				return isDoubleByte() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return getHighlight();
		}
		return eDynamicGet(eFeature, resolve);
	}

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
				// The value must be a non-null Boolean; unboxing null throws NullPointerException,
				// so eUnset is the way back to false.
				setDoubleByte(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setHighlight((RecoHighlightType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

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
				setDoubleByte(DOUBLE_BYTE_EDEFAULT);
				return;
			case 4:
				setHighlight(HIGHLIGHT_EDEFAULT);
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
				// Set means true, since the default is false.
				return doubleByte != DOUBLE_BYTE_EDEFAULT;
			case 4:
				// Identity comparison works because highlight is an enumerated literal and never
				// null once set.
				return highlight != HIGHLIGHT_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (doubleByte: ");
		result.append(doubleByte);
		result.append(", highlight: ");
		result.append(highlight);
		result.append(')');
		return result.toString();
	}
	
	/**
	 * Compares highlight and doubleByte in addition to the inherited attributes.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}

		boolean equals = false;
		if (super.equals(obj) && obj instanceof AttribExField) {
			AttribExField that = (AttribExField) obj;
			equals = (that.getHighlight() == null) ? (this.getHighlight() == null) : that.getHighlight().equals(this.getHighlight());
			// The non-short-circuit & still requires both parts to hold; doubleByte is compared
			// even when highlight already differs.
			equals = equals & (that.isDoubleByte() == (this.isDoubleByte()));
		}
		return equals;
	}

	/**
	 * Returns the hash code of obj, or 0 when obj is null.
	 * @param obj
	 */
	private int getHC(Object obj) {
		return obj == null ? 0 : obj.hashCode();
	}
	/**
	 * Gets the hashcode of this object, computing and caching it on first use.
	 */
	public int hashCode() {
		// Computed once and cached. Boolean.TRUE hashes to 1231 and FALSE to 1237, so a
		// non-double-byte field adds 1237 plus the highlight hash to the inherited hash. Zero
		// means not computed, so a zero sum is recomputed each call.
		if (this.hashCode == 0) {
			int prime = super.hashCode();
			this.hashCode = prime + (getHC(this.highlight) + new Boolean(doubleByte).hashCode());
		}
		return this.hashCode;
	}

} //AttribExFieldImpl
