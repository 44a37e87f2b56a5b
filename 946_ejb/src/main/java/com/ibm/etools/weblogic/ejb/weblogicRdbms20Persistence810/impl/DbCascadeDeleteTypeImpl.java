/*
 * EMF model object that declares no features of its own; a relationship role links to it through
 * its Db Cascade Delete reference.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.DbCascadeDeleteType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Package;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Db Cascade Delete Type</b></em>'.
 */
public class DbCascadeDeleteTypeImpl extends EObjectImpl implements DbCascadeDeleteType {
	protected DbCascadeDeleteTypeImpl() {
		super();
	}

	/**
	 * Ties instances to the metaclass held by the package singleton.
	 */
	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence810Package.eINSTANCE.getDbCascadeDeleteType();
	}

} //DbCascadeDeleteTypeImpl
