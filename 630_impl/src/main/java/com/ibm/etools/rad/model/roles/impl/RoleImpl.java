package com.ibm.etools.rad.model.roles.impl;

import com.ibm.etools.rad.model.roles.Role;
import com.ibm.etools.rad.model.roles.gen.impl.RoleGenImpl;

/** Own gap (the roles model, held by no part but its package class RolesPackageGenImpl; written from that metadata): a role. */
public class RoleImpl extends RoleGenImpl implements Role {

	public RoleImpl() {
		super();
	}
}
