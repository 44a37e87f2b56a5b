/*
 * Holds two contained Reference children, handle and typedStructure, on top of ReferenceImpl. Each
 * has a getter, a basicSet that assigns and queues a SET notification, and a public setter that
 * detaches the old child, attaches the new one and dispatches the combined chain once. The
 * reflective switch methods map the two feature IDs to these accessors. eInverseRemove clears a
 * field when its child is detached from the child's side. IDs outside these two are delegated to
 * ReferenceImpl throughout.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.HandleQualifiedReference;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>HandleQualifiedReference</b></em>'.
 */
public class HandleQualifiedReferenceImpl extends ReferenceImpl implements HandleQualifiedReference {
	/**
	 * Contained Reference for the handle feature; null until set, which is also what eIsSet tests.
	 */
	protected Reference handle;
	/**
	 * Second contained Reference, handled independently of handle; setting one never changes the
	 * other.
	 */
	protected Reference typedStructure;

	protected HandleQualifiedReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.HANDLE_QUALIFIED_REFERENCE;
	}

	public Reference getHandle() {
		return handle;
	}

	/**
	 * Assigns without calling the child. The notification starts a chain when msgs is null or is
	 * appended to it otherwise, and setHandle or eInverseRemove decides when it is dispatched.
	 */
	public NotificationChain basicSetHandle(Reference newHandle, NotificationChain msgs) {
		Reference oldHandle = handle;
		handle = newHandle;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.HANDLE_QUALIFIED_REFERENCE__HANDLE, oldHandle, newHandle);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old child is released and the new one attached before the field changes, so all
	 * notifications go out in one dispatch. The negative EOPPOSITE_FEATURE_BASE offset is the EMF
	 * convention for containment with no named opposite. Passing the current object only emits a
	 * SET whose old and new values are equal.
	 */
	public void setHandle(Reference newHandle) {
		if (newHandle != handle) {
			NotificationChain msgs = null;
			if (handle != null)
				msgs = ((InternalEObject) handle).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.HANDLE_QUALIFIED_REFERENCE__HANDLE, null, msgs);
			if (newHandle != null)
				msgs = ((InternalEObject) newHandle).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.HANDLE_QUALIFIED_REFERENCE__HANDLE, null, msgs);
			msgs = basicSetHandle(newHandle, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.HANDLE_QUALIFIED_REFERENCE__HANDLE, newHandle, newHandle));
	}

	public Reference getTypedStructure() {
		return typedStructure;
	}

	/**
	 * Same contract as basicSetHandle, applied to typedStructure and its own feature ID.
	 */
	public NotificationChain basicSetTypedStructure(Reference newTypedStructure, NotificationChain msgs) {
		Reference oldTypedStructure = typedStructure;
		typedStructure = newTypedStructure;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.HANDLE_QUALIFIED_REFERENCE__TYPED_STRUCTURE, oldTypedStructure, newTypedStructure);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Mirrors setHandle. The feature ID inside the offset must be the typedStructure one, or the
	 * child's container feature would point at handle.
	 */
	public void setTypedStructure(Reference newTypedStructure) {
		if (newTypedStructure != typedStructure) {
			NotificationChain msgs = null;
			if (typedStructure != null)
				msgs = ((InternalEObject) typedStructure).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.HANDLE_QUALIFIED_REFERENCE__TYPED_STRUCTURE, null, msgs);
			if (newTypedStructure != null)
				msgs = ((InternalEObject) newTypedStructure).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.HANDLE_QUALIFIED_REFERENCE__TYPED_STRUCTURE, null, msgs);
			msgs = basicSetTypedStructure(newTypedStructure, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.HANDLE_QUALIFIED_REFERENCE__TYPED_STRUCTURE, newTypedStructure, newTypedStructure));
	}

	/**
	 * Called back during a detach that the other end has already started, so only the field is
	 * nulled, through basicSet, and the chain is returned for that caller to dispatch.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.HANDLE_QUALIFIED_REFERENCE__HANDLE:
			return basicSetHandle(null, msgs);
		case PLIPackage.HANDLE_QUALIFIED_REFERENCE__TYPED_STRUCTURE:
			return basicSetTypedStructure(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.HANDLE_QUALIFIED_REFERENCE__HANDLE:
			return getHandle();
		case PLIPackage.HANDLE_QUALIFIED_REFERENCE__TYPED_STRUCTURE:
			return getTypedStructure();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * newValue is cast to Reference, so only Reference instances or null are accepted for these
	 * two IDs.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.HANDLE_QUALIFIED_REFERENCE__HANDLE:
			setHandle((Reference) newValue);
			return;
		case PLIPackage.HANDLE_QUALIFIED_REFERENCE__TYPED_STRUCTURE:
			setTypedStructure((Reference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unset means null, done through the public setters so the detached child and listeners are
	 * both informed.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.HANDLE_QUALIFIED_REFERENCE__HANDLE:
			setHandle((Reference) null);
			return;
		case PLIPackage.HANDLE_QUALIFIED_REFERENCE__TYPED_STRUCTURE:
			setTypedStructure((Reference) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Set exactly when the reference is non-null; anything else is answered by ReferenceImpl.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.HANDLE_QUALIFIED_REFERENCE__HANDLE:
			return handle != null;
		case PLIPackage.HANDLE_QUALIFIED_REFERENCE__TYPED_STRUCTURE:
			return typedStructure != null;
		}
		return super.eIsSet(featureID);
	}

} //HandleQualifiedReferenceImpl
