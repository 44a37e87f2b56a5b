package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A file of the library copied from its source path to a target path in the project.
 */
public interface MappingType extends EObject {
	String getSourcePath();

	void setSourcePath(String value);

	String getTargetPath();

	void setTargetPath(String value);
}
