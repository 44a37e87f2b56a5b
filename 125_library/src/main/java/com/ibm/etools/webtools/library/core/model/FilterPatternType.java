package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.ecore.EObject;

/**
 * A URL pattern or servlet name a filter is mapped to, with its dispatchers.
 */
public interface FilterPatternType extends EObject {
	String getValue();

	void setValue(String value);

	String getDispatchers();

	void setDispatchers(String value);
}
