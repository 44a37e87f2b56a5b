package com.ibm.etools.systems.filters.gen;

import com.ibm.etools.systems.filters.meta.MetaSystemFilterPoolReferenceManager;
import com.ibm.etools.systems.references.SystemPersistableReferenceManager;

/** 
 * The purpose of this class is to provide a means to group reference lists
 * for a set of SystemFilterPool objects. This facilitates the organization of
 * references to filter pools through a manager.
 *
 */
public interface SystemFilterPoolReferenceManagerGen
        extends SystemPersistableReferenceManager
{

  /**
   * This interface adds only its meta accessor. The grouping of references to pools comes from
   * SystemPersistableReferenceManager.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

  /** 
   * The MetaSystemFilterPoolReferenceManager class is used to retrieve the meta implementation of the model.
   *
   * @see MetaSystemFilterPoolReferenceManager
   */
  public MetaSystemFilterPoolReferenceManager metaSystemFilterPoolReferenceManager();

}
