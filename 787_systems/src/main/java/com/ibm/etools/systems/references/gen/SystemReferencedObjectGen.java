package com.ibm.etools.systems.references.gen;

/**
 * see the description in <code>SystemReferencedObject</code>
 * 
 */

public interface SystemReferencedObjectGen extends com.ibm.etools.emf.ref.RefObject
{
  /**
   * Generated base that supplies only the meta object accessor for SystemReferencedObject.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2002.";  /**
   * Returns the meta object for class '{@link com.ibm.etools.systems.references.SystemReferencedObject <em>System Referenced Object</em>}'.
   * @return The meta object for class '<em>System Referenced Object</em>'.
   */
  com.ibm.etools.systems.references.meta.MetaSystemReferencedObject metaSystemReferencedObject();

}
