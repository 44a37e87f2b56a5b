package com.ibm.etools.logging.adapter.cei.ac.util;

/**
 * Has no instance state; every member is static and is read through the class name.
 */
public class Constants {
	
	public static String SituationFlag = "IBMSituation";

	/**
	 * Each situation map lists only the situationType attributes of that kind of situation; the
	 * shared categoryName and reasoningScope columns are mapped once, in columnMap_Situation
	 * further down. Every path here ends in an @ step, so the value is an attribute, not element
	 * text.
	 */
	public static String[][] columnMap_AvailableSituation = {
		{"operationDisposition","CommonBaseEvent/situation/situationType/@operationDisposition"},
		{"processingDisposition","CommonBaseEvent/situation/situationType/@processingDisposition"},
		{"availabilityDisposition","CommonBaseEvent/situation/situationType/@availabilityDisposition"}
	};
	/**
	 * Names the table whose columns are the first entries of the map just above; the same pattern
	 * holds for each table_ string that follows a situation map.
	 */
	public static String table_CBEAvailableSituation = "CBEAvailableSituation";

	public static String[][] columnMap_ConfigureSituation = {
		{"successDisposition","CommonBaseEvent/situation/situationType/@successDisposition"}
	};
	public static String table_CBEConfigureSituation = "CBEConfigureSituation";

	/**
	 * The successDisposition path here is the same string used by the Configure, Destroy, Request,
	 * Start and Stop maps, so all of them read one attribute into a column of the same name.
	 */
	public static String[][] columnMap_ConnectSituation =  {
		{"successDisposition","CommonBaseEvent/situation/situationType/@successDisposition"},
		{"situationDisposition","CommonBaseEvent/situation/situationType/@situationDisposition"}
	};
	public static String table_CBEConnectSituation = "CBEConnectSituation";
	
	public static String[][] columnMap_DependencySituation = {
		{"dependencyDisposition","CommonBaseEvent/situation/situationType/@dependencyDisposition"}
	};
	public static String table_CBEDependencySituation = "CBEDependencySituation";
	
	public static String[][] columnMap_DestroySituation = {
		{"successDisposition","CommonBaseEvent/situation/situationType/@successDisposition"}
    };
	public static String table_CBEDestroySituation = "CBEDestroySituation";
	
	public static String[][] columnMap_FeatureSituation = {
		{"featureDisposition","CommonBaseEvent/situation/situationType/@featureDisposition"}
	};
	public static String table_CBEFeatureSituation = "CBEFeatureSituation";
	
	public static String[][] columnMap_ReportSituation = {
		{"reportCategory","CommonBaseEvent/situation/situationType/@reportCategory"}
	};
	public static String table_CBEReportSituation = "CBEReportSituation";
	
	/**
	 * The Request, Start and Stop maps hold identical rows, situationQualifier then
	 * successDisposition; they differ only in the table name that follows each.
	 */
	public static String[][] columnMap_RequestSituation = {
		{"situationQualifier","CommonBaseEvent/situation/situationType/@situationQualifier"},
		{"successDisposition","CommonBaseEvent/situation/situationType/@successDisposition"}
	};
	public static String table_CBERequestSituation = "CBERequestSituation";
	
	public static String[][] columnMap_StartSituation = {
		{"situationQualifier","CommonBaseEvent/situation/situationType/@situationQualifier"},
		{"successDisposition","CommonBaseEvent/situation/situationType/@successDisposition"}
	};
	public static String table_CBEStartSituation = "CBEStartSituation";
	
	public static String[][] columnMap_StopSituation = {
		{"situationQualifier","CommonBaseEvent/situation/situationType/@situationQualifier"},
		{"successDisposition","CommonBaseEvent/situation/situationType/@successDisposition"}
	};
	public static String table_CBEStopSituation = "CBEStopSituation";

