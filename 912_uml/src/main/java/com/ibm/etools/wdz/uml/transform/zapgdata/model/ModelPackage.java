/*
 * Defines the Eclipse Modeling Framework metadata for a transform's parameter model. It covers
 * table, column, SQL query and SQL type settings, bidirectional-text attributes, model-wide
 * settings, and deployment options for local, CICS, MVS and USS targets. Integer constants give
 * each classifier and each structural feature a fixed ID, and the getters return the matching
 * EClass, EAttribute, EReference and EEnum objects from the single eINSTANCE. The nested Literals
 * interface caches what those getters return as constants, so client code can name metadata
 * without calling them. All of this metadata comes from ModelPackageImpl.init(), which runs when
 * this interface is first initialized.
 */
package com.ibm.etools.wdz.uml.transform.zapgdata.model;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Because it extends EPackage, eINSTANCE also answers the generic EPackage queries, such as
 * classifier lookup by name, the namespace URI and the factory instance, besides the typed getters
 * declared here.
 */
public interface ModelPackage extends EPackage {
	String eNAME = "model"; //$NON-NLS-1$
	/**
	 * EMF finds a package through its namespace URI when it loads documents. Documents saved
	 * against this URI therefore resolve to this package only while eNS_URI keeps exactly this
	 * value.
	 */
	String eNS_URI = "http:///com/ibm/etools/wdz/uml/transform/zapgdata/model/zapgdatamodel.ecore"; //$NON-NLS-1$
	String eNS_PREFIX = "com.ibm.etools.wdz.uml.transform.zapgdata.model"; //$NON-NLS-1$
	/**
	 * This field is set when the interface is initialized. The int constants below are
	 * compile-time constants, so reading them never triggers that initialization. Touching
	 * eINSTANCE, or any field of Literals, does trigger it.
	 */
	ModelPackage eINSTANCE = com.ibm.etools.wdz.uml.transform.zapgdata.model.impl.ModelPackageImpl
			.init();
	/**
	 * Classifier IDs run 0 to 11 for the twelve classes and 12 to 17 for the six enums, with no
	 * gaps and no duplicates. Declaration order does not matter: this one is listed first yet
	 * holds 6.
	 */
	int GLOBALIZED_TRANSFORM_PARAMETER = 6;
	int TABLE_PARMS = 0;
	int SQL_QUERY_PARMS = 1;
	/**
	 * Feature IDs count from 0 within each class, and each *_FEATURE_COUNT is one past that
	 * class's last ID. GLOBALIZED_TRANSFORM_PARAMETER has a single feature at 0, so its count is
	 * 1.
	 */
	int GLOBALIZED_TRANSFORM_PARAMETER__CONTENT_BIDI_ATTRIBUTES = 0;
	int GLOBALIZED_TRANSFORM_PARAMETER_FEATURE_COUNT = 1;
	/**
	 * TABLE_PARMS uses index 0 for the same content bidi attributes slot that
	 * GLOBALIZED_TRANSFORM_PARAMETER numbers 0, so the table's own features start at 1. They run
	 * to LISTPAGESIZE at 9, which gives a count of 10.
	 */
	int TABLE_PARMS__CONTENT_BIDI_ATTRIBUTES = 0;
	int TABLE_PARMS__TABLE_NAME = 1;
	int TABLE_PARMS__TABLE_SCHEMA = 2;
	int TABLE_PARMS__CRUD_PROGRAM_NAME = 3;
	int TABLE_PARMS__LIST_PROGRAM_NAME = 4;
	int TABLE_PARMS__TABLE_SQL_QUERIES = 5;
	int TABLE_PARMS__GENERATE_WEB_CLIENT = 6;
	int TABLE_PARMS__TABLE_METADATA_BIDI_ATTRIBUTES = 7;
	int TABLE_PARMS__SCHEMA_METADATA_BIDI_ATTRIBUTES = 8;
	int TABLE_PARMS__LISTPAGESIZE = 9;
	int TABLE_PARMS_FEATURE_COUNT = 10;
	/**
	 * SQL_QUERY_PARMS has no content bidi slot, so SQL_COMMAND takes 0 and TYPE takes 1, giving a
	 * count of 2.
	 */
	int SQL_QUERY_PARMS__SQL_COMMAND = 0;
	int SQL_QUERY_PARMS__TYPE = 1;
	int SQL_QUERY_PARMS_FEATURE_COUNT = 2;

