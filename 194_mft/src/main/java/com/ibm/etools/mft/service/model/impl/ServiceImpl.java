/*
 * Represents a service of the service model: four string attributes (implementation, name, port
 * type and WSDL file name) and three single-valued containment references to Errors, Operations
 * and ResourceFiles. Each reference has a basicSet method that only stores the field and queues a
 * notification. Its public setter first fixes the children's container links through
 * eInverseRemove and eInverseAdd, then calls basicSet. A matching case in eInverseRemove runs when
 * EMF takes the child away elsewhere. The notifications from one setter call are gathered in a
 * chain and dispatched once at the end, and the reflective methods map feature IDs onto these
 * accessors.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.Errors;
import com.ibm.etools.mft.service.model.Operations;
import com.ibm.etools.mft.service.model.ResourceFiles;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.model.ServicePackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'Service'.
 */
public class ServiceImpl extends EObjectImpl implements Service {
	/**
	 * Each containment field is written only through its basicSet method, which keeps the field in
	 * step with the child's container.
	 */
	protected Errors errors;
	/**
	 * The string attributes all default to null, so eUnset stores null and eIsSet only tests for
	 * non-null.
	 */
	protected static final String IMPLEMENTATION_EDEFAULT = null;
	protected String implementation = IMPLEMENTATION_EDEFAULT;
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected Operations operations;
	protected static final String PORT_TYPE_EDEFAULT = null;
	protected String portType = PORT_TYPE_EDEFAULT;
	protected ResourceFiles resourceFiles;
	protected static final String WSDL_FILE_NAME_EDEFAULT = null;
	protected String wsdlFileName = WSDL_FILE_NAME_EDEFAULT;

