package com.ibm.etools.systems.references.gen;

import com.ibm.etools.systems.references.SystemReferencedObject;

/**
 * see the description in <code>SystemPersistableReferencedObject</code>
 * 
 */
public interface SystemPersistableReferencedObjectGen extends SystemReferencedObject
{
  /**
   * Extends SystemReferencedObject, so every persistable referenced object is also a plain
   * referenced object.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2002.";  /**
   * Returns the meta object for class '{@link com.ibm.etools.systems.references.SystemPersistableReferencedObject <em>System Persistable Referenced Object</em>}'.
   * @return The meta object for class '<em>System Persistable Referenced Object</em>'.
   */
  com.ibm.etools.systems.references.meta.MetaSystemPersistableReferencedObject metaSystemPersistableReferencedObject();

}
