/*
 * Holds an id string, a contained list of descriptions, and one contained name child as an EMF
 * object. setName moves ownership: the old name drops this object as its container, the new one
 * adopts it, and then the field is stored with all notifications dispatched together. The
 * description list manages containment for each element. eInverseRemove is the hook that clears
 * the name or removes a description when that child leaves. Reflective access dispatches on
 * feature ID and defers unknown IDs to EObjectImpl.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.UserAttributeType;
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
 * Implementation of the model object UserAttributeType.
 */
public class UserAttributeTypeImpl extends EObjectImpl implements UserAttributeType {
	protected UserAttributeTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JSRPortlet20Package.Literals.USER_ATTRIBUTE_TYPE;
	}

	/**
	 * The id defaults to null, and eIsSet treats any non-null id, including "", as set.
	 */
	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.USER_ATTRIBUTE_TYPE__ID, oldId, id));
	}

	protected EList<DescriptionType> description;

	public EList<DescriptionType> getDescription() {
		// Lazily created. eIsSet checks the raw field, so a never-fetched list reads as unset.
		if (description == null) {
			// Containment list: adding a description makes this object its container and takes it
			// away from any earlier container.
			description = new EObjectContainmentEList<DescriptionType>(DescriptionType.class, this, JSRPortlet20Package.USER_ATTRIBUTE_TYPE__DESCRIPTION);
		}
		return description;
	}

	protected NameType name;

	public NameType getName() {
		return name;
	}

	/**
	 * Only swaps the reference and appends a SET notification to msgs, starting the chain if msgs
	 * is null. It does not touch the child's container link, so it is meant for setName and
	 * eInverseRemove, which handle that part.
	 */
	public NotificationChain basicSetName(NameType newName, NotificationChain msgs) {
		NameType oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.USER_ATTRIBUTE_TYPE__NAME, oldName, newName);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setName(NameType newName) {
		// Reference comparison. Passing the current name again skips the handover but still
		// notifies with identical old and new values.
		if (newName != name) {
			NotificationChain msgs = null;
			// The offset from EOPPOSITE_FEATURE_BASE signals containment without an opposite
			// feature, so the old name just forgets its container. Its notifications are chained
			// into msgs.
			if (name != null)
				msgs = ((InternalEObject) name).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.USER_ATTRIBUTE_TYPE__NAME, null, msgs);
			if (newName != null)
				msgs = ((InternalEObject) newName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.USER_ATTRIBUTE_TYPE__NAME, null, msgs);
			msgs = basicSetName(newName, msgs);
			// A single dispatch after the field update means listeners never see the links half
			// changed.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.USER_ATTRIBUTE_TYPE__NAME, newName, newName));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JSRPortlet20Package.USER_ATTRIBUTE_TYPE__DESCRIPTION:
				return ((InternalEList<?>) getDescription()).basicRemove(otherEnd, msgs);
			case JSRPortlet20Package.USER_ATTRIBUTE_TYPE__NAME:
				// The name is leaving this object, so only the field is cleared here; the child
				// updates its own side.
				return basicSetName(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JSRPortlet20Package.USER_ATTRIBUTE_TYPE__ID:
				return getId();
			case JSRPortlet20Package.USER_ATTRIBUTE_TYPE__DESCRIPTION:
				return getDescription();
			case JSRPortlet20Package.USER_ATTRIBUTE_TYPE__NAME:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JSRPortlet20Package.USER_ATTRIBUTE_TYPE__ID:
				setId((String) newValue);
				return;
			case JSRPortlet20Package.USER_ATTRIBUTE_TYPE__DESCRIPTION:
				// Clearing first drops every old description from containment, and then addAll
				// adopts the given ones in order.
				getDescription().clear();
				getDescription().addAll((Collection<? extends DescriptionType>) newValue);
				return;
			case JSRPortlet20Package.USER_ATTRIBUTE_TYPE__NAME:
				setName((NameType) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.USER_ATTRIBUTE_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case JSRPortlet20Package.USER_ATTRIBUTE_TYPE__DESCRIPTION:
				getDescription().clear();
				return;
			case JSRPortlet20Package.USER_ATTRIBUTE_TYPE__NAME:
				// The cast selects setName, which detaches the current name through the normal
				// handover.
				setName((NameType) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.USER_ATTRIBUTE_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case JSRPortlet20Package.USER_ATTRIBUTE_TYPE__DESCRIPTION:
				return description != null && !description.isEmpty();
			case JSRPortlet20Package.USER_ATTRIBUTE_TYPE__NAME:
				return name != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// The description list and the name are left out of the text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
