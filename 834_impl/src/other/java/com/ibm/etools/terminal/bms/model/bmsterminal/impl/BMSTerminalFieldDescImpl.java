/*
 * Represents one field description in the BMS terminal model: it keeps all inherited inclusion
 * features and adds a single Boolean, fieldNamed, as feature 12. The reflective methods eGet,
 * eSet, eUnset and eIsSet turn a feature into its ID and switch on it, sending 0 to 11 to the
 * inherited accessors and 12 to the local one. IDs outside these cases go to the dynamic
 * fallbacks. eInverseAdd and eInverseRemove keep both ends of containment and opposite links in
 * step when another object attaches or detaches this one.
 */
package com.ibm.etools.terminal.bms.model.bmsterminal.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRInclusionRepImpl;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

public class BMSTerminalFieldDescImpl extends MRInclusionRepImpl implements BMSTerminalFieldDesc {
	/**
	 * A Copyright statement.
	 */
	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 (C) Copyright Example Vendor 2005, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The default value of the '{@link #getFieldNamed() <em>Field Named</em>}' attribute.
	 * @see #getFieldNamed()
	 */
	protected static final Boolean FIELD_NAMED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFieldNamed() <em>Field Named</em>}' attribute.
	 * @see #getFieldNamed()
	 */
	protected Boolean fieldNamed = FIELD_NAMED_EDEFAULT;

	/**
	 * Protected so that instances come from the package factory, which sits in the same package.
	 */
	protected BMSTerminalFieldDescImpl() {
		super();
	}

	/**
	 * Ties this object to its EClass in the package singleton; the feature IDs used below are
	 * positions within that class.
	 */
	protected EClass eStaticClass() {
		return BMSTerminalPackage.eINSTANCE.getBMSTerminalFieldDesc();
	}

	public Boolean getFieldNamed() {
		return fieldNamed;
	}

	public void setFieldNamed(Boolean newFieldNamed) {
		Boolean oldFieldNamed = fieldNamed;
		fieldNamed = newFieldNamed;
		// Feature ID 12 here must match case 12 in the reflective methods, or listeners would be
		// told of a different feature than the one changed; the event is built only when an
		// adapter is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldFieldNamed, fieldNamed));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names one of this object's own features; a negative one means otherEnd
		// is becoming this object's container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// An object has at most one container, so it is first detached from its current one, with
		// that removal notice added to msgs, before the new container is recorded.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Cases 5, 6, 7 and 9 are single-valued slots, so removal just clears them to null;
			// cases 0, 3 and 8 take otherEnd out of their list without starting a further inverse
			// update.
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
		// For a negative ID, otherEnd is leaving as container, so the container link is cleared.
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
				// When resolve is false, cases 4 and 11 return the stored reference as it is,
				// which may be an unresolved proxy, instead of loading its target.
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
				return getFieldNamed();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Many-valued features are replaced wholesale: the list is emptied and then
				// refilled from the given value, so newValue must be a Collection.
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
				setFieldNamed((Boolean)newValue);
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
				// Single references and contained objects are unset by setting null, while lists
				// are unset by clearing them.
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
				setFieldNamed(FIELD_NAMED_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Lists count as set only when they exist and hold at least one entry, so an empty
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
				// Uses the unresolved value so that asking whether the reference is set does not
				// load a proxy target.
				return basicGetMessageSetDefaults() != null;
			case 12:
				// FIELD_NAMED_EDEFAULT is null, so the test reduces to fieldNamed != null, and
				// Boolean.FALSE still counts as set.
				return FIELD_NAMED_EDEFAULT == null ? fieldNamed != null : !FIELD_NAMED_EDEFAULT.equals(fieldNamed);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form; otherwise the attribute is appended, giving for
		// example the inherited text followed by (fieldNamed: true), or (fieldNamed: null) when it
		// was never set.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fieldNamed: "); //$NON-NLS-1$
		result.append(fieldNamed);
		result.append(')');
		return result.toString();
	}

} //BMSTerminalFieldDescImpl
