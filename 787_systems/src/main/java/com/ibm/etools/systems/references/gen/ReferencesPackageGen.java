package com.ibm.etools.systems.references.gen;

/**
 * The package interface for <code>references.xmi</code>.
 * 
 */

public interface ReferencesPackageGen extends com.ibm.etools.emf.ecore.EPackage
{
  /**
   * These class constants repeat the values in ReferencesFactoryGen, so a change to one set must
   * be made in the other as well.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2002.";  /**
   * Unknown class.
   */
  public final static int CLASS_UNKNOWN = 0;

  /**
   * system Persistable Reference Manager class.
   */
  public final static int CLASS_SYSTEMPERSISTABLEREFERENCEMANAGER = 1;

  /**
   * system Persistable Referencing class.
   */
  public final static int CLASS_SYSTEMPERSISTABLEREFERENCINGOBJECT = 2;

  /**
   * system Referencing Object class.
   */
  public final static int CLASS_SYSTEMREFERENCINGOBJECT = 3;

  /**
   * system Persistable Referenced class.
   */
  public final static int CLASS_SYSTEMPERSISTABLEREFERENCEDOBJECT = 4;

  /**
   * system Referenced Object class.
   */
  public final static int CLASS_SYSTEMREFERENCEDOBJECT = 5;

  /**
   * Descriptor for the package URI.
   */
  public final static String packageURI = "references.xmi";

  /**
   * The descriptor for the generation date.
   */
  public final static String mofGenDate = "12-20-2001";

  /**
   * Returns the <code>MetaSystemPersistableReferenceManager</code> instance associated with this package.
   * @return The currently active <code>MetaSystemPersistableReferenceManager</code>.
   */
  com.ibm.etools.systems.references.meta.MetaSystemPersistableReferenceManager metaSystemPersistableReferenceManager();

  /**
   * Returns the <code>MetaSystemPersistableReferencingObject</code> instance associated with this package.
   * @return The currently active <code>MetaSystemPersistableReferencingObject</code>.
   */
  com.ibm.etools.systems.references.meta.MetaSystemPersistableReferencingObject metaSystemPersistableReferencingObject();

  /**
   * Returns the <code>MetaSystemReferencingObject</code> instance associated with this package.
   * @return The currently active <code>MetaSystemReferencingObject</code>.
   */
  com.ibm.etools.systems.references.meta.MetaSystemReferencingObject metaSystemReferencingObject();

  /**
   * Returns the <code>MetaSystemPersistableReferencedObject</code> instance associated with this package.
   * @return The currently active <code>MetaSystemPersistableReferencedObject</code>.
   */
  com.ibm.etools.systems.references.meta.MetaSystemPersistableReferencedObject metaSystemPersistableReferencedObject();

  /**
   * Returns the <code>MetaSystemReferencedObject</code> instance associated with this package.
   * @return The currently active <code>MetaSystemReferencedObject</code>.
   */
  com.ibm.etools.systems.references.meta.MetaSystemReferencedObject metaSystemReferencedObject();

  /**
   * Returns the factory that creates the instances of the model.
   * @return the factory that creates the instances of the model.
   */
  com.ibm.etools.systems.references.ReferencesFactory getReferencesFactory();

}
