/*
 * Implements an EMF model object for an aggregate type descriptor that also carries the
 * message-model features this class adds: annotations, name, description, alternate descriptions,
 * a schema object reference, several single-valued contained objects, and schema rules. Features 0
 * to 7 use inherited fields and accessors, and features 8 to 17 use the fields declared here. The
 * reflective methods eGet, eSet, eUnset and eIsSet route by derived feature ID to the typed
 * accessors, and features with no case fall through to the dynamic handlers. The two ID-mapping
 * methods translate between this class's numbering and each inherited interface's own numbering,
 * so the eInverseAdd and eInverseRemove switches can accept IDs given relative to a base
 * interface. Lists and the cached Class objects are created lazily on first access.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MRCWFAggregateRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.impl.AggregateInstanceTDImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * Inherits features 0 to 7 (offset, contentSize, size, accessor, attributeInBit, arrayDescr,
 * platformInfo, languageInstance) from the aggregate descriptor base and numbers its own features
 * from 8 upward, so every switch below relies on that fixed ordering.
 */
public class MRCWFAggregateRepImpl extends AggregateInstanceTDImpl implements MRCWFAggregateRep {
	/**
	 * Stays null until getEAnnotations first runs, and eIsSet treats null the same as an empty
	 * list.
	 */
	protected EList eAnnotations = null;
	/**
	 * eIsSet and eUnset both use this null default, so a name counts as set whenever it is
	 * non-null, including the empty string.
	 */
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final String DESCRIPTION_EDEFAULT = null;
	protected String description = DESCRIPTION_EDEFAULT;
	/**
	 * Created lazily by getAlternateDescription and holds contained documentation objects for
	 * feature 11.
	 */
	protected EList alternateDescription = null;
	/**
	 * Non-containment reference that may hold an unresolved proxy until getSchemaObject resolves
	 * it.
	 */
	protected XSDComponent schemaObject = null;
	/**
	 * This field and the single-valued fields after it (except schemaRules) are containment
	 * references, changed through setters that keep the child's container link in step.
	 */
	protected MRBaseAuxiliaryInfo mrBaseAuxiliaryInfo = null;
	protected MRHistory changeHistory = null;
	protected MRBaseLogicalModelextension logicalModelExtension = null;
	protected EList schemaRules = null;
	protected MRBaseModelElementAuxiliaryInfo mrBaseModelElementAuxiliaryInfo = null;
	/**
	 * These Class caches are shared by all instances. Each one is filled on first use through
	 * loadClass and reused after that, so the class name is looked up once per cache.
	 */
	static Class eAnnotationClass;
	static Class mrDocumentationClass;
	static Class mrRuleSchemaLevelBaseClass;
	static Class tdLangElementClass;
	static Class eObjectClass;
	static Class eModelElementClass;
	static Class eNamedElementClass;
	static Class mrBaseClass;
	static Class mrBaseModelElementClass;
	static Class mrcwfBaseRepClass;

	/**
	 * Protected, so objects are created by subclasses or by code in this package, not by arbitrary
	 * callers.
	 */
	protected MRCWFAggregateRepImpl() {
		super();
	}

