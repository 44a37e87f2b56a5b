package com.ibm.etools.terminal.bms.model.bmsterminal.impl;

import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Holds seven tri-state Boolean attributes. Each defaults to null, so null means "not set" and is
 * distinct from both TRUE and FALSE.
 */
public class BMSTerminalDSAttributesImpl extends EObjectImpl implements BMSTerminalDSAttributes {
	/**
	 * A Copyright statement.
	 */
	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 (C) Copyright Example Vendor 2005, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The default value of the '{@link #getColor() <em>Color</em>}' attribute.
	 * @see #getColor()
	 */
	protected static final Boolean COLOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getColor() <em>Color</em>}' attribute.
	 * @see #getColor()
	 */
	protected Boolean color = COLOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getProgrammedSymbols() <em>Programmed Symbols</em>}' attribute.
	 * @see #getProgrammedSymbols()
	 */
	protected static final Boolean PROGRAMMED_SYMBOLS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProgrammedSymbols() <em>Programmed Symbols</em>}' attribute.
	 * @see #getProgrammedSymbols()
	 */
	protected Boolean programmedSymbols = PROGRAMMED_SYMBOLS_EDEFAULT;

	/**
	 * The default value of the '{@link #getHighlight() <em>Highlight</em>}' attribute.
	 * @see #getHighlight()
	 */
	protected static final Boolean HIGHLIGHT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHighlight() <em>Highlight</em>}' attribute.
	 * @see #getHighlight()
	 */
	protected Boolean highlight = HIGHLIGHT_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutline() <em>Outline</em>}' attribute.
	 * @see #getOutline()
	 */
	protected static final Boolean OUTLINE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutline() <em>Outline</em>}' attribute.
	 * @see #getOutline()
	 */
	protected Boolean outline = OUTLINE_EDEFAULT;

	/**
	 * The default value of the '{@link #getShiftOutShiftIn() <em>Shift Out Shift In</em>}' attribute.
	 * @see #getShiftOutShiftIn()
	 */
	protected static final Boolean SHIFT_OUT_SHIFT_IN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getShiftOutShiftIn() <em>Shift Out Shift In</em>}' attribute.
	 * @see #getShiftOutShiftIn()
	 */
	protected Boolean shiftOutShiftIn = SHIFT_OUT_SHIFT_IN_EDEFAULT;

	/**
	 * The default value of the '{@link #getTransparent() <em>Transparent</em>}' attribute.
	 * @see #getTransparent()
	 */
	protected static final Boolean TRANSPARENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTransparent() <em>Transparent</em>}' attribute.
	 * @see #getTransparent()
	 */
	protected Boolean transparent = TRANSPARENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getValidation() <em>Validation</em>}' attribute.
	 * @see #getValidation()
	 */
	protected static final Boolean VALIDATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValidation() <em>Validation</em>}' attribute.
	 * @see #getValidation()
	 */
	protected Boolean validation = VALIDATION_EDEFAULT;

	/**
	 * Protected so that new instances come through the factory, which returns them typed as the
	 * interface.
	 */
	protected BMSTerminalDSAttributesImpl() {
		super();
	}

	/**
	 * Ties this instance to its EClass in the package singleton. The feature IDs 0 to 6 used below
	 * must match that EClass's feature order.
	 */
	protected EClass eStaticClass() {
		return BMSTerminalPackage.eINSTANCE.getBMSTerminalDSAttributes();
	}

	public Boolean getColor() {
		return color;
	}

	/**
	 * Every setter stores first and then notifies with the old and new values. The integer passed
	 * is the feature ID, and it must equal the case label for the same attribute in eGet, eSet,
	 * eUnset and eIsSet. Notification is sent even when the new value equals the old one.
	 */
	public void setColor(Boolean newColor) {
		Boolean oldColor = color;
		color = newColor;
		// eNotificationRequired skips building the notification object when no adapters are
		// listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldColor, color));
	}

	public Boolean getProgrammedSymbols() {
		return programmedSymbols;
	}

	public void setProgrammedSymbols(Boolean newProgrammedSymbols) {
		Boolean oldProgrammedSymbols = programmedSymbols;
		programmedSymbols = newProgrammedSymbols;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldProgrammedSymbols, programmedSymbols));
	}

	public Boolean getHighlight() {
		return highlight;
	}

	public void setHighlight(Boolean newHighlight) {
		Boolean oldHighlight = highlight;
		highlight = newHighlight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHighlight, highlight));
	}

	public Boolean getOutline() {
		return outline;
	}

	public void setOutline(Boolean newOutline) {
		Boolean oldOutline = outline;
		outline = newOutline;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldOutline, outline));
	}

	public Boolean getShiftOutShiftIn() {
		return shiftOutShiftIn;
	}

	public void setShiftOutShiftIn(Boolean newShiftOutShiftIn) {
		Boolean oldShiftOutShiftIn = shiftOutShiftIn;
		shiftOutShiftIn = newShiftOutShiftIn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldShiftOutShiftIn, shiftOutShiftIn));
	}

	public Boolean getTransparent() {
		return transparent;
	}

	public void setTransparent(Boolean newTransparent) {
		Boolean oldTransparent = transparent;
		transparent = newTransparent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldTransparent, transparent));
	}

	public Boolean getValidation() {
		return validation;
	}

	public void setValidation(Boolean newValidation) {
		Boolean oldValidation = validation;
		validation = newValidation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldValidation, validation));
	}

	/**
	 * Dispatches on the feature ID relative to this class. IDs outside 0 to 6 fall through to
	 * dynamic lookup, so a renumbered feature fails silently rather than with an error.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getColor();
			case 1:
				return getProgrammedSymbols();
			case 2:
				return getHighlight();
			case 3:
				return getOutline();
			case 4:
				return getShiftOutShiftIn();
			case 5:
				return getTransparent();
			case 6:
				return getValidation();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The casts assume newValue is a Boolean or null. Any other type throws ClassCastException
	 * before the field changes.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setColor((Boolean)newValue);
				return;
			case 1:
				setProgrammedSymbols((Boolean)newValue);
				return;
			case 2:
				setHighlight((Boolean)newValue);
				return;
			case 3:
				setOutline((Boolean)newValue);
				return;
			case 4:
				setShiftOutShiftIn((Boolean)newValue);
				return;
			case 5:
				setTransparent((Boolean)newValue);
				return;
			case 6:
				setValidation((Boolean)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unset restores the null default through the setter, so listeners still receive a SET
	 * notification rather than an UNSET one.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setColor(COLOR_EDEFAULT);
				return;
			case 1:
				setProgrammedSymbols(PROGRAMMED_SYMBOLS_EDEFAULT);
				return;
			case 2:
				setHighlight(HIGHLIGHT_EDEFAULT);
				return;
			case 3:
				setOutline(OUTLINE_EDEFAULT);
				return;
			case 4:
				setShiftOutShiftIn(SHIFT_OUT_SHIFT_IN_EDEFAULT);
				return;
			case 5:
				setTransparent(TRANSPARENT_EDEFAULT);
				return;
			case 6:
				setValidation(VALIDATION_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Because every default is null, an attribute counts as set exactly when it is non-null. An
	 * explicit FALSE therefore reports as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Writing the test as "default == null ? ... : !equals" keeps it correct even if a
				// default later becomes non-null, and it avoids calling equals on null.
				return COLOR_EDEFAULT == null ? color != null : !COLOR_EDEFAULT.equals(color);
			case 1:
				return PROGRAMMED_SYMBOLS_EDEFAULT == null ? programmedSymbols != null : !PROGRAMMED_SYMBOLS_EDEFAULT.equals(programmedSymbols);
			case 2:
				return HIGHLIGHT_EDEFAULT == null ? highlight != null : !HIGHLIGHT_EDEFAULT.equals(highlight);
			case 3:
				return OUTLINE_EDEFAULT == null ? outline != null : !OUTLINE_EDEFAULT.equals(outline);
			case 4:
				return SHIFT_OUT_SHIFT_IN_EDEFAULT == null ? shiftOutShiftIn != null : !SHIFT_OUT_SHIFT_IN_EDEFAULT.equals(shiftOutShiftIn);
			case 5:
				return TRANSPARENT_EDEFAULT == null ? transparent != null : !TRANSPARENT_EDEFAULT.equals(transparent);
			case 6:
				return VALIDATION_EDEFAULT == null ? validation != null : !VALIDATION_EDEFAULT.equals(validation);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy's attribute fields are not loaded, so only the base description is printed.
		if (eIsProxy()) return super.toString();

		// Output has the form "...(color: true, programmedSymbols: null, ...)". An unset attribute
		// prints as null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (color: "); //$NON-NLS-1$
		result.append(color);
		result.append(", programmedSymbols: "); //$NON-NLS-1$
		result.append(programmedSymbols);
		result.append(", highlight: "); //$NON-NLS-1$
		result.append(highlight);
		result.append(", outline: "); //$NON-NLS-1$
		result.append(outline);
		result.append(", shiftOutShiftIn: "); //$NON-NLS-1$
		result.append(shiftOutShiftIn);
		result.append(", transparent: "); //$NON-NLS-1$
		result.append(transparent);
		result.append(", validation: "); //$NON-NLS-1$
		result.append(validation);
		result.append(')');
		return result.toString();
	}

} //BMSTerminalDSAttributesImpl
