/*
 * Implements the abstract application-model node and its one reference, source, to a
 * SourceElement. That reference is the opposite end of the source element's nodes list, so
 * changing either side keeps both consistent. Changes go through NotificationChain objects: the
 * inverse updates on the old and new source are collected first, then the local assignment adds
 * its own notification, and the whole chain is dispatched once. The reflective eGet, eSet, eUnset
 * and eIsSet route the source feature ID to these accessors and pass any other ID to EObjectImpl.
 */
package com.ibm.etools.wdz.uml.appmodel.impl;

import com.ibm.etools.wdz.uml.appmodel.AppNode;
import com.ibm.etools.wdz.uml.appmodel.AppmodelPackage;
import com.ibm.etools.wdz.uml.appmodel.SourceElement;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * A node of the application model, made from a UML source element. The source reference is the
 * other end of SourceElement.nodes: setting one side updates the other.
 */
public abstract class AppNodeImpl extends EObjectImpl implements AppNode {
	/**
	 * The value may be an unresolved proxy; only getSource resolves it.
	 */
	protected SourceElement source = null;

	protected AppNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return AppmodelPackage.Literals.APP_NODE;
	}

	/**
	 * A proxy is resolved on first read and the field is replaced. A RESOLVE notification is sent
	 * only when resolution produced a different object.
	 */
	public SourceElement getSource() {
		if (source != null && source.eIsProxy()) {
			InternalEObject oldSource = (InternalEObject) source;
			source = (SourceElement) eResolveProxy(oldSource);
			if (source != oldSource) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, AppmodelPackage.APP_NODE__SOURCE, oldSource, source));
			}
		}
		return source;
	}

	public SourceElement basicGetSource() {
		return source;
	}

	/**
	 * Assigns the field without touching the opposite end. It either starts a new chain with its
	 * SET notification or appends to the one passed in, and returns the chain for the caller to
	 * dispatch.
	 */
	public NotificationChain basicSetSource(SourceElement newSource, NotificationChain msgs) {
		SourceElement oldSource = source;
		source = newSource;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, AppmodelPackage.APP_NODE__SOURCE, oldSource, newSource);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * When the value changes, this node leaves the old source's nodes list and joins the new
	 * one's, then is assigned locally. Setting the same value still sends a SET notification with
	 * equal old and new values.
	 */
	public void setSource(SourceElement newSource) {
		if (newSource != source) {
			NotificationChain msgs = null;
			if (source != null)
				msgs = ((InternalEObject) source).eInverseRemove(this, AppmodelPackage.SOURCE_ELEMENT__NODES, SourceElement.class, msgs);
			if (newSource != null)
				msgs = ((InternalEObject) newSource).eInverseAdd(this, AppmodelPackage.SOURCE_ELEMENT__NODES, SourceElement.class, msgs);
			msgs = basicSetSource(newSource, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.APP_NODE__SOURCE, newSource, newSource));
	}

	/**
	 * Called when the source element adds this node to its nodes list. Any previous source is
	 * detached first, so the node is never listed under two sources.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case AppmodelPackage.APP_NODE__SOURCE:
			if (source != null)
				msgs = ((InternalEObject) source).eInverseRemove(this, AppmodelPackage.SOURCE_ELEMENT__NODES, SourceElement.class, msgs);
			return basicSetSource((SourceElement) otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * The source element has already removed this node from its list, so only the local field is
	 * cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case AppmodelPackage.APP_NODE__SOURCE:
			return basicSetSource(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * With resolve false, a proxy is returned as stored, without resolution.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case AppmodelPackage.APP_NODE__SOURCE:
			if (resolve)
				return getSource();
			return basicGetSource();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case AppmodelPackage.APP_NODE__SOURCE:
			setSource((SourceElement) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting goes through setSource(null), so the old source's nodes list is also updated.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
		case AppmodelPackage.APP_NODE__SOURCE:
			setSource((SourceElement) null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case AppmodelPackage.APP_NODE__SOURCE:
			return source != null;
		}
		return super.eIsSet(featureID);
	}
}
