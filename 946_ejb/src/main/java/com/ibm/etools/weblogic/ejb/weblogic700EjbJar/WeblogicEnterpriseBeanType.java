/*
 * Declares the per-bean model element, keyed by its EJB name. It holds one optional child for each
 * descriptor kind (entity, stateless, stateful, message-driven, transaction, IIOP security,
 * reference) and plain string settings such as the JNDI names and dispatch policy.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface WeblogicEnterpriseBeanType extends EObject {

	String getEjbName();

	void setEjbName(String value);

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
	 * Flags such as this one are kept as strings, not booleans, so callers read and write the text
	 * themselves.
	 */
	String getEnableCallByReference();

	void setEnableCallByReference(String value);

	String getClientsOnSameServer();

	void setClientsOnSameServer(String value);

	String getRunAsIdentityPrincipal();

	void setRunAsIdentityPrincipal(String value);

	String getJndiName();

	void setJndiName(String value);

	String getLocalJndiName();

	void setLocalJndiName(String value);

	String getDispatchPolicy();

	void setDispatchPolicy(String value);

}
