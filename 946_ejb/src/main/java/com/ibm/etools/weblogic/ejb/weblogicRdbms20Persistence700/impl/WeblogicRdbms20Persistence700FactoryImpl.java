/*
 * Builds the concrete model objects of the WebLogic RDBMS persistence package. The EMF runtime
 * calls create with an EClass. The EClass's classifier ID picks one of seventeen typed factory
 * methods, and each returns a new Impl instance. Callers that already know the type can call the
 * typed methods directly. Two accessors return the package object: one casts the EPackage this
 * factory is attached to, and the other returns the static package singleton.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl;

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
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Factory;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsJarType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbmsRelationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRelationshipRoleType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Extends EFactoryImpl so the EMF runtime can use it as a package factory. Nothing is cached
 * between calls: every create method returns a new object.
 */
public class WeblogicRdbms20Persistence700FactoryImpl extends EFactoryImpl implements WeblogicRdbms20Persistence700Factory {
		
	/**
	 * Adds no state beyond what EFactoryImpl already holds.
	 */
	public WeblogicRdbms20Persistence700FactoryImpl ()
	{
		super ();
	}
		
	public EObject create (EClass eClass) 
	{
		// Classifier IDs are positions in the package's classifier list, so these case numbers
		// must stay in step with that order. For example, ID 13 reaches
		// createWeblogicRdbmsBeanType and yields a WeblogicRdbmsBeanTypeImpl.
		switch (eClass.getClassifierID ())
		{
			case 0: return createAutomaticKeyGenerationType ();
			case 1: return createCachingElementType ();
			case 2: return createColumnMapType ();
			case 3: return createDbCascadeDeleteType ();
			case 4: return createDocumentRoot ();
			case 5: return createFieldGroupType ();
			case 6: return createFieldMapType ();
			case 7: return createMethodParamsType ();
			case 8: return createQueryMethodType ();
			case 9: return createRelationshipCachingType ();
			case 10: return createRelationshipRoleMapType ();
			case 11: return createTableMapType ();
			case 12: return createWeblogicQueryType ();
			case 13: return createWeblogicRdbmsBeanType ();
			case 14: return createWeblogicRdbmsJarType ();
			case 15: return createWeblogicRdbmsRelationType ();
			case 16: return createWeblogicRelationshipRoleType ();
			// Only the numeric ID is checked, not which package the EClass belongs to. IDs outside
			// 0 to 16 end here, and the message names the class.
			default:
				throw new IllegalArgumentException ("The class '" + eClass.getName () + "' is not a valid classifier");
		}
	}

	public AutomaticKeyGenerationType createAutomaticKeyGenerationType ()
	{
		// The object is returned through its interface type, so callers depend only on the model
		// API and not on the Impl class.
		AutomaticKeyGenerationTypeImpl automaticKeyGenerationType= new AutomaticKeyGenerationTypeImpl();
		return automaticKeyGenerationType;
	}
	
	public CachingElementType createCachingElementType ()
	{
		CachingElementTypeImpl cachingElementType= new CachingElementTypeImpl();
		return cachingElementType;
	}

	public ColumnMapType createColumnMapType ()
	{
		ColumnMapTypeImpl columnMapType= new ColumnMapTypeImpl();
		return columnMapType;
	}
	
	public DbCascadeDeleteType createDbCascadeDeleteType ()
	{
		DbCascadeDeleteTypeImpl dbCascadeDeleteType= new DbCascadeDeleteTypeImpl();
		return dbCascadeDeleteType;
	}
	
	public DocumentRoot createDocumentRoot ()
	{
		DocumentRootImpl documentRoot= new DocumentRootImpl();
		return documentRoot;
	}
	
	public FieldGroupType createFieldGroupType ()
	{
		FieldGroupTypeImpl fieldGroupType= new FieldGroupTypeImpl();
		return fieldGroupType;
	}
		
	public FieldMapType createFieldMapType ()
	{
		FieldMapTypeImpl fieldMapType= new FieldMapTypeImpl();
		return fieldMapType;
	}
	
	public MethodParamsType createMethodParamsType ()
	{
		MethodParamsTypeImpl methodParamsType= new MethodParamsTypeImpl();
		return methodParamsType;
	}
	
	public QueryMethodType createQueryMethodType ()
	{
		QueryMethodTypeImpl queryMethodType= new QueryMethodTypeImpl();
		return queryMethodType;
	}
	
	public RelationshipCachingType createRelationshipCachingType ()
	{
		RelationshipCachingTypeImpl relationshipCachingType= new RelationshipCachingTypeImpl();
		return relationshipCachingType;
	}
	
	public RelationshipRoleMapType createRelationshipRoleMapType ()
	{
		RelationshipRoleMapTypeImpl relationshipRoleMapType= new RelationshipRoleMapTypeImpl();
		return relationshipRoleMapType;
	}
	
	public TableMapType createTableMapType ()
	{
		TableMapTypeImpl tableMapType= new TableMapTypeImpl();
		return tableMapType;
	}
	
	public WeblogicQueryType createWeblogicQueryType ()
	{
		WeblogicQueryTypeImpl weblogicQueryType= new WeblogicQueryTypeImpl();
		return weblogicQueryType;
	}
	
	public WeblogicRdbmsBeanType createWeblogicRdbmsBeanType ()
	{
		// WeblogicRdbmsBeanTypeImpl has a protected constructor. Outside this package, this method
		// or create with ID 13 is how a bean object is obtained.
		WeblogicRdbmsBeanTypeImpl weblogicRdbmsBeanType= new WeblogicRdbmsBeanTypeImpl();
		return weblogicRdbmsBeanType;
	}
	
	public WeblogicRdbmsJarType createWeblogicRdbmsJarType ()
	{
		WeblogicRdbmsJarTypeImpl weblogicRdbmsJarType= new WeblogicRdbmsJarTypeImpl();
		return weblogicRdbmsJarType;
	}

	public WeblogicRdbmsRelationType createWeblogicRdbmsRelationType ()
	{
		WeblogicRdbmsRelationTypeImpl weblogicRdbmsRelationType= new WeblogicRdbmsRelationTypeImpl();
		return weblogicRdbmsRelationType;
	}
	
	public WeblogicRelationshipRoleType createWeblogicRelationshipRoleType ()	
	{
		WeblogicRelationshipRoleTypeImpl weblogicRelationshipRoleType= new WeblogicRelationshipRoleTypeImpl();
		return weblogicRelationshipRoleType;
	}
	
	/**
	 * Casts whatever EPackage this factory is attached to. If that package is not this model's
	 * package, the cast fails with ClassCastException.
	 */
	public WeblogicRdbms20Persistence700Package getWeblogicRdbms20Persistence700Package ()
	{
		return (WeblogicRdbms20Persistence700Package)getEPackage ();
	}
	
	/**
	 * Static shortcut to the package singleton that needs no factory instance. Its result does not
	 * depend on which package this factory is attached to.
	 */
	public static WeblogicRdbms20Persistence700Package getPackage ()
	{
		return WeblogicRdbms20Persistence700Package.eINSTANCE;
	}
}
