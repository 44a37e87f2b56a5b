package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.PropertySet;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EClassImpl;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * A property set: the class of the rows of a node's complex (table) property, an EClass whose
 * attributes are the table's columns, with the property organizer (the chain of the columns'
 * property descriptors) it contains. Its one feature follows the inherited EClass features.
 */
public class PropertySetImpl extends EClassImpl implements PropertySet {

	/** The feature ID of propertyOrganizer: the first after EClass's own features. */
	protected static final int PROPERTY_ORGANIZER = EcorePackage.ECLASS_FEATURE_COUNT;

	protected PropertyOrganizer propertyOrganizer = null;

	protected PropertySetImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EflowPackage.eINSTANCE.getPropertySet();
	}

	public PropertyOrganizer getPropertyOrganizer() {
		return propertyOrganizer;
	}

	public NotificationChain basicSetPropertyOrganizer(PropertyOrganizer newPropertyOrganizer, NotificationChain msgs) {
		PropertyOrganizer oldPropertyOrganizer = propertyOrganizer;
		propertyOrganizer = newPropertyOrganizer;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PROPERTY_ORGANIZER, oldPropertyOrganizer, newPropertyOrganizer);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setPropertyOrganizer(PropertyOrganizer newPropertyOrganizer) {
		if (newPropertyOrganizer != propertyOrganizer) {
			NotificationChain msgs = null;
			if (propertyOrganizer != null)
				msgs = ((InternalEObject) propertyOrganizer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PROPERTY_ORGANIZER, null, msgs);
			if (newPropertyOrganizer != null)
				msgs = ((InternalEObject) newPropertyOrganizer).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PROPERTY_ORGANIZER, null, msgs);
			msgs = basicSetPropertyOrganizer(newPropertyOrganizer, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, PROPERTY_ORGANIZER, newPropertyOrganizer, newPropertyOrganizer));
		}
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		if (featureID == PROPERTY_ORGANIZER)
			return basicSetPropertyOrganizer(null, msgs);
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		if (featureID == PROPERTY_ORGANIZER)
			return getPropertyOrganizer();
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		if (featureID == PROPERTY_ORGANIZER) {
			setPropertyOrganizer((PropertyOrganizer) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		if (featureID == PROPERTY_ORGANIZER) {
			setPropertyOrganizer((PropertyOrganizer) null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		if (featureID == PROPERTY_ORGANIZER)
			return propertyOrganizer != null;
		return super.eIsSet(featureID);
	}
}