	public static String[][] columnMap_OtherSituation = {
		{"Value","CommonBaseEvent/situation/situationType/@any"}
	};
	public static String table_CBEOtherSituation = "CBEOtherSituation";

	
	/**
	 * The first column is not unique here: creationTime appears twice, first with its attribute
	 * path and then with the bare word dateTimeAsLong, so this array cannot be turned into a map
	 * keyed on column name without losing one of the two rows.
	 */
	public static String[][] columnMap_CommonBaseEvent = {
		{"localInstanceId","CommonBaseEvent/@localInstanceId"},
		{"globalInstanceId", "CommonBaseEvent/@globalInstanceId"},
		{"creationTime", "CommonBaseEvent/@creationTime"},
		{"creationTime", "dateTimeAsLong"},
		{"severity", "CommonBaseEvent/@severity"},
		{"priority", "CommonBaseEvent/@priority"},
		{"msg", "CommonBaseEvent/@msg"},
		{"repeatCount", "CommonBaseEvent/@repeatCount"},
		{"elapsedTime", "CommonBaseEvent/@elapsedTime"},
		{"sequenceNumber", "CommonBaseEvent/@sequenceNumber"},
		{"version","CommonBaseEvent/@version"}
	};
	/**
	 * The table named after columnMap_CommonBaseEvent is AbstractDefaultEvent, not a CBE-prefixed
	 * name; its id, p_p, agent and agent_Order columns are given as single strings below rather
	 * than as map rows, so none of them carries a source path.
	 */
	public static String table_AbstractDefaultEvent = "AbstractDefaultEvent";
	public static String AbstractDefaultEvent_id = "id";
	public static String AbstractDefaultEvent_p_p = "p_p";
	public static String AbstractDefaultEvent_agent = "agent";
	public static String AbstractDefaultEvent_agent_Order = "agent_Order";
	
	/**
	 * Resource_Table has just two named columns, URI and Id, and no column map pairs them with
	 * event paths.
	 */
	public static String table_Resource_Table = "Resource_Table";
	public static String Resource_Table_URI = "URI";
	/**
	 * Id here starts with a capital letter, unlike the lowercase id of most tables in this class;
	 * the string is used exactly as written, so keep its case.
	 */
	public static String Resource_Table_Id = "Id";
	
	/**
	 * Only extensionName is read from the event into this table; its path is the same string as
	 * the extension_name row of columnMap and columnMap_bu.
	 */
	public static String[][] columnMap_CBEDefaultEvent = {
		{"extensionName","CommonBaseEvent/@extensionName"}
	};
	public static String table_CBEDefaultEvent = "CBEDefaultEvent";
	public static String CBEDefaultEvent_id = "id";
	
	
	/**
	 * categoryName sits on the situation element itself, while reasoningScope is read one level
	 * deeper, from situationType, so the two paths differ in depth.
	 */
	public static String[][] columnMap_Situation = {
		{"categoryName","CommonBaseEvent/situation/@categoryName"},
		{"reasoningScope","CommonBaseEvent/situation/situationType/@reasoningScope"}
	};
	public static String table_CBESituation = "CBESituation";
	public static String CBESituation_id = "id";
	
	
	/**
	 * Five of the six paths end in a child element name and so read element text; only msgLocale
	 * is an attribute of msgDataElement.
	 */
	public static String[][] columnMap_MsgDataElement = {
		{"msgCatalog","CommonBaseEvent/msgDataElement/msgCatalog"},
		{"msgCatalogId","CommonBaseEvent/msgDataElement/msgCatalogId"},
		{"msgCatalogType","CommonBaseEvent/msgDataElement/msgCatalogType"},
		{"msgId","CommonBaseEvent/msgDataElement/msgId"},
		{"msgIdType","CommonBaseEvent/msgDataElement/msgIdType"},
		{"msgLocale","CommonBaseEvent/msgDataElement/@msgLocale"}
	};
	public static String table_CBEMsgDataElement = "CBEMsgDataElement";
	public static String CBEMsgDataElement_id = "id";
	
	/**
	 * The path ends at the msgCatalogTokens element, not an attribute, and its only column is
	 * Value; this table's key column is Id with a capital I, given two lines below.
	 */
	public static String[][] columnMap_MsgDataElement_msgCatalogTokens = {
		{"Value","CommonBaseEvent/msgDataElement/msgCatalogTokens"}
	};
	public static String  table_CBEMsgDataElement_msgCatalogTokens = "CBEMsgDataElement_msgCatalogTokens";
	public static String  CBEMsgDataElement_msgCatalogTokens_Id = "Id";
	
