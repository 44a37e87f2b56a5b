package com.ibm.etools.systems.references;

import com.ibm.etools.systems.references.gen.SystemReferencedObjectGen;

/**
 * A model object that can be referenced by referencing objects.
 */
public interface SystemReferencedObject extends SystemReferencedObjectGen, ISystemReferencedObject
{
  /**
   * Joins the generated model type with the plain referenced object contract.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2002.";  

}
