/*
 * Models an EMF object with a string id, one contained MIME type child and a lazily created list
 * of contained portlet mode children. Changes to the single child go through setMimeType, which
 * detaches the old child and attaches the new one through the inverse calls. It then swaps the
 * field in basicSetMimeType and dispatches the queued notifications together. Children being
 * detached call back into eInverseRemove, which clears the matching feature without calling back
 * again. The reflective switches map package feature IDs onto these same accessors.
 */
package com.ibm.etools.portal.model.app10.impl;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.MimeTypeType;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portal.model.app10.SupportsType;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object SupportsType.
 */
public class SupportsTypeImpl extends EObjectImpl implements SupportsType {
	protected SupportsTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JSRPortletPackage.eINSTANCE.getSupportsType();
	}

	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortletPackage.SUPPORTS_TYPE__ID, oldId, id));
	}

	protected MimeTypeType mimeType;

	public MimeTypeType getMimeType() {
		return mimeType;
	}

	/**
	 * Swaps the field without touching the inverse side and queues a SET notification on the chain
	 * instead of sending it; a null chain is replaced by the notification itself, and the caller
	 * must dispatch what is returned.
	 */
	public NotificationChain basicSetMimeType(MimeTypeType newMimeType, NotificationChain msgs) {
		MimeTypeType oldMimeType = mimeType;
		mimeType = newMimeType;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortletPackage.SUPPORTS_TYPE__MIME_TYPE, oldMimeType, newMimeType);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setMimeType(MimeTypeType newMimeType) {
		// Identity test: passing the current child again skips all inverse work and only sends a
		// SET notification whose old and new values are the same object.
		if (newMimeType != mimeType) {
			NotificationChain msgs = null;
			// The subtracted feature ID tells the old child which containing feature it is
			// leaving, so it clears its container link.
			if (mimeType != null)
				msgs = ((InternalEObject) mimeType).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortletPackage.SUPPORTS_TYPE__MIME_TYPE, null, msgs);
			// Attaching the new child makes this object its container, taking it out of any
			// previous container first.
			if (newMimeType != null)
				msgs = ((InternalEObject) newMimeType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortletPackage.SUPPORTS_TYPE__MIME_TYPE, null, msgs);
			msgs = basicSetMimeType(newMimeType, msgs);
			// Dispatching once, after the field is set, keeps listeners from seeing a half-moved
			// child.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortletPackage.SUPPORTS_TYPE__MIME_TYPE, newMimeType, newMimeType));
	}

	protected EList<PortletModeType> portletMode;

	public EList<PortletModeType> getPortletMode() {
		// Created on first access; eIsSet reads the field directly, so checking an untouched list
		// does not create it.
		if (portletMode == null) {
			portletMode = new EObjectContainmentEList<PortletModeType>(PortletModeType.class, this, JSRPortletPackage.SUPPORTS_TYPE__PORTLET_MODE);
		}
		return portletMode;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JSRPortletPackage.SUPPORTS_TYPE__MIME_TYPE:
				// Reached when the contained child is being detached from the other side, so only
				// the field is cleared here; calling setMimeType would start the inverse calls
				// again.
				return basicSetMimeType(null, msgs);
			case JSRPortletPackage.SUPPORTS_TYPE__PORTLET_MODE:
				return ((InternalEList<?>) getPortletMode()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JSRPortletPackage.SUPPORTS_TYPE__ID:
				return getId();
			case JSRPortletPackage.SUPPORTS_TYPE__MIME_TYPE:
				return getMimeType();
			case JSRPortletPackage.SUPPORTS_TYPE__PORTLET_MODE:
				return getPortletMode();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JSRPortletPackage.SUPPORTS_TYPE__ID:
				setId((String) newValue);
				return;
			case JSRPortletPackage.SUPPORTS_TYPE__MIME_TYPE:
				setMimeType((MimeTypeType) newValue);
				return;
			case JSRPortletPackage.SUPPORTS_TYPE__PORTLET_MODE:
				// Replaces the whole list: clearing first detaches the current children, then the
				// new collection is added in order.
				getPortletMode().clear();
				getPortletMode().addAll((Collection<? extends PortletModeType>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JSRPortletPackage.SUPPORTS_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case JSRPortletPackage.SUPPORTS_TYPE__MIME_TYPE:
				setMimeType((MimeTypeType) null);
				return;
			case JSRPortletPackage.SUPPORTS_TYPE__PORTLET_MODE:
				getPortletMode().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JSRPortletPackage.SUPPORTS_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case JSRPortletPackage.SUPPORTS_TYPE__MIME_TYPE:
				return mimeType != null;
			case JSRPortletPackage.SUPPORTS_TYPE__PORTLET_MODE:
				return portletMode != null && !portletMode.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
