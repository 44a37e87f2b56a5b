/*
 * Holds the shared string constants for message-flow tooling: plug-in ids, node type identifiers,
 * web-service attribute names, icon file names, terminal ids, monitoring property names with their
 * editor and compiler class names, and subflow and decision-service property keys. It has no
 * methods and no mutable state, so callers only read these values by name. Every value is a
 * compile-time constant, so javac inlines it into each class that uses it, and changing a value
 * means recompiling every user. The values are case-sensitive identifiers, and a few of them share
 * the same text.
 */
package com.ibm.etools.mft.flow;

/**
 * Every field of an interface is implicitly public, static and final. Any class that implements
 * this interface can use the names without qualification, and any class can reach them through the
 * interface name.
 */
public interface PrimitiveConstants {
	String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corp. 2002, 2012 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with IBM Corp."; //$NON-NLS-1$

	/********************************************************
	 * Plug-in ids
	 ********************************************************/
	String IBM_NODES_PLUGIN_ID = "com.ibm.etools.mft.ibmnodes"; //$NON-NLS-1$
	/**
	 * This id is the base plug-in id plus a ".eb" suffix. A startsWith test against
	 * IBM_NODES_PLUGIN_ID is true for all three ids, for example "com.ibm.etools.mft.ibmnodes.eb",
	 * so only an equals test singles out the base plug-in.
	 */
	String IBM_EB_NODES_PLUGIN_ID = "com.ibm.etools.mft.ibmnodes.eb"; //$NON-NLS-1$
	/**
	 * The same rule applies here with the ".win32" suffix: a prefix match on the base id cannot
	 * tell this plug-in apart from the others.
	 */
	String IBM_WIN_NODES_PLUGIN_ID = "com.ibm.etools.mft.ibmnodes.win32"; //$NON-NLS-1$

	/********************************************************
	 * Node types
	 ********************************************************/
	/*
	 * Naming convention for node types is no spaces and start each word with a
	 * capital
	 */

	String AGGREGATE_CONTROL_NODE = "ComIbmAggregateControl"; //$NON-NLS-1$

	/**
	 * Node type values are exact, case-sensitive keys. "ComIbmAggregateReply" and
	 * "comibmaggregatereply" are different strings, so any comparison made with equals must use
	 * the casing written here.
	 */
	String AGGREGATE_REPLY_NODE = "ComIbmAggregateReply"; //$NON-NLS-1$

	String AGGREGATE_REQUEST_NODE = "ComIbmAggregateRequest"; //$NON-NLS-1$

	String CHECK_NODE = "ComIbmCheck"; //$NON-NLS-1$

	String COMPUTE_NODE = "ComIbmCompute"; //$NON-NLS-1$

	String DATABASE_NODE = "ComIbmDatabase"; //$NON-NLS-1$

	String DATA_DELETE_NODE = "ComIbmDataDelete"; //$NON-NLS-1$

	String DATA_INSERT_NODE = "ComIbmDataInsert"; //$NON-NLS-1$

	String DATA_UPDATE_NODE = "ComIbmDataUpdate"; //$NON-NLS-1$

	String EXTRACT_NODE = "ComIbmExtract"; //$NON-NLS-1$

	String FILTER_NODE = "ComIbmFilter"; //$NON-NLS-1$

	/**
	 * The value must stay exactly as written. Any saved data or lookup keyed on the old text would
	 * no longer match a renamed value.
	 */
	String FLOW_ORDER_NODE = "ComIbmFlowOrder"; //$NON-NLS-1$

	String DATABASE_RETRIEVE_NODE = "ComIbmDatabaseRetrieve"; //$NON-NLS-1$

	String DATABASE_ROUTE_NODE = "ComIbmDatabaseRoute"; //$NON-NLS-1$

	String DATABASE_INPUT_NODE = "ComIbmDatabaseInput"; //$NON-NLS-1$

	String ROUTE_NODE = "ComIbmRoute"; //$NON-NLS-1$

	/**
	 * This value starts with SOAP_Prefix. A startsWith("ComIbmSOAP") test therefore accepts it,
	 * along with the reply, request, async, extract and envelope SOAP types defined in this
	 * interface.
	 */
	String SOAP_INPUT_NODE = "ComIbmSOAPInput"; //$NON-NLS-1$

	String SOAP_REPLY_NODE = "ComIbmSOAPReply"; //$NON-NLS-1$

	String SOAP_REQUEST_NODE = "ComIbmSOAPRequest"; //$NON-NLS-1$

	String SOAP_ASYNC_REQUEST_NODE = "ComIbmSOAPAsyncRequest"; //$NON-NLS-1$

	String SOAP_ASYNC_RESPONSE_NODE = "ComIbmSOAPAsyncResponse"; //$NON-NLS-1$

	/**
	 * The SCA types share the "ComIbmSCA" stem, but they do not start with SOAP_Prefix.
	 * "ComIbmSCAInput".startsWith("ComIbmSOAP") is false, so a SOAP prefix test never captures
	 * them.
	 */
	String SCA_INPUT_NODE = "ComIbmSCAInput"; //$NON-NLS-1$

	String SCA_REPLY_NODE = "ComIbmSCAReply"; //$NON-NLS-1$

	String SCA_REQUEST_NODE = "ComIbmSCARequest"; //$NON-NLS-1$

	String SCA_ASYNC_REQUEST_NODE = "ComIbmSCAAsyncRequest"; //$NON-NLS-1$

	String SCA_ASYNC_RESPONSE_NODE = "ComIbmSCAAsyncResponse"; //$NON-NLS-1$
	
