package com.ibm.etools.portal.internal.model.topology;

import org.eclipse.emf.ecore.EObject;

/**
 * A component the topology requires, by unique name and version.
 */
public interface Requires extends EObject {
	String getUniqueName();

	void setUniqueName(String value);

	String getVersion();

	void setVersion(String value);
}
