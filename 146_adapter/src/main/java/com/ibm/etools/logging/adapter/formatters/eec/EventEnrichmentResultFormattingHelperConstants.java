/*
 * Names of Common Base Event elements and attributes, plus situation type names, kept as
 * package-visible string constants for the enrichment code. Each prefix names the element a value
 * belongs to, for example MSGDATAELEMENT_ for fields of msgDataElement. The values have the same
 * form as the segments ResultMapping.getPath yields, such as msgId from the field
 * msgDataElement/@msgId.
 */
package com.ibm.etools.logging.adapter.formatters.eec;

public class EventEnrichmentResultFormattingHelperConstants {

	/**
	 * The root element's name; the COMMONBASEEVENT_ constants below are its own fields and
	 * children.
	 */
	protected static final String COMMONBASEEVENT = "CommonBaseEvent"; //$NON-NLS-1$
	protected static final String COMMONBASEEVENT_EXTENSIONNAME = "extensionName"; //$NON-NLS-1$
	protected static final String COMMONBASEEVENT_LOCALINSTANCEID = "localInstanceId"; //$NON-NLS-1$
	protected static final String COMMONBASEEVENT_GLOBALINSTANCEID = "globalInstanceId"; //$NON-NLS-1$
	protected static final String COMMONBASEEVENT_CREATIONTIME = "creationTime"; //$NON-NLS-1$
	protected static final String COMMONBASEEVENT_SEVERITY = "severity"; //$NON-NLS-1$
	protected static final String COMMONBASEEVENT_PRIORITY = "priority"; //$NON-NLS-1$
	protected static final String COMMONBASEEVENT_MSG = "msg"; //$NON-NLS-1$
	protected static final String COMMONBASEEVENT_REPEATCOUNT = "repeatCount"; //$NON-NLS-1$
	protected static final String COMMONBASEEVENT_ELAPSEDTIME = "elapsedTime"; //$NON-NLS-1$
	protected static final String COMMONBASEEVENT_SEQUENCENUMBER = "sequenceNumber"; //$NON-NLS-1$
	protected static final String COMMONBASEEVENT_VERSION = "version"; //$NON-NLS-1$
	/**
	 * Not a field name but the XML Schema wildcard token ##other, used here for the event's
	 * other-data slot.
	 */
	protected static final String COMMONBASEEVENT_OTHERDATA = "##other"; //$NON-NLS-1$
	/**
	 * From here to the end of the COMMONBASEEVENT_ group, each value names a nested element whose
	 * own fields have a constant group further down.
	 */
	protected static final String COMMONBASEEVENT_MSGDATAELEMENT = "msgDataElement"; //$NON-NLS-1$
	protected static final String COMMONBASEEVENT_CONTEXTDATAELEMENTS = "contextDataElements"; //$NON-NLS-1$
	/**
	 * Both component id fields share the COMPONENTID_ names below, so a path must say which of the
	 * two it means.
	 */
	protected static final String COMMONBASEEVENT_REPORTERCOMPONENTID = "reporterComponentId"; //$NON-NLS-1$
	protected static final String COMMONBASEEVENT_SOURCECOMPONENTID = "sourceComponentId"; //$NON-NLS-1$
	protected static final String COMMONBASEEVENT_SITUATION = "situation"; //$NON-NLS-1$
	protected static final String COMMONBASEEVENT_ASSOCIATEDEVENTS = "associatedEvents"; //$NON-NLS-1$
	protected static final String COMMONBASEEVENT_EXTENDEDDATAELEMENTS = "extendedDataElements"; //$NON-NLS-1$
	/**
	 * Fields of msgDataElement; msgCatalogTokens is the value that setMsgCatalogTokensAsStrings
	 * fills in the formatter's error event.
	 */
	protected static final String MSGDATAELEMENT_MSGID = "msgId"; //$NON-NLS-1$
	protected static final String MSGDATAELEMENT_MSGIDTYPE = "msgIdType"; //$NON-NLS-1$
	protected static final String MSGDATAELEMENT_MSGCATALOGID = "msgCatalogId"; //$NON-NLS-1$
	protected static final String MSGDATAELEMENT_MSGCATALOGTOKENS = "msgCatalogTokens"; //$NON-NLS-1$
	protected static final String MSGDATAELEMENT_MSGCATALOGTYPE = "msgCatalogType"; //$NON-NLS-1$
	protected static final String MSGDATAELEMENT_MSGCATALOG = "msgCatalog"; //$NON-NLS-1$
	protected static final String MSGDATAELEMENT_MSGLOCALE = "msgLocale"; //$NON-NLS-1$
	protected static final String COMPONENTID_LOCATION = "location"; //$NON-NLS-1$
	protected static final String COMPONENTID_LOCATIONTYPE = "locationType"; //$NON-NLS-1$
	protected static final String COMPONENTID_APPLICATION = "application"; //$NON-NLS-1$
	protected static final String COMPONENTID_EXECUTIONENVIRONMENT = "executionEnvironment"; //$NON-NLS-1$
	protected static final String COMPONENTID_COMPONENT = "component"; //$NON-NLS-1$
	protected static final String COMPONENTID_SUBCOMPONENT = "subComponent"; //$NON-NLS-1$
	protected static final String COMPONENTID_COMPONENTIDTYPE = "componentIdType"; //$NON-NLS-1$
	protected static final String COMPONENTID_INSTANCEID = "instanceId"; //$NON-NLS-1$
	protected static final String COMPONENTID_PROCESSID = "processId"; //$NON-NLS-1$
	protected static final String COMPONENTID_THREADID = "threadId"; //$NON-NLS-1$
	protected static final String COMPONENTID_COMPONENTTYPE = "componentType"; //$NON-NLS-1$
	/**
	 * The constant name ends in REFERENCE, but its value is associationEngine; likewise
	 * RESOLVEDEVENT holds the plural resolvedEvents. Match on the values, not the names.
	 */
	protected static final String ASSOCIATEDEVENT_ASSOCIATIONENGINEREFERENCE = "associationEngine"; //$NON-NLS-1$
	protected static final String ASSOCIATEDEVENT_ASSOCIATIONENGINEINFO = "associationEngineInfo"; //$NON-NLS-1$
	protected static final String ASSOCIATEDEVENT_RESOLVEDEVENT = "resolvedEvents"; //$NON-NLS-1$
	protected static final String CONTEXTDATAELEMENT_CONTEXTID = "contextId"; //$NON-NLS-1$
	protected static final String CONTEXTDATAELEMENT_TYPE = "type"; //$NON-NLS-1$
	/**
	 * The values name, type and id recur across the context data, association engine and extended
	 * data groups, so a lone value cannot show which element is meant without its parent segment.
	 */
	protected static final String CONTEXTDATAELEMENT_NAME = "name"; //$NON-NLS-1$
	protected static final String CONTEXTDATAELEMENT_CONTEXTVALUE = "contextValue"; //$NON-NLS-1$
	protected static final String ASSOCIATIONENGINE_ID = "id"; //$NON-NLS-1$
	protected static final String ASSOCIATIONENGINE_NAME = "name"; //$NON-NLS-1$
	protected static final String ASSOCIATIONENGINE_TYPE = "type"; //$NON-NLS-1$
	protected static final String EXTENDEDDATAELEMENT_NAME = "name"; //$NON-NLS-1$
	protected static final String EXTENDEDDATAELEMENT_TYPE = "type"; //$NON-NLS-1$
	protected static final String EXTENDEDDATAELEMENT_VALUES = "values"; //$NON-NLS-1$
	protected static final String EXTENDEDDATAELEMENT_HEXVALUE = "hexValue"; //$NON-NLS-1$
	protected static final String EXTENDEDDATAELEMENT_CHILDREN = "children"; //$NON-NLS-1$
	/**
	 * The SITUATIONTYPE_ names are fields of the situationType element, one level below situation
	 * itself.
	 */
	protected static final String SITUATION_SITUATIONTYPE = "situationType"; //$NON-NLS-1$
	protected static final String SITUATION_CATEGORYNAME = "categoryName"; //$NON-NLS-1$
	protected static final String SITUATIONTYPE_REASONINGSCOPE = "reasoningScope"; //$NON-NLS-1$
	protected static final String SITUATIONTYPE_SUCCESSDISPOSITION = "successDisposition"; //$NON-NLS-1$
	protected static final String SITUATIONTYPE_SITUATIONQUALIFIER  = "situationQualifier"; //$NON-NLS-1$
	/**
	 * From here on, the capitalised values are situation type names rather than field names; each
	 * is followed by any field specific to that type, for example AvailableSituation with its
	 * three disposition fields.
	 */
	protected static final String AVAILABLESITUATION = "AvailableSituation"; //$NON-NLS-1$
	protected static final String AVAILABLESITUATION_OPERATIONDISPOSITION = "operationDisposition"; //$NON-NLS-1$
	protected static final String AVAILABLESITUATION_PROCESSINGDISPOSITION = "processingDisposition"; //$NON-NLS-1$
	protected static final String AVAILABLESITUATION_AVAILABILITYDISPOSITION = "availabilityDisposition"; //$NON-NLS-1$
	protected static final String REQUESTSITUATION = "RequestSituation"; //$NON-NLS-1$
	protected static final String OTHERSITUATION = "OtherSituation"; //$NON-NLS-1$
	/**
	 * The XML Schema wildcard token ##any, marking the open content of OtherSituation rather than
	 * a named field.
	 */
	protected static final String OTHERSITUATION_ANYDATA = "##any"; //$NON-NLS-1$
	/**
	 * StartSituation, StopSituation, ConfigureSituation, CreateSituation and DestroySituation,
	 * like RequestSituation, have no field constant of their own in this class.
	 */
	protected static final String STARTSITUATION = "StartSituation"; //$NON-NLS-1$
	protected static final String STOPSITUATION = "StopSituation"; //$NON-NLS-1$
	protected static final String CONNECTSITUATION = "ConnectSituation"; //$NON-NLS-1$
	protected static final String CONNECTSITUATION_SITUATIONDISPOSITION = "situationDisposition"; //$NON-NLS-1$
	protected static final String REPORTSITUATION = "ReportSituation"; //$NON-NLS-1$
	protected static final String REPORTSITUATION_REPORTCATEGORY = "reportCategory"; //$NON-NLS-1$
	protected static final String FEATURESITUATION = "FeatureSituation"; //$NON-NLS-1$
	protected static final String FEATURESITUATION_FEATUREDISPOSITION = "featureDisposition"; //$NON-NLS-1$
	protected static final String CONFIGURESITUATION = "ConfigureSituation"; //$NON-NLS-1$
	protected static final String DEPENDENCYSITUATION = "DependencySituation"; //$NON-NLS-1$
	protected static final String DEPENDENCYSITUATION_DEPENDENCYDISPOSITION = "dependencyDisposition"; //$NON-NLS-1$
	protected static final String CREATESITUATION = "CreateSituation"; //$NON-NLS-1$
	protected static final String DESTROYSITUATION = "DestroySituation"; //$NON-NLS-1$

}
