package com.ibm.etools.mft.service.model;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'ResourceFile': a file that belongs to a service: its name, content type and contents.
 *
 * @model
 */
public interface ResourceFile extends EObject {

	String getContentType();

	void setContentType(String value);

	String getContents();

	void setContents(String value);

	String getName();

	void setName(String value);
}
