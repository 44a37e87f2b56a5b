/*
 * Holds a selector string and an owned list of binding properties. Both are reachable through
 * typed accessors and through EMF's reflective feature-ID dispatch in eGet, eSet, eUnset and
 * eIsSet. Every reflective case delegates to the typed getter or setter, so a change made either
 * way goes through the same notification path. Selector changes send a SET notification to
 * listeners, and the property list sends its own notifications as a containment list.
 */
package com.ibm.etools.sca.binding.jmsBinding.impl;

import com.ibm.etools.sca.binding.jmsBinding.BindingProperty;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import com.ibm.etools.sca.binding.jmsBinding.JMSMessageSelection;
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
 * Implementation of the model object '<em><b>JMSMessageSelection</b></em>'.
 */
public class JMSMessageSelectionImpl extends EObjectImpl implements JMSMessageSelection {

	/**
	 * Stays null until getProperty is first called; eIsSet reads this field directly so that
	 * checking it does not allocate the list.
	 */
	protected EList<BindingProperty> property;
	protected static final String SELECTOR_EDEFAULT = null;
	protected String selector = SELECTOR_EDEFAULT;

	protected JMSMessageSelectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JMSBindingPackage.Literals.JMS_MESSAGE_SELECTION;
	}

	public EList<BindingProperty> getProperty() {
		// Created on first access as a containment list bound to this object's property feature
		// ID, so added properties become children of this object.
		if (property == null) {
			property = new EObjectContainmentEList<BindingProperty>(BindingProperty.class, this, JMSBindingPackage.JMS_MESSAGE_SELECTION__PROPERTY);
		}
		return property;
	}

	public String getSelector() {
		return selector;
	}

	public void setSelector(String newSelector) {
		String oldSelector = selector;
		selector = newSelector;
		// The field is assigned before the check, so it changes even when nobody listens; the
		// notification carries the value captured before assignment, and it is sent even when old
		// and new are equal.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_MESSAGE_SELECTION__SELECTOR, oldSelector, selector));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JMSBindingPackage.JMS_MESSAGE_SELECTION__PROPERTY:
				// Runs when a contained property is taken away from the other side; basicRemove
				// drops it from the list without calling back into the child, which would loop.
				return ((InternalEList<?>) getProperty()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JMSBindingPackage.JMS_MESSAGE_SELECTION__PROPERTY:
				return getProperty();
			case JMSBindingPackage.JMS_MESSAGE_SELECTION__SELECTOR:
				return getSelector();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JMSBindingPackage.JMS_MESSAGE_SELECTION__PROPERTY:
				// Replaces the content: clearing first detaches every current child, then newValue
				// must be a collection of BindingProperty, added in its iteration order.
				getProperty().clear();
				getProperty().addAll((Collection<? extends BindingProperty>) newValue);
				return;
			case JMSBindingPackage.JMS_MESSAGE_SELECTION__SELECTOR:
				setSelector((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JMSBindingPackage.JMS_MESSAGE_SELECTION__PROPERTY:
				getProperty().clear();
				return;
			case JMSBindingPackage.JMS_MESSAGE_SELECTION__SELECTOR:
				setSelector(SELECTOR_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JMSBindingPackage.JMS_MESSAGE_SELECTION__PROPERTY:
				// An allocated but empty list counts as unset, so the clear done by eUnset makes
				// this false again.
				return property != null && !property.isEmpty();
			case JMSBindingPackage.JMS_MESSAGE_SELECTION__SELECTOR:
				// With a null default this reduces to selector != null, so any non-null selector
				// counts as set.
				return SELECTOR_EDEFAULT == null ? selector != null : !SELECTOR_EDEFAULT.equals(selector);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the base description and skip the selector.
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (selector: ");
		result.append(selector);
		result.append(')');
		return result.toString();
	}

}
