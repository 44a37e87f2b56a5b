/*
 * Declares the EMF factory for this package, with one create method per model interface plus
 * access to package metadata.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.WeblogicRdbms20Persistence600FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface WeblogicRdbms20Persistence600Factory extends EFactory {

	/**
	 * Interface fields are implicitly static and final, so this single instance is built when the
	 * interface is first initialized and every caller shares it.
	 */
	public static final WeblogicRdbms20Persistence600Factory eINSTANCE = new WeblogicRdbms20Persistence600FactoryImpl();

	/**
	 * Each create method returns the interface in its signature, so callers depend only on these
	 * interfaces.
	 */
	AutomaticKeyGenerationType createAutomaticKeyGenerationType();
	ColumnMapType createColumnMapType();
	DbCascadeDeleteType createDbCascadeDeleteType();
	DocumentRoot createDocumentRoot();
	FieldGroupType createFieldGroupType();
	FieldMapType createFieldMapType();
	MethodParamsType createMethodParamsType();
	QueryMethodType createQueryMethodType();
	WeblogicQueryType createWeblogicQueryType();
	WeblogicRdbmsBeanType createWeblogicRdbmsBeanType();
	WeblogicRdbmsJarType createWeblogicRdbmsJarType();
	WeblogicRdbmsRelationType createWeblogicRdbmsRelationType();
	WeblogicRelationshipRoleType createWeblogicRelationshipRoleType();

	/**
	 * Returns the package supported by this factory.
	 */
	WeblogicRdbms20Persistence600Package getWeblogicRdbms20Persistence600Package();
}
