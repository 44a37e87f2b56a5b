package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.ecore.EObject;

/**
 * What installing a library adds to a project: the files it copies.
 */
public interface BaseLibraryConfigType extends EObject {
	MappingsType getFileMappings();

	void setFileMappings(MappingsType value);
}