	/**
	 * Each getter is paired by name with an ID above. For example, getTableParms_TableName()
	 * describes the feature numbered TABLE_PARMS__TABLE_NAME, which is 1.
	 */
	EClass getTableParms();
	EAttribute getTableParms_TableName();
	EAttribute getTableParms_TableSchema();
	EAttribute getTableParms_CrudProgramName();
	EAttribute getTableParms_ListProgramName();
	/**
	 * The SQL queries and the two metadata bidi settings are EReferences rather than EAttributes,
	 * so they link to other model objects instead of holding plain values.
	 */
	EReference getTableParms_TableSqlQueries();
	EAttribute getTableParms_GenerateWebClient();
	EReference getTableParms_TableMetadataBidiAttributes();
	EReference getTableParms_SchemaMetadataBidiAttributes();
	EAttribute getTableParms_Listpagesize();

	EClass getSqlQueryParms();
	EAttribute getSqlQueryParms_SqlCommand();
	EAttribute getSqlQueryParms_Type();

	int COLUMN_PARMS = 2;
	/**
	 * COLUMN_PARMS also starts with the content bidi slot at 0. Its six own features take 1 to 6,
	 * so the count is 7.
	 */
	int COLUMN_PARMS__CONTENT_BIDI_ATTRIBUTES = 0;
	int COLUMN_PARMS__COLUMN_NAME = 1;
	int COLUMN_PARMS__COLUMN_TYPE = 2;
	int COLUMN_PARMS__KEY = 3;
	int COLUMN_PARMS__SEARCHABLE = 4;
	int COLUMN_PARMS__NULLABLE = 5;
	int COLUMN_PARMS__METADATA_BIDI_ATTRIBUTES = 6;
	int COLUMN_PARMS_FEATURE_COUNT = 7;
	/**
	 * SQL_TYPE has no content bidi slot, and its six features run 0 to 5.
	 */
	int SQL_TYPE = 3;
	int SQL_TYPE__TYPE = 0;
	int SQL_TYPE__TYPE_NAME = 1;
	int SQL_TYPE__DECIMALS = 2;
	int SQL_TYPE__LONG = 3;
	int SQL_TYPE__CUSTOM = 4;
	int SQL_TYPE__TYPE_LENGTH = 5;
	int SQL_TYPE_FEATURE_COUNT = 6;
	/**
	 * MODEL_PARMS has nine features, 0 to 8, and DB2_VERSION, the last, gives a count of 9. Its
	 * getters are split across this interface: DEPLOYMENT_OPTIONS, GENERATE_JCL, JCL_PREFIX and
	 * DB2_VERSION are declared further down than the first five.
	 */
	int MODEL_PARMS = 4;
	int MODEL_PARMS__DB_BIDI_ATTRIBUTES = 0;
	int MODEL_PARMS__DB_METADATA_BIDI_ATTRIBUTES = 1;
	int MODEL_PARMS__WEB_SERVICE_BIDI_ATTRIBUTES = 2;
	int MODEL_PARMS__HOST_BIDI_ATTRIBUTES = 3;
	int MODEL_PARMS__HOST_CODEPAGE = 4;
	int MODEL_PARMS__DEPLOYMENT_OPTIONS = 5;
	int MODEL_PARMS__GENERATE_JCL = 6;
	int MODEL_PARMS__JCL_PREFIX = 7;
	int MODEL_PARMS__DB2_VERSION = 8;
	int MODEL_PARMS_FEATURE_COUNT = 9;
	/**
	 * BIDI_ATTRIBUTES has six features, 0 to 5, and the getters below type every one of them as an
	 * EAttribute.
	 */
	int BIDI_ATTRIBUTES = 5;
	int BIDI_ATTRIBUTES__TEXT_TYPE = 0;
	int BIDI_ATTRIBUTES__TEXT_ORIENTATION = 1;
	int BIDI_ATTRIBUTES__SYM_SWAPPING = 2;
	int BIDI_ATTRIBUTES__NUM_SWAPPING = 3;
	int BIDI_ATTRIBUTES__ENABLE_CONVERSIONS = 4;
	int BIDI_ATTRIBUTES__INHERIT_ATTRIBUTES = 5;
	int BIDI_ATTRIBUTES_FEATURE_COUNT = 6;
	/**
	 * Each target-specific option class has its own feature numbering from 0: LOCAL has one
	 * feature, CICS nine, MVS ten and USS three. TARGET_SYSTEM is feature 0 in the CICS, MVS and
	 * USS classes.
	 */
	int LOCAL_DEPLOYMENT_OPTIONS = 7;
	int LOCAL_DEPLOYMENT_OPTIONS__REMOTE_SOURCE_PATH = 0;
	int LOCAL_DEPLOYMENT_OPTIONS_FEATURE_COUNT = 1;
	int CICS_DEPLOYMENT_OPTIONS = 8;
	int CICS_DEPLOYMENT_OPTIONS__TARGET_SYSTEM = 0;
	int CICS_DEPLOYMENT_OPTIONS__TRANSACTION_NAME = 1;
	int CICS_DEPLOYMENT_OPTIONS__USER = 2;
	int CICS_DEPLOYMENT_OPTIONS__GROUP = 3;
	int CICS_DEPLOYMENT_OPTIONS__PIPELINE = 4;
	int CICS_DEPLOYMENT_OPTIONS__URI_PREFIX = 5;
	int CICS_DEPLOYMENT_OPTIONS__BIND_OPTIONS = 6;
	int CICS_DEPLOYMENT_OPTIONS__BIND_PACKAGE = 7;
	int CICS_DEPLOYMENT_OPTIONS__DSN_SYSTEM = 8;
	int CICS_DEPLOYMENT_OPTIONS_FEATURE_COUNT = 9;
	int MVS_DEPLOYMENT_OPTIONS = 9;
	int MVS_DEPLOYMENT_OPTIONS__TARGET_SYSTEM = 0;
	int MVS_DEPLOYMENT_OPTIONS__COBOL_DATASET = 1;
	int MVS_DEPLOYMENT_OPTIONS__JCL_DATASET = 2;
	int MVS_DEPLOYMENT_OPTIONS__LOAD_LIBRARY_DATASET = 3;
	int MVS_DEPLOYMENT_OPTIONS__DBRM_LIBRARY_DATASET = 4;
	int MVS_DEPLOYMENT_OPTIONS__DBLOAD_LIBRARY_DATASET = 5;
	int MVS_DEPLOYMENT_OPTIONS__OBJ_LIBRARY_DATASET = 6;
	int MVS_DEPLOYMENT_OPTIONS__COPY_LIBRARY_DATASET = 7;
	int MVS_DEPLOYMENT_OPTIONS__CODEPAGE = 8;
	int MVS_DEPLOYMENT_OPTIONS__JCL_JOB_CARD = 9;
	int MVS_DEPLOYMENT_OPTIONS_FEATURE_COUNT = 10;
	int USS_DEPLOYMENT_OPTIONS = 10;
	int USS_DEPLOYMENT_OPTIONS__TARGET_SYSTEM = 0;
	int USS_DEPLOYMENT_OPTIONS__WSBIND_LOCATION = 1;
	int USS_DEPLOYMENT_OPTIONS__WSDL_LOCATION = 2;
	int USS_DEPLOYMENT_OPTIONS_FEATURE_COUNT = 3;
	/**
	 * PROJECT_DEPLOYMENT holds two flags at 0 and 1, then one link per deployment target at 2 to
	 * 5. That gives one link for each of the four option classes just above, for a count of 6.
	 */
	int PROJECT_DEPLOYMENT = 11;
	int PROJECT_DEPLOYMENT__AUTOMATIC_DEPLOYMENT = 0;
	int PROJECT_DEPLOYMENT__GENERATE_DEPLOYMENT_MANIFEST = 1;
	int PROJECT_DEPLOYMENT__LOCAL_DEPLOYMENT = 2;
	int PROJECT_DEPLOYMENT__CICS_DEPLOYMENT = 3;
	int PROJECT_DEPLOYMENT__MVS_DEPLOYMENT = 4;
	int PROJECT_DEPLOYMENT__USS_DEPLOYMENT = 5;
	int PROJECT_DEPLOYMENT_FEATURE_COUNT = 6;

