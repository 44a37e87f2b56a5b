/*
 * Implements a model element that, besides the simple type-descriptor behaviour it inherits,
 * carries a name, a description, annotations, documentation, schema rules, a link to an XSD schema
 * component and five single contained objects. Each value has a numeric feature ID from 10 to 20,
 * and the reflective methods eGet, eSet, eUnset, eIsSet and the inverse add and remove hooks
 * dispatch on these IDs to the typed accessors. Setters and basicSet methods raise EMF change
 * notifications only when eNotificationRequired is true. The two ID-mapping methods translate
 * between this class's IDs and the IDs the same features have in the inherited interfaces.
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
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * Any feature ID outside 10 to 20 is passed to SimpleInstanceTDImpl, so the inherited features
 * keep the lower IDs.
 */
public class MRCWFSimpleRepImpl extends SimpleInstanceTDImpl implements
		MRCWFSimpleRep {
	
	/**
	 * Created on first call to getEAnnotations and null until then, so code inside this class must
	 * not read the field directly without a null check.
	 */
	protected EList eAnnotations;

	/**
	 * Null default for name, used by eUnset to reset it and by eIsSet to decide whether it is set.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * Contained documentation objects, created lazily by getAlternateDescription.
	 */
	protected EList alternateDescription;

	/**
	 * Non-containment reference that may hold an unresolved proxy until getSchemaObject resolves
	 * it.
	 */
	protected XSDComponent schemaObject;

	/**
	 * The single-valued fields from here through mrcwfSimpleTD are containment references: the
	 * held object is owned by this one, and the matching setters update its container link.
	 */
	protected MRBaseAuxiliaryInfo mrBaseAuxiliaryInfo;

	protected MRHistory changeHistory;

	protected MRBaseLogicalModelextension logicalModelExtension;

	protected EList schemaRules;

	protected MRBaseModelElementAuxiliaryInfo mrBaseModelElementAuxiliaryInfo;

	protected MRCWFSimpleTD mrcwfSimpleTD;

	/**
	 * Protected, so instances come from subclasses or from code in this package rather than from
	 * outside callers.
	 */
	protected MRCWFSimpleRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Names the metaclass that feature IDs 10 to 20 refer to in the reflective methods below.
		return MSGModelPackage.Literals.MRCWF_SIMPLE_REP;
	}

	public EList getEAnnotations() {
		// The list links each added annotation back to this object through the annotation's
		// model-element feature, so adding an annotation also sets its owner.
		if (eAnnotations == null) {
			eAnnotations = new EObjectContainmentWithInverseEList(
					EAnnotation.class, this,
					10,
					EcorePackage.EANNOTATION__EMODEL_ELEMENT);
		}
		return eAnnotations;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// The notification carries the old and new names under feature ID 11, and it is only built
		// when some adapter is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					11, oldName, name));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					12,
					oldDescription, description));
	}

	public EList getAlternateDescription() {
		// Containment list for feature 13 with no inverse feature, so the documentation objects
		// record only their container.
		if (alternateDescription == null) {
			alternateDescription = new EObjectContainmentEList(MRDocumentation.class, this, 13);
		}
		return alternateDescription;
	}

	public XSDComponent getSchemaObject() {
		// A proxy is replaced in place by the resolved object, so later calls return it without
		// resolving again.
		if (schemaObject != null && ((EObject)schemaObject).eIsProxy()) {
			InternalEObject oldSchemaObject = (InternalEObject)schemaObject;
			schemaObject = (XSDComponent)eResolveProxy(oldSchemaObject);
			// A RESOLVE notification is sent only when resolution produced a different object; a
			// proxy that fails to resolve stays and nothing is sent.
			if (schemaObject != oldSchemaObject) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 14, oldSchemaObject, schemaObject));
			}
		}
		return schemaObject;
	}

	/**
	 * Returns the stored value without resolving a proxy; eGet uses it when resolve is false.
	 */
	public XSDComponent basicGetSchemaObject() {
		return schemaObject;
	}

	/**
	 * Plain reference assignment with no container bookkeeping, since the schema component is not
	 * owned by this object.
	 */
	public void setSchemaObject(XSDComponent newSchemaObject) {
		XSDComponent oldSchemaObject = schemaObject;
		schemaObject = newSchemaObject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldSchemaObject, schemaObject));
	}

	public MRBaseAuxiliaryInfo getMRBaseAuxiliaryInfo() {
		return mrBaseAuxiliaryInfo;
	}

	/**
	 * Changes only the field and adds any notification to the chain; it does not touch the old or
	 * new object's container, which setMRBaseAuxiliaryInfo or the caller must handle.
	 */
	public NotificationChain basicSetMRBaseAuxiliaryInfo(
			MRBaseAuxiliaryInfo newMRBaseAuxiliaryInfo, NotificationChain msgs) {
		MRBaseAuxiliaryInfo oldMRBaseAuxiliaryInfo = mrBaseAuxiliaryInfo;
		mrBaseAuxiliaryInfo = newMRBaseAuxiliaryInfo;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 15, oldMRBaseAuxiliaryInfo, newMRBaseAuxiliaryInfo);
			// With no chain yet the notification becomes the chain itself, so a caller that passes
			// null gets either null or a chain to dispatch.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Calls on other objects must come before basicSet so that all notifications gather into one
	 * chain and are dispatched together at the end.
	 */
	public void setMRBaseAuxiliaryInfo(
			MRBaseAuxiliaryInfo newMRBaseAuxiliaryInfo) {
		// Setting the object already held changes nothing but still sends a SET notification whose
		// old and new values are the same object.
		if (newMRBaseAuxiliaryInfo != mrBaseAuxiliaryInfo) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus 15 tells the old child that its container feature is
			// feature 15 of this object, which has no opposite feature on the child side.
			if (mrBaseAuxiliaryInfo != null)
				msgs = ((InternalEObject)mrBaseAuxiliaryInfo).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 15, null, msgs);
			// Adding the new child to this container removes it from any container it had before,
			// which may add more notifications to msgs.
			if (newMRBaseAuxiliaryInfo != null)
				msgs = ((InternalEObject)newMRBaseAuxiliaryInfo).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 15, null, msgs);
			msgs = basicSetMRBaseAuxiliaryInfo(newMRBaseAuxiliaryInfo, msgs);
			// msgs stays null when no one listens, so dispatch runs only if some notification was
			// collected.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, newMRBaseAuxiliaryInfo, newMRBaseAuxiliaryInfo));
	}

	public MRHistory getChangeHistory() {
		return changeHistory;
	}

	/**
	 * Same pattern as basicSetMRBaseAuxiliaryInfo, for feature ID 16.
	 */
	public NotificationChain basicSetChangeHistory(MRHistory newChangeHistory,
			NotificationChain msgs) {
		MRHistory oldChangeHistory = changeHistory;
		changeHistory = newChangeHistory;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 16, oldChangeHistory, newChangeHistory);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Detaches the old history, attaches the new one, then stores it, with all notifications
	 * dispatched in one chain.
	 */
	public void setChangeHistory(MRHistory newChangeHistory) {
		if (newChangeHistory != changeHistory) {
			NotificationChain msgs = null;
			if (changeHistory != null)
				msgs = ((InternalEObject)changeHistory).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 16, null, msgs);
			if (newChangeHistory != null)
				msgs = ((InternalEObject)newChangeHistory).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 16, null, msgs);
			msgs = basicSetChangeHistory(newChangeHistory, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, newChangeHistory, newChangeHistory));
	}

	public MRBaseLogicalModelextension getLogicalModelExtension() {
		return logicalModelExtension;
	}

	/**
	 * Same pattern as basicSetMRBaseAuxiliaryInfo, for feature ID 17.
	 */
	public NotificationChain basicSetLogicalModelExtension(
			MRBaseLogicalModelextension newLogicalModelExtension,
			NotificationChain msgs) {
		MRBaseLogicalModelextension oldLogicalModelExtension = logicalModelExtension;
		logicalModelExtension = newLogicalModelExtension;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 17, oldLogicalModelExtension, newLogicalModelExtension);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setChangeHistory for feature 17: inverse remove on the old value, inverse
	 * add on the new, store, dispatch.
	 */
	public void setLogicalModelExtension(
			MRBaseLogicalModelextension newLogicalModelExtension) {
		if (newLogicalModelExtension != logicalModelExtension) {
			NotificationChain msgs = null;
			if (logicalModelExtension != null)
				msgs = ((InternalEObject)logicalModelExtension).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 17, null, msgs);
			if (newLogicalModelExtension != null)
				msgs = ((InternalEObject)newLogicalModelExtension).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 17, null, msgs);
			msgs = basicSetLogicalModelExtension(newLogicalModelExtension, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, newLogicalModelExtension, newLogicalModelExtension));
	}

	/**
	 * Containment list for feature 18, created on first access.
	 */
	public EList getSchemaRules() {
		if (schemaRules == null) {
			schemaRules = new EObjectContainmentEList(MRRuleSchemaLevelBase.class, this, 18);
		}
		return schemaRules;
	}

	public MRBaseModelElementAuxiliaryInfo getMRBaseModelElementAuxiliaryInfo() {
		return mrBaseModelElementAuxiliaryInfo;
	}

	/**
	 * Same pattern as basicSetMRBaseAuxiliaryInfo, for feature ID 19.
	 */
	public NotificationChain basicSetMRBaseModelElementAuxiliaryInfo(
			MRBaseModelElementAuxiliaryInfo newMRBaseModelElementAuxiliaryInfo,
			NotificationChain msgs) {
		MRBaseModelElementAuxiliaryInfo oldMRBaseModelElementAuxiliaryInfo = mrBaseModelElementAuxiliaryInfo;
		mrBaseModelElementAuxiliaryInfo = newMRBaseModelElementAuxiliaryInfo;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 19, oldMRBaseModelElementAuxiliaryInfo, newMRBaseModelElementAuxiliaryInfo);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as the other single containment setters, for feature 19.
	 */
	public void setMRBaseModelElementAuxiliaryInfo(
			MRBaseModelElementAuxiliaryInfo newMRBaseModelElementAuxiliaryInfo) {
		if (newMRBaseModelElementAuxiliaryInfo != mrBaseModelElementAuxiliaryInfo) {
			NotificationChain msgs = null;
			if (mrBaseModelElementAuxiliaryInfo != null)
				msgs = ((InternalEObject)mrBaseModelElementAuxiliaryInfo).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 19, null, msgs);
			if (newMRBaseModelElementAuxiliaryInfo != null)
				msgs = ((InternalEObject)newMRBaseModelElementAuxiliaryInfo).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 19, null, msgs);
			msgs = basicSetMRBaseModelElementAuxiliaryInfo(newMRBaseModelElementAuxiliaryInfo, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, newMRBaseModelElementAuxiliaryInfo, newMRBaseModelElementAuxiliaryInfo));
	}

	public MRCWFSimpleTD getMRCWFSimpleTD() {
		return mrcwfSimpleTD;
	}

	/**
	 * Same pattern as basicSetMRBaseAuxiliaryInfo, for feature ID 20.
	 */
	public NotificationChain basicSetMRCWFSimpleTD(
			MRCWFSimpleTD newMRCWFSimpleTD, NotificationChain msgs) {
		MRCWFSimpleTD oldMRCWFSimpleTD = mrcwfSimpleTD;
		mrcwfSimpleTD = newMRCWFSimpleTD;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 20, oldMRCWFSimpleTD, newMRCWFSimpleTD);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as the other single containment setters, for feature 20.
	 */
	public void setMRCWFSimpleTD(MRCWFSimpleTD newMRCWFSimpleTD) {
		if (newMRCWFSimpleTD != mrcwfSimpleTD) {
			NotificationChain msgs = null;
			if (mrcwfSimpleTD != null)
				msgs = ((InternalEObject)mrcwfSimpleTD).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 20, null, msgs);
			if (newMRCWFSimpleTD != null)
				msgs = ((InternalEObject)newMRCWFSimpleTD).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 20, null, msgs);
			msgs = basicSetMRCWFSimpleTD(newMRCWFSimpleTD, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, newMRCWFSimpleTD, newMRCWFSimpleTD));
	}

	public EAnnotation getEAnnotation(String source) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Only feature 10 has an inverse handled here; a new annotation reports itself through this
	 * call and is added to the list without calling back.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
			NotificationChain msgs) {
		switch (featureID) {
			case 10:
				// basicAdd puts the object in the list without another inverse call, which would
				// loop back here.
				return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
		}
		// Any other feature ID, including those of the base type descriptor, goes to the
		// superclass.
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * Called when a contained child leaves this object, for example because it was moved to
	 * another container.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
			// List features remove just the given object, while single-valued features are simply
			// cleared by the cases further down.
			case 10:
				return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
			case 13:
				return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
			// For a single containment the leaving child must be the current value, so clearing
			// the field with basicSet is enough and no inverse call is made.
			case 15:
				return basicSetMRBaseAuxiliaryInfo(null, msgs);
			case 16:
				return basicSetChangeHistory(null, msgs);
			case 17:
				return basicSetLogicalModelExtension(null, msgs);
			case 18:
				return ((InternalEList)getSchemaRules()).basicRemove(otherEnd, msgs);
			case 19:
				return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
			case 20:
				return basicSetMRCWFSimpleTD(null, msgs);
		}
		// Any other feature ID goes to the superclass.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * The resolve flag matters only for the schema object, the one non-containment reference here;
	 * coreType is not used by any of these cases.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 10:
				return getEAnnotations();
			case 11:
				return getName();
			case 12:
				return getDescription();
			case 13:
				return getAlternateDescription();
			case 14:
				// Example: a proxy with resolve true is resolved and replaced; with resolve false
				// the proxy itself is returned.
				if (resolve) return getSchemaObject();
				return basicGetSchemaObject();
			case 15:
				return getMRBaseAuxiliaryInfo();
			case 16:
				return getChangeHistory();
			case 17:
				return getLogicalModelExtension();
			case 18:
				return getSchemaRules();
			case 19:
				return getMRBaseModelElementAuxiliaryInfo();
			case 20:
				return getMRCWFSimpleTD();
		}
		// IDs below 10 belong to the inherited type descriptor features.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * newValue must be a Collection for features 10, 13 and 18 and the typed value for the rest,
	 * otherwise the cast throws ClassCastException.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 10:
				// Clears the list and adds every element of newValue, so the list ends with
				// exactly that content and any earlier annotations lose this object as their
				// container.
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case 11:
				setName((String)newValue);
				return;
			case 12:
				setDescription((String)newValue);
				return;
			case 13:
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection)newValue);
				return;
			case 14:
				setSchemaObject((XSDComponent)newValue);
				return;
			case 15:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
				return;
			case 16:
				setChangeHistory((MRHistory)newValue);
				return;
			case 17:
				setLogicalModelExtension((MRBaseLogicalModelextension)newValue);
				return;
			case 18:
				getSchemaRules().clear();
				getSchemaRules().addAll((Collection)newValue);
				return;
			case 19:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
				return;
			case 20:
				setMRCWFSimpleTD((MRCWFSimpleTD)newValue);
				return;
		}
		// Other feature IDs go to the superclass.
		super.eSet(featureID, newValue);
	}

	/**
	 * Empties lists, sets name and description back to their defaults, and sets each reference to
	 * null through its setter so container links and notifications stay consistent.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			// Calling getEAnnotations may create an empty list just to clear it; eIsSet still
			// reports the feature as unset.
			case 10:
				getEAnnotations().clear();
				return;
			case 11:
				setName(NAME_EDEFAULT);
				return;
			case 12:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 13:
				getAlternateDescription().clear();
				return;
			case 14:
				setSchemaObject((XSDComponent)null);
				return;
			case 15:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
				return;
			case 16:
				setChangeHistory((MRHistory)null);
				return;
			case 17:
				setLogicalModelExtension((MRBaseLogicalModelextension)null);
				return;
			case 18:
				getSchemaRules().clear();
				return;
			case 19:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
				return;
			case 20:
				setMRCWFSimpleTD((MRCWFSimpleTD)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Mirrors eUnset, so that after eUnset every feature here reports false.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 10:
				// A list that was created but is empty counts as unset, so a list made only by a
				// getter call is not reported as set.
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 11:
				// The default is null, so name counts as set exactly when it is non-null; an empty
				// string counts as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 12:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 13:
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 14:
				// Checks the stored field and does not resolve a proxy, so an unresolved proxy
				// counts as set.
				return schemaObject != null;
			case 15:
				return mrBaseAuxiliaryInfo != null;
			case 16:
				return changeHistory != null;
			case 17:
				return logicalModelExtension != null;
			case 18:
				return schemaRules != null && !schemaRules.isEmpty();
			case 19:
				return mrBaseModelElementAuxiliaryInfo != null;
			case 20:
				return mrcwfSimpleTD != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Maps a feature ID of this class to the ID of the same feature in the given base interface,
	 * or -1 when that interface does not declare it.
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		// EObject declares no features, so every ID maps to -1.
		if (baseClass == EObject.class) {
			return -1;
		}
		else if (baseClass == EModelElement.class) {
			switch (derivedFeatureID) {
				case 10: return EcorePackage.EMODEL_ELEMENT__EANNOTATIONS;
				default: return -1;
			}
		}
		else if (baseClass == ENamedElement.class) {
			switch (derivedFeatureID) {
				case 11: return EcorePackage.ENAMED_ELEMENT__NAME;
				default: return -1;
			}
		}
		else if (baseClass == MRBase.class) {
			switch (derivedFeatureID) {
				// Example: feature 12, the description, is feature 2 of MRBase, so a call with 12
				// and MRBase returns 2.
				case 12: return 2;
				case 13: return 3;
				case 14: return 4;
				case 15: return 5;
				default: return -1;
			}
		}
		else if (baseClass == MRBaseModelElement.class) {
			switch (derivedFeatureID) {
				case 16: return 6;
				case 17: return 7;
				case 18: return 8;
				case 19: return 9;
				default: return -1;
			}
		}
		else if (baseClass == MRCWFBaseRep.class) {
			return -1;
		}
		// Any other base class, such as those of the type descriptor hierarchy, is resolved by the
		// superclass.
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Inverse of eBaseStructuralFeatureID: maps a base interface's feature ID to this class's ID.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == EObject.class) {
			return -1;
		}
		else if (baseClass == EModelElement.class) {
			switch (baseFeatureID) {
				case EcorePackage.EMODEL_ELEMENT__EANNOTATIONS: return 10;
				default: return -1;
			}
		}
		else if (baseClass == ENamedElement.class) {
			switch (baseFeatureID) {
				case EcorePackage.ENAMED_ELEMENT__NAME: return 11;
				default: return -1;
			}
		}
		else if (baseClass == MRBase.class) {
			switch (baseFeatureID) {
				case 2: return 12;
				case 3: return 13;
				case 4: return 14;
				case 5: return 15;
				default: return -1;
			}
		}
		else if (baseClass == MRBaseModelElement.class) {
			// Example: feature 8 of MRBaseModelElement, the schema rules, maps back to this
			// class's ID 18.
			switch (baseFeatureID) {
				case 6: return 16;
				case 7: return 17;
				case 8: return 18;
				case 9: return 19;
				default: return -1;
			}
		}
		else if (baseClass == MRCWFBaseRep.class) {
			// Any other base class goes to the superclass.
			return -1;
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, so its unloaded attribute values are not shown.
		if (eIsProxy())
			return super.toString();

		// Example: name "A" and no description give the superclass text followed by " (name: A,
		// description: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}
	
} // MRCWFSimpleRepImpl
