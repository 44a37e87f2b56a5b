/*
 * Holds one simple-content definition: a contained value query, a data type with its own
 * "explicitly set" flag, a name and a target namespace. Each setter keeps the old value and, only
 * when listeners are attached, sends a SET or UNSET notification carrying old and new values. The
 * reflective eGet, eSet, eUnset and eIsSet methods route EMF feature IDs to these typed accessors
 * and pass unknown IDs to EObjectImpl. The value query is the one link with two sides: replacing
 * it first detaches the old query, then attaches the new one, then updates the field, and all
 * notifications go out together at the end.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile.impl;

import com.ibm.etools.mft.monitoring.profile.model.profile.ProfilePackage;
import com.ibm.etools.mft.monitoring.profile.model.profile.QueryType;
import com.ibm.etools.mft.monitoring.profile.model.profile.SimpleContentDataType;
import com.ibm.etools.mft.monitoring.profile.model.profile.SimpleContentType;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'SimpleContentType'.
 */
public class SimpleContentTypeImpl extends EObjectImpl implements SimpleContentType {
	/**
	 * Contained query object; null means no value query, which is exactly what eIsSet reports as
	 * unset.
	 */
	protected QueryType valueQuery;
	/**
	 * Also the value that dataType falls back to when null is set and after unsetDataType.
	 */
	protected static final SimpleContentDataType DATA_TYPE_EDEFAULT = SimpleContentDataType.BOOLEAN;
	protected SimpleContentDataType dataType = DATA_TYPE_EDEFAULT;
	/**
	 * Separates "set to BOOLEAN" from "never set": setDataType(BOOLEAN) leaves dataType equal to
	 * the default but makes this true. It is false at construction and after unsetDataType, and it
	 * drives isSetDataType, eIsSet and toString.
	 */
	protected boolean dataTypeESet;
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final String TARGET_NAMESPACE_EDEFAULT = null;
	protected String targetNamespace = TARGET_NAMESPACE_EDEFAULT;

