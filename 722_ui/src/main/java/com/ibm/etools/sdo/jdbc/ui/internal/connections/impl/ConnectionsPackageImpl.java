package com.ibm.etools.sdo.jdbc.ui.internal.connections.impl;

import com.ibm.etools.sdo.jdbc.ui.provisional.connections.ConnectionsFactory;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.ConnectionsPackage;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DatasourceConnection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DevelopmentConnection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DriverManagerConnection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.RscImportedDatabase;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.RscLiveConnection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.RuntimeConnection;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/** 
 * The <b>Package</b> for the connections model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
</ul>  *
 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.ConnectionsFactory
 * @generated
 */
public class ConnectionsPackageImpl extends EPackageImpl implements ConnectionsPackage {
	
	/**
	 * The meta object for class 'Connection'.
	 * @generated
	 */
	private EClass connectionEClass = null;

	/**
	 * The meta object for class 'Connections'.
	 * @generated
	 */
	private EClass connectionsEClass = null;

	/**
	 * The meta object for class 'DatasourceConnection'.
	 * @generated
	 */
	private EClass datasourceConnectionEClass = null;

	/**
	 * The meta object for class 'DevelopmentConnection'.
	 * @generated
	 */
	private EClass developmentConnectionEClass = null;

	/**
	 * The meta object for class 'DocumentRoot'.
	 * @generated
	 */
	private EClass documentRootEClass = null;

	/**
	 * The meta object for class 'DriverManagerConnection'.
	 * @generated
	 */
	private EClass driverManagerConnectionEClass = null;

	/**
	 * The meta object for class 'RscImportedDatabase'.
	 * @generated
	 */
	private EClass rscImportedDatabaseEClass = null;

	/**
	 * The meta object for class 'RscLiveConnection'.
	 * @generated
	 */
	private EClass rscLiveConnectionEClass = null;

	/**
	 * The meta object for class 'RuntimeConnection'.
	 * @generated
	 */
	private EClass runtimeConnectionEClass = null;

	/**
	 * @generated
	 */
	private ConnectionsPackageImpl() {
		super("http://www.ibm.com/websphere/wdo/connections", ConnectionsFactory.eINSTANCE);	
	}
	
	/** 
	 * Flag indicating if this Package has been though initialized yet.
	 * @generated
	 */
	private static boolean isInited = false;

	/** 
	 * This is the method used by other Packages to initialize this Package.
	 * This method is called once, when the resource for this package is created.
	 * @generated
	 */
	public static ConnectionsPackage init() {
		if (isInited) return (ConnectionsPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/websphere/wdo/connections");

		// Obtain or create and register the package
		ConnectionsPackageImpl theConnectionsPackage = (ConnectionsPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/websphere/wdo/connections") instanceof ConnectionsPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/websphere/wdo/connections") : new ConnectionsPackageImpl());

		isInited = true;

		// Load packages
		XMLTypePackage.eINSTANCE.eClass();
		// Create package meta-data objects
		theConnectionsPackage.createPackageContents();

		// Initialize created meta-data
		theConnectionsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theConnectionsPackage.freeze();

		return theConnectionsPackage;
	}

	/** 
	 * Returns the meta object for class 'Connection'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection
	 * @generated
	 */
	public EClass getConnection() {
		return connectionEClass;
	}
	
	/** 
	 * Returns the meta object for class 'Connections'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connections
	 * @generated
	 */
	public EClass getConnections() {
		return connectionsEClass;
	}
	
	/** 
	 * Returns the meta object for class 'DatasourceConnection'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DatasourceConnection
	 * @generated
	 */

	 public EClass getDatasourceConnection() {
		return datasourceConnectionEClass;
	}
	
	/** 
	 * Returns the meta object for class 'DevelopmentConnection'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DevelopmentConnection
	 * @generated
	 */
	public EClass getDevelopmentConnection() {
		return developmentConnectionEClass;
	}
	
