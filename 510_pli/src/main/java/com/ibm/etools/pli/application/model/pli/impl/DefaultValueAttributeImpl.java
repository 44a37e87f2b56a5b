/*
 * Holds the value-attribute lists of a default-value attribute as contained children and maps that
 * one feature onto EMF's reflective eGet, eSet, eUnset and eIsSet. Feature IDs it does not handle
 * are passed up to AttributeImpl. Every path reaches the list through getAttributeLists, which
 * creates it on first use, so direct and reflective callers work on the same list.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DefaultValueAttribute;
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
 * An implementation of the model object '<em><b>DefaultValueAttribute</b></em>'.
 */
public class DefaultValueAttributeImpl extends AttributeImpl implements DefaultValueAttribute {
	/**
	 * Stays null until first requested; eIsSet tests the field rather than the getter so that
	 * asking does not create an empty list.
	 */
	protected EList<ValueAttributeList> attributeLists;

	protected DefaultValueAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DEFAULT_VALUE_ATTRIBUTE;
	}

	public List<ValueAttributeList> getAttributeLists() {
		if (attributeLists == null) {
			// Containment makes this attribute the owner of each list added; adding one that sits
			// under another container moves it here.
			attributeLists = new EObjectContainmentEList<ValueAttributeList>(ValueAttributeList.class, this, PLIPackage.DEFAULT_VALUE_ATTRIBUTE__ATTRIBUTE_LISTS);
		}
		return attributeLists;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.DEFAULT_VALUE_ATTRIBUTE__ATTRIBUTE_LISTS:
			// Called during a move of a contained list to another owner; basicRemove only updates
			// this side and sends nothing back to the moved object.
			return ((InternalEList<?>) getAttributeLists()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.DEFAULT_VALUE_ATTRIBUTE__ATTRIBUTE_LISTS:
			return getAttributeLists();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.DEFAULT_VALUE_ATTRIBUTE__ATTRIBUTE_LISTS:
			// Reflective set replaces the contents: with three lists held and a collection of one
			// passed in, the clear and addAll leave only that one.
			getAttributeLists().clear();
			getAttributeLists().addAll((Collection<? extends ValueAttributeList>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.DEFAULT_VALUE_ATTRIBUTE__ATTRIBUTE_LISTS:
			// Unset empties the list in place rather than nulling the field, so references already
			// handed out by getAttributeLists stay valid.
			getAttributeLists().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.DEFAULT_VALUE_ATTRIBUTE__ATTRIBUTE_LISTS:
			// Empty and never-created both count as unset, so eUnset followed by eIsSet gives
			// false.
			return attributeLists != null && !attributeLists.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //DefaultValueAttributeImpl
