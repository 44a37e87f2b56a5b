/*
 * Implements an EMF model object that adds annotation, naming, documentation, schema and
 * auxiliary-info features (IDs 10–20) to the simple-instance type descriptor features it inherits
 * (IDs 0–9). Each feature declared here has its own field. List fields are created on first
 * access. Single containment references are changed through setX, which detaches the old child,
 * attaches the new one, then calls basicSetX, and dispatches all resulting notifications together.
 * The reflective eGet, eSet, eUnset and eIsSet switch on the numeric feature ID. The two
 * ID-mapping methods translate between these IDs and each supertype's own numbering, so inverse
 * calls addressed by a supertype's ID reach the right switch case.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRDocumentation;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRRuleSchemaLevelBase;
import com.ibm.etools.msg.msgmodel.MRCWFBaseRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.impl.SimpleInstanceTDImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * The inherited fields such as offset, size, accessor and arrayDescr, and their _EDEFAULT
 * constants, are read directly by eIsSet below.
 */
public class MRCWFSimpleRepImpl extends SimpleInstanceTDImpl implements MRCWFSimpleRep {
	/**
	 * Stays null until getEAnnotations first runs; eIsSet treats a null list the same as an empty
	 * one.
	 */
	protected EList eAnnotations = null;

	protected MRCWFSimpleRepImpl() {
		super();
	}

