package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Number TD</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.NumberTDImpl#getBase <em>Base</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.NumberTDImpl#getBaseWidth <em>Base Width</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.NumberTDImpl#getBaseInAddr <em>Base In Addr</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.NumberTDImpl#getBaseUnits <em>Base Units</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.NumberTDImpl#getSigned <em>Signed</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.NumberTDImpl#getVirtualDecimalPoint <em>Virtual Decimal Point</em>}</li>
 * </ul>
 * </p>
 */
public abstract class NumberTDImpl extends BaseTDTypeImpl implements NumberTD {
	/**
	 * The cached copyright string
	 */
	public static final String copyright = "Licensed Material - Property of Northwind Tools <<PART NUMBER - 5724-D15>> (C) Copyright Northwind Tools 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Tools."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getBase() <em>Base</em>}' attribute.
	 * @see #getBase()
	 */

	protected static final int BASE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBase() <em>Base</em>}' attribute.
	 * @see #getBase()
	 */
	protected int base = BASE_EDEFAULT;

	/**
	 * This is true if the Base attribute has been set.
	 */
	protected boolean baseESet = false;

	/**
	 * The default value of the '{@link #getBaseWidth() <em>Base Width</em>}' attribute.
	 * @see #getBaseWidth()
	 */

	protected static final int BASE_WIDTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBaseWidth() <em>Base Width</em>}' attribute.
	 * @see #getBaseWidth()
	 */
	protected int baseWidth = BASE_WIDTH_EDEFAULT;

	/**
	 * This is true if the Base Width attribute has been set.
	 */
	protected boolean baseWidthESet = false;

	/**
	 * The default value of the '{@link #getBaseInAddr() <em>Base In Addr</em>}' attribute.
	 * @see #getBaseInAddr()
	 */

	protected static final int BASE_IN_ADDR_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBaseInAddr() <em>Base In Addr</em>}' attribute.
	 * @see #getBaseInAddr()
	 */
	protected int baseInAddr = BASE_IN_ADDR_EDEFAULT;

	/**
	 * This is true if the Base In Addr attribute has been set.
	 */
	protected boolean baseInAddrESet = false;

	/**
	 * The default value of the '{@link #getBaseUnits() <em>Base Units</em>}' attribute.
	 * @see #getBaseUnits()
	 */

	protected static final int BASE_UNITS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBaseUnits() <em>Base Units</em>}' attribute.
	 * @see #getBaseUnits()
	 */
	protected int baseUnits = BASE_UNITS_EDEFAULT;

	/**
	 * This is true if the Base Units attribute has been set.
	 */
	protected boolean baseUnitsESet = false;

	/**
	 * The default value of the '{@link #getSigned() <em>Signed</em>}' attribute.
	 * @see #getSigned()
	 */

	protected static final Boolean SIGNED_EDEFAULT = new Boolean(true);

	/**
	 * The cached value of the '{@link #getSigned() <em>Signed</em>}' attribute.
	 * @see #getSigned()
	 */
	protected Boolean signed = SIGNED_EDEFAULT;

	/**
	 * This is true if the Signed attribute has been set.
	 */
	protected boolean signedESet = false;

	/**
	 * The default value of the '{@link #getVirtualDecimalPoint() <em>Virtual Decimal Point</em>}' attribute.
	 * @see #getVirtualDecimalPoint()
	 */

	protected static final int VIRTUAL_DECIMAL_POINT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getVirtualDecimalPoint() <em>Virtual Decimal Point</em>}' attribute.
	 * @see #getVirtualDecimalPoint()
	 */
	protected int virtualDecimalPoint = VIRTUAL_DECIMAL_POINT_EDEFAULT;

	/**
	 * This is true if the Virtual Decimal Point attribute has been set.
	 */
	protected boolean virtualDecimalPointESet = false;

	/**
	 * Every attribute starts at its default with its set flag false. Signed defaults to true, and
	 * the int attributes default to 0.
	 */
	protected NumberTDImpl() {
		super();
	}

	/**
	 * The model class returned here determines the feature ID mapping used by the switches.
	 * Subclasses override it and extend IDs beyond 10.
	 */
	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getNumberTD();
	}

	/**
	 * Returns the value of the '<em><b>Base</b></em>' attribute.
	 * @return the value of the '<em>Base</em>' attribute.
	 * @see #isSetBase()
	 * @see #unsetBase()
	 * @see #setBase(int)
	 */
	public int getBase() {
		return base;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.typedescriptor.NumberTD#getBase <em>Base</em>}' attribute.
	 * @param newBase the new value of the '<em>Base</em>' attribute.
	 * @see #isSetBase()
	 * @see #unsetBase()
	 * @see #getBase()
	 */
	public void setBase(int newBase) {
		// The old value is captured before assignment so the SET notification carries it.
		int oldBase = base;
		base = newBase;
		// The previous set flag decides the last notification argument: true only when this call
		// turns the attribute from unset to set.
		boolean oldBaseESet = baseESet;
		baseESet = true;
		// No notification object is built unless one is required. Feature ID 5 must match case 5
		// in the reflective switches.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldBase, base, !oldBaseESet));
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.typedescriptor.NumberTD#getBase <em>Base</em>}' attribute.
	 * @see #isSetBase()
	 * @see #getBase()
	 * @see #setBase(int)
	 */
	public void unsetBase() {
		// The old state is read before reset so the UNSET notification can report the value and
		// set flag that were replaced.
		int oldBase = base;
		boolean oldBaseESet = baseESet;
		base = BASE_EDEFAULT;
		baseESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 5, oldBase, BASE_EDEFAULT, oldBaseESet));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.typedescriptor.NumberTD#getBase <em>Base</em>}' attribute is set.
	 * @return whether the value of the '<em>Base</em>' attribute is set.
	 * @see #unsetBase()
	 * @see #getBase()
	 * @see #setBase(int)
	 */
	public boolean isSetBase() {
		// Setting base to 0 explicitly still counts as set, even though 0 equals the default.
		return baseESet;
	}

	/**
	 * Returns the value of the '<em><b>Base Width</b></em>' attribute.
	 * @return the value of the '<em>Base Width</em>' attribute.
	 * @see #isSetBaseWidth()
	 * @see #unsetBaseWidth()
	 * @see #setBaseWidth(int)
	 */
	public int getBaseWidth() {
		return baseWidth;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.typedescriptor.NumberTD#getBaseWidth <em>Base Width</em>}' attribute.
	 * @param newBaseWidth the new value of the '<em>Base Width</em>' attribute.
	 * @see #isSetBaseWidth()
	 * @see #unsetBaseWidth()
	 * @see #getBaseWidth()
	 */
	public void setBaseWidth(int newBaseWidth) {
		// The old value is kept for the notification. Feature ID 6 must match the reflective
		// switches.
		int oldBaseWidth = baseWidth;
		baseWidth = newBaseWidth;
		boolean oldBaseWidthESet = baseWidthESet;
		baseWidthESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBaseWidth, baseWidth, !oldBaseWidthESet));
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.typedescriptor.NumberTD#getBaseWidth <em>Base Width</em>}' attribute.
	 * @see #isSetBaseWidth()
	 * @see #getBaseWidth()
	 * @see #setBaseWidth(int)
	 */
	public void unsetBaseWidth() {
		// This resets to 0 and clears the flag. The notification reports a set-state change only
		// if the attribute was set before.
		int oldBaseWidth = baseWidth;
		boolean oldBaseWidthESet = baseWidthESet;
		baseWidth = BASE_WIDTH_EDEFAULT;
		baseWidthESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldBaseWidth, BASE_WIDTH_EDEFAULT, oldBaseWidthESet));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.typedescriptor.NumberTD#getBaseWidth <em>Base Width</em>}' attribute is set.
	 * @return whether the value of the '<em>Base Width</em>' attribute is set.
	 * @see #unsetBaseWidth()
	 * @see #getBaseWidth()
	 * @see #setBaseWidth(int)
	 */
	public boolean isSetBaseWidth() {
		return baseWidthESet;
	}

	/**
	 * Returns the value of the '<em><b>Base In Addr</b></em>' attribute.
	 * @return the value of the '<em>Base In Addr</em>' attribute.
	 * @see #isSetBaseInAddr()
	 * @see #unsetBaseInAddr()
	 * @see #setBaseInAddr(int)
	 */
	public int getBaseInAddr() {
		return baseInAddr;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.typedescriptor.NumberTD#getBaseInAddr <em>Base In Addr</em>}' attribute.
	 * @param newBaseInAddr the new value of the '<em>Base In Addr</em>' attribute.
	 * @see #isSetBaseInAddr()
	 * @see #unsetBaseInAddr()
	 * @see #getBaseInAddr()
	 */
	public void setBaseInAddr(int newBaseInAddr) {
		// The old value is kept for the notification. Feature ID 7 must match the reflective
		// switches.
		int oldBaseInAddr = baseInAddr;
		baseInAddr = newBaseInAddr;
		boolean oldBaseInAddrESet = baseInAddrESet;
		baseInAddrESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldBaseInAddr, baseInAddr, !oldBaseInAddrESet));
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.typedescriptor.NumberTD#getBaseInAddr <em>Base In Addr</em>}' attribute.
	 * @see #isSetBaseInAddr()
	 * @see #getBaseInAddr()
	 * @see #setBaseInAddr(int)
	 */
	public void unsetBaseInAddr() {
		// This resets to 0 and clears the flag. The set-state change is reported only if the
		// attribute was previously set.
		int oldBaseInAddr = baseInAddr;
		boolean oldBaseInAddrESet = baseInAddrESet;
		baseInAddr = BASE_IN_ADDR_EDEFAULT;
		baseInAddrESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldBaseInAddr, BASE_IN_ADDR_EDEFAULT, oldBaseInAddrESet));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.typedescriptor.NumberTD#getBaseInAddr <em>Base In Addr</em>}' attribute is set.
	 * @return whether the value of the '<em>Base In Addr</em>' attribute is set.
	 * @see #unsetBaseInAddr()
	 * @see #getBaseInAddr()
	 * @see #setBaseInAddr(int)
	 */
	public boolean isSetBaseInAddr() {
		return baseInAddrESet;
	}

	/**
	 * Returns the value of the '<em><b>Base Units</b></em>' attribute.
	 * @return the value of the '<em>Base Units</em>' attribute.
	 * @see #isSetBaseUnits()
	 * @see #unsetBaseUnits()
	 * @see #setBaseUnits(int)
	 */
	public int getBaseUnits() {
		return baseUnits;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.typedescriptor.NumberTD#getBaseUnits <em>Base Units</em>}' attribute.
	 * @param newBaseUnits the new value of the '<em>Base Units</em>' attribute.
	 * @see #isSetBaseUnits()
	 * @see #unsetBaseUnits()
	 * @see #getBaseUnits()
	 */
	public void setBaseUnits(int newBaseUnits) {
		// The old value is kept for the notification. Feature ID 8 must match the reflective
		// switches.
		int oldBaseUnits = baseUnits;
		baseUnits = newBaseUnits;
		boolean oldBaseUnitsESet = baseUnitsESet;
		baseUnitsESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldBaseUnits, baseUnits, !oldBaseUnitsESet));
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.typedescriptor.NumberTD#getBaseUnits <em>Base Units</em>}' attribute.
	 * @see #isSetBaseUnits()
	 * @see #getBaseUnits()
	 * @see #setBaseUnits(int)
	 */
	public void unsetBaseUnits() {
		// This resets to 0 and clears the flag. The set-state change is reported only if the
		// attribute was previously set.
		int oldBaseUnits = baseUnits;
		boolean oldBaseUnitsESet = baseUnitsESet;
		baseUnits = BASE_UNITS_EDEFAULT;
		baseUnitsESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldBaseUnits, BASE_UNITS_EDEFAULT, oldBaseUnitsESet));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.typedescriptor.NumberTD#getBaseUnits <em>Base Units</em>}' attribute is set.
	 * @return whether the value of the '<em>Base Units</em>' attribute is set.
	 * @see #unsetBaseUnits()
	 * @see #getBaseUnits()
	 * @see #setBaseUnits(int)
	 */
	public boolean isSetBaseUnits() {
		return baseUnitsESet;
	}

	/**
	 * Returns the value of the '<em><b>Signed</b></em>' attribute.
	 * @return the value of the '<em>Signed</em>' attribute.
	 * @see #isSetSigned()
	 * @see #unsetSigned()
	 * @see #setSigned(Boolean)
	 */
	public Boolean getSigned() {
		return signed;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.typedescriptor.NumberTD#getSigned <em>Signed</em>}' attribute.
	 * @param newSigned the new value of the '<em>Signed</em>' attribute.
	 * @see #isSetSigned()
	 * @see #unsetSigned()
	 * @see #getSigned()
	 */
	public void setSigned(Boolean newSigned) {
		// Unlike the sign coding setter, this one stores a null argument as is, so getSigned can
		// return null while isSetSigned returns true.
		Boolean oldSigned = signed;
		signed = newSigned;
		boolean oldSignedESet = signedESet;
		signedESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldSigned, signed, !oldSignedESet));
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.typedescriptor.NumberTD#getSigned <em>Signed</em>}' attribute.
	 * @see #isSetSigned()
	 * @see #getSigned()
	 * @see #setSigned(Boolean)
	 */
	public void unsetSigned() {
		// This restores the shared default Boolean of true and clears the flag.
		Boolean oldSigned = signed;
		boolean oldSignedESet = signedESet;
		signed = SIGNED_EDEFAULT;
		signedESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 9, oldSigned, SIGNED_EDEFAULT, oldSignedESet));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.typedescriptor.NumberTD#getSigned <em>Signed</em>}' attribute is set.
	 * @return whether the value of the '<em>Signed</em>' attribute is set.
	 * @see #unsetSigned()
	 * @see #getSigned()
	 * @see #setSigned(Boolean)
	 */
	public boolean isSetSigned() {
		return signedESet;
	}

	/**
	 * Returns the value of the '<em><b>Virtual Decimal Point</b></em>' attribute.
	 * @return the value of the '<em>Virtual Decimal Point</em>' attribute.
	 * @see #isSetVirtualDecimalPoint()
	 * @see #unsetVirtualDecimalPoint()
	 * @see #setVirtualDecimalPoint(int)
	 */
	public int getVirtualDecimalPoint() {
		return virtualDecimalPoint;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.typedescriptor.NumberTD#getVirtualDecimalPoint <em>Virtual Decimal Point</em>}' attribute.
	 * @param newVirtualDecimalPoint the new value of the '<em>Virtual Decimal Point</em>' attribute.
	 * @see #isSetVirtualDecimalPoint()
	 * @see #unsetVirtualDecimalPoint()
	 * @see #getVirtualDecimalPoint()
	 */
	public void setVirtualDecimalPoint(int newVirtualDecimalPoint) {
		// The old value is kept for the notification. Feature ID 10 must match the reflective
		// switches.
		int oldVirtualDecimalPoint = virtualDecimalPoint;
		virtualDecimalPoint = newVirtualDecimalPoint;
		boolean oldVirtualDecimalPointESet = virtualDecimalPointESet;
		virtualDecimalPointESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldVirtualDecimalPoint, virtualDecimalPoint, !oldVirtualDecimalPointESet));
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.typedescriptor.NumberTD#getVirtualDecimalPoint <em>Virtual Decimal Point</em>}' attribute.
	 * @see #isSetVirtualDecimalPoint()
	 * @see #getVirtualDecimalPoint()
	 * @see #setVirtualDecimalPoint(int)
	 */
	public void unsetVirtualDecimalPoint() {
		// This resets to 0 and clears the flag. The set-state change is reported only if the
		// attribute was previously set.
		int oldVirtualDecimalPoint = virtualDecimalPoint;
		boolean oldVirtualDecimalPointESet = virtualDecimalPointESet;
		virtualDecimalPoint = VIRTUAL_DECIMAL_POINT_EDEFAULT;
		virtualDecimalPointESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 10, oldVirtualDecimalPoint, VIRTUAL_DECIMAL_POINT_EDEFAULT, oldVirtualDecimalPointESet));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.typedescriptor.NumberTD#getVirtualDecimalPoint <em>Virtual Decimal Point</em>}' attribute is set.
	 * @return whether the value of the '<em>Virtual Decimal Point</em>' attribute is set.
	 * @see #unsetVirtualDecimalPoint()
	 * @see #getVirtualDecimalPoint()
	 * @see #setVirtualDecimalPoint(int)
	 */
	public boolean isSetVirtualDecimalPoint() {
		return virtualDecimalPointESet;
	}

	/**
	 * Dispatches by derived feature ID (0-4 inherited, 5-10 number features) to the typed getters.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// IDs 0-4 delegate to inherited accessors. Int attributes are boxed as new Integer objects
		// on each call, and unknown IDs fall through to dynamic lookup.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getAddrUnit();
			case 1:
				return new Integer(getWidth());
			case 2:
				return getAlignment();
			case 3:
				return getNickname();
			case 4:
				return getBigEndian();
			case 5:
				return new Integer(getBase());
			case 6:
				return new Integer(getBaseWidth());
			case 7:
				return new Integer(getBaseInAddr());
			case 8:
				return new Integer(getBaseUnits());
			case 9:
				return getSigned();
			case 10:
				return new Integer(getVirtualDecimalPoint());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Int features require a non-null Integer because of unboxing, and a null value throws
	 * NullPointerException. Signed accepts null and stores it.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setAddrUnit((AddrUnitValue)newValue);
				return;
			case 1:
				setWidth(((Integer)newValue).intValue());
				return;
			case 2:
				setAlignment((AlignType)newValue);
				return;
			case 3:
				setNickname((String)newValue);
				return;
			case 4:
				setBigEndian((Boolean)newValue);
				return;
			case 5:
				setBase(((Integer)newValue).intValue());
				return;
			case 6:
				setBaseWidth(((Integer)newValue).intValue());
				return;
			case 7:
				setBaseInAddr(((Integer)newValue).intValue());
				return;
			case 8:
				setBaseUnits(((Integer)newValue).intValue());
				return;
			case 9:
				setSigned((Boolean)newValue);
				return;
			case 10:
				setVirtualDecimalPoint(((Integer)newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each case goes through the typed unset method, so the default reset, flag clear and
	 * notification all happen exactly as with direct calls.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetAddrUnit();
				return;
			case 1:
				unsetWidth();
				return;
			case 2:
				unsetAlignment();
				return;
			case 3:
				unsetNickname();
				return;
			case 4:
				unsetBigEndian();
				return;
			case 5:
				unsetBase();
				return;
			case 6:
				unsetBaseWidth();
				return;
			case 7:
				unsetBaseInAddr();
				return;
			case 8:
				unsetBaseUnits();
				return;
			case 9:
				unsetSigned();
				return;
			case 10:
				unsetVirtualDecimalPoint();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Set state comes from the per-feature flags. A value equal to its default can still report
	 * true.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetAddrUnit();
			case 1:
				return isSetWidth();
			case 2:
				return isSetAlignment();
			case 3:
				return isSetNickname();
			case 4:
				return isSetBigEndian();
			case 5:
				return isSetBase();
			case 6:
				return isSetBaseWidth();
			case 7:
				return isSetBaseInAddr();
			case 8:
				return isSetBaseUnits();
			case 9:
				return isSetSigned();
			case 10:
				return isSetVirtualDecimalPoint();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Proxies print only the inherited form, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (base: "); //$NON-NLS-1$
		// Each attribute prints its value only when its flag is set. For example, a base set to 0
		// prints "base: 0", while an unset base prints "base: <unset>".
		if (baseESet) result.append(base); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", baseWidth: "); //$NON-NLS-1$
		if (baseWidthESet) result.append(baseWidth); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", baseInAddr: "); //$NON-NLS-1$
		if (baseInAddrESet) result.append(baseInAddr); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", baseUnits: "); //$NON-NLS-1$
		if (baseUnitsESet) result.append(baseUnits); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", signed: "); //$NON-NLS-1$
		if (signedESet) result.append(signed); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", virtualDecimalPoint: "); //$NON-NLS-1$
		if (virtualDecimalPointESet) result.append(virtualDecimalPoint); else result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

} //NumberTDImpl
