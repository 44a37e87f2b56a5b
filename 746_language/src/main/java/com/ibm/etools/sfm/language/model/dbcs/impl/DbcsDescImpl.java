/*
 * Implements an EMF model object that adds three attributes to the inherited inclusion
 * representation: a nullable string and two enumeration values that are never null. Each setter
 * stores the new value and, when listeners are attached, sends a SET notification tagged with
 * feature ID 12, 13 or 14. The reflective methods eGet, eSet, eUnset and eIsSet map a feature's
 * derived ID to the typed accessors. IDs they do not handle go to EMF's dynamic-feature fallbacks.
 * eInverseAdd and eInverseRemove keep containment and the container link consistent when the other
 * end of a reference changes. Instances come from DbcsFactoryImpl.createDbcsDesc, because the
 * constructor is protected.
 */
package com.ibm.etools.sfm.language.model.dbcs.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRInclusionRepImpl;
import com.ibm.etools.sfm.language.model.dbcs.DbcsDesc;
import com.ibm.etools.sfm.language.model.dbcs.DbcsPackage;
import com.ibm.etools.sfm.language.model.dbcs.FieldAttributeEnumeration;
import com.ibm.etools.sfm.language.model.dbcs.NSymbolEnumeration;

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
 * An implementation of the model object '<em><b>Dbcs Desc</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sfm.language.model.dbcs.impl.DbcsDescImpl#getFieldDBCSArray <em>Field DBCS Array</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.dbcs.impl.DbcsDescImpl#getNSymbol <em>NSymbol</em>}</li>
 *   <li>{@link com.ibm.etools.sfm.language.model.dbcs.impl.DbcsDescImpl#getFieldAttribute <em>Field Attribute</em>}</li>
 * </ul>
 * </p>
 */
public class DbcsDescImpl extends MRInclusionRepImpl implements DbcsDesc {
	/**
	 * The copyright statement.
	 */
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getFieldDBCSArray() <em>Field DBCS Array</em>}' attribute.
	 * @see #getFieldDBCSArray()
	 */
	protected static final String FIELD_DBCS_ARRAY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFieldDBCSArray() <em>Field DBCS Array</em>}' attribute.
	 * @see #getFieldDBCSArray()
	 */
	protected String fieldDBCSArray = FIELD_DBCS_ARRAY_EDEFAULT;

	/**
	 * The default value of the '{@link #getNSymbol() <em>NSymbol</em>}' attribute.
	 * @see #getNSymbol()
	 */
	protected static final NSymbolEnumeration NSYMBOL_EDEFAULT = NSymbolEnumeration.NONE_LITERAL;

	/**
	 * The cached value of the '{@link #getNSymbol() <em>NSymbol</em>}' attribute.
	 * @see #getNSymbol()
	 */
	protected NSymbolEnumeration nSymbol = NSYMBOL_EDEFAULT;

	/**
	 * The default value of the '{@link #getFieldAttribute() <em>Field Attribute</em>}' attribute.
	 * @see #getFieldAttribute()
	 */
	protected static final FieldAttributeEnumeration FIELD_ATTRIBUTE_EDEFAULT = FieldAttributeEnumeration.NONE_LITERAL;

	/**
	 * The cached value of the '{@link #getFieldAttribute() <em>Field Attribute</em>}' attribute.
	 * @see #getFieldAttribute()
	 */
	protected FieldAttributeEnumeration fieldAttribute = FIELD_ATTRIBUTE_EDEFAULT;

	/**
	 * Protected so that callers outside the package and its subclasses create instances through
	 * the factory, which returns this type for classifier ID 3.
	 */
	protected DbcsDescImpl() {
		super();
	}

	/**
	 * The reflective methods resolve feature IDs against the metaclass returned here, which comes
	 * from the package singleton.
	 */
	protected EClass eStaticClass() {
		return DbcsPackage.eINSTANCE.getDbcsDesc();
	}

	public String getFieldDBCSArray() {
		return fieldDBCSArray;
	}

	/**
	 * Null is accepted and stored unchanged; it equals the default, so eIsSet reports this feature
	 * as unset afterwards. The ID 12 in the notification must stay in step with case 12 of the
	 * reflective switches.
	 */
	public void setFieldDBCSArray(String newFieldDBCSArray) {
		String oldFieldDBCSArray = fieldDBCSArray;
		fieldDBCSArray = newFieldDBCSArray;
		// The check means no notification object is built when no adapter is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldFieldDBCSArray, fieldDBCSArray));
	}

	public NSymbolEnumeration getNSymbol() {
		return nSymbol;
	}

	public void setNSymbol(NSymbolEnumeration newNSymbol) {
		NSymbolEnumeration oldNSymbol = nSymbol;
		// A null argument is turned into the NONE_LITERAL default, so this field is never null.
		// For example, setNSymbol(null) leaves nSymbol equal to the default, and eIsSet then
		// returns false.
		nSymbol = newNSymbol == null ? NSYMBOL_EDEFAULT : newNSymbol;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldNSymbol, nSymbol));
	}

	public FieldAttributeEnumeration getFieldAttribute() {
		return fieldAttribute;
	}

	public void setFieldAttribute(FieldAttributeEnumeration newFieldAttribute) {
		FieldAttributeEnumeration oldFieldAttribute = fieldAttribute;
		// Null is turned into the default here as well, which keeps the reference comparison in
		// eIsSet case 14 valid.
		fieldAttribute = newFieldAttribute == null ? FIELD_ATTRIBUTE_EDEFAULT : newFieldAttribute;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldFieldAttribute, fieldAttribute));
	}

	/**
	 * A non-negative featureID names a reference of this object whose opposite end has just been
	 * set. The annotations list (0) adds the object with basicAdd so no inverse call is made back.
	 * A negative ID means otherEnd is becoming this object's container.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// The object is detached from its current container first so that it never has two
		// containers. Notifications from that removal are chained into msgs.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * For containment features, single-valued references (5, 6, 7, 9) are cleared with
	 * basicSet(null) and list features (0, 3, 8) remove just otherEnd. A negative ID clears the
	 * container link.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 5:
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 6:
					return basicSetChangeHistory(null, msgs);
				case 7:
					return basicSetLogicalModelExtension(null, msgs);
				case 8:
					return ((InternalEList) getSchemaRules()).basicRemove(otherEnd, msgs);
				case 9:
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag matters only for IDs 4 and 11. Their basicGet variants return the stored
	 * reference without resolving a proxy.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Feature IDs 12-14 are the attributes declared by this class; the lower ones are inherited.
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
				return getFieldDBCSArray();
			case 13:
				return getNSymbol();
			case 14:
				return getFieldAttribute();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * List features (0, 3, 8) are replaced wholesale by clearing and then adding. newValue must
	 * therefore be a Collection, or the cast throws ClassCastException. Clearing first means a
	 * failed addAll can leave the list empty.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection) newValue);
				return;
			case 1:
				setName((String) newValue);
				return;
			case 2:
				setDescription((String) newValue);
				return;
			case 3:
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection) newValue);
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
				getSchemaRules().addAll((Collection) newValue);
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
				setFieldDBCSArray((String) newValue);
				return;
			case 13:
				setNSymbol((NSymbolEnumeration) newValue);
				return;
			case 14:
				setFieldAttribute((FieldAttributeEnumeration) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each feature is reset to its default, or to null or an empty list. For IDs 13 and 14,
	 * passing the default has the same effect as passing null, because the setters map null to the
	 * default.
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
				setSchemaObject((XSDComponent) null);
				return;
			case 5:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
				return;
			case 6:
				setChangeHistory((MRHistory) null);
				return;
			case 7:
				setLogicalModelExtension((MRBaseLogicalModelextension) null);
				return;
			case 8:
				getSchemaRules().clear();
				return;
			case 9:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
				return;
			case 10:
				setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
				return;
			case 11:
				setMessageSetDefaults((MRMessageSetRep) null);
				return;
			case 12:
				setFieldDBCSArray(FIELD_DBCS_ARRAY_EDEFAULT);
				return;
			case 13:
				setNSymbol(NSYMBOL_EDEFAULT);
				return;
			case 14:
				setFieldAttribute(FIELD_ATTRIBUTE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * String features are compared with the default in a way that handles null defaults. The
	 * enumeration features (13, 14) are compared by reference, which relies on the setters never
	 * storing null.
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
				// basicGet is used so that testing whether the feature is set does not trigger
				// proxy resolution.
				return basicGetMessageSetDefaults() != null;
			case 12:
				return FIELD_DBCS_ARRAY_EDEFAULT == null ? fieldDBCSArray != null : !FIELD_DBCS_ARRAY_EDEFAULT.equals(fieldDBCSArray);
			case 13:
				return nSymbol != NSYMBOL_EDEFAULT;
			case 14:
				return fieldAttribute != FIELD_ATTRIBUTE_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form. Otherwise the three attributes are appended; a null
	 * fieldDBCSArray prints as "null".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fieldDBCSArray: ");
		result.append(fieldDBCSArray);
		result.append(", NSymbol: ");
		result.append(nSymbol);
		result.append(", FieldAttribute: ");
		result.append(fieldAttribute);
		result.append(')');
		return result.toString();
	}

} //DbcsDescImpl
