/*
 * Models an EMF object holding two plain strings, a transport guarantee and an id, plus a lazily
 * created list of contained description children. Both strings follow the same pattern: assign,
 * then notify listeners if any are attached, with null as the default that eUnset restores. The
 * description list owns its elements, and eInverseRemove takes an element out of it without
 * calling back when that element is detached. The reflective switches map feature IDs onto these
 * accessors, and toString reports both strings but none of the descriptions.
 */
package com.ibm.etools.portal.model.app10.impl;

import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.UserDataConstraintType;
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
 * Implementation of the model object UserDataConstraintType.
 */
public class UserDataConstraintTypeImpl extends EObjectImpl implements UserDataConstraintType {
	protected UserDataConstraintTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JSRPortletPackage.eINSTANCE.getUserDataConstraintType();
	}

	protected static final String TRANSPORT_GUARANTEE_EDEFAULT = null;

	protected String transportGuarantee = TRANSPORT_GUARANTEE_EDEFAULT;

	public String getTransportGuarantee() {
		return transportGuarantee;
	}

	/**
	 * No equality check: setting the current value again still notifies, with equal old and new
	 * values.
	 */
	public void setTransportGuarantee(String newTransportGuarantee) {
		String oldTransportGuarantee = transportGuarantee;
		transportGuarantee = newTransportGuarantee;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortletPackage.USER_DATA_CONSTRAINT_TYPE__TRANSPORT_GUARANTEE, oldTransportGuarantee, transportGuarantee));
	}

	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	public String getId() {
		return id;
	}

	/**
	 * Like setTransportGuarantee, it stores first and notifies second, so a listener reading getId
	 * during the notification sees the new value.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortletPackage.USER_DATA_CONSTRAINT_TYPE__ID, oldId, id));
	}

	protected EList<DescriptionType> description;

	public EList<DescriptionType> getDescription() {
		// Built on first call; the containment list makes this object the container of every
		// description added to it.
		if (description == null) {
			description = new EObjectContainmentEList<DescriptionType>(DescriptionType.class, this, JSRPortletPackage.USER_DATA_CONSTRAINT_TYPE__DESCRIPTION);
		}
		return description;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JSRPortletPackage.USER_DATA_CONSTRAINT_TYPE__DESCRIPTION:
				// basicRemove drops the element from the list without triggering the inverse side
				// again, since the call already comes from that side.
				return ((InternalEList<?>) getDescription()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JSRPortletPackage.USER_DATA_CONSTRAINT_TYPE__TRANSPORT_GUARANTEE:
				return getTransportGuarantee();
			case JSRPortletPackage.USER_DATA_CONSTRAINT_TYPE__ID:
				return getId();
			case JSRPortletPackage.USER_DATA_CONSTRAINT_TYPE__DESCRIPTION:
				return getDescription();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JSRPortletPackage.USER_DATA_CONSTRAINT_TYPE__TRANSPORT_GUARANTEE:
				setTransportGuarantee((String) newValue);
				return;
			case JSRPortletPackage.USER_DATA_CONSTRAINT_TYPE__ID:
				setId((String) newValue);
				return;
			case JSRPortletPackage.USER_DATA_CONSTRAINT_TYPE__DESCRIPTION:
				// Clearing before addAll lets the new collection fully replace the old
				// descriptions rather than extend them.
				getDescription().clear();
				getDescription().addAll((Collection<? extends DescriptionType>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JSRPortletPackage.USER_DATA_CONSTRAINT_TYPE__TRANSPORT_GUARANTEE:
				setTransportGuarantee(TRANSPORT_GUARANTEE_EDEFAULT);
				return;
			case JSRPortletPackage.USER_DATA_CONSTRAINT_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case JSRPortletPackage.USER_DATA_CONSTRAINT_TYPE__DESCRIPTION:
				getDescription().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JSRPortletPackage.USER_DATA_CONSTRAINT_TYPE__TRANSPORT_GUARANTEE:
				// Because the default is null, a transport guarantee or id counts as set exactly
				// when it is non-null, so an empty string is set.
				return TRANSPORT_GUARANTEE_EDEFAULT == null ? transportGuarantee != null : !TRANSPORT_GUARANTEE_EDEFAULT.equals(transportGuarantee);
			case JSRPortletPackage.USER_DATA_CONSTRAINT_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case JSRPortletPackage.USER_DATA_CONSTRAINT_TYPE__DESCRIPTION:
				// A list that was never created and one that was emptied both report unset.
				return description != null && !description.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (transportGuarantee: ");
		result.append(transportGuarantee);
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