	/**
	 * The column type is an EReference, so a column's type is a separate model object, while name,
	 * key, searchable and nullable are plain attributes.
	 */
	EClass getColumnParms();
	EAttribute getColumnParms_ColumnName();
	EReference getColumnParms_ColumnType();
	EAttribute getColumnParms_Key();
	EAttribute getColumnParms_Searchable();
	EAttribute getColumnParms_Nullable();
	EReference getColumnParms_MetadataBidiAttributes();

	EClass getSqlType();
	EAttribute getSqlType_Type();
	EAttribute getSqlType_TypeName();
	EAttribute getSqlType_Decimals();
	EAttribute getSqlType_Long();
	EAttribute getSqlType_Custom();
	EAttribute getSqlType_TypeLength();

	/**
	 * Only five ModelParms getters appear here. The remaining four are declared further down, next
	 * to the USS and enum members.
	 */
	EClass getModelParms();
	EReference getModelParms_DbBidiAttributes();
	EReference getModelParms_DbMetadataBidiAttributes();
	EReference getModelParms_WebServiceBidiAttributes();
	EReference getModelParms_HostBidiAttributes();
	EAttribute getModelParms_HostCodepage();

	EClass getBidiAttributes();
	EAttribute getBidiAttributes_TextType();
	EAttribute getBidiAttributes_TextOrientation();
	EAttribute getBidiAttributes_SymSwapping();
	EAttribute getBidiAttributes_NumSwapping();
	EAttribute getBidiAttributes_EnableConversions();
	EAttribute getBidiAttributes_InheritAttributes();

