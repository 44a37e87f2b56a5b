/*
 * Keeps an ordered list of contained Label objects and exposes it through EMF reflective access.
 * getLabels builds the list on first use and is shared by eGet, eSet, eUnset and eInverseRemove.
 * eIsSet reads the field instead and counts an absent or empty list as unset.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Label;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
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
 * An implementation of the model object '<em><b>LabelPrefix</b></em>'.
 */
public class LabelPrefixImpl extends PLINodeImpl implements LabelPrefix {
	protected EList<Label> labels;

	protected LabelPrefixImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.LABEL_PREFIX;
	}

	public List<Label> getLabels() {
		if (labels == null) {
			// Each Label added becomes contained by this prefix and leaves any container it had
			// before.
			labels = new EObjectContainmentEList<Label>(Label.class, this, PLIPackage.LABEL_PREFIX__LABELS);
		}
		return labels;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.LABEL_PREFIX__LABELS:
			// Reached when a Label is moved to another container; basicRemove takes it out of this
			// list without a further inverse call.
			return ((InternalEList<?>) getLabels()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.LABEL_PREFIX__LABELS:
			return getLabels();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.LABEL_PREFIX__LABELS:
			// eSet replaces the content. For example, with labels A and B held and newValue [C],
			// the list ends as [C], and A and B lose this prefix as their container.
			getLabels().clear();
			getLabels().addAll((Collection<? extends Label>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.LABEL_PREFIX__LABELS:
			getLabels().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.LABEL_PREFIX__LABELS:
			return labels != null && !labels.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //LabelPrefixImpl
