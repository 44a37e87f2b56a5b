/*
 * Holds a JMS binding as an EMF object: seven single-valued contained children (destination,
 * connection factory, activation spec, response, headers, message selection, resource adapter), a
 * contained list of operation properties, an extensions child and three string attributes. Each
 * single child is changed through a set method that detaches the old child, attaches the new one
 * and dispatches all notifications together; eInverseRemove clears a slot when EMF moves a child
 * elsewhere. The reflective eGet, eSet, eUnset and eIsSet dispatch on the package's feature IDs to
 * the same methods, so serializers and editors keep the containment bookkeeping.
 */
package com.ibm.etools.sca.binding.jmsBinding.impl;

import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.binding.jmsBinding.JMSActivationSpec;
import com.ibm.etools.sca.binding.jmsBinding.JMSBinding;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import com.ibm.etools.sca.binding.jmsBinding.JMSConnectionFactory;
import com.ibm.etools.sca.binding.jmsBinding.JMSDestination;
import com.ibm.etools.sca.binding.jmsBinding.JMSHeaders;
import com.ibm.etools.sca.binding.jmsBinding.JMSMessageSelection;
import com.ibm.etools.sca.binding.jmsBinding.JMSOperationProperties;
import com.ibm.etools.sca.binding.jmsBinding.JMSResourceAdapter;
import com.ibm.etools.sca.binding.jmsBinding.JMSResponse;
import com.ibm.etools.sca.impl.BindingImpl;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object '<em><b>JMSBinding</b></em>'.
 */
public class JMSBindingImpl extends BindingImpl implements JMSBinding {

	/**
	 * Each of these slots holds at most one child, and nothing here stops several being set at
	 * once, such as both a connection factory and an activation spec.
	 */
	protected JMSDestination destination;
	protected JMSConnectionFactory connectionFactory;
	protected JMSActivationSpec activationSpec;
	protected JMSResponse response;
	protected JMSHeaders headers;
	protected JMSMessageSelection messageSelection;
	protected JMSResourceAdapter resourceAdapter;
	/**
	 * Stays null until getOperationProperties first runs; eIsSet treats null and empty alike.
	 */
	protected EList<JMSOperationProperties> operationProperties;
	protected ExtensionsType extensions;
	/**
	 * All three string defaults are null, so each attribute counts as set exactly when non-null
	 * and eUnset stores null.
	 */
	protected static final String CORRELATION_SCHEME_EDEFAULT = null;
	protected String correlationScheme = CORRELATION_SCHEME_EDEFAULT;
	protected static final String INITIAL_CONTEXT_FACTORY_EDEFAULT = null;
	protected String initialContextFactory = INITIAL_CONTEXT_FACTORY_EDEFAULT;
	protected static final String JNDI_URL_EDEFAULT = null;
	protected String jndiURL = JNDI_URL_EDEFAULT;