	/**
	 * The extension includes its leading dot, so it can be appended directly. For example,
	 * COMPUTE_NODE + DOT_MSGNODE_FILE_EXTENSION gives "ComIbmCompute.msgnode". Adding another dot
	 * while joining would produce "..msgnode".
	 */
	String DOT_MSGNODE_FILE_EXTENSION = ".msgnode"; //$NON-NLS-1$

	/**
	 * A prefix test with this value matches seven node types here: SOAP_INPUT, SOAP_REPLY,
	 * SOAP_REQUEST, SOAP_ASYNC_REQUEST, SOAP_ASYNC_RESPONSE, SOAP_EXTRACT and SOAP_ENVELOPE. A new
	 * node type whose value starts with "ComIbmSOAP" would also match it.
	 */
	String SOAP_Prefix = "ComIbmSOAP"; //$NON-NLS-1$
	/**
	 * The adapter node types that start here follow the same "ComIbm" + name + role pattern as the
	 * other node types, for example "ComIbmSAPInput". Their values are kept as written.
	 */
	String SAP_INPUT_NODE = "ComIbmSAPInput"; //$NON-NLS-1$

	String SAP_REQUEST_NODE = "ComIbmSAPRequest"; //$NON-NLS-1$

	String SAP_REPLY_NODE = "ComIbmSAPReply"; //$NON-NLS-1$

	String SIEBEL_INPUT_NODE = "ComIbmSiebelInput"; //$NON-NLS-1$

	String SIEBEL_REQUEST_NODE = "ComIbmSiebelRequest"; //$NON-NLS-1$

	String PEOPLE_SOFT_INPUT_NODE = "ComIbmPeopleSoftInput"; //$NON-NLS-1$

	String PEOPLE_SOFT_REQUEST_NODE = "ComIbmPeopleSoftRequest"; //$NON-NLS-1$

	String TWINE_BALL_INPUT_NODE = "ComIbmTwineballInput"; //$NON-NLS-1$

	String TWINE_BALL_REQUEST_NODE = "ComIbmTwineballRequest"; //$NON-NLS-1$

	String ORACLE_ECOMMERCE_INPUT_NODE = "ComIbmOracleEcommerceInput"; //$NON-NLS-1$

	String ORACLE_ECOMMERCE_REQUEST_NODE = "ComIbmOracleEcommerceRequest"; //$NON-NLS-1$

	String JDEDWARDS_REQUEST_NODE = "ComIbmJDEdwardsRequest"; //$NON-NLS-1$

	String JDEDWARDS_INPUT_NODE = "ComIbmJDEdwardsInput"; //$NON-NLS-1$

	/**
	 * The input, reply and request HTTP types use the stem "ComIbmWS", while the header and async
	 * HTTP types use "ComIbmHTTP". A startsWith("ComIbmHTTP") test therefore misses these three.
	 */
	String HTTP_INPUT_NODE = "ComIbmWSInput"; //$NON-NLS-1$

	String HTTP_REPLY_NODE = "ComIbmWSReply"; //$NON-NLS-1$

	String HTTP_REQUEST_NODE = "ComIbmWSRequest"; //$NON-NLS-1$

	/**
	 * This value does start with "ComIbmHTTP", unlike HTTP_INPUT_NODE, HTTP_REPLY_NODE and
	 * HTTP_REQUEST_NODE.
	 */
	String HTTP_HEADER_NODE = "ComIbmHTTPHeader"; //$NON-NLS-1$

	String HTTP_ASYNC_REQUEST_NODE = "ComIbmHTTPAsyncRequest"; //$NON-NLS-1$

	String HTTP_ASYNC_RESPONSE_NODE = "ComIbmHTTPAsyncResponse"; //$NON-NLS-1$

	String JMS_CLIENT_INPUT_NODE = "ComIbmJMSClientInput"; //$NON-NLS-1$

	String JMS_CLIENT_RECEIVE_NODE = "ComIbmJMSClientReceive"; //$NON-NLS-1$

	String JMS_CLIENT_OUTPUT_NODE = "ComIbmJMSClientOutput"; //$NON-NLS-1$

	String JMS_CLIENT_REPLY_NODE = "ComIbmJMSClientReply"; //$NON-NLS-1$

	String JMS_HEADER_NODE = "ComIbmJMSHeader"; //$NON-NLS-1$

	String JMS_MQ_TRANSFORM_NODE = "ComIbmJMSMQTransform"; //$NON-NLS-1$

	String MQ_JMS_TRANSFORM_NODE = "ComIbmMQJMSTransform"; //$NON-NLS-1$

	String JMS_IP_INPUT_NODE = "ComIbmJMSIPInput"; //$NON-NLS-1$

	String JMS_IP_OPTIMIZED_FLOW_NODE = "ComIbmJMSIPOptimizedFlow"; //$NON-NLS-1$

	String LABEL_NODE = "ComIbmLabel"; //$NON-NLS-1$

	String MAPPING_NODE = "ComIbmMapping"; //$NON-NLS-1$

	/**
	 * The value reads "ComIbmMSLMapping" while the constant is named MSLMAP_NODE. Search by the
	 * value, not the constant name, when tracing where this node type appears.
	 */
	String MSLMAP_NODE = "ComIbmMSLMapping"; //$NON-NLS-1$

	String DECISION_SERVICE_NODE = "ComIbmDecisionService"; //$NON-NLS-1$

	String MQE_INPUT_NODE = "ComIbmMQeInput"; //$NON-NLS-1$

