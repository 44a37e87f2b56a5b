package com.ibm.etools.systems.references;

/**
 * A referenced object that can also be found by name, so a reference to it can be rebuilt from a
 * stored name.
 */
public interface ISystemPersistableReferencedObject extends ISystemReferencedObject
{
  public final static String copyright = "(c) Copyright IBM Corporation 2002.";    
  
  /**
   * Returns the name of this referenced object
   */
  public String getReferenceName();
}
