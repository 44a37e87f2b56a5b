/*
 * Abstract base that gives each terminal a non-contained reference, feature 0, to a Node. The node
 * is resolved lazily from a proxy on read and is reachable through the reflective EMF accessors.
 * Setting it changes only this side and notifies listeners.
 */
package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.Terminal;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public abstract class TerminalImpl extends EObjectImpl implements Terminal {
	protected Node terminalNode = null;

	protected TerminalImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EflowPackage.eINSTANCE.getTerminal();
	}

	/**
	 * Resolves a proxy on read and stores the result back, so later reads skip resolution. RESOLVE
	 * is sent only when resolution yields a different object.
	 */
	public Node getTerminalNode() {
		if (terminalNode != null && terminalNode.eIsProxy()) {
			Node oldTerminalNode = terminalNode;
			terminalNode = (Node) eResolveProxy((InternalEObject) terminalNode);
			if (terminalNode != oldTerminalNode) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 0, oldTerminalNode, terminalNode));
			}
		}
		return terminalNode;
	}

	public Node basicGetTerminalNode() {
		return terminalNode;
	}

	/**
	 * No inverse update is made on the node, so only this side of the link changes.
	 */
	public void setTerminalNode(Node newTerminalNode) {
		Node oldTerminalNode = terminalNode;
		terminalNode = newTerminalNode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTerminalNode, terminalNode));
	}

	/**
	 * With resolve false, a proxy comes back unresolved through basicGetTerminalNode.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				if (resolve)
					return getTerminalNode();
				return basicGetTerminalNode();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setTerminalNode((Node) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setTerminalNode((Node) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Tests the raw field, so an unresolved proxy counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return terminalNode != null;
		}
		return eDynamicIsSet(eFeature);
	}

}