	String MQE_OUTPUT_NODE = "ComIbmMQeOutput"; //$NON-NLS-1$

	String MQ_GET_NODE = "ComIbmMQGet"; //$NON-NLS-1$

	String MQ_INPUT_NODE = "ComIbmMQInput"; //$NON-NLS-1$

	String MQ_OPTIMIZED_FLOW_NODE = "ComIbmMQOptimizedFlow"; //$NON-NLS-1$

	String MQ_OUTPUT_NODE = "ComIbmMQOutput"; //$NON-NLS-1$

	String MQ_REPLY_NODE = "ComIbmMQReply"; //$NON-NLS-1$

	String MQ_HEADER_NODE = "ComIbmMQHeader"; //$NON-NLS-1$

	String PS_SERVICE_NODE = "ComIbmPSService"; //$NON-NLS-1$

	String PUBLICATION_NODE = "ComIbmPublication"; //$NON-NLS-1$

	String RESET_CONTENT_DESCRIPTOR_NODE = "ComIbmResetContentDescriptor"; //$NON-NLS-1$

	String ROUTE_TO_LABEL_NODE = "ComIbmRouteToLabel"; //$NON-NLS-1$

	String SCADA_INPUT_NODE = "ComIbmSCADAInput"; //$NON-NLS-1$

	String SCADA_OUTPUT_NODE = "ComIbmSCADAOutput"; //$NON-NLS-1$

	String EMAIL_OUTPUT_NODE = "ComIbmEmailOutput"; //$NON-NLS-1$

	String EMAIL_INPUT_NODE = "ComIbmEmailInput"; //$NON-NLS-1$

	String THROW_NODE = "ComIbmThrow"; //$NON-NLS-1$

	String TIMEOUT_CONTROL_NODE = "ComIbmTimeoutControl"; //$NON-NLS-1$

	String TIMEOUT_NOTIFICATION_NODE = "ComIbmTimeoutNotification"; //$NON-NLS-1$

	String TRACE_NODE = "ComIbmTrace"; //$NON-NLS-1$

	String TRY_CATCH_NODE = "ComIbmTryCatch"; //$NON-NLS-1$

	String VALIDATE_NODE = "ComIbmValidate"; //$NON-NLS-1$

	String WAREHOUSE_NODE = "ComIbmWarehouse"; //$NON-NLS-1$

	/**
	 * The value "ComIbmXslMqsi" does not contain the words of the constant name. Code or data that
	 * refers to this node type uses this exact text.
	 */
	String XML_TRANSFORMATION_NODE = "ComIbmXslMqsi"; //$NON-NLS-1$

	String PASSTHRU_NODE = "ComIbmPassthru"; //$NON-NLS-1$

	String JAVA_COMPUTE_NODE = "ComIbmJavaCompute"; //$NON-NLS-1$

	String PHP_COMPUTE_NODE = "ComIbmPhpCompute"; //$NON-NLS-1$

	String DOTNET_COMPUTE_NODE = "ComIbmDotNetCompute"; //$NON-NLS-1$

	String DOTNET_INPUT_NODE = "ComIbmDotNetInput"; //$NON-NLS-1$

	String SERVICEMAPPING_REQUEST_NODE = "ComIbmServiceMappingRequest"; //$NON-NLS-1$

	/**
	 * This value also begins with SOAP_Prefix, so a prefix test treats it as part of the SOAP
	 * family.
	 */
	String SOAP_EXTRACT_NODE = "ComIbmSOAPExtract"; //$NON-NLS-1$

	String SOAP_ENVELOPE_NODE = "ComIbmSOAPEnvelope"; //$NON-NLS-1$

	String SECURITY_PEP_NODE = "ComIbmSecurityPEP"; //$NON-NLS-1$

	String FILE_OUTPUT_NODE = "ComIbmFileOutput"; //$NON-NLS-1$

	String FILE_INPUT_NODE = "ComIbmFileInput"; //$NON-NLS-1$

	String FTE_OUTPUT_NODE = "ComIbmFTEOutput"; //$NON-NLS-1$
	
	String FTE_INPUT_NODE = "ComIbmFTEInput"; //$NON-NLS-1$

	String FILE_READ_NODE = "ComIbmFileRead"; //$NON-NLS-1$

	String CD_OUTPUT_NODE = "ComIbmCDOutput"; //$NON-NLS-1$

	String CD_INPUT_NODE = "ComIbmCDInput"; //$NON-NLS-1$

	String TCPIP_CLIENT_INPUT_NODE = "ComIbmTCPIPClientInput"; //$NON-NLS-1$

	String TCPIP_CLIENT_OUTPUT_NODE = "ComIbmTCPIPClientOutput"; //$NON-NLS-1$

	String TCPIP_SERVER_INPUT_NODE = "ComIbmTCPIPServerInput"; //$NON-NLS-1$

	String TCPIP_SERVER_OUTPUT_NODE = "ComIbmTCPIPServerOutput"; //$NON-NLS-1$

	String TCPIP_CLIENT_RECEIVE_NODE = "ComIbmTCPIPClientReceive"; //$NON-NLS-1$

	String TCPIP_SERVER_RECEIVE_NODE = "ComIbmTCPIPServerReceive"; //$NON-NLS-1$

	String IMS_REQUEST_NODE = "ComIbmIMSRequest"; //$NON-NLS-1$

	/**
	 * The value is "ComIbmCICSIPICRequest", which is longer than the constant name suggests.
	 * Matches must use the full text.
	 */
	String CICS_REQUEST_NODE = "ComIbmCICSIPICRequest"; //$NON-NLS-1$

