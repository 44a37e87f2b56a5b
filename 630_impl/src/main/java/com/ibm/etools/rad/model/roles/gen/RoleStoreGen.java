package com.ibm.etools.rad.model.roles.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.roles.RolesPackage;

/** Own gap (the roles model, held by no part but its package class RolesPackageGenImpl; written from that metadata): the store of the roles (it contains them). */
public interface RoleStoreGen extends RefObject {

	RolesPackage ePackageRoles();

	EClass eClassRoleStore();

	/** The roles (Role), contained by the store. */
	EList getRole();
}
