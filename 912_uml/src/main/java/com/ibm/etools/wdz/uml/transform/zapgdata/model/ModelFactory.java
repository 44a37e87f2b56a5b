package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the z/OS application generator's transform data model: creates each class of the
 * model.
 */
public interface ModelFactory extends EFactory {
	/** The singleton instance of the factory. */
	ModelFactory eINSTANCE = com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.ModelFactoryImpl.init();

	TableParms createTableParms();

	SqlQueryParms createSqlQueryParms();

	ColumnParms createColumnParms();

	SqlType createSqlType();

	ModelParms createModelParms();

	BidiAttributes createBidiAttributes();

	LocalDeploymentOptions createLocalDeploymentOptions();

	CicsDeploymentOptions createCicsDeploymentOptions();

	MvsDeploymentOptions createMvsDeploymentOptions();

	UssDeploymentOptions createUssDeploymentOptions();

	ProjectDeployment createProjectDeployment();

	/** The package supported by this factory. */
	ModelPackage getModelPackage();
}
