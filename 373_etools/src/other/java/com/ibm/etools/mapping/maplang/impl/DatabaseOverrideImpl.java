/*
 * Represents a database override as a dsnName string plus a contained list of SchemaOverride
 * objects. getSchemaOverride creates that list on first access. The reflective get, set, unset and
 * is-set methods route feature 0 to dsnName and feature 1 to the list. eInverseRemove drops a
 * schema override from the list when that child is detached elsewhere. setDsnName reports each
 * change to any listening adapters.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.DatabaseOverride;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.SchemaOverride;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Database Override</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.DatabaseOverrideImpl#getDsnName <em>Dsn Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.DatabaseOverrideImpl#getSchemaOverride <em>Schema Override</em>}</li>
 * </ul>
 * </p>
 *
 */
public class DatabaseOverrideImpl extends EObjectImpl implements DatabaseOverride {
	/**
	 * The default value of the '{@link #getDsnName() <em>Dsn Name</em>}' attribute.
	 * @see #getDsnName()
	 */
	protected static final String DSN_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDsnName() <em>Dsn Name</em>}' attribute.
	 * @see #getDsnName()
	 */
	protected String dsnName = DSN_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSchemaOverride() <em>Schema Override</em>}' containment reference list.
	 * @see #getSchemaOverride()
	 */
	protected EList schemaOverride = null;

	protected DatabaseOverrideImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getDatabaseOverride();
	}

	public String getDsnName() {
		return dsnName;
	}

	/**
	 * The notification uses feature ID 0, matching the eGet case for dsnName, and is built only
	 * when an adapter is listening.
	 */
	public void setDsnName(String newDsnName) {
		String oldDsnName = dsnName;
		dsnName = newDsnName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDsnName, dsnName));
	}

	public EList getSchemaOverride() {
		// Created on first access; as an EObjectContainmentEList owned by this object under
		// feature 1, adding an override makes this its container and removes it from any previous
		// container.
		if (schemaOverride == null) {
			schemaOverride = new EObjectContainmentEList(SchemaOverride.class, this, 1);
		}
		return schemaOverride;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					// basicRemove takes the child out without calling back into it, since the
					// child started the removal.
					return ((InternalEList)getSchemaOverride()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID means this object sits in a container through a reference with no
		// opposite, so only the container link is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getDsnName();
			case 1:
				return getSchemaOverride();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDsnName((String)newValue);
				return;
			case 1:
				// The whole list is replaced: cleared overrides lose this object as their
				// container, and newValue must be a non-null Collection of SchemaOverride objects.
				getSchemaOverride().clear();
				getSchemaOverride().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDsnName(DSN_NAME_EDEFAULT);
				return;
			case 1:
				getSchemaOverride().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return DSN_NAME_EDEFAULT == null ? dsnName != null : !DSN_NAME_EDEFAULT.equals(dsnName);
			case 1:
				// Reads the field instead of the getter so the check does not create the list;
				// null and empty both count as unset.
				return schemaOverride != null && !schemaOverride.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the inherited form; otherwise only dsnName is appended, and the
		// schema overrides are not printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dsnName: ");
		result.append(dsnName);
		result.append(')');
		return result.toString();
	}

} //DatabaseOverrideImpl