	EClass getGlobalizedTransformParameter();
	EReference getGlobalizedTransformParameter_ContentBidiAttributes();

	EClass getLocalDeploymentOptions();
	EAttribute getLocalDeploymentOptions_RemoteSourcePath();

	EClass getCicsDeploymentOptions();
	EAttribute getCicsDeploymentOptions_TargetSystem();
	EAttribute getCicsDeploymentOptions_TransactionName();
	EAttribute getCicsDeploymentOptions_User();
	EAttribute getCicsDeploymentOptions_Group();
	EAttribute getCicsDeploymentOptions_Pipeline();
	EAttribute getCicsDeploymentOptions_UriPrefix();
	EAttribute getCicsDeploymentOptions_BindOptions();
	EAttribute getCicsDeploymentOptions_BindPackage();
	EAttribute getCicsDeploymentOptions_DsnSystem();

	EClass getMvsDeploymentOptions();
	EAttribute getMvsDeploymentOptions_TargetSystem();
	EAttribute getMvsDeploymentOptions_CobolDataset();
	EAttribute getMvsDeploymentOptions_JclDataset();
	EAttribute getMvsDeploymentOptions_LoadLibraryDataset();
	EAttribute getMvsDeploymentOptions_DbrmLibraryDataset();
	EAttribute getMvsDeploymentOptions_DbloadLibraryDataset();
	EAttribute getMvsDeploymentOptions_ObjLibraryDataset();
	EAttribute getMvsDeploymentOptions_CopyLibraryDataset();
	EAttribute getMvsDeploymentOptions_Codepage();
	EAttribute getMvsDeploymentOptions_JclJobCard();

	/**
	 * getModelParms_DeploymentOptions() returns an EReference, so a model's deployment options are
	 * a linked object. GENERATE_JCL and JCL_PREFIX are plain attributes.
	 */
	EAttribute getModelParms_GenerateJCL();
	EAttribute getModelParms_JclPrefix();
	EReference getModelParms_DeploymentOptions();
	EClass getUssDeploymentOptions();
	EAttribute getUssDeploymentOptions_TargetSystem();
	EAttribute getUssDeploymentOptions_WsbindLocation();
	EAttribute getUssDeploymentOptions_WsdlLocation();

