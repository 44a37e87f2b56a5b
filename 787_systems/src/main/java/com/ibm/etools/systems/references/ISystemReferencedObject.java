package com.ibm.etools.systems.references;

/** 
 * Interface for objects that can be referenced by referencing objects.
 */
public interface ISystemReferencedObject {

  public final static String copyright = "(c) Copyright IBM Corporation 2002.";   

  /**
   * Add a referencing object to this referenced object
   */
  public int addReference(ISystemReferencingObject newObject);  
  
  /**
   * Get number of referencing objects for this referenced object
   */
  public int getReferenceCount();
  
  /**
   * Remove all referencing objects from this referenced object
   */
  public void removeAllReferences();  
  
  /**
   * Remove a referencing object from this referenced object
   */
  public int removeReference(ISystemReferencingObject referencingObject);
    
  /**
   * Return the referencing objects of this referenced object
   */
  public ISystemReferencingObject[] getReferencingObjects();
 
}