	/**
	 * CBEDefaultElement_children has only two named columns, Source_Id and Target_Id, and no path
	 * map; the same two column names are reused by the extendedProperties and contextDataElements
	 * tables below.
	 */
	public static String table_CBEDefaultElement_children = "CBEDefaultElement_children";
	public static String CBEDefaultElement_children_Target_Id = "Target_Id";
	public static String CBEDefaultElement_children_Source_Id = "Source_Id";	
		
	/**
	 * type comes from an attribute and hexValue from a child element; the hexValue path is
	 * repeated word for word in ELEMENT_HEXVALUE at the end of the class.
	 */
	public static String[][] columnMap_ExtendedDataElement = {
		{"type","CommonBaseEvent/extendedDataElements/@type"},
		{"hexValue","CommonBaseEvent/extendedDataElements/hexValue"}
	};
	
	public static String table_CBEExtendedDataElement = "CBEExtendedDataElement";
	public static String CBEExtendedDataElement_id = "id";

	public static String  table_CBEDefaultEvent_extendedProperties = "CBEDefaultEvent_extendedProperties";	
	public static String  CBEDefaultEvent_extendedProperties_Source_Id = "Source_Id";
	public static String  CBEDefaultEvent_extendedProperties_Target_Id = "Target_Id";
			
	/**
	 * Only the name attribute of extendedDataElements is mapped here; the trailing comma after the
	 * only row is allowed in a Java array initialiser and adds no empty row.
	 */
	public static String[][] columnMap_CBEDefaultElement	= {
		{"name","CommonBaseEvent/extendedDataElements/@name"},
	};
	public static String table_CBEDefaultElement = "CBEDefaultElement";
	public static String CBEDefaultElement_id = "id";
	
	public static String[][] columnMap_CBEDefaultElement_values = {
		{"Value","CommonBaseEvent/extendedDataElements[@type='string']/values;"+
				  "CommonBaseEvent/extendedDataElements/values"}
	};
	public static String table_CBEDefaultElement_values = "CBEDefaultElement_values";
	public static String CBEDefaultElement_values_Id = "Id";	

	public static String[][] columnMap_ComponentIdentification = {
		{"application","CommonBaseEvent/reporterComponentId/@application;" +
			"CommonBaseEvent/sourceComponentId/@application"},
		{"componentIdType","CommonBaseEvent/reporterComponentId/@componentIdType;" +
			"CommonBaseEvent/sourceComponentId/@componentIdType"},
		{"component","CommonBaseEvent/reporterComponentId/@component;"+
			"CommonBaseEvent/sourceComponentId/@component"},
		{"componentType","CommonBaseEvent/reporterComponentId/@componentType;" +
			"CommonBaseEvent/sourceComponentId/@componentType"},
		{"executionEnvironment","CommonBaseEvent/reporterComponentId/@executionEnvironment;" +
			"CommonBaseEvent/sourceComponentId/@executionEnvironment"},
		{"instanceId","CommonBaseEvent/reporterComponentId/@instanceId;" +
			"CommonBaseEvent/sourceComponentId/@instanceId"},
		{"location","CommonBaseEvent/reporterComponentId/@location;" +
			"CommonBaseEvent/sourceComponentId/@location"},
		{"locationType","CommonBaseEvent/reporterComponentId/@locationType;" +
			"CommonBaseEvent/sourceComponentId/@locationType"},
		{"processId","CommonBaseEvent/reporterComponentId/@processId;" +
			"CommonBaseEvent/sourceComponentId/@processId"},
		{"subComponent","CommonBaseEvent/reporterComponentId/@subComponent;" +
			"CommonBaseEvent/sourceComponentId/@subComponent"},
		{"threadId","CommonBaseEvent/reporterComponentId/@threadId;" +
			"CommonBaseEvent/sourceComponentId/@threadId"}
	};
	public static String table_CBEComponentIdentification = "CBEComponentIdentification";
	/**
	 * reporterComponentId and sourceComponentId are the same element names that begin the two
	 * alternatives in each columnMap_ComponentIdentification row.
	 */
	public static String CBECommonBaseEvent_reporterComponentId = "reporterComponentId";
	public static String CBECommonBaseEvent_sourceComponentId = "sourceComponentId";
	/**
	 * These CBECommonBaseEvent_ strings are column names only: id and p_p repeat the values of
	 * AbstractDefaultEvent_id and AbstractDefaultEvent_p_p, and creationTime repeats a column name
	 * from columnMap_CommonBaseEvent.
	 */
	public static String CBECommonBaseEvent_id = "id";
	public static String CBECommonBaseEvent_msgDataElement = "msgDataElement";
	public static String CBECommonBaseEvent_creationTime = "creationTime"; 
	public static String CBECommonBaseEvent_p_p = "p_p";
	public static String CBEComponentIdentification_id = "id";

