package com.ibm.etools.sfm.models.host.util;

import com.ibm.etools.sfm.models.host.Description;
import com.ibm.etools.sfm.models.host.DocumentRoot;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostPackage;
import com.ibm.etools.sfm.models.host.OtherParameters;
import com.ibm.etools.sfm.models.host.Parameter;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy. 
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy 
 * until a non-null result is returned,
 * which is the result of the switch.
 */
public class HostSwitch {
  public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
  /**
   * The cached model package
   */
  protected static HostPackage modelPackage;
  
  /**
   * Creates an instance of the switch.
   */
  public HostSwitch() {
    if (modelPackage == null) {
      modelPackage = HostPackage.eINSTANCE;
    }
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   */
  public Object doSwitch(EObject theEObject) {
    return doSwitch(theEObject.eClass(), theEObject);
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   */
  protected Object doSwitch(EClass theEClass, EObject theEObject) {
    if (theEClass.eContainer() == modelPackage) {
      return doSwitch(theEClass.getClassifierID(), theEObject);
    }
    else {
      List eSuperTypes = theEClass.getESuperTypes();
      return
        eSuperTypes.isEmpty() ?
          defaultCase(theEObject) :
          doSwitch((EClass)eSuperTypes.get(0), theEObject);
    }
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   */
  protected Object doSwitch(int classifierID, EObject theEObject) {
    switch (classifierID) {
      case 0: {
        Description description = (Description)theEObject;
        Object result = caseDescription(description);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 1: {
        DocumentRoot documentRoot = (DocumentRoot)theEObject;
        Object result = caseDocumentRoot(documentRoot);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 4: {
        Parameter parameter = (Parameter)theEObject;
        Object result = caseParameter(parameter);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 3: {
        OtherParameters otherParameters = (OtherParameters)theEObject;
        Object result = caseOtherParameters(otherParameters);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 2: {
        HostConnection hostConnection = (HostConnection)theEObject;
        Object result = caseHostConnection(hostConnection);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      default: return defaultCase(theEObject);
    }
  }

  /**
   * Returns the result of interpreting the object as an instance of 
   * '<em>Description</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Description</em>'.
   * @generated
   */
  public Object caseDescription(Description object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of 
   * '<em>Document Root</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Document Root</em>'.
   * @generated
   */
  public Object caseDocumentRoot(DocumentRoot object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of 
   * '<em>Parameter</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Parameter</em>'.
   * @generated
   */
  public Object caseParameter(Parameter object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of 
   * '<em>Other Parameters</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Other Parameters</em>'.
   * @generated
   */
  public Object caseOtherParameters(OtherParameters object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of 
   * '<em>Host Connection</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Host Connection</em>'.
   * @generated
   */
  public Object caseHostConnection(HostConnection object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of 
   * 'EObject'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of 'EObject'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public Object defaultCase(EObject object) {
    return null;
  }

}
