/*
 * Holds the settings of one message set as an EMF model object: six plain attributes, three
 * non-containment references, three containment lists and one contained auxiliary-info object, on
 * top of the features it inherits. Each setter stores the new value and, when listeners are
 * attached, sends a notification tagged with the feature's numeric ID. The reflective eGet, eSet,
 * eUnset and eIsSet methods switch on those same IDs and call the typed accessors, so an ID must
 * stay identical in the setter, the switches and the list constructors. References are resolved
 * from proxies when read. Containment of children is kept consistent by
 * setMRMessageSetAuxiliaryInfo and the eInverseAdd and eInverseRemove callbacks, which EMF calls
 * on both parent and child.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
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

public class MRMessageSetImpl extends MRBaseImpl implements MRMessageSet {
	/**
	 * The default value of the '{@link #getMessageTypePrefix() <em>Message Type Prefix</em>}' attribute.
	 * @see #getMessageTypePrefix()
	 */
	protected static final String MESSAGE_TYPE_PREFIX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageTypePrefix() <em>Message Type Prefix</em>}' attribute.
	 * @see #getMessageTypePrefix()
	 */
	protected String messageTypePrefix = MESSAGE_TYPE_PREFIX_EDEFAULT;

	/**
	 * The default value of the '{@link #getParserDomain() <em>Parser Domain</em>}' attribute.
	 * @see #getParserDomain()
	 */
	protected static final String PARSER_DOMAIN_EDEFAULT = "MRM";

	/**
	 * The cached value of the '{@link #getParserDomain() <em>Parser Domain</em>}' attribute.
	 * @see #getParserDomain()
	 */
	protected String parserDomain = PARSER_DOMAIN_EDEFAULT;

	/**
	 * The default value of the '{@link #isNamespacesEnabled() <em>Namespaces Enabled</em>}' attribute.
	 * @see #isNamespacesEnabled()
	 */
	protected static final boolean NAMESPACES_ENABLED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isNamespacesEnabled() <em>Namespaces Enabled</em>}' attribute.
	 * @see #isNamespacesEnabled()
	 */
	protected boolean namespacesEnabled = NAMESPACES_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #isLengthFacetAsMaxLength() <em>Length Facet As Max Length</em>}' attribute.
	 * @see #isLengthFacetAsMaxLength()
	 */
	protected static final boolean LENGTH_FACET_AS_MAX_LENGTH_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isLengthFacetAsMaxLength() <em>Length Facet As Max Length</em>}' attribute.
	 * @see #isLengthFacetAsMaxLength()
	 */
	protected boolean lengthFacetAsMaxLength = LENGTH_FACET_AS_MAX_LENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getMsetVersionNo() <em>Mset Version No</em>}' attribute.
	 * @see #getMsetVersionNo()
	 */
	protected static final String MSET_VERSION_NO_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMsetVersionNo() <em>Mset Version No</em>}' attribute.
	 * @see #getMsetVersionNo()
	 */
	protected String msetVersionNo = MSET_VERSION_NO_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessageSetAlias() <em>Message Set Alias</em>}' attribute.
	 * @see #getMessageSetAlias()
	 */
	protected static final String MESSAGE_SET_ALIAS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageSetAlias() <em>Message Set Alias</em>}' attribute.
	 * @see #getMessageSetAlias()
	 */
	protected String messageSetAlias = MESSAGE_SET_ALIAS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDefaultRep() <em>Default Rep</em>}' reference.
	 * @see #getDefaultRep()
	 */
	protected MRMessageSetRep defaultRep = null;

	/**
	 * The cached value of the '{@link #getMRMessageSetRep() <em>MR Message Set Rep</em>}' containment reference list.
	 * @see #getMRMessageSetRep()
	 */
	protected EList mrMessageSetRep = null;

	/**
	 * The cached value of the '{@link #getMRMessageCategory() <em>MR Message Category</em>}' containment reference list.
	 * @see #getMRMessageCategory()
	 */
	protected EList mrMessageCategory = null;

	/**
	 * The cached value of the '{@link #getMRMessageSetID() <em>MR Message Set ID</em>}' containment reference list.
	 * @see #getMRMessageSetID()
	 */
	protected EList mrMessageSetID = null;

	/**
	 * The cached value of the '{@link #getMRMessageSetAuxiliaryInfo() <em>MR Message Set Auxiliary Info</em>}' containment reference.
	 * @see #getMRMessageSetAuxiliaryInfo()
	 */
	protected MRMessageSetAuxiliaryInfo mrMessageSetAuxiliaryInfo = null;

	/**
	 * The cached value of the '{@link #getCurrentMessageSetId() <em>Current Message Set Id</em>}' reference.
	 * @see #getCurrentMessageSetId()
	 */
	protected MRMessageSetID currentMessageSetId = null;

	/**
	 * The cached value of the '{@link #getBaseMessageSetId() <em>Base Message Set Id</em>}' reference.
	 * @see #getBaseMessageSetId()
	 */
	protected MRMessageSetID baseMessageSetId = null;

	/**
	 * Protected, so instances come from the model's factory; every attribute starts at its
	 * EDEFAULT and every list and reference starts null.
	 */
	protected MRMessageSetImpl() {
		super();
	}

	/**
	 * eDerivedStructuralFeatureID uses this metaclass to turn a feature into the number that every
	 * switch below relies on.
	 */
	protected EClass eStaticClass() {
		return MSGCoreModelPackage.eINSTANCE.getMRMessageSet();
	}

	public String getMessageTypePrefix() {
		return messageTypePrefix;
	}

	/**
	 * The value is stored even when it equals the old one, and the notification still fires;
	 * feature ID 6 must match case 6 in eGet, eSet, eUnset and eIsSet.
	 */
	public void setMessageTypePrefix(String newMessageTypePrefix) {
		String oldMessageTypePrefix = messageTypePrefix;
		messageTypePrefix = newMessageTypePrefix;
		// Skipping notification when no adapters are attached avoids building an ENotificationImpl
		// on every write.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldMessageTypePrefix, messageTypePrefix));
	}

	public String getParserDomain() {
		return parserDomain;
	}

	/**
	 * Null is accepted here; because the default is "MRM" and not null, eIsSet then reports the
	 * attribute as set.
	 */
	public void setParserDomain(String newParserDomain) {
		String oldParserDomain = parserDomain;
		parserDomain = newParserDomain;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldParserDomain, parserDomain));
	}

	public boolean isNamespacesEnabled() {
		return namespacesEnabled;
	}

	/**
	 * The boolean overload of ENotificationImpl records the old and new primitive values under
	 * feature ID 8.
	 */
	public void setNamespacesEnabled(boolean newNamespacesEnabled) {
		boolean oldNamespacesEnabled = namespacesEnabled;
		namespacesEnabled = newNamespacesEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldNamespacesEnabled, namespacesEnabled));
	}

	public boolean isLengthFacetAsMaxLength() {
		return lengthFacetAsMaxLength;
	}

	public void setLengthFacetAsMaxLength(boolean newLengthFacetAsMaxLength) {
		boolean oldLengthFacetAsMaxLength = lengthFacetAsMaxLength;
		lengthFacetAsMaxLength = newLengthFacetAsMaxLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldLengthFacetAsMaxLength, lengthFacetAsMaxLength));
	}

	public String getMsetVersionNo() {
		return msetVersionNo;
	}

	/**
	 * Feature ID 10; a null value is the default, so setting null makes eIsSet report the
	 * attribute as unset.
	 */
	public void setMsetVersionNo(String newMsetVersionNo) {
		String oldMsetVersionNo = msetVersionNo;
		msetVersionNo = newMsetVersionNo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMsetVersionNo, msetVersionNo));
	}

	public String getMessageSetAlias() {
		return messageSetAlias;
	}

	/**
	 * Feature ID 11, with the same null-default rule as the version number.
	 */
	public void setMessageSetAlias(String newMessageSetAlias) {
		String oldMessageSetAlias = messageSetAlias;
		messageSetAlias = newMessageSetAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldMessageSetAlias, messageSetAlias));
	}

	/**
	 * Reading resolves a proxy lazily: the cached proxy is replaced by the loaded object, so later
	 * reads skip resolution.
	 */
	public MRMessageSetRep getDefaultRep() {
		if (defaultRep != null && defaultRep.eIsProxy()) {
			MRMessageSetRep oldDefaultRep = defaultRep;
			defaultRep = (MRMessageSetRep)eResolveProxy((InternalEObject)defaultRep);
			// eResolveProxy returns the proxy itself when it cannot be resolved, so RESOLVE
			// (feature 12) is sent only when a real object replaced the proxy.
			if (defaultRep != oldDefaultRep) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 12, oldDefaultRep, defaultRep));
			}
		}
		return defaultRep;
	}

	/**
	 * Returns the cached value without resolving, so it may be a proxy; eGet uses it when resolve
	 * is false.
	 */
	public MRMessageSetRep basicGetDefaultRep() {
		return defaultRep;
	}

	/**
	 * A plain reference with no opposite, so no inverse bookkeeping is done on the old or new
	 * value.
	 */
	public void setDefaultRep(MRMessageSetRep newDefaultRep) {
		MRMessageSetRep oldDefaultRep = defaultRep;
		defaultRep = newDefaultRep;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldDefaultRep, defaultRep));
	}

	/**
	 * Created on first access and then reused; as a containment list with ID 13, adding an element
	 * makes this object its container, and the child calls back eInverseRemove case 13 when it
	 * leaves.
	 */
	public EList getMRMessageSetRep() {
		if (mrMessageSetRep == null) {
			mrMessageSetRep = new EObjectContainmentEList(MRMessageSetRep.class, this, 13);
		}
		return mrMessageSetRep;
	}

	/**
	 * Any read of feature 14 through eGet reaches this method and throws as well.
	 */
	public EList getMRMsgCollection() {
		// This reference list is not supported.
		throw new UnsupportedOperationException();
	}

	/**
	 * Lazily created containment list with ID 15, matching case 15 in eInverseRemove.
	 */
	public EList getMRMessageCategory() {
		if (mrMessageCategory == null) {
			mrMessageCategory = new EObjectContainmentEList(MRMessageCategory.class, this, 15);
		}
		return mrMessageCategory;
	}

	/**
	 * Lazily created containment list with ID 16, matching case 16 in eInverseRemove.
	 */
	public EList getMRMessageSetID() {
		if (mrMessageSetID == null) {
			mrMessageSetID = new EObjectContainmentEList(MRMessageSetID.class, this, 16);
		}
		return mrMessageSetID;
	}

	/**
	 * No proxy resolution here, unlike the non-containment references.
	 */
	public MRMessageSetAuxiliaryInfo getMRMessageSetAuxiliaryInfo() {
		return mrMessageSetAuxiliaryInfo;
	}

	/**
	 * Only swaps the field and queues a SET notification; it does not change either child's
	 * container, which is the caller's job.
	 */
	public NotificationChain basicSetMRMessageSetAuxiliaryInfo(MRMessageSetAuxiliaryInfo newMRMessageSetAuxiliaryInfo, NotificationChain msgs) {
		MRMessageSetAuxiliaryInfo oldMRMessageSetAuxiliaryInfo = mrMessageSetAuxiliaryInfo;
		mrMessageSetAuxiliaryInfo = newMRMessageSetAuxiliaryInfo;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 17, oldMRMessageSetAuxiliaryInfo, newMRMessageSetAuxiliaryInfo);
			// With no chain yet, the notification itself becomes the chain, since
			// ENotificationImpl is a NotificationChain.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The order matters: detach the old child, attach the new one, swap the field, then dispatch
	 * all queued notifications at once.
	 */
	public void setMRMessageSetAuxiliaryInfo(MRMessageSetAuxiliaryInfo newMRMessageSetAuxiliaryInfo) {
		if (newMRMessageSetAuxiliaryInfo != mrMessageSetAuxiliaryInfo) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE - 17 tells the child it is contained through feature 17,
			// which has no opposite reference; the child runs its negative-ID branch of
			// eInverseRemove and clears its container.
			if (mrMessageSetAuxiliaryInfo != null)
				msgs = ((InternalEObject)mrMessageSetAuxiliaryInfo).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 17, null, msgs);
			// Attaching the new child through its eInverseAdd first removes it from any previous
			// container, as in the negative-ID branch of eInverseAdd below.
			if (newMRMessageSetAuxiliaryInfo != null)
				msgs = ((InternalEObject)newMRMessageSetAuxiliaryInfo).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 17, null, msgs);
			msgs = basicSetMRMessageSetAuxiliaryInfo(newMRMessageSetAuxiliaryInfo, msgs);
			// The chain stays null when nothing queued a notification, for example when no
			// listener is attached.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, newMRMessageSetAuxiliaryInfo, newMRMessageSetAuxiliaryInfo));
	}

	/**
	 * Same lazy proxy resolution as getDefaultRep, reporting RESOLVE under feature 18.
	 */
	public MRMessageSetID getCurrentMessageSetId() {
		if (currentMessageSetId != null && currentMessageSetId.eIsProxy()) {
			MRMessageSetID oldCurrentMessageSetId = currentMessageSetId;
			currentMessageSetId = (MRMessageSetID)eResolveProxy((InternalEObject)currentMessageSetId);
			if (currentMessageSetId != oldCurrentMessageSetId) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 18, oldCurrentMessageSetId, currentMessageSetId));
			}
		}
		return currentMessageSetId;
	}

	public MRMessageSetID basicGetCurrentMessageSetId() {
		return currentMessageSetId;
	}

	/**
	 * Plain reference with feature ID 18; the old value is not detached.
	 */
	public void setCurrentMessageSetId(MRMessageSetID newCurrentMessageSetId) {
		MRMessageSetID oldCurrentMessageSetId = currentMessageSetId;
		currentMessageSetId = newCurrentMessageSetId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldCurrentMessageSetId, currentMessageSetId));
	}

	/**
	 * Same lazy proxy resolution, reporting RESOLVE under feature 19.
	 */
	public MRMessageSetID getBaseMessageSetId() {
		if (baseMessageSetId != null && baseMessageSetId.eIsProxy()) {
			MRMessageSetID oldBaseMessageSetId = baseMessageSetId;
			baseMessageSetId = (MRMessageSetID)eResolveProxy((InternalEObject)baseMessageSetId);
			if (baseMessageSetId != oldBaseMessageSetId) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 19, oldBaseMessageSetId, baseMessageSetId));
			}
		}
		return baseMessageSetId;
	}

	public MRMessageSetID basicGetBaseMessageSetId() {
		return baseMessageSetId;
	}

	/**
	 * Plain reference with feature ID 19; the old value is not detached.
	 */
	public void setBaseMessageSetId(MRMessageSetID newBaseMessageSetId) {
		MRMessageSetID oldBaseMessageSetId = baseMessageSetId;
		baseMessageSetId = newBaseMessageSetId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldBaseMessageSetId, baseMessageSetId));
	}

	/**
	 * Only annotations (feature 0) are handled as a two-way list here; other non-negative IDs go
	 * to the dynamic handler.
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
		// A negative ID means otherEnd is becoming this object's container, so it is first removed
		// from any current one; without this step it would stay listed in two parents.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Called when a child leaves a containment feature of this object; each case removes the child
	 * without calling back into it, since the child already started the removal.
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
				case 13:
					return ((InternalEList)getMRMessageSetRep()).basicRemove(otherEnd, msgs);
				case 15:
					return ((InternalEList)getMRMessageCategory()).basicRemove(otherEnd, msgs);
				case 16:
					return ((InternalEList)getMRMessageSetID()).basicRemove(otherEnd, msgs);
				case 17:
					return basicSetMRMessageSetAuxiliaryInfo(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means this object's container is removing it, so the container link is
		// cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	// Feature IDs 0-5 are inherited from MRBase, 6-19 belong to MRMessageSet.
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The case numbers are the IDs that the setters pass to ENotificationImpl and that the
		// lists are created with.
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
				// With resolve false the cached reference is returned as is, which may be an
				// unresolved proxy.
				if (resolve) return getSchemaObject();
				return basicGetSchemaObject();
			case 5:
				return getMRBaseAuxiliaryInfo();
			case 6:
				return getMessageTypePrefix();
			case 7:
				return getParserDomain();
			case 8:
				// Primitive flags are boxed into the shared Boolean constants because eGet returns
				// Object.
				return isNamespacesEnabled() ? Boolean.TRUE : Boolean.FALSE;
			case 9:
				return isLengthFacetAsMaxLength() ? Boolean.TRUE : Boolean.FALSE;
			case 10:
				return getMsetVersionNo();
			case 11:
				return getMessageSetAlias();
			case 12:
				if (resolve) return getDefaultRep();
				return basicGetDefaultRep();
			case 13:
				return getMRMessageSetRep();
			case 14:
				return getMRMsgCollection();
			case 15:
				return getMRMessageCategory();
			case 16:
				return getMRMessageSetID();
			case 17:
				return getMRMessageSetAuxiliaryInfo();
			case 18:
				if (resolve) return getCurrentMessageSetId();
				return basicGetCurrentMessageSetId();
			case 19:
				if (resolve) return getBaseMessageSetId();
				return basicGetBaseMessageSetId();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// newValue is cast to the feature's type; a value of the wrong type throws
		// ClassCastException before anything changes.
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
				setSchemaObject((org.eclipse.xsd.XSDComponent)newValue);
				return;
			case 5:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
				return;
			case 6:
				setMessageTypePrefix((String)newValue);
				return;
			case 7:
				setParserDomain((String)newValue);
				return;
			case 8:
				// newValue must be a non-null Boolean, since it is unboxed straight away.
				setNamespacesEnabled(((Boolean)newValue).booleanValue());
				return;
			case 9:
				setLengthFacetAsMaxLength(((Boolean)newValue).booleanValue());
				return;
			case 10:
				setMsetVersionNo((String)newValue);
				return;
			case 11:
				setMessageSetAlias((String)newValue);
				return;
			case 12:
				setDefaultRep((MRMessageSetRep)newValue);
				return;
			case 13:
				// A list feature is replaced, not merged: clear removes every current child and
				// addAll then adds the given ones as new children of this object.
				getMRMessageSetRep().clear();
				getMRMessageSetRep().addAll((Collection)newValue);
				return;
			case 15:
				getMRMessageCategory().clear();
				getMRMessageCategory().addAll((Collection)newValue);
				return;
			case 16:
				getMRMessageSetID().clear();
				getMRMessageSetID().addAll((Collection)newValue);
				return;
			case 17:
				setMRMessageSetAuxiliaryInfo((MRMessageSetAuxiliaryInfo)newValue);
				return;
			case 18:
				setCurrentMessageSetId((MRMessageSetID)newValue);
				return;
			case 19:
				setBaseMessageSetId((MRMessageSetID)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		// Returns each feature to its default by going through the normal setters, so listeners
		// see the change as a SET.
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
				setSchemaObject((org.eclipse.xsd.XSDComponent)null);
				return;
			case 5:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
				return;
			case 6:
				setMessageTypePrefix(MESSAGE_TYPE_PREFIX_EDEFAULT);
				return;
			case 7:
				// Unsetting restores "MRM", not null.
				setParserDomain(PARSER_DOMAIN_EDEFAULT);
				return;
			case 8:
				// Both flags default to true, so unsetting them sets them to true.
				setNamespacesEnabled(NAMESPACES_ENABLED_EDEFAULT);
				return;
			case 9:
				setLengthFacetAsMaxLength(LENGTH_FACET_AS_MAX_LENGTH_EDEFAULT);
				return;
			case 10:
				setMsetVersionNo(MSET_VERSION_NO_EDEFAULT);
				return;
			case 11:
				setMessageSetAlias(MESSAGE_SET_ALIAS_EDEFAULT);
				return;
			case 12:
				setDefaultRep((MRMessageSetRep)null);
				return;
			case 13:
				getMRMessageSetRep().clear();
				return;
			case 15:
				getMRMessageCategory().clear();
				return;
			case 16:
				getMRMessageSetID().clear();
				return;
			case 17:
				setMRMessageSetAuxiliaryInfo((MRMessageSetAuxiliaryInfo)null);
				return;
			case 18:
				setCurrentMessageSetId((MRMessageSetID)null);
				return;
			case 19:
				setBaseMessageSetId((MRMessageSetID)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set only when it differs from its default, which is what EMF uses to
		// decide whether to save it.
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
				return MESSAGE_TYPE_PREFIX_EDEFAULT == null ? messageTypePrefix != null : !MESSAGE_TYPE_PREFIX_EDEFAULT.equals(messageTypePrefix);
			case 7:
				// For example, parserDomain = "MRM" gives false and parserDomain = null gives
				// true, because !"MRM".equals(null) is true.
				return PARSER_DOMAIN_EDEFAULT == null ? parserDomain != null : !PARSER_DOMAIN_EDEFAULT.equals(parserDomain);
			case 8:
				return namespacesEnabled != NAMESPACES_ENABLED_EDEFAULT;
			case 9:
				return lengthFacetAsMaxLength != LENGTH_FACET_AS_MAX_LENGTH_EDEFAULT;
			case 10:
				return MSET_VERSION_NO_EDEFAULT == null ? msetVersionNo != null : !MSET_VERSION_NO_EDEFAULT.equals(msetVersionNo);
			case 11:
				return MESSAGE_SET_ALIAS_EDEFAULT == null ? messageSetAlias != null : !MESSAGE_SET_ALIAS_EDEFAULT.equals(messageSetAlias);
			case 12:
				return defaultRep != null;
			case 13:
				// Reads the field, not the getter, so checking an untouched list does not create
				// it.
				return mrMessageSetRep != null && !mrMessageSetRep.isEmpty();
			case 14:
				return !getMRMsgCollection().isEmpty();
			case 15:
				return mrMessageCategory != null && !mrMessageCategory.isEmpty();
			case 16:
				return mrMessageSetID != null && !mrMessageSetID.isEmpty();
			case 17:
				return mrMessageSetAuxiliaryInfo != null;
			case 18:
				return currentMessageSetId != null;
			case 19:
				return baseMessageSetId != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only its base text; otherwise the six attributes are appended, and no
		// references or lists.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (messageTypePrefix: ");
		result.append(messageTypePrefix);
		result.append(", parserDomain: ");
		result.append(parserDomain);
		result.append(", namespacesEnabled: ");
		result.append(namespacesEnabled);
		result.append(", lengthFacetAsMaxLength: ");
		result.append(lengthFacetAsMaxLength);
		result.append(", msetVersionNo: ");
		result.append(msetVersionNo);
		result.append(", messageSetAlias: ");
		result.append(messageSetAlias);
		result.append(')');
		return result.toString();
	}

} //MRMessageSetImpl
