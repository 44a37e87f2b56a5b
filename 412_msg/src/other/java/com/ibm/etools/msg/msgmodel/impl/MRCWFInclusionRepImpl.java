/*
 * Stores the MRCWF inclusion settings of a model object as an EMF object: byte alignment, leading
 * and trailing skip counts, a repeat count, a deprecated repeat reference string, a contained
 * MRCWFBaseRep child, and references to an XSD element declaration and an XSD feature. Each setter
 * keeps the old value, stores the new one and, when listeners are attached, sends a notification
 * with a feature ID from 12 to 19. The reflective eGet, eSet, eUnset and eIsSet switches use the
 * same IDs, so each feature's ID must match in every method. Five features keep an ESet flag. IDs
 * outside 12 to 19 go to MRInclusionRepImpl.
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

/**
 * The constructor is protected, so only subclasses and same-package code can create instances.
 */
public class MRCWFInclusionRepImpl extends MRInclusionRepImpl implements MRCWFInclusionRep
 {
	/**
	 * The default value of the '{@link #getByteAlignment() <em>Byte Alignment</em>}' attribute.
	 * @see #getByteAlignment()
	 */
	protected static final MRCWFByteAlignmentKind BYTE_ALIGNMENT_EDEFAULT = MRCWFByteAlignmentKind.BYTE_LITERAL;

	/**
	 * The cached value of the '{@link #getByteAlignment() <em>Byte Alignment</em>}' attribute.
	 * @see #getByteAlignment()
	 */
	protected MRCWFByteAlignmentKind byteAlignment = BYTE_ALIGNMENT_EDEFAULT;

	/**
	 * This is true if the Byte Alignment attribute has been set.
	 */
	protected boolean byteAlignmentESet;

	/**
	 * The default value of the '{@link #getSkipCountLeading() <em>Skip Count Leading</em>}' attribute.
	 * @see #getSkipCountLeading()
	 */
	protected static final Integer SKIP_COUNT_LEADING_EDEFAULT = new Integer(0);

	/**
	 * The cached value of the '{@link #getSkipCountLeading() <em>Skip Count Leading</em>}' attribute.
	 * @see #getSkipCountLeading()
	 */
	protected Integer skipCountLeading = SKIP_COUNT_LEADING_EDEFAULT;

	/**
	 * The default value of the '{@link #getRepeatCount() <em>Repeat Count</em>}' attribute.
	 * @see #getRepeatCount()
	 */
	protected static final Integer REPEAT_COUNT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRepeatCount() <em>Repeat Count</em>}' attribute.
	 * @see #getRepeatCount()
	 */
	protected Integer repeatCount = REPEAT_COUNT_EDEFAULT;

	/**
	 * This is true if the Repeat Count attribute has been set.
	 */
	protected boolean repeatCountESet;

	/**
	 * The default value of the '{@link #getRepeatRef_deprecated() <em>Repeat Ref deprecated</em>}' attribute.
	 * @see #getRepeatRef_deprecated()
	 */
	protected static final String REPEAT_REF_DEPRECATED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRepeatRef_deprecated() <em>Repeat Ref deprecated</em>}' attribute.
	 * @see #getRepeatRef_deprecated()
	 */
	protected String repeatRef_deprecated = REPEAT_REF_DEPRECATED_EDEFAULT;

	/**
	 * The default value of the '{@link #getSkipCountTrailing() <em>Skip Count Trailing</em>}' attribute.
	 * @see #getSkipCountTrailing()
	 */
	protected static final Integer SKIP_COUNT_TRAILING_EDEFAULT = new Integer(0);

	/**
	 * The cached value of the '{@link #getSkipCountTrailing() <em>Skip Count Trailing</em>}' attribute.
	 * @see #getSkipCountTrailing()
	 */
	protected Integer skipCountTrailing = SKIP_COUNT_TRAILING_EDEFAULT;

	/**
	 * This is true if the Skip Count Trailing attribute has been set.
	 */
	protected boolean skipCountTrailingESet;

	/**
	 * The cached value of the '{@link #getMRCWFBaseRep() <em>MRCWF Base Rep</em>}' containment reference.
	 * @see #getMRCWFBaseRep()
	 */
	protected MRCWFBaseRep mrcwfBaseRep;

	/**
	 * The cached value of the '{@link #getRepeatRef() <em>Repeat Ref</em>}' reference.
	 * @see #getRepeatRef()
	 */
	protected XSDElementDeclaration repeatRef;

	/**
	 * This is true if the Repeat Ref reference has been set.
	 */
	protected boolean repeatRefESet;

	/**
	 * The cached value of the '{@link #getLengthReference() <em>Length Reference</em>}' reference.
	 * @see #getLengthReference()
	 */
	protected XSDFeature lengthReference;

	/**
	 * This is true if the Length Reference reference has been set.
	 */
	protected boolean lengthReferenceESet;

	protected MRCWFInclusionRepImpl()
	 {
		super();
	}

	@Override
	protected EClass eStaticClass()
	 {
		// EMF uses the returned metaclass to look up the features that the numeric IDs below stand
		// for.
		return MSGModelPackage.Literals.MRCWF_INCLUSION_REP;
	}

	public MRCWFByteAlignmentKind getByteAlignment()
	 {
		return byteAlignment;
	}

	public void setByteAlignment(MRCWFByteAlignmentKind newByteAlignment)
	 {
		MRCWFByteAlignmentKind oldByteAlignment = byteAlignment;
		// A null argument is replaced by BYTE_LITERAL, but the flag below is still set, so
		// setByteAlignment(null) leaves isSetByteAlignment true while the value equals the
		// default.
		byteAlignment = newByteAlignment == null ? BYTE_ALIGNMENT_EDEFAULT : newByteAlignment;
		boolean oldByteAlignmentESet = byteAlignmentESet;
		byteAlignmentESet = true;
		// The last argument tells listeners whether the set state changed: it is true only on the
		// first set after construction or after an unset.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldByteAlignment, byteAlignment, !oldByteAlignmentESet));
	}

	public void unsetByteAlignment()
	 {
		MRCWFByteAlignmentKind oldByteAlignment = byteAlignment;
		boolean oldByteAlignmentESet = byteAlignmentESet;
		// Restores the default and clears the flag; the UNSET notification reports a state change
		// only if the feature had been set, so a second unset in a row reports none.
		byteAlignment = BYTE_ALIGNMENT_EDEFAULT;
		byteAlignmentESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldByteAlignment, BYTE_ALIGNMENT_EDEFAULT, oldByteAlignmentESet));
	}

	public boolean isSetByteAlignment()
	 {
		return byteAlignmentESet;
	}

	public Integer getSkipCountLeading()
	 {
		return skipCountLeading;
	}

	public void setSkipCountLeading(Integer newSkipCountLeading)
	 {
		Integer oldSkipCountLeading = skipCountLeading;
		// There is no ESet flag here, so storing 0 makes eIsSet treat the feature as unset, while
		// null is stored as given and counts as set.
		skipCountLeading = newSkipCountLeading;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldSkipCountLeading, skipCountLeading));
	}

	public Integer getRepeatCount()
	 {
		return repeatCount;
	}

	public void setRepeatCount(Integer newRepeatCount)
	 {
		Integer oldRepeatCount = repeatCount;
		// Unlike setByteAlignment, null is kept rather than replaced; since the default is also
		// null, setRepeatCount(null) leaves a set feature whose value equals the default.
		repeatCount = newRepeatCount;
		boolean oldRepeatCountESet = repeatCountESet;
		repeatCountESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldRepeatCount, repeatCount, !oldRepeatCountESet));
	}

	public void unsetRepeatCount()
	 {
		Integer oldRepeatCount = repeatCount;
		boolean oldRepeatCountESet = repeatCountESet;
		repeatCount = REPEAT_COUNT_EDEFAULT;
		repeatCountESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 14, oldRepeatCount, REPEAT_COUNT_EDEFAULT, oldRepeatCountESet));
	}

	public boolean isSetRepeatCount()
	 {
		return repeatCountESet;
	}

	public String getRepeatRef_deprecated()
	 {
		return repeatRef_deprecated;
	}

	public void setRepeatRef_deprecated(String newRepeatRef_deprecated)
	 {
		String oldRepeatRef_deprecated = repeatRef_deprecated;
		// There is no flag; storing null, the default, makes eIsSet report the feature as unset.
		repeatRef_deprecated = newRepeatRef_deprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldRepeatRef_deprecated, repeatRef_deprecated));
	}

	public Integer getSkipCountTrailing()
	 {
		return skipCountTrailing;
	}

	public void setSkipCountTrailing(Integer newSkipCountTrailing)
	 {
		Integer oldSkipCountTrailing = skipCountTrailing;
		skipCountTrailing = newSkipCountTrailing;
		boolean oldSkipCountTrailingESet = skipCountTrailingESet;
		// The flag is raised even when the value is 0, so an explicit 0 stays distinguishable from
		// the unset default.
		skipCountTrailingESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldSkipCountTrailing, skipCountTrailing, !oldSkipCountTrailingESet));
	}

	public void unsetSkipCountTrailing()
	 {
		Integer oldSkipCountTrailing = skipCountTrailing;
		boolean oldSkipCountTrailingESet = skipCountTrailingESet;
		skipCountTrailing = SKIP_COUNT_TRAILING_EDEFAULT;
		skipCountTrailingESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 16, oldSkipCountTrailing, SKIP_COUNT_TRAILING_EDEFAULT, oldSkipCountTrailingESet));
	}

	public boolean isSetSkipCountTrailing()
	 {
		return skipCountTrailingESet;
	}

	public MRCWFBaseRep getMRCWFBaseRep()
	 {
		return mrcwfBaseRep;
	}

	/**
	 * Swaps the cached child without touching either child's container link, for callers that
	 * already handled that side. The notification becomes the chain when msgs is null and is
	 * appended otherwise, so the caller dispatches everything at once.
	 */
	public NotificationChain basicSetMRCWFBaseRep(MRCWFBaseRep newMRCWFBaseRep, NotificationChain msgs)
	 {
		MRCWFBaseRep oldMRCWFBaseRep = mrcwfBaseRep;
		mrcwfBaseRep = newMRCWFBaseRep;
		if (eNotificationRequired())
		 {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 17, oldMRCWFBaseRep, newMRCWFBaseRep);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setMRCWFBaseRep(MRCWFBaseRep newMRCWFBaseRep)
	 {
		// Assigning the same child again does no container work and only sends a touch
		// notification whose old and new values are the same object.
		if (newMRCWFBaseRep != mrcwfBaseRep)
		 {
			// The old child is detached before the new one is attached, and every notification is
			// collected in msgs so listeners hear about it only after the field changes.
			NotificationChain msgs = null;
			// containment without an opposite feature
			if (mrcwfBaseRep != null)
				msgs = ((InternalEObject)mrcwfBaseRep).eInverseRemove(this, -18, null, msgs);
			// The negative ID names feature 17 from the child's side, which EMF uses when a
			// containment has no opposite feature; it records this object as the new child's
			// container.
			if (newMRCWFBaseRep != null)
				msgs = ((InternalEObject)newMRCWFBaseRep).eInverseAdd(this, -18, null, msgs);
			msgs = basicSetMRCWFBaseRep(newMRCWFBaseRep, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, newMRCWFBaseRep, newMRCWFBaseRep));
	}

	public XSDElementDeclaration getRepeatRef()
	 {
		// A proxy is resolved on first access, and the result replaces the cached field so later
		// calls skip resolution. If resolution yields the same proxy, the proxy is returned and no
		// RESOLVE notification is sent.
		if (repeatRef != null && repeatRef.eIsProxy())
		 {
			InternalEObject oldRepeatRef = (InternalEObject)repeatRef;
			repeatRef = (XSDElementDeclaration)eResolveProxy(oldRepeatRef);
			if (repeatRef != oldRepeatRef)
			 {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 18, oldRepeatRef, repeatRef));
			}
		}
		return repeatRef;
	}

	/**
	 * Returns the cached value, possibly an unresolved proxy, without resolving it.
	 */
	public XSDElementDeclaration basicGetRepeatRef()
	 {
		return repeatRef;
	}

	public void setRepeatRef(XSDElementDeclaration newRepeatRef)
	 {
		XSDElementDeclaration oldRepeatRef = repeatRef;
		repeatRef = newRepeatRef;
		boolean oldRepeatRefESet = repeatRefESet;
		// The flag is raised even for null, so setRepeatRef(null) differs from unsetRepeatRef in
		// isSetRepeatRef and in toString-free checks such as eIsSet.
		repeatRefESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldRepeatRef, repeatRef, !oldRepeatRefESet));
	}

	public void unsetRepeatRef()
	 {
		XSDElementDeclaration oldRepeatRef = repeatRef;
		boolean oldRepeatRefESet = repeatRefESet;
		// A reference's default is null, so unsetting clears both the value and the flag.
		repeatRef = null;
		repeatRefESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 18, oldRepeatRef, null, oldRepeatRefESet));
	}

	public boolean isSetRepeatRef()
	 {
		return repeatRefESet;
	}

	public XSDFeature getLengthReference()
	 {
		// Works like getRepeatRef, resolving and caching a proxy and notifying under ID 19 only
		// when the object changed.
		if (lengthReference != null && lengthReference.eIsProxy())
		 {
			InternalEObject oldLengthReference = (InternalEObject)lengthReference;
			lengthReference = (XSDFeature)eResolveProxy(oldLengthReference);
			if (lengthReference != oldLengthReference)
			 {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 19, oldLengthReference, lengthReference));
			}
		}
		return lengthReference;
	}

	public XSDFeature basicGetLengthReference()
	 {
		return lengthReference;
	}

	public void setLengthReference(XSDFeature newLengthReference)
	 {
		XSDFeature oldLengthReference = lengthReference;
		lengthReference = newLengthReference;
		boolean oldLengthReferenceESet = lengthReferenceESet;
		lengthReferenceESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldLengthReference, lengthReference, !oldLengthReferenceESet));
	}

	public void unsetLengthReference()
	 {
		XSDFeature oldLengthReference = lengthReference;
		boolean oldLengthReferenceESet = lengthReferenceESet;
		lengthReference = null;
		lengthReferenceESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 19, oldLengthReference, null, oldLengthReferenceESet));
	}

	public boolean isSetLengthReference()
	 {
		return lengthReferenceESet;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	 {
		// For the containment, only the field is cleared through basicSet, so no call goes back to
		// the child and the removal does not loop; other IDs go to the superclass.
		switch (featureID)
		 {
			case 17:
				return basicSetMRCWFBaseRep(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	 {
		// For the two references, resolve false returns the cached value through basicGet,
		// possibly a proxy.
		switch (featureID)
		 {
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
				return getMRCWFBaseRep();
			case 18:
				if (resolve) return getRepeatRef();
				return basicGetRepeatRef();
			case 19:
				if (resolve) return getLengthReference();
				return basicGetLengthReference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue)
	 {
		// newValue is cast to the feature's type, so a value of the wrong type throws
		// ClassCastException.
		switch (featureID)
		 {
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
				setMRCWFBaseRep((MRCWFBaseRep)newValue);
				return;
			case 18:
				setRepeatRef((XSDElementDeclaration)newValue);
				return;
			case 19:
				setLengthReference((XSDFeature)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	 {
		// Flagged features use their unset methods. Features 13 and 15 have no flag, so they are
		// reset by setting the default, which sends a SET rather than UNSET notification. Feature
		// 17 is set to null, detaching the child.
		switch (featureID)
		 {
			case 12:
				unsetByteAlignment();
				return;
			case 13:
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
				setMRCWFBaseRep((MRCWFBaseRep)null);
				return;
			case 18:
				unsetRepeatRef();
				return;
			case 19:
				unsetLengthReference();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	 {
		// Feature 13 is compared with its default 0 using equals, so any Integer 0 counts as unset
		// and null counts as set. Feature 15's default is null, so any non-null string counts as
		// set. The child counts as set when it is non-null.
		switch (featureID)
		 {
			case 12:
				return isSetByteAlignment();
			case 13:
				return SKIP_COUNT_LEADING_EDEFAULT == null ? skipCountLeading != null : !SKIP_COUNT_LEADING_EDEFAULT.equals(skipCountLeading);
			case 14:
				return isSetRepeatCount();
			case 15:
				return REPEAT_REF_DEPRECATED_EDEFAULT == null ? repeatRef_deprecated != null : !REPEAT_REF_DEPRECATED_EDEFAULT.equals(repeatRef_deprecated);
			case 16:
				return isSetSkipCountTrailing();
			case 17:
				return mrcwfBaseRep != null;
			case 18:
				return isSetRepeatRef();
			case 19:
				return isSetLengthReference();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString()
	 {
		// A proxy prints only the superclass form, without any attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (byteAlignment: ");
		// Flagged attributes print <unset> while their flag is false, even though the field holds
		// the default; the child and both references are not printed.
		if (byteAlignmentESet) result.append(byteAlignment); else result.append("<unset>");
		result.append(", skipCountLeading: ");
		result.append(skipCountLeading);
		result.append(", repeatCount: ");
		if (repeatCountESet) result.append(repeatCount); else result.append("<unset>");
		result.append(", repeatRef_deprecated: ");
		result.append(repeatRef_deprecated);
		result.append(", skipCountTrailing: ");
		if (skipCountTrailingESet) result.append(skipCountTrailing); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //MRCWFInclusionRepImpl
