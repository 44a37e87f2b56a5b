package com.ibm.etools.mft.service.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'ResourceFiles': the files of a service.
 *
 * @model
 */
public interface ResourceFiles extends EObject {

	/** The live list of 'resourceFiles'. */
	EList<ResourceFile> getResourceFiles();
}
