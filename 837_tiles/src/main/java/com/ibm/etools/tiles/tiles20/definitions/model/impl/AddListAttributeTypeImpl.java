/*
 * Implements the add-list-attribute model object on EMF's EObjectImpl. Its four child lists are
 * not stored separately: each is a filtered view of one lazily created feature map, so the map
 * keeps the relative order of mixed children across kinds. The id and role strings are plain
 * fields whose setters send SET notifications when observers are attached. The reflective eGet,
 * eSet, eUnset, eIsSet and eInverseRemove methods dispatch on the package's feature IDs and hand
 * any other ID to the superclass.
 */
package com.ibm.etools.tiles.tiles20.definitions.model.impl;

import com.ibm.etools.tiles.tiles20.definitions.model.AddAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.AddListAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.BeanType;
import com.ibm.etools.tiles.tiles20.definitions.model.ItemType;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesConfig20Package;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

public class AddListAttributeTypeImpl extends EObjectImpl implements AddListAttributeType {
	
	/**
	 * Created on the first getGroup call and null until then, which lets eIsSet report unset
	 * without allocating.
	 */
	protected FeatureMap group;

	
	/**
	 * The default is null, so an id counts as set as soon as it holds any non-null value.
	 */
	protected static final String ID_EDEFAULT = null;

	
	protected String id = ID_EDEFAULT;

	
	protected static final String ROLE_EDEFAULT = null;

	
	protected String role = ROLE_EDEFAULT;

	
	/**
	 * Protected, so code outside the package and its subclasses gets instances through
	 * TilesConfig20Factory.
	 */
	protected AddListAttributeTypeImpl() {
		super();
	}

	
	/**
	 * Ties this object to its metaclass, against which reflective access and the feature IDs
	 * resolve.
	 */
	@Override
	protected EClass eStaticClass() {
		return TilesConfig20Package.Literals.ADD_LIST_ATTRIBUTE_TYPE;
	}

	
	/**
	 * Lazily binds a feature map to this object and the group feature ID; later calls return that
	 * same map.
	 */
	public FeatureMap getGroup() {
		if (group == null) {
			group = new BasicFeatureMap(this, TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__GROUP);
		}
		return group;
	}

	
	/**
	 * Returns a live view of the group holding only add-attribute entries, so adding here inserts
	 * into the group; the other three list getters work the same way for their kinds.
	 */
	public EList<AddAttributeType> getAddAttribute() {
		return getGroup().list(TilesConfig20Package.Literals.ADD_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE);
	}

	
	public EList<ItemType> getItem() {
		return getGroup().list(TilesConfig20Package.Literals.ADD_LIST_ATTRIBUTE_TYPE__ITEM);
	}

	
	public EList<BeanType> getBean() {
		return getGroup().list(TilesConfig20Package.Literals.ADD_LIST_ATTRIBUTE_TYPE__BEAN);
	}

	
	public EList<AddListAttributeType> getAddListAttribute() {
		return getGroup().list(TilesConfig20Package.Literals.ADD_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE);
	}

	
	public String getId() {
		return id;
	}

	
	/**
	 * Stores the value first, then notifies with old and new values; eNotificationRequired avoids
	 * building the notification when no adapter listens.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ID, oldId, id));
	}

	
	public String getRole() {
		return role;
	}

	
	public void setRole(String newRole) {
		String oldRole = role;
		role = newRole;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ROLE, oldRole, role));
	}

	
	/**
	 * Runs when a contained child is detached from this object; removes otherEnd from the list
	 * matching featureID without further inverse updates and adds any notifications to msgs.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__GROUP:
				return ((InternalEList)getGroup()).basicRemove(otherEnd, msgs);
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE:
				return ((InternalEList)getAddAttribute()).basicRemove(otherEnd, msgs);
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ITEM:
				return ((InternalEList)getItem()).basicRemove(otherEnd, msgs);
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__BEAN:
				return ((InternalEList)getBean()).basicRemove(otherEnd, msgs);
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE:
				return ((InternalEList)getAddListAttribute()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	
	/**
	 * For the group, coreType true returns the raw feature map and false its wrapper; the list
	 * features return live views and the strings their current fields.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__GROUP:
				if (coreType) return getGroup();
				return ((FeatureMap.Internal)getGroup()).getWrapper();
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE:
				return getAddAttribute();
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ITEM:
				return getItem();
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__BEAN:
				return getBean();
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE:
				return getAddListAttribute();
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ID:
				return getId();
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ROLE:
				return getRole();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	
	/**
	 * Reflective setter: list features are replaced wholesale, so newValue must be a Collection of
	 * the matching element type or the cast fails.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__GROUP:
				((FeatureMap.Internal)getGroup()).set(newValue);
				return;
			// Clearing first makes the list equal newValue afterwards; for example, a list holding
			// [a, b] set to [c] ends as [c], not [a, b, c].
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE:
				getAddAttribute().clear();
				getAddAttribute().addAll((Collection<? extends AddAttributeType>)newValue);
				return;
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ITEM:
				getItem().clear();
				getItem().addAll((Collection<? extends ItemType>)newValue);
				return;
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__BEAN:
				getBean().clear();
				getBean().addAll((Collection<? extends BeanType>)newValue);
				return;
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE:
				getAddListAttribute().clear();
				getAddListAttribute().addAll((Collection<? extends AddListAttributeType>)newValue);
				return;
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ID:
				setId((String)newValue);
				return;
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ROLE:
				setRole((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	
	/**
	 * Lists unset by clearing, and strings by restoring their null defaults through the setters,
	 * which also fires a SET notification.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__GROUP:
				getGroup().clear();
				return;
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE:
				getAddAttribute().clear();
				return;
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ITEM:
				getItem().clear();
				return;
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__BEAN:
				getBean().clear();
				return;
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE:
				getAddListAttribute().clear();
				return;
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ROLE:
				setRole(ROLE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	
	/**
	 * A list counts as set only when it is non-empty; a string counts as set when it differs from
	 * its null default.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__GROUP:
				// Reads the field directly, so the query does not create the map.
				return group != null && !group.isEmpty();
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE:
				// The view getters go through getGroup, which creates the map on first use.
				return !getAddAttribute().isEmpty();
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ITEM:
				return !getItem().isEmpty();
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__BEAN:
				return !getBean().isEmpty();
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE:
				return !getAddListAttribute().isEmpty();
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case TilesConfig20Package.ADD_LIST_ATTRIBUTE_TYPE__ROLE:
				return ROLE_EDEFAULT == null ? role != null : !ROLE_EDEFAULT.equals(role);
		}
		return super.eIsSet(featureID);
	}

	
	/**
	 * Appends group, id and role to the superclass text; for example, id x with no group and no
	 * role gives "... (group: null, id: x, role: null)".
	 */
	@Override
	public String toString() {
		// A proxy has no loaded state to show, so it uses the superclass form.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (group: ");
		result.append(group);
		result.append(", id: ");
		result.append(id);
		result.append(", role: ");
		result.append(role);
		result.append(')');
		return result.toString();
	}

}