	/**
	 * contextId and contextValue read the text of child elements, while name and type read
	 * attributes of contextDataElements.
	 */
	public static String[][] columnMap_ContextDataElement= {
		{"contextId","CommonBaseEvent/contextDataElements/contextId"},
		{"name","CommonBaseEvent/contextDataElements/@name"},
		{"type","CommonBaseEvent/contextDataElements/@type"},
		{"contextValue","CommonBaseEvent/contextDataElements/contextValue"}
	};	
	public static String table_CBEContextDataElement = "CBEContextDataElement";
	public static String CBEContextDataElement_id = "id";
	
	/**
	 * Like the other Source_Id and Target_Id tables above, this one has only these two id columns
	 * and no path map.
	 */
	public static String table_CBECommonBaseEvent_contextDataElements = "CBECommonBaseEvent_contextDataElements";
	public static String CBECommonBaseEvent_contextDataElements_Source_Id = "Source_Id";
	public static String CBECommonBaseEvent_contextDataElements_Target_Id = "Target_Id";
	
	/**
	 * The has_ rows wrap a path in XPath boolean(), which is true when the path matches at least
	 * one node; has_situation, for example, is true for an event with a situation child and false
	 * for one without. Rows such as hasAnyElement, arrayIndex, chunkNumber, elementName and value
	 * are bare words, not paths. Each of the fifteen rows also appears, unchanged, in
	 * columnMap_bu.
	 */
	public static String[][] columnMap = {
		{"extension_name","CommonBaseEvent/@extensionName"},
		{"has_any_element","hasAnyElement"},
		{"has_context","boolean(CommonBaseEvent/contextDataElements)"},
		{"has_event_assoc","boolean(CommonBaseEvent/associatedEvents)"},
		{"has_extended_elem","boolean(CommonBaseEvent/extendedDataElements)"},
		{"has_msg_tokens","boolean(CommonBaseEvent/msgDataElement/msgCatalogTokens)"},
		{"has_situation","boolean(CommonBaseEvent/situation)"},
		{"sit_has_any_elem","sitHasAnyElement"},
		{"array_index","arrayIndex"},
		{"chunk_number","chunkNumber"},
		{"element_name","elementName"},
		{"element_type","elementType"},
		{"global_id","CommonBaseEvent/@globalInstanceId"},
		{"namespace","nameSpace"},
		{"value","value"}
	};
	
