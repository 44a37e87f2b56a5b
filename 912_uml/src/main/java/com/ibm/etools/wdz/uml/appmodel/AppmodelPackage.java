/*
 * Declares the metadata of the appmodel EMF package: its name, namespace URI and prefix, the
 * shared package instance, and integer IDs for every classifier and structural feature. It also
 * declares accessors that return the EClass, EAttribute, EReference, EEnum and EDataType objects,
 * and a nested Literals interface that caches those objects as constants. A subtype's own feature
 * IDs are offset from its parent's feature count, so they continue where the inherited ones stop,
 * and inherited features reuse the parent's ID. Both the accessors and Literals resolve through
 * eINSTANCE, which AppmodelPackageImpl.init() produces.
 */
package com.ibm.etools.wdz.uml.appmodel;

import com.ibm.etools.wdz.uml.appmodel.impl.AppmodelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface AppmodelPackage extends EPackage {
	/**
	 * eNAME and eNS_PREFIX hold the same string, so they stay unchanged together.
	 */
	String eNAME = "appmodel";

	/**
	 * Namespace URI that identifies this package among EMF packages and in serialized instances.
	 */
	String eNS_URI = "http:///appmodel.ecore";

	String eNS_PREFIX = "appmodel";

	/**
	 * The int and String constants in this interface are compile-time constants and get inlined,
	 * so reading them does not initialize the interface. Only this field and the Literals fields
	 * run AppmodelPackageImpl.init().
	 */
	AppmodelPackage eINSTANCE = AppmodelPackageImpl.init();

	/**
	 * The classifier IDs are unique across classes (0 to 9), enums (10 and 11) and data types (12
	 * and 13). They are declared out of numeric order, so scan the whole list before giving out a
	 * new one.
	 */
	int APP_NODE = 0;

	/**
	 * APP_NODE has one feature, source, at ID 0, and every type below that inherits source keeps
	 * it at 0.
	 */
	int APP_NODE__SOURCE = 0;

	/**
	 * This count of 1 is the offset from which AppNode subtypes number their own features; for
	 * example, APP_NAMED_NODE__NAME = 1 + 0 = 1.
	 */
	int APP_NODE_FEATURE_COUNT = 1;

	int SOURCE_ELEMENT = 2;

	int APP_MODEL = 3;

	/**
	 * APP_NAMED_NODE is classifier 1 even though it is declared after SOURCE_ELEMENT (2) and
	 * APP_MODEL (3).
	 */
	int APP_NAMED_NODE = 1;

	int APP_NAMED_NODE__SOURCE = APP_NODE__SOURCE;

	/**
	 * The named-node features follow source at 1 + 0 = 1 (name), 2 (original name) and 3 (bidi
	 * attributes).
	 */
	int APP_NAMED_NODE__NAME = APP_NODE_FEATURE_COUNT + 0;

	int APP_NAMED_NODE__ORIGINAL_NAME = APP_NODE_FEATURE_COUNT + 1;

	int APP_NAMED_NODE__BIDI_ATTRIBUTES = APP_NODE_FEATURE_COUNT + 2;

	/**
	 * 1 + 3 = 4, the offset that GLOBALIZED_APP_NODE, and through it SQL_TABLE and SQL_COLUMN,
	 * builds on.
	 */
	int APP_NAMED_NODE_FEATURE_COUNT = APP_NODE_FEATURE_COUNT + 3;

	/**
	 * SOURCE_ELEMENT takes no source feature. Its element and nodes are numbered from 0 on their
	 * own, for a count of 2.
	 */
	int SOURCE_ELEMENT__ELEMENT = 0;

	int SOURCE_ELEMENT__NODES = 1;

	int SOURCE_ELEMENT_FEATURE_COUNT = 2;

	// APP_MODEL
	int APP_MODEL__SOURCE = APP_NODE__SOURCE;

	/**
	 * Tables, source map and project name take 1, 2 and 3 after the inherited source, so
	 * APP_MODEL_FEATURE_COUNT is 1 + 3 = 4.
	 */
	int APP_MODEL__TABLES = APP_NODE_FEATURE_COUNT + 0;

	int APP_MODEL__SOURCE_MAP = APP_NODE_FEATURE_COUNT + 1;

	int APP_MODEL__PROJECT_NAME = APP_NODE_FEATURE_COUNT + 2;

	int APP_MODEL_FEATURE_COUNT = APP_NODE_FEATURE_COUNT + 3;

	// SQL_TABLE
	int SQL_TABLE = 5;

	// SQL_COLUMN
	int SQL_COLUMN = 6;

	// SQL_QUERY
	int SQL_QUERY = 7;

	// ZAPG_MODEL
	int ZAPG_MODEL = 4;

	/**
	 * ZAPG_MODEL repeats APP_MODEL's IDs 0 to 3 for source, tables, source map and project name.
	 * It then numbers its own features from 4 (application type) to 14 (DB2 version).
	 */
	int ZAPG_MODEL__SOURCE = APP_NODE__SOURCE;

	int ZAPG_MODEL__TABLES = APP_NODE_FEATURE_COUNT + 0;

	int ZAPG_MODEL__SOURCE_MAP = APP_NODE_FEATURE_COUNT + 1;

	int ZAPG_MODEL__PROJECT_NAME = APP_NODE_FEATURE_COUNT + 2;

	int ZAPG_MODEL__APPLICATION_TYPE = APP_NODE_FEATURE_COUNT + 3;

	/**
	 * The four bidi references run from 5 to 8: DB 5, DB metadata 6, host 7, web service 8. The
	 * bidi-enabled flag follows at 9.
	 */
	int ZAPG_MODEL__DB_BIDI_ATTRIBUTES = APP_NODE_FEATURE_COUNT + 4;

	int ZAPG_MODEL__DB_METADATA_BIDI_ATTRIBUTES = APP_NODE_FEATURE_COUNT + 5;

	int ZAPG_MODEL__HOST_BIDI_ATTRIBUTES = APP_NODE_FEATURE_COUNT + 6;

	int ZAPG_MODEL__WEB_SERVICE_BIDI_ATTRIBUTES = APP_NODE_FEATURE_COUNT + 7;

	int ZAPG_MODEL__BIDI_ENABLED = APP_NODE_FEATURE_COUNT + 8;

	int ZAPG_MODEL__CODEPAGE = APP_NODE_FEATURE_COUNT + 9;

	int ZAPG_MODEL__DEPLOYMENT_OPTIONS = APP_NODE_FEATURE_COUNT + 10;

	int ZAPG_MODEL__GENERATE_JCL = APP_NODE_FEATURE_COUNT + 11;

	int ZAPG_MODEL__JCL_PREFIX = APP_NODE_FEATURE_COUNT + 12;

	int ZAPG_MODEL__DB2_VERSION = APP_NODE_FEATURE_COUNT + 13;

	/**
	 * 1 + 14 = 15 features in total for ZAPG_MODEL.
	 */
	int ZAPG_MODEL_FEATURE_COUNT = APP_NODE_FEATURE_COUNT + 14;

	// GLOBALIZED_APP_NODE
	int GLOBALIZED_APP_NODE = 8;

	/**
	 * GLOBALIZED_APP_NODE inherits the four named-node IDs 0 to 3 unchanged.
	 */
	int GLOBALIZED_APP_NODE__SOURCE = APP_NAMED_NODE__SOURCE;

	int GLOBALIZED_APP_NODE__NAME = APP_NAMED_NODE__NAME;

	int GLOBALIZED_APP_NODE__ORIGINAL_NAME = APP_NAMED_NODE__ORIGINAL_NAME;

	int GLOBALIZED_APP_NODE__BIDI_ATTRIBUTES = APP_NAMED_NODE__BIDI_ATTRIBUTES;

	/**
	 * Content bidi attributes take 4 + 0 = 4, so GLOBALIZED_APP_NODE_FEATURE_COUNT is 4 + 1 = 5.
	 */
	int GLOBALIZED_APP_NODE__CONTENT_BIDI_ATTRIBUTES = APP_NAMED_NODE_FEATURE_COUNT + 0;

	int GLOBALIZED_APP_NODE_FEATURE_COUNT = APP_NAMED_NODE_FEATURE_COUNT + 1;

	// SQL_TABLE
	int SQL_TABLE__SOURCE = GLOBALIZED_APP_NODE__SOURCE;

	/**
	 * SQL_TABLE reuses the globalized-node IDs 0 to 4 and numbers its own features from 5.
	 */
	int SQL_TABLE__NAME = GLOBALIZED_APP_NODE__NAME;

	int SQL_TABLE__ORIGINAL_NAME = GLOBALIZED_APP_NODE__ORIGINAL_NAME;

	int SQL_TABLE__BIDI_ATTRIBUTES = GLOBALIZED_APP_NODE__BIDI_ATTRIBUTES;

	int SQL_TABLE__CONTENT_BIDI_ATTRIBUTES = GLOBALIZED_APP_NODE__CONTENT_BIDI_ATTRIBUTES;

	/**
	 * Own table features: columns 5, schema 6, CRUD program name 7, list program name 8, SQL
	 * queries 9, generate web client 10, model 11, CRUD and list web service definitions 12 and
	 * 13, and list page size 14.
	 */
	int SQL_TABLE__COLUMNS = GLOBALIZED_APP_NODE_FEATURE_COUNT + 0;

	int SQL_TABLE__SCHEMA = GLOBALIZED_APP_NODE_FEATURE_COUNT + 1;

	int SQL_TABLE__CRUD_PROGRAM_NAME = GLOBALIZED_APP_NODE_FEATURE_COUNT + 2;

	int SQL_TABLE__LIST_PROGRAM_NAME = GLOBALIZED_APP_NODE_FEATURE_COUNT + 3;

	int SQL_TABLE__SQL_QUERIES = GLOBALIZED_APP_NODE_FEATURE_COUNT + 4;
	
	int SQL_TABLE__GENERATE_WEB_CLIENT = GLOBALIZED_APP_NODE_FEATURE_COUNT + 5;

	int SQL_TABLE__MODEL = GLOBALIZED_APP_NODE_FEATURE_COUNT + 6;

	int SQL_TABLE__CRUD_WEB_SERVICE_DEFINITION = GLOBALIZED_APP_NODE_FEATURE_COUNT + 7;

	int SQL_TABLE__LIST_WEB_SERVICE_DEFINITION = GLOBALIZED_APP_NODE_FEATURE_COUNT + 8;

	int SQL_TABLE__LISTPAGESIZE = GLOBALIZED_APP_NODE_FEATURE_COUNT + 9;

	/**
	 * 5 + 10 = 15 features in total for SQL_TABLE.
	 */
	int SQL_TABLE_FEATURE_COUNT = GLOBALIZED_APP_NODE_FEATURE_COUNT + 10;

	// SQL_COLUMN
	int SQL_COLUMN__SOURCE = GLOBALIZED_APP_NODE__SOURCE;

	/**
	 * SQL_COLUMN shares IDs 0 to 4 with SQL_TABLE through GLOBALIZED_APP_NODE, so the same number
	 * names the same inherited feature in both.
	 */
	int SQL_COLUMN__NAME = GLOBALIZED_APP_NODE__NAME;

	int SQL_COLUMN__ORIGINAL_NAME = GLOBALIZED_APP_NODE__ORIGINAL_NAME;

	int SQL_COLUMN__BIDI_ATTRIBUTES = GLOBALIZED_APP_NODE__BIDI_ATTRIBUTES;

	int SQL_COLUMN__CONTENT_BIDI_ATTRIBUTES = GLOBALIZED_APP_NODE__CONTENT_BIDI_ATTRIBUTES;

	/**
	 * Column features: type 5, key 6, searchable 7 and nullable 8, for a count of 5 + 4 = 9.
	 */
	int SQL_COLUMN__TYPE = GLOBALIZED_APP_NODE_FEATURE_COUNT + 0;

	int SQL_COLUMN__KEY = GLOBALIZED_APP_NODE_FEATURE_COUNT + 1;

	int SQL_COLUMN__SEARCHABLE = GLOBALIZED_APP_NODE_FEATURE_COUNT + 2;

	int SQL_COLUMN__NULLABLE = GLOBALIZED_APP_NODE_FEATURE_COUNT + 3;

	int SQL_COLUMN_FEATURE_COUNT = GLOBALIZED_APP_NODE_FEATURE_COUNT + 4;

	// SQL_QUERY
	int SQL_QUERY__SOURCE = APP_NODE__SOURCE;

	/**
	 * SQL_QUERY offsets only from APP_NODE, so it has source at 0 and no name features. Its own
	 * features are command 1, type 2 and host variables 3, for a count of 4.
	 */
	int SQL_QUERY__SQL_COMMAND = APP_NODE_FEATURE_COUNT + 0;

	int SQL_QUERY__TYPE = APP_NODE_FEATURE_COUNT + 1;

	int SQL_QUERY__HOST_VARIABLES = APP_NODE_FEATURE_COUNT + 2;

	int SQL_QUERY_FEATURE_COUNT = APP_NODE_FEATURE_COUNT + 3;

	// WEB_SERVICE_DEFINITION
	int WEB_SERVICE_DEFINITION = 9;

	/**
	 * WEB_SERVICE_DEFINITION uses literal IDs 0 to 10 with no inherited source feature. Its two
	 * bidi references sit at 9 and 10, giving 11 features.
	 */
	int WEB_SERVICE_DEFINITION__SERVICE_NAME = 0;

	int WEB_SERVICE_DEFINITION__DRIVER_FILENAME = 1;

	int WEB_SERVICE_DEFINITION__WSDL_FILENAME = 2;

	int WEB_SERVICE_DEFINITION__WSBIND_FILENAME = 3;

	int WEB_SERVICE_DEFINITION__FULL_CONNECTION_URI = 4;

	int WEB_SERVICE_DEFINITION__INPUT_STRUCTURE_NAME = 5;

	int WEB_SERVICE_DEFINITION__OUTPUT_STRUCTURE_NAME = 6;

	int WEB_SERVICE_DEFINITION__WSDL_LOCATION = 7;

	int WEB_SERVICE_DEFINITION__URI_PATH = 8;

	int WEB_SERVICE_DEFINITION__HOST_BIDI_ATTRIBUTES = 9;

	int WEB_SERVICE_DEFINITION__BIDI_ATTRIBUTES = 10;

	int WEB_SERVICE_DEFINITION_FEATURE_COUNT = 11;

	/**
	 * SQL_QUERY_TYPE is 11 and APPLICATION_TYPE is 10, the reverse of their declaration order.
	 */
	int SQL_QUERY_TYPE = 11;

	int APPLICATION_TYPE = 10;

	/**
	 * UML_NAMED_ELEMENT and SOURCE_MAP are data types rather than classes, which is what lets
	 * attributes such as SourceElement's element and AppModel's source map hold values of
	 * non-model types.
	 */
	int UML_NAMED_ELEMENT = 12;

	int SOURCE_MAP = 13;

	/**
	 * Each accessor returns the metadata object for one classifier or one feature. An EAttribute
	 * holds a plain value, and an EReference points to another model object.
	 */
	EClass getAppNode();

	EReference getAppNode_Source();

	EClass getSourceElement();

	/**
	 * The element is an attribute, but the nodes are a reference to model objects.
	 */
	EAttribute getSourceElement_Element();

	EReference getSourceElement_Nodes();

	EClass getAppModel();

	/**
	 * Tables is a reference, while the source map and project name are attributes.
	 */
	EReference getAppModel_Tables();

	EAttribute getAppModel_SourceMap();
	
	EAttribute getAppModel_ProjectName();

	EClass getSqlTable();

	/**
	 * The accessor order here differs from the ID order; for example, getSqlTable_SqlQueries has
	 * ID 9 but is listed after list page size (14).
	 */
	EReference getSqlTable_Columns();

	EAttribute getSqlTable_Schema();

	EAttribute getSqlTable_CrudProgramName();

	EAttribute getSqlTable_ListProgramName();

	EReference getSqlTable_Model();

	EReference getSqlTable_CrudWebServiceDefinition();

	EReference getSqlTable_ListWebServiceDefinition();

	EAttribute getSqlTable_Listpagesize();

	EReference getSqlTable_SqlQueries();

	EAttribute getSqlTable_GenerateWebClient();

	EClass getAppNamedNode();

	EAttribute getAppNamedNode_Name();

	EAttribute getAppNamedNode_OriginalName();

	EReference getAppNamedNode_BidiAttributes();

	EClass getSqlColumn();

	/**
	 * Column type is a reference, and SqlColumn.getType returns it as an SqlType.
	 */
	EReference getSqlColumn_Type();

	/**
	 * Key, searchable and nullable are attributes, and SqlColumn exposes them as booleans.
	 */
	EAttribute getSqlColumn_Key();

	EAttribute getSqlColumn_Searchable();

	EAttribute getSqlColumn_Nullable();

	EClass getSqlQuery();

	/**
	 * A query's command and type are attributes, and its host variables are a reference.
	 */
	EAttribute getSqlQuery_SqlCommand();

	EAttribute getSqlQuery_Type();

	EReference getSqlQuery_HostVariables();

	EClass getGlobalizedAppNode();

	EReference getGlobalizedAppNode_ContentBidiAttributes();

	EClass getWebServiceDefinition();

	/**
	 * Service name through URI path are attributes, and the two bidi values are references.
	 */
	EAttribute getWebServiceDefinition_ServiceName();

	EAttribute getWebServiceDefinition_DriverFilename();

	EAttribute getWebServiceDefinition_WsdlFilename();

	EAttribute getWebServiceDefinition_WsbindFilename();

	EAttribute getWebServiceDefinition_FullConnectionUri();

	EAttribute getWebServiceDefinition_InputStructureName();

	EAttribute getWebServiceDefinition_OutputStructureName();

	EAttribute getWebServiceDefinition_WsdlLocation();

	EAttribute getWebServiceDefinition_UriPath();

	EReference getWebServiceDefinition_HostBidiAttributes();

	EReference getWebServiceDefinition_BidiAttributes();

	EClass getZapgModel();

	/**
	 * ZapgModel's bidi values and deployment options are references, and its other features are
	 * attributes.
	 */
	EAttribute getZapgModel_ApplicationType();

	EReference getZapgModel_HostBidiAttributes();

	EReference getZapgModel_WebServiceBidiAttributes();

	EReference getZapgModel_DbBidiAttributes();

	EReference getZapgModel_DbMetadataBidiAttributes();

	EAttribute getZapgModel_BidiEnabled();

	EAttribute getZapgModel_Codepage();

	EReference getZapgModel_DeploymentOptions();

	EAttribute getZapgModel_GenerateJCL();

	EAttribute getZapgModel_JclPrefix();

	EAttribute getZapgModel_Db2Version();

	/**
	 * These return the two enum classifiers (IDs 11 and 10) and the two data types (IDs 12 and 13)
	 * as EEnum and EDataType objects.
	 */
	EEnum getSqlQueryType();

	EEnum getApplicationType();

	EDataType getUMLNamedElement();

	EDataType getSourceMap();

	/**
	 * Factory paired with this package, offering the create methods for the model classes.
	 */
	AppmodelFactory getAppmodelFactory();

	/**
	 * Caches each classifier and each feature declared in this package as a constant. Every
	 * constant is read from eINSTANCE when Literals is first initialized, so touching any Literals
	 * field builds the package first. An inherited feature appears only under the type that
	 * declares it; for example, source exists only as APP_NODE__SOURCE, not as SQL_TABLE__SOURCE.
	 */
	public interface Literals {

		EClass APP_NODE = AppmodelPackage.eINSTANCE.getAppNode();

		EReference APP_NODE__SOURCE = AppmodelPackage.eINSTANCE
				.getAppNode_Source();

		/**
		 * SOURCE_ELEMENT's two features are cached here, both under their own type, because it
		 * does not extend APP_NODE in the IDs.
		 */
		EClass SOURCE_ELEMENT = AppmodelPackage.eINSTANCE.getSourceElement();

		EAttribute SOURCE_ELEMENT__ELEMENT = AppmodelPackage.eINSTANCE
				.getSourceElement_Element();

		EReference SOURCE_ELEMENT__NODES = AppmodelPackage.eINSTANCE
				.getSourceElement_Nodes();

		/**
		 * APP_MODEL lists only its own three features; the inherited source is reached through
		 * APP_NODE__SOURCE.
		 */
		EClass APP_MODEL = AppmodelPackage.eINSTANCE.getAppModel();

		EReference APP_MODEL__TABLES = AppmodelPackage.eINSTANCE
				.getAppModel_Tables();

		EAttribute APP_MODEL__SOURCE_MAP = AppmodelPackage.eINSTANCE
				.getAppModel_SourceMap();
		
		EAttribute APP_MODEL__PROJECT_NAME = AppmodelPackage.eINSTANCE
				.getAppModel_ProjectName();

		/**
		 * SQL_TABLE lists only its ten own features, in a different order from their IDs 5 to 14.
		 */
		EClass SQL_TABLE = AppmodelPackage.eINSTANCE.getSqlTable();

		EReference SQL_TABLE__COLUMNS = AppmodelPackage.eINSTANCE
				.getSqlTable_Columns();

		EAttribute SQL_TABLE__SCHEMA = AppmodelPackage.eINSTANCE
				.getSqlTable_Schema();

		EAttribute SQL_TABLE__CRUD_PROGRAM_NAME = AppmodelPackage.eINSTANCE
				.getSqlTable_CrudProgramName();

		EAttribute SQL_TABLE__LIST_PROGRAM_NAME = AppmodelPackage.eINSTANCE
				.getSqlTable_ListProgramName();

		EReference SQL_TABLE__MODEL = AppmodelPackage.eINSTANCE
				.getSqlTable_Model();

		EReference SQL_TABLE__CRUD_WEB_SERVICE_DEFINITION = AppmodelPackage.eINSTANCE
				.getSqlTable_CrudWebServiceDefinition();

		EReference SQL_TABLE__LIST_WEB_SERVICE_DEFINITION = AppmodelPackage.eINSTANCE
				.getSqlTable_ListWebServiceDefinition();

		EAttribute SQL_TABLE__LISTPAGESIZE = AppmodelPackage.eINSTANCE
				.getSqlTable_Listpagesize();

		EReference SQL_TABLE__SQL_QUERIES = AppmodelPackage.eINSTANCE
				.getSqlTable_SqlQueries();

		EAttribute SQL_TABLE__GENERATE_WEB_CLIENT = AppmodelPackage.eINSTANCE
				.getSqlTable_GenerateWebClient();
		
		/**
		 * APP_NAMED_NODE comes after SQL_TABLE here even though its classifier ID, 1, is lower,
		 * because the order of Literals does not follow the IDs.
		 */
		EClass APP_NAMED_NODE = AppmodelPackage.eINSTANCE.getAppNamedNode();

		EAttribute APP_NAMED_NODE__NAME = AppmodelPackage.eINSTANCE
				.getAppNamedNode_Name();

		EAttribute APP_NAMED_NODE__ORIGINAL_NAME = AppmodelPackage.eINSTANCE
				.getAppNamedNode_OriginalName();

		EReference APP_NAMED_NODE__BIDI_ATTRIBUTES = AppmodelPackage.eINSTANCE
				.getAppNamedNode_BidiAttributes();

		/**
		 * SQL_COLUMN lists just type, key, searchable and nullable; its name and bidi features sit
		 * under APP_NAMED_NODE and GLOBALIZED_APP_NODE.
		 */
		EClass SQL_COLUMN = AppmodelPackage.eINSTANCE.getSqlColumn();

		EReference SQL_COLUMN__TYPE = AppmodelPackage.eINSTANCE
				.getSqlColumn_Type();

		EAttribute SQL_COLUMN__KEY = AppmodelPackage.eINSTANCE
				.getSqlColumn_Key();

		EAttribute SQL_COLUMN__SEARCHABLE = AppmodelPackage.eINSTANCE
				.getSqlColumn_Searchable();

		EAttribute SQL_COLUMN__NULLABLE = AppmodelPackage.eINSTANCE
				.getSqlColumn_Nullable();

		/**
		 * SQL_QUERY lists command, type and host variables; source is shared through
		 * APP_NODE__SOURCE.
		 */
		EClass SQL_QUERY = AppmodelPackage.eINSTANCE.getSqlQuery();

		EAttribute SQL_QUERY__SQL_COMMAND = AppmodelPackage.eINSTANCE
				.getSqlQuery_SqlCommand();

		EAttribute SQL_QUERY__TYPE = AppmodelPackage.eINSTANCE
				.getSqlQuery_Type();

		EReference SQL_QUERY__HOST_VARIABLES = AppmodelPackage.eINSTANCE
				.getSqlQuery_HostVariables();

		/**
		 * GLOBALIZED_APP_NODE contributes only content bidi attributes, which SQL_TABLE and
		 * SQL_COLUMN both inherit.
		 */
		EClass GLOBALIZED_APP_NODE = AppmodelPackage.eINSTANCE
				.getGlobalizedAppNode();

		EReference GLOBALIZED_APP_NODE__CONTENT_BIDI_ATTRIBUTES = AppmodelPackage.eINSTANCE
				.getGlobalizedAppNode_ContentBidiAttributes();

		/**
		 * WEB_SERVICE_DEFINITION lists all eleven of its features here, since none are inherited.
		 */
		EClass WEB_SERVICE_DEFINITION = AppmodelPackage.eINSTANCE
				.getWebServiceDefinition();

		EAttribute WEB_SERVICE_DEFINITION__SERVICE_NAME = AppmodelPackage.eINSTANCE
				.getWebServiceDefinition_ServiceName();

		EAttribute WEB_SERVICE_DEFINITION__DRIVER_FILENAME = AppmodelPackage.eINSTANCE
				.getWebServiceDefinition_DriverFilename();

		EAttribute WEB_SERVICE_DEFINITION__WSDL_FILENAME = AppmodelPackage.eINSTANCE
				.getWebServiceDefinition_WsdlFilename();

		EAttribute WEB_SERVICE_DEFINITION__WSBIND_FILENAME = AppmodelPackage.eINSTANCE
				.getWebServiceDefinition_WsbindFilename();

		EAttribute WEB_SERVICE_DEFINITION__FULL_CONNECTION_URI = AppmodelPackage.eINSTANCE
				.getWebServiceDefinition_FullConnectionUri();

		EAttribute WEB_SERVICE_DEFINITION__INPUT_STRUCTURE_NAME = AppmodelPackage.eINSTANCE
				.getWebServiceDefinition_InputStructureName();

		EAttribute WEB_SERVICE_DEFINITION__OUTPUT_STRUCTURE_NAME = AppmodelPackage.eINSTANCE
				.getWebServiceDefinition_OutputStructureName();

		EAttribute WEB_SERVICE_DEFINITION__WSDL_LOCATION = AppmodelPackage.eINSTANCE
				.getWebServiceDefinition_WsdlLocation();

		EAttribute WEB_SERVICE_DEFINITION__URI_PATH = AppmodelPackage.eINSTANCE
				.getWebServiceDefinition_UriPath();

		EReference WEB_SERVICE_DEFINITION__HOST_BIDI_ATTRIBUTES = AppmodelPackage.eINSTANCE
				.getWebServiceDefinition_HostBidiAttributes();

		EReference WEB_SERVICE_DEFINITION__BIDI_ATTRIBUTES = AppmodelPackage.eINSTANCE
				.getWebServiceDefinition_BidiAttributes();

		/**
		 * ZAPG_MODEL lists only the eleven features it adds beyond APP_MODEL's four.
		 */
		EClass ZAPG_MODEL = AppmodelPackage.eINSTANCE.getZapgModel();

		EAttribute ZAPG_MODEL__APPLICATION_TYPE = AppmodelPackage.eINSTANCE
				.getZapgModel_ApplicationType();

		EReference ZAPG_MODEL__HOST_BIDI_ATTRIBUTES = AppmodelPackage.eINSTANCE
				.getZapgModel_HostBidiAttributes();

		EReference ZAPG_MODEL__WEB_SERVICE_BIDI_ATTRIBUTES = AppmodelPackage.eINSTANCE
				.getZapgModel_WebServiceBidiAttributes();

		EReference ZAPG_MODEL__DB_BIDI_ATTRIBUTES = AppmodelPackage.eINSTANCE
				.getZapgModel_DbBidiAttributes();

		EReference ZAPG_MODEL__DB_METADATA_BIDI_ATTRIBUTES = AppmodelPackage.eINSTANCE
				.getZapgModel_DbMetadataBidiAttributes();

		EAttribute ZAPG_MODEL__BIDI_ENABLED = AppmodelPackage.eINSTANCE
				.getZapgModel_BidiEnabled();

		EAttribute ZAPG_MODEL__CODEPAGE = AppmodelPackage.eINSTANCE
				.getZapgModel_Codepage();

		EReference ZAPG_MODEL__DEPLOYMENT_OPTIONS = AppmodelPackage.eINSTANCE
				.getZapgModel_DeploymentOptions();

		EAttribute ZAPG_MODEL__GENERATE_JCL = AppmodelPackage.eINSTANCE
				.getZapgModel_GenerateJCL();

		EAttribute ZAPG_MODEL__JCL_PREFIX = AppmodelPackage.eINSTANCE
				.getZapgModel_JclPrefix();

		EAttribute ZAPG_MODEL__DB2_VERSION = AppmodelPackage.eINSTANCE
				.getZapgModel_Db2Version();

		/**
		 * The enum and data type constants resolve from eINSTANCE the same way the class constants
		 * do.
		 */
		EEnum SQL_QUERY_TYPE = AppmodelPackage.eINSTANCE.getSqlQueryType();

		EEnum APPLICATION_TYPE = AppmodelPackage.eINSTANCE
				.getApplicationType();

		EDataType UML_NAMED_ELEMENT = AppmodelPackage.eINSTANCE
				.getUMLNamedElement();

		EDataType SOURCE_MAP = AppmodelPackage.eINSTANCE.getSourceMap();

	}

}
