package com.ibm.etools.wdz.uml.transform.zapgdata.model.util;

import com.ibm.etools.tpm.framework.transform.model.TransformParameter;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.CicsDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ColumnParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.GlobalizedTransformParameter;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.LocalDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.MvsDeploymentOptions;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.ProjectDeployment;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlQueryParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.SqlType;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.TableParms;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.UssDeploymentOptions;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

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
 * @see com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage
 * @generated
 */
public class ModelSwitch
{
    /**
     * The cached model package
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	protected static ModelPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ModelSwitch()
	{
		if (modelPackage == null)
		{
			modelPackage = ModelPackage.eINSTANCE;
		}
	}

	/**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
	public Object doSwitch(EObject theEObject)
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
	protected Object doSwitch(EClass theEClass, EObject theEObject)
	{
		if (theEClass.eContainer() == modelPackage)
		{
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else
		{
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
	protected Object doSwitch(int classifierID, EObject theEObject)
	{
		switch (classifierID)
		{
			case ModelPackage.TABLE_PARMS:
			{
				TableParms tableParms = (TableParms)theEObject;
				Object result = caseTableParms(tableParms);
				if (result == null) result = caseGlobalizedTransformParameter(tableParms);
				if (result == null) result = caseTransformParameter(tableParms);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.SQL_QUERY_PARMS:
			{
				SqlQueryParms sqlQueryParms = (SqlQueryParms)theEObject;
				Object result = caseSqlQueryParms(sqlQueryParms);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.COLUMN_PARMS:
			{
				ColumnParms columnParms = (ColumnParms)theEObject;
				Object result = caseColumnParms(columnParms);
				if (result == null) result = caseGlobalizedTransformParameter(columnParms);
				if (result == null) result = caseTransformParameter(columnParms);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.SQL_TYPE:
			{
				SqlType sqlType = (SqlType)theEObject;
				Object result = caseSqlType(sqlType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.MODEL_PARMS:
			{
				ModelParms modelParms = (ModelParms)theEObject;
				Object result = caseModelParms(modelParms);
				if (result == null) result = caseTransformParameter(modelParms);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.BIDI_ATTRIBUTES:
			{
				BidiAttributes bidiAttributes = (BidiAttributes)theEObject;
				Object result = caseBidiAttributes(bidiAttributes);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.GLOBALIZED_TRANSFORM_PARAMETER:
			{
				GlobalizedTransformParameter globalizedTransformParameter = (GlobalizedTransformParameter)theEObject;
				Object result = caseGlobalizedTransformParameter(globalizedTransformParameter);
				if (result == null) result = caseTransformParameter(globalizedTransformParameter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.LOCAL_DEPLOYMENT_OPTIONS:
			{
				LocalDeploymentOptions localDeploymentOptions = (LocalDeploymentOptions)theEObject;
				Object result = caseLocalDeploymentOptions(localDeploymentOptions);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.CICS_DEPLOYMENT_OPTIONS:
			{
				CicsDeploymentOptions cicsDeploymentOptions = (CicsDeploymentOptions)theEObject;
				Object result = caseCicsDeploymentOptions(cicsDeploymentOptions);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.MVS_DEPLOYMENT_OPTIONS:
			{
				MvsDeploymentOptions mvsDeploymentOptions = (MvsDeploymentOptions)theEObject;
				Object result = caseMvsDeploymentOptions(mvsDeploymentOptions);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.USS_DEPLOYMENT_OPTIONS:
			{
				UssDeploymentOptions ussDeploymentOptions = (UssDeploymentOptions)theEObject;
				Object result = caseUssDeploymentOptions(ussDeploymentOptions);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case ModelPackage.PROJECT_DEPLOYMENT:
			{
				ProjectDeployment projectDeployment = (ProjectDeployment)theEObject;
				Object result = caseProjectDeployment(projectDeployment);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
     * Returns the result of interpreting the object as an instance of '<em>Table Parms</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Table Parms</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
	public Object caseTableParms(TableParms object)
	{
		return null;
	}

	/**
     * Returns the result of interpreting the object as an instance of '<em>Sql Query Parms</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Sql Query Parms</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
	public Object caseSqlQueryParms(SqlQueryParms object)
	{
		return null;
	}

	/**
     * Returns the result of interpreting the object as an instance of '<em>Column Parms</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Column Parms</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
	public Object caseColumnParms(ColumnParms object)
	{
		return null;
	}

	/**
     * Returns the result of interpreting the object as an instance of '<em>Sql Type</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Sql Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
	public Object caseSqlType(SqlType object)
	{
		return null;
	}

	/**
     * Returns the result of interpreting the object as an instance of '<em>Model Parms</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Model Parms</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
	public Object caseModelParms(ModelParms object)
	{
		return null;
	}

	/**
     * Returns the result of interpreting the object as an instance of '<em>Bidi Attributes</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Bidi Attributes</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
	public Object caseBidiAttributes(BidiAttributes object)
	{
		return null;
	}

	/**
     * Returns the result of interpreting the object as an instance of '<em>Globalized Transform Parameter</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Globalized Transform Parameter</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
	public Object caseGlobalizedTransformParameter(GlobalizedTransformParameter object)
	{
		return null;
	}

	/**
     * Returns the result of interpreting the object as an instance of '<em>Local Deployment Options</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Local Deployment Options</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
	public Object caseLocalDeploymentOptions(LocalDeploymentOptions object)
	{
		return null;
	}

	/**
     * Returns the result of interpreting the object as an instance of '<em>Cics Deployment Options</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Cics Deployment Options</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
	public Object caseCicsDeploymentOptions(CicsDeploymentOptions object)
	{
		return null;
	}

	/**
     * Returns the result of interpreting the object as an instance of '<em>Mvs Deployment Options</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Mvs Deployment Options</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
	public Object caseMvsDeploymentOptions(MvsDeploymentOptions object)
	{
		return null;
	}

	/**
     * Returns the result of interpreting the object as an instance of '<em>Uss Deployment Options</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Uss Deployment Options</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
	public Object caseUssDeploymentOptions(UssDeploymentOptions object)
	{
		return null;
	}

	/**
     * Returns the result of interpreting the object as an instance of '<em>Project Deployment</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Project Deployment</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
	public Object caseProjectDeployment(ProjectDeployment object)
	{
		return null;
	}

	/**
     * Returns the result of interpreting the object as an instance of '<em>Transform Parameter</em>'.
     * <!-- begin-user-doc -->
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * <!-- end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Transform Parameter</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
	public Object caseTransformParameter(TransformParameter object)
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
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
	public Object defaultCase(EObject object)
	{
		return null;
	}

} //ModelSwitch
