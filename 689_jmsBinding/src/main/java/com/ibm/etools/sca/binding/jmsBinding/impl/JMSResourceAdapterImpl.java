/*
 * Holds a name and an owned list of binding properties. It exposes both through typed accessors
 * and through EMF's reflective eGet, eSet, eUnset and eIsSet, each of which delegates to those
 * accessors. Name changes notify listeners with the old and new value; the property list is a
 * containment list and handles its own notifications.
 */
package com.ibm.etools.sca.binding.jmsBinding.impl;

import com.ibm.etools.sca.binding.jmsBinding.BindingProperty;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import com.ibm.etools.sca.binding.jmsBinding.JMSResourceAdapter;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object '<em><b>JMSResourceAdapter</b></em>'.
 */
public class JMSResourceAdapterImpl extends EObjectImpl implements JMSResourceAdapter {

	/**
	 * Null until getProperty first runs; eIsSet reads it directly so asking about the feature
	 * never allocates it.
	 */
	protected EList<BindingProperty> property;
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;

	protected JMSResourceAdapterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JMSBindingPackage.Literals.JMS_RESOURCE_ADAPTER;
	}

	public EList<BindingProperty> getProperty() {
		if (property == null) {
			// Bound to this object and its property feature ID, so any property added here gets
			// this object as its container.
			property = new EObjectContainmentEList<BindingProperty>(BindingProperty.class, this, JMSBindingPackage.JMS_RESOURCE_ADAPTER__PROPERTY);
		}
		return property;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// The field is updated whether or not anyone listens; a notification is only built when an
		// adapter is attached.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_RESOURCE_ADAPTER__NAME, oldName, name));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JMSBindingPackage.JMS_RESOURCE_ADAPTER__PROPERTY:
				// A property leaving this container from its own side is removed with basicRemove,
				// which skips the inverse call back into that child.
				return ((InternalEList<?>) getProperty()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JMSBindingPackage.JMS_RESOURCE_ADAPTER__PROPERTY:
				return getProperty();
			case JMSBindingPackage.JMS_RESOURCE_ADAPTER__NAME:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JMSBindingPackage.JMS_RESOURCE_ADAPTER__PROPERTY:
				// The old content is cleared before the new collection is added, so the result
				// holds exactly newValue's elements and the earlier children are detached.
				getProperty().clear();
				getProperty().addAll((Collection<? extends BindingProperty>) newValue);
				return;
			case JMSBindingPackage.JMS_RESOURCE_ADAPTER__NAME:
				setName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JMSBindingPackage.JMS_RESOURCE_ADAPTER__PROPERTY:
				// Clearing keeps the list object allocated; eIsSet below still reports it as unset
				// because it is empty.
				getProperty().clear();
				return;
			case JMSBindingPackage.JMS_RESOURCE_ADAPTER__NAME:
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JMSBindingPackage.JMS_RESOURCE_ADAPTER__PROPERTY:
				return property != null && !property.isEmpty();
			case JMSBindingPackage.JMS_RESOURCE_ADAPTER__NAME:
				// With a null default, any non-null name counts as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the inherited description without the name.
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

}
