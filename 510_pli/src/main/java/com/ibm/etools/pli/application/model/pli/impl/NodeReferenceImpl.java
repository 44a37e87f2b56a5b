/*
 * Holds a single non-containment link to another PLINode under feature ID 7, on top of the state
 * inherited from StructureNodeImpl. The target may be a proxy. getNode replaces it with the
 * resolved object on read and reports the swap, while basicGetNode and eGet with resolve set to
 * false return whatever is stored.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class NodeReferenceImpl extends StructureNodeImpl implements NodeReference {
	public static final String copyright =
	"  Licensed Materials - Property of Sample Vendor.  \u00a9 Copyright Sample Vendor 2014. All rights reserved." +
	"  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	protected PLINode node;

	protected NodeReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.NODE_REFERENCE;
	}

	public PLINode getNode() {
		// A proxy is resolved lazily on each read. If eResolveProxy returns a different object,
		// the field keeps that object and a RESOLVE event reports the old and new values. If
		// resolution fails, the same proxy stays in the field and no event fires.
		if (node != null && node.eIsProxy()) {
			InternalEObject oldNode = (InternalEObject)node;
			node = (PLINode)eResolveProxy(oldNode);
			if (node != oldNode) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldNode, node));
			}
		}
		return node;
	}

	public PLINode basicGetNode() {
		return node;
	}

	/**
	 * This is a plain reference with no inverse add or remove, so the target's container is left
	 * untouched. A SET event fires even when the same node is set again.
	 */
	public void setNode(PLINode newNode) {
		PLINode oldNode = node;
		node = newNode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldNode, node));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				if (resolve) return getNode();
				return basicGetNode();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setNode((PLINode)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				setNode((PLINode)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				return node != null;
		}
		return super.eIsSet(featureID);
	}

} //NodeReferenceImpl
