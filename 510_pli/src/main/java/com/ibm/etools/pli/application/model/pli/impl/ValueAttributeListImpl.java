/*
 * Node that owns an ordered list of Attribute children. getAttributes creates the list on first
 * access as a containment list, so adding an Attribute makes this node its container and removing
 * it releases it. The reflective accessors route the list's feature ID here and defer all other
 * IDs to PLINodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.ValueAttributeList;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>ValueAttributeList</b></em>'.
 */
public class ValueAttributeListImpl extends PLINodeImpl implements ValueAttributeList {
	/**
	 * Null until getAttributes runs; eIsSet reads this field directly so it never forces creation.
	 */
	protected EList<Attribute> attributes;

	protected ValueAttributeListImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.VALUE_ATTRIBUTE_LIST;
	}

	public List<Attribute> getAttributes() {
		if (attributes == null) {
			// A containment list: an Attribute sits in only one container at a time, so adding one
			// held elsewhere moves it here.
			attributes = new EObjectContainmentEList<Attribute>(Attribute.class, this, PLIPackage.VALUE_ATTRIBUTE_LIST__ATTRIBUTES);
		}
		return attributes;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.VALUE_ATTRIBUTE_LIST__ATTRIBUTES:
			// Runs when a child Attribute is moved away; basicRemove drops it from the list
			// without calling back into the child.
			return ((InternalEList<?>) getAttributes()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.VALUE_ATTRIBUTE_LIST__ATTRIBUTES:
			return getAttributes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.VALUE_ATTRIBUTE_LIST__ATTRIBUTES:
			// Clearing first releases every current child; the given collection then becomes the
			// whole content, in its order.
			getAttributes().clear();
			getAttributes().addAll((Collection<? extends Attribute>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.VALUE_ATTRIBUTE_LIST__ATTRIBUTES:
			getAttributes().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.VALUE_ATTRIBUTE_LIST__ATTRIBUTES:
			// An emptied list reads as unset, the same as one never created.
			return attributes != null && !attributes.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ValueAttributeListImpl
