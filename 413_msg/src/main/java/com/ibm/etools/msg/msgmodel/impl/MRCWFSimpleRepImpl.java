/*
 * Implements an EMF model object that adds eleven features, with reflective IDs 10 to 20, on top
 * of SimpleInstanceTDImpl. These are annotations, a name, a description, documentation, schema
 * rules, a schema component and several single contained helper objects. Typed getters and setters
 * hold the values in fields and fire change notifications. Containment setters also keep each
 * child's container pointer consistent through the eInverseAdd/eInverseRemove handshake, batching
 * all notifications into one chain that is dispatched at the end. The reflective methods eGet,
 * eSet, eUnset and eIsSet route each feature ID to those accessors and pass any other ID to the
 * superclass. Two translation methods map IDs between this class and the inherited interfaces.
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
 * An implementation of the model object '<em><b>MRCWF Simple Rep</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFSimpleRepImpl#getEAnnotations <em>EAnnotations</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFSimpleRepImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFSimpleRepImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFSimpleRepImpl#getAlternateDescription <em>Alternate Description</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFSimpleRepImpl#getSchemaObject <em>Schema Object</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFSimpleRepImpl#getMRBaseAuxiliaryInfo <em>MR Base Auxiliary Info</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFSimpleRepImpl#getChangeHistory <em>Change History</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFSimpleRepImpl#getLogicalModelExtension <em>Logical Model Extension</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFSimpleRepImpl#getSchemaRules <em>Schema Rules</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFSimpleRepImpl#getMRBaseModelElementAuxiliaryInfo <em>MR Base Model Element Auxiliary Info</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRCWFSimpleRepImpl#getMRCWFSimpleTD <em>MRCWF Simple TD</em>}</li>
 * </ul>
 */
public class MRCWFSimpleRepImpl extends SimpleInstanceTDImpl implements MRCWFSimpleRep {

