package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A context or init parameter added to web.xml.
 */
public interface ParamType extends EObject {
	String getName();

	void setName(String value);

	String getValue();

	void setValue(String value);

	String getDescription();

	void setDescription(String value);
}
