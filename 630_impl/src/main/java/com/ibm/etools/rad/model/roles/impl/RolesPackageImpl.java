package com.ibm.etools.rad.model.roles.impl;

import com.ibm.etools.rad.model.roles.RolesFactory;
import com.ibm.etools.rad.model.roles.RolesPackage;
import com.ibm.etools.rad.model.roles.gen.impl.RolesPackageGenImpl;

/** Own gap (the roles model, held by no part but its package class RolesPackageGenImpl; written from that metadata): the roles package. */
public class RolesPackageImpl extends RolesPackageGenImpl implements RolesPackage {

	public RolesPackageImpl() {
		super();
	}

	public RolesPackageImpl(RolesFactory factory) {
		super(factory);
	}
}
