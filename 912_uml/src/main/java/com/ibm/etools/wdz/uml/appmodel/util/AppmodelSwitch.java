package com.ibm.etools.wdz.uml.appmodel.util;

import com.ibm.etools.wdz.uml.appmodel.AppModel;
import com.ibm.etools.wdz.uml.appmodel.AppNamedNode;
import com.ibm.etools.wdz.uml.appmodel.AppNode;
import com.ibm.etools.wdz.uml.appmodel.AppmodelPackage;
import com.ibm.etools.wdz.uml.appmodel.GlobalizedAppNode;
import com.ibm.etools.wdz.uml.appmodel.SourceElement;
import com.ibm.etools.wdz.uml.appmodel.SqlColumn;
import com.ibm.etools.wdz.uml.appmodel.SqlQuery;
import com.ibm.etools.wdz.uml.appmodel.SqlTable;
import com.ibm.etools.wdz.uml.appmodel.WebServiceDefinition;
import com.ibm.etools.wdz.uml.appmodel.ZapgModel;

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
 * @see com.ibm.etools.wdz.uml.appmodel.AppmodelPackage
 */
public class AppmodelSwitch {
    /**
   * The cached model package
   */
  protected static AppmodelPackage modelPackage;

  /**
   * Creates an instance of the switch.
   */
  public AppmodelSwitch() {
    if (modelPackage == null) {
      modelPackage = AppmodelPackage.eINSTANCE;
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
        AppNode appNode = (AppNode)theEObject;
        Object result = caseAppNode(appNode);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 1: {
        AppNamedNode appNamedNode = (AppNamedNode)theEObject;
        Object result = caseAppNamedNode(appNamedNode);
        if (result == null) result = caseAppNode(appNamedNode);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 2: {
        SourceElement sourceElement = (SourceElement)theEObject;
        Object result = caseSourceElement(sourceElement);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 3: {
        AppModel appModel = (AppModel)theEObject;
        Object result = caseAppModel(appModel);
        if (result == null) result = caseAppNode(appModel);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 4: {
        ZapgModel zapgModel = (ZapgModel)theEObject;
        Object result = caseZapgModel(zapgModel);
        if (result == null) result = caseAppModel(zapgModel);
        if (result == null) result = caseAppNode(zapgModel);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 5: {
        SqlTable sqlTable = (SqlTable)theEObject;
        Object result = caseSqlTable(sqlTable);
        if (result == null) result = caseGlobalizedAppNode(sqlTable);
        if (result == null) result = caseAppNamedNode(sqlTable);
        if (result == null) result = caseAppNode(sqlTable);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 6: {
        SqlColumn sqlColumn = (SqlColumn)theEObject;
        Object result = caseSqlColumn(sqlColumn);
        if (result == null) result = caseGlobalizedAppNode(sqlColumn);
        if (result == null) result = caseAppNamedNode(sqlColumn);
        if (result == null) result = caseAppNode(sqlColumn);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 7: {
        SqlQuery sqlQuery = (SqlQuery)theEObject;
        Object result = caseSqlQuery(sqlQuery);
        if (result == null) result = caseAppNode(sqlQuery);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 8: {
        GlobalizedAppNode globalizedAppNode = (GlobalizedAppNode)theEObject;
        Object result = caseGlobalizedAppNode(globalizedAppNode);
        if (result == null) result = caseAppNamedNode(globalizedAppNode);
        if (result == null) result = caseAppNode(globalizedAppNode);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 9: {
        WebServiceDefinition webServiceDefinition = (WebServiceDefinition)theEObject;
        Object result = caseWebServiceDefinition(webServiceDefinition);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      default: return defaultCase(theEObject);
    }
  }


  /**
   * Returns the result of interpreting the object as an instance of '<em>App Node</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>App Node</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public Object caseAppNode(AppNode object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Source Element</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Source Element</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public Object caseSourceElement(SourceElement object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>App Model</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>App Model</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public Object caseAppModel(AppModel object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Sql Table</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Sql Table</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public Object caseSqlTable(SqlTable object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>App Named Node</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>App Named Node</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public Object caseAppNamedNode(AppNamedNode object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Sql Column</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Sql Column</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public Object caseSqlColumn(SqlColumn object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Sql Query</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Sql Query</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public Object caseSqlQuery(SqlQuery object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Globalized App Node</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Globalized App Node</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public Object caseGlobalizedAppNode(GlobalizedAppNode object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Web Service Definition</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Web Service Definition</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public Object caseWebServiceDefinition(WebServiceDefinition object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>Zapg Model</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Zapg Model</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public Object caseZapgModel(ZapgModel object) {
    return null;
  }

  /**
   * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public Object defaultCase(EObject object) {
    return null;
  }
}
