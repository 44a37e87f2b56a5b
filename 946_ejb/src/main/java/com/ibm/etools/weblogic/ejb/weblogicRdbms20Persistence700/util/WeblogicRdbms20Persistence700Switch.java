package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.AutomaticKeyGenerationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.CachingElementType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.ColumnMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.DbCascadeDeleteType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.FieldGroupType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.QueryMethodType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.RelationshipCachingType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.RelationshipRoleMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.TableMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicQueryType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsJarType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsRelationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRelationshipRoleType;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the
 * result of the switch. <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package
 * @generated
 */
public class WeblogicRdbms20Persistence700Switch
{
		/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected static WeblogicRdbms20Persistence700Package modelPackage;
	
	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	public WeblogicRdbms20Persistence700Switch()
	{
		if (modelPackage == null)
		{
			modelPackage = WeblogicRdbms20Persistence700Package.eINSTANCE;
		}
	}
	
	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 * @generated
	 */
	public Object doSwitch(EObject theEObject)
	{
		return doSwitch(theEObject.eClass(), theEObject);
	}
	
	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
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
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass) eSuperTypes.get(0), theEObject);
		}
	}
	
	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 * @generated
	 */
	protected Object doSwitch(int classifierID, EObject theEObject)
	{
		switch (classifierID)
		{
			case 0:
			{
				AutomaticKeyGenerationType automaticKeyGenerationType = (AutomaticKeyGenerationType) theEObject;
				Object result = caseAutomaticKeyGenerationType(automaticKeyGenerationType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 1:
			{
				CachingElementType cachingElementType = (CachingElementType) theEObject;
				Object result = caseCachingElementType(cachingElementType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 2:
			{
				ColumnMapType columnMapType = (ColumnMapType) theEObject;
				Object result = caseColumnMapType(columnMapType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 3:
			{
				DbCascadeDeleteType dbCascadeDeleteType = (DbCascadeDeleteType) theEObject;
				Object result = caseDbCascadeDeleteType(dbCascadeDeleteType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 4:
			{
				DocumentRoot documentRoot = (DocumentRoot) theEObject;
				Object result = caseDocumentRoot(documentRoot);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 5:
			{
				FieldGroupType fieldGroupType = (FieldGroupType) theEObject;
				Object result = caseFieldGroupType(fieldGroupType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 6:
			{
				FieldMapType fieldMapType = (FieldMapType) theEObject;
				Object result = caseFieldMapType(fieldMapType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 7:
			{
				MethodParamsType methodParamsType = (MethodParamsType) theEObject;
				Object result = caseMethodParamsType(methodParamsType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 8:
			{
				QueryMethodType queryMethodType = (QueryMethodType) theEObject;
				Object result = caseQueryMethodType(queryMethodType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 9:
			{
				RelationshipCachingType relationshipCachingType = (RelationshipCachingType) theEObject;
				Object result = caseRelationshipCachingType(relationshipCachingType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 10:
			{
				RelationshipRoleMapType relationshipRoleMapType = (RelationshipRoleMapType) theEObject;
				Object result = caseRelationshipRoleMapType(relationshipRoleMapType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 11:
			{
				TableMapType tableMapType = (TableMapType) theEObject;
				Object result = caseTableMapType(tableMapType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 12:
			{
				WeblogicQueryType weblogicQueryType = (WeblogicQueryType) theEObject;
				Object result = caseWeblogicQueryType(weblogicQueryType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 13:
			{
				WeblogicRdbmsBeanType weblogicRdbmsBeanType = (WeblogicRdbmsBeanType) theEObject;
				Object result = caseWeblogicRdbmsBeanType(weblogicRdbmsBeanType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 14:
			{
				WeblogicRdbmsJarType weblogicRdbmsJarType = (WeblogicRdbmsJarType) theEObject;
				Object result = caseWeblogicRdbmsJarType(weblogicRdbmsJarType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 15:
			{
				WeblogicRdbmsRelationType weblogicRdbmsRelationType = (WeblogicRdbmsRelationType) theEObject;
				Object result = caseWeblogicRdbmsRelationType(weblogicRdbmsRelationType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 16:
			{
				WeblogicRelationshipRoleType weblogicRelationshipRoleType = (WeblogicRelationshipRoleType) theEObject;
				Object result = caseWeblogicRelationshipRoleType(weblogicRelationshipRoleType);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			default:
				return defaultCase(theEObject);
		}
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Automatic Key Generation Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Automatic Key Generation Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseAutomaticKeyGenerationType(AutomaticKeyGenerationType object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Caching Element Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Caching Element Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCachingElementType(CachingElementType object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Column Map Type</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Column Map Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseColumnMapType(ColumnMapType object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Db Cascade Delete Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Db Cascade Delete Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDbCascadeDeleteType(DbCascadeDeleteType object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Document Root</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Document Root</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDocumentRoot(DocumentRoot object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Field Group Type</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Field Group Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseFieldGroupType(FieldGroupType object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Field Map Type</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Field Map Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseFieldMapType(FieldMapType object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Method Params Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Method Params Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMethodParamsType(MethodParamsType object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Query Method Type</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Query Method Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseQueryMethodType(QueryMethodType object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Relationship Caching Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Relationship Caching Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseRelationshipCachingType(RelationshipCachingType object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Relationship Role Map Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Relationship Role Map Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseRelationshipRoleMapType(RelationshipRoleMapType object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Table Map Type</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Table Map Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseTableMapType(TableMapType object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Weblogic Query Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Weblogic Query Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseWeblogicQueryType(WeblogicQueryType object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Weblogic Rdbms Bean Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Weblogic Rdbms Bean Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseWeblogicRdbmsBeanType(WeblogicRdbmsBeanType object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Weblogic Rdbms Jar Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Weblogic Rdbms Jar Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseWeblogicRdbmsJarType(WeblogicRdbmsJarType object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Weblogic Rdbms Relation Type</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Weblogic Rdbms Relation Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseWeblogicRdbmsRelationType(WeblogicRdbmsRelationType object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>Weblogic Relationship Role Type</em>'. <!-- begin-user-doc -->
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Weblogic Relationship Role Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseWeblogicRelationshipRoleType(WeblogicRelationshipRoleType object)
	{
		return null;
	}
	
	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>EObject</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch, but this is
	 * the last case anyway. <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object defaultCase(EObject object)
	{
		return null;
	}
	
} //WeblogicRdbms20Persistence700Switch
