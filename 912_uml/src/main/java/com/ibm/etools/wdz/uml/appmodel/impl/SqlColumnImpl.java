/*
 * Stores an SQL column node: a reference to its SqlType plus three boolean flags, with each change
 * announced through an EMF notification when listeners are attached. The type reference may hold a
 * proxy that getType swaps for the loaded object on first access, while basicGetType returns
 * whatever is stored. The reflective eGet, eSet, eUnset and eIsSet methods map each feature ID to
 * these accessors and pass any other ID to GlobalizedAppNodeImpl.
 */
package com.ibm.etools.wdz.uml.appmodel.impl;

import com.ibm.etools.wdz.uml.appmodel.AppmodelPackage;
import com.ibm.etools.wdz.uml.appmodel.SqlColumn;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** A column of an SQL table: its SQL type and whether it is a key, searchable, nullable. */
public class SqlColumnImpl extends GlobalizedAppNodeImpl implements SqlColumn {
	/**
	 * A non-containment reference: the SqlType is owned elsewhere and may start as a proxy until
	 * getType resolves it.
	 */
	protected SqlType type = null;
	protected boolean key = false;
	protected boolean searchable = false;
	protected boolean nullable = false;

	protected SqlColumnImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return AppmodelPackage.Literals.SQL_COLUMN;
	}

	public SqlType getType() {
		// Only a proxy needs resolving; if eResolveProxy cannot load the target it hands back the
		// same proxy, the identity test fails, and no RESOLVE notification is sent.
		if (type != null && type.eIsProxy()) {
			InternalEObject old = (InternalEObject) type;
			type = (SqlType) eResolveProxy(old);
			if (type != old) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, AppmodelPackage.SQL_COLUMN__TYPE, old, type));
			}
		}
		return type;
	}

	/**
	 * Returns the stored value without resolving, so it may be a proxy; eGet uses it when the
	 * caller passes resolve as false.
	 */
	public SqlType basicGetType() {
		return type;
	}

	public void setType(SqlType newType) {
		SqlType old = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.SQL_COLUMN__TYPE, old, type));
	}

	public boolean isKey() {
		return key;
	}

	public void setKey(boolean newKey) {
		boolean old = key;
		key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.SQL_COLUMN__KEY, old, key));
	}

	public boolean isSearchable() {
		return searchable;
	}

	public void setSearchable(boolean newSearchable) {
		boolean old = searchable;
		searchable = newSearchable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.SQL_COLUMN__SEARCHABLE, old, searchable));
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean newNullable) {
		boolean old = nullable;
		nullable = newNullable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AppmodelPackage.SQL_COLUMN__NULLABLE, old, nullable));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case AppmodelPackage.SQL_COLUMN__TYPE:
			if (resolve)
				return getType();
			return basicGetType();
		case AppmodelPackage.SQL_COLUMN__KEY:
			// The flags are boxed as the shared Boolean constants because the reflective API
			// returns Object.
			return isKey() ? Boolean.TRUE : Boolean.FALSE;
		case AppmodelPackage.SQL_COLUMN__SEARCHABLE:
			return isSearchable() ? Boolean.TRUE : Boolean.FALSE;
		case AppmodelPackage.SQL_COLUMN__NULLABLE:
			return isNullable() ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case AppmodelPackage.SQL_COLUMN__TYPE:
			setType((SqlType) newValue);
			return;
		case AppmodelPackage.SQL_COLUMN__KEY:
			// newValue must be a non-null Boolean; any other value throws when it is cast or
			// unboxed.
			setKey(((Boolean) newValue).booleanValue());
			return;
		case AppmodelPackage.SQL_COLUMN__SEARCHABLE:
			setSearchable(((Boolean) newValue).booleanValue());
			return;
		case AppmodelPackage.SQL_COLUMN__NULLABLE:
			setNullable(((Boolean) newValue).booleanValue());
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case AppmodelPackage.SQL_COLUMN__TYPE:
			setType((SqlType) null);
			return;
		case AppmodelPackage.SQL_COLUMN__KEY:
			setKey(false);
			return;
		case AppmodelPackage.SQL_COLUMN__SEARCHABLE:
			setSearchable(false);
			return;
		case AppmodelPackage.SQL_COLUMN__NULLABLE:
			setNullable(false);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case AppmodelPackage.SQL_COLUMN__TYPE:
			return type != null;
		case AppmodelPackage.SQL_COLUMN__KEY:
			// A flag counts as set only while it is true, so a flag explicitly set to false is
			// reported the same as one never set.
			return key;
		case AppmodelPackage.SQL_COLUMN__SEARCHABLE:
			return searchable;
		case AppmodelPackage.SQL_COLUMN__NULLABLE:
			return nullable;
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (key: "); //$NON-NLS-1$
		result.append(key);
		result.append(", searchable: "); //$NON-NLS-1$
		result.append(searchable);
		result.append(", nullable: "); //$NON-NLS-1$
		result.append(nullable);
		result.append(')');
		return result.toString();
	}
}
