/*
 * Holds a resource-ref's values in plain fields with direct accessors that send no change
 * notifications. The auth and sharing scope fields hold either one of the shared literal instances
 * or null, because the get methods of their value classes return null for unknown text.
 */
package com.ibm.etools.j2ee.common.impl;

import org.eclipse.emf.ecore.impl.EObjectImpl;

import com.ibm.etools.j2ee.common.ResAuthTypeBase;
import com.ibm.etools.j2ee.common.ResSharingScopeType;
import com.ibm.etools.j2ee.common.ResourceRef;

/**
 * A resource-ref: its values as read from or to be written to the deployment descriptor.
 */
public class ResourceRefImpl extends EObjectImpl implements ResourceRef {

	protected String name;
	protected String type;
	protected String description;
	protected ResAuthTypeBase auth;
	protected ResSharingScopeType resSharingScope;

	protected ResourceRefImpl() {
		super();
	}

	public String getName() { return name; }
	public void setName(String value) { name = value; }
	public String getType() { return type; }
	public void setType(String value) { type = value; }
	public String getDescription() { return description; }
	public void setDescription(String value) { description = value; }
	public ResAuthTypeBase getAuth() { return auth; }
	public void setAuth(ResAuthTypeBase value) { auth = value; }
	public ResSharingScopeType getResSharingScope() { return resSharingScope; }
	public void setResSharingScope(ResSharingScopeType value) { resSharingScope = value; }

	/**
	 * Named by its name; this returns null while the name is unset.
	 */
	public String toString() {
		return name;
	}
}