	/**
	 * Both deployment flags are EAttributes, and each of the four target links is an EReference.
	 */
	EClass getProjectDeployment();
	EAttribute getProjectDeployment_AutomaticDeployment();
	EAttribute getProjectDeployment_GenerateDeploymentManifest();
	EReference getProjectDeployment_LocalDeployment();
	EReference getProjectDeployment_CicsDeployment();
	EReference getProjectDeployment_MvsDeployment();
	EReference getProjectDeployment_UssDeployment();

	/**
	 * Enum IDs continue the classifier numbering after the last class, PROJECT_DEPLOYMENT at 11,
	 * so all eighteen classifiers have distinct IDs.
	 */
	int SQL_QUERY_TYPE = 12;
	int SQL_BUILTIN_TYPE = 13;
	int BIDI_TEXT_TYPE = 14;
	int BIDI_TEXT_ORIENTATION = 15;
	int BIDI_SYM_SWAPPING = 16;
	int BIDI_NUM_SWAPPING = 17;

	EAttribute getModelParms_Db2Version();
	/**
	 * These return EEnum metadata for the six enum classifiers numbered 12 to 17.
	 */
	EEnum getSqlQueryType();
	EEnum getSqlBuiltinType();
	EEnum getBidiTextType();
	EEnum getBidiTextOrientation();
	EEnum getBidiSymSwapping();
	EEnum getBidiNumSwapping();
	ModelFactory getModelFactory();

