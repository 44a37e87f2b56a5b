/*
 * Models a binding in the SCA EMF model. It holds an optional wire format and operation selector,
 * a name and a URI. Policy can be given as nested requires-group and policy-set-attachment
 * elements or as QName lists.
 */
package com.ibm.etools.sca;

import java.util.List;

import javax.xml.namespace.QName;

public interface Binding extends CommonExtensionBase {

	WireFormat getWireFormat();
	void setWireFormat(WireFormat value);
	OperationSelector getOperationSelector();
	void setOperationSelector(OperationSelector value);
	List<RequiresGroup> getRequiresGroups();
	List<PolicySetAttachment> getPolicySetAttachments();
	String getName();
	void setName(String value);
	List<QName> getPolicySetQNames();
	void setPolicySetQNames(List<QName> value);
	List<QName> getRequireQNames();
	void setRequireQNames(List<QName> value);
	String getURI();
	void setURI(String value);

}
