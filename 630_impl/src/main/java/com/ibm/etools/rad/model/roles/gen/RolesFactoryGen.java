package com.ibm.etools.rad.model.roles.gen;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.rad.model.roles.Role;
import com.ibm.etools.rad.model.roles.RoleStore;

/** Own gap (the roles model, held by no part but its package class RolesPackageGenImpl; written from that metadata): makes role stores and roles. */
public interface RolesFactoryGen extends EFactory {

	RoleStore createRoleStore();

	Role createRole();
}
