/*
 * Holds one managed property of a faces-config model as an EMF object: five string attributes,
 * three lazily created containment lists and two single-valued children. Typed setters store the
 * value and, when listeners are attached, emit a SET notification carrying a numeric feature ID
 * from 0 to 9. The reflective eGet, eSet, eUnset and eIsSet methods switch on the same IDs and
 * call the typed accessors, so the numbers in every switch must stay aligned with the model's
 * feature order. Setting a map or list entries child runs a detach, attach and notify sequence
 * that is collected into one chain and dispatched at the end.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.ListEntries;
import com.ibm.etools.jsf.facesconfig.model.ManagedProperty;
import com.ibm.etools.jsf.facesconfig.model.MapEntries;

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

public class ManagedPropertyImpl extends EObjectImpl implements ManagedProperty {
	
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * 
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * 
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getNullValue() <em>Null Value</em>}' attribute.
	 * 
	 */
	protected static final String NULL_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNullValue() <em>Null Value</em>}' attribute.
	 * 
	 */
	protected String nullValue = NULL_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getPropertyClass() <em>Property Class</em>}' attribute.
	 * 
	 */
	protected static final String PROPERTY_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPropertyClass() <em>Property Class</em>}' attribute.
	 * 
	 */
	protected String propertyClass = PROPERTY_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getPropertyName() <em>Property Name</em>}' attribute.
	 * 
	 */
	protected static final String PROPERTY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPropertyName() <em>Property Name</em>}' attribute.
	 * 
	 */
	protected String propertyName = PROPERTY_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * 
	 */
	protected static final String VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * 
	 */
	protected String value = VALUE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' containment reference list.
	 * 
	 */
	protected EList description = null;

	/**
	 * The cached value of the '{@link #getDisplayName() <em>Display Name</em>}' containment reference list.
	 * 
	 */
	protected EList displayName = null;

	/**
	 * The cached value of the '{@link #getIcon() <em>Icon</em>}' containment reference list.
	 * 
	 */
	protected EList icon = null;

	/**
	 * The cached value of the '{@link #getMapEntries() <em>Map Entries</em>}' reference.
	 * 
	 */
	protected MapEntries mapEntries = null;

	/**
	 * The cached value of the '{@link #getListEntries() <em>List Entries</em>}' reference.
	 * 
	 */
	protected ListEntries listEntries = null;

	/**
	 * Protected, so instances come from subclasses or code in this package rather than arbitrary
	 * callers.
	 */
	protected ManagedPropertyImpl() {
		super();
	}

	/**
	 * The returned EClass is the one whose feature order eDerivedStructuralFeatureID resolves to
	 * the IDs 0 to 9 used in the switches below.
	 */
	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getManagedProperty();
	}

	public String getId() {
		return id;
	}

	/**
	 * A notification is built only when eNotificationRequired reports listeners, so a plain set
	 * costs just the field write; there is no equality check, so old and new values are reported
	 * even when they are equal.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	public String getNullValue() {
		return nullValue;
	}

	/**
	 * Feature ID 1. A null argument is stored as is and equals NULL_VALUE_EDEFAULT, so eIsSet then
	 * reports the attribute as unset.
	 */
	public void setNullValue(String newNullValue) {
		String oldNullValue = nullValue;
		nullValue = newNullValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldNullValue, nullValue));
	}

	public String getPropertyClass() {
		return propertyClass;
	}

	public void setPropertyClass(String newPropertyClass) {
		String oldPropertyClass = propertyClass;
		propertyClass = newPropertyClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPropertyClass, propertyClass));
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String newPropertyName) {
		String oldPropertyName = propertyName;
		propertyName = newPropertyName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPropertyName, propertyName));
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldValue, value));
	}

	/**
	 * Creates the list on the first call and keeps it. The list is bound to this owner and feature
	 * ID 5, so objects added to it take this object as their container, and removals are reported
	 * under feature 5.
	 */
	public EList getDescription() {
		if (description == null) {
			// The element Class is loaded by name once and cached in the static field, and later
			// instances reuse it.
			description = new EObjectContainmentEList(descriptionClass == null ? (descriptionClass = classForName("com.ibm.etools.jsf.facesconfig.model.Description")) : descriptionClass, this, 5);
		}
		return description;
	}

	/**
	 * Shared cache for getDescription's element class. It stays null until the first
	 * getDescription call on any instance.
	 */
	static Class descriptionClass;

	public EList getDisplayName() {
		if (displayName == null) {
			displayName = new EObjectContainmentEList(displayNameClass == null ? (displayNameClass = classForName("com.ibm.etools.jsf.facesconfig.model.DisplayName")) : displayNameClass, this, 6);
		}
		return displayName;
	}

	static Class displayNameClass;

	/**
	 * Feature ID 7. Like getDescription, this never returns null and creates the list as a side
	 * effect, which is why eIsSet reads the field directly instead.
	 */
	public EList getIcon() {
		if (icon == null) {
			icon = new EObjectContainmentEList(iconClass == null ? (iconClass = classForName("com.ibm.etools.jsf.facesconfig.model.Icon")) : iconClass, this, 7);
		}
		return icon;
	}

	static Class iconClass;

	public MapEntries getMapEntries() {
		return mapEntries;
	}

	/**
	 * Assigns the field without touching the child's container link. It appends a SET notification
	 * for feature 8 to msgs, creating the chain when msgs is null, and callers must dispatch the
	 * returned chain. setMapEntries uses it after the links are updated, and eInverseRemove uses
	 * it when the child is detached from its own side.
	 */
	public NotificationChain basicSetMapEntries(MapEntries newMapEntries, NotificationChain msgs) {
		MapEntries oldMapEntries = mapEntries;
		mapEntries = newMapEntries;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldMapEntries, newMapEntries);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setMapEntries(MapEntries newMapEntries) {
		// Identity comparison: passing the current object again skips the detach and attach steps
		// and only sends a touch notification whose old and new values are the same.
		if (newMapEntries != mapEntries) {
			NotificationChain msgs = null;
			if (mapEntries != null)
				msgs = ((InternalEObject) mapEntries).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			if (newMapEntries != null)
				msgs = ((InternalEObject) newMapEntries).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			// The field is written only after both link updates, and all notifications go out
			// together in a single dispatch.
			msgs = basicSetMapEntries(newMapEntries, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newMapEntries, newMapEntries));
	}

	public ListEntries getListEntries() {
		return listEntries;
	}

	public NotificationChain basicSetListEntries(ListEntries newListEntries, NotificationChain msgs) {
		ListEntries oldListEntries = listEntries;
		listEntries = newListEntries;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldListEntries, newListEntries);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Mirrors setMapEntries for feature ID 9. For example, replacing child A with B detaches A,
	 * attaches B, then dispatches the A-to-B SET notification in one chain.
	 */
	public void setListEntries(ListEntries newListEntries) {
		if (newListEntries != listEntries) {
			NotificationChain msgs = null;
			if (listEntries != null)
				msgs = ((InternalEObject) listEntries).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newListEntries != null)
				msgs = ((InternalEObject) newListEntries).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetListEntries(newListEntries, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newListEntries, newListEntries));
	}

	/**
	 * Called when a child is taken away from this object elsewhere, for example when it is moved
	 * into another container. This side is updated without calling back into the child.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// Maps the incoming ID, which may be numbered relative to baseClass, to this class's
			// numbering before choosing the feature.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 5:
					return ((InternalEList) getDescription()).basicRemove(otherEnd, msgs);
				case 6:
					return ((InternalEList) getDisplayName()).basicRemove(otherEnd, msgs);
				case 7:
					return ((InternalEList) getIcon()).basicRemove(otherEnd, msgs);
				case 8:
					// Clears the field through basicSetMapEntries so that only a notification is
					// added. Calling setMapEntries here would try to detach the child a second
					// time.
					return basicSetMapEntries(null, msgs);
				case 9:
					return basicSetListEntries(null, msgs);
			}
			// IDs other than 5 to 9 fall through to dynamic features.
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		// A negative ID means this object is itself being removed from its own container, so its
		// container link is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag is passed on only for dynamic features; the fixed features here return the
	 * field or the list directly.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getId();
			case 1 :
				return getNullValue();
			case 2 :
				return getPropertyClass();
			case 3 :
				return getPropertyName();
			case 4 :
				return getValue();
			case 5 :
				return getDescription();
			case 6 :
				return getDisplayName();
			case 7 :
				return getIcon();
			case 8 :
				return getMapEntries();
			case 9 :
				return getListEntries();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId((String) newValue);
				return;
			case 1 :
				setNullValue((String) newValue);
				return;
			case 2 :
				setPropertyClass((String) newValue);
				return;
			case 3 :
				setPropertyName((String) newValue);
				return;
			case 4 :
				setValue((String) newValue);
				return;
			// Replaces the contents. Clearing first removes the old children from this container
			// before the elements of the given Collection are added in order.
			case 5 :
				getDescription().clear();
				getDescription().addAll((Collection) newValue);
				return;
			case 6 :
				getDisplayName().clear();
				getDisplayName().addAll((Collection) newValue);
				return;
			case 7 :
				getIcon().clear();
				getIcon().addAll((Collection) newValue);
				return;
			case 8 :
				setMapEntries((MapEntries) newValue);
				return;
			case 9 :
				setListEntries((ListEntries) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to its default: null for strings and child references, and empty for
	 * lists. Lists are cleared, but the list object itself is kept.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId(ID_EDEFAULT);
				return;
			case 1 :
				setNullValue(NULL_VALUE_EDEFAULT);
				return;
			case 2 :
				setPropertyClass(PROPERTY_CLASS_EDEFAULT);
				return;
			case 3 :
				setPropertyName(PROPERTY_NAME_EDEFAULT);
				return;
			case 4 :
				setValue(VALUE_EDEFAULT);
				return;
			case 5 :
				getDescription().clear();
				return;
			case 6 :
				getDisplayName().clear();
				return;
			case 7 :
				getIcon().clear();
				return;
			case 8 :
				setMapEntries((MapEntries) null);
				return;
			case 9 :
				setListEntries((ListEntries) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Every string default is null, so the check reduces to non-null; for example, setId("")
	 * counts as set. Lists count only when they have been created and are non-empty, so a list
	 * that was fetched but left empty is unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1 :
				return NULL_VALUE_EDEFAULT == null ? nullValue != null : !NULL_VALUE_EDEFAULT.equals(nullValue);
			case 2 :
				return PROPERTY_CLASS_EDEFAULT == null ? propertyClass != null : !PROPERTY_CLASS_EDEFAULT.equals(propertyClass);
			case 3 :
				return PROPERTY_NAME_EDEFAULT == null ? propertyName != null : !PROPERTY_NAME_EDEFAULT.equals(propertyName);
			case 4 :
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 5 :
				return description != null && !description.isEmpty();
			case 6 :
				return displayName != null && !displayName.isEmpty();
			case 7 :
				return icon != null && !icon.isEmpty();
			case 8 :
				return mapEntries != null;
			case 9 :
				return listEntries != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy returns only the inherited text. Otherwise the five string attributes are appended,
	 * e.g. "... (id: null, nullValue: null, propertyClass: java.lang.String, propertyName: name,
	 * value: x)"; lists and child references are not shown.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", nullValue: ");
		result.append(nullValue);
		result.append(", propertyClass: ");
		result.append(propertyClass);
		result.append(", propertyName: ");
		result.append(propertyName);
		result.append(", value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

	/*
	 * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
	 */
	static Class classForName(String pClassName) {
		// The error type is unchecked, so callers of the getters need no try block, and the
		// message of the original exception is kept.
		try {
			return Class.forName(pClassName);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
