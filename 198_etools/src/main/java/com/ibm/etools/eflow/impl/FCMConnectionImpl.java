package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.FCMConnection;

import org.eclipse.emf.ecore.EClass;

public class FCMConnectionImpl extends TerminalToTerminalLinkImpl implements FCMConnection
{
  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  protected FCMConnectionImpl()
  {
    super();
  }

  /**
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * 
   * @generated
   */
  protected EClass eStaticClass()
  {
    return EflowPackage.Literals.FCM_CONNECTION;
  }

} //FCMConnectionImpl
