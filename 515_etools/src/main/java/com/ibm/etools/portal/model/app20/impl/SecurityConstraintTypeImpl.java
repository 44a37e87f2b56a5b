/*
 * Holds one security constraint entry as an EMF object: a string id, a contained list of display
 * names, and two single contained children, a portlet collection and a user data constraint. Each
 * single child follows one scheme: setX detaches the old child, attaches the new one, stores it
 * through basicSetX and sends the gathered notifications in one dispatch. eInverseRemove calls
 * basicSetX(null) when a child is taken away from outside. The reflective eGet, eSet, eUnset and
 * eIsSet route each JSRPortlet20Package feature ID through those same accessors.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.app20.DisplayNameType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletCollectionType;
import com.ibm.etools.portal.model.app20.SecurityConstraintType;
import com.ibm.etools.portal.model.app20.UserDataConstraintType;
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
 * Implementation of the model object SecurityConstraintType.
 */
public class SecurityConstraintTypeImpl extends EObjectImpl implements SecurityConstraintType {
	protected SecurityConstraintTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JSRPortlet20Package.Literals.SECURITY_CONSTRAINT_TYPE;
	}

	/**
	 * A null default, so eIsSet treats any non-null id as set.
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
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__ID, oldId, id));
	}

	/**
	 * Stays null until getDisplayName is first called. eIsSet checks the field directly to avoid
	 * creating the list.
	 */
	protected EList<DisplayNameType> displayName;

	public EList<DisplayNameType> getDisplayName() {
		if (displayName == null) {
			// A containment list makes this object the container of each display name, so adding
			// one held elsewhere moves it here.
			displayName = new EObjectContainmentEList<DisplayNameType>(DisplayNameType.class, this, JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__DISPLAY_NAME);
		}
		return displayName;
	}

	protected PortletCollectionType portletCollection;

	public PortletCollectionType getPortletCollection() {
		return portletCollection;
	}

	/**
	 * Changes the field at once but only queues the SET notification on msgs, creating the chain
	 * when msgs is null. The caller dispatches it; the child's container link is not touched here.
	 */
	public NotificationChain basicSetPortletCollection(PortletCollectionType newPortletCollection, NotificationChain msgs) {
		PortletCollectionType oldPortletCollection = portletCollection;
		portletCollection = newPortletCollection;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION, oldPortletCollection, newPortletCollection);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPortletCollection(PortletCollectionType newPortletCollection) {
		// This is an identity test. Passing the same object changes no links and only sends a SET
		// with equal old and new values, if anyone listens.
		if (newPortletCollection != portletCollection) {
			NotificationChain msgs = null;
			// The negative offset from EOPPOSITE_FEATURE_BASE marks containment without a declared
			// opposite, so the old child drops this object as its container.
			if (portletCollection != null)
				msgs = ((InternalEObject) portletCollection).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION, null, msgs);
			if (newPortletCollection != null)
				msgs = ((InternalEObject) newPortletCollection).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION, null, msgs);
			msgs = basicSetPortletCollection(newPortletCollection, msgs);
			// Notifications from the detach, attach and store steps go out together, after the
			// field already points at the new child.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION, newPortletCollection, newPortletCollection));
	}

	protected UserDataConstraintType userDataConstraint;

	public UserDataConstraintType getUserDataConstraint() {
		return userDataConstraint;
	}

	/**
	 * Same contract as basicSetPortletCollection: the field changes immediately and the
	 * notification waits in msgs.
	 */
	public NotificationChain basicSetUserDataConstraint(UserDataConstraintType newUserDataConstraint, NotificationChain msgs) {
		UserDataConstraintType oldUserDataConstraint = userDataConstraint;
		userDataConstraint = newUserDataConstraint;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT, oldUserDataConstraint, newUserDataConstraint);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setUserDataConstraint(UserDataConstraintType newUserDataConstraint) {
		// Same order as setPortletCollection: detach the old child, attach the new one, store it,
		// then dispatch once.
		if (newUserDataConstraint != userDataConstraint) {
			NotificationChain msgs = null;
			if (userDataConstraint != null)
				msgs = ((InternalEObject) userDataConstraint).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT, null, msgs);
			if (newUserDataConstraint != null)
				msgs = ((InternalEObject) newUserDataConstraint).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT, null, msgs);
			msgs = basicSetUserDataConstraint(newUserDataConstraint, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT, newUserDataConstraint, newUserDataConstraint));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Runs when a contained child leaves this object. The display name list removes that
		// child, while each single slot is cleared with no notification sent here, only queued on
		// msgs.
		switch (featureID) {
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__DISPLAY_NAME:
				return ((InternalEList<?>) getDisplayName()).basicRemove(otherEnd, msgs);
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION:
				return basicSetPortletCollection(null, msgs);
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT:
				return basicSetUserDataConstraint(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__ID:
				return getId();
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__DISPLAY_NAME:
				return getDisplayName();
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION:
				return getPortletCollection();
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT:
				return getUserDataConstraint();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		// The display name list is cleared and refilled from newValue, which must be a Collection.
		// The two single children go through their setters so that container links stay correct.
		switch (featureID) {
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__ID:
				setId((String) newValue);
				return;
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__DISPLAY_NAME:
				getDisplayName().clear();
				getDisplayName().addAll((Collection<? extends DisplayNameType>) newValue);
				return;
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION:
				setPortletCollection((PortletCollectionType) newValue);
				return;
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT:
				setUserDataConstraint((UserDataConstraintType) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// The id returns to null and the list is emptied but kept. Both children are detached
		// through their setters, so their container links are cleared too.
		switch (featureID) {
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__DISPLAY_NAME:
				getDisplayName().clear();
				return;
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION:
				setPortletCollection((PortletCollectionType) null);
				return;
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT:
				setUserDataConstraint((UserDataConstraintType) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__DISPLAY_NAME:
				// A list that was created but is now empty counts as unset.
				return displayName != null && !displayName.isEmpty();
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION:
				// Presence alone decides: any non-null child counts as set, whatever it contains.
				return portletCollection != null;
			case JSRPortlet20Package.SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT:
				return userDataConstraint != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Only the id is appended, so id "c1" gives " (id: c1)". The display names and the
		// children are not printed.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
