/*
 * Holds operation settings: a name, a selected-operation string, a single contained headers object
 * and an owned list of binding properties. Typed setters and the reflective eGet, eSet, eUnset and
 * eIsSet share one path, since each reflective case calls the typed accessor. Replacing headers
 * takes three ordered steps: detach the old object, attach the new one, assign the field. All
 * notifications from those steps are collected in one chain and dispatched together at the end.
 * eInverseRemove is the reverse entry, used when a child leaves this container from its own side.
 */
package com.ibm.etools.sca.binding.jmsBinding.impl;

import com.ibm.etools.sca.binding.jmsBinding.BindingProperty;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import com.ibm.etools.sca.binding.jmsBinding.JMSHeaders;
import com.ibm.etools.sca.binding.jmsBinding.JMSOperationProperties;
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
 * Implementation of the model object '<em><b>JMSOperationProperties</b></em>'.
 */
public class JMSOperationPropertiesImpl extends EObjectImpl implements JMSOperationProperties {

	/**
	 * Lazily allocated by getProperty; eIsSet reads the field directly so a query never creates
	 * the list.
	 */
	protected EList<BindingProperty> property;
	/**
	 * A single contained object; it must only be changed through setHeaders or basicSetHeaders so
	 * that its container link stays in step with this field.
	 */
	protected JMSHeaders headers;
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final String SELECTED_OPERATION_EDEFAULT = null;
	protected String selectedOperation = SELECTED_OPERATION_EDEFAULT;

	protected JMSOperationPropertiesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JMSBindingPackage.Literals.JMS_OPERATION_PROPERTIES;
	}

	public EList<BindingProperty> getProperty() {
		if (property == null) {
			// A containment list tied to this object's property feature ID, so added properties
			// get this object as their container.
			property = new EObjectContainmentEList<BindingProperty>(BindingProperty.class, this, JMSBindingPackage.JMS_OPERATION_PROPERTIES__PROPERTY);
		}
		return property;
	}

	public JMSHeaders getHeaders() {
		return headers;
	}

	/**
	 * Assigns the field without touching either object's container link, and adds its SET
	 * notification to msgs, or starts the chain with it when msgs is null, instead of sending it;
	 * the caller must dispatch the returned chain.
	 */
	public NotificationChain basicSetHeaders(JMSHeaders newHeaders, NotificationChain msgs) {
		JMSHeaders oldHeaders = headers;
		headers = newHeaders;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_OPERATION_PROPERTIES__HEADERS, oldHeaders, newHeaders);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setHeaders(JMSHeaders newHeaders) {
		// Setting the same object again skips all container updates and only sends a SET whose old
		// and new values are that same object.
		if (newHeaders != headers) {
			NotificationChain msgs = null;
			// The old headers are detached before the new ones are attached; both calls pass
			// EOPPOSITE_FEATURE_BASE minus the feature ID, which EMF uses for a containment link
			// with no opposite feature, and each may add notifications to msgs.
			if (headers != null)
				msgs = ((InternalEObject) headers).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_OPERATION_PROPERTIES__HEADERS, null, msgs);
			if (newHeaders != null)
				msgs = ((InternalEObject) newHeaders).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_OPERATION_PROPERTIES__HEADERS, null, msgs);
			// The field changes only after both ends are updated, and all collected notifications
			// go out in one dispatch; a null chain means nothing needs sending.
			msgs = basicSetHeaders(newHeaders, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_OPERATION_PROPERTIES__HEADERS, newHeaders, newHeaders));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// Notifies with old and new values even when they are equal; no equality check is made.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_OPERATION_PROPERTIES__NAME, oldName, name));
	}

	public String getSelectedOperation() {
		return selectedOperation;
	}

	public void setSelectedOperation(String newSelectedOperation) {
		String oldSelectedOperation = selectedOperation;
		selectedOperation = newSelectedOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_OPERATION_PROPERTIES__SELECTED_OPERATION, oldSelectedOperation, selectedOperation));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JMSBindingPackage.JMS_OPERATION_PROPERTIES__PROPERTY:
				return ((InternalEList<?>) getProperty()).basicRemove(otherEnd, msgs);
			case JMSBindingPackage.JMS_OPERATION_PROPERTIES__HEADERS:
				// When the headers object leaves this container, only the field is cleared through
				// basicSetHeaders, because setHeaders would call back into the departing headers.
				return basicSetHeaders(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JMSBindingPackage.JMS_OPERATION_PROPERTIES__PROPERTY:
				return getProperty();
			case JMSBindingPackage.JMS_OPERATION_PROPERTIES__HEADERS:
				return getHeaders();
			case JMSBindingPackage.JMS_OPERATION_PROPERTIES__NAME:
				return getName();
			case JMSBindingPackage.JMS_OPERATION_PROPERTIES__SELECTED_OPERATION:
				return getSelectedOperation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JMSBindingPackage.JMS_OPERATION_PROPERTIES__PROPERTY:
				// Clearing first detaches the current children; newValue must then be a collection
				// of BindingProperty.
				getProperty().clear();
				getProperty().addAll((Collection<? extends BindingProperty>) newValue);
				return;
			case JMSBindingPackage.JMS_OPERATION_PROPERTIES__HEADERS:
				setHeaders((JMSHeaders) newValue);
				return;
			case JMSBindingPackage.JMS_OPERATION_PROPERTIES__NAME:
				setName((String) newValue);
				return;
			case JMSBindingPackage.JMS_OPERATION_PROPERTIES__SELECTED_OPERATION:
				setSelectedOperation((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JMSBindingPackage.JMS_OPERATION_PROPERTIES__PROPERTY:
				getProperty().clear();
				return;
			case JMSBindingPackage.JMS_OPERATION_PROPERTIES__HEADERS:
				// Routed through setHeaders so the old headers are detached from this container,
				// not just dropped from the field.
				setHeaders((JMSHeaders) null);
				return;
			case JMSBindingPackage.JMS_OPERATION_PROPERTIES__NAME:
				setName(NAME_EDEFAULT);
				return;
			case JMSBindingPackage.JMS_OPERATION_PROPERTIES__SELECTED_OPERATION:
				setSelectedOperation(SELECTED_OPERATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JMSBindingPackage.JMS_OPERATION_PROPERTIES__PROPERTY:
				// An allocated but empty list counts as unset.
				return property != null && !property.isEmpty();
			case JMSBindingPackage.JMS_OPERATION_PROPERTIES__HEADERS:
				return headers != null;
			case JMSBindingPackage.JMS_OPERATION_PROPERTIES__NAME:
				// Both string defaults are null, so each of these checks reduces to a non-null
				// test.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case JMSBindingPackage.JMS_OPERATION_PROPERTIES__SELECTED_OPERATION:
				return SELECTED_OPERATION_EDEFAULT == null ? selectedOperation != null : !SELECTED_OPERATION_EDEFAULT.equals(selectedOperation);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Only the two string attributes are printed; headers and the property list are left out.
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", selectedOperation: ");
		result.append(selectedOperation);
		result.append(')');
		return result.toString();
	}

}
