package com.ibm.etools.systems.references;

import com.ibm.etools.systems.references.gen.SystemPersistableReferencingObjectGen;

/** 
 * A referencing object that can be persisted, holding the name of its referenced object.
 */
public interface SystemPersistableReferencingObject extends SystemPersistableReferencingObjectGen,
                                                           ISystemPersistableReferencingObject
{
  /**
   * Combines the generated model interface, which holds the stored target name, with the
   * persistable referencing contract.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2002.";    
  
}
