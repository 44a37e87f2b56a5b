package com.ibm.etools.webtools.library.core.model;

import java.math.BigInteger;
import org.eclipse.emf.ecore.EObject;

/**
 * A servlet added to web.xml.
 */
public interface ServletType extends EObject {
	String getName();

	void setName(String value);

	String getClassName();

	void setClassName(String value);

	BigInteger getLoadOnStartup();

	void setLoadOnStartup(BigInteger value);

	ServletMapping getMappings();

	void setMappings(ServletMapping value);
}