	String COLLECTOR_NODE = "ComIbmCollector"; //$NON-NLS-1$

	String RESEQUENCE_NODE = "ComIbmReSequence"; //$NON-NLS-1$

	/**
	 * "ComIbmSequence" is a prefix-free match against "ComIbmReSequence" because of the capital S
	 * and the "Re" stem. An equals test keeps the two types apart, and a case-insensitive contains
	 * test would not.
	 */
	String SEQUENCE_NODE = "ComIbmSequence"; //$NON-NLS-1$

	/* Node types */
	String SR_RETRIEVE_ENTITY_NODE = "SRRetrieveEntity"; //$NON-NLS-1$

	/**
	 * These two node types have no "ComIbm" prefix, unlike the others in this interface. Any check
	 * that requires that prefix rejects them.
	 */
	String SR_RETRIEVE_IT_SERVICE_NODE = "SRRetrieveITService"; //$NON-NLS-1$

	String CORBA_REQUEST_NODE = "ComIbmCORBARequest"; //$NON-NLS-1$

	/********************************************************
	 * Web Service Attributes
	 ********************************************************/

	String WSDL_FILE_NAME_ATTRIBUTE = "wsdlFileName"; //$NON-NLS-1$

	/**
	 * The web-service attribute keys are camelCase property names. Like the node types, they are
	 * compared exactly, so "selectedPortType" and "SelectedPortType" differ.
	 */
	String SELECTED_PORT_TYPE_ATTRIBUTE = "selectedPortType"; //$NON-NLS-1$

	String SELECTED_BINDING_ATTRIBUTE = "selectedBinding"; //$NON-NLS-1$

	String SELECTED_PORT_ATTRIBUTE = "selectedPort"; //$NON-NLS-1$

	String SELECTED_OPERATION_ATTRIBUTE = "selectedOperation"; //$NON-NLS-1$

	String TARGET_NAMESPACE_ATTRIBUTE = "targetNamespace"; //$NON-NLS-1$

	String USE_HTTP_TRANSPORT_ATTRIBUTE = "useHTTPTransport"; //$NON-NLS-1$

	String URL_SELECTOR_ATTRIBUTE = "urlSelector"; //$NON-NLS-1$

	String USE_HTTPS_ATTRIBUTE = "useHTTPS"; //$NON-NLS-1$

	String WEBSERVICE_URL_ATTRIBUTE = "webServiceURL"; //$NON-NLS-1$

	/* Primitive Icon Names */
	String AGGREGATE_CONTROL_NODE_ICON = "aggregatecontrol.gif"; //$NON-NLS-1$

	/**
	 * Icon constants hold bare file names with no folder. The code that loads them supplies the
	 * location, and each name must match the image file's name exactly, including the ".gif"
	 * extension.
	 */
	String AGGREGATE_REPLY_NODE_ICON = "aggregatereply.gif"; //$NON-NLS-1$

	String AGGREGATE_REQUEST_NODE_ICON = "aggregaterequest.gif"; //$NON-NLS-1$

	String CHECK_NODE_ICON = "check.gif"; //$NON-NLS-1$

	String COMPUTE_NODE_ICON = "compute.gif"; //$NON-NLS-1$

	String DATABASE_NODE_ICON = "database.gif"; //$NON-NLS-1$

	String DATA_DELETE_NODE_ICON = "datadelete.gif"; //$NON-NLS-1$

	String DATA_INSERT_NODE_ICON = "datainsert.gif"; //$NON-NLS-1$

	String DATA_UPDATE_NODE_ICON = "dataupdate.gif"; //$NON-NLS-1$

	String EXTRACT_NODE_ICON = "extract.gif"; //$NON-NLS-1$

	String FILTER_NODE_ICON = "filter.gif"; //$NON-NLS-1$

	String DATABASE_RETRIEVE_NODE_ICON = "databaseretrieve.gif"; //$NON-NLS-1$

	String DATABASE_ROUTE_NODE_ICON = "databaseroute.gif"; //$NON-NLS-1$

	/**
	 * This icon name uses an underscore ("database_input.gif"), while the neighbouring database
	 * icons do not. The spelling must match the file as written.
	 */
	String DATABASE_INPUT_NODE_ICON = "database_input.gif"; //$NON-NLS-1$

	String ROUTE_NODE_ICON = "route.gif"; //$NON-NLS-1$

	String FLOW_ORDER_NODE_ICON = "floworder.gif"; //$NON-NLS-1$

	/**
	 * The SOAP and SCA icon names use underscores between words, while most other icon names run
	 * the words together.
	 */
	String SOAP_INPUT_NODE_ICON = "soap_input.gif"; //$NON-NLS-1$

	String SOAP_REPLY_NODE_ICON = "soap_reply.gif"; //$NON-NLS-1$

	String SOAP_REQUEST_NODE_ICON = "soap_request.gif"; //$NON-NLS-1$

	String SOAP_ASYNC_REQUEST_NODE_ICON = "soap_async_request.gif"; //$NON-NLS-1$

	String SOAP_ASYNC_RESPONSE_NODE_ICON = "soap_async_response.gif"; //$NON-NLS-1$

	String SCA_INPUT_NODE_ICON = "sca_input.gif"; //$NON-NLS-1$

	String SCA_REPLY_NODE_ICON = "sca_reply.gif"; //$NON-NLS-1$

	String SCA_REQUEST_NODE_ICON = "sca_request.gif"; //$NON-NLS-1$

