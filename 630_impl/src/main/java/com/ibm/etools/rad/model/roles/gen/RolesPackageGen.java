package com.ibm.etools.rad.model.roles.gen;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.rad.model.roles.RolesFactory;

/**
 * Own gap (the roles model, held by no part but its package class RolesPackageGenImpl; written from that metadata): the roles package ("roles.xmi"): a
 * role store holding roles, each with a name and a description.
 */
public interface RolesPackageGen extends EPackage {

	int ROLE_STORE = 0;
	int ROLE_STORE__ROLE = 0;
	int ROLE = 1;
	int ROLE__NAME = 0;
	int ROLE__DESCRIPTION = 1;

	EClass getRoleStore();

	EReference getRoleStore_Role();

	EClass getRole();

	EAttribute getRole_Name();

	EAttribute getRole_Description();

	RolesFactory getRolesFactory();
}
