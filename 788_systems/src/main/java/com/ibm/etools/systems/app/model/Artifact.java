/*
 * EMF object interface for one model element. Name, type, subtype, version and location are
 * strings, and external is a boolean flag; each value has a getter and a setter.
 */
package com.ibm.etools.systems.app.model;

import org.eclipse.emf.ecore.EObject;

public interface Artifact extends EObject {
	final public String copyright = "© Copyright Sample Vendor 2003, 2006."; //$NON-NLS-1$
		
	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

	String getSubtype();

	void setSubtype(String value);

	String getVersion();

	void setVersion(String value);

	boolean isExternal();

	void setExternal(boolean value);

	String getLocation();

	void setLocation(String value);
	
}
