/*
 * Gives an attribute an ordered list of contained Reference objects as its label constants,
 * created lazily by getLabelConstants. Every reflective method except eIsSet reaches the list
 * through that getter, so any of them may create it. eIsSet reads the field, so a query never
 * allocates. Other feature IDs fall through to AttributeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.LabelAttribute;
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
 * An implementation of the model object '<em><b>LabelAttribute</b></em>'.
 */
public class LabelAttributeImpl extends AttributeImpl implements LabelAttribute {
	/**
	 * Null until first requested. eIsSet treats null and empty alike, so clearing the list makes
	 * the feature count as unset.
	 */
	protected EList<Reference> labelConstants;

	protected LabelAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.LABEL_ATTRIBUTE;
	}

	public List<Reference> getLabelConstants() {
		if (labelConstants == null) {
			labelConstants = new EObjectContainmentEList<Reference>(Reference.class, this, PLIPackage.LABEL_ATTRIBUTE__LABEL_CONSTANTS);
		}
		return labelConstants;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.LABEL_ATTRIBUTE__LABEL_CONSTANTS:
			// Used when a contained Reference is moved to another container; the list drops it
			// without sending another inverse call to it.
			return ((InternalEList<?>) getLabelConstants()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.LABEL_ATTRIBUTE__LABEL_CONSTANTS:
			return getLabelConstants();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.LABEL_ATTRIBUTE__LABEL_CONSTANTS:
			// Clearing and then adding leaves the list holding exactly newValue's elements in
			// their order, each one now contained by this attribute.
			getLabelConstants().clear();
			getLabelConstants().addAll((Collection<? extends Reference>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.LABEL_ATTRIBUTE__LABEL_CONSTANTS:
			// Unsetting only empties the list: the list object itself stays, and the removed
			// references lose this attribute as their container.
			getLabelConstants().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.LABEL_ATTRIBUTE__LABEL_CONSTANTS:
			return labelConstants != null && !labelConstants.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //LabelAttributeImpl
