/*
 * Models one preference as an EMF object: a readOnly enumeration with its own set flag, an id
 * string, a single contained name child, and a contained list of value children. readOnly is an
 * unsettable feature: its state is the stored literal plus readOnlyESet, so an explicit value
 * equal to the default still counts as set and unsetReadOnly is the only way back to unset. The
 * name reference uses the detach, attach, store and dispatch protocol of setName and basicSetName.
 * The reflective eGet, eSet, eUnset and eIsSet methods route feature IDs to these accessors.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PreferenceType;
import com.ibm.etools.portal.model.app20.ReadOnlyType;
import com.ibm.etools.portal.model.app20.ValueType;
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
 * Implementation of the model object PreferenceType.
 */
public class PreferenceTypeImpl extends EObjectImpl implements PreferenceType {
	/**
	 * Protected, so outside this package only subclasses can call new on it directly.
	 */
	protected PreferenceTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JSRPortlet20Package.Literals.PREFERENCE_TYPE;
	}

	/**
	 * A fresh object returns TRUE_LITERAL from getReadOnly while isSetReadOnly is still false.
	 */
	protected static final ReadOnlyType READ_ONLY_EDEFAULT = ReadOnlyType.TRUE_LITERAL;

	protected ReadOnlyType readOnly = READ_ONLY_EDEFAULT;

	/**
	 * Tracks whether readOnly was set explicitly, separately from its value; eIsSet and toString
	 * rely on it instead of comparing with the default.
	 */
	protected boolean readOnlyESet;

	public ReadOnlyType getReadOnly() {
		return readOnly;
	}

	/**
	 * A null argument stores the default but still marks the feature set: on a fresh object,
	 * setReadOnly(null) leaves TRUE_LITERAL with isSetReadOnly true. The last notification
	 * argument is true when this call moved the feature from unset to set.
	 */
	public void setReadOnly(ReadOnlyType newReadOnly) {
		ReadOnlyType oldReadOnly = readOnly;
		readOnly = newReadOnly == null ? READ_ONLY_EDEFAULT : newReadOnly;
		boolean oldReadOnlyESet = readOnlyESet;
		readOnlyESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.PREFERENCE_TYPE__READ_ONLY, oldReadOnly, readOnly, !oldReadOnlyESet));
	}

	/**
	 * Restores the default and clears the flag; the UNSET notification reports whether the feature
	 * had been set before this call.
	 */
	public void unsetReadOnly() {
		ReadOnlyType oldReadOnly = readOnly;
		boolean oldReadOnlyESet = readOnlyESet;
		readOnly = READ_ONLY_EDEFAULT;
		readOnlyESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, JSRPortlet20Package.PREFERENCE_TYPE__READ_ONLY, oldReadOnly, READ_ONLY_EDEFAULT, oldReadOnlyESet));
	}

	public boolean isSetReadOnly() {
		return readOnlyESet;
	}

	/**
	 * Null default: any non-null id counts as set.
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
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.PREFERENCE_TYPE__ID, oldId, id));
	}

	protected NameType name;

	public NameType getName() {
		return name;
	}

	/**
	 * Only swaps the field and records a notification, without updating the child's container
	 * link; code outside the inverse protocol should call setName. A null msgs is replaced by the
	 * new notification.
	 */
	public NotificationChain basicSetName(NameType newName, NotificationChain msgs) {
		NameType oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.PREFERENCE_TYPE__NAME, oldName, newName);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Compares by identity. For a different child it detaches the old one, attaches the new one,
	 * stores it, then dispatches all gathered notifications at once. Passing the current child
	 * only sends a SET notification with equal old and new values.
	 */
	public void setName(NameType newName) {
		if (newName != name) {
			NotificationChain msgs = null;
			if (name != null)
				msgs = ((InternalEObject) name).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.PREFERENCE_TYPE__NAME, null, msgs);
			if (newName != null)
				msgs = ((InternalEObject) newName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.PREFERENCE_TYPE__NAME, null, msgs);
			msgs = basicSetName(newName, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.PREFERENCE_TYPE__NAME, newName, newName));
	}

	/**
	 * Created on the first getValue call; each ValueType added gets this object as its container.
	 */
	protected EList<ValueType> value;

	public EList<ValueType> getValue() {
		if (value == null) {
			value = new EObjectContainmentEList<ValueType>(ValueType.class, this, JSRPortlet20Package.PREFERENCE_TYPE__VALUE);
		}
		return value;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JSRPortlet20Package.PREFERENCE_TYPE__NAME:
				return basicSetName(null, msgs);
			case JSRPortlet20Package.PREFERENCE_TYPE__VALUE:
				return ((InternalEList<?>) getValue()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JSRPortlet20Package.PREFERENCE_TYPE__READ_ONLY:
				return getReadOnly();
			case JSRPortlet20Package.PREFERENCE_TYPE__ID:
				return getId();
			case JSRPortlet20Package.PREFERENCE_TYPE__NAME:
				return getName();
			case JSRPortlet20Package.PREFERENCE_TYPE__VALUE:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JSRPortlet20Package.PREFERENCE_TYPE__READ_ONLY:
				// Goes through setReadOnly, so a null newValue stores the default and marks the
				// feature set.
				setReadOnly((ReadOnlyType) newValue);
				return;
			case JSRPortlet20Package.PREFERENCE_TYPE__ID:
				setId((String) newValue);
				return;
			case JSRPortlet20Package.PREFERENCE_TYPE__NAME:
				setName((NameType) newValue);
				return;
			case JSRPortlet20Package.PREFERENCE_TYPE__VALUE:
				// The value list is replaced, not merged: clear then addAll; a non-Collection
				// throws ClassCastException.
				getValue().clear();
				getValue().addAll((Collection<? extends ValueType>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.PREFERENCE_TYPE__READ_ONLY:
				// Unsetting uses unsetReadOnly, so eIsSet reports false afterwards, unlike eSet
				// with null.
				unsetReadOnly();
				return;
			case JSRPortlet20Package.PREFERENCE_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case JSRPortlet20Package.PREFERENCE_TYPE__NAME:
				// Setting null detaches the current name child.
				setName((NameType) null);
				return;
			case JSRPortlet20Package.PREFERENCE_TYPE__VALUE:
				getValue().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.PREFERENCE_TYPE__READ_ONLY:
				// Reads only the flag, so readOnly set explicitly to TRUE_LITERAL still reports
				// true.
				return isSetReadOnly();
			case JSRPortlet20Package.PREFERENCE_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case JSRPortlet20Package.PREFERENCE_TYPE__NAME:
				return name != null;
			case JSRPortlet20Package.PREFERENCE_TYPE__VALUE:
				return value != null && !value.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy stands for an unloaded object, so only the base text is returned.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (readOnly: ");
		// Shows <unset> when the flag is false, even though getReadOnly would return the default;
		// name and value are not printed.
		if (readOnlyESet) result.append(readOnly); else result.append("<unset>");
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
