package com.ibm.etools.systems.references;

import com.ibm.etools.systems.references.gen.SystemReferencingObjectGen;

/**
 * A model object that references a referenced object.
 */
public interface SystemReferencingObject extends SystemReferencingObjectGen, ISystemReferencingObject
{
  /**
   * Joins the generated model type with the plain referencing object contract.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2002.";  

}
