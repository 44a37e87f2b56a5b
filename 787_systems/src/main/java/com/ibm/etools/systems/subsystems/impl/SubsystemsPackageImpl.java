/*
 * Serves as the package object for the subsystems model. All of its behaviour is inherited from
 * SubsystemsPackageGenImpl. Its two constructors only forward to the superclass: one takes no
 * arguments, and the other passes a SubsystemsFactory along.
 */
package com.ibm.etools.systems.subsystems.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.systems.subsystems.SubsystemsFactory;
import com.ibm.etools.systems.subsystems.SubsystemsPackage;
import com.ibm.etools.systems.subsystems.gen.SubsystemsPackageGen;
import com.ibm.etools.systems.subsystems.gen.impl.SubsystemsPackageGenImpl;

  /**
   * <!-- begin-user-doc -->
   * The Package class for the com.ibm.etools.systems.subsystems package.
   * <!-- end-user-doc -->
   * @see com.ibm.etools.systems.subsystems.SubsystemsFactory
   */
public class SubsystemsPackageImpl
extends SubsystemsPackageGenImpl 
  implements SubsystemsPackage, SubsystemsPackageGen, InstantiatorCollection
{
  public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
  
/**
 * Default constructor (public).
 */
  public SubsystemsPackageImpl()
  {
    super();
  }

  public SubsystemsPackageImpl(com.ibm.etools.systems.subsystems.SubsystemsFactory anEFactory)
  {
    // The given factory is handed to the superclass unchanged, and any use of it happens there.
    super(anEFactory);
  }

}
