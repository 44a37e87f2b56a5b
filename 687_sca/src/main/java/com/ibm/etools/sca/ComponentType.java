/*
 * Describes a component type: its implementation, services, references, properties and extensions.
 * Unlike Component, it uses ComponentTypeReference references and Property definitions rather than
 * property values.
 */
package com.ibm.etools.sca;

import java.util.List;

import org.eclipse.emf.ecore.util.FeatureMap;

public interface ComponentType extends CommonExtensionBase {

	Implementation getImplementation();
	void setImplementation(Implementation value);
	FeatureMap getGroup();
	List<ComponentService> getServices();
	List<ComponentTypeReference> getReferences();
	List<Property> getProperties();
	ExtensionsType getExtensions();
	void setExtensions(ExtensionsType value);

}