	/**
	 * Names the MRCWFSimpleRep metaclass from the MSGModelPackage singleton as the static type of
	 * every instance.
	 */
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRCWFSimpleRep();
	}

	public EList getEAnnotations() {
		if (eAnnotations == null) {
			// Owned under feature ID 10. 3 is the ID of the reference on each EAnnotation that
			// points back here, and the list keeps that back-reference in step on add and remove.
			eAnnotations = new EObjectContainmentWithInverseEList(EAnnotation.class, this, 10, 3);
		}
		return eAnnotations;
	}

	/**
	 * With a null default, eIsSet reports name as set exactly when it is non-null.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// The SET notification for feature 11 carries the old and new values and is built only
		// when an adapter is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldName, name));
	}

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldDescription, description));
	}

	protected EList alternateDescription = null;

	public EList getAlternateDescription() {
		if (alternateDescription == null) {
			// Containment list under feature ID 13 with no inverse reference, so adding an
			// MRDocumentation only makes this object its container.
			alternateDescription = new EObjectContainmentEList(MRDocumentation.class, this, 13);
		}
		return alternateDescription;
	}

	protected XSDComponent schemaObject = null;

	public XSDComponent getSchemaObject() {
		// Lazy proxy resolution: a proxy is swapped for its resolved target on first access. A
		// RESOLVE notification goes out only if a different object came back; if resolution fails,
		// EMF returns the proxy itself and the field is unchanged.
		if (schemaObject != null && schemaObject.eIsProxy()) {
			XSDComponent oldSchemaObject = schemaObject;
			schemaObject = (XSDComponent) eResolveProxy((InternalEObject) schemaObject);
			if (schemaObject != oldSchemaObject) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 14, oldSchemaObject, schemaObject));
			}
		}
		return schemaObject;
	}

	/**
	 * Returns the field without resolving, so it may be a proxy; eGet uses this when called with
	 * resolve false.
	 */
	public XSDComponent basicGetSchemaObject() {
		return schemaObject;
	}

	/**
	 * Plain non-containment reference: only the field and a SET notification change, with no
	 * inverse bookkeeping.
	 */
	public void setSchemaObject(XSDComponent newSchemaObject) {
		XSDComponent oldSchemaObject = schemaObject;
		schemaObject = newSchemaObject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldSchemaObject, schemaObject));
	}

	protected MRBaseAuxiliaryInfo mrBaseAuxiliaryInfo = null;

	public MRBaseAuxiliaryInfo getMRBaseAuxiliaryInfo() {
		return mrBaseAuxiliaryInfo;
	}

	/**
	 * Assigns the field and queues a SET notification for feature 15 onto msgs, starting a new
	 * chain if msgs is null. It does not update the other end, so the caller must already have
	 * done so (setMRBaseAuxiliaryInfo) or be the inverse path itself (eInverseRemove), and the
	 * caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetMRBaseAuxiliaryInfo(MRBaseAuxiliaryInfo newMRBaseAuxiliaryInfo,
			NotificationChain msgs) {
		MRBaseAuxiliaryInfo oldMRBaseAuxiliaryInfo = mrBaseAuxiliaryInfo;
		mrBaseAuxiliaryInfo = newMRBaseAuxiliaryInfo;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 15, oldMRBaseAuxiliaryInfo,
					newMRBaseAuxiliaryInfo);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setMRBaseAuxiliaryInfo(MRBaseAuxiliaryInfo newMRBaseAuxiliaryInfo) {
		// Identity comparison: setting the same object again skips all container changes and sends
		// only a SET notification whose old and new values are equal.
		if (newMRBaseAuxiliaryInfo != mrBaseAuxiliaryInfo) {
			NotificationChain msgs = null;
			// -16 is EMF's opposite-feature encoding (-1 minus 15) for containment through feature
			// 15. It tells the child it is leaving, or joining, this object. The old child is
			// removed first so both changes collect on one chain.
			if (mrBaseAuxiliaryInfo != null)
				msgs = ((InternalEObject) mrBaseAuxiliaryInfo).eInverseRemove(this, -16, null, msgs);
			if (newMRBaseAuxiliaryInfo != null)
				msgs = ((InternalEObject) newMRBaseAuxiliaryInfo).eInverseAdd(this, -16, null, msgs);
			// Example: replacing A with B queues A's removal, B's detachment from any earlier
			// container and the SET from A to B for feature 15, then dispatches them in one go.
			msgs = basicSetMRBaseAuxiliaryInfo(newMRBaseAuxiliaryInfo, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, newMRBaseAuxiliaryInfo, newMRBaseAuxiliaryInfo));
	}

	protected MRHistory changeHistory = null;

	public MRHistory getChangeHistory() {
		return changeHistory;
	}

	/**
	 * Same chain-building pattern as basicSetMRBaseAuxiliaryInfo, for feature 16.
	 */
	public NotificationChain basicSetChangeHistory(MRHistory newChangeHistory, NotificationChain msgs) {
		MRHistory oldChangeHistory = changeHistory;
		changeHistory = newChangeHistory;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 16, oldChangeHistory,
					newChangeHistory);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, basicSet and dispatch sequence as setMRBaseAuxiliaryInfo; -17 encodes
	 * containment through feature 16.
	 */
	public void setChangeHistory(MRHistory newChangeHistory) {
		if (newChangeHistory != changeHistory) {
			NotificationChain msgs = null;
			if (changeHistory != null)
				msgs = ((InternalEObject) changeHistory).eInverseRemove(this, -17, null, msgs);
			if (newChangeHistory != null)
				msgs = ((InternalEObject) newChangeHistory).eInverseAdd(this, -17, null, msgs);
			msgs = basicSetChangeHistory(newChangeHistory, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, newChangeHistory, newChangeHistory));
	}

	protected MRBaseLogicalModelextension logicalModelExtension = null;

	public MRBaseLogicalModelextension getLogicalModelExtension() {
		return logicalModelExtension;
	}

	/**
	 * Same chain-building pattern, for feature 17.
	 */
	public NotificationChain basicSetLogicalModelExtension(MRBaseLogicalModelextension newLogicalModelExtension,
			NotificationChain msgs) {
		MRBaseLogicalModelextension oldLogicalModelExtension = logicalModelExtension;
		logicalModelExtension = newLogicalModelExtension;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 17,
					oldLogicalModelExtension, newLogicalModelExtension);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence again; -18 encodes containment through feature 17.
	 */
	public void setLogicalModelExtension(MRBaseLogicalModelextension newLogicalModelExtension) {
		if (newLogicalModelExtension != logicalModelExtension) {
			NotificationChain msgs = null;
			if (logicalModelExtension != null)
				msgs = ((InternalEObject) logicalModelExtension).eInverseRemove(this, -18, null, msgs);
			if (newLogicalModelExtension != null)
				msgs = ((InternalEObject) newLogicalModelExtension).eInverseAdd(this, -18, null, msgs);
			msgs = basicSetLogicalModelExtension(newLogicalModelExtension, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, newLogicalModelExtension,
					newLogicalModelExtension));
	}

	protected EList schemaRules = null;

	public EList getSchemaRules() {
		if (schemaRules == null) {
			// Containment list for feature 18, created on first read like alternateDescription.
			schemaRules = new EObjectContainmentEList(MRRuleSchemaLevelBase.class, this, 18);
		}
		return schemaRules;
	}

	protected MRBaseModelElementAuxiliaryInfo mrBaseModelElementAuxiliaryInfo = null;

	public MRBaseModelElementAuxiliaryInfo getMRBaseModelElementAuxiliaryInfo() {
		return mrBaseModelElementAuxiliaryInfo;
	}

	/**
	 * Same chain-building pattern, for feature 19.
	 */
	public NotificationChain basicSetMRBaseModelElementAuxiliaryInfo(
			MRBaseModelElementAuxiliaryInfo newMRBaseModelElementAuxiliaryInfo, NotificationChain msgs) {
		MRBaseModelElementAuxiliaryInfo oldMRBaseModelElementAuxiliaryInfo = mrBaseModelElementAuxiliaryInfo;
		mrBaseModelElementAuxiliaryInfo = newMRBaseModelElementAuxiliaryInfo;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 19,
					oldMRBaseModelElementAuxiliaryInfo, newMRBaseModelElementAuxiliaryInfo);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence again; -20 encodes containment through feature 19.
	 */
	public void setMRBaseModelElementAuxiliaryInfo(MRBaseModelElementAuxiliaryInfo newMRBaseModelElementAuxiliaryInfo) {
		if (newMRBaseModelElementAuxiliaryInfo != mrBaseModelElementAuxiliaryInfo) {
			NotificationChain msgs = null;
			if (mrBaseModelElementAuxiliaryInfo != null)
				msgs = ((InternalEObject) mrBaseModelElementAuxiliaryInfo).eInverseRemove(this, -20, null, msgs);
			if (newMRBaseModelElementAuxiliaryInfo != null)
				msgs = ((InternalEObject) newMRBaseModelElementAuxiliaryInfo).eInverseAdd(this, -20, null, msgs);
			msgs = basicSetMRBaseModelElementAuxiliaryInfo(newMRBaseModelElementAuxiliaryInfo, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, newMRBaseModelElementAuxiliaryInfo,
					newMRBaseModelElementAuxiliaryInfo));
	}

	protected MRCWFSimpleTD mrcwfSimpleTD = null;

	public MRCWFSimpleTD getMRCWFSimpleTD() {
		return mrcwfSimpleTD;
	}

	/**
	 * Same chain-building pattern, for feature 20.
	 */
	public NotificationChain basicSetMRCWFSimpleTD(MRCWFSimpleTD newMRCWFSimpleTD, NotificationChain msgs) {
		MRCWFSimpleTD oldMRCWFSimpleTD = mrcwfSimpleTD;
		mrcwfSimpleTD = newMRCWFSimpleTD;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 20, oldMRCWFSimpleTD,
					newMRCWFSimpleTD);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence again; -21 encodes containment through feature 20.
	 */
	public void setMRCWFSimpleTD(MRCWFSimpleTD newMRCWFSimpleTD) {
		if (newMRCWFSimpleTD != mrcwfSimpleTD) {
			NotificationChain msgs = null;
			if (mrcwfSimpleTD != null)
				msgs = ((InternalEObject) mrcwfSimpleTD).eInverseRemove(this, -21, null, msgs);
			if (newMRCWFSimpleTD != null)
				msgs = ((InternalEObject) newMRCWFSimpleTD).eInverseAdd(this, -21, null, msgs);
			msgs = basicSetMRCWFSimpleTD(newMRCWFSimpleTD, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, newMRCWFSimpleTD, newMRCWFSimpleTD));
	}

	public EAnnotation getEAnnotation(String source) {
		throw new UnsupportedOperationException();
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// A non-negative ID names one of this object's features that has an inverse. A negative ID
		// means otherEnd is becoming this object's container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 7 :
					// languageInstance is a single two-way reference. The old target is told to
					// drop its back-reference (its feature 2) before the new one is stored, so no
					// stale TDLangElement still points here.
					if (languageInstance != null)
						msgs = ((InternalEObject) languageInstance).eInverseRemove(this, 2, TDLangElement.class, msgs);
					return basicSetLanguageInstance((TDLangElement) otherEnd, msgs);
				case 10 :
					// basicAdd skips the inverse update, since the annotation side is the one
					// performing it.
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// An object has at most one container, so it is removed from the current one before being
		// attached to otherEnd.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// Each case clears only this side, because the caller handles the other end: single
		// references go to null, and list members are removed as otherEnd.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 5 :
					return ((InternalEList) getArrayDescr()).basicRemove(otherEnd, msgs);
				case 7 :
					return basicSetLanguageInstance(null, msgs);
				case 10 :
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				case 13 :
					return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 15 :
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 16 :
					return basicSetChangeHistory(null, msgs);
				case 17 :
					return basicSetLogicalModelExtension(null, msgs);
				case 18 :
					return ((InternalEList) getSchemaRules()).basicRemove(otherEnd, msgs);
				case 19 :
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				case 20 :
					return basicSetMRCWFSimpleTD(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means this object is leaving its container, so the container link is
		// cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Cases 0–9 are the inherited type descriptor features and 10–20 those declared here; any
		// other ID falls back to dynamic features.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getOffset();
			case 1 :
				return getContentSize();
			case 2 :
				return getSize();
			case 3 :
				return getAccessor();
			case 4 :
				return getAttributeInBit();
			case 5 :
				return getArrayDescr();
			case 6 :
				// With resolve false, a possibly unresolved proxy is returned instead of loading
				// its target.
				if (resolve)
					return getPlatformInfo();
				return basicGetPlatformInfo();
			case 7 :
				if (resolve)
					return getLanguageInstance();
				return basicGetLanguageInstance();
			case 8 :
				return getFormat();
			case 9 :
				if (resolve)
					return getSharedType();
				return basicGetSharedType();
			case 10 :
				return getEAnnotations();
			case 11 :
				return getName();
			case 12 :
				return getDescription();
			case 13 :
				return getAlternateDescription();
			case 14 :
				if (resolve)
					return getSchemaObject();
				return basicGetSchemaObject();
			case 15 :
				return getMRBaseAuxiliaryInfo();
			case 16 :
				return getChangeHistory();
			case 17 :
				return getLogicalModelExtension();
			case 18 :
				return getSchemaRules();
			case 19 :
				return getMRBaseModelElementAuxiliaryInfo();
			case 20 :
				return getMRCWFSimpleTD();
			default :
				return eDynamicGet(eFeature, resolve);
		}
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setOffset((String) newValue);
				return;
			case 1 :
				setContentSize((String) newValue);
				return;
			case 2 :
				setSize((String) newValue);
				return;
			case 3 :
				setAccessor((AccessorValue) newValue);
				return;
			case 4 :
				setAttributeInBit((Boolean) newValue);
				return;
			case 5 :
				// A list feature is replaced, not merged: clear then addAll leaves exactly the
				// given elements, in their given order.
				getArrayDescr().clear();
				getArrayDescr().addAll((Collection) newValue);
				return;
			case 6 :
				setPlatformInfo((PlatformCompilerInfo) newValue);
				return;
			case 7 :
				setLanguageInstance((TDLangElement) newValue);
				return;
			case 8 :
				setFormat((String) newValue);
				return;
			case 9 :
				setSharedType((BaseTDType) newValue);
				return;
			case 10 :
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection) newValue);
				return;
			case 11 :
				setName((String) newValue);
				return;
			case 12 :
				setDescription((String) newValue);
				return;
			case 13 :
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection) newValue);
				return;
			case 14 :
				setSchemaObject((XSDComponent) newValue);
				return;
			case 15 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
				return;
			case 16 :
				setChangeHistory((MRHistory) newValue);
				return;
			case 17 :
				setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
				return;
			case 18 :
				getSchemaRules().clear();
				getSchemaRules().addAll((Collection) newValue);
				return;
			case 19 :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
				return;
			case 20 :
				setMRCWFSimpleTD((MRCWFSimpleTD) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Unsetting restores the _EDEFAULT constant for attributes, null for references
				// and an empty list for lists. References go through their setters, so containment
				// and inverse links are updated as well.
				setOffset(OFFSET_EDEFAULT);
				return;
			case 1 :
				setContentSize(CONTENT_SIZE_EDEFAULT);
				return;
			case 2 :
				setSize(SIZE_EDEFAULT);
				return;
			case 3 :
				setAccessor(ACCESSOR_EDEFAULT);
				return;
			case 4 :
				setAttributeInBit(ATTRIBUTE_IN_BIT_EDEFAULT);
				return;
			case 5 :
				getArrayDescr().clear();
				return;
			case 6 :
				setPlatformInfo((PlatformCompilerInfo) null);
				return;
			case 7 :
				setLanguageInstance((TDLangElement) null);
				return;
			case 8 :
				setFormat(FORMAT_EDEFAULT);
				return;
			case 9 :
				setSharedType((BaseTDType) null);
				return;
			case 10 :
				getEAnnotations().clear();
				return;
			case 11 :
				setName(NAME_EDEFAULT);
				return;
			case 12 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 13 :
				getAlternateDescription().clear();
				return;
			case 14 :
				setSchemaObject((XSDComponent) null);
				return;
			case 15 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
				return;
			case 16 :
				setChangeHistory((MRHistory) null);
				return;
			case 17 :
				setLogicalModelExtension((MRBaseLogicalModelextension) null);
				return;
			case 18 :
				getSchemaRules().clear();
				return;
			case 19 :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
				return;
			case 20 :
				setMRCWFSimpleTD((MRCWFSimpleTD) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// An attribute counts as set when it differs from its default, compared with
				// equals unless the default is null. For example, with OFFSET_EDEFAULT null, any
				// non-null offset is set.
				return OFFSET_EDEFAULT == null ? offset != null : !OFFSET_EDEFAULT.equals(offset);
			case 1 :
				return CONTENT_SIZE_EDEFAULT == null ? contentSize != null : !CONTENT_SIZE_EDEFAULT.equals(contentSize);
			case 2 :
				return SIZE_EDEFAULT == null ? size != null : !SIZE_EDEFAULT.equals(size);
			case 3 :
				// accessor is compared with its default by reference, not with equals.
				return accessor != ACCESSOR_EDEFAULT;
			case 4 :
				return ATTRIBUTE_IN_BIT_EDEFAULT == null
					? attributeInBit != null
					: !ATTRIBUTE_IN_BIT_EDEFAULT.equals(attributeInBit);
			case 5 :
				// A list is set only when it exists and is non-empty, so merely reading it through
				// its getter does not make it set.
				return arrayDescr != null && !arrayDescr.isEmpty();
			case 6 :
				return platformInfo != null;
			case 7 :
				return languageInstance != null;
			case 8 :
				return FORMAT_EDEFAULT == null ? format != null : !FORMAT_EDEFAULT.equals(format);
			case 9 :
				return sharedType != null;
			case 10 :
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 11 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 12 :
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 13 :
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 14 :
				return schemaObject != null;
			case 15 :
				return mrBaseAuxiliaryInfo != null;
			case 16 :
				return changeHistory != null;
			case 17 :
				return logicalModelExtension != null;
			case 18 :
				return schemaRules != null && !schemaRules.isEmpty();
			case 19 :
				return mrBaseModelElementAuxiliaryInfo != null;
			case 20 :
				return mrcwfSimpleTD != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Maps a feature ID of this class to the feature ID within the given
	 * supertype, or -1 if the supertype does not own it.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == EObject.class) {
			return -1;
		}
		// Example: derived ID 17 with MRBaseModelElement gives 7. ID 20 is declared on this class
		// itself, so every supertype checked here answers -1 for it.
		if (baseClass == EModelElement.class) {
			switch (derivedFeatureID) {
				case 10 :
					return 0;
				default :
					return -1;
			}
		}
		if (baseClass == ENamedElement.class) {
			switch (derivedFeatureID) {
				case 11 :
					return 1;
				default :
					return -1;
			}
		}
		if (baseClass == MRBase.class) {
			switch (derivedFeatureID) {
				case 12 :
					return 2;
				case 13 :
					return 3;
				case 14 :
					return 4;
				case 15 :
					return 5;
				default :
					return -1;
			}
		}
		if (baseClass == MRBaseModelElement.class) {
			switch (derivedFeatureID) {
				case 16 :
					return 6;
				case 17 :
					return 7;
				case 18 :
					return 8;
				case 19 :
					return 9;
				default :
					return -1;
			}
		}
		// No ID of this class maps into MRCWFBaseRep.
		if (baseClass == MRCWFBaseRep.class) {
			return -1;
		}
		// Any other supertype is left to the inherited mapping.
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Maps a feature ID of the given supertype to the feature ID within this
	 * class, or -1 if there is no match.
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == EObject.class) {
			return -1;
		}
		// Inverse of eBaseStructuralFeatureID: for example, MRBase feature 4 maps to 14,
		// schemaObject. eInverseAdd and eInverseRemove depend on this to turn a supertype-relative
		// ID into the case numbers of their switches.
		if (baseClass == EModelElement.class) {
			switch (baseFeatureID) {
				case 0 :
					return 10;
				default :
					return -1;
			}
		}
		if (baseClass == ENamedElement.class) {
			switch (baseFeatureID) {
				case 1 :
					return 11;
				default :
					return -1;
			}
		}
		if (baseClass == MRBase.class) {
			switch (baseFeatureID) {
				case 2 :
					return 12;
				case 3 :
					return 13;
				case 4 :
					return 14;
				case 5 :
					return 15;
				default :
					return -1;
			}
		}
		if (baseClass == MRBaseModelElement.class) {
			switch (baseFeatureID) {
				case 6 :
					return 16;
				case 7 :
					return 17;
				case 8 :
					return 18;
				case 9 :
					return 19;
				default :
					return -1;
			}
		}
		if (baseClass == MRCWFBaseRep.class) {
			return -1;
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	public String toString() {
		// A proxy prints only the inherited form, without reading its unresolved fields.
		if (eIsProxy())
			return super.toString();

		// Appends to the inherited text, giving for example " (name: Msg, description: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}

}
