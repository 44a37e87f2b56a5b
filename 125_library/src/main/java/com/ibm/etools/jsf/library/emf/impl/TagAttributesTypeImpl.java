/*
 * Model object for a tag's attribute set. It keeps one contained list of AttributeDefinitionType
 * entries, created on first use, and exposes it through getAttribute and through EMF's reflective
 * eGet, eSet, eUnset, eIsSet and eInverseRemove. Those methods dispatch on the feature ID and pass
 * every other ID to EObjectImpl.
 */
package com.ibm.etools.jsf.library.emf.impl;

import com.ibm.etools.jsf.library.emf.AttributeDefinitionType;
import com.ibm.etools.jsf.library.emf.FacesLibraryPackage;
import com.ibm.etools.jsf.library.emf.TagAttributesType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class TagAttributesTypeImpl extends EObjectImpl implements TagAttributesType {
	/**
	 * The cached value of the '{@link #getAttribute() <em>Attribute</em>}'
	 * containment reference list.
	 * 
	 * @see #getAttribute()
	 */
	protected EList<AttributeDefinitionType> attribute;

	protected TagAttributesTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FacesLibraryPackage.Literals.TAG_ATTRIBUTES_TYPE;
	}

	/**
	 * The list is owned by this object under the attribute feature ID, so each entry added to it
	 * gets this object as its container.
	 */
	public EList<AttributeDefinitionType> getAttribute() {
		if (attribute == null) {
			attribute = new EObjectContainmentEList<AttributeDefinitionType>(AttributeDefinitionType.class, this,
					FacesLibraryPackage.TAG_ATTRIBUTES_TYPE__ATTRIBUTE);
		}
		return attribute;
	}

	/**
	 * When an entry is moved to another container, EMF calls this to drop it from the list without
	 * calling back into the entry.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case FacesLibraryPackage.TAG_ATTRIBUTES_TYPE__ATTRIBUTE:
			return ((InternalEList<?>) getAttribute()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case FacesLibraryPackage.TAG_ATTRIBUTES_TYPE__ATTRIBUTE:
			return getAttribute();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Replaces the whole content by clearing and then calling addAll, so newValue must be a
	 * Collection of AttributeDefinitionType.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case FacesLibraryPackage.TAG_ATTRIBUTES_TYPE__ATTRIBUTE:
			getAttribute().clear();
			getAttribute().addAll((Collection<? extends AttributeDefinitionType>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case FacesLibraryPackage.TAG_ATTRIBUTES_TYPE__ATTRIBUTE:
			getAttribute().clear();
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * An empty list counts as unset, and the null check avoids creating the list just to answer
	 * the query.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case FacesLibraryPackage.TAG_ATTRIBUTES_TYPE__ATTRIBUTE:
			return attribute != null && !attribute.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} // TagAttributesTypeImpl
