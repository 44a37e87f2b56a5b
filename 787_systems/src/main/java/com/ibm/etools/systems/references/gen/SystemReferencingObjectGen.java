package com.ibm.etools.systems.references.gen;

/**
 * see the description in <code>SystemReferencingObject</code>
 * 
 */

public interface SystemReferencingObjectGen extends com.ibm.etools.emf.ref.RefObject
{
  /**
   * Generated base that supplies only the meta object accessor for SystemReferencingObject.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2002.";  /**
   * Returns the meta object for class '{@link com.ibm.etools.systems.references.SystemReferencingObject <em>System Referencing Object</em>}'.
   * @return The meta object for class '<em>System Referencing Object</em>'.
   */
  com.ibm.etools.systems.references.meta.MetaSystemReferencingObject metaSystemReferencingObject();

}
