/*
 * Represents a label with a String name and a list of Integer subscripts, extending PLINodeImpl.
 * The name is a plain attribute whose default is null. The subscripts live in an unsettable
 * data-type list, so a list that was set can be told apart from one never touched. The typed
 * accessors back the reflective eGet, eSet, eUnset and eIsSet, and toString prints both values.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Label;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Label</b></em>'.
 */
public class LabelImpl extends PLINodeImpl implements Label {
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	/**
	 * Created lazily by getSubscripts. It holds plain Integer values rather than model objects, so
	 * no containment applies.
	 */
	protected EList<Integer> subscripts;

	protected LabelImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.LABEL;
	}

	public String getName() {
		return name;
	}

	/**
	 * There is no equality check, so a SET notification is sent on every call even when the name
	 * does not change.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.LABEL__NAME, oldName, name));
	}

	public List<Integer> getSubscripts() {
		if (subscripts == null) {
			subscripts = new EDataTypeEList.Unsettable<Integer>(Integer.class, this, PLIPackage.LABEL__SUBSCRIPTS);
		}
		return subscripts;
	}

	public void unsetSubscripts() {
		// A list that was never created already counts as unset, so nothing is allocated here.
		if (subscripts != null) ((InternalEList.Unsettable<?>) subscripts).unset();
	}

	public boolean isSetSubscripts() {
		// Asks the list for its own set flag rather than its size, unlike the containment lists,
		// which count empty as unset.
		return subscripts != null && ((InternalEList.Unsettable<?>) subscripts).isSet();
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.LABEL__NAME:
			return getName();
		case PLIPackage.LABEL__SUBSCRIPTS:
			return getSubscripts();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.LABEL__NAME:
			setName((String) newValue);
			return;
		case PLIPackage.LABEL__SUBSCRIPTS:
			getSubscripts().clear();
			getSubscripts().addAll((Collection<? extends Integer>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.LABEL__NAME:
			setName(NAME_EDEFAULT);
			return;
		case PLIPackage.LABEL__SUBSCRIPTS:
			unsetSubscripts();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.LABEL__NAME:
			// Because the default is null, any non-null name counts as set.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case PLIPackage.LABEL__SUBSCRIPTS:
			return isSetSubscripts();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", subscripts: ");
		// Prints null when getSubscripts was never called. For example, name L1 with subscripts 1
		// and 2 gives " (name: L1, subscripts: [1, 2])" after the superclass text.
		result.append(subscripts);
		result.append(')');
		return result.toString();
	}

} //LabelImpl
