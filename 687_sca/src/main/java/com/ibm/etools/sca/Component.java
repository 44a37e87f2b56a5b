/*
 * Models a component within a composite. It has one implementation, its services, references and
 * property values, optional extensions, a name, and policy given as nested elements or QName
 * lists.
 */
package com.ibm.etools.sca;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.util.FeatureMap;

public interface Component extends CommonExtensionBase {

	Implementation getImplementation();
	void setImplementation(Implementation value);
	FeatureMap getGroup();
	List<ComponentService> getServices();
	List<ComponentReference> getReferences();
	List<PropertyValue> getProperties();
	List<RequiresGroup> getRequiresGroups();
	List<PolicySetAttachment> getPolicySetAttachments();
	ExtensionsType getExtensions();
	void setExtensions(ExtensionsType value);
	/**
	 * Autowire follows EMF's unsettable pattern: isSetAutowire tells an explicit value apart from
	 * the default, and unsetAutowire returns it to that default.
	 */
	boolean isAutowire();
	void setAutowire(boolean value);
	void unsetAutowire();
	boolean isSetAutowire();
	String getName();
	void setName(String value);
	List<QName> getPolicySetQNames();
	void setPolicySetQNames(List<QName> value);
	List<QName> getRequireQNames();
	void setRequireQNames(List<QName> value);

}
