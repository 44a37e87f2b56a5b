/*
 * Models a portlet preferences block as an EMF object: two string attributes for a validator and
 * an id, plus a contained list of PreferenceType children. String setters notify attached
 * listeners with the old and new value. The preference list is created on first access and owns
 * its children, so EMF calls eInverseRemove here when a child is moved elsewhere. The reflective
 * eGet, eSet, eUnset and eIsSet methods map feature IDs from JSRPortlet20Package onto the same
 * accessors.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletPreferencesType;
import com.ibm.etools.portal.model.app20.PreferenceType;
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
 * Implementation of the model object PortletPreferencesType.
 */
public class PortletPreferencesTypeImpl extends EObjectImpl implements PortletPreferencesType {
	/**
	 * Protected, so outside this package only subclasses can call new on it directly.
	 */
	protected PortletPreferencesTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JSRPortlet20Package.Literals.PORTLET_PREFERENCES_TYPE;
	}

	/**
	 * Null default: eIsSet counts the validator as set for any non-null string.
	 */
	protected static final String PREFERENCES_VALIDATOR_EDEFAULT = null;

	protected String preferencesValidator = PREFERENCES_VALIDATOR_EDEFAULT;

	public String getPreferencesValidator() {
		return preferencesValidator;
	}

	/**
	 * Notifies even when the new string equals the old one, as long as listeners are attached.
	 */
	public void setPreferencesValidator(String newPreferencesValidator) {
		String oldPreferencesValidator = preferencesValidator;
		preferencesValidator = newPreferencesValidator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.PORTLET_PREFERENCES_TYPE__PREFERENCES_VALIDATOR, oldPreferencesValidator, preferencesValidator));
	}

	/**
	 * Null default, the same rule as the validator: any non-null id counts as set.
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
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.PORTLET_PREFERENCES_TYPE__ID, oldId, id));
	}

	/**
	 * Null until getPreference is first called; eIsSet reads the field directly and so never
	 * creates it.
	 */
	protected EList<PreferenceType> preference;

	public EList<PreferenceType> getPreference() {
		if (preference == null) {
			// As a containment list, adding a PreferenceType makes this object its container and
			// removing one clears that link.
			preference = new EObjectContainmentEList<PreferenceType>(PreferenceType.class, this, JSRPortlet20Package.PORTLET_PREFERENCES_TYPE__PREFERENCE);
		}
		return preference;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JSRPortlet20Package.PORTLET_PREFERENCES_TYPE__PREFERENCE:
				return ((InternalEList<?>) getPreference()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JSRPortlet20Package.PORTLET_PREFERENCES_TYPE__PREFERENCES_VALIDATOR:
				return getPreferencesValidator();
			case JSRPortlet20Package.PORTLET_PREFERENCES_TYPE__ID:
				return getId();
			case JSRPortlet20Package.PORTLET_PREFERENCES_TYPE__PREFERENCE:
				return getPreference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JSRPortlet20Package.PORTLET_PREFERENCES_TYPE__PREFERENCES_VALIDATOR:
				setPreferencesValidator((String) newValue);
				return;
			case JSRPortlet20Package.PORTLET_PREFERENCES_TYPE__ID:
				setId((String) newValue);
				return;
			// Replaces the whole list: clear then addAll, so passing three preferences leaves
			// exactly those three, in order. A non-Collection newValue throws ClassCastException.
			case JSRPortlet20Package.PORTLET_PREFERENCES_TYPE__PREFERENCE:
				getPreference().clear();
				getPreference().addAll((Collection<? extends PreferenceType>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.PORTLET_PREFERENCES_TYPE__PREFERENCES_VALIDATOR:
				setPreferencesValidator(PREFERENCES_VALIDATOR_EDEFAULT);
				return;
			case JSRPortlet20Package.PORTLET_PREFERENCES_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case JSRPortlet20Package.PORTLET_PREFERENCES_TYPE__PREFERENCE:
				// Unsetting empties the list, creating it first if it was null.
				getPreference().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.PORTLET_PREFERENCES_TYPE__PREFERENCES_VALIDATOR:
				// With null defaults, the string cases reduce to non-null tests; the list counts
				// as unset when it is null or empty.
				return PREFERENCES_VALIDATOR_EDEFAULT == null ? preferencesValidator != null : !PREFERENCES_VALIDATOR_EDEFAULT.equals(preferencesValidator);
			case JSRPortlet20Package.PORTLET_PREFERENCES_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case JSRPortlet20Package.PORTLET_PREFERENCES_TYPE__PREFERENCE:
				return preference != null && !preference.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy stands for an unloaded object, so only the base text is returned.
		if (eIsProxy()) return super.toString();

		// The preference list is left out; a validator of null and id p1 give "
		// (preferencesValidator: null, id: p1)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (preferencesValidator: ");
		result.append(preferencesValidator);
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