	String SCA_ASYNC_REQUEST_NODE_ICON = "sca_async_request.gif"; //$NON-NLS-1$

	String SCA_ASYNC_RESPONSE_NODE_ICON = "sca_async_response.gif"; //$NON-NLS-1$

	String HTTP_INPUT_NODE_ICON = "httpinput.gif"; //$NON-NLS-1$

	String HTTP_REPLY_NODE_ICON = "httpreply.gif"; //$NON-NLS-1$

	String HTTP_REQUEST_NODE_ICON = "httprequest.gif"; //$NON-NLS-1$

	String HTTP_HEADER_NODE_ICON = "httpheader.gif"; //$NON-NLS-1$

	String HTTP_ASYNC_REQUEST_NODE_ICON = "httpasyncrequest.gif"; //$NON-NLS-1$

	String HTTP_ASYNC_RESPONSE_NODE_ICON = "httpasyncresponse.gif"; //$NON-NLS-1$

	String JMS_CLIENT_INPUT_NODE_ICON = "jmsclientinput.gif"; //$NON-NLS-1$

	String JMS_CLIENT_RECEIVE_NODE_ICON = "jmsclientreceive.gif"; //$NON-NLS-1$

	String JMS_CLIENT_OUTPUT_NODE_ICON = "jmsclientoutput.gif"; //$NON-NLS-1$

	String JMS_CLIENT_REPLY_NODE_ICON = "jmsclientreply.gif"; //$NON-NLS-1$

	String JMS_HEADER_NODE_ICON = "jmsheader.gif"; //$NON-NLS-1$

	String JMS_MQ_TRANSFORM_NODE_ICON = "jmsmqtransform.gif"; //$NON-NLS-1$

	String MQ_JMS_TRANSFORM_NODE_ICON = "mqjmstransform.gif"; //$NON-NLS-1$

	String JMS_IP_INPUT_NODE_ICON = "jmsipinput.gif"; //$NON-NLS-1$

	String JMS_IP_OPTIMIZED_FLOW_NODE_ICON = "jmsipoptimizedflow.gif"; //$NON-NLS-1$

	String LABEL_NODE_ICON = "label.gif"; //$NON-NLS-1$

	String MAPPING_NODE_ICON = "mapping.gif"; //$NON-NLS-1$

	/**
	 * The icon name puts "msl" after "mapping". It is not derived from MSLMAP_NODE's value, so
	 * renaming one does not rename the other.
	 */
	String MSL_MAPPING_NODE_ICON = "mapping_msl.gif"; //$NON-NLS-1$

	String DECISION_SERVICE_NODE_ICON = "decision_service.gif"; //$NON-NLS-1$

	String MQE_INPUT_NODE_ICON = "mqeinput.gif"; //$NON-NLS-1$

	String MQE_OUTPUT_NODE_ICON = "mqeoutput.gif"; //$NON-NLS-1$

	String MQ_GET_NODE_ICON = "mqget.gif"; //$NON-NLS-1$

	String MQ_INPUT_NODE_ICON = "mqinput.gif"; //$NON-NLS-1$

	String MQ_OPTIMIZED_FLOW_NODE_ICON = "mqoptimizedflow.gif"; //$NON-NLS-1$

	String MQ_OUTPUT_NODE_ICON = "mqoutput.gif"; //$NON-NLS-1$

	String MQ_REPLY_NODE_ICON = "mqreply.gif"; //$NON-NLS-1$

	String MQ_HEADER_NODE_ICON = "mqheader.gif"; //$NON-NLS-1$

	String PS_SERVICE_NODE_ICON = "psservice.gif"; //$NON-NLS-1$

	String PUBLICATION_NODE_ICON = "publication.gif"; //$NON-NLS-1$

	String RESET_CONTENT_DESCRIPTOR_NODE_ICON = "resetcontentdescriptor.gif"; //$NON-NLS-1$

	String ROUTE_TO_LABEL_NODE_ICON = "routetolabel.gif"; //$NON-NLS-1$

	String SCADA_INPUT_NODE_ICON = "scadainput.gif"; //$NON-NLS-1$

	String SCADA_OUTPUT_NODE_ICON = "scadaoutput.gif"; //$NON-NLS-1$

	String EMAIL_OUTPUT_NODE_ICON = "emailoutput.gif"; //$NON-NLS-1$

	String EMAIL_INPUT_NODE_ICON = "emailinput.gif"; //$NON-NLS-1$

	String STORED_PROCEDURE_NODE_ICON = "storedprocedure.gif"; //$NON-NLS-1$

	String THROW_NODE_ICON = "throw.gif"; //$NON-NLS-1$

	String TIMEOUT_CONTROL_NODE_ICON = "timeoutcontrol.gif"; //$NON-NLS-1$

	String TIMEOUT_NOTIFICATION_NODE_ICON = "timeoutnotification.gif"; //$NON-NLS-1$

	String TRACE_NODE_ICON = "trace.gif"; //$NON-NLS-1$

	String TRY_CATCH_NODE_ICON = "trycatch.gif"; //$NON-NLS-1$

	String VALIDATE_NODE_ICON = "validate.gif"; //$NON-NLS-1$

	String WAREHOUSE_NODE_ICON = "warehouse.gif"; //$NON-NLS-1$

	String XML_TRANSFORMATION_NODE_ICON = "xmltransformation.gif"; //$NON-NLS-1$

	String PASSTHRU_NODE_ICON = "passthru.gif"; //$NON-NLS-1$

	String JAVA_COMPUTE_NODE_ICON = "javacompute.gif"; //$NON-NLS-1$

