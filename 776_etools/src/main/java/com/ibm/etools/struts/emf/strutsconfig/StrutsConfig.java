/*
 * Root EMF model of a Struts configuration file. It holds the lists of action mappings, data
 * sources, form beans, global exceptions, global forwards, message resources and plugins, a single
 * Controller, and an unsettable description and display name.
 */
package com.ibm.etools.struts.emf.strutsconfig;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface StrutsConfig extends EObject {

	EList<ActionMapping> getActionMappings();

	Controller getController();

	EList<DataSource> getDataSources();

	String getDescription();

	String getDisplayName();

	EList<FormBean> getFormBeans();

	EList<Exception0> getGlobalExceptions();

	EList<Forward> getGlobalForwards();

	EList<MessageResources> getMessageResources();

	EList<Plugin0> getPlugins();

	boolean isSetDescription();

	boolean isSetDisplayName();

	/**
	 * The controller has a setter but, unlike the description and display name, no isSet or unset
	 * call.
	 */
	void setController(Controller value);

	void setDescription(String value);

	void setDisplayName(String value);

	void unsetDescription();

	void unsetDisplayName();

}
