/*
 * Hands out reference objects through one shared factory; each create call returns a new instance
 * with all values unset, because the implementation constructors are protected and reachable from
 * this package.
 */
package com.ibm.etools.j2ee.common.impl;

import com.ibm.etools.j2ee.common.EJBLocalRef;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.etools.j2ee.common.ResourceRef;

/**
 * Creates the reference objects of the J2EE deployment descriptors.
 */
public class CommonFactoryImpl {

	private static final CommonFactoryImpl ACTIVE = new CommonFactoryImpl();

	public static CommonFactoryImpl getActiveFactory() {
		return ACTIVE;
	}

	public EjbRef createEjbRef() {
		return new EjbRefImpl();
	}

	public EJBLocalRef createEJBLocalRef() {
		return new EJBLocalRefImpl();
	}

	public ResourceRef createResourceRef() {
		return new ResourceRefImpl();
	}
}
