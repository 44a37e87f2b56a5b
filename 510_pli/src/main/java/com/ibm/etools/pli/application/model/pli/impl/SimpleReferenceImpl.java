/*
 * Holds a reference node whose only own feature is an ordered containment list of expressions,
 * used as subscripts or arguments, created lazily on first access. Reflective reads, writes,
 * unsets and set-checks route that feature's ID to the list and pass any other ID to the
 * superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.SimpleReference;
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
 * An implementation of the model object '<em><b>SimpleReference</b></em>'.
 */
public class SimpleReferenceImpl extends ReferenceImpl implements SimpleReference {
	/**
	 * Null until getSubscriptsOrArguments first runs. eIsSet reads the field directly, so checking
	 * does not create the list.
	 */
	protected EList<Expression> subscriptsOrArguments;

	protected SimpleReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.SIMPLE_REFERENCE;
	}

	/**
	 * The list is bound to this object as container. Adding an expression makes this node its
	 * container and removes it from any earlier container.
	 */
	public List<Expression> getSubscriptsOrArguments() {
		if (subscriptsOrArguments == null) {
			subscriptsOrArguments = new EObjectContainmentEList<Expression>(Expression.class, this, PLIPackage.SIMPLE_REFERENCE__SUBSCRIPTS_OR_ARGUMENTS);
		}
		return subscriptsOrArguments;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.SIMPLE_REFERENCE__SUBSCRIPTS_OR_ARGUMENTS:
			// basicRemove drops the child without calling back into it, since the removal started
			// from the child's side.
			return ((InternalEList<?>) getSubscriptsOrArguments()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.SIMPLE_REFERENCE__SUBSCRIPTS_OR_ARGUMENTS:
			return getSubscriptsOrArguments();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		// Replaces the whole contents. It clears first, then adds every element of newValue, which
		// must be a Collection of Expression. The cleared expressions lose this container.
		case PLIPackage.SIMPLE_REFERENCE__SUBSCRIPTS_OR_ARGUMENTS:
			getSubscriptsOrArguments().clear();
			getSubscriptsOrArguments().addAll((Collection<? extends Expression>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.SIMPLE_REFERENCE__SUBSCRIPTS_OR_ARGUMENTS:
			getSubscriptsOrArguments().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.SIMPLE_REFERENCE__SUBSCRIPTS_OR_ARGUMENTS:
			// Reports false both when the list was never created and when it is empty, for example
			// after eUnset.
			return subscriptsOrArguments != null && !subscriptsOrArguments.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //SimpleReferenceImpl
