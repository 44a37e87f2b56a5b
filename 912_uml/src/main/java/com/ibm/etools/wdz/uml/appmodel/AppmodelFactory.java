/*
 * Factory for the appmodel package, with one create method for each of seven model classes. Its
 * shared eINSTANCE comes from AppmodelFactoryImpl.init(), and it also gives access to the package.
 */
package com.ibm.etools.wdz.uml.appmodel;

import com.ibm.etools.wdz.uml.appmodel.impl.AppmodelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface AppmodelFactory extends EFactory {
	AppmodelFactory eINSTANCE = AppmodelFactoryImpl.init();

	SourceElement createSourceElement();

	AppModel createAppModel();

	SqlTable createSqlTable();

	SqlColumn createSqlColumn();

	SqlQuery createSqlQuery();

	WebServiceDefinition createWebServiceDefinition();

	ZapgModel createZapgModel();

	AppmodelPackage getAppmodelPackage();

}
