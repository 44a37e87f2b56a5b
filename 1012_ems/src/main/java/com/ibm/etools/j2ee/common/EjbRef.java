package com.ibm.etools.j2ee.common;

import org.eclipse.emf.ecore.EObject;

/**
 * An ejb-ref of a J2EE deployment descriptor: a bean's reference to another bean's remote view.
 */
public interface EjbRef extends EObject {
	String getName();
	void setName(String value);
	/** The ejb-ref-type ("Session" or "Entity"), or null when not given. */
	String getType();
	void setType(String value);
	String getHome();
	void setHome(String value);
	String getRemote();
	void setRemote(String value);
	String getLink();
	void setLink(String value);
	String getDescription();
	void setDescription(String value);
}
