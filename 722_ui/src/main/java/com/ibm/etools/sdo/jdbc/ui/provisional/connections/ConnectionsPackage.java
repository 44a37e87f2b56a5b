package com.ibm.etools.sdo.jdbc.ui.provisional.connections;

import com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.ConnectionsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * 
 * @generated
 */
public interface ConnectionsPackage extends EPackage {

    /**
     * @generated
     */
    String eNAME = "connections";

    /**
     * @generated
     */
    String eNS_URI = "http://www.ibm.com/websphere/wdo/connections";

    /**
     * @generated
     */
    String eNS_PREFIX = "connections";

    /**
     * @generated
     */
    ConnectionsPackage eINSTANCE = ConnectionsPackageImpl.init();

    /**
     * @generated
     */
    int CONNECTION = 0;

    /**
     * @generated
     */
    int CONNECTION__DEVELOPMENT = 0;

    /**
     * @generated
     */
    int CONNECTION__RUNTIME = 1;

    /**
     * @generated
     */
    int CONNECTION__DIRTY = 2;

    /**
     * @generated
     */
    int CONNECTION__ID = 3;

    /**
     * @generated
     */
    int CONNECTION_FEATURE_COUNT = 4;

    /**
     * @generated
     */
    int CONNECTIONS = 1;

    /**
     * @generated
     */
    int CONNECTIONS__GROUP = 0;

    /**
     * @generated
     */
    int CONNECTIONS__CONNECTION = 1;

    /**
     * @generated
     */
    int CONNECTIONS_FEATURE_COUNT = 2;

    /**
     * @generated
     */
    int RUNTIME_CONNECTION = 8;

    /**
     * @generated
     */
    int RUNTIME_CONNECTION__AUTO_DEPLOY = 0;

    /**
     * @generated
     */
    int RUNTIME_CONNECTION__CLASS_LOCATION = 1;

    /**
     * @generated
     */
    int RUNTIME_CONNECTION__ID = 2;

    /**
     * @generated
     */
    int RUNTIME_CONNECTION_FEATURE_COUNT = 3;

    /**
     * @generated
     */
    int DATASOURCE_CONNECTION = 2;

    /**
     * @generated
     */
    int DATASOURCE_CONNECTION__AUTO_DEPLOY = RUNTIME_CONNECTION__AUTO_DEPLOY;

    /**
     * @generated
     */
    int DATASOURCE_CONNECTION__CLASS_LOCATION = RUNTIME_CONNECTION__CLASS_LOCATION;

    /**
     * @generated
     */
    int DATASOURCE_CONNECTION__ID = RUNTIME_CONNECTION__ID;

    /**
     * @generated
     */
    int DATASOURCE_CONNECTION__CLASSNAME = RUNTIME_CONNECTION_FEATURE_COUNT + 0;

    /**
     * @generated
     */
    int DATASOURCE_CONNECTION__DATABASE_LOCATION = RUNTIME_CONNECTION_FEATURE_COUNT + 1;

    /**
     * @generated
     */
    int DATASOURCE_CONNECTION__DATABASE_NAME = RUNTIME_CONNECTION_FEATURE_COUNT + 2;

    /**
     * @generated
     */
    int DATASOURCE_CONNECTION__JNDI_NAME = RUNTIME_CONNECTION_FEATURE_COUNT + 3;

    /**
     * @generated
     */
    int DATASOURCE_CONNECTION__PASSWORD = RUNTIME_CONNECTION_FEATURE_COUNT + 4;

    /**
     * @generated
     */
    int DATASOURCE_CONNECTION__PORT_NUMBER = RUNTIME_CONNECTION_FEATURE_COUNT + 5;

    /**
     * @generated
     */
    int DATASOURCE_CONNECTION__RESOURCE_REFERENCE_NAME = RUNTIME_CONNECTION_FEATURE_COUNT + 6;

    /**
     * @generated
     */
    int DATASOURCE_CONNECTION__SERVER_NAME = RUNTIME_CONNECTION_FEATURE_COUNT + 7;

    /**
     * @generated
     */
    int DATASOURCE_CONNECTION__SQL_VENDOR_TYPE = RUNTIME_CONNECTION_FEATURE_COUNT + 8;

    /**
     * @generated
     */
    int DATASOURCE_CONNECTION__USERID = RUNTIME_CONNECTION_FEATURE_COUNT + 9;

