/*
 * Groups four single contained references for a response: wire format, destination, connection
 * factory and activation spec. Each reference has the same trio: a getter, a basicSet that only
 * assigns and queues a notification, and a set that also moves the container link. A set detaches
 * the old child and attaches the new one before assigning the field, then sends every collected
 * notification at once. eInverseRemove handles a child leaving from its own side by clearing just
 * the field. The reflective eGet, eSet, eUnset and eIsSet map feature IDs to these typed methods.
 */
package com.ibm.etools.sca.binding.jmsBinding.impl;

import com.ibm.etools.sca.WireFormat;
import com.ibm.etools.sca.binding.jmsBinding.JMSActivationSpec;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import com.ibm.etools.sca.binding.jmsBinding.JMSConnectionFactory;
import com.ibm.etools.sca.binding.jmsBinding.JMSDestination;
import com.ibm.etools.sca.binding.jmsBinding.JMSResponse;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of the model object '<em><b>JMSResponse</b></em>'.
 */
public class JMSResponseImpl extends EObjectImpl implements JMSResponse {

	/**
	 * All four fields are contained single references; they should only change through their set
	 * or basicSet methods so each child's container link matches the field.
	 */
	protected WireFormat wireFormat;
	protected JMSDestination destination;
	protected JMSConnectionFactory connectionFactory;
	protected JMSActivationSpec activationSpec;