	String SOAP_ENVELOPER_NODE_ICON = "soap_enveloper.gif"; //$NON-NLS-1$

	String SOAP_DE_ENVELOPER_NODE_ICON = "soap_de_enveloper.gif"; //$NON-NLS-1$

	String PHP_COMPUTE_NODE_ICON = "phpcompute.gif"; //$NON-NLS-1$

	String DOTNET_COMPUTE_NODE_ICON = "dotnetcompute.gif"; //$NON-NLS-1$

	String DOTNET_INPUT_NODE_ICON = "dotnetinput.gif"; //$NON-NLS-1$

	String SERVICEMAPPPING_REQUEST_NODE_ICON = "servicemapping.gif"; //$NON-NLS-1$

	String SAP_INPUT_NODE_ICON = "sapinput.gif"; //$NON-NLS-1$

	String SAP_REQUEST_NODE_ICON = "saprequest.gif"; //$NON-NLS-1$

	String SAP_REPLY_NODE_ICON = "sapreply.gif"; //$NON-NLS-1$

	String SIEBEL_INPUT_NODE_ICON = "siebelinput.gif"; //$NON-NLS-1$

	String SIEBEL_REQUEST_NODE_ICON = "siebelrequest.gif"; //$NON-NLS-1$

	String PEOPLE_SOFT_INPUT_NODE_ICON = "psinput.gif"; //$NON-NLS-1$

	String PEOPLE_SOFT_REQUEST_NODE_ICON = "psrequest.gif"; //$NON-NLS-1$

	String TWINE_BALL_INPUT_NODE_ICON = "tbinput.gif"; //$NON-NLS-1$

	String TWINE_BALL_REQUEST_NODE_ICON = "tbrequest.gif"; //$NON-NLS-1$

	String ORACLE_ECOMMERCE_INPUT_NODE_ICON = "oecinput.gif"; //$NON-NLS-1$

	String ORACLE_ECOMMERCE_REQUEST_NODE_ICON = "oecrequest.gif"; //$NON-NLS-1$

	String JDEDWARDS_REQUEST_NODE_ICON = "jdrequest.gif"; //$NON-NLS-1$

	String JDEDWARDS_INPUT_NODE_ICON = "jdinput.gif"; //$NON-NLS-1$

	String FILE_INPUT_NODE_ICON = "fileinput.gif"; //$NON-NLS-1$

	String FILE_OUTPUT_NODE_ICON = "fileoutput.gif"; //$NON-NLS-1$

	String FILE_READ_NODE_ICON = "fileread.gif"; //$NON-NLS-1$

	String FTE_INPUT_NODE_ICON = "fteinput.gif"; //$NON-NLS-1$
	
	String FTE_OUTPUT_NODE_ICON = "fteoutput.gif"; //$NON-NLS-1$

	String CD_OUTPUT_NODE_ICON = "cdoutput.gif"; //$NON-NLS-1$

	String CD_INPUT_NODE_ICON = "cdinput.gif"; //$NON-NLS-1$

	String TCPIP_CLIENT_INPUT_NODE_ICON = "tcpipclientinput.gif"; //$NON-NLS-1$

	String TCPIP_CLIENT_OUTPUT_NODE_ICON = "tcpipclientoutput.gif"; //$NON-NLS-1$

	String TCPIP_SERVER_INPUT_NODE_ICON = "tcpipserverinput.gif"; //$NON-NLS-1$

	String TCPIP_SERVER_OUTPUT_NODE_ICON = "tcpipserveroutput.gif"; //$NON-NLS-1$

	String TCPIP_CLIENT_RECEIVE_NODE_ICON = "tcpipclientreceive.gif"; //$NON-NLS-1$

	String TCPIP_SERVER_RECEIVE_NODE_ICON = "tcpipserverreceive.gif"; //$NON-NLS-1$

	String IMS_REQUEST_NODE_ICON = "imsrequest.gif"; //$NON-NLS-1$

	String CICS_REQUEST_NODE_ICON = "cicsrequest.gif"; //$NON-NLS-1$

	String COLLECTOR_NODE_ICON = "collector.gif"; //$NON-NLS-1$

	String SECURITY_PEP_NODE_ICON = "securitypep.gif"; //$NON-NLS-1$

	String RESEQUENCE_NODE_ICON = "resequence.gif"; //$NON-NLS-1$

	String SEQUENCE_NODE_ICON = "sequence.gif"; //$NON-NLS-1$

	/* Primitive Icon Names */
	String SR_RETRIEVE_ENTITY_NODE_ICON = "sr_retrieve_entity.gif"; //$NON-NLS-1$

	/**
	 * The icon names for the two SR node types follow the underscore style even though their node
	 * type values are camelCase.
	 */
	String SR_RETRIEVE_IT_SERVICE_NODE_ICON = "sr_retrieve_it_service.gif"; //$NON-NLS-1$

	String CORBA_REQUEST_NODE_ICON = "corba_request.gif"; //$NON-NLS-1$

	/********************************************************
	 * Terminal ids
	 ********************************************************/
	String IN_TERMINAL_ID = "in"; //$NON-NLS-1$

	/**
	 * Terminal ids are the short names of node terminals. Values such as "in_ack" and "in" are
	 * distinct keys, and neither is a prefix match target.
	 */
	String IN_ACK_TERMINAL_ID = "in_ack"; //$NON-NLS-1$

	String OUT_TERMINAL_ID = "out"; //$NON-NLS-1$

