package com.ibm.etools.rad.model.roles.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.roles.RolesPackage;

/** Own gap (the roles model, held by no part but its package class RolesPackageGenImpl; written from that metadata): a role, with a name and a description. */
public interface RoleGen extends RefObject {

	RolesPackage ePackageRoles();

	EClass eClassRole();

	String getName();

	void setName(String name);

	void unsetName();

	boolean isSetName();

	String getDescription();

	void setDescription(String description);

	void unsetDescription();

	boolean isSetDescription();
}
