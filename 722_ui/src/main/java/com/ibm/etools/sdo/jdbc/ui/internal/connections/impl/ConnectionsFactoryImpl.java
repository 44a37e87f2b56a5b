package com.ibm.etools.sdo.jdbc.ui.internal.connections.impl;

import com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connections;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.ConnectionsFactory;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.ConnectionsPackage;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DatasourceConnection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DocumentRoot;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DriverManagerConnection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.RscImportedDatabase;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.RscLiveConnection;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class ConnectionsFactoryImpl extends EFactoryImpl implements ConnectionsFactory {
    /**
     * Creates the default factory implementation.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public static ConnectionsFactory init() {
        try {
            ConnectionsFactory theConnectionsFactory = (ConnectionsFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.ibm.com/websphere/wdo/connections"); 
            if (theConnectionsFactory != null) {
                return theConnectionsFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new ConnectionsFactoryImpl();
    }

    /**
     * Creates an instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public ConnectionsFactoryImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
            case ConnectionsPackage.CONNECTION: return createConnection();
            case ConnectionsPackage.CONNECTIONS: return createConnections();
            case ConnectionsPackage.DATASOURCE_CONNECTION: return createDatasourceConnection();
            case ConnectionsPackage.DOCUMENT_ROOT: return createDocumentRoot();
            case ConnectionsPackage.DRIVER_MANAGER_CONNECTION: return createDriverManagerConnection();
            case ConnectionsPackage.RSC_IMPORTED_DATABASE: return createRscImportedDatabase();
            case ConnectionsPackage.RSC_LIVE_CONNECTION: return createRscLiveConnection();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Connection createConnection() {
        ConnectionImpl connection = new ConnectionImpl();
        return connection;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Connections createConnections() {
        ConnectionsImpl connections = new ConnectionsImpl();
        return connections;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public DatasourceConnection createDatasourceConnection() {
        DatasourceConnectionImpl datasourceConnection = new DatasourceConnectionImpl();
        return datasourceConnection;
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
    public DriverManagerConnection createDriverManagerConnection() {
        DriverManagerConnectionImpl driverManagerConnection = new DriverManagerConnectionImpl();
        return driverManagerConnection;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public RscImportedDatabase createRscImportedDatabase() {
        RscImportedDatabaseImpl rscImportedDatabase = new RscImportedDatabaseImpl();
        return rscImportedDatabase;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public RscLiveConnection createRscLiveConnection() {
        RscLiveConnectionImpl rscLiveConnection = new RscLiveConnectionImpl();
        return rscLiveConnection;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public ConnectionsPackage getConnectionsPackage() {
        return (ConnectionsPackage)getEPackage();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public static ConnectionsPackage getPackage() {
        return ConnectionsPackage.eINSTANCE;
    }

} //ConnectionsFactoryImpl
