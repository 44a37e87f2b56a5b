package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Root of a library definition file: namespace URI, label, version, description, configuration, libraries and data templates.
 */
public interface BaseLibraryDefinitionType extends EObject {
	String getNamespaceUri();

	void setNamespaceUri(String value);

	String getLabel();

	void setLabel(String value);

	String getVersion();

	void setVersion(String value);

	String getDescription();

	void setDescription(String value);

	/** The library's configuration (what installing it adds to a project), or null when it has none. */
	BaseLibraryConfigType getLibraryConfig();

	void setLibraryConfig(BaseLibraryConfigType value);

	EList<BaseLibraryType> getLibrary();

	DataTemplatesType getDataTemplates();

	void setDataTemplates(DataTemplatesType value);
}
