/*
 * A message tree node that also holds a two-way repeatFor reference to a repeatable tree node,
 * together with the reflective EMF dispatch for its features 0 to 8. setRepeatFor updates both
 * ends: it asks the old target to drop this node and the new target to add it through the target's
 * feature 11, then records the field through basicSetRepeatFor and dispatches the gathered
 * notifications together. eInverseAdd and eInverseRemove are the entry points for the opposite end
 * and change only this side. getRepeatFor resolves a proxy lazily, and the eGet, eSet, eUnset and
 * eIsSet switches send IDs 0 to 8 to typed accessors and other IDs to the dynamic handlers.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.edit.tree.TreeNode;

/**
 * Message tree node that repeats for a repeatable tree node.
 */
public class MessageRepeatForAllTreeNodeImpl extends MessageTreeNodeImpl
		implements MessageRepeatForAllTreeNode {

	/**
	 * The cached value of the '{@link #getRepeatFor() <em>Repeat For</em>}' reference.
	 * @see #getRepeatFor()
	 */
	protected MessageRepeatableTreeNode repeatFor = null;

  public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	protected MessageRepeatForAllTreeNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getMessageRepeatForAllTreeNode();
	}

	// Feature 8 is repeatFor; 11 is its opposite on the repeatable node
	public MessageRepeatableTreeNode getRepeatFor() {
		// On first access a proxy is swapped for the resolved object and cached in the field; a
		// RESOLVE notification fires only if resolution produced a different object.
		if (repeatFor != null && repeatFor.eIsProxy()) {
			MessageRepeatableTreeNode oldRepeatFor = repeatFor;
			repeatFor = (MessageRepeatableTreeNode)EcoreUtil.resolve(repeatFor, this);
			if (repeatFor != oldRepeatFor && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldRepeatFor, repeatFor));
		}
		return repeatFor;
	}

	/**
	 * Returns the field as stored, possibly an unresolved proxy; eGet uses it when resolve is
	 * false.
	 */
	public MessageRepeatableTreeNode basicGetRepeatFor() {
		return repeatFor;
	}

	/**
	 * Changes only this end and queues a SET notification on msgs, creating the chain when msgs is
	 * null; the caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetRepeatFor(MessageRepeatableTreeNode newRepeatFor, NotificationChain msgs) {
		MessageRepeatableTreeNode oldRepeatFor = repeatFor;
		repeatFor = newRepeatFor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldRepeatFor, newRepeatFor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setRepeatFor(MessageRepeatableTreeNode newRepeatFor) {
		// Example: moving from node A to node B calls A's eInverseRemove, then B's eInverseAdd,
		// then records B. Assigning the current value skips both ends and only emits a SET whose
		// old and new values are equal.
		if (newRepeatFor != repeatFor) {
			NotificationChain msgs = null;
			if (repeatFor != null)
				msgs = ((InternalEObject)repeatFor).eInverseRemove(this, 11, MessageRepeatableTreeNode.class, msgs);
			if (newRepeatFor != null)
				msgs = ((InternalEObject)newRepeatFor).eInverseAdd(this, 11, MessageRepeatableTreeNode.class, msgs);
			msgs = basicSetRepeatFor(newRepeatFor, msgs);
			// Dispatching once at the end means listeners never see one end changed without the
			// other.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newRepeatFor, newRepeatFor));
	}

	// Feature IDs: 0 parent, 1 children, 2 data, 3 itemName, 4 representBrokenReference,
	// 5 recursive, 6 associatedWithMessageDefinition, 7 domainParser, 8 repeatFor
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative IDs are modeled features; negative ones mean otherEnd becomes the container
		// through a reference with no modeled opposite.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// Gaining a new parent detaches this node from its current container first, so it
				// is never a child of two parents.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 0, msgs);
			case 1:
				return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
			case 8:
				// A node repeats for at most one repeatable node, so the previous target is asked
				// to drop this node before otherEnd is recorded.
				if (repeatFor != null)
					msgs = ((InternalEObject)repeatFor).eInverseRemove(this, 11, MessageRepeatableTreeNode.class, msgs);
				return basicSetRepeatFor((MessageRepeatableTreeNode)otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		// Only this side is cleared, because the opposite end has already removed its own link.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return eBasicSetContainer(null, 0, msgs);
			case 1:
				return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
			case 8:
				return basicSetRepeatFor(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID() >= 0) {
			switch (eContainerFeatureID()) {
			case 0:
				// remove from the parent's children list
				return eInternalContainer().eInverseRemove(this, 1, TreeNode.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Subtracting from EOPPOSITE_FEATURE_BASE recovers the container's feature ID from its
		// negative encoding.
		return eInternalContainer().eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID(), null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent();
			case 1:
				return getChildren();
			case 2:
				if (resolve) return getData();
				return basicGetData();
			case 3:
				return getItemName();
			case 4:
				return isRepresentBrokenReference() ? Boolean.TRUE : Boolean.FALSE;
			case 5:
				return isRecursive() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return isAssociatedWithMessageDefinition() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return getDomainParser();
			case 8:
				// With resolve false an unresolved proxy is returned as is, without loading its
				// resource.
				if (resolve) return getRepeatFor();
				return basicGetRepeatFor();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setParent((TreeNode)newValue);
				return;
			case 1:
				// Children are replaced wholesale by clearing and then adding newValue, which must
				// be a Collection.
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case 2:
				setData((EObject)newValue);
				return;
			case 3:
				setItemName((String)newValue);
				return;
			case 4:
				// Boolean features need a non-null Boolean, because unboxing a null throws
				// NullPointerException.
				setRepresentBrokenReference(((Boolean)newValue).booleanValue());
				return;
			case 5:
				setRecursive(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setAssociatedWithMessageDefinition(((Boolean)newValue).booleanValue());
				return;
			case 7:
				setDomainParser((String)newValue);
				return;
			case 8:
				setRepeatFor((MessageRepeatableTreeNode)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setParent((TreeNode)null);
				return;
			case 1:
				getChildren().clear();
				return;
			case 2:
				setData((EObject)null);
				return;
			case 3:
				// itemName and domainParser are unsettable, so their unset methods restore the
				// unset state instead of writing a value.
				unsetItemName();
				return;
			case 4:
				setRepresentBrokenReference(false);
				return;
			case 5:
				setRecursive(false);
				return;
			case 6:
				setAssociatedWithMessageDefinition(false);
				return;
			case 7:
				unsetDomainParser();
				return;
			case 8:
				// Unsetting goes through setRepeatFor, so the repeatable node also drops its link
				// to this node.
				setRepeatFor((MessageRepeatableTreeNode)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent() != null;
			case 1:
				return children != null && !children.isEmpty();
			case 2:
				return data != null;
			case 3:
				return isSetItemName();
			case 4:
				// Boolean flags count as set only when true, the value eUnset does not restore.
				return representBrokenReference;
			case 5:
				return recursive;
			case 6:
				return associatedWithMessageDefinition;
			case 7:
				return isSetDomainParser();
			case 8:
				// The raw field is tested, so eIsSet never triggers proxy resolution.
				return repeatFor != null;
		}
		return eDynamicIsSet(eFeature);
	}	
	
}
