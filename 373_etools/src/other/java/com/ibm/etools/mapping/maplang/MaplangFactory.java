/*
 * Factory contract with one create method per maplang model type, plus a link back to the package
 * metadata.
 */
package com.ibm.etools.mapping.maplang;

import com.ibm.etools.mapping.maplang.impl.MaplangFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * 
 */
public interface MaplangFactory extends EFactory {
	/**
	 * Interface fields are implicitly static, so this single instance is built once, when the
	 * interface is first initialized, and shared by every caller.
	 */
	final MaplangFactory eINSTANCE = new MaplangFactoryImpl();

	MapOperation createMapOperation();

	DefaultStatement createDefaultStatement();

	ForEachStatement createForEachStatement();

	QualifyStatement createQualifyStatement();

	ConditionStatement createConditionStatement();

	SelectStatement createSelectStatement();

	SchemaOverride createSchemaOverride();

	DatabaseOverride createDatabaseOverride();

	TargetNamespace createTargetNamespace();

	NamespacePrefix createNamespacePrefix();

	MapFromStatement createMapFromStatement();

	MappableReferenceExpression createMappableReferenceExpression();

	MaplangPackage getMaplangPackage();
}
