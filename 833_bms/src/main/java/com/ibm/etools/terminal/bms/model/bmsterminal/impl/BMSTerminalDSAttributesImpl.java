package com.ibm.etools.terminal.bms.model.bmsterminal.impl;

import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>BMS Terminal DS Attributes</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link BMSTerminalDSAttributesImpl#getColor <em>Color</em>}</li>
 *   <li>{@link BMSTerminalDSAttributesImpl#getProgrammedSymbols <em>Programmed Symbols</em>}</li>
 *   <li>{@link BMSTerminalDSAttributesImpl#getHighlight <em>Highlight</em>}</li>
 *   <li>{@link BMSTerminalDSAttributesImpl#getOutline <em>Outline</em>}</li>
 *   <li>{@link BMSTerminalDSAttributesImpl#getShiftOutShiftIn <em>Shift Out Shift In</em>}</li>
 *   <li>{@link BMSTerminalDSAttributesImpl#getTransparent <em>Transparent</em>}</li>
 *   <li>{@link BMSTerminalDSAttributesImpl#getValidation <em>Validation</em>}</li>
 * </ul>
 * </p>
 */
public class BMSTerminalDSAttributesImpl extends EObjectImpl implements BMSTerminalDSAttributes {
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
	 * Each instance holds seven tri-state Boolean display attributes, all defaulting to null. Null
	 * means "not specified", which is distinct from TRUE or FALSE.
	 */
	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 (C) Copyright Example Vendor Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * Protected so that instances are created through
	 * BMSTerminalFactoryImpl.createBMSTerminalDSAttributes rather than directly.
	 */
	protected BMSTerminalDSAttributesImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BMSTerminalPackage.eINSTANCE.getBMSTerminalDSAttributes();
	}

	public Boolean getColor() {
		return color;
	}

	/**
	 * The feature ID 0 passed in the notification must match the position of Color in the
	 * package's feature list. The same position rule applies to IDs 1 through 6 in the setters
	 * below. A notification is sent even when the new value equals the old one.
	 */
	public void setColor(Boolean newColor) {
		Boolean oldColor = color;
		color = newColor;
		// The notification is built only when adapters are attached, so that plain model loading
		// stays cheap.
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
	 * The case numbers are derived feature IDs and must stay aligned with the setter notification
	 * IDs and the package metadata. Any other ID falls through to dynamic feature storage.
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
	 * A newValue that is not a Boolean (or null) throws ClassCastException here rather than being
	 * ignored.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setColor((Boolean) newValue);
				return;
			case 1:
				setProgrammedSymbols((Boolean) newValue);
				return;
			case 2:
				setHighlight((Boolean) newValue);
				return;
			case 3:
				setOutline((Boolean) newValue);
				return;
			case 4:
				setShiftOutShiftIn((Boolean) newValue);
				return;
			case 5:
				setTransparent((Boolean) newValue);
				return;
			case 6:
				setValidation((Boolean) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unset restores the null default through the normal setter, so listeners receive a SET
	 * notification whose new value is null.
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
	 * Because every default is null, a feature counts as set exactly when its field is non-null.
	 * An explicit FALSE therefore counts as set. The equals branch is kept in case a default
	 * becomes non-null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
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

	/**
	 * Proxies print only the base form, because their attribute fields are not loaded.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (color: ");
		result.append(color);
		result.append(", programmedSymbols: ");
		result.append(programmedSymbols);
		result.append(", highlight: ");
		result.append(highlight);
		result.append(", outline: ");
		result.append(outline);
		result.append(", shiftOutShiftIn: ");
		result.append(shiftOutShiftIn);
		result.append(", transparent: ");
		result.append(transparent);
		result.append(", validation: ");
		result.append(validation);
		result.append(')');
		return result.toString();
	}

} //BMSTerminalDSAttributesImpl
