/*
 * Stand-in for the application server's base deployment model (com.ibm.ejs.models.base, the
 * maker's, not served): selects the attributes of an entity extension that belong to its local
 * relationship roles (the roles of EJB 1.1 relationships the extension declares).
 */
package com.ibm.ejs.models.base.extensions.ejbext.impl;

public class LocalRelationshipRoleAttributeFilter {

	private static LocalRelationshipRoleAttributeFilter singleton;

	public static LocalRelationshipRoleAttributeFilter singleton() {
		if (singleton == null)
			singleton = new LocalRelationshipRoleAttributeFilter();
		return singleton;
	}

	protected LocalRelationshipRoleAttributeFilter() {
		super();
	}
}
