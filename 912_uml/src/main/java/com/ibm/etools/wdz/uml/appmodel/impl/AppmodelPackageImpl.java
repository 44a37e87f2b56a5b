package com.ibm.etools.wdz.uml.appmodel.impl;

import com.ibm.etools.tpm.framework.transform.model.ModelPackage;
import com.ibm.etools.wdz.uml.appmodel.AppModel;
import com.ibm.etools.wdz.uml.appmodel.AppNamedNode;
import com.ibm.etools.wdz.uml.appmodel.AppNode;
import com.ibm.etools.wdz.uml.appmodel.ApplicationType;
import com.ibm.etools.wdz.uml.appmodel.AppmodelFactory;
import com.ibm.etools.wdz.uml.appmodel.AppmodelPackage;
import com.ibm.etools.wdz.uml.appmodel.GlobalizedAppNode;
import com.ibm.etools.wdz.uml.appmodel.SourceElement;
import com.ibm.etools.wdz.uml.appmodel.SqlColumn;
import com.ibm.etools.wdz.uml.appmodel.SqlQuery;
import com.ibm.etools.wdz.uml.appmodel.SqlQueryType;
import com.ibm.etools.wdz.uml.appmodel.SqlTable;
import com.ibm.etools.wdz.uml.appmodel.WebServiceDefinition;
import com.ibm.etools.wdz.uml.appmodel.ZapgModel;
import com.ibm.etools.wdz.uml.transform.SourceMap;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.uml2.uml.NamedElement;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class AppmodelPackageImpl extends EPackageImpl implements AppmodelPackage {
	private EClass appNodeEClass = null;

	private EClass sourceElementEClass = null;

	private EClass appModelEClass = null;

	private EClass sqlTableEClass = null;

	private EClass appNamedNodeEClass = null;

	private EClass sqlColumnEClass = null;

	private EClass sqlQueryEClass = null;

	private EClass globalizedAppNodeEClass = null;

	private EClass webServiceDefinitionEClass = null;

	private EClass zapgModelEClass = null;

	private EEnum sqlQueryTypeEEnum = null;

	private EEnum applicationTypeEEnum = null;

	private EDataType umlNamedElementEDataType = null;

	private EDataType sourceMapEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static factory method
	 * {@link #init init()}, which also performs initialization of the package, or returns
	 * the registered package, if one already exists. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.ibm.etools.wdz.uml.appmodel.AppmodelPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
	private AppmodelPackageImpl() {
		super("http:///appmodel.ecore", AppmodelFactory.eINSTANCE); //$NON-NLS-1$
	}

	private static boolean isInited = false;

	/**
	 * <!-- begin-user-doc --> Returns the registered package, creating and initializing it
	 * on the first call. <!-- end-user-doc -->
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static AppmodelPackage init() {
		if (isInited) {
			return (AppmodelPackage) EPackage.Registry.INSTANCE.getEPackage("http:///appmodel.ecore"); //$NON-NLS-1$
		}

		// Obtain or create and register package
		AppmodelPackageImpl theAppmodelPackage = (AppmodelPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http:///appmodel.ecore") instanceof AppmodelPackageImpl ? EPackage.Registry.INSTANCE //$NON-NLS-1$
				.getEPackage("http:///appmodel.ecore") //$NON-NLS-1$
				: new AppmodelPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		ModelPackage.eINSTANCE.eClass();
		com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theAppmodelPackage.createPackageContents();

		// Initialize created meta-data
		theAppmodelPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theAppmodelPackage.freeze();

		return theAppmodelPackage;
	}

	@Override
	public EClass getAppNode() {
		return appNodeEClass;
	}

	@Override
	public EReference getAppNode_Source() {
		return (EReference) appNodeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getSourceElement() {
		return sourceElementEClass;
	}

	@Override
	public EAttribute getSourceElement_Element() {
		return (EAttribute) sourceElementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getSourceElement_Nodes() {
		return (EReference) sourceElementEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getAppModel() {
		return appModelEClass;
	}

	@Override
	public EReference getAppModel_Tables() {
		return (EReference) appModelEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAppModel_SourceMap() {
		return (EAttribute) appModelEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAppModel_ProjectName() {
		return (EAttribute) appModelEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getSqlTable() {
		return sqlTableEClass;
	}

	@Override
	public EReference getSqlTable_Columns() {
		return (EReference) sqlTableEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSqlTable_Schema() {
		return (EAttribute) sqlTableEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSqlTable_CrudProgramName() {
		return (EAttribute) sqlTableEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSqlTable_ListProgramName() {
		return (EAttribute) sqlTableEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getSqlTable_Model() {
		return (EReference) sqlTableEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EReference getSqlTable_CrudWebServiceDefinition() {
		return (EReference) sqlTableEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EReference getSqlTable_ListWebServiceDefinition() {
		return (EReference) sqlTableEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getSqlTable_Listpagesize() {
		return (EAttribute) sqlTableEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EReference getSqlTable_SqlQueries() {
		return (EReference) sqlTableEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getSqlTable_GenerateWebClient() {
		return (EAttribute) sqlTableEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getAppNamedNode() {
		return appNamedNodeEClass;
	}

	@Override
	public EAttribute getAppNamedNode_Name() {
		return (EAttribute) appNamedNodeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAppNamedNode_OriginalName() {
		return (EAttribute) appNamedNodeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getAppNamedNode_BidiAttributes() {
		return (EReference) appNamedNodeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getSqlColumn() {
		return sqlColumnEClass;
	}

	@Override
	public EReference getSqlColumn_Type() {
		return (EReference) sqlColumnEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSqlColumn_Key() {
		return (EAttribute) sqlColumnEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSqlColumn_Searchable() {
		return (EAttribute) sqlColumnEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSqlColumn_Nullable() {
		return (EAttribute) sqlColumnEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getSqlQuery() {
		return sqlQueryEClass;
	}

	@Override
	public EAttribute getSqlQuery_SqlCommand() {
		return (EAttribute) sqlQueryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSqlQuery_Type() {
		return (EAttribute) sqlQueryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getSqlQuery_HostVariables() {
		return (EReference) sqlQueryEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getGlobalizedAppNode() {
		return globalizedAppNodeEClass;
	}

	@Override
	public EReference getGlobalizedAppNode_ContentBidiAttributes() {
		return (EReference) globalizedAppNodeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getWebServiceDefinition() {
		return webServiceDefinitionEClass;
	}

	@Override
	public EAttribute getWebServiceDefinition_ServiceName() {
		return (EAttribute) webServiceDefinitionEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getWebServiceDefinition_DriverFilename() {
		return (EAttribute) webServiceDefinitionEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getWebServiceDefinition_WsdlFilename() {
		return (EAttribute) webServiceDefinitionEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getWebServiceDefinition_WsbindFilename() {
		return (EAttribute) webServiceDefinitionEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getWebServiceDefinition_FullConnectionUri() {
		return (EAttribute) webServiceDefinitionEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getWebServiceDefinition_InputStructureName() {
		return (EAttribute) webServiceDefinitionEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getWebServiceDefinition_OutputStructureName() {
		return (EAttribute) webServiceDefinitionEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getWebServiceDefinition_WsdlLocation() {
		return (EAttribute) webServiceDefinitionEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getWebServiceDefinition_UriPath() {
		return (EAttribute) webServiceDefinitionEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EReference getWebServiceDefinition_HostBidiAttributes() {
		return (EReference) webServiceDefinitionEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EReference getWebServiceDefinition_BidiAttributes() {
		return (EReference) webServiceDefinitionEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EClass getZapgModel() {
		return zapgModelEClass;
	}

	@Override
	public EAttribute getZapgModel_ApplicationType() {
		return (EAttribute) zapgModelEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getZapgModel_HostBidiAttributes() {
		return (EReference) zapgModelEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getZapgModel_WebServiceBidiAttributes() {
		return (EReference) zapgModelEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getZapgModel_DbBidiAttributes() {
		return (EReference) zapgModelEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getZapgModel_DbMetadataBidiAttributes() {
		return (EReference) zapgModelEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getZapgModel_BidiEnabled() {
		return (EAttribute) zapgModelEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getZapgModel_Codepage() {
		return (EAttribute) zapgModelEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EReference getZapgModel_DeploymentOptions() {
		return (EReference) zapgModelEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getZapgModel_GenerateJCL() {
		return (EAttribute) zapgModelEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getZapgModel_JclPrefix() {
		return (EAttribute) zapgModelEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getZapgModel_Db2Version() {
		return (EAttribute) zapgModelEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EEnum getSqlQueryType() {
		return sqlQueryTypeEEnum;
	}

	@Override
	public EEnum getApplicationType() {
		return applicationTypeEEnum;
	}

	@Override
	public EDataType getUMLNamedElement() {
		return umlNamedElementEDataType;
	}

	@Override
	public EDataType getSourceMap() {
		return sourceMapEDataType;
	}

	@Override
	public AppmodelFactory getAppmodelFactory() {
		return (AppmodelFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to have no
	 * affect on any invocation but its first. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		appNodeEClass = createEClass(0);
		createEReference(appNodeEClass, 0);

		appNamedNodeEClass = createEClass(1);
		createEAttribute(appNamedNodeEClass, 1);
		createEAttribute(appNamedNodeEClass, 2);
		createEReference(appNamedNodeEClass, 3);

		sourceElementEClass = createEClass(2);
		createEAttribute(sourceElementEClass, 0);
		createEReference(sourceElementEClass, 1);

		appModelEClass = createEClass(3);
		createEReference(appModelEClass, 1);
		createEAttribute(appModelEClass, 2);
		createEAttribute(appModelEClass, 3);

		zapgModelEClass = createEClass(4);
		createEAttribute(zapgModelEClass, 4);
		createEReference(zapgModelEClass, 5);
		createEReference(zapgModelEClass, 6);
		createEReference(zapgModelEClass, 7);
		createEReference(zapgModelEClass, 8);
		createEAttribute(zapgModelEClass, 9);
		createEAttribute(zapgModelEClass, 10);
		createEReference(zapgModelEClass, 11);
		createEAttribute(zapgModelEClass, 12);
		createEAttribute(zapgModelEClass, 13);
		createEAttribute(zapgModelEClass, 14);

		sqlTableEClass = createEClass(5);
		createEReference(sqlTableEClass, 5);
		createEAttribute(sqlTableEClass, 6);
		createEAttribute(sqlTableEClass, 7);
		createEAttribute(sqlTableEClass, 8);
		createEReference(sqlTableEClass, 9);
		createEAttribute(sqlTableEClass, 10);
		createEReference(sqlTableEClass, 11);
		createEReference(sqlTableEClass, 12);
		createEReference(sqlTableEClass, 13);
		createEAttribute(sqlTableEClass, 14);

		sqlColumnEClass = createEClass(6);
		createEReference(sqlColumnEClass, 5);
		createEAttribute(sqlColumnEClass, 6);
		createEAttribute(sqlColumnEClass, 7);
		createEAttribute(sqlColumnEClass, 8);

		sqlQueryEClass = createEClass(7);
		createEAttribute(sqlQueryEClass, 1);
		createEAttribute(sqlQueryEClass, 2);
		createEReference(sqlQueryEClass, 3);

		globalizedAppNodeEClass = createEClass(8);
		createEReference(globalizedAppNodeEClass, 4);

		webServiceDefinitionEClass = createEClass(9);
		createEAttribute(webServiceDefinitionEClass, 0);
		createEAttribute(webServiceDefinitionEClass, 1);
		createEAttribute(webServiceDefinitionEClass, 2);
		createEAttribute(webServiceDefinitionEClass, 3);
		createEAttribute(webServiceDefinitionEClass, 4);
		createEAttribute(webServiceDefinitionEClass, 5);
		createEAttribute(webServiceDefinitionEClass, 6);
		createEAttribute(webServiceDefinitionEClass, 7);
		createEAttribute(webServiceDefinitionEClass, 8);
		createEReference(webServiceDefinitionEClass, 9);
		createEReference(webServiceDefinitionEClass, 10);

		// Create enums
		applicationTypeEEnum = createEEnum(10);
		sqlQueryTypeEEnum = createEEnum(11);

		// Create data types
		umlNamedElementEDataType = createEDataType(12);
		sourceMapEDataType = createEDataType(13);
	}

	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This method is guarded
	 * to have no affect on any invocation but its first. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) {
			return;
		}
		isInitialized = true;

		// Initialize package
		setName("appmodel"); //$NON-NLS-1$
		setNsPrefix("appmodel"); //$NON-NLS-1$
		setNsURI("http:///appmodel.ecore"); //$NON-NLS-1$

		// Obtain other dependent packages
		com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage theModelPackage = (com.ibm.etools.wdz.uml.transform.zapgdata.model.ModelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/etools/wdz/uml/transform/zapgdata/model/zapgdatamodel.ecore"); //$NON-NLS-1$

		// Add supertypes to classes
		appNamedNodeEClass.getESuperTypes().add(getAppNode());
		appModelEClass.getESuperTypes().add(getAppNode());
		zapgModelEClass.getESuperTypes().add(getAppModel());
		sqlTableEClass.getESuperTypes().add(getGlobalizedAppNode());
		sqlColumnEClass.getESuperTypes().add(getGlobalizedAppNode());
		sqlQueryEClass.getESuperTypes().add(getAppNode());
		globalizedAppNodeEClass.getESuperTypes().add(getAppNamedNode());

		// Initialize classes and features; add operations and parameters
		initEClass(appNodeEClass, AppNode.class, "AppNode", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getAppNode_Source(), this.getSourceElement(), this.getSourceElement_Nodes(), "source", null, 0, 1, AppNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(appNamedNodeEClass, AppNamedNode.class, "AppNamedNode", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getAppNamedNode_Name(), ecorePackage.getEString(), "name", "", 0, 1, AppNamedNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getAppNamedNode_OriginalName(), ecorePackage.getEString(), "originalName", null, 0, 1, AppNamedNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getAppNamedNode_BidiAttributes(), theModelPackage.getBidiAttributes(), null, "bidiAttributes", null, 0, 1, AppNamedNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(sourceElementEClass, SourceElement.class, "SourceElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getSourceElement_Element(), this.getUMLNamedElement(), "element", null, 0, 1, SourceElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getSourceElement_Nodes(), this.getAppNode(), this.getAppNode_Source(), "nodes", null, 0, -1, SourceElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		EOperation op = addEOperation(sourceElementEClass, this.getAppNode(), "findNodeByType", 0, 1); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEClass(), "type", 0, 1); //$NON-NLS-1$

		op = addEOperation(sourceElementEClass, ecorePackage.getEEList(), "findNodesByType", 0, 1); //$NON-NLS-1$
		addEParameter(op, ecorePackage.getEClass(), "type", 0, 1); //$NON-NLS-1$

		initEClass(appModelEClass, AppModel.class, "AppModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getAppModel_Tables(), this.getSqlTable(), this.getSqlTable_Model(), "tables", null, 0, -1, AppModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getAppModel_SourceMap(), this.getSourceMap(), "sourceMap", null, 1, 1, AppModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getAppModel_ProjectName(), ecorePackage.getEString(), "projectName", null, 0, 1, AppModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(zapgModelEClass, ZapgModel.class, "ZapgModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getZapgModel_ApplicationType(), this.getApplicationType(), "applicationType", null, 1, 1, ZapgModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getZapgModel_DbBidiAttributes(), theModelPackage.getBidiAttributes(), null, "dbBidiAttributes", null, 0, 1, ZapgModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getZapgModel_DbMetadataBidiAttributes(), theModelPackage.getBidiAttributes(), null, "dbMetadataBidiAttributes", "", 0, 1, ZapgModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getZapgModel_HostBidiAttributes(), theModelPackage.getBidiAttributes(), null, "hostBidiAttributes", null, 0, 1, ZapgModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getZapgModel_WebServiceBidiAttributes(), theModelPackage.getBidiAttributes(), null, "webServiceBidiAttributes", null, 0, 1, ZapgModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getZapgModel_BidiEnabled(), ecorePackage.getEBoolean(), "bidiEnabled", null, 0, 1, ZapgModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getZapgModel_Codepage(), ecorePackage.getEString(), "codepage", "037", 0, 1, ZapgModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getZapgModel_DeploymentOptions(), theModelPackage.getProjectDeployment(), null, "deploymentOptions", null, 0, 1, ZapgModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getZapgModel_GenerateJCL(), ecorePackage.getEBoolean(), "generateJCL", "true", 0, 1, ZapgModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getZapgModel_JclPrefix(), ecorePackage.getEString(), "jclPrefix", null, 0, 1, ZapgModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getZapgModel_Db2Version(), ecorePackage.getEString(), "db2Version", "8", 0, 1, ZapgModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(sqlTableEClass, SqlTable.class, "SqlTable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getSqlTable_Columns(), this.getSqlColumn(), null, "columns", null, 0, -1, SqlTable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSqlTable_Schema(), ecorePackage.getEString(), "schema", "", 0, 1, SqlTable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getSqlTable_CrudProgramName(), ecorePackage.getEString(), "crudProgramName", null, 1, 1, SqlTable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSqlTable_ListProgramName(), ecorePackage.getEString(), "listProgramName", null, 1, 1, SqlTable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getSqlTable_SqlQueries(), this.getSqlQuery(), null, "sqlQueries", null, 0, -1, SqlTable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSqlTable_GenerateWebClient(), ecorePackage.getEBoolean(), "generateWebClient", "false", 0, 1, SqlTable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getSqlTable_Model(), this.getAppModel(), this.getAppModel_Tables(), "model", null, 1, 1, SqlTable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getSqlTable_CrudWebServiceDefinition(), this.getWebServiceDefinition(), null, "crudWebServiceDefinition", null, 0, 1, SqlTable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getSqlTable_ListWebServiceDefinition(), this.getWebServiceDefinition(), null, "listWebServiceDefinition", null, 0, 1, SqlTable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSqlTable_Listpagesize(), ecorePackage.getEString(), "listpagesize", "50", 0, 1, SqlTable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(sqlColumnEClass, SqlColumn.class, "SqlColumn", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getSqlColumn_Type(), theModelPackage.getSqlType(), null, "type", null, 1, 1, SqlColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSqlColumn_Key(), ecorePackage.getEBoolean(), "key", null, 0, 1, SqlColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSqlColumn_Searchable(), ecorePackage.getEBoolean(), "searchable", null, 0, 1, SqlColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSqlColumn_Nullable(), ecorePackage.getEBoolean(), "nullable", null, 0, 1, SqlColumn.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(sqlQueryEClass, SqlQuery.class, "SqlQuery", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getSqlQuery_SqlCommand(), ecorePackage.getEString(), "sqlCommand", null, 0, 1, SqlQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSqlQuery_Type(), this.getSqlQueryType(), "type", null, 0, 1, SqlQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getSqlQuery_HostVariables(), this.getSqlColumn(), null, "hostVariables", null, 0, -1, SqlQuery.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(globalizedAppNodeEClass, GlobalizedAppNode.class, "GlobalizedAppNode", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getGlobalizedAppNode_ContentBidiAttributes(), theModelPackage.getBidiAttributes(), null, "contentBidiAttributes", "", 0, 1, GlobalizedAppNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(webServiceDefinitionEClass, WebServiceDefinition.class, "WebServiceDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getWebServiceDefinition_ServiceName(), ecorePackage.getEString(), "serviceName", null, 0, 1, WebServiceDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getWebServiceDefinition_DriverFilename(), ecorePackage.getEString(), "driverFilename", null, 0, 1, WebServiceDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getWebServiceDefinition_WsdlFilename(), ecorePackage.getEString(), "wsdlFilename", null, 0, 1, WebServiceDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getWebServiceDefinition_WsbindFilename(), ecorePackage.getEString(), "wsbindFilename", null, 0, 1, WebServiceDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getWebServiceDefinition_FullConnectionUri(), ecorePackage.getEString(), "fullConnectionUri", null, 0, 1, WebServiceDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getWebServiceDefinition_InputStructureName(), ecorePackage.getEString(), "inputStructureName", "WS-INPUT", 0, 1, WebServiceDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getWebServiceDefinition_OutputStructureName(), ecorePackage.getEString(), "outputStructureName", "WS-OUTPUT", 0, 1, WebServiceDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getWebServiceDefinition_WsdlLocation(), ecorePackage.getEString(), "wsdlLocation", null, 0, 1, WebServiceDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getWebServiceDefinition_UriPath(), ecorePackage.getEString(), "uriPath", null, 0, 1, WebServiceDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getWebServiceDefinition_HostBidiAttributes(), theModelPackage.getBidiAttributes(), null, "hostBidiAttributes", null, 0, 1, WebServiceDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getWebServiceDefinition_BidiAttributes(), theModelPackage.getBidiAttributes(), null, "bidiAttributes", null, 0, 1, WebServiceDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Initialize enums and add enum literals
		initEEnum(applicationTypeEEnum, ApplicationType.class, "ApplicationType"); //$NON-NLS-1$
		addEEnumLiteral(applicationTypeEEnum, ApplicationType.WEB_SERVICES_LITERAL);
		addEEnumLiteral(applicationTypeEEnum, ApplicationType.CTG_LITERAL);

		initEEnum(sqlQueryTypeEEnum, SqlQueryType.class, "SqlQueryType"); //$NON-NLS-1$
		addEEnumLiteral(sqlQueryTypeEEnum, SqlQueryType.CREATE_LITERAL);
		addEEnumLiteral(sqlQueryTypeEEnum, SqlQueryType.READ_LITERAL);
		addEEnumLiteral(sqlQueryTypeEEnum, SqlQueryType.UPDATE_LITERAL);
		addEEnumLiteral(sqlQueryTypeEEnum, SqlQueryType.DELETE_LITERAL);
		addEEnumLiteral(sqlQueryTypeEEnum, SqlQueryType.LIST_LITERAL);
		addEEnumLiteral(sqlQueryTypeEEnum, SqlQueryType.CUSTOM_LITERAL);

		// Initialize data types
		initEDataType(umlNamedElementEDataType, NamedElement.class, "UMLNamedElement", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(sourceMapEDataType, SourceMap.class, "SourceMap", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		// Create resource
		createResource("http:///appmodel.ecore"); //$NON-NLS-1$

		// Create annotations
		createNullAnnotations();
	}

	/**
	 * Initializes the annotations with a <code>null</code> source. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @generated
	 */
	protected void createNullAnnotations() {
		String source = null;
		addAnnotation(this, source, new String[2]);
	}

} //AppmodelPackageImpl