	/**
	 * The cached value of the '{@link #getEAnnotations() <em>EAnnotations</em>}' containment reference list.
	 * @see #getEAnnotations()
	 */
	protected EList eAnnotations = null;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAlternateDescription() <em>Alternate Description</em>}' containment reference list.
	 * @see #getAlternateDescription()
	 */
	protected EList alternateDescription = null;

	/**
	 * The cached value of the '{@link #getSchemaObject() <em>Schema Object</em>}' reference.
	 * @see #getSchemaObject()
	 */
	protected XSDComponent schemaObject = null;

	/**
	 * The cached value of the '{@link #getMRBaseAuxiliaryInfo() <em>MR Base Auxiliary Info</em>}' containment reference.
	 * @see #getMRBaseAuxiliaryInfo()
	 */
	protected MRBaseAuxiliaryInfo mrBaseAuxiliaryInfo = null;

	/**
	 * The cached value of the '{@link #getChangeHistory() <em>Change History</em>}' containment reference.
	 * @see #getChangeHistory()
	 */
	protected MRHistory changeHistory = null;

	/**
	 * The cached value of the '{@link #getLogicalModelExtension() <em>Logical Model Extension</em>}' containment reference.
	 * @see #getLogicalModelExtension()
	 */
	protected MRBaseLogicalModelextension logicalModelExtension = null;

	/**
	 * The cached value of the '{@link #getSchemaRules() <em>Schema Rules</em>}' containment reference list.
	 * @see #getSchemaRules()
	 */
	protected EList schemaRules = null;

	/**
	 * The cached value of the '{@link #getMRBaseModelElementAuxiliaryInfo() <em>MR Base Model Element Auxiliary Info</em>}' containment reference.
	 * @see #getMRBaseModelElementAuxiliaryInfo()
	 */
	protected MRBaseModelElementAuxiliaryInfo mrBaseModelElementAuxiliaryInfo = null;

	/**
	 * The cached value of the '{@link #getMRCWFSimpleTD() <em>MRCWF Simple TD</em>}' containment reference.
	 * @see #getMRCWFSimpleTD()
	 */
	protected MRCWFSimpleTD mrcwfSimpleTD = null;

	/**
	 * Leaves every feature field at its null default; lists are created only when first requested.
	 */
	protected MRCWFSimpleRepImpl() {
		super();
	}

	/**
	 * EMF uses this metaclass for reflection, so the hard-coded feature IDs 10 to 20 below must
	 * match the positions of these features in that class.
	 */
	protected EClass eStaticClass() {
		return MSGModelPackage.Literals.MRCWF_SIMPLE_REP;
	}

	/**
	 * Created lazily and then reused on every call. Because the list has an inverse, adding an
	 * EAnnotation also sets that annotation's model-element back-reference to this object, and
	 * removing it clears that reference.
	 */
	public EList getEAnnotations() {
		if (eAnnotations == null) {
			eAnnotations = new EObjectContainmentWithInverseEList(EAnnotation.class, this, 10, EcorePackage.EANNOTATION__EMODEL_ELEMENT);
		}
		return eAnnotations;
	}

	public String getName() {
		return name;
	}

	/**
	 * A notification fires even when the new name equals the old one; listeners then receive a SET
	 * with identical old and new values.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldName, name));
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Same pattern as setName, reported under feature ID 12.
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldDescription, description));
	}

	/**
	 * Containment list without a declared opposite: adding an MRDocumentation makes this object
	 * its container, and removing it releases the child.
	 */
	public EList getAlternateDescription() {
		if (alternateDescription == null) {
			alternateDescription = new EObjectContainmentEList(MRDocumentation.class, this, 13);
		}
		return alternateDescription;
	}

	/**
	 * If the cached reference is an unresolved proxy, it is resolved and the cached field is
	 * replaced with the result. A RESOLVE notification fires only when resolution produced a
	 * different object. When resolution fails, EMF hands back the proxy itself, so the field and
	 * listeners stay unchanged.
	 */
	public XSDComponent getSchemaObject() {
		if (schemaObject != null && schemaObject.eIsProxy()) {
			InternalEObject oldSchemaObject = (InternalEObject)schemaObject;
			schemaObject = (XSDComponent)eResolveProxy(oldSchemaObject);
			if (schemaObject != oldSchemaObject) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 14, oldSchemaObject, schemaObject));
			}
		}
		return schemaObject;
	}

	/**
	 * Returns the field without resolving proxies; eGet uses this when it is called with resolve
	 * set to false.
	 */
	public XSDComponent basicGetSchemaObject() {
		return schemaObject;
	}

	/**
	 * A plain cross-reference, not containment, so no container bookkeeping happens on either
	 * object; only a SET notification is fired.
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
	 * Assigns the field and appends its SET notification to the chain without dispatching it,
	 * creating the chain if msgs is null. The caller must dispatch the returned chain. Both
	 * setMRBaseAuxiliaryInfo and eInverseRemove (with null) rely on this.
	 */
	public NotificationChain basicSetMRBaseAuxiliaryInfo(MRBaseAuxiliaryInfo newMRBaseAuxiliaryInfo, NotificationChain msgs) {
		Object oldMRBaseAuxiliaryInfo = mrBaseAuxiliaryInfo;
		mrBaseAuxiliaryInfo = newMRBaseAuxiliaryInfo;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 15, oldMRBaseAuxiliaryInfo, newMRBaseAuxiliaryInfo);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * When the value changes, the old child is told it has lost this container and the new child
	 * is attached to this object. The new child is first removed from any container it had, using
	 * the negative ID EOPPOSITE_FEATURE_BASE - 15. The field is then updated, and every queued
	 * notification is sent in a single dispatch. Example: replacing held B with A gives B no
	 * container, moves A here and records the change as one chain.
	 */
	public void setMRBaseAuxiliaryInfo(MRBaseAuxiliaryInfo newMRBaseAuxiliaryInfo) {
		if (newMRBaseAuxiliaryInfo != mrBaseAuxiliaryInfo) {
			NotificationChain msgs = null;
			if (mrBaseAuxiliaryInfo != null)
				msgs = ((InternalEObject)mrBaseAuxiliaryInfo).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 15, null, msgs);
			if (newMRBaseAuxiliaryInfo != null)
				msgs = ((InternalEObject)newMRBaseAuxiliaryInfo).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 15, null, msgs);
			msgs = basicSetMRBaseAuxiliaryInfo(newMRBaseAuxiliaryInfo, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, newMRBaseAuxiliaryInfo, newMRBaseAuxiliaryInfo));
	}

	public MRHistory getChangeHistory() {
		return changeHistory;
	}

	/**
	 * Same deferred-notification pattern as basicSetMRBaseAuxiliaryInfo, for feature ID 16.
	 */
	public NotificationChain basicSetChangeHistory(MRHistory newChangeHistory, NotificationChain msgs) {
		Object oldChangeHistory = changeHistory;
		changeHistory = newChangeHistory;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 16, oldChangeHistory, newChangeHistory);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, assign and dispatch order as setMRBaseAuxiliaryInfo, for the change
	 * history (ID 16).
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
	 * Deferred-notification assignment for feature ID 17; the caller dispatches.
	 */
	public NotificationChain basicSetLogicalModelExtension(MRBaseLogicalModelextension newLogicalModelExtension, NotificationChain msgs) {
		Object oldLogicalModelExtension = logicalModelExtension;
		logicalModelExtension = newLogicalModelExtension;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 17, oldLogicalModelExtension, newLogicalModelExtension);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Containment setter for ID 17, following the same remove-old, add-new, dispatch-once
	 * sequence.
	 */
	public void setLogicalModelExtension(MRBaseLogicalModelextension newLogicalModelExtension) {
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

	public MRBaseModelElementAuxiliaryInfo getMRBaseModelElementAuxiliaryInfo() {
		return mrBaseModelElementAuxiliaryInfo;
	}

	/**
	 * Deferred-notification assignment for feature ID 19, shared by the setter and eInverseRemove.
	 */
	public NotificationChain basicSetMRBaseModelElementAuxiliaryInfo(MRBaseModelElementAuxiliaryInfo newMRBaseModelElementAuxiliaryInfo, NotificationChain msgs) {
		Object oldMRBaseModelElementAuxiliaryInfo = mrBaseModelElementAuxiliaryInfo;
		mrBaseModelElementAuxiliaryInfo = newMRBaseModelElementAuxiliaryInfo;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 19, oldMRBaseModelElementAuxiliaryInfo, newMRBaseModelElementAuxiliaryInfo);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Containment setter for ID 19; the same child-object handshake applies.
	 */
	public void setMRBaseModelElementAuxiliaryInfo(MRBaseModelElementAuxiliaryInfo newMRBaseModelElementAuxiliaryInfo) {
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

	/**
	 * Schema rules use ID 18, although the accessors for ID 19 appear earlier; the ID, not the
	 * order in this class, is what reflection keys on.
	 */
	public EList getSchemaRules() {
		if (schemaRules == null) {
			schemaRules = new EObjectContainmentEList(MRRuleSchemaLevelBase.class, this, 18);
		}
		return schemaRules;
	}

	public MRCWFSimpleTD getMRCWFSimpleTD() {
		return mrcwfSimpleTD;
	}

	/**
	 * Deferred-notification assignment for feature ID 20.
	 */
	public NotificationChain basicSetMRCWFSimpleTD(MRCWFSimpleTD newMRCWFSimpleTD, NotificationChain msgs) {
		Object oldMRCWFSimpleTD = mrcwfSimpleTD;
		mrcwfSimpleTD = newMRCWFSimpleTD;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 20, oldMRCWFSimpleTD, newMRCWFSimpleTD);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Containment setter for ID 20; a child moved here is detached from its previous container
	 * first.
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

	// Lookup by source is not supported.
	public EAnnotation getEAnnotation(String source) {
		// Callers get this exception even when getEAnnotations holds an annotation with the
		// requested source.
		throw new UnsupportedOperationException();
	}

	/**
	 * Only the annotation list (ID 10) declares an opposite, so it is the only feature handled
	 * here. basicAdd inserts the annotation without starting another inverse call, which avoids an
	 * endless back-and-forth. Any other ID, including the negative container IDs, goes to the
	 * superclass.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 10:
				return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * A child calls this when it leaves this container. List features drop that child from their
	 * list, and single-valued features are set to null through the basicSet methods. Each
	 * notification is added to msgs for the caller to dispatch.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 10:
				return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
			case 13:
				return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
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
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Routes each feature ID to its getter. The resolve flag matters only for ID 14, where it
	 * chooses between resolving proxies and returning the raw field. IDs outside 10 to 20 go to
	 * the superclass.
	 */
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
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * List features are replaced by clearing and then adding everything from newValue, so newValue
	 * must be a Collection for IDs 10, 13 and 18. Clearing a containment list releases its old
	 * children. Single-valued features go through their setters, so containment bookkeeping still
	 * happens.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 10:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection) newValue);
				return;
			case 11:
				setName((String) newValue);
				return;
			case 12:
				setDescription((String) newValue);
				return;
			case 13:
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection) newValue);
				return;
			case 14:
				setSchemaObject((XSDComponent) newValue);
				return;
			case 15:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
				return;
			case 16:
				setChangeHistory((MRHistory) newValue);
				return;
			case 17:
				setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
				return;
			case 18:
				getSchemaRules().clear();
				getSchemaRules().addAll((Collection) newValue);
				return;
			case 19:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
				return;
			case 20:
				setMRCWFSimpleTD((MRCWFSimpleTD) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each feature's default state. Lists are emptied, not discarded. Attributes return
	 * to their null defaults. References are set to null, which for contained objects also
	 * releases the child.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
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
				setSchemaObject((XSDComponent) null);
				return;
			case 15:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
				return;
			case 16:
				setChangeHistory((MRHistory) null);
				return;
			case 17:
				setLogicalModelExtension((MRBaseLogicalModelextension) null);
				return;
			case 18:
				getSchemaRules().clear();
				return;
			case 19:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
				return;
			case 20:
				setMRCWFSimpleTD((MRCWFSimpleTD) null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A list counts as set only if it exists and is non-empty, so calling a getter that merely
	 * created an empty list does not make the feature set. Because both attribute defaults are
	 * null, name and description count as set exactly when they are non-null.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 10:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 11:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 12:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 13:
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 14:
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
	 * Converts this class's feature ID into the matching ID within an inherited interface,
	 * returning -1 when the feature does not belong to that interface. Example: 16 with
	 * MRBaseModelElement gives 6, and 11 with ENamedElement gives ENAMED_ELEMENT__NAME. EObject
	 * and MRCWFBaseRep contribute no features here, so every ID maps to -1 for them.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == EObject.class) {
			switch (derivedFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == EModelElement.class) {
			switch (derivedFeatureID) {
				case 10: return EcorePackage.EMODEL_ELEMENT__EANNOTATIONS;
				default: return -1;
			}
		}
		if (baseClass == ENamedElement.class) {
			switch (derivedFeatureID) {
				case 11: return EcorePackage.ENAMED_ELEMENT__NAME;
				default: return -1;
			}
		}
		if (baseClass == MRBase.class) {
			switch (derivedFeatureID) {
				case 12: return 2;
				case 13: return 3;
				case 14: return 4;
				case 15: return 5;
				default: return -1;
			}
		}
		if (baseClass == MRBaseModelElement.class) {
			switch (derivedFeatureID) {
				case 16: return 6;
				case 17: return 7;
				case 18: return 8;
				case 19: return 9;
				default: return -1;
			}
		}
		if (baseClass == MRCWFBaseRep.class) {
			switch (derivedFeatureID) {
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * The reverse of eBaseStructuralFeatureID, and the two tables must stay in agreement. Example:
	 * base ID 3 in MRBase maps back to 13, the alternate-description list.
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == EObject.class) {
			switch (baseFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == EModelElement.class) {
			switch (baseFeatureID) {
				case EcorePackage.EMODEL_ELEMENT__EANNOTATIONS: return 10;
				default: return -1;
			}
		}
		if (baseClass == ENamedElement.class) {
			switch (baseFeatureID) {
				case EcorePackage.ENAMED_ELEMENT__NAME: return 11;
				default: return -1;
			}
		}
		if (baseClass == MRBase.class) {
			switch (baseFeatureID) {
				case 2: return 12;
				case 3: return 13;
				case 4: return 14;
				case 5: return 15;
				default: return -1;
			}
		}
		if (baseClass == MRBaseModelElement.class) {
			switch (baseFeatureID) {
				case 6: return 16;
				case 7: return 17;
				case 8: return 18;
				case 9: return 19;
				default: return -1;
			}
		}
		if (baseClass == MRCWFBaseRep.class) {
			switch (baseFeatureID) {
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * An unresolved proxy prints only the superclass form. Otherwise name and description are
	 * appended, and a null value appears as the text null, for example "... (name: null,
	 * description: null)".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", description: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}

} //MRCWFSimpleRepImpl
