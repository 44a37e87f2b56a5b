/*
 * Represents an operation of the service model: a name, an enumerated type with an explicit set
 * flag, and at most one contained Flows object. setFlows keeps the Flows reference consistent at
 * both ends: it detaches the old child, attaches the new one and records the change through
 * basicSetFlows. It collects every notification in one chain and dispatches the chain at the end.
 * EMF calls eInverseRemove when the child is taken away elsewhere, and the reflective methods
 * route generic access by feature ID to the typed accessors.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.Flows;
import com.ibm.etools.mft.service.model.Operation;
import com.ibm.etools.mft.service.model.OperationType;
import com.ibm.etools.mft.service.model.ServicePackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'Operation'.
 */
public class OperationImpl extends EObjectImpl implements Operation {
	/**
	 * Single contained Flows, or null for none; in this class only basicSetFlows writes it, which
	 * keeps it in step with the child's container.
	 */
	protected Flows flows;
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	/**
	 * A new operation answers ONE_WAY from getType, while isSetType stays false until setType
	 * runs.
	 */
	protected static final OperationType TYPE_EDEFAULT = OperationType.ONE_WAY;
	protected OperationType type = TYPE_EDEFAULT;
	protected boolean typeESet;

	protected OperationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.OPERATION;
	}

	public Flows getFlows() {
		return flows;
	}

	/**
	 * Stores the reference without touching any child's container. The SET notification is
	 * appended to msgs, or becomes the chain when msgs is null. It is not dispatched here, so the
	 * caller must dispatch it.
	 */
	public NotificationChain basicSetFlows(Flows newFlows, NotificationChain msgs) {
		Flows oldFlows = flows;
		flows = newFlows;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ServicePackage.OPERATION__FLOWS, oldFlows, newFlows);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setFlows(Flows newFlows) {
		// Example: replacing A with B first lets A clear its container, then lets B leave any
		// earlier owner and take this operation as container, then stores B, and only then
		// dispatches, so listeners see a finished state. Setting the object already held only
		// sends a notification whose old and new values are equal.
		if (newFlows != flows) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID is the EMF encoding for a containment
			// with no declared opposite; it tells the child which feature of this object held it.
			if (flows != null)
				msgs = ((InternalEObject)flows).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ServicePackage.OPERATION__FLOWS, null, msgs);
			if (newFlows != null)
				msgs = ((InternalEObject)newFlows).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ServicePackage.OPERATION__FLOWS, null, msgs);
			msgs = basicSetFlows(newFlows, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ServicePackage.OPERATION__FLOWS, newFlows, newFlows));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ServicePackage.OPERATION__NAME, oldName, name));
	}

	public OperationType getType() {
		return type;
	}

	public void setType(OperationType newType) {
		OperationType oldType = type;
		// Null is stored as ONE_WAY, so getType never yields null, and the type still counts as
		// set afterwards.
		type = newType == null ? TYPE_EDEFAULT : newType;
		boolean oldTypeESet = typeESet;
		typeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ServicePackage.OPERATION__TYPE, oldType, type, !oldTypeESet));
	}

	public void unsetType() {
		OperationType oldType = type;
		boolean oldTypeESet = typeESet;
		type = TYPE_EDEFAULT;
		typeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ServicePackage.OPERATION__TYPE, oldType, TYPE_EDEFAULT, oldTypeESet));
	}

	public boolean isSetType() {
		return typeESet;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ServicePackage.OPERATION__FLOWS:
				// Reached when the contained Flows is moved elsewhere; only the field is nulled
				// and a notification queued, because the child has already handled its own
				// container link.
				return basicSetFlows(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ServicePackage.OPERATION__FLOWS:
				return getFlows();
			case ServicePackage.OPERATION__NAME:
				return getName();
			case ServicePackage.OPERATION__TYPE:
				return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ServicePackage.OPERATION__FLOWS:
				setFlows((Flows)newValue);
				return;
			case ServicePackage.OPERATION__NAME:
				setName((String)newValue);
				return;
			case ServicePackage.OPERATION__TYPE:
				setType((OperationType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ServicePackage.OPERATION__FLOWS:
				// Goes through setFlows rather than basicSetFlows, so the removed child also has
				// its container cleared.
				setFlows((Flows)null);
				return;
			case ServicePackage.OPERATION__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ServicePackage.OPERATION__TYPE:
				unsetType();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ServicePackage.OPERATION__FLOWS:
				return flows != null;
			case ServicePackage.OPERATION__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ServicePackage.OPERATION__TYPE:
				return isSetType();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", type: ");
		// Prints "<unset>" when no type was set explicitly, although getType would return ONE_WAY;
		// the flows reference is not printed.
		if (typeESet) result.append(type); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}
}
