/*
 * Models a generic attribute that holds a contained list of EntryWhenReference children as feature
 * 8 and one optional contained EntryOtherwiseReference as feature 9. Both are containments, so a
 * child added here gets this attribute as its container: the list does that itself, and the single
 * reference does it through setEntryOtherwiseReference. The reflective eGet, eSet, eUnset and
 * eIsSet switch on IDs 8 and 9 and pass the rest to AttributeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.EntryOtherwiseReference;
import com.ibm.etools.pli.application.model.pli.EntryWhenReference;
import com.ibm.etools.pli.application.model.pli.GenericAttribute;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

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

public class GenericAttributeImpl extends AttributeImpl implements GenericAttribute {
	public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Allocated lazily by getEntryWhenReferences; eIsSet treats null and empty alike as unset.
	 */
	protected EList<EntryWhenReference> entryWhenReferences;

	/**
	 * Single contained child under feature 9; null means no otherwise entry.
	 */
	protected EntryOtherwiseReference entryOtherwiseReference;

	protected GenericAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.GENERIC_ATTRIBUTE;
	}

	/**
	 * The list is bound to containment feature 9's neighbour ID 8, so adding an entry sets this
	 * attribute as its container and takes it from any previous one.
	 */
	public List<EntryWhenReference> getEntryWhenReferences() {
		if (entryWhenReferences == null) {
			entryWhenReferences = new EObjectContainmentEList<EntryWhenReference>(EntryWhenReference.class, this, 8);
		}
		return entryWhenReferences;
	}

	public EntryOtherwiseReference getEntryOtherwiseReference() {
		return entryOtherwiseReference;
	}

	/**
	 * Swaps the field and appends a SET notification to msgs, creating the chain when msgs is
	 * null. Fixing container links and dispatching the result are left to the caller.
	 */
	public NotificationChain basicSetEntryOtherwiseReference(EntryOtherwiseReference newEntryOtherwiseReference, NotificationChain msgs) {
		EntryOtherwiseReference oldEntryOtherwiseReference = entryOtherwiseReference;
		entryOtherwiseReference = newEntryOtherwiseReference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldEntryOtherwiseReference, newEntryOtherwiseReference);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Detaches the old child and attaches the new one via EOPPOSITE_FEATURE_BASE - 9, then stores
	 * the field and dispatches everything at once. Passing the current value again yields only a
	 * touch notification with equal old and new values.
	 */
	public void setEntryOtherwiseReference(EntryOtherwiseReference newEntryOtherwiseReference) {
		if (newEntryOtherwiseReference != entryOtherwiseReference) {
			NotificationChain msgs = null;
			if (entryOtherwiseReference != null)
				msgs = ((InternalEObject)entryOtherwiseReference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newEntryOtherwiseReference != null)
				msgs = ((InternalEObject)newEntryOtherwiseReference).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetEntryOtherwiseReference(newEntryOtherwiseReference, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newEntryOtherwiseReference, newEntryOtherwiseReference));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 8:
				return ((InternalEList<?>)getEntryWhenReferences()).basicRemove(otherEnd, msgs);
			case 9:
				return basicSetEntryOtherwiseReference(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 8:
				return getEntryWhenReferences();
			case 9:
				return getEntryOtherwiseReference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 8:
				getEntryWhenReferences().clear();
				getEntryWhenReferences().addAll((Collection<? extends EntryWhenReference>)newValue);
				return;
			case 9:
				setEntryOtherwiseReference((EntryOtherwiseReference)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Clearing feature 8 empties the list but keeps it allocated; feature 9 goes through the
		// setter so the removed child is detached.
		switch (featureID) {
			case 8:
				getEntryWhenReferences().clear();
				return;
			case 9:
				setEntryOtherwiseReference((EntryOtherwiseReference)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 8:
				return entryWhenReferences != null && !entryWhenReferences.isEmpty();
			case 9:
				return entryOtherwiseReference != null;
		}
		return super.eIsSet(featureID);
	}

}
