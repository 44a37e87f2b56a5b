/*
 * Abstract base for a reference to a single filter. It extends SystemReferencingObjectImpl rather
 * than the persistable variant that the pool references use. initInstance binds it to the
 * metaSystemFilterReference meta object from the shared "filters.xmi" package, then sets up the
 * delegates and returns the instance.
 */
package com.ibm.etools.systems.filters.gen.impl;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.filters.FiltersPackage;
import com.ibm.etools.systems.filters.gen.FiltersPackageGen;
import com.ibm.etools.systems.filters.gen.SystemFilterReferenceGen;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterReference;
import com.ibm.etools.systems.references.SystemReferencingObject;
import com.ibm.etools.systems.references.impl.SystemReferencingObjectImpl;

public abstract class SystemFilterReferenceGenImpl extends SystemReferencingObjectImpl implements SystemFilterReferenceGen, SystemReferencingObject
{	
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

protected SystemFilterReferenceGenImpl ()
{
  super();
}
public RefObject initInstance()
 {   	
	 refSetMetaObject(metaSystemFilterReference());
 	initInstanceDelegates() ;
	return this ;
 }

  /**
   * Fetches the meta object again on each call, so no field of the instance holds it.
   */
  public MetaSystemFilterReference metaSystemFilterReference() 
  {
    FiltersPackage pkg = (FiltersPackage) 
      RefRegister.getPackage("filters.xmi");
    return ((FiltersPackageGen)pkg).metaSystemFilterReference();    
  }

}
