/*
 * Models a reference built from two contained sub-references, a structure part and a member part,
 * as nodes of an EMF object tree. Each setter detaches the old child and attaches the new one
 * through the children's inverse calls, then records the field change. All notifications go into
 * one chain that is dispatched at the end. The reflective eGet, eSet, eUnset and eIsSet switches
 * route the two feature IDs to these accessors and pass any other ID up to ReferenceImpl.
 * eInverseRemove lets a child clear its slot here when it moves elsewhere.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DotQualifiedReference;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>DotQualifiedReference</b></em>'.
 */
public class DotQualifiedReferenceImpl extends ReferenceImpl implements DotQualifiedReference {
	/**
	 * Contained child; null means there is no structure part, and eIsSet reports null as unset.
	 */
	protected Reference structure;
	protected Reference member;

	protected DotQualifiedReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DOT_QUALIFIED_REFERENCE;
	}

	public Reference getStructure() {
		return structure;
	}

	/**
	 * Swaps the field without touching the children's container links. It appends a SET
	 * notification only when listeners exist, starting a new chain if msgs was null.
	 */
	public NotificationChain basicSetStructure(Reference newStructure, NotificationChain msgs) {
		Reference oldStructure = structure;
		structure = newStructure;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.DOT_QUALIFIED_REFERENCE__STRUCTURE, oldStructure, newStructure);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setStructure(Reference newStructure) {
		// Identity comparison: assigning the same object again skips the detach and attach and
		// only sends a SET notification whose old and new values are equal.
		if (newStructure != structure) {
			NotificationChain msgs = null;
			// Detach the current child first so it no longer names this object as its container.
			// EOPPOSITE_FEATURE_BASE minus the feature ID is the EMF encoding for a containment
			// with no declared opposite.
			if (structure != null)
				msgs = ((InternalEObject) structure).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DOT_QUALIFIED_REFERENCE__STRUCTURE, null, msgs);
			if (newStructure != null)
				msgs = ((InternalEObject) newStructure).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DOT_QUALIFIED_REFERENCE__STRUCTURE, null, msgs);
			msgs = basicSetStructure(newStructure, msgs);
			// The chain stays null when nothing needed notifying, so dispatch only happens if at
			// least one notification was collected.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.DOT_QUALIFIED_REFERENCE__STRUCTURE, newStructure, newStructure));
	}

	public Reference getMember() {
		return member;
	}

	public NotificationChain basicSetMember(Reference newMember, NotificationChain msgs) {
		Reference oldMember = member;
		member = newMember;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.DOT_QUALIFIED_REFERENCE__MEMBER, oldMember, newMember);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same steps as setStructure, applied to the member slot.
	 */
	public void setMember(Reference newMember) {
		if (newMember != member) {
			NotificationChain msgs = null;
			if (member != null)
				msgs = ((InternalEObject) member).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DOT_QUALIFIED_REFERENCE__MEMBER, null, msgs);
			if (newMember != null)
				msgs = ((InternalEObject) newMember).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DOT_QUALIFIED_REFERENCE__MEMBER, null, msgs);
			msgs = basicSetMember(newMember, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.DOT_QUALIFIED_REFERENCE__MEMBER, newMember, newMember));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Reached when another container takes a child from this object. Clearing through basicSet
		// avoids calling back into the child, which would loop.
		switch (featureID) {
		case PLIPackage.DOT_QUALIFIED_REFERENCE__STRUCTURE:
			return basicSetStructure(null, msgs);
		case PLIPackage.DOT_QUALIFIED_REFERENCE__MEMBER:
			return basicSetMember(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.DOT_QUALIFIED_REFERENCE__STRUCTURE:
			return getStructure();
		case PLIPackage.DOT_QUALIFIED_REFERENCE__MEMBER:
			return getMember();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.DOT_QUALIFIED_REFERENCE__STRUCTURE:
			setStructure((Reference) newValue);
			return;
		case PLIPackage.DOT_QUALIFIED_REFERENCE__MEMBER:
			setMember((Reference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.DOT_QUALIFIED_REFERENCE__STRUCTURE:
			// Unsetting goes through the full setter, so the old child is detached and not just
			// dropped.
			setStructure((Reference) null);
			return;
		case PLIPackage.DOT_QUALIFIED_REFERENCE__MEMBER:
			setMember((Reference) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.DOT_QUALIFIED_REFERENCE__STRUCTURE:
			return structure != null;
		case PLIPackage.DOT_QUALIFIED_REFERENCE__MEMBER:
			return member != null;
		}
		return super.eIsSet(featureID);
	}

} //DotQualifiedReferenceImpl
