/*
 * Holds the layout settings that a CWF inclusion representation adds to MRInclusionRepImpl: byte
 * alignment, leading and trailing skip counts, a repeat count, a repeat reference in both string
 * and element-declaration form, an inclusive-length flag, a length reference and a nested
 * MRCWFBaseRep. Each setting is reached through its typed accessor or reflectively by feature ids
 * 12 to 20 via eGet, eSet, eUnset and eIsSet; other ids go to the superclass. Some features keep a
 * set flag so an explicit default differs from never set, while the rest count as set only when
 * they differ from their default. The nested base rep is kept linked on both ends through EMF
 * inverse calls, and the two XSD references are resolved from proxies when they are read through
 * their typed getters.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.impl.MRInclusionRepImpl;
import com.ibm.etools.msg.msgmodel.MRCWFBaseRep;
import com.ibm.etools.msg.msgmodel.MRCWFByteAlignmentKind;
import com.ibm.etools.msg.msgmodel.MRCWFInclusionRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;

public class MRCWFInclusionRepImpl extends MRInclusionRepImpl implements MRCWFInclusionRep {
	/**
	 * Used at construction, on unset, and whenever setByteAlignment is given null.
	 */
	protected static final MRCWFByteAlignmentKind BYTE_ALIGNMENT_EDEFAULT = MRCWFByteAlignmentKind.BYTE_LITERAL;

	protected MRCWFByteAlignmentKind byteAlignment = BYTE_ALIGNMENT_EDEFAULT;

	protected boolean byteAlignmentESet = false;

	/**
	 * Leading skip count has no set flag: it counts as set only while it is not equal to 0, and
	 * eUnset writes 0 back.
	 */
	protected static final Integer SKIP_COUNT_LEADING_EDEFAULT = new Integer(0);

	protected Integer skipCountLeading = SKIP_COUNT_LEADING_EDEFAULT;

	/**
	 * Defaults to null, so a count that was never set reads as null. The flag still records an
	 * explicit set even when that value is null.
	 */
	protected static final Integer REPEAT_COUNT_EDEFAULT = null;

	protected Integer repeatCount = REPEAT_COUNT_EDEFAULT;

	protected boolean repeatCountESet = false;

	protected static final String REPEAT_REF_DEPRECATED_EDEFAULT = null;

	protected String repeatRef_deprecated = REPEAT_REF_DEPRECATED_EDEFAULT;

	/**
	 * Unlike the leading count, the trailing count has a set flag: unset restores 0 and clears the
	 * flag.
	 */
	protected static final Integer SKIP_COUNT_TRAILING_EDEFAULT = new Integer(0);

	protected Integer skipCountTrailing = SKIP_COUNT_TRAILING_EDEFAULT;

	protected boolean skipCountTrailingESet = false;

	protected static final boolean INCLUSIVE_LENGTH_REFERENCE_EDEFAULT = false;

	protected boolean inclusiveLengthReference = INCLUSIVE_LENGTH_REFERENCE_EDEFAULT;

	/**
	 * Nested base representation. It has no set flag, so it counts as set whenever it is non-null,
	 * and it changes together with the other object through setMRCWFBaseRep and eInverseRemove.
	 */
	protected MRCWFBaseRep mrcwfBaseRep = null;

	/**
	 * May hold an unresolved proxy until getRepeatRef resolves it.
	 */
	protected XSDElementDeclaration repeatRef = null;

	protected boolean repeatRefESet = false;

	protected XSDFeature lengthReference = null;

	protected boolean lengthReferenceESet = false;

	protected MRCWFInclusionRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRCWF_INCLUSION_REP;
	}

	public MRCWFByteAlignmentKind getByteAlignment() {
		return byteAlignment;
	}

	/**
	 * Null falls back to the default but still marks the feature set. The notification's last
	 * argument is true only on the first explicit set.
	 */
	public void setByteAlignment(MRCWFByteAlignmentKind newByteAlignment) {
		MRCWFByteAlignmentKind oldByteAlignment = byteAlignment;
		byteAlignment = newByteAlignment == null ? BYTE_ALIGNMENT_EDEFAULT : newByteAlignment;
		boolean oldByteAlignmentESet = byteAlignmentESet;
		byteAlignmentESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldByteAlignment, byteAlignment, !oldByteAlignmentESet));
	}

	public void unsetByteAlignment() {
		MRCWFByteAlignmentKind oldByteAlignment = byteAlignment;
		boolean oldByteAlignmentESet = byteAlignmentESet;
		byteAlignment = BYTE_ALIGNMENT_EDEFAULT;
		byteAlignmentESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldByteAlignment, BYTE_ALIGNMENT_EDEFAULT, oldByteAlignmentESet));
	}

	public boolean isSetByteAlignment() {
		return byteAlignmentESet;
	}

	public Integer getSkipCountLeading() {
		return skipCountLeading;
	}

	/**
	 * Stores the value as given; storing null makes eIsSet report true, because null is not equal
	 * to 0.
	 */
	public void setSkipCountLeading(Integer newSkipCountLeading) {
		Integer oldSkipCountLeading = skipCountLeading;
		skipCountLeading = newSkipCountLeading;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldSkipCountLeading, skipCountLeading));
	}

	public Integer getRepeatCount() {
		return repeatCount;
	}

	/**
	 * No null substitution here: null is stored as is and the feature is still marked set.
	 */
	public void setRepeatCount(Integer newRepeatCount) {
		Integer oldRepeatCount = repeatCount;
		repeatCount = newRepeatCount;
		boolean oldRepeatCountESet = repeatCountESet;
		repeatCountESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldRepeatCount, repeatCount, !oldRepeatCountESet));
	}

	public void unsetRepeatCount() {
		Integer oldRepeatCount = repeatCount;
		boolean oldRepeatCountESet = repeatCountESet;
		repeatCount = REPEAT_COUNT_EDEFAULT;
		repeatCountESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 14, oldRepeatCount, REPEAT_COUNT_EDEFAULT, oldRepeatCountESet));
	}

	public boolean isSetRepeatCount() {
		return repeatCountESet;
	}

	public String getRepeatRef_deprecated() {
		return repeatRef_deprecated;
	}

	public void setRepeatRef_deprecated(String newRepeatRef_deprecated) {
		String oldRepeatRef_deprecated = repeatRef_deprecated;
		repeatRef_deprecated = newRepeatRef_deprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldRepeatRef_deprecated, repeatRef_deprecated));
	}

	public Integer getSkipCountTrailing() {
		return skipCountTrailing;
	}

	/**
	 * Unlike setSkipCountLeading, this marks the set flag, and null stays null instead of falling
	 * back to 0.
	 */
	public void setSkipCountTrailing(Integer newSkipCountTrailing) {
		Integer oldSkipCountTrailing = skipCountTrailing;
		skipCountTrailing = newSkipCountTrailing;
		boolean oldSkipCountTrailingESet = skipCountTrailingESet;
		skipCountTrailingESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldSkipCountTrailing, skipCountTrailing, !oldSkipCountTrailingESet));
	}

	public void unsetSkipCountTrailing() {
		Integer oldSkipCountTrailing = skipCountTrailing;
		boolean oldSkipCountTrailingESet = skipCountTrailingESet;
		skipCountTrailing = SKIP_COUNT_TRAILING_EDEFAULT;
		skipCountTrailingESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 16, oldSkipCountTrailing, SKIP_COUNT_TRAILING_EDEFAULT, oldSkipCountTrailingESet));
	}

	public boolean isSetSkipCountTrailing() {
		return skipCountTrailingESet;
	}

	public boolean isInclusiveLengthReference() {
		return inclusiveLengthReference;
	}

	public void setInclusiveLengthReference(boolean newInclusiveLengthReference) {
		boolean oldInclusiveLengthReference = inclusiveLengthReference;
		inclusiveLengthReference = newInclusiveLengthReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldInclusiveLengthReference, inclusiveLengthReference));
	}

	public MRCWFBaseRep getMRCWFBaseRep() {
		return mrcwfBaseRep;
	}

	/**
	 * Changes only this field and does not call the other object. The SET notification is appended
	 * to the chain passed in, or becomes the chain when msgs is null, and the caller must dispatch
	 * it. Both setMRCWFBaseRep and eInverseRemove rely on this.
	 */
	public NotificationChain basicSetMRCWFBaseRep(MRCWFBaseRep newMRCWFBaseRep, NotificationChain msgs) {
		MRCWFBaseRep oldMRCWFBaseRep = mrcwfBaseRep;
		mrcwfBaseRep = newMRCWFBaseRep;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 18, oldMRCWFBaseRep, newMRCWFBaseRep);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Steps run in order: detach from the old object, attach to the new one, store the field, then
	 * dispatch all queued notifications at once. The id -19 is -1 minus feature 18, EMF's encoding
	 * for an end that has no declared opposite feature. If the same object is passed again, no
	 * links change and only a SET notification with equal old and new values is sent.
	 */
	public void setMRCWFBaseRep(MRCWFBaseRep newMRCWFBaseRep) {
		if (newMRCWFBaseRep != mrcwfBaseRep) {
			NotificationChain msgs = null;
			if (mrcwfBaseRep != null)
				msgs = ((InternalEObject)mrcwfBaseRep).eInverseRemove(this, -19, null, msgs);
			if (newMRCWFBaseRep != null)
				msgs = ((InternalEObject)newMRCWFBaseRep).eInverseAdd(this, -19, null, msgs);
			msgs = basicSetMRCWFBaseRep(newMRCWFBaseRep, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, newMRCWFBaseRep, newMRCWFBaseRep));
	}

	/**
	 * A stored proxy is replaced by whatever eResolveProxy returns. A RESOLVE notification fires
	 * only if that is a different object; a proxy that cannot be resolved comes back unchanged and
	 * no notification fires.
	 */
	public XSDElementDeclaration getRepeatRef() {
		if (repeatRef != null && repeatRef.eIsProxy()) {
			InternalEObject oldRepeatRef = (InternalEObject)repeatRef;
			repeatRef = (XSDElementDeclaration)eResolveProxy(oldRepeatRef);
			if (repeatRef != oldRepeatRef) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 19, oldRepeatRef, repeatRef));
			}
		}
		return repeatRef;
	}

	/**
	 * Returns the raw field without resolving; eGet uses it when resolve is false.
	 */
	public XSDElementDeclaration basicGetRepeatRef() {
		return repeatRef;
	}

	/**
	 * Marks the feature set even when given null; only unsetRepeatRef clears the flag.
	 */
	public void setRepeatRef(XSDElementDeclaration newRepeatRef) {
		XSDElementDeclaration oldRepeatRef = repeatRef;
		repeatRef = newRepeatRef;
		boolean oldRepeatRefESet = repeatRefESet;
		repeatRefESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldRepeatRef, repeatRef, !oldRepeatRefESet));
	}

	public void unsetRepeatRef() {
		XSDElementDeclaration oldRepeatRef = repeatRef;
		boolean oldRepeatRefESet = repeatRefESet;
		repeatRef = null;
		repeatRefESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 19, oldRepeatRef, null, oldRepeatRefESet));
	}

	public boolean isSetRepeatRef() {
		return repeatRefESet;
	}

	/**
	 * Resolves a proxy in the same way as getRepeatRef, with the RESOLVE notification under id 20.
	 */
	public XSDFeature getLengthReference() {
		if (lengthReference != null && lengthReference.eIsProxy()) {
			InternalEObject oldLengthReference = (InternalEObject)lengthReference;
			lengthReference = (XSDFeature)eResolveProxy(oldLengthReference);
			if (lengthReference != oldLengthReference) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 20, oldLengthReference, lengthReference));
			}
		}
		return lengthReference;
	}

	public XSDFeature basicGetLengthReference() {
		return lengthReference;
	}

	public void setLengthReference(XSDFeature newLengthReference) {
		XSDFeature oldLengthReference = lengthReference;
		lengthReference = newLengthReference;
		boolean oldLengthReferenceESet = lengthReferenceESet;
		lengthReferenceESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldLengthReference, lengthReference, !oldLengthReferenceESet));
	}

	public void unsetLengthReference() {
		XSDFeature oldLengthReference = lengthReference;
		boolean oldLengthReferenceESet = lengthReferenceESet;
		lengthReference = null;
		lengthReferenceESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 20, oldLengthReference, null, oldLengthReferenceESet));
	}

	public boolean isSetLengthReference() {
		return lengthReferenceESet;
	}

	/**
	 * Reached when the other object detaches the nested base rep. Clearing only the field through
	 * basicSetMRCWFBaseRep avoids calling back into that object. All other ids go to the
	 * superclass.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 18:
				return basicSetMRCWFBaseRep(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 12:
				return getByteAlignment();
			case 13:
				return getSkipCountLeading();
			case 14:
				return getRepeatCount();
			case 15:
				return getRepeatRef_deprecated();
			case 16:
				return getSkipCountTrailing();
			case 17:
				// The boolean is boxed because eGet returns Object.
				return isInclusiveLengthReference() ? Boolean.TRUE : Boolean.FALSE;
			case 18:
				return getMRCWFBaseRep();
			case 19:
				// The resolve argument decides between proxy resolution and the raw stored
				// reference.
				if (resolve) return getRepeatRef();
				return basicGetRepeatRef();
			case 20:
				if (resolve) return getLengthReference();
				return basicGetLengthReference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 12:
				setByteAlignment((MRCWFByteAlignmentKind)newValue);
				return;
			case 13:
				setSkipCountLeading((Integer)newValue);
				return;
			case 14:
				setRepeatCount((Integer)newValue);
				return;
			case 15:
				setRepeatRef_deprecated((String)newValue);
				return;
			case 16:
				setSkipCountTrailing((Integer)newValue);
				return;
			case 17:
				// Expects a non-null Boolean here, because the value is unboxed.
				setInclusiveLengthReference(((Boolean)newValue).booleanValue());
				return;
			case 18:
				setMRCWFBaseRep((MRCWFBaseRep)newValue);
				return;
			case 19:
				setRepeatRef((XSDElementDeclaration)newValue);
				return;
			case 20:
				setLengthReference((XSDFeature)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 12:
				unsetByteAlignment();
				return;
			case 13:
				// Features without a set flag are unset by writing their default through the
				// normal setter, so listeners see SET rather than UNSET.
				setSkipCountLeading(SKIP_COUNT_LEADING_EDEFAULT);
				return;
			case 14:
				unsetRepeatCount();
				return;
			case 15:
				setRepeatRef_deprecated(REPEAT_REF_DEPRECATED_EDEFAULT);
				return;
			case 16:
				unsetSkipCountTrailing();
				return;
			case 17:
				setInclusiveLengthReference(INCLUSIVE_LENGTH_REFERENCE_EDEFAULT);
				return;
			case 18:
				// Goes through the full setter so that the old base rep is detached on its side as
				// well.
				setMRCWFBaseRep((MRCWFBaseRep)null);
				return;
			case 19:
				unsetRepeatRef();
				return;
			case 20:
				unsetLengthReference();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 12:
				return isSetByteAlignment();
			case 13:
				// Example: 0 gives false; 5 gives true, and so does null.
				return SKIP_COUNT_LEADING_EDEFAULT == null ? skipCountLeading != null : !SKIP_COUNT_LEADING_EDEFAULT.equals(skipCountLeading);
			case 14:
				return isSetRepeatCount();
			case 15:
				// The default is null, so this reduces to whether the string is non-null.
				return REPEAT_REF_DEPRECATED_EDEFAULT == null ? repeatRef_deprecated != null : !REPEAT_REF_DEPRECATED_EDEFAULT.equals(repeatRef_deprecated);
			case 16:
				return isSetSkipCountTrailing();
			case 17:
				return inclusiveLengthReference != INCLUSIVE_LENGTH_REFERENCE_EDEFAULT;
			case 18:
				return mrcwfBaseRep != null;
			case 19:
				return isSetRepeatRef();
			case 20:
				return isSetLengthReference();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (byteAlignment: ");
		// Flagged features print "<unset>" while their flag is clear; the others print their raw
		// value. The three reference features are left out of the output.
		if (byteAlignmentESet) result.append(byteAlignment); else result.append("<unset>");
		result.append(", skipCountLeading: ");
		result.append(skipCountLeading);
		result.append(", repeatCount: ");
		if (repeatCountESet) result.append(repeatCount); else result.append("<unset>");
		result.append(", repeatRef_deprecated: ");
		result.append(repeatRef_deprecated);
		result.append(", skipCountTrailing: ");
		if (skipCountTrailingESet) result.append(skipCountTrailing); else result.append("<unset>");
		result.append(", inclusiveLengthReference: ");
		result.append(inclusiveLengthReference);
		result.append(')');
		return result.toString();
	}

}
