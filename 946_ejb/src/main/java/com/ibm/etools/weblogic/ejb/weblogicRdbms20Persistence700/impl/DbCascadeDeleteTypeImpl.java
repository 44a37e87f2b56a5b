/*
 * Featureless EMF model object that declares no attributes or references; its only behaviour is
 * reporting its metaclass from the package singleton, which EMF's reflective machinery uses to
 * identify instances.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.DbCascadeDeleteType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Db Cascade Delete Type</b></em>'.
 */
public class DbCascadeDeleteTypeImpl extends EObjectImpl implements DbCascadeDeleteType {
    protected DbCascadeDeleteTypeImpl() {
		super();
	}

    protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence700Package.eINSTANCE.getDbCascadeDeleteType();
	}

} //DbCascadeDeleteTypeImpl
