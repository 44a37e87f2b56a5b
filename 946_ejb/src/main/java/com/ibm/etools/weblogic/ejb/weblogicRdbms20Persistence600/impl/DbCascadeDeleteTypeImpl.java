/*
 * Model object with no attributes of its own; it only reports its metaclass, so all reflective
 * access relies on inherited EObjectImpl behaviour.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DbCascadeDeleteType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbms20Persistence600Package;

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
   * Supplies the metaclass from the package singleton.
   */
  protected EClass eStaticClass() {
    return WeblogicRdbms20Persistence600Package.eINSTANCE.getDbCascadeDeleteType();
  }

} //DbCascadeDeleteTypeImpl
