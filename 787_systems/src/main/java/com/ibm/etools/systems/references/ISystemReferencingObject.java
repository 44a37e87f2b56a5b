package com.ibm.etools.systems.references;

/** 
 * Interface for objects that reference a referenced object.
 */
public interface ISystemReferencingObject {
  /**
   * The other side of the link, where each referencing object points to at most one referenced
   * object through this interface.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2002.";   

  /**
   * Set the object this object references
   */
  public void setReferencedObject(ISystemReferencedObject newObject);
  
  /**
   * Get the object this object references
   */
  public ISystemReferencedObject getReferencedObject();  
  
  /**
   * Remove the reference from this object to its referenced object
   */
  public int removeReference();

  /**
   * Mark whether the reference to the referenced object is broken
   */
  public void setReferenceBroken(boolean referenceBroken);
  
  /**
   * Tells whether the reference to the referenced object is broken
   */
  public boolean isReferenceBroken();
 
}
