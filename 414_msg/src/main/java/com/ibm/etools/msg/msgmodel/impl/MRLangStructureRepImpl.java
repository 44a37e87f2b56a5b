/*
 * Gives reflective EMF access to a structure representation that adds one string attribute,
 * fileName, as local feature ID 12 after the inherited IDs 0 to 11. eGet, eSet, eUnset and eIsSet
 * map each feature through eDerivedStructuralFeatureID and send it to a getter, setter or field
 * test. IDs that no switch handles go to the eDynamic* methods. setFileName sends its change
 * notification under ID 12, so that number must match case 12 in every switch. eInverseAdd and
 * eInverseRemove keep containment links consistent in both directions.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl;
import com.ibm.etools.msg.msgmodel.MRLangStructureRep;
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

/**
 * An implementation of the model object '<em><b>MR Lang Structure Rep</b></em>
 * '.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRLangStructureRepImpl#getFileName <em>File Name</em>}</li>
 * </ul>
 *
 */
public class MRLangStructureRepImpl extends MRStructureRepImpl implements
		MRLangStructureRep {
	/**
	 * The default value of the '{@link #getFileName() <em>File Name</em>}' attribute.
	 * @see #getFileName()
	 */
	protected static final String FILE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFileName() <em>File Name</em>}' attribute.
	 * @see #getFileName()
	 */
	protected String fileName = FILE_NAME_EDEFAULT;

	protected MRLangStructureRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The returned EClass must list its features in the order the switches number them, with
		// fileName at 12.
		return MSGModelPackage.eINSTANCE.getMRLangStructureRep();
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String newFileName) {
		// The old value is saved before the assignment so that the notification can carry both
		// values. The event is built only when eNotificationRequired is true, and it is sent even
		// if the new name equals the old one.
		String oldFileName = fileName;
		fileName = newFileName;
		if (eNotificationRequired())
			// 12 is the fileName feature ID
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldFileName, fileName));
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative featureID names a feature of this object, and a negative one stands for
		// the container link, which is handled below. Only eAnnotations is added here, using
		// basicAdd so that no call goes back into otherEnd.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0: // eAnnotations
				return ((InternalEList<InternalEObject>) (InternalEList<?>) getEAnnotations()).basicAdd(
						otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// An object has at most one container, so it is first detached from its current one, with
		// that notification added to msgs, before otherEnd becomes its container.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Each containment case removes otherEnd from this side only: lists use basicRemove
			// and single references are nulled through basicSet. fileName is a plain attribute, so
			// ID 12 falls to the dynamic default.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0: // eAnnotations
				return ((InternalEList<?>) getEAnnotations()).basicRemove(
						otherEnd, msgs);
			case 3: // alternateDescription
				return ((InternalEList<?>) getAlternateDescription()).basicRemove(
						otherEnd, msgs);
			case 5: // mrBaseAuxiliaryInfo
				return basicSetMRBaseAuxiliaryInfo(null, msgs);
			case 6: // changeHistory
				return basicSetChangeHistory(null, msgs);
			case 7: // logicalModelExtension
				return basicSetLogicalModelExtension(null, msgs);
			case 8: // schemaRules
				return ((InternalEList<?>) getSchemaRules()).basicRemove(
						otherEnd, msgs);
			case 9: // mrBaseModelElementAuxiliaryInfo
				return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		// A negative featureID means the container is releasing this object, so the container link
		// is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature feature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			return getEAnnotations();
		case 1:
			return getName();
		case 2:
			return getDescription();
		case 3:
			return getAlternateDescription();
		case 4:
			// When resolve is false, the stored reference is returned without resolving, so a
			// proxy stays unloaded.
			if (resolve)
				return getSchemaObject();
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
			return getFileName();
		}
		return eDynamicGet(feature, resolve);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(EStructuralFeature feature, Object newValue) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			// Lists are replaced, not merged: each one is cleared and then refilled from newValue,
			// which must be a Collection or the cast fails.
			getEAnnotations().clear();
			getEAnnotations().addAll(
					(Collection) newValue);
			return;
		case 1:
			setName((String) newValue);
			return;
		case 2:
			setDescription((String) newValue);
			return;
		case 3:
			getAlternateDescription().clear();
			getAlternateDescription().addAll(
					(Collection) newValue);
			return;
		case 4:
			setSchemaObject((XSDComponent) newValue);
			return;
		case 5:
			setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
			return;
		case 6:
			setChangeHistory((MRHistory) newValue);
			return;
		case 7:
			setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
			return;
		case 8:
			getSchemaRules().clear();
			getSchemaRules().addAll(
					(Collection) newValue);
			return;
		case 9:
			setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
			return;
		case 10:
			setMessageSetDefaultRep((String) newValue);
			return;
		case 11:
			setMessageSetDefaults((MRMessageSetRep) newValue);
			return;
		case 12:
			// The string is stored as given, and a null value is accepted because null is the
			// default.
			setFileName((String) newValue);
			return;
		}
		eDynamicSet(feature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature feature) {
		switch (eDerivedStructuralFeatureID(feature)) {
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
			// Because FILE_NAME_EDEFAULT is null, unsetting stores null and notifies a SET from
			// the old name to null.
			setFileName(FILE_NAME_EDEFAULT);
			return;
		}
		eDynamicUnset(feature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature feature) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			// A list counts as set only when it exists and holds at least one element, so an empty
			// list reads as unset.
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
			// With a null default, this reduces to fileName != null. After setFileName("a.xsd") it
			// returns true, and after eUnset it returns false.
			return FILE_NAME_EDEFAULT == null ? fileName != null : !FILE_NAME_EDEFAULT.equals(fileName);
		}
		return eDynamicIsSet(feature);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited text, without its fileName.
		if (eIsProxy()) return super.toString();

		// Adds the file name after the inherited text. A null name appears as the word null, as in
		// "(fileName: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fileName: ");
		result.append(fileName);
		result.append(')');
		return result.toString();
	}

} //MRLangStructureRepImpl
