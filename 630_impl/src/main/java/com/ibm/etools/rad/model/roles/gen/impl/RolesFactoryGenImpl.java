/*
 * Creates role stores and roles by reflectively instantiating RoleStoreImpl or RoleImpl and then
 * calling initInstance to bind each to its meta class. It also acts as an instantiator collection
 * that describes the two classes by id 0 (RoleStore) and 1 (Role), the same numbers as ROLE_STORE
 * and ROLE in the package interface. The lookups by object and by name scan ids 0 and 1, matching
 * getSize.
 */
package com.ibm.etools.rad.model.roles.gen.impl;

import java.util.Arrays;

import com.ibm.etools.emf.ecore.impl.EFactoryImpl;
import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.WrappedException;
import com.ibm.etools.emf.ref.impl.InstantiatorDescriptorImpl;
import com.ibm.etools.rad.model.roles.Role;
import com.ibm.etools.rad.model.roles.RoleStore;
import com.ibm.etools.rad.model.roles.RolesPackage;
import com.ibm.etools.rad.model.roles.gen.RolesFactoryGen;
import com.ibm.etools.rad.model.roles.impl.RoleImpl;
import com.ibm.etools.rad.model.roles.impl.RoleStoreImpl;

/** Own gap (the roles model, held by no part but its package class RolesPackageGenImpl; written from that metadata): makes role stores (class 0) and roles (class 1). */
public abstract class RolesFactoryGenImpl extends EFactoryImpl implements RolesFactoryGen, InstantiatorCollection {

	protected RolesFactoryGenImpl() {
		super();
	}

	public RoleStore createRoleStore() {
		return (RoleStore) getInstance(RoleStoreImpl.class).initInstance();
	}

	public Role createRole() {
		return (Role) getInstance(RoleImpl.class).initInstance();
	}

	public RolesPackage getRolesPackage() {
		return (RolesPackage) RefRegister.getPackage("roles.xmi");
	}

	/**
	 * Builds a fresh descriptor on each call; any id other than 0 or 1 gives null.
	 */
	public InstantiatorDescriptor lookup(int classID) {
		switch (classID) {
		case 0: return new InstantiatorDescriptorImpl(0, RoleStoreImpl.class, Arrays.asList(new String[] { "RoleStore" }));
		case 1: return new InstantiatorDescriptorImpl(1, RoleImpl.class, Arrays.asList(new String[] { "Role" }));
		}
		return null;
	}

	/**
	 * Matches either the class itself or an instance of it: RoleImpl.class and a RoleImpl object
	 * both give descriptor 1, and anything matching neither class gives null.
	 */
	public InstantiatorDescriptor lookup(Object object) {
		for (int i = 0; i < 2; i++) {
			InstantiatorDescriptor d = lookup(i);
			if (d.getInstanceClass() == object || d.getInstanceClass().isInstance(object))
				return d;
		}
		return null;
	}

	/**
	 * Each descriptor's names list holds only its class name, so "Role" gives descriptor 1,
	 * "RoleStore" gives descriptor 0 and any other string gives null.
	 */
	public InstantiatorDescriptor lookup(String name) {
		for (int i = 0; i < 2; i++) {
			InstantiatorDescriptor d = lookup(i);
			if (d.getNames().contains(name))
				return d;
		}
		return null;
	}

	public int getSize() {
		return 2;
	}

	public void addDescriptor(InstantiatorDescriptor descriptor) {
	}

	/**
	 * Needs a public no-argument constructor; any failure, such as an abstract target class, is
	 * rethrown unchecked as WrappedException.
	 */
	public RefObject getInstance(Class targetClass) {
		try {
			return (RefObject) targetClass.newInstance();
		} catch (Exception e) {
			throw new WrappedException(e);
		}
	}
}