	/**
	 * Each constant is read from eINSTANCE when Literals is first initialized, so it holds
	 * whatever the matching getter returned at that moment. The first use of any of these
	 * constants forces ModelPackageImpl.init() to run if nothing has triggered it yet.
	 */
	public interface Literals {
		/**
		 * Literals has no constant for the content bidi slot of TABLE_PARMS or COLUMN_PARMS. That
		 * feature is named here only as GLOBALIZED_TRANSFORM_PARAMETER__CONTENT_BIDI_ATTRIBUTES.
		 */
		EClass TABLE_PARMS = ModelPackage.eINSTANCE.getTableParms();
		EAttribute TABLE_PARMS__TABLE_NAME = ModelPackage.eINSTANCE
				.getTableParms_TableName();
		EAttribute TABLE_PARMS__TABLE_SCHEMA = ModelPackage.eINSTANCE
				.getTableParms_TableSchema();
		EAttribute TABLE_PARMS__CRUD_PROGRAM_NAME = ModelPackage.eINSTANCE
				.getTableParms_CrudProgramName();
		EAttribute TABLE_PARMS__LIST_PROGRAM_NAME = ModelPackage.eINSTANCE
				.getTableParms_ListProgramName();
		/**
		 * Like the getters it reads from, this and the two metadata bidi constants below are typed
		 * EReference, not EAttribute.
		 */
		EReference TABLE_PARMS__TABLE_SQL_QUERIES = ModelPackage.eINSTANCE
				.getTableParms_TableSqlQueries();
		EAttribute TABLE_PARMS__GENERATE_WEB_CLIENT = ModelPackage.eINSTANCE
				.getTableParms_GenerateWebClient();
		EReference TABLE_PARMS__TABLE_METADATA_BIDI_ATTRIBUTES = ModelPackage.eINSTANCE
				.getTableParms_TableMetadataBidiAttributes();
		EReference TABLE_PARMS__SCHEMA_METADATA_BIDI_ATTRIBUTES = ModelPackage.eINSTANCE
				.getTableParms_SchemaMetadataBidiAttributes();
		EAttribute TABLE_PARMS__LISTPAGESIZE = ModelPackage.eINSTANCE
				.getTableParms_Listpagesize();
		EClass SQL_QUERY_PARMS = ModelPackage.eINSTANCE.getSqlQueryParms();
		EAttribute SQL_QUERY_PARMS__SQL_COMMAND = ModelPackage.eINSTANCE
				.getSqlQueryParms_SqlCommand();
		EAttribute SQL_QUERY_PARMS__TYPE = ModelPackage.eINSTANCE
				.getSqlQueryParms_Type();
		/**
		 * COLUMN_PARMS__COLUMN_TYPE is an EReference, matching getColumnParms_ColumnType(). The
		 * key, searchable and nullable constants are EAttributes.
		 */
		EClass COLUMN_PARMS = ModelPackage.eINSTANCE.getColumnParms();
		EAttribute COLUMN_PARMS__COLUMN_NAME = ModelPackage.eINSTANCE
				.getColumnParms_ColumnName();
		EReference COLUMN_PARMS__COLUMN_TYPE = ModelPackage.eINSTANCE
				.getColumnParms_ColumnType();
		EAttribute COLUMN_PARMS__KEY = ModelPackage.eINSTANCE
				.getColumnParms_Key();
		EAttribute COLUMN_PARMS__SEARCHABLE = ModelPackage.eINSTANCE
				.getColumnParms_Searchable();
		EAttribute COLUMN_PARMS__NULLABLE = ModelPackage.eINSTANCE
				.getColumnParms_Nullable();
		EReference COLUMN_PARMS__METADATA_BIDI_ATTRIBUTES = ModelPackage.eINSTANCE
				.getColumnParms_MetadataBidiAttributes();
		EClass SQL_TYPE = ModelPackage.eINSTANCE.getSqlType();
		EAttribute SQL_TYPE__TYPE = ModelPackage.eINSTANCE.getSqlType_Type();
		EAttribute SQL_TYPE__TYPE_NAME = ModelPackage.eINSTANCE
				.getSqlType_TypeName();
		EAttribute SQL_TYPE__DECIMALS = ModelPackage.eINSTANCE
				.getSqlType_Decimals();
		EAttribute SQL_TYPE__LONG = ModelPackage.eINSTANCE.getSqlType_Long();
		EAttribute SQL_TYPE__CUSTOM = ModelPackage.eINSTANCE
				.getSqlType_Custom();
		EAttribute SQL_TYPE__TYPE_LENGTH = ModelPackage.eINSTANCE
				.getSqlType_TypeLength();
		/**
		 * All nine MODEL_PARMS features are listed together here, even though their getters are
		 * split across the interface.
		 */
		EClass MODEL_PARMS = ModelPackage.eINSTANCE.getModelParms();
		EReference MODEL_PARMS__DB_BIDI_ATTRIBUTES = ModelPackage.eINSTANCE
				.getModelParms_DbBidiAttributes();
		EReference MODEL_PARMS__DB_METADATA_BIDI_ATTRIBUTES = ModelPackage.eINSTANCE
				.getModelParms_DbMetadataBidiAttributes();
		EReference MODEL_PARMS__WEB_SERVICE_BIDI_ATTRIBUTES = ModelPackage.eINSTANCE
				.getModelParms_WebServiceBidiAttributes();
		EReference MODEL_PARMS__HOST_BIDI_ATTRIBUTES = ModelPackage.eINSTANCE
				.getModelParms_HostBidiAttributes();
		EAttribute MODEL_PARMS__HOST_CODEPAGE = ModelPackage.eINSTANCE
				.getModelParms_HostCodepage();
		EReference MODEL_PARMS__DEPLOYMENT_OPTIONS = ModelPackage.eINSTANCE
				.getModelParms_DeploymentOptions();
		EAttribute MODEL_PARMS__GENERATE_JCL = ModelPackage.eINSTANCE
				.getModelParms_GenerateJCL();
		EAttribute MODEL_PARMS__JCL_PREFIX = ModelPackage.eINSTANCE
				.getModelParms_JclPrefix();
		EAttribute MODEL_PARMS__DB2_VERSION = ModelPackage.eINSTANCE
				.getModelParms_Db2Version();
		EClass BIDI_ATTRIBUTES = ModelPackage.eINSTANCE.getBidiAttributes();
		EAttribute BIDI_ATTRIBUTES__TEXT_TYPE = ModelPackage.eINSTANCE
				.getBidiAttributes_TextType();
		EAttribute BIDI_ATTRIBUTES__TEXT_ORIENTATION = ModelPackage.eINSTANCE
				.getBidiAttributes_TextOrientation();
		EAttribute BIDI_ATTRIBUTES__SYM_SWAPPING = ModelPackage.eINSTANCE
				.getBidiAttributes_SymSwapping();
		EAttribute BIDI_ATTRIBUTES__NUM_SWAPPING = ModelPackage.eINSTANCE
				.getBidiAttributes_NumSwapping();
		EAttribute BIDI_ATTRIBUTES__ENABLE_CONVERSIONS = ModelPackage.eINSTANCE
				.getBidiAttributes_EnableConversions();
		EAttribute BIDI_ATTRIBUTES__INHERIT_ATTRIBUTES = ModelPackage.eINSTANCE
				.getBidiAttributes_InheritAttributes();
		/**
		 * This class's only feature carries int ID 0, the same index that TABLE_PARMS and
		 * COLUMN_PARMS use for their content bidi slot.
		 */
		EClass GLOBALIZED_TRANSFORM_PARAMETER = ModelPackage.eINSTANCE
				.getGlobalizedTransformParameter();
		EReference GLOBALIZED_TRANSFORM_PARAMETER__CONTENT_BIDI_ATTRIBUTES = ModelPackage.eINSTANCE
				.getGlobalizedTransformParameter_ContentBidiAttributes();
		EClass LOCAL_DEPLOYMENT_OPTIONS = ModelPackage.eINSTANCE
				.getLocalDeploymentOptions();
		EAttribute LOCAL_DEPLOYMENT_OPTIONS__REMOTE_SOURCE_PATH = ModelPackage.eINSTANCE
				.getLocalDeploymentOptions_RemoteSourcePath();
		EClass CICS_DEPLOYMENT_OPTIONS = ModelPackage.eINSTANCE
				.getCicsDeploymentOptions();
		EAttribute CICS_DEPLOYMENT_OPTIONS__TARGET_SYSTEM = ModelPackage.eINSTANCE
				.getCicsDeploymentOptions_TargetSystem();
		EAttribute CICS_DEPLOYMENT_OPTIONS__TRANSACTION_NAME = ModelPackage.eINSTANCE
				.getCicsDeploymentOptions_TransactionName();
		EAttribute CICS_DEPLOYMENT_OPTIONS__USER = ModelPackage.eINSTANCE
				.getCicsDeploymentOptions_User();
		EAttribute CICS_DEPLOYMENT_OPTIONS__GROUP = ModelPackage.eINSTANCE
				.getCicsDeploymentOptions_Group();
		EAttribute CICS_DEPLOYMENT_OPTIONS__PIPELINE = ModelPackage.eINSTANCE
				.getCicsDeploymentOptions_Pipeline();
		EAttribute CICS_DEPLOYMENT_OPTIONS__URI_PREFIX = ModelPackage.eINSTANCE
				.getCicsDeploymentOptions_UriPrefix();
		EAttribute CICS_DEPLOYMENT_OPTIONS__BIND_OPTIONS = ModelPackage.eINSTANCE
				.getCicsDeploymentOptions_BindOptions();
		EAttribute CICS_DEPLOYMENT_OPTIONS__BIND_PACKAGE = ModelPackage.eINSTANCE
				.getCicsDeploymentOptions_BindPackage();
		EAttribute CICS_DEPLOYMENT_OPTIONS__DSN_SYSTEM = ModelPackage.eINSTANCE
				.getCicsDeploymentOptions_DsnSystem();
		/**
		 * MVS options get ten constants, matching the ten int IDs 0 to 9 declared for that class.
		 */
		EClass MVS_DEPLOYMENT_OPTIONS = ModelPackage.eINSTANCE
				.getMvsDeploymentOptions();
		EAttribute MVS_DEPLOYMENT_OPTIONS__TARGET_SYSTEM = ModelPackage.eINSTANCE
				.getMvsDeploymentOptions_TargetSystem();
		EAttribute MVS_DEPLOYMENT_OPTIONS__COBOL_DATASET = ModelPackage.eINSTANCE
				.getMvsDeploymentOptions_CobolDataset();
		EAttribute MVS_DEPLOYMENT_OPTIONS__JCL_DATASET = ModelPackage.eINSTANCE
				.getMvsDeploymentOptions_JclDataset();
		EAttribute MVS_DEPLOYMENT_OPTIONS__LOAD_LIBRARY_DATASET = ModelPackage.eINSTANCE
				.getMvsDeploymentOptions_LoadLibraryDataset();
		EAttribute MVS_DEPLOYMENT_OPTIONS__DBRM_LIBRARY_DATASET = ModelPackage.eINSTANCE
				.getMvsDeploymentOptions_DbrmLibraryDataset();
		EAttribute MVS_DEPLOYMENT_OPTIONS__DBLOAD_LIBRARY_DATASET = ModelPackage.eINSTANCE
				.getMvsDeploymentOptions_DbloadLibraryDataset();
		EAttribute MVS_DEPLOYMENT_OPTIONS__OBJ_LIBRARY_DATASET = ModelPackage.eINSTANCE
				.getMvsDeploymentOptions_ObjLibraryDataset();
		EAttribute MVS_DEPLOYMENT_OPTIONS__COPY_LIBRARY_DATASET = ModelPackage.eINSTANCE
				.getMvsDeploymentOptions_CopyLibraryDataset();
		EAttribute MVS_DEPLOYMENT_OPTIONS__CODEPAGE = ModelPackage.eINSTANCE
				.getMvsDeploymentOptions_Codepage();
		EAttribute MVS_DEPLOYMENT_OPTIONS__JCL_JOB_CARD = ModelPackage.eINSTANCE
				.getMvsDeploymentOptions_JclJobCard();
		EClass USS_DEPLOYMENT_OPTIONS = ModelPackage.eINSTANCE
				.getUssDeploymentOptions();
		EAttribute USS_DEPLOYMENT_OPTIONS__TARGET_SYSTEM = ModelPackage.eINSTANCE
				.getUssDeploymentOptions_TargetSystem();
		EAttribute USS_DEPLOYMENT_OPTIONS__WSBIND_LOCATION = ModelPackage.eINSTANCE
				.getUssDeploymentOptions_WsbindLocation();
		EAttribute USS_DEPLOYMENT_OPTIONS__WSDL_LOCATION = ModelPackage.eINSTANCE
				.getUssDeploymentOptions_WsdlLocation();
		/**
		 * Of this class's six constants, the two flags are EAttributes and the four target links
		 * are EReferences, mirroring the getter return types.
		 */
		EClass PROJECT_DEPLOYMENT = ModelPackage.eINSTANCE
				.getProjectDeployment();
		EAttribute PROJECT_DEPLOYMENT__AUTOMATIC_DEPLOYMENT = ModelPackage.eINSTANCE
				.getProjectDeployment_AutomaticDeployment();
		EAttribute PROJECT_DEPLOYMENT__GENERATE_DEPLOYMENT_MANIFEST = ModelPackage.eINSTANCE
				.getProjectDeployment_GenerateDeploymentManifest();
		EReference PROJECT_DEPLOYMENT__LOCAL_DEPLOYMENT = ModelPackage.eINSTANCE
				.getProjectDeployment_LocalDeployment();
		EReference PROJECT_DEPLOYMENT__CICS_DEPLOYMENT = ModelPackage.eINSTANCE
				.getProjectDeployment_CicsDeployment();
		EReference PROJECT_DEPLOYMENT__MVS_DEPLOYMENT = ModelPackage.eINSTANCE
				.getProjectDeployment_MvsDeployment();
		EReference PROJECT_DEPLOYMENT__USS_DEPLOYMENT = ModelPackage.eINSTANCE
				.getProjectDeployment_UssDeployment();
		/**
		 * The six enum constants are EEnum objects and line up with classifier IDs 12 to 17 in the
		 * same order.
		 */
		EEnum SQL_QUERY_TYPE = ModelPackage.eINSTANCE.getSqlQueryType();
		EEnum SQL_BUILTIN_TYPE = ModelPackage.eINSTANCE.getSqlBuiltinType();
		EEnum BIDI_TEXT_TYPE = ModelPackage.eINSTANCE.getBidiTextType();
		EEnum BIDI_TEXT_ORIENTATION = ModelPackage.eINSTANCE
				.getBidiTextOrientation();
		EEnum BIDI_SYM_SWAPPING = ModelPackage.eINSTANCE.getBidiSymSwapping();
		EEnum BIDI_NUM_SWAPPING = ModelPackage.eINSTANCE.getBidiNumSwapping();
	}
}
