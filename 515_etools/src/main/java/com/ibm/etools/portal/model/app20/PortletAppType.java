/*
 * Describes the root object of a portlet application, extending PortletAppModel. It carries
 * namespace, id and version strings and a single resource bundle. It also holds lists of portlets,
 * custom modes, window states, user attributes, security constraints, filters and filter mappings,
 * event definitions, public render parameters, listeners and container runtime options.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.locale.PropertiesManager;

/**
 * Model object PortletAppType of the JSRPortlet20 model.
 */
public interface PortletAppType extends PortletAppModel {

	String getDefaultNamespace();

	void setDefaultNamespace(String value);

	String getId();

	void setId(String value);

	String getVersion();

	void setVersion(String value);

	EList<PortletType> getPortlet();

	EList<CustomPortletModeType> getCustomPortletMode();

	EList<CustomWindowStateType> getCustomWindowState();

	EList<UserAttributeType> getUserAttribute();

	EList<SecurityConstraintType> getSecurityConstraint();

	ResourceBundleType getResourceBundle();

	void setResourceBundle(ResourceBundleType value);

	EList<FilterType> getFilter();

	EList<FilterMappingType> getFilterMapping();

	EList<EventDefinitionType> getEventDefinition();

	EList<PublicRenderParameterType> getPublicRenderParameter();

	EList<ListenerType> getListener();

	EList<ContainerRuntimeOptionType> getContainerRuntimeOption();
	/** Looks up the application's localized properties (resource bundles). */
	PropertiesManager getPropertiesManager();
}
