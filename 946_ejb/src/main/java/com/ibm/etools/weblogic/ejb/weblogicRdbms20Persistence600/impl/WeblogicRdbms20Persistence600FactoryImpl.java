/*
 * Builds instances of the thirteen model classes of this persistence package. The reflective
 * create maps each classifier ID, 0 through 12, to a typed creation method. Each of those methods
 * constructs the matching implementation class through its protected constructor, which is
 * reachable because the factory and the implementations share a package. The IDs in the switch
 * must match the package's classifier numbering, or create would return the wrong type.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.AutomaticKeyGenerationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.ColumnMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DbCascadeDeleteType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldGroupType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.QueryMethodType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbms20Persistence600Factory;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbms20Persistence600Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsJarType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbmsRelationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRelationshipRoleType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class WeblogicRdbms20Persistence600FactoryImpl extends EFactoryImpl implements WeblogicRdbms20Persistence600Factory
{
	/**
	 * Example: a class whose classifier ID is 7 yields a new QueryMethodTypeImpl. Any ID outside 0
	 * to 12 throws IllegalArgumentException naming the class.
	 */
	public EObject create(EClass eClass)
	{
		switch (eClass.getClassifierID())
		{
			case 0: return createAutomaticKeyGenerationType();
			case 1: return createColumnMapType();
			case 2: return createDbCascadeDeleteType();
			case 3: return createDocumentRoot();
			case 4: return createFieldGroupType();
			case 5: return createFieldMapType();
			case 6: return createMethodParamsType();
			case 7: return createQueryMethodType();
			case 8: return createWeblogicQueryType();
			case 9: return createWeblogicRdbmsBeanType();
			case 10: return createWeblogicRdbmsJarType();
			case 11: return createWeblogicRdbmsRelationType();
			case 12: return createWeblogicRelationshipRoleType();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each creation method returns a new object with no container on every call; nothing is cached
	 * or shared between calls.
	 */
	public AutomaticKeyGenerationType createAutomaticKeyGenerationType()
	{
		AutomaticKeyGenerationTypeImpl automaticKeyGenerationType = new AutomaticKeyGenerationTypeImpl();
		return automaticKeyGenerationType;
	}

	public ColumnMapType createColumnMapType()
	{
		ColumnMapTypeImpl columnMapType = new ColumnMapTypeImpl();
		return columnMapType;
	}

	public DbCascadeDeleteType createDbCascadeDeleteType()
	{
		DbCascadeDeleteTypeImpl dbCascadeDeleteType = new DbCascadeDeleteTypeImpl();
		return dbCascadeDeleteType;
	}

	public DocumentRoot createDocumentRoot()
	{
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public FieldGroupType createFieldGroupType()
	{
		FieldGroupTypeImpl fieldGroupType = new FieldGroupTypeImpl();
		return fieldGroupType;
	}

	public FieldMapType createFieldMapType()
	{
		FieldMapTypeImpl fieldMapType = new FieldMapTypeImpl();
		return fieldMapType;
	}

	public MethodParamsType createMethodParamsType()
	{
		MethodParamsTypeImpl methodParamsType = new MethodParamsTypeImpl();
		return methodParamsType;
	}

	/**
	 * The new object starts with a null name and no parameters until its setters are called.
	 */
	public QueryMethodType createQueryMethodType()
	{
		QueryMethodTypeImpl queryMethodType = new QueryMethodTypeImpl();
		return queryMethodType;
	}

	/**
	 * All seven features start null, including the contained query method.
	 */
	public WeblogicQueryType createWeblogicQueryType()
	{
		WeblogicQueryTypeImpl weblogicQueryType = new WeblogicQueryTypeImpl();
		return weblogicQueryType;
	}

	public WeblogicRdbmsBeanType createWeblogicRdbmsBeanType()
	{
		WeblogicRdbmsBeanTypeImpl weblogicRdbmsBeanType = new WeblogicRdbmsBeanTypeImpl();
		return weblogicRdbmsBeanType;
	}

	public WeblogicRdbmsJarType createWeblogicRdbmsJarType()
	{
		WeblogicRdbmsJarTypeImpl weblogicRdbmsJarType = new WeblogicRdbmsJarTypeImpl();
		return weblogicRdbmsJarType;
	}

	public WeblogicRdbmsRelationType createWeblogicRdbmsRelationType()
	{
		WeblogicRdbmsRelationTypeImpl weblogicRdbmsRelationType = new WeblogicRdbmsRelationTypeImpl();
		return weblogicRdbmsRelationType;
	}

	public WeblogicRelationshipRoleType createWeblogicRelationshipRoleType()
	{
		WeblogicRelationshipRoleTypeImpl weblogicRelationshipRoleType = new WeblogicRelationshipRoleTypeImpl();
		return weblogicRelationshipRoleType;
	}

	/**
	 * Returns the package this factory instance is bound to through getEPackage, cast to the typed
	 * interface. The cast fails if the factory is bound to a package of another type.
	 */
	public WeblogicRdbms20Persistence600Package getWeblogicRdbms20Persistence600Package()
	{
		return (WeblogicRdbms20Persistence600Package)getEPackage();
	}

	/**
	 * Static route to the package singleton that works without a factory instance, unlike the
	 * instance method above.
	 */
	public static WeblogicRdbms20Persistence600Package getPackage()
	{
		return WeblogicRdbms20Persistence600Package.eINSTANCE;
	}

} //WeblogicRdbms20Persistence600FactoryImpl
