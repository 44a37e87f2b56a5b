/*
 * Models a contract's interface, holding policy elements and QName lists. Its remotable flag is
 * unsettable, so isSetRemotable reports whether the attribute was given at all.
 */
package com.ibm.etools.sca;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.util.FeatureMap;

public interface Interface extends CommonExtensionBase {

	FeatureMap getGroup();
	List<RequiresGroup> getRequiresGroups();
	List<PolicySetAttachment> getPolicySetAttachments();
	List<QName> getPolicySetQNames();
	void setPolicySetQNames(List<QName> value);
	boolean isRemotable();
	void setRemotable(boolean value);
	void unsetRemotable();
	boolean isSetRemotable();
	List<QName> getRequireQNames();
	void setRequireQNames(List<QName> value);

}
