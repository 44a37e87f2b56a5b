/*
 * Declares the model view of one bean entry: an EMF object (through EObject) with a name, one
 * descriptor per bean kind, transaction and reference descriptors, and several settings held as
 * plain strings, each reached by a getter and setter pair.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import org.eclipse.emf.ecore.EObject;

public interface WeblogicEnterpriseBeanType extends EObject{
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

	ReferenceDescriptorType getReferenceDescriptor();
	void setReferenceDescriptor(ReferenceDescriptorType value);

	/**
	 * These values are typed String, so any flag or name is held as text and the interface itself
	 * enforces no format.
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
