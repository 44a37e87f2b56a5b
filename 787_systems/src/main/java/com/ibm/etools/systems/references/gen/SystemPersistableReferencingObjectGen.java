package com.ibm.etools.systems.references.gen;

import com.ibm.etools.systems.references.SystemReferencingObject;

/**
 * see <code>SystemPersistableReferencingObject</code>
 * 
 */
public interface SystemPersistableReferencingObjectGen extends SystemReferencingObject
{
  /**
   * Holds the stored target name and the owning manager, each with unset and isSet forms so a
   * value that was never set can be detected.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2002.";  /**
   * Returns the meta object for class '{@link com.ibm.etools.systems.references.SystemPersistableReferencingObject <em>System Persistable Referencing Object</em>}'.
   * @return The meta object for class '<em>System Persistable Referencing Object</em>'.
   */
  com.ibm.etools.systems.references.meta.MetaSystemPersistableReferencingObject metaSystemPersistableReferencingObject();

  /**
   * System Persistable Referencing Object#Get Referenced Object Name
   */
  String getReferencedObjectName();

  /**
   *System Persistable Referencing Object#Set Referenced Object Name
   */
  void setReferencedObjectName(String _referencedObjectName);

  /**
   *System Persistable Referencing Object#Unset Referenced Object Name
   */
  void unsetReferencedObjectName();

  /**
   *System Persistable Referencing Object#Is Set Referenced Object Name
   */
  boolean isSetReferencedObjectName();

  /**
   * System Persistable Referencing Object#Get Parent Reference Manager
   */
  com.ibm.etools.systems.references.SystemPersistableReferenceManager getParentReferenceManager();

  /**
   *System Persistable Referencing Object#Set Parent Reference Manager
   */
  void setParentReferenceManager(com.ibm.etools.systems.references.SystemPersistableReferenceManager _foo);

  /**
   *System Persistable Referencing Object#Unset Parent Reference Manager
   */
  void unsetParentReferenceManager();

  /**
   *System Persistable Referencing Object#Is Set Parent Reference Manager
   */
  boolean isSetParentReferenceManager();

}
