package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.BaseTDTypeImpl#getAddrUnit <em>Addr Unit</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.BaseTDTypeImpl#getWidth <em>Width</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.BaseTDTypeImpl#getAlignment <em>Alignment</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.BaseTDTypeImpl#getNickname <em>Nickname</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.BaseTDTypeImpl#getBigEndian <em>Big Endian</em>}</li>
 * </ul>
 * </p>
 *
 */
public abstract class BaseTDTypeImpl extends EObjectImpl implements BaseTDType {
	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The default value of the '{@link #getAddrUnit() <em>Addr Unit</em>}' attribute.
	 * @see #getAddrUnit()
	 */
	protected static final AddrUnitValue ADDR_UNIT_EDEFAULT = AddrUnitValue.BIT_LITERAL;

	/**
	 * The cached value of the '{@link #getAddrUnit() <em>Addr Unit</em>}' attribute.
	 * @see #getAddrUnit()
	 */
	protected AddrUnitValue addrUnit = ADDR_UNIT_EDEFAULT;

	/**
	 * This is true if the Addr Unit attribute has been set.
	 */
	protected boolean addrUnitESet = false;

	/**
	 * The default value of the '{@link #getWidth() <em>Width</em>}' attribute.
	 * @see #getWidth()
	 */
	protected static final int WIDTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getWidth() <em>Width</em>}' attribute.
	 * @see #getWidth()
	 */
	protected int width = WIDTH_EDEFAULT;

	/**
	 * This is true if the Width attribute has been set.
	 */
	protected boolean widthESet = false;

	/**
	 * The default value of the '{@link #getAlignment() <em>Alignment</em>}' attribute.
	 * @see #getAlignment()
	 */
	protected static final AlignType ALIGNMENT_EDEFAULT = AlignType.BYTE_LITERAL;

	/**
	 * The cached value of the '{@link #getAlignment() <em>Alignment</em>}' attribute.
	 * @see #getAlignment()
	 */
	protected AlignType alignment = ALIGNMENT_EDEFAULT;

	/**
	 * This is true if the Alignment attribute has been set.
	 */
	protected boolean alignmentESet = false;

	/**
	 * The default value of the '{@link #getNickname() <em>Nickname</em>}' attribute.
	 * @see #getNickname()
	 */
	protected static final String NICKNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNickname() <em>Nickname</em>}' attribute.
	 * @see #getNickname()
	 */
	protected String nickname = NICKNAME_EDEFAULT;

	/**
	 * This is true if the Nickname attribute has been set.
	 */
	protected boolean nicknameESet = false;

	/**
	 * The default value of the '{@link #getBigEndian() <em>Big Endian</em>}' attribute.
	 * @see #getBigEndian()
	 */
	protected static final Boolean BIG_ENDIAN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBigEndian() <em>Big Endian</em>}' attribute.
	 * @see #getBigEndian()
	 */
	protected Boolean bigEndian = BIG_ENDIAN_EDEFAULT;

	/**
	 * This is true if the Big Endian attribute has been set.
	 */
	protected boolean bigEndianESet = false;

	/**
	 * The class is abstract and the constructor protected, so instances exist only as subclasses.
	 */
	protected BaseTDTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The IDs 0..4 in the switches and notifications are relative to this EClass and must
		// follow its attribute order.
		return TypeDescriptorPackage.eINSTANCE.getBaseTDType();
	}

	public AddrUnitValue getAddrUnit() {
		return addrUnit;
	}

	/**
	 * A null argument stores the default BIT_LITERAL but still marks the attribute as set. So
	 * setAddrUnit(null) leaves getAddrUnit equal to the unset value while isSetAddrUnit returns
	 * true.
	 */
	public void setAddrUnit(AddrUnitValue newAddrUnit) {
		AddrUnitValue oldAddrUnit = addrUnit;
		addrUnit = newAddrUnit == null ? ADDR_UNIT_EDEFAULT : newAddrUnit;
		boolean oldAddrUnitESet = addrUnitESet;
		addrUnitESet = true;
		// State is updated before notifying, so listeners see the new value. The last argument is
		// true only when the attribute goes from unset to set.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldAddrUnit, addrUnit, !oldAddrUnitESet));
	}

	/**
	 * A notification is sent even when the attribute was already unset; its set-state-change
	 * argument is then false.
	 */
	public void unsetAddrUnit() {
		AddrUnitValue oldAddrUnit = addrUnit;
		boolean oldAddrUnitESet = addrUnitESet;
		addrUnit = ADDR_UNIT_EDEFAULT;
		addrUnitESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldAddrUnit, ADDR_UNIT_EDEFAULT, oldAddrUnitESet));
	}

	public boolean isSetAddrUnit() {
		return addrUnitESet;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Zero is both the default and a storable value, so only isSetWidth tells a stored 0 from a
	 * width never set. No range check is made, and negative values are stored as given.
	 */
	public void setWidth(int newWidth) {
		int oldWidth = width;
		width = newWidth;
		boolean oldWidthESet = widthESet;
		widthESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldWidth, width, !oldWidthESet));
	}

	public void unsetWidth() {
		int oldWidth = width;
		boolean oldWidthESet = widthESet;
		width = WIDTH_EDEFAULT;
		widthESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldWidth, WIDTH_EDEFAULT, oldWidthESet));
	}

	public boolean isSetWidth() {
		return widthESet;
	}

	public AlignType getAlignment() {
		return alignment;
	}

	/**
	 * Same null rule as setAddrUnit, with BYTE_LITERAL as the stored default.
	 */
	public void setAlignment(AlignType newAlignment) {
		AlignType oldAlignment = alignment;
		alignment = newAlignment == null ? ALIGNMENT_EDEFAULT : newAlignment;
		boolean oldAlignmentESet = alignmentESet;
		alignmentESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldAlignment, alignment, !oldAlignmentESet));
	}

	public void unsetAlignment() {
		AlignType oldAlignment = alignment;
		boolean oldAlignmentESet = alignmentESet;
		alignment = ALIGNMENT_EDEFAULT;
		alignmentESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldAlignment, ALIGNMENT_EDEFAULT, oldAlignmentESet));
	}

	public boolean isSetAlignment() {
		return alignmentESet;
	}

	public String getNickname() {
		return nickname;
	}

	/**
	 * Null is stored as given and still marks the attribute as set, so isSetNickname can be true
	 * while the value equals the null default.
	 */
	public void setNickname(String newNickname) {
		String oldNickname = nickname;
		nickname = newNickname;
		boolean oldNicknameESet = nicknameESet;
		nicknameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldNickname, nickname, !oldNicknameESet));
	}

	public void unsetNickname() {
		String oldNickname = nickname;
		boolean oldNicknameESet = nicknameESet;
		nickname = NICKNAME_EDEFAULT;
		nicknameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldNickname, NICKNAME_EDEFAULT, oldNicknameESet));
	}

	public boolean isSetNickname() {
		return nicknameESet;
	}

	public Boolean getBigEndian() {
		return bigEndian;
	}

	/**
	 * A Boolean so null stays a third state beside true and false. Setting null keeps the flag
	 * true, which differs from unsetBigEndian.
	 */
	public void setBigEndian(Boolean newBigEndian) {
		Boolean oldBigEndian = bigEndian;
		bigEndian = newBigEndian;
		boolean oldBigEndianESet = bigEndianESet;
		bigEndianESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBigEndian, bigEndian, !oldBigEndianESet));
	}

	public void unsetBigEndian() {
		Boolean oldBigEndian = bigEndian;
		boolean oldBigEndianESet = bigEndianESet;
		bigEndian = BIG_ENDIAN_EDEFAULT;
		bigEndianESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldBigEndian, BIG_ENDIAN_EDEFAULT, oldBigEndianESet));
	}

	public boolean isSetBigEndian() {
		return bigEndianESet;
	}

	// Feature IDs 0..4 follow the attribute order: addrUnit, width, alignment, nickname, bigEndian.
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Features outside IDs 0..4 go to the dynamic lookup, the only place the resolve flag is
		// used.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getAddrUnit();
			case 1 :
				// Boxed to fit the Object return type; every call creates a new Integer.
				return new Integer(getWidth());
			case 2 :
				return getAlignment();
			case 3 :
				return getNickname();
			case 4 :
				return getBigEndian();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setAddrUnit((AddrUnitValue)newValue);
				return;
			case 1 :
				// newValue must be a non-null Integer, since unboxing null throws
				// NullPointerException. Clearing the width goes through eUnset, which restores 0
				// and clears the flag.
				setWidth(((Integer)newValue).intValue());
				return;
			case 2 :
				setAlignment((AlignType)newValue);
				return;
			case 3 :
				setNickname((String)newValue);
				return;
			case 4 :
				setBigEndian((Boolean)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				unsetAddrUnit();
				return;
			case 1 :
				unsetWidth();
				return;
			case 2 :
				unsetAlignment();
				return;
			case 3 :
				unsetNickname();
				return;
			case 4 :
				unsetBigEndian();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Answers from the ESet flags only. A width explicitly set to 0 reports true even though it
	 * equals the default.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return isSetAddrUnit();
			case 1 :
				return isSetWidth();
			case 2 :
				return isSetAlignment();
			case 3 :
				return isSetNickname();
			case 4 :
				return isSetBigEndian();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the base form. Otherwise each attribute shows <unset> when its flag is
	 * false, so a width set to 0 prints "width: 0" while an unset one prints "width: <unset>".
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (addrUnit: ");
		if (addrUnitESet)
			result.append(addrUnit);
		else
			result.append("<unset>");
		result.append(", width: ");
		if (widthESet)
			result.append(width);
		else
			result.append("<unset>");
		result.append(", alignment: ");
		if (alignmentESet)
			result.append(alignment);
		else
			result.append("<unset>");
		result.append(", nickname: ");
		if (nicknameESet)
			result.append(nickname);
		else
			result.append("<unset>");
		result.append(", bigEndian: ");
		if (bigEndianESet)
			result.append(bigEndian);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //BaseTDTypeImpl
