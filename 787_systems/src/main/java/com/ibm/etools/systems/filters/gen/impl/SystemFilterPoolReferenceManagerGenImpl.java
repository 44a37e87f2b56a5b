/*
 * Abstract base for a manager of filter-pool references, built on
 * SystemPersistableReferenceManagerImpl. Its only work is binding the instance to the
 * metaSystemFilterPoolReferenceManager meta object: initInstance, called after construction,
 * records that meta object and then sets up the delegates.
 */
package com.ibm.etools.systems.filters.gen.impl;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.filters.FiltersPackage;
import com.ibm.etools.systems.filters.gen.FiltersPackageGen;
import com.ibm.etools.systems.filters.gen.SystemFilterPoolReferenceManagerGen;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterPoolReferenceManager;
import com.ibm.etools.systems.references.SystemPersistableReferenceManager;
import com.ibm.etools.systems.references.impl.SystemPersistableReferenceManagerImpl;

public abstract class SystemFilterPoolReferenceManagerGenImpl extends SystemPersistableReferenceManagerImpl implements SystemFilterPoolReferenceManagerGen, SystemPersistableReferenceManager
{	
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

protected SystemFilterPoolReferenceManagerGenImpl ()
{
  super();
}
public RefObject initInstance()
 {   	
	 // The meta object is recorded before initInstanceDelegates runs, the same order the other
	 // classes here use.
	 refSetMetaObject(metaSystemFilterPoolReferenceManager());
 	initInstanceDelegates() ;
	return this ;
 }

  public MetaSystemFilterPoolReferenceManager metaSystemFilterPoolReferenceManager() 
  {
    // The registered package is cast to FiltersPackage and then to FiltersPackageGen, the type on
    // which the meta accessor is called.
    FiltersPackage pkg = (FiltersPackage) 
      RefRegister.getPackage("filters.xmi");
    return ((FiltersPackageGen)pkg).metaSystemFilterPoolReferenceManager();    
  }

}
