package com.ibm.etools.systems.filters.gen;

import com.ibm.etools.systems.filters.meta.MetaSystemFilterReference;
import com.ibm.etools.systems.references.SystemReferencingObject;

/**
 * A system filter reference refers to a system filter. It is a concrete implementation
 * of a system referencing object. 
 *
 */
public interface SystemFilterReferenceGen
        extends SystemReferencingObject
{

  /**
   * This interface adds only its meta accessor. Its referencing behaviour comes from
   * SystemReferencingObject, which is the non-persistable base, unlike the pool reference.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

  /** 
   * The MetaSystemFilterReference class is used to retrieve the meta implementation of the model.
   *
   * @see MetaSystemFilterReference
   * @see SystemFilterReference
   */
  public MetaSystemFilterReference metaSystemFilterReference();

}