	/** 
	 * Returns the meta object for class 'DocumentRoot'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DocumentRoot
	 * @generated
	 */
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}
	
	/** 
	 * Returns the meta object for class 'DriverManagerConnection'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DriverManagerConnection
	 * @generated
	 */
	public EClass getDriverManagerConnection() {
		return driverManagerConnectionEClass;
	}
	
	/** 
	 * Returns the meta object for class 'RscImportedDatabase'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.RscImportedDatabase
	 * @generated
	 */
	public EClass getRscImportedDatabase() {
		return rscImportedDatabaseEClass;
	}
	
	/** 
	 * Returns the meta object for class 'RscLiveConnection'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.RscLiveConnection
	 * @generated
	 */
	public EClass getRscLiveConnection() {
		return rscLiveConnectionEClass;
	}
	
	/** 
	 * Returns the meta object for class 'RuntimeConnection'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.RuntimeConnection
	 * @generated
	 */
	public EClass getRuntimeConnection() {
		return runtimeConnectionEClass;
	}
	
	/** 
	 * Returns the meta object for attribute 'autoDeploy'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.RuntimeConnection
	 * @generated
	 */
	public EAttribute getRuntimeConnection_AutoDeploy() {
		return (EAttribute)runtimeConnectionEClass.getEStructuralFeatures().get(0);
	}

	/** 
	 * Returns the meta object for attribute 'classLocation'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.RuntimeConnection
	 * @generated
	 */
	public EAttribute getRuntimeConnection_ClassLocation() {
		return (EAttribute)runtimeConnectionEClass.getEStructuralFeatures().get(1);
	}

	/** 
	 * Returns the meta object for attribute 'id'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.RuntimeConnection
	 * @generated
	 */
	public EAttribute getRuntimeConnection_Id() {
		return (EAttribute)runtimeConnectionEClass.getEStructuralFeatures().get(2);
	}
	
	
	/** 
	 * Returns the meta object for reference 'development'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection
	 * @generated
	 */
	public EReference getConnection_Development() {
		return (EReference)connectionEClass.getEStructuralFeatures().get(0);
	}
	
	/** 
	 * Returns the meta object for reference 'runtime'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection
	 * @generated
	 */
	public EReference getConnection_Runtime() {
		return (EReference)connectionEClass.getEStructuralFeatures().get(1);
	}

	/** 
	 * Returns the meta object for attribute 'dirty'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection
	 * @generated
	 */
	public EAttribute getConnection_Dirty() {
		return (EAttribute)connectionEClass.getEStructuralFeatures().get(2);
	}
	
	/** 
	 * Returns the meta object for attribute 'id'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection
	 * @generated
	 */
	public EAttribute getConnection_Id() {
		return (EAttribute)connectionEClass.getEStructuralFeatures().get(3);
	}
	
	/** 
	 * Returns the meta object for attribute 'group'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connections
	 * @generated
	 */
	public EAttribute getConnections_Group() {
		return (EAttribute)connectionsEClass.getEStructuralFeatures().get(0);
	}

	/** 
	 * Returns the meta object for reference 'connection'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connections
	 * @generated
	 */
	public EReference getConnections_Connection() {
		return (EReference)connectionsEClass.getEStructuralFeatures().get(1);
	}

	/** 
	 * Returns the meta object for attribute 'classname'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DatasourceConnection
	 * @generated
	 */
	public EAttribute getDatasourceConnection_Classname() {
		return (EAttribute)datasourceConnectionEClass.getEStructuralFeatures().get(0);
	}

	/** 
	 * Returns the meta object for attribute 'databaseLocation'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DatasourceConnection
	 * @generated
	 */
	public EAttribute getDatasourceConnection_DatabaseLocation() {
		return (EAttribute)datasourceConnectionEClass.getEStructuralFeatures().get(1);
	}
	
	/** 
	 * Returns the meta object for attribute 'databaseName'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DatasourceConnection
	 * @generated
	 */
	public EAttribute getDatasourceConnection_DatabaseName() {
		return (EAttribute)datasourceConnectionEClass.getEStructuralFeatures().get(2);
	}
	
	/** 
	 * Returns the meta object for attribute 'jndiName'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DatasourceConnection
	 * @generated
	 */
	public EAttribute getDatasourceConnection_JndiName() {
		return (EAttribute)datasourceConnectionEClass.getEStructuralFeatures().get(3);
	}
	
	/** 
	 * Returns the meta object for attribute 'password'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DatasourceConnection
	 * @generated
	 */
	public EAttribute getDatasourceConnection_Password() {
		return (EAttribute)datasourceConnectionEClass.getEStructuralFeatures().get(4);
	}
	
	/** 
	 * Returns the meta object for attribute 'portNumber'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DatasourceConnection
	 * @generated
	 */
	public EAttribute getDatasourceConnection_PortNumber() {
		return (EAttribute)datasourceConnectionEClass.getEStructuralFeatures().get(5);
	}
	
	/** 
	 * Returns the meta object for attribute 'resourceReferenceName'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DatasourceConnection
	 * @generated
	 */
	public EAttribute getDatasourceConnection_ResourceReferenceName() {
		return (EAttribute)datasourceConnectionEClass.getEStructuralFeatures().get(6);
	}
	
	/** 
	 * Returns the meta object for attribute 'serverName'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DatasourceConnection
	 * @generated
	 */
	public EAttribute getDatasourceConnection_ServerName() {
		return (EAttribute)datasourceConnectionEClass.getEStructuralFeatures().get(7);
	}
	
	/** 
	 * Returns the meta object for attribute 'sqlVendorType'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DatasourceConnection
	 * @generated
	 */
	public EAttribute getDatasourceConnection_SqlVendorType() {
		return (EAttribute)datasourceConnectionEClass.getEStructuralFeatures().get(8);
	}
	
	/** 
	 * Returns the meta object for attribute 'userid'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DatasourceConnection
	 * @generated
	 */
	public EAttribute getDatasourceConnection_Userid() {
		return (EAttribute)datasourceConnectionEClass.getEStructuralFeatures().get(9);
	}
	
	/** 
	 * Returns the meta object for attribute 'id'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DevelopmentConnection
	 * @generated
	 */
	public EAttribute getDevelopmentConnection_Id() {
		return (EAttribute)developmentConnectionEClass.getEStructuralFeatures().get(0);
	}

	/** 
	 * Returns the meta object for attribute 'mixed'.
	 * <!-- begin-user-doc -->
	 * <p>
	 * Feature Map: XML Root Mixed Elements
	 * </p>
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DocumentRoot
	 * @generated
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}
	
	/** 
	 * Returns the meta object for reference 'xMLNSPrefixMap'.
	 * <!-- begin-user-doc -->
	 * <p>
	 * XML Namespace Prefix Map
	 * </p>
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DocumentRoot
	 * @generated
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	/** 
	 * Returns the meta object for reference 'xSISchemaLocation'.
	 * <!-- begin-user-doc -->
	 * <p>
	 * XML Namespace Location Map
	 * </p>
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DocumentRoot
	 * @generated
	 */
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	/** 
	 * Returns the meta object for containment reference 'connections'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DocumentRoot
	 * @generated
	 */
	public EReference getDocumentRoot_Connections() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}

	/** 
	 * Returns the meta object for attribute 'className'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DriverManagerConnection
	 * @generated
	 */
	public EAttribute getDriverManagerConnection_ClassName() {
		return (EAttribute)driverManagerConnectionEClass.getEStructuralFeatures().get(0);
	}
	
	/** 
	 * Returns the meta object for attribute 'password'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DriverManagerConnection
	 * @generated
	 */
	public EAttribute getDriverManagerConnection_Password() {
		return (EAttribute)driverManagerConnectionEClass.getEStructuralFeatures().get(1);
	}

	/** 
	 * Returns the meta object for attribute 'url'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DriverManagerConnection
	 * @generated
	 */
	public EAttribute getDriverManagerConnection_Url() {
		return (EAttribute)driverManagerConnectionEClass.getEStructuralFeatures().get(2);
	}
	
	/** 
	 * Returns the meta object for attribute 'userid'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.DriverManagerConnection
	 * @generated
	 */
	public EAttribute getDriverManagerConnection_Userid() {
		return (EAttribute)driverManagerConnectionEClass.getEStructuralFeatures().get(3);
	}
	
	/** 
	 * Returns the meta object for attribute 'xmiLocation'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.RscImportedDatabase
	 * @generated
	 */
	public EAttribute getRscImportedDatabase_XmiLocation() {
		return (EAttribute)rscImportedDatabaseEClass.getEStructuralFeatures().get(0);
	}
	
	/** 
	 * Returns the meta object for attribute 'name'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.sdo.jdbc.ui.provisional.connections.RscLiveConnection
	 * @generated
	 */
	public EAttribute getRscLiveConnection_Name() {
		return (EAttribute)rscLiveConnectionEClass.getEStructuralFeatures().get(0);
	}

	/** 
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ConnectionsFactory getConnectionsFactory() {
		return (ConnectionsFactory)getEFactoryInstance();
	}

	/** 
	 * Flag indicating if the Package contents have been created yet.
	 * @generated
	 */
	private boolean isCreated = false;

	/** 
	 * Creates the metamodel of this package.  This method should be called
	 * once, either by the package's initialization or from the factory
	 * that creates instances.
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		
		// Create classes and their features
		connectionEClass = createEClass(0);
		createEReference(connectionEClass, 0);
		createEReference(connectionEClass, 1);
		createEAttribute(connectionEClass, 2);
		createEAttribute(connectionEClass, 3);
		
		connectionsEClass = createEClass(1);
		createEAttribute(connectionsEClass, 0);
		createEReference(connectionsEClass, 1);
	
		datasourceConnectionEClass = createEClass(2);
		createEAttribute(datasourceConnectionEClass, 3);
		createEAttribute(datasourceConnectionEClass, 4);
		createEAttribute(datasourceConnectionEClass, 5);
		createEAttribute(datasourceConnectionEClass, 6);
		createEAttribute(datasourceConnectionEClass, 7);
		createEAttribute(datasourceConnectionEClass, 8);
		createEAttribute(datasourceConnectionEClass, 9);
		createEAttribute(datasourceConnectionEClass, 10);
		createEAttribute(datasourceConnectionEClass, 11);
		createEAttribute(datasourceConnectionEClass, 12);
		
		developmentConnectionEClass = createEClass(3);
		createEAttribute(developmentConnectionEClass, 0);
		
		documentRootEClass = createEClass(4);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);
	
		driverManagerConnectionEClass = createEClass(5);
		createEAttribute(driverManagerConnectionEClass, 3);
		createEAttribute(driverManagerConnectionEClass, 4);
		createEAttribute(driverManagerConnectionEClass, 5);
		createEAttribute(driverManagerConnectionEClass, 6);
		
		rscImportedDatabaseEClass = createEClass(6);
		createEAttribute(rscImportedDatabaseEClass, 1);
		
		rscLiveConnectionEClass = createEClass(7);
		createEAttribute(rscLiveConnectionEClass, 1);
		
		runtimeConnectionEClass = createEClass(8);
		createEAttribute(runtimeConnectionEClass, 0);
		createEAttribute(runtimeConnectionEClass, 1);
		createEAttribute(runtimeConnectionEClass, 2);
	}

	/** 
	 * Indicates if the Package contents have been initialized yet.
	 * @generated
	 */
	private boolean isInitialized = false;

	/** 
	 * Complete the initialization of the Package and its meta-model.
	 * This method should be called once, either by the package's
	 * initialization or from the factory that instantiates instances.
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		
		// Initialize package
		setName("connections");
		setNsPrefix("connections");
		setNsURI("http://www.ibm.com/websphere/wdo/connections");
		
		// Get referenced packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
		
		// Add supertypes to classes
		datasourceConnectionEClass.getESuperTypes().add(this.getRuntimeConnection());
		driverManagerConnectionEClass.getESuperTypes().add(this.getRuntimeConnection());
		rscImportedDatabaseEClass.getESuperTypes().add(this.getDevelopmentConnection());
		rscLiveConnectionEClass.getESuperTypes().add(this.getDevelopmentConnection());
		
		// Initialize classes and features
		initEClass(connectionEClass, com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection.class, "Connection", false, false, true);
		initEReference(getConnection_Development(), this.getDevelopmentConnection(), null, "development", null, 1, 1, com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection.class, false, false, true, true, false, false, true, false, true);
		initEReference(getConnection_Runtime(), this.getRuntimeConnection(), null, "runtime", null, 1, 1, com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getConnection_Dirty(), theXMLTypePackage.getBoolean(), "dirty", "false", 0, 1, com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection.class, false, false, true, true, false, false, false, true);
		initEAttribute(getConnection_Id(), theXMLTypePackage.getString(), "id", null, 1, 1, com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection.class, false, false, true, false, false, false, false, true);
		
		initEClass(connectionsEClass, com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connections.class, "Connections", false, false, true);
		initEAttribute(getConnections_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connections.class, false, false, true, false, false, false, false, true);
		initEReference(getConnections_Connection(), this.getConnection(), null, "connection", null, 0, -1, com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connections.class, true, true, true, true, false, false, true, true, true);
		
		initEClass(datasourceConnectionEClass, DatasourceConnection.class, "DatasourceConnection", false, false, true);
		initEAttribute(getDatasourceConnection_Classname(), theXMLTypePackage.getString(), "classname", null, 0, 1, DatasourceConnection.class, false, false, true, false, false, false, false, true);
		initEAttribute(getDatasourceConnection_DatabaseLocation(), theXMLTypePackage.getString(), "databaseLocation", null, 0, 1, DatasourceConnection.class, false, false, true, false, false, false, false, true);
		initEAttribute(getDatasourceConnection_DatabaseName(), theXMLTypePackage.getString(), "databaseName", null, 1, 1, DatasourceConnection.class, false, false, true, false, false, false, false, true);
		initEAttribute(getDatasourceConnection_JndiName(), theXMLTypePackage.getString(), "jndiName", null, 1, 1, DatasourceConnection.class, false, false, true, false, false, false, false, true);
		initEAttribute(getDatasourceConnection_Password(), theXMLTypePackage.getString(), "password", null, 0, 1, DatasourceConnection.class, false, false, true, false, false, false, false, true);
		initEAttribute(getDatasourceConnection_PortNumber(), theXMLTypePackage.getInt(), "portNumber", null, 0, 1, DatasourceConnection.class, false, false, true, true, false, false, false, true);
		initEAttribute(getDatasourceConnection_ResourceReferenceName(), theXMLTypePackage.getString(), "resourceReferenceName", null, 0, 1, DatasourceConnection.class, false, false, true, false, false, false, false, true);
		initEAttribute(getDatasourceConnection_ServerName(), theXMLTypePackage.getString(), "serverName", null, 0, 1, DatasourceConnection.class, false, false, true, false, false, false, false, true);
		initEAttribute(getDatasourceConnection_SqlVendorType(), theXMLTypePackage.getInt(), "sqlVendorType", null, 0, 1, DatasourceConnection.class, false, false, true, true, false, false, false, true);
		initEAttribute(getDatasourceConnection_Userid(), theXMLTypePackage.getString(), "userid", null, 0, 1, DatasourceConnection.class, false, false, true, false, false, false, false, true);
		
		initEClass(developmentConnectionEClass, DevelopmentConnection.class, "DevelopmentConnection", true, false, true);
		initEAttribute(getDevelopmentConnection_Id(), theXMLTypePackage.getString(), "id", null, 1, 1, DevelopmentConnection.class, false, false, true, false, false, false, false, true);
		
		initEClass(documentRootEClass, com.ibm.etools.sdo.jdbc.ui.provisional.connections.DocumentRoot.class, "DocumentRoot", false, false, true);
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		initEReference(getDocumentRoot_Connections(), this.getConnections(), null, "connections", null, 0, -2, null, true, true, true, true, false, false, true, true, true);
		
		initEClass(driverManagerConnectionEClass, DriverManagerConnection.class, "DriverManagerConnection", false, false, true);
		initEAttribute(getDriverManagerConnection_ClassName(), theXMLTypePackage.getString(), "className", null, 1, 1, DriverManagerConnection.class, false, false, true, false, false, false, false, true);
		initEAttribute(getDriverManagerConnection_Password(), theXMLTypePackage.getString(), "password", null, 0, 1, DriverManagerConnection.class, false, false, true, false, false, false, false, true);
		initEAttribute(getDriverManagerConnection_Url(), theXMLTypePackage.getString(), "url", null, 1, 1, DriverManagerConnection.class, false, false, true, false, false, false, false, true);
		initEAttribute(getDriverManagerConnection_Userid(), theXMLTypePackage.getString(), "userid", null, 0, 1, DriverManagerConnection.class, false, false, true, false, false, false, false, true);
		
		initEClass(rscImportedDatabaseEClass, RscImportedDatabase.class, "RscImportedDatabase", false, false, true);
		initEAttribute(getRscImportedDatabase_XmiLocation(), theXMLTypePackage.getString(), "xmiLocation", null, 1, 1, RscImportedDatabase.class, false, false, true, false, false, false, false, true);
		
		initEClass(rscLiveConnectionEClass, RscLiveConnection.class, "RscLiveConnection", false, false, true);
		initEAttribute(getRscLiveConnection_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, RscLiveConnection.class, false, false, true, false, false, false, false, true);
		
		initEClass(runtimeConnectionEClass, RuntimeConnection.class, "RuntimeConnection", true, false, true);
		initEAttribute(getRuntimeConnection_AutoDeploy(), theXMLTypePackage.getBoolean(), "autoDeploy", "true", 0, 1, RuntimeConnection.class, false, false, true, true, false, false, false, true);
		initEAttribute(getRuntimeConnection_ClassLocation(), theXMLTypePackage.getString(), "classLocation", null, 0, 1, RuntimeConnection.class, false, false, true, false, false, false, false, true);
		initEAttribute(getRuntimeConnection_Id(), theXMLTypePackage.getString(), "id", null, 1, 1, RuntimeConnection.class, false, false, true, false, false, false, false, true);
		
		// Create resource
		createResource("http://www.ibm.com/websphere/wdo/connections");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/** 
	 * Defines annotations that preserve the information contained in the original XSD Schema.
	 * @generated
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";		
		addAnnotation
		  (connectionEClass, 
		   source, 
		   new String[] {
			 "name", "connection",
			 "kind", "elementOnly"
		   });		
		addAnnotation
		  (getConnection_Development(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "development"
		   });				
		addAnnotation
		  (getConnection_Runtime(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "runtime"
		   });			
		addAnnotation
		  (getConnection_Dirty(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "dirty"
		   });	
		addAnnotation
		  (getConnection_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "id"
		   });				
		addAnnotation
		  (connectionsEClass, 
		   source, 
		   new String[] {
			 "name", "connections",
			 "kind", "elementOnly"
		   });				
		addAnnotation
		  (getConnections_Group(), 
		   source, 
		   new String[] {
			 "kind", "group",
			 "name", "group:0"
		   });		
		addAnnotation
		  (getConnections_Connection(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "connection",
			 "group", "#group:0"
		   });		
		addAnnotation
		  (datasourceConnectionEClass, 
		   source, 
		   new String[] {
			 "name", "datasource-connection",
			 "kind", "empty"
		   });
		addAnnotation
		  (getDatasourceConnection_Classname(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "classname"
		   });			
		addAnnotation
		  (getDatasourceConnection_DatabaseLocation(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "database-location"
		   });			
		addAnnotation
		  (getDatasourceConnection_DatabaseName(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "database-name"
		   });			
		addAnnotation
		  (getDatasourceConnection_JndiName(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "jndi-name"
		   });				
		addAnnotation
		  (getDatasourceConnection_Password(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "password"
		   });				
		addAnnotation
		  (getDatasourceConnection_PortNumber(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "port-number"
		   });						
		addAnnotation
		  (getDatasourceConnection_ResourceReferenceName(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "resource-reference-name"
		   });						
		addAnnotation
		  (getDatasourceConnection_ServerName(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "server-name"
		   });					
		addAnnotation
		  (getDatasourceConnection_SqlVendorType(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "sql-vendor-type"
		   });			
		addAnnotation
		  (getDatasourceConnection_Userid(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "userid"
		   });
		addAnnotation
		  (developmentConnectionEClass, 
		   source, 
		   new String[] {
			 "name", "development-connection",
			 "kind", "empty"
		   });		
		addAnnotation
		  (getDevelopmentConnection_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "id"
		   });	
		addAnnotation
		  (documentRootEClass, 
		   source, 
		   new String[] {
			 "name", "",
			 "kind", "mixed"
		   });		
		addAnnotation
		  (getDocumentRoot_Mixed(), 
		   source, 
		   new String[] {
			 "kind", "elementWildcard",
			 "name", ":mixed"
		   });			
		addAnnotation
		  (getDocumentRoot_XMLNSPrefixMap(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xmlns:prefix"
		   });		
		addAnnotation
		  (getDocumentRoot_XSISchemaLocation(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xsi:schemaLocation"
		   });			
		addAnnotation
		  (getDocumentRoot_Connections(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "connections",
			 "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (driverManagerConnectionEClass, 
		   source, 
		   new String[] {
			 "name", "driver-manager-connection",
			 "kind", "empty"
		   });		
		addAnnotation
		  (getDriverManagerConnection_ClassName(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "class-name"
		   });
		addAnnotation
		  (getDriverManagerConnection_Password(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "password"
		   });
		addAnnotation
		  (getDriverManagerConnection_Url(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "url"
		   });
		addAnnotation
		  (getDriverManagerConnection_Userid(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "userid"
		   });	
		addAnnotation
		  (rscImportedDatabaseEClass, 
		   source, 
		   new String[] {
			 "name", "rsc-imported-database",
			 "kind", "empty"
		   });		
		addAnnotation
		  (getRscImportedDatabase_XmiLocation(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xmi-location"
		   });
		addAnnotation
		  (rscLiveConnectionEClass, 
		   source, 
		   new String[] {
			 "name", "rsc-live-connection",
			 "kind", "empty"
		   });		
		addAnnotation
		  (getRscLiveConnection_Name(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "name"
		   });	
		addAnnotation
		  (runtimeConnectionEClass, 
		   source, 
		   new String[] {
			 "name", "runtime-connection",
			 "kind", "empty"
		   });		
		addAnnotation
		  (getRuntimeConnection_AutoDeploy(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "auto-deploy"
		   });
		addAnnotation
		  (getRuntimeConnection_ClassLocation(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "class-location"
		   });	
		addAnnotation
		  (getRuntimeConnection_Id(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "id"
		   });	
	}

} //ConnectionsPackageImpl