	protected ServiceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.SERVICE;
	}

	public Errors getErrors() {
		return errors;
	}

	/**
	 * Does not touch the container of either errors object. The SET notification is added to msgs,
	 * or becomes the chain when msgs is null, and the caller must dispatch it.
	 */
	public NotificationChain basicSetErrors(Errors newErrors, NotificationChain msgs) {
		Errors oldErrors = errors;
		errors = newErrors;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ServicePackage.SERVICE__ERRORS, oldErrors, newErrors);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Example: the service holds errors A and is given B, which another service holds.
	 * A.eInverseRemove clears A's container. B.eInverseAdd removes B from the other service, whose
	 * eInverseRemove nulls its field, and makes this service B's container. basicSetErrors then
	 * stores B, and one dispatch follows. Setting the object already held skips all of this and
	 * only notifies with equal old and new values.
	 */
	public void setErrors(Errors newErrors) {
		if (newErrors != errors) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID is the EMF encoding for a containment
			// without a declared opposite; it tells the child which feature of this service held
			// it.
			if (errors != null)
				msgs = ((InternalEObject)errors).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ServicePackage.SERVICE__ERRORS, null, msgs);
			if (newErrors != null)
				msgs = ((InternalEObject)newErrors).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ServicePackage.SERVICE__ERRORS, null, msgs);
			msgs = basicSetErrors(newErrors, msgs);
			// Dispatching only here keeps listeners from seeing the state between detaching the
			// old child and storing the new one.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ServicePackage.SERVICE__ERRORS, newErrors, newErrors));
	}

	public String getImplementation() {
		return implementation;
	}

	/**
	 * This plain attribute setter has no equality check, so storing the same string again still
	 * notifies.
	 */
	public void setImplementation(String newImplementation) {
		String oldImplementation = implementation;
		implementation = newImplementation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ServicePackage.SERVICE__IMPLEMENTATION, oldImplementation, implementation));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ServicePackage.SERVICE__NAME, oldName, name));
	}

	public Operations getOperations() {
		return operations;
	}

	/**
	 * Same contract as basicSetErrors, applied to the operations child.
	 */
	public NotificationChain basicSetOperations(Operations newOperations, NotificationChain msgs) {
		Operations oldOperations = operations;
		operations = newOperations;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ServicePackage.SERVICE__OPERATIONS, oldOperations, newOperations);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setErrors: detach the old child, attach the new one, store it, dispatch
	 * once; a null argument only detaches the current operations.
	 */
	public void setOperations(Operations newOperations) {
		if (newOperations != operations) {
			NotificationChain msgs = null;
			if (operations != null)
				msgs = ((InternalEObject)operations).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ServicePackage.SERVICE__OPERATIONS, null, msgs);
			if (newOperations != null)
				msgs = ((InternalEObject)newOperations).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ServicePackage.SERVICE__OPERATIONS, null, msgs);
			msgs = basicSetOperations(newOperations, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ServicePackage.SERVICE__OPERATIONS, newOperations, newOperations));
	}

	public String getPortType() {
		return portType;
	}

	public void setPortType(String newPortType) {
		String oldPortType = portType;
		portType = newPortType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ServicePackage.SERVICE__PORT_TYPE, oldPortType, portType));
	}

	public ResourceFiles getResourceFiles() {
		return resourceFiles;
	}

	/**
	 * Same contract as basicSetErrors, applied to the resource files child.
	 */
	public NotificationChain basicSetResourceFiles(ResourceFiles newResourceFiles, NotificationChain msgs) {
		ResourceFiles oldResourceFiles = resourceFiles;
		resourceFiles = newResourceFiles;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ServicePackage.SERVICE__RESOURCE_FILES, oldResourceFiles, newResourceFiles);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same sequence as setErrors; eUnset calls this with null, so unsetting also clears the old
	 * child's container.
	 */
	public void setResourceFiles(ResourceFiles newResourceFiles) {
		if (newResourceFiles != resourceFiles) {
			NotificationChain msgs = null;
			if (resourceFiles != null)
				msgs = ((InternalEObject)resourceFiles).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ServicePackage.SERVICE__RESOURCE_FILES, null, msgs);
			if (newResourceFiles != null)
				msgs = ((InternalEObject)newResourceFiles).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ServicePackage.SERVICE__RESOURCE_FILES, null, msgs);
			msgs = basicSetResourceFiles(newResourceFiles, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ServicePackage.SERVICE__RESOURCE_FILES, newResourceFiles, newResourceFiles));
	}

	public String getWsdlFileName() {
		return wsdlFileName;
	}

	public void setWsdlFileName(String newWsdlFileName) {
		String oldWsdlFileName = wsdlFileName;
		wsdlFileName = newWsdlFileName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ServicePackage.SERVICE__WSDL_FILE_NAME, oldWsdlFileName, wsdlFileName));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Reached when a contained child is moved to another owner; only the matching field is
		// nulled and a notification queued, because the child has already updated its own
		// container link.
		switch (featureID) {
			case ServicePackage.SERVICE__ERRORS:
				return basicSetErrors(null, msgs);
			case ServicePackage.SERVICE__OPERATIONS:
				return basicSetOperations(null, msgs);
			case ServicePackage.SERVICE__RESOURCE_FILES:
				return basicSetResourceFiles(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ServicePackage.SERVICE__ERRORS:
				return getErrors();
			case ServicePackage.SERVICE__IMPLEMENTATION:
				return getImplementation();
			case ServicePackage.SERVICE__NAME:
				return getName();
			case ServicePackage.SERVICE__OPERATIONS:
				return getOperations();
			case ServicePackage.SERVICE__PORT_TYPE:
				return getPortType();
			case ServicePackage.SERVICE__RESOURCE_FILES:
				return getResourceFiles();
			case ServicePackage.SERVICE__WSDL_FILE_NAME:
				return getWsdlFileName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ServicePackage.SERVICE__ERRORS:
				setErrors((Errors)newValue);
				return;
			case ServicePackage.SERVICE__IMPLEMENTATION:
				setImplementation((String)newValue);
				return;
			case ServicePackage.SERVICE__NAME:
				setName((String)newValue);
				return;
			case ServicePackage.SERVICE__OPERATIONS:
				setOperations((Operations)newValue);
				return;
			case ServicePackage.SERVICE__PORT_TYPE:
				setPortType((String)newValue);
				return;
			case ServicePackage.SERVICE__RESOURCE_FILES:
				setResourceFiles((ResourceFiles)newValue);
				return;
			case ServicePackage.SERVICE__WSDL_FILE_NAME:
				setWsdlFileName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ServicePackage.SERVICE__ERRORS:
				// Unsetting a containment goes through the public setter rather than
				// basicSetErrors, so the detached child's container is cleared as well.
				setErrors((Errors)null);
				return;
			case ServicePackage.SERVICE__IMPLEMENTATION:
				setImplementation(IMPLEMENTATION_EDEFAULT);
				return;
			case ServicePackage.SERVICE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ServicePackage.SERVICE__OPERATIONS:
				setOperations((Operations)null);
				return;
			case ServicePackage.SERVICE__PORT_TYPE:
				setPortType(PORT_TYPE_EDEFAULT);
				return;
			case ServicePackage.SERVICE__RESOURCE_FILES:
				setResourceFiles((ResourceFiles)null);
				return;
			case ServicePackage.SERVICE__WSDL_FILE_NAME:
				setWsdlFileName(WSDL_FILE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ServicePackage.SERVICE__ERRORS:
				// A containment counts as set whenever an object is held, whatever that object
				// contains.
				return errors != null;
			case ServicePackage.SERVICE__IMPLEMENTATION:
				return IMPLEMENTATION_EDEFAULT == null ? implementation != null : !IMPLEMENTATION_EDEFAULT.equals(implementation);
			case ServicePackage.SERVICE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ServicePackage.SERVICE__OPERATIONS:
				return operations != null;
			case ServicePackage.SERVICE__PORT_TYPE:
				return PORT_TYPE_EDEFAULT == null ? portType != null : !PORT_TYPE_EDEFAULT.equals(portType);
			case ServicePackage.SERVICE__RESOURCE_FILES:
				return resourceFiles != null;
			case ServicePackage.SERVICE__WSDL_FILE_NAME:
				return WSDL_FILE_NAME_EDEFAULT == null ? wsdlFileName != null : !WSDL_FILE_NAME_EDEFAULT.equals(wsdlFileName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Only the four string attributes are printed; the three contained objects are left out,
		// so printing never descends into children.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (implementation: ");
		result.append(implementation);
		result.append(", name: ");
		result.append(name);
		result.append(", portType: ");
		result.append(portType);
		result.append(", wsdlFileName: ");
		result.append(wsdlFileName);
		result.append(')');
		return result.toString();
	}
}