	/**
	 * The numbered out terminals run from "out1" to "out4". They are separate from OUT_TERMINAL_ID
	 * ("out"), so an equals test on "out" does not match "out1".
	 */
	String OUT1_TERMINAL_ID = "out1"; //$NON-NLS-1$

	String OUT2_TERMINAL_ID = "out2"; //$NON-NLS-1$

	String OUT3_TERMINAL_ID = "out3"; //$NON-NLS-1$

	String OUT4_TERMINAL_ID = "out4"; //$NON-NLS-1$

	String MATCH_TERMINAL_ID = "match"; //$NON-NLS-1$

	String FAILURE_TERMINAL_ID = "failure"; //$NON-NLS-1$

	String CONTROL_TERMINAL_ID = "control"; //$NON-NLS-1$

	String TIMEOUT_TERMINAL_ID = "timeout"; //$NON-NLS-1$

	String OPEN_TERMINAL_ID = "open"; //$NON-NLS-1$

	String CLOSE_TERMINAL_ID = "close"; //$NON-NLS-1$

	String TRUE_TERMINAL_ID = "true"; //$NON-NLS-1$

	String FALSE_TERMINAL_ID = "false"; //$NON-NLS-1$

	String ERROR_TERMINAL_ID = "error"; //$NON-NLS-1$

	String ALTERNATE_TERMINAL_ID = "alternate"; //$NON-NLS-1$

	String FAULT_TERMINAL_ID = "fault"; //$NON-NLS-1$

	String UNKNOWN_TERMINAL_ID = "unknown"; //$NON-NLS-1$

	String FIRST_TERMINAL_ID = "first"; //$NON-NLS-1$

	String SECOND_TERMINAL_ID = "second"; //$NON-NLS-1$

	String EXPIRE_TERMINAL_ID = "expire"; //$NON-NLS-1$

	String MISSING_TERMINAL_ID = "missing"; //$NON-NLS-1$

	/**
	 * This id is mixed case ("HTTPTimeout"), unlike the lower-case TIMEOUT_TERMINAL_ID
	 * ("timeout"). The two compare as different strings.
	 */
	String HTTP_TIMEOUT_TERMINAL_ID = "HTTPTimeout"; //$NON-NLS-1$

	/**
	 * The noFile and finishFile ids use camelCase, so matching must keep the capital letters.
	 */
	String NOFILE_TERMINAL_ID = "noFile"; //$NON-NLS-1$

	String FINISH_FILE_TERMINAL_ID = "finishFile"; //$NON-NLS-1$

	String RESPONSE_TERMINAL_ID = "response"; //$NON-NLS-1$

	String PUBLISH_TERMINAL_ID = "publish"; //$NON-NLS-1$

	String INMATCHED_TERMINAL_ID = "inMatched"; //$NON-NLS-1$

	/**
	 * This id has the same value, "out", as OUT_TERMINAL_ID. Any equals comparison treats the two
	 * constants as identical, so a map keyed by terminal id cannot hold separate entries for both.
	 */
	String PUBLISH_OUT_TERMINAL_ID = "out"; //$NON-NLS-1$

	/**
	 * The value "noMatch" also appears in NO_MATCH_TERMINAL_ID. The two constants are
	 * interchangeable wherever only the string is compared.
	 */
	String PUBLISH_NOMATCH_TERMINAL_ID = "noMatch"; //$NON-NLS-1$

	String THROW_TERMINAL_ID = "throw"; //$NON-NLS-1$

	String TRY_TERMINAL_ID = "try"; //$NON-NLS-1$

	String CATCH_TERMINAL_ID = "catch"; //$NON-NLS-1$

	String WARNING_TERMINAL_ID = "warning"; //$NON-NLS-1$

	String NO_MESSAGE_TERMINAL_ID = "noMessage"; //$NON-NLS-1$

	/**
	 * Same text as PUBLISH_NOMATCH_TERMINAL_ID. Changing one value without the other would make
	 * them stop matching each other.
	 */
	String NO_MATCH_TERMINAL_ID = "noMatch"; //$NON-NLS-1$

	String KEY_NOT_FOUND_TERMINAL_ID = "keyNotFound"; //$NON-NLS-1$

	String DEFAULT_TERMINAL_ID = "default"; //$NON-NLS-1$

	/**
	 * These "user" and "monitoring" values sit among the terminal ids but are named as groups, not
	 * terminals. They are plain lower-case keys.
	 */
	String USER_GROUP = "user"; //$NON-NLS-1$

	String MONITORING_GROUP = "monitoring"; //$NON-NLS-1$

	/**
	 * This is the attribute name for the monitoring event table. Its rows use the separate
	 * capitalised name in MONITORING_MONITOR_EVENTS_ROW, so the two strings are not
	 * interchangeable.
	 */
	String MONITORING_MONITOR_EVENTS = "monitorEvents"; //$NON-NLS-1$

	String MONITORING_NSMAPPINGTABLE = "nsMappingTable"; //$NON-NLS-1$

	/********************************************************
	 * Canned Editor Names
	 ********************************************************/
	String MONITORING_EVENTS_COMPLEX_PROPERTY_EDITOR = "com.ibm.etools.mft.ibmnodes.editors.monitoring.MonitoringEventsComplexPropertyEditor"; //$NON-NLS-1$

	/**
	 * The row name starts with a capital letter, which sets it apart from the camelCase attribute
	 * "monitorEvents" above it.
	 */
	String MONITORING_MONITOR_EVENTS_ROW = "MonitorEventsRow"; //$NON-NLS-1$

