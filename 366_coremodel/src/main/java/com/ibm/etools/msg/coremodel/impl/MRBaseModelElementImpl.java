/*
 * Implements the EMF object layer for a message model element. On top of the features handled by
 * MRBaseImpl, it owns a change history, a logical model extension, an auxiliary info object and a
 * lazily created list of schema rules. Each single-valued child has a getter, a basicSet that only
 * swaps the field and queues a SET notification, and a set that also detaches the old child and
 * attaches the new one before calling basicSet. The reflective eGet, eSet, eUnset and eIsSet
 * methods route feature IDs 0 to 9 to these or inherited accessors and send any other ID to the
 * dynamic handlers. The IDs 6, 7, 8 and 9 used in notifications, inverse calls and the list
 * constructor must stay in step with the switch cases.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * Abstract, so instances come only from subclasses, which (as MRBaseRefImpl does) override the
 * reflective switches to add IDs above 9.
 */
public abstract class MRBaseModelElementImpl extends MRBaseImpl implements MRBaseModelElement {
	/**
	 * The cached value of the '{@link #getChangeHistory() <em>ChangeHistory</em>}' containment reference.
	 */
	protected MRHistory                       changeHistory          = null;

	/**
	 * The cached value of the '{@link #getLogicalModelExtension() <em>LogicalModelExtension</em>}'
	 * containment reference.
	 */
	protected MRBaseLogicalModelextension     logicalModelExtension  = null;

	/**
	 * The cached value of the '{@link #getSchemaRules() <em>SchemaRules</em>}' containment reference
	 * list.
	 */
	protected EList                           schemaRules            = null;

	/**
	 * The cached value of the '{@link #getMRBaseModelElementAuxiliaryInfo() <em>MR Base Model Element
	 * Auxiliary Info</em>}' containment reference.
	 */
	protected MRBaseModelElementAuxiliaryInfo mrBaseModelElementAuxiliaryInfo = null;

	protected MRBaseModelElementImpl() {
		super();
	}

	/**
	 * Returns the metaclass from the package singleton; EMF uses it to turn EStructuralFeature
	 * objects into the numeric IDs switched on below.
	 */
	protected EClass eStaticClass() {
		return MSGCoreModelPackage.eINSTANCE.getMRBaseModelElement();
	}

	public MRHistory getChangeHistory() {
		return changeHistory;
	}

