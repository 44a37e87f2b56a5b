/*
 * Model attribute whose only own state is a lazily created list of SuppressOption values. The
 * reflective eGet, eSet, eUnset and eIsSet methods route this feature's ID to that list and pass
 * every other ID to AttributeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.SuppressAttribute;
import com.ibm.etools.pli.application.model.pli.SuppressOption;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * An implementation of the model object '<em><b>SuppressAttribute</b></em>'.
 */
public class SuppressAttributeImpl extends AttributeImpl implements SuppressAttribute {
	/**
	 * Stays null until getOptions first runs, so an attribute that was never touched holds no
	 * list.
	 */
	protected EList<SuppressOption> options;

	protected SuppressAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.SUPPRESS_ATTRIBUTE;
	}

	public List<SuppressOption> getOptions() {
		if (options == null) {
			// EDataTypeUniqueEList holds plain values rather than contained objects and rejects
			// duplicates, so adding an option that is already present leaves the list unchanged.
			options = new EDataTypeUniqueEList<SuppressOption>(SuppressOption.class, this, PLIPackage.SUPPRESS_ATTRIBUTE__OPTIONS);
		}
		return options;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.SUPPRESS_ATTRIBUTE__OPTIONS:
			return getOptions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.SUPPRESS_ATTRIBUTE__OPTIONS:
			// Replaces the whole content: the list is cleared first, then the given collection,
			// which must hold SuppressOption values, is added.
			getOptions().clear();
			getOptions().addAll((Collection<? extends SuppressOption>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.SUPPRESS_ATTRIBUTE__OPTIONS:
			getOptions().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.SUPPRESS_ATTRIBUTE__OPTIONS:
			// An empty list counts as unset, the same as a list that was never created.
			return options != null && !options.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (options: ");
		// Prints null when getOptions has never been called.
		result.append(options);
		result.append(')');
		return result.toString();
	}

} //SuppressAttributeImpl
