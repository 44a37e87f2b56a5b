package com.ibm.etools.mapping.msg;

import com.ibm.etools.mapping.maplang.MappableHandle;

import org.eclipse.emf.common.util.EList;

/**
 * Handle naming a message by message set, kind, domain and namespace, with its header list.
 */
public interface MessageHandle extends MappableHandle {

	String getMessageSetName();

	void setMessageSetName(String value);

	MessageKind getMessageKind();

	void setMessageKind(MessageKind value);

	String getDomainName();

	void setDomainName(String value);

	/**
	 * @return list of {@link AssemblyHeader}
	 */
	EList getHeaders();

	/**
	 * Parser name has a getter only, with no matching setter on this interface.
	 */
	String getParserName();

	String getNamespaceName();

	void setNamespaceName(String newTargetNamespace);

	String getSimpleName();

	void setSimpleName(String newSimpleName);

	/**
	 * @return a message handle for an element that this type was derived
	 * from.
	 */
	MessageHandle getDerivedTypeHandle();


	/**
	 * Links this handle to the handle of the element its type was derived from.
	 */
	void setDerivedTypeHandle(MessageHandle handle);

}
