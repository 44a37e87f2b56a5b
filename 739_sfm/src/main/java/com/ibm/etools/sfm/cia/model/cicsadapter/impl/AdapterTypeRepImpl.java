/*
 * Holds a message-model structure representation with two extra optional string attributes,
 * inboundConverter and outboundConverter, both null by default. The setters store a value and,
 * when listeners are attached, send a SET notification tagged with feature ID 12 or 13. The
 * reflective eGet, eSet, eUnset and eIsSet methods route IDs 0 to 11 to inherited accessors, route
 * 12 and 13 to the converters, and pass unknown IDs to the dynamic handlers. These IDs must match
 * the ones the package class gives the two attributes when it creates them.
 */
package com.ibm.etools.sfm.cia.model.cicsadapter.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.CICSAdapterPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

public class AdapterTypeRepImpl extends MRStructureRepImpl implements AdapterTypeRep {
	
	/**
	 * A null default means eIsSet treats a converter as set exactly when the field is non-null,
	 * and eUnset puts null back.
	 */
	protected static final String INBOUND_CONVERTER_EDEFAULT = null;
	protected String inboundConverter = INBOUND_CONVERTER_EDEFAULT;
	protected static final String OUTBOUND_CONVERTER_EDEFAULT = null;
	protected String outboundConverter = OUTBOUND_CONVERTER_EDEFAULT;
	/**
	 * Protected; the factory's createAdapterTypeRep is where the shown code creates instances.
	 */
	protected AdapterTypeRepImpl()
	{
		super();
	}
	/**
	 * Reflection uses this EClass from the package singleton to turn feature objects into the IDs
	 * switched on below.
	 */
	protected EClass eStaticClass() {
		return CICSAdapterPackage.eINSTANCE.getAdapterTypeRep();
	}
	
	public String getInboundConverter(){
		return inboundConverter;
	}
	
	public void setInboundConverter(String newInboundConverter){	
		// The old value is kept so the notification can carry both values; the notification is
		// built only when eNotificationRequired says listeners exist.
		String oldInboundConverter = inboundConverter;
		inboundConverter = newInboundConverter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldInboundConverter, inboundConverter));
	}
	
	public String getOutboundConverter(){
		return outboundConverter;
	}
	
	public void setOutboundConverter(String newOutboundConverter){	
		// Same pattern as setInboundConverter, but reported as feature 13, matching case 13 in the
		// reflective methods.
		String oldOutboundConverter = outboundConverter;
		outboundConverter = newOutboundConverter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldOutboundConverter, outboundConverter));
	}
	
	/**
	 * A non-negative ID is an opposite-end reference: annotations (0) are added straight to their
	 * list without a further inverse call. A negative ID means a new container, so any current
	 * container is detached first and an object never sits in two containers.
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
	 * List features drop the object from their list; contained single features 5, 6, 7 and 9 are
	 * cleared through basicSet calls, which add to the notification chain rather than notifying at
	 * once.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 8:
					return ((InternalEList)getSchemaRules()).basicRemove(otherEnd, msgs);
				case 5:
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 6:
					return basicSetChangeHistory(null, msgs);
				case 7:
					return basicSetLogicalModelExtension(null, msgs);
				case 9:
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * For IDs 4 and 11, resolve false returns the stored reference without resolving a proxy.
	 * Example: the inboundConverter feature maps to 12 and returns getInboundConverter().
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
				return getInboundConverter();
			case 13:
				return getOutboundConverter();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * List features 0, 3 and 8 are replaced by clear then addAll, so newValue must be a
	 * Collection; other cases cast, and a wrong type throws ClassCastException.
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
				setInboundConverter((String)newValue);
				return;
			case 13:
				setOutboundConverter((String)newValue);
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
				setInboundConverter(INBOUND_CONVERTER_EDEFAULT);
				return;
			case 13:
				setOutboundConverter(OUTBOUND_CONVERTER_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Strings are compared to their default null-safely: with a null default, an empty string
	 * counts as set but null does not. Lists count only when present and non-empty; ID 11 uses
	 * basicGet so checking never resolves a proxy.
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
				return INBOUND_CONVERTER_EDEFAULT == null ? inboundConverter != null : !INBOUND_CONVERTER_EDEFAULT.equals(inboundConverter);
			case 13:
				return OUTBOUND_CONVERTER_EDEFAULT == null ? outboundConverter != null : !OUTBOUND_CONVERTER_EDEFAULT.equals(outboundConverter);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the inherited text, without its attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (inboundConverter: ");
		result.append(inboundConverter);
		result.append(", outboundConverter: ");
		result.append(outboundConverter);
		result.append(')');
		return result.toString();
	}
	}//AdapterTypeRepImpl
