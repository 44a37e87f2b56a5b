/*
 * Implements the Users model object as an EMF container of User children in one containment list.
 * getUser creates the list lazily, and the reflective accessors switch on USERS__USER to read,
 * replace, clear or test it. eInverseRemove lets EMF detach a User when it moves to another
 * container.
 */
package com.ibm.etools.portlet.ajaxproxy.model.impl;

import com.ibm.etools.portlet.ajaxproxy.model.ModelPackage;
import com.ibm.etools.portlet.ajaxproxy.model.User;
import com.ibm.etools.portlet.ajaxproxy.model.Users;
import java.util.Collection;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object Users.
 */
public class UsersImpl extends EObjectImpl implements Users {
	protected UsersImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.USERS;
	}

	protected EList<User> user;

	/**
	 * Callers always get the same live list; adding a User to it makes this object that User's
	 * container.
	 */
	public EList<User> getUser() {
		if (user == null) {
			user = new EObjectContainmentEList<User>(User.class, this, ModelPackage.USERS__USER);
		}
		return user;
	}

	/**
	 * Called by EMF when a contained User is removed from outside, such as when it is re-parented;
	 * basicRemove drops it from the list without triggering another inverse update.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ModelPackage.USERS__USER:
				return ((InternalEList<?>) getUser()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModelPackage.USERS__USER:
				return getUser();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModelPackage.USERS__USER:
				// The list is cleared and refilled so it ends up holding exactly newValue's
				// elements.
				getUser().clear();
				getUser().addAll((Collection<? extends User>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModelPackage.USERS__USER:
				getUser().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModelPackage.USERS__USER:
				// A list that was never created and an empty list both count as unset.
				return user != null && !user.isEmpty();
		}
		return super.eIsSet(featureID);
	}
}