	/********************************************************
	 * Attribute Names
	 ********************************************************/
	String MONITORING_EVENT_SOURCE_NAME = "eventSourceName"; //$NON-NLS-1$

	/* Editors */
	String MONITORING_EVENT_SOURCE_NAME_EDITOR = "com.ibm.etools.mft.ibmnodes.editors.monitoring.MonitorEventSourceAddressCellPropertyEditor"; //$NON-NLS-1$

	/**
	 * Each monitoring column attribute, such as "eventSourceDescription", is paired here with an
	 * editor class name. The attribute key and the class string change independently.
	 */
	String MONITORING_EVENT_SOURCE_DESCRIPTION = "eventSourceDescription"; //$NON-NLS-1$

	/**
	 * Editor and compiler constants hold fully qualified class names as plain text. If the named
	 * class is renamed or moved, this string must be updated by hand, because the compiler does
	 * not check its contents.
	 */
	String MONITORING_EVENT_SOURCE_DESCRIPTION_EDITOR = "com.ibm.etools.mft.ibmnodes.editors.monitoring.MonitorEventSourceDescriptionCellPropertyEditor"; //$NON-NLS-1$

	/* Compilers */
	String MONITORING_EVENT_XMLDOC_COMPILER = "com.ibm.etools.mft.ibmnodes.compilers.monitoring.MonitorEventDetailsColumnPropertyCompiler"; //$NON-NLS-1$

	/**
	 * The "eventEnabled" attribute key is matched exactly. Its editor is named by the next string
	 * constant.
	 */
	String MONITORING_EVENT_ENABLED = "eventEnabled"; //$NON-NLS-1$

	/********************************************************
	 * More Editors
	 ********************************************************/
	String MONITORING_EVENT_ENABLED_EDITOR = "com.ibm.etools.mft.ibmnodes.editors.monitoring.MonitorEventEnabledCellPropertyEditor"; //$NON-NLS-1$

	/**
	 * The identity and filter attribute keys are separate camelCase names. Only the identity key
	 * has an editor constant in this interface.
	 */
	String MONITORING_EVENT_IDENTITY = "eventIdentity"; //$NON-NLS-1$

	String MONITORING_EVENT_FILTER = "eventFilter"; //$NON-NLS-1$

	String MONITORING_EVENT_IDENTITY_EDITOR = "com.ibm.etools.mft.ibmnodes.editors.monitoring.MonitorEventIdentityCellPropertyEditor"; //$NON-NLS-1$

	/**
	 * Like the other editor constants, this is a fully qualified class name stored as text, so a
	 * typo shows up only at the point where the string is used.
	 */
	String MONITORING_EVENT_DETAILS_EDITOR = "com.ibm.etools.mft.ibmnodes.editors.monitoring.MonitorEventDetailsCellPropertyEditor"; //$NON-NLS-1$

	/**
	 * "eventXMLDoc" has upper-case letters in the middle, and matches must keep that casing.
	 */
	String MONITORING_EVENT_XMLDOC = "eventXMLDoc"; //$NON-NLS-1$

	/********************************************************
	 * Subflow and Decision Service Node Constants
	 ********************************************************/
	String SUBFLOW_NODE = "subflowNode"; //$NON-NLS-1$

	/**
	 * The parameter table follows the same pattern as the monitoring table: a camelCase attribute
	 * name, with a capitalised row name in PARAMETER_TABLE_ROW.
	 */
	String PARAMETER_TABLE = "parameterTable"; //$NON-NLS-1$

	/**
	 * The row name is capitalised and distinct from "parameterTable". Code that tells a table
	 * apart from its rows relies on the two values differing.
	 */
	String PARAMETER_TABLE_ROW = "ParameterTableRow"; //$NON-NLS-1$

	String PARAMETER_NAME = "parameterName"; //$NON-NLS-1$

	String PARAMETER_TYPE = "parameterType"; //$NON-NLS-1$

	/**
	 * The parameter column keys (name, type, direction, verbalization) are separate camelCase
	 * attributes, each matched exactly.
	 */
	String PARAMETER_DIRECTION = "parameterDirection"; //$NON-NLS-1$

	String PARAMETER_VERBALIZATION = "parameterVerbalization"; //$NON-NLS-1$

	/**
	 * "xpathExpression" is a lower-case-first key like the other attribute names in this section.
	 */
	String XPATH_EXPRESSION = "xpathExpression"; //$NON-NLS-1$

	String DECISION_SERVICE_NAME = "decisionService"; //$NON-NLS-1$

	/**
	 * This key is a longer camelCase attribute name that is distinct from DECISION_SERVICE_NAME
	 * ("decisionService"), even though both begin with the same text. A prefix test would match
	 * both.
	 */
	String DECISION_SERVICE_USE_DECISION_SERVICE_REPOSITORY = "useDecisionServiceRepository"; //$NON-NLS-1$

	String RULESET_NAME = "ruleSet"; //$NON-NLS-1$

	/**
	 * DECISION_SERVICE_RESTRICTED_TO is an attribute name, and
	 * DECISION_SERVICE_RESTRICTED_TO_VALUE is a value for it. Setting "restrictedTo" to
	 * "DecisionServices" pairs the two.
	 */
	String DECISION_SERVICE_RESTRICTED_TO = "restrictedTo"; //$NON-NLS-1$

	/**
	 * The value is capitalised and plural ("DecisionServices"), which sets it apart from the
	 * attribute key DECISION_SERVICE_NAME, "decisionService".
	 */
	String DECISION_SERVICE_RESTRICTED_TO_VALUE = "DecisionServices"; //$NON-NLS-1$
	
}
