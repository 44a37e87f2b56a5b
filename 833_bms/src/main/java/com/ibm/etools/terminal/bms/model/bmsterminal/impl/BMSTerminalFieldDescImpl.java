/*
 * Extends an inclusion representation with one nullable Boolean attribute, fieldNamed. EMF's
 * reflective get, set, unset and is-set calls, and inverse add and remove, are each routed through
 * a switch on the feature ID. IDs 0 to 11 map to inherited features and 12 maps to fieldNamed, and
 * any other ID falls through to the dynamic handlers. The setter sends a SET notification only
 * when a listener requires it, so the ID it sends must stay in step with the switch cases.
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

/**
 * An implementation of the model object 'BMS Terminal Field Desc'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link BMSTerminalFieldDescImpl#getFieldNamed <em>Field Named</em>}</li>
 * </ul>
 * </p>
 */
public class BMSTerminalFieldDescImpl extends MRInclusionRepImpl implements BMSTerminalFieldDesc {
	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 (C) Copyright Example Vendor Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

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
	 * Protected, so code outside this package and its subclasses obtains instances through the
	 * factory's createBMSTerminalFieldDesc.
	 */
	protected BMSTerminalFieldDescImpl() {
		super();
	}

	/**
	 * The EClass returned here supplies the feature IDs that the switches below depend on.
	 */
	protected EClass eStaticClass() {
		return BMSTerminalPackage.eINSTANCE.getBMSTerminalFieldDesc();
	}

	public Boolean getFieldNamed() {
		return fieldNamed;
	}

	/**
	 * Stores the new value before notifying, so listeners see the updated state. The notification
	 * uses feature ID 12, the same ID that eGet and eSet use for fieldNamed. Null is accepted and
	 * is also the default.
	 */
	public void setFieldNamed(Boolean newFieldNamed) {
		Boolean oldFieldNamed = fieldNamed;
		fieldNamed = newFieldNamed;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldFieldNamed, fieldNamed));
	}

	/**
	 * A non-negative featureID names one of this object's own features. Only ID 0, the annotations
	 * list, handles the inverse add here, and other IDs go to the dynamic handler. A negative ID
	 * means otherEnd is becoming the container: the current container is detached first, so the
	 * object is never held by two containers, and then the new one is recorded, with notifications
	 * collected in msgs.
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
	 * Clears whatever points back to otherEnd. The list features 0, 3 and 8 drop otherEnd from
	 * their lists, and the single-valued features 5, 6, 7 and 9 are set to null. A negative ID
	 * clears the container link.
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
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reflective read. For the references at IDs 4 and 11, passing resolve as false returns the
	 * stored reference without resolving a proxy.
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
				return getFieldNamed();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * List features 0, 3 and 8 are replaced as a whole: the list is cleared and then filled from
	 * newValue, so newValue must be a Collection. Other cases cast newValue to the feature's type,
	 * and a wrong type raises ClassCastException.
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
				setFieldNamed((Boolean)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Returns each feature to its default. Lists are emptied, references are set to null, and
	 * attributes are reset to their EDEFAULT constants.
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
				setFieldNamed(FIELD_NAMED_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set when it differs from its default. A list must be non-null and
	 * non-empty, a reference must be non-null, and an attribute must not equal its EDEFAULT. For
	 * example, fieldNamed defaults to null, so Boolean.FALSE counts as set while null does not.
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
				// Uses the basic getter so that the check does not resolve a proxy.
				return basicGetMessageSetDefaults() != null;
			case 12:
				return FIELD_NAMED_EDEFAULT == null ? fieldNamed != null : !FIELD_NAMED_EDEFAULT.equals(fieldNamed);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy keeps the inherited text unchanged. Otherwise the value of fieldNamed is appended,
	 * for example " (fieldNamed: true)" after the inherited string.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fieldNamed: ");
		result.append(fieldNamed);
		result.append(')');
		return result.toString();
	}

} //BMSTerminalFieldDescImpl
