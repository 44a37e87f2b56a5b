package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.AutomaticKeyGenerationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.CachingElementType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.ColumnMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.DbCascadeDeleteType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.FieldGroupType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.QueryMethodType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.RelationshipCachingType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.RelationshipRoleMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.TableMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicQueryType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsRelationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRelationshipRoleType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * 
 * The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code> method for each class of the model.
 * 
 */
public class WeblogicRdbms20Persistence810AdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static WeblogicRdbms20Persistence810Package modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public WeblogicRdbms20Persistence810AdapterFactory() {
		// The package singleton is cached in a static field shared by all factory instances. It is
		// assigned only on first construction.
		if (modelPackage == null) {
			modelPackage = WeblogicRdbms20Persistence810Package.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object. This implementation
	 * returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself also counts as a supported type, not just instances of its
		// classes.
		if (object == modelPackage) {
			return true;
		}
		// Any EObject whose class belongs to a different package is rejected. So are objects that
		// are not EObjects at all.
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected WeblogicRdbms20Persistence810Switch modelSwitch = new WeblogicRdbms20Persistence810Switch() {
		// Every case delegates to a createXXXAdapter hook. A subclass overrides only the hooks it
		// needs.
		public Object caseAutomaticKeyGenerationType(AutomaticKeyGenerationType object) {
			return createAutomaticKeyGenerationTypeAdapter();
		}

		public Object caseCachingElementType(CachingElementType object) {
			return createCachingElementTypeAdapter();
		}

		public Object caseColumnMapType(ColumnMapType object) {
			return createColumnMapTypeAdapter();
		}

		public Object caseDbCascadeDeleteType(DbCascadeDeleteType object) {
			return createDbCascadeDeleteTypeAdapter();
		}

		public Object caseDocumentRoot(DocumentRoot object) {
			return createDocumentRootAdapter();
		}

		public Object caseFieldGroupType(FieldGroupType object) {
			return createFieldGroupTypeAdapter();
		}

		public Object caseFieldMapType(FieldMapType object) {
			return createFieldMapTypeAdapter();
		}

		public Object caseMethodParamsType(MethodParamsType object) {
			return createMethodParamsTypeAdapter();
		}

		public Object caseQueryMethodType(QueryMethodType object) {
			return createQueryMethodTypeAdapter();
		}

		public Object caseRelationshipCachingType(RelationshipCachingType object) {
			return createRelationshipCachingTypeAdapter();
		}

		public Object caseRelationshipRoleMapType(RelationshipRoleMapType object) {
			return createRelationshipRoleMapTypeAdapter();
		}

		public Object caseTableMapType(TableMapType object) {
			return createTableMapTypeAdapter();
		}

		public Object caseWeblogicQueryType(WeblogicQueryType object) {
			return createWeblogicQueryTypeAdapter();
		}

		public Object caseWeblogicRdbmsBeanType(WeblogicRdbmsBeanType object) {
			return createWeblogicRdbmsBeanTypeAdapter();
		}

		public Object caseWeblogicRdbmsJarType(WeblogicRdbmsJarType object) {
			return createWeblogicRdbmsJarTypeAdapter();
		}

		public Object caseWeblogicRdbmsRelationType(WeblogicRdbmsRelationType object) {
			return createWeblogicRdbmsRelationTypeAdapter();
		}

		public Object caseWeblogicRelationshipRoleType(WeblogicRelationshipRoleType object) {
			return createWeblogicRelationshipRoleTypeAdapter();
		}

		// Reached when no specific case matches, or when a case returns null.
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast assumes target is an EObject. A Notifier that is not an EObject throws
		// ClassCastException. The result is null unless a subclass overrides the matching hook.
		return (Adapter) modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.AutomaticKeyGenerationType <em>Automatic Key Generation Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.AutomaticKeyGenerationType
	 */
	public Adapter createAutomaticKeyGenerationTypeAdapter() {
		// Returning null lets the switch continue to supertype cases and finally defaultCase.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.CachingElementType <em>Caching Element Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.CachingElementType
	 */
	public Adapter createCachingElementTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.ColumnMapType <em>Column Map Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.ColumnMapType
	 */
	public Adapter createColumnMapTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.DbCascadeDeleteType <em>Db Cascade Delete Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.DbCascadeDeleteType
	 */
	public Adapter createDbCascadeDeleteTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.DocumentRoot <em>Document Root</em>}'.
	 * This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.DocumentRoot
	 */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.FieldGroupType <em>Field Group Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.FieldGroupType
	 */
	public Adapter createFieldGroupTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.FieldMapType <em>Field Map Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.FieldMapType
	 */
	public Adapter createFieldMapTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.MethodParamsType <em>Method Params Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.MethodParamsType
	 */
	public Adapter createMethodParamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.QueryMethodType <em>Query Method Type</em>}'. This
	 * default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.QueryMethodType
	 */
	public Adapter createQueryMethodTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.RelationshipCachingType <em>Relationship Caching Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.RelationshipCachingType
	 */
	public Adapter createRelationshipCachingTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.RelationshipRoleMapType <em>Relationship Role Map Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.RelationshipRoleMapType
	 */
	public Adapter createRelationshipRoleMapTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.TableMapType <em>Table Map Type</em>}'. This
	 * default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.TableMapType
	 */
	public Adapter createTableMapTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicQueryType <em>Weblogic Query Type</em>}'. This
	 * default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicQueryType
	 */
	public Adapter createWeblogicQueryTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsBeanType <em>Weblogic Rdbms Bean Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsBeanType
	 */
	public Adapter createWeblogicRdbmsBeanTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType <em>Weblogic Rdbms Jar Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType
	 */
	public Adapter createWeblogicRdbmsJarTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsRelationType <em>Weblogic Rdbms Relation Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsRelationType
	 */
	public Adapter createWeblogicRdbmsRelationTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRelationshipRoleType <em>Weblogic Relationship Role Type</em>}'.
	 * This default implementation returns null so that we can easily ignore cases; it's useful to
	 * ignore a case when inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRelationshipRoleType
	 */
	public Adapter createWeblogicRelationshipRoleTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. This default implementation returns null.
	 * 
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// With no overrides at all, createAdapter always returns null.
		return null;
	}

}