	/**
	 * The EClass returned here defines the feature numbering that every ID in this file refers to.
	 */
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRCWFAggregateRep();
	}

	public EList getEAnnotations() {
		if (eAnnotations == null) {
			// Feature ID 8 identifies this list as eAnnotations on this object, and 3 is the
			// feature on each added annotation that points back here, so adding to the list also
			// sets that back pointer.
			eAnnotations = new EObjectContainmentWithInverseEList(eAnnotationClass == null ? (eAnnotationClass = loadClass("org.eclipse.emf.ecore.EAnnotation")) : eAnnotationClass, this, 8, 3);
		}
		return eAnnotations;
	}

	public String getName() {
		return name;
	}

	/**
	 * Sends a SET notification even when the new name equals the old one, because no comparison is
	 * made.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldName, name));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldDescription, description));
	}

	/**
	 * Like eAnnotations, the list is built only on first call, with feature 11 as its containment
	 * feature. Adding an element makes this object its container.
	 */
	public EList getAlternateDescription() {
		if (alternateDescription == null) {
			alternateDescription = new EObjectContainmentEList(mrDocumentationClass == null ? (mrDocumentationClass = loadClass("com.ibm.etools.msg.coremodel.MRDocumentation")) : mrDocumentationClass, this, 11);
		}
		return alternateDescription;
	}

	/**
	 * If the stored reference is a proxy, it is resolved and the field is overwritten so later
	 * calls skip resolution. A RESOLVE event is sent only when resolution actually produced a
	 * different object.
	 */
	public XSDComponent getSchemaObject() {
		if (schemaObject != null && schemaObject.eIsProxy()) {
			XSDComponent oldSchemaObject = schemaObject;
			schemaObject = (XSDComponent) eResolveProxy((InternalEObject) schemaObject);
			if (schemaObject != oldSchemaObject && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, 12, oldSchemaObject, schemaObject));
		}
		return schemaObject;
	}

	/**
	 * Returns the raw field without resolving proxies, which eGet uses when its resolve flag is
	 * false.
	 */
	public XSDComponent basicGetSchemaObject() {
		return schemaObject;
	}

	public void setSchemaObject(XSDComponent newSchemaObject) {
		XSDComponent oldSchemaObject = schemaObject;
		schemaObject = newSchemaObject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldSchemaObject, schemaObject));
	}

	public MRBaseAuxiliaryInfo getMRBaseAuxiliaryInfo() {
		return mrBaseAuxiliaryInfo;
	}

	/**
	 * Only assigns the field and queues a SET event on the chain. It does not touch the child's
	 * container link, so callers must handle the inverse side and dispatch the returned chain.
	 */
	public NotificationChain basicSetMRBaseAuxiliaryInfo(MRBaseAuxiliaryInfo newMRBaseAuxiliaryInfo, NotificationChain msgs) {
		MRBaseAuxiliaryInfo oldMRBaseAuxiliaryInfo = mrBaseAuxiliaryInfo;
		mrBaseAuxiliaryInfo = newMRBaseAuxiliaryInfo;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 13, oldMRBaseAuxiliaryInfo, newMRBaseAuxiliaryInfo);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Uses the standard EMF containment handshake. -14 is the opposite-feature form of feature 13
	 * (-1 minus 13), which tells the child that this object is its container through feature 13.
	 */
	public void setMRBaseAuxiliaryInfo(MRBaseAuxiliaryInfo newMRBaseAuxiliaryInfo) {
		if (newMRBaseAuxiliaryInfo != mrBaseAuxiliaryInfo) {
			NotificationChain msgs = null;
			// The old child is detached first, the new child is attached next, and the field is
			// set last. All events from those steps share one chain and are dispatched together,
			// so listeners see one consistent batch.
			if (mrBaseAuxiliaryInfo != null)
				msgs = ((InternalEObject) mrBaseAuxiliaryInfo).eInverseRemove(this, -14, null, msgs);
			if (newMRBaseAuxiliaryInfo != null)
				msgs = ((InternalEObject) newMRBaseAuxiliaryInfo).eInverseAdd(this, -14, null, msgs);
			msgs = basicSetMRBaseAuxiliaryInfo(newMRBaseAuxiliaryInfo, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, newMRBaseAuxiliaryInfo, newMRBaseAuxiliaryInfo));
	}

	public MRHistory getChangeHistory() {
		return changeHistory;
	}

	public NotificationChain basicSetChangeHistory(MRHistory newChangeHistory, NotificationChain msgs) {
		MRHistory oldChangeHistory = changeHistory;
		changeHistory = newChangeHistory;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 14, oldChangeHistory, newChangeHistory);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the same pattern as setMRBaseAuxiliaryInfo with feature 14 and inverse ID -15. For
	 * example, replacing history A with B calls A.eInverseRemove(this, -15), then
	 * B.eInverseAdd(this, -15), then queues SET(14, A, B) and dispatches.
	 */
	public void setChangeHistory(MRHistory newChangeHistory) {
		if (newChangeHistory != changeHistory) {
			NotificationChain msgs = null;
			if (changeHistory != null)
				msgs = ((InternalEObject) changeHistory).eInverseRemove(this, -15, null, msgs);
			if (newChangeHistory != null)
				msgs = ((InternalEObject) newChangeHistory).eInverseAdd(this, -15, null, msgs);
			msgs = basicSetChangeHistory(newChangeHistory, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, newChangeHistory, newChangeHistory));
	}

	public MRBaseLogicalModelextension getLogicalModelExtension() {
		return logicalModelExtension;
	}

	public NotificationChain basicSetLogicalModelExtension(MRBaseLogicalModelextension newLogicalModelExtension, NotificationChain msgs) {
		MRBaseLogicalModelextension oldLogicalModelExtension = logicalModelExtension;
		logicalModelExtension = newLogicalModelExtension;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 15, oldLogicalModelExtension, newLogicalModelExtension);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same containment handshake for feature 15, with inverse ID -16 (-1 minus 15).
	 */
	public void setLogicalModelExtension(MRBaseLogicalModelextension newLogicalModelExtension) {
		if (newLogicalModelExtension != logicalModelExtension) {
			NotificationChain msgs = null;
			if (logicalModelExtension != null)
				msgs = ((InternalEObject) logicalModelExtension).eInverseRemove(this, -16, null, msgs);
			if (newLogicalModelExtension != null)
				msgs = ((InternalEObject) newLogicalModelExtension).eInverseAdd(this, -16, null, msgs);
			msgs = basicSetLogicalModelExtension(newLogicalModelExtension, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, newLogicalModelExtension, newLogicalModelExtension));
	}

	public MRBaseModelElementAuxiliaryInfo getMRBaseModelElementAuxiliaryInfo() {
		return mrBaseModelElementAuxiliaryInfo;
	}

	public NotificationChain basicSetMRBaseModelElementAuxiliaryInfo(MRBaseModelElementAuxiliaryInfo newMRBaseModelElementAuxiliaryInfo, NotificationChain msgs) {
		MRBaseModelElementAuxiliaryInfo oldMRBaseModelElementAuxiliaryInfo = mrBaseModelElementAuxiliaryInfo;
		mrBaseModelElementAuxiliaryInfo = newMRBaseModelElementAuxiliaryInfo;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 17, oldMRBaseModelElementAuxiliaryInfo, newMRBaseModelElementAuxiliaryInfo);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same containment handshake for feature 17, with inverse ID -18 (-1 minus 17).
	 */
	public void setMRBaseModelElementAuxiliaryInfo(MRBaseModelElementAuxiliaryInfo newMRBaseModelElementAuxiliaryInfo) {
		if (newMRBaseModelElementAuxiliaryInfo != mrBaseModelElementAuxiliaryInfo) {
			NotificationChain msgs = null;
			if (mrBaseModelElementAuxiliaryInfo != null)
				msgs = ((InternalEObject) mrBaseModelElementAuxiliaryInfo).eInverseRemove(this, -18, null, msgs);
			if (newMRBaseModelElementAuxiliaryInfo != null)
				msgs = ((InternalEObject) newMRBaseModelElementAuxiliaryInfo).eInverseAdd(this, -18, null, msgs);
			msgs = basicSetMRBaseModelElementAuxiliaryInfo(newMRBaseModelElementAuxiliaryInfo, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, newMRBaseModelElementAuxiliaryInfo, newMRBaseModelElementAuxiliaryInfo));
	}

	/**
	 * Lazily builds the containment list for feature 16, which holds schema-level rule objects.
	 */
	public EList getSchemaRules() {
		if (schemaRules == null) {
			schemaRules = new EObjectContainmentEList(mrRuleSchemaLevelBaseClass == null ? (mrRuleSchemaLevelBaseClass = loadClass("com.ibm.etools.msg.coremodel.MRRuleSchemaLevelBase")) : mrRuleSchemaLevelBaseClass, this, 16);
		}
		return schemaRules;
	}

	/**
	 * Always throws, so annotations cannot be looked up by source through this object. Callers
	 * must search getEAnnotations themselves.
	 */
	public EAnnotation getEAnnotation(String source) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Called when the other end of a bidirectional reference links itself to this object. The
	 * feature ID is first normalized through eDerivedStructuralFeatureID, so IDs given relative to
	 * a base interface land on the right case.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch(eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 7 :
					// languageInstance is single-valued, so any existing partner is first told,
					// through its feature 2, to drop its link to this object before the new one is
					// stored.
					if (languageInstance != null)
						msgs = ((InternalEObject) languageInstance).eInverseRemove(this, 2, tdLangElementClass == null ? (tdLangElementClass = loadClass("com.ibm.etools.tdlang.TDLangElement")) : tdLangElementClass, msgs);
					return basicSetLanguageInstance((TDLangElement) otherEnd, msgs);
				case 8 :
					// basicAdd stores the annotation without calling back into it, because the
					// annotation side is already making the link.
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		} else {
			// A negative ID means this object is being placed in a container. It is first removed
			// from any current container, since an EMF object can have only one.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * Mirrors eInverseAdd for unlinking. Each case only clears the field or removes the element
	 * with basicRemove, so no further inverse calls are made back to the other end.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch(eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 5 :
					return ((InternalEList) getArrayDescr()).basicRemove(otherEnd, msgs);
				case 7 :
					return basicSetLanguageInstance(null, msgs);
				case 8 :
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				case 11 :
					return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 13 :
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 14 :
					return basicSetChangeHistory(null, msgs);
				case 15 :
					return basicSetLogicalModelExtension(null, msgs);
				case 16 :
					return ((InternalEList) getSchemaRules()).basicRemove(otherEnd, msgs);
				case 17 :
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		} else {
			// A negative ID means the container is releasing this object, so the container link is
			// cleared.
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * Returns the current value of a feature by derived ID. The resolve flag matters only for the
	 * non-containment references 6, 7 and 12, choosing between proxy-resolving and raw getters.
	 * Other cases ignore it.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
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
				if (resolve)
					return getPlatformInfo();
				return basicGetPlatformInfo();
			case 7 :
				if (resolve)
					return getLanguageInstance();
				return basicGetLanguageInstance();
			case 8 :
				return getEAnnotations();
			case 9 :
				return getName();
			case 10 :
				return getDescription();
			case 11 :
				return getAlternateDescription();
			case 12 :
				if (resolve)
					return getSchemaObject();
				return basicGetSchemaObject();
			case 13 :
				return getMRBaseAuxiliaryInfo();
			case 14 :
				return getChangeHistory();
			case 15 :
				return getLogicalModelExtension();
			case 16 :
				return getSchemaRules();
			case 17 :
				return getMRBaseModelElementAuxiliaryInfo();
			default :
				return eDynamicGet(eFeature, resolve);
		}
	}

	/**
	 * Many-valued features (5, 8, 11, 16) are replaced by clearing the list and then adding the
	 * given collection. A value of the wrong type causes a ClassCastException from the cast, and
	 * case 4 needs a Boolean object rather than a primitive.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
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
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection) newValue);
				return;
			case 9 :
				setName((String) newValue);
				return;
			case 10 :
				setDescription((String) newValue);
				return;
			case 11 :
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection) newValue);
				return;
			case 12 :
				setSchemaObject((XSDComponent) newValue);
				return;
			case 13 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
				return;
			case 14 :
				setChangeHistory((MRHistory) newValue);
				return;
			case 15 :
				setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
				return;
			case 16 :
				getSchemaRules().clear();
				getSchemaRules().addAll((Collection) newValue);
				return;
			case 17 :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
				return;
			default :
				eDynamicSet(eFeature, newValue);
				return;
		}
	}

	/**
	 * Restores each feature to its default. Lists are emptied, and references are set to null
	 * through their setters, so containment links are released and notifications are sent as for a
	 * normal set.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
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
				getEAnnotations().clear();
				return;
			case 9 :
				setName(NAME_EDEFAULT);
				return;
			case 10 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 11 :
				getAlternateDescription().clear();
				return;
			case 12 :
				setSchemaObject((XSDComponent) null);
				return;
			case 13 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
				return;
			case 14 :
				setChangeHistory((MRHistory) null);
				return;
			case 15 :
				setLogicalModelExtension((MRBaseLogicalModelextension) null);
				return;
			case 16 :
				getSchemaRules().clear();
				return;
			case 17 :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
				return;
			default :
				eDynamicUnset(eFeature);
				return;
		}
	}

	/**
	 * Single-valued attributes are compared null-safely with their defaults. Lists count as set
	 * only if they exist and are non-empty, so a list that was created and then cleared reads as
	 * unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return OFFSET_EDEFAULT == null ? offset != null : !OFFSET_EDEFAULT.equals(offset);
			case 1 :
				return CONTENT_SIZE_EDEFAULT == null ? contentSize != null : !CONTENT_SIZE_EDEFAULT.equals(contentSize);
			case 2 :
				return SIZE_EDEFAULT == null ? size != null : !SIZE_EDEFAULT.equals(size);
			case 3 :
				return accessor != ACCESSOR_EDEFAULT;
			case 4 :
				return ATTRIBUTE_IN_BIT_EDEFAULT == null ? attributeInBit != null : !ATTRIBUTE_IN_BIT_EDEFAULT.equals(attributeInBit);
			case 5 :
				return arrayDescr != null && !arrayDescr.isEmpty();
			case 6 :
				return platformInfo != null;
			case 7 :
				return languageInstance != null;
			case 8 :
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 9 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 10 :
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 11 :
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 12 :
				return schemaObject != null;
			case 13 :
				return mrBaseAuxiliaryInfo != null;
			case 14 :
				return changeHistory != null;
			case 15 :
				return logicalModelExtension != null;
			case 16 :
				return schemaRules != null && !schemaRules.isEmpty();
			case 17 :
				return mrBaseModelElementAuxiliaryInfo != null;
			default :
				return eDynamicIsSet(eFeature);
		}
	}

	/**
	 * Converts this class's feature ID into the index the same feature has in an inherited
	 * interface. For example, derived ID 12 (schemaObject) with MRBase as the base gives 4. The
	 * result is -1 when the feature is not part of that interface, and EObject and MRCWFBaseRep
	 * contribute no features.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == (eObjectClass == null ? (eObjectClass = loadClass("org.eclipse.emf.ecore.EObject")) : eObjectClass)) {
			switch(derivedFeatureID) {
				default :
					return -1;
			}
		}
		if (baseClass == (eModelElementClass == null ? (eModelElementClass = loadClass("org.eclipse.emf.ecore.EModelElement")) : eModelElementClass)) {
			switch(derivedFeatureID) {
				case 8 :
					return 0;
				default :
					return -1;
			}
		}
		if (baseClass == (eNamedElementClass == null ? (eNamedElementClass = loadClass("org.eclipse.emf.ecore.ENamedElement")) : eNamedElementClass)) {
			switch(derivedFeatureID) {
				case 9 :
					return 1;
				default :
					return -1;
			}
		}
		if (baseClass == (mrBaseClass == null ? (mrBaseClass = loadClass("com.ibm.etools.msg.coremodel.MRBase")) : mrBaseClass)) {
			switch(derivedFeatureID) {
				case 10 :
					return 2;
				case 11 :
					return 3;
				case 12 :
					return 4;
				case 13 :
					return 5;
				default :
					return -1;
			}
		}
		if (baseClass == (mrBaseModelElementClass == null ? (mrBaseModelElementClass = loadClass("com.ibm.etools.msg.coremodel.MRBaseModelElement")) : mrBaseModelElementClass)) {
			switch(derivedFeatureID) {
				case 14 :
					return 6;
				case 15 :
					return 7;
				case 16 :
					return 8;
				case 17 :
					return 9;
				default :
					return -1;
			}
		}
		if (baseClass == (mrcwfBaseRepClass == null ? (mrcwfBaseRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRCWFBaseRep")) : mrcwfBaseRepClass)) {
			switch(derivedFeatureID) {
				default :
					return -1;
			}
		}
		// Base classes not listed here, such as the type descriptor interfaces, are resolved by
		// the superclass.
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Inverse of eBaseStructuralFeatureID. For example, index 8 relative to MRBaseModelElement
	 * maps back to 16 (schemaRules), and index 0 relative to EModelElement maps to 8
	 * (eAnnotations).
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == (eObjectClass == null ? (eObjectClass = loadClass("org.eclipse.emf.ecore.EObject")) : eObjectClass)) {
			switch(baseFeatureID) {
				default :
					return -1;
			}
		}
		if (baseClass == (eModelElementClass == null ? (eModelElementClass = loadClass("org.eclipse.emf.ecore.EModelElement")) : eModelElementClass)) {
			switch(baseFeatureID) {
				case 0 :
					return 8;
				default :
					return -1;
			}
		}
		if (baseClass == (eNamedElementClass == null ? (eNamedElementClass = loadClass("org.eclipse.emf.ecore.ENamedElement")) : eNamedElementClass)) {
			switch(baseFeatureID) {
				case 1 :
					return 9;
				default :
					return -1;
			}
		}
		if (baseClass == (mrBaseClass == null ? (mrBaseClass = loadClass("com.ibm.etools.msg.coremodel.MRBase")) : mrBaseClass)) {
			switch(baseFeatureID) {
				case 2 :
					return 10;
				case 3 :
					return 11;
				case 4 :
					return 12;
				case 5 :
					return 13;
				default :
					return -1;
			}
		}
		if (baseClass == (mrBaseModelElementClass == null ? (mrBaseModelElementClass = loadClass("com.ibm.etools.msg.coremodel.MRBaseModelElement")) : mrBaseModelElementClass)) {
			switch(baseFeatureID) {
				case 6 :
					return 14;
				case 7 :
					return 15;
				case 8 :
					return 16;
				case 9 :
					return 17;
				default :
					return -1;
			}
		}
		if (baseClass == (mrcwfBaseRepClass == null ? (mrcwfBaseRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRCWFBaseRep")) : mrcwfBaseRepClass)) {
			switch(baseFeatureID) {
				default :
					return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * A proxy prints only the inherited form, so its unloaded fields are not shown. Otherwise name
	 * and description are appended, and null values print as the text null.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}

	/**
	 * Loads a class by name with Class.forName. ClassNotFoundException is rethrown as
	 * NoClassDefFoundError, an unchecked Error, so the cache expressions above can call it inline
	 * without try blocks.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException except) {
			throw new NoClassDefFoundError(except.getMessage());
		}
	}
}
