package com.ibm.etools.systems.filters.gen;

import com.ibm.etools.systems.filters.meta.MetaSystemFilterPoolReference;
import com.ibm.etools.systems.references.SystemPersistableReferencingObject;

/**
 * The purpose of this class is to provide a means to reference a SystemFilterPool object
 * from other model objects. This provides a means to add to an object to reference a filter pool
 * made available by some other otherwise unrelated object.
 *
 */
public interface SystemFilterPoolReferenceGen
        extends SystemPersistableReferencingObject
{

  /**
   * This interface adds only its meta accessor. All of its referencing behaviour comes from
   * SystemPersistableReferencingObject.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

  /** 
   * The MetaSystemFilterPoolReference class is used to retrieve the meta implementation of the model.
   *
   * @see MetaSystemFilterPoolReference
   */
  public MetaSystemFilterPoolReference metaSystemFilterPoolReference();

}
