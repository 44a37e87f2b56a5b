/*
 * EMF factory interface of the connections model, with one create method for each of its seven
 * classes and a getter for the model's package. eINSTANCE is obtained once, from
 * ConnectionsFactoryImpl.init(), when the interface is initialized.
 */
package com.ibm.etools.sdo.jdbc.ui.provisional.connections;

import com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.ConnectionsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory for the connections model: one create method per concrete class.
 */
public interface ConnectionsFactory extends EFactory {
    ConnectionsFactory eINSTANCE = ConnectionsFactoryImpl.init();

    Connection createConnection();
    Connections createConnections();
    DatasourceConnection createDatasourceConnection();
    DocumentRoot createDocumentRoot();
    DriverManagerConnection createDriverManagerConnection();
    RscImportedDatabase createRscImportedDatabase();
    RscLiveConnection createRscLiveConnection();

    ConnectionsPackage getConnectionsPackage();
}
