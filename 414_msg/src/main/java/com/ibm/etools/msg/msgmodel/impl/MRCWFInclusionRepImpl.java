package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRInclusionRepImpl;
import com.ibm.etools.msg.msgmodel.MRCWFBaseRep;
import com.ibm.etools.msg.msgmodel.MRCWFByteAlignmentKind;
import com.ibm.etools.msg.msgmodel.MRCWFInclusionRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>MRCWF Inclusion Rep</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFInclusionRepImpl#getByteAlignment <em>Byte Alignment</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFInclusionRepImpl#getSkipCountLeading <em>Skip Count Leading</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFInclusionRepImpl#getRepeatCount <em>Repeat Count</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFInclusionRepImpl#getRepeatRef_deprecated <em>Repeat Ref deprecated</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFInclusionRepImpl#getSkipCountTrailing <em>Skip Count Trailing</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFInclusionRepImpl#getMRCWFBaseRep <em>MRCWF Base Rep</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFInclusionRepImpl#getRepeatRef <em>Repeat Ref</em>}</li>
 * <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFInclusionRepImpl#getLengthReference <em>Length Reference</em>}</li>
 * </ul>
 * 
 * @see com.ibm.etools.msg.msgmodel.MSGModelPackage#getMRCWFInclusionRep()
 * @generated
 */
public class MRCWFInclusionRepImpl extends MRInclusionRepImpl implements MRCWFInclusionRep {
	/**
	 * The default value of the '{@link #getByteAlignment() <em>Byte Alignment</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getByteAlignment()
	 * @generated
	 * @ordered
	 */
	protected static final MRCWFByteAlignmentKind BYTE_ALIGNMENT_EDEFAULT = MRCWFByteAlignmentKind.BYTE_LITERAL;

	/**
	 * The cached value of the '{@link #getByteAlignment() <em>Byte Alignment</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getByteAlignment()
	 * @generated
	 * @ordered
	 */
	protected MRCWFByteAlignmentKind byteAlignment = BYTE_ALIGNMENT_EDEFAULT;

	/**
	 * This is true if the Byte Alignment attribute has been set. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean byteAlignmentESet = false;

	/**
	 * The default value of the '{@link #getSkipCountLeading() <em>Skip Count Leading</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSkipCountLeading()
	 * @generated
	 * @ordered
	 */
	protected static final Integer SKIP_COUNT_LEADING_EDEFAULT = new Integer(0);

	/**
	 * The cached value of the '{@link #getSkipCountLeading() <em>Skip Count Leading</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSkipCountLeading()
	 * @generated
	 * @ordered
	 */
	protected Integer skipCountLeading = SKIP_COUNT_LEADING_EDEFAULT;

	/**
	 * The default value of the '{@link #getRepeatCount() <em>Repeat Count</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getRepeatCount()
	 * @generated
	 * @ordered
	 */
	protected static final Integer REPEAT_COUNT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRepeatCount() <em>Repeat Count</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getRepeatCount()
	 * @generated
	 * @ordered
	 */
	protected Integer repeatCount = REPEAT_COUNT_EDEFAULT;

	/**
	 * This is true if the Repeat Count attribute has been set. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean repeatCountESet = false;

	/**
	 * The default value of the '{@link #getRepeatRef_deprecated() <em>Repeat Ref deprecated</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getRepeatRef_deprecated()
	 * @generated
	 * @ordered
	 */
	protected static final String REPEAT_REF_DEPRECATED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRepeatRef_deprecated() <em>Repeat Ref deprecated</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getRepeatRef_deprecated()
	 * @generated
	 * @ordered
	 */
	protected String repeatRef_deprecated = REPEAT_REF_DEPRECATED_EDEFAULT;

	/**
	 * The default value of the '{@link #getSkipCountTrailing() <em>Skip Count Trailing</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSkipCountTrailing()
	 * @generated
	 * @ordered
	 */
	protected static final Integer SKIP_COUNT_TRAILING_EDEFAULT = new Integer(0);

