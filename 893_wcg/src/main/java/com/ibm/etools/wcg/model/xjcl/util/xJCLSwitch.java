package com.ibm.etools.wcg.model.xjcl.util;

import com.ibm.etools.wcg.model.xjcl.BatchDataStreamsType;
import com.ibm.etools.wcg.model.xjcl.BdsType;
import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmRefType;
import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.DocumentRoot;
import com.ibm.etools.wcg.model.xjcl.JobStepType;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.model.xjcl.ListenerType;
import com.ibm.etools.wcg.model.xjcl.PropType;
import com.ibm.etools.wcg.model.xjcl.PropsType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmsType;
import com.ibm.etools.wcg.model.xjcl.ResultsRefType;
import com.ibm.etools.wcg.model.xjcl.ReturncodeExpressionType;
import com.ibm.etools.wcg.model.xjcl.RunType;
import com.ibm.etools.wcg.model.xjcl.StepSchedulingCriteriaType;
import com.ibm.etools.wcg.model.xjcl.StepSchedulingType;
import com.ibm.etools.wcg.model.xjcl.SubstitutionPropsType;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.wcg.model.xjcl.xJCLPackage
 * @generated
 */
public class xJCLSwitch<T>
{
  /**
   * The cached model package
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected static xJCLPackage modelPackage;

  /**
   * Creates an instance of the switch.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public xJCLSwitch()
  {
    if (modelPackage == null)
    {
      modelPackage = xJCLPackage.eINSTANCE;
    }
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  public T doSwitch(EObject theEObject)
  {
    return doSwitch(theEObject.eClass(), theEObject);
  }
  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  protected T doSwitch(EClass theEClass, EObject theEObject)
  {
    if (theEClass.eContainer() == modelPackage)
    {
      return doSwitch(theEClass.getClassifierID(), theEObject);
    }
    else
    {
      List<EClass> eSuperTypes = theEClass.getESuperTypes();
      return
        eSuperTypes.isEmpty() ?
          defaultCase(theEObject) :
          doSwitch(eSuperTypes.get(0), theEObject);
    }
  }

  /**
   * Returns <code>true</code> if the switch operates on the package for this EObject.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return <code>true</code> if the switch operates on the package for this EObject.
   * @generated
   */
  protected boolean isSwitchFor(EPackage ePackage)
  {
    if (ePackage == modelPackage)
    {
      return true;
    }
    return false;
  }