	/**
	 * Swaps the field and records a SET notification (feature 6, old to new) without touching the
	 * child's container link, so callers must dispatch the returned chain themselves. When msgs is
	 * null the new notification becomes the chain; when no listener needs notifying, the chain
	 * comes back unchanged and possibly null.
	 */
	public NotificationChain basicSetChangeHistory(MRHistory newChangeHistory, NotificationChain msgs) {
		MRHistory oldChangeHistory = changeHistory;
		changeHistory = newChangeHistory;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(
					this,
					Notification.SET,
					6,
					oldChangeHistory,
					newChangeHistory);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Keeps the containment link in step. The old child is told to drop this container and the new
	 * one to take it, each using EOPPOSITE_FEATURE_BASE - 6, whose negative value marks the
	 * container side of feature 6. All resulting notifications go into one chain.
	 */
	public void setChangeHistory(MRHistory newChangeHistory) {
		// Setting the same object again skips the inverse calls but still fires a SET whose old
		// and new values are equal.
		if (newChangeHistory != changeHistory) {
			NotificationChain msgs = null;
			if (changeHistory != null)
				msgs = ((InternalEObject)changeHistory).eInverseRemove(
						this,
						EOPPOSITE_FEATURE_BASE - 6,
						null,
						msgs);
			if (newChangeHistory != null)
				msgs = ((InternalEObject)newChangeHistory).eInverseAdd(
						this,
						EOPPOSITE_FEATURE_BASE - 6,
						null,
						msgs);
			// The field changes only after both inverse calls, and the single dispatch below then
			// covers the container changes and this SET together.
			msgs = basicSetChangeHistory(newChangeHistory, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					6,
					newChangeHistory,
					newChangeHistory));
	}

	public MRBaseLogicalModelextension getLogicalModelExtension() {
		return logicalModelExtension;
	}

	/**
	 * Same pattern as basicSetChangeHistory, with feature ID 7.
	 */
	public NotificationChain basicSetLogicalModelExtension(
			MRBaseLogicalModelextension newLogicalModelExtension,
			NotificationChain msgs) {
		MRBaseLogicalModelextension oldLogicalModelExtension = logicalModelExtension;
		logicalModelExtension = newLogicalModelExtension;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(
					this,
					Notification.SET,
					7,
					oldLogicalModelExtension,
					newLogicalModelExtension);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, set and dispatch sequence as setChangeHistory, using feature ID 7 for
	 * both the inverse calls and the notification.
	 */
	public void setLogicalModelExtension(MRBaseLogicalModelextension newLogicalModelExtension) {
		if (newLogicalModelExtension != logicalModelExtension) {
			NotificationChain msgs = null;
			if (logicalModelExtension != null)
				msgs = ((InternalEObject)logicalModelExtension).eInverseRemove(
						this,
						EOPPOSITE_FEATURE_BASE - 7,
						null,
						msgs);
			if (newLogicalModelExtension != null)
				msgs = ((InternalEObject)newLogicalModelExtension).eInverseAdd(
						this,
						EOPPOSITE_FEATURE_BASE - 7,
						null,
						msgs);
			msgs = basicSetLogicalModelExtension(newLogicalModelExtension, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					7,
					newLogicalModelExtension,
					newLogicalModelExtension));
	}

	public MRBaseModelElementAuxiliaryInfo getMRBaseModelElementAuxiliaryInfo() {
		return mrBaseModelElementAuxiliaryInfo;
	}

	/**
	 * Same pattern as basicSetChangeHistory, with feature ID 9.
	 */
	public NotificationChain basicSetMRBaseModelElementAuxiliaryInfo(
			MRBaseModelElementAuxiliaryInfo newMrBaseModelElementAuxiliaryInfo,
			NotificationChain msgs) {
		MRBaseModelElementAuxiliaryInfo oldMrBaseModelElementAuxiliaryInfo = mrBaseModelElementAuxiliaryInfo;
		mrBaseModelElementAuxiliaryInfo = newMrBaseModelElementAuxiliaryInfo;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(
					this,
					Notification.SET,
					9,
					oldMrBaseModelElementAuxiliaryInfo,
					newMrBaseModelElementAuxiliaryInfo);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setChangeHistory, with feature ID 9; an equal value still produces a SET
	 * notification.
	 */
	public void setMRBaseModelElementAuxiliaryInfo(MRBaseModelElementAuxiliaryInfo newMrBaseModelElementAuxiliaryInfo) {
		if (newMrBaseModelElementAuxiliaryInfo != mrBaseModelElementAuxiliaryInfo) {
			NotificationChain msgs = null;
			if (mrBaseModelElementAuxiliaryInfo != null)
				msgs = ((InternalEObject)mrBaseModelElementAuxiliaryInfo).eInverseRemove(
						this,
						EOPPOSITE_FEATURE_BASE - 9,
						null,
						msgs);
			if (newMrBaseModelElementAuxiliaryInfo != null)
				msgs = ((InternalEObject)newMrBaseModelElementAuxiliaryInfo).eInverseAdd(
						this,
						EOPPOSITE_FEATURE_BASE - 9,
						null,
						msgs);
			msgs = basicSetMRBaseModelElementAuxiliaryInfo(newMrBaseModelElementAuxiliaryInfo, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					9,
					newMrBaseModelElementAuxiliaryInfo,
					newMrBaseModelElementAuxiliaryInfo));
	}

	/**
	 * Creates the list on first call, so a never-read element holds null in schemaRules, which
	 * eIsSet reads directly to avoid creating it. The element type is looked up by name once and
	 * cached in the static schemaRuleClass. If that class cannot be loaded, the call fails with
	 * NoClassDefFoundError. The containment list with feature ID 8 makes added rules children of
	 * this element, and taking one away comes back through eInverseRemove case 8.
	 */
	public EList getSchemaRules() {
		if (schemaRules == null) {
			if (schemaRuleClass == null) {
				try {
					schemaRuleClass = Class.forName("com.ibm.etools.msg.coremodel.MRRuleSchemaLevelBase");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			schemaRules = new EObjectContainmentEList(schemaRuleClass, this, 8);
		}
		return schemaRules;
	}

	/**
	 * A non-negative featureID names a feature of this object that receives otherEnd; only
	 * annotations (0) are handled here, and every other ID goes to the dynamic handler. A negative
	 * ID means otherEnd is becoming this object's container, so any current container is left
	 * first and then the new one is recorded.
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
	 * Called when a child is taken away from this element. The matching list drops it, or the
	 * matching single reference is cleared through its basicSet, which makes no further inverse
	 * calls. A negative ID clears this object's own container link.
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
	 * Lists are returned live and created on demand. For ID 4, resolve chooses between
	 * getSchemaObject and basicGetSchemaObject.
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
		default:
			return eDynamicGet(eFeature, resolve);
		}
	}

	/**
	 * List features replace their contents: each is cleared first, and then every item of newValue
	 * is added, so newValue must be a Collection or the cast fails after the clear. Single
	 * references go through their setters, so the containment links stay consistent.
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
		default:
			eDynamicSet(eFeature, newValue);
			return;
		}
	}

	/**
	 * Restores defaults: lists are emptied, strings return to their EDEFAULT constants, and
	 * references are set to null through their setters, which also detach the old child.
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
			setSchemaObject(null);
			return;
		case 5:
			setMRBaseAuxiliaryInfo(null);
			return;
		case 6:
			setChangeHistory(null);
			return;
		case 7:
			setLogicalModelExtension(null);
			return;
		case 8:
			getSchemaRules().clear();
			return;
		case 9:
			setMRBaseModelElementAuxiliaryInfo(null);
			return;
		default:
			eDynamicUnset(eFeature);
			return;
		}
	}

	/**
	 * Reports whether a feature differs from its default without creating lazy lists. A list
	 * counts only if it exists and is non-empty, and references count when non-null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return eAnnotations != null && !eAnnotations.isEmpty();
		case 1:
			// Null-aware comparison: with NAME_EDEFAULT null, any non-null name counts as set;
			// otherwise only a name unequal to the default does.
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
		default:
			return eDynamicIsSet(eFeature);
		}
	}
	
	/** Lazily loaded element type of the schema rules list. */
	static Class schemaRuleClass;
}