	protected SimpleContentTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProfilePackage.Literals.SIMPLE_CONTENT_TYPE;
	}

	public QueryType getValueQuery() {
		return valueQuery;
	}

	/**
	 * Changes only this side of the link and queues a notification; it does not touch the query's
	 * own container link. The returned chain must be dispatched by the caller, as setValueQuery
	 * does, while eInverseRemove hands it back to EMF.
	 */
	public NotificationChain basicSetValueQuery(QueryType newValueQuery, NotificationChain msgs) {
		QueryType oldValueQuery = valueQuery;
		valueQuery = newValueQuery;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ProfilePackage.SIMPLE_CONTENT_TYPE__VALUE_QUERY, oldValueQuery, newValueQuery);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setValueQuery(QueryType newValueQuery) {
		// Compares by identity. Passing the current query again skips the detach and attach steps
		// but still notifies listeners with the same object as old and new value.
		if (newValueQuery != valueQuery) {
			NotificationChain msgs = null;
			if (valueQuery != null)
				msgs = ((InternalEObject)valueQuery).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ProfilePackage.SIMPLE_CONTENT_TYPE__VALUE_QUERY, null, msgs);
			if (newValueQuery != null)
				msgs = ((InternalEObject)newValueQuery).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ProfilePackage.SIMPLE_CONTENT_TYPE__VALUE_QUERY, null, msgs);
			// The field changes only after the inverse calls, so every notification from both ends
			// joins one chain, which is dispatched once so listeners see the whole change.
			msgs = basicSetValueQuery(newValueQuery, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProfilePackage.SIMPLE_CONTENT_TYPE__VALUE_QUERY, newValueQuery, newValueQuery));
	}

	public SimpleContentDataType getDataType() {
		return dataType;
	}

	public void setDataType(SimpleContentDataType newDataType) {
		SimpleContentDataType oldDataType = dataType;
		// Null is not stored: setDataType(null) stores BOOLEAN and still marks the feature as set.
		dataType = newDataType == null ? DATA_TYPE_EDEFAULT : newDataType;
		boolean oldDataTypeESet = dataTypeESet;
		dataTypeESet = true;
		// The last argument is true only when this call moves the feature from unset to set.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProfilePackage.SIMPLE_CONTENT_TYPE__DATA_TYPE, oldDataType, dataType, !oldDataTypeESet));
	}

	public void unsetDataType() {
		SimpleContentDataType oldDataType = dataType;
		boolean oldDataTypeESet = dataTypeESet;
		dataType = DATA_TYPE_EDEFAULT;
		// The UNSET notification's last argument reports whether the feature had been set before
		// this call.
		dataTypeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProfilePackage.SIMPLE_CONTENT_TYPE__DATA_TYPE, oldDataType, DATA_TYPE_EDEFAULT, oldDataTypeESet));
	}

	public boolean isSetDataType() {
		return dataTypeESet;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// There is no equality check, so setting the same name again still notifies.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProfilePackage.SIMPLE_CONTENT_TYPE__NAME, oldName, name));
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public void setTargetNamespace(String newTargetNamespace) {
		String oldTargetNamespace = targetNamespace;
		targetNamespace = newTargetNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProfilePackage.SIMPLE_CONTENT_TYPE__TARGET_NAMESPACE, oldTargetNamespace, targetNamespace));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ProfilePackage.SIMPLE_CONTENT_TYPE__VALUE_QUERY:
				// Called when the query leaves this container from its own side; only the field is
				// cleared, because the other end is already handled.
				return basicSetValueQuery(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ProfilePackage.SIMPLE_CONTENT_TYPE__VALUE_QUERY:
				return getValueQuery();
			case ProfilePackage.SIMPLE_CONTENT_TYPE__DATA_TYPE:
				return getDataType();
			case ProfilePackage.SIMPLE_CONTENT_TYPE__NAME:
				return getName();
			case ProfilePackage.SIMPLE_CONTENT_TYPE__TARGET_NAMESPACE:
				return getTargetNamespace();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ProfilePackage.SIMPLE_CONTENT_TYPE__VALUE_QUERY:
				setValueQuery((QueryType)newValue);
				return;
			case ProfilePackage.SIMPLE_CONTENT_TYPE__DATA_TYPE:
				setDataType((SimpleContentDataType)newValue);
				return;
			case ProfilePackage.SIMPLE_CONTENT_TYPE__NAME:
				setName((String)newValue);
				return;
			case ProfilePackage.SIMPLE_CONTENT_TYPE__TARGET_NAMESPACE:
				setTargetNamespace((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ProfilePackage.SIMPLE_CONTENT_TYPE__VALUE_QUERY:
				// Unsetting the query goes through setValueQuery(null), so the old query is
				// detached as well as forgotten.
				setValueQuery((QueryType)null);
				return;
			case ProfilePackage.SIMPLE_CONTENT_TYPE__DATA_TYPE:
				unsetDataType();
				return;
			case ProfilePackage.SIMPLE_CONTENT_TYPE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ProfilePackage.SIMPLE_CONTENT_TYPE__TARGET_NAMESPACE:
				setTargetNamespace(TARGET_NAMESPACE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ProfilePackage.SIMPLE_CONTENT_TYPE__VALUE_QUERY:
				return valueQuery != null;
			case ProfilePackage.SIMPLE_CONTENT_TYPE__DATA_TYPE:
				return isSetDataType();
			case ProfilePackage.SIMPLE_CONTENT_TYPE__NAME:
				// Because the default is null, any non-null name counts as set, including the
				// empty string.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ProfilePackage.SIMPLE_CONTENT_TYPE__TARGET_NAMESPACE:
				return TARGET_NAMESPACE_EDEFAULT == null ? targetNamespace != null : !TARGET_NAMESPACE_EDEFAULT.equals(targetNamespace);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy is printed only by the superclass, without its feature values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dataType: ");
		// An unset data type prints as "<unset>" even though getDataType returns BOOLEAN.
		if (dataTypeESet) result.append(dataType); else result.append("<unset>");
		result.append(", name: ");
		result.append(name);
		result.append(", targetNamespace: ");
		result.append(targetNamespace);
		result.append(')');
		return result.toString();
	}
}
