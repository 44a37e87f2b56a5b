package com.ibm.etools.systems.references;

import com.ibm.etools.systems.references.gen.SystemPersistableReferenceManagerGen;

import org.eclipse.core.resources.IFolder;

/** 
 * Manages a persistable list of <code>ISystemPersistableReferencingObject</code>
 *   objects.
 */
public interface SystemPersistableReferenceManager extends SystemPersistableReferenceManagerGen 
{
  /**
   * Keeps an ordered, persistable list of referencing objects, so position and duplicates matter
   * to callers of these methods.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2002.";

  /**
   * Return the list of referencing objects
   */
  public ISystemPersistableReferencingObject[] getReferencingObjects();    

  /**
   * Set the list of referencing objects with a given list
   */
  public void setReferencingObjects( ISystemPersistableReferencingObject[] newObjects, boolean allowDups );

  /**
   * Add a referencing object to this manager
   */
  public int addReferencingObject( ISystemPersistableReferencingObject newObject );

  /**
   * Remove a referencing object from this manager
   */
  public int removeReferencingObject(ISystemPersistableReferencingObject removeMe );
  
  /**
   * Remove a referencing object from this manager, and remove its reference
   *  to its referenced object
   */
  public int removeAndDeReferenceReferencingObject( ISystemPersistableReferencingObject removeMe);

  /**
   * Remove all referencing objects from this manager
   */
  public void removeAllReferencingObjects();

  /**
   * Remove all referencing objects from this manager, also removing their
   *  references to their referenced objects
   */
  public void removeAndDeReferenceAllReferencingObjects();

  /**
   * Return the number of referencing objects
   */
  public int getReferencingObjectCount();

  /**
   * The position in the list of this <code>ISystemPersistableReferencingObject</code>
   */
  public int getReferencingObjectPosition(ISystemPersistableReferencingObject look);

  /**
   * Requests a shift in position for a given <code>ISystemPersistableReferencingObject</code>
   */
  public void moveReferencingObjectPosition(int newPosition, ISystemPersistableReferencingObject reposition);

  /**
   * Returns whether a given referenced object is referenced by this list
   * @param look The referenced object to look for
   */
  public boolean isReferenced( ISystemPersistableReferencedObject look);

  /**
   * Return the <code>ISystemPersistableReferencingObject</code> in this list that references
   *  the given referenced object
   */
  public ISystemPersistableReferencingObject getReferencedObject( ISystemPersistableReferencedObject look );

  /**
   * Save this manager to the given file in the given folder
   */
  public void save( IFolder baseFolder, String fileName ) throws Exception;

  /**
   * Resolve the references of the referencing objects after a restore
   */
  public boolean resolveReferencesAfterRestore();
}
