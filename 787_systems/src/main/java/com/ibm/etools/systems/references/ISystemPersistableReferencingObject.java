package com.ibm.etools.systems.references;

/**
 * A referencing object that stores the name of its target, so the link can be restored after
 * loading.
 */
public interface ISystemPersistableReferencingObject extends ISystemReferencingObject 
{
  public final static String copyright = "(c) Copyright IBM Corporation 2002.";   
  /**
   * Set the persistable object this object references
   */
  public void setReferencedObject(ISystemPersistableReferencedObject newObject);  
  
  /**
   * Get the name of the referenced object, so it can be looked up
   */
  public String getReferencedObjectName();
}