    /**
     * @generated
     */
    int DATASOURCE_CONNECTION_FEATURE_COUNT = RUNTIME_CONNECTION_FEATURE_COUNT + 10;

    /**
     * @generated
     */
    int DEVELOPMENT_CONNECTION = 3;

    /**
     * @generated
     */
    int DEVELOPMENT_CONNECTION__ID = 0;

    /**
     * @generated
     */
    int DEVELOPMENT_CONNECTION_FEATURE_COUNT = 1;

    /**
     * @generated
     */
    int DOCUMENT_ROOT = 4;

    /**
     * @generated
     */
    int DOCUMENT_ROOT__MIXED = 0;

    /**
     * @generated
     */
    int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

    /**
     * @generated
     */
    int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

    /**
     * @generated
     */
    int DOCUMENT_ROOT__CONNECTIONS = 3;

    /**
     * @generated
     */
    int DOCUMENT_ROOT_FEATURE_COUNT = 4;

    /**
     * @generated
     */
    int DRIVER_MANAGER_CONNECTION = 5;

    /**
     * @generated
     */
    int DRIVER_MANAGER_CONNECTION__AUTO_DEPLOY = RUNTIME_CONNECTION__AUTO_DEPLOY;

    /**
     * @generated
     */
    int DRIVER_MANAGER_CONNECTION__CLASS_LOCATION = RUNTIME_CONNECTION__CLASS_LOCATION;

    /**
     * @generated
     */
    int DRIVER_MANAGER_CONNECTION__ID = RUNTIME_CONNECTION__ID;

    /**
     * @generated
     */
    int DRIVER_MANAGER_CONNECTION__CLASS_NAME = RUNTIME_CONNECTION_FEATURE_COUNT + 0;

    /**
     * @generated
     */
    int DRIVER_MANAGER_CONNECTION__PASSWORD = RUNTIME_CONNECTION_FEATURE_COUNT + 1;

    /**
     * @generated
     */
    int DRIVER_MANAGER_CONNECTION__URL = RUNTIME_CONNECTION_FEATURE_COUNT + 2;

    /**
     * @generated
     */
    int DRIVER_MANAGER_CONNECTION__USERID = RUNTIME_CONNECTION_FEATURE_COUNT + 3;

    /**
     * @generated
     */
    int DRIVER_MANAGER_CONNECTION_FEATURE_COUNT = RUNTIME_CONNECTION_FEATURE_COUNT + 4;

    /**
     * @generated
     */
    int RSC_IMPORTED_DATABASE = 6;

    /**
     * @generated
     */
    int RSC_IMPORTED_DATABASE__ID = 0;

    /**
     * @generated
     */
    int RSC_IMPORTED_DATABASE__XMI_LOCATION = 1;

    /**
     * @generated
     */
    int RSC_IMPORTED_DATABASE_FEATURE_COUNT = 2;

    /**
     * @generated
     */
    int RSC_LIVE_CONNECTION = 7;

    /**
     * @generated
     */
    int RSC_LIVE_CONNECTION__ID = 0;

    /**
     * @generated
     */
    int RSC_LIVE_CONNECTION__NAME = 1;

    /**
     * @generated
     */
    int RSC_LIVE_CONNECTION_FEATURE_COUNT = 2;

    /**
     * @generated
     */
    EClass getConnection();

    /**
     * @generated
     */
    EReference getConnection_Development();

    /**
     * @generated
     */
    EReference getConnection_Runtime();

    /**
     * @generated
     */
    EAttribute getConnection_Dirty();

    /**
     * @generated
     */
    EAttribute getConnection_Id();

    /**
     * @generated
     */
    EClass getConnections();

    /**
     * @generated
     */
    EAttribute getConnections_Group();

    /**
     * @generated
     */
    EReference getConnections_Connection();

    /**
     * @generated
     */
    EClass getDatasourceConnection();

    /**
     * @generated
     */
    EAttribute getDatasourceConnection_Classname();

    /**
     * @generated
     */
    EAttribute getDatasourceConnection_DatabaseLocation();

    /**
     * @generated
     */
    EAttribute getDatasourceConnection_DatabaseName();

    /**
     * @generated
     */
    EAttribute getDatasourceConnection_JndiName();

    /**
     * @generated
     */
    EAttribute getDatasourceConnection_Password();

    /**
     * @generated
     */
    EAttribute getDatasourceConnection_PortNumber();

    /**
     * @generated
     */
    EAttribute getDatasourceConnection_ResourceReferenceName();