	/**
	 * Protected, so instances are obtained through the binding's factory or subclasses.
	 */
	protected JMSBindingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JMSBindingPackage.Literals.JMS_BINDING;
	}

	public JMSDestination getDestination() {
		return destination;
	}

	/**
	 * Low-level half of a destination change: swaps the field and queues a SET notification,
	 * starting the chain when msgs is null, but leaves the child's container pointer alone and
	 * sends nothing. setDestination and eInverseRemove rely on it and must dispatch what it
	 * returns.
	 */
	public NotificationChain basicSetDestination(JMSDestination newDestination, NotificationChain msgs) {
		JMSDestination oldDestination = destination;
		destination = newDestination;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__DESTINATION, oldDestination, newDestination);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Example with listeners attached, replacing destination A by B: A is detached and its
	 * notification starts the chain, B is attached and leaves any container it had, the field
	 * becomes B and a SET from A to B is appended, then a single dispatch sends them all. Passing
	 * the current object again emits only a touch notification with equal old and new values.
	 */
	public void setDestination(JMSDestination newDestination) {
		if (newDestination != destination) {
			NotificationChain msgs = null;
			if (destination != null)
				msgs = ((InternalEObject) destination).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_BINDING__DESTINATION, null, msgs);
			if (newDestination != null)
				msgs = ((InternalEObject) newDestination).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_BINDING__DESTINATION, null, msgs);
			msgs = basicSetDestination(newDestination, msgs);
			// msgs is null when nothing produced a notification, for example with no listeners
			// anywhere.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__DESTINATION, newDestination, newDestination));
	}

	public JMSConnectionFactory getConnectionFactory() {
		return connectionFactory;
	}

	/**
	 * Same low-level swap as basicSetDestination, recording the connection factory feature ID.
	 */
	public NotificationChain basicSetConnectionFactory(JMSConnectionFactory newConnectionFactory, NotificationChain msgs) {
		JMSConnectionFactory oldConnectionFactory = connectionFactory;
		connectionFactory = newConnectionFactory;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__CONNECTION_FACTORY, oldConnectionFactory, newConnectionFactory);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, swap and dispatch sequence as setDestination; the activation spec slot
	 * is not touched.
	 */
	public void setConnectionFactory(JMSConnectionFactory newConnectionFactory) {
		if (newConnectionFactory != connectionFactory) {
			NotificationChain msgs = null;
			if (connectionFactory != null)
				msgs = ((InternalEObject) connectionFactory).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_BINDING__CONNECTION_FACTORY, null, msgs);
			if (newConnectionFactory != null)
				msgs = ((InternalEObject) newConnectionFactory).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_BINDING__CONNECTION_FACTORY, null, msgs);
			msgs = basicSetConnectionFactory(newConnectionFactory, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__CONNECTION_FACTORY, newConnectionFactory, newConnectionFactory));
	}

	public JMSActivationSpec getActivationSpec() {
		return activationSpec;
	}

	/**
	 * Low-level swap for the activation spec slot; the caller dispatches the returned chain.
	 */
	public NotificationChain basicSetActivationSpec(JMSActivationSpec newActivationSpec, NotificationChain msgs) {
		JMSActivationSpec oldActivationSpec = activationSpec;
		activationSpec = newActivationSpec;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__ACTIVATION_SPEC, oldActivationSpec, newActivationSpec);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Replacing the activation spec leaves any connection factory in place, since each slot is
	 * handled on its own.
	 */
	public void setActivationSpec(JMSActivationSpec newActivationSpec) {
		if (newActivationSpec != activationSpec) {
			NotificationChain msgs = null;
			if (activationSpec != null)
				msgs = ((InternalEObject) activationSpec).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_BINDING__ACTIVATION_SPEC, null, msgs);
			if (newActivationSpec != null)
				msgs = ((InternalEObject) newActivationSpec).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_BINDING__ACTIVATION_SPEC, null, msgs);
			msgs = basicSetActivationSpec(newActivationSpec, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__ACTIVATION_SPEC, newActivationSpec, newActivationSpec));
	}

	public JMSResponse getResponse() {
		return response;
	}

	/**
	 * Low-level swap for the response slot.
	 */
	public NotificationChain basicSetResponse(JMSResponse newResponse, NotificationChain msgs) {
		JMSResponse oldResponse = response;
		response = newResponse;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__RESPONSE, oldResponse, newResponse);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old response object is detached before the new one is attached, so a response moved here
	 * from another binding ends up contained only by this one.
	 */
	public void setResponse(JMSResponse newResponse) {
		if (newResponse != response) {
			NotificationChain msgs = null;
			if (response != null)
				msgs = ((InternalEObject) response).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_BINDING__RESPONSE, null, msgs);
			if (newResponse != null)
				msgs = ((InternalEObject) newResponse).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_BINDING__RESPONSE, null, msgs);
			msgs = basicSetResponse(newResponse, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__RESPONSE, newResponse, newResponse));
	}

	public JMSHeaders getHeaders() {
		return headers;
	}

	/**
	 * Low-level swap for the headers slot; delivery mode, priority and time to live live inside
	 * the headers child, not in this binding.
	 */
	public NotificationChain basicSetHeaders(JMSHeaders newHeaders, NotificationChain msgs) {
		JMSHeaders oldHeaders = headers;
		headers = newHeaders;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__HEADERS, oldHeaders, newHeaders);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Replacing the headers object swaps its delivery mode, priority, time to live and user
	 * properties together, because the whole child is detached.
	 */
	public void setHeaders(JMSHeaders newHeaders) {
		if (newHeaders != headers) {
			NotificationChain msgs = null;
			if (headers != null)
				msgs = ((InternalEObject) headers).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_BINDING__HEADERS, null, msgs);
			if (newHeaders != null)
				msgs = ((InternalEObject) newHeaders).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_BINDING__HEADERS, null, msgs);
			msgs = basicSetHeaders(newHeaders, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__HEADERS, newHeaders, newHeaders));
	}

	public JMSMessageSelection getMessageSelection() {
		return messageSelection;
	}

	/**
	 * Low-level swap for the message selection slot.
	 */
	public NotificationChain basicSetMessageSelection(JMSMessageSelection newMessageSelection, NotificationChain msgs) {
		JMSMessageSelection oldMessageSelection = messageSelection;
		messageSelection = newMessageSelection;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__MESSAGE_SELECTION, oldMessageSelection, newMessageSelection);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same containment sequence as setDestination for the message selection child; setting null
	 * just detaches the current one.
	 */
	public void setMessageSelection(JMSMessageSelection newMessageSelection) {
		if (newMessageSelection != messageSelection) {
			NotificationChain msgs = null;
			if (messageSelection != null)
				msgs = ((InternalEObject) messageSelection).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_BINDING__MESSAGE_SELECTION, null, msgs);
			if (newMessageSelection != null)
				msgs = ((InternalEObject) newMessageSelection).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_BINDING__MESSAGE_SELECTION, null, msgs);
			msgs = basicSetMessageSelection(newMessageSelection, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__MESSAGE_SELECTION, newMessageSelection, newMessageSelection));
	}

	public JMSResourceAdapter getResourceAdapter() {
		return resourceAdapter;
	}

	/**
	 * Low-level swap for the resource adapter slot.
	 */
	public NotificationChain basicSetResourceAdapter(JMSResourceAdapter newResourceAdapter, NotificationChain msgs) {
		JMSResourceAdapter oldResourceAdapter = resourceAdapter;
		resourceAdapter = newResourceAdapter;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__RESOURCE_ADAPTER, oldResourceAdapter, newResourceAdapter);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same containment sequence for the resource adapter; eUnset reaches this with null.
	 */
	public void setResourceAdapter(JMSResourceAdapter newResourceAdapter) {
		if (newResourceAdapter != resourceAdapter) {
			NotificationChain msgs = null;
			if (resourceAdapter != null)
				msgs = ((InternalEObject) resourceAdapter).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_BINDING__RESOURCE_ADAPTER, null, msgs);
			if (newResourceAdapter != null)
				msgs = ((InternalEObject) newResourceAdapter).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_BINDING__RESOURCE_ADAPTER, null, msgs);
			msgs = basicSetResourceAdapter(newResourceAdapter, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__RESOURCE_ADAPTER, newResourceAdapter, newResourceAdapter));
	}

	/**
	 * Created on first call and then the same instance is returned. As a containment list it makes
	 * this binding the container of each added item, takes an added item away from any previous
	 * container and clears the container of a removed one.
	 */
	public EList<JMSOperationProperties> getOperationProperties() {
		if (operationProperties == null) {
			operationProperties = new EObjectContainmentEList<JMSOperationProperties>(JMSOperationProperties.class, this, JMSBindingPackage.JMS_BINDING__OPERATION_PROPERTIES);
		}
		return operationProperties;
	}

	public ExtensionsType getExtensions() {
		return extensions;
	}

	/**
	 * Low-level swap for the extensions child, reached from setExtensions and eInverseRemove.
	 */
	public NotificationChain basicSetExtensions(ExtensionsType newExtensions, NotificationChain msgs) {
		ExtensionsType oldExtensions = extensions;
		extensions = newExtensions;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__EXTENSIONS, oldExtensions, newExtensions);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same containment sequence as the other single-child setters, for the extensions object.
	 */
	public void setExtensions(ExtensionsType newExtensions) {
		if (newExtensions != extensions) {
			NotificationChain msgs = null;
			if (extensions != null)
				msgs = ((InternalEObject) extensions).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_BINDING__EXTENSIONS, null, msgs);
			if (newExtensions != null)
				msgs = ((InternalEObject) newExtensions).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JMSBindingPackage.JMS_BINDING__EXTENSIONS, null, msgs);
			msgs = basicSetExtensions(newExtensions, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__EXTENSIONS, newExtensions, newExtensions));
	}

	public String getCorrelationScheme() {
		return correlationScheme;
	}

	/**
	 * A plain attribute with no containment work; the old value is kept only for the notification,
	 * which is sent even when the string does not change.
	 */
	public void setCorrelationScheme(String newCorrelationScheme) {
		String oldCorrelationScheme = correlationScheme;
		correlationScheme = newCorrelationScheme;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__CORRELATION_SCHEME, oldCorrelationScheme, correlationScheme));
	}

	public String getInitialContextFactory() {
		return initialContextFactory;
	}

	/**
	 * Same plain-attribute pattern; null is stored as given and then counts as unset.
	 */
	public void setInitialContextFactory(String newInitialContextFactory) {
		String oldInitialContextFactory = initialContextFactory;
		initialContextFactory = newInitialContextFactory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__INITIAL_CONTEXT_FACTORY, oldInitialContextFactory, initialContextFactory));
	}

	public String getJndiURL() {
		return jndiURL;
	}

	/**
	 * Same plain-attribute pattern for the JNDI URL.
	 */
	public void setJndiURL(String newJndiURL) {
		String oldJndiURL = jndiURL;
		jndiURL = newJndiURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_BINDING__JNDI_URL, oldJndiURL, jndiURL));
	}

	/**
	 * EMF calls this when a contained child is removed or moved elsewhere. Single slots are
	 * cleared through their basicSet method, which leaves the child alone, avoiding a second
	 * inverse call; other features go to BindingImpl.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JMSBindingPackage.JMS_BINDING__DESTINATION:
				return basicSetDestination(null, msgs);
			case JMSBindingPackage.JMS_BINDING__CONNECTION_FACTORY:
				return basicSetConnectionFactory(null, msgs);
			case JMSBindingPackage.JMS_BINDING__ACTIVATION_SPEC:
				return basicSetActivationSpec(null, msgs);
			case JMSBindingPackage.JMS_BINDING__RESPONSE:
				return basicSetResponse(null, msgs);
			case JMSBindingPackage.JMS_BINDING__HEADERS:
				return basicSetHeaders(null, msgs);
			case JMSBindingPackage.JMS_BINDING__MESSAGE_SELECTION:
				return basicSetMessageSelection(null, msgs);
			case JMSBindingPackage.JMS_BINDING__RESOURCE_ADAPTER:
				return basicSetResourceAdapter(null, msgs);
			case JMSBindingPackage.JMS_BINDING__OPERATION_PROPERTIES:
				// For the list, the item is dropped through the internal list's basicRemove, which
				// skips the inverse step already done by the child.
				return ((InternalEList<?>) getOperationProperties()).basicRemove(otherEnd, msgs);
			case JMSBindingPackage.JMS_BINDING__EXTENSIONS:
				return basicSetExtensions(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * The list case returns the live list, so changes to it by the caller affect this binding
	 * directly.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JMSBindingPackage.JMS_BINDING__DESTINATION:
				return getDestination();
			case JMSBindingPackage.JMS_BINDING__CONNECTION_FACTORY:
				return getConnectionFactory();
			case JMSBindingPackage.JMS_BINDING__ACTIVATION_SPEC:
				return getActivationSpec();
			case JMSBindingPackage.JMS_BINDING__RESPONSE:
				return getResponse();
			case JMSBindingPackage.JMS_BINDING__HEADERS:
				return getHeaders();
			case JMSBindingPackage.JMS_BINDING__MESSAGE_SELECTION:
				return getMessageSelection();
			case JMSBindingPackage.JMS_BINDING__RESOURCE_ADAPTER:
				return getResourceAdapter();
			case JMSBindingPackage.JMS_BINDING__OPERATION_PROPERTIES:
				return getOperationProperties();
			case JMSBindingPackage.JMS_BINDING__EXTENSIONS:
				return getExtensions();
			case JMSBindingPackage.JMS_BINDING__CORRELATION_SCHEME:
				return getCorrelationScheme();
			case JMSBindingPackage.JMS_BINDING__INITIAL_CONTEXT_FACTORY:
				return getInitialContextFactory();
			case JMSBindingPackage.JMS_BINDING__JNDI_URL:
				return getJndiURL();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The unchecked warning comes from casting the untyped value to a collection of operation
	 * properties for the list case.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JMSBindingPackage.JMS_BINDING__DESTINATION:
				setDestination((JMSDestination) newValue);
				return;
			case JMSBindingPackage.JMS_BINDING__CONNECTION_FACTORY:
				setConnectionFactory((JMSConnectionFactory) newValue);
				return;
			case JMSBindingPackage.JMS_BINDING__ACTIVATION_SPEC:
				setActivationSpec((JMSActivationSpec) newValue);
				return;
			case JMSBindingPackage.JMS_BINDING__RESPONSE:
				setResponse((JMSResponse) newValue);
				return;
			case JMSBindingPackage.JMS_BINDING__HEADERS:
				setHeaders((JMSHeaders) newValue);
				return;
			case JMSBindingPackage.JMS_BINDING__MESSAGE_SELECTION:
				setMessageSelection((JMSMessageSelection) newValue);
				return;
			case JMSBindingPackage.JMS_BINDING__RESOURCE_ADAPTER:
				setResourceAdapter((JMSResourceAdapter) newValue);
				return;
			case JMSBindingPackage.JMS_BINDING__OPERATION_PROPERTIES:
				// Replacing the list means clearing then adding all, so an item present before and
				// after is detached and attached again, and listeners see a removal followed by an
				// addition.
				getOperationProperties().clear();
				getOperationProperties().addAll((Collection<? extends JMSOperationProperties>) newValue);
				return;
			case JMSBindingPackage.JMS_BINDING__EXTENSIONS:
				setExtensions((ExtensionsType) newValue);
				return;
			case JMSBindingPackage.JMS_BINDING__CORRELATION_SCHEME:
				setCorrelationScheme((String) newValue);
				return;
			case JMSBindingPackage.JMS_BINDING__INITIAL_CONTEXT_FACTORY:
				setInitialContextFactory((String) newValue);
				return;
			case JMSBindingPackage.JMS_BINDING__JNDI_URL:
				setJndiURL((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Single children are detached by setting null, the list is emptied, and the strings go back
	 * to their null defaults.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JMSBindingPackage.JMS_BINDING__DESTINATION:
				setDestination((JMSDestination) null);
				return;
			case JMSBindingPackage.JMS_BINDING__CONNECTION_FACTORY:
				setConnectionFactory((JMSConnectionFactory) null);
				return;
			case JMSBindingPackage.JMS_BINDING__ACTIVATION_SPEC:
				setActivationSpec((JMSActivationSpec) null);
				return;
			case JMSBindingPackage.JMS_BINDING__RESPONSE:
				setResponse((JMSResponse) null);
				return;
			case JMSBindingPackage.JMS_BINDING__HEADERS:
				setHeaders((JMSHeaders) null);
				return;
			case JMSBindingPackage.JMS_BINDING__MESSAGE_SELECTION:
				setMessageSelection((JMSMessageSelection) null);
				return;
			case JMSBindingPackage.JMS_BINDING__RESOURCE_ADAPTER:
				setResourceAdapter((JMSResourceAdapter) null);
				return;
			case JMSBindingPackage.JMS_BINDING__OPERATION_PROPERTIES:
				getOperationProperties().clear();
				return;
			case JMSBindingPackage.JMS_BINDING__EXTENSIONS:
				setExtensions((ExtensionsType) null);
				return;
			case JMSBindingPackage.JMS_BINDING__CORRELATION_SCHEME:
				setCorrelationScheme(CORRELATION_SCHEME_EDEFAULT);
				return;
			case JMSBindingPackage.JMS_BINDING__INITIAL_CONTEXT_FACTORY:
				setInitialContextFactory(INITIAL_CONTEXT_FACTORY_EDEFAULT);
				return;
			case JMSBindingPackage.JMS_BINDING__JNDI_URL:
				setJndiURL(JNDI_URL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JMSBindingPackage.JMS_BINDING__DESTINATION:
				return destination != null;
			case JMSBindingPackage.JMS_BINDING__CONNECTION_FACTORY:
				return connectionFactory != null;
			case JMSBindingPackage.JMS_BINDING__ACTIVATION_SPEC:
				return activationSpec != null;
			case JMSBindingPackage.JMS_BINDING__RESPONSE:
				return response != null;
			case JMSBindingPackage.JMS_BINDING__HEADERS:
				return headers != null;
			case JMSBindingPackage.JMS_BINDING__MESSAGE_SELECTION:
				return messageSelection != null;
			case JMSBindingPackage.JMS_BINDING__RESOURCE_ADAPTER:
				return resourceAdapter != null;
			case JMSBindingPackage.JMS_BINDING__OPERATION_PROPERTIES:
				// A list that was never created or has been cleared reads as unset.
				return operationProperties != null && !operationProperties.isEmpty();
			case JMSBindingPackage.JMS_BINDING__EXTENSIONS:
				return extensions != null;
			case JMSBindingPackage.JMS_BINDING__CORRELATION_SCHEME:
				// With null defaults these reduce to non-null tests.
				return CORRELATION_SCHEME_EDEFAULT == null ? correlationScheme != null : !CORRELATION_SCHEME_EDEFAULT.equals(correlationScheme);
			case JMSBindingPackage.JMS_BINDING__INITIAL_CONTEXT_FACTORY:
				return INITIAL_CONTEXT_FACTORY_EDEFAULT == null ? initialContextFactory != null : !INITIAL_CONTEXT_FACTORY_EDEFAULT.equals(initialContextFactory);
			case JMSBindingPackage.JMS_BINDING__JNDI_URL:
				return JNDI_URL_EDEFAULT == null ? jndiURL != null : !JNDI_URL_EDEFAULT.equals(jndiURL);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Only the three string attributes are added; children and the operation properties list
		// are not printed, and a proxy prints just the inherited form.
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (correlationScheme: ");
		result.append(correlationScheme);
		result.append(", initialContextFactory: ");
		result.append(initialContextFactory);
		result.append(", jndiURL: ");
		result.append(jndiURL);
		result.append(')');
		return result.toString();
	}

}
