package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.AttribField;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Attrib Field</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AttribFieldImpl#isProtected <em>Protected</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AttribFieldImpl#isNumeric <em>Numeric</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AttribFieldImpl#isHighlighted <em>Highlighted</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AttribFieldImpl#isPenselect <em>Penselect</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AttribFieldImpl#isModified <em>Modified</em>}</li>
 * </ul>
 * </p>
 */
public class AttribFieldImpl extends TerminalAttribImpl implements AttribField {

    /**
	 * The default value of the '{@link #isProtected() <em>Protected</em>}' attribute.
	 * @see #isProtected()
	 */
	protected static final boolean PROTECTED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isProtected() <em>Protected</em>}' attribute.
	 * @see #isProtected()
	 */
	protected boolean protected_ = PROTECTED_EDEFAULT;

	/**
	 * The default value of the '{@link #isNumeric() <em>Numeric</em>}' attribute.
	 * @see #isNumeric()
	 */
	protected static final boolean NUMERIC_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNumeric() <em>Numeric</em>}' attribute.
	 * @see #isNumeric()
	 */
	protected boolean numeric = NUMERIC_EDEFAULT;

	/**
	 * The default value of the '{@link #isHighlighted() <em>Highlighted</em>}' attribute.
	 * @see #isHighlighted()
	 */
	protected static final boolean HIGHLIGHTED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isHighlighted() <em>Highlighted</em>}' attribute.
	 * @see #isHighlighted()
	 */
	protected boolean highlighted = HIGHLIGHTED_EDEFAULT;

	/**
	 * The default value of the '{@link #isPenselect() <em>Penselect</em>}' attribute.
	 * @see #isPenselect()
	 */
	protected static final boolean PENSELECT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPenselect() <em>Penselect</em>}' attribute.
	 * @see #isPenselect()
	 */
	protected boolean penselect = PENSELECT_EDEFAULT;

	/**
	 * The default value of the '{@link #isModified() <em>Modified</em>}' attribute.
	 * @see #isModified()
	 */
	protected static final boolean MODIFIED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isModified() <em>Modified</em>}' attribute.
	 * @see #isModified()
	 */
	protected boolean modified = MODIFIED_EDEFAULT;
    public static final String copyright =
	   	"Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Creates a new <code>AttribFieldImpl</code> instance.
     */
    protected AttribFieldImpl() {
        super();
    }

	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getAttribField();
	}

	/**
	 * Returns the protected
	 * @return boolean
	 */
	public boolean isProtected() {
		return protected_;
	}

	/**
	 * Sets the protected
	 * @param newProtected boolean
	 */
	public void setProtected(boolean newProtected) {
		// Ids 3 to 7 follow the inherited ids 0 to 2: protected, numeric, highlighted, penselect,
		// modified. Each setter sends SET with its id whether or not the value changed.
		boolean oldProtected = protected_;
		protected_ = newProtected;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldProtected, protected_));
	}

	/**
	 * Returns the numeric
	 * @return boolean
	 */
	public boolean isNumeric() {
		return numeric;
	}

	/**
	 * Sets the numeric
	 * @param newNumeric boolean
	 */
	public void setNumeric(boolean newNumeric) {
		boolean oldNumeric = numeric;
		numeric = newNumeric;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldNumeric, numeric));
	}

	/**
	 * Returns the highlighted
	 * @return boolean
	 */
	public boolean isHighlighted() {
		return highlighted;
	}

	/**
	 * Sets the highlighted
	 * @param newHighlighted boolean
	 */
	public void setHighlighted(boolean newHighlighted) {
		boolean oldHighlighted = highlighted;
		highlighted = newHighlighted;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldHighlighted, highlighted));
	}

	/**
	 * Returns the penselect
	 * @return boolean
	 */
	public boolean isPenselect() {
		return penselect;
	}

	/**
	 * Sets the penselect
	 * @param newPenselect boolean
	 */
	public void setPenselect(boolean newPenselect) {
		boolean oldPenselect = penselect;
		penselect = newPenselect;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldPenselect, penselect));
	}

	/**
	 * Returns the modified
	 * @return boolean
	 */
	public boolean isModified() {
		return modified;
	}

	/**
	 * Sets the modified
	 * @param newModified boolean
	 */
	public void setModified(boolean newModified) {
		boolean oldModified = modified;
		modified = newModified;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldModified, modified));
	}

	/**
	 * Only feature 2, the inherited position reference, has an inverse end; the five flags are
	 * plain attributes.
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
	 * Each flag is returned as one of the shared Boolean constants; the case numbers must match
	 * the ids used by the setters.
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
				return isProtected() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return isNumeric() ? Boolean.TRUE : Boolean.FALSE;
			case 5:
				return isHighlighted() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return isPenselect() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return isModified() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve); 
	}

	/**
	 * For cases 3 to 7 the value must be a non-null Boolean; unboxing null throws
	 * NullPointerException, so eUnset is the way back to false.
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
				setProtected(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setNumeric(((Boolean)newValue).booleanValue());
				return;
			case 5:
				setHighlighted(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setPenselect(((Boolean)newValue).booleanValue());
				return;
			case 7:
				setModified(((Boolean)newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting a flag stores false, which also sends a SET notification with the flag's id.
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
				setProtected(PROTECTED_EDEFAULT);
				return;
			case 4:
				setNumeric(NUMERIC_EDEFAULT);
				return;
			case 5:
				setHighlighted(HIGHLIGHTED_EDEFAULT);
				return;
			case 6:
				setPenselect(PENSELECT_EDEFAULT);
				return;
			case 7:
				setModified(MODIFIED_EDEFAULT);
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
				// Every flag defaults to false, so a flag counts as set exactly when it is true.
				return protected_ != PROTECTED_EDEFAULT;
			case 4:
				return numeric != NUMERIC_EDEFAULT;
			case 5:
				return highlighted != HIGHLIGHTED_EDEFAULT;
			case 6:
				return penselect != PENSELECT_EDEFAULT;
			case 7:
				return modified != MODIFIED_EDEFAULT;
		}
		return eDynamicIsSet(eFeature); 
	}

	public String toString() {
		// A proxy prints only the inherited form because its values are not loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (protected: ");
		result.append(protected_);
		result.append(", numeric: ");
		result.append(numeric);
		result.append(", highlighted: ");
		result.append(highlighted);
		result.append(", penselect: ");
		result.append(penselect);
		result.append(", modified: ");
		result.append(modified);
		result.append(')');
		return result.toString();
	}

	/**
	 * Compares the field flags in addition to the inherited attributes.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		
		boolean equal = false;
		// Inherited attributes are compared first; the flags are read from the other object
		// through its getters, so any AttribField implementation can match.
		if (super.equals(obj) && obj instanceof AttribField) {
			AttribField that = (AttribField)obj;

			// All five flags must agree; order does not matter since each test is a plain
			// equality.
			equal = (that.isHighlighted() == this.highlighted) &&
				(that.isModified() == this.modified) &&
				(that.isNumeric() == this.numeric) &&
				(that.isPenselect() == this.penselect) &&
				(that.isProtected() == this.protected_);
		}
		return equal;
	}

	/**
	 * Computed once and cached in the inherited field. Each flag adds 1231 when true and 1237 when
	 * false: all false adds 6185, all true 6155, any single true 6179. Because the flags are
	 * summed, which flag is true does not affect the hash, only how many. A zero sum is recomputed
	 * on each call, and later flag changes leave the stored value as it was.
	 */
	public int hashCode() {
		if (this.hashCode == 0) {
			int prime = super.hashCode();
			this.hashCode = prime + 
				(new Boolean(highlighted).hashCode() +
				new Boolean(modified).hashCode() +
				new Boolean(numeric).hashCode() +
				new Boolean(penselect).hashCode() +
				new Boolean(protected_).hashCode());
		}
		return this.hashCode;
	}	
} //AttribFieldImpl
