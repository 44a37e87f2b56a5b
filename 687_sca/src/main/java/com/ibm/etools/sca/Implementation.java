/*
 * Models a component's implementation, with policy given as requires groups and policy-set
 * attachments or as QName lists. getPolicySetAttachment returns a list.
 */
package com.ibm.etools.sca;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.util.FeatureMap;

public interface Implementation extends CommonExtensionBase {

	FeatureMap getGroup();
	List<RequiresGroup> getRequiresGroups();
	List<PolicySetAttachment> getPolicySetAttachment();
	List<QName> getPolicySetQNames();
	void setPolicySetQNames(List<QName> value);
	List<QName> getRequireQNames();
	void setRequireQNames(List<QName> value);

}
