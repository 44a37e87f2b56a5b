/*
 * An EMF model object that holds a containment list of preference objects and two string
 * attributes, a preferences validator and an id. The typed setters store the value directly and,
 * if anything is listening, fire a SET notification carrying the old and new values. The
 * reflective eGet, eSet, eUnset and eIsSet methods map a feature to its numeric ID and dispatch to
 * the typed accessors. Any ID they do not handle goes to EMF's dynamic handling. The preference
 * list is created lazily, so code reading the field directly must allow for null.
 */
package com.ibm.etools.portal.model.app10.impl;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletPreferencesType;
import com.ibm.etools.portal.model.app10.PreferenceType;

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
 * An implementation of the model object '<em><b>Portlet Preferences Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletPreferencesTypeImpl#getPreference <em>Preference</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletPreferencesTypeImpl#getPreferencesValidator <em>Preferences Validator</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletPreferencesTypeImpl#getId <em>Id</em>}</li>
 * </ul>
 * Feature IDs: 0 = preference, 1 = preferencesValidator, 2 = id.
 */
public class PortletPreferencesTypeImpl extends EObjectImpl implements PortletPreferencesType {
	/**
	 * The cached value of the '{@link #getPreference() <em>Preference</em>}' containment reference list.
	 * @see #getPreference()
	 */
	protected EList preference = null;

	/**
	 * The default value of the '{@link #getPreferencesValidator() <em>Preferences Validator</em>}' attribute.
	 * @see #getPreferencesValidator()
	 */
	protected static final String PREFERENCES_VALIDATOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPreferencesValidator() <em>Preferences Validator</em>}' attribute.
	 * @see #getPreferencesValidator()
	 */
	protected String preferencesValidator = PREFERENCES_VALIDATOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected String id = ID_EDEFAULT;

	protected PortletPreferencesTypeImpl() {
		super();
	}

	/**
	 * The switches below resolve feature IDs against this class metadata from the package
	 * singleton.
	 */
	protected EClass eStaticClass() {
		return JSRPortletPackage.eINSTANCE.getPortletPreferencesType();
	}

	public String getPreferencesValidator() {
		return preferencesValidator;
	}

	public void setPreferencesValidator(String newPreferencesValidator) {
		// The old value is captured before it is overwritten so the notification can report both
		// values; changing the validator from null to "V" sends old null and new "V".
		String oldPreferencesValidator = preferencesValidator;
		preferencesValidator = newPreferencesValidator;
		// The notification object is built only when adapters are attached, so unobserved objects
		// pay no allocation cost.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPreferencesValidator, preferencesValidator));
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldId, id));
	}

	public EList getPreference() {
		if (preference == null) {
			// Feature ID 0 makes this object the container of each added PreferenceType, and the
			// list rejects elements of any other type. Under EMF containment, adding an element
			// already held elsewhere moves it here.
			preference = new EObjectContainmentEList(PreferenceType.class, this, 0);
		}
		return preference;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// This removes the element without triggering the inverse callback again,
					// since the caller is already handling the other end of the link.
					return ((InternalEList) getPreference()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means the reference being removed is this object's own container link, so
		// the container is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPreference();
			case 1:
				return getPreferencesValidator();
			case 2:
				return getId();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// The list's contents are replaced by clearing it and then adding the new
				// elements. A newValue that is not a Collection fails with a ClassCastException.
				getPreference().clear();
				getPreference().addAll((Collection)newValue);
				return;
			case 1:
				setPreferencesValidator((String)newValue);
				return;
			case 2:
				setId((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unsetting empties the list but keeps the list object, which is enough for eIsSet
				// to report false.
				getPreference().clear();
				return;
			case 1:
				setPreferencesValidator(PREFERENCES_VALIDATOR_EDEFAULT);
				return;
			case 2:
				setId(ID_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// A list that has been created but is empty still counts as unset.
				return preference != null && !preference.isEmpty();
			case 1:
				// Because the default is null, this reduces to checking for a non-null value.
				return PREFERENCES_VALIDATOR_EDEFAULT == null ? preferencesValidator != null : !PREFERENCES_VALIDATOR_EDEFAULT.equals(preferencesValidator);
			case 2:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Proxies use only the base description, without the attribute values.
		if (eIsProxy()) return super.toString();

		// The output has the form "... (preferencesValidator: null, id: p1)", where nulls are
		// printed literally.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (preferencesValidator: ");
		result.append(preferencesValidator);
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

} //PortletPreferencesTypeImpl
