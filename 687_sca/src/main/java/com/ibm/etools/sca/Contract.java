/*
 * Common base for ComponentService, ComponentReference, Service and Reference. It holds an
 * interface, bindings, an optional callback, extensions and a name, with policy given as nested
 * requires groups and policy-set attachments or as QName lists.
 */
package com.ibm.etools.sca;

import java.util.List;

import javax.xml.namespace.QName;

public interface Contract extends CommonExtensionBase {

	Interface getInterface();
	void setInterface(Interface value);
	List<Binding> getBindings();
	Callback getCallback();
	void setCallback(Callback value);
	List<RequiresGroup> getRequiresGroups();
	List<PolicySetAttachment> getPolicySetAttachments();
	ExtensionsType getExtensions();
	void setExtensions(ExtensionsType value);
	String getName();
	void setName(String value);
	List<QName> getPolicySetQNames();
	void setPolicySetQNames(List<QName> value);
	List<QName> getRequireQNames();
	void setRequireQNames(List<QName> value);

}
