package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRInclusionRepImpl;
import com.ibm.etools.msg.msgmodel.MRTDSInclusionRep;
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
import org.eclipse.xsd.XSDFeature;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>TDS Inclusion Rep</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSInclusionRepImpl#getRepeatingElementDelimiter <em>Repeating Element Delimiter</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSInclusionRepImpl#getDataPattern <em>Data Pattern</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRTDSInclusionRepImpl#getLengthReference <em>Length Reference</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MRTDSInclusionRepImpl extends MRInclusionRepImpl implements MRTDSInclusionRep {
	/**
	 * The default value of the '{@link #getRepeatingElementDelimiter() <em>Repeating Element Delimiter</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRepeatingElementDelimiter()
	 * @generated
	 * @ordered
	 */
	protected static final String REPEATING_ELEMENT_DELIMITER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRepeatingElementDelimiter() <em>Repeating Element Delimiter</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRepeatingElementDelimiter()
	 * @generated
	 * @ordered
	 */
	protected String repeatingElementDelimiter = REPEATING_ELEMENT_DELIMITER_EDEFAULT;

	/**
	 * This is true if the Repeating Element Delimiter attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean repeatingElementDelimiterESet = false;

	/**
	 * The default value of the '{@link #getDataPattern() <em>Data Pattern</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataPattern()
	 * @generated
	 * @ordered
	 */
	protected static final String DATA_PATTERN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataPattern() <em>Data Pattern</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataPattern()
	 * @generated
	 * @ordered
	 */
	protected String dataPattern = DATA_PATTERN_EDEFAULT;

	/**
	 * The cached value of the '{@link #getLengthReference() <em>Length Reference</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLengthReference()
	 * @generated
	 * @ordered
	 */
	protected XSDFeature lengthReference = null;

	protected MRTDSInclusionRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRTDSInclusionRep();
	}

	public String getRepeatingElementDelimiter() {
		return repeatingElementDelimiter;
	}

	public void setRepeatingElementDelimiter(String newRepeatingElementDelimiter) {
		String oldRepeatingElementDelimiter = repeatingElementDelimiter;
		repeatingElementDelimiter = newRepeatingElementDelimiter;
		boolean oldRepeatingElementDelimiterESet = repeatingElementDelimiterESet;
		repeatingElementDelimiterESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldRepeatingElementDelimiter, repeatingElementDelimiter, !oldRepeatingElementDelimiterESet));
	}

	public void unsetRepeatingElementDelimiter() {
		String oldRepeatingElementDelimiter = repeatingElementDelimiter;
		boolean oldRepeatingElementDelimiterESet = repeatingElementDelimiterESet;
		repeatingElementDelimiter = REPEATING_ELEMENT_DELIMITER_EDEFAULT;
		repeatingElementDelimiterESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldRepeatingElementDelimiter, REPEATING_ELEMENT_DELIMITER_EDEFAULT, oldRepeatingElementDelimiterESet));
	}

	public boolean isSetRepeatingElementDelimiter() {
		return repeatingElementDelimiterESet;
	}

	public String getDataPattern() {
		return dataPattern;
	}

	public void setDataPattern(String newDataPattern) {
		String oldDataPattern = dataPattern;
		dataPattern = newDataPattern;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldDataPattern, dataPattern));
	}

	public XSDFeature getLengthReference() {
		if (lengthReference != null && lengthReference.eIsProxy()) {
			XSDFeature oldLengthReference = lengthReference;
			lengthReference = (XSDFeature)eResolveProxy((InternalEObject)lengthReference);
			if (lengthReference != oldLengthReference) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 14, oldLengthReference, lengthReference));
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
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldLengthReference, lengthReference));
	}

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
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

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
				return getRepeatingElementDelimiter();
			case 13:
				return getDataPattern();
			case 14:
				if (resolve) return getLengthReference();
				return basicGetLengthReference();
		}
		return eDynamicGet(eFeature, resolve);
	}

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
				setRepeatingElementDelimiter((String)newValue);
				return;
			case 13:
				setDataPattern((String)newValue);
				return;
			case 14:
				setLengthReference((XSDFeature)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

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
				unsetRepeatingElementDelimiter();
				return;
			case 13:
				setDataPattern(DATA_PATTERN_EDEFAULT);
				return;
			case 14:
				setLengthReference((XSDFeature)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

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
				return isSetRepeatingElementDelimiter();
			case 13:
				return DATA_PATTERN_EDEFAULT == null ? dataPattern != null : !DATA_PATTERN_EDEFAULT.equals(dataPattern);
			case 14:
				return lengthReference != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (repeatingElementDelimiter: ");
		if (repeatingElementDelimiterESet) result.append(repeatingElementDelimiter); else result.append("<unset>");
		result.append(", dataPattern: ");
		result.append(dataPattern);
		result.append(')');
		return result.toString();
	}


	// repeatRef of RepeatRefMixin (the package makes this class a RepeatRefMixin; feature
	// MSGModelPackage.MRTDS_INCLUSION_REP__REPEAT_REF): the element or attribute that holds the repeat count.
	protected org.eclipse.xsd.XSDFeature repeatRef = null;

	public org.eclipse.xsd.XSDFeature getRepeatRef() {
		return repeatRef;
	}

	public void setRepeatRef(org.eclipse.xsd.XSDFeature newRepeatRef) {
		org.eclipse.xsd.XSDFeature oldRepeatRef = repeatRef;
		repeatRef = newRepeatRef;
		if (eNotificationRequired())
			eNotify(new org.eclipse.emf.ecore.impl.ENotificationImpl(this, org.eclipse.emf.common.notify.Notification.SET, com.ibm.etools.msg.msgmodel.MSGModelPackage.MRTDS_INCLUSION_REP__REPEAT_REF, oldRepeatRef, repeatRef));
	}
}
