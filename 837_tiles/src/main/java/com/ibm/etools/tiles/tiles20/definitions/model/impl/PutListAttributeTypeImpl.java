package com.ibm.etools.tiles.tiles20.definitions.model.impl;

import com.ibm.etools.tiles.tiles20.definitions.model.AddAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.AddListAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.BeanType;
import com.ibm.etools.tiles.tiles20.definitions.model.ItemType;
import com.ibm.etools.tiles.tiles20.definitions.model.PutListAttributeType;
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

/**
 * A put-list-attribute of a Tiles 2.0 definition: a named list whose entries (add-attribute, item, bean,
 * add-list-attribute) are kept in document order in the group feature map.
 */
public class PutListAttributeTypeImpl extends EObjectImpl implements PutListAttributeType {
	protected FeatureMap group;

	protected static final String ID_EDEFAULT = null;
	protected String id = ID_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;

	protected static final String ROLE_EDEFAULT = null;
	protected String role = ROLE_EDEFAULT;

	protected PutListAttributeTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TilesConfig20Package.Literals.PUT_LIST_ATTRIBUTE_TYPE;
	}

	public FeatureMap getGroup() {
		if (group == null) {
			group = new BasicFeatureMap(this, TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__GROUP);
		}
		return group;
	}

	public EList<AddAttributeType> getAddAttribute() {
		return getGroup().list(TilesConfig20Package.Literals.PUT_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE);
	}

	public EList<ItemType> getItem() {
		return getGroup().list(TilesConfig20Package.Literals.PUT_LIST_ATTRIBUTE_TYPE__ITEM);
	}

	public EList<BeanType> getBean() {
		return getGroup().list(TilesConfig20Package.Literals.PUT_LIST_ATTRIBUTE_TYPE__BEAN);
	}

	public EList<AddListAttributeType> getAddListAttribute() {
		return getGroup().list(TilesConfig20Package.Literals.PUT_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE);
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ID, oldId, id));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__NAME, oldName, name));
	}

	public String getRole() {
		return role;
	}

	public void setRole(String newRole) {
		String oldRole = role;
		role = newRole;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ROLE, oldRole, role));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__GROUP:
				return ((InternalEList<?>)getGroup()).basicRemove(otherEnd, msgs);
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE:
				return ((InternalEList<?>)getAddAttribute()).basicRemove(otherEnd, msgs);
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ITEM:
				return ((InternalEList<?>)getItem()).basicRemove(otherEnd, msgs);
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__BEAN:
				return ((InternalEList<?>)getBean()).basicRemove(otherEnd, msgs);
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE:
				return ((InternalEList<?>)getAddListAttribute()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__GROUP:
				if (coreType) return getGroup();
				return ((FeatureMap.Internal)getGroup()).getWrapper();
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE:
				return getAddAttribute();
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ITEM:
				return getItem();
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__BEAN:
				return getBean();
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE:
				return getAddListAttribute();
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ID:
				return getId();
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__NAME:
				return getName();
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ROLE:
				return getRole();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__GROUP:
				((FeatureMap.Internal)getGroup()).set(newValue);
				return;
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE:
				getAddAttribute().clear();
				getAddAttribute().addAll((Collection<? extends AddAttributeType>)newValue);
				return;
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ITEM:
				getItem().clear();
				getItem().addAll((Collection<? extends ItemType>)newValue);
				return;
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__BEAN:
				getBean().clear();
				getBean().addAll((Collection<? extends BeanType>)newValue);
				return;
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE:
				getAddListAttribute().clear();
				getAddListAttribute().addAll((Collection<? extends AddListAttributeType>)newValue);
				return;
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ID:
				setId((String)newValue);
				return;
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__NAME:
				setName((String)newValue);
				return;
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ROLE:
				setRole((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__GROUP:
				getGroup().clear();
				return;
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE:
				getAddAttribute().clear();
				return;
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ITEM:
				getItem().clear();
				return;
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__BEAN:
				getBean().clear();
				return;
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE:
				getAddListAttribute().clear();
				return;
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ROLE:
				setRole(ROLE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__GROUP:
				return group != null && !group.isEmpty();
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ADD_ATTRIBUTE:
				return !getAddAttribute().isEmpty();
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ITEM:
				return !getItem().isEmpty();
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__BEAN:
				return !getBean().isEmpty();
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ADD_LIST_ATTRIBUTE:
				return !getAddListAttribute().isEmpty();
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case TilesConfig20Package.PUT_LIST_ATTRIBUTE_TYPE__ROLE:
				return ROLE_EDEFAULT == null ? role != null : !ROLE_EDEFAULT.equals(role);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (group: "); //$NON-NLS-1$
		result.append(group);
		result.append(", id: "); //$NON-NLS-1$
		result.append(id);
		result.append(", name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", role: "); //$NON-NLS-1$
		result.append(role);
		result.append(')');
		return result.toString();
	}
}