	/**
	 * The cached value of the '{@link #getSkipCountTrailing() <em>Skip Count Trailing</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSkipCountTrailing()
	 * @generated
	 * @ordered
	 */
	protected Integer skipCountTrailing = SKIP_COUNT_TRAILING_EDEFAULT;

	/**
	 * This is true if the Skip Count Trailing attribute has been set. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean skipCountTrailingESet = false;

	/**
	 * The cached value of the '{@link #getMRCWFBaseRep() <em>MRCWF Base Rep</em>}' containment
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMRCWFBaseRep()
	 * @generated
	 * @ordered
	 */
	protected MRCWFBaseRep mrcwfBaseRep = null;

	/**
	 * The cached value of the '{@link #getRepeatRef() <em>Repeat Ref</em>}' reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getRepeatRef()
	 * @generated
	 * @ordered
	 */
	protected XSDElementDeclaration repeatRef = null;

	/**
	 * This is true if the Repeat Ref reference has been set. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean repeatRefESet = false;

	/**
	 * The cached value of the '{@link #getLengthReference() <em>Length Reference</em>}' reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getLengthReference()
	 * @generated
	 * @ordered
	 */
	protected XSDFeature lengthReference = null;

	/**
	 * This is true if the Length Reference reference has been set. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected boolean lengthReferenceESet = false;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected MRCWFInclusionRepImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRCWFInclusionRep();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public MRCWFByteAlignmentKind getByteAlignment() {
		return byteAlignment;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setByteAlignment(MRCWFByteAlignmentKind newByteAlignment) {
		MRCWFByteAlignmentKind oldByteAlignment = byteAlignment;
		byteAlignment = newByteAlignment == null ? BYTE_ALIGNMENT_EDEFAULT : newByteAlignment;
		boolean oldByteAlignmentESet = byteAlignmentESet;
		byteAlignmentESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldByteAlignment, byteAlignment, !oldByteAlignmentESet));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void unsetByteAlignment() {
		MRCWFByteAlignmentKind oldByteAlignment = byteAlignment;
		boolean oldByteAlignmentESet = byteAlignmentESet;
		byteAlignment = BYTE_ALIGNMENT_EDEFAULT;
		byteAlignmentESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldByteAlignment, BYTE_ALIGNMENT_EDEFAULT, oldByteAlignmentESet));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean isSetByteAlignment() {
		return byteAlignmentESet;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Integer getSkipCountLeading() {
		return skipCountLeading;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setSkipCountLeading(Integer newSkipCountLeading) {
		Integer oldSkipCountLeading = skipCountLeading;
		skipCountLeading = newSkipCountLeading;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldSkipCountLeading, skipCountLeading));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Integer getRepeatCount() {
		return repeatCount;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setRepeatCount(Integer newRepeatCount) {
		Integer oldRepeatCount = repeatCount;
		repeatCount = newRepeatCount;
		boolean oldRepeatCountESet = repeatCountESet;
		repeatCountESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldRepeatCount, repeatCount, !oldRepeatCountESet));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void unsetRepeatCount() {
		Integer oldRepeatCount = repeatCount;
		boolean oldRepeatCountESet = repeatCountESet;
		repeatCount = REPEAT_COUNT_EDEFAULT;
		repeatCountESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 14, oldRepeatCount, REPEAT_COUNT_EDEFAULT, oldRepeatCountESet));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean isSetRepeatCount() {
		return repeatCountESet;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getRepeatRef_deprecated() {
		return repeatRef_deprecated;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setRepeatRef_deprecated(String newRepeatRef_deprecated) {
		String oldRepeatRef_deprecated = repeatRef_deprecated;
		repeatRef_deprecated = newRepeatRef_deprecated;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldRepeatRef_deprecated, repeatRef_deprecated));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Integer getSkipCountTrailing() {
		return skipCountTrailing;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setSkipCountTrailing(Integer newSkipCountTrailing) {
		Integer oldSkipCountTrailing = skipCountTrailing;
		skipCountTrailing = newSkipCountTrailing;
		boolean oldSkipCountTrailingESet = skipCountTrailingESet;
		skipCountTrailingESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldSkipCountTrailing, skipCountTrailing, !oldSkipCountTrailingESet));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void unsetSkipCountTrailing() {
		Integer oldSkipCountTrailing = skipCountTrailing;
		boolean oldSkipCountTrailingESet = skipCountTrailingESet;
		skipCountTrailing = SKIP_COUNT_TRAILING_EDEFAULT;
		skipCountTrailingESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 16, oldSkipCountTrailing, SKIP_COUNT_TRAILING_EDEFAULT, oldSkipCountTrailingESet));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean isSetSkipCountTrailing() {
		return skipCountTrailingESet;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public MRCWFBaseRep getMRCWFBaseRep() {
		return mrcwfBaseRep;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetMRCWFBaseRep(MRCWFBaseRep newMRCWFBaseRep, NotificationChain msgs) {
		MRCWFBaseRep oldMRCWFBaseRep = mrcwfBaseRep;
		mrcwfBaseRep = newMRCWFBaseRep;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 17, oldMRCWFBaseRep, newMRCWFBaseRep);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setMRCWFBaseRep(MRCWFBaseRep newMRCWFBaseRep) {
		if (newMRCWFBaseRep != mrcwfBaseRep) {
			NotificationChain msgs = null;
			if (mrcwfBaseRep != null)
				msgs = ((InternalEObject)mrcwfBaseRep).eInverseRemove(this, -18, null, msgs);
			if (newMRCWFBaseRep != null)
				msgs = ((InternalEObject)newMRCWFBaseRep).eInverseAdd(this, -18, null, msgs);
			msgs = basicSetMRCWFBaseRep(newMRCWFBaseRep, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, newMRCWFBaseRep, newMRCWFBaseRep));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public XSDElementDeclaration getRepeatRef() {
		if (repeatRef != null && repeatRef.eIsProxy()) {
			XSDElementDeclaration oldRepeatRef = repeatRef;
			repeatRef = (XSDElementDeclaration)eResolveProxy((InternalEObject)repeatRef);
			if (repeatRef != oldRepeatRef) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 18, oldRepeatRef, repeatRef));
			}
		}
		return repeatRef;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public XSDElementDeclaration basicGetRepeatRef() {
		return repeatRef;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setRepeatRef(XSDElementDeclaration newRepeatRef) {
		XSDElementDeclaration oldRepeatRef = repeatRef;
		repeatRef = newRepeatRef;
		boolean oldRepeatRefESet = repeatRefESet;
		repeatRefESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldRepeatRef, repeatRef, !oldRepeatRefESet));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void unsetRepeatRef() {
		XSDElementDeclaration oldRepeatRef = repeatRef;
		boolean oldRepeatRefESet = repeatRefESet;
		repeatRef = null;
		repeatRefESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 18, oldRepeatRef, null, oldRepeatRefESet));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean isSetRepeatRef() {
		return repeatRefESet;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public XSDFeature getLengthReference() {
		if (lengthReference != null && lengthReference.eIsProxy()) {
			XSDFeature oldLengthReference = lengthReference;
			lengthReference = (XSDFeature)eResolveProxy((InternalEObject)lengthReference);
			if (lengthReference != oldLengthReference) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 19, oldLengthReference, lengthReference));
			}
		}
		return lengthReference;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public XSDFeature basicGetLengthReference() {
		return lengthReference;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setLengthReference(XSDFeature newLengthReference) {
		XSDFeature oldLengthReference = lengthReference;
		lengthReference = newLengthReference;
		boolean oldLengthReferenceESet = lengthReferenceESet;
		lengthReferenceESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldLengthReference, lengthReference, !oldLengthReferenceESet));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void unsetLengthReference() {
		XSDFeature oldLengthReference = lengthReference;
		boolean oldLengthReferenceESet = lengthReferenceESet;
		lengthReference = null;
		lengthReferenceESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 19, oldLengthReference, null, oldLengthReferenceESet));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean isSetLengthReference() {
		return lengthReferenceESet;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 5:
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 6:
					return basicSetChangeHistory(null, msgs);
				case 7:
					return basicSetLogicalModelExtension(null, msgs);
				case 8:
					return ((InternalEList)getSchemaRules()).basicRemove(otherEnd, msgs);
				case 9:
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				case 17:
					return basicSetMRCWFBaseRep(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEAnnotations();
			case 1:
				return getName();
			case 2:
				return getDescription();
			case 3:
				return getAlternateDescription();
			case 4:
				if (resolve) return getSchemaObject();
				return basicGetSchemaObject();
			case 5:
				return getMRBaseAuxiliaryInfo();
			case 6:
				return getChangeHistory();
			case 7:
				return getLogicalModelExtension();
			case 8:
				return getSchemaRules();
			case 9:
				return getMRBaseModelElementAuxiliaryInfo();
			case 10:
				return getMessageSetDefaultRep();
			case 11:
				if (resolve) return getMessageSetDefaults();
				return basicGetMessageSetDefaults();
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
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setDescription((String)newValue);
				return;
			case 3:
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection)newValue);
				return;
			case 4:
				setSchemaObject((XSDComponent)newValue);
				return;
			case 5:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
				return;
			case 6:
				setChangeHistory((MRHistory)newValue);
				return;
			case 7:
				setLogicalModelExtension((MRBaseLogicalModelextension)newValue);
				return;
			case 8:
				getSchemaRules().clear();
				getSchemaRules().addAll((Collection)newValue);
				return;
			case 9:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
				return;
			case 10:
				setMessageSetDefaultRep((String)newValue);
				return;
			case 11:
				setMessageSetDefaults((MRMessageSetRep)newValue);
				return;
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
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 3:
				getAlternateDescription().clear();
				return;
			case 4:
				setSchemaObject((XSDComponent)null);
				return;
			case 5:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
				return;
			case 6:
				setChangeHistory((MRHistory)null);
				return;
			case 7:
				setLogicalModelExtension((MRBaseLogicalModelextension)null);
				return;
			case 8:
				getSchemaRules().clear();
				return;
			case 9:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
				return;
			case 10:
				setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
				return;
			case 11:
				setMessageSetDefaults((MRMessageSetRep)null);
				return;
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
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 3:
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4:
				return schemaObject != null;
			case 5:
				return mrBaseAuxiliaryInfo != null;
			case 6:
				return changeHistory != null;
			case 7:
				return logicalModelExtension != null;
			case 8:
				return schemaRules != null && !schemaRules.isEmpty();
			case 9:
				return mrBaseModelElementAuxiliaryInfo != null;
			case 10:
				return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null ? messageSetDefaultRep != null : !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
			case 11:
				return basicGetMessageSetDefaults() != null;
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
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (byteAlignment: ");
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


	// inclusiveLengthReference (feature 17, a boolean, default false), declared by MRCWFInclusionRep.
	protected boolean inclusiveLengthReference = false;

	public boolean isInclusiveLengthReference() {
		return inclusiveLengthReference;
	}

	public void setInclusiveLengthReference(boolean newInclusiveLengthReference) {
		boolean old = inclusiveLengthReference;
		inclusiveLengthReference = newInclusiveLengthReference;
		if (eNotificationRequired())
			eNotify(new org.eclipse.emf.ecore.impl.ENotificationImpl(this, org.eclipse.emf.common.notify.Notification.SET, 17, old, inclusiveLengthReference));
	}
}
