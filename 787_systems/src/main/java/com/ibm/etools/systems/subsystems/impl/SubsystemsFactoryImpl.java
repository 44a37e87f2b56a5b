package com.ibm.etools.systems.subsystems.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.systems.subsystems.SubsystemsFactory;
import com.ibm.etools.systems.subsystems.gen.SubsystemsFactoryGen;
import com.ibm.etools.systems.subsystems.gen.impl.SubsystemsFactoryGenImpl;

/**
 * <!-- begin-user-doc -->
 * The Factory class for the com.ibm.etools.systems.subsystems package.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.systems.subsystems.SubsystemsPackage
 */
public class SubsystemsFactoryImpl
  extends SubsystemsFactoryGenImpl 
  implements SubsystemsFactory, SubsystemsFactoryGen, InstantiatorCollection
{
  /**
   * Adds no members of its own, so factory behaviour comes from SubsystemsFactoryGenImpl and can
   * be changed there without touching this subclass.
   */
  public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
  
}
