/*
 * Models a define-alias statement as a contained name node plus an ordered list of contained
 * attributes, and answers EMF's reflective calls for both features. setName follows EMF's
 * containment handshake: it detaches the old name, attaches the new one, updates the field, then
 * dispatches the notifications it gathered along the way. eInverseRemove is the other half of that
 * handshake and is entered from the child's side when a contained object moves elsewhere.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.DefineAliasStatement;
import com.ibm.etools.pli.application.model.pli.PLIName;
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

/**
 * An implementation of the model object '<em><b>DefineAliasStatement</b></em>'.
 */
public class DefineAliasStatementImpl extends PLINodeImpl implements DefineAliasStatement {
	/**
	 * Contained name node; setName keeps this statement registered as its container.
	 */
	protected PLIName name;
	/**
	 * Created lazily by getAttributes; eIsSet checks the field so that asking does not build the
	 * list.
	 */
	protected EList<Attribute> attributes;

	protected DefineAliasStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DEFINE_ALIAS_STATEMENT;
	}

	public PLIName getName() {
		return name;
	}

	/**
	 * Swaps the field and, when listeners are attached, appends a SET notification carrying old
	 * and new values to msgs, starting a chain if msgs is null; it does not change the name node's
	 * container link.
	 */
	public NotificationChain basicSetName(PLIName newName, NotificationChain msgs) {
		PLIName oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.DEFINE_ALIAS_STATEMENT__NAME, oldName, newName);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setName(PLIName newName) {
		// Identity comparison: passing the current name skips the handoff, yet attached listeners
		// still get a SET with the same object as old and new value.
		if (newName != name) {
			NotificationChain msgs = null;
			// The negative offset from EOPPOSITE_FEATURE_BASE tells EMF that this is a containment
			// with no opposite reference on the child, so the child only records or drops this
			// statement as container.
			if (name != null)
				msgs = ((InternalEObject) name).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DEFINE_ALIAS_STATEMENT__NAME, null, msgs);
			if (newName != null)
				msgs = ((InternalEObject) newName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DEFINE_ALIAS_STATEMENT__NAME, null, msgs);
			// The field changes after both ends have been handled, and all collected notifications
			// go out together in one dispatch.
			msgs = basicSetName(newName, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.DEFINE_ALIAS_STATEMENT__NAME, newName, newName));
	}

	public List<Attribute> getAttributes() {
		if (attributes == null) {
			attributes = new EObjectContainmentEList<Attribute>(Attribute.class, this, PLIPackage.DEFINE_ALIAS_STATEMENT__ATTRIBUTES);
		}
		return attributes;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.DEFINE_ALIAS_STATEMENT__NAME:
			// The name has already left for another owner, so only the field is cleared and
			// nothing is sent back to it.
			return basicSetName(null, msgs);
		case PLIPackage.DEFINE_ALIAS_STATEMENT__ATTRIBUTES:
			return ((InternalEList<?>) getAttributes()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.DEFINE_ALIAS_STATEMENT__NAME:
			return getName();
		case PLIPackage.DEFINE_ALIAS_STATEMENT__ATTRIBUTES:
			return getAttributes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.DEFINE_ALIAS_STATEMENT__NAME:
			setName((PLIName) newValue);
			return;
		case PLIPackage.DEFINE_ALIAS_STATEMENT__ATTRIBUTES:
			// Replaces the whole attribute list with the given collection, keeping its order.
			getAttributes().clear();
			getAttributes().addAll((Collection<? extends Attribute>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.DEFINE_ALIAS_STATEMENT__NAME:
			// Unset goes through setName so the old name is detached and listeners are told.
			setName((PLIName) null);
			return;
		case PLIPackage.DEFINE_ALIAS_STATEMENT__ATTRIBUTES:
			getAttributes().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.DEFINE_ALIAS_STATEMENT__NAME:
			return name != null;
		case PLIPackage.DEFINE_ALIAS_STATEMENT__ATTRIBUTES:
			return attributes != null && !attributes.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //DefineAliasStatementImpl
