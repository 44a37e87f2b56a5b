package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl;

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
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Factory;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsRelationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRelationshipRoleType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class WeblogicRdbms20Persistence810FactoryImpl extends EFactoryImpl implements WeblogicRdbms20Persistence810Factory {
	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicRdbms20Persistence810FactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return (EObject)createAutomaticKeyGenerationType();
			case 1: return (EObject)createCachingElementType();
			case 2: return (EObject)createColumnMapType();
			case 3: return (EObject)createDbCascadeDeleteType();
			case 4: return (EObject)createDocumentRoot();
			case 5: return (EObject)createFieldGroupType();
			case 6: return (EObject)createFieldMapType();
			case 7: return (EObject)createMethodParamsType();
			case 8: return (EObject)createQueryMethodType();
			case 9: return (EObject)createRelationshipCachingType();
			case 10: return (EObject)createRelationshipRoleMapType();
			case 11: return (EObject)createTableMapType();
			case 12: return (EObject)createWeblogicQueryType();
			case 13: return (EObject)createWeblogicRdbmsBeanType();
			case 14: return (EObject)createWeblogicRdbmsJarType();
			case 15: return (EObject)createWeblogicRdbmsRelationType();
			case 16: return (EObject)createWeblogicRelationshipRoleType();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public AutomaticKeyGenerationType createAutomaticKeyGenerationType() {
		AutomaticKeyGenerationTypeImpl automaticKeyGenerationType = new AutomaticKeyGenerationTypeImpl();
		return automaticKeyGenerationType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CachingElementType createCachingElementType() {
		CachingElementTypeImpl cachingElementType = new CachingElementTypeImpl();
		return cachingElementType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ColumnMapType createColumnMapType() {
		ColumnMapTypeImpl columnMapType = new ColumnMapTypeImpl();
		return columnMapType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DbCascadeDeleteType createDbCascadeDeleteType() {
		DbCascadeDeleteTypeImpl dbCascadeDeleteType = new DbCascadeDeleteTypeImpl();
		return dbCascadeDeleteType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FieldGroupType createFieldGroupType() {
		FieldGroupTypeImpl fieldGroupType = new FieldGroupTypeImpl();
		return fieldGroupType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FieldMapType createFieldMapType() {
		FieldMapTypeImpl fieldMapType = new FieldMapTypeImpl();
		return fieldMapType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MethodParamsType createMethodParamsType() {
		MethodParamsTypeImpl methodParamsType = new MethodParamsTypeImpl();
		return methodParamsType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public QueryMethodType createQueryMethodType() {
		QueryMethodTypeImpl queryMethodType = new QueryMethodTypeImpl();
		return queryMethodType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RelationshipCachingType createRelationshipCachingType() {
		RelationshipCachingTypeImpl relationshipCachingType = new RelationshipCachingTypeImpl();
		return relationshipCachingType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RelationshipRoleMapType createRelationshipRoleMapType() {
		RelationshipRoleMapTypeImpl relationshipRoleMapType = new RelationshipRoleMapTypeImpl();
		return relationshipRoleMapType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public TableMapType createTableMapType() {
		TableMapTypeImpl tableMapType = new TableMapTypeImpl();
		return tableMapType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicQueryType createWeblogicQueryType() {
		WeblogicQueryTypeImpl weblogicQueryType = new WeblogicQueryTypeImpl();
		return weblogicQueryType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicRdbmsBeanType createWeblogicRdbmsBeanType() {
		WeblogicRdbmsBeanTypeImpl weblogicRdbmsBeanType = new WeblogicRdbmsBeanTypeImpl();
		return weblogicRdbmsBeanType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicRdbmsJarType createWeblogicRdbmsJarType() {
		WeblogicRdbmsJarTypeImpl weblogicRdbmsJarType = new WeblogicRdbmsJarTypeImpl();
		return weblogicRdbmsJarType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicRdbmsRelationType createWeblogicRdbmsRelationType() {
		WeblogicRdbmsRelationTypeImpl weblogicRdbmsRelationType = new WeblogicRdbmsRelationTypeImpl();
		return weblogicRdbmsRelationType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicRelationshipRoleType createWeblogicRelationshipRoleType() {
		WeblogicRelationshipRoleTypeImpl weblogicRelationshipRoleType = new WeblogicRelationshipRoleTypeImpl();
		return weblogicRelationshipRoleType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicRdbms20Persistence810Package getWeblogicRdbms20Persistence810Package() {
		return (WeblogicRdbms20Persistence810Package)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static WeblogicRdbms20Persistence810Package getPackage() {
		return WeblogicRdbms20Persistence810Package.eINSTANCE;
	}

} //WeblogicRdbms20Persistence810FactoryImpl
