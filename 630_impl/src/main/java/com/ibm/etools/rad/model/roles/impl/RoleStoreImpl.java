package com.ibm.etools.rad.model.roles.impl;

import com.ibm.etools.rad.model.roles.RoleStore;
import com.ibm.etools.rad.model.roles.gen.impl.RoleStoreGenImpl;

/** Own gap (the roles model, held by no part but its package class RolesPackageGenImpl; written from that metadata): the store of the roles. */
public class RoleStoreImpl extends RoleStoreGenImpl implements RoleStore {

	public RoleStoreImpl() {
		super();
	}
}