    /**
     * @generated
     */
    EAttribute getDatasourceConnection_ServerName();

    /**
     * @generated
     */
    EAttribute getDatasourceConnection_SqlVendorType();

    /**
     * @generated
     */
    EAttribute getDatasourceConnection_Userid();

    /**
     * @generated
     */
    EClass getDevelopmentConnection();

    /**
     * @generated
     */
    EAttribute getDevelopmentConnection_Id();

    /**
     * @generated
     */
    EClass getDocumentRoot();

    /**
     * @generated
     */
    EAttribute getDocumentRoot_Mixed();

    /**
     * @generated
     */
    EReference getDocumentRoot_XMLNSPrefixMap();

    /**
     * @generated
     */
    EReference getDocumentRoot_XSISchemaLocation();

    /**
     * @generated
     */
    EReference getDocumentRoot_Connections();

    /**
     * @generated
     */
    EClass getDriverManagerConnection();

    /**
     * @generated
     */
    EAttribute getDriverManagerConnection_ClassName();

    /**
     * @generated
     */
    EAttribute getDriverManagerConnection_Password();

    /**
     * @generated
     */
    EAttribute getDriverManagerConnection_Url();

    /**
     * @generated
     */
    EAttribute getDriverManagerConnection_Userid();

    /**
     * @generated
     */
    EClass getRscImportedDatabase();

    /**
     * @generated
     */
    EAttribute getRscImportedDatabase_XmiLocation();

    /**
     * @generated
     */
    EClass getRscLiveConnection();

    /**
     * @generated
     */
    EAttribute getRscLiveConnection_Name();

    /**
     * @generated
     */
    EClass getRuntimeConnection();

    /**
     * @generated
     */
    EAttribute getRuntimeConnection_AutoDeploy();

    /**
     * @generated
     */
    EAttribute getRuntimeConnection_ClassLocation();

    /**
     * @generated
     */
    EAttribute getRuntimeConnection_Id();

    /**
     * @generated
     */
    ConnectionsFactory getConnectionsFactory();

    /**
     * 
     * @generated
     */
    interface Literals {

        /**
         * @generated
         */
        EClass CONNECTION = ConnectionsPackage.eINSTANCE.getConnection();

        /**
         * @generated
         */
        EReference CONNECTION__DEVELOPMENT = ConnectionsPackage.eINSTANCE.getConnection_Development();

        /**
         * @generated
         */
        EReference CONNECTION__RUNTIME = ConnectionsPackage.eINSTANCE.getConnection_Runtime();

        /**
         * @generated
         */
        EAttribute CONNECTION__DIRTY = ConnectionsPackage.eINSTANCE.getConnection_Dirty();

        /**
         * @generated
         */
        EAttribute CONNECTION__ID = ConnectionsPackage.eINSTANCE.getConnection_Id();

        /**
         * @generated
         */
        EClass CONNECTIONS = ConnectionsPackage.eINSTANCE.getConnections();

        /**
         * @generated
         */
        EAttribute CONNECTIONS__GROUP = ConnectionsPackage.eINSTANCE.getConnections_Group();

        /**
         * @generated
         */
        EReference CONNECTIONS__CONNECTION = ConnectionsPackage.eINSTANCE.getConnections_Connection();

        /**
         * @generated
         */
        EClass DATASOURCE_CONNECTION = ConnectionsPackage.eINSTANCE.getDatasourceConnection();

        /**
         * @generated
         */
        EAttribute DATASOURCE_CONNECTION__CLASSNAME = ConnectionsPackage.eINSTANCE.getDatasourceConnection_Classname();

        /**
         * @generated
         */
        EAttribute DATASOURCE_CONNECTION__DATABASE_LOCATION = ConnectionsPackage.eINSTANCE.getDatasourceConnection_DatabaseLocation();

        /**
         * @generated
         */
        EAttribute DATASOURCE_CONNECTION__DATABASE_NAME = ConnectionsPackage.eINSTANCE.getDatasourceConnection_DatabaseName();

        /**
         * @generated
         */
        EAttribute DATASOURCE_CONNECTION__JNDI_NAME = ConnectionsPackage.eINSTANCE.getDatasourceConnection_JndiName();

        /**
         * @generated
         */
        EAttribute DATASOURCE_CONNECTION__PASSWORD = ConnectionsPackage.eINSTANCE.getDatasourceConnection_Password();

