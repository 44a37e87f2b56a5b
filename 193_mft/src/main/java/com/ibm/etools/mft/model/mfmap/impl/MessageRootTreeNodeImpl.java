/*
 * EMF model object for the root node of a message tree, adding a string type attribute and an
 * MRMessage reference to the tree-node features it inherits. The reflective eGet, eSet, eUnset and
 * eIsSet methods switch on feature IDs from MfmapPackage to the typed accessors and pass unknown
 * IDs to the dynamic handlers. The link to a parent TreeNode is kept two-way by eInverseAdd,
 * eInverseRemove and eBasicRemoveFromContainer, which pair the PARENT feature with the parent's
 * children list. The message reference is resolved lazily on read, and modifyNamespacePrefix
 * rewrites the type string through MappingUtil.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.MappingUtil;
import com.ibm.etools.mft.model.mfmap.MessageRootTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.msg.coremodel.MRMessage;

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
import org.eclipse.emf.edit.tree.TreePackage;

/**
 * An implementation of the model object '<em><b>Message Root Tree Node</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.MessageRootTreeNodeImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.MessageRootTreeNodeImpl#getMrMessage <em>Mr Message</em>}</li>
 * </ul>
 * </p>
 */
public class MessageRootTreeNodeImpl extends MessageTreeNodeImpl implements MessageRootTreeNode {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft";

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected String type = TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMrMessage() <em>Mr Message</em>}' reference.
	 * @see #getMrMessage()
	 */
	protected MRMessage mrMessage = null;

	/**
	 * Protected, so only subclasses or code in this package can create instances.
	 */
	protected MessageRootTreeNodeImpl() {
		super();
	}

	/**
	 * The feature-ID constants used in the switches below are relative to the metaclass returned
	 * here.
	 */
	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getMessageRootTreeNode();
	}

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see #setType(String)
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mft.model.mfmap.MessageRootTreeNode#getType <em>Type</em>}' attribute.
	 * @param newType the new value of the '<em>Type</em>' attribute.
	 * @see #getType()
	 */
	public void setType(String newType) {
		// Unlike the parser-domain style attributes, type keeps no separate set flag, so being set
		// means differing from the null default; a SET notification fires even when the new value
		// equals the old.
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MfmapPackage.MESSAGE_ROOT_TREE_NODE__TYPE, oldType, type));
	}

	/**
	 * Returns the value of the '<em><b>Mr Message</b></em>' reference.
	 * @return the value of the '<em>Mr Message</em>' reference.
	 * @see #setMrMessage(MRMessage)
	 */
	public MRMessage getMrMessage() {
		// A proxy is replaced by the object EcoreUtil.resolve finds through this object's resource
		// set; if it cannot be resolved the proxy itself comes back, and the RESOLVE notification
		// fires only when the stored object actually changed.
		if (mrMessage != null && mrMessage.eIsProxy()) {
			MRMessage oldMrMessage = mrMessage;
			mrMessage = (MRMessage)EcoreUtil.resolve(mrMessage, this);
			if (mrMessage != oldMrMessage) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, MfmapPackage.MESSAGE_ROOT_TREE_NODE__MR_MESSAGE, oldMrMessage, mrMessage));
			}
		}
		return mrMessage;
	}

	/**
	 * Returns the raw field, which may still be an unresolved proxy; eGet uses this when its
	 * resolve argument is false.
	 */
	public MRMessage basicGetMrMessage() {
		return mrMessage;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mft.model.mfmap.MessageRootTreeNode#getMrMessage <em>Mr Message</em>}' reference.
	 * @param newMrMessage the new value of the '<em>Mr Message</em>' reference.
	 * @see #getMrMessage()
	 */
	public void setMrMessage(MRMessage newMrMessage) {
		// The reference has no opposite here, so only this side changes and no inverse add or
		// remove is triggered.
		MRMessage oldMrMessage = mrMessage;
		mrMessage = newMrMessage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MfmapPackage.MESSAGE_ROOT_TREE_NODE__MR_MESSAGE, oldMrMessage, mrMessage));
	}

	/**
	 * Called by the other end of a two-way reference after it has added this object. The parent
	 * link first detaches this node from any current container, so a node never sits in two
	 * children lists, then records the new container in the same notification chain.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case MfmapPackage.MESSAGE_ROOT_TREE_NODE__PARENT:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, MfmapPackage.MESSAGE_ROOT_TREE_NODE__PARENT, msgs);
				case MfmapPackage.MESSAGE_ROOT_TREE_NODE__CHILDREN:
					// basicAdd adds without calling back into the inverse, which stops the two
					// sides from updating each other endlessly.
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means containment through a feature of the container that has no opposite
		// here; the old container must still be left first.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirror of eInverseAdd: clearing the container for the parent link, or removing the other end
	 * from the children list without a callback.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case MfmapPackage.MESSAGE_ROOT_TREE_NODE__PARENT:
					return eBasicSetContainer(null, MfmapPackage.MESSAGE_ROOT_TREE_NODE__PARENT, msgs);
				case MfmapPackage.MESSAGE_ROOT_TREE_NODE__CHILDREN:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Detaches this node by asking the container to remove it from its TreeNode children list, the
	 * opposite of the PARENT feature.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID() >= 0) {
			switch (eContainerFeatureID()) {
				case MfmapPackage.MESSAGE_ROOT_TREE_NODE__PARENT:
					return eInternalContainer().eInverseRemove(this, TreePackage.TREE_NODE__CHILDREN, TreeNode.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For a non-negative ID the switch above always returns, so only negative IDs get here;
		// subtracting from EOPPOSITE_FEATURE_BASE recovers the container's own feature ID, for
		// example -1 minus -3 gives 2.
		return eInternalContainer().eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID(), null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__PARENT:
				return getParent();
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__CHILDREN:
				return getChildren();
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__DATA:
				// Only reference features honor the resolve flag; with it false the raw, possibly
				// proxied value is returned.
				if (resolve) return getData();
				return basicGetData();
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__ITEM_NAME:
				return getItemName();
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__REPRESENT_BROKEN_REFERENCE:
				// Boolean attributes are boxed because eGet returns Object.
				return isRepresentBrokenReference() ? Boolean.TRUE : Boolean.FALSE;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__RECURSIVE:
				return isRecursive() ? Boolean.TRUE : Boolean.FALSE;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__ASSOCIATED_WITH_MESSAGE_DEFINITION:
				return isAssociatedWithMessageDefinition() ? Boolean.TRUE : Boolean.FALSE;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__DOMAIN_PARSER:
				return getDomainParser();
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__TYPE:
				return getType();
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__MR_MESSAGE:
				if (resolve) return getMrMessage();
				return basicGetMrMessage();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__PARENT:
				setParent((TreeNode)newValue);
				return;
			// Children are replaced by clear then addAll so each removed and added child goes
			// through the list's inverse handling and its parent link stays consistent.
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__CHILDREN:
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__DATA:
				setData((EObject)newValue);
				return;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__ITEM_NAME:
				setItemName((String)newValue);
				return;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__REPRESENT_BROKEN_REFERENCE:
				// Unboxing means a null value for a boolean feature throws a NullPointerException,
				// and a wrong type throws a ClassCastException.
				setRepresentBrokenReference(((Boolean)newValue).booleanValue());
				return;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__RECURSIVE:
				setRecursive(((Boolean)newValue).booleanValue());
				return;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__ASSOCIATED_WITH_MESSAGE_DEFINITION:
				setAssociatedWithMessageDefinition(((Boolean)newValue).booleanValue());
				return;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__DOMAIN_PARSER:
				setDomainParser((String)newValue);
				return;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__TYPE:
				setType((String)newValue);
				return;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__MR_MESSAGE:
				setMrMessage((MRMessage)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__PARENT:
				setParent((TreeNode)null);
				return;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__CHILDREN:
				getChildren().clear();
				return;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__DATA:
				setData((EObject)null);
				return;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__ITEM_NAME:
				// Features that track a set flag use their unset method; the rest are reset to
				// their default value through the ordinary setter, which still notifies.
				unsetItemName();
				return;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__REPRESENT_BROKEN_REFERENCE:
				setRepresentBrokenReference(REPRESENT_BROKEN_REFERENCE_EDEFAULT);
				return;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__RECURSIVE:
				setRecursive(RECURSIVE_EDEFAULT);
				return;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__ASSOCIATED_WITH_MESSAGE_DEFINITION:
				setAssociatedWithMessageDefinition(ASSOCIATED_WITH_MESSAGE_DEFINITION_EDEFAULT);
				return;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__DOMAIN_PARSER:
				unsetDomainParser();
				return;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__MR_MESSAGE:
				setMrMessage((MRMessage)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__PARENT:
				return getParent() != null;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__CHILDREN:
				return children != null && !children.isEmpty();
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__DATA:
				return data != null;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__ITEM_NAME:
				return isSetItemName();
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__REPRESENT_BROKEN_REFERENCE:
				return representBrokenReference != REPRESENT_BROKEN_REFERENCE_EDEFAULT;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__RECURSIVE:
				return recursive != RECURSIVE_EDEFAULT;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__ASSOCIATED_WITH_MESSAGE_DEFINITION:
				return associatedWithMessageDefinition != ASSOCIATED_WITH_MESSAGE_DEFINITION_EDEFAULT;
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__DOMAIN_PARSER:
				return isSetDomainParser();
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__TYPE:
				// With a null default this reduces to type != null, so an empty string counts as
				// set while null does not.
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case MfmapPackage.MESSAGE_ROOT_TREE_NODE__MR_MESSAGE:
				return mrMessage != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Replaces the namespace prefix in the type; returns true if the type changed.
	 */
	public boolean modifyNamespacePrefix(String namespacePrefix, String replacerString) {
		// The rewrite only happens when the inherited item name is set; otherwise the method
		// returns false without touching the type.
		if(isSetItemName()){
			String oldType = getType();
			String newType = MappingUtil.modifyNamespacePrefix(oldType, namespacePrefix, replacerString);
			// Comparing first means setType, and its notification, runs only when MappingUtil
			// actually produced a different string.
			if(!oldType.equals(newType)){
				this.setType(newType);
				return true;
			}
		}
		return false;
	}

	public String toString() {
		// A proxy prints only the inherited form, since its attribute values are not meaningful
		// until resolved.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		// A null type is appended as the text null.
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //MessageRootTreeNodeImpl
