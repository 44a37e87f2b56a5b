package com.ibm.etools.systems.references.gen;

/**
 * This class provides factory access to the classes of the model.
 *
 */

public interface ReferencesFactoryGen extends com.ibm.etools.emf.ecore.EFactory
{
  /**
   * The class constants that follow must match the ids the instantiator collection returns, since
   * create() switches on them and treats 0 as unknown.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2002.";  /**
   * Unknown class
   */
  public final static int CLASS_UNKNOWN = 0;

  /**
   * system Persistable Reference Manager class
   */
  public final static int CLASS_SYSTEMPERSISTABLEREFERENCEMANAGER = 1;

  /**
   * system Persistable Referencing class
   */
  public final static int CLASS_SYSTEMPERSISTABLEREFERENCINGOBJECT = 2;

  /**
   * system Referencing Object class
   */
  public final static int CLASS_SYSTEMREFERENCINGOBJECT = 3;

  /**
   * system Persistable Referenced class
   */
  public final static int CLASS_SYSTEMPERSISTABLEREFERENCEDOBJECT = 4;

  /**
   * system Referenced Object class
   */
  public final static int CLASS_SYSTEMREFERENCEDOBJECT = 5;

  /**
   * Looks up a class constant by name.
   * Returns 0 if no class of that name is known.
   */
  public int lookupClassConstant(String className);

  /**
   * Creates a new instance corresponding to the class name specified.
   * @param  className Name of the class the caller intends to create.
   */
  public Object create(String className);

  /**
   * Creates a new instance of <code>SystemPersistableReferenceManager</code>.
   * @return The newly created instance.
   */
  com.ibm.etools.systems.references.SystemPersistableReferenceManager createSystemPersistableReferenceManager();

  /**
   * Creates a new instance of <code>SystemPersistableReferencingObject</code>.
   * @return The newly created instance.
   */
  com.ibm.etools.systems.references.SystemPersistableReferencingObject createSystemPersistableReferencingObject();

  /**
   * Creates a new instance of <code>SystemReferencingObject</code>.
   * @return The newly created instance.
   */
  com.ibm.etools.systems.references.SystemReferencingObject createSystemReferencingObject();

  /**
   * Creates a new instance of <code>SystemPersistableReferencedObject</code>.
   * @return The newly created instance.
   */
  com.ibm.etools.systems.references.SystemPersistableReferencedObject createSystemPersistableReferencedObject();

  /**
   * Creates a new instance of <code>SystemReferencedObject</code>.
   * @return The newly created instance.
   */
  com.ibm.etools.systems.references.SystemReferencedObject createSystemReferencedObject();

  /**
   * Returns the <code>ReferencesPackage</code> associated with this factory.
   * @return The currently active package for this factory.
   */
  com.ibm.etools.systems.references.ReferencesPackage getReferencesPackage();

}