        /**
         * @generated
         */
        EAttribute DATASOURCE_CONNECTION__PORT_NUMBER = ConnectionsPackage.eINSTANCE.getDatasourceConnection_PortNumber();

        /**
         * @generated
         */
        EAttribute DATASOURCE_CONNECTION__RESOURCE_REFERENCE_NAME = ConnectionsPackage.eINSTANCE.getDatasourceConnection_ResourceReferenceName();

        /**
         * @generated
         */
        EAttribute DATASOURCE_CONNECTION__SERVER_NAME = ConnectionsPackage.eINSTANCE.getDatasourceConnection_ServerName();

        /**
         * @generated
         */
        EAttribute DATASOURCE_CONNECTION__SQL_VENDOR_TYPE = ConnectionsPackage.eINSTANCE.getDatasourceConnection_SqlVendorType();

        /**
         * @generated
         */
        EAttribute DATASOURCE_CONNECTION__USERID = ConnectionsPackage.eINSTANCE.getDatasourceConnection_Userid();

        /**
         * @generated
         */
        EClass DEVELOPMENT_CONNECTION = ConnectionsPackage.eINSTANCE.getDevelopmentConnection();

        /**
         * @generated
         */
        EAttribute DEVELOPMENT_CONNECTION__ID = ConnectionsPackage.eINSTANCE.getDevelopmentConnection_Id();

        /**
         * @generated
         */
        EClass DOCUMENT_ROOT = ConnectionsPackage.eINSTANCE.getDocumentRoot();

        /**
         * @generated
         */
        EAttribute DOCUMENT_ROOT__MIXED = ConnectionsPackage.eINSTANCE.getDocumentRoot_Mixed();

        /**
         * @generated
         */
        EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = ConnectionsPackage.eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

        /**
         * @generated
         */
        EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = ConnectionsPackage.eINSTANCE.getDocumentRoot_XSISchemaLocation();

        /**
         * @generated
         */
        EReference DOCUMENT_ROOT__CONNECTIONS = ConnectionsPackage.eINSTANCE.getDocumentRoot_Connections();

        /**
         * @generated
         */
        EClass DRIVER_MANAGER_CONNECTION = ConnectionsPackage.eINSTANCE.getDriverManagerConnection();

        /**
         * @generated
         */
        EAttribute DRIVER_MANAGER_CONNECTION__CLASS_NAME = ConnectionsPackage.eINSTANCE.getDriverManagerConnection_ClassName();

        /**
         * @generated
         */
        EAttribute DRIVER_MANAGER_CONNECTION__PASSWORD = ConnectionsPackage.eINSTANCE.getDriverManagerConnection_Password();

        /**
         * @generated
         */
        EAttribute DRIVER_MANAGER_CONNECTION__URL = ConnectionsPackage.eINSTANCE.getDriverManagerConnection_Url();

        /**
         * @generated
         */
        EAttribute DRIVER_MANAGER_CONNECTION__USERID = ConnectionsPackage.eINSTANCE.getDriverManagerConnection_Userid();

        /**
         * @generated
         */
        EClass RSC_IMPORTED_DATABASE = ConnectionsPackage.eINSTANCE.getRscImportedDatabase();

        /**
         * @generated
         */
        EAttribute RSC_IMPORTED_DATABASE__XMI_LOCATION = ConnectionsPackage.eINSTANCE.getRscImportedDatabase_XmiLocation();

        /**
         * @generated
         */
        EClass RSC_LIVE_CONNECTION = ConnectionsPackage.eINSTANCE.getRscLiveConnection();

        /**
         * @generated
         */
        EAttribute RSC_LIVE_CONNECTION__NAME = ConnectionsPackage.eINSTANCE.getRscLiveConnection_Name();

        /**
         * @generated
         */
        EClass RUNTIME_CONNECTION = ConnectionsPackage.eINSTANCE.getRuntimeConnection();

        /**
         * @generated
         */
        EAttribute RUNTIME_CONNECTION__AUTO_DEPLOY = ConnectionsPackage.eINSTANCE.getRuntimeConnection_AutoDeploy();

        /**
         * @generated
         */
        EAttribute RUNTIME_CONNECTION__CLASS_LOCATION = ConnectionsPackage.eINSTANCE.getRuntimeConnection_ClassLocation();

        /**
         * @generated
         */
        EAttribute RUNTIME_CONNECTION__ID = ConnectionsPackage.eINSTANCE.getRuntimeConnection_Id();
    }
} //ConnectionsPackage
