/*
 * Models one concrete occurrence of a repeating group in a message tree. The occurrence is linked
 * by a two-way reference, instanceFor, to the repeatable node that owns it. The EMF reflective
 * methods map feature IDs 0 to 8 onto the node's properties. IDs 0 to 7 go to inherited accessors,
 * and 8 is the reference held here. Changing the reference updates feature 10 on the old and new
 * repeatable nodes through eInverseRemove and eInverseAdd, so both ends agree. The notifications
 * are gathered in one chain and dispatched together.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatInstanceTreeNode;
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

public class MessageRepeatInstanceTreeNodeImpl extends MessageTreeNodeImpl implements MessageRepeatInstanceTreeNode {
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * The cached value of the '{@link #getInstanceFor() <em>Instance For</em>}'
     * reference.
     * 
     * @see #getInstanceFor()
     */
    protected MessageRepeatableTreeNode instanceFor = null;

    /**
     * Gets a new, empty node of the same type from the package factory and has the superclass copy
     * this node's data into it.
     */
    public BaseMFTTreeNode shallowClone() {
        MessageRepeatInstanceTreeNode clone = MfmapPackage.eINSTANCE.getMfmapFactory().createMessageRepeatInstanceTreeNode();
        super.setCloneData(this, clone);
        return clone;
    }

    /**
     * @return Returns an Integer telling the user which number instance of the repeating group this represents. (first, second, third ... n)
     */
    public int getInstanceLocation() {
        // Needs instanceFor to be set, or the next line throws a NullPointerException; reading
        // through the getter also resolves a proxy first.
        MessageRepeatableTreeNode abstractRepeating = this.getInstanceFor();
        // Turns the 0-based list index into a 1-based position: at index 2 the result is 3, and a
        // node missing from the owner's list gives -1 + 1 = 0.
        return abstractRepeating.getInstances().indexOf(this) + 1;
    }

	protected MessageRepeatInstanceTreeNodeImpl() {
		super();
	}
	  
	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getMessageRepeatInstanceTreeNode();
	}
	
	public MessageRepeatableTreeNode getInstanceFor() {
		// Replaces a proxy with the resolved object, so later calls skip resolution; a RESOLVE
		// notification for feature 8 fires only when resolution returned a different object.
		if (instanceFor != null && ((EObject)instanceFor).eIsProxy())
		{
			MessageRepeatableTreeNode oldInstanceFor = instanceFor;
			instanceFor = (MessageRepeatableTreeNode)EcoreUtil.resolve(instanceFor, this);
			if (instanceFor != oldInstanceFor)
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldInstanceFor, instanceFor));
			}
		}
		return instanceFor;
	}

	/**
	 * Returns the field without resolving a proxy; eGet uses it when resolve is false.
	 */
	public MessageRepeatableTreeNode basicGetInstanceFor() {
		return instanceFor;
	}

	/**
	 * Sets only this end of the reference and never calls back into the other end. It starts a
	 * notification chain when msgs is null, or else appends to it, and leaves dispatch to the
	 * caller.
	 */
	public NotificationChain basicSetInstanceFor(MessageRepeatableTreeNode newInstanceFor, NotificationChain msgs) {
		MessageRepeatableTreeNode oldInstanceFor = instanceFor;
		instanceFor = newInstanceFor;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldInstanceFor, newInstanceFor);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setInstanceFor(MessageRepeatableTreeNode newInstanceFor) {
		// Assigning the current value again does not relink anything, but a SET notification with
		// equal old and new values is still sent to listeners.
		if (newInstanceFor != instanceFor)
		{
			NotificationChain msgs = null;
			// The old owner drops this node from its feature 10 before the new owner adds it, and
			// both changes join the same chain; the Class argument is loaded once and cached.
			if (instanceFor != null)
				msgs = ((InternalEObject)instanceFor).eInverseRemove(this, 10, messageRepeatableTreeNodeClass == null ? (messageRepeatableTreeNodeClass = classForName("com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode")) : messageRepeatableTreeNodeClass, msgs);
			if (newInstanceFor != null)
				msgs = ((InternalEObject)newInstanceFor).eInverseAdd(this, 10, messageRepeatableTreeNodeClass == null ? (messageRepeatableTreeNodeClass = classForName("com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode")) : messageRepeatableTreeNodeClass, msgs);
			msgs = basicSetInstanceFor(newInstanceFor, msgs);
			// All notifications from both ends and this one go out together only after every
			// change is applied.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newInstanceFor, newInstanceFor));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative ID means this object is being contained through a reference with no declared
		// opposite.
		if (featureID >= 0)
		{
		switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					// The node leaves its current parent before being given the new one, so it is
					// never in two children lists at once.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 8:
					// Reached when a repeatable node adds this instance from its own side: the
					// previous owner is told to drop it, and only the local field is set, with no
					// eInverseAdd back.
					if (instanceFor != null)
						msgs = ((InternalEObject)instanceFor).eInverseRemove(this, 10, messageRepeatableTreeNodeClass == null ? (messageRepeatableTreeNodeClass = classForName("com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode")) : messageRepeatableTreeNodeClass, msgs);
					return basicSetInstanceFor((MessageRepeatableTreeNode)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0)
		{
		// Each case clears only this end; the other side has already removed its link before
		// calling here.
		switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 8:
					return basicSetInstanceFor(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// Container feature 0 is the parent, so the node is taken out of that parent's children
		// list, feature 1 of TreeNode.
		if (eContainerFeatureID() >= 0)
		{
		switch (eContainerFeatureID())
			{
				case 0:
					return eInternalContainer().eInverseRemove(this, 1, treeNodeClass == null ? (treeNodeClass = classForName("org.eclipse.emf.edit.tree.TreeNode")) : treeNodeClass, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a negative container ID, the opposite feature on the container is found by
		// subtracting the ID from EOPPOSITE_FEATURE_BASE.
		return eInternalContainer().eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID(), null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Boolean flags come back boxed; features 2 and 8 honour the resolve flag, and the rest
		// ignore it.
		switch (eDerivedStructuralFeatureID(eFeature))
			{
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
					if (resolve) return getInstanceFor();
					return basicGetInstanceFor();
			}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature))
			{
				case 0:
					setParent((TreeNode)newValue);
					return;
				case 1:
					// Replaces the whole children list, so newValue must be a Collection; each
					// child added is handled by the list's own inverse logic.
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
					// A null newValue for these flag features fails when it is unboxed.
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
					setInstanceFor((MessageRepeatableTreeNode)newValue);
					return;
			}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature))
			{
				case 0:
					// Resets each feature to its default: flags become false, and item name and
					// domain parser use their own unset methods.
					setParent((TreeNode)null);
					return;
				case 1:
					getChildren().clear();
					return;
				case 2:
					setData((EObject)null);
					return;
				case 3:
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
					setInstanceFor((MessageRepeatableTreeNode)null);
					return;
			}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature))
			{
				case 0:
					// A flag counts as set only when it is true, so setting it to false cannot be
					// told apart from never setting it.
					return getParent() != null;
				case 1:
					return children != null && !children.isEmpty();
				case 2:
					return data != null;
				case 3:
					return isSetItemName();
				case 4:
					return representBrokenReference;
				case 5:
					return recursive;
				case 6:
					return associatedWithMessageDefinition;
				case 7:
					return isSetDomainParser();
				case 8:
					return instanceFor != null;
			}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Cached Class objects passed as the baseClass argument in the inverse calls, filled in on
	 * first use.
	 */
	static Class messageRepeatableTreeNodeClass;

	static Class treeNodeClass;

	/**
	 * Loads a class by name, reporting a missing class as a NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// An Error is unchecked, so the inline lazy lookups inside the switch cases can call
			// this without a try block.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
