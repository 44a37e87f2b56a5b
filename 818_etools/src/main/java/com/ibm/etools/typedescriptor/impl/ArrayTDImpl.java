package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.ArrayTD;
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
 *   <li>{@link com.ibm.etools.typedescriptor.impl.ArrayTDImpl#getAlignmentKind <em>Alignment Kind</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.ArrayTDImpl#getStride <em>Stride</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.ArrayTDImpl#getStrideInBit <em>Stride In Bit</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.ArrayTDImpl#getUpperBound <em>Upper Bound</em>}</li>
 *   <li>{@link com.ibm.etools.typedescriptor.impl.ArrayTDImpl#getLowerBound <em>Lower Bound</em>}</li>
 * </ul>
 * </p>
 *
 */
public class ArrayTDImpl extends EObjectImpl implements ArrayTD {
	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The default value of the '{@link #getAlignmentKind() <em>Alignment Kind</em>}' attribute.
	 * @see #getAlignmentKind()
	 */
	protected static final AlignType ALIGNMENT_KIND_EDEFAULT = AlignType.BYTE_LITERAL;

	/**
	 * The cached value of the '{@link #getAlignmentKind() <em>Alignment Kind</em>}' attribute.
	 * @see #getAlignmentKind()
	 */
	protected AlignType alignmentKind = ALIGNMENT_KIND_EDEFAULT;

	/**
	 * This is true if the Alignment Kind attribute has been set.
	 */
	protected boolean alignmentKindESet = false;

	/**
	 * The default value of the '{@link #getStride() <em>Stride</em>}' attribute.
	 * @see #getStride()
	 */
	protected static final String STRIDE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStride() <em>Stride</em>}' attribute.
	 * @see #getStride()
	 */
	protected String stride = STRIDE_EDEFAULT;

	/**
	 * This is true if the Stride attribute has been set.
	 */
	protected boolean strideESet = false;

	/**
	 * The default value of the '{@link #getStrideInBit() <em>Stride In Bit</em>}' attribute.
	 * @see #getStrideInBit()
	 */
	protected static final Boolean STRIDE_IN_BIT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStrideInBit() <em>Stride In Bit</em>}' attribute.
	 * @see #getStrideInBit()
	 */
	protected Boolean strideInBit = STRIDE_IN_BIT_EDEFAULT;

	/**
	 * This is true if the Stride In Bit attribute has been set.
	 */
	protected boolean strideInBitESet = false;

	/**
	 * The default value of the '{@link #getUpperBound() <em>Upper Bound</em>}' attribute.
	 * @see #getUpperBound()
	 */
	protected static final String UPPER_BOUND_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUpperBound() <em>Upper Bound</em>}' attribute.
	 * @see #getUpperBound()
	 */
	protected String upperBound = UPPER_BOUND_EDEFAULT;

	/**
	 * This is true if the Upper Bound attribute has been set.
	 */
	protected boolean upperBoundESet = false;

	/**
	 * The default value of the '{@link #getLowerBound() <em>Lower Bound</em>}' attribute.
	 * @see #getLowerBound()
	 */
	protected static final String LOWER_BOUND_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLowerBound() <em>Lower Bound</em>}' attribute.
	 * @see #getLowerBound()
	 */
	protected String lowerBound = LOWER_BOUND_EDEFAULT;

	/**
	 * This is true if the Lower Bound attribute has been set.
	 */
	protected boolean lowerBoundESet = false;

	/**
	 * Protected, so only subclasses or code in this package can call it.
	 */
	protected ArrayTDImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Features are resolved against this EClass in the switch methods. The hard-coded IDs 0..4
		// here must keep matching its attribute order.
		return TypeDescriptorPackage.eINSTANCE.getArrayTD();
	}

	public AlignType getAlignmentKind() {
		return alignmentKind;
	}

	/**
	 * A null argument stores the default BYTE_LITERAL but still marks the attribute as set. So
	 * setAlignmentKind(null) differs from unsetAlignmentKind(): the getter returns the same value,
	 * while isSetAlignmentKind returns true. The last ENotificationImpl argument is true only when
	 * this call moves the attribute from unset to set.
	 */
	public void setAlignmentKind(AlignType newAlignmentKind) {
		AlignType oldAlignmentKind = alignmentKind;
		alignmentKind = newAlignmentKind == null ? ALIGNMENT_KIND_EDEFAULT : newAlignmentKind;
		boolean oldAlignmentKindESet = alignmentKindESet;
		alignmentKindESet = true;
		// Fields change before the notification, so listeners read the new state. The check skips
		// building a notification when nothing listens.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldAlignmentKind, alignmentKind, !oldAlignmentKindESet));
	}

	/**
	 * Restores the default and clears the flag. A notification goes out even if the attribute was
	 * already unset; in that case its set-state-change argument is false.
	 */
	public void unsetAlignmentKind() {
		AlignType oldAlignmentKind = alignmentKind;
		boolean oldAlignmentKindESet = alignmentKindESet;
		alignmentKind = ALIGNMENT_KIND_EDEFAULT;
		alignmentKindESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldAlignmentKind, ALIGNMENT_KIND_EDEFAULT, oldAlignmentKindESet));
	}

	public boolean isSetAlignmentKind() {
		return alignmentKindESet;
	}

	public String getStride() {
		return stride;
	}

	/**
	 * Unlike the enum setter, null is stored as given. After setStride(null) the value equals the
	 * default null, yet isSetStride returns true and toString prints null instead of <unset>.
	 */
	public void setStride(String newStride) {
		String oldStride = stride;
		stride = newStride;
		boolean oldStrideESet = strideESet;
		strideESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldStride, stride, !oldStrideESet));
	}

	public void unsetStride() {
		String oldStride = stride;
		boolean oldStrideESet = strideESet;
		stride = STRIDE_EDEFAULT;
		strideESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldStride, STRIDE_EDEFAULT, oldStrideESet));
	}

	public boolean isSetStride() {
		return strideESet;
	}

	public Boolean getStrideInBit() {
		return strideInBit;
	}

	/**
	 * A Boolean rather than a boolean, so null is kept as a third state beside true and false.
	 * Null is also the default.
	 */
	public void setStrideInBit(Boolean newStrideInBit) {
		Boolean oldStrideInBit = strideInBit;
		strideInBit = newStrideInBit;
		boolean oldStrideInBitESet = strideInBitESet;
		strideInBitESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldStrideInBit, strideInBit, !oldStrideInBitESet));
	}

	public void unsetStrideInBit() {
		Boolean oldStrideInBit = strideInBit;
		boolean oldStrideInBitESet = strideInBitESet;
		strideInBit = STRIDE_IN_BIT_EDEFAULT;
		strideInBitESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldStrideInBit, STRIDE_IN_BIT_EDEFAULT, oldStrideInBitESet));
	}

	public boolean isSetStrideInBit() {
		return strideInBitESet;
	}

	public String getUpperBound() {
		return upperBound;
	}

	/**
	 * Any text, including null, is stored unparsed. No ordering check against the lower bound
	 * happens here.
	 */
	public void setUpperBound(String newUpperBound) {
		String oldUpperBound = upperBound;
		upperBound = newUpperBound;
		boolean oldUpperBoundESet = upperBoundESet;
		upperBoundESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldUpperBound, upperBound, !oldUpperBoundESet));
	}

	public void unsetUpperBound() {
		String oldUpperBound = upperBound;
		boolean oldUpperBoundESet = upperBoundESet;
		upperBound = UPPER_BOUND_EDEFAULT;
		upperBoundESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldUpperBound, UPPER_BOUND_EDEFAULT, oldUpperBoundESet));
	}

	public boolean isSetUpperBound() {
		return upperBoundESet;
	}

	public String getLowerBound() {
		return lowerBound;
	}

	/**
	 * Any text, including null, is stored unparsed. No ordering check against the upper bound
	 * happens here.
	 */
	public void setLowerBound(String newLowerBound) {
		String oldLowerBound = lowerBound;
		lowerBound = newLowerBound;
		boolean oldLowerBoundESet = lowerBoundESet;
		lowerBoundESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldLowerBound, lowerBound, !oldLowerBoundESet));
	}

	public void unsetLowerBound() {
		String oldLowerBound = lowerBound;
		boolean oldLowerBoundESet = lowerBoundESet;
		lowerBound = LOWER_BOUND_EDEFAULT;
		lowerBoundESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 4, oldLowerBound, LOWER_BOUND_EDEFAULT, oldLowerBoundESet));
	}

	public boolean isSetLowerBound() {
		return lowerBoundESet;
	}

	// Feature IDs 0..4 follow the attribute order: alignmentKind, stride, strideInBit, upperBound, lowerBound.
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Features that match none of IDs 0..4 fall through to the dynamic lookup, and the resolve
		// flag only matters there.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getAlignmentKind();
			case 1 :
				return getStride();
			case 2 :
				return getStrideInBit();
			case 3 :
				return getUpperBound();
			case 4 :
				return getLowerBound();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The casts throw ClassCastException when newValue has the wrong type. Null passes every cast
	 * and reaches the setters, which apply their own null rules.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setAlignmentKind((AlignType)newValue);
				return;
			case 1 :
				setStride((String)newValue);
				return;
			case 2 :
				setStrideInBit((Boolean)newValue);
				return;
			case 3 :
				setUpperBound((String)newValue);
				return;
			case 4 :
				setLowerBound((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Routes to the unset methods, so flags clear and UNSET notifications fire as in those
	 * methods.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				unsetAlignmentKind();
				return;
			case 1 :
				unsetStride();
				return;
			case 2 :
				unsetStrideInBit();
				return;
			case 3 :
				unsetUpperBound();
				return;
			case 4 :
				unsetLowerBound();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports the ESet flags, not whether a value differs from its default. A feature explicitly
	 * set to its default still counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return isSetAlignmentKind();
			case 1 :
				return isSetStride();
			case 2 :
				return isSetStrideInBit();
			case 3 :
				return isSetUpperBound();
			case 4 :
				return isSetLowerBound();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the base form.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (alignmentKind: ");
		// Each part follows its ESet flag, not its value. For example, after setStride("4") and
		// setUpperBound(null) the tail reads "(alignmentKind: <unset>, stride: 4, strideInBit:
		// <unset>, upperBound: null, lowerBound: <unset>)".
		if (alignmentKindESet)
			result.append(alignmentKind);
		else
			result.append("<unset>");
		result.append(", stride: ");
		if (strideESet)
			result.append(stride);
		else
			result.append("<unset>");
		result.append(", strideInBit: ");
		if (strideInBitESet)
			result.append(strideInBit);
		else
			result.append("<unset>");
		result.append(", upperBound: ");
		if (upperBoundESet)
			result.append(upperBound);
		else
			result.append("<unset>");
		result.append(", lowerBound: ");
		if (lowerBoundESet)
			result.append(lowerBound);
		else
			result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //ArrayTDImpl
