/*
 * Models a callback with its bindings, requires groups, policy-set attachments and extensions,
 * plus policy QName lists. getGroup exposes its child content as a feature map.
 */
package com.ibm.etools.sca;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.util.FeatureMap;

public interface Callback extends CommonExtensionBase {

	FeatureMap getGroup();
	List<Binding> getBindings();
	List<RequiresGroup> getRequiresGroups();
	List<PolicySetAttachment> getPolicySetAttachments();
	List<ExtensionsType> getExtensions();
	List<QName> getPolicySetQNames();
	void setPolicySetQNames(List<QName> value);
	List<QName> getRequireQNames();
	void setRequireQNames(List<QName> value);

}
