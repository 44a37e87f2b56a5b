/*
 * Abstract base that ties a filter-pool reference to its meta object, and inherits its referencing
 * and persistence behaviour from SystemPersistableReferencingObjectImpl. Callers construct the
 * instance and then call initInstance, which gets the meta object through
 * metaSystemFilterPoolReference and then sets up the delegates.
 */
package com.ibm.etools.systems.filters.gen.impl;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.filters.FiltersPackage;
import com.ibm.etools.systems.filters.gen.FiltersPackageGen;
import com.ibm.etools.systems.filters.gen.SystemFilterPoolReferenceGen;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterPoolReference;
import com.ibm.etools.systems.references.SystemPersistableReferencingObject;
import com.ibm.etools.systems.references.impl.SystemPersistableReferencingObjectImpl;

public abstract class SystemFilterPoolReferenceGenImpl extends SystemPersistableReferencingObjectImpl implements SystemFilterPoolReferenceGen, SystemPersistableReferencingObject
{	
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

protected SystemFilterPoolReferenceGenImpl ()
{
  super();
}
/**
 * Returns this, so construction and initialization can be chained in one expression.
 */
public RefObject initInstance()
 {   	
	 refSetMetaObject(metaSystemFilterPoolReference());
 	initInstanceDelegates() ;
	return this ;
 }

  /**
   * Looks up the package registered under "filters.xmi" on every call instead of keeping it in a
   * field.
   */
  public MetaSystemFilterPoolReference metaSystemFilterPoolReference() 
  {
    FiltersPackage pkg = (FiltersPackage) 
      RefRegister.getPackage("filters.xmi");
    return ((FiltersPackageGen)pkg).metaSystemFilterPoolReference();    
  }

}
