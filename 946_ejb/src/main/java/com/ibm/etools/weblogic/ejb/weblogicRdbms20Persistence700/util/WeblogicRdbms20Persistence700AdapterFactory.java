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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package
 * @generated
 */
public class WeblogicRdbms20Persistence700AdapterFactory extends AdapterFactoryImpl
{
		/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected static WeblogicRdbms20Persistence700Package modelPackage;
	
	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	public WeblogicRdbms20Persistence700AdapterFactory()
	{
		if (modelPackage == null)
		{
			modelPackage = WeblogicRdbms20Persistence700Package.eINSTANCE;
		}
	}
	
	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object)
	{
		if (object == modelPackage)
		{
			return true;
		}
		if (object instanceof EObject)
		{
			return((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}
	
	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected WeblogicRdbms20Persistence700Switch modelSwitch = new WeblogicRdbms20Persistence700Switch()
	{
		public Object caseAutomaticKeyGenerationType(AutomaticKeyGenerationType object)
		{
			return createAutomaticKeyGenerationTypeAdapter();
		}
		
		public Object caseCachingElementType(CachingElementType object)
		{
			return createCachingElementTypeAdapter();
		}
		
		public Object caseColumnMapType(ColumnMapType object)
		{
			return createColumnMapTypeAdapter();
		}
		
		public Object caseDbCascadeDeleteType(DbCascadeDeleteType object)
		{
			return createDbCascadeDeleteTypeAdapter();
		}
		
		public Object caseDocumentRoot(DocumentRoot object)
		{
			return createDocumentRootAdapter();
		}
		
		public Object caseFieldGroupType(FieldGroupType object)
		{
			return createFieldGroupTypeAdapter();
		}
		
		public Object caseFieldMapType(FieldMapType object)
		{
			return createFieldMapTypeAdapter();
		}
		
		public Object caseMethodParamsType(MethodParamsType object)
		{
			return createMethodParamsTypeAdapter();
		}
		
		public Object caseQueryMethodType(QueryMethodType object)
		{
			return createQueryMethodTypeAdapter();
		}
		
		public Object caseRelationshipCachingType(RelationshipCachingType object)
		{
			return createRelationshipCachingTypeAdapter();
		}
		
		public Object caseRelationshipRoleMapType(RelationshipRoleMapType object)
		{
			return createRelationshipRoleMapTypeAdapter();
		}
		
		public Object caseTableMapType(TableMapType object)
		{
			return createTableMapTypeAdapter();
		}
		
		public Object caseWeblogicQueryType(WeblogicQueryType object)
		{
			return createWeblogicQueryTypeAdapter();
		}
		
		public Object caseWeblogicRdbmsBeanType(WeblogicRdbmsBeanType object)
		{
			return createWeblogicRdbmsBeanTypeAdapter();
		}
		
		public Object caseWeblogicRdbmsJarType(WeblogicRdbmsJarType object)
		{
			return createWeblogicRdbmsJarTypeAdapter();
		}
		
		public Object caseWeblogicRdbmsRelationType(WeblogicRdbmsRelationType object)
		{
			return createWeblogicRdbmsRelationTypeAdapter();
		}
		
		public Object caseWeblogicRelationshipRoleType(WeblogicRelationshipRoleType object)
		{
			return createWeblogicRelationshipRoleTypeAdapter();
		}
		
		public Object defaultCase(EObject object)
		{
			return createEObjectAdapter();
		}
	};
	
	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * This default implementation returns null. <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target)
	{
		return(Adapter) modelSwitch.doSwitch((EObject) target);
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.AutomaticKeyGenerationType
	 * <em>Automatic Key Generation Type</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.AutomaticKeyGenerationType
	 * @generated
	 */
	public Adapter createAutomaticKeyGenerationTypeAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.CachingElementType
	 * <em>Caching Element Type</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.CachingElementType
	 * @generated
	 */
	public Adapter createCachingElementTypeAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.ColumnMapType <em>Column Map Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc --> This default implementation
	 * returns null so that we can easily ignore cases; it's useful to ignore a
	 * case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.ColumnMapType
	 * @generated
	 */
	public Adapter createColumnMapTypeAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.DbCascadeDeleteType
	 * <em>Db Cascade Delete Type</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.DbCascadeDeleteType
	 * @generated
	 */
	public Adapter createDbCascadeDeleteTypeAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.DocumentRoot
	 * <em>Document Root</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.DocumentRoot
	 * @generated
	 */
	public Adapter createDocumentRootAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.FieldGroupType
	 * <em>Field Group Type</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.FieldGroupType
	 * @generated
	 */
	public Adapter createFieldGroupTypeAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.FieldMapType
	 * <em>Field Map Type</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.FieldMapType
	 * @generated
	 */
	public Adapter createFieldMapTypeAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.MethodParamsType
	 * <em>Method Params Type</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.MethodParamsType
	 * @generated
	 */
	public Adapter createMethodParamsTypeAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.QueryMethodType
	 * <em>Query Method Type</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.QueryMethodType
	 * @generated
	 */
	public Adapter createQueryMethodTypeAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.RelationshipCachingType
	 * <em>Relationship Caching Type</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.RelationshipCachingType
	 * @generated
	 */
	public Adapter createRelationshipCachingTypeAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.RelationshipRoleMapType
	 * <em>Relationship Role Map Type</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.RelationshipRoleMapType
	 * @generated
	 */
	public Adapter createRelationshipRoleMapTypeAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.TableMapType
	 * <em>Table Map Type</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.TableMapType
	 * @generated
	 */
	public Adapter createTableMapTypeAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicQueryType
	 * <em>Weblogic Query Type</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicQueryType
	 * @generated
	 */
	public Adapter createWeblogicQueryTypeAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsBeanType
	 * <em>Weblogic Rdbms Bean Type</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsBeanType
	 * @generated
	 */
	public Adapter createWeblogicRdbmsBeanTypeAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsJarType
	 * <em>Weblogic Rdbms Jar Type</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsJarType
	 * @generated
	 */
	public Adapter createWeblogicRdbmsJarTypeAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsRelationType
	 * <em>Weblogic Rdbms Relation Type</em>}'. <!-- begin-user-doc --> <!--
	 * end-user-doc --> This default implementation returns null so that we can
	 * easily ignore cases; it's useful to ignore a case when inheritance will
	 * catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsRelationType
	 * @generated
	 */
	public Adapter createWeblogicRdbmsRelationTypeAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRelationshipRoleType
	 * <em>Weblogic Relationship Role Type</em>}'. <!-- begin-user-doc -->
	 * <!-- end-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRelationshipRoleType
	 * @generated
	 */
	public Adapter createWeblogicRelationshipRoleTypeAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This
	 * default implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter()
	{
		return null;
	}
	
} //WeblogicRdbms20Persistence700AdapterFactory
