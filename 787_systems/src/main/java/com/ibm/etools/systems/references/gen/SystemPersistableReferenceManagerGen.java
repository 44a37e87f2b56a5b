package com.ibm.etools.systems.references.gen;

/**
 * see the description in <code>SystemPersistableReferenceManager</code>
 * 
 */
public interface SystemPersistableReferenceManagerGen extends com.ibm.etools.emf.ref.RefObject
{
  /**
   * Generated model interface whose name attribute has unset and isSet forms, so an unset name is
   * kept apart from one that was set explicitly.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2002.";  /**
   * Returns the meta object for class '{@link com.ibm.etools.systems.references.SystemPersistableReferenceManager <em>reference Manager</em>}'.
   * @return The meta object for class '<em>reference Manager</em>'.
   */
  com.ibm.etools.systems.references.meta.MetaSystemPersistableReferenceManager metaSystemPersistableReferenceManager();

  /**
   * System Persistable Reference Manager#Get Name
   */
  String getName();

  /**
   *System Persistable Reference Manager#Set Name
   */
  void setName(String _name);

  /**
   *System Persistable Reference Manager#Unset Name
   */
  void unsetName();

  /**
   *System Persistable Reference Manager#Is Set Name
   */
  boolean isSetName();

  /**
      Get the collection of objects the reference manager manages.
          
      System Persistable Reference Manager#Get Referencing Object List
   */
  com.ibm.etools.emf.ref.EList getReferencingObjectList();

}
