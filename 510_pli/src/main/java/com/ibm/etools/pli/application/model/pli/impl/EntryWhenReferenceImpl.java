/*
 * Holds one contained Reference, the entry, as feature 7, and a contained list of
 * GenericDescriptor as feature 8. setEntry works the same way as in the single-reference node: it
 * runs the inverse remove and add on the children, sets the field through basicSetEntry, and
 * dispatches one notification chain. The descriptor list is created lazily, and because it is a
 * containment list it manages the container link of each element. eInverseRemove handles removals
 * started from the child's side for both features, and the other reflective methods map IDs 7 and
 * 8 to these members before deferring to PLINodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.EntryWhenReference;
import com.ibm.etools.pli.application.model.pli.GenericDescriptor;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;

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
 * An implementation of the model object '<em><b>Entry When Reference</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EntryWhenReferenceImpl#getEntry <em>Entry</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EntryWhenReferenceImpl#getDescriptors <em>Descriptors</em>}</li>
 * </ul>
 * </p>
 */
public class EntryWhenReferenceImpl extends PLINodeImpl implements EntryWhenReference {
	/**
	 * The cached copyright string
	 */
	public static final String copyright = "  Licensed Materials - Property of Northwind Systems.  \u00A9 Copyright Northwind Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

	/**
	 * The cached value of the '{@link #getEntry() <em>Entry</em>}' containment reference.
	 * @see #getEntry()
	 */
	protected Reference entry;

	/**
	 * The cached value of the '{@link #getDescriptors() <em>Descriptors</em>}' containment reference list.
	 * @see #getDescriptors()
	 */
	protected EList<GenericDescriptor> descriptors;

	protected EntryWhenReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ENTRY_WHEN_REFERENCE;
	}

	@Override
	public Reference getEntry() {
		return entry;
	}

	/**
	 * Sets the field without touching container links. It returns the chain with this change's
	 * notification added, or the chain unchanged when no listener needs it.
	 */
	public NotificationChain basicSetEntry(Reference newEntry, NotificationChain msgs) {
		Reference oldEntry = entry;
		entry = newEntry;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldEntry, newEntry);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setEntry(Reference newEntry) {
		// When the same object is passed in, no container links change; only a SET notification
		// with equal old and new values may be sent.
		if (newEntry != entry) {
			NotificationChain msgs = null;
			if (entry != null)
				msgs = ((InternalEObject)entry).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newEntry != null)
				msgs = ((InternalEObject)newEntry).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			msgs = basicSetEntry(newEntry, msgs);
			// All notifications queued by the three steps above go out together.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newEntry, newEntry));
	}

	@Override
	public List<GenericDescriptor> getDescriptors() {
		if (descriptors == null) {
			// The list is built on first access, even from eGet, and it records this object and
			// feature 8 as the container of each element added.
			descriptors = new EObjectContainmentEList<GenericDescriptor>(GenericDescriptor.class, this, 8);
		}
		return descriptors;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				// Only the field is cleared, which avoids calling back into the child that started
				// the removal.
				return basicSetEntry(null, msgs);
			case 8:
				// basicRemove takes the element out of the list without making another inverse
				// call on it.
				return ((InternalEList<?>)getDescriptors()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getEntry();
			case 8:
				return getDescriptors();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setEntry((Reference)newValue);
				return;
			case 8:
				// Replaces the contents, and newValue must be a Collection. For example, eSet(8,
				// [a, b]) on a list holding [c] removes c, then adds a and b in that order.
				getDescriptors().clear();
				getDescriptors().addAll((Collection<? extends GenericDescriptor>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				setEntry((Reference)null);
				return;
			case 8:
				// Clears the elements but keeps the list object.
				getDescriptors().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				return entry != null;
			case 8:
				// Reads the field rather than the getter, so the check never creates the list; an
				// empty list counts as not set.
				return descriptors != null && !descriptors.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //EntryWhenReferenceImpl
