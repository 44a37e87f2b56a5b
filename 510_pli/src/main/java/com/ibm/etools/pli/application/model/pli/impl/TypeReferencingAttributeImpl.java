/*
 * Model attribute that owns one Reference child as its type reference. setTypeReference keeps the
 * containment link consistent by detaching the old child and attaching the new one through EMF
 * inverse calls, then stores the value with basicSetTypeReference and dispatches the collected
 * notifications once. The reflective methods map this feature's ID onto these accessors and hand
 * every other ID to AttributeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.TypeReferencingAttribute;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>TypeReferencingAttribute</b></em>'.
 */
public class TypeReferencingAttributeImpl extends AttributeImpl implements TypeReferencingAttribute {
	protected Reference typeReference;

	protected TypeReferencingAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.TYPE_REFERENCING_ATTRIBUTE;
	}

	public Reference getTypeReference() {
		return typeReference;
	}

	/**
	 * Only swaps the field and appends a SET notification to msgs; it never touches the child's
	 * container, so the caller has either done that already or is undoing the link from the
	 * child's side.
	 */
	public NotificationChain basicSetTypeReference(Reference newTypeReference, NotificationChain msgs) {
		Reference oldTypeReference = typeReference;
		typeReference = newTypeReference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.TYPE_REFERENCING_ATTRIBUTE__TYPE_REFERENCE, oldTypeReference, newTypeReference);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setTypeReference(Reference newTypeReference) {
		// Identity comparison: passing the current child again skips the inverse calls but, when
		// listeners are attached, still fires a SET with equal old and new values.
		if (newTypeReference != typeReference) {
			NotificationChain msgs = null;
			// The negative offset from EOPPOSITE_FEATURE_BASE marks a containment link with no
			// named opposite, so the old child drops this object as its container.
			if (typeReference != null)
				msgs = ((InternalEObject) typeReference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.TYPE_REFERENCING_ATTRIBUTE__TYPE_REFERENCE, null, msgs);
			if (newTypeReference != null)
				msgs = ((InternalEObject) newTypeReference).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.TYPE_REFERENCING_ATTRIBUTE__TYPE_REFERENCE, null, msgs);
			msgs = basicSetTypeReference(newTypeReference, msgs);
			// Every notification gathered above goes out here in one batch, after the field
			// already holds the new value.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.TYPE_REFERENCING_ATTRIBUTE__TYPE_REFERENCE, newTypeReference, newTypeReference));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.TYPE_REFERENCING_ATTRIBUTE__TYPE_REFERENCE:
			// Reached when the contained Reference leaves this object, for instance when it is
			// added under another container; clearing only the field avoids calling back into the
			// child.
			return basicSetTypeReference(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.TYPE_REFERENCING_ATTRIBUTE__TYPE_REFERENCE:
			return getTypeReference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.TYPE_REFERENCING_ATTRIBUTE__TYPE_REFERENCE:
			setTypeReference((Reference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.TYPE_REFERENCING_ATTRIBUTE__TYPE_REFERENCE:
			// Unset goes through the full setter, so the old child is detached and listeners are
			// notified.
			setTypeReference((Reference) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.TYPE_REFERENCING_ATTRIBUTE__TYPE_REFERENCE:
			return typeReference != null;
		}
		return super.eIsSet(featureID);
	}

} //TypeReferencingAttributeImpl
