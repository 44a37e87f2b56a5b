/*
 * Holds a role store's single feature, its list of roles, which is created lazily. The list is
 * reached through getRole or reflectively as feature id 0, and any other feature goes to
 * RefObjectImpl.
 */
package com.ibm.etools.rad.model.roles.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.roles.RolesPackage;
import com.ibm.etools.rad.model.roles.gen.RoleStoreGen;

/** Own gap (the roles model, held by no part but its package class RolesPackageGenImpl; written from that metadata): the store's list of roles. */
public abstract class RoleStoreGenImpl extends RefObjectImpl implements RoleStoreGen {

	/**
	 * Stays null until the first getRole call creates it with the store's delegate owner and the
	 * RoleStore_Role reference.
	 */
	protected EList role = null;

	protected RoleStoreGenImpl() {
		super();
	}

	public RefObject initInstance() {
		refSetMetaObject(eClassRoleStore());
		initInstanceDelegates();
		return this;
	}

	public RolesPackage ePackageRoles() {
		return (RolesPackage) RefRegister.getPackage("roles.xmi");
	}

	public EClass eClassRoleStore() {
		return ePackageRoles().getRoleStore();
	}

	public EList getRole() {
		if (role == null)
			role = newCollection(refDelegateOwner(), ePackageRoles().getRoleStore_Role(), true);
		return role;
	}

	protected int id(RefStructuralFeature feature) {
		return feature instanceof EStructuralFeature ? eClassRoleStore().getEFeatureId((EStructuralFeature) feature) : -1;
	}

	public Object refValue(RefStructuralFeature feature) {
		if (id(feature) == 0)
			return getRole();
		return super.refValue(feature);
	}

	/**
	 * Returns the raw field without creating the list, so it answers null for a store whose roles
	 * were never asked for, whereas refValue creates the list.
	 */
	public Object refBasicValue(RefStructuralFeature feature) {
		if (id(feature) == 0)
			return role;
		return super.refBasicValue(feature);
	}
}
