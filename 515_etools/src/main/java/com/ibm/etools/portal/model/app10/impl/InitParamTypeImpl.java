/*
 * Holds one init parameter as an EMF model object: a lazily created list of description children,
 * a contained name, a contained value and a plain string id. Typed setters change the fields and,
 * when listeners are attached, send SET notifications tagged with the feature number (0
 * description, 1 name, 2 value, 3 id). The reflective eGet, eSet, eUnset and eIsSet methods route
 * those same numbers to the typed accessors, so generic EMF code sees the same state. Replacing
 * the name or value first detaches the old child, then attaches the new one, then records the
 * change, and fires the resulting notifications together.
 */
package com.ibm.etools.portal.model.app10.impl;

import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.ValueType;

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

public class InitParamTypeImpl extends EObjectImpl implements InitParamType {
	/**
	 * Stays null until getDescription is first called; eIsSet reads this field directly, so asking
	 * whether descriptions are set never creates the list.
	 */
	protected EList description = null;

	protected NameType name = null;

	protected ValueType value = null;

	/**
	 * With a null default, eIsSet counts the id as set exactly when it is non-null.
	 */
	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	protected InitParamTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JSRPortletPackage.eINSTANCE.getInitParamType();
	}

	public String getId() {
		return id;
	}

	/**
	 * The notification is built only when eNotificationRequired reports a listener, and it carries
	 * both the old and the new id, either of which may be null.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3, oldId, id));
	}

	/**
	 * The list is created on first access as a containment list for feature 0, so adding a
	 * DescriptionType makes this object its container.
	 */
	public EList getDescription() {
		if (description == null) {
			description = new EObjectContainmentEList(
					DescriptionType.class, this,
					0);
		}
		return description;
	}

	public NameType getName() {
		return name;
	}

	/**
	 * Assigns the field without touching either child's container link; setName does that part.
	 * The notification is appended to msgs, or becomes the chain when msgs is null, and is
	 * returned undispatched so the caller can fire it with the related changes.
	 */
	public NotificationChain basicSetName(NameType newName,
			NotificationChain msgs) {
		NameType oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					1, oldName, newName);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setName(NameType newName) {
		// When the same object is passed in, nothing changes, but listeners still get a SET whose
		// old and new values are equal.
		if (newName != name) {
			NotificationChain msgs = null;
			if (name != null)
				msgs = ((InternalEObject) name).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - 1,
						null, msgs);
			if (newName != null)
				msgs = ((InternalEObject) newName).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - 1,
						null, msgs);
			// The field is assigned only after both children have been relinked, and the single
			// dispatch below fires every collected notice at once.
			msgs = basicSetName(newName, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					1, newName, newName));
	}

	public ValueType getValue() {
		return value;
	}

	public NotificationChain basicSetValue(ValueType newValue,
			NotificationChain msgs) {
		ValueType oldValue = value;
		value = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					2, oldValue,
					newValue);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Mirrors setName for feature 2: detach the old value, attach the new one, assign, then
	 * dispatch once.
	 */
	public void setValue(ValueType newValue) {
		if (newValue != value) {
			NotificationChain msgs = null;
			if (value != null)
				msgs = ((InternalEObject) value).eInverseRemove(this,
						EOPPOSITE_FEATURE_BASE - 2,
						null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject) newValue).eInverseAdd(this,
						EOPPOSITE_FEATURE_BASE - 2,
						null, msgs);
			msgs = basicSetValue(newValue, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2, newValue,
					newValue));
	}

	/**
	 * Called when a contained child leaves this object. Non-negative IDs name one of this object's
	 * features: the description list drops the child, while name or value are nulled without
	 * calling back into the child. A negative ID refers to this object's own container link, which
	 * is cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return ((InternalEList) getDescription()).basicRemove(
						otherEnd, msgs);
			case 1:
				return basicSetName(null, msgs);
			case 2:
				return basicSetValue(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getDescription();
		case 1:
			return getName();
		case 2:
			return getValue();
		case 3:
			return getId();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		// Case 0 replaces the whole description list: it is cleared, then every element of the
		// given Collection is added; a value of the wrong type fails the cast with
		// ClassCastException in every case.
		case 0:
			getDescription().clear();
			getDescription().addAll((Collection) newValue);
			return;
		case 1:
			setName((NameType) newValue);
			return;
		case 2:
			setValue((ValueType) newValue);
			return;
		case 3:
			setId((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Goes through the setters rather than the fields, so an old name or value is detached and
	 * listeners are notified.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			getDescription().clear();
			return;
		case 1:
			setName((NameType) null);
			return;
		case 2:
			setValue((ValueType) null);
			return;
		case 3:
			setId(ID_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return description != null && !description.isEmpty();
		case 1:
			return name != null;
		case 2:
			return value != null;
		case 3:
			// Because ID_EDEFAULT is null, only the first branch of this test is ever taken.
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies return only the inherited text; otherwise the id is appended, so id "p1" gives the
	 * inherited text followed by " (id: p1)", and a null id prints as "(id: null)".
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

} //InitParamTypeImpl