	protected JMSResponseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JMSBindingPackage.Literals.JMS_RESPONSE;
	}

	public WireFormat getWireFormat() {
		return wireFormat;
	}

	/**
	 * Assigns without touching container links and adds a SET notification to msgs, or starts a
	 * chain with it when msgs is null; the caller is responsible for dispatching the result.
	 */
	public NotificationChain basicSetWireFormat(WireFormat newWireFormat, NotificationChain msgs) {
		WireFormat oldWireFormat = wireFormat;
		wireFormat = newWireFormat;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_RESPONSE__WIRE_FORMAT, oldWireFormat, newWireFormat);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setWireFormat(WireFormat newWireFormat) {
		// Re-setting the same object skips container work and only sends a SET whose old and new
		// values are that object.
		if (newWireFormat != wireFormat) {
			NotificationChain msgs = null;
			// Detaching the old value comes first, then attaching the new one;
			// EOPPOSITE_FEATURE_BASE minus the feature ID tells each child this is a containment
			// link without an opposite feature.
			if (wireFormat != null)
				msgs = ((InternalEObject) wireFormat).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_RESPONSE__WIRE_FORMAT, null, msgs);
			if (newWireFormat != null)
				msgs = ((InternalEObject) newWireFormat).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_RESPONSE__WIRE_FORMAT, null, msgs);
			// The field is assigned last, after both children have updated their container state,
			// and its notification joins the same chain.
			msgs = basicSetWireFormat(newWireFormat, msgs);
			// One dispatch sends every queued notification; the chain stays null when no step
			// produced any, so there is nothing to send.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_RESPONSE__WIRE_FORMAT, newWireFormat, newWireFormat));
	}

	public JMSDestination getDestination() {
		return destination;
	}

	public NotificationChain basicSetDestination(JMSDestination newDestination, NotificationChain msgs) {
		JMSDestination oldDestination = destination;
		destination = newDestination;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_RESPONSE__DESTINATION, oldDestination, newDestination);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setDestination(JMSDestination newDestination) {
		// Same detach, attach, assign, dispatch order as setWireFormat, applied to the destination
		// reference.
		if (newDestination != destination) {
			NotificationChain msgs = null;
			if (destination != null)
				msgs = ((InternalEObject) destination).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_RESPONSE__DESTINATION, null, msgs);
			if (newDestination != null)
				msgs = ((InternalEObject) newDestination).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_RESPONSE__DESTINATION, null, msgs);
			msgs = basicSetDestination(newDestination, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_RESPONSE__DESTINATION, newDestination, newDestination));
	}

	public JMSConnectionFactory getConnectionFactory() {
		return connectionFactory;
	}

	public NotificationChain basicSetConnectionFactory(JMSConnectionFactory newConnectionFactory, NotificationChain msgs) {
		JMSConnectionFactory oldConnectionFactory = connectionFactory;
		connectionFactory = newConnectionFactory;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_RESPONSE__CONNECTION_FACTORY, oldConnectionFactory, newConnectionFactory);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setConnectionFactory(JMSConnectionFactory newConnectionFactory) {
		// Follows the same order for the connection factory; passing null only detaches the old
		// factory.
		if (newConnectionFactory != connectionFactory) {
			NotificationChain msgs = null;
			if (connectionFactory != null)
				msgs = ((InternalEObject) connectionFactory).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_RESPONSE__CONNECTION_FACTORY, null, msgs);
			if (newConnectionFactory != null)
				msgs = ((InternalEObject) newConnectionFactory).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_RESPONSE__CONNECTION_FACTORY, null, msgs);
			msgs = basicSetConnectionFactory(newConnectionFactory, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_RESPONSE__CONNECTION_FACTORY, newConnectionFactory, newConnectionFactory));
	}

	public JMSActivationSpec getActivationSpec() {
		return activationSpec;
	}

	public NotificationChain basicSetActivationSpec(JMSActivationSpec newActivationSpec, NotificationChain msgs) {
		JMSActivationSpec oldActivationSpec = activationSpec;
		activationSpec = newActivationSpec;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_RESPONSE__ACTIVATION_SPEC, oldActivationSpec, newActivationSpec);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setActivationSpec(JMSActivationSpec newActivationSpec) {
		// Same sequence for the activation spec; a null argument detaches the current spec and
		// leaves the field null.
		if (newActivationSpec != activationSpec) {
			NotificationChain msgs = null;
			if (activationSpec != null)
				msgs = ((InternalEObject) activationSpec).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_RESPONSE__ACTIVATION_SPEC, null, msgs);
			if (newActivationSpec != null)
				msgs = ((InternalEObject) newActivationSpec).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_RESPONSE__ACTIVATION_SPEC, null, msgs);
			msgs = basicSetActivationSpec(newActivationSpec, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_RESPONSE__ACTIVATION_SPEC, newActivationSpec, newActivationSpec));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Each case clears only the field through its basicSet method, since the departing child
		// has already started the removal and calling the full setter would call back into it.
		switch (featureID) {
			case JMSBindingPackage.JMS_RESPONSE__WIRE_FORMAT:
				return basicSetWireFormat(null, msgs);
			case JMSBindingPackage.JMS_RESPONSE__DESTINATION:
				return basicSetDestination(null, msgs);
			case JMSBindingPackage.JMS_RESPONSE__CONNECTION_FACTORY:
				return basicSetConnectionFactory(null, msgs);
			case JMSBindingPackage.JMS_RESPONSE__ACTIVATION_SPEC:
				return basicSetActivationSpec(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JMSBindingPackage.JMS_RESPONSE__WIRE_FORMAT:
				return getWireFormat();
			case JMSBindingPackage.JMS_RESPONSE__DESTINATION:
				return getDestination();
			case JMSBindingPackage.JMS_RESPONSE__CONNECTION_FACTORY:
				return getConnectionFactory();
			case JMSBindingPackage.JMS_RESPONSE__ACTIVATION_SPEC:
				return getActivationSpec();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each cast throws ClassCastException if newValue has the wrong type; null is accepted and
		// detaches the current child.
		switch (featureID) {
			case JMSBindingPackage.JMS_RESPONSE__WIRE_FORMAT:
				setWireFormat((WireFormat) newValue);
				return;
			case JMSBindingPackage.JMS_RESPONSE__DESTINATION:
				setDestination((JMSDestination) newValue);
				return;
			case JMSBindingPackage.JMS_RESPONSE__CONNECTION_FACTORY:
				setConnectionFactory((JMSConnectionFactory) newValue);
				return;
			case JMSBindingPackage.JMS_RESPONSE__ACTIVATION_SPEC:
				setActivationSpec((JMSActivationSpec) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			// Unsetting goes through the full setters so the old children lose this container, not
			// merely the field reference.
			case JMSBindingPackage.JMS_RESPONSE__WIRE_FORMAT:
				setWireFormat((WireFormat) null);
				return;
			case JMSBindingPackage.JMS_RESPONSE__DESTINATION:
				setDestination((JMSDestination) null);
				return;
			case JMSBindingPackage.JMS_RESPONSE__CONNECTION_FACTORY:
				setConnectionFactory((JMSConnectionFactory) null);
				return;
			case JMSBindingPackage.JMS_RESPONSE__ACTIVATION_SPEC:
				setActivationSpec((JMSActivationSpec) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// None of these references has a default, so set means non-null.
		switch (featureID) {
			case JMSBindingPackage.JMS_RESPONSE__WIRE_FORMAT:
				return wireFormat != null;
			case JMSBindingPackage.JMS_RESPONSE__DESTINATION:
				return destination != null;
			case JMSBindingPackage.JMS_RESPONSE__CONNECTION_FACTORY:
				return connectionFactory != null;
			case JMSBindingPackage.JMS_RESPONSE__ACTIVATION_SPEC:
				return activationSpec != null;
		}
		return super.eIsSet(featureID);
	}

}
