/*
 * Holds a single contained Reference, the entry, as feature 7 of an EMF node. setEntry keeps both
 * ends of the containment link in step: it detaches the old child, attaches the new one, updates
 * the field through basicSetEntry, and then dispatches the collected notifications once.
 * eInverseRemove is the path used when the child is taken away from the other side; it clears the
 * field without calling back into the child.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.EntryOtherwiseReference;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Entry Otherwise Reference</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.EntryOtherwiseReferenceImpl#getEntry <em>Entry</em>}</li>
 * </ul>
 * </p>
 */
public class EntryOtherwiseReferenceImpl extends PLINodeImpl implements EntryOtherwiseReference {
	/**
	 * The cached copyright string
	 */
	public static final String copyright = "  Licensed Materials - Property of Northwind Systems.  \u00A9 Copyright Northwind Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

	/**
	 * The cached value of the '{@link #getEntry() <em>Entry</em>}' containment reference.
	 * @see #getEntry()
	 */
	protected Reference entry;

	protected EntryOtherwiseReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ENTRY_OTHERWISE_REFERENCE;
	}

	@Override
	public Reference getEntry() {
		return entry;
	}

	/**
	 * Changes only the field, not the child's container link, and queues its notification on the
	 * chain instead of sending it. The caller must dispatch the returned chain, which stays null
	 * if nothing was queued.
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
		// The identity check means passing the current child makes no inverse calls and sends only
		// a SET notification whose old and new values are the same object.
		if (newEntry != entry) {
			NotificationChain msgs = null;
			if (entry != null)
				msgs = ((InternalEObject)entry).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newEntry != null)
				msgs = ((InternalEObject)newEntry).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			// The field is updated only after both inverse calls, and every notification goes into
			// one chain.
			msgs = basicSetEntry(newEntry, msgs);
			// Dispatching once lets listeners see the finished state.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newEntry, newEntry));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				// Clears the field only; calling back into the child here would recurse.
				return basicSetEntry(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getEntry();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setEntry((Reference)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				// Unsetting goes through setEntry, so the old child is detached as well.
				setEntry((Reference)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				return entry != null;
		}
		return super.eIsSet(featureID);
	}

} //EntryOtherwiseReferenceImpl
