/*
 * Stand-in for the application server's base deployment model (com.ibm.ejs.models.base, the
 * maker's, not served): selects the attributes of an entity extension that hold the keys of its
 * local relationship roles (the roles of EJB 1.1 relationships the extension declares).
 */
package com.ibm.ejs.models.base.extensions.ejbext.impl;

public class LocalRelationshipRoleKeyAttributeFilter {

	private static LocalRelationshipRoleKeyAttributeFilter singleton;

	public static LocalRelationshipRoleKeyAttributeFilter singleton() {
		if (singleton == null)
			singleton = new LocalRelationshipRoleKeyAttributeFilter();
		return singleton;
	}

	protected LocalRelationshipRoleKeyAttributeFilter() {
		super();
	}
}
