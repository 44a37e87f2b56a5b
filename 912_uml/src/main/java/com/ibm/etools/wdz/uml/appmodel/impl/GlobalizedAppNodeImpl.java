/*
 * Adds one reference, contentBidiAttributes, to a named node. It holds the bidirectional text
 * attributes of the node's content. Unlike the source reference of the base node, this reference
 * has no opposite end: setting it only assigns the field and notifies listeners. The reflective
 * methods handle this feature's ID and pass every other ID to AppNamedNodeImpl, so inherited
 * features keep working.
 */
package com.ibm.etools.wdz.uml.appmodel.impl;

import com.ibm.etools.wdz.uml.appmodel.AppmodelPackage;
import com.ibm.etools.wdz.uml.appmodel.GlobalizedAppNode;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** A named node whose content (not only its name) carries bidirectional text attributes. */
public abstract class GlobalizedAppNodeImpl extends AppNamedNodeImpl implements GlobalizedAppNode {
	/**
	 * Null means no content attributes are set, which is exactly what eIsSet reports.
	 */
	protected BidiAttributes contentBidiAttributes = null;

	protected GlobalizedAppNodeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return AppmodelPackage.Literals.GLOBALIZED_APP_NODE;
	}

	/**
	 * A proxy is resolved on first read and stored in place of the proxy. A RESOLVE notification
	 * is sent only when resolution yields a different object.
	 */
	public BidiAttributes getContentBidiAttributes() {
		if (contentBidiAttributes != null && contentBidiAttributes.eIsProxy()) {
			InternalEObject old = (InternalEObject) contentBidiAttributes;
			contentBidiAttributes = (BidiAttributes) eResolveProxy(old);
			if (contentBidiAttributes != old) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, AppmodelPackage.GLOBALIZED_APP_NODE__CONTENT_BIDI_ATTRIBUTES, old, contentBidiAttributes));
			}
		}
		return contentBidiAttributes;
	}

	public BidiAttributes basicGetContentBidiAttributes() {
		return contentBidiAttributes;
	}

	/**
	 * No inverse bookkeeping is needed here: the old value is only kept for the SET notification,
	 * which is sent even when old and new are the same object.
	 */
	public void setContentBidiAttributes(BidiAttributes newContentBidiAttributes) {
		BidiAttributes old = contentBidiAttributes;
		contentBidiAttributes = newContentBidiAttributes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.GLOBALIZED_APP_NODE__CONTENT_BIDI_ATTRIBUTES, old, contentBidiAttributes));
	}

	/**
	 * The resolve flag chooses between a proxy-resolving read and the raw field.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case AppmodelPackage.GLOBALIZED_APP_NODE__CONTENT_BIDI_ATTRIBUTES:
			if (resolve)
				return getContentBidiAttributes();
			return basicGetContentBidiAttributes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case AppmodelPackage.GLOBALIZED_APP_NODE__CONTENT_BIDI_ATTRIBUTES:
			setContentBidiAttributes((BidiAttributes) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case AppmodelPackage.GLOBALIZED_APP_NODE__CONTENT_BIDI_ATTRIBUTES:
			// Unsetting is the same as setting null, so listeners get a SET notification.
			setContentBidiAttributes((BidiAttributes) null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case AppmodelPackage.GLOBALIZED_APP_NODE__CONTENT_BIDI_ATTRIBUTES:
			return contentBidiAttributes != null;
		}
		return super.eIsSet(featureID);
	}
}
