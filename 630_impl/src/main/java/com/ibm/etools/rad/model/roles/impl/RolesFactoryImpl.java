package com.ibm.etools.rad.model.roles.impl;

import com.ibm.etools.rad.model.roles.RolesFactory;
import com.ibm.etools.rad.model.roles.gen.impl.RolesFactoryGenImpl;

/** Own gap (the roles model, held by no part but its package class RolesPackageGenImpl; written from that metadata): the roles factory. */
public class RolesFactoryImpl extends RolesFactoryGenImpl implements RolesFactory {

	public RolesFactoryImpl() {
		super();
	}
}
