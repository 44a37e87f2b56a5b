/*
 * Models a composite. It holds includes, services, properties, components, references and wires,
 * plus policy elements and QName lists, open content, a name and a target namespace.
 */
package com.ibm.etools.sca;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.util.FeatureMap;

public interface Composite extends CommonExtensionBase {

	List<Include> getIncludes();
	FeatureMap getGroup();
	List<RequiresGroup> getRequiresGroups();
	List<PolicySetAttachment> getPolicySetAttachments();
	List<Service> getServices();
	List<Property> getProperties();
	List<Component> getComponents();
	List<Reference> getReferences();
	List<Wire> getWires();
	FeatureMap getAny();
	/**
	 * Autowire and local are unsettable, so isSetAutowire and isSetLocal tell an explicit false
	 * apart from an attribute that was never given.
	 */
	boolean isAutowire();
	void setAutowire(boolean value);
	void unsetAutowire();
	boolean isSetAutowire();
	boolean isLocal();
	void setLocal(boolean value);
	void unsetLocal();
	boolean isSetLocal();
	String getName();
	void setName(String value);
	List<QName> getPolicySetQNames();
	void setPolicySetQNames(List<QName> value);
	List<QName> getRequireQNames();
	void setRequireQNames(List<QName> value);
	String getTargetNamespace();
	void setTargetNamespace(String value);

}
