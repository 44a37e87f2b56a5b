/*
 * Model node for a RELEASE statement that names entries: it owns an ordered list of contained
 * Reference objects. The list is created on first access, and the reflective methods route the
 * ENTRIES feature ID to it and send all other IDs to ReleaseStatementImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.ReleaseEntryStatement;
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
 * An implementation of the model object '<em><b>ReleaseEntryStatement</b></em>'.
 */
public class ReleaseEntryStatementImpl extends ReleaseStatementImpl implements ReleaseEntryStatement {
	/**
	 * Null until getEntries is first called, so statements with no entries allocate no list.
	 */
	protected EList<Reference> entries;

	protected ReleaseEntryStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.RELEASE_ENTRY_STATEMENT;
	}

	public List<Reference> getEntries() {
		if (entries == null) {
			// The containment list records this object and feature ID on each added Reference,
			// moving it out of any earlier container.
			entries = new EObjectContainmentEList<Reference>(Reference.class, this, PLIPackage.RELEASE_ENTRY_STATEMENT__ENTRIES);
		}
		return entries;
	}

	/**
	 * Called by a Reference leaving this statement; basicRemove takes it out of the list without
	 * calling back into the child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.RELEASE_ENTRY_STATEMENT__ENTRIES:
			return ((InternalEList<?>) getEntries()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.RELEASE_ENTRY_STATEMENT__ENTRIES:
			return getEntries();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.RELEASE_ENTRY_STATEMENT__ENTRIES:
			// newValue must be a Collection of Reference. Clearing first detaches the current
			// entries, then each new one is added and adopted in order.
			getEntries().clear();
			getEntries().addAll((Collection<? extends Reference>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.RELEASE_ENTRY_STATEMENT__ENTRIES:
			getEntries().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.RELEASE_ENTRY_STATEMENT__ENTRIES:
			// Checks the field directly so the query does not create the list; an empty list
			// counts as unset, matching what eUnset leaves.
			return entries != null && !entries.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ReleaseEntryStatementImpl