  /**
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  @SuppressWarnings("unchecked")
  protected T doSwitch(int classifierID, EObject theEObject)
  {
    switch (classifierID)
    {
      case 0:
      {
        BatchDataStreamsType batchDataStreamsType = (BatchDataStreamsType)theEObject;
        T result = caseBatchDataStreamsType(batchDataStreamsType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 1:
      {
        BdsType bdsType = (BdsType)theEObject;
        T result = caseBdsType(bdsType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 2:
      {
        CheckpointAlgorithmRefType checkpointAlgorithmRefType = (CheckpointAlgorithmRefType)theEObject;
        T result = caseCheckpointAlgorithmRefType(checkpointAlgorithmRefType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 3:
      {
        CheckpointAlgorithmType checkpointAlgorithmType = (CheckpointAlgorithmType)theEObject;
        T result = caseCheckpointAlgorithmType(checkpointAlgorithmType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 4:
      {
        DocumentRoot documentRoot = (DocumentRoot)theEObject;
        T result = caseDocumentRoot(documentRoot);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 5:
      {
        JobStepType jobStepType = (JobStepType)theEObject;
        T result = caseJobStepType(jobStepType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 6:
      {
        JobType jobType = (JobType)theEObject;
        T result = caseJobType(jobType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 7:
      {
        PropsType propsType = (PropsType)theEObject;
        T result = casePropsType(propsType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 8:
      {
        PropType propType = (PropType)theEObject;
        T result = casePropType(propType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 9:
      {
        ResultsAlgorithmsType resultsAlgorithmsType = (ResultsAlgorithmsType)theEObject;
        T result = caseResultsAlgorithmsType(resultsAlgorithmsType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 10:
      {
        ResultsAlgorithmType resultsAlgorithmType = (ResultsAlgorithmType)theEObject;
        T result = caseResultsAlgorithmType(resultsAlgorithmType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 11:
      {
        ResultsRefType resultsRefType = (ResultsRefType)theEObject;
        T result = caseResultsRefType(resultsRefType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 12:
      {
        ReturncodeExpressionType returncodeExpressionType = (ReturncodeExpressionType)theEObject;
        T result = caseReturncodeExpressionType(returncodeExpressionType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 13:
      {
        StepSchedulingCriteriaType stepSchedulingCriteriaType = (StepSchedulingCriteriaType)theEObject;
        T result = caseStepSchedulingCriteriaType(stepSchedulingCriteriaType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 14:
      {
        StepSchedulingType stepSchedulingType = (StepSchedulingType)theEObject;
        T result = caseStepSchedulingType(stepSchedulingType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 15:
      {
        SubstitutionPropsType substitutionPropsType = (SubstitutionPropsType)theEObject;
        T result = caseSubstitutionPropsType(substitutionPropsType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 16:
      {
        ListenerType listenerType = (ListenerType)theEObject;
        T result = caseListenerType(listenerType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 17:
      {
        RunType runType = (RunType)theEObject;
        T result = caseRunType(runType);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      default: return defaultCase(theEObject);
    }
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>Batch Data Streams Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Batch Data Streams Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseBatchDataStreamsType(BatchDataStreamsType object)
  {
    return null;
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>Bds Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Bds Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseBdsType(BdsType object)
  {
    return null;
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>Checkpoint Algorithm Ref Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Checkpoint Algorithm Ref Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseCheckpointAlgorithmRefType(CheckpointAlgorithmRefType object)
  {
    return null;
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>Checkpoint Algorithm Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Checkpoint Algorithm Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseCheckpointAlgorithmType(CheckpointAlgorithmType object)
  {
    return null;
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>Document Root</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Document Root</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseDocumentRoot(DocumentRoot object)
  {
    return null;
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>Job Step Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Job Step Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseJobStepType(JobStepType object)
  {
    return null;
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>Job Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Job Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseJobType(JobType object)
  {
    return null;
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>Props Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Props Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T casePropsType(PropsType object)
  {
    return null;
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>Prop Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Prop Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T casePropType(PropType object)
  {
    return null;
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>Results Algorithms Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Results Algorithms Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseResultsAlgorithmsType(ResultsAlgorithmsType object)
  {
    return null;
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>Results Algorithm Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Results Algorithm Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseResultsAlgorithmType(ResultsAlgorithmType object)
  {
    return null;
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>Results Ref Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Results Ref Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseResultsRefType(ResultsRefType object)
  {
    return null;
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>Returncode Expression Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Returncode Expression Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseReturncodeExpressionType(ReturncodeExpressionType object)
  {
    return null;
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>Step Scheduling Criteria Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Step Scheduling Criteria Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseStepSchedulingCriteriaType(StepSchedulingCriteriaType object)
  {
    return null;
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>Step Scheduling Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Step Scheduling Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseStepSchedulingType(StepSchedulingType object)
  {
    return null;
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>Substitution Props Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Substitution Props Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseSubstitutionPropsType(SubstitutionPropsType object)
  {
    return null;
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>Listener Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Listener Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseListenerType(ListenerType object)
  {
    return null;
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>Run Type</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Run Type</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseRunType(RunType object)
  {
    return null;
  }
  /**
   * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
   * <!-- begin-user-doc -->
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject)
   * @generated
   */
  public T defaultCase(EObject object)
  {
    return null;
  }

} //xJCLSwitch