	// Begin business_updates -----------------------------------------------
	public static String[][] columnMap_bu = {
		{"availability_disp","CommonBaseEvent/situation/situationType/@availabilityDisposition"},
		{"creation_time","CommonBaseEvent/@creationTime"},
		{"creation_time_utc","dateTimeAsLong"},
		{"dependency_disp","CommonBaseEvent/situation/situationType/@dependencyDisposition"},
		{"elapsed_time","CommonBaseEvent/@elapsedTime"},
		{"extension_name","CommonBaseEvent/@extensionName"},
		{"feature_disp","CommonBaseEvent/situation/situationType/@featureDisposition"},
		{"global_id","CommonBaseEvent/@globalInstanceId"},
		{"has_any_element","hasAnyElement"},
		{"has_context","boolean(CommonBaseEvent/contextDataElements)"},
		{"has_event_assoc","boolean(CommonBaseEvent/associatedEvents)"},
		{"has_extended_elem","boolean(CommonBaseEvent/extendedDataElements)"},
		{"has_msg_tokens","boolean(CommonBaseEvent/msgDataElement/msgCatalogTokens)"},
		{"has_situation","boolean(CommonBaseEvent/situation)"},
		{"local_id","CommonBaseEvent/@localInstanceId"},
		{"msg","CommonBaseEvent/@msg"},
		{"msg_catalog","CommonBaseEvent/msgDataElement/msgCatalog"},
		{"msg_catalog_id","CommonBaseEvent/msgDataElement/msgCatalogId"},
		{"msg_catalog_type","CommonBaseEvent/msgDataElement/msgCatalogType"},
		{"msg_id","CommonBaseEvent/msgDataElement/msgId"},
		{"msg_id_type","CommonBaseEvent/msgDataElement/msgIdType"},
		{"msg_locale","CommonBaseEvent/msgDataElement/@msgLocale"},
		{"operation_disp","CommonBaseEvent/situation/situationType/@operationDisposition"},
		{"priority","CommonBaseEvent/@priority"},
		{"processing_disp","CommonBaseEvent/situation/situationType/@processingDisposition"},
		{"reasoning_scope","CommonBaseEvent/situation/situationType/@reasoningScope"},
		{"repeat_count","CommonBaseEvent/@repeatCount"},
		{"report_category","CommonBaseEvent/situation/situationType/@reportCategory"},
		{"sequence_number","CommonBaseEvent/@sequenceNumber"},
		{"severity","CommonBaseEvent/@severity"},
		{"sit_category_name","CommonBaseEvent/situation/@categoryName"},
		{"sit_has_any_elem","sitHasAnyElement"},
		{"situation_disp","CommonBaseEvent/situation/situationType/@situationDisposition"},
		{"situation_qual","CommonBaseEvent/situation/situationType/@situationQualifier"},
		{"success_disp","CommonBaseEvent/situation/situationType/@successDisposition"},
		{"version","CommonBaseEvent/@version"},
		{"array_index","arrayIndex"},
		{"global_id","CommonBaseEvent/@globalInstanceId"},
		{"token","CommonBaseEvent/msgDataElement/msgCatalogTokens"},
		{"array_index","arrayIndex"},
		{"assoc_event_id","CommonBaseEvent/associatedEvents/@resolvedEvents"},
		{"engine_id","CommonBaseEvent/associatedEvents/associationEngine"},
		{"global_id","CommonBaseEvent/@globalInstanceId"},
		{"array_index","arrayIndex"},
		{"assoc_event_id","CommonBaseEvent/associatedEvents/@resolvedEvents"},
		{"engine_id","CommonBaseEvent/associatedEvents/associationEngineInfo/@id"},
		{"engine_name","CommonBaseEvent/associatedEvents/associationEngineInfo/@name"},
		{"engine_type","CommonBaseEvent/associatedEvents/associationEngineInfo/@type"},
		{"global_id","CommonBaseEvent/@globalInstanceId"},
		{"application","CommonBaseEvent/reporterComponentId/@application;" +
				"CommonBaseEvent/sourceComponentId/@application"},
		{"comp_id_type","CommonBaseEvent/reporterComponentId/@componentIdType;" +
				"CommonBaseEvent/sourceComponentId/@componentIdType"},
		{"component","CommonBaseEvent/reporterComponentId/@component;" +
				"CommonBaseEvent/sourceComponentId/@component"},
		{"component_type","CommonBaseEvent/reporterComponentId/@componentType;" +
				"CommonBaseEvent/sourceComponentId/@componentType"},
		{"exec_env","CommonBaseEvent/reporterComponentId/@executionEnvironment;" +
				"CommonBaseEvent/sourceComponentId/@executionEnvironment"},
		{"global_id","CommonBaseEvent/@globalInstanceId"},
		{"instance_id","CommonBaseEvent/reporterComponentId/@instanceId;" +
				"CommonBaseEvent/sourceComponentId/@instanceId"},
		{"location","CommonBaseEvent/reporterComponentId/@location;" +
				"CommonBaseEvent/sourceComponentId/@location"},
		{"location_type","CommonBaseEvent/reporterComponentId/@locationType;" +
				"CommonBaseEvent/sourceComponentId/@locationType"},
		{"process_id","CommonBaseEvent/reporterComponentId/@processId;" +
				"CommonBaseEvent/sourceComponentId/@processId"},
		{"rel_type","relationType"},
		{"sub_component","CommonBaseEvent/reporterComponentId/@subComponent;" +
				"CommonBaseEvent/sourceComponentId/@subComponent"},
		{"thread_id","CommonBaseEvent/reporterComponentId/@threadId;" +
				"CommonBaseEvent/sourceComponentId/@threadId"},
		{"context_id","CommonBaseEvent/contextDataElements/contextId"},
		{"context_name","CommonBaseEvent/contextDataElements/@name"},
		{"context_position","position"},
		{"context_type","CommonBaseEvent/contextDataElements/@type"},
		{"context_value","CommonBaseEvent/contextDataElements/contextValue"},
		{"global_id","CommonBaseEvent/@globalInstanceId"},
		{"array_index","arrayIndex"},
		{"chunk_number","chunkNumber"},
		{"element_name","elementName"},
		{"element_type","elementType"},
		{"global_id","CommonBaseEvent/@globalInstanceId"},
		{"namespace","nameSpace"},
		{"value","value"},
		{"data_type","CommonBaseEvent/extendedDataElements/@type"},
		{"element_key","elementKey"},
		{"element_level","level"},
		{"element_name","CommonBaseEvent/extendedDataElements/@name"},
		{"element_position","position"},
		{"float_value","CommonBaseEvent/extendedDataElements[@type='float']/values;"+
				"CommonBaseEvent/extendedDataElements[@type='double']/values"},
		{"global_id","CommonBaseEvent/@globalInstanceId"},
		{"long_value","CommonBaseEvent/extendedDataElements[@type='boolean']/values;" +
			"CommonBaseEvent/extendedDataElements[@type='byte']/values;"+
			"CommonBaseEvent/extendedDataElements[@type='short']/values;"+
			"CommonBaseEvent/extendedDataElements[@type='int']/values;"+
			"CommonBaseEvent/extendedDataElements[@type='long']/values;"+
			"CommonBaseEvent/extendedDataElements[@type='dateTime']/values"},
		{"parent_element_key","parentElementKey"},
		{"string_value","CommonBaseEvent/extendedDataElements[@type='string']/values"},
		{"array_index","arrayIndex"},
		{"element_key","elementKey"},
		{"global_id","CommonBaseEvent/@globalInstanceId"},
		{"value","CommonBaseEvent/extendedDataElements/values"},
		{"value_utc","dateTimeAsLong"},
		{"array_index","arrayIndex"},
		{"element_key","elementKey"},
		{"global_id","CommonBaseEvent/@globalInstanceId"},
		{"value","CommonBaseEvent/extendedDataElements/values"},
		{"chunk_number","chunkNumber"},
		{"element_key","elementKey"},
		{"global_id","CommonBaseEvent/@globalInstanceId"},
		{"value","CommonBaseEvent/extendedDataElements/values"},
		{"array_index","arrayIndex"},
		{"element_key","elementKey"},
		{"global_id","CommonBaseEvent/@globalInstanceId"},
		{"value","CommonBaseEvent/extendedDataElements/values"},
		{"array_index","arrayIndex"},
		{"element_key","elementKey"},
		{"global_id","CommonBaseEvent/@globalInstanceId"},
		{"value","CommonBaseEvent/extendedDataElements/values"},
		{"value_string","floatAsString"},
		{"engine_id","CommonBaseEvent/associatedEvents/associationEngineInfo/@id"},
		{"engine_name","CommonBaseEvent/associatedEvents/associationEngineInfo/@name"},
		{"engine_type","CommonBaseEvent/associatedEvents/associationEngineInfo/@type"}
	};	
	/////////////////////////Constants for business_updates////////////////////////
	public static final String ELEMENT_HEXVALUE_ELMNT  = "hexValue";
	/**
	 * ELEMENT_HEXVALUE_ELMNT is the last step of this path, and the path matches the hexValue row
	 * of columnMap_ExtendedDataElement; these two are the only final fields in the class.
	 */
	public static final String ELEMENT_HEXVALUE        = "CommonBaseEvent/extendedDataElements/hexValue";
	/**
	 * The single query keeps only events whose situationType has situationDisposition equal to the
	 * exact string 'Successful'; XPath string comparison is case-sensitive, so a value of
	 * 'successful' would not match. The array is not final, so its entry can be replaced or the
	 * whole array reassigned.
	 */
	public static  String[] xpathQueries = {"CommonBaseEvent[situation/situationType/@situationDisposition = 'Successful']"} ;
	
}
