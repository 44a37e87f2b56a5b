/*
 * Referenced object that forwards each reference method to a SystemReferencedObjectHelper, so the
 * set of referencing objects and its count live in the helper. Adding, removing, counting and
 * listing all go through that one helper instance, created when the object is constructed.
 */
package com.ibm.etools.systems.references.impl;

import com.ibm.etools.systems.references.ISystemReferencingObject;
import com.ibm.etools.systems.references.SystemReferencedObject;
import com.ibm.etools.systems.references.gen.SystemReferencedObjectGen;
import com.ibm.etools.systems.references.gen.impl.SystemReferencedObjectGenImpl;

public class SystemReferencedObjectImpl extends SystemReferencedObjectGenImpl implements SystemReferencedObject, SystemReferencedObjectGen {

  /**
   * Subclasses must keep this non-null, since every method dereferences it.
   */
  protected SystemReferencedObjectHelper helper = null; //this will need to be initialized in the constructor

  public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

  /**
   * Built before any reference method can run.
   */
  protected SystemReferencedObjectImpl() {
    helper = new SystemReferencedObjectHelper();
  }

  public int addReference(ISystemReferencingObject ref) {
    return helper.addReference(ref);
  }

  public int removeReference(ISystemReferencingObject ref) {
    return helper.removeReference(ref);
  }

  public int getReferenceCount() {
    return helper.getReferenceCount();
  }

  public void removeAllReferences() {
    helper.removeAllReferences();
  }

  public ISystemReferencingObject[] getReferencingObjects() {
    return helper.getReferencingObjects();
  }

}
