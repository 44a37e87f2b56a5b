/*
 * Holds one security role reference as an EMF object: two strings (roleName and id), a contained
 * list of descriptions and one contained role link child. The setters notify listeners, and
 * setRoleLink also moves the child's container link before storing it and dispatching all
 * notifications at once. The reflective eGet, eSet, eUnset and eIsSet methods route each
 * JSRPortlet20Package feature ID to the same accessors, and eInverseRemove clears the list entry
 * or role link when a child is taken away from outside.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.RoleLinkType;
import com.ibm.etools.portal.model.app20.SecurityRoleRefType;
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
 * Implementation of the model object SecurityRoleRefType.
 */
public class SecurityRoleRefTypeImpl extends EObjectImpl implements SecurityRoleRefType {
	protected SecurityRoleRefTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JSRPortlet20Package.Literals.SECURITY_ROLE_REF_TYPE;
	}

	/**
	 * With a null default, a role name counts as set for eIsSet only when it is non-null.
	 */
	protected static final String ROLE_NAME_EDEFAULT = null;

	protected String roleName = ROLE_NAME_EDEFAULT;

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String newRoleName) {
		String oldRoleName = roleName;
		roleName = newRoleName;
		// Notification happens only when an adapter is attached, and it carries both the old and
		// new role name.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ROLE_NAME, oldRoleName, roleName));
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
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ID, oldId, id));
	}

	/**
	 * Created on first call to getDescription; until then it stays null, and eIsSet reads the
	 * field directly to avoid creating it.
	 */
	protected EList<DescriptionType> description;

	public EList<DescriptionType> getDescription() {
		if (description == null) {
			// A containment list makes this object the container of each description, so adding
			// one held elsewhere moves it here.
			description = new EObjectContainmentEList<DescriptionType>(DescriptionType.class, this, JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__DESCRIPTION);
		}
		return description;
	}

	protected RoleLinkType roleLink;

	public RoleLinkType getRoleLink() {
		return roleLink;
	}

	/**
	 * Stores the role link and queues the SET notification on msgs without dispatching it. The
	 * caller must dispatch the returned chain and handle the child's container link.
	 */
	public NotificationChain basicSetRoleLink(RoleLinkType newRoleLink, NotificationChain msgs) {
		RoleLinkType oldRoleLink = roleLink;
		roleLink = newRoleLink;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ROLE_LINK, oldRoleLink, newRoleLink);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setRoleLink(RoleLinkType newRoleLink) {
		// This is an identity test. Passing the current role link changes nothing but still sends
		// a SET with equal old and new values when someone listens.
		if (newRoleLink != roleLink) {
			NotificationChain msgs = null;
			// The old role link is detached first; the EOPPOSITE_FEATURE_BASE offset marks
			// containment without a declared opposite.
			if (roleLink != null)
				msgs = ((InternalEObject) roleLink).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ROLE_LINK, null, msgs);
			// eInverseAdd makes this object the new child's container, removing it from any
			// earlier one.
			if (newRoleLink != null)
				msgs = ((InternalEObject) newRoleLink).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ROLE_LINK, null, msgs);
			msgs = basicSetRoleLink(newRoleLink, msgs);
			// All notifications queued by the three steps go out in one dispatch after the field
			// holds the new child.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ROLE_LINK, newRoleLink, newRoleLink));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called when a contained child leaves this object. A description is removed from the
		// list, and the role link slot is set to null.
		switch (featureID) {
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__DESCRIPTION:
				return ((InternalEList<?>) getDescription()).basicRemove(otherEnd, msgs);
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ROLE_LINK:
				return basicSetRoleLink(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ROLE_NAME:
				return getRoleName();
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ID:
				return getId();
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__DESCRIPTION:
				return getDescription();
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ROLE_LINK:
				return getRoleLink();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		// Descriptions are replaced wholesale by clearing, then adding from newValue, which must
		// be a Collection. The role link goes through setRoleLink so its container link stays
		// right.
		switch (featureID) {
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ROLE_NAME:
				setRoleName((String) newValue);
				return;
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ID:
				setId((String) newValue);
				return;
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__DESCRIPTION:
				getDescription().clear();
				getDescription().addAll((Collection<? extends DescriptionType>) newValue);
				return;
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ROLE_LINK:
				setRoleLink((RoleLinkType) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Strings go back to null and the description list is emptied but kept. The role link is
		// detached through setRoleLink, so its container link and notifications are handled.
		switch (featureID) {
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ROLE_NAME:
				setRoleName(ROLE_NAME_EDEFAULT);
				return;
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__DESCRIPTION:
				getDescription().clear();
				return;
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ROLE_LINK:
				setRoleLink((RoleLinkType) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ROLE_NAME:
				return ROLE_NAME_EDEFAULT == null ? roleName != null : !ROLE_NAME_EDEFAULT.equals(roleName);
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__DESCRIPTION:
				// A description list that exists but is empty counts as unset.
				return description != null && !description.isEmpty();
			case JSRPortlet20Package.SECURITY_ROLE_REF_TYPE__ROLE_LINK:
				return roleLink != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Only roleName and id are appended, so roleName "r" with no id gives " (roleName: r, id:
		// null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (roleName: ");
		result.append(roleName);
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
