package com.ibm.etools.systems.references;

import com.ibm.etools.systems.references.gen.SystemPersistableReferencedObjectGen;

/** 
 * A referenced object that can be persisted and looked up by name.
 */
public interface SystemPersistableReferencedObject extends SystemPersistableReferencedObjectGen,
                                                          ISystemPersistableReferencedObject
{
  /**
   * Combines the generated model interface with the name lookup contract, so implementations must
   * supply both.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2002.";    
  
}
