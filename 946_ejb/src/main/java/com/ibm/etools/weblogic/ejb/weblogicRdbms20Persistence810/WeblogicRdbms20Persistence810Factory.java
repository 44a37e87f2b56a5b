/*
 * Declares the EMF factory for this model, with one create method per model type plus access to
 * the package describing them. Callers build model objects through these methods, so their code
 * depends only on the interfaces and never on implementation classes.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.WeblogicRdbms20Persistence810FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface WeblogicRdbms20Persistence810Factory extends EFactory {

	/**
	 * Interface fields are implicitly static and final, so this one implementation instance is
	 * built when the interface is initialised and shared by every caller.
	 */
	WeblogicRdbms20Persistence810Factory eINSTANCE = new WeblogicRdbms20Persistence810FactoryImpl();

	AutomaticKeyGenerationType createAutomaticKeyGenerationType();

	CachingElementType createCachingElementType();

	ColumnMapType createColumnMapType();

	DbCascadeDeleteType createDbCascadeDeleteType();

	DocumentRoot createDocumentRoot();

	FieldGroupType createFieldGroupType();

	FieldMapType createFieldMapType();

	MethodParamsType createMethodParamsType();

	QueryMethodType createQueryMethodType();

	RelationshipCachingType createRelationshipCachingType();

	RelationshipRoleMapType createRelationshipRoleMapType();

	TableMapType createTableMapType();

	WeblogicQueryType createWeblogicQueryType();

	WeblogicRdbmsBeanType createWeblogicRdbmsBeanType();

	WeblogicRdbmsJarType createWeblogicRdbmsJarType();

	WeblogicRdbmsRelationType createWeblogicRdbmsRelationType();

	WeblogicRelationshipRoleType createWeblogicRelationshipRoleType();

	/**
	 * Returns the package object that holds the metadata for the types this factory creates.
	 */
	WeblogicRdbms20Persistence810Package getWeblogicRdbms20Persistence810Package();

}
