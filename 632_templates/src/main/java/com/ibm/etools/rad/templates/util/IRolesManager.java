/*
 * Declares the queries made about a project's roles: the role store, the roles held by an entity's
 * configuration, the roles valid or invalid at an entity, the entities affected when a role is
 * added or removed, and whether a role or configuration is active.
 */
package com.ibm.etools.rad.templates.util;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.roles.Role;
import com.ibm.etools.rad.model.roles.RoleStore;
import com.ibm.etools.rad.templates.model.Configuration;

public interface IRolesManager {
	public static final String copyright = "(c) Copyright Acme Tools 2002."; //$NON-NLS-1$

	public RoleStore getRoleStore();
		
	public EList getProjectRoles();

	public EList getRolesOfEntity(RADBase entity);
	public EList getValidRoles(RADBase entity);

	public EList getInvalidRoles(RADBase entity);

	/**
	 * In RoleStoreManager the first walks up through containing entities that lack the role, while
	 * the direct form searches contained children downward.
	 */
	public EList getRoleAddingDependants(RADBase model_object, Role role);
	public EList getDirectRoleAddingDependants(RADBase model_object, Role role);
	
	public EList getRoleRemovalDependants(RADBase model_object, Role role);
	public EList getDirectRoleRemovalDependants(RADBase model_object, Role role);

	public boolean isActiveRole(Role role);
	
	public boolean doesConfigurationReferenceActiveRole(Configuration configuration);
	
}
