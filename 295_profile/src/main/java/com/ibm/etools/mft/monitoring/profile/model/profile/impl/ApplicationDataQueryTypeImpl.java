/*
 * Holds the two containment lists of an application data query and exposes them to EMF's
 * reflective API by feature ID. Each list is created on the first call to its getter, and the
 * reflective methods route through those getters. The exception is eIsSet, which reads the fields
 * so that asking does not create a list. Feature IDs not handled here fall through to EObjectImpl.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile.impl;

import com.ibm.etools.mft.monitoring.profile.model.profile.ApplicationDataQueryType;
import com.ibm.etools.mft.monitoring.profile.model.profile.ComplexContentType;
import com.ibm.etools.mft.monitoring.profile.model.profile.ProfilePackage;
import com.ibm.etools.mft.monitoring.profile.model.profile.SimpleContentType;
import java.util.Collection;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object 'ApplicationDataQueryType'.
 */
public class ApplicationDataQueryTypeImpl extends EObjectImpl implements ApplicationDataQueryType {
	/**
	 * Null until first requested. Both lists are EObjectContainmentEList, so adding a child makes
	 * this object its container.
	 */
	protected EList<SimpleContentType> simpleContent;
	protected EList<ComplexContentType> complexContent;

	/**
	 * Code outside this package and its subclasses cannot call this constructor; ProfileFactory
	 * declares createApplicationDataQueryType for that purpose.
	 */
	protected ApplicationDataQueryTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The EClass that EMF consults for this object's features; the feature ID constants used
		// below are defined on ProfilePackage.
		return ProfilePackage.Literals.APPLICATION_DATA_QUERY_TYPE;
	}

	public EList<SimpleContentType> getSimpleContent() {
		if (simpleContent == null) {
			// The feature ID given to the list must match the case in eInverseRemove, so that a
			// child detached from this object is taken out of the right list.
			simpleContent = new EObjectContainmentEList<SimpleContentType>(SimpleContentType.class, this, ProfilePackage.APPLICATION_DATA_QUERY_TYPE__SIMPLE_CONTENT);
		}
		return simpleContent;
	}

	public EList<ComplexContentType> getComplexContent() {
		if (complexContent == null) {
			complexContent = new EObjectContainmentEList<ComplexContentType>(ComplexContentType.class, this, ProfilePackage.APPLICATION_DATA_QUERY_TYPE__COMPLEX_CONTENT);
		}
		return complexContent;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called when a contained child is detached from the other side, for example when it is
		// added to another container. basicRemove takes the child out of the list without sending
		// a second inverse call back to it.
		switch (featureID) {
			case ProfilePackage.APPLICATION_DATA_QUERY_TYPE__SIMPLE_CONTENT:
				return ((InternalEList<?>)getSimpleContent()).basicRemove(otherEnd, msgs);
			case ProfilePackage.APPLICATION_DATA_QUERY_TYPE__COMPLEX_CONTENT:
				return ((InternalEList<?>)getComplexContent()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ProfilePackage.APPLICATION_DATA_QUERY_TYPE__SIMPLE_CONTENT:
				return getSimpleContent();
			case ProfilePackage.APPLICATION_DATA_QUERY_TYPE__COMPLEX_CONTENT:
				return getComplexContent();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Replaces the whole list by clearing it and then adding all of newValue, so eSet with an
	 * empty collection empties it. The cast is unchecked; a newValue that is not a Collection
	 * throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ProfilePackage.APPLICATION_DATA_QUERY_TYPE__SIMPLE_CONTENT:
				getSimpleContent().clear();
				getSimpleContent().addAll((Collection<? extends SimpleContentType>)newValue);
				return;
			case ProfilePackage.APPLICATION_DATA_QUERY_TYPE__COMPLEX_CONTENT:
				getComplexContent().clear();
				getComplexContent().addAll((Collection<? extends ComplexContentType>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting empties the list; the list object itself stays in place.
		switch (featureID) {
			case ProfilePackage.APPLICATION_DATA_QUERY_TYPE__SIMPLE_CONTENT:
				getSimpleContent().clear();
				return;
			case ProfilePackage.APPLICATION_DATA_QUERY_TYPE__COMPLEX_CONTENT:
				getComplexContent().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ProfilePackage.APPLICATION_DATA_QUERY_TYPE__SIMPLE_CONTENT:
				// An empty list counts as unset, so a getter call that only created the list does
				// not make the feature look set. Reading the field directly avoids creating the
				// list.
				return simpleContent != null && !simpleContent.isEmpty();
			case ProfilePackage.APPLICATION_DATA_QUERY_TYPE__COMPLEX_CONTENT:
				return complexContent != null && !complexContent.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
