/*
 * Implements the bean model object on EMF's EObjectImpl. It holds a lazily created containment
 * list of set-property children and two plain strings, classtype and id. The setters notify
 * listeners with old and new values. The reflective eGet, eSet, eUnset, eIsSet and eInverseRemove
 * methods map the package's feature IDs onto these accessors and pass other IDs to the superclass.
 */
package com.ibm.etools.tiles.tiles20.definitions.model.impl;

import com.ibm.etools.tiles.tiles20.definitions.model.BeanType;
import com.ibm.etools.tiles.tiles20.definitions.model.SetPropertyType;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesConfig20Package;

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

public class BeanTypeImpl extends EObjectImpl implements BeanType {
	
	/**
	 * Null until getSetProperty first runs; eIsSet reads the field directly so it does not create
	 * the list.
	 */
	protected EList<SetPropertyType> setProperty;

	
	protected static final String CLASSTYPE_EDEFAULT = null;

	
	protected String classtype = CLASSTYPE_EDEFAULT;

	
	protected static final String ID_EDEFAULT = null;

	
	protected String id = ID_EDEFAULT;

	
	protected BeanTypeImpl() {
		super();
	}

	
	@Override
	protected EClass eStaticClass() {
		return TilesConfig20Package.Literals.BEAN_TYPE;
	}

	
	/**
	 * Creates a containment list on first use, so adding a child makes this bean its container
	 * and, under EMF containment, takes it from any previous container.
	 */
	public EList<SetPropertyType> getSetProperty() {
		if (setProperty == null) {
			setProperty = new EObjectContainmentEList<SetPropertyType>(SetPropertyType.class, this, TilesConfig20Package.BEAN_TYPE__SET_PROPERTY);
		}
		return setProperty;
	}

	
	public String getClasstype() {
		return classtype;
	}

	
	/**
	 * Assigns before notifying, so listeners that read the object see the new classtype.
	 */
	public void setClasstype(String newClasstype) {
		String oldClasstype = classtype;
		classtype = newClasstype;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.BEAN_TYPE__CLASSTYPE, oldClasstype, classtype));
	}

	
	public String getId() {
		return id;
	}

	
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TilesConfig20Package.BEAN_TYPE__ID, oldId, id));
	}

	
	/**
	 * The set-property list is the only containment handled here; a child moved elsewhere is
	 * dropped from it without a further inverse call.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case TilesConfig20Package.BEAN_TYPE__SET_PROPERTY:
				return ((InternalEList<?>)getSetProperty()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TilesConfig20Package.BEAN_TYPE__SET_PROPERTY:
				return getSetProperty();
			case TilesConfig20Package.BEAN_TYPE__CLASSTYPE:
				return getClasstype();
			case TilesConfig20Package.BEAN_TYPE__ID:
				return getId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TilesConfig20Package.BEAN_TYPE__SET_PROPERTY:
				// Replaces the contents with clear then addAll, so newValue must be a Collection
				// of SetPropertyType.
				getSetProperty().clear();
				getSetProperty().addAll((Collection<? extends SetPropertyType>)newValue);
				return;
			case TilesConfig20Package.BEAN_TYPE__CLASSTYPE:
				setClasstype((String)newValue);
				return;
			case TilesConfig20Package.BEAN_TYPE__ID:
				setId((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TilesConfig20Package.BEAN_TYPE__SET_PROPERTY:
				getSetProperty().clear();
				return;
			case TilesConfig20Package.BEAN_TYPE__CLASSTYPE:
				setClasstype(CLASSTYPE_EDEFAULT);
				return;
			case TilesConfig20Package.BEAN_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TilesConfig20Package.BEAN_TYPE__SET_PROPERTY:
				// A list that is empty or was never created counts as unset.
				return setProperty != null && !setProperty.isEmpty();
			case TilesConfig20Package.BEAN_TYPE__CLASSTYPE:
				// With a null default, classtype counts as set exactly when it is non-null.
				return CLASSTYPE_EDEFAULT == null ? classtype != null : !CLASSTYPE_EDEFAULT.equals(classtype);
			case TilesConfig20Package.BEAN_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		}
		return super.eIsSet(featureID);
	}

	
	/**
	 * Appends classtype and id, for example "... (classtype: null, id: b1)"; the child list is
	 * left out.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (classtype: ");
		result.append(classtype);
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

}
