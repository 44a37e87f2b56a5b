/*
 * Declares one create method for each of the twenty model classes, matching class IDs 0 to 19 in
 * ServicePackage, plus a link back to that package. Callers share eINSTANCE, which is obtained
 * once from ServiceFactoryImpl.init when this interface is first initialized.
 */
package com.ibm.etools.mft.service.model;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the message flow service model: a create method for each class.
 *
 * @see ServicePackage
 */
public interface ServiceFactory extends EFactory {

	ServiceFactory eINSTANCE = com.ibm.etools.mft.service.model.impl.ServiceFactoryImpl.init();

	Bindings createBindings();

	Connector createConnector();

	Connectors createConnectors();

	DataType createDataType();

	DataTypes createDataTypes();

	DocumentRoot createDocumentRoot();

	Errors createErrors();

	Flow createFlow();

	Flows createFlows();

	Metadata createMetadata();

	Operation createOperation();

	Operations createOperations();

	Policies createPolicies();

	Policy createPolicy();

	ReferencedService createReferencedService();

	ResourceFile createResourceFile();

	ResourceFiles createResourceFiles();

	Service createService();

	Services createServices();

	Transport createTransport();

	ServicePackage getServicePackage();
}
