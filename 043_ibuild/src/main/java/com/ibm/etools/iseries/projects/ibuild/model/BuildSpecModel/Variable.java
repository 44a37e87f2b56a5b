package com.ibm.etools.iseries.projects.ibuild.model.BuildSpecModel;

import org.eclipse.emf.ecore.EObject;

/** The build spec model's Variable (an EMF class of BuildSpecModelPackage). */
public interface Variable extends EObject {
	String getName();
	void setName(String value);
	String getValue();
	void setValue(String value);
	String getType();
	void setType(String value);
	String getFormat();
	void setFormat(String value);
}
