package com.ibm.etools.j2ee.common;

import org.eclipse.emf.ecore.EObject;

/**
 * A resource-ref of a J2EE deployment descriptor: a connection factory the component looks up.
 */
public interface ResourceRef extends EObject {
	String getName();
	void setName(String value);
	String getType();
	void setType(String value);
	String getDescription();
	void setDescription(String value);
	/** Who signs on to the resource; null when not given. */
	ResAuthTypeBase getAuth();
	void setAuth(ResAuthTypeBase value);
	/** Whether connections are shared; null when not given. */
	ResSharingScopeType getResSharingScope();
	void setResSharingScope(ResSharingScopeType value);
}
