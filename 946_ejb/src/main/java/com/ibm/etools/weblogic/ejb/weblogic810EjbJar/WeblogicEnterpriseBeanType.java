/*
 * Declares the settings of one bean entry as an EMF model object, as paired getters and setters.
 * It holds the bean's name, descriptors for each bean kind, transaction, IIOP security and
 * reference settings, and plain String values for JNDI names, run-as identity and dispatch policy.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * Defines a bean instance.
 */
public interface WeblogicEnterpriseBeanType extends EObject {
	String getEjbName();

	void setEjbName(String value);

	/**
	 * Entity, stateless, stateful and message-driven descriptors each have their own getter and
	 * setter, so nothing here stops more than one being set.
	 */
	EntityDescriptorType getEntityDescriptor();

	void setEntityDescriptor(EntityDescriptorType value);

	StatelessSessionDescriptorType getStatelessSessionDescriptor();

	void setStatelessSessionDescriptor(StatelessSessionDescriptorType value);

	StatefulSessionDescriptorType getStatefulSessionDescriptor();

	void setStatefulSessionDescriptor(StatefulSessionDescriptorType value);

	MessageDrivenDescriptorType getMessageDrivenDescriptor();

	void setMessageDrivenDescriptor(MessageDrivenDescriptorType value);

	TransactionDescriptorType getTransactionDescriptor();

	void setTransactionDescriptor(TransactionDescriptorType value);

	IiopSecurityDescriptorType getIiopSecurityDescriptor();

	void setIiopSecurityDescriptor(IiopSecurityDescriptorType value);

	ReferenceDescriptorType getReferenceDescriptor();

	void setReferenceDescriptor(ReferenceDescriptorType value);

	/**
	 * Flag-like settings such as this one are Strings, so callers read and write raw text rather
	 * than a boolean.
	 */
	String getEnableCallByReference();

	void setEnableCallByReference(String value);

	String getClientsOnSameServer();

	void setClientsOnSameServer(String value);

	String getRunAsIdentityPrincipal();

	void setRunAsIdentityPrincipal(String value);

	String getRunAsPrincipalName();

	void setRunAsPrincipalName(String value);

	String getJndiName();

	void setJndiName(String value);

	String getLocalJndiName();

	void setLocalJndiName(String value);

	String getDispatchPolicy();

	void setDispatchPolicy(String value);
}
